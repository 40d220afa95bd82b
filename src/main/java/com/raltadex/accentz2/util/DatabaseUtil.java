package com.raltadex.accentz2.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltadex.accentz2.feed.BookFeed;
import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.FollowDownloadInfo;
import com.raltadex.accentz2.model.Lesson;
import com.raltadex.accentz2.model.Sentence;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * 本地课程数据库：课本、课程（句子以 JSON 保存）、课程下载记录、成绩。
 * <p>
 * 课程包是一个 zip 文件，其中 book.json 是整本课本（Book，含 lessons 和 sentences），
 * 每个句子的音频是 "句子id.wav"。
 */
public class DatabaseUtil {

    private static final String DB_NAME = "accentz.db";
    private static final String PACKAGE_BOOK = "book.json";
    private static final Gson GSON = new Gson();

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE book (id INTEGER PRIMARY KEY, payModel INTEGER, step TEXT, stepAll TEXT)");
            db.execSQL("CREATE TABLE lesson (id INTEGER, bookId INTEGER, logid INTEGER, name TEXT, sentences TEXT, PRIMARY KEY (id, bookId))");
            db.execSQL("CREATE TABLE score (_id INTEGER PRIMARY KEY AUTOINCREMENT, bookId INTEGER, lessonId INTEGER, bookName TEXT,"
                    + " lessonName TEXT, summary TEXT, upload INTEGER, state TEXT, time TEXT, type TEXT, score TEXT, letters TEXT,"
                    + " user TEXT, wavid INTEGER, homeworkId TEXT, webLessonId TEXT, courseListenId TEXT)");
            createDownloadLogTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static SQLiteDatabase openDatabase(Context context) {
        return new DbHelper(context).getWritableDatabase();
    }

