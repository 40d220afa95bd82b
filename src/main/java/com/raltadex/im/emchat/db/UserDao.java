package com.raltadex.im.emchat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raltadex.im.db.DbManage;
import com.raltadex.im.model.User;

import java.util.List;

/**
 * Chat contacts kept in the message database.
 */
public class UserDao {

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    public void saveContactList(List<User> users) {
        SQLiteDatabase db = DbManage.getInstance(context).getDbHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("contact", null, null);
            for (User user : users) {
                db.execSQL("INSERT OR REPLACE INTO contact (username, nick, header) VALUES (?, ?, ?)",
                        new Object[]{user.getUsername(), user.getNick(), user.getHeader()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
