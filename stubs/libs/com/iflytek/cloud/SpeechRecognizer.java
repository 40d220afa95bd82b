/*
 * Stand-in for the iFlytek speech SDK, which no registry serves (it needs native libraries
 * and iFlytek's cloud): a recognizer can be created and configured, and a session starts as
 * with the real SDK, but its cloud engine cannot be reached from here, so every session ends,
 * on the main thread, in the SDK's "no network" error (unless cancelled first). No speech is
 * ever recognised.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** the SDK's error for a session whose cloud engine cannot be reached */
    public static final int ERROR_NO_NETWORK = 20001;

    private final Map<String, String> parameters = new HashMap<String, String>();
    private volatile boolean cancelled;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(final RecognizerListener listener) {
        cancelled = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    listener.onError(new SpeechError(ERROR_NO_NETWORK, "无有效的网络连接"));
                }
            }
        });
        return 0;
    }

    public void stopListening() {
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean destroy() {
        return true;
    }
}
