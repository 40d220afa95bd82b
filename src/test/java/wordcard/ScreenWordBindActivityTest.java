package wordcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.WebPage;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenWordBindActivityTest {
    private static final String WORD_STRIKE = "http://dc.example/dc100p/gotoWordStrikeShow.action";
    private BackendServer s;
    private MyWebActivity web;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * The word-card page, which lisi opens from the home's entry and which the settings go back to
     * after an unbind, gone on to the device's learning record; its page script calls the JS bridge.
     */
    private MyWebActivity page(String script, String arg) throws Exception {
        web = LoggedIn.entry("lisi", "abc12345", R.id.btn_home_word_card);
        WebView view = web.findViewById(R.id.myWebView);
        assertEquals("gotoWordStrikeShow.action", web.getIntent().getStringExtra("intent_content"));
        Object js = shadowOf(view).getJavascriptInterface("AndroidWebView");
        Method m = arg == null ? js.getClass().getMethod(script) : js.getClass().getMethod(script, String.class);
        m.setAccessible(true);
        m.invoke(js, arg == null ? new Object[0] : new Object[] {arg});
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://dc.example/dc100p/gotoLearningRecord.action", null);
        return web;
    }

    /** bindMachine() from the page, then the bind button and a scan that reads the text. */
    private void scan(String text) throws Exception {
        page("bindMachine", null);
        Activity bind = AppRun.launch(shadowOf(web).getNextStartedActivity()).get();
        bind.findViewById(R.id.start_bind_bt).performClick();
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", text));
    }

    /** The page names the device; its device icon opens the settings, whose unbind is confirmed. */
    private Activity unbind(String device) throws Exception {
        page("getDeviceNumber", device);
        web.findViewById(R.id.contactCustomer_imgView).performClick();
        Activity settings = AppRun.launch(shadowOf(web).getNextStartedActivity()).get();
        settings.findViewById(R.id.unbind_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_read_confirm).performClick();
        return settings;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tip = d == null ? null : d.findViewById(R.id.tv_read_tip);
        return tip == null ? "" : tip.getText().toString();
    }

    private static String bigToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void scannedDeviceIsBoundThenUnboundInItsSettings() throws Exception {
        scan("XHDC-0001");
        AppRun.until(() -> "绑定成功".equals(dialogText()), 10000);
        assertEquals("10002", s.store.first("wordcardBindings", "deviceNumber", "XHDC-0001").get("userId").getAsString());
        Activity settings = unbind("XHDC-0001");
        AppRun.until(settings::isFinishing, 10000);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        WebView page = web.findViewById(R.id.myWebView);
        AppRun.until(() -> WORD_STRIKE.equals(shadowOf(page).getLastLoadedUrl()), 5000);
        assertNull(s.store.first("wordcardBindings", "deviceNumber", "XHDC-0001"));
    }

    @Test
    public void boundDevicesRowLeadsToItsRecordWhoseSettingsUnbindIt() {
        web = LoggedIn.entry("zhangsan", "123456", R.id.btn_home_word_card);
        WebPage record = WebPage.load(web).click("row0");
        assertEquals("http://dc.example/njxwsx/gotoLearningRecord.action?deviceNumber=XHDC-0003", record.url);
        assertTrue(record.html, record.html.contains("<p id=\"row0\">三年级上册 Unit 1 学习新词：100</p>"));
        web.findViewById(R.id.contactCustomer_imgView).performClick();
        Activity settings = AppRun.launch(shadowOf(web).getNextStartedActivity()).get();
        settings.findViewById(R.id.unbind_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_read_confirm).performClick();
        AppRun.until(settings::isFinishing, 10000);
        assertNull(s.store.first("wordcardBindings", "deviceNumber", "XHDC-0003"));
    }

    @Test
    public void packageDeviceIsBoundOnlyOnceConfirmed() throws Exception {
        scan("XHDC-0002");
        AppRun.until(() -> dialogText().contains("智学套餐"), 10000);
        assertNull(s.store.first("wordcardBindings", "deviceNumber", "XHDC-0002"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_read_cancel).performClick();
        AppRun.until(() -> "绑定成功".equals(dialogText()), 10000);
        assertNotNull(s.store.first("wordcardBindings", "deviceNumber", "XHDC-0002"));
    }

    @Test
    public void anotherAccountsDeviceIsNeitherBoundNorUnbound() throws Exception {
        scan("XHDC-0003");
        AppRun.until(() -> "该设备已被其他账号绑定".equals(dialogText()), 10000);
        Activity settings = unbind("XHDC-0003");
        AppRun.until(() -> ShadowToast.getLatestToast() != null && "该设备未绑定到当前账号".equals(bigToast()), 10000);
        assertFalse(settings.isFinishing());
        assertEquals("10001", s.store.first("wordcardBindings", "deviceNumber", "XHDC-0003").get("userId").getAsString());
    }
}
