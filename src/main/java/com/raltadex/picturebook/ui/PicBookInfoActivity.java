/*
 * Picture-book homework (homework_info_picbook_list: lesson, homework id, free and done marks).
 */
package com.raltadex.picturebook.ui;

import com.raltadex.base.SimpleInfoActivity;

public class PicBookInfoActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "绘本";
    }
}
