/*
 * Flat record behind the main screen's homework card, covering in-class homework, robot matches
 * and listening or reading modes. Most codes, such as workType, rule, roleId, workMode, isRead and
 * isRecord, are strings and must be compared as strings like "1"; only a few are ints.
 * isDownLoaded starts at "0". total takes negative values to mark task modes, as noted on that
 * field.
 */
package com.raltadex.accentz2.model;

/**
 * 我的作业（课中作业）、机器人对决赛、作业模式（听力，阅读）
 * 用来展示主界面的主ui 的主view  作业情况的 实体类
 */
public class LatestHomeWorkInfo {

    /**
     * userId and bookId are boxed Longs, null until set, so unboxing them before assignment throws
     * NullPointerException.
     */
    public Long userId;
    public String id;
    public String title;
    public String lessonName;
    public String lessonId;
    public String bookName;

    public Long bookId;
    public String grade; //1角色 匹配
    public int status;//0未完成 1完成
    public int useTime;// 作业练习累计时长  // 用做 判定是否未完成了
    public int greyMarker;
    public String isFree; // 是否是收费课程
    public String dubbingRole;  //1角色 匹配
    public int gameNum;  //1角色 匹配
    public String workType; //类型  1：自测，2：番茄练习，3：开口技巧，4:综合拓展，5：口头作文，6：跟读，7：朗读，8：听写，9：听力，10：课中
    public String spType;//0反馈作业，1跟读
    public String rule; //作业规则 ："0":单个作业 "1"："阶梯作业"
    public String spName; //阶梯作业名称
    public String roleId; // 1、跑步 2、单机模式 3、积分 4、决赛  1角色 匹配
    public String workMode; //1、录音  2、跟读 3、自动 4.合成	【synthesize】
    public String vedioUrl ; //机器人上传需要视频
    public int matchTotal;//机器人 总积分
    public String isRead;   //否朗读 、1是完成 0 未完成
    public String isRecord; //是否需要录音
    public String importWords;  //课文重点词汇
    public String gameTime;

    public String download;
    public String download2;
    public String isDownLoaded = "0";
    public String content;
    public String storage;
    public String isneedshowavg;//"0":不显示  "1"：显示
    public int finish;//机器人是否有排名，有过答题 2-ok 1-未答题 0-过期

    public String examId;

    //1 论文 category 2句子 3单词  categoryId
    public int lessonIsWord;
    public String fieldDistinction;//果作业提单词类型，则该字段值为空


    ////*************************对应TransferDownLoadLesson 标识的系列************************///////////
    public int isDo;//论文是否作答：1-是， 2-否
    //总单词数,拓展功能
    public int total; //负数转义为任务模式预习单词
    //total = -1  练习模式
    //-6  预习自学 不统计分值


    //反馈课里面的 听力 口语 阅读
    public String actorName;

    public String isBuckleWords;
    public String isEktExam;
}
