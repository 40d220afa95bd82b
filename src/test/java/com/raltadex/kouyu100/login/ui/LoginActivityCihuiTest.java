package com.raltadex.kouyu100.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.BindPhoneActivity;
import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.SubmitForgetPassActivity;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.ekt.EKTKouyuRegisterActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendServer;
import backendstub.LoginActions;
import google.zxing.sacn.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityCihuiTest {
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

    private static LoginActivityCihui open() {
        return Robolectric.buildActivity(LoginActivityCihui.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Types name and password, taps login and returns what the screen starts next. */
    private static Intent login(LoginActivityCihui a, String name, String pwd) {
        type(a, R.id.et_username, name);
        type(a, R.id.et_password, pwd);
        click(a, R.id.btn_login);
        return AppRun.nextStarted(a, 10000);
    }

    /** Waits until the screen's request is answered (the app's progress dialog closes). */
    private static void idle() {
        AppRun.until(() -> ShowDialogUtil.pd == null, 10000);
    }

    private static void assertHome(Intent next) {
        assertEquals(HomeActivityCihui.class.getName(), next.getComponent().getClassName());
        assertEquals("4login", next.getStringExtra("longin"));
    }

    /** Waits until the list has rows, then taps the row whose text holds the label. */
    static void pick(ListView list, String label) {
        AppRun.until(() -> list.getAdapter().getCount() > 0, 10000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(label)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void pickAreaThenSchoolShowsIt() {
        LoginActivityCihui login = open();
        click(login, R.id.tv_change_schools);
        Intent toArea = shadowOf(login).getNextStartedActivity();
        Activity area = AppRun.launch(toArea).get();
        ListView areas = area.findViewById(R.id.area_listView);
        pick(areas, "江苏省");
        pick(areas, "南京市");
        pick(areas, "玄武区");
        ListView schools = area.findViewById(R.id.school_list_lView);
        AppRun.until(() -> schools.getAdapter().getCount() > 0, 10000);
        schools.performItemClick(null, 0, 0);
        assertTrue(area.isFinishing());
        shadowOf(login).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        School school = (School) shadowOf(area).getResultIntent().getSerializableExtra("school");
        assertEquals("njxwsx", school.getId());
        assertEquals("玄武实验小学", ((TextView) login.findViewById(R.id.tv_already_schools)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_already_select).getVisibility());
    }

    @Test
    public void rightPasswordOpensHomeAndSavesUser() {
        assertHome(login(open(), "zhangsan", "123456"));
        assertEquals("zhangsan", AccentZSharedPreferences.getUserName(ctx));
        assertEquals("张三", AccentZSharedPreferences.getStuName(ctx));
        assertEquals("10001", AccentZSharedPreferences.getStuId(ctx));
        assertEquals("njxwsx", AccentZSharedPreferences.getDomain(ctx));
        assertEquals("玄武实验小学", AccentZSharedPreferences.getSchoolName(ctx));
        assertTrue(AccentZSharedPreferences.getToken(ctx).length() > 0);
    }

    @Test
    public void wrongPasswordShowsErrorAndOffersRecoveryAfterThree() {
        LoginActivityCihui login = open();
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "bad");
        for (int i = 1; i <= 3; i++) {
            click(login, R.id.btn_login);
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("用户名或密码错误，请重试", ((TextView) d.findViewById(R.id.tv_read_tip)).getText().toString());
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, d.findViewById(R.id.tv_read_confirm).getVisibility());
            if (i < 3) {
                d.findViewById(R.id.tv_read_cancel).performClick();
            }
        }
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void sameNamePickerLogsInThePickedUser() {
        LoginActivityCihui login = open();
        type(login, R.id.et_username, "王芳");
        type(login, R.id.et_password, "222222");
        click(login, R.id.btn_login);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.lv_login_samename);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        d.findViewById(R.id.btn_login_samename_sure).performClick();
        assertHome(AppRun.nextStarted(login, 10000));
        assertEquals("wangfang2", AccentZSharedPreferences.getUserName(ctx));
        assertEquals("szgssx", AccentZSharedPreferences.getDomain(ctx));
    }

    @Test
    public void forgottenPasswordIsResetThroughParentPhone() {
        LoginActivityCihui login = open();
        type(login, R.id.et_username, "zhangsan");
        assertEquals("忘记密码？", ((TextView) login.findViewById(R.id.tv_forgetPass)).getText().toString());
        click(login, R.id.tv_forgetPass);
        Intent toBind = AppRun.nextStarted(login, 10000);
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        Activity bind = AppRun.launch(toBind).get();
        click(bind, R.id.btn_code);
        idle();
        type(bind, R.id.et_verificationCode, s.smsCode("13900000001"));
        click(bind, R.id.btn_next);
        Intent toSubmit = shadowOf(bind).getNextStartedActivity();
        assertEquals(SubmitForgetPassActivity.class.getName(), toSubmit.getComponent().getClassName());
        Activity submit = AppRun.launch(toSubmit).get();
        type(submit, R.id.et_pass, "newpass1");
        type(submit, R.id.et_subPass, "newpass1");
        click(submit, R.id.btn_submit);
        Intent back = AppRun.nextStarted(submit, 10000);
        assertEquals(LoginActivityCihui.class.getName(), back.getComponent().getClassName());
        LoginActivityCihui again = (LoginActivityCihui) AppRun.launch(back).get();
        assertHome(login(again, "zhangsan", "newpass1"));
    }

    @Test
    public void quickRegisterFillsLoginAndTheNewAccountLogsIn() {
        LoginActivityCihui login = open();
        click(login, R.id.quickRegister);
        Intent toReg = shadowOf(login).getNextStartedActivity();
        assertEquals(EKTKouyuRegisterActivity.class.getName(), toReg.getComponent().getClassName());
        Activity reg = AppRun.launch(toReg).get();
        type(reg, R.id.et_phoneNumber, "13800001234");
        click(reg, R.id.btn_code);
        idle();
        type(reg, R.id.et_verificationCode, s.smsCode("13800001234"));
        type(reg, R.id.et_quickRegister, "xiaoming");
        type(reg, R.id.et_setPWD, "pass1234");
        type(reg, R.id.confirmPassword_editPassword, "pass1234");
        click(reg, R.id.register_btn);
        AppRun.until(reg::isFinishing, 10000);
        shadowOf(login).receiveResult(toReg, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("xiaoming", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals("pass1234", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        click(login, R.id.btn_login);
        assertHome(AppRun.nextStarted(login, 10000));
        assertEquals("xiaoming", AccentZSharedPreferences.getUserName(ctx));
    }

    @Test
    public void scannedQrCodeLogsIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivityCihui login = open();
        click(login, R.id.scanCodeLogin_tView);
        Intent toScan = shadowOf(login).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toScan.getComponent().getClassName());
        shadowOf(login).receiveResult(toScan, Activity.RESULT_OK,
                new Intent().putExtra("result", LoginActions.issueQrCode(s, "zhaolei")));
        assertHome(AppRun.nextStarted(login, 10000));
        assertEquals("zhaolei", AccentZSharedPreferences.getUserName(ctx));
        assertEquals("bjhdsx", AccentZSharedPreferences.getDomain(ctx));
    }

    @Test
    public void savedAccountLogsInByItselfNextTime() {
        assertHome(login(open(), "zhangsan", "123456"));
        AppRun.freshProcess();
        assertHome(AppRun.nextStarted(open(), 10000));
    }

    @Test
    public void parentPhonePickerLogsInThePickedChild() {
        LoginActivityCihui login = open();
        type(login, R.id.et_username, "13900000005");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("选择您要登录的学生", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        ListView list = d.findViewById(R.id.lv_login_samename);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("zhaomin", ((TextView) row.findViewById(R.id.tv_samename_username)).getText().toString());
        row.performClick();
        d.findViewById(R.id.btn_login_samename_sure).performClick();
        assertHome(AppRun.nextStarted(login, 10000));
        assertEquals("zhaomin", AccentZSharedPreferences.getUserName(ctx));
        assertEquals("bjhdsx", AccentZSharedPreferences.getDomain(ctx));
    }

    @Test
    public void frozenAccountShowsTheServersMessage() {
        LoginActivityCihui login = open();
        type(login, R.id.et_username, "sunjie");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("该账号已被冻结，请联系老师解冻", ((TextView) d.findViewById(R.id.tv_read_tip)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.tv_read_confirm).getVisibility());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void enterWithoutAccountOpensHomeWithoutAutoLogin() {
        LoginActivityCihui login = open();
        click(login, R.id.nmdl);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("nmdl", next.getStringExtra("longin"));
        assertTrue(AppRun.launch(next).get() instanceof HomeActivityCihui);
        assertTrue(login.isFinishing());
        assertEquals(false, AccentZSharedPreferences.getAutoLogin(ctx));
    }

    @Test
    public void addAccountModeSavesASecondAccountOfAnotherSchool() {
        assertHome(login(open(), "zhangsan", "123456"));
        LoginActivityCihui add = (LoginActivityCihui) AppRun.launch(new Intent(ctx, LoginActivityCihui.class)
                .putExtra("add_acount", true)).get();
        assertEquals("添加", ((TextView) add.findViewById(R.id.btn_login)).getText().toString());
        click(add, R.id.tv_spinner_schools);
        Intent toArea = shadowOf(add).getNextStartedActivity();
        Activity area = AppRun.launch(toArea).get();
        ListView areas = area.findViewById(R.id.area_listView);
        pick(areas, "北京市");
        pick(areas, "北京市");
        pick(areas, "海淀区");
        ListView schools = area.findViewById(R.id.school_list_lView);
        AppRun.until(() -> schools.getAdapter().getCount() > 0, 10000);
        schools.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        type(add, R.id.et_username, "zhaolei");
        type(add, R.id.et_password, "123456");
        click(add, R.id.btn_login);
        AppRun.until(add::isFinishing, 10000);
        assertEquals(null, shadowOf(add).getNextStartedActivity());
        assertEquals("zhangsan", AccentZSharedPreferences.getUserName(ctx));
        assertEquals("njxwsx", AccentZSharedPreferences.getDomain(ctx));
        String saved = AccentZSharedPreferences.getChangeLoginInfo(ctx);
        assertTrue(saved, saved.contains("\"zhaolei\"") && saved.contains("\"bjhdsx\""));
    }
}
