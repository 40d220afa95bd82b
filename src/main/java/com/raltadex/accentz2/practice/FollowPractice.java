/*
 * Follow-reading of one lesson: the lesson's sentences, read from the downloaded lesson package,
 * in a list (SentenceListAdapterAnry). Tapping a sentence plays its recording so the student can
 * read after it. The lesson is the course task's when one is set, otherwise the follow-practice
 * lesson of the current book.
 */
package com.raltadex.accentz2.practice;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.raltadex.accentz2.adapter.SentenceListAdapterAnry;
import com.raltadex.accentz2.model.Lesson;
import com.raltadex.accentz2.model.Sentence;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;

public class FollowPractice extends AccentZBaseActivity {
    private List<Sentence> sentences;
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long lessonId = AccentZSharedPreferences.getFowwloPracticeID(this);
        long bookId = AccentZSharedPreferences.getBookID(this);
        CouserTaskMode task = AccentZApplication.getInstance().getTaskMode();
        if (task != null && !TextUtils.isEmpty(task.lessonid) && !TextUtils.isEmpty(task.bookid)) {
            lessonId = Long.parseLong(task.lessonid);
            bookId = Long.parseLong(task.bookid);
        }
        Lesson lesson = DatabaseUtil.getPackedLesson(getDatabase(), this, lessonId, "0", bookId);
        if (lesson == null || lesson.sentences == null || lesson.sentences.isEmpty()) {
            Toast.makeText(this, R.string.practice_notice4, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        sentences = lesson.sentences;
        List<String> texts = new ArrayList<String>();
        for (Sentence sentence : sentences) {
            texts.add(sentence.senText);
        }
        SentenceListAdapterAnry adapter = new SentenceListAdapterAnry(sentences, this,
                DatabaseUtil.getBook(getDatabase(), this, bookId), "");
        adapter.setSentenColorList(texts, -1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    public void setOnItemclick(int position) {
        String path = sentences.get(position).path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
