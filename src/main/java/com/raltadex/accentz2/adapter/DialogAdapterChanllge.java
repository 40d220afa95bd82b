/*
 * The challenges offered to the user, one line each, in the pick dialog of the two-minute home.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;

import java.util.List;

public class DialogAdapterChanllge extends ListPopupWindowsAdapter {

    public DialogAdapterChanllge(Context context, List<String> list) {
        super(context, list);
    }
}
