package com.raltadex.accentz2;

import static com.raltadex.accentz2.TowMinutuesHomeAcitivityTest.pick;
import static com.raltadex.accentz2.TowMinutuesHomeAcitivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CountExerciseActivityTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Picks book and list on the practice home, taps start and opens the summary it asks for. */
    static CountExerciseActivity summary(String alias, String pwd, int book, int list) {
        LoggedIn.as(alias, pwd);
        return summary(book, list);
    }

    /** The same, for the user logged in. */
    static CountExerciseActivity summary(int book, int list) {
        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        TowMinutuesHomeAcitivityTest.idle();
        pick(home, R.id.book_reLayout, book);
        pick(home, R.id.cibiao_reLayout, list);
        home.findViewById(R.id.iv_start_leanrn).performClick();
        CountExerciseActivity a = AppRun.<CountExerciseActivity>launch(shadowOf(home).getNextStartedActivity()).get();
        AppRun.until(() -> ShowDialogUtil.pd == null && a.findViewById(R.id.tv_2_1) != null, 10000);
        return a;
    }

    @Test
    public void reviewSummaryShowsRoundsAndStartsNextWords() {
        CountExerciseActivity a = summary("zhangsan", "123456", 0, 0);
        AppRun.until(() -> text(a, R.id.tv_2_1).startsWith("第"), 10000);
        assertEquals("人教版三年级上册-Unit 1 Hello", text(a, R.id.title_textView));
        assertEquals("第 2 轮", text(a, R.id.tv_2_1));
        assertEquals("0%", text(a, R.id.tv_2_3));
        assertEquals("第 1 轮", text(a, R.id.tv_3_1));
        assertEquals("2", text(a, R.id.tv_3_2));
        assertEquals("33%", text(a, R.id.tv_3_3));
        assertEquals("50%", text(a, R.id.faslse_rate_1));
        a.findViewById(R.id.btn_select_word).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WordDanciHomeWork.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("turn_name"));
        assertEquals(5, next.getIntExtra("fromkinde", 0));
    }

    /** Two review rounds from the summary, the second starting with the word the first got wrong. */
    @Test
    public void playedRoundsCountInTheSummaryAndOnTheHome() {
        LoggedIn.as("zhangsan", "123456");
        for (int round = 0; round < 2; round++) {
            CountExerciseActivity a = summary(0, 0);
            AppRun.until(() -> text(a, R.id.tv_2_1).startsWith("第"), 10000);
            a.findViewById(R.id.btn_select_word).performClick();
            WordDanciHomeWork drill = DrillRun.open(shadowOf(a).getNextStartedActivity());
            DrillRun.tap(drill, false);
            Activity result = AppRun.launch(DrillRun.finish(drill)).get();
            assertEquals("您已完成当前筛词，快去筛词列表看看其他筛词吧！", text(result, R.id.tv_word_hw1));
        }
        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        TowMinutuesHomeAcitivityTest.idle();
        assertEquals("今天练习单词数： 12", text(home, R.id.tv_my_practice_danci_cont));
        CountExerciseActivity again = summary(0, 0);
        AppRun.until(() -> text(again, R.id.tv_2_1).startsWith("第"), 10000);
        assertEquals("第 3 轮", text(again, R.id.tv_2_1));
        assertEquals("1", text(again, R.id.tv_2_2));
    }

    @Test
    public void withoutTheReviewListTheClassTableIsShownAndTheDrillStarts() {
        s.register("getW2mLessonReviewListWdcRecord", c -> "null");
        CountExerciseActivity a = summary("zhangsan", "123456", 0, 0);
        AppRun.until(() -> text(a, R.id.tv_3_3).endsWith("%"), 10000);
        assertEquals("无", text(a, R.id.tv_2_3));
        assertEquals("50%", text(a, R.id.tv_3_3));
        assertEquals("1", text(a, R.id.tv_3_4));
        a.findViewById(R.id.satart_learn_really).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("from_Two_miniute_word", next.getStringExtra("jumpFrom"));
        assertEquals(3, next.getIntExtra("noWords", 0));
    }
}
