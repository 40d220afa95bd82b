/*
 * Word books in the book pick dialog; boutique books carry the "精-" prefix as in the book search.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltadex.accentz2.model.WordBook;

import java.util.ArrayList;

public class DialogWordBookAdapter extends ArrayAdapter<WordBook> {

    public DialogWordBookAdapter(Context context, ArrayList<WordBook> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        WordBook book = getItem(position);
        view.setText(book.isBoutique == 1 ? "精-" + book.bookName : book.bookName);
        return view;
    }
}
