package com.raltadex.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding of downloaded bytes.
 */
public class StreamTool {

    /** The image in data, or null when there is none. */
    public static Bitmap getBitmapByBytes(byte[] data) {
        return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
