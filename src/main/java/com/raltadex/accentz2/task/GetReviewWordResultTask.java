package com.raltadex.accentz2.task;

import android.content.Context;
import android.os.AsyncTask;

import com.raltadex.accentz2.util.ActionConstants;

import org.json.JSONObject;

/**
 * Marks word-book words as reviewed ("0") or deletes them ("1"): execute(notepadIds comma-joined,
 * reviewType). The result is the server's "result", "1" meaning done; "0" when the request fails.
 */
public class GetReviewWordResultTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private OnTaskFinishListener onTaskFinishListener;

    public GetReviewWordResultTask(Context context, OnTaskFinishListener onfinish) {
        this.context = context;
        this.onTaskFinishListener = onfinish;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return new JSONObject(WebCall.post(context, ActionConstants.cihui100.finishReviewNotepad, params)).optString("result", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        onTaskFinishListener.onGetStringTaskResult(result);
    }
}
