package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltadex.accentz2.model.LearnWordsMessModle;
import com.raltadex.accentz2.util.AudioFileDownLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (up to 15) of two-minute practice words: execute(stuId, page, bookId, bookName,
 * bookType, listId, listName). A single item with states -1 means the list is empty. Each raw page
 * is also added to the LEARNING_WORDS_JSON cache. The result is null when the request fails.
 */
public class GetLearningWordsTask extends AsyncTask<String, Integer, List<LearnWordsMessModle>> {
    private static final String ACTION = "getLearningWords";
    private Activity act;
    private OnTaskFinishListener onTaskFinishListener;
    private AudioFileDownLoader fileLoader;

    public GetLearningWordsTask(Activity act, OnTaskFinishListener onfinish, AudioFileDownLoader fileLoader) {
        this.act = act;
        this.onTaskFinishListener = onfinish;
        this.fileLoader = fileLoader;
    }

    @Override
    protected List<LearnWordsMessModle> doInBackground(String... params) {
        String json = WebCall.post(act, ACTION, params);
        if (json == null) {
            return null;
        }
        WebCall.appendPage(act, json);
        return paraStudyWordsMess(fileLoader, json);
    }

    /** Parses one page; never null. Pictures get their local path; audio is queued when a downloader is given. */
    public static List<LearnWordsMessModle> paraStudyWordsMess(AudioFileDownLoader loader, String json) {
        List<LearnWordsMessModle> list = null;
        try {
            list = new com.google.gson.Gson().fromJson(json, new TypeToken<List<LearnWordsMessModle>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<LearnWordsMessModle>();
        }
        for (LearnWordsMessModle word : list) {
            word.imgPath = WebCall.imgPath(word.img);
            if (loader != null && !TextUtils.isEmpty(word.mp3)) {
                String url = word.mp3.replaceAll(" ", "%20");
                if (TextUtils.isEmpty(loader.getFileDownAl(url)) && !loader.getTaskCollection().contains(url)) {
                    loader.loadAudioFile(url);
                }
            }
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<LearnWordsMessModle> result) {
        onTaskFinishListener.onGetStudyMessTaskResult(result);
    }
}
