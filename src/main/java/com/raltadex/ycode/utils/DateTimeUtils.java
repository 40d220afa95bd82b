package com.raltadex.ycode.utils;

import android.content.Context;

import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.util.AccentZSharedPreferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings, the server's clock and the once-a-day check for the review guide.
 */
public class DateTimeUtils {

    private static final String KEY_REVIEW_GUIDE_DAY = "review_guide_day";

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentDate4() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The server's Date header in ms; 0 when it cannot be reached. Blocking. */
    public static long getNetWorkTime() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UrlConstants.WEBURL).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("HEAD");
            conn.connect();
            return conn.getDate();
        } catch (Exception e) {
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** True when today was already recorded; otherwise records today and returns false. */
    public static boolean isSameDay(Context context) {
        String today = getCurrentDate();
        if (today.equals(AccentZSharedPreferences.getStringValue(context, KEY_REVIEW_GUIDE_DAY, null))) {
            return true;
        }
        AccentZSharedPreferences.setStringValue(context, KEY_REVIEW_GUIDE_DAY, today);
        return false;
    }
}
