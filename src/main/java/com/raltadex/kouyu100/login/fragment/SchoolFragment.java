/*
 * A list of schools. The holder sets the data (setmDatas, possibly before the view exists) and the
 * click listener; with no schools it shows a hint instead: "pick an area first" for tishiType 1,
 * else "no school found".
 */
package com.raltadex.kouyu100.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.accentz2.data.result.School;
import com.raltadex.kouyu100.login.adapter.SchoolAdapter;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends Fragment {

    /**
     * 0 all, 1 primary, 2 middle, -1 other.
     */
    private int schoolType;
    private int tishiType;
    private List<School> mDatas = new ArrayList<School>();
    private SchoolAdapter.OnItemClickListener itemClickListener;
    private SchoolAdapter adapter;
    private TextView tishiTView;

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public void setTishiType(int tishiType) {
        this.tishiType = tishiType;
        showData();
    }

    public void setmDatas(List<School> datas) {
        mDatas = datas;
        showData();
    }

    public void setItemClickListener(SchoolAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        ListView listView = (ListView) view.findViewById(R.id.school_list_lView);
        tishiTView = (TextView) view.findViewById(R.id.school_tishi_tView);
        adapter = new SchoolAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter.getItem(position));
                }
            }
        });
        showData();
        return view;
    }

    private void showData() {
        if (adapter == null) {
            return;
        }
        adapter.setListData(mDatas);
        boolean empty = mDatas == null || mDatas.isEmpty();
        tishiTView.setVisibility(empty ? View.VISIBLE : View.GONE);
        tishiTView.setText(tishiType == 1 ? R.string.login_school_pick_area_first : R.string.login_school_none);
    }
}
