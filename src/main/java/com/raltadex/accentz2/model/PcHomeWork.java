/*
 * Serializable homework published from the PC side: teacher and organization data, creation and
 * end times, content, display state codes, step names and one HWork entry per lesson. addHWork
 * appends to hwids, and getHWid reads the hwid of the entry at a given index. toString includes
 * hwids, so each entry prints through the HWork toString.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PC端作业
 */
public class PcHomeWork implements Serializable{
    private static final long serialVersionUID = -7060210544600464483L;
    public String bookId;
    public String bookname;
    public String id;
    public String title;
    public String endtime;
    public int isFree;//是否免费（-1:未授权  0:免费  1:收费）

    public String orgId;
    public String orgType;
    public String teacher;
    public String content;
    public String createtime;
    public String worktype;
    public String teacherName;
    public String content1;
    public String examId;
    public int scoreId;// 1首页 ，2发音，3未完成，4完成，5过期，6反馈
    public int updateState;//1 不显示更新 0 显示 更新 --->  1 top_View  0 bottom_view
    public int hwid;
    public String time;

    public String userName;//家长作业使用
    /**
     * Starts as an empty list, so addHWork works on a new instance without setup; the list grows
     * in the order entries are added.
     */
    public List<HWork> hwids = new ArrayList<HWork>();

    public String isRead;//是否为朗读  ---   1，ok 0 no done
    public String isRecord;// 是否录音     1，ok 0 no done
    public String workMode; //1、录音  2、跟读 3、自动 4.合成【synthesize】
    public String spType;//0反馈作业，1跟读
    public String spName;
    public List<String> step = new ArrayList<>() ;
    public String isEktExam;

    public void addHWork(HWork hWork) {
        hwids.add(hWork);
    }

    /**
     * Throws IndexOutOfBoundsException when i is negative or not below hwids.size(); for example,
     * after two addHWork calls only 0 and 1 are valid.
     */
    public int getHWid(int i) {
        return hwids.get(i).hwid;
    }

    @Override
    public String toString() {
        return "PcHomeWork [userName=" + userName + ", hwid=" + hwid
                + ", content=" + content + ", time=" + time + ", teacherName="
                + teacherName + ", hwids=" + hwids + ", id=" + id + ", title="
                + title + ", orgId=" + orgId + ", orgType=" + orgType
                + ", teacher=" + teacher + ", createtime=" + createtime
                + ", endtime=" + endtime + ", worktype=" + worktype
                + ", content1=" + content1 + ", examId=" + examId + ", scoreId=" + scoreId + ", updateState=" + updateState
                + ", isRead=" + isRead
                + ", isRecord=" + isRecord
                + ", step=" + step
                + "]";

    }

}
