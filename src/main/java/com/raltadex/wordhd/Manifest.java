/*
 * Holds the app's custom permission name as a constant for code that references it.
 */
package com.raltadex.wordhd;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.raltadex.wordhd.permission.MIPUSH_RECEIVE";
    }
}
