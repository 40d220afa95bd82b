package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.model.HwWordFinish;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.util.Commutil;

/**
 * Uploads the result of a drill round (parameters per mode, see WordDanciHomeWork) and returns the
 * server's HwWordFinish; status 0 is success, null a failed request. The raw reply is kept as the
 * word-homework result, which the cached homework path reads back.
 */
public class W2mFinishAssignmentTask extends AsyncTask<String, Integer, HwWordFinish> {
    /** Action of the homework, recognition and review rounds. */
    private static final String FINISH_ASSIGNMENT = "finishW2mAssignmentWords";
    private Activity act;
    private OnTaskFinishListener onTaskFinishListener;
    private int jumpFrom;

    public W2mFinishAssignmentTask(Activity act, OnTaskFinishListener onfinish, int jumpFrom) {
        this.act = act;
        this.onTaskFinishListener = onfinish;
        this.jumpFrom = jumpFrom;
    }

    @Override
    protected HwWordFinish doInBackground(String... params) {
        String action = jumpFrom == WordDanciHomeWork.jump_from_cihui_cs ? ActionConstants.w2mFinishAssessment
                : jumpFrom == WordDanciHomeWork.Jump_from_detect_word ? ActionConstants.w2mFinishTest : FINISH_ASSIGNMENT;
        String json = WebCall.post(act, action, params);
        HwWordFinish finish = Commutil.useJsonReader(json, HwWordFinish.class);
        if (finish != null) {
            AccentZSharedPreferences.setWordHwResultResponse(act, json);
        }
        return finish;
    }

    @Override
    protected void onPostExecute(HwWordFinish result) {
        onTaskFinishListener.onGetFinishHwResultTaskResult(result);
    }
}
