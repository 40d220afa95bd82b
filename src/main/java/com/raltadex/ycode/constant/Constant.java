/*
 * Homework type codes as the server sends them in homeworkType, numeric strings compared with
 * equals. Blackboard rows: 2-5 are the special tests, 6 the mock exam, 8/14/22 the matches and 31
 * the vocabulary test. *_syn are the item types inside a sync homework, define_* the
 * teacher-defined items. "-3" is taken by the detail list's title rows.
 */
package com.raltadex.ycode.constant;

public class Constant {
    public static final String FOLLOW_WORK = "1";
    public static final String LISTEN_TEST = "2";
    public static final String SPEAK_TEST = "3";
    public static final String READ_TEST = "4";
    public static final String FANTING_TEST = "5";
    public static final String MOCK_TEST = "6";
    public static final String WORD_WORK = "7";
    public static final String DUBBING_MATCH = "8";
    public static final String PIC_WORK = "9";
    public static final String DUBBING_WORK = "10";
    public static final String SMALL_WORK = "11";
    public static final String AI_WORK = "12";
    public static final String DIRECT_WORK = "13";
    public static final String SPELL_WORD_MATCH = "14";
    public static final String RENJI_DIALOG = "15";
    public static final String zuowen_pigai = "16";
    public static final String SYNC_WORK = "17";
    public static final String PICBOOK_WORK = "18";
    public static final String SCORE_UP_WORK = "19";
    public static final String SYNC_WORD_LESSON = "20";
    public static final String SEA_AUDITION = "22";
    public static final String VOCABULARY_TEST_WORK = "31";

    public static final String FOLLOW_WORK_syn = "101";
    public static final String LISTEN_TEST_syn = "102";
    public static final String SPEAK_TEST_syn = "103";
    public static final String SPEAK_TEST_syn_1 = "104";
    public static final String READ_TEST_syn = "105";
    public static final String WORD_WORK_syn = "106";
    public static final String DIRECT_WORK_syn = "107";
    public static final String AI_WORK_syn = "108";
    public static final String tingxie_syn = "109";
    public static final String tingxie_danci_h5 = "110";
    public static final String tingxie_canci_h5 = "111";
    public static final String follow_work_bs_syn = "112";
    public static final String huiben_sync = "113";
    public static final String film_sync = "114";

    public static final String define_proposition_composition = "201";
    public static final String define_teacher_class = "202";
    public static final String define_video_photo = "203";
}
