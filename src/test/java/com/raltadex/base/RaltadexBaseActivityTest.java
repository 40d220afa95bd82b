package com.raltadex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.WebPage;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;
import com.raltadex.wordpk.WordPKService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RaltadexBaseActivityTest {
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

    /** Logs zhangsan in, opens home, puts off the update it offers and runs the PK service home asked for. */
    private Activity home() {
        Activity home = LoggedIn.home("zhangsan", "123456");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent svc = shadowOf(home).getNextStartedService();
        assertEquals(WordPKService.class.getName(), svc.getComponent().getClassName());
        Robolectric.buildService(WordPKService.class, svc).create().startCommand(0, 1);
        return home;
    }

    private void teacher(String phase) {
        synchronized (s.store) {
            ((JsonObject) s.store.array("wordPks").get(0)).addProperty("phase", phase);
        }
    }

    private static Dialog shownPkDialog() {
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 40000);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void signInThenJoinTheRunningPk() {
        Activity home = home();
        Dialog d = shownPkDialog();
        assertEquals("Sign in for today's PK", text(d, R.id.tv_dialog_topimg_message));
        d.findViewById(R.id.btn_dialog_topimg_one).performClick();
        Intent web = AppRun.nextStarted(home, 10000);
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("gotoCourseTaskPKStatus4H5.action", web.getStringExtra("intent_content"));
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        teacher("running");
        d = shownPkDialog();
        assertEquals("The PK has started", text(d, R.id.tv_dialog_topimg_message));
        d.findViewById(R.id.btn_dialog_topimg_one).performClick();
        web = AppRun.nextStarted(home, 10000);
        assertEquals("gotoUnitWordsIndex.action?unitWordsFlag=11", web.getStringExtra("intent_content"));
        Activity pkPage = AppRun.launch(web).get();
        assertTrue(WebPage.load((MyWebActivity) pkPage).html.contains("<p id=\"row0\">cat 猫</p><p id=\"row1\">dog 狗</p>"));
        pkPage.onBackPressed();
        d = shownPkDialog();
        assertEquals("Quit the PK?", text(d, R.id.tv_dialog_topimg_message));
        d.findViewById(R.id.btn_dialog_topimg_right).performClick();
        assertTrue(pkPage.isFinishing());
    }

    @Test
    public void signInClosedBeforeTheTapFails() {
        Activity home = home();
        Dialog d = shownPkDialog();
        teacher("signed");
        d.findViewById(R.id.btn_dialog_topimg_one).performClick();
        AppRun.until(() -> "Sign-in failed".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(d.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pausedPkResumesOnRefreshThenEndsWithRanking() {
        teacher("running");
        ((JsonObject) s.store.array("wordPks").get(0)).getAsJsonArray("joined").add(10001);
        Activity home = home();
        AppRun.until(() -> AccentZApplication.getInstance().getPkState1() == 6, 10000);
        teacher("paused");
        Dialog d = shownPkDialog();
        assertEquals("PK paused", text(d, R.id.tv_dialog_topimg_message_title));
        assertFalse(d.findViewById(R.id.btn_dialog_topimg_right).isEnabled());
        teacher("running");
        d.findViewById(R.id.fl_refresh).performClick();
        AppRun.until(() -> "PK running".equals(text(d, R.id.tv_dialog_topimg_message_title)), 10000);
        assertTrue(d.findViewById(R.id.btn_dialog_topimg_right).isEnabled());
        d.findViewById(R.id.btn_dialog_topimg_right).performClick();
        teacher("ended");
        AppRun.until(() -> "即将结束PK".equals(ShadowToast.getTextOfLatestToast()), 40000);
        shownPkDialog();
        assertEquals("The PK has finished", text(d, R.id.tv_dialog_topimg_message));
        d.findViewById(R.id.btn_dialog_topimg_one).performClick();
        assertEquals("gotoCourseTaskPKStatus4H5.action", AppRun.nextStarted(home, 10000).getStringExtra("intent_content"));
    }
}
