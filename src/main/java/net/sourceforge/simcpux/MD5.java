package net.sourceforge.simcpux;

import com.raltadex.accentz2.util.MD5Util;

import java.nio.charset.Charset;

/**
 * MD5 digest of a string (UTF-8) as 32 lowercase hex characters; null for null.
 */
public class MD5 {

    public static String getMessageDigestForString(String str) {
        return str == null ? null : MD5Util.toMd5(str.getBytes(Charset.forName("UTF-8")));
    }
}
