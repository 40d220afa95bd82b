package net.sourceforge.simcpux;

import android.util.Log;

/**
 * Log wrapper: every call goes to android.util.Log while {@link #isDebug} is on.
 */
public class MyLog {

    public static boolean isDebug = true;

    private static final String TAG = "MyLog";

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
