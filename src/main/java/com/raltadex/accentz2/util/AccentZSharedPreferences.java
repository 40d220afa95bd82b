/*
 * Persists the app's user, school, login, study-mode and on-screen flag state in two private
 * SharedPreferences files, through static getter and setter pairs that read and write one key
 * each. Every accessor first calls ensureInit or ensureInit2, which cache the file handle in a
 * static field on first use, so any Context works after that. Many keys are made per student by
 * joining a constant with getStuId, so the stored student ID decides which copy of those values
 * every later call sees. resetSharedPreferences snapshots a chosen set of values, clears the main
 * file and writes them back, with stored version-code thresholds deciding what survives. The
 * second file is never cleared by that reset.
 */
package com.raltadex.accentz2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.model.UserModel;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import net.sourceforge.simcpux.MyLog;

/**
 * @description :记录用户选择的数据
 */
public class AccentZSharedPreferences {
    /**
     * The string values of these private keys are the names actually written to the file. Changing
     * a value strands data stored under the old text, because the getters then fall back to their
     * defaults for every existing install.
     */
    private static final String AGREEMENT_ACCEPT = "agreementAccept";
    private static final String ALIAS = "alias";
    private static final String ANRY_MODE_FOLLOW = "anry_mode_follow";
    public static final String ANSWER_ASSISTANT_GUIDE = "AnswerAssistant_guide";
    public static final String ANSWER_ASSISTANT_LINK_GUIDE = "AnswerAssistant_link_guide";
    private static final String ANSWER_SELF_MAX = "answer_self_max";
    private static final String ANSWER_SELF_NUMBER = "answer_self_number";
    private static final String ANSWER_TEAM_MAX = "answer_team_max";
    private static final String ANSWER_TEAM_NUMBER = "answer_team_number";
    private static final String AREA_ID = "area_id";
    private static final String AREA_NAME = "area_name";
    /**
     * Int values under the four *_NAME_ID keys go through setIntSharedPreInfo and
     * getIntSharedPreInfo; -1 is both the getter default and what resetSchoolInfo writes to blank
     * them.
     */
    public static final String AREA_NAME_ID = "area_name_id";
    private static final String AREA_RESPONSE = "area_response";
    private static final String AUDITIONS_BOOK_ID = "auditions_book_id";
    private static final String AUDITIONS_LESSON_ID = "auditions_lesson_id";
    private static final String AUTH_SWICH = "auth_swich";
    private static final String AUTH_SWICH_Content = "auth_swich_Content";
    private static final String AUTH_SWICH_VAILD = "auth_swich_vaild";
    private static final String AUTIONS = "autions";
    private static final String AUTIONS_SHUTLLE = "autions_shutlle";
    private static final String AlarmTime = "alarm_time";
    private static final String BEI_SONG = "beisongmode";
    public static final String BINDING_LOGIN = "bingding_login";
    private static final String BOOKINFO = "bookinfo";
    private static final String BOOK_LIST_ID = "book_list_id";
    private static final String BOOK_NAME = "book_name";
    private static final String BOOK_RESLUT = "book_reslut";
    private static final String BORDER_VERSION_CODE = "border_version_code";
    public static final String CANCELTIME = "cancel_time";
    private static final String CHANGE_LOGIN_INFO = "change_login_info";
    private static final String CHOOSEN_BOOK_ID = "book_id";
    private static final String CHOOSEN_BOOK_ID_L = "BOOK_id_l";
    private static final String CHOOSEN_LESSON_ID = "lesson_id";
    private static final String CHOOSEN_LESSON_ID_L = "lesson_id_l";
    private static final String CIBIAOHOMEWORKINFO = "CIBIAOHOMEWORKINFO";
    private static final String CIBIAOINFO = "cibiaoinfo";
    private static final String CIBIAOINFOBOOKID = "cibiaoinfobook";
    private static final String CIBIAOINFOBOOKIDBT = "cibiaoinfobookbt";
    private static final String CIBIAOINFOBOOKIDTY = "cibiaoinfobookty";
    private static final String CIBIAOINFOID = "cibiaoinfoid";
    public static final String CIHUI100_HOME_GUIDE_KEY = "cihui100_home_guide_boolean";
    private static final String CIHUIDAREN = "cihuidaren";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    public static final String CITY_NAME_ID = "city_name_id";
    private static final String CLASSTYPE = "classType";
    private static final String CLASS_ID = "class_id";
    private static final String CLASS_TRIAL_STATE = "class_trial_State";
    private static final String CLASS_TRIAL_STATE_SEVER = "class_trial_State_sever";
    private static final String CLICKED_SENTENCE = "clickedSentence";
    public static final String CODE_PUSH_MESSAGE = "code_push_message";
    public static final String COMM_SWITCH = "commSwitch";
    /**
     * These two values are what COMM_SWITCH holds; getCommSwitch returns the open value "0" when
     * nothing has been stored.
     */
    public static final String COMM_SWITCH_CLOSED = "1";
    public static final String COMM_SWITCH_OPEN = "0";
    private static final String CURRENT_TIME = "current_time";
    public static final String CUSTOM_TYPE = "customType";
    private static final String DAY_OF_YEAR = "day_of_year";
    public static final String DEFAULT_GUIDE = "default_guide";
    private static final String DEFULT_START = "defult_start";
    private static final String DETECT = "detected_word";
    public static final String DICTATION_AWORDTIMES = "dictation_AWordTimes";
    private static final String DICTATION_KEYBOARD_IS_FIRST = "dictation_keyboard_is_first";
    private static final String DISPLAY_MODEL = "display_model";
    private static final String DOMAINTYPE = "domainType";
    private static final String DOMAIN_D = "domain_d";
    private static final String DOMAIN_NAME = "domain_name";
    private static final String Entrance_Tag = "entrance_tag";
    private static final String FANTING_AUDIO_POSITION = "fanting_audio_position";
    private static final String FANTING_DOWNLOAD_ID = "fanting_download_id";
    private static final String FANTING_DOWNLOAD_JSON = "fanting_download_json";
    private static final String FAST_MODE = "fastmode";
    private static final String FIRST_RUN = "first_run";
    private static final String FOWLLOW_HOMEWORK_ID = "fowllow_homework_id";
    private static final String FREE_HAND = "free_hand";
    private static final String FTIME_RESLUT = "ftime_reslut";
    private static final String Feedback = "Feedback";
    private static final String Feedbackipone = "Feedbackipone";
    private static final String Follow_kind = "Follow_kind";
    private static final String GAME_CURRENT_TIME = "game_current_time";
    public static final String HAS_BOOK_CHANGED = "has_book_changed";
    public static final String HAS_BOOK_STEPALL = "has_book_stepall";
    private static final String HOLIDAY_HOMEWORK = "holiday_homework";
    public static final String HOMEINFO = "home_info";
    private static final String HUAN_XIN_DENG_LU = "huanxindenglu";
    private static final String HUIBENPRACTICETIME = "HUIBENPRACTICETIME";
    private static final String HW_ID = "hw_id";
    private static final String HomepicJson = "HomepicJson";
    private static final String HomeworkMoren = "homeworkmoren";
    private static final String INTERFOW = "interfow";
    private static final String INTERFOWTIME = "interfowtime";
    private static final String INTERFOWWEEK = "interfowweek";
    private static final String ISHAVETINGXIE = "ISHAVETINGXIE";
    public static final String ISPARENTSSHOW = "is_parents_show";
    public static final String ISPARENTVIPSHOW = "is_parent_show";
    public static final String ISPICBOOKOPEN = "is_picbook_open";
    public static final String ISPPSOPENNEW = "is_pps_open_new";
    public static final String ISRANKSHOW = "is_rank_show";
    public static final String ISRECORDWAV = "is_record_wav";
    public static final String ISSDUBBINGHOMEWORKSHOW = "is_dubbing_homework_show";
    public static final String ISSDUBBINGSHOW = "is_dubbing_show";
    public static final String ISSHARE = "is_share";
    public static final String ISSQUARESHOW = "is_square_show";
    public static final String ISTEACHEREVALUATESHOW = "is_teacher_evaluate_show";
    private static final String IS_AGREE_PRIVACY = "is_agree_privacy";
    private static final String IS_CHANGE_IMG = "ischangeheadImg";
    private static final String IS_CHECK = "is_check";
    public static final String IS_CLICK_SCAN = "is_click_scan";
    public static final String IS_PWD_EXPIRED = "is_pwd_expired";
    private static final String IS_REGISTERED = "is_registered";
    public static final String IS_TESTER = "isTester";
    private static final String LASTTENSCOREPER = "last_ten_score_per";
    private static final String LEARNING_WORDS_JSON = "learning_words_json";
    private static final String LESSON_NAME = "lesson_name";
    public static final String LOGIN_ID = "login_id";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PWD = "login_pwd";
    public static final String LOGIN_TOKEN_ID = "login_token_id";
    private static final String LS_ZN = "lianxu_zhineng";
    private static final String MAC_ADDRESS = "mac_address";
    private static final String MODE_CODE = "MODE_CODE";
    private static final String MODE_SPEAK_STATE = "MODE_SPEAK_STATE";
    public static final String MONITORING_REPORT_SWITCH = "eduSwitch";
    /**
     * This switch uses the reverse encoding of COMM_SWITCH: here "0" means closed and "1" means
     * open, so the two constants pairs must not be swapped when comparing.
     */
    public static final String MONITORING_REPORT_SWITCH_CLOSED = "0";
    public static final String MONITORING_REPORT_SWITCH_OPEN = "1";
    public static final String MOODSWITCH = "moodswitch";
    private static final String MSG_UUID = "MSG_UUID";
    private static final String MSID = "msid";
    private static final String MY_BOOK = "my_book";
    private static final String NOPAY_MODE = "nopay_mode";
    public static final String ONLINE_STORE = "online_store";
    public static final String OPEN_CHET_WXT = "open_chat_wxt";
    private static final String OpenAppTime = "open_app_time";
    public static final String PASS_SCORE = "success_score";
    private static final String PAY_SCHOOL = "pay_school";
    private static final String PC_HOMEWORK = "pc_homework";
    private static final String PICVIEDIEWHWORK = "picviediewhwork";
    private static final String PROVINCE_ID = "province_id";
    private static final String PROVINCE_NAME = "province_name";
    public static final String PROVINCE_NAME_ID = "province_name_id";
    public static final String ParentsTelephone = "parentsTelephone";
    private static final String QRCODE_URL = "QRCodeUrl";
    public static final String READ_FONT_SIZE = "read_fontSize";
    public static final String READ_GUIDE = "read_guide";
    private static final String REMIND_STUDY = "remind_study";
    public static final String RENJI_DEGREE = "renji_degree";
    public static final String RENJI_PRETIME = "renji_pretime";
    private static final String REVIEW_DATE = "REVIEW_DATE";
    private static final String REVIEW_WORDS_JSON = "review_words_json";
    private static final String RightllSmallType2 = "RightllSmallType2";
    public static final String SCHOOLURLCASE = "schoolurlcache";
    private static final String SCHOOL_ID = "school_id";
    private static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_NAME_ID = "school_name_id";
    private static final String SCHOOL_RESPONSE = "school_response";
    private static final String SCHOOL_URL = "school_url";
    private static final String SCHOOL_URL_ORCODE = "school_url_ORCODE";
    private static final String SCHOOl_TYPE = "school_type";
    private static final String SCRECET_MODEL = "model_screcet";
    private static final String SCRECET_MODEL_FOWLLOW = "SCRECET_MODEL_FOWLLOW";
    private static final String SDCARD = "SDCARD";
    private static final String SELECT_AGE = "selectAge";
    private static final String SHOWBANDAN_DIALOG = "showbandan_dialog";
    private static final String SHOW_PEN = "show_pen";
    public static final String SHOW_REASULT_DIALOG = "show_realut_dialog";
    private static final String SHOW_TRANSLATE = "show_trans";
    private static final String SOUND_EFFECT = "sound_effect";
    private static final String STU_ID = "stu_id";
    private static final String STU_NAME = "stu_name";
    public static final String SVOICE_WAV = "svoice_wav";
    public static final String SWITCH_53 = "switch_53";
    public static final String TEST_RECORD_FLAG = "test_record_flag";
    private static final String TIME_RESLUT = "time_reslut";
    public static final String TODAY_RECOMMEND = "recommend";
    private static final String TONG_DU_MODE = "tongdumode";
    private static final String TYPENAME_STORED = "book_typename";
    private static final String TYPE_STORED = "book_type";
    private static final String TwoMinutesHomeJson = "TwoMinutHomeJson";
    /**
     * The key text ends with a space, so any lookup must use this constant or the exact same text,
     * trailing space included, to reach the stored value.
     */
    public static final String USER_CLASSNAME = "user_className ";
    private static final String USER_NAME = "user_name";
    private static final String USER_PWD = "user_pwd";
    private static final String USER_TOKEN = "user_token";
    private static final String VERSION_CODE = "version_code";
    private static final String VIDEO_URL = "video_url";
    private static final String VOICE_NOTICE = "voice_notice";
    public static final String Valueblue = "Valueblue";
    private static final String WEB_RESPONSE = "web_response";
    private static final String WEEK_OF_YEAR = "week_of_year";
    public static final String WORD_LEARNING_MODE = "WORD_LEARNING_MODE";
    public static final String WORD_RECOGNITION_UUID = "wordRecognition_uuid";
    private static final String WORD_USER_STATE = "showAuthAlert";
    private static final String WordHwResul = "word_hw_result";
    public static final String courseTaskSwitch = "courseTaskSwitch";
    public static final String couttypeTime = "couttypeTime";
    public static final String getH5NameList = "getH5NameList";
    private static final String isTingliorG = "isTingliorG";
    public static final String isminidicteroropen = "is_minidicteror_open";
    /**
     * Main file handle, opened under the name "accentz"; it stays null until the first ensureInit
     * call and is then shared by nearly every accessor in the class.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * Handle for the "backUp" file, used for the listen-back download ID and JSON, the alarm time
     * and the open-app time; the clear in resetSharedPreferences only touches the main file, so
     * these values survive it.
     */
    private static SharedPreferences mSharedPreferences2;
    public static final String macVualue = "macVualue";
    public static final String pauseSwitch = "pauseSwitch";
    private static final String see_alread_sercet = "see_alread_sercet";
    public static final String showBindSwitch = "showBindSwitch";
    public static final String showNotDialog = "showNotDialog";
    private static final String showResultSwitch = "showResultSwitch";
    public static final String tingxieDialog = "tingxieDialog";
    private static final String weiXinUrl = "weixinUrl";
    /**
     * These public keys are not final, so assigning a new string to one of them redirects every
     * later read and write made through it, including the per-student long-mode key built from
     * SHOW_LONG_MODE.
     */
    public static String SHOW_LONG_MODE = "show_long_mode";
    public static String FOLLOWBGCOLOR = "followbgcolor";
    public static String FOLLOWKEY = "FOLLOWKEY";
    public static String fieldDistinction = "fieldDistinction";
    public static String RENJILESSON = "renjilesson";
    public static String RENJICONTENT = "renjicontent";
    public static String RENJITITLE = "renjititle";
    public static String closeTimes = "closeTimes";

