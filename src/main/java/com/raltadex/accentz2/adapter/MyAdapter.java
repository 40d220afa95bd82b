/*
 * Image grid of the album picker. Each cell shows one image of the current folder; tapping it
 * selects or deselects the image. The selection is kept as file paths in the static
 * mSelectedImage, so it survives switching folders (a new adapter per folder) until the picker
 * clears it.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {
    /** Paths of the selected images. */
    public static List<String> mSelectedImage;
    private Context context;
    private List<Uri> mDatas;
    private int itemLayoutId;

    public MyAdapter(Context context, List<Uri> mDatas, int itemLayoutId, String dirPath, boolean isHomework,
                     int position, boolean ispps) {
        this.context = context;
        this.mDatas = mDatas;
        this.itemLayoutId = itemLayoutId;
        if (mSelectedImage == null) {
            mSelectedImage = new ArrayList<String>();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        final ImageView image = (ImageView) convertView.findViewById(R.id.id_item_image);
        final CheckBox select = (CheckBox) convertView.findViewById(R.id.id_item_select);
        final String path = Commutil.getImageAbsolutePath(context, mDatas.get(position));
        Glide.with(context).load(mDatas.get(position)).centerCrop().into(image);
        showSelected(image, select, mSelectedImage.contains(path));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path == null) {
                    return;
                }
                if (mSelectedImage.contains(path)) {
                    mSelectedImage.remove(path);
                } else {
                    mSelectedImage.add(path);
                }
                showSelected(image, select, mSelectedImage.contains(path));
            }
        });
        return convertView;
    }

    private void showSelected(ImageView image, CheckBox select, boolean selected) {
        select.setChecked(selected);
        if (selected) {
            image.setColorFilter(Color.parseColor("#77000000"));
        } else {
            image.clearColorFilter();
        }
    }
}
