package com.raltadex.kouyu100.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginSelectSchoolActivityTest {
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

    @Test
    public void homeEntryOpensThePickerWhichAsksForTheAreaOfTheSavedSchool() {
        Activity picker = LoggedIn.entry("zhangsan", "123456", R.id.btn_home_school);
        Intent area = shadowOf(picker).getNextStartedActivity();
        assertEquals(LoginSelectAreaActivity.class.getName(), area.getComponent().getClassName());
        assertFalse(area.getBooleanExtra("isAdd", true));
        Intent school = new Intent().putExtra("school", "picked");
        shadowOf(picker).receiveResult(area, LoginSelectSchoolActivity.SELECT_SHOOCH_DESTORY, school);
        assertTrue(picker.isFinishing());
        assertEquals(LoginSelectSchoolActivity.SELECT_SHOOCH_DESTORY, shadowOf(picker).getResultCode());
        assertEquals(school, shadowOf(picker).getResultIntent());
    }
}
