/*
 * Stand-in for the iFlytek speech SDK, which no registry serves (it needs native libraries):
 * there is no engine to initialise; the stand-in SpeechRecognizer needs no set-up.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
