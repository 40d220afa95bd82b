package com.raltadex.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltadex.accentz2.model.Lesson;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.DatabaseUtil;

/**
 * The message database: lesson download states, local word counters and chat contacts.
 */
public class MsgDbHelper extends SQLiteOpenHelper {

    public MsgDbHelper(Context context) {
        super(context, "msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lesson_download (bookId TEXT, lessonId TEXT, state TEXT, path TEXT, PRIMARY KEY (bookId, lessonId))");
        db.execSQL("CREATE TABLE word_count (stuId TEXT PRIMARY KEY, count INTEGER)");
        db.execSQL("CREATE TABLE contact (username TEXT PRIMARY KEY, nick TEXT, header TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The current lesson (book and lesson chosen in the preferences) from the local lesson database; null if absent. */
    public Lesson getPackedLesson(Context context) {
        return DatabaseUtil.getPackedLesson(DatabaseUtil.openDatabase(context), context,
                AccentZSharedPreferences.getLessonID(context), "0", AccentZSharedPreferences.getBookID(context));
    }
}
