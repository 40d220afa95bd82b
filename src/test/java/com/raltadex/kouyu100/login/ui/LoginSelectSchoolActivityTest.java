package com.raltadex.kouyu100.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.kouyu100.login.fragment.SchoolFragment;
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

    @Test
    public void schoolOfTheAreaPickedBeforeIsTakenFromItsTab() {
        Activity home = LoggedIn.home("zhangsan", "123456");
        home.findViewById(R.id.btn_home_school).performClick();
        Activity first = AppRun.launch(AppRun.nextStarted(home, 10000)).get();
        Activity area = AppRun.launch(shadowOf(first).getNextStartedActivity()).get();
        LoginActivityCihuiTest.pick(area.findViewById(R.id.area_listView), "江苏省");
        LoginActivityCihuiTest.pick(area.findViewById(R.id.area_listView), "南京市");
        LoginActivityCihuiTest.pick(area.findViewById(R.id.area_listView), "玄武区");
        LoginActivityCihuiTest.pick(area.findViewById(R.id.school_list_lView), "");
        assertTrue(area.isFinishing());
        // the next visit: the user backs out of the area picker to the schools of the saved area
        home.findViewById(R.id.btn_home_school).performClick();
        Activity picker = AppRun.launch(AppRun.nextStarted(home, 10000)).get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        TabLayout tabs = picker.findViewById(R.id.pagerTitle_tabLayout);
        assertEquals("Other", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        ViewPager pages = picker.findViewById(R.id.pagerContent_viewPager);
        SchoolFragment other = (SchoolFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        AppRun.until(() -> other.getView() != null, 5000);
        LoginActivityCihuiTest.pick(other.getView().findViewById(R.id.school_list_lView), "");
        assertTrue(picker.isFinishing());
        assertEquals("njxwpx", ((School) shadowOf(picker).getResultIntent().getSerializableExtra("school")).getId());
    }
}
