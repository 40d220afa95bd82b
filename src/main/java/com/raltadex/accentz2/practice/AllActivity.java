/*
 * Text books for follow-reading (adutions: audition-shuttle mode).
 */
package com.raltadex.accentz2.practice;

import com.raltadex.base.SimpleInfoActivity;

public class AllActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "课本跟读";
    }
}
