/*
 * The film dubbing match of the blackboard.
 */
package com.raltadex.accentz2.dubbing.match;

import com.raltadex.base.SimpleInfoActivity;

public class FilmDubbingMatchActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "配音比赛";
    }
}
