package com.raltadex.accentz2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.BlackBoardActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendServer;

/** The answer card of the blackboard's test row, on the test-paper screen that the row opens. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardUtilTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        synchronized (s.store) {
            s.store.first("users", "alias", "zhangsan").getAsJsonObject("login").addProperty("classTrail", 1);
        }
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static String lines(Activity a) {
        ViewGroup content = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        content = (ViewGroup) content.getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            text.append(((TextView) content.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void confirmedNoticeFetchesTheCardAndTheTestScreenShowsItsGroups() {
        BlackBoardActivity board = LoggedIn.entry("zhangsan", "123456", R.id.btn_home_blackboard);
        ListView rows = board.findViewById(android.R.id.list);
        AppRun.until(() -> rows.getAdapter().getCount() > 0, 10000);
        rows.performItemClick(null, 3, 3);
        Intent paper = shadowOf(board).getNextStartedActivity();
        Activity test = AppRun.launch(paper).get();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.right_btn).performClick();
        AppRun.until(() -> lines(test).contains("g2"), 10000);
        assertTrue(lines(test), lines(test).endsWith("Unit 3 听力小测 英语三年级下册\ng1（1）\n1. A（2）\n2. C（2）\ng2（2）\n3. B（6）\n"));
        // Once confirmed, the notice is not shown again.
        Activity again = AppRun.launch(paper).get();
        assertEquals(notice, ShadowDialog.getLatestDialog());
        AppRun.until(() -> lines(again).contains("g2"), 10000);
    }
}
