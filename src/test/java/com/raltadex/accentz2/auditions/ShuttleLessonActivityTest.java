package com.raltadex.accentz2.auditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltadex.AppRun;
import com.raltadex.accentz2.kazeik.bean.MatchStateBean;
import com.raltadex.accentz2.kazeik.bean.ShuttleItemBean;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.test.model.ExamBook;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShuttleLessonActivityTest {
    private BackendServer s;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** The course list of match type `type` at the given stage (2 and up: on the match's own server). */
    private ListView open(String type, int stage, boolean mock) {
        MatchStateBean match = new MatchStateBean();
        match.newUserId = "10001";
        match.newDomain = "njxwsx";
        match.definedMatch = new MatchStateBean.DefinedMatch();
        match.definedMatch.type = type;
        ShuttleItemBean.ShuttleItem item = new ShuttleItemBean.ShuttleItem();
        item.matchName = "春季海选";
        item.matchStage = stage;
        item.crossServer = "match.speakapp.example";
        screen = Robolectric.buildActivity(ShuttleLessonActivity.class, new Intent().putExtra("data", match)
                .putExtra("shuttleBean", item).putExtra("isMock", mock)).setup().get();
        return ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void practiceCoursesOpenAndExtraCoursesAskForPayment() {
        ListView list = open("3", 2, false);
        AppRun.until(() -> list.getAdapter().getCount() > 2, 10000);
        assertEquals("海选提高课本（付费）", row(list, 2));
        list.performItemClick(null, 1, 1);
        Intent book = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShuttleBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("海选练习课本", book.getStringExtra("bookName"));
        MyDialogUtils.payDialog = null;
        list.performItemClick(null, 2, 2);
        assertTrue(MyDialogUtils.payDialog.isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void mockExtraGoesToPaymentUntilPaidThenOpensAfterThePaidEvent() {
        ListView list = open("3", 1, true);
        AppRun.until(() -> list.getAdapter().getCount() > 2, 10000);
        list.performItemClick(null, 2, 2);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayLessonActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("8202", ((ExamBook) pay.getSerializableExtra("exam_book")).bookId);
        synchronized (s.store) {
            s.store.first("auditionMatches", "type", "3").getAsJsonArray("paidUsers").add("10001");
        }
        EventBus.getDefault().post(new EventBusMode("zhifuchenggong"));
        AppRun.until(() -> !row(list, 2).contains("（付费）"), 10000);
        list.performItemClick(null, 2, 2);
        assertEquals(ShuttleMockLessonActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCoursesOrNoNetworkShowTheEmptyPanel() throws Exception {
        open("9", 1, false);
        View retry = screen.findViewById(R.id.retry);
        AppRun.until(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, retry.getVisibility());
        s.stop();
        ListView list = open("3", 1, false);
        AppRun.until(() -> screen.findViewById(R.id.retry).getVisibility() == View.VISIBLE, 10000);
        s = BackendServer.startAsProxy();
        screen.findViewById(R.id.retry).performClick();
        AppRun.until(() -> list.getAdapter().getCount() > 2, 10000);
    }
}
