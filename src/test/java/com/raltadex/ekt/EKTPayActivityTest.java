package com.raltadex.ekt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.MyWebActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EKTPayActivityTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        AccentZSharedPreferences.setStuId(ctx, "10002");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** The user-info page's changeClass(): the screen it opens. */
    private static Intent changeClass() throws Exception {
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class,
                new Intent().putExtra("intent_content", "intent_content_myInfo")).setup().get();
        Object js = shadowOf((WebView) web.findViewById(R.id.myWebView)).getJavascriptInterface("AndroidWebView");
        Method m = js.getClass().getMethod("changeClass");
        m.setAccessible(true);
        m.invoke(js);
        return shadowOf(web).getNextStartedActivity();
    }

    private static EKTPayActivity payScreen() throws Exception {
        return (EKTPayActivity) AppRun.launch(changeClass()).get();
    }

    @Test
    public void havePaidReadsThePaidStateBackAndOpensJoinClass() throws Exception {
        EKTPayActivity pay = payScreen();
        // The parent paid on the server (test code stands in for it).
        s.store.first("users", "userId", "10002").add("login", BackendServer.obj("classTrail", 1));
        pay.findViewById(R.id.havePaid_btn).performClick();
        AppRun.until(pay::isFinishing, 10000);
        Intent next = changeClass();
        assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gotoAddClassDc.action", next.getStringExtra("intent_content"));
    }

    @Test
    public void shareFetchesTheLinkFirstAndUnpaidStaysUnpaid() throws Exception {
        EKTPayActivity pay = payScreen();
        pay.findViewById(R.id.go_to_weixin).performClick();
        AppRun.until(() -> !ShadowLog.getLogsForTag("ShareUtil").isEmpty(), 10000);
        String url = AccentZSharedPreferences.getWeixinUrl(ctx);
        assertTrue(url, url.endsWith("userId=10002"));
        assertEquals("wxShare " + url, ShadowLog.getLogsForTag("ShareUtil").get(0).msg);
        assertFalse(pay.isFinishing());
        assertEquals(EKTPayActivity.class.getName(), changeClass().getComponent().getClassName());
    }
}
