/*
 * Gates entry into a practice lesson: it asks for the microphone permission, then makes sure the
 * chosen lesson package is on the device and fresh before handing back RESULT_OK. The lesson comes
 * from either a homework task (taskMode) or an automatic-mode entry (autoModeInfo), both read from
 * the launching intent. onResume starts the permission flow, and the base class reports its
 * outcome through the onRequestPermission* callbacks. On success, setShujuAct picks the lesson and
 * startDownLoadOneLesson either returns at once or shows the download dialog. refreshAdapter then
 * does the same database bookkeeping as the fresh-lesson path and returns RESULT_OK.
 */
package com.raltadex.accentz2.practice;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.raltadex.accentz2.model.AutoModeInfo;
import com.raltadex.accentz2.model.FollowDownloadInfo;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.im.db.DbManage;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.wordhd.R;

import java.io.File;

import net.sourceforge.simcpux.MyLog;

/**
 * 权限检测 页面
 */
public class PermissionCheckActivity extends AccentZBaseActivity implements AccentZBaseActivity.HomeWorkRefreshIPC {
    private CouserTaskMode taskMode;
    private AutoModeInfo autoModeInfo;
    private Dialog dialogPermissions;
    private long lessonid;//课程id
    private long bookid;//课本id
    /**
     * Age of the lesson package in milliseconds, computed as now minus time, where time is the
     * file's last-modified stamp or 0 when the file is missing.
     */
    private long timeJiange;
    private long time;

    /**
     * Built in setShujuAct and reused by refreshAdapter, so it must be set before refreshAdapter
     * runs for an automatic-mode lesson.
     */
    private FollowDownloadInfo followDownloadInfo;

