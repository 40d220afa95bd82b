/*
 * Buying an extra audition course in mock mode (course, match state, shuttle item, exam book).
 */
package com.raltadex.accentz2.auditions;

import com.raltadex.base.SimpleInfoActivity;

public class PayLessonActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "购买课程";
    }
}
