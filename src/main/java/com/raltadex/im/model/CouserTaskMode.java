/*
 * A course task step sent by the web page. type: 7 word recognition, 1 follow reading, 112
 * dictation, 815 evening practice, 711 notepad, 811-814 pay. passLine may end in "%"; unitPass is
 * "1" or "2".
 */
package com.raltadex.im.model;

import java.io.Serializable;

public class CouserTaskMode implements Serializable {
    private static final long serialVersionUID = 1L;
    public int type;
    public String taskId;
    public String taskName;
    public String taskStepId;
    public String nextTaskStepId;
    public String homeworkId;
    public String bookid;
    public String bookName;
    public String lessonid;
    public String LessonName;
    public String webLessonId;
    public String courseListenId;
    public String publishName;
    public String passLine;
    public String passMode;
    public String unitPass;
    public String unitTestingId;
    public String taskCompleteFlag;
    public String dictationImpWords;
    public int lessonIsWord;
    public int packageType;
    public int reviewkind;
    public int selectedwordLearningMode;
    public int againNext;
    public int completeTimes;
    public int ccount;
    public int total;
    public int currIndexs;
    public int iszhiXue;
    public boolean classflag;
}
