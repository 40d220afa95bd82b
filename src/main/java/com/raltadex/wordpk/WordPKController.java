/*
 * Sends GET requests to the PK server to sign in, to enroll and to query status. Each URL starts
 * with the domain stored in AccentZSharedPreferences. One HttpUtils instance is shared by all
 * three calls. Results reach the caller only through the callback passed in, so the controller
 * keeps no state besides the context and the client.
 */
package com.raltadex.wordpk;

import android.content.Context;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.sourceforge.simcpux.MyLog;

public class WordPKController {

    private HttpUtils mHttpUtils;
    private Context mContext;

    public WordPKController(Context context) {
        mContext = context;
        mHttpUtils = new HttpUtils();
        // This setting applies to the shared instance, so all three requests use the same short
        // cache expiry.
        mHttpUtils.configCurrentHttpCacheExpiry(100);
    }

    /**
     * pkId is sent as the sginId query parameter, so callers pass the sign-in id here.
     */
    public void signPK(String pkId, String stuId, final RequestCallBack<String> requestCallBack) {
        String url = "http://dc.app.example/" + AccentZSharedPreferences.getDomain(mContext) +"/userSgin4Phone.action";
        url = url + "?sginId=" + pkId + "&userId=" + stuId;
        MyLog.e("wordpk","singpk == url == "+url);
        mHttpUtils.send(HttpRequest.HttpMethod.GET,url,requestCallBack);
    }

    public void joinPK(String pkId, String stuId, final RequestCallBack<String> requestCallBack) {
        String url = "http://dc.app.example/" + AccentZSharedPreferences.getDomain(mContext) +"/userCourseTaskPkEnroll4Phone.action";
        url = url +"?pkId="+pkId +"&userId="+stuId;
        MyLog.e("wordpk","joinPK == url == "+url);
        mHttpUtils.send(HttpRequest.HttpMethod.GET,url,requestCallBack);
    }

    /**
     * Unlike the other two methods, this reads the student id from preferences itself and needs
     * only a callback. WordPKService parses the reply as GetPkStateResponse.
     */
    public void getPKState(RequestCallBack callBack) {
        String url = "http://dc.app.example/" + AccentZSharedPreferences.getDomain(mContext) +"/queryCoursePKStatus4Phone.action";
        String stuid = AccentZSharedPreferences.getStuId(mContext);
        url = url +"?userId="+stuid;
        MyLog.e("wordpk","getPKState == url == "+url);
        mHttpUtils.send(HttpRequest.HttpMethod.GET,url,callBack);
    }
}
