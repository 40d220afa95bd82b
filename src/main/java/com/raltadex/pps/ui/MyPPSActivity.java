/*
 * The user's own picture-talk posts.
 */
package com.raltadex.pps.ui;

import com.raltadex.base.SimpleInfoActivity;

public class MyPPSActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "我的拍拍说";
    }
}
