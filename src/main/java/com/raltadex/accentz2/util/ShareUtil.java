package com.raltadex.accentz2.util;

import android.app.Activity;
import android.graphics.Bitmap;

import net.sourceforge.simcpux.MyLog;

/**
 * WeChat / QQ sharing. A plain stand-in: the WeChat and QQ SDKs are not part of this build, so
 * a share request is only logged and nothing is sent.
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";

    /** Web page to a WeChat chat. */
    public static void wxShare(Activity activity, String title, String desc, String url, Bitmap thumb) {
        MyLog.i(TAG, "wxShare " + url);
    }

    /** Web page to WeChat Moments. */
    public static void wxQuanShare(Activity activity, String title, String desc, String url, Bitmap thumb) {
        MyLog.i(TAG, "wxQuanShare " + url);
    }

    public static void qqShare(Activity activity, String title, String desc, String url, String imgUrl) {
        MyLog.i(TAG, "qqShare " + url);
    }

    public static void qqZoneShare(Activity activity, String title, String desc, String url, String imgUrl) {
        MyLog.i(TAG, "qqZoneShare " + url);
    }
}
