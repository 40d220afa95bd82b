/*
 * Gson target for the step list reply: status, isZhiXue and the records.
 */
package com.raltadex.homework.tongbu;

import java.util.ArrayList;

public class DanciData {
    public int status;
    public int isZhiXue;
    public ArrayList<DanciInfo> info;
}
