/*
 * Serializable sentence unit for practice and evaluation: English and Chinese text, book, lesson
 * and sentence ids, letter and syllable counts, and fields filled from the evaluation result such
 * as return code, score strings, syllable counts and worst syllables. returncode starts at -100
 * until a result is stored. The flags and length_type start at false and 0.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sentence implements Serializable {
    public static final int BOTH = 3;
    public static final int TEACHER_ONLY = 2;
    public static final int EXPLAIN_ONLY = 1;

    //问题音标长短优化
    public static final int LENGTH_TYPE_CHANG = 1;
    public static final int LENGTH_TYPE_DUAN = 0;
    public static final String ALL_FILE_NAME_CHANG = "l";




    //问题收藏标识
    public String isimp = "0";
    //音奇标识
    public String isyb = "0";
    public String importWords;
    //色块双击播放助音标识
    public String role;// 1表示老师 ，0 表示助音老师


    public int needRightCount;//连续答对要求数  跑步模式每次累加10

    /**
     * 文件夹名字
     */
    public String part;
    public String path;
    public int letters;//英文字母数量
    public int TotalSyllable;//音节数量
    public int syllableNum;//数量
    public double canErrorLetters;//可以错误的字母数量

    public String senText;

    public String senCNText;

    public String enginText;

    public long bookId;
    public long lessonId;
    public long id;
    //以下为底层传输字段
    public int returncode=-100;// 评测返回码
    public int wrongCount;//wrongCount 当前完成率 用于自动模式 切歌用
    public String scoreList;//分数字符串
    public String scoreListC;//音节评分
    public short hundred;
    public int type;//0:跑步模式音频，1：自动、播放模式，2：随机评测模式
    public ArrayList<String> DicworstList;
    /**
     * isForced and isEnd both start false, so a sentence is neither forced to finish its audio nor
     * marked last unless set.
     */
    public boolean isForced = false;//单个句子是否强制播放完毕音频再进入下句
    public boolean isEnd = false;//做为一篇文章的最后一句添加的句子（是否最后一段评分）

    /**
     * 用于模拟考试判断 最差音节  已弃
     */
    public List<String>worstList;

    /**
     * 是否加长
     */
    public int  length_type = 0;

    public int goodSyllable;//纠音 1,2 级所有的 good
    public int badSyllable; //纠音 1,2
    public int normalSyllable;//发音 3,4,5,1 是 闭口，2 是 由误发的音，嘶音 r !

    public int oldIndex=0;//之前是第几个 换页用

}
