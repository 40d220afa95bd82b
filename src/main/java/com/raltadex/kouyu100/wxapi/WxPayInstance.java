package com.raltadex.kouyu100.wxapi;

import android.app.Activity;

import net.sourceforge.simcpux.MyLog;

/**
 * WeChat pay/share entry. A plain stand-in: the WeChat SDK is not part of this build, so a
 * picture share is only logged and nothing is sent.
 */
public class WxPayInstance {

    private final Activity activity;

    public WxPayInstance(Activity activity) {
        this.activity = activity;
    }

    /** Shares the picture at picUrl to WeChat. */
    public void shareImg2weixin(String picUrl) {
        MyLog.i("WxPayInstance", "shareImg2weixin " + picUrl);
    }
}
