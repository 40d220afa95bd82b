/*
 * Result of a vocabulary test (WordCsModel: score, pass state and level), with its grade and
 * homework id.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class Word_cs_result extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "测试结果";
    }
}
