package com.raltadex.accentz2.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stable id of this device: ANDROID_ID, or else a UUID kept in the preferences.
 */
public class DeviceUtils {

    private static final String KEY_UNIQUE_ID = "device_unique_id";

    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = AccentZSharedPreferences.getStringValue(context, KEY_UNIQUE_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                AccentZSharedPreferences.setStringValue(context, KEY_UNIQUE_ID, id);
            }
        }
        return id;
    }
}
