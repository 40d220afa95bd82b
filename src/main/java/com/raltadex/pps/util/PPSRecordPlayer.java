/*
 * Plays voice recordings for a BaseActivity while driving a RecordProgress ring and switching a
 * play-button image between two states. play() first stops any current playback through resetplay,
 * then either hands the address straight to MediaPlayer or, when checking is requested, looks for
 * a cached copy in the save directory and downloads it with HttpUtils first if it is absent. The
 * MediaPlayer, a CountDownTimer sized to the clip, and the two views are shared fields: the timer
 * advances the ring and, on finish, restores the views and releases the player. release() cancels
 * the timer and frees the player when the host is done.
 */
package com.raltadex.pps.util;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.pps.http.PPSConstants;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.widget.RecordProgress;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import net.sourceforge.simcpux.MyLog;

public class PPSRecordPlayer {
    private final static String TAG = "PPSRecordPlayer";
    private BaseActivity mContext;
    private HttpUtils mHttpUtils;
    /**
     * Null when external storage was not mounted at construction; every later play() then only
     * shows a toast.
     */
    private String mSaveDir;
    private MediaPlayer mRecordPlayer;
    private RecordProgress mProPlayer;
    private CountDownTimer mCountDownTimer;
    private HttpHandler<File> mDownHandler;
    /**
     * Views of the item currently playing; they are replaced on each play(), so resetplay and
     * onFinish restore whichever item played last.
     */
    private ImageView mBtnPlayRecord;

