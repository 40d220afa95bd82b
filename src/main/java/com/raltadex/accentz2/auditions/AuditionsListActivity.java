/*
 * The audition matches of the blackboard.
 */
package com.raltadex.accentz2.auditions;

import com.raltadex.base.SimpleInfoActivity;

public class AuditionsListActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "海选赛";
    }
}
