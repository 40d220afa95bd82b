/*
 * One row per school (its name) for the school lists of the login school pickers. A tap hands
 * the School to the OnItemClickListener set by the screen.
 */
package com.raltadex.kouyu100.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltadex.accentz2.data.result.School;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(School school);
    }

    private Context context;
    private List<School> mDatas = new ArrayList<School>();

    public SchoolAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<School> datas) {
        mDatas = datas == null ? new ArrayList<School>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public School getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
