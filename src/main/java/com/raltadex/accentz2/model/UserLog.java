/*
 * One user action log entry; date as "yyyy-MM-dd HH:mm:ss".
 */
package com.raltadex.accentz2.model;

public class UserLog {
    public String content;
    public String date;
}
