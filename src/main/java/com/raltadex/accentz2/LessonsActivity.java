/*
 * Lesson list of a text book (Bundle extra book), opened from practice (from).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class LessonsActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "课程列表";
    }
}
