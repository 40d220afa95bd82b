/*
 * Reply of getSyncHomework (state 1 = ok): the task with its dates, progress and requirement,
 * the textbook homework per lesson and the teacher-defined homework.
 */
package com.raltadex.accentz2.model;

import java.util.ArrayList;
import java.util.List;

public class SynHomeWork {
    public int state;
    public String taskName;
    public String startTime;
    public String endTime;
    public double completeRate;
    public String total;
    public String finish;
    public String useTime;
    public String content;
    public List<SyncHomework> syncHomeworkList = new ArrayList<SyncHomework>();
    public ArrayList<SyncDefineHomeWork> defineHomeworkList = new ArrayList<SyncDefineHomeWork>();
}
