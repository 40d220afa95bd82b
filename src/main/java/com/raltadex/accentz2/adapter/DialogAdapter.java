/*
 * Word lists (lessons) of the chosen book in the list pick dialog, by name.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltadex.accentz2.WordLesson;

import java.util.ArrayList;

public class DialogAdapter extends ArrayAdapter<WordLesson> {

    public DialogAdapter(Context context, ArrayList<WordLesson> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).lessonName);
        return view;
    }
}
