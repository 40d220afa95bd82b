package com.raltadex.accentz2.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.raltadex.AppRun;
import com.raltadex.accentz2.data.result.LoginUser;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backendstub.BackendServer;

/** The login request as LoginActivityCihui builds and sends it, through the app's own helpers. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        server = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginUser login(String domain, String name, String password) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(ctx);
        String msg = CommonUtil.createSendInfoForLogin(ctx, new String[] {"42",
                AccentZSharedPreferences.getVersioncode(ctx) + "", "102",
                AccentZSharedPreferences.getMacAddress(ctx), "23h2", "2fd1", "kouyu100LoginV9",
                domain, name, MD5Util.toMd5(password.getBytes()).toUpperCase(), "", "", "id"}, domain);
        HashMap<String, String> form = new HashMap<String, String>();
        form.put("msg", msg);
        final LoginUser[] user = {null};
        new CommHttpClientUtil().makeHTTPRequest(AccentZSharedPreferences.getSchoolUrl(ctx)
                + "webinterface/webcall.action", form, null, (response, id) ->
                user[0] = Commutil.useJsonReader(CommonUtil.getRealJson(response), LoginUser.class), 0);
        return user[0];
    }

    @Test
    public void rightPasswordGivesTheStoredUser() throws Exception {
        LoginUser user = login("njxwsx", "zhangsan", "123456");
        assertEquals(0, user.result);
        assertEquals("zhangsan", user.alias);
        assertEquals("张三", user.realName);
        assertEquals("三年级(1)班", user.className);
        assertNotNull(user.token);
    }

    @Test
    public void wrongPasswordGivesMinusTwo() throws Exception {
        LoginUser user = login("njxwsx", "zhangsan", "654321");
        assertEquals(-2, user.result);
        assertNull(user.token);
    }

    @Test
    public void unknownNameGivesMinusOne() throws Exception {
        assertEquals(-1, login("njxwsx", "nobody", "123456").result);
    }
}
