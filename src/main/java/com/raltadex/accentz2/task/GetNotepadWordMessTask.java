package com.raltadex.accentz2.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltadex.accentz2.model.NotepadWords;

import java.util.List;

/**
 * One page of the user's word-book (notepad) words: execute(stuId, page). Null when the request
 * fails; an empty list when there are no (more) words.
 */
public class GetNotepadWordMessTask extends AsyncTask<String, Integer, List<NotepadWords>> {
    private static final String ACTION = "findNotepadWords";
    private Context context;
    private OnTaskFinishListener onTaskFinishListener;

    public GetNotepadWordMessTask(Context context, OnTaskFinishListener onfinish) {
        this.context = context;
        this.onTaskFinishListener = onfinish;
    }

    @Override
    protected List<NotepadWords> doInBackground(String... params) {
        try {
            return new Gson().fromJson(WebCall.post(context, ACTION, params), new TypeToken<List<NotepadWords>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<NotepadWords> result) {
        onTaskFinishListener.onGetNotepadWordMessTaskResult(result);
    }
}
