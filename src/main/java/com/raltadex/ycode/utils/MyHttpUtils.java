package com.raltadex.ycode.utils;

import android.app.Activity;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.ycode.bean.MyRequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Request URLs for webcall GETs (base URL + "msg=" + envelope, see CommonUtil.createSendInfo)
 * and the xUtils GETs that send them. The domain argument is not sent separately: every action
 * that takes one already carries it among its parameters.
 */
public class MyHttpUtils {

    public static String getBase64StringByParams(MyRequestParams p) {
        Context ctx = p.getContext();
        String clientVersion = p.getClientVersion() == null
                ? String.valueOf(AccentZSharedPreferences.getVersioncode(ctx)) : p.getClientVersion();
        String mac = p.getSalt2() == null ? AccentZSharedPreferences.getMacAddress(ctx) : p.getSalt2();
        List<String> f = new ArrayList<String>(Arrays.asList(p.getCode(), clientVersion, p.getVersion(), mac,
                "23h2", "2fd1", p.getInterfaceName()));
        f.addAll(p.getBody());
        return CommonUtil.createSendInfo(ctx, f.toArray(new String[f.size()]));
    }

    private static String defaultUrl(Context ctx) {
        String schoolUrl = AccentZSharedPreferences.getSchoolUrl(ctx);
        return schoolUrl == null ? UrlConstants.WEBURL : schoolUrl + UrlConstants.WEBURL4;
    }

    private static String buildUrl(Context ctx, String url, String action, List<String> body, String version) {
        MyRequestParams p = new MyRequestParams(ctx, action, body);
        p.setVersion(version);
        return url + (url.endsWith("?") ? "" : "?") + "msg=" + getBase64StringByParams(p);
    }

    public static String getGetRequestURL(Context ctx, String action, List<String> body) {
        return buildUrl(ctx, defaultUrl(ctx), action, body, "102");
    }

    public static String getGetRequestURL103(Context ctx, String action, List<String> body) {
        return buildUrl(ctx, defaultUrl(ctx), action, body, "103");
    }

    public static String getGetRequestURL(Context ctx, String url, String action, List<String> body) {
        return buildUrl(ctx, url, action, body, "102");
    }

    public static String getGetRequestURL(Context ctx, String url, String action, List<String> body, String domain) {
        return buildUrl(ctx, url, action, body, "102");
    }

    public static void requestGetNetData(Context ctx, String action, List<String> body, RequestCallBack<String> callBack) {
        new HttpUtils().send(HttpRequest.HttpMethod.GET, getGetRequestURL(ctx, action, body), callBack);
    }

    public static void requestGetNetDataForShutle(Activity act, String url, String action, List<String> body,
                                                  RequestCallBack<String> callBack, String domain) {
        ShowDialogUtil.showProress(act, "加载中...");
        new HttpUtils().send(HttpRequest.HttpMethod.GET, getGetRequestURL(act, url, action, body, domain), callBack);
    }

    public static HttpUtils getXUtils(int retryCount) {
        HttpUtils utils = new HttpUtils();
        utils.configRequestRetryCount(retryCount);
        return utils;
    }
}
