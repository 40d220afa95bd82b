package com.raltadex.kouyu100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.wordhd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

    @Before
    public void setUp() {
        AppRun.freshProcess();
        // The host plays any sound file as a 300 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void firstStartCopiesAssetsWithProgressThenOpensLogin() {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TextView progress = cover.findViewById(R.id.pro_cover);
        final boolean[] sawProgress = {false};
        final Intent[] next = {null};
        AppRun.until(() -> {
            sawProgress[0] |= progress.getText().toString().startsWith("Loading");
            return (next[0] = shadowOf(cover).getNextStartedActivity()) != null;
        }, 20000);
        assertTrue("copy progress shown", sawProgress[0]);
        assertEquals(LoginActivityCihui.class.getName(), next[0].getComponent().getClassName());
        File files = cover.getFilesDir();
        assertTrue("first-run sounds copied", new File(files, "right.mp3").exists());
    }

    @Test
    public void secondStartOfflineWithSavedPasswordOpensHome() {
        Context ctx = RuntimeEnvironment.getApplication();
        CoverActivity first = Robolectric.buildActivity(CoverActivity.class).setup().get();
        AppRun.launch(AppRun.nextStarted(first, 20000));
        AccentZSharedPreferences.setUserPwd(ctx, "123456");
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        CoverActivity second = Robolectric.buildActivity(CoverActivity.class).setup().get();
        Intent next = AppRun.nextStarted(second, 20000);
        assertEquals(HomeActivityCihui.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("longin"));
    }
}
