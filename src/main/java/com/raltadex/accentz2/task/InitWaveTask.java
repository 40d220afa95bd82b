package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.lidroid.xutils.HttpUtils;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.CopyFileUtil;

/**
 * 首次运行（或升级后）把内置的提示音、练习音效和预装课程包从 assets 拷贝出来，并报告进度。
 */
public class InitWaveTask extends AsyncTask<Void, Integer, Void> {
    /** 按语言放在 files/语言/ 下的提示音 */
    private static final String WAV_DIR = "wavpath";
    /** 放在 files/ 下的练习音效 */
    private static final String SOUND_DIR = "sound";
    /** 预装课本 3973 第 49193 课 */
    private static final String PRE_INSTALL_PACKAGE = "all397349193";

    private boolean reCopy;
    private Activity activity;
    private OnTaskFinishListener onTaskFinishListener;

    public InitWaveTask(HttpUtils utils, boolean reCopy, Activity activity, OnTaskFinishListener onTaskFinishListener) {
        this.reCopy = reCopy;
        this.activity = activity;
        this.onTaskFinishListener = onTaskFinishListener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (reCopy) {
            onTaskFinishListener.clearLessonPackages();
        }
        try {
            String[] wavs = activity.getAssets().list(WAV_DIR);
            String[] sounds = activity.getAssets().list(SOUND_DIR);
            int total = wavs.length + sounds.length + 1;
            int done = 0;
            for (String name : wavs) {
                CopyFileUtil.copyWavFile(activity, name, WAV_DIR, reCopy, true, null);
                publishProgress(++done * 100 / total);
            }
            for (String name : sounds) {
                CopyFileUtil.copyWavFile(activity, name, SOUND_DIR, reCopy, false, null);
                publishProgress(++done * 100 / total);
            }
            CopyFileUtil.copyPreInstallPackage(activity, PRE_INSTALL_PACKAGE, null, CommonUtil.SDCARD_PACKAGE_DIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onTaskFinishListener.onProgressChanged(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        onTaskFinishListener.onTaskFinish();
    }
}
