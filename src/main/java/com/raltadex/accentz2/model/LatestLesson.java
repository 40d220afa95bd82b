/*
 * Record behind the main screen's homework card, with much the same fields as LatestHomeWorkInfo,
 * including work type, rule, role and mode codes, download state and answer state. workType starts
 * at "-1" and isDownLoaded at "0", so a new instance reads as having no type and not downloaded.
 * Codes are mostly strings and must be compared as strings.
 */
package com.raltadex.accentz2.model;

/**
 * 我的作业（课中作业）、机器人对决赛、作业模式（听力，阅读）
 * 用来展示主界面的主ui 的主view  作业情况的 实体类
 */
public class LatestLesson{

    /**
     * Boxed Long, null until assigned, so check it before unboxing.
     */
    public Long userId;
    public String id;
    public String title;
    public String lessonName;
    public String lessonId;

    /**
     * 1角色 匹配
     */
    public String grade;

    /**
     * 0未完成 1完成
     */
    public int status;

    /**
     * 作业练习累计时长
     * 用做 判定是否未完成了
     */
    public int useTime;

    /**
     * A String here, while LatestHomeWorkInfo stores greyMarker as an int, so copying between the
     * two needs a conversion that can fail on non-numeric text.
     */
    public String greyMarker;

    /**
     * 是否是收费课程
     */
    public String isFree;

    /**
     * 1角色 匹配
     */
    public String dubbingRole;

    /**
     * 类型
     * 1：自测，2：番茄练习，3：开口技巧，4:综合拓展(综合) ，5：口头作文，6：跟读，7：朗读(folloress)，8：听写，9：听力，10：课中
     */
    public String workType = "-1";

    /**
     * 0反馈作业，1跟读
     */
    public String spType;

    /**
     * 跟读用 作业规则
     * "0":单个作业 "1"："阶梯作业"
     */
    public String rule;

    /**
     * 阶梯作业名称
     */
    public String spName;

    /**
     * 角色标识
     * 1、跑步 2、单机模式 3、积分 4、决赛(npc_home_work)
     */
    public String roleId;

    /**
     * 1、录音  2、跟读 3、自动 4.合成【synthesize】
     */
    public String workMode;

    /**
     * 机器人上传需要视频
     */
    public String vedioUrl ;


    public String isRead;   //否朗读 、1是完成 0 未完成
    public String isRecord; //是否需要录音


    /**
     * 课文重点词汇
     */
    public String importWords;

    public String gameTime;

    public String download;
    public String download2;

    /**
     * 下载状态
     */
    public String isDownLoaded = "0";

    /**
     * 音频文本？
     */
    public String content;

    /**
     * "0":不显示  "1"：显示
     */
    public String isneedshowavg;

    /**
     * 机器人是否有排名，有过答题 2-ok 1-未答题 0-过期
     */
    public int finish;

    /**
     * 论文是否作答：1-是， 2-否
     */
    public int isDo;

    /**
     * 总单词？ 完成数量
     */
    public int total;

    /**
     * 【0句子  1单词 2文本】???
     */
    public int lessonIsWord;

    /**
     * 听力、阅读 才有的 模式
     */
    public String actorName;

    /**
     * 是否跟读自测，拖拽作业
     */
    public String fieldDistinction;

    public String examId;

    /**
     * 0,1
     */
    public String isBuckleWords;
    public String isEktExam;



}
