package com.raltadex.accentz2.homedetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.BlackBoardActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeWorkDetailActivityTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** The home's homework entry as zhangsan, its sync-homework row, then the detail screen it opens, loaded. */
    private static HomeWorkDetailActivity openFromBlackboard() {
        BlackBoardActivity board = LoggedIn.entry("zhangsan", "123456", R.id.btn_home_blackboard);
        ListView rows = board.findViewById(android.R.id.list);
        AppRun.until(() -> rows.getAdapter().getCount() > 0, 10000);
        rows.performItemClick(null, 0, 0);
        HomeWorkDetailActivity detail = (HomeWorkDetailActivity) AppRun.launch(shadowOf(board).getNextStartedActivity()).get();
        RecyclerView list = detail.findViewById(R.id.syncdetail_rv);
        AppRun.until(() -> list.getChildCount() > 0, 10000);
        return detail;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void syncRowOpensDetailWhoseItemsRouteToTheirExercises() {
        HomeWorkDetailActivity detail = openFromBlackboard();
        assertEquals("本次作业共11项内容，预计30分钟完成，已完成1项：", text(detail.getWindow().getDecorView(), R.id.eta_tv));
        RecyclerView list = detail.findViewById(R.id.syncdetail_rv);
        assertEquals("英语三年级下册\nUnit 3 Lesson 1", text(list.getChildAt(0), R.id.lesson_tv));
        assertEquals("需跟读3遍，已跟读1遍", text(list.getChildAt(1), R.id.homeWorkInfo_tv));
        assertEquals("已完成", text(list.getChildAt(2), R.id.homeWorkState_tv));
        String[] opens = {null, "accentz2.WorkDownLoadActivity", "accentz2.MyHomeWorkDownloadActivity", "im.MyWebActivity",
                "accentz2.WorkDownLoadActivity", null, "picturebook.ui.PicBookInfoActivity", "ycode.ui.VideoPlayerActivity", null,
                "im.MyWebActivity"};
        Intent[] started = new Intent[opens.length];
        for (int i = 0; i < opens.length; i++) {
            if (opens[i] != null) {
                list.getChildAt(i).performClick();
                started[i] = AppRun.nextStarted(detail, 10000);
                assertEquals("com.raltadex." + opens[i], started[i].getComponent().getClassName());
            }
        }
        assertEquals("Unit 3 Lesson 1", AccentZApplication.getInstance().getOneHomework().lessonName);
        assertTrue(started[3].getStringExtra("intent_content")
                .startsWith("gotoWordPracticeModeH5.action?selectMode=0&playNum=3&lessonId=49201&bookId=3974&mac="));
        assertEquals("91_9101", started[7].getStringExtra("bookId_id"));
        assertTrue(started[9].getStringExtra("intent_content").startsWith("Chat.action?workFrom=null&from=h5&ver=v2&hwId=5001&code="));
        ((RecyclerView) detail.findViewById(R.id.customdetail_rv)).getChildAt(2).performClick();
        assertEquals("gotoWriteRoomH5.action?homeworkId=700103",
                shadowOf(detail).getNextStartedActivity().getStringExtra("intent_content"));
        // The speaking test is not done yet and this student has no membership: the pay prompt instead.
        MyDialogUtils.payDialog = null;
        list.getChildAt(8).performClick();
        AppRun.until(() -> MyDialogUtils.payDialog != null && MyDialogUtils.payDialog.isShowing(), 10000);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void uploadedPhotosMarkTheTeacherItemDone() throws Exception {
        HomeWorkDetailActivity detail = openFromBlackboard();
        RecyclerView custom = detail.findViewById(R.id.customdetail_rv);
        custom.getChildAt(0).performClick();
        Intent album = shadowOf(detail).getNextStartedActivity();
        File photo = new File(ctx.getFilesDir(), "toy.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, '%', 'x'});
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getPath());
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("intent_checked_img_list", picked));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> custom.getChildCount() > 0 && "已完成".equals(text(custom.getChildAt(0), R.id.homeWorkState_tv)), 10000);
        assertEquals("本次作业共11项内容，预计30分钟完成，已完成2项：", text(detail.getWindow().getDecorView(), R.id.eta_tv));
        String kept = s.store.first("homeworkUploads", "workId", "700101").get("path").getAsString();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), s.store.files.get(kept));
    }

    @Test
    public void failedLoadShowsTheAlertAndReloadRecovers() throws Exception {
        HomeWorkDetailActivity detail = openFromBlackboard();
        View reload = detail.findViewById(R.id.reloadButton);
        assertTrue(reload.isShown());
        s.stop();
        reload.performClick();
        View alert = detail.findViewById(R.id.alertView);
        AppRun.until(() -> alert.getVisibility() == View.VISIBLE, 10000);
        assertEquals("网络异常，请检查网络！", text(alert, R.id.tv_alertTitle));
        s = BackendServer.startAsProxy();
        reload.performClick();
        AppRun.until(() -> alert.getVisibility() == View.GONE, 10000);
        // A task of another class is not this student's.
        AccentZSharedPreferences.setStuId(ctx, "10004");
        AccentZSharedPreferences.setDomain(ctx, "szgssx");
        Activity other = Robolectric.buildActivity(HomeWorkDetailActivity.class, new Intent().putExtra("taskId", "5001")).setup().get();
        AppRun.until(() -> other.findViewById(R.id.alertView).getVisibility() == View.VISIBLE, 10000);
        assertEquals("数据异常，请稍后重试！", text(other.findViewById(R.id.alertView), R.id.tv_alertTitle));
    }

    @Test
    public void donePhotoItemOpensTheTeachersCommentOnItsPhotos() {
        synchronized (s.store) {
            // Stands in for photos uploaded and sent before (uploadedPhotosMarkTheTeacherItemDone).
            s.store.array("homeworkUploads").add(BackendServer.obj("userId", 10001, "workId", "700101",
                    "path", "/uploads/10001/700101/1_toy.jpg", "size", 4));
            s.store.array("homeworkDone").add(BackendServer.obj("userId", 10001, "id", "700101"));
        }
        HomeWorkDetailActivity detail = openFromBlackboard();
        ((RecyclerView) detail.findViewById(R.id.customdetail_rv)).getChildAt(0).performClick();
        ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) AppRun
                .launch(shadowOf(detail).getNextStartedActivity()).get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        AppRun.until(() -> "图片1：http://media.speakapp.example/uploads/10001/700101/1_toy.jpg"
                .equals(((TextView) lines.getChildAt(lines.getChildCount() - 1)).getText().toString()), 10000);
        assertEquals("李老师：照片拍得很清楚，介绍也很完整！", ((TextView) lines.getChildAt(lines.getChildCount() - 2)).getText().toString());
    }
}
