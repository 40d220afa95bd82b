package com.raltadex.accentz2.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.raltadex.AppRun;
import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.model.LessonTitle;
import com.raltadex.accentz2.util.AccentZSharedPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

/** The home screen's background requests: update check, push message, lesson titles. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    private BackendServer s;
    private Activity home;
    private final Object[] got = new Object[4];

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        home = Robolectric.buildActivity(HomeActivityCihui.class).setup().get();
        AccentZSharedPreferences.setDomain(home, "njxwsx");
        AccentZSharedPreferences.setStuId(home, "10001");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private final OnTaskFinishListener listener = new OnTaskFinishListener() {
        @Override
        protected void onTaskFinish() {
            got[0] = "latest";
        }

        @Override
        protected void onCheckUpdateFinish(String url, String versionCode, String title, String content) {
            got[0] = versionCode;
            got[1] = url;
        }

        @Override
        protected void onGetTitleFinish(LessonTitle titles) {
            got[0] = "done";
            got[1] = titles;
        }
    };

    @Test
    public void newerReleaseOffersUpdateAndLatestSaysSo() {
        new CheckUpdateTask(home, listener, true).execute();
        AppRun.until(() -> got[0] != null, 10000);
        assertEquals("2", got[0]);
        assertEquals("http://server.example/estore/apk/wordhd-2.apk", got[1]);
        assertEquals("1", AccentZSharedPreferences.getBorderVersionCode(home));
        synchronized (s.store) {
            s.store.array("appReleases").remove(1);
        }
        got[0] = null;
        new CheckUpdateTask(home, listener, true).execute();
        AppRun.until(() -> got[0] != null, 10000);
        assertEquals("latest", got[0]);
        assertEquals(home.getString(com.raltadex.wordhd.R.string.AppIsLatestVersion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushMessageArrivesOnlyWithItsSignature() throws Exception {
        new GetPushMessageTask(home, "10001", "M1001", r -> got[0] = r).execute();
        AppRun.until(() -> got[0] != null, 10000);
        assertEquals("单词PK通知", new JSONObject((String) got[0]).getString("title"));
        new GetPushMessageTask(home, "10001", "M404", r -> got[1] = r).execute();
        new GetPushMessageTask(home, "10001", "M1001", r -> got[2] = r).execute();
        AppRun.until(() -> got[2] != null, 10000);
        assertNull("an unsigned reply is dropped", got[1]);
    }

    @Test
    public void lessonTitlesOfABook() {
        new GetLessonTitleTask(301, home, listener).execute();
        AppRun.until(() -> got[0] != null, 10000);
        assertNotNull(got[1]);
        got[0] = null;
        new GetLessonTitleTask(999, home, listener).execute();
        AppRun.until(() -> got[0] != null, 10000);
        assertNull(got[1]);
    }
}
