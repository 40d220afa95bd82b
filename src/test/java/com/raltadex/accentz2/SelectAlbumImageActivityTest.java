package com.raltadex.accentz2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.wordhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAlbumImageActivityTest {
    /** The device's pictures, newest first: {id, path, folder name}. */
    private final List<String[]> images = new ArrayList<String[]>();

    private void picture(String id, String dir, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), dir + "/" + name);
        f.getParentFile().mkdirs();
        new FileOutputStream(f).close();
        images.add(new String[]{id, f.getPath(), f.getParentFile().getName()});
    }

    /** The host's media store: answers the picker's queries from the pictures above. */
    private final ContentProvider mediaStore = new ContentProvider() {
        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(cols);
            for (String[] img : images) {
                boolean byId = uri.getLastPathSegment().matches("\\d+");
                if ((!byId || img[0].equals(uri.getLastPathSegment())) && (sel == null || !sel.startsWith("bucket")
                        || img[2].equals(args[0]))) {
                    Object[] row = new Object[cols.length];
                    for (int i = 0; i < cols.length; i++) {
                        row[i] = img[Arrays.asList("_id", "_data", "bucket_display_name").indexOf(cols[i])];
                    }
                    c.addRow(row);
                }
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    };

    @Test
    public void picksImagesFromTheCameraFolderForHomework() throws Exception {
        picture("3", "Download", "c.jpg");
        picture("2", "DCIM/Camera", "b.jpg");
        picture("1", "DCIM/Camera", "a.jpg");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal("media", mediaStore);
        Context ctx = RuntimeEnvironment.getApplication();
        Activity a = Robolectric.buildActivity(MultiSelectAlbumImageActivity.class,
                new Intent(ctx, MultiSelectAlbumImageActivity.class).putExtra("INTENT_MAX_SELECTED_IMAGE_COUNT", 5)).setup().get();
        GridView grid = a.findViewById(R.id.id_gridView);
        AppRun.until(() -> grid.getChildCount() == 1, 10000);
        assertEquals("Download", ((TextView) a.findViewById(R.id.id_choose_dir)).getText().toString());
        a.findViewById(R.id.id_bottom_ly).performClick();
        ListView dirs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_list_dir);
        dirs.performItemClick(null, 1, 1);
        assertEquals("2张", ((TextView) a.findViewById(R.id.id_total_count)).getText().toString());
        AppRun.until(() -> grid.getChildCount() == 2, 10000);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(1).performClick();
        a.findViewById(R.id.bt_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(images.get(1)[1]),
                shadowOf(a).getResultIntent().getSerializableExtra("intent_checked_img_list"));
    }
}
