package com.raltadex.accentz2;

import static com.raltadex.accentz2.DrillRun.lesson;
import static com.raltadex.accentz2.DrillRun.lessons;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.view.NopadeListView;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddWordToBookTest {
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

    @Test
    public void wrongWordOfAResultGoesToTheNotepad() {
        LoggedIn.as("wangfang1", "111111");
        WordDanciHomeWork a = AppRun.<WordDanciHomeWork>launch(new Intent(RuntimeEnvironment.getApplication(), WordDanciHomeWork.class)
                .putExtra("mCountWords", "-1").putExtra("allNuFinishWordlist", lessons(lesson("49202", "Unit 3 Lesson 2")))).get();
        DrillRun.ready(a);
        String missed = DrillRun.answer(a);
        DrillRun.tap(a, false);
        Activity result = AppRun.launch(DrillRun.finish(a)).get();
        result.findViewById(R.id.right_view).performClick();
        Activity add = AppRun.launch(shadowOf(result).getNextStartedActivity()).get();
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
        AppRun.until(() -> "已加入生词本".equals(ShadowToast.getTextOfLatestToast()), 10000);

        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        home.findViewById(R.id.myDanci_reLayout).performClick();
        NotepadWordActivityT notepad = (NotepadWordActivityT) AppRun.launch(shadowOf(home).getNextStartedActivity()).get();
        NopadeListView list = notepad.findViewById(R.id.nopade_scroll_listView);
        AppRun.until(() -> list.getChildCount() == 1, 10000);
        assertEquals(missed, ((TextView) list.getChildAt(0).findViewById(R.id.nopade_item_word)).getText().toString());
    }
}
