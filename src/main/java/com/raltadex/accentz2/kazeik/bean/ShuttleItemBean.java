/*
 * Audition matches: the student's match account and match (data) and the match's rounds (list);
 * ShuttleItem is one round with its name, dates, stage, cross server and whether it is a mock exam.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShuttleItemBean {
    public MatchStateBean data;
    public ArrayList<ShuttleItem> list;

    public static class ShuttleItem implements Serializable {
        public String matchName;
        public String startTime;
        public String endTime;
        public String crossServer;
        public int matchStage;
        public boolean isMock;
    }
}
