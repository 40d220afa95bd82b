/*
 * Ranking of the two-minute word practice.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class BangDanAcitivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "排行榜";
    }
}
