/*
 * Fetches the user's payment and trial status in the background and writes the results into
 * AccentZSharedPreferences. There is no listener and no post-execute step, so callers read the
 * outcome from preferences. The request holds the domain, the user name and an MD5 of the stored
 * password. It is Base64-encoded into the msg field and posted to the stored school URL, or to the
 * default server when none is stored. Most fields are applied only when status is "0" and key
 * matches an MD5 signature built from keyStore and paymentStatus.
 */
package com.raltadex.accentz2.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.ycode.bean.MyRequestParams;
import com.raltadex.ycode.utils.MyHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import net.sourceforge.simcpux.MD5;

import org.json.JSONObject;

public class GetPayuserTask extends AsyncTask<Void, Void, Void> {
    private Context cxt;

    public GetPayuserTask(Context cxt) {
        this.cxt = cxt;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(AccentZSharedPreferences.getDomain(cxt));
        lis.add(AccentZSharedPreferences.getUserName(cxt));
        // The stored password is sent as its MD5 digest.
        lis.add(MD5.getMessageDigestForString(AccentZSharedPreferences.getUserPwd(cxt)));
        MyRequestParams myRequestParams = new MyRequestParams(cxt, "userPaymentStatusV3", lis);
        String base64Str = MyHttpUtils.getBase64StringByParams(myRequestParams);

        final HashMap<String, String> postdata = new HashMap<String, String>();

        postdata.put("msg", base64Str);
        String serverUrl;
        if (AccentZSharedPreferences.getSchoolUrl(cxt) == null) {
            serverUrl = "http://server.example/webinterface/webcall.action";
        } else {
            serverUrl = AccentZSharedPreferences.getSchoolUrl(cxt) + "webinterface/webcall.action";
        }
        CommHttpClientUtil httpUtil = new CommHttpClientUtil();
        try {
            httpUtil.makeHTTPRequest(serverUrl,
                    postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {

                        public void onResponseReceived(String response, int requestID) {
                            try {
                                String s = CommonUtil.getRealJson(response);
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.optString("status");
                                String paymentStatus = jsonObject.optString("paymentStatus");
                                String keyStore = jsonObject.optString("keyStore");
                                String key = jsonObject.optString("key");
                                String vipPayUrl = jsonObject.optString("vipPayUrl");
                                // showAuthAlert defaults to 1 when absent, and only 0 sets the
                                // word user state to true below.
                                int state = jsonObject.optInt("showAuthAlert", 1);
                                boolean classflag = jsonObject.optBoolean("classflag", false);// 课堂试用
                                int showDCPay = jsonObject.optInt("showDCPay");
                                // Written before the status and signature checks, so it applies
                                // even when the rest of the response is rejected.
                                AccentZSharedPreferences.setPyCenterShow(cxt, showDCPay == 1);
                                if ("0".equals(status)) {
                                    String md5 = MD5.getMessageDigestForString("paymentStatus" + keyStore
                                            + paymentStatus + "YOUR_SIGN_SALT");

                                    // Accepted if the computed digest is empty or equals key
                                    // ignoring case; otherwise none of the following preferences
                                    // change.
                                    if (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(key)) {
                                        // An empty paymentStatus leaves the stored trial state
                                        // unchanged.
                                        if (!"".equals(paymentStatus)) {
                                            AccentZSharedPreferences.setClassTrialState(cxt, paymentStatus);
                                        }
                                        AccentZSharedPreferences.setWordUserState(cxt, state == 0);
                                        AccentZSharedPreferences.setClassState(cxt, classflag);
                                        AccentZSharedPreferences.setQRCodeUrl(cxt, vipPayUrl);
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse failure, including a null or non-JSON body, is only
                                // logged and changes nothing after the point where it failed.
                                e.printStackTrace();
                            }

                        }
                    }, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
