/*
 * How to do homework on a computer, opened from the PC help page.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class HomeWorkPCActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "电脑作业";
    }
}
