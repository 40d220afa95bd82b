package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只需实现 getView。
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> allData = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public MyBaseAdapter(Context context, List<T> data) {
        this(context);
        if (data != null) {
            allData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public T getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getListData() {
        return allData;
    }

    public void setListData(List<T> data) {
        allData.clear();
        addListData(data);
    }

    public void addListData(List<T> data) {
        if (data != null) {
            allData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearAllData() {
        allData.clear();
        notifyDataSetChanged();
    }
}
