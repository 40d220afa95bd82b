package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltadex.accentz2.model.GameBean;
import com.raltadex.accentz2.practice.Dictation;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.util.AudioFileDownLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Words of a network dictation: execute(taskId) for a course task (Dictation.Couserkind), else
 * execute(stuId, reviewKind) for the word-book review. The reply is kept in LEARNING_WORDS_JSON
 * (a dictation run again reads it from there) and every word's audio is downloaded before the
 * result is delivered.
 */
public class GetW2mAssignmentWordsTaskInSpellMatch extends AsyncTask<String, Integer, List<GameBean>> {
    private Activity act;
    private OnTaskFinishListener onTaskFinishListener;
    private AudioFileDownLoader fileLoader;
    private int requestKind;

    public GetW2mAssignmentWordsTaskInSpellMatch(Activity act, OnTaskFinishListener onfinish, AudioFileDownLoader fileLoader, int requestKind) {
        this.act = act;
        this.onTaskFinishListener = onfinish;
        this.fileLoader = fileLoader;
        this.requestKind = requestKind;
    }

    @Override
    protected List<GameBean> doInBackground(String... params) {
        String json = WebCall.post(act, requestKind == Dictation.Couserkind ? ActionConstants.cihui100.DICATION_SHUJ
                : ActionConstants.cihui100.DICATION_review_SHUJ, params);
        if (json == null) {
            return null;
        }
        AccentZSharedPreferences.setLEARNING_WORDS_JSON(act, json);
        List<GameBean> words = paraStudyWordsMess(json);
        for (GameBean word : words) {
            if (fileLoader != null && !TextUtils.isEmpty(word.mp3) && !isCancelled()) {
                fileLoader.download(word.mp3.replaceAll(" ", "%20"));
            }
        }
        return words;
    }

    /** The words of a reply; never null. */
    public static List<GameBean> paraStudyWordsMess(String json) {
        List<GameBean> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<GameBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<GameBean>() : list;
    }

    @Override
    protected void onPostExecute(List<GameBean> result) {
        onTaskFinishListener.onGetFindSpellingBettleWordsTask(result);
    }
}
