package com.raltadex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.camare.ui.TakePhoteActivity;
import com.raltadex.AppRun;
import com.raltadex.accentz2.LessonsActivity;
import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.practice.Dictation;
import com.raltadex.accentz2.practice.PermissionCheckActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.ekt.EKTPayActivity;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import wordcard.PlayConfigNetWorkActivity;
import wordcard.ScreenWordBindActivity;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyWebActivityTest {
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

    static MyWebActivity open(String content) {
        return Robolectric.buildActivity(MyWebActivity.class, new Intent().putExtra("intent_content", content)).setup().get();
    }

    @Test
    public void pageOfALostSessionGetsANewTokenAndReloads() throws Exception {
        WebPage.logIn("zhangsan", "123456");
        String old = AccentZSharedPreferences.getToken(ctx);
        s.stop();
        s = BackendServer.startAsProxy();
        MyWebActivity web = open("intent_content_myInfo");
        WebPage.load(web);
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_btn).performClick();
        AppRun.until(() -> ShowDialogUtil.pd == null, 10000);
        assertNotEquals(old, AccentZSharedPreferences.getToken(ctx));
        WebPage info = WebPage.load(web);
        assertTrue(info.html, info.html.contains("<p id=\"name\">张三</p>"));
        assertEquals("个人信息", ((TextView) web.findViewById(R.id.title_textView)).getText().toString());
    }

    @Test
    public void unpaidUserChangingClassGetsTheUpgradeScreen() {
        WebPage.logIn("zhangsan", "123456");
        MyWebActivity web = open("intent_content_myInfo");
        WebPage.load(web).click("changeClass");
        assertEquals(EKTPayActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPageOpensWithItsTitle() {
        WebPage.logIn("zhangsan", "123456");
        String[] pages = {"gotoWordStrikeShow.action", "单词机", "gotoLearningRecord4H5.action", "学习记录",
            "gotoCourseTaskPKStatus4H5.action", "单词PK", "gotoPkRankingH5.action?orderType=1&orderTime=0", "PK排行榜",
            "gotoWordPracticeModeH5.action?selectMode=0&playNum=3&lessonId=49201&bookId=3974&homeworkId=600103", "单词听力",
            "gotoWriteRoomH5.action?homeworkId=700103", "写作", "gotoUnitTesting.action?unitTestingId=701", "单元报告",
            "gotoMachineStep.action?stepId=611", "单词机任务", "siftWrongWords.action?lessonId=60101&roundsId=1", "错词",
            "gotoCourseReport.action?packageId=81&unitId=61", "检测报告", "getAllReportList.action", "测试报告",
            "intent_content_myMessage", "我的消息", "gotoWrongBook.action", "错词本", "gotoJoinClassH5.action", "加入班级",
            "gotoAddClassDc.action", "加入班级", "chatHelp.action", "使用说明", "gotoParentVipH5PageV2.action", "家长升级"};
        for (int i = 0; i < pages.length; i += 2) {
            MyWebActivity web = open(pages[i]);
            WebPage.load(web);
            assertEquals(pages[i], pages[i + 1], ((TextView) web.findViewById(R.id.title_textView)).getText().toString());
        }
        MyWebActivity portal = Robolectric.buildActivity(MyWebActivity.class, new Intent().putExtra("intent_url",
                "http://parent-portal.example/gotoBindAndLoginStudentInfoPage.action?domaind=njxwsx&userId=10001")).setup().get();
        WebPage.load(portal);
        assertEquals("家长升级", ((TextView) portal.findViewById(R.id.title_textView)).getText().toString());
        MyWebActivity card = open("gotoWordStrikeShow.action");
        WebPage page = WebPage.load(card);
        page.click("bind");
        assertEquals(ScreenWordBindActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        page.click("soundNet");
        assertEquals(PlayConfigNetWorkActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneticsPageOpensThePhonicsBooksLessons() {
        WebPage.logIn("zhangsan", "123456");
        MyWebActivity web = open("gotoPolygramH5.action?kind=1");
        WebPage.load(web).click("row0");
        Intent lessons = shadowOf(web).getNextStartedActivity();
        assertEquals(LessonsActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(3973, ((Book) lessons.getSerializableExtra("book")).id);
        assertEquals("Phonics 1 26个字母的拼读规则", lessons.getStringExtra("bookName"));
    }

    @Test
    public void courseTaskOfThePageOpensItsDictationBehindTheLessonGate() {
        WebPage.logIn("zhangsan", "123456");
        MyWebActivity web = open("gotoUnitTaskList.action?taskStepId=601&homeworkId=0");
        WebPage tasks = WebPage.load(web);
        assertEquals("学习标准", ((TextView) web.findViewById(R.id.more_textView)).getText().toString());
        tasks.click("task5102");
        Intent gate = shadowOf(web).getNextStartedActivity();
        assertEquals(PermissionCheckActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(Dictation.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        CouserTaskMode task = (CouserTaskMode) gate.getSerializableExtra("CouserTaskModeList");
        assertEquals("5102", task.taskId);
        assertEquals(1, task.selectedwordLearningMode);
        assertEquals(task, AccentZApplication.getInstance().getTaskMode());
    }

    @Test
    public void speechInputAsksForTheMicrophoneThenAnswersThePage() {
        WebPage.logIn("zhangsan", "123456");
        MyWebActivity web = open("Chat.action?from=h5");
        WebPage chat = WebPage.load(web);
        chat.click("talk");
        chat.click("done");
        assertEquals("javascript:recordBack('4#')", shadowOf(web.myWebView).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_read_confirm).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.click("talk");
        // The speech engine's cloud cannot be reached from here: the page hears that recognition failed.
        assertEquals("javascript:recordBack('2#')", shadowOf(web.myWebView).getLastLoadedUrl());
    }

    @Test
    public void shareToQQSendsThePagesShareModelAndReportsQQsAnswer() {
        WebPage.logIn("liuyang", "123456");
        MyWebActivity web = open("gotoRewardPageH5.action");
        WebPage reward = WebPage.load(web);
        web.findViewById(R.id.ib_h5_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(web.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_share_qq).performClick();
        assertEquals("javascript:getShareModel('1')", shadowOf(web.myWebView).getLastLoadedUrl());
        reward.answerApp();
        Intent qq = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("刘洋的奖励", qq.getStringExtra("title"));
        assertEquals("http://dc.example/njxwsx/gotoRewardPageH5.action?visitId=10010", qq.getStringExtra("targetUrl"));
        shadowOf(web).receiveResult(qq, Activity.RESULT_OK, new Intent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipPageShowsTheQrCodeDialogWhoseCodeCanBeSaved() {
        WebPage.logIn("zhangsan", "123456");
        MyWebActivity web = open("gotoVipDetailH5.action");
        WebPage.load(web).click("open");
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        ImageView code = qr.findViewById(R.id.dialog_qrcode_iv);
        AppRun.until(() -> code.getDrawable() instanceof BitmapDrawable, 10000);
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.dialog_save_bt).performClick();
        assertEquals(web.getString(R.string.join_class_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(CommonUtil.SD_ROOT_PATH + "/DCIM/全能王套装二维码.jpg").length() > 0);
        qr.findViewById(R.id.dialog_close_iv).performClick();
        assertFalse(qr.isShowing());
    }

    @Test
    public void photoTextOfTwoLinesReachesTheWritingPageAsOneScriptString() {
        WebPage.logIn("zhangsan", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyWebActivity web = open("gotoWriteRoomH5.action?homeworkId=700103");
        WebPage.load(web).click("photo");
        Intent photo = shadowOf(web).getNextStartedActivity();
        assertEquals(TakePhoteActivity.class.getName(), photo.getComponent().getClassName());
        shadowOf(web).receiveResult(photo, 10, new Intent().putExtra("picContent", "It's a pen.\nC:\\pens"));
        assertEquals("javascript:getShaveContent('It\\'s a pen.\\nC:\\\\pens')", shadowOf(web.myWebView).getLastLoadedUrl());
    }
}
