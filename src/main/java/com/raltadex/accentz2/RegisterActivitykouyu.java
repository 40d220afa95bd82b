/*
 * Register screen of the kouyu100 account. Only named by the login screens' unused registerDialog
 * methods and by TowMinutuesHomeAcitivity's register button; nothing of it is used beyond the
 * class itself.
 */
package com.raltadex.accentz2;

import android.app.Activity;

public class RegisterActivitykouyu extends Activity {
}
