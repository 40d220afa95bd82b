package com.raltadex.accentz2.task;

import android.content.Context;

import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.MD5Util;

import java.util.HashMap;

/**
 * The word tasks' server call: one webcall action with its parameters, posted synchronously.
 */
class WebCall {

    /** Separator of the word pages kept in LEARNING_WORDS_JSON. */
    static final String PAGE_SEPARATOR = "88888888888888888888888888888";

    /** The reply (through getRealJson), or null when the request fails. */
    static String post(Context context, String action, String... params) {
        String[] fields = new String[7 + params.length];
        String[] head = {"42", String.valueOf(AccentZSharedPreferences.getVersioncode(context)), "102",
                AccentZSharedPreferences.getMacAddress(context), "23h2", "2fd1", action};
        System.arraycopy(head, 0, fields, 0, 7);
        System.arraycopy(params, 0, fields, 7, params.length);
        HashMap<String, String> postdata = new HashMap<String, String>();
        postdata.put("msg", CommonUtil.createSendInfo(context, fields));
        String schoolUrl = AccentZSharedPreferences.getSchoolUrl(context);
        final String[] result = new String[1];
        try {
            new CommHttpClientUtil().makeHTTPRequest(schoolUrl == null ? UrlConstants.WEBURL : schoolUrl + UrlConstants.WEBURL4,
                    postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {
                        @Override
                        public void onResponseReceived(String response, int requestID) {
                            result[0] = CommonUtil.getRealJson(response);
                        }
                    }, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /** Adds one raw page to the cached word pages. */
    static void appendPage(Context context, String json) {
        String old = AccentZSharedPreferences.getLEARNING_WORDS_JSON(context);
        AccentZSharedPreferences.setLEARNING_WORDS_JSON(context, old == null || old.length() == 0 ? json : old + PAGE_SEPARATOR + json);
    }

    /** Where a word picture is kept (the drill downloads it there). */
    static String imgPath(String url) {
        return CommonUtil.FILE_ROOT + "/wordimg/" + MD5Util.toMd5(String.valueOf(url).getBytes()) + ".jpg";
    }
}
