/*
 * Report of one vocabulary test (reportId).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class VocabularyTestReportAcitivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "词汇量测试报告";
    }
}
