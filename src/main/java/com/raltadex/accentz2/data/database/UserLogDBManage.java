package com.raltadex.accentz2.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltadex.accentz2.model.UserLog;

/**
 * Local log of what the user did (content and date).
 */
public class UserLogDBManage {

    private static UserLogDBManage instance;
    private final SQLiteOpenHelper helper;

    private UserLogDBManage(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "userlog.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE user_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, date TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized UserLogDBManage getInstance(Context context) {
        if (instance == null) {
            instance = new UserLogDBManage(context);
        }
        return instance;
    }

    public void saveUserLog(UserLog log) {
        helper.getWritableDatabase().execSQL("INSERT INTO user_log (content, date) VALUES (?, ?)",
                new Object[]{log.content, log.date});
    }
}
