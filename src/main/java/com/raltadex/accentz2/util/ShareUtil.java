package com.raltadex.accentz2.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import net.sourceforge.simcpux.MyLog;

/**
 * WeChat / QQ sharing. QQ and QZone shares go to the QQ app through the Tencent SDK, whose answer
 * the sharing screen hands to its IUiListener. The WeChat SDK is not part of this build, so a
 * WeChat share is only logged and nothing is sent.
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /** Web page to a WeChat chat. */
    public static void wxShare(Activity activity, String title, String desc, String url, Bitmap thumb) {
        MyLog.i(TAG, "wxShare " + url);
    }

    /** Web page to WeChat Moments. */
    public static void wxQuanShare(Activity activity, String title, String desc, String url, Bitmap thumb) {
        MyLog.i(TAG, "wxQuanShare " + url);
    }

    public static void qqShare(Activity activity, String title, String desc, String url, String imgUrl) {
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, qqParams(title, desc, url, imgUrl), new QQShareListener(activity));
    }

    /** The same share, opened in QZone. */
    public static void qqZoneShare(Activity activity, String title, String desc, String url, String imgUrl) {
        Bundle params = qqParams(title, desc, url, imgUrl);
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, new QQShareListener(activity));
    }

    private static Bundle qqParams(String title, String desc, String url, String imgUrl) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        return params;
    }
}
