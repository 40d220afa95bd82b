package com.raltadex.accentz2.util;

import java.util.Locale;

/**
 * Count labels: 12345 is shown as "1.2万".
 */
public class DubbingUtil {

    public static String transform2Wang2(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }
}
