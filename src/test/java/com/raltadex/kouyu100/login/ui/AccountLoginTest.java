package com.raltadex.kouyu100.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.wordhd.R;
import com.kouyu100.etesttool.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.AccountActions;
import backendstub.BackendServer;
import backendstub.LoginActions;
import google.zxing.sacn.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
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

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** LoginActivityCihui's kouyu100 account button, then the screen it opens. */
    private static LoginActivity openKouyu100Login() {
        LoginActivityCihui cihui = Robolectric.buildActivity(LoginActivityCihui.class).setup().get();
        cihui.findViewById(R.id.kouyu100dl).performClick();
        return (LoginActivity) AppRun.launch(shadowOf(cihui).getNextStartedActivity()).get();
    }

    private static void assertHome(Intent next) {
        assertEquals(HomeActivityCihui.class.getName(), next.getComponent().getClassName());
        assertEquals("4login", next.getStringExtra("longin"));
    }

    @Test
    public void kouyu100AccountLogsInAsTheBoundAccount() {
        LoginActivity login = openKouyu100Login();
        type(login, R.id.et_username, "zhaolei");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertHome(AppRun.nextStarted(login, 10000));
        assertEquals("lisi", AccentZSharedPreferences.getLoginName(ctx));
        assertEquals("10002", AccentZSharedPreferences.getStuId(ctx));
        assertEquals("abc12345", AccentZSharedPreferences.getUserPwd(ctx));
    }

    @Test
    public void yiJiaAccountLogsInWithTheCaptchaAsTheBoundAccount() {
        LoginActivity login = openKouyu100Login();
        login.findViewById(R.id.tv_login_yj).performClick();
        LoginActivityYiJia yj = (LoginActivityYiJia) AppRun.launch(shadowOf(login).getNextStartedActivity()).get();
        ImageView picture = yj.findViewById(R.id.security_img);
        AppRun.until(() -> picture.getDrawable() != null, 10000);
        type(yj, R.id.et_username, "yjchen");
        type(yj, R.id.et_password, "yj123456");
        type(yj, R.id.et_security, "0000");
        yj.findViewById(R.id.btn_login).performClick();
        Object first = picture.getDrawable();
        AppRun.until(() -> picture.getDrawable() != first, 10000);
        assertEquals(null, shadowOf(yj).getNextStartedActivity());
        type(yj, R.id.et_security, AccountActions.captchaCode(s));
        yj.findViewById(R.id.btn_login).performClick();
        assertHome(AppRun.nextStarted(yj, 10000));
        assertEquals("chenchen", AccentZSharedPreferences.getUserName(ctx));
        assertEquals("10009", AccentZSharedPreferences.getStuId(ctx));
    }

    @Test
    public void scannedLoginUrlLogsIn() {
        LoginActivity login = openKouyu100Login();
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login.findViewById(R.id.scanCodeLogin_tView).performClick();
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.aggree_ment_ck)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.scanCodeLogin_tView).performClick();
        Intent scan = shadowOf(login).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", LoginActions.issueQrUrl(s, "zhangsan")));
        Intent next = AppRun.nextStarted(login, 10000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", AccentZSharedPreferences.getStuId(ctx));
        assertEquals("njxwsx", AccentZSharedPreferences.getDomain(ctx));
    }

    /** Waits until the list has rows, then taps the row whose text holds the label. */
    private static void pick(ListView list, String label) {
        AppRun.until(() -> list.getAdapter().getCount() > 0, 10000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(label)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The binding screen as an app account not yet bound opens it. */
    private LoginActivity openBindScreen(String stuId) {
        AccentZSharedPreferences.setStuId(ctx, stuId);
        LoginActivity bind = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("fromsetting", "from_cihui100_bd")).setup().get();
        TextView button = bind.findViewById(R.id.btn_login);
        AppRun.until(() -> "绑定".contentEquals(button.getText()), 10000);
        return bind;
    }

    @Test
    public void bindingScreenLinksTheAppAccountToAKouyu100Account() {
        LoginActivity bind = openBindScreen("10003");
        bind.findViewById(R.id.tv_spinner_schools).performClick();
        Intent toArea = shadowOf(bind).getNextStartedActivity();
        Activity area = AppRun.launch(toArea).get();
        pick(area.findViewById(R.id.area_listView), "北京市");
        pick(area.findViewById(R.id.area_listView), "北京市");
        pick(area.findViewById(R.id.area_listView), "海淀区");
        pick(area.findViewById(R.id.school_list_lView), "");
        shadowOf(bind).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        type(bind, R.id.et_username, "zhaolei");
        type(bind, R.id.et_password, "123456");
        bind.findViewById(R.id.btn_login).performClick();
        AppRun.until(bind::isFinishing, 10000);
        assertEquals("10003", s.store.first("bindings", "userId", "10005").get("dcUserId").getAsString());
    }

    @Test
    public void bindingScreenLinksAYiJiaAccountWithTheCaptcha() {
        LoginActivity bind = openBindScreen("10003");
        bind.findViewById(R.id.tv_login_yj).performClick();
        Intent toYj = shadowOf(bind).getNextStartedActivity();
        LoginActivityYiJia yj = (LoginActivityYiJia) AppRun.launch(toYj).get();
        ImageView picture = yj.findViewById(R.id.security_img);
        AppRun.until(() -> picture.getDrawable() != null, 10000);
        type(yj, R.id.et_username, "yjchen");
        type(yj, R.id.et_password, "yj123456");
        type(yj, R.id.et_security, AccountActions.captchaCode(s));
        yj.findViewById(R.id.btn_login).performClick();
        AppRun.until(yj::isFinishing, 10000);
        shadowOf(bind).receiveResult(toYj, shadowOf(yj).getResultCode(), null);
        assertTrue(bind.isFinishing());
        assertEquals("10003", s.store.first("bindings", "userId", "30001").get("dcUserId").getAsString());
    }
}
