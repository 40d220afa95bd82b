/*
 * Serves as the shared base for activities. onCreate builds a Gson and an HttpUtils client, then
 * calls subclass hooks in a fixed order. Requests go through requestNetData, which checks the URL
 * and tag, can show a cancelable progress dialog, and sets timeouts. It stores the returned
 * handler in requestHandler. When no callback is given, a default one unwraps the JSON body and
 * passes it to onNetSuccess or onNetError under the action tag. The many requestGetNetData and
 * requestHttp overloads build the GET URL through MyHttpUtils and differ only in dialog, timeout,
 * callback and base address.
 */
package com.raltadex.accentz2.kazeik;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.raltadex.accentz2.dubbing.ShareUtil;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.kazeik.bean.VoiceItem;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.base.RaltadexBaseActivity;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.ycode.utils.MyHttpUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

public abstract class BaseActivity extends RaltadexBaseActivity {
    public static final String TAG = "xBaseActivity";
    /**
     * Assigned in onCreate by casting getApplication(), so it is null until then.
     */
    protected AccentZApplication app;
    public PopupWindow popupWindow;
    protected Gson gson;
    public HttpUtils utils;
    /**
     * Starts true; setTrue is the only method in this class that writes it.
     */
    public boolean isStart = true;
    private int timeout = 10;
    /**
     * Passed to configRequestRetryCount in onCreate, so HttpUtils makes no automatic retries.
     */
    private int requestRetryCount = 0;

