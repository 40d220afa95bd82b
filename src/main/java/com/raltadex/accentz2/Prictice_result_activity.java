/*
 * Result of a two-minute word practice: errors, total, right count, time used, word ids and the
 * study-times counters it was opened with.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class Prictice_result_activity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "练习结果";
    }
}
