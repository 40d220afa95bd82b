/*
 * Serializable sync homework for one book and lesson, holding HomeworkInfo entries with ids,
 * types, download links, progress counts and flags.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncHomework implements Serializable {
    public String bookName;
    public String lessonName;
    public ArrayList<HomeworkInfo> homeworkInfoList;

    /**
     * A non-static inner class, so each entry keeps a reference to its SyncHomework, and
     * serializing an entry also serializes that outer object.
     */
    public class HomeworkInfo implements Serializable {
        public String bookId;
        public String bookName;
        public String lessonId;
        public String lessonName;
        public String keyword;
        public String homeworkId;
        public String homeworkInfoId;
        public String homeworkType;
        public String examId;
        public String examType;
        public String isFree;
        public String isDo;
        public String fieldDistinction;
        public String paperName;
        public int finishNumber;
        public int totalNumber;
        public String download;
        public String download2;
        public String greyMarker;
        public int lessonIsWord;
        public String importWords;
        public String isBuckleWords;
        public String bsHomeworkId;
        public int state;
    }
}
