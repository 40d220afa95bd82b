package com.raltadex.accentz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.model.NotepadWords;
import com.raltadex.accentz2.view.NopadeListView;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotepadWordActivityTTest {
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
    public void wordsPageInAndAreMarkedReviewedOrDeleted() {
        LoggedIn.as("zhangsan", "123456");
        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        home.findViewById(R.id.myDanci_reLayout).performClick();
        NotepadWordActivityT notepad = (NotepadWordActivityT) AppRun.launch(shadowOf(home).getNextStartedActivity()).get();
        NopadeListView list = notepad.findViewById(R.id.nopade_scroll_listView);
        AppRun.until(() -> list.getChildCount() == 10, 10000);
        list.getChildAt(0).findViewById(R.id.nopade_item_top).performClick();
        list.getChildAt(0).findViewById(R.id.tv_yifuxi).performClick();
        AppRun.until(() -> list.getChildCount() == 9, 10000);
        assertTrue(s.store.first("notepadWords", "notepadId", "3001").has("reviewed"));
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // the user scrolled to the end
        AppRun.until(() -> list.getChildCount() == 11, 10000); // the second page: the other two of the twelve

        notepad.findViewById(R.id.right_view).performClick();
        notepad.findViewById(R.id.title_check_all).performClick();
        notepad.findViewById(R.id.word_book_bottom_del).performClick();
        AppRun.until(() -> notepad.findViewById(R.id.notepad_nowords).getVisibility() == View.VISIBLE, 10000);
        assertEquals(1, s.store.find("notepadWords", "userId", "10001").size());
    }

    @Test
    public void pauseAndResumeKeepTenDistinctRows() {
        LoggedIn.as("zhangsan", "123456");
        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        home.findViewById(R.id.myDanci_reLayout).performClick();
        ActivityController<NotepadWordActivityT> c = AppRun.launch(shadowOf(home).getNextStartedActivity());
        assertEquals("Word notebook", ((TextView) c.get().findViewById(R.id.title_textView)).getText().toString());
        NopadeListView list = c.get().findViewById(R.id.nopade_scroll_listView);
        AppRun.until(() -> list.getChildCount() == 10, 10000);
        c.pause().resume();
        long t0 = System.currentTimeMillis();
        AppRun.until(() -> System.currentTimeMillis() - t0 > 2000, 5000); // time for a request to come back
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((NotepadWords) list.getAdapter().getItem(i)).notepadId);
        }
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(10, ids.size());
    }
}
