/*
 * Drop-down list of the album folders found by the image picker, each row giving the folder's name
 * and image count. Picking a row hands the folder to the OnImageDirSelected callback; the
 * callback dismisses the popup.
 */
package com.raltadex.accentz2.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.bean.ImageFloder;
import com.raltadex.wordhd.R;

import java.util.List;

public class ListImageDirPopupWindow extends PopupWindow {
    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, final List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listDir = (ListView) convertView.findViewById(R.id.id_list_dir);
        listDir.setAdapter(new ArrayAdapter<ImageFloder>(convertView.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, datas) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = super.getView(position, view, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getCount() + "张");
                return view;
            }
        });
        listDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImageDirSelected != null) {
                    mImageDirSelected.selected(datas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }
}