    private boolean isCheckingPermission = false;//页面进入后是否处于权限动态检测的阶段。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent; the null checks below choose between the task path, the
        // automatic-mode path and returning straight away.
        taskMode = (CouserTaskMode) getIntent().getSerializableExtra("CouserTaskModeList");
        MyLog.e("task", "PermissionCheckActivity task homeworkid:" + (taskMode == null ? "taskMode is null" : taskMode.homeworkId));
        autoModeInfo = (AutoModeInfo) getIntent().getSerializableExtra("automodeinfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity to receive refreshAdapter and refreshHworks calls through the
        // HomeWorkRefreshIPC interface.
        setRefreshLessonListener(this);
        //晨读（112）和晚练（815）不做权限检测，直接走后续流程
        if (taskMode != null && (taskMode.type == 112 || taskMode.type == 815)) {
            setShujuAct();
        } else {
            if (taskMode == null) {
                AccentZApplication.getInstance().setTaskMode(null);
            }

            // The flag alternates between resumes: one resume starts a check and sets it, and the
            // next resume only clears it, so a resume caused by the permission prompt itself does
            // not start a second check.
            if (!isCheckingPermission) {
                isCheckingPermission = true;
                // When checkPermission returns false, an explanation dialog comes first;
                // confirming it issues the request and cancelling closes the page.
                if (!checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    dialogPermissions = MyDialogUtils.showTowButtonDialog(this, getResources().getString(R.string.start_gendu_record),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialogPermissions != null) dialogPermissions.dismiss();
                                    requestPermission(PermissionCheckActivity.this, Manifest.permission.RECORD_AUDIO, 272);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPermissions.dismiss();
                                    finish();
                                }
                            });
                } else {
                    // The request result comes back through onRequestPermissionSuccess,
                    // onRequestPermissionFailure or onRequestPermissionCancel.
                    requestPermission(this, Manifest.permission.RECORD_AUDIO, 272);
                }
            } else {
                isCheckingPermission = false;
            }
        }
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        String string = getResources().getString(R.string.requestPermissionFailure_record_audio);
        // Shows a dialog pointing the user to system settings; onRequestPermissionGoSetting then
        // clears the flag so the check runs again on return.
        toSettingPermissionDialog(string);
    }

    @Override
    public void refreshHworks(int kind) {

    }

    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        setShujuAct();
    }

    //根据任务类型决定直接返回还是检查课程下载
    private void setShujuAct() {
        if (taskMode != null) {
            AccentZApplication.getInstance().setTaskMode(taskMode);
            if (taskMode.type == 112 || taskMode.type == 815) {
                setResult(RESULT_OK);
                finish();
            } else {
                //普通课程作业跳转，已下载就直接打开，未下载就弹框下载
                lessonid = Long.parseLong(taskMode.lessonid);
                bookid = Long.parseLong(taskMode.bookid);
                taskMode.bookName = taskMode.taskName;
                taskMode.LessonName = taskMode.taskName;
                // Task lessons always pass 1 as the isFree argument, while automatic-mode lessons
                // pass their own value.
                followDownloadInfo = new FollowDownloadInfo(taskMode.bookName, taskMode.LessonName, bookid, lessonid, 1, taskMode.lessonIsWord);
                // 3600000 ms is one hour, the longest a downloaded package stays usable.
                startDownLoadOneLesson(3600000L, taskMode.lessonIsWord, followDownloadInfo);
            }
        } else {
            AccentZApplication.getInstance().setTaskMode(null);
            if (autoModeInfo != null) {
                followDownloadInfo = new FollowDownloadInfo(autoModeInfo.bookName, autoModeInfo.lessonName, autoModeInfo.bookId, autoModeInfo.lessonId, autoModeInfo.isFree, autoModeInfo.lessonIsWord);
                startDownLoadOneLesson(3600000L, autoModeInfo.lessonIsWord, followDownloadInfo);
            } else {
                setResult(RESULT_OK);
                finish();
            }

        }
        // finish() does not stop execution, so this call runs on every branch, including the ones
        // that have already finished the activity.
        Commutil.copyZhNum(3, this, false);
    }

    private void startDownLoadOneLesson(long timeDelet, int lessonIsWord, FollowDownloadInfo followDownloadInfo) {
        long lessonid = followDownloadInfo.lessonId;
        long bookid = followDownloadInfo.bookId;
        String packagePath = Commutil.getDownFilePath(String.valueOf(lessonid), 0, String.valueOf(bookid));
        // A missing file leaves time at 0, so the age equals the current epoch time and always
        // exceeds the limit, which forces the delete-and-reset branch.
        boolean isExists = new File(packagePath).exists();
        if (isExists) {
            time = new File(packagePath).lastModified();
        } else {
            time = 0;
        }
        timeJiange = (System.currentTimeMillis() - time);

        // 如果时间差大于 timeDelet，将课程在本地删除并修改下载状态
        if (timeJiange > timeDelet) {
            // Example: a package modified 90 minutes ago has an age of 5,400,000 ms, which exceeds
            // 3,600,000, so its record is deleted and it is marked as not downloaded. One modified
            // 30 minutes ago (1,800,000 ms) is kept.
            DatabaseUtil.deleteLesson(getDatabase(), lessonid, bookid);
            DbManage.getInstance(this).updateUnDownloadForLesson(bookid+" ",lessonid+" ","0",null);
        }

        // Both conditions are needed: the lesson must be logged in the database and the package
        // must be no older than timeDelet; otherwise the download dialog is shown.
        if (DatabaseUtil.isLessonExistbyLog(getDatabase(), lessonid, bookid) && timeJiange <= timeDelet) {
            //课程存在则更新数据库后直接返回
            if (taskMode != null) {
                DatabaseUtil.updateLessonIsWord(getDatabase(), lessonid, bookid, lessonIsWord);
            } else if (autoModeInfo != null) {
                DatabaseUtil.updateLessonForDownLoad(getDatabase(), followDownloadInfo);
            }
            setResult(RESULT_OK);
            finish();
        } else {
            //不存在则弹出下载框
           showDownLoadDialog(followDownloadInfo);
        }
    }

    @Override
    public void onRequestPermissionCancel() {
        super.onRequestPermissionCancel();
        //权限检测没有成功则finish
        finish();
    }

    @Override
    public void onRequestPermissionGoSetting() {
        super.onRequestPermissionGoSetting();
        // Clearing the flag means the resume that follows a return from settings starts a fresh
        // permission check instead of being skipped.
        isCheckingPermission = false;
    }

    @Override
    public void refreshHworks() {
    }

    @Override
    public void refreshAdapter() {
        if (taskMode != null) {
            AccentZApplication.getInstance().setTaskMode(taskMode);
            try {
                // The parse is guarded here, so a bad lessonid only skips the database update and
                // still returns RESULT_OK.
                Long lessonids = Long.parseLong(taskMode.lessonid);
                DatabaseUtil.updateLessonIsWord(getDatabase(), lessonids, bookid, taskMode.lessonIsWord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (autoModeInfo != null) {
            DatabaseUtil.updateLessonForDownLoad(getDatabase(), followDownloadInfo);
        }
        //向启动该页面的一方返回 RESULT_OK
        setResult(RESULT_OK);
        finish();
    }
}
