package com.raltadex.accentz2;

import static com.raltadex.accentz2.TowMinutuesHomeAcitivityTest.idle;
import static com.raltadex.accentz2.TowMinutuesHomeAcitivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltadex.AppRun;
import com.raltadex.accentz2.model.WordBook;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.BackendServer;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SearchCibiaoActivityTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    static ListView search(Activity a, String key) {
        ((TextView) a.findViewById(R.id.search_editText)).setText(key);
        idle();
        return ((PullToRefreshListView) a.findViewById(R.id.school_listView)).getRefreshableView();
    }

    @Test
    public void searchThenPickReturnsTheBookToTheHome() {
        TowMinutuesHomeAcitivity home = TowMinutuesHomeAcitivityTest.open("zhangsan", "123456");
        TowMinutuesHomeAcitivityTest.pick(home, R.id.book_reLayout, 0); // a list of another book was picked before
        TowMinutuesHomeAcitivityTest.pick(home, R.id.cibiao_reLayout, 0);
        home.findViewById(R.id.rl_search).performClick();
        Intent toSearch = shadowOf(home).getNextStartedActivity();
        SearchCibiaoActivity a = AppRun.<SearchCibiaoActivity>launch(toSearch).get();
        ListView list = search(a, "四年级");
        int first = list.getHeaderViewsCount();
        assertEquals(1, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        list.performItemClick(null, first, first);
        WordBook book = (WordBook) shadowOf(a).getResultIntent().getSerializableExtra("WordBook");
        assertEquals(602, book.bookId);
        shadowOf(home).receiveResult(toSearch, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("人教版四年级上册", text(home, R.id.my_et_cibiao_book));
        // back from the search the statistics are kept; on a later return they are fetched again
        home.onStart();
        s.store.array("w2mSessions").add(BackendServer.obj("userId", 10001, "lessonId", 60201, "round", 1,
                "words", 4, "wrong", 1, "score", "75", "date", LocalDate.now().toString()));
        home.onStart();
        idle();
        assertEquals("今天练习单词数： 4", text(home, R.id.tv_my_practice_danci_cont));
        assertEquals("人教版四年级上册", text(home, R.id.my_et_cibiao_book));
        assertEquals(home.getString(R.string.check_words_table_review), text(home, R.id.my_et_cibiao));
    }
}
