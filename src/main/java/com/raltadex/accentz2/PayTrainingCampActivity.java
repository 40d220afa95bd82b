/*
 * Buying the training camp of a book (intent_bookid, intent_bookname, intent_publishname).
 */
package com.raltadex.accentz2;

import com.raltadex.base.SimpleInfoActivity;

public class PayTrainingCampActivity extends SimpleInfoActivity {

    @Override
    protected String getTitleText() {
        return "训练营";
    }
}
