/*
 * Fetches the details of one message by its unique id and passes the raw JSON to a listener.
 * onPreExecute hands the user id to Commutil.setMacString. doInBackground posts a Base64 message
 * with the user id, unique id and domain, plus a second salt read from preferences, to the school
 * URL or the default server. The response listener keeps the unwrapped JSON in result only if its
 * key matches an MD5 signature of isBinding. onPostExecute calls OnGetPushMessage only when a
 * listener exists and result is non-empty.
 */
package com.raltadex.accentz2.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.ycode.bean.MyRequestParams;
import com.raltadex.ycode.utils.MyHttpUtils;

import java.util.HashMap;
import java.util.LinkedList;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.MyLog;

import org.json.JSONObject;

public class GetPushMessageTask extends AsyncTask<Void, Void, Void> {
    private String userId;
    private String uniqueId;
    private Context context;
    private GetPushMessageListener listener;
    /**
     * Holds the unwrapped JSON; cleared to null when parsing fails or the signature does not
     * match, and stays null when uniqueId is null.
     */
    private String result;

    public GetPushMessageTask(Context context, String userId, String uniqueId, GetPushMessageListener listener) {
        this.context = context;
        this.userId = userId;
        this.uniqueId = uniqueId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        MyLog.e("wxt", "messageCode:" + uniqueId);

        // A null uniqueId skips the request entirely, so no callback fires.
        if (uniqueId != null) {
            LinkedList<String> lis = new LinkedList<String>();
            lis.add(userId);
            lis.add(uniqueId);
            lis.add(AccentZSharedPreferences.getDomain(context));
            MyRequestParams myRequestParams = new MyRequestParams(context, "getMessageInfoForPhoneV3", lis);
            myRequestParams.setSalt2(AccentZSharedPreferences.getmacVualue(context));
            String base64Str = MyHttpUtils.getBase64StringByParams(myRequestParams);

            final HashMap<String, String> postdata = new HashMap<String, String>();

            postdata.put("msg", base64Str);
            String serverUrl;
            // A stored school URL gets webinterface/webcall.action appended directly, so it needs
            // a trailing slash.
            if (AccentZSharedPreferences.getSchoolUrl(context) == null) {
                serverUrl = "http://server.example/webinterface/webcall.action";
            } else {
                serverUrl = AccentZSharedPreferences.getSchoolUrl(context) + "webinterface/webcall.action";
            }
            try {
                CommHttpClientUtil httpUtil = new CommHttpClientUtil();
                httpUtil.makeHTTPRequest(serverUrl, postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {
                    public void onResponseReceived(String response, int requestID) {
                        result = CommonUtil.getRealJson(response);
                        try {
                            // Example: isBinding 1 hashes "1" followed by the salt, and a missing
                            // isBinding is treated as 0; the body is kept if that digest is empty
                            // or equals key ignoring case.
                            JSONObject object = new JSONObject(result);
                            int isBinding = object.optInt("isBinding");
                            String md5 = isBinding + "YOUR_SIGN_SALT";
                            md5 = MD5.getMessageDigestForString(md5);
                            if (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(object.optString("key"))) {
                            } else {
                                result = null;
                            }
                        } catch (Exception e) {
                            // A null or non-JSON body also clears result.
                            result = null;
                            e.printStackTrace();
                        }
                    }
                }, 1);
            } catch (Exception e) {
                // Request failures are only logged, leaving result as it was.
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null && !TextUtils.isEmpty(result)) {
            listener.OnGetPushMessage(result);
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        Commutil.setMacString(context, userId);
        super.onPreExecute();
    }

    public interface GetPushMessageListener {
        /**
         * Receives only a non-empty result that passed the key check.
         */
        void OnGetPushMessage(String result);
    }
}
