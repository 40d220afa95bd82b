/*
 * Dubbing of one film clip: video, cover, subtitle xml, name, silent track and book/clip id.
 */
package com.raltadex.ycode.ui;

import com.raltadex.base.SimpleInfoActivity;

public class VideoPlayerActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "配音视频";
    }
}
