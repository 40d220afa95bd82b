/*
 * Stand-in for the Tencent QQ open SDK, which no registry serves: no QQ share is ever
 * started here, so there is no QQ result to hand to the listener and both calls report
 * that nothing was handled.
 */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
