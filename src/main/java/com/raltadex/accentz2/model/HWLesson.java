/*
 * Serializable homework lesson record: ids and names, download and storage data, step-practice
 * type and name, and flags kept as strings; isDo is the only int and starts at 2, not answered.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class HWLesson implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lessonId;
    public String lessonName;
    public String title;
    public String examId;
    public String download;
    public String download2;
    public String storage;
    public String spType;//阶梯练习类型。0反馈作业，1跟读
    public String spName;//阶梯练习名称

    public String isshowdialog;//"0":不显示  "1"：显示
    public String importWords; //课文重点词汇
    public String greyMarker; //单词灰度
    /**
     * Starts as "0", so a new lesson reads as not downloaded until this is set.
     */
    public String isDownLoaded = "0";//下载了 不用找云图

    /**
     * 作业模式 合成，录音 语境听力 回显
     */
    public String workMode;
    public int isDo = 2;//论文是否作答：1-是，2-否

    public String isBuckleWords;
    public String isEktExam;

}