    public PPSRecordPlayer(BaseActivity context) {
        mContext = context;
        mHttpUtils = new HttpUtils();
        // The directory is chosen once here, so an instance built while storage is unmounted keeps
        // a null directory even if storage appears later.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mSaveDir = PPSConstants.PATH_PPS_RECODE;
            File dirFile = new File(mSaveDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        } else {
            mSaveDir = null;
            Toast.makeText(mContext, "没有找到SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With isShouldCheck true, url is a remote address to be cached locally first; with false, url
     * goes straight to MediaPlayer as a path or stream it can open.
     */
    public void play(String url, RecordProgress proPlayer, ImageView ivPlayRecord, boolean isShouldCheck) {
        if (mSaveDir == null) {
            Toast.makeText(mContext, "没有找到SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // resetplay runs before the view fields are swapped, so it restores the previous item's
        // button and ring, not the new ones.
        resetplay();
        mProPlayer = proPlayer;
        mBtnPlayRecord = ivPlayRecord;
        if (isShouldCheck) {
            checkFileAndPlay(url);
        } else {
            playRecord(url);
        }

    }

    // 检查文件是否存在，执行播放或先下载
    private void checkFileAndPlay(String url) {
        // The cache name is the URL's last path segment appended to mSaveDir with no separator
        // added: ".../rec/a1.amr" becomes mSaveDir + "a1.amr". With no "/" lastIndexOf gives -1
        // and the whole string is used, and two URLs with the same last segment share one file.
        String path = mSaveDir + url.substring(url.lastIndexOf("/") + 1);
        MyLog.e(TAG, "--- path ---" + path);
        File file = new File(path);
        if (!file.exists()) { // 文件不存在
            // A download starts only when the network state is positive; otherwise a toast is
            // shown and nothing plays.
            if (Commutil.getNetWorkState(mContext) > 0) { // 网络正常。
                downUrl(url, path);
            } else {
                Toast.makeText(mContext, "录音文件未下载，请检查网络后再试", Toast.LENGTH_SHORT).show();
            }
        } else {
            playRecord(path);
        }
    }

    // 播放
    private void playRecord(String path) {
        if (mRecordPlayer == null) {
            mRecordPlayer = new MediaPlayer();
        }
        try {
            MyLog.e(TAG, "---url:-----" + path);
            mRecordPlayer.setDataSource(path);
            // prepare() is synchronous and blocks the calling thread; any failure in these steps
            // reaches the catch and shows play_record_failed.
            mRecordPlayer.prepare();
            mBtnPlayRecord.setImageResource(R.drawable.btn_pps_record_play_press);
            mProPlayer.setProgress(360);
            mProPlayer.setVisibility(View.VISIBLE);
            final long duration = mRecordPlayer.getDuration();
            // Ticks every 10 ms for the clip's length and fills the ring as time passes: with
            // duration 2000 and 500 ms left, progress is 360*500/2000 = 90, so the ring is set to
            // 270. The long literal 360l keeps the product in long before the division.
            mCountDownTimer = new CountDownTimer(duration, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int progress = (int) (360l * millisUntilFinished / duration);
                    mProPlayer.setProgress(360 - progress);
                }

                @Override
                public void onFinish() {
                    // The end of playback is decided by this timer, not by a MediaPlayer
                    // completion listener, and it is here that the player is stopped and released.
                    mProPlayer.setVisibility(View.GONE);
                    mBtnPlayRecord.setImageResource(R.drawable.btn_pps_record_play_normal);
                    mProPlayer.setProgress(0);
                    if (mRecordPlayer != null) {
                        mRecordPlayer.stop();
                        mRecordPlayer.release();
                        mRecordPlayer = null;
                    }
                }
            };
            // Player and timer are started back to back so the ring tracks the audio.
            mRecordPlayer.start();
            mCountDownTimer.start();
        } catch (Exception e) {
            ToastUtils.show(mContext, mContext.getResources().getString(R.string.play_record_failed));
        }
    }

    /**
     * 下载文件
     * @param url 文件地址
     * @param path 保存路径
     */
    private void downUrl(final String url, String path) {
        if (mHttpUtils == null) {
            mHttpUtils = new HttpUtils();
        }
        // Connection timeout of 10000 ms and socket read timeout of 5000 ms.
        mHttpUtils.configTimeout(10000);
        mHttpUtils.configSoTimeout(5000);
        mDownHandler = mHttpUtils.download(url, path, true, true, new RequestCallBack<File>() {
            // Set in onStart and cancelled in onFailure or onSuccess, which relies on onStart
            // having run first.
            Toast toast;

            @Override
            public void onStart() {
                toast = Toast.makeText(mContext, "下载声音文件", Toast.LENGTH_SHORT);
                toast.show();

                // A non-cancellable progress dialog covers the download; both end callbacks close
                // it.
                ShowDialogUtil.showProressNotCancel(mContext, "数据处理中", false);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MyLog.e(TAG, "---downloaded:-----" + error.getMessage() + "****" + msg);
                toast.cancel();
                Toast.makeText(mContext, "声音文件下载失败", Toast.LENGTH_SHORT).show();
                ShowDialogUtil.closeProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                MyLog.e(TAG, "---downloaded:-----" + responseInfo.result.getPath());
                toast.cancel();
                Toast.makeText(mContext, "声音文件下载成功，开始播放", Toast.LENGTH_SHORT).show();
                ShowDialogUtil.closeProgress();
                // Plays the local file path reported by the download result, which starts a new
                // timer for the views stored by play().
                playRecord(responseInfo.result.getPath());
            }
        });
    }

    /**
     * Stops and resets the player and drops it, cancels the timer so its onFinish never fires
     * later, and puts the ring and button back to idle; the view fields are kept.
     */
    public void resetplay() {
        if (mRecordPlayer != null) {
            if (mRecordPlayer.isPlaying()) {
                mRecordPlayer.stop();
            }
            mRecordPlayer.reset();
            mRecordPlayer.release();
            mRecordPlayer = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mProPlayer != null) {
            mProPlayer.setProgress(360);
            mProPlayer.setVisibility(View.GONE);
        }
        if (mBtnPlayRecord != null) {
            mBtnPlayRecord.setImageResource(R.drawable.btn_pps_record_play_normal);
        }
    }

    public boolean isPlaying() {
        // False before the first play and after playback finishes or is reset, since the player
        // field is null then.
        return mRecordPlayer == null ? false : mRecordPlayer.isPlaying();
    }

    public void release() {
        // The timer is cancelled first so a pending onFinish cannot touch a player that is being
        // released.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mRecordPlayer != null) {
            if (mRecordPlayer.isPlaying()) {
                mRecordPlayer.stop();
            }
            mRecordPlayer.release();
            mRecordPlayer = null;
        }
        if (mDownHandler != null) {
            mDownHandler.cancel();
            mDownHandler = null;
        }
        if (mHttpUtils != null) {
            // Drops the HttpUtils reference; downUrl creates a new one if a download is needed
            // again.
            mHttpUtils = null;
        }
    }

}
