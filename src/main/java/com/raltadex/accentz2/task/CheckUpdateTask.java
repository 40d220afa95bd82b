/*
 * Asks the server for the newest client version and reports whether an update is available.
 * onPreExecute may show a progress dialog. doInBackground posts a Base64-encoded request, and its
 * response listener fills versionCode, url, content and title and stores a border version code in
 * preferences. onPostExecute reads those fields and compares versionCode with the installed
 * package's versionCode, then calls either onCheckUpdateFinish or onTaskFinish on the listener.
 * isShowDialog decides whether the dialog and the already-latest toast appear.
 */
package com.raltadex.accentz2.task;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.bean.MyRequestParams;
import com.raltadex.ycode.utils.MyHttpUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "CheckUpdateTask";
    private Activity activity;
    private OnTaskFinishListener onTaskFinishListener;
    /**
     * When true, the progress dialog and the already-latest toast are shown; the two-argument
     * constructor passes false.
     */
    private boolean isShowDialog = false;
    /**
     * Stays 0 when no usable response is parsed, and onPostExecute treats 0 as nothing to update.
     */
    int versionCode = 0;// 最新版本号
    /**
     * Set on a JSON or IO error; it only suppresses the already-latest toast when versionCode is
     * 0.
     */
    private boolean checkFailed = false;// 检查是否失败
    String url = "";// 新版本url
    String content = "";//版本提示信息
    String title = "";//提示信息标题

    /**
     * isShowDialog is a boxed Boolean unboxed into the field, so passing null throws
     * NullPointerException.
     */
    public CheckUpdateTask(Activity activity, OnTaskFinishListener onTaskFinishListener, Boolean isShowDialog) {
        this.activity = activity;
        this.onTaskFinishListener = onTaskFinishListener;
        this.isShowDialog = isShowDialog;
    }

    public CheckUpdateTask(Activity activity, OnTaskFinishListener onTaskFinishListener) {
        this(activity, onTaskFinishListener, false);
    }

    @Override
    protected Void doInBackground(Void... params) {

        // The request carries the stored domain as its single argument; the encoded params are
        // sent as the msg form field.
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(AccentZSharedPreferences.getDomain(activity));
        MyRequestParams myRequestParams = new MyRequestParams(activity, "getAppClientVersionInfo", lis);
        myRequestParams.setCode("62");
        String base64Str2 = MyHttpUtils.getBase64StringByParams(myRequestParams);
        MyLog.i(TAG, "base64Str2=\r\n" + base64Str2);
        final HashMap<String, String> postdata = new HashMap<String, String>();
        postdata.put("msg", base64Str2);

        try {
            CommHttpClientUtil httpUtil = new CommHttpClientUtil();
            httpUtil.makeHTTPRequest("http://server.example/estore/webinterface/webcall.action",
                    postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {

                        // Parses only when getRealJson yields a non-empty string; otherwise every
                        // field keeps its default and onPostExecute reports no update.
                        public void onResponseReceived(String response, int requestID) {

                            String realJson = null;
                            if (!TextUtils.isEmpty(CommonUtil.getRealJson(response))) {
                                realJson = CommonUtil.getRealJson(response);
                                try {
                                    JSONObject jo = new JSONObject(realJson);
                                    // optInt returns 0 when lastVersion is missing, which
                                    // onPostExecute reads the same as no newer version.
                                    versionCode = jo.optInt("lastVersion");
                                    url = jo.optString("url");
                                    content = jo.optString("content");
                                    title = jo.optString("title");
                                    // The string allowss wins when present; otherwise the integer
                                    // allow is stored as text, e.g. allow 5 becomes "5" and a
                                    // missing allow becomes "0".
                                    if(jo.has("allowss")){
                                        AccentZSharedPreferences.setBorderVersionCode(activity, jo.optString("allowss"));
                                    }else {
                                        AccentZSharedPreferences.setBorderVersionCode(activity, jo.optInt("allow")+"");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    checkFailed = true;
                                }
                            }

                        }
                    }, 1);
        } catch (IOException e) {
            e.printStackTrace();
            checkFailed = true;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Called whether or not onPreExecute showed a dialog.
        ShowDialogUtil.closeProgress();
        // The toast appears only when the caller asked for a visible check and the check did not
        // fail.
        if (versionCode == 0) {
            if (isShowDialog && !checkFailed) {
                ToastUtils.show(activity, activity.getString(R.string.AppIsLatestVersion));
            }
            onTaskFinishListener.onTaskFinish();
        } else {
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                int currentCode = packageInfo.versionCode;
                // Example: installed 40 and server 42 offers the update; installed 42 and server
                // 42 counts as already latest.
                if (currentCode < versionCode) {
                    onTaskFinishListener.onCheckUpdateFinish(url, String.valueOf(versionCode), title, content);
                } else {
                    if (isShowDialog) {
                        ToastUtils.show(activity, activity.getString(R.string.AppIsLatestVersion));
                    }
                    onTaskFinishListener.onTaskFinish();
                }
                // Recorded after either outcome of the comparison, but not when versionCode is 0
                // or the package lookup throws.
                AccentZSharedPreferences.setWeekOfYear(activity, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                onTaskFinishListener.onTaskFinish();
            }
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a visible check shows a progress dialog.
        if (isShowDialog) {
            ShowDialogUtil.showProressNotCancel(activity, activity.getString(R.string.checkAppVersion), false);
        }
    }
}
