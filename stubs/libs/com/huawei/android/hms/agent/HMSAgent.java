/*
 * Stand-in for the Huawei HMS agent (vendor source plus the HMS push SDK, which no registry
 * serves): there is no HMS service to connect to, so connect and getToken call back, on the
 * main thread, with a "not available" result code.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {

    /** result code of every call: HMS is not available here */
    public static final int RESULT_NOT_AVAILABLE = -1000;

    public static void connect(Activity activity, final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(RESULT_NOT_AVAILABLE);
            }
        });
    }

    public static boolean isConnect() {
        return false;
    }

    public static class Push {

        public static void getToken(final GetTokenHandler handler) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(RESULT_NOT_AVAILABLE, null);
                }
            });
        }
    }
}
