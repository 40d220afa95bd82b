/*
 * Adds the words of a practice to the notepad; opened with the wrong-word ids of a result screen
 * (PricticeResultWordIds) or with a review item (reviewInfo), which it shows.
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class AddWordToBook extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "加入生词本";
    }
}
