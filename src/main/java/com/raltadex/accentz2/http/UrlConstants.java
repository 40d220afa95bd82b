/*
 * Holds the app's network settings as public static final constants: boolean build switches,
 * absolute addresses for web pages and upload endpoints, relative servlet paths, and action names
 * that request code passes as the action tag. Every member is a primitive or String initialised
 * from a literal, so the compiler inlines its value into each class that reads it. A change
 * therefore takes effect only in classes that are recompiled. BaseActivity shows one use:
 * requestHttp compares its action with CS_TEST_LESSON_DOWN to choose a longer timeout.
 */
package com.raltadex.accentz2.http;

/**
 * URL 配置信息
 */
public class UrlConstants {

    /**
     * Since these switches are compile-time constants, any code that branches on them is settled
     * at build time, not at run time.
     */
    public static final boolean ISSUZHOU = false; // 苏州站
    public static final boolean isWord = true;                   // 类型：口语: isWord = false; 背词汇: isWord = true;
    public static final boolean ISWORDP = true;
    public static final boolean ISETEST = false;                 // 测试站
    public static final boolean isKouyu100 = false;              // 版本：基础版：false；plus 版：true

    /**
     * Ends without a trailing slash, unlike SCHOOL_URL_YIJIA and the other host bases below, so
     * anything appended to it must bring its own leading '/'.
     */
    public static final String URL_US = "http://www.wordapp.example";

    /**
     * Held as a String, like the *_UPDATE_APPID values further down, so compare it with equals
     * rather than ==.
     */
    public static final String APPID = "42";
    public static final String PACKAGENAME = "com.raltadex.wordhd";

    public static final String Dication_URL_REDUCE = "http://www.speakapp.example/referral4phone/listen.html";
    public static final String Read_URL_REDUCE = "http://www.speakapp.example/referral4phone/read.html";

    /**
     * SCHOOL_URL_TEST and SCREEN_WORD_URL hold the same text but are separate constants, so
     * editing one does not change the other.
     */
    public static final String SCHOOL_URL_YIJIA = "http://sz.speakapp.example/";
    public static final String SCHOOL_URL_TEST = "http://dc.speakapp.example/";
    public static final String SCREEN_WORD_URL = "http://dc.speakapp.example/";

    /**
     * Already ends in '?', so a query string is appended directly with no further separator.
     */
    public static final String MESSAGE_URL = "http://msg.speakapp.example/app_message/getMessage.action?";

    //主域名
    public static final String WEBURL = "http://estore.speakapp.example/estore/webinterface/webcall.action";
    //备用域名
    public static final String WEBURLNEW = "http://estore.speakapp.example/webinterface/webcall.action";
    /**
     * Same address as WEBURL and WEBURL_UPDATA; WEBURLNEW differs from them only in lacking the
     * /estore segment.
     */
    public static final String DOWNWEBURL = "http://estore.speakapp.example/estore/webinterface/webcall.action";
    /**
     * Ends in '/', so a file or path name is appended straight on.
     */
    public static final String DOWNLOG2 = "http://estore.speakapp.example/wavMetaLog/";

    public static final String WEBURL_TRAINING_CAMP_AGREEMENT = "http://www.speakapp.example/userAgreement/agreement4assault.html";// 特训营 协议文案
    public static final String WEBURL_TRAINING_CAMP_TEACHER = "http://www.speakapp.example/assistant/index.html";// 特训营班主任


    public static final String WEBURL_UPDATA = "http://estore.speakapp.example/estore/webinterface/webcall.action";//应用更新接口
    /**
     * WAV and MP3 recordings go to two different upload actions on the same servlet path.
     */
    public static final String WEBURLWAV = "http://estore.speakapp.example/estore/upload/upload!uploadWavRecord.action";
    public static final String WEBURLMP3 = "http://estore.speakapp.example/estore/upload/upload!uploadMp3Record3.action";
    /**
     * These three are relative paths with no leading slash, so they join only onto a base that
     * ends in '/'; WEBURL4 and WEBURL4_2 are equal, and NEWURL adds a trailing '?' so parameters
     * can follow directly.
     */
    public static final String WEBURL4 = "webinterface/webcall.action";
    public static final String WEBURL4_2 = "webinterface/webcall.action";
    public static final String NEWURL = "webinterface/webcall.action?";

    public static final String EKT_BASE = "http://weixin.kidsapp.example/";
    public static final String REGISTERURL = "http://025.speakapp.example/";
    /**
     * REGISTERURL_cihui, weixinUrl and URL_WEIXIN all hold the same base, each ending in '/'.
     */
    public static final String REGISTERURL_cihui = "http://weixin.speakapp.example/";
    public static final String weixinUrl = "http://weixin.speakapp.example/";
    public static final String URL_WEIXIN = "http://weixin.speakapp.example/";
    public static final String VERSION_UPDATA = "http://www.speakapp.example/xtgxjl/android.html";

