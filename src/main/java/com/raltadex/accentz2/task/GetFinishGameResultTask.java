package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Uploads a two-minute practice round: execute(errorCount, totalCount, useTime, addCount, wrongIds,
 * correctIds, score, avgScore, inviterId, demandId, createTime, bookId, bookName, bookType, listId,
 * listName). The reply's fields come back as a map; "msid" is the record id, or "fail_score" when
 * the server rejects the score and "fuwuqi_chucuo" when the server could not be reached.
 */
public class GetFinishGameResultTask extends AsyncTask<String, Integer, HashMap<String, String>> {
    private static final String ACTION = "saveWordGameResult";
    private Activity act;
    private OnTaskFinishListener onTaskFinishListener;

    public GetFinishGameResultTask(Activity act, OnTaskFinishListener onfinish) {
        this.act = act;
        this.onTaskFinishListener = onfinish;
    }

    @Override
    protected HashMap<String, String> doInBackground(String... params) {
        HashMap<String, String> map = new HashMap<String, String>();
        String json = WebCall.post(act, ACTION, params);
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            map.put("msid", "fuwuqi_chucuo");
        }
        return map;
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        onTaskFinishListener.onGetFinishGameResultTaskResult(result);
    }
}
