package com.raltadex.im.db;

import android.content.Context;

/**
 * Access to the message database.
 */
public class DbManage {

    private static DbManage instance;
    private final MsgDbHelper dbHelper;

    private DbManage(Context context) {
        dbHelper = new MsgDbHelper(context.getApplicationContext());
    }

    public static synchronized DbManage getInstance(Context context) {
        if (instance == null) {
            instance = new DbManage(context);
        }
        return instance;
    }

    public MsgDbHelper getDbHelper() {
        return dbHelper;
    }

    /** Sets every local new-word counter back to 0. */
    public void resetWordConts() {
        dbHelper.getWritableDatabase().execSQL("UPDATE word_count SET count = 0");
    }

    /** Records the download state of a lesson (ids are trimmed); path, when given, is the package file. */
    public void updateUnDownloadForLesson(String bookId, String lessonId, String state, String path) {
        dbHelper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO lesson_download (bookId, lessonId, state, path) VALUES (?, ?, ?, "
                        + "COALESCE(?, (SELECT path FROM lesson_download WHERE bookId = ? AND lessonId = ?)))",
                new Object[]{bookId.trim(), lessonId.trim(), state, path, bookId.trim(), lessonId.trim()});
    }
}
