/*
 * Download of a test paper (exam_book, type_exam, examId, type_free, type_from, isCanDown).
 */
package com.raltadex.test;

import com.raltadex.base.SimpleInfoActivity;

public class TestDownLoadActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "试卷下载";
    }
}
