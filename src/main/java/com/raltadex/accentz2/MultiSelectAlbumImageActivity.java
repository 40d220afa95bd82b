/*
 * The album picker in multi-select mode: the confirm button returns the paths of the selected
 * images as intent_checked_img_list, at most INTENT_MAX_SELECTED_IMAGE_COUNT of them.
 */
package com.raltadex.accentz2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.raltadex.accentz2.adapter.MyAdapter;
import com.raltadex.wordhd.R;

import java.util.ArrayList;

public class MultiSelectAlbumImageActivity extends SelectAlbumImageActivity {

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.bt_confirm) {
            super.onClick(v);
            return;
        }
        ArrayList<String> selected = MyAdapter.mSelectedImage == null ? new ArrayList<String>()
                : new ArrayList<String>(MyAdapter.mSelectedImage);
        int max = getIntent().getIntExtra("INTENT_MAX_SELECTED_IMAGE_COUNT", 9);
        if (selected.size() > max) {
            Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_checked_img_list", selected));
        finish();
    }
}
