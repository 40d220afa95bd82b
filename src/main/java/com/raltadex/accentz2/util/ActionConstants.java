/*
 * Holds string names of server actions and page paths, plus a few int values, as constants grouped
 * by feature area in nested classes. The values are of the kind AnswerCardUtil hands to
 * MyHttpUtils.requestGetNetData, which passes the literal "getCardExam" as its action name. Most
 * entries are bare action names. Others end in ".action", a trailing question mark or a query key,
 * and are joined onto a base address. The only state is the three non-final fields, and no call
 * order applies.
 */
package com.raltadex.accentz2.util;

/**
 * Every static final field here with a literal initializer is a compile-time constant, so javac
 * copies its value into each class that reads it. A changed value reaches callers only after they
 * are recompiled too.
 */
public class ActionConstants {
	/**
	 * Field names and values often disagree: this name says version while the value asks for
	 * publishers, and userPaymentStatusV2 sends a V3 name. Find callers by field name, and read
	 * the value to know which server action is reached.
	 */
	public static final String GET_TEXTBOOK_VERSION = "getBookPublishs";
	public static final String GET_TEXTBOOK_CONTENT = "getPublishBooks";
	public static final String GET_W2M_ASSIGNMENT_WORDS_ASK="getW2mAssignmentWordsAsk";
	public static final String getW2mTestWords="getW2mRapidTestWords";
	public static final String w2mFinishTest="finishW2mRapidTest";
	public static final String w2mFinishAssessment="w2mFinishAssessmentV2";
	/**
	 * Unlike the bare names above, this value and the next already carry the .action form.
	 * socketFileTotxt4App also starts with a slash and ends with a question mark, so a caller can
	 * put it straight after a host and then append query parameters.
	 */
	public static final String gotoWordLevel="gotoWordLevel.action";
	public static final String socketFileTotxt4App="/socketFileTotxt4App.action?";

	public static final String userPaymentStatusV2 = "userPaymentStatusV3";

	public static final String getParentsPhoneByAlias = "getParentsPhoneByAliasV1";
	public static final String YINBIAO_INFO = "getPhoneticBookInfo";

	public static final String findReviewLevelWords = "findReviewLevelWords";
	public static final String findW2mAssessmentWords = "findW2mAssessmentWords";
	public static final String BIND_SCREEN_WORD = "callBinddingDevice";
    public static final String BIND_SCREEN_WORD_Before_QUANNENG  = "beforeBindingJudgment";
	public static final String UNBIND_SCREEN_WORD = "callRelieveDevice";
	
	/**
	 * This field, createQrCodeGoToPay and RlRecord are not final. They are not inlined, any code
	 * can reassign them at run time, and readers see whatever value was stored last.
	 */
	public static String cihui_test_shuoming = "https://www.vocabapp.example/vocabulary/explain.html";
	public static String createQrCodeGoToPay = "createQrCodeGoToPay";
	
	public static String RlRecord = "https://beian.miit.gov.cn/";
	
	/**
	 * The two report actions are followed by single-digit codes whose values match their suffixes.
	 * They are Strings, not ints, so callers compare them with equals and can use them as request
	 * text without conversion.
	 */
	public static final String ACTION_REPORT_EXAMPROGRESS = "listenExamScoreProgressNoticeV2";
	public static final String ACTION_REPORT_EXAMQUIT = "quitListenExamScoreNoticeV3";
	public static final String ACTION_REPORT_EXAMQUIT_2 = "2";
	public static final String ACTION_REPORT_EXAMQUIT_3 = "3";
	public static final String ACTION_REPORT_EXAMQUIT_4 = "4";
	public static final String ACTION_REPORT_EXAMQUIT_5 = "5";
	public static final String ACTION_REPORT_EXAMQUIT_6 = "6";
	public static final String ACTION_REPORT_EXAMQUIT_7 = "7";
	public static final int MIN_CLICK_DELAY_TIME = 3500;
	public static final int MIN_CLICK_DELAY_TIME_BLACK = 700;
	public static final int MIN_CLICK_DELAY_TIME_BLACK2 = 1000;

