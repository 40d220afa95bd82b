/*
 * Entry of the study-reminder notification: opens the app the way the launcher does, through
 * the splash screen.
 */
package com.raltadex.kouyu100;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CoverActivity.class));
        finish();
    }
}