    /**
     * Same text as WEBURL, kept as its own constant for the school lookup.
     */
    public static final String WEBURL_GET_SCHOOL = "http://estore.speakapp.example/estore/webinterface/webcall.action";

    // 指引用法
    public static final String HELP = "http://www.speakapp.example/apphelp/page/index.html";
    public static final String CIHUI_HELP = "http://www.wordapp.example/apphelp/page/index.html";
    public static final String PC_TASK = "http://www.speakapp.example/apphelp/page/pct/ct.html";
    public static final String EKT_HELP = "http://www.kidsapp.example/apphelp/page/ektindex.html";


    public static final String KOUYU100_CUSTOMERSERVICE = "https://webchat-bj.clink.cn/chat.html?accessId=YOUR_ACCESS_ID&language=zh_CN"; //客户服务
    public static final String KOUYU100_CUSTOMERSERVICE_FLAG ="53kf.com";//客服标识

    public static final String KOUYU100_USER_AGREEMENT = "http://www.speakapp.example/userAgreement/userAgreement.html";
    public static final String KOUYU100_USER_AGREEMENT_cihui = "http://www.speakapp.example/userAgreement/agreement4assault.html"; //用户协议
    public static final String KOUYU100_USER_AGREEMENT_EKT = "http://www.kidsapp.example/agreement/";
    public static final String KOUYU100_INTERNET_CONTROL = "http://www.speakapp.example/apphelp/page/monitoring/android.html"; //上网管控
    /**
     * Ends in '/', so it names a directory rather than a single page.
     */
    public static final String URL_REVIEW_INFO="http://www.speakapp.example/wordMachineDC/";//复习指引url
    public static final String KOUYU100_SECRET = "http://www.speakapp.example/apphelp/page/rules.html"; //隐私协议
    public static final String KOUYU100_SECRET_CIHUI = "http://www.wordapp.example/apphelpplus/rules.html"; //隐私协议
    public static final String KOUYU100_SECRET_EKT = "http://www.kidsapp.example/apphelp/page/rules.html"; //儿童运笔隐私协议
    public static final String KOUYU100_SECRET_CHILID = "http://www.speakapp.example/apphelp/page/rules4kid.html"; //儿童端隐私协议
    public static final String KOUYU100_SECRET_SUZHOU = "http://www.speakapp.example/apphelp/page/rules4yq.html";
    public static final String URL_GENDU_SCORE_INSTRUCTION = "http://www.speakapp.example/kingcup/intereading.html";


    public static final String jiangxuejing_html = "http://www.speakapp.example/scholarship/rules.html";//奖学金规则


    /**
     * Base for school logos; relative image paths are appended after its trailing '/'.
     */
    public static final String SHOOL_LOGO = "http://static2.speakapp.example/";

    /**
     * *******************匹配部分 begin*****************************
     **/
    public static final String WRANG_WORD = "gotoWrongBook.action";// 错词

    /**
     * An absolute page address placed among the bare action names of this section, so it is opened
     * as a URL, not passed as an action.
     */
    public static final String BEWORTH_PARENT_PRAISE = "http://www.speakapp.example/praisehelp/index.html";// 夸夸达人 点赞 http

    /**
     * *******************匹配部分 end*****************************
     **/
    public static final String uploadDialogueZip = "uploadDialogueZip.action";//上传语音、文本

    /**
     * Action names are plain strings; version suffixes such as V5 or V2 are part of the literal,
     * and nothing in the shown code builds them.
     */
    public static final String getLesson = "getLessonsByBookIdByOrderV5";//单元列表
    public static final String getmyCousre = "getMyCourseV2";//查询上课记录

    public static final String findSpellingBettleWords = "findSpellingBettleWordsV2";// 闯关台词
    public static final String finishSpellingBettleWords = "finishSpellingBettleWordsV2";//完成闯关

    public static final String ACTION_GET_ETEST_STATUS = "getStatus";
    public static final String checkParentBind = "checkParentBind";


    public static final String INTERF_MULTISCORE = "multiScoreV10";//类型：Post 描述：评测（新的）
    public static final String INTERF_MULTISCORE_COUSER_TASK = "multiScoreCtaskV12";//类型：Post 描述：课后评测
    public static final String INTERF_SHOWPICTURES = "showCarouselPictureV2";//类型：Post 描述：主界面图片
    public static final String INTERF_LISTENSCORE = "listenScore3";//判断是否有随机弹  listenScore3
    public static final String INTERT_DICTATION_UPLOAD="listenScore_v3";//听写边学口语使用
    public static final String INTERT_DICTATION_UPLOAD_COUSER_TASK="listenScore_Ctaskv3";//听写边学口语使用  课后任务
    public static final String matchViewResultMock = "matchViewResultMockV2";//边学全班排名
    //配音秀 begin
    public static final String ACTION_GET_SHUTTLE_BOOKS = "etTheExerciseBookV2";//获取can看课本
    public static final String ACTION_GET_SHUTTLE_LESSONS = "inquiryLessonV2";//获取可看课本对应的课程
    //配音秀 end
    //微课题 begin
    public static final String ACTION_GET_TRAINING_INFO = "findCourseTaskV2";

