package com.raltadex.accentz2.task;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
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
    public void homeRefreshesThePaymentStatusPaidSinceTheLogin() {
        Intent home = LoggedIn.as("lisi", "abc12345");
        assertEquals("0", AccentZSharedPreferences.getClassTrialStateForRead(ctx));
        JsonObject paid = new JsonObject();
        paid.addProperty("classTrail", 1);
        synchronized (s.store) {
            s.store.first("users", "alias", "lisi").add("login", paid);
        }
        AppRun.launch(home);
        AppRun.settle();
        assertEquals("1", AccentZSharedPreferences.getClassTrialStateForRead(ctx));
    }

    @Test
    public void wrongPasswordStoresNoStatus() throws Exception {
        AccentZSharedPreferences.setUserPwd(ctx, "old-password");
        new GetPayuserTask(ctx).doInBackground();
        assertEquals("", AccentZSharedPreferences.getClassTrialStateForRead(ctx));
    }
}
