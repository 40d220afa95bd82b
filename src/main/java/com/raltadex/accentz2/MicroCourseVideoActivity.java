/*
 * A teacher's micro-course video (extra microcourse: work id, video type and address, book and
 * video names).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class MicroCourseVideoActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "微课";
    }
}
