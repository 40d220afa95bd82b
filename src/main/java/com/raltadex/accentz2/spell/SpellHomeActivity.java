/*
 * The word-talent match of the blackboard.
 */
package com.raltadex.accentz2.spell;

import com.raltadex.base.SimpleInfoActivity;

public class SpellHomeActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "单词达人赛";
    }
}
