/*
 * Practice of one audition course (course, book name, match state, shuttle item).
 */
package com.raltadex.accentz2.auditions;

import com.raltadex.base.SimpleInfoActivity;

public class ShuttleBookActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "海选练习";
    }
}
