package com.raltadex.im;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.wordhd.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper standing in for the page engine the host's WebView lacks: it fetches the page the
 * web host is on through the backend replacement with the cookies the app set, gives the page's
 * title and load events to the app's clients, and runs the page's calls of the JS bridge
 * (AndroidWebView.name('text' or number, ...)): those of a clicked element, or those in the page
 * function the app calls with loadUrl("javascript:name(...)"); a click that sets location.href
 * loads that page, as the WebView follows it.
 */
public final class WebPage {
    private static final Pattern BRIDGE_CALL = Pattern.compile("AndroidWebView\\.(\\w+)\\(([^)]*)\\)");
    private static final Pattern HREF = Pattern.compile("location\\.href='([^']*)'");
    private static final Pattern ARG = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'|(-?\\d+)");

    public final String url;
    public final String html;
    private final WebView view;

    private WebPage(WebView view, String url, String html) {
        this.view = view;
        this.url = url;
        this.html = html;
    }

    /** Logs in on the login screen, as the user does before opening any page. */
    public static void logIn(String name, String password) {
        LoginActivityCihui login = Robolectric.buildActivity(LoginActivityCihui.class).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText(name);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppRun.nextStarted(login, 10000);
    }

    /** Loads the page the web host's WebView was last sent to (not counting javascript: calls). */
    public static WebPage load(MyWebActivity host) {
        return load(host.myWebView, host.urlString);
    }

    private static WebPage load(WebView v, String url) {
        try {
            URLConnection c = new URL(url).openConnection();
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                c.setRequestProperty("Cookie", cookies);
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String html = out.toString(StandardCharsets.UTF_8);
            ShadowWebView sv = shadowOf(v);
            sv.pushEntryToHistory(url);
            sv.getWebViewClient().onPageStarted(v, url, null);
            sv.getWebViewClient().onPageFinished(v, url);
            ((WebChromeClient) sv.getWebChromeClient()).onReceivedTitle(v, find(html, "<title>(.*?)</title>"));
            shadowOf(Looper.getMainLooper()).idle();
            return new WebPage(v, url, html);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the page element with this id; returns the page it goes on to, or this one. */
    public WebPage click(String id) {
        String js = find(html, "id=\"" + id + "\"[^>]*onclick=\"([^\"]*)\"");
        run(js);
        Matcher m = HREF.matcher(js);
        return m.find() ? load(view, url.substring(0, url.lastIndexOf('/') + 1) + m.group(1)) : this;
    }

    /** Runs the page function the app last called with loadUrl("javascript:..."). */
    public void answerApp() {
        String call = shadowOf(view).getLastLoadedUrl();
        String name = find(call, "javascript:(\\w+)\\(");
        run(find(html, "function " + name + "\\([^)]*\\)\\{(.*?)\\}</script>"));
    }

    private void run(String js) {
        Object bridge = shadowOf(view).getJavascriptInterface("AndroidWebView");
        Matcher m = BRIDGE_CALL.matcher(js.replace("&quot;", "\""));
        while (m.find()) {
            List<String> args = new ArrayList<String>();
            Matcher a = ARG.matcher(m.group(2));
            while (a.find()) {
                args.add(a.group(1) != null ? a.group(1).replace("\\'", "'") : a.group(2));
            }
            invoke(bridge, m.group(1), args);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void invoke(Object bridge, String name, List<String> args) {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> t = method.getParameterTypes()[i];
                    values[i] = t == int.class ? Integer.valueOf(args.get(i)) : t == long.class ? Long.valueOf(args.get(i)) : args.get(i);
                }
                try {
                    method.setAccessible(true);
                    method.invoke(bridge, values);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("the bridge has no " + name + "/" + args.size());
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        if (!m.find()) {
            throw new AssertionError("no " + regex + " in " + text);
        }
        return m.group(1);
    }
}
