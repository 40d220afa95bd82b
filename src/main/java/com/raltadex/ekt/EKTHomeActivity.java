/*
 * The home screen as EKTPayActivity's back button names it: the same screen as HomeActivityCihui.
 */
package com.raltadex.ekt;

import com.raltadex.accentz2.HomeActivityCihui;

public class EKTHomeActivity extends HomeActivityCihui {
}
