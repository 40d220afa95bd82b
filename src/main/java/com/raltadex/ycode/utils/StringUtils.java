package com.raltadex.ycode.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * String checks, safe number parsing and key colouring for TextViews.
 */
public class StringUtils {

    /** The text with every occurrence of key in the given colour. */
    public static CharSequence setColor4Key(String text, String key, int color) {
        return setColor4KeyArray(new String[]{text}, new String[]{key}, new int[]{color});
    }

    /** texts joined in order, each keys[i] coloured colors[i] inside texts[i]. */
    public static CharSequence setColor4KeyArray(String[] texts, String[] keys, int[] colors) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i] == null ? "" : texts[i];
            int base = sb.length();
            sb.append(text);
            if (TextUtils.isEmpty(keys[i])) {
                continue;
            }
            int start = text.indexOf(keys[i]);
            while (start >= 0) {
                sb.setSpan(new ForegroundColorSpan(colors[i]), base + start, base + start + keys[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keys[i], start + keys[i].length());
            }
        }
        return sb;
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** null, blank and the text "null" count as empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isContainsEnter(String s) {
        return s != null && s.contains("\n");
    }

    public static boolean isPhone(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }
}
