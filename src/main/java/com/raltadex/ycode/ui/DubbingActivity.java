/*
 * Home of film dubbing.
 */
package com.raltadex.ycode.ui;

import com.raltadex.base.SimpleInfoActivity;

public class DubbingActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "配音";
    }
}
