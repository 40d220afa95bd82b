package com.raltadex.kouyu100;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltadex.accentz2.feed.BookFeed;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.FollowDownloadInfo;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.base.RaltadexBaseActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;

import java.io.File;

/**
 * 课程类界面的基类：网络工具、本地课程数据库、课程包下载对话框。
 */
public class AccentZBaseActivity extends RaltadexBaseActivity {

    protected HttpUtils utils;
    protected HttpHandler<File> handler;
    protected Gson gson = new Gson();

    private SQLiteDatabase database;
    private HomeWorkRefreshIPC refreshLessonListener;

    /**
     * 课程包下载完成后通知界面刷新
     */
    public interface HomeWorkRefreshIPC {
        void refreshAdapter();

        void refreshHworks();

        void refreshHworks(int kind);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new HttpUtils();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = DatabaseUtil.openDatabase(this);
        }
        return database;
    }

    public void setRefreshLessonListener(HomeWorkRefreshIPC listener) {
        refreshLessonListener = listener;
    }

    /**
     * 询问并下载一课的课程包，解包入库后通知 refreshAdapter；取消则关闭界面。
     */
    public void showDownLoadDialog(final FollowDownloadInfo info) {
        final Dialog dialog = MyDialogUtils.getTwoBtnDialog(this, "需要下载课程：" + info.bookName + " " + info.lessonName,
                "提示", "取消", "下载", null, null);
        dialog.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadLesson(info);
            }
        });
        dialog.show();
    }

    private void downloadLesson(final FollowDownloadInfo info) {
        final String lessonId = String.valueOf(info.lessonId);
        final String bookId = String.valueOf(info.bookId);
        String msg = CommonUtil.createSendInfo(this, new String[]{"42", String.valueOf(TTApplication.getInstance().getAppVersionCode()),
                "102", AccentZSharedPreferences.getMacAddress(this), "23h2", "2fd1", "downloadEncryptedById", lessonId});
        new File(CommonUtil.SDCARD_PACKAGE_DIC).mkdirs();
        ShowDialogUtil.showProressNotCancel(this, "下载中...", false);
        handler = utils.download(UrlConstants.DOWNWEBURL + "?msg=" + msg, Commutil.getDownFilePath(lessonId, 0, bookId), true, false,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        Book book = DatabaseUtil.unpackPackage(CommonUtil.SDCARD_PACKAGE_DIC, Commutil.getDownFileName(lessonId, 0, bookId),
                                AccentZSharedPreferences.getMacAddress(AccentZBaseActivity.this),
                                Commutil.getFromAssets("yb.txt", AccentZBaseActivity.this), 0);
                        if (book == null) {
                            onFailure(null, "unpack");
                            return;
                        }
                        BookFeed feed = new BookFeed();
                        feed.addBook(book);
                        DatabaseUtil.saveAllBooks(getDatabase(), feed);
                        DatabaseUtil.updateLessonForDownLoad(getDatabase(), info);
                        if (refreshLessonListener != null) {
                            refreshLessonListener.refreshAdapter();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ShowDialogUtil.closeProgress();
                        ToastUtils.show(AccentZBaseActivity.this, "课程下载失败");
                    }
                });
    }
}
