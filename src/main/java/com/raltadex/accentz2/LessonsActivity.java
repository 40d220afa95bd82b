/*
 * Lesson list of a text book (Bundle extra book), opened from practice (from): one button per
 * lesson title that GetLessonTitleTask fetches. A pick becomes the chosen lesson (preferences),
 * is downloaded first when its package is not there yet, and closes the list with result code 7.
 */
package com.raltadex.accentz2;

import android.os.Bundle;
import android.view.View;

import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.FollowDownloadInfo;
import com.raltadex.accentz2.model.LessonTitle;
import com.raltadex.accentz2.task.GetLessonTitleTask;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.base.SimpleInfoActivity;
import com.raltadex.kouyu100.AccentZBaseActivity;

public class LessonsActivity extends SimpleInfoActivity implements AccentZBaseActivity.HomeWorkRefreshIPC {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Book book = (Book) getIntent().getSerializableExtra("book");
        new GetLessonTitleTask(book == null ? 0 : book.id, this, new OnTaskFinishListener() {
            @Override
            protected void onGetTitleFinish(final LessonTitle titles) {
                ShowDialogUtil.closeProgress();
                if (titles == null || titles.lessons == null) {
                    return;
                }
                for (final LessonTitle.Title t : titles.lessons) {
                    addButton(t.lessonName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(titles, t);
                        }
                    });
                }
            }
        }).execute();
    }

    private void pick(LessonTitle titles, LessonTitle.Title t) {
        AccentZSharedPreferences.setLessonID(this, t.lessonId);
        AccentZSharedPreferences.setLessonName(this, t.lessonName);
        if (DatabaseUtil.isLessonExistbyLog(getDatabase(), t.lessonId, titles.bookId)) {
            refreshAdapter();
        } else {
            setRefreshLessonListener(this);
            showDownLoadDialog(new FollowDownloadInfo(titles.bookName, t.lessonName, titles.bookId, t.lessonId, 1, 0));
        }
    }

    @Override
    public void refreshAdapter() {
        setResult(7);
        finish();
    }

    @Override
    public void refreshHworks() {
    }

    @Override
    public void refreshHworks(int kind) {
    }

    @Override
    protected String getTitleText() {
        return "课程列表";
    }
}
