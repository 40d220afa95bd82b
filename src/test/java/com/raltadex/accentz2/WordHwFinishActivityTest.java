package com.raltadex.accentz2;

import static com.raltadex.accentz2.DrillRun.lesson;
import static com.raltadex.accentz2.DrillRun.lessons;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WordHwFinishActivityTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        LoggedIn.as("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedListReportsAndLeadsToTheNextList() {
        WordDanciHomeWork a = AppRun.<WordDanciHomeWork>launch(new Intent(ctx, WordDanciHomeWork.class)
                .putExtra("mCountWords", "-1").putExtra("allNuFinishWordlist",
                        lessons(lesson("49202", "Unit 3 Lesson 2"), lesson("49201", "Unit 3 Lesson 1")))).get();
        DrillRun.tap(a, false);
        Activity f = AppRun.launch(DrillRun.finish(a)).get();
        assertEquals("您已完成当前词表，还有1个词表，请点击下一练习完成其他词表！", text(f, R.id.tv_word_hw1));
        assertEquals("错误率：20%", text(f, R.id.tv_word_hw2));
        assertEquals("掌握度：80%", text(f, R.id.tv_word_hw3));
        assertEquals("累计分数：40", text(f, R.id.tv_word_hw4));
        assertEquals("下一个练习", text(f, R.id.btn_word_finins));
        assertEquals(View.GONE, f.findViewById(R.id.errorReview_btn).getVisibility());
        f.findViewById(R.id.btn_word_finins).performClick();
        WordDanciHomeWork next = AppRun.<WordDanciHomeWork>launch(shadowOf(f).getNextStartedActivity()).get();
        assertEquals("英语三年级下册-Unit 3 Lesson 1", next.mTitleName.getText().toString());
        DrillRun.ready(next);
        assertEquals("[1] 苹果", next.mLessonTitle.getText().toString());
    }

    @Test
    public void reviewRoundSummaryOpensItsWrongWords() {
        // as CountExerciseActivity starts a review of a learnt list (fromkinde 5)
        WordDanciHomeWork a = AppRun.<WordDanciHomeWork>launch(new Intent(ctx, WordDanciHomeWork.class)
                .putExtra("mCountWords", "-1").putExtra("fromkinde", 5).putExtra("turn_name", "3")
                .putExtra("lesson_name", "Unit 2").putExtra("allNuFinishWordlist", lessons(lesson("49202", "Unit 3 Lesson 2")))).get();
        DrillRun.tap(a, false);
        Activity f = AppRun.launch(DrillRun.finish(a)).get();
        assertEquals("筛词小结", text(f, R.id.tv_report));
        assertEquals("返回筛词列表", text(f, R.id.btn_word_finins));
        f.findViewById(R.id.prictice_start_leanrn_again).performClick();
        assertEquals("siftWrongWords.action?lessonId=49202&roundsId=1&lesssonName=Unit 2&time=3&isComplete=1&jobBatch=1",
                shadowOf(f).getNextStartedActivity().getStringExtra("intent_content"));
    }

    @Test
    public void reviewOfTwoListsHandsTheNextRoundOn() {
        WordDanciHomeWork a = AppRun.<WordDanciHomeWork>launch(new Intent(ctx, WordDanciHomeWork.class)
                .putExtra("mCountWords", "-1").putExtra("fromkinde", 5).putExtra("turn_name", "3").putExtra("lesson_name", "Unit 2")
                .putExtra("allNuFinishWordlist", lessons(lesson("49202", "Unit 3 Lesson 2"), lesson("49201", "Unit 3 Lesson 1")))).get();
        DrillRun.tap(a, false);
        Activity f = AppRun.launch(DrillRun.finish(a)).get();
        f.findViewById(R.id.btn_word_finins).performClick();
        assertEquals("4", shadowOf(f).getNextStartedActivity().getStringExtra("turn_name"));
    }
}
