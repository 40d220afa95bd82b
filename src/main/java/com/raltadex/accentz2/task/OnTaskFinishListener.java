package com.raltadex.accentz2.task;

import com.raltadex.accentz2.model.GameBean;
import com.raltadex.accentz2.model.HwWordFinish;
import com.raltadex.accentz2.model.LearnWordsMessModle;
import com.raltadex.accentz2.model.LessonTitle;
import com.raltadex.accentz2.model.NotepadWords;
import com.raltadex.accentz2.model.PracticeMess;
import com.raltadex.accentz2.model.WordHwModle;

import java.util.HashMap;
import java.util.List;

/**
 * 异步任务的回调。每个任务只调用与它有关的方法，调用方按需覆盖（可调用 super）。
 */
public abstract class OnTaskFinishListener {

    protected void onTaskFinish() {
    }

    protected void onProgressChanged(int progress) {
    }

    /** 重新拷贝资源前，清除旧的课程包 */
    protected void clearLessonPackages() {
    }

    protected void onCheckUpdateFinish(String url, String versionCode, String title, String content) {
    }

    protected void onGetTitleFinish(LessonTitle titles) {
    }

    protected void onGetPractiseMessTaskResult(PracticeMess personmess) {
    }

    protected void onGetNotepadWordMessTaskResult(List<NotepadWords> notepadwords) {
    }

    protected void onGetStringTaskResult(String resultStr) {
    }

    protected void onGetStudyHwMessTaskResult(WordHwModle wordhwModle) {
    }

    protected void onGetStudyMessTaskResult(List<LearnWordsMessModle> personmess) {
    }

    protected void onGetFinishHwResultTaskResult(HwWordFinish resultMap) {
    }

    protected void onGetFinishGameResultTaskResult(HashMap<String, String> resultMap) {
    }

    protected void onGetFindSpellingBettleWordsTask(List<GameBean> wordhwModle) {
    }
}
