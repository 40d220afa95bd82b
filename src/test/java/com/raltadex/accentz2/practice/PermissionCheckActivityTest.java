package com.raltadex.accentz2.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.BlackBoardActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.LanguageUtil;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActivityTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** The screens the blackboard's follow-reading row starts: the practice, and the gate over it. */
    private Intent practice, gate;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        AccentZSharedPreferences.setStuId(ctx, "10001");
        AccentZSharedPreferences.setDomain(ctx, "njxwsx");
        BlackBoardActivity board = Robolectric.buildActivity(BlackBoardActivity.class).setup().get();
        ListView rows = board.findViewById(android.R.id.list);
        AppRun.until(() -> rows.getAdapter().getCount() > 0, 10000);
        rows.performItemClick(null, 2, 2);
        gate = shadowOf(board).getNextStartedActivity();
        practice = shadowOf(board).getNextStartedActivity();
        new File(Commutil.getDownFilePath("49202", 0, "3974")).delete();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void gateDownloadsTheLessonThenPassesWhileThePackageIsUnderAnHourOld() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity first = Robolectric.buildActivity(PermissionCheckActivity.class, gate).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        AppRun.until(first::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertTrue(new File(ctx.getFilesDir(), LanguageUtil.getLocaleLanguage() + "/Sentence1.wav").exists()); // the spoken numbers copied
        Activity follow = Robolectric.buildActivity(FollowPractice.class, practice).setup().get();
        assertFalse(follow.isFinishing());
        Activity again = Robolectric.buildActivity(PermissionCheckActivity.class, gate).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        new File(Commutil.getDownFilePath("49202", 0, "3974")).setLastModified(System.currentTimeMillis() - 2 * 3600000L);
        Activity stale = Robolectric.buildActivity(PermissionCheckActivity.class, gate).setup().get();
        assertFalse(stale.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedRecordingOffersSettingsAndCancelClosesTheGate() {
        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, gate).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_read_confirm).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(check).getLastRequestedPermission().requestedPermissions[0]);
        check.onRequestPermissionsResult(272, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());
    }
}
