package com.raltadex.accentz2.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raltadex.AppRun;
import com.raltadex.accentz2.util.AccentZSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GetPayuserTaskTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        AccentZSharedPreferences.setDomain(ctx, "dc100p");
        AccentZSharedPreferences.setUserName(ctx, "lisi");
        AccentZSharedPreferences.setUserPwd(ctx, "abc12345");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void signedPaymentStatusIsStored() {
        // lisi is a word user on the server (test code stands in for the purchase).
        s.store.first("users", "alias", "lisi").add("login", BackendServer.obj("showAuthAlert", 0));
        new GetPayuserTask(ctx).execute();
        AppRun.until(() -> !AccentZSharedPreferences.getQRCodeUrl(ctx).isEmpty(), 10000);
        assertEquals("0", AccentZSharedPreferences.getClassTrialStateForRead(ctx));
        assertTrue(AccentZSharedPreferences.getWordUserState(ctx));
        assertTrue(AccentZSharedPreferences.getPyCenterShow(ctx));
        assertEquals("http://dc.example/qr/vippay.png", AccentZSharedPreferences.getQRCodeUrl(ctx));
    }

    @Test
    public void wrongPasswordStoresNoStatus() throws Exception {
        AccentZSharedPreferences.setUserPwd(ctx, "old-password");
        new GetPayuserTask(ctx).doInBackground();
        assertEquals("", AccentZSharedPreferences.getClassTrialStateForRead(ctx));
    }
}
