/*
 * The word challenge a classmate sent: challenger (rename), book (bookname), score to beat
 * (avgScore) and challenge id (demandId).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class GameWordsActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "单词挑战";
    }
}
