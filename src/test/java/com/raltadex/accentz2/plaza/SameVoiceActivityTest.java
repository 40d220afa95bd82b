package com.raltadex.accentz2.plaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.kazeik.bean.PlazeBean;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.pps.http.PPSConstants;
import com.raltadex.pps.util.PPSRecordPlayer;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.widget.RecordProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SameVoiceActivityTest {
    private BackendServer s;
    private SameVoiceActivity a;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        Context ctx = RuntimeEnvironment.getApplication();
        AccentZSharedPreferences.setStuId(ctx, "10001");
        AccentZSharedPreferences.setDomain(ctx, "njxwsx");
        a = Robolectric.buildActivity(SameVoiceActivity.class,
                new Intent(ctx, SameVoiceActivity.class).putExtra("dubbingInfoId", "701")).setup().get();
        list = (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Rows drawn and both covers loaded (GlideUtils), so no image load is left in flight for the next test.
        AppRun.until(() -> list.getChildCount() == 2 && cover(0) instanceof BitmapDrawable
                && cover(1) instanceof BitmapDrawable, 10000);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private Object cover(int row) {
        return ((ImageView) list.getChildAt(row).findViewById(R.id.iv_player)).getDrawable();
    }

    private TextView text(int row, int id) {
        return (TextView) list.getChildAt(row).findViewById(id);
    }

    @Test
    public void dubbingsOfTheClipWithCoverAndOnePraiseADay() {
        assertEquals("王芳 · 三年级(1)班", text(1, R.id.tv_userInfo_1).getText().toString());
        assertEquals("12", text(0, R.id.tv_zan).getText().toString());
        text(0, R.id.tv_zan).performClick();
        AppRun.until(() -> "13".equals(text(0, R.id.tv_zan).getText().toString()), 10000);
        text(0, R.id.tv_zan).performClick();
        AppRun.until(() -> "今天已经赞过了".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("13", text(0, R.id.tv_zan).getText().toString());
        list.getChildAt(0).findViewById(R.id.iv_player).performClick();
        assertEquals(99, shadowOf(a).getResultCode());
        assertEquals("9001", ((PlazeBean.VoiceItemMore) shadowOf(a).getResultIntent().getSerializableExtra("data")).id);
    }

    @Test
    public void voiceClipIsDownloadedOnceThenPlayedFromTheCache() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PPSRecordPlayer player = new PPSRecordPlayer(a);
        RecordProgress ring = new RecordProgress(a, null);
        ImageView button = new ImageView(a);
        File cached = new File(PPSConstants.PATH_PPS_RECODE + "9001.mp3");
        player.play("http://dc.example/dubbing/rec/9001.mp3", ring, button, true);
        AppRun.until(player::isPlaying, 10000);
        assertTrue(cached.length() > 0);
        assertEquals(View.VISIBLE, ring.getVisibility());
        AppRun.until(() -> ring.getVisibility() == View.GONE, 10000);
        assertFalse(player.isPlaying());
        s.stop();
        player.play("http://dc.example/dubbing/rec/9001.mp3", ring, button, true);
        assertTrue(player.isPlaying());
    }
}
