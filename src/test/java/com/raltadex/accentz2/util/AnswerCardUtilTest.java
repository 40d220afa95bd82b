package com.raltadex.accentz2.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.raltadex.AppRun;
import com.raltadex.accentz2.kazeik.bean.ExamBean;
import com.raltadex.accentz2.model.PcHomeWork;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerCardUtilTest {
    /** A screen that takes the answer card, as the callers of startScaning must be. */
    public static class CardHost extends Activity implements AnswerCardUtil.AnswerCardCallback {
        ExamBean exam;

        @Override
        public void setExam(ExamBean exam, PcHomeWork pcHomeWork) {
            this.exam = exam;
        }
    }

    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        AccentZSharedPreferences.setStuId(ctx, "10001");
        AccentZSharedPreferences.setDomain(ctx, "njxwsx");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static PcHomeWork work(String examId) {
        PcHomeWork work = new PcHomeWork();
        work.id = "5005";
        work.worktype = "2";
        work.examId = examId;
        return work;
    }

    @Test
    public void confirmedNoticeFetchesTheCardAndHandsItsGroupsToTheScreen() {
        CardHost host = Robolectric.buildActivity(CardHost.class).setup().get();
        AnswerCardUtil.startScaning(host, work("7001"));
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.right_btn).performClick();
        AppRun.until(() -> host.exam != null, 10000);
        assertEquals("Unit 3 听力小测", host.exam.examName);
        assertEquals("7001", host.exam.examId);
        assertEquals(2, host.exam.allGroup.size());
        ExamBean.Choose second = host.exam.allGroup.get(0).chooseList.get(1);
        assertEquals("g1 c2 2 C", host.exam.allGroup.get(0).id + " " + second.choose_id + " " + second.showId + " " + second.answer);
        assertEquals("6", host.exam.allGroup.get(1).chooseList.get(0).score);
        // Once confirmed, the notice is not shown again.
        host.exam = null;
        AnswerCardUtil.startScaning(host, work("7001"));
        assertEquals(notice, ShadowDialog.getLatestDialog());
        AppRun.until(() -> host.exam != null, 10000);
    }
}