	/**
	 * These nested classes are inner, non-static classes, yet they may declare these fields
	 * because static final constants with literal values are allowed in inner classes. Code reads
	 * them as ActionConstants.Login.LOGIN without creating any instance.
	 */
	public class Login{
		/**
		 * The three LOGIN_SUZHOU fields carry unrelated values, so the numeric suffix does not
		 * follow the action name. Choose by value when matching a server action.
		 */
		public static final String LOGIN_SUZHOU = "casUserLoginV3";
		public static final String LOGIN_SUZHOU_1 = "gardenLogin";
		public static final String LOGIN_SUZHOU_2 = "kouyu100YJLoginCihui100";
		public static final String LOGIN ="kouyu100LoginV9";
		public static final String LOGIN_SUZHOU_SECURITYCODE = "getYJCaptcha";
		public static final String BIND_PARENTS_PHONE = "bindParentsPhoneV2";
		public static final String BIND_PARENTS_PHONE_PAY = "bindParentsPhoneV3";
		public static final String QUICK_REGISTER = "quickRegisterV2";
		public static final String LOGIN_QR = "kouyu100LoginQR" ;
		public static final String LOGIN_FOR_KOUYU100_ACCOUNT = "kouyu100LoginCihui100";
		/**
		 * Three separate SMS-code actions exist here. The field chosen decides which server action
		 * sends the code, so they are not interchangeable.
		 */
		public static final String REGISTER_GET_VERIFY_CODE = "registerSmsVerifyCode";
		public static final String TJY_GET_VERIFY_CODE = "sendSmsVerifyCodeForDc100p";
		public static final String EKT_GET_VERIFY_CODE = "sendSmsVerifyCodeForYKTV2";
		public static final String RESET_PASSWORD = "resetPassword";
		public static final String SEARCH_SCHOOLS = "getInformationBySchoolName";
		public static final String GET_CITIES = "getCities";
		public static final String GET_AREAS = "getDistrictByCity";
		public static final String GET_SCHOOLS = "getDomainsByDistrict";
		
	}
	/**
	 * Most dubbing listing actions end in V2. The Co-suffixed ones sit beside their plain
	 * counterparts, as showDubbingBookInfoV2 does beside showDubbingBookInfoCo, so pick by exact
	 * value.
	 */
	public class DUBBING {
		public static final String GET_VIDEOINFO = "showDubbingInfo";
		public static final String GET_HOMEWORKS="findDubbingWorkList";
		public static final String VIDEO_TRANSCODING2PHONE="dubbingTranscodingForPhone";
		public static final String TELL_SHARE_CONTENT = "shareCount";
		public static final String SEARCH_DUB_INFO = "searchDubInfo";
		public static final String GET_MY_RECORD = "showDubbingRecord";
		public static final String GET_DUBBING_BOOK = "showDubbingBook";
		public static final String GET_COOPERATION_RECORD = "showMyParticipateDubbingRecordCo";
		public static final String GET_DUBBING_BOOKINFO ="showDubbingBookInfoV2";
		public static final String DubbingDsListHistoryForPhone = "dubbingDsListHistoryForPhoneV2";
		public static final String DubbingDsListBestForPhone = "dubbingDsListBestForPhoneV2";
		public static final String DsListNewestPageForPhone = "dsListNewestPageForPhoneV2";
		public static final String DUBBINGDSLISTMONTHFORPHONE = "dubbingDsListMonthForPhoneV2";
		public static final String DIANZHAN = "ifHasPraiseTodayForPhone";
		public static final String DUBBING_UPLOAD_STATUS = "getUploadDubbingStatus";

		public static final String GET_LastWeek_TopList = "dubbingHottestWeekV2";
		public static final String DUBBING_MATERIAL_FILTRATE = "showScreeningDubbingBookInfo";

		public static final String GET_COOPERATION_ACCEPT_COMPLETED_ROLES = "findHasDubbingActords";
		public static final String GET_COOPERATION_ACCEPT_UPDATESTATE = "updateDubbingRecords";
		public static final String GET_COMPLETED_INFO ="findDubbingRecordForPhoneV2";
		public static final String GET_DUBBING_BOOKINFO_CO = "showDubbingBookInfoCo";
	}

