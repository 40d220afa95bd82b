/*
 * Plain holder for one homework item in a list: book, lesson and exam identity, grade and schedule
 * strings, read and record flags, match and game data, download state and work-mode codes.
 */
package com.raltadex.accentz2.model;

public class HomeWorkBlack {
    public Long id;
    public String bookName;
    public String lessonName;
    public String title;
    public String importWords; //课文重点词汇

    public String grade;
    public String startTime;
    public String endTime;
    public int isRead;// 0 f， 1阅读
    public int isRecord;// 0 f，1 录音
    public String content;
    public int matchTotal;
    public int gameNum ;

    public String vedioUrl ;

    public int type;
    public String roleId;
    public int isRole;
    public int isFree;
    public String isnewShowDialog;


    public String download ; //下载
    public String download2 ; //下载
    //下载状态
    public String isDownLoaded = "0";
    /**
     * bookId and lessonId are boxed Longs, so they stay null until assigned and must be checked
     * before unboxing.
     */
    public Long bookId ;
    public Long lessonId ;
    public String examId ;
    public int isDo;//论文是否作答：1-是， 2-否
    public int workMode;//作业的模式


    public String spName;//阶梯练习
    public int lessonIsWord;
    public String spType;// 0反馈作业，1跟读


    public String isBuckleWords;//是否显示积分扣词 0,1
    public String fieldDistinction;//拖动，填空
    public String isEktExam;
}
