/*
 * Audition matches; ShuttleItem is one match with its name, dates, stage and cross server.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;

public class ShuttleItemBean {

    public static class ShuttleItem implements Serializable {
        public String matchName;
        public String startTime;
        public String endTime;
        public String crossServer;
        public int matchStage;
    }
}
