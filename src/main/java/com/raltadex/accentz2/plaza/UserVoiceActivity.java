/*
 * One published dubbing of the plaza (extra data, the voice item by id).
 */
package com.raltadex.accentz2.plaza;

import com.raltadex.base.SimpleInfoActivity;

public class UserVoiceActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "配音作品";
    }
}