    public static void createDownloadLogTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS downloadlog (lessonId INTEGER, bookId INTEGER, bookName TEXT, lessonName TEXT,"
                + " isFree INTEGER, lessonIsWord INTEGER, status INTEGER, PRIMARY KEY (lessonId, bookId))");
    }

    /**
     * 解开课程包 dir/fileName，返回其中的课本；音标表 yb 中的句子标为 isyb。失败返回 null。
     */
    public static Book unpackPackage(String dir, String fileName, String mac, String yb, int type) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(new File(dir, fileName));
            Book book = GSON.fromJson(new InputStreamReader(zip.getInputStream(zip.getEntry(PACKAGE_BOOK)), "UTF-8"), Book.class);
            List<String> symbols = Arrays.asList((yb == null ? "" : yb).trim().split("\\s+"));
            for (Lesson lesson : book.lessons) {
                for (Sentence sentence : lesson.sentences) {
                    if (sentence.senText != null && symbols.contains(sentence.senText.trim())) {
                        sentence.isyb = "1";
                    }
                }
            }
            return book;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static void saveAllBooks(SQLiteDatabase db, BookFeed feed) {
        for (Book book : feed.getAllBooks()) {
            ContentValues values = new ContentValues();
            values.put("id", book.id);
            values.put("payModel", book.payModel);
            values.put("step", book.step);
            values.put("stepAll", book.stepAll);
            db.insertWithOnConflict("book", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            for (Lesson lesson : book.lessons) {
                values = new ContentValues();
                values.put("id", lesson.id);
                values.put("bookId", lesson.bookId);
                values.put("logid", lesson.logid);
                values.put("name", lesson.name);
                values.put("sentences", GSON.toJson(lesson.sentences));
                db.insertWithOnConflict("lesson", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    public static Book getBook(SQLiteDatabase db, Context context, long bookId) {
        Cursor c = db.rawQuery("SELECT payModel, step, stepAll FROM book WHERE id = ?", new String[]{String.valueOf(bookId)});
        Book book = null;
        if (c.moveToFirst()) {
            book = new Book();
            book.id = bookId;
            book.payModel = c.getInt(0);
            book.step = c.getString(1);
            book.stepAll = c.getString(2);
        }
        c.close();
        if (book != null) {
            c = db.rawQuery("SELECT id, bookId, logid, name, sentences FROM lesson WHERE bookId = ? ORDER BY id",
                    new String[]{String.valueOf(bookId)});
            while (c.moveToNext()) {
                book.lessons.add(readLesson(c));
            }
            c.close();
        }
        return book;
    }

    /** 已入库的课程（含句子），没有则返回 null */
    public static Lesson getPackedLesson(SQLiteDatabase db, Context context, long lessonId, String part, long bookId) {
        Cursor c = db.rawQuery("SELECT id, bookId, logid, name, sentences FROM lesson WHERE id = ? AND bookId = ?",
                new String[]{String.valueOf(lessonId), String.valueOf(bookId)});
        Lesson lesson = c.moveToFirst() ? readLesson(c) : null;
        c.close();
        return lesson;
    }

    private static Lesson readLesson(Cursor c) {
        Lesson lesson = new Lesson();
        lesson.id = c.getLong(0);
        lesson.bookId = c.getLong(1);
        lesson.logid = c.getLong(2);
        lesson.name = c.getString(3);
        lesson.sentences = GSON.fromJson(c.getString(4), new TypeToken<List<Sentence>>() {
        }.getType());
        return lesson;
    }

    public static void deleteLesson(SQLiteDatabase db, long lessonId, long bookId) {
        String[] args = {String.valueOf(lessonId), String.valueOf(bookId)};
        db.delete("lesson", "id = ? AND bookId = ?", args);
        db.delete("downloadlog", "lessonId = ? AND bookId = ?", args);
    }

    /** 下载记录中的课程状态（1 已下载），没有记录为 0 */
    public static int getLessonStatus(SQLiteDatabase db, long lessonId, long bookId) {
        Cursor c = db.rawQuery("SELECT status FROM downloadlog WHERE lessonId = ? AND bookId = ?",
                new String[]{String.valueOf(lessonId), String.valueOf(bookId)});
        int status = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return status;
    }

    public static boolean isLessonExistbyLog(SQLiteDatabase db, long lessonId, long bookId) {
        return getLessonStatus(db, lessonId, bookId) == 1;
    }

    public static boolean isBookHasDownloadLesson(SQLiteDatabase db, long bookId) {
        Cursor c = db.rawQuery("SELECT 1 FROM downloadlog WHERE bookId = ? AND status = 1", new String[]{String.valueOf(bookId)});
        boolean has = c.moveToFirst();
        c.close();
        return has;
    }

    public static void updateLessonStatusLog(SQLiteDatabase db, long lessonId, long bookId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        saveLog(db, lessonId, bookId, values);
    }

    public static void updateLessonIsWord(SQLiteDatabase db, long lessonId, long bookId, int isWord) {
        ContentValues values = new ContentValues();
        values.put("lessonIsWord", isWord);
        db.update("downloadlog", values, "lessonId = ? AND bookId = ?", new String[]{String.valueOf(lessonId), String.valueOf(bookId)});
    }

    /** 记录一课已下载，以及它的书名、课名、收费和内容类型 */
    public static void updateLessonForDownLoad(SQLiteDatabase db, FollowDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("bookName", info.bookName);
        values.put("lessonName", info.lessonName);
        values.put("isFree", info.isFree);
        values.put("lessonIsWord", info.lessonIsWord);
        values.put("status", 1);
        saveLog(db, info.lessonId, info.bookId, values);
    }

    private static void saveLog(SQLiteDatabase db, long lessonId, long bookId, ContentValues values) {
        if (db.update("downloadlog", values, "lessonId = ? AND bookId = ?",
                new String[]{String.valueOf(lessonId), String.valueOf(bookId)}) == 0) {
            values.put("lessonId", lessonId);
            values.put("bookId", bookId);
            db.insert("downloadlog", null, values);
        }
    }

    public static String getbookname(SQLiteDatabase db, String bookId) {
        Cursor c = db.rawQuery("SELECT bookName FROM downloadlog WHERE bookId = ? AND bookName IS NOT NULL", new String[]{bookId});
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return name;
    }

    public static void saveStudentScore(SQLiteDatabase db, Context context, long bookId, long lessonId, String bookName,
                                        String lessonName, String summary, int upload, String state, String time, String type,
                                        String score, String letters, String user, int wavid) {
        saveStudentScore(db, context, bookId, lessonId, bookName, lessonName, summary, upload, state, time, type, score, letters,
                user, wavid, null, null, null);
    }

    public static void saveStudentScore(SQLiteDatabase db, Context context, long bookId, long lessonId, String bookName,
                                        String lessonName, String summary, int upload, String state, String time, String type,
                                        String score, String letters, String user, int wavid, String homeworkId,
                                        String webLessonId, String courseListenId) {
        ContentValues values = new ContentValues();
        values.put("bookId", bookId);
        values.put("lessonId", lessonId);
        values.put("bookName", bookName);
        values.put("lessonName", lessonName);
        values.put("summary", summary);
        values.put("upload", upload);
        values.put("state", state);
        values.put("time", time);
        values.put("type", type);
        values.put("score", score);
        values.put("letters", letters);
        values.put("user", user);
        values.put("wavid", wavid);
        values.put("homeworkId", homeworkId);
        values.put("webLessonId", webLessonId);
        values.put("courseListenId", courseListenId);
        db.insert("score", null, values);
    }

    /** 更新该类型、该时间的成绩记录的状态 */
    public static void updateScoreD(SQLiteDatabase db, Context context, String state, String type, String time) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        db.update("score", values, "type = ? AND time = ?", new String[]{type, time});
    }
}
