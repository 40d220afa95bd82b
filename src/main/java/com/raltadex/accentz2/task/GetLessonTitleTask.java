/*
 * Loads the lesson title list for one book off the main thread while a progress dialog is shown.
 * The result is then handed to the listener's onGetTitleFinish.
 */
package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.raltadex.accentz2.model.LessonTitle;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.GetLessonTitlesUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.wordhd.R;

public class GetLessonTitleTask extends AsyncTask<Void, Void, Void> {
    private long bookId;
    private Activity activity;
    private OnTaskFinishListener onTaskFinishListener;
    /**
     * Left null when the fetch throws, so the listener must accept null.
     */
    private LessonTitle titles;// 课程列表

    public GetLessonTitleTask(long bookId, Activity activity, OnTaskFinishListener onTaskFinishListener) {
        this.bookId = bookId;
        this.activity = activity;
        this.onTaskFinishListener = onTaskFinishListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ShowDialogUtil.showProress(activity, activity.getString(R.string.course_notice2));
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Uses the book id with the stored MAC address and version code; any exception is
            // caught and becomes a null result.
            titles = GetLessonTitlesUtil.getInstance().getTitles(bookId,
                    AccentZSharedPreferences.getMacAddress(activity),
                    String.valueOf(AccentZSharedPreferences.getVersioncode(activity)), activity);
        } catch (Exception e) {
            titles = null;
        }

        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread and delivers the titles, or null on failure.
        onTaskFinishListener.onGetTitleFinish(titles);
    }
}
