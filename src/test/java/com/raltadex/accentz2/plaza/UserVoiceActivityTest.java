package com.raltadex.accentz2.plaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.kazeik.bean.VoiceItem;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserVoiceActivityTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        LoggedIn.as("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static Object cover(ListView list, int row) {
        return ((ImageView) list.getChildAt(row).findViewById(R.id.iv_player)).getDrawable();
    }

    @Test
    public void theDubbingOpensTheOtherDubbingsOfItsClipAndShowsThePickedOne() {
        // as the web host's onclickType(2) hands the dubbing over: its id alone
        VoiceItem item = new VoiceItem();
        item.id = "9001";
        UserVoiceActivity a = Robolectric.buildActivity(UserVoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserVoiceActivity.class).putExtra("data", item)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        TextView info = (TextView) root.getChildAt(0);
        AppRun.until(() -> info.getText().toString().startsWith("狮子王 片段一\n张三"), 10000);
        root.getChildAt(1).performClick();
        Intent same = shadowOf(a).getNextStartedActivity();
        assertEquals("701", same.getStringExtra("dubbingInfoId"));
        SameVoiceActivity others = (SameVoiceActivity) AppRun.launch(same).get();
        ListView list = (ListView) ((ViewGroup) others.findViewById(android.R.id.content)).getChildAt(0);
        AppRun.until(() -> list.getChildCount() == 2 && cover(list, 0) instanceof BitmapDrawable
                && cover(list, 1) instanceof BitmapDrawable, 10000);
        list.getChildAt(1).findViewById(R.id.iv_player).performClick();
        shadowOf(a).receiveResult(same, shadowOf(others).getResultCode(), shadowOf(others).getResultIntent());
        assertEquals("狮子王 片段一\n王芳 · 三年级(1)班\n2024-03-03 18:05", info.getText().toString());
    }
}
