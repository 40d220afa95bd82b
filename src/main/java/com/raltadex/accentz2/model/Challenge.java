/*
 * A word challenge from a classmate. demandId may carry "$$$" (shown text before it) and
 * "@@@<lessonId>".
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class Challenge implements Serializable {
    public String demandId;
    public String bookName;
    public String realname;
    public String score;
}
