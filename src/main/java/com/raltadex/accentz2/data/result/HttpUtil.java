package com.raltadex.accentz2.data.result;

import android.content.Context;

import com.raltadex.im.utils.NetworkUtils;

/**
 * Network state check (the same test as NetworkUtils).
 */
public class HttpUtil {

    public static boolean checkNetworkConnectionState(Context context) {
        return NetworkUtils.checkNetworkConnection(context);
    }
}
