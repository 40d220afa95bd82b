/*
 * Courses of an audition match by name. Extra courses (isEx not 0) are marked as paid content
 * until the match's payStatus is 1.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.bean.ShuttleLessonBean;

public class ShuttleLessonAdapter extends MyBaseAdapter {
    private int payState;

    public ShuttleLessonAdapter(Context context) {
        super(context);
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ShuttleLessonBean.DefinedLessonItemBean item = (ShuttleLessonBean.DefinedLessonItemBean) getItem(position);
        String name = item.cname;
        if (item.isEx != 0 && payState != 1) {
            name += "（付费）";
        }
        ((TextView) convertView).setText(name);
        return convertView;
    }
}
