package com.raltadex.accentz2.util;

import java.security.MessageDigest;

/**
 * MD5 of bytes as lowercase hex.
 */
public class MD5Util {

    public static String toMd5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
