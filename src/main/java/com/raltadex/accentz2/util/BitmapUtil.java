package com.raltadex.accentz2.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap download and saving.
 */
public class BitmapUtil {

    /** Downloads and decodes an image, scaled down to about maxSize pixels on its shorter edge; null on failure. Blocking. */
    public static Bitmap GetBitmap(String url, int maxSize) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
            if (bmp != null && maxSize > 0 && Math.min(bmp.getWidth(), bmp.getHeight()) > maxSize) {
                float scale = (float) maxSize / Math.min(bmp.getWidth(), bmp.getHeight());
                bmp = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scale), Math.round(bmp.getHeight() * scale), true);
            }
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes dir/fileName (PNG when format is 1, else JPEG); the file, or null on failure. */
    public static File saveBmpToSd(Bitmap bmp, String dir, String fileName, int quality, int format) {
        try {
            new File(dir).mkdirs();
            File file = new File(dir, fileName);
            OutputStream out = new FileOutputStream(file);
            bmp.compress(format == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves a JPEG into the public Pictures collection. */
    public static void saveBitmapToPublicDir(Context context, Bitmap bmp, String displayName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream out = context.getContentResolver().openOutputStream(uri);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } else {
                saveBmpToSd(bmp, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),
                        displayName, 100, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
