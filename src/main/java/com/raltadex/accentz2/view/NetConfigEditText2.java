/*
 * Input of the Wi-Fi password that is played as sound to the word card: one line, no
 * suggestions, shown as typed so the user can check it.
 */
package com.raltadex.accentz2.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class NetConfigEditText2 extends EditText {

    public NetConfigEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
