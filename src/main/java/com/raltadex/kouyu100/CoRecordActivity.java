/*
 * The user's dubbing records (dubbingRecordType).
 */
package com.raltadex.kouyu100;

import com.raltadex.base.SimpleInfoActivity;

public class CoRecordActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "我的配音";
    }
}
