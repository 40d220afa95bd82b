/*
 * One line of text per entry, for short choice lists in popups and dialogs. The list is held by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class ListPopupWindowsAdapter extends ArrayAdapter<String> {

    public ListPopupWindowsAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
