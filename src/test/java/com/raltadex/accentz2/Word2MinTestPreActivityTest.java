package com.raltadex.accentz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.homework.cihuitest.CihuiTestActivity;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.WebPage;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Word2MinTestPreActivityTest {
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

    /** The two-minute home's vocabulary test row, then the screen it opens, once its state is loaded. */
    static Word2MinTestPreActivity open(String alias, String password) {
        LoggedIn.as(alias, password);
        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        home.findViewById(R.id.myDanci_studentVocabularyTest_reLayout).performClick();
        Word2MinTestPreActivity pre = (Word2MinTestPreActivity) AppRun.launch(shadowOf(home).getNextStartedActivity()).get();
        AppRun.until(() -> ShowDialogUtil.pd == null, 10000);
        return pre;
    }

    @Test
    public void gradeIsChosenSavedAndTheTestStarts() {
        Word2MinTestPreActivity pre = open("zhangsan", "123456");
        assertEquals("剩余词汇量测试次数：无限制", ((TextView) pre.findViewById(R.id.tv_left_times)).getText().toString());
        pre.findViewById(R.id.btn_word_2min_test).performClick();
        Dialog grade = ShadowDialog.getLatestDialog();
        grade.findViewById(R.id.rl_dialog_select_grade).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 3, 3);
        grade.findViewById(R.id.btn_dialog_select_grade_sure).performClick();
        Intent test = AppRun.nextStarted(pre, 10000);
        assertEquals(WordDanciHomeWork.class.getName(), test.getComponent().getClassName());
        assertEquals("10001002", test.getStringExtra("testId"));
        assertEquals(4, test.getIntExtra("grade", 0));
        assertEquals(4, s.store.first("vtSettings", "userId", "10001").get("grade").getAsInt());
    }

    @Test
    public void unfinishedVocabularyTestHomeworkIsOfferedFromTheHomesEntry() {
        TowMinutuesHomeAcitivity home = LoggedIn.entry("zhangsan", "123456", R.id.btn_home_two_minutes);
        home.findViewById(R.id.myDanci_studentVocabularyTest_reLayout).performClick();
        Word2MinTestPreActivity pre = (Word2MinTestPreActivity) AppRun.launch(shadowOf(home).getNextStartedActivity()).get();
        AppRun.until(() -> ShowDialogUtil.pd == null, 10000);
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prompt = d.isShowing() && d.findViewById(R.id.content_tView) != null ? d : prompt;
        }
        assertEquals(pre.getString(R.string.tip_dialog_goto_cihui_test_list),
                ((TextView) prompt.findViewById(R.id.content_tView)).getText().toString());
        prompt.findViewById(R.id.left_btn).performClick();
        assertEquals(CihuiTestActivity.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutTestsLeftGetsThePayReminder() {
        Word2MinTestPreActivity pre = open("wangfang1", "111111");
        assertEquals(pre.getString(R.string.text_word_test_left_times, 0),
                ((TextView) pre.findViewById(R.id.tv_left_times)).getText().toString());
        pre.findViewById(R.id.btn_word_2min_test_1).performClick();
        assertEquals("关闭", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_wait_tell)).getText().toString());
        assertNull(shadowOf(pre).getNextStartedActivity());
    }

    @Test
    public void reportListOpensAFinishedTestsReport() {
        Word2MinTestPreActivity pre = open("zhangsan", "123456");
        pre.findViewById(R.id.btn_word_2min_report).performClick();
        MyWebActivity web = (MyWebActivity) AppRun.launch(shadowOf(pre).getNextStartedActivity()).get();
        WebPage.load(web).click("row0");
        ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) AppRun.launch(shadowOf(web).getNextStartedActivity()).get()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        AppRun.until(() -> "答对17个，共20个".equals(((TextView) lines.getChildAt(lines.getChildCount() - 1)).getText().toString()), 10000);
        assertEquals("得分：85", ((TextView) lines.getChildAt(lines.getChildCount() - 2)).getText().toString());
    }
}