    /**
     * Holds the handler of the most recent send; each new request replaces it, so
     * cancelHttpRequest reaches only the latest one.
     */
    protected HttpHandler<?> requestHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before initLayout because Android accepts window features only before content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        app = (AccentZApplication) getApplication();
        gson = new Gson();
        utils = new HttpUtils();
        // xUtils takes this expiry in milliseconds, so cached GET responses last 100 ms.
        utils.configCurrentHttpCacheExpiry(100);
        utils.configRequestRetryCount(requestRetryCount);
        initLayout();
        // Must follow initLayout so the views exist to be bound, and precede initWeight and
        // initData, which may use the injected fields.
        ButterKnife.inject(this);
        initBundleData();
        initWeight();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each activity reports under its
        // own name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so its callback does not reach onNetSuccess or onNetError
        // after the activity is destroyed.
        cancelHttpRequest();
    }

    /**
     * 取消 HTTP 请求
     */
    protected void cancelHttpRequest() {
        // Nulling the handler after cancel makes a second call, from the dialog or onDestroy, do
        // nothing.
        if (requestHandler != null) {
            requestHandler.cancel();
            requestHandler = null;
        }
    }

    public abstract void initLayout();

    public abstract void initBundleData();

    public abstract void initWeight();

    public abstract void initData();

    /**
     * Receives the action tag and the unwrapped JSON; only the default callback calls it, so a
     * caller-supplied callback bypasses it.
     */
    public abstract void onNetSuccess(String action, String result);

    /**
     * error is null when the body was empty, "null" or "[]"; msg then holds that unwrapped body.
     */
    public abstract void onNetError(String action, HttpException error, String msg);

    /**
     * 对返回结果进行JSON解析
     *
     * @param url            请求的URL
     * @param postParameters post 请求
     * @param tag            请求的TAG
     * @param callback       回调函数
     * @param showDialog     是否显示等待框
     */
    public <T> void requestNetData(HttpRequest.HttpMethod httpMethod, String url,
                                   final String tag, RequestParams postParameters, RequestCallBack<String> callback,
                                   boolean showDialog, String showDialogMSG, boolean cancleFlag, int ticTime) {

        // An empty url or tag only shows a toast: no request is sent and neither onNetSuccess nor
        // onNetError runs.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, "请求 URL 不能为空！");

        } else  if (TextUtils.isEmpty(tag)) {
            ToastUtils.show(this, "请求 Action 不能为空！");
        } else {
            if (showDialog) {
                // Falls back to a default loading message when showDialogMSG is empty; cancleFlag
                // decides whether the user can cancel the dialog.
                ShowDialogUtil.showProress2(BaseActivity.this, TextUtils.isEmpty(showDialogMSG) ? "数据加载中.." : showDialogMSG, cancleFlag);
                if (ShowDialogUtil.pd != null) {
                    // Cancelling the dialog also cancels the request; any exception from dismiss
                    // is swallowed so the cancel still happens.
                    ShowDialogUtil.pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            cancelHttpRequest();
                        }
                    });
                }
            }
            // Only this default callback closes the progress dialog, so a caller passing its own
            // callback must close it too.
            if (null == callback) {
                callback = new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        ShowDialogUtil.closeProgress();
                        onNetError(tag, exception, msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        // An empty body, the literal "null" or "[]" counts as failure: a body of
                        // "[]" ends in onNetError(tag, null, "[]").
                        if (responseInfo == null || TextUtils.isEmpty(CommonUtil.getRealJson(responseInfo.result)) || CommonUtil.getRealJson(
                                responseInfo.result).equals("null") || CommonUtil.getRealJson(responseInfo.result).equals("[]")) {

                            onNetError(tag, null, CommonUtil.getRealJson(responseInfo.result));
                        } else {

                            String result = CommonUtil.getRealJson(responseInfo.result);
                            // The log shows the raw response, while onNetSuccess gets the text
                            // after getRealJson.
                            Utils.Loge(getClass(), tag + " | " + responseInfo.result);
                            onNetSuccess(tag, result);
                        }

                    }
                };
            }

            // A zero or negative time means 10 seconds: the -1 the wrappers pass becomes 10, then
            // 10000 ms below.
            if (ticTime <= 0) {
                ticTime = 10;
            }
            // Both socket and connect timeouts are set on the shared utils, so they stay in force
            // for later requests from this activity.
            utils.configSoTimeout(ticTime * 1000);
            utils.configTimeout(ticTime * 1000);
            MyLog.e("WXT","类名==="+"BaseActivity"+"===方法名==="+"requestNetData: ===" + tag+"==="+url);
            // With no parameters the overload without RequestParams is used; every helper here
            // passes null, so they all take this branch.
            if (postParameters == null) {
                requestHandler = utils.send(httpMethod, url, callback);
            } else {
                requestHandler = utils.send(httpMethod, url, postParameters, callback);
            }
        }
    }

    public <T> void requestGetNetData(String action, List<String> body, boolean showProgressBar) {
        String url = MyHttpUtils.getGetRequestURL(this, action, body);
        // showProgressBar decides only whether the dialog appears; the timeout falls back to 10
        // seconds.
        requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, showProgressBar, null, false, -1);
    }

    /**
     * 课后
     *
     * @param action
     * @param body
     * @param <T>
     */
    public <T> void requestGetNetData103(String action, List<String> body, boolean showProgressBar) {
        // Differs from the plain helper only in building its URL with getGetRequestURL103.
        String url = MyHttpUtils.getGetRequestURL103(this, action, body);
        requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, showProgressBar, null, false, -1);
    }

    public <T> void requestGetNetData(String action, List<String> body, String showProgressBarMsg) {
        String url = MyHttpUtils.getGetRequestURL(this, action, body);
        // Always shows the dialog, with the given text as its message.
        requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, true, showProgressBarMsg, false, -1);
    }

    public <T> void requestGetNetData(String action, List<String> body, int ticTime) {
        this.timeout = ticTime;
        String url = MyHttpUtils.getGetRequestURL(this, action, body);
        // ticTime sets both timeouts for this request and later ones; a value of 0 or less still
        // gives 10 seconds.
        requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, true, null, false, ticTime);
    }

    /**
     * @param action
     * @param body
     * @param callback 调用者自己定义回调
     */
    public <T> void requestGetNetData(String action, List<String> body, RequestCallBack<String> callback) {
        String url = MyHttpUtils.getGetRequestURL(this, action, body);
        // The caller's callback replaces the default, so onNetSuccess and onNetError are not
        // called and the dialog is not closed here.
        requestNetData(HttpRequest.HttpMethod.GET, url, action, null, callback, true, null, false, -1);
    }

    public <T> void requestGetNetData(String action, List<String> body) {
        String url = MyHttpUtils.getGetRequestURL(this, action, body);
        requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, true, null, false, -1);
    }

    /**
     * 带URL的。
     *
     * @param url
     * @param action
     * @param body
     * @param <T>
     */
    public <T> void requestGetNetData(String url, String action, List<String> body) {
        // The caller supplies the base address, which MyHttpUtils joins with the action and body.
        String actionUrl = MyHttpUtils.getGetRequestURL(this, url, action, body);
        requestNetData(HttpRequest.HttpMethod.GET, actionUrl, action, null, null, true, null, false, -1);
    }

    /**
     * 带URL和域名的。
     *
     * @param url
     * @param domain
     * @param action
     * @param body
     * @param showProgressBarMsg
     */
    public <T> void requestGetNetData(String url, String domain, String action, List<String> body, String showProgressBarMsg) {
        // The domain goes as the last argument to getGetRequestURL, after the body.
        String actionUrl = MyHttpUtils.getGetRequestURL(this, url, action, body, domain);
        requestNetData(HttpRequest.HttpMethod.GET, actionUrl, action, null, null, true, showProgressBarMsg, false, -1);
    }

    public void requestPraise(String stuExamId) {
        // The body order is student ID first, then stuExamId; the reply arrives in onNetSuccess
        // under the tag "ifHasPraiseTodayForPhone".
        LinkedList<String> body = new LinkedList<String>();
        String stuId = AccentZSharedPreferences.getStuId(this);
        body.add(stuId);
        body.add(stuExamId);
        requestGetNetData("ifHasPraiseTodayForPhone", body);
    }

    /**
     * 替换 语音播放地址
     *
     * @param mainUrl
     * @param type
     * @return
     */
    public String replaceShareUrlStr(String mainUrl, String type) {
        if (!TextUtils.isEmpty(mainUrl)) {
            // Everything from the last '.' on is replaced by type, so type must carry its own dot:
            // "a/b.mp3" with ".wav" gives "a/b.wav".
            int start = mainUrl.lastIndexOf(".");
            mainUrl = mainUrl.substring(0, start) + type;
        }
        return mainUrl;
    }

    /**
     * 弹出分享
     *
     * @param voiceItem
     */
    public void showShareWindows(VoiceItem voiceItem) {
        ShareUtil.showShareWindows(BaseActivity.this, voiceItem);
    }

    protected void hidePopupWindow() {
        // The reference is cleared only when the window was showing; a hidden window stays
        // referenced, and any exception from dismiss is swallowed.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();

            } catch (Exception e) {
            }
            popupWindow = null;
        }
    }

    public void goBack() {
        // Only logs here; subclasses override it for their own back behaviour.
        MyLog.e("goback", "2222");
    }

    public void setTrue() {
        isStart = true;
    }


    /**
     * 苏州约课 回调
     *
     * @param action
     * @param body
     * @param timeout
     */
    public void requestHttp(String action, LinkedList<String> body, String timeout, final String styleapplication) {

        if (TextUtils.isEmpty(timeout)) {
            requestGetNetData(action, body);
        } else {
            String SUZHOU_BASE = "http://" + timeout + "/webinterface/webcall.action?";
            String url = MyHttpUtils.getGetRequestURL(this, SUZHOU_BASE, action, body, styleapplication);
            int ticTime = -1;
            // This action gets 60 seconds; the -1 left for all others becomes 10 seconds in
            // requestNetData.
            if(action.equals(UrlConstants.CS_TEST_LESSON_DOWN)){
                ticTime = 60;
            }
            MyLog.e("WXT","类名==="+"BaseActivity"+"===方法名==="+"requestHttp: ====" + action+"==="+url);
            requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, true, null, false, ticTime);
        }
    }
    public void requestHttp(String action, LinkedList<String> body, String timeout, final String styleapplication, boolean showProgressBar) {

        // showProgressBar applies only on the host branch; an empty timeout takes
        // requestGetNetData(action, body), which always shows the dialog.
        if (TextUtils.isEmpty(timeout)) {
            requestGetNetData(action, body);
        } else {
            String SUZHOU_BASE = "http://" + timeout + "/webinterface/webcall.action?";
            String url = MyHttpUtils.getGetRequestURL(this, SUZHOU_BASE, action, body, styleapplication);
            int ticTime = -1;
            if(action.equals(UrlConstants.CS_TEST_LESSON_DOWN)){
                ticTime = 60;
            }
            requestNetData(HttpRequest.HttpMethod.GET, url, action, null, null, showProgressBar, null, false, ticTime);
        }
    }

}
