package com.raltadex.accentz2.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns phonetic transcriptions written in ASCII (X-SAMPA style) into IPA glyphs. Only text
 * inside [...] or /.../ is converted; everything else, "@1" markers included, stays as it is.
 */
public class SoundmarkUtil {

    private static final String ASCII = "@{AOVIU3ESZTDN:\"%";
    private static final String IPA = "\u0259\u00e6\u0251\u0254\u028c\u026a\u028a\u025c\u025b\u0283\u0292\u03b8\u00f0\u014b\u02d0\u02c8\u02cc";
    private static final Pattern SPAN = Pattern.compile("\\[[^\\]]*\\]|/[^/]*/");

    public static String convert(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text);
        Matcher m = SPAN.matcher(text);
        while (m.find()) {
            for (int i = m.start() + 1; i < m.end() - 1; i++) {
                int k = ASCII.indexOf(text.charAt(i));
                if (k >= 0) {
                    sb.setCharAt(i, IPA.charAt(k));
                }
            }
        }
        return sb.toString();
    }
}
