package com.raltadex.accentz2.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.DrillRun;
import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.WebPage;
import com.raltadex.im.model.DetectMode;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendServer;

import static backendstub.BackendServer.obj;

@RunWith(RobolectricTestRunner.class)
public class WordCheckResultActivityTest {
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
    public void finishedCheckRoundStartsTheNextRound() {
        DetectMode m = new DetectMode();
        m.lessonid = "49202";
        m.unitId = "61";
        m.packageId = "81";
        m.newPackageId = "82";
        m.roundCount = "1";
        WordDanciHomeWork a = AppRun.<WordDanciHomeWork>launch(DrillRun.drill("jump_from_dectect_cs_kind")
                .putExtra("detectmode", m)).get();
        View guide = a.findViewById(R.id.yindao);
        assertEquals(View.VISIBLE, guide.getVisibility());
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, guide.getVisibility());
        DrillRun.tap(a, false);
        Activity c = AppRun.launch(DrillRun.finish(a)).get();
        assertEquals("恭喜你，你已完成本轮检测！", text(c, R.id.tv_word_hw1));
        assertEquals("这次已检测5词，其中1词未掌握", text(c, R.id.completionCriteria_tView));
        assertEquals("本轮检测和复习都已完成，开始新一轮的检测吧~", text(c, R.id.tv_word_hw3));
        c.findViewById(R.id.btn_word_finins).performClick();
        DetectMode next = (DetectMode) AppRun.nextStarted(c, 10000).getSerializableExtra("detectmode");
        assertEquals("2", next.roundCount);
        assertEquals("49202", next.lessonid);
        assertEquals("1", AccentZSharedPreferences.getGuideForDetect(ctx));
    }

    @Test
    public void personalReviewAfterFifteenUnknownWordsListsThemInTheWebHost() {
        JsonArray known = new JsonArray();
        for (int id = 101; id <= 115; id++) {
            known.add(String.valueOf(id));
        }
        s.store.array("drillChecks").add(obj("stuId", "10001", "lessonId", "49201", "round", "1", "done", known, "wrong", known));
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class,
                new Intent().putExtra("intent_content", "gotoCourseReport.action?packageId=81&unitId=61")).setup().get();
        WebPage.load(web);
        DetectMode m = new DetectMode();
        m.lessonid = "49201";
        m.unitId = "61";
        m.packageId = "81";
        m.newPackageId = "82";
        m.roundCount = "1";
        AccentZSharedPreferences.setGuideForDetect(ctx, "1");
        Activity c = AppRun.launch(DrillRun.finish(AppRun.<WordDanciHomeWork>launch(DrillRun.drill("jump_from_dectect_cs_kind")
                .putExtra("detectmode", m)).get())).get();
        c.findViewById(R.id.btn_word_finins).performClick();
        WebPage review = WebPage.load(web);
        assertEquals("http://dc.example/njxwsx/gotoCourseTesting.action?packageId=82", review.url);
        assertTrue(review.html.contains("<p id=\"row0\">apple 苹果</p>") && review.html.contains("<p id=\"row14\">plum 李子</p>"));
        web.onBackPressed();
        review.answerApp();
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.myWebView)).getGoBackInvocations());
    }
}
