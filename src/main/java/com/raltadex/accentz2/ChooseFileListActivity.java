/*
 * Lists the device's videos (type 2, the only type asked for) newest first. Picking one leaves
 * its Uri in the static viewdioUri, where the caller reads it, and returns RESULT_OK.
 */
package com.raltadex.accentz2;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.raltadex.base.RaltadexBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseFileListActivity extends RaltadexBaseActivity {
    public static Uri viewdioUri;
    private List<Uri> uris = new ArrayList<Uri>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择视频");
        List<String> names = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME}, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        if (names.isEmpty()) {
            Toast.makeText(this, "没有找到视频", Toast.LENGTH_SHORT).show();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewdioUri = uris.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(listView);
    }
}
