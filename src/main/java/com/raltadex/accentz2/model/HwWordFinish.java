/*
 * Serializable outcome of finishing word homework, carried to the upload step and the result
 * screen. status selects the case: 1 is a synthesis score upload, 2 a mastered-word score and 3 an
 * unmastered-word record. It stays -1 until one is chosen. The other fields carry the points
 * added, mastery and word counts, review and test state, and upgrade query results for that case.
 */
package com.raltadex.accentz2.model;

import com.raltadex.im.model.CouserTaskMode;

import java.io.Serializable;

public class HwWordFinish implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field has the same simple name as its type, so inside this class that name in an
     * expression refers to the field.
     */
    public CouserTaskMode CouserTaskMode;

    public int status = -1;//提交作业的状态: 1完成合意模式的评分上传链接  2 完成单词已掌握的分数上传   3 单词未掌握记录，多次扣分，只取一次

    public int addScore;//合意—+5分 ，单词未掌握—+1分，+20分


    //合意 Paperwork-update传参
    public String errorRate;

    //单词未掌握 传参（本次未掌握数量，总共未掌握数量)
    public String mastery;//完成率
    public int completeWord;//完成
    public int noPracticeWord;//未练习
    public int noGraspWord;//未掌握
    public String score;//本次测试的分数
    public String successFlag; //1：升级成功 0：升级失败
    //单词未掌握的 复习模式
    public int reviseState; //本次是否完成复习任务 1.完成 0.未完成 ,初步当成 这次 复习 用的词尽数掌握不再需要再做
    public int testState; // 1 测试过  0 没测试 ,初步当成 这次 复习 用的词尽数掌握不再需要再做
    public int totalNoGraspWord;//EE多少未掌握的词 优先级: noReviseMemory 全做过了，true
    public int totalReviseMission; // 复习状态  1：完成，0：未完成 优先级 level < 0
    public int allOver;//0省略不做 ，1：全练习过了
    public String allPass;// 1是 全部通过本次测试，

    //全部掌握分值限制
    public String allExercises;//0 1 全部完成练习 2 全部完成测试，完成练习
    //升级查询接口返回值

    public int completeTimes;//完成次数
    public int passNum;

    public String lessonId;//这次课文的 lessonID

    public String practiceRoundsId;
    public int isLastNum; //该班级的论文长度总数
    public int isDorp; //0 走短版  1走长版  2 服务器差错，自己定义
    public int levelId;

    public String passRate;

    @Override
    public String toString() {
        return "HwWordFinish{" +
                "status=" + status +
                ", addScore=" + addScore +
                ", errorRate='" + errorRate + '\'' +
                ", mastery='" + mastery + '\'' +
                ", completeWord=" + completeWord +
                ", noPracticeWord=" + noPracticeWord +
                ", score='" + score + '\'' +
                ", successFlag='" + successFlag + '\'' +
                ", allPass='" + allPass + '\'' +
                ", allExercises='" + allExercises + '\'' +
                ", completeTimes=" + completeTimes +
                ", CouserTaskMode=" + CouserTaskMode +
                '}';
    }
    /**
     * Value of allExercises that marks the exercises as complete; compare with equals, since
     * allExercises is a String and may be null.
     */
    public static final String ALLEXERCISES_COMPLETE = "1";
}
