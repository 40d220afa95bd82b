package com.raltadex.accentz2.util;

import java.util.Calendar;

/**
 * Calendar-day comparison.
 */
public class SimpleDateUtil {

    /** True when the two times fall on different calendar days. */
    public static boolean isDifferOneDay(long last, long now) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(last);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(now);
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR);
    }
}
