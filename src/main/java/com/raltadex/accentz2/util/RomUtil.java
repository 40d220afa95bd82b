package com.raltadex.accentz2.util;

import android.os.Build;

/**
 * Which vendor ROM the phone runs (sent at login; EMUI phones register for Huawei push).
 */
public class RomUtil {

    public static String getPhoneType() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        if (m.contains("HUAWEI") || m.contains("HONOR")) {
            return "EMUI";
        } else if (m.contains("XIAOMI")) {
            return "MIUI";
        } else if (m.contains("MEIZU")) {
            return "FLYME";
        } else if (m.contains("OPPO")) {
            return "OPPO";
        } else if (m.contains("VIVO")) {
            return "VIVO";
        }
        return Build.MANUFACTURER;
    }

    public static boolean isEmui() {
        return "EMUI".equals(getPhoneType());
    }
}
