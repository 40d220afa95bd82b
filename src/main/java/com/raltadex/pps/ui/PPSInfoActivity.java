/*
 * One picture-talk post (Bundle extra ppsitem) and the action it was opened for (type).
 */
package com.raltadex.pps.ui;

import com.raltadex.base.SimpleInfoActivity;

public class PPSInfoActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "拍拍说详情";
    }
}
