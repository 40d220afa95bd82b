/*
 * Changing the user's daily word-practice target.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class ChangeTagetAcitivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "修改目标";
    }
}
