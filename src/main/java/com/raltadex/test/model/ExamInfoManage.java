/*
 * Access to the local exam database, one per process.
 */
package com.raltadex.test.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExamInfoManage {
    private static ExamInfoManage instance;
    public DatabaseHelper mDatabaseHelper;

    private ExamInfoManage(Context context) {
        mDatabaseHelper = new DatabaseHelper(context.getApplicationContext());
    }

    public static synchronized ExamInfoManage get(Context context) {
        if (instance == null) {
            instance = new ExamInfoManage(context);
        }
        return instance;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "exam_info.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Deletes all rows of the table; a table that was never created is left alone.
         */
        public void deletTable(String table) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
            boolean exists = c.moveToFirst();
            c.close();
            if (exists) {
                db.execSQL("DELETE FROM " + table);
            }
        }
    }
}
