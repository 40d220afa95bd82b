package com.raltadex.homework.tongbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backendstub.BackendServer;

/** The home's word-steps entry opens this screen. A tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SynthesizeDanciActivityTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        s.stop();
    }

    private static RecyclerView open(String alias, String password, int rows) {
        SynthesizeDanciActivity a = LoggedIn.entry(alias, password, R.id.btn_home_word_steps);
        RecyclerView rv = a.findViewById(R.id.review_list_rv);
        AppRun.until(() -> rv.getChildCount() == rows, 10000);
        return rv;
    }

    @Test
    public void openStepStartsItsPageAndALockedStepExplainsTheOrder() {
        RecyclerView rv = open("zhangsan", "123456", 3);
        SynthesizeDanciActivity a = (SynthesizeDanciActivity) rv.getContext();
        assertEquals("三年级上册 Unit 1 单词检测", ((TextView) rv.getChildAt(1).findViewById(R.id.review_item_title_tv)).getText());
        rv.getChildAt(1).findViewById(R.id.start_learn_ll).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("gotoMachineStep.action?stepId=612", page.getStringExtra("intent_content"));
        rv.getChildAt(2).findViewById(R.id.start_learn_ll).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.danci_notice_step_1_tv));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void userWithoutCourseSavesThePayQrCode() {
        RecyclerView rv = open("chenchen", "cc123456", 1);
        SynthesizeDanciActivity a = (SynthesizeDanciActivity) rv.getContext();
        rv.getChildAt(0).findViewById(R.id.start_learn_ll).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        ImageView pic = qr.findViewById(R.id.dialog_qrcode_iv);
        AppRun.until(() -> pic.getDrawable() != null, 10000);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.dialog_save_bt).performClick();
        assertEquals(a.getString(R.string.join_class_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(CommonUtil.SD_ROOT_PATH + "/DCIM/全能王套装二维码.jpg").length() > 0);
    }
}
