package com.raltadex.ycode.utils;

import android.app.Activity;

/**
 * Remembers the splash screen so the login screen can close it (Back from login then leaves the app).
 */
public class ClassUtil {

    private static Activity coverActivity;

    public static void saveCoveryActivity(Activity activity) {
        coverActivity = activity;
    }

    public static void deleteCoverActivity() {
        if (coverActivity != null && !coverActivity.isFinishing()) {
            coverActivity.finish();
        }
        coverActivity = null;
    }
}
