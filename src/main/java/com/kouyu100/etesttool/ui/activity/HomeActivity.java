/*
 * The home screen as the kouyu100 and YiJia login screens name it ("nmdl" and QR-login entries,
 * same extras and flags as LoginActivityCihui gives HomeActivityCihui): the same screen.
 */
package com.kouyu100.etesttool.ui.activity;

import com.raltadex.accentz2.HomeActivityCihui;

public class HomeActivity extends HomeActivityCihui {
}
