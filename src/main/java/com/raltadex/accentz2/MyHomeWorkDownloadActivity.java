/*
 * Listening, speaking or reading test of a homework (extra info, the homework item whose lessonId
 * is the exam id).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class MyHomeWorkDownloadActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "测试作业";
    }
}
