package com.raltadex.renji.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.renji.model.RenjiLesson;

import java.io.File;

/**
 * Man-machine dialogue homework: offers to download the dialogue lesson package, then opens the
 * dialogue page for it.
 */
public class RenjiController {

    private final Activity act;

    public RenjiController(Activity act) {
        this.act = act;
    }

    public void downLoadDialog(final RenjiLesson lesson, final String bookName, final Long homeworkId) {
        final File file = new File(CommonUtil.SDCARD_PACKAGE_DIC, "renji" + lesson.getId());
        if (file.exists()) {
            open(lesson, bookName, homeworkId);
            return;
        }
        new AlertDialog.Builder(act).setMessage("下载人机对话《" + lesson.getDialogTitle() + "》？")
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        file.getParentFile().mkdirs();
                        String msg = CommonUtil.createSendInfo(act, new String[]{"42",
                                String.valueOf(AccentZSharedPreferences.getVersioncode(act)), "102",
                                AccentZSharedPreferences.getMacAddress(act), "23h2", "2fd1",
                                ActionConstants.LESSON.DOWNLOAD_LESSON_ALL_BY_ID, String.valueOf(lesson.getId())});
                        ShowDialogUtil.showProressNotCancel(act, "下载中...", false);
                        new HttpUtils().download(UrlConstants.DOWNWEBURL + "?msg=" + msg, file.getPath(), true, false,
                                new RequestCallBack<File>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<File> responseInfo) {
                                        ShowDialogUtil.closeProgress();
                                        open(lesson, bookName, homeworkId);
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String m) {
                                        ShowDialogUtil.closeProgress();
                                        file.delete();
                                        ToastUtils.show(act, "下载失败，请检查网络");
                                    }
                                });
                    }
                }).show();
    }

    private void open(RenjiLesson lesson, String bookName, Long homeworkId) {
        Intent intent = new Intent(act, MyWebActivity.class);
        intent.putExtra("intent_content", "gotoAutoDialogue.action?lessonId=" + lesson.getId() + "&homeworkId=" + homeworkId);
        intent.putExtra("lesson_name", lesson.getDialogTitle());
        intent.putExtra("bookname", bookName);
        act.startActivity(intent);
    }
}
