/*
 * Homework item handed over through AccentZApplication.setOneHomework (not an intent extra):
 * shows its book, lesson and progress.
 */
package com.raltadex.accentz2;

import android.os.Bundle;

import com.raltadex.accentz2.model.SyncHomework;
import com.raltadex.base.SimpleInfoActivity;
import com.raltadex.kouyu100.AccentZApplication;

public class WorkDownLoadActivity extends SimpleInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyncHomework.HomeworkInfo info = AccentZApplication.getInstance().getOneHomework();
        if (info != null) {
            addLine(info.bookName + " " + info.lessonName);
            addLine("已完成 " + info.finishNumber + "/" + info.totalNumber);
        }
    }

    @Override
    protected String getTitleText() {
        return "作业";
    }
}
