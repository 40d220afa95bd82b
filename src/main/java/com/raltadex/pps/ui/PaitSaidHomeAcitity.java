/*
 * Home of the picture-talk plaza.
 */
package com.raltadex.pps.ui;

import com.raltadex.base.SimpleInfoActivity;

public class PaitSaidHomeAcitity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "拍拍说";
    }
}
