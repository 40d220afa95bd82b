package com.raltadex.accentz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.auditions.AuditionsListActivity;
import com.raltadex.accentz2.auditions.ShuttleLessonActivity;
import com.raltadex.accentz2.kazeik.bean.MatchStateBean;
import com.raltadex.accentz2.model.HWLessonDownLoad;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.WebPage;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.test.TestDownLoadActivity;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.ui.VideoPlayerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import backendstub.BackendServer;

import static backendstub.BackendServer.obj;

@RunWith(RobolectricTestRunner.class)
public class BlackBoardActivityTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private BlackBoardActivity board;

    /** The home's homework entry, as zhangsan. */
    private ListView rows() {
        board = LoggedIn.entry("zhangsan", "123456", R.id.btn_home_blackboard);
        ListView rows = board.findViewById(android.R.id.list);
        AppRun.until(() -> rows.getAdapter().getCount() > 0, 10000);
        return rows;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowsCountTheClassHomeworkAndTheWordRowOpensTheDrill() {
        ListView rows = rows();
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("单词默写 :2个，已完成1个，当天未完成作业1条",
                ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
        assertEquals("听力专项 :1个，还未完成测试，当天未完成测试1条",
                ((TextView) rows.getAdapter().getView(3, null, rows)).getText().toString());
        rows.performItemClick(null, 1, 1);
        Intent drill = shadowOf(board).getNextStartedActivity();
        assertEquals(WordDanciHomeWork.class.getName(), drill.getComponent().getClassName());
        HWLessonDownLoad lesson = ((List<HWLessonDownLoad>) drill.getSerializableExtra("allNuFinishWordlist")).get(0);
        assertEquals("49202", lesson.lessonId);
        rows.performItemClick(null, 5, 5);
        assertEquals(OnlineMockListActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        AppRun.until(() -> s.store.first("readPush", "type", "OnlineExam") != null, 10000);
    }

    @Test
    public void testRowNeedsMembershipAndDubbingRowOpensTheClip() {
        synchronized (s.store) {
            s.store.first("users", "alias", "zhangsan").getAsJsonObject("login").addProperty("classTrail", 0);
        }
        ListView rows = rows();
        MyDialogUtils.payDialog = null;
        rows.performItemClick(null, 3, 3);
        assertTrue(MyDialogUtils.payDialog.isShowing());
        assertEquals(null, shadowOf(board).getNextStartedActivity());
        AccentZSharedPreferences.setClassTrialState(ctx, "1");
        rows.performItemClick(null, 3, 3);
        Intent test = shadowOf(board).getNextStartedActivity();
        assertEquals(TestDownLoadActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("7001", test.getStringExtra("examId"));
        rows.performItemClick(null, 4, 4);
        Intent clip = AppRun.nextStarted(board, 10000);
        assertEquals(VideoPlayerActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("http://media.speakapp.example/dub/toy%20story.jpg", clip.getStringExtra("imgurl"));
        assertEquals("5006", ctx.getSharedPreferences("dubbing_prefs", 0).getString("homeworkId", null));
    }

    @Test
    public void auditionRowOpensTheBegunRoundsOfTheMatchAndARoundsCourses() {
        synchronized (s.store) {
            s.store.array("homeworks").add(obj("id", "5008", "cls", "3101-1", "homeworkType", "22", "title", "春季海选"));
        }
        ListView rows = rows();
        rows.performItemClick(null, 6, 6);
        Intent list = shadowOf(board).getNextStartedActivity();
        assertEquals(AuditionsListActivity.class.getName(), list.getComponent().getClassName());
        AuditionsListActivity matches = (AuditionsListActivity) AppRun.launch(list).get();
        RecyclerView cards = (RecyclerView) ((android.view.ViewGroup) matches.findViewById(android.R.id.content)).getChildAt(0);
        AppRun.until(() -> cards.getChildCount() == 2, 10000);
        assertEquals(ctx.getString(R.string.shuttle_name, "春季海选模考"),
                ((TextView) cards.getChildAt(1).findViewById(R.id.tv_item_title)).getText().toString());
        cards.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent course = shadowOf(matches).getNextStartedActivity();
        assertEquals(ShuttleLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("3", ((MatchStateBean) course.getSerializableExtra("data")).definedMatch.type);
        assertEquals(false, course.getBooleanExtra("isMock", true));
        ShuttleLessonActivity courses = (ShuttleLessonActivity) AppRun.launch(course).get();
        ListView books = ((PullToRefreshListView) courses.findViewById(R.id.list_view)).getRefreshableView();
        AppRun.until(() -> books.getAdapter().getCount() > 2, 10000);
        books.performItemClick(null, 1, 1);
        ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) AppRun.launch(shadowOf(courses).getNextStartedActivity()).get()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        AppRun.until(() -> "Lesson 2 My School".equals(((TextView) lines.getChildAt(lines.getChildCount() - 1)).getText().toString()),
                10000);
    }

    @Test
    public void directorAndDialogueRowsOpenTheirHomeworkInTheWebHost() {
        synchronized (s.store) {
            s.store.array("homeworks").add(obj("id", "5008", "cls", "3101-1", "homeworkType", "13", "title", "玩具短剧",
                    "content", "用三句台词演一演你的玩具。"));
            s.store.array("homeworks").add(obj("id", "5009", "cls", "3101-1", "homeworkType", "15", "bookName", "英语三年级下册",
                    "lessonId", 49202, "lessonName", "Unit 3 Lesson 2"));
        }
        new File(CommonUtil.SDCARD_PACKAGE_DIC, "renji49202").delete();
        ListView rows = rows();
        rows.performItemClick(null, 6, 6);
        WebPage room = WebPage.load((MyWebActivity) AppRun.launch(shadowOf(board).getNextStartedActivity()).get());
        assertTrue(room.html.contains("<p id=\"row0\">玩具短剧：用三句台词演一演你的玩具。</p>"));
        rows.performItemClick(null, 7, 7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebPage dialogue = WebPage.load((MyWebActivity) AppRun.launch(AppRun.nextStarted(board, 10000)).get());
        assertTrue(dialogue.html.contains("<p id=\"row0\">I have a big cat. 我有一只大猫。</p><p id=\"row1\">It can jump. 它会跳。</p>"));
    }
}
