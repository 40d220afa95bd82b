package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.model.LearnWordHwModle;
import com.raltadex.accentz2.model.WordHwModle;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.util.AudioFileDownLoader;
import com.raltadex.accentz2.util.Commutil;

import java.util.ArrayList;

/**
 * One page (up to 15) of drill words for every mode except two-minute practice. The parameters
 * depend on the mode (see WordDanciHomeWork.requestDatas); the last one is the page. Each raw page
 * is also added to the LEARNING_WORDS_JSON cache. The result is null when the request fails.
 */
public class GetW2mAssignmentWordsTask extends AsyncTask<String, Integer, WordHwModle> {
    private Activity act;
    private OnTaskFinishListener onTaskFinishListener;
    private AudioFileDownLoader fileLoader;
    private int actionType;

    public GetW2mAssignmentWordsTask(Activity act, OnTaskFinishListener onfinish, AudioFileDownLoader fileLoader, int actionType) {
        this.act = act;
        this.onTaskFinishListener = onfinish;
        this.fileLoader = fileLoader;
        this.actionType = actionType;
    }

    @Override
    protected WordHwModle doInBackground(String... params) {
        String action;
        switch (actionType) {
            case WordDanciHomeWork.jump_from_cihui_cs:
                action = ActionConstants.findW2mAssessmentWords;
                break;
            case WordDanciHomeWork.Jump_from_detect_word:
                action = ActionConstants.getW2mTestWords;
                break;
            case WordDanciHomeWork.jump_from_recognition_cs_review:
            case WordDanciHomeWork.JUMP_FROM_LONGTIME_WORD:
                action = ActionConstants.findReviewLevelWords;
                break;
            default:
                action = ActionConstants.GET_W2M_ASSIGNMENT_WORDS_ASK;
        }
        String json = WebCall.post(act, action, params);
        if (json == null || Commutil.useJsonReader(json, WordHwModle.class) == null) {
            return null;
        }
        WebCall.appendPage(act, json);
        return paraStudyWordsMess(fileLoader, json, actionType);
    }

    /**
     * Parses one page; never null. Every word gets the local path of its picture, and, when a
     * downloader is given, its audio is queued.
     */
    public static WordHwModle paraStudyWordsMess(AudioFileDownLoader loader, String json, int jumpFrom) {
        WordHwModle modle = Commutil.useJsonReader(json, WordHwModle.class);
        if (modle == null) {
            modle = new WordHwModle();
        }
        if (modle.words == null) {
            modle.words = new ArrayList<LearnWordHwModle>();
        }
        for (LearnWordHwModle word : modle.words) {
            word.imgPath = WebCall.imgPath(word.wordPic);
            if (loader != null && !TextUtils.isEmpty(word.wordMP3)) {
                String url = word.wordMP3.replaceAll(" ", "%20");
                if (TextUtils.isEmpty(loader.getFileDownAl(url)) && !loader.getTaskCollection().contains(url)) {
                    loader.loadAudioFile(url);
                }
            }
        }
        return modle;
    }

    @Override
    protected void onPostExecute(WordHwModle result) {
        onTaskFinishListener.onGetStudyHwMessTaskResult(result);
    }
}