    public class HomeWorkSync {
		public static final String ALLHOMEWORKINFO = "getSyncHomework";
		public static final String TINGXIEHOMEWORK = "getSyncListenlingHomework";
		public static final String WORDHOMEWORK = "getSyncWordHomework";
		public static final String FOLOWHOMEWORK = "getSyncFolowHomework";
		public static final String HUIBEN = "getSyncPictureHomework";
		public static final String FILMDUB = "getSyncDubHomework";
		public static final String CSHOMEWORK = "getSyncCsHomework";
	}

    public class JoinClass {
		public static final String CLASSINFO = "getClassInfo";
		public static final String CONFIRMJOIN = "joinClass";
	}

    public class ForgetPassWord {
		public static final String sendSmsVerifyCode = "sendSmsVerifyCodeV2";
	}
    public class LESSON{
		public static final String DOWNLOAD_LESSON_ALL_BY_ID = "downloadEncryptedById";
		public static final String findReadInfoByLessonId = "findReadInfoByLessonId";
	}
	public class MICRO_VIDEO_IMAGE{
		public static final String GET_HOMEWROK = "getVideoHomeworkV3";
		public static final String findVideoListForDc100p="findVideoListForDc100p";
		public static final String NOTIFICATION_UPLOAD_SUCCESS_URL = "finishVideoHomework";
		public static final String  GET_TEACHER_PIC_MSG="getVideoHomeworkTeacherPicMsg";
	}

	public class IM{

		public static final String GET_MY_FRIENDS_AND_CLASSMATE="showMyFriendsAndStudents";
		public static final String GET_MY_CLASSMATE="showClassesAndTeachers";
		public static final String GET_MY_FRIENDS="showMyFriends";
		public static final String SEARCH_FRIENDS="findPersonByKeyV1";
	}

	public class Changle {
		public static final String send_changle = "initChallengeForPhone";
	}

	public class TwoMinutes {
		public static final String GET_WORDS = "getWordLists4DC";
		public static final String GET_WORD_TEST_INFO = "findAssessmentInitV2";
		public static final String FIND_ASSESSMENT_REPORT = "findAssessmentReport";
		public static final String SAVE_WORD_TEST_GRADE = "saveAssessmentGrade";
		public static final String GET_BOOKS = "getW2mBookLists";
		public static final String SAVE_PK_INFO = "getInviteResult";
		public static final String GET_PERSON_WORD_MESS = "getPersonWordMess";
		public static final String GET_PERSON_WORD_MESS_V2 = "getPersonWordMessV2";
		public static final String FIND_VOCABULARY_HOMEWORKNUM = "findVocabularyHomeWorkNum";
		public static final String queryW2mBook4User = "queryW2mBook4User";
	}

	public class bangding {
		public static final String bindKouyu100="bindKouyu100";
		public static final String getRelatedKouyu100="getRelatedYJKouyu100";
		public static final String BIND_YIJIA = "bindYJKouyu100";
	}

	public class Home {
		public static final String GET_WORD_RANK_HOME = "findWordMachineTopThree";
		public static final String getClassStauts = "getpreparetheclass";
		public static final String getH5NameList = "getH5NameList";
		public static final String getInformationForHome = "getInformationForHome";
	}

	public class cihui100 {
		public static final String DICATION_SHUJ="listenUnitGetWords";
		public static final String DICATION_review_SHUJ="findNotepadListenUnitWords";
		public static final String UPLOAD_DICATION_FOR2K="listenUnitScoreV4";
		public static final String finishReviewNotepad = "finishReviewNotepadV2";

		/**
		 * Besides action names, this class holds two final ints, Review_word at 6 and
		 * PACKAGE_KECHENG at 5. They are inlined into callers just like the strings.
		 */
		public static final int Review_word = 6;
		public static final int PACKAGE_KECHENG = 5;
	}

	public class cihuiTest {
		public static final String getVocabularyTestList = "getVocabularyTestList";
	}

	public class FanShiTing{
		public static final String VIDEO_TRANSCODE = "changeFstingVideoMp4";
	}

