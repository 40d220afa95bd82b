/*
 * One homework step record parsed from the server reply. It also carries two client-side fields,
 * state and lineCount, which the adapter uses to remember a row's expand state and its measured
 * line count.
 */
package com.raltadex.homework.tongbu;

import java.io.Serializable;

public class DanciInfo implements Serializable {
    public static final int nofold = 0;
    public static final int unfold = 1;
    public long packageId;
    public String packageName;
    public String cheFlg;
    public String finishTime;
    public int num;
    public long stepId;
    public String stepName;
    public long hwInfoId;
    public String details;
    public String stepConnection;
    public long indexes;
    public int permit;
    //用于记录check文字展开和收齐状态
    public int state;
    /**
     * 0 means not yet measured; the adapter fills it after the row's first layout.
     */
    public int lineCount;
}
