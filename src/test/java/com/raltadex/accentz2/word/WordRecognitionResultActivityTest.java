package com.raltadex.accentz2.word;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void passedTaskLeadsToTheUnitsNextExercise() {
        // as the course page hands the task to the app (MyWebActivity goToCourseTaskAct)
        CouserTaskMode task = new Gson().fromJson("{type: 7, taskId: '5301', taskStepId: '603', bookid: '3974',"
                + " lessonid: '49202', passMode: '3', passLine: '5', homeworkId: '0'}", CouserTaskMode.class);
        WordDanciHomeWork a = AppRun.<WordDanciHomeWork>launch(DrillRun.drill("jump_from_recognition_cs_kind")
                .putExtra("CouserTaskModeList", task)).get();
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
}
