/*
 * Download of a test paper (exam_book, type_exam, examId, type_free, type_from, isCanDown). Opened
 * from a homework (the blackboard's test row hands over its PcHomeWork), it fetches the homework's
 * answer card through AnswerCardUtil and lists each group with its answers.
 */
package com.raltadex.test;

import android.os.Bundle;

import com.raltadex.accentz2.kazeik.bean.ExamBean;
import com.raltadex.accentz2.model.PcHomeWork;
import com.raltadex.accentz2.util.AnswerCardUtil;
import com.raltadex.base.SimpleInfoActivity;

public class TestDownLoadActivity extends SimpleInfoActivity implements AnswerCardUtil.AnswerCardCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PcHomeWork work = (PcHomeWork) getIntent().getSerializableExtra("pcHomeWork");
        if (work != null) {
            AnswerCardUtil.startScaning(this, work);
        }
    }

    @Override
    protected String getTitleText() {
        return "试卷下载";
    }

    @Override
    public void setExam(ExamBean exam, PcHomeWork pcHomeWork) {
        addLine(exam.examName + " " + exam.examBookName);
        for (ExamBean.Group group : exam.allGroup) {
            addLine(group.id + "（" + group.groupType + "）");
            for (ExamBean.Choose choose : group.chooseList) {
                addLine(choose.showId + ". " + choose.answer + "（" + choose.score + "）");
            }
        }
    }
}
