package com.raltadex.accentz2.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.DrillRun;
import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WordRecognitionResultActivityTest {
    private BackendServer s;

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

    /** The recognition task as the course page hands it to the app (MyWebActivity goToCourseTaskAct). */
    private static WordDanciHomeWork drill(String passLine) {
        CouserTaskMode task = new Gson().fromJson("{type: 7, taskId: '5301', taskStepId: '603', bookid: '3974',"
                + " lessonid: '49202', passMode: '3', passLine: '" + passLine + "', homeworkId: '0'}", CouserTaskMode.class);
        return AppRun.<WordDanciHomeWork>launch(DrillRun.drill("jump_from_recognition_cs_kind")
                .putExtra("CouserTaskModeList", task)).get();
    }

    @Test
    public void passedTaskLeadsToTheUnitsNextExercise() {
        WordDanciHomeWork a = drill("5");
        DrillRun.ready(a);
        assertEquals("0/5", text(a, R.id.tv_Identify));
        Activity r = AppRun.launch(DrillRun.finish(a)).get();
        assertEquals("All words completed", text(r, R.id.tv_word_hw1));
        assertEquals("Pass: 5 words", text(r, R.id.completionCriteria_tView));
        assertEquals("Back to tasks", text(r, R.id.prictice_start_leanrn_again));
        assertEquals("Next exercise", text(r, R.id.btn_word_finins));
        r.findViewById(R.id.btn_word_finins).performClick();
        CouserTaskMode next = (CouserTaskMode) shadowOf(r).getNextStartedActivity().getSerializableExtra("CouserTaskModeList");
        assertEquals("5302", next.taskId);
        assertEquals(4, next.packageType);
    }

    @Test
    public void backOnAnUnfinishedTaskAsksFirst() {
        Activity r = AppRun.launch(DrillRun.finish(drill("9"))).get();
        assertEquals("Continue learning", text(r, R.id.btn_word_finins));
        r.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(r.isFinishing());
    }
}
