/*
 * One row per school (its name) for the school lists of the login school pickers. A tap hands
 * the School to the OnItemClickListener set by the screen.
 */
package com.raltadex.kouyu100.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltadex.accentz2.adapter.MyBaseAdapter;
import com.raltadex.accentz2.data.result.School;


public class SchoolAdapter extends MyBaseAdapter<School> {

    public interface OnItemClickListener {
        void onItemClick(School school);
    }

    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
