/*
 * The content centre's list of all text books, opened after a follow-practice lesson is done.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class AllBookListActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "全部课本";
    }
}