    private static final String WEB_RESPONSE_FOR_ADD = "web_response_for_add";
    private static final String AREA_RESPONSE_FOR_ADD = "AREA_RESPONSE_FOR_ADD";
    private static final String SCHOOL_RESPONSE_FOR_ADD = "SCHOOL_RESPONSE_FOR_ADD";
    private static final String SET_CLASS_STATE = "setClassState";
    private static final String SET_PYCENTER_STATE = "setPyCenterShow";
    private static final String SET_USERSTATES = "setUserStates";
    private static final String SET_AISMODEL = "setaiEngine";
    private static final String setDictationImp = "setDictationImp";
    private static final String FOLLOW_EASY_MODE = "fowllow_easy_mode";
    private final static String IS_AUTOLOGIN = "Login_auto";
    private final static String HIDEMODE = "hidemode_";
    private static final String ISNEEDPARENT = "isNeedParent";
    /**
     * Because this literal is non-empty, getSchoolUrl returns it in place of either stored school
     * URL.
     */
    private static final String DEFAULTSCHOOLURL = "http://dc.example/";

    /**
     * Only the Context from the first call is used; once the field is set, later calls skip the
     * lookup. MODE_PRIVATE limits the file to this app's own user ID.
     */
    private static void ensureInit(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("accentz", Context.MODE_PRIVATE);
        }
    }

    /**
     * Same lazy pattern for the second file; the two handles are set independently, so using one
     * never opens the other.
     */
    private static void ensureInit2(Context context) {
        if (mSharedPreferences2 == null) {
            mSharedPreferences2 = context.getSharedPreferences("backUp", Context.MODE_PRIVATE);
        }
    }

    /**
     * Alias is one of the values resetSharedPreferences reads before clearing and writes back
     * afterward.
     */
    public static void setAlias(Context context, String alias) {
        ensureInit(context);
        mSharedPreferences.edit().putString(ALIAS, alias).commit();
    }

    public static String getAlias(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(ALIAS, "");
    }

    /**
     * The key comes from the caller, so this acts as a general boolean store; getAliasCheck reads
     * it back and returns false for any key never written.
     */
    public static void setAliasCheck(Context context, boolean alias, String key) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(key, alias).commit();
    }

    public static boolean getAliasCheck(Context context, String key) {
        ensureInit(context);
        boolean result = mSharedPreferences.getBoolean(key, false);
        return result;
    }

    /**
     * The key is the tingxieDialog constant, an underscore and the student ID, e.g. student "1024"
     * gives "tingxieDialog_1024". With no student stored getStuId yields "0", so the flag lands
     * under "tingxieDialog_0". resetSharedPreferences restores this flag only after restoring the
     * student ID so the key lines up.
     */
    public static void setTingxieDialog(Context context, boolean show) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(tingxieDialog + "_" + getStuId(context), show).commit();
    }

    public static boolean getTingxieDialoge(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(tingxieDialog + "_" + getStuId(context), false);
    }

    public static void setFollowKind(Context context, String id) {
        ensureInit(context);
        mSharedPreferences.edit().putString(Follow_kind, id).commit();
    }

    public static String getFollowKind(Context context) {
        ensureInit(context);
        // "0#0" is returned when nothing has been stored for the follow kind.
        return mSharedPreferences.getString(Follow_kind, "0#0");
    }

    public static void setMsgUuid(Context context, String comState) {
        ensureInit(context);
        // Per-student key "MSG_UUID_<stuId>"; the getter returns an empty string for a student
        // with no stored value.
        mSharedPreferences.edit().putString(MSG_UUID + "_" + getStuId(context), comState).commit();
    }

    public static String getMsgUuid(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(MSG_UUID + "_" + getStuId(context), "");
    }

    public static void setShowbandanDialog(Context context, int comState) {
        ensureInit(context);
        // Per-student int under "showbandan_dialog_<stuId>"; a student with no entry reads 0.
        mSharedPreferences.edit().putInt(SHOWBANDAN_DIALOG + "_" + getStuId(context), comState).commit();
    }

    public static int getShowbandanDialog(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(SHOWBANDAN_DIALOG + "_" + getStuId(context), 0);
    }

    /**
     * 改变检测状态
     *
     * @param context
     * @param comState
     */
    public static void setGuideForDetect(Context context, String comState) {
        ensureInit(context);
        // Each student gets an own entry under "detected_word_<stuId>", so switching students
        // changes which guide state is seen.
        mSharedPreferences.edit().putString(DETECT + "_" + getStuId(context), comState).commit();
    }

    /**
     * @param context
     * @return 是否需要检测引导
     */
    public static String getGuideForDetect(Context context) {
        ensureInit(context);
        // "0" is returned for any student who has no stored value yet.
        return mSharedPreferences.getString(DETECT + "_" + getStuId(context), "0");
    }

    /**
     * 存储复习时间
     *
     * @param context
     * @param comState
     */
    public static void setReviewDate(Context context, String comState) {
        ensureInit(context);
        // Stored per student under "REVIEW_DATE_<stuId>" as plain text, with no format check here.
        mSharedPreferences.edit().putString(REVIEW_DATE + "_" + getStuId(context), comState).commit();
    }

    public static String getReviewDate(Context context) {
        ensureInit(context);
        // Unlike most string getters in this class the default is null, so callers must handle a
        // missing review date.
        return mSharedPreferences.getString(REVIEW_DATE + "_" + getStuId(context), null);
    }

    public static void setAnswerSelfNumber(Context context, String userId, int num) {
        ensureInit(context);
        // Here the caller's userId goes first with no separator, e.g. userId "7" gives
        // "7answer_self_number". apply() queues the write in the background and returns at once,
        // unlike commit(), which blocks until the disk write finishes.
        mSharedPreferences.edit().putInt(userId + ANSWER_SELF_NUMBER, num).apply();
    }

    public static int getAnswerSelfNumber(Context context, String userId) {
        ensureInit(context);
        // A user never recorded reads 0, the same as a stored zero, so the two cases cannot be
        // told apart.
        return mSharedPreferences.getInt(userId + ANSWER_SELF_NUMBER, 0);
    }

    public static void setAnswerSelfMax(Context context, String userId, int num) {
        ensureInit(context);
        // Self and team counts and maxima use four different suffixes, so each of the four values
        // can be updated without touching the others.
        mSharedPreferences.edit().putInt(userId + ANSWER_SELF_MAX, num).apply();
    }

    public static int getAnswerSelfMax(Context context, String userId) {
        ensureInit(context);
        return mSharedPreferences.getInt(userId + ANSWER_SELF_MAX, 0);
    }

    public static void setAnswerTeamNumber(Context context, String userId, int num) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(userId + ANSWER_TEAM_NUMBER, num).apply();
    }

    public static int getAnswerTeamNumber(Context context, String userId) {
        ensureInit(context);
        return mSharedPreferences.getInt(userId + ANSWER_TEAM_NUMBER, 0);
    }

    public static void setAnswerTeamMax(Context context, String userId, int num) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(userId + ANSWER_TEAM_MAX, num).apply();
    }

    public static int getAnswerTeamMax(Context context, String userId) {
        ensureInit(context);
        return mSharedPreferences.getInt(userId + ANSWER_TEAM_MAX, 0);
    }

    public static void setPenState(Context context, boolean state) {
        ensureInit(context);
        // Written with apply(), so a read right after returns the new value from memory even
        // before the disk write completes.
        mSharedPreferences.edit().putBoolean(SHOW_PEN, state).apply();
    }

    public static boolean isShowPen(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(SHOW_PEN, false);
    }

    /**
     * 引导页
     */
    public static void setGuide(Context context, String m) {
        ensureInit(context);
        // resetSharedPreferences writes "0" back here when the stored version code is below 512,
        // and otherwise keeps the value that was stored.
        mSharedPreferences.edit().putString(DEFAULT_GUIDE, m).commit();
    }

    public static String getGuide(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(DEFAULT_GUIDE, "0");
    }

    /**
     * 年级数据
     **/
    public static void setGradeNum(Context context, String classType) {
        ensureInit(context);
        // The grade value is kept under the key "classType" (CLASSTYPE), not under a grade-named
        // key.
        mSharedPreferences.edit().putString(CLASSTYPE, classType).commit();
    }

    public static String getGradeNum(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(CLASSTYPE, "");
    }

    public static void setSingThishiTime(Context context, String id, String Time) {
        ensureInit(context);
        // The caller supplies the whole key with no prefix, so the id must not equal any other key
        // used in this file; the getter returns "0" when unset.
        mSharedPreferences.edit().putString(id, Time).commit();
    }

    public static String getSingThishiTime(Context context, String id) {
        ensureInit(context);
        return mSharedPreferences.getString(id, "0");
    }

    public static void setisTingliorG(Context context, String state) {
        ensureInit(context);
        mSharedPreferences.edit().putString(isTingliorG, state).commit();
    }

    public static String getisTingliorG(Context context) {
        ensureInit(context);
        // "1" is returned when no value has been stored.
        return mSharedPreferences.getString(isTingliorG, "1");
    }

    public static void sethuibenTime(Context context, long phone) {
        ensureInit(context);
        // Stored as a long; the getter returns 0 when unset.
        mSharedPreferences.edit().putLong(HUIBENPRACTICETIME, phone).commit();
    }

    public static long gethuibenTime(Context context) {
        ensureInit(context);
        return mSharedPreferences.getLong(HUIBENPRACTICETIME, 0);
    }

    public static void setisCIHUIDAREN(Context context, Boolean phone) {
        ensureInit(context);
        // putBoolean takes a primitive, so a null Boolean argument throws NullPointerException
        // during unboxing.
        mSharedPreferences.edit().putBoolean(CIHUIDAREN, phone).commit();
    }

    public static Boolean getisCIHUIDAREN(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(CIHUIDAREN, false);
    }

    public static void setMSID(Context context, String phone) {
        ensureInit(context);
        mSharedPreferences.edit().putString(MSID, phone).commit();
    }

    public static String getMSID(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(MSID, "");
    }

    public static void setLEARNING_WORDS_JSON(Context context, String wordsJson) {
        ensureInit(context);
        // The words JSON is stored as raw text and never parsed here; an empty string comes back
        // when nothing is stored.
        mSharedPreferences.edit().putString(LEARNING_WORDS_JSON, wordsJson).commit();
    }

    public static String getLEARNING_WORDS_JSON(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(LEARNING_WORDS_JSON, "");
    }

    public static void setREVIEW_WORDS_JSON(Context context, String wordsJson) {
        ensureInit(context);
        mSharedPreferences.edit().putString(REVIEW_WORDS_JSON, wordsJson).commit();
    }

    public static String getREVIEW_WORDS_JSON(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(REVIEW_WORDS_JSON, "");
    }

    public static void setCurent_time(Context context, String wordsJson) {
        ensureInit(context);
        // The time is kept as a string with no format check; the getter returns an empty string
        // when unset.
        mSharedPreferences.edit().putString(CURRENT_TIME, wordsJson).commit();
    }

    public static String getCurent_time(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(CURRENT_TIME, "");
    }

    public static void setGameCurent_time(Context context, String time) {
        ensureInit(context);
        mSharedPreferences.edit().putString(GAME_CURRENT_TIME, time).commit();
    }

    public static String getGameCurent_time(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(GAME_CURRENT_TIME, "");
    }

    //记录最后的看读/跟读/听读
    public static String getModeCode(Context context) {
        ensureInit(context);
        // "0" is returned until setModeCode stores a value.
        return mSharedPreferences.getString(MODE_CODE, "0");
    }

    public static void setModeCode(Context context, String modeCode) {
        ensureInit(context);
        mSharedPreferences.edit().putString(MODE_CODE, modeCode).commit();
    }

    //记录开关状态
    public static boolean isOpenSpeak(Context context) {
        ensureInit(context);
        // Defaults to true, so the switch counts as on until it is set false.
        return mSharedPreferences.getBoolean(MODE_SPEAK_STATE, true);
    }

    public static boolean setOpenSpeak(Context context, boolean state) {
        ensureInit(context);
        // Returns the result of commit(), which is true when the write reached disk and false if
        // it failed.
        return mSharedPreferences.edit().putBoolean(MODE_SPEAK_STATE, state).commit();
    }

    /**
     * 记录最近选择的书的类型
     *
     * @param context
     * @param type
     */
    public static void setBookType(Context context, String type, String typeName) {
        ensureInit(context);
        // Type and type name go through two separate commits. When unset, the getters return type
        // "0" and name "全部" independently of each other.
        mSharedPreferences.edit().putString(TYPE_STORED, type).commit();
        mSharedPreferences.edit().putString(TYPENAME_STORED, typeName).commit();
    }

    public static String getBookType(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(TYPE_STORED, "0");
    }

    public static String getBookTypeName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(TYPENAME_STORED, "全部");
    }

    public static void setIsRegistered(Context context, boolean isRegistered) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(IS_REGISTERED, isRegistered).commit();
    }


    /**
     * 第一次运行
     * <p>
     * true 第一次运行
     * false 不是第一次运行
     *
     * @param context
     * @param isFirstRun
     */
    public static void setFirstRun(Context context, boolean isFirstRun) {
        ensureInit(context);
        // isFirstRun returns true until a false value is stored here.
        mSharedPreferences.edit().putBoolean(FIRST_RUN, isFirstRun).commit();
    }

    public static boolean isFirstRun(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(FIRST_RUN, true);
    }

    public static void setCheckMac(Context context, boolean check) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(IS_CHECK, check).commit();
    }

    public static void setWeekOfYear(Context context, int current) {
        ensureInit(context);
        // Week stored as a plain int; the getter returns 1 when nothing has been stored.
        mSharedPreferences.edit().putInt(WEEK_OF_YEAR, current).commit();
    }

    public static int getWeekOfYear(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(WEEK_OF_YEAR, 1);
    }

    public static void setMacAddress(Context context, String macAddress) {
        ensureInit(context);
        mSharedPreferences.edit().putString(MAC_ADDRESS, macAddress).commit();
    }

    public static String getMacAddress(Context context) {
        ensureInit(context);
        // A fixed literal is returned when no address has been stored, so this getter never
        // returns null.
        return mSharedPreferences.getString(MAC_ADDRESS, "70:f3:95:c4:21:2d");
    }


    /*********************
     * 城市选择信息的设置
     *********************/
    public static void setResponse(Context context, String response) {
        ensureInit(context);
        // The raw city-list response is cached as text; the getter returns null when nothing is
        // cached.
        mSharedPreferences.edit().putString(WEB_RESPONSE, response).commit();
    }

    public static String getResponse(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(WEB_RESPONSE, null);
    }

    public static void setResponseForAdd(Context context, String response) {
        // The "ForAdd" variants of the city, school and area responses use their own keys, so each
        // copy is stored and read independently of the plain one.
        ensureInit(context);
        mSharedPreferences.edit().putString(WEB_RESPONSE_FOR_ADD, response).commit();
    }

    public static String getResponseForAdd(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(WEB_RESPONSE_FOR_ADD, null);
    }

    /****************学校信息的设置*********************/
    public static void setschoolResponse(Context context, String response) {
        ensureInit(context);
        // School-list response stored as raw text; null when absent. resetSharedPreferences
        // carries this plain variant across a clear but not the ForAdd variant.
        mSharedPreferences.edit().putString(SCHOOL_RESPONSE, response).commit();
    }

    public static String getschoolResponse(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(SCHOOL_RESPONSE, null);
    }

    public static void setschoolResponseForAdd(Context context, String response) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SCHOOL_RESPONSE_FOR_ADD, response).commit();
    }

    public static String getschoolResponseForAdd(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(SCHOOL_RESPONSE_FOR_ADD, null);
    }

    /****************地域信息的设置*********************/
    public static void setAreaResponse(Context context, String response) {
        ensureInit(context);
        // Area response as raw text; null when absent. resetSharedPreferences restores this one,
        // and resetSchoolInfo blanks it with an empty string.
        mSharedPreferences.edit().putString(AREA_RESPONSE, response).commit();
    }

    public static String getAreaResponse(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(AREA_RESPONSE, null);
    }

    public static void setAreaResponseForAdd(Context context, String response) {
        ensureInit(context);
        mSharedPreferences.edit().putString(AREA_RESPONSE_FOR_ADD, response).commit();
    }

    public static String getAreaResponseForAdd(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(AREA_RESPONSE_FOR_ADD, null);
    }

    /**
     * 记录学生听写，单词测试作业的批改信息
     *
     * @param context
     * @param response
     */
    public static void setWordHwResultResponse(Context context, String response) {
        ensureInit(context);
        // The marking result is kept as one raw string; the getter returns null when none is
        // stored.
        mSharedPreferences.edit().putString(WordHwResul, response).commit();
    }

    public static String getWordHwResultResponse(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(WordHwResul, null);
    }

    /*********省市学校*********/
    public static void setProvinceName(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(PROVINCE_NAME, s).commit();
    }

    /****************int****************/
    public static void setIntSharedPreInfo(Context mContext, String whichName, int whichValue) {
        ensureInit(mContext);
        // General int store under any caller key; getIntSharedPreInfo returns -1 for keys never
        // written, and resetSchoolInfo writes -1 explicitly to the four *_NAME_ID keys.
        mSharedPreferences.edit().putInt(whichName, whichValue).commit();
    }

    public static int getIntSharedPreInfo(Context mContext, String whichName) {
        ensureInit(mContext);
        return mSharedPreferences.getInt(whichName, -1);
    }


    public static String getProvinceName(Context context) {
        ensureInit(context);
        // Names default to an empty string, while the matching ID getters below default to null.
        return mSharedPreferences.getString(PROVINCE_NAME, "");
    }

    public static void setCityName(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(CITY_NAME, s).commit();
    }

    public static String getCityName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(CITY_NAME, "");
    }

    public static void setSchoolName(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SCHOOL_NAME, s).commit();
    }

    public static String getSchoolName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(SCHOOL_NAME, "");
    }

    //记录地域信息
    public static void setAreaName(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(AREA_NAME, s).commit();
    }

    public static String getAreaName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(AREA_NAME, "");
    }

    public static void setSchoolId(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SCHOOL_ID, s).commit();
    }

    public static String getSchoolId(Context context) {
        ensureInit(context);
        // Null when no school is stored; saveLoginSchoolInfo and resetSharedPreferences both write
        // the school ID here and to DOMAIN_D together.
        return mSharedPreferences.getString(SCHOOL_ID, null);
    }

    //省市id
    public static void setProvinceId(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(PROVINCE_ID, s).commit();
    }

    public static String getProvinceId(Context context) {
        ensureInit(context);
        // Province, city and area IDs are stored as strings and default to null;
        // saveLoginSchoolInfo converts numeric IDs to text before storing them.
        return mSharedPreferences.getString(PROVINCE_ID, null);
    }

    public static void setCityId(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(CITY_ID, s).commit();
    }

    public static String getCityId(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(CITY_ID, null);
    }

    public static void setAreaId(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(AREA_ID, s).commit();
    }

    public static String getAreaId(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(AREA_ID, null);
    }


    public static void setSchoolUrl(Context context, String s) {
        // This writes the same key that getSchoolUrlForKouyu reads directly.
        ensureInit(context);
        mSharedPreferences.edit().putString(SCHOOL_URL, s).commit();
    }

    // 有默认地址时直接返回默认地址，否则按登录方式读取保存的地址
    public static String getSchoolUrl(Context context) {
        String url;
        // The stored file is only opened on the fallback path, so the default-URL path never
        // touches it. There, getIsCrode() == 2 picks the QR-code login URL and any other value
        // picks the plain school URL. The cast needs the application context to be the app's own
        // Application subclass, or a ClassCastException is thrown.
        if (!TextUtils.isEmpty(DEFAULTSCHOOLURL)) {
            url = DEFAULTSCHOOLURL;
        } else {
            if (((AccentZApplication) context.getApplicationContext()).getIsCrode() == 2) {
                ensureInit(context);
                url = mSharedPreferences.getString(SCHOOL_URL_ORCODE, null);
            } else {
                ensureInit(context);
                url = mSharedPreferences.getString(SCHOOL_URL, null);
            }
        }
        return url;
    }

    public static String getSchoolUrlForKouyu(Context context) {
        // Reads the stored URL directly and ignores the default constant; resetSharedPreferences
        // uses this, so the stored value, not the default, is what survives a reset.
        ensureInit(context);
        return mSharedPreferences.getString(SCHOOL_URL, null);
    }

    //设置二维码登录url
    public static void setSchoolUrlForOrCode(Context context, String s) {
        ensureInit(context);
        // Read only by the QR-code branch of getSchoolUrl; resetSharedPreferences does not carry
        // this key across its clear.
        mSharedPreferences.edit().putString(SCHOOL_URL_ORCODE, s).commit();
    }


    public static void setPcHomework(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(PC_HOMEWORK, s).commit();
    }

    public static String getPcHomework(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(PC_HOMEWORK, null);
    }

    public static void setUserName(Context context, String s) {
        ensureInit(context);
        // User name and password are snapshotted by resetSharedPreferences; when the stored
        // version code is below 454 they also become the login name and password.
        mSharedPreferences.edit().putString(USER_NAME, s).commit();
    }

    public static String getUserName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(USER_NAME, null);
    }

    public static void setUserPwd(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(USER_PWD, s).commit();
    }

    public static String getUserPwd(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(USER_PWD, null);
    }

    /**
     * 与 setUserPwd 使用同一个 key
     *
     * @param context
     * @param s
     */
    public static void setUplodPwd(Context context, String s) {
        ensureInit(context);
        // A value written by either this setter or setUserPwd is returned by both getUplodPwd and
        // getUserPwd.
        mSharedPreferences.edit().putString(USER_PWD, s).commit();
    }

    public static String getUplodPwd(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(USER_PWD, null);
    }


    public static void setIsTester(Context context, String s) {
        ensureInit(context);
        // Kept as a string, with "0" returned when nothing is stored.
        mSharedPreferences.edit().putString(IS_TESTER, s).commit();
    }

    public static String getIsTester(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(IS_TESTER, "0");
    }

    public static void setLoginId(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(LOGIN_ID, s).commit();
    }

    public static String getLoginId(Context context) {
        ensureInit(context);
        // Null when no login ID has been stored.
        return mSharedPreferences.getString(LOGIN_ID, null);
    }

    public static void setLoginTokenuserid(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(LOGIN_TOKEN_ID, s).commit();
    }

    public static String getLoginTokenuserid(Context context) {
        ensureInit(context);
        // Null when no token user ID has been stored.
        String i = mSharedPreferences.getString(LOGIN_TOKEN_ID, null);

        return i;
    }


    public static void setLoginName(Context context, String s) {
        ensureInit(context);
        // Login name and password are preserved by resetSharedPreferences and blanked by
        // resetSchoolInfo and clearLoignUserNameAndUserPwd.
        mSharedPreferences.edit().putString(LOGIN_NAME, s).commit();
    }

    public static String getLoginName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(LOGIN_NAME, null);
    }

    public static void setLoginPwd(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(LOGIN_PWD, s).commit();
    }

    public static String getLoginPwd(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(LOGIN_PWD, null);
    }

    public static void setIsPwdExpired(Context context, boolean is) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(IS_PWD_EXPIRED, is).commit();
    }

    public static Boolean getIsPwdExpired(Context context) {
        ensureInit(context);
        // The primitive from getBoolean is boxed into the Boolean return type; false when unset.
        return mSharedPreferences.getBoolean(IS_PWD_EXPIRED, false);
    }

    public static void setVersioncode(Context context, int versioncode) {
        ensureInit(context);
        // The code written here is what resetSharedPreferences compares against 454, 512, 533 and
        // 591 to decide which values survive.
        mSharedPreferences.edit().putInt(VERSION_CODE, versioncode).commit();
    }

    public static int getVersioncode(Context context) {
        ensureInit(context);
        // 100 is returned when nothing is stored, which is below every threshold
        // resetSharedPreferences checks.
        return mSharedPreferences.getInt(VERSION_CODE, 100);
    }

    public static void setmacVualue(Context context, String code) {
        ensureInit(context);
        mSharedPreferences.edit().putString(macVualue, code).commit();
    }

    public static String getmacVualue(Context context) {
        ensureInit(context);
        // Null when no value has been stored.
        return mSharedPreferences.getString(macVualue, null);
    }


    //跟随模式的难度等级
    public static void setFollowModeScrect(Context context, String code) {
        ensureInit(context);
        // This difficulty string is separate from the one stored under SCRECET_MODEL; the getter
        // returns "0" when unset.
        mSharedPreferences.edit().putString(SCRECET_MODEL_FOWLLOW, code).commit();
    }

    public static String getFollowModelScrect(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(SCRECET_MODEL_FOWLLOW, "0");
    }

    // 授权开关
    public static void setAuthSwich(Context context, String code) {
        ensureInit(context);
        // Switch stored as text with "0" as the default; the valid flag below is an int defaulting
        // to 0 and the content string defaults to empty.
        mSharedPreferences.edit().putString(AUTH_SWICH, code).commit();
    }

    public static String getAuthSwich(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(AUTH_SWICH, "0");
    }

    public static void setAuthVaild(Context context, int code) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(AUTH_SWICH_VAILD, code).commit();
    }

    public static int getAuthVaild(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(AUTH_SWICH_VAILD, 0);
    }

    public static void setAuthVaildContent(Context context, String code) {
        ensureInit(context);
        mSharedPreferences.edit().putString(AUTH_SWICH_Content, code).commit();
    }

    public static String getAuthVaildContent(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(AUTH_SWICH_Content, "");
    }

    /**
     * 视频的url
     *
     * @param url
     */
    public static void setVideoUrl(Context context, String url) {
        ensureInit(context);
        // Written with apply(), so the method returns before the disk write finishes.
        mSharedPreferences.edit().putString(VIDEO_URL, url).apply();
    }

    public static String getVideoUrl(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(VIDEO_URL, "");
    }

    /**
     * 开关听写框组件
     *
     * @param context
     */
    public static void setDictationImp(Context context, boolean isOpen) {
        ensureInit(context);
        // The getter returns true when unset, so the dictation box counts as enabled until it is
        // switched off.
        mSharedPreferences.edit().putBoolean(setDictationImp, isOpen).commit();
    }

    public static boolean getDictationImp(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(setDictationImp, true);
    }

    public static void setModelScrect(Context context, String code) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SCRECET_MODEL, code).commit();
    }

    public static String getModelScrect(Context context) {
        ensureInit(context);
        // Falls back to the literal "中等难度" when no difficulty has been stored; clearFeedbackState
        // removes this key so the fallback returns.
        return mSharedPreferences.getString(SCRECET_MODEL, "中等难度");
    }

    public static void setPassScore(Context context, int passScore, String key) {
        ensureInit(context);
        // The key comes from the caller, while getPassScore reads under Commutil.getPassScoreKey,
        // so the pair only matches when the caller passes that same key, as resetSharedPreferences
        // does.
        mSharedPreferences.edit().putInt(key, passScore).commit();
    }

    public static int getPassScore(Context context) {
        ensureInit(context);
        // Only the fallback depends on the school type; a stored score wins either way. With
        // nothing stored and school type "1", which is also getSchoolType's default, the result is
        // 60; with school type "2" and nothing stored it is 75.
        if ("1".equals(getSchoolType(context))) {
            return mSharedPreferences.getInt(Commutil.getPassScoreKey(context), 60);
        } else {
            return mSharedPreferences.getInt(Commutil.getPassScoreKey(context), 75);
        }
    }

    public static boolean getAudionsShutle(Context context) {
        ensureInit(context);
        // Both audition flags default to false.
        return mSharedPreferences.getBoolean(AUTIONS_SHUTLLE, false);
    }

    public static void setAudionsShutle(Context context, boolean code) {
        ensureInit(context);

        mSharedPreferences.edit().putBoolean(AUTIONS_SHUTLLE, code).commit();
    }

    public static boolean getAudions(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(AUTIONS, false);
    }

    public static void setAudions(Context context, boolean code) {
        ensureInit(context);

        mSharedPreferences.edit().putBoolean(AUTIONS, code).commit();
    }

    public static boolean getisHolidayHomework(Context context) {
        ensureInit(context);
        // Holiday-homework flag defaults to false until set.
        return mSharedPreferences.getBoolean(HOLIDAY_HOMEWORK, false);
    }

    // 放假布置
    public static void setisHolidayHomework(Context context, boolean code) {
        ensureInit(context);

        mSharedPreferences.edit().putBoolean(HOLIDAY_HOMEWORK, code).commit();
    }

    public static void setDefaultButton(Context context, String code) {
        ensureInit(context);

        // getDefaultButton returns the literal "跟读" when nothing is stored; resetSharedPreferences
        // carries this value across a clear and clearFeedbackState removes it.
        mSharedPreferences.edit().putString(DEFULT_START, code).commit();
    }

    public static String getDefaultButton(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(DEFULT_START, "跟读");
    }

    public static void setgenduAnryMode(Context context, int code) {
        ensureInit(context);
        // The student ID is appended with no separator, e.g. "anry_mode_follow15" for student
        // "15"; the getter returns 1 when unset.
        mSharedPreferences.edit().putInt(ANRY_MODE_FOLLOW + getStuId(context), code).commit();
    }

    public static int getgenduAnryMode(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(ANRY_MODE_FOLLOW + getStuId(context), 1);
    }

    public static void setHomeworkMoren(Context context, int code) {
        ensureInit(context);
        // Same join without separator, e.g. "homeworkmoren15"; unset reads 1.
        mSharedPreferences.edit().putInt(HomeworkMoren + getStuId(context), code).commit();
    }

    public static int getHomeworkMoren(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(HomeworkMoren + getStuId(context), 1);
    }

    /**
     * 记录录音的时长
     *
     * @param context
     * @param k
     * @param key
     */

    public static void setRecordTime(Context context, int k, String key) {
        ensureInit(context);
        // The caller chooses the key; getRecordTime returns -1 for a key never written.
        // resetSharedPreferences reads and writes this value under Commutil.getRcoredKey.
        mSharedPreferences.edit().putInt(key, k).commit();
    }

    public static int getRecordTime(Context context, String key) {
        ensureInit(context);
        return mSharedPreferences.getInt(key, -1);
    }

    public static void setChangeLoginInfo(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(CHANGE_LOGIN_INFO, s).commit();
    }

    public static String getChangeLoginInfo(Context context) {
        ensureInit(context);
        // An empty string is returned when no account list has been saved.
        return mSharedPreferences.getString(CHANGE_LOGIN_INFO, "");
    }

    /**
     * 将切换账号登录的信息保存到本地
     *
     * @param context
     * @param userModel
     */
    public static void saveUserInfoForChangeAcount(final Context context, UserModel userModel) {
        Gson gson = new Gson();
        // Holds the stored JSON array of accounts, or an empty string on first use.
        String infos = AccentZSharedPreferences.getChangeLoginInfo(context);
        try {
            // Gson returns null for an empty string, so a first call gives null here. Malformed
            // JSON throws, jumps to the catch and leaves the stored text unchanged.
            ArrayList<UserModel> userlist = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
            // A null or empty list resets the stored text to an empty string, which steers the
            // check below into building a new list.
            if (userlist == null || userlist.size() == 0) {
                setChangeLoginInfo(context, "");
            }
            ArrayList<UserModel> userlist1;
            // The branch is picked by re-reading the stored text, not by looking at userlist. When
            // empty, a one-element list is built. Otherwise the first entry is overwritten and the
            // list keeps its length: stored [A, B] with model C becomes [C, B].
            if (TextUtils.isEmpty(getChangeLoginInfo(context))) {
                userlist1 = new ArrayList<>();
                userlist1.add(userModel);
                infos = gson.toJson(userlist1);
            } else {
                userlist.set(0, userModel);
                infos = gson.toJson(userlist);
            }
            MyLog.e("AccentZ", "类名===LoginActivityCihui===方法名===saveUserInfoForChangeAcount");
            setChangeLoginInfo(context, infos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFreeHand(Context context, boolean is) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(FREE_HAND, is).commit();
    }

    public static boolean isFreeHand(Context context) {
        ensureInit(context);
        // Hands-free mode defaults to true; clearState removes this key, which brings the default
        // back.
        return mSharedPreferences.getBoolean(FREE_HAND, true);
    }


    /**
     * 是否下载ok
     *
     * @param context
     */
    public static void setisPreDown(Context context, boolean is) {
        ensureInit(context);
        // This flag is stored under the key "SDCARD" and defaults to false.
        mSharedPreferences.edit().putBoolean(SDCARD, is).commit();
    }

    public static boolean getisPreDown(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(SDCARD, false);
    }

    /**
     * 是否开启连续模式
     *
     * @param context
     */
    public static void setlsAndKs(Context context, boolean is) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(LS_ZN, is).commit();
    }

    public static boolean islsAndKs(Context context) {
        ensureInit(context);
        // Continuous mode defaults to true; like fast mode and recitation, it is removed by
        // clearState.
        return mSharedPreferences.getBoolean(LS_ZN, true);
    }

    public static void setFastModel(Context context, boolean is) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(FAST_MODE, is).commit();
    }

    public static boolean isFastModel(Context context) {
        ensureInit(context);
        // Fast mode defaults to false until set.
        return mSharedPreferences.getBoolean(FAST_MODE, false);
    }

    /**
     * 是否开启通读
     *
     * @param context
     */
    public static void setTongduModel(Context context, boolean is) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(TONG_DU_MODE, is).commit();
    }

    public static boolean isTongduModel(Context context) {
        ensureInit(context);
        // Read-through mode defaults to false until set.
        return mSharedPreferences.getBoolean(TONG_DU_MODE, false);
    }

    /**
     * 是否开启背诵
     *
     * @param context
     */
    public static void setBeiSong(Context context, boolean is) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(BEI_SONG, is).commit();
    }

    public static boolean isBeiSong(Context context) {
        ensureInit(context);
        // Recitation defaults to false; clearState removes this key.
        return mSharedPreferences.getBoolean(BEI_SONG, false);
    }

    //记录不收费模式

    public static void setNoPayMode(Context context, int is) {
        ensureInit(context);
        // The stored value is a view resource ID; clearStateNoPay removes it, so the
        // trial-state-based default below returns.
        mSharedPreferences.edit().putInt(NOPAY_MODE, is).commit();
    }

    public static int getNoPayMode(Context context) {
        ensureInit(context);
        // getClassTrialState returns an empty string rather than null when unset, so this
        // comparison does not meet null. A stored value wins; only the fallback changes: effective
        // trial state "2" falls back to R.id.lyms_iv_select, any other state to
        // R.id.ldms_iv_select.
        if (getClassTrialState(context).equals("2")) {
            return mSharedPreferences.getInt(NOPAY_MODE, R.id.lyms_iv_select);
        }
        return mSharedPreferences.getInt(NOPAY_MODE, R.id.ldms_iv_select);
    }

    /**
     * 设置音效
     *
     * @param context
     * @param show
     */
    public static void setSoundEffect(Context context, boolean show) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(SOUND_EFFECT, show).commit();
    }

    public static boolean isPlaySoundEffect(Context context) {
        ensureInit(context);
        // Sound effects default to on.
        return mSharedPreferences.getBoolean(SOUND_EFFECT, true);
    }

    public static void setVoiceNotice(Context context, boolean show) {
        ensureInit(context);
        // Voice notice is saved with apply(); the getter defaults to false.
        mSharedPreferences.edit().putBoolean(VOICE_NOTICE, show).apply();
    }

    public static boolean isPlayVoiceNotice(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(VOICE_NOTICE, false);
    }

    /**
     * 记录是否提醒
     *
     * @param context
     * @param show
     */
    public static void setRemindStudy(Context context, boolean show) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(REMIND_STUDY, show).commit();
    }

    public static boolean isRemindStudy(Context context) {
        ensureInit(context);
        // Study reminder defaults to true.
        return mSharedPreferences.getBoolean(REMIND_STUDY, true);
    }


    public static void setStuName(Context context, String StuName) {
        ensureInit(context);
        mSharedPreferences.edit().putString(STU_NAME, StuName).commit();
    }

    public static String getStuName(Context context) {
        ensureInit(context);
        // Null when no student name is stored; resetSharedPreferences restores it as its last
        // step.
        return mSharedPreferences.getString(STU_NAME, null);
    }

    /**
     * 环信登录
     *
     * @param context
     * @param codeId
     */
    public static void setHuanxinCode(Context context, int codeId) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(HUAN_XIN_DENG_LU, codeId).commit();
    }

    public static int getHuanxinCode(Context context) {
        ensureInit(context);
        // Int code with 0 as the default.
        return mSharedPreferences.getInt(HUAN_XIN_DENG_LU, 0);
    }

    public static void setStuId(Context context, String StuId) {
        ensureInit(context);
        // Changing the student ID changes which per-student entries every per-student getter sees;
        // values stored under the previous ID stay in the file untouched.
        mSharedPreferences.edit().putString(STU_ID, StuId).commit();
    }

    public static String getStuId(Context context) {
        ensureInit(context);
        // "0" is returned when no student is stored, so per-student keys built before login all
        // share the "0" suffix or prefix.
        return mSharedPreferences.getString(STU_ID, "0");
    }

    public static void setClassId(Context context, String ClassId) {
        ensureInit(context);
        mSharedPreferences.edit().putString(CLASS_ID, ClassId).commit();
    }

    public static String getClassId(Context context) {
        ensureInit(context);
        // Empty string when no class is stored.
        return mSharedPreferences.getString(CLASS_ID, "");
    }

    public static void setSchoolType(Context context, String schooltype) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SCHOOl_TYPE, schooltype).commit();
    }

    public static String getSchoolType(Context context) {
        ensureInit(context);
        // "1" when unset, which gives getPassScore its 60 fallback.
        return mSharedPreferences.getString(SCHOOl_TYPE, "1");
    }

    public static void setEntranceTag(Context context, boolean entranceTag) {
        ensureInit(context);
        // Entrance tag saved with apply(); false when unset.
        mSharedPreferences.edit().putBoolean(Entrance_Tag, entranceTag).apply();
    }

    public static boolean getEntranceTag(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(Entrance_Tag, false);
    }

    public static void setIsChangeImg(Context context, boolean schooltype) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(IS_CHANGE_IMG, schooltype).commit();
    }

    public static boolean getIsChangeImg(Context context) {
        ensureInit(context);
        // Defaults to true until set.
        return mSharedPreferences.getBoolean(IS_CHANGE_IMG, true);
    }

    public static void setEasyMode(Context context, String url) {
        ensureInit(context);
        mSharedPreferences.edit().putString(FOLLOW_EASY_MODE, url).commit();
    }

    public static String getEasyMode(Context context) {
        ensureInit(context);
        // "0" when the easy mode has never been set.
        return mSharedPreferences.getString(FOLLOW_EASY_MODE, "0");
    }

    public static void setdomainType(Context context, int url) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(DOMAINTYPE, url).commit();
    }

    public static int getdomainType(Context context) {
        ensureInit(context);
        // Domain type defaults to 1.
        return mSharedPreferences.getInt(DOMAINTYPE, 1);
    }

    public static void setInterFow(Context context, int ifdowm) {
        ensureInit(context);
        // Per student under "interfow_<stuId>"; the getter returns 1 when unset, while the weekly
        // value returns 0.
        mSharedPreferences.edit().putInt(INTERFOW + "_" + getStuId(context), ifdowm).commit();
    }

    public static int getInterFow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(INTERFOW + "_" + getStuId(context), 1);
    }


    public static void setweekInterFow(Context context, int ifdowm) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(INTERFOWWEEK + "_" + getStuId(context), ifdowm).commit();
    }

    public static int getweekInterFow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(INTERFOWWEEK + "_" + getStuId(context), 0);
    }

    public static void setFowTimeStart(Context context, long ts) {
        ensureInit(context);
        // Start time is a per-student long under "interfowtime_<stuId>", read back as 0 when
        // unset.
        mSharedPreferences.edit().putLong(INTERFOWTIME + "_" + getStuId(context), ts).commit();
    }

    public static long getFowTimeStart(Context context) {
        ensureInit(context);
        return mSharedPreferences.getLong(INTERFOWTIME + "_" + getStuId(context), 0);
    }

    public static void setparentsTelephone(Context context, String phone) {
        ensureInit(context);
        mSharedPreferences.edit().putString(ParentsTelephone, phone).commit();
    }

    public static String getparentsTelephone(Context context) {
        ensureInit(context);
        // Null when no parent phone is stored.
        return mSharedPreferences.getString(ParentsTelephone, null);
    }

    public static void setpauseSwitch(Context context, int pauseValue) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(pauseSwitch, pauseValue).commit();
    }

    public static int getpauseSwitch(Context context) {
        ensureInit(context);
        // 0 is returned when no pause value is stored.
        return mSharedPreferences.getInt(pauseSwitch, 0);

    }

    public static void set53Switch(Context context, String switchvule) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SWITCH_53, switchvule).commit();
    }

    public static String get53Switch(Context context) {
        ensureInit(context);
        // "0" when the switch has never been set.
        return mSharedPreferences.getString(SWITCH_53, "0");
    }

    public static void setClassTrialState(Context context, String s) {
        ensureInit(context);
        // The raw value is always stored first under the server key, which
        // getClassTrialStateForRead returns. Commutil.isVipForCs_Danc_Dubbing then decides whether
        // the effective state keeps that value or becomes "6". Example: raw "2" with the check
        // false stores "2" as the server value and "6" as the effective one.
        mSharedPreferences.edit().putString(CLASS_TRIAL_STATE_SEVER, s).commit();

        if (!Commutil.isVipForCs_Danc_Dubbing(context, s)) {
            s = "6";
        }

        mSharedPreferences.edit().putString(CLASS_TRIAL_STATE, s).commit();
    }


    public static String getClassTrialStateForRead(Context context) {
        ensureInit(context);
        // Returns the unmodified value from setClassTrialState, or an empty string.
        return mSharedPreferences.getString(CLASS_TRIAL_STATE_SEVER, "");
    }

    public static String getClassTrialState(Context context) {
        ensureInit(context);
        // Returns the effective state, which getNoPayMode compares with "2"; empty string when
        // unset.
        return mSharedPreferences.getString(CLASS_TRIAL_STATE, "");
    }

    public static void setWeixinUrl(Context context, String s) {
        ensureInit(context);
        mSharedPreferences.edit().putString(weiXinUrl, s).commit();
    }

    public static String getWeixinUrl(Context context) {
        ensureInit(context);
        // Empty string when no URL is stored.
        return mSharedPreferences.getString(weiXinUrl, "");
    }

    public static void setshowResultSwitch(Context context, int showResultSwitch1) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(showResultSwitch, showResultSwitch1).commit();
    }

    public static int getshowResultSwitch(Context context) {
        ensureInit(context);
        // Int with 0 as the default.
        return mSharedPreferences.getInt(showResultSwitch, 0);
    }

    public static void setDomainName(Context context, String DomainName) {
        ensureInit(context);
        // DOMAIN_NAME is a separate key from DOMAIN_D below; setDomain is the one that receives
        // the school ID.
        mSharedPreferences.edit().putString(DOMAIN_NAME, DomainName).commit();
    }

    public static String getDomainName(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(DOMAIN_NAME, "");
    }


    public static void setDomain(Context context, String DomainName) {
        ensureInit(context);
        mSharedPreferences.edit().putString(DOMAIN_D, DomainName).commit();
    }

    public static String getDomain(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(DOMAIN_D, "");
    }


    // 作业id
    public static void setHwid(Context context, int hwID) {
        ensureInit(context);
        // The homework ID is stored as an int.
        mSharedPreferences.edit().putInt(HW_ID, hwID).commit();
    }

    /**
     * 是否需要弹出this is 提示
     *
     * @param context
     * @param isShow
     */
    public static void setThishi(Context context, boolean isShow) {
        ensureInit(context);
        // The key is a literal prefix plus the student ID rather than a declared constant;
        // getNeedThishi returns true until false is stored, so the prompt counts as needed by
        // default.
        mSharedPreferences.edit().putBoolean("fowllow_this_title_" + getStuId(context), isShow).commit();
    }

    public static boolean getNeedThishi(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean("fowllow_this_title_" + getStuId(context), true);
    }

    public static void setShowTranslate(Context context, boolean isShow) {
        ensureInit(context);
        // Translation display defaults to true; clearFeedbackState removes the key, bringing that
        // default back.
        mSharedPreferences.edit().putBoolean(SHOW_TRANSLATE, isShow).commit();
    }

    public static boolean isShowTrans(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(SHOW_TRANSLATE, true);
    }


    //跟读的长段儿模式
    public static void setLongMode(Context context, boolean isShow) {
        ensureInit(context);
        // The student ID is appended to SHOW_LONG_MODE with no separator; the getter defaults to
        // false. resetSharedPreferences restores this after the student ID so both use the same
        // key.
        mSharedPreferences.edit().putBoolean(SHOW_LONG_MODE + getStuId(context), isShow).commit();
    }

    public static boolean isopenLongmode(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(SHOW_LONG_MODE + getStuId(context), false);
    }


    public static void setBookID(Context context, long bookID) {
        ensureInit(context);
        // Book IDs are longs; resetSharedPreferences writes the fixed default back here when the
        // stored version code is 533 or lower.
        mSharedPreferences.edit().putLong(CHOOSEN_BOOK_ID, bookID).commit();
    }

    public static void setFowlloPracticeID(Context context, long homeworkid) {
        ensureInit(context);
        mSharedPreferences.edit().putLong(FOWLLOW_HOMEWORK_ID, homeworkid).commit();
    }

    public static long getFowwloPracticeID(Context context) {
        ensureInit(context);
        // A fixed ID is returned when none is stored.
        return mSharedPreferences.getLong(FOWLLOW_HOMEWORK_ID, 896);
    }

    public static void setAuditionBookID(Context context, long bookID) {
        ensureInit(context);
        mSharedPreferences.edit().putLong(AUDITIONS_BOOK_ID, bookID).commit();
    }

    public static long getAuditionBookID(Context context) {
        ensureInit(context);
        // A fixed ID is returned when none is stored.
        return mSharedPreferences.getLong(AUDITIONS_BOOK_ID, 59);
    }

    public static void setLessonID(Context context, long lessonID) {
        ensureInit(context);
        mSharedPreferences.edit().putLong(CHOOSEN_LESSON_ID, lessonID).commit();
    }

    public static long getLessonID(Context context) {
        ensureInit(context);
        // Parsing the literal gives the same long as writing it directly; it is the fallback when
        // no lesson has been chosen, and resetSharedPreferences writes it back for version codes
        // up to 533.
        return mSharedPreferences.getLong(CHOOSEN_LESSON_ID, Long.parseLong("49193"));
    }

    public static void setAuditionsLessonID(Context context, long lessonID) {
        ensureInit(context);
        mSharedPreferences.edit().putLong(AUDITIONS_LESSON_ID, lessonID).commit();
    }

    public static long getAuditionsLessonID(Context context) {
        ensureInit(context);
        // 1 when unset.
        return mSharedPreferences.getLong(AUDITIONS_LESSON_ID, 1);
    }

    public static void setisAlreadySecret(Context context, boolean isAlready){
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(see_alread_sercet, isAlready).commit();
    }

    public static boolean isAlreadySecret(Context context){
        ensureInit(context);
        // Defaults to false and is carried across resetSharedPreferences.
        return mSharedPreferences.getBoolean(see_alread_sercet, false);
    }

    /**
     * 是否同意个人信息保护政策
     */
    public static void setIsAgreePrivacy(Context context, boolean value) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(IS_AGREE_PRIVACY, value).commit();
    }

    public static boolean getIsAgreePrivacy(Context context) {
        ensureInit(context);
        // False until the user's agreement is stored.
        return mSharedPreferences.getBoolean(IS_AGREE_PRIVACY, false);
    }

    public static void setLessonIDL(Context context, long lessonID) {
        ensureInit(context);
        mSharedPreferences.edit().putLong(CHOOSEN_LESSON_ID_L, lessonID).commit();
    }

    static long getLessonIDL(Context context) {
        ensureInit(context);
        // Package-private getter; returns 1 when unset.
        return mSharedPreferences.getLong(CHOOSEN_LESSON_ID_L, 1);
    }

    public static long getBookID(Context context) {
        ensureInit(context);
        // Falls back to the same fixed ID that resetSharedPreferences writes for old version
        // codes.
        return mSharedPreferences.getLong(CHOOSEN_BOOK_ID, Long.parseLong("3973"));
    }

    public static void setBookIDL(Context context, long bookID) {
        ensureInit(context);
        mSharedPreferences.edit().putLong(CHOOSEN_BOOK_ID_L, bookID).commit();
    }

    public static int getDisplayModel(Context context) {
        ensureInit(context);
        // 2 is returned when no display model is stored.
        return mSharedPreferences.getInt(DISPLAY_MODEL, 2);
    }

    public static void setBookName(Context context, String bookName) {
        ensureInit(context);
        mSharedPreferences.edit().putString(BOOK_NAME, bookName).commit();
    }

    public static String getBookName(Context context) {
        ensureInit(context);
        // A fixed book name is the fallback; resetSharedPreferences carries the stored name across
        // a clear.
        return mSharedPreferences.getString(BOOK_NAME, "Phonics 1 26个字母的拼读规则");
    }

    //闯关
    public static void setTime(Context context, String booooResult) {
        ensureInit(context);
        mSharedPreferences.edit().putString(TIME_RESLUT, booooResult).commit();
    }

    public static String getTime(Context context) {
        ensureInit(context);
        // Both the success and failure results are plain strings that default to empty.
        return mSharedPreferences.getString(TIME_RESLUT, "");
    }

    //闯关失败

    public static void setFaileTime(Context context, String booooResult) {
        ensureInit(context);
        mSharedPreferences.edit().putString(FTIME_RESLUT, booooResult).commit();
    }


    public static String getFaileTime(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(FTIME_RESLUT, "");
    }


    public static void setLessonName(Context context, String bookName) {
        ensureInit(context);
        mSharedPreferences.edit().putString(LESSON_NAME, bookName).commit();
    }

    public static String getLessonName(Context context) {
        ensureInit(context);
        // A fixed lesson name is the fallback; it is restored together with the book name in
        // resetSharedPreferences.
        return mSharedPreferences.getString(LESSON_NAME, "Lesson 1(字母a)");
    }


    /***************************
     * 记录当前的天数
     **************************/
    private static void setDayOfYear(Context context) {
        ensureInit(context);
        // Calendar.getInstance uses the default time zone, and DAY_OF_YEAR ranges from 1 to 366.
        Calendar mCalendar = Calendar.getInstance();
        mSharedPreferences.edit().putInt(DAY_OF_YEAR, mCalendar.get(Calendar.DAY_OF_YEAR)).commit();
    }

    /*******************************
     * 判断记录的天数与当前的天数是否相同
     *
     * @return true则说明不同，清除书籍记录，设当前天数
     *******************************/
    public static boolean isOutOfDate(Context context) {
        // The stored default is -1, which never equals a real day, so the first call ever returns
        // true. Example: stored 45 and today 46 gives true; stored 46 and today 46 gives false.
        boolean isOutOfDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != getDayOfYear(context);
        if (isOutOfDate) {
            // The three book caches are cleared before today's day is stored, so the next call on
            // the same day returns false and leaves them alone. Only the day number is compared,
            // so day 100 of one year matches day 100 of the next.
            clearBooksRecord(context, TODAY_RECOMMEND);
            clearBooksRecord(context, MY_BOOK);
            clearBooksRecord(context, ONLINE_STORE);
            setDayOfYear(context);
        }
        return isOutOfDate;
    }

    private static int getDayOfYear(Context context) {
        ensureInit(context);
        // -1 when no day has been recorded.
        return mSharedPreferences.getInt(DAY_OF_YEAR, -1);
    }

    /*****************
     * @param context
     * @param jas     存储当前书籍的json字符串
     */
    public static void saveBooksRecord(Context context, String jas, String className) {
        ensureInit(context);
        // Entries are joined with "@" under the className key: an existing "X" plus "Y" becomes
        // "X@Y", and with nothing stored the result is just "Y".
        String books = getBooksRecord(context, className);
        if (books != null) {
            books = books + "@" + jas;
        } else {
            books = jas;
        }
        mSharedPreferences.edit().putString(className, books).commit();
    }

    public static void clearBooksRecord(Context context, String className) {
        ensureInit(context);
        // Removes the key entirely, so getBooksRecord then returns null and the next save starts a
        // fresh string.
        mSharedPreferences.edit().remove(className).commit();
    }

    public static String getBooksRecord(Context context, String className) {
        ensureInit(context);

        // The null default is what saveBooksRecord checks to tell an empty cache from an existing
        // one.
        return mSharedPreferences.getString(className, null);
    }


    /**************************************
     * 保存SharedPreferences里的信息，重置sharePreferences;
     **************************************/
    public static void resetSharedPreferences(Context context) {
        // The private getters read the main file while the setters write the backup file, so any
        // value still in the main file is copied across before the clear below. Empty values are
        // skipped, so an existing backup entry is not overwritten with an empty string.
        String downLoadId = getFanTingDownLoadID(context);
        if (!TextUtils.isEmpty(downLoadId))
            setFanTingDownLoadID(context, downLoadId);
        String downLoadJson = getFanTingDownLoadJson(context);
        if (!TextUtils.isEmpty(downLoadJson)) {
            setFanTingDownLoadJson(context, downLoadJson);
        }
        /**********保存省市学校的信息************/
        String proviceName = getProvinceName(context);
        // Province, city, area and school names, IDs, *_NAME_ID indexes and cached list responses
        // are captured so the region selection survives the clear.
        String provinceId = getProvinceId(context);
        int proviceWhich = getIntSharedPreInfo(context, PROVINCE_NAME_ID);
        String cityName = getCityName(context);
        String cityId = getCityId(context);
        int cityWhich = getIntSharedPreInfo(context, CITY_NAME_ID);
        String cityResponce = getResponse(context);

        String areaName = getAreaName(context);
        String areaId = getAreaId(context);
        int areaWhich = getIntSharedPreInfo(context, AREA_NAME_ID);
        String areaResponce = getAreaResponse(context);

        String schoolName = getSchoolName(context);
        int schoolWhich = getIntSharedPreInfo(context, SCHOOL_NAME_ID);
        String schoolId = getSchoolId(context);
        String schoolResponce = getschoolResponse(context);

        // Captured here and used below both as user credentials and, for version codes below 454,
        // as the login credentials.
        String userName = getUserName(context);
        String userPwd = getUserPwd(context);

        /******学校的url及最后一次登陆的账号和密码********/

        String schoolUrl = getSchoolUrlForKouyu(context);
        // Alias and login credentials are captured before the clear.
        String alias = getAlias(context);
        String loginName = getLoginName(context);
        String loginPwd = getLoginPwd(context);

        // The getters substitute fixed defaults when these are absent, so the restore writes
        // explicit IDs back even if none were stored.
        long lessonid = getLessonID(context);
        long bookid = getBookID(context);

        String lessonNamefowll = getLessonName(context);
        String bookNamefoll = getBookName(context);

        String realName = getStuName(context);

        boolean readGuide = getReadGuide(context);

        String guide = getGuide(context);
        // Read before the clear, and every threshold below compares against this value. A file
        // with no version code reads 100, which falls below every threshold and gets the
        // oldest-version handling. The code itself is not written back, so getVersioncode returns
        // 100 after a reset until it is set again.
        int versionCode = getVersioncode(context);
        String shoolUrlCasheTime = getShoolUrlCasheTime(context);

        boolean isKnow = isAlreadySecret(context);

        // The record-time key is computed from the current state; the restore computes it again
        // only after the student ID has been written back.
        int recordTime = getRecordTime(context, Commutil.getRcoredKey(context));

        // The student ID is captured so it can be written back first, before any per-student
        // setter runs.
        String stuId = getStuId(context);

        boolean tingxieD = getTingxieDialoge(context);


        String cibiaoInfo;
        String bookInfo;
        String cibiaoId;
        String cibiaobookId;
        int cibiaobookIdTy;
        // botique and cibiaoHomeworkInfo get starting values here because the catch assigns only
        // the other five, so these two keep whatever they held when an exception hit.
        int botique = 0;
        String cibiaoHomeworkInfo = "";
        try {
            // All reads here use per-student keys, so they pick up the current student's word-list
            // and book selection.
            cibiaoInfo = getCibiaoInfoSeclect(context);

            bookInfo = getBookInfoSeclect(context);

            cibiaoId = getCibiaoInfoSeclectID(context);


            cibiaobookId = getCibiaoBookInfoSeclectID(context);

            cibiaobookIdTy = getCibiaoBookInfoSeclectTy(context);
            botique = getCibiaoBookInfoSeclectBT(context);

            cibiaoHomeworkInfo = getCibiaoHomeworkInfo(context);
        } catch (Exception e) {
            // After a failed read, the fallbacks match what resetCibiaoInfo writes: no word list,
            // empty IDs and type -1.
            cibiaoInfo = null;
            bookInfo = "";
            cibiaoId = "";
            cibiaobookId = "";
            cibiaobookIdTy = -1;
        }

        if (getClassTrialState(context).equals("2")) {
            setNoPayMode(context, R.id.lyms_iv_select);
        }

        boolean aulogin = getAutoLogin(context);
        boolean isopenLongmode = isopenLongmode(context);
        ensureInit(context);
        // The fallback of 60 or 75 is returned when nothing is stored, so the restore writes that
        // number as an explicit value. Example: nothing stored and school type "1" writes 60 under
        // the pass-score key.
        int passScore = getPassScore(context);
        boolean isShowTrans = isShowTrans(context);

        String defult_start = getDefaultButton(context);

        // "5" is used when no per-word dictation count is stored, and that value is then written
        // back explicitly.
        String aWordTimes = getStringValue(context, DICTATION_AWORDTIMES, "5");// 每个词次数

        // ensureInit has just run, so the handle is set; clear() drops every key in the main file
        // in a single commit.
        if (mSharedPreferences != null)
            mSharedPreferences.edit().clear().commit();

        // Restored first because setTingxieDialog, setLongMode and the Cibiao setters build their
        // keys from getStuId. Run any earlier, they would write under the "0" default instead of
        // the real student.
        setStuId(context, stuId);

        setTingxieDialog(context, tingxieD);
        // Both keys are recomputed now that the student ID is back in the file.
        setRecordTime(context, recordTime, Commutil.getRcoredKey(context));
        setPassScore(context, passScore, Commutil.getPassScoreKey(context));

        setShowTranslate(context, isShowTrans);
        setDefaultButton(context, defult_start);
        setStringValue(context, DICTATION_AWORDTIMES, aWordTimes);

        setReadGuide(context, readGuide);
        setLongMode(context, isopenLongmode);

        // A null passed to putString removes the key, so null snapshots such as a missing province
        // ID simply stay absent and their getters return null again.
        setProvinceName(context, proviceName);
        setIntSharedPreInfo(context, PROVINCE_NAME_ID, proviceWhich);
        setProvinceId(context, provinceId);

        setCityName(context, cityName);
        setCityId(context, cityId);
        setResponse(context, cityResponce);
        setIntSharedPreInfo(context, CITY_NAME_ID, cityWhich);

        setAreaName(context, areaName);
        setAreaId(context, areaId);
        setIntSharedPreInfo(context, AREA_NAME_ID, areaWhich);
        setAreaResponse(context, areaResponce);

        setSchoolName(context, schoolName);
        setIntSharedPreInfo(context, SCHOOL_NAME_ID, schoolWhich);
        setSchoolId(context, schoolId);
        // The school ID doubles as the domain value, matching what saveLoginSchoolInfo writes.
        setDomain(context, schoolId);
        setschoolResponse(context, schoolResponce);

        setUserName(context, userName);
        setUserPwd(context, userPwd);

        // This is the stored URL taken through getSchoolUrlForKouyu, not the default constant that
        // getSchoolUrl prefers.
        setSchoolUrl(context, schoolUrl);

        setAutoLogin(context, aulogin);
        setisAlreadySecret(context, isKnow);
        // The cache time goes back as the same string; "-1" if none was stored.
        setSchoolUrlCasheTime(context, shoolUrlCasheTime);
        // Below 454 the login credentials are copied from the user name and password, e.g. a
        // version code of 100 sets the login name to userName; from 454 up the captured login
        // values are kept.
        if (versionCode < 454) {
            setLoginName(context, userName);

            setLoginPwd(context, userPwd);
        } else {
            setLoginName(context, loginName);
            setLoginPwd(context, loginPwd);
        }

        // Below 512 the guide state goes back to "0"; from 512 up the captured value is kept.
        if (versionCode < 512) {
            setGuide(context, "0");
        } else {
            setGuide(context, guide);
        }


        // 旧版本升级时不保留词表信息
        if (versionCode < 591) {
            // These seven values replace the captured ones, so the restore writes empty word-list
            // entries under the current student's keys, the same values resetCibiaoInfo uses.
            cibiaoInfo = null;
            bookInfo = "";
            cibiaoId = "";
            cibiaobookId = "";
            cibiaobookIdTy = -1;
            botique = 0;
            cibiaoHomeworkInfo = "";

        }

        // If any call here throws, the rest of the block is skipped without notice, so the alias,
        // book name and lesson name after the failing call would not be restored.
        try {
            setBookInfoSeclect(context, bookInfo);
            setCibiaoInfoSeclect(context, cibiaoInfo);
            setCibiaoInfoSeclectID(context, cibiaoId);
            setCibiaoBookInfoSeclectID(context, cibiaobookId);
            setCibiaoBookInfoSeclectTy(context, cibiaobookIdTy);
            setCibiaoHomeWorkInfo(context, cibiaoHomeworkInfo);
            setCibiaoBookInfoSeclectBT(context, botique);


            setAlias(context, alias);


            setBookName(context, bookNamefoll);
            setLessonName(context, lessonNamefowll);

        } catch (Exception ignored) {
        }

        // This check uses <= while the others use <. Codes of 533 and lower get the fixed default
        // book and lesson IDs; higher codes get the captured ones.
        if (versionCode <= 533) {
            setBookID(context, Long.parseLong("3973"));
            setLessonID(context, Long.parseLong("49193"));

        } else {
            setLessonID(context, lessonid);
            setBookID(context, bookid);
        }


        // The student name is restored last, after everything else.
        setStuName(context, realName);
    }


    public static void setAutoLogin(Context context, boolean islogin) {
        ensureInit(context);
        // resetSchoolInfo and clearLoignUserNameAndUserPwd both write false here.
        mSharedPreferences.edit().putBoolean(IS_AUTOLOGIN, islogin).commit();
    }

    public static boolean getAutoLogin(Context context) {
        ensureInit(context);
        // Defaults to true, so auto-login counts as on until set otherwise.
        return mSharedPreferences.getBoolean(IS_AUTOLOGIN, true);
    }

    //-----------自选教材和词表内容
    //设置自选教材书籍信息
    public static void setBookInfoSeclect(Context context, String info) {
        ensureInit(context);
        String uid = getStuId(context);
        // The student ID goes first with no separator, e.g. "15bookinfo" for student "15"; each
        // word-list and selected-book value below follows this pattern, so each student keeps an
        // own selection.
        String key = uid + BOOKINFO;
        mSharedPreferences.edit().putString(key, info).commit();
    }

    //获取自选教材书籍信息
    public static String getBookInfoSeclect(Context context) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + BOOKINFO;
        // Empty string when the student has no selected book info.
        return mSharedPreferences.getString(key, "");
    }

    //设置自选教材书籍id
    public static void setCibiaoBookInfoSeclectID(Context context, String info) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + CIBIAOINFOBOOKID;
        mSharedPreferences.edit().putString(key, info).commit();
    }

    //获取自选教材书籍id
    public static String getCibiaoBookInfoSeclectID(Context context) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + CIBIAOINFOBOOKID;
        // Empty string when unset.
        return mSharedPreferences.getString(key, "");
    }

    //设置自选教材类型
    public static void setCibiaoBookInfoSeclectTy(Context context, int info) {
        ensureInit(context);

        String uid = getStuId(context);
        // Type stored as an int under "<stuId>cibiaoinfobookty".
        String key = uid + CIBIAOINFOBOOKIDTY;
        mSharedPreferences.edit().putInt(key, info).commit();
    }

    //获取自选教材类型
    public static int getCibiaoBookInfoSeclectTy(Context context) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + CIBIAOINFOBOOKIDTY;
        // -1 when unset; resetCibiaoInfo also writes -1.
        return mSharedPreferences.getInt(key, -1);
    }

    public static void setCibiaoBookInfoSeclectBT(Context context, int info) {
        ensureInit(context);

        String uid = getStuId(context);
        String key = uid + CIBIAOINFOBOOKIDBT;
        // resetCibiaoInfo writes 0 here, while the getter's default for a missing key is -1.
        mSharedPreferences.edit().putInt(key, info).commit();
    }


    public static int getCibiaoBookInfoSeclectBT(Context context) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + CIBIAOINFOBOOKIDBT;
        // -1 when the student has no stored value.
        return mSharedPreferences.getInt(key, -1);
    }

    //设置词表的信息
    public static void setCibiaoInfoSeclect(Context context, String info) {
        ensureInit(context);

        String uid = getStuId(context);
        String key = uid + CIBIAOINFO;
        // The word-list info is stored under "<stuId>cibiaoinfo".
        mSharedPreferences.edit().putString(key, info).commit();
    }

    //获取词表的信息
    public static String getCibiaoInfoSeclect(Context context) {
        ensureInit(context);

        String uid = getStuId(context);
        String key = uid + CIBIAOINFO;
        // Unlike its sibling getters this one returns null when unset, and resetSharedPreferences
        // treats null as its no-word-list value.
        return mSharedPreferences.getString(key, null);
    }

    //设置词表的id的信息
    public static void setCibiaoInfoSeclectID(Context context, String info) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + CIBIAOINFOID;
        mSharedPreferences.edit().putString(key, info).commit();
    }

    //获取词表的id的信息
    public static String getCibiaoInfoSeclectID(Context context) {
        ensureInit(context);

        String uid = getStuId(context);

        String key = uid + CIBIAOINFOID;

        String jsfs = mSharedPreferences.getString(key, "");
        // The default is an empty string, so an unset ID returns "".
        jsfs = "" + jsfs;
        return jsfs;
    }

    public static void setCibiaoHomeWorkInfo(Context context, String infors) {
        ensureInit(context);
        String uid = getStuId(context);
        // Homework info stored under "<stuId>CIBIAOHOMEWORKINFO".
        String key = uid + CIBIAOHOMEWORKINFO;
        mSharedPreferences.edit().putString(key, infors).commit();
    }

    public static String getCibiaoHomeworkInfo(Context context) {
        ensureInit(context);
        String uid = getStuId(context);
        String key = uid + CIBIAOHOMEWORKINFO;
        // Returns "" for a student with no stored homework info.
        String jsfs = mSharedPreferences.getString(key, "");
        jsfs = "" + jsfs;
        return jsfs;
    }



    /***
     * 清除自选教材和词表信息
     * @param cxt
     */

    public static void resetCibiaoInfo(Context cxt) {
        // Writes empty markers under the current student's keys only; selections stored for other
        // student IDs stay untouched. The book type goes to -1 and the botique value to 0.
        setBookInfoSeclect(cxt, "");
        setCibiaoInfoSeclect(cxt, "");
        setCibiaoInfoSeclectID(cxt, "");
        setCibiaoBookInfoSeclectID(cxt, "");
        setCibiaoBookInfoSeclectTy(cxt, -1);

        setCibiaoHomeWorkInfo(cxt, "");
        setCibiaoBookInfoSeclectBT(cxt, 0);
    }

    /**
     * 保存最近十次的分数
     *
     * @param context
     * @param LastTenScorePer
     */
    public static void setLastTenScorePer(Context context, String LastTenScorePer) {
        ensureInit(context);
        // The last-ten-scores text is stored as given; the getter returns null when unset.
        mSharedPreferences.edit().putString(LASTTENSCOREPER, LastTenScorePer).commit();
    }

    public static String getLastTenScorePer(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(LASTTENSCOREPER, null);
    }


    public static void setRightllSmallType2(Context context, String smallType) {
        ensureInit(context);
        mSharedPreferences.edit().putString(RightllSmallType2, smallType).commit();
    }

    public static String getRightllSmallType2(Context context) {
        ensureInit(context);
        // "2" when no value is stored.
        return mSharedPreferences.getString(RightllSmallType2, "2");
    }


    public static void setBorderVersionCode(Context context, String jsonInfo) {
        ensureInit(context);
        mSharedPreferences.edit().putString(BORDER_VERSION_CODE, jsonInfo).commit();
    }

    public static String getBorderVersionCode(Context context) {
        ensureInit(context);
        // Empty string when no border version code is stored.
        return mSharedPreferences.getString(BORDER_VERSION_CODE, "");
    }

    /**
     * 记录反听中的已播放到第几个音频的Position
     *
     * @param context
     * @param position
     */
    public static void setFanTingPlayAudioPosition(Context context, String position) {
        ensureInit(context);
        // The position is stored as text rather than a number; the getter returns "" when unset.
        mSharedPreferences.edit().putString(FANTING_AUDIO_POSITION, position).commit();
    }

    public static String getFanTingPlayAudioPosition(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(FANTING_AUDIO_POSITION, "");
    }

    public static void setBookListedID(Context context, String bookids) {
        ensureInit(context);
        mSharedPreferences.edit().putString(BOOK_LIST_ID, bookids).commit();
    }

    public static String getBookListedID(Context context) {
        ensureInit(context);
        // Returns the text "[]" when unset, an empty JSON array, so callers can parse it without a
        // null check.
        return mSharedPreferences.getString(BOOK_LIST_ID, "[]");
    }

    static void clearState(Context context) {
        ensureInit(context);

        // Each removal is its own commit. Afterward the getters fall back to their defaults:
        // hands-free true, continuous true, recitation false, fast mode false.
        mSharedPreferences.edit().remove(FREE_HAND).commit();
        mSharedPreferences.edit().remove(LS_ZN).commit();
        mSharedPreferences.edit().remove(BEI_SONG).commit();
        mSharedPreferences.edit().remove(FAST_MODE).commit();
    }


    public static void clearStateNoPay(Context context) {
        ensureInit(context);

        // After removal getNoPayMode returns its trial-state-based default again.
        mSharedPreferences.edit().remove(NOPAY_MODE).commit();
    }

    /**
     * 记录反听下载的json文件的json字符串
     *
     * @param context
     * @param jsonAudios
     */
    public static void setFanTingDownLoadJson(Context context, String jsonAudios) {
        ensureInit2(context);
        // Writes to the backup file, which survives resetSharedPreferences.
        mSharedPreferences2.edit().putString(FANTING_DOWNLOAD_JSON, jsonAudios).commit();
    }

    private static String getFanTingDownLoadJson(Context context) {
        // Reads the main file, not the backup; within this class only resetSharedPreferences calls
        // it, to move a leftover value across before the clear.
        ensureInit(context);
        return mSharedPreferences.getString(FANTING_DOWNLOAD_JSON, "");
    }

    public static String getFanTingDownLoadJson2(Context context) {
        ensureInit2(context);
        // Public reader for the backup copy written by setFanTingDownLoadJson.
        return mSharedPreferences2.getString(FANTING_DOWNLOAD_JSON, "");
    }

    public static void setFanTingDownLoadID(Context context, String fId) {
        ensureInit2(context);
        mSharedPreferences2.edit().putString(FANTING_DOWNLOAD_ID, fId).commit();
    }

    private static String getFanTingDownLoadID(Context context) {
        // Private main-file reader that resetSharedPreferences uses, paired with the backup-file
        // setter above.
        ensureInit(context);
        return mSharedPreferences.getString(FANTING_DOWNLOAD_ID, "");
    }

    public static String getFanTingDownLoadID2(Context context) {
        ensureInit2(context);
        // Public reader for the backup copy written by setFanTingDownLoadID.
        return mSharedPreferences2.getString(FANTING_DOWNLOAD_ID, "");
    }

    //记录是否有听写模式
    public static void setisTingxie(Context context, boolean fId) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISHAVETINGXIE, fId).commit();
    }

    public static boolean getIsTingxie(Context context) {
        ensureInit(context);
        // False until the dictation mode flag is stored.
        return mSharedPreferences.getBoolean(ISHAVETINGXIE, false);
    }

    public static void setPayOfSchool(Context context, String fId) {
        ensureInit(context);
        mSharedPreferences.edit().putString(PAY_SCHOOL, fId).commit();
    }

    public static String getPayOfSchool(Context context) {
        ensureInit(context);
        // "0" when the paying-school value is unset.
        return mSharedPreferences.getString(PAY_SCHOOL, "0");
    }

    public static void setFeedback(Context context, String fId) {
        ensureInit(context);
        mSharedPreferences.edit().putString(Feedback, fId).commit();
    }

    public static String getFeedback(Context context) {
        ensureInit(context);
        // Feedback and feedback phone default to empty strings; clearFeedbackState removes both.
        return mSharedPreferences.getString(Feedback, "");
    }


    public static void setFeedbackipone(Context context, String fId) {
        ensureInit(context);
        mSharedPreferences.edit().putString(Feedbackipone, fId).commit();
    }

    public static String getFeedbackipone(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(Feedbackipone, "");
    }

    public static void setPicViewhworkJson(Context context, String fId) {
        ensureInit(context);
        mSharedPreferences.edit().putString(PICVIEDIEWHWORK, fId).commit();
    }

    public static String getPicViewhworkJson(Context context) {
        ensureInit(context);
        // Empty string when no JSON is stored.
        return mSharedPreferences.getString(PICVIEDIEWHWORK, "");
    }


    public static void setTwoMinusHomeJson(Context context, String json) {
        ensureInit(context);
        // The key text is "TwoMinutHomeJson", which differs slightly from the constant's name;
        // only the text matters for stored data.
        mSharedPreferences.edit().putString(TwoMinutesHomeJson, json).commit();
    }

    public static void setHomePicJson(Context context, String fId) {
        ensureInit(context);
        mSharedPreferences.edit().putString(HomepicJson, fId).commit();
    }


    public static String getHomePicJson(Context context) {
        ensureInit(context);
        // Empty string when no JSON is stored.
        return mSharedPreferences.getString(HomepicJson, "");
    }


    public static void clearFeedbackState(Context context) {
        ensureInit(context);

        // Removes the feedback texts and several display settings, each in its own commit.
        // Afterward show translate reads true, the default button reads "跟读", and the dictation
        // count returns to whatever default the caller passes.
        mSharedPreferences.edit().remove(Feedbackipone).commit();
        mSharedPreferences.edit().remove(Feedback).commit();
        mSharedPreferences.edit().remove(PASS_SCORE).commit();
        mSharedPreferences.edit().remove(SCRECET_MODEL).commit();

        mSharedPreferences.edit().remove(SHOW_TRANSLATE).commit();


        mSharedPreferences.edit().remove(DEFULT_START).commit();
        mSharedPreferences.edit().remove(DICTATION_AWORDTIMES).commit();
    }


    public static void clearMyChallengeInfo(Context context) {
        ensureInit(context);
        // These four keys are written as literals rather than declared constants, so other code
        // must use exactly the same text for them to be removed.
        mSharedPreferences.edit().remove("orderTime").commit();
        mSharedPreferences.edit().remove("orderType").commit();
        mSharedPreferences.edit().remove("gauntletPage").commit();
        mSharedPreferences.edit().remove("gauntletType").commit();
    }

    public static long getAlarmTime(Context context) {
        ensureInit2(context);
        // Kept in the backup file, so it survives resetSharedPreferences; 0 when unset.
        return mSharedPreferences2.getLong(AlarmTime, 0);
    }

    public static void setAlarmTime(Context context, long time) {
        ensureInit2(context);
        mSharedPreferences2.edit().putLong(AlarmTime, time).commit();
    }

    public static long getOpenAppTime(Context context) {
        ensureInit2(context);
        // Also in the backup file; 0 when unset.
        return mSharedPreferences2.getLong(OpenAppTime, 0);
    }

    public static void setOpenAppTime(Context context, long time) {
        ensureInit2(context);
        mSharedPreferences2.edit().putLong(OpenAppTime, time).commit();
    }



    public static void setToken(Context context, String isShow) {
        ensureInit(context);

        // Token stored as plain text.
        mSharedPreferences.edit().putString(USER_TOKEN, isShow).commit();
    }

    public static String getToken(Context context) {
        ensureInit(context);

        // Empty string, not null, when no token is stored.
        String i = mSharedPreferences.getString(USER_TOKEN, "");
        return i;
    }

    public static void setStringValue(Context context, String key, String value) {
        ensureInit(context);
        // General string store under any caller key; resetSharedPreferences uses it for the
        // dictation word count.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public static String getStringValue(Context context, String key, String value) {
        ensureInit(context);

        // The caller supplies the fallback returned for a missing key.
        String isLoginStr = mSharedPreferences.getString(key, value);
        return isLoginStr;
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        ensureInit(context);

        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanValue(Context context, String key) {
        ensureInit(context);

        // This overload defaults to true; the three-argument overload lets the caller pick the
        // default.
        boolean isLoginStr = mSharedPreferences.getBoolean(key, true);
        return isLoginStr;
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        ensureInit(context);

        boolean isLoginStr = mSharedPreferences.getBoolean(key, defValue);
        return isLoginStr;
    }

    public static void setIntValue(Context context, String key, int value) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public static int getIntValue(Context context, String key) {
        ensureInit(context);
        // This overload defaults to 0; the three-argument version takes a caller default.
        int isLoginStr = mSharedPreferences.getInt(key, 0);
        return isLoginStr;
    }

    public static int getIntValue(Context context, String key, int def) {
        ensureInit(context);
        int value = mSharedPreferences.getInt(key, def);
        return value;
    }

    public static void remove(Context context, String key) {
        ensureInit(context);
        // Removes the key so its getter falls back to its default.
        mSharedPreferences.edit().remove(key).commit();
    }

    public static void setIsShow(Context context, String key, boolean value) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getIsShow(Context context, String key) {
        ensureInit(context);
        // Defaults to true for any key never written.
        boolean isLoginStr = mSharedPreferences.getBoolean(key, true);
        return isLoginStr;
    }

    public static void setOpenChet(Context context, String key) {
        ensureInit(context);
        mSharedPreferences.edit().putString(OPEN_CHET_WXT, key).commit();
    }

    public static String getOpenChet(Context context) {
        ensureInit(context);
        // Empty string when unset.
        String isLoginStr = mSharedPreferences.getString(OPEN_CHET_WXT, "");
        return isLoginStr;
    }

    public static void setBingding(Context context, int value) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(BINDING_LOGIN, value).commit();
    }

    public static int getBingding(Context context) {
        ensureInit(context);
        // 0 when no binding value is stored.
        int isLoginStr = mSharedPreferences.getInt(BINDING_LOGIN, 0);
        return isLoginStr;
    }

    public static void setaiEngine(Context context, int value) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(SET_AISMODEL, value).commit();
    }

    public static int getaiEngine(Context context) {
        ensureInit(context);
        // 0 when no engine has been chosen.
        int isLoginStr = mSharedPreferences.getInt(SET_AISMODEL, 0);
        return isLoginStr;
    }

    //记录心情
    public static void setMoodSwitch(Context context, String key) {
        ensureInit(context);
        mSharedPreferences.edit().putString(AccentZSharedPreferences.MOODSWITCH, key).commit();
    }

    public static String getMoodSwitch(Context context) {
        ensureInit(context);
        // "0" when no mood switch value is stored.
        String isLoginStr = mSharedPreferences.getString(AccentZSharedPreferences.MOODSWITCH, "0");
        return isLoginStr;
    }


    //记录wav开关
    public static void setiSvoiceWav(Context context, String isCorrect) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SVOICE_WAV, isCorrect).commit();
    }

    public static String getIsVoiceWav(Context context) {
        ensureInit(context);
        // "0" when unset.
        return mSharedPreferences.getString(SVOICE_WAV, "0");
    }
    //是否需要绑定家长

    public static void setiSneedParetent(Context context, int isCorrect) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(ISNEEDPARENT, isCorrect).commit();
    }

    public static int getiSneedParetent(Context context) {
        ensureInit(context);
        // 0 when unset.
        return mSharedPreferences.getInt(ISNEEDPARENT, 0);
    }


    //自定义类型

    public static void setCustomType(Context context, String value) {
        ensureInit(context);
        mSharedPreferences.edit().putString(CUSTOM_TYPE, value).commit();
    }

    public static String getCustomType(Context context) {
        ensureInit(context);
        // Empty string when no custom type is stored.
        String isLoginStr = mSharedPreferences.getString(CUSTOM_TYPE, "");
        return isLoginStr;
    }

    public static void setcouttypeTime(Context context, Long value) {
        ensureInit(context);
        // putLong takes a primitive, so a null Long argument throws NullPointerException during
        // unboxing.
        mSharedPreferences.edit().putLong(couttypeTime, value).commit();
    }

    public static long getcouttypeTime(Context context) {
        ensureInit(context);
        // The primitive read is boxed into a Long and unboxed again on return; 0 when unset.
        Long isCouttime = mSharedPreferences.getLong(couttypeTime, 0);
        return isCouttime;
    }

    //控制课后任务的开关
    public static void setCourseTaskState(Context context, boolean state) {
        ensureInit(context);
        if (!state) {
            state = true;
        }
        // 始终保存为 true
        mSharedPreferences.edit().putBoolean(courseTaskSwitch, state).commit();
    }

    public static boolean getCourseTaskState(Context context) {
        ensureInit(context);
        // The false default is only seen until setCourseTaskState has been called once.
        boolean isLoginStr = mSharedPreferences.getBoolean(courseTaskSwitch, false);

        return isLoginStr;
    }


    /**
     * 读写界面引导
     */
    public static void setReadGuide(Context context, boolean show) {
        ensureInit(context);
        // resetSharedPreferences carries this flag across its clear.
        mSharedPreferences.edit().putBoolean(READ_GUIDE, show).commit();
    }

    public static boolean getReadGuide(Context context) {
        ensureInit(context);
        // Read guide defaults to true.
        return mSharedPreferences.getBoolean(READ_GUIDE, true);
    }

    /**
     * 读写界面默认字体大小
     */
    public static void setReadFont(Context context, int fontSize) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(READ_FONT_SIZE, fontSize).commit();
    }

    public static int getReadFont(Context context) {
        ensureInit(context);
        // Font size 5 is used when none is stored.
        return mSharedPreferences.getInt(READ_FONT_SIZE, 5);
    }


    public static void setHasBookStepAll(Context context, boolean show) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(HAS_BOOK_STEPALL, show).commit();
    }

    public static boolean hasBookStepAll(Context context) {
        ensureInit(context);
        // False until set.
        return mSharedPreferences.getBoolean(HAS_BOOK_STEPALL, false);
    }


    /**
     * 书籍切换标志
     */
    public static void bookChanged(Context context, boolean show) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(HAS_BOOK_CHANGED, show).commit();
    }

    public static boolean hasBookChanged(Context context) {
        ensureInit(context);
        // Book-changed flag defaults to false.
        return mSharedPreferences.getBoolean(HAS_BOOK_CHANGED, false);
    }


    public static void setPushMessageCode(Context context, String code) {
        ensureInit(context);
        mSharedPreferences.edit().putString(CODE_PUSH_MESSAGE, code).commit();
    }

    public static String getPushMessageCode(Context context) {
        ensureInit(context);
        // When nothing is stored, a fresh random UUID is generated on each call and never saved,
        // so two calls return different codes until setPushMessageCode stores one.
        return mSharedPreferences.getString(CODE_PUSH_MESSAGE, UUID.randomUUID().toString());
    }


    public static void setCancelTime(Context context, Long cancelTime) {
        ensureInit(context);
        // Null as the argument throws NullPointerException when unboxed for putLong.
        mSharedPreferences.edit().putLong(CANCELTIME, cancelTime).commit();
    }

    public static Long getCancelTime(Context context) {
        ensureInit(context);
        // Returns -1, boxed, when no cancel time is stored.
        return mSharedPreferences.getLong(CANCELTIME, -1);
    }


    public static void setValueblue(Context context, String value) {
        ensureInit(context);
        mSharedPreferences.edit().putString(Valueblue, value).commit();
    }

    public static String getValueble(Context context) {
        ensureInit(context);
        // "0" when unset.
        String isLoginStr = mSharedPreferences.getString(Valueblue, "0");
        return isLoginStr;
    }

    public static void setshowBindSwitch(Context context, String value) {
        ensureInit(context);
        mSharedPreferences.edit().putString(showBindSwitch, value).commit();
    }

    public static String getshowBindSwitch(Context context) {
        ensureInit(context);
        // "0" when unset.
        String isLoginStr = mSharedPreferences.getString(showBindSwitch, "0");
        return isLoginStr;
    }


    public static void setshowNotDialog(Context context, int num) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(showNotDialog, num).commit();
    }

    public static int getshowNotDialog(Context context) {
        ensureInit(context);
        // 0 when unset.
        return mSharedPreferences.getInt(showNotDialog, 0);
    }

    /**
     * 保存人机模式设置的难度
     *
     * @param context
     * @param num
     */
    public static void setRenjiDegree(Context context, int num) {
        ensureInit(context);
        // Difficulty defaults to 2 and the preparation time to 3 when not stored.
        mSharedPreferences.edit().putInt(RENJI_DEGREE, num).commit();
    }

    public static int getRenjiDegree(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(RENJI_DEGREE, 2);
    }

    public static void setRenjiPreTime(Context context, int num) {
        ensureInit(context);
        mSharedPreferences.edit().putInt(RENJI_PRETIME, num).commit();
    }

    public static int getRenjiPreTime(Context context) {
        ensureInit(context);
        return mSharedPreferences.getInt(RENJI_PRETIME, 3);
    }


    //选择是否分享
    public static void setIsShare(Context context, boolean isShare) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISSHARE, isShare).commit();
    }

    public static boolean getIsShare(Context context) {
        ensureInit(context);
        // Share choice defaults to false.
        return mSharedPreferences.getBoolean(ISSHARE, false);
    }


    public static void setIsRecordWav(Context context, String isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putString(ISRECORDWAV, isshow).commit();
    }

    public static String getIsRecordWav(Context context) {
        ensureInit(context);
        // "0" when unset.
        return mSharedPreferences.getString(ISRECORDWAV, "0");
    }


    public static void setIsPPSOpenNew(Context context, String isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putString(ISPPSOPENNEW, isshow).commit();
    }

    public static String getIsPPSOpenNew(Context context) {
        ensureInit(context);
        // "1" when unset.
        return mSharedPreferences.getString(ISPPSOPENNEW, "1");
    }


    //控制绘本是否打开
    public static void setIsPicBookOpen(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISPICBOOKOPEN, isshow).commit();
    }

    public static boolean getIsPicBookOpen(Context context) {
        ensureInit(context);
        // Picture-book switch defaults to false.
        return mSharedPreferences.getBoolean(ISPICBOOKOPEN, false);
    }

    public static void setisminidicteroropen(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(isminidicteroropen, isshow).commit();
    }

    public static boolean getisminidicteroropen(Context context) {
        ensureInit(context);
        // Defaults to true.
        return mSharedPreferences.getBoolean(isminidicteroropen, true);
    }

    public static void setH5NameList(Context context, String H5) {
        ensureInit(context);
        mSharedPreferences.edit().putString(getH5NameList, H5).commit();
    }

    public static String getH5NameList(Context context) {
        ensureInit(context);
        // Empty string when no name list is stored.
        return mSharedPreferences.getString(getH5NameList, "");
    }

    public static void setIsParentsShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISPARENTSSHOW, isshow).commit();
    }

    public static boolean getIsParentsShow(Context context) {
        ensureInit(context);
        // Defaults to true, like the rank, square, parent-VIP and teacher-evaluation flags below.
        return mSharedPreferences.getBoolean(ISPARENTSSHOW, true);
    }


    public static void setIsRankShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISRANKSHOW, isshow).commit();
    }

    public static boolean getIsRankShow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(ISRANKSHOW, true);
    }

    public static void setIsSquareShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISSQUARESHOW, isshow).commit();
    }

    public static boolean getIsSquareShow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(ISSQUARESHOW, true);
    }


    public static void setIsParentVipShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISPARENTVIPSHOW, isshow).commit();
    }

    public static boolean getIsParentVipShow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(ISPARENTVIPSHOW, true);
    }


    public static void setIsTeacherEvaluateShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISTEACHEREVALUATESHOW, isshow).commit();
    }

    public static boolean getIsTeacherEvaluateShow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(ISTEACHEREVALUATESHOW, true);
    }


    //控制配音是否显示
    public static void setIsDubbingGShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISSDUBBINGSHOW, isshow).commit();
    }

    public static boolean getIsDubbingShow(Context context) {
        ensureInit(context);
        // Dubbing display defaults to false.
        return mSharedPreferences.getBoolean(ISSDUBBINGSHOW, false);
    }

    //控制配音作业是否显示
    public static void setIsDubbingHomeworkGShow(Context context, boolean isshow) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(ISSDUBBINGHOMEWORKSHOW, isshow).commit();
    }

    public static boolean getIsDubbingHomeworkShow(Context context) {
        ensureInit(context);
        // Dubbing homework display defaults to false.
        return mSharedPreferences.getBoolean(ISSDUBBINGHOMEWORKSHOW, false);
    }


    public static void setHomeMsg(Context context, String isShow) {
        ensureInit(context);
        mSharedPreferences.edit().putString(HOMEINFO, isShow).commit();
    }

    public static String getHomeMsg(Context context) {
        ensureInit(context);
        // Returns "{}" when unset, an empty JSON object.
        return mSharedPreferences.getString(HOMEINFO, "{}");
    }

    public static String getCommSwitch(Context context) {
        ensureInit(context);
        // Returns the open value "0" when no switch has been stored.
        return mSharedPreferences.getString(COMM_SWITCH, "0");
    }

    public static void setSchoolUrlCasheTime(Context context, String isShow) {
        ensureInit(context);
        mSharedPreferences.edit().putString(SCHOOLURLCASE, isShow).commit();
    }

    public static String getShoolUrlCasheTime(Context context) {
        ensureInit(context);
        // "-1" is returned when no cache time is stored; saveLoginSchoolInfo and the
        // dictionary-school helpers write the current time in milliseconds as text.
        return mSharedPreferences.getString(SCHOOLURLCASE, "-1");
    }


    /**************************************
     * 重置SharedPreferences里的学校变化信息
     **************************************/
    public static void resetSchoolInfo(Context cxt) {
        // Blanks names, cached responses and login credentials with empty strings. The school ID,
        // the province, city and area IDs and the school URL are left as they are.
        setSchoolName(cxt, "");
        setCityName(cxt, "");
        setProvinceName(cxt, "");
        setAreaName(cxt, "");

        setschoolResponse(cxt, "");
        setAreaResponse(cxt, "");
        setResponse(cxt, "");
        setLoginName(cxt, "");
        setLoginPwd(cxt, "");


        // Writing -1 matches getIntSharedPreInfo's default, so these read the same as keys never
        // set.
        setIntSharedPreInfo(cxt, PROVINCE_NAME_ID, -1);
        setIntSharedPreInfo(cxt, CITY_NAME_ID, -1);
        setIntSharedPreInfo(cxt, SCHOOL_NAME_ID, -1);
        setIntSharedPreInfo(cxt, AREA_NAME_ID, -1);
        // Auto-login is turned off, so a plain getAutoLogin read returns false afterward.
        setAutoLogin(cxt, false);
    }


    public static void saveFollowBgColor(int info, Context cxt) {
        ensureInit(cxt);
        // The value comes before the context in this signature; the color getter returns 1 when
        // unset.
        mSharedPreferences.edit().putInt(FOLLOWBGCOLOR, info).commit();
    }

    public static int getFollowBgColor(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getInt(FOLLOWBGCOLOR, 1);
    }


    public static void saveFollowInfo(String info, Context cxt, String KEY) {
        ensureInit(cxt);
        // The key is supplied by the caller; getFollowInfo returns an empty string for keys never
        // written.
        mSharedPreferences.edit().putString(KEY, info).commit();
    }

    public static String getFollowInfo(Context cxt, String KEY) {
        ensureInit(cxt);
        return mSharedPreferences.getString(KEY, "");
    }

    public static void saveFollowKey(String info, Context cxt) {
        ensureInit(cxt);
        // Empty string when no follow key is stored.
        mSharedPreferences.edit().putString(FOLLOWKEY, info).commit();
    }

    public static String getFollowKey(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getString(FOLLOWKEY, "");
    }

    public static void savefieldDistinction(String info, Context cxt) {
        ensureInit(cxt);
        mSharedPreferences.edit().putString(fieldDistinction, info).commit();
    }

    public static String getfieldDistinction(Context cxt) {
        ensureInit(cxt);
        // "-1" when unset.
        return mSharedPreferences.getString(fieldDistinction, "-1");
    }

    /**
     * 保存登录的学校信息
     */
    public static void saveLoginSchoolInfo(Context context, School school) {
        // A null school throws NullPointerException on the first getter call here.
        setProvinceName(context, school.getProvinceName());
        setCityName(context, school.getCityName());
        setAreaName(context, school.getDistrictName());
        // Appending "" turns each ID into its text form before it is stored.
        setProvinceId(context, school.getProvinceId() + "");
        setCityId(context, school.getCityId() + "");
        setAreaId(context, school.getDistrictId() + "");

        setSchoolName(context, school.getName());

        // The school ID is written both as domain and as school ID, matching what
        // resetSharedPreferences restores.
        setDomain(context, school.getId());
        setSchoolId(context, school.getId());
        setSchoolUrl(context, school.getUrl());

        // The current time in milliseconds is stored as a decimal string, replacing the "-1"
        // default.
        setSchoolUrlCasheTime(context, System.currentTimeMillis() + "");

    }

    public static void SaveLoginSchoolInfoForCihui(Context cxt) {
        // Fixed values; the same literal serves as both domain and school ID.
        setSchoolName(cxt, "词汇100+");
        setDomain(cxt, "dc100p");
        setSchoolId(cxt, "dc100p");
        setSchoolUrl(cxt, "http://dc.example/");

        setSchoolUrlCasheTime(cxt, System.currentTimeMillis() + "");

    }


    //清除词汇登录的学校信息
    public static void ClearLoginSchoolInfoForCihui(Context cxt) {
        // Clears the same four fields with empty strings, but still stamps the cache time with the
        // current time.
        setSchoolName(cxt, "");
        setDomain(cxt, "");
        setSchoolId(cxt, "");
        setSchoolUrl(cxt, "");

        setSchoolUrlCasheTime(cxt, System.currentTimeMillis() + "");

    }


    public static void clearLoignUserNameAndUserPwd(final Context cxt) {
        // Leaves the stored user name and password in place; only the login pair and auto-login
        // change.
        setLoginName(cxt, "");
        setLoginPwd(cxt, "");
        setAutoLogin(cxt, false);
    }

    public static void setRenjiLesson(Context cxt, String info) {
        ensureInit(cxt);
        // Lesson, content and title are three independent strings, each defaulting to empty.
        mSharedPreferences.edit().putString(RENJILESSON, info).commit();
    }

    public static String getRenjiLesson(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getString(RENJILESSON, "");
    }

    public static void setRenjiContent(Context cxt, String info) {
        ensureInit(cxt);
        mSharedPreferences.edit().putString(RENJICONTENT, info).commit();

    }

    public static String getRenjiContent(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getString(RENJICONTENT, "");
    }

    public static void setRenjiTitle(Context cxt, String info) {
        ensureInit(cxt);
        mSharedPreferences.edit().putString(RENJITITLE, info).commit();

    }

    public static String getRenjiTitle(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getString(RENJITITLE, "");
    }

    public static void setHideMode(Context cxt,String type) {
        ensureInit( cxt );
        // One key shared by all callers despite the trailing underscore in its text; the getter
        // returns "0" when unset.
        mSharedPreferences.edit().putString( HIDEMODE,type ).commit();
    }

    public static String getHideMode(Context cxt) {
        ensureInit( cxt );
        return mSharedPreferences.getString( HIDEMODE,"0" );
    }

    public static void setPayModelInfo(Context cxt, String json, String njd) {
        ensureInit(cxt);
        // The key is "payModelInfo-" plus njd, e.g. njd "3" gives "payModelInfo-3", so each njd
        // value has its own entry.
        mSharedPreferences.edit().putString("payModelInfo-" + njd, json).commit();
    }

    public static String getPayModelInfo(Context cxt, String njd) {
        ensureInit(cxt);
        // When unset, a built-in JSON text is returned with five arrays holding 3, 5, 3, 3 and 2
        // entries. Each entry's kind counts up from 1 and every kindOclick is 3. payTest entries
        // carry homeworkPrompt and practicePrompt; the others carry one prompt. The text is
        // returned unparsed.
        String aa = mSharedPreferences.getString("payModelInfo-" + njd, "{\n" +
                "    \"payTest\": [\n" +
                "        {\n" +
                "            \"kind\": 1,\n" +
                "            \"homeworkPrompt\": \"非VIP用户只能完成老师布置的通用试卷，请家长登录家长通了解详情\",\n" +
                "            \"practicePrompt\": \"非VIP用户只能完成老师布置的通用试卷，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 2,\n" +
                "            \"homeworkPrompt\": \"非VIP用户不能使用VIP试卷，请家长登录家长通了解详情\",\n" +
                "            \"practicePrompt\": \"非VIP用户不能使用VIP试卷，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 3,\n" +
                "            \"homeworkPrompt\": \"非VIP用户不能使用VIP试卷，请家长登录家长通了解详情\",\n" +
                "            \"practicePrompt\": \"非VIP用户不能使用VIP试卷，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        }\n" +
                "    ],\n" +
                "    \"payDubbing\": [\n" +
                "        {\n" +
                "            \"kind\": 1,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户此作业只能完成一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 2,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户每天体验一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 3,\n" +
                "            \"prompt\": \"您不是VIP用户，不能自主发起合作邀请，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 4,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户每天只能上传一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 5,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户此作业只能上传一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        }\n" +
                "    ],\n" +
                "    \"payWord\": [\n" +
                "        {\n" +
                "            \"kind\": 1,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户此作业只能完成一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 2,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户每天体验一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 3,\n" +
                "            \"prompt\": \"您不是VIP用户，不能发起挑战，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        }\n" +
                "    ],\n" +
                "    \"payFowllow\": [\n" +
                "        {\n" +
                "            \"kind\": 1,\n" +
                "            \"prompt\": \"此模式的纠错打分功能属于VIP功能，非VIP用户只能使用录音模式，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 2,\n" +
                "            \"prompt\": \"您不是VIP用户，不能发起挑战，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 3,\n" +
                "            \"prompt\": \"此模式的纠错打分功能属于VIP功能，非VIP用户只能使用领读模式，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        }\n" +
                "    ],\n" +
                "    \"myGradeFowllow\": [\n" +
                "        {\n" +
                "            \"kind\": 1,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户此作业只能上传一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"kind\": 2,\n" +
                "            \"prompt\": \"本功能属于vip用户的附赠功能，非vip用户此作业只能上传一次，请家长登录家长通了解详情\",\n" +
                "            \"kindOclick\": 3\n" +
                "        }\n" +
                "    ]\n" +
                "}");
        return aa;
    }
    public static void setShowLinkQuestionGuide(Context cxt, boolean showAnswerAssistantGuide) {
        ensureInit(cxt);
        // Saved with apply(); the getter defaults to true, so the guide shows until set false.
        mSharedPreferences.edit().putBoolean(AccentZSharedPreferences.ANSWER_ASSISTANT_LINK_GUIDE, showAnswerAssistantGuide).apply();
    }

    public static boolean isShowLinkQuestionGuide(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getBoolean(AccentZSharedPreferences.ANSWER_ASSISTANT_LINK_GUIDE, true);
    }

    public static void setDictKeyboardFirst(Context cxt, boolean isFirst) {
        ensureInit(cxt);
        // Defaults to true until set false.
        mSharedPreferences.edit().putBoolean(AccentZSharedPreferences.DICTATION_KEYBOARD_IS_FIRST, isFirst).commit();
    }

    public static boolean isDictKeyboardFirst(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getBoolean(AccentZSharedPreferences.DICTATION_KEYBOARD_IS_FIRST, true);
    }

    public static void setSelectAge(Context cxt, boolean b) {
        ensureInit(cxt);
        // Both the age-selection and agreement flags use apply() and default to false.
        mSharedPreferences.edit().putBoolean(AccentZSharedPreferences.SELECT_AGE, b).apply();
    }

    public static boolean isSelectAge(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getBoolean(AccentZSharedPreferences.SELECT_AGE, false);
    }

    public static void setAgreementAccept(Context cxt, boolean b) {
        ensureInit(cxt);
        mSharedPreferences.edit().putBoolean(AccentZSharedPreferences.AGREEMENT_ACCEPT, b).apply();
    }

    public static boolean isAgreementAccept(Context cxt) {
        ensureInit(cxt);
        return mSharedPreferences.getBoolean(AccentZSharedPreferences.AGREEMENT_ACCEPT, false);
    }

    public static boolean showSentencePoint(Context context) {
        ensureInit(context);
        // Returns true until setSentencePoint stores false.
        return mSharedPreferences.getBoolean(AccentZSharedPreferences.CLICKED_SENTENCE, true);
    }

    public static void setSentencePoint(Context context, boolean state) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(AccentZSharedPreferences.CLICKED_SENTENCE, state).apply();
    }

    public static void setWordUserState(Context context, boolean state) {
        ensureInit(context);
        // The key text is "showAuthAlert", unrelated to the constant's name; false when unset.
        mSharedPreferences.edit().putBoolean(WORD_USER_STATE, state).apply();
    }

    public static boolean getWordUserState(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(WORD_USER_STATE, false);
    }

    public static void setClassState(Context context, boolean state) {
        ensureInit(context);
        // Class state and study-center display are both saved with apply() and default to false.
        mSharedPreferences.edit().putBoolean(SET_CLASS_STATE, state).apply();
    }

    public static boolean getClassState(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(SET_CLASS_STATE, false);
    }

    public static void setPyCenterShow(Context context, boolean state) {
        ensureInit(context);
        mSharedPreferences.edit().putBoolean(SET_PYCENTER_STATE, state).apply();
    }

    public static boolean getPyCenterShow(Context context) {
        ensureInit(context);
        return mSharedPreferences.getBoolean(SET_PYCENTER_STATE, false);
    }

    public static void setUserStates(Context context, String state) {
        ensureInit(context);
        // Null when no user state is stored.
        mSharedPreferences.edit().putString(SET_USERSTATES, state).apply();
    }

    public static String getUserStates(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(SET_USERSTATES, null);
    }

    public static void setQRCodeUrl(Context context, String url) {
        ensureInit(context);
        // Empty string when no URL is stored.
        mSharedPreferences.edit().putString(QRCODE_URL, url).apply();
    }

    public static String getQRCodeUrl(Context context) {
        ensureInit(context);
        return mSharedPreferences.getString(QRCODE_URL, "");
    }
    public static void setCloseTimes(Context cxt, String saveKind,  int itime) {
        ensureInit(cxt);
        // The key is closeTimes, a hyphen and saveKind, e.g. saveKind "home" gives
        // "closeTimes-home"; the getter returns 0 for kinds never saved. closeTimes is not final,
        // so reassigning it moves every key.
        mSharedPreferences.edit().putInt(closeTimes+"-"+saveKind,itime).commit();
    }

    public static int getCloseTimes(Context cxt, String saveKind) {
        ensureInit(cxt);
        int info = mSharedPreferences.getInt(closeTimes+"-"+saveKind,0);
        return info;
    }
    public static void setSwith(Context cxt, String saveKind, int sswuith) {
        ensureInit(cxt);
        // The key is "swith-" plus saveKind; the getter returns 0 for any kind never stored.
        mSharedPreferences.edit().putInt("swith-"+saveKind,sswuith).commit();
    }

    public static int getSwith(Context cxt, String saveKind) {
        ensureInit(cxt);
        int info = mSharedPreferences.getInt("swith-"+saveKind,0);
        return info;
    }

}
