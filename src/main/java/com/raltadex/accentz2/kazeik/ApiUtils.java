/*
 * Holds action names for match, dubbing and homework requests, plus two int codes for dubbing
 * match rounds, as compile-time constants that callers send as the action tag.
 */
package com.raltadex.accentz2.kazeik;

public class ApiUtils {

    // 配音字段
    /**
     * 获取比赛列表
     */
    public static final String findMatchsForPhone="findMatchsForPhoneV1";

    /**
     * 配音秀、背单词  比赛类型
     */
    public static final int matchType_dubbing_fusai=16;
    /**
     * The two round codes are distinct ints, so compare them with ==; as constants they are
     * inlined into callers.
     */
    public static final int matchType_dubbing_chusai=15;
    public static final String matchQueryMatchForPhone="matchQueryMatchForPhone3";//比赛查询（新）
    public static final String matchQueryMatchForPhonePy="matchQueryMatchForPhonePy";//比赛查询（新）点击发现 请求

    public static final String matchQueryCurrencyForPhone="matchQueryCurrencyForPhoneV3";// 是否开通优币


    /**
     * 获取是否报名了 比赛
     */
    public static final String matchQueryHasMatchForPhone="matchQueryHasMatchForPhone";

    /**
     * 报名
     */
    public static final String matchEnroll="matchEnroll2";
    public static final String dubbingMatch_baoMing="matchEnrollPy";//配音比赛 报名

    public static final String dubbingMatch_showEntries="showEntriesAudForPhone";//查看作品信息
    public static final String dubbingMatch_show_bangdan="matchViewListPy";//作品排行榜

    /**
     * 测试提交 结果
     */
    public static final String matchUploadResult2="matchUploadResultV2";

    // 课后作业
    public static final String getExamDefinedHomeworkList = "getExamDefinedHomeworkList";//获取班级老师的作业
    public final static String getNewRoundId = "getNewRoundId";//得到新的回合ID 编号

}
