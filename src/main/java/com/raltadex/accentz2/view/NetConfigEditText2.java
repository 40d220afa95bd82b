/*
 * Input of the Wi-Fi password that is played as sound to the word card: one line, no
 * suggestions, shown as typed so the user can check it. It takes only the characters that
 * PlayConfigNetWorkActivity's tone table (dictionary) has a code for.
 */
package com.raltadex.accentz2.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import wordcard.PlayConfigNetWorkActivity;

public class NetConfigEditText2 extends EditText {

    public NetConfigEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (((PlayConfigNetWorkActivity) getContext()).dictionary.containsKey(String.valueOf(source.charAt(i)))) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        }});
    }
}
