/*
 * Answer card of an exam homework, read from the homework and the answer-card XML: groups of
 * questions, each with its answer options.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamBean implements Serializable {
    public String worktype;
    public String selectId;
    public String title;
    public String id;
    public String orgId;
    public String orgType;
    public String teacher;
    public String createtime;
    public String endtime;
    public String examId;
    public String examType;
    public String content;
    public String examName;
    public String examBookName;
    public ArrayList<Group> allGroup = new ArrayList<Group>();

    public static class Group implements Serializable {
        public String id;
        public String groupType;
        public ArrayList<Choose> chooseList = new ArrayList<Choose>();
    }

    public static class Choose implements Serializable {
        public String choose_id;
        public String showId;
        public String answer;
        public String score;
    }
}
