/*
 * Online mock exams of the blackboard.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class OnlineMockListActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "模拟考试";
    }
}
