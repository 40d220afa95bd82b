package com.raltadex.kouyu100.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the dubbing session about to start (type, roles, homework id), in their own
 * preferences file.
 */
public class DubbingSharedPreferencesUtil {

    private static final String NAME = "dubbing_prefs";
    private static final String DUBBING_TYPE = "dubbing_type";
    private final SharedPreferences sp;

    public DubbingSharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        sp.edit().clear().commit();
    }

    public void setDubbingType(int type) {
        sp.edit().putInt(DUBBING_TYPE, type).commit();
    }

    public void setStringValue(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
}
