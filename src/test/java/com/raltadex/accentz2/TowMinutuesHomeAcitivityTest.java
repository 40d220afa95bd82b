package com.raltadex.accentz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.model.WordBook;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TowMinutuesHomeAcitivityTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer re-arm
        s.stop();
    }

    /** Logs in on the real login screen, then opens the practice home from the home's entry. */
    static TowMinutuesHomeAcitivity open(String alias, String pwd) {
        TowMinutuesHomeAcitivity a = LoggedIn.entry(alias, pwd, R.id.btn_home_two_minutes);
        idle();
        return a;
    }

    static void idle() {
        AppRun.until(() -> ShowDialogUtil.pd == null, 10000);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row, waits for its request, and picks the row of the dialog that opens. */
    static void pick(Activity a, int row, int index) {
        a.findViewById(row).performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.dialog_words_list);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    @Test
    public void statsThenPickBookAndListThenStart() {
        TowMinutuesHomeAcitivity a = open("zhangsan", "123456");
        assertEquals("已学习2天", text(a, R.id.study_days_tView));
        assertEquals("词汇量： 6", text(a, R.id.tv_my_danci_count));
        ImageView head = a.findViewById(R.id.person_touxiang);
        AppRun.until(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64, 10000);
        pick(a, R.id.book_reLayout, 0);
        assertEquals("人教版三年级上册", text(a, R.id.my_et_cibiao_book));
        pick(a, R.id.cibiao_reLayout, 0);
        assertEquals("Unit 1 Hello", text(a, R.id.my_et_cibiao));
        a.findViewById(R.id.iv_start_leanrn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CountExerciseActivity.class.getName(), next.getComponent().getClassName());
        WordBook book = (WordBook) next.getSerializableExtra("tujiInfo");
        assertEquals("60101", book.examId);
    }

    @Test
    public void listRowBeforeABookIsChosenAsksForTheBookAndSendsNothing() {
        TowMinutuesHomeAcitivity a = open("zhangsan", "123456");
        a.findViewById(R.id.cibiao_reLayout).performClick();
        assertEquals(a.getString(R.string.check_words_table_book), ShadowToast.getTextOfLatestToast());
        assertNull(ShowDialogUtil.pd);
    }

    @Test
    public void challengeAcceptOpensGameAndDeclineIsKept() {
        TowMinutuesHomeAcitivity a = open("wangfang1", "111111");
        assertEquals(View.VISIBLE, a.findViewById(R.id.challenge_relative).getVisibility());
        assertEquals("张三向你发起挑战", text(a, R.id.my_et_cibiao));
        a.findViewById(R.id.iv_start_agree).performClick();
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(GameWordsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("张三向你发起挑战$$$2024-05-07@@@60101", game.getStringExtra("demandId"));
        a.findViewById(R.id.iv_start_disagree).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.nomal_relative).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.challenge_relative).getVisibility());
        TowMinutuesHomeAcitivity again = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        idle();
        assertEquals(View.GONE, again.findViewById(R.id.challenge_relative).getVisibility());
    }

    @Test
    public void finishedChallengeSendsItsStatusFromThePracticeHome() {
        TowMinutuesHomeAcitivity a = open("wangfang1", "111111");
        a.findViewById(R.id.iv_start_agree).performClick();
        Intent game = shadowOf(a).getNextStartedActivity();
        Activity g = AppRun.launch(game).get();
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) g.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
        // back from the game, the practice home starts again before it gets the result
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        host.callActivityOnStop(a);
        host.callActivityOnRestart(a);
        host.callActivityOnStart(a);
        shadowOf(a).receiveResult(game, shadowOf(g).getResultCode(), null);
        idle();
        assertEquals("1", s.store.first("w2mChallenges", "userId", "10003").get("state").getAsString());
    }

    /** Picks book and list, taps start and returns the dialog shown instead of the summary. */
    static Dialog refused(String alias, String pwd, int book) {
        TowMinutuesHomeAcitivity a = open(alias, pwd);
        pick(a, R.id.book_reLayout, book);
        pick(a, R.id.cibiao_reLayout, 0);
        a.findViewById(R.id.iv_start_leanrn).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noClassTimeOrBaseCourseGetsThePayQrCode() {
        assertNotNull(refused("zhoupeng", "123456", 0).findViewById(R.id.dialog_qrcode_iv));
    }

    @Test
    public void boutiqueBookWithoutTheRightGetsItsQrCode() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tuji_notice),
                ((TextView) refused("lisi", "abc12345", 2).findViewById(R.id.dialog_notice_tv)).getText().toString());
    }

    @Test
    public void noVipWithTodaysPracticesUsedUpIsAskedToPay() {
        // lisi has the base course (test code stands in for the purchase).
        s.store.first("users", "alias", "lisi").add("login", BackendServer.obj("hasBase", 1));
        for (int i = 0; i < 3; i++) {
            s.store.array("w2mSessions").add(BackendServer.obj("userId", 10002, "lessonId", 60201, "round", 1,
                    "words", 1, "wrong", 0, "score", "90", "date", LocalDate.now().toString()));
        }
        assertNotNull(refused("lisi", "abc12345", 1).findViewById(R.id.vip_btn));
    }
}
