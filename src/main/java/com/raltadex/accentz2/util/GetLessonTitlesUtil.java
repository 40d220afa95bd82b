package com.raltadex.accentz2.util;

import android.app.Activity;

import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.model.LessonTitle;

import java.io.IOException;
import java.util.HashMap;

/**
 * Fetches the lesson (unit) list of a book. Blocking.
 */
public class GetLessonTitlesUtil {

    private static GetLessonTitlesUtil instance;

    public static synchronized GetLessonTitlesUtil getInstance() {
        if (instance == null) {
            instance = new GetLessonTitlesUtil();
        }
        return instance;
    }

    /** The book's lessons, or null when the server gives none. */
    public LessonTitle getTitles(long bookId, String mac, String versionCode, Activity act) throws IOException {
        HashMap<String, String> postdata = new HashMap<String, String>();
        postdata.put("msg", CommonUtil.createSendInfo(act, new String[]{"42", versionCode, "102", mac, "23h2", "2fd1",
                UrlConstants.getLesson, String.valueOf(bookId)}));
        String schoolUrl = AccentZSharedPreferences.getSchoolUrl(act);
        final LessonTitle[] titles = new LessonTitle[1];
        new CommHttpClientUtil().makeHTTPRequest(schoolUrl == null ? UrlConstants.WEBURL : schoolUrl + UrlConstants.WEBURL4,
                postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {
                    @Override
                    public void onResponseReceived(String response, int requestID) {
                        titles[0] = Commutil.useJsonReader(CommonUtil.getRealJson(response), LessonTitle.class);
                    }
                }, 1);
        return titles[0];
    }
}