    public static final String ACTION_PAY_TRAINING_WXPAY = "weixinPayV4";
    public static final String ACTION_PAY_TRAINING_GETCOUPONS = "getCouponList";
    public static final String ACTION_PAY_TRAINING_GETPRODUCTTYPES = "getProductTypes";
    public static final String ACTION_PAY_TRAINING_GETPRODUCTS = "packageProduct";
    public static final String ACTION_PAY_TRAINING_CREATORDERS = "createAppOrderCourseV3";
    //微课题 end

    // pk赛 begin
    public static final String ACTION_GET_EXAM_MD5 = "getExamMD5V2";
    public static final String ACTION_GET_PK_MESSAGES = "findW2mDemandMessages";
    // pk赛 end

    // 阅读自动推送 begin
    public static final String ACTION_GET_PUSH_MESSAGES = "getMessageInfoForPhoneV3";//获取推送消息
    public static final String ACTION_READ_PUSH_MESSAGES = "updateMessageReadStatusForPhone";//阅读推送消息
    public static final String ACTION_EXIT_PUSH_MESSAGES = "updateMessageSendTypeByExitStatus";
    // 阅读自动推送 end
    public static final String SPEAKER_UPLOAD_URL = "http://examscore.speakapp.example/app_examscore/SimplUploadFileServlet";

    /**
     * BaseActivity.requestHttp matches this action and gives it a 60-second timeout instead of the
     * 10-second default.
     */
    public static final String CS_TEST_LESSON_DOWN = "getExamUrlV6";

    /**
     * Per-variant update IDs, held as strings like APPID.
     */
    public static final String EKT_UPDATE_APPID = "111";
    public static final String WORD_UPDATE_APPID = "32";
    public static final String WORD_PLUS_UPDATE_APPID = "62";
    public static final String SUZHOU_UPDATE_APPID = "91";

    // 苏州约课目前 特权标识
    public static final String PAYPROMPTINFO = "payPromptInfoV2";
    /**
     * Both evaluation addresses end in '?', so their query parameters are appended directly.
     */
    public static final String SETTING_APPLICATION_EVALUATION_URL = "http://system.eduyun.cn/bmp-web/getSpAppDetail_index?";
    public static final String SETTING_MONITORING_REPORT_URL = "http://system.eduyun.cn/bmp-web/sysAppReport/appReport?";
    public static final String PHONE_HOMEWORRK_ONE = "getHomeWorks5PayV7";//未提交检验

    public static final String PHONE_HOMEWORRK_BLACK = "getLatestAndUnfinishedWorkForCihuiV20";
    public static final String PHONE_HOMEWORRK_BLACK_ETK = "getLatestAndUnfinishedWorkV7";
    /**
     * Unlike the full URLs here, this is a path beginning with '/', meant to follow a host that
     * has no trailing slash.
     */
    public static final String ALIPAY_NOTIFY_URL = "/appCallback.action"; //支付宝回调方法

    public static final String ASS_UPLAOD = "ws://asr.speakapp.example";

    public static final String Auditions_Grad = "http://www.speakapp.example/hxmatch/index.html";//点击详情后台H5网站地址

    public static final String getAvgScoreFollow = "getAvgScoreFollow";//是否已关心账号
//------------------拓展功能 begin-----------------------------------

    /**
     * 视频相关(有课视频 || 老师喊你读)
     */
    public static final String PAITDAID_UP_URL = "http://img2txt.speakapp.example/Img2TxtService";  //拍答题上传地址

    /**
     * 微课
     */
    public static final String MV_URL = "choicenessvideo.speakapp.example/choicenessVideo";//完课+打赏+微课 使用

    /**
     * Unlike MV_URL above, which has no scheme, these media upload addresses are complete http
     * URLs.
     */
    public static final String MICRO_VIDEO_UPLOAD_URL = "http://media.speakapp.example/video/uploadVideoAndTranscode.action"; //微课视频 上传url
    public static final String MICRO_TEXT_IMAGE_UPLOAD_URL = "http://media.speakapp.example/video/uploadFileToOss.action"; //微课文字 图片上传

    public static final String FANTING_RECORD_UPLOAD = "http://media.speakapp.example/video/uploadFileToOssFST.action"; //泛听精听录音上传
}
