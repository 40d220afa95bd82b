/*
 * Result of a review dictation (extra finish_dication: score, right and wrong counts, wrong
 * items). A task whose againNext equals wantAgain is studied again with the words saved in the
 * preferences instead of fetching new ones.
 */
package com.raltadex.accentz2.practice;

import com.raltadex.base.SimpleInfoActivity;

public class DicationFinishActivity extends SimpleInfoActivity {
    public static int wantAgain = 1;

    @Override
    protected String getTitleText() {
        return "听写结果";
    }
}