	public class SynthesizeReview{
		public static final String queryBoutique = "queryBoutiqueRight";
		public static final String REVIEW_LIST = "getW2mLessonReviewListWdcRecord";
		public static final String DANCI_LIST="findMachineWork4user";
	}

	public class HTML5 {
		/**
		 * Values here are page actions to be joined to a base address. A trailing question mark
		 * means the caller appends query pairs. DICTATION_WRONG already ends with errorIds=, so
		 * the caller appends only the ids: id 12 gives gotoWordErrorReviewH5.action?errorIds=12.
		 */
		public static final String GO_ALL_REPORT="gotoReport.action";
		public static final String JOIN_CLASS="gotoAddClassDc.action";
		/**
		 * ELECTRONIC_DICTIONARY and gotoWordsDictForH5 hold the same string, so either field opens
		 * the same page. Keeping them equal means editing both.
		 */
		public static final String ELECTRONIC_DICTIONARY="gotoWordsDictForH5.action";
		public static final String gotoWordsDictForH5 = "gotoWordsDictForH5.action";
		public static final String READ_TEST_ANSWER="gotoExamAnswerForH5.action";
		public static final String GO_LEVEL_TASK="gotoUnitTaskList.action?";
		public static final String GO_LEVEL_WORD="gotoRelatedWords.action";
		public static final String GO_LEVEL_TESTING="gotoUnitTesting.action?";
		public static final String DICTATION_WRONG="gotoWordErrorReviewH5.action?errorIds=";
		public static final String GET_MISSPELLED_WORDS_LIST="siftWrongWords.action";
		public static final String PK_HELP="gotoPkHelpH5.action?";
		public static final String BEWORTH_PARENT_PRAISE="gotoBeWorthParentPraisePage.action";
		public static final String PARENT_PRAISE="gotoParentPraisePage.action";
		public static final String PK_RANKING_LIST="gotoPkRankingH5.action?";
		public static final String GAUNTLET_RANKING_LIST="gotoGauntletH5.action?";
		public static final String PK_DYNAMIC = "gotoPkMessageH5.action";
		public static final String MY_CHALLENGE ="gotoMyChallengeH5.action";
		public static final String DirectorHomework = "gotoDirectorHomeWork.action";
		public static final String DirectorHomework_inside = "gotoDirectorCreativeRoom.action";
		public static final String AIHomework_inside = "Chat.action";
		/**
		 * This block pairs parameter names with allowed values: orderType takes 1, -1 or 0, and
		 * orderTime takes 0 or 1. For example, orderType=-1&orderTime=1 combines the ALL type with
		 * the MONTH period.
		 */
		public static final String PK_RANKING_LIST_BY_TYPE="orderType";
		public static final String PK_RANKING_LIST_BY_TIME="orderTime";
		public static final String PK_RANKING_LIST_BY_TYPE_WORD="1";
		public static final String PK_RANKING_LIST_BY_TYPE_ALL="-1";
		public static final String PK_RANKING_LIST_BY_TYPE_FOLLOW="0";
		public static final String PK_RANKING_LIST_BY_TIME_All="0";
		public static final String PK_RANKING_LIST_BY_TIME_MONTH="1";

		/**
		 * The gauntlet list follows the same pattern. gauntletPage takes 1 for send and 0 for
		 * receive, and gauntletType reuses the 1, -1 and 0 of the PK type filter, so the two
		 * filters share codes but not parameter names.
		 */
		public static final String GAUNTLET_RANKING_LIST_BY_BEHAVIOR="gauntletPage";
		public static final String GAUNTLET_RANKING_LIST_BY_BEHAVIOR_SEND="1";
		public static final String GAUNTLET_RANKING_LIST_BY_BEHAVIOR_RECEIVE="0";

		public static final String GAUNTLET_RANKING_LIST_BY_TYPE="gauntletType";
		public static final String GAUNTLET_RANKING_LIST_BY_TYPE_WORD="1";
		public static final String GAUNTLET_RANKING_LIST_BY_TYPE_ALL="-1";
		public static final String GAUNTLET_RANKING_LIST_BY_TYPE_FOLLOW="0";

		//VIP
		public static final String VIP_DETAIL="gotoVipDetailH5.action";

	}

}
