package com.raltadex.accentz2.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.util.AccentZSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backendstub.BackendServer;

/** The home screen's background requests (update check, push message). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static String latestDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : shadowOf(d).getTitle() + "|" + shadowOf(d).getMessage();
    }

    @Test
    public void homeOffersTheNewerRelease() {
        Activity home = LoggedIn.home("zhangsan", "123456");
        assertEquals("发现新版本 1.1|1. 新增单词PK\n2. 修复已知问题", latestDialog());
        assertEquals("1", AccentZSharedPreferences.getBorderVersionCode(ctx));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://server.example/estore/apk/wordhd-2.apk", AppRun.nextStarted(home, 10000).getDataString());
    }

    @Test
    public void noOfferWhenTheAppIsTheLatest() {
        synchronized (s.store) {
            s.store.array("appReleases").remove(1);
        }
        LoggedIn.home("zhangsan", "123456");
        assertNotEquals("词汇100 1.0|首个版本", latestDialog());
    }

    @Test
    public void homeShowsThePushMessageOfTheDevicesPushCode() {
        AccentZSharedPreferences.setPushMessageCode(ctx, "M1001");
        LoggedIn.home("zhangsan", "123456");
        assertEquals("提示|单词PK通知\n明天上午第二节课进行单词PK，请准时签到。", latestDialog());
    }
}
