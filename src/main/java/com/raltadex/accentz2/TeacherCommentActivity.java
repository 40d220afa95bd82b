/*
 * The teacher's comments on an uploaded homework (title, homework id).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class TeacherCommentActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "老师点评";
    }
}
