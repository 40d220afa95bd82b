package com.raltadex.accentz2.util;

import java.util.Locale;

/**
 * Name of the locale folder under the files directory that holds the copied prompt audio.
 */
public class LanguageUtil {

    public static String getLocaleLanguage() {
        String lang = Locale.getDefault().getLanguage();
        return lang == null || lang.length() == 0 ? "zh" : lang;
    }
}
