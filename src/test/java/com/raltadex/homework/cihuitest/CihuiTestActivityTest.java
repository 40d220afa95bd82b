package com.raltadex.homework.cihuitest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.Word2MinTestPreActivity;
import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.wordhd.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CihuiTestActivityTest {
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

    /** The view with this id in the newest dialog on screen that has one, or null. */
    private static View shown(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        return null;
    }

    /** The test screen offers the open homework tests; "do now" opens their list. Returns the list screen, loaded. */
    private static CihuiTestActivity openList() {
        LoggedIn.as("zhangsan", "123456");
        Word2MinTestPreActivity pre = Robolectric.buildActivity(Word2MinTestPreActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), Word2MinTestPreActivity.class).putExtra("vt_work_count", 2)).setup().get();
        shown(R.id.left_btn).performClick();
        CihuiTestActivity list = (CihuiTestActivity) AppRun.launch(shadowOf(pre).getNextStartedActivity()).get();
        RecyclerView rv = list.findViewById(R.id.review_list_rv);
        AppRun.until(() -> rv.getChildCount() == 2, 10000);
        return list;
    }

    /** Taps the start button of a homework row, then the start button of the test screen it opens. */
    private static Activity startHomework(CihuiTestActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.review_list_rv);
        rv.getChildAt(row).findViewById(R.id.start_learn_ll).performClick();
        Word2MinTestPreActivity pre = (Word2MinTestPreActivity) AppRun.launch(shadowOf(list).getNextStartedActivity()).get();
        AppRun.until(() -> ShowDialogUtil.pd == null, 10000);
        pre.findViewById(R.id.btn_word_2min_test).performClick();
        return pre;
    }

    @Test
    public void homeworkTestStartsFromTheList() {
        CihuiTestActivity list = openList();
        assertEquals(list.getString(R.string.cihui_test_notice, 2), ((TextView) list.findViewById(R.id.number_notice)).getText());
        Activity pre = startHomework(list, 0);
        Intent test = AppRun.nextStarted(pre, 10000);
        assertEquals(WordDanciHomeWork.class.getName(), test.getComponent().getClassName());
        assertEquals("801", test.getStringExtra("wThomeworkId"));
        assertEquals(3, test.getIntExtra("grade", 0));
    }

    @Test
    public void finishedHomeworkTestAsksAndGoesOnWithoutTheHomework() {
        Activity pre = startHomework(openList(), 1);
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.right_btn) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Intent test = AppRun.nextStarted(pre, 10000);
        assertEquals("", test.getStringExtra("wThomeworkId"));
        assertEquals(3, test.getIntExtra("grade", 0));
    }

    @Test
    public void listThatCannotBeLoadedSaysSo() {
        LoggedIn.as("zhangsan", "123456");
        s.stop();
        CihuiTestActivity list = Robolectric.buildActivity(CihuiTestActivity.class).setup().get();
        AppRun.until(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(list.getString(R.string.error_network_tishi1), ((TextView) ShadowToast.getLatestToast().getView()).getText());
    }
}
