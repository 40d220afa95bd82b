package com.raltadex.im.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Tells whether a WebView request goes to an advertising host (the request is then answered empty).
 */
public class ADFilterTool {

    private static final String[] AD_HOSTS = {"doubleclick.net", "googlesyndication.com", "googleadservices.com",
            "pos.baidu.com", "cpro.baidu.com", "union.baidu.com"};

    public static boolean hasAd(Context context, String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String ad : AD_HOSTS) {
            if (host.equals(ad) || host.endsWith("." + ad)) {
                return true;
            }
        }
        return false;
    }
}
