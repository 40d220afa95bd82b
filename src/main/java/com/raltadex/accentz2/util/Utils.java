package com.raltadex.accentz2.util;

import net.sourceforge.simcpux.MyLog;

/**
 * Logging by class: the tag is the class's simple name; output follows MyLog's debug switch.
 */
public class Utils {

    public static void Logs(Class<?> cls, String msg) {
        MyLog.i(cls.getSimpleName(), msg);
    }

    public static void Loge(Class<?> cls, String msg) {
        MyLog.e(cls.getSimpleName(), msg);
    }
}
