package com.raltadex.homework.longtime.ui;

import static org.junit.Assert.assertEquals;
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
import com.raltadex.accentz2.CountExerciseActivity;
import com.raltadex.accentz2.TowMinutuesHomeAcitivity;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.homework.longtime.bean.ReviewInfo;
import com.raltadex.wordhd.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SynthesizeReviewActivityTest {
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer re-arm
        s.stop();
    }

    /** The two-minute home's review row, then the screen it opens, with its rows loaded. */
    private static SynthesizeReviewActivity open(String alias, String password, int rows) {
        LoggedIn.as(alias, password);
        TowMinutuesHomeAcitivity home = Robolectric.buildActivity(TowMinutuesHomeAcitivity.class).setup().get();
        home.findViewById(R.id.rl_word_up).performClick();
        SynthesizeReviewActivity review = (SynthesizeReviewActivity) AppRun.launch(shadowOf(home).getNextStartedActivity()).get();
        RecyclerView rv = review.findViewById(R.id.review_list_rv);
        AppRun.until(() -> rv.getChildCount() == rows, 10000);
        return review;
    }

    private static void tapRow(SynthesizeReviewActivity review, int row) {
        ((RecyclerView) review.findViewById(R.id.review_list_rv)).getChildAt(row).findViewById(R.id.start_learn_ll).performClick();
    }

    private static long reviewedLesson(Intent next) {
        assertEquals(CountExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("fromkinde", 0));
        return ((ReviewInfo) next.getSerializableExtra("reviewInfo")).lessonId;
    }

    @Test
    public void classMemberReviewsALesson() {
        SynthesizeReviewActivity review = open("zhangsan", "123456", 1);
        assertEquals(review.getString(R.string.synthesize_review_notice, 1), ((TextView) review.findViewById(R.id.number_notice)).getText());
        tapRow(review, 0);
        assertEquals(7101, reviewedLesson(shadowOf(review).getNextStartedActivity()));
    }

    @Test
    public void boutiqueLessonNeedsItsRight() {
        // lisi bought the first boutique course (test code stands in for the purchase).
        s.store.array("boutiqueRights").add(BackendServer.obj("userId", 10002, "resourceId", 5501));
        SynthesizeReviewActivity review = open("lisi", "abc12345", 2);
        tapRow(review, 0);
        assertEquals(7201, reviewedLesson(AppRun.nextStarted(review, 10000)));
        tapRow(review, 1);
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_tv) != null, 10000);
        assertEquals(review.getString(R.string.tuji_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_top_tv)).getText().toString());
    }

    @Test
    public void payQrCodeIsSavedToTheAlbum() {
        SynthesizeReviewActivity review = open("chenchen", "cc123456", 1);
        tapRow(review, 0);
        Dialog qr = ShadowDialog.getLatestDialog();
        ImageView pic = qr.findViewById(R.id.dialog_qrcode_iv);
        AppRun.until(() -> pic.getDrawable() != null, 10000);
        shadowOf(review.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.dialog_save_bt).performClick();
        assertEquals(review.getString(R.string.join_class_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(CommonUtil.SD_ROOT_PATH + "/DCIM/全能王套装二维码.jpg").length() > 0);
    }
}
