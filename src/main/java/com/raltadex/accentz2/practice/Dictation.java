/*
 * Runs a dictation exercise. Each sentence or word is played a set number of times, and every
 * typed character, or tap on a five-letter picker, is checked against the expected letters and
 * coloured into an HTML display. At the end a score is computed, shown and uploaded. Items come
 * either from a local lesson package, whose per-sentence audio QRLC extracts, or from a word list
 * fetched for task courses. Playback runs as message and Runnable chains on playhandler, handlerN
 * and nexthandler, which pause() cancels together. In repeat mode missed items are reinserted into
 * sentenceList, while senTextList keeps the original count.
 */
package com.raltadex.accentz2.practice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltadex.accentz2.AllBookListActivity;
import com.raltadex.accentz2.LessonsActivity;
import com.raltadex.accentz2.data.database.UserLogDBManage;
import com.raltadex.accentz2.feed.BookFeed;
import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.DicationUpload;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.GameBean;
import com.raltadex.accentz2.model.Lesson;
import com.raltadex.accentz2.model.Sentence;
import com.raltadex.accentz2.model.SyncHomework;
import com.raltadex.accentz2.model.UserLog;
import com.raltadex.accentz2.task.GetW2mAssignmentWordsTaskInSpellMatch;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.AudioFileDownLoader;
import com.raltadex.accentz2.util.BitmapUtil;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.CopyFileUtil;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.accentz2.util.LanguageUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.accentz2.view.CircleProgress;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.db.DbManage;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.model.UploadMode;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.jni.QRLC;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.DanciUtil;
import com.raltadex.ycode.utils.DateTimeUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 听写
 */
public class Dictation extends AccentZBaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
	private RelativeLayout rlGuide1;
	private FrameLayout flGuide;
	private RelativeLayout rlGuide2;
	private RelativeLayout rlGuide3;
	private RelativeLayout rlGuide4;
	private LinearLayout llKeyboard;
	/**
	 * The five letter keys of the choice keyboard. items holds the letter shown on the key at the
	 * same position, and cChar is the one letter among them that is correct for the next position
	 * in keyword.
	 */
	private TextView[] keyItems = new TextView[5];
	private char[] items = new char[5];// 按键上显示的字母
	private char cChar;// 当前应该输入的字母
	/** 按下的按键 */
	private TextView downView;
	/** 键盘当前对应的关键字符串 */
	private String currentKeyword;

	/**
	 * The input field whose last character the TextWatcher judges. The coloured sentence is drawn
	 * separately in DicETshow, and DicTV shows the typed prefix of the current word.
	 */
	private EditText DicET;
	private AudioFileDownLoader fileLoader;
	private TextView DicTV;
	private TextView essay_tv;
	private ImageView ivStartClick;
	/**
	 * Set on each upload response to the time of day parsed from HHmmss, so 14:05:09 gives 140509.
	 * It is then stored with the score by saveStudentScore.
	 */
	private int wavid;
	/** 上传成绩的服务器返回值，1或2为上传成功 */
	private String result_upload;
	/**
	 * Request kinds handed to the word-list task: Couserkind for packageType 5 courses and
	 * reviewkind for review tasks. matchKind (0) is also the default value of requestKind when
	 * neither is chosen.
	 */
	public static int matchKind = 0;
	public static int Couserkind = 1;
	public static int reviewkind = 2;
	/** 结果状态：0未上传，1未完成，2上传失败，3已完成 */
	public static int isShowResult = 0;
	/**
	 * Finish timestamp in yyyy-MM-dd HH:mm:ss, set in isFinish and sent as the seventh upload
	 * parameter.
	 */
	private String time = "";
	private TextWatcher twEN;
	private TextView DicETshow;
	private Button pauseD;
	private Button start;
	private TextView dicTotalScore;
	private TextView dic_number;
	private TextView dication_repeat;

	private TextView charTotal;
	private TextView rightShow;
	private TextView badShow;
	/** 输入正确的字母数 */
	int dicRight = 0;
	/** 当前句输入正确的字母数 */
	int senRight = 0;
	/** 输入错误的字母数 */
	int dicBad = 0;
	/** 当前句的字母序列 */
	private String keyword;
	/** 当前句拆分后的单词 */
	private String[] word;
	/** 按非字母数字拆分的原文 */
	private String[] word1;
	/** 每个单词已输入的字母数 */
	private Integer[] wordindex;

	/** 课件音频路径 */
	private String teacherPath;
	private String explainPath;
	private String modcPath;
	SpannableString msp = null;
	/** 听写句子列表 */
	private List<Sentence> sentenceList;
	/** 听写成绩 */
	private int dicTotalScore1;
	/**
	 * Snapshot of the input text taken by updateThreadN or onCompletion. A sentence only closes
	 * once the input still equals this snapshot on a later check, meaning the learner has stopped
	 * typing.
	 */
	private String marks;
	private String strET;
	/** 当前句子下标 */
	private int index;
	/**
	 * Number of characters between 'A' and 'z' in the current sentence, recounted after each
	 * correct key and compared with senRight to detect that the sentence is complete.
	 */
	private int chNum;
	/** 本篇听写单词中的字母总个数 */
	private int chNumT;
	/** 每句播放次数 */
	private int passScore = 7;
	/** 任务是否全部完成的标记 */
	private String allExercises;
	/**
	 * Index into word of the word being typed. It jumps to another word when the typed letter
	 * matches that word's next letter instead, so words may be typed out of order.
	 */
	private int test1 = 0;
	private MyDicBradCast myDicBradCast;
	/** 成绩上传状态 */
	private String mResultDicState = "";
	private Button left_btn;
	private Button top_btn;
	private Button right_btn;
	/**
	 * Last character of the input. When the text is empty the substring call fails and the
	 * previous value is kept.
	 */
	private char lastInput;
	private CheckBox cbKeyboard;
	/**
	 * Set after the intro clip has finished once, so later starts go straight to sentence audio.
	 */
	private boolean hasBegin;
	private TextView lessonName;
	private Context mContext;
	private CircleProgress circleProcessValue;
	private TextView totalSymbolTextView;
	private TextView goodSymbolTextView;
	private TextView badSymbolTextView;
	private TextView totalScoreTextView;
	private RelativeLayout settingLayout;
	private TextView settingOk;
	private Button dic_button;
	private RelativeLayout resultLayout;
	private Button backResultButton;
	private Button moreResultButtom;
	private Button wrongResultButtom;

	/** 是否首次保存成绩 */
	private boolean isFirst = true;
	private Animation slideInTop;
	private Animation slideOutTop;
	
	/**
	 * Result strings built by setErrorMsg. wrongist is the eighth upload parameter; wrongist2 and
	 * addErrorWordsIds are sent only in task uploads; wrongIds feeds the wrong-word page and the
	 * finish screen.
	 */
	private String wrongist = "";
	private String wrongIds = "";
	private String addErrorWordsIds = "";
	private String wrongist2 = "";
	/** 是否为重复练习模式 */
	private boolean repeat = false;
	/*----------------任务 ----------------*/
	private RelativeLayout no_rl_task;
	private RelativeLayout rl_task;
	private TextView tv_dialog_gendu_result;
	private TextView tv_dialog_gendu_score;
	private TextView tv_qian;
	private TextView tv_fen;
	private RelativeLayout rl_dialog_gendu_result_top;
	private RelativeLayout rl_dialog_gendu_result_top_trainingcamp;
	private CouserTaskMode taskMode;
	private CouserTaskMode nextMode;
	/** 是否是课程任务 */
	private boolean isTask = false;


	/** 任务单词数据 */
	List<GameBean> personmess;

	/** 是否为复习任务 */
	private boolean isReview = false;
	/**
	 * 当前句已播放次数
	 */
	private int comp = 0;
	/**
	 * Set by the key listener when Delete is pressed, so the text change it causes is not counted
	 * as a wrong letter; the watcher clears it on that change.
	 */
	private boolean keyd = false;
	/**
	 * senOver makes the finished current word use the completed colour for one redraw, then is
	 * cleared.
	 */
	private boolean senOver = false;
	/**
	 * Reset to true by updateThreadN just before it may call showWrongLetters, which sets it false
	 * when any word stays unfinished. addWordForlist reads the result.
	 */
	private boolean sentenceRight = true;
	/** 错误单词数 */
	private int wrongCount = 0;
	/** 记录每一个句子错的字母次数 */
	private int wordErrorLetterTimes = 0;
	/** 任务单词数据 */
	private List<GameBean> mDatas = new ArrayList<GameBean>();
	/**
	 * Sentences built from the fetched word list. init clears it before every refetch so a restart
	 * does not duplicate words.
	 */
	private List<Sentence> sentenceListSrouce = new ArrayList<Sentence>();
	/** 复习时所有单词的id */
	private String allWrodId = "";
	/** 是否为从网络获取单词的课程 */
	private boolean is2kCoure = false;
	GetW2mAssignmentWordsTaskInSpellMatch mFindSpellingBettleWordsTask;
	private static final int PLAY = 0;
	private static final int PAUSE = 1;
	/**
	 * Position in keyword of the next expected letter for the choice keyboard. It advances on
	 * every correct letter and returns to 0 in selectSen.
	 */
	private int kIndex;
	private String subStrET;
	private Dialog oneBtnDialog;

	/** 是否已付费 */
	private boolean isPay = true;

	private LinearLayout fenshu;
	private TextView mResultDicTv;
	
	/**
	 * Texts of the items as loaded. Reinsertion never grows it, so its size is the number of
	 * distinct items used in titles, totals and the result panel.
	 */
	private List<String> senTextList = new ArrayList<String>();
	private List<String> roleList = new ArrayList<String>();
	private boolean isSynHomework = false;
	private SyncHomework.HomeworkInfo oneHomeWork;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Float> scoreMap = new HashMap<Integer, Float>();
	/**
	 * True only between startDictate and a stop or finish. While false, the watcher still counts
	 * input but blanks the display and shows a prompt toast, and the touch keyboard ignores taps.
	 */
	private boolean canDic = false;
	public static final int PLAY_LETS_BEGIN = -1;// 播放开始音频
	public static final int PLAY_SENTENTCE = 1;// 播放句子音频
	/**
	 * Checked when a queued PLAY message arrives, so a message scheduled before a pause does not
	 * start audio.
	 */
	private boolean isPlaying = false;
	private String thomeworkId;
	/** 已完成的单词数 */
	private int removeWords = 0;
	/**
	 * In repeat mode, items that used up their required correct passes without ever entering
	 * errorSentence.
	 */
	private int spell_right_words = 0;
	/**
	 * Items misspelled at least once in repeat mode. removeErrorSentence keeps one entry per id
	 * before each add, so its size is the wrong-item count shown and uploaded.
	 */
	private List<Sentence> errorSentence = new ArrayList<Sentence>();
	private AlertDialog topDialog;
	@SuppressLint("HandlerLeak")
	private Handler playhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PLAY:
				if (isPlaying) {
					MyLog.e("WXT", "类名===Dictation===方法名===checkCourseWav: 收到消息203=====post了线程");
					playhandler.post(checkCourseWav);
				} else {
					MyLog.e("WXT", "类名===Dictation===方法名===checkCourseWav: 收到消息但是playing为false206=====play消息移除了线程但是isplaying为false");
					playhandler.removeCallbacks(checkCourseWav);
				}
				break;
			case PAUSE:
				MyLog.e("WXT", "类名===Dictation===方法名===checkCourseWav: 211=====pause消息移除了线程");
				playhandler.removeCallbacks(checkCourseWav);
				break;
			}
		}
	};
	/** 延时进入下一句 */
	Handler nexthandler = new Handler();
	/**
	 * Advances to the next item and removes itself so a second queued copy cannot advance twice.
	 */
	Runnable nextThread = new Runnable() {
		@Override
		public void run() {
			nextSen();
			nexthandler.removeCallbacks(nextThread);
		}
	};
	Handler handlerN = new Handler();
	/**
	 * Idle check that closes a sentence. If the input differs from marks, the learner is still
	 * typing, so marks is refreshed and the check repeats after 3 s. Once they are equal: if the
	 * sentence was completed by typing, the advance comes 200 ms later; otherwise showWrongLetters
	 * marks the gaps first and the advance waits 3 s so they can be read.
	 */
	Runnable updateThreadN = new Runnable() {
		@Override
		public void run() {
			strET = DicET.getText().toString();
			MyLog.e("WXT", "类名===Dictation===方法名===run: updateThreadN===" + strET + "===marks===" + marks);
			// Reset here so only this closing pass of showWrongLetters decides whether the
			// sentence counts as right.
			sentenceRight = true;
			if (!marks.equalsIgnoreCase(strET)) {
				MyLog.e("WXT", "类名===Dictation===方法名===run: ===认为他在输入没有切换下一句");
				marks = DicET.getText().toString();// 当前
				handlerN.postDelayed(updateThreadN, 3000);
			} else {
				handlerN.removeCallbacks(updateThreadN);
				int mills;
				if (senOver1) {
					senOver1 = false;
					mills=200;
				} else {
					mills=3000;
					showWrongLetters();
					senOver1 = false;
				}
				MyLog.e("WXT", "类名===Dictation===方法名===run: ==对比了不是输入500毫秒后去执行下一句=");
				MyLog.e("WXT", "类名===Dictation===方法名===updateThreadN:=== 移除了上一句音频的，paly的消息，并且暂停播放下一句");
				// Dropping queued PLAY messages before stopping the audio keeps the old sentence
				// from replaying during the delay before nextSen.
				playhandler.removeMessages(PLAY);
				stopPlayer();
				// 延时进入下一句
				nexthandler.postDelayed(nextThread,  mills );
			}
		}
	};
	/**
	 * Task pass threshold and pass mode. Mode "2" compares passLine with the score; mode "1"
	 * compares it with nextMode.completeTimes returned by the server (see completDication).
	 */
	int passLine = 0;
	String mode = "2";
	/**
	 * True when the last sentence ended because every letter was typed. updateThreadN reads it to
	 * choose the short 200 ms advance instead of showing missed letters.
	 */
	private boolean senOver1;

	/**
	 * Reads the lesson, task and homework context from preferences and the application, sets the
	 * mode flags, loads the items (synchronously for local lessons, asynchronously for network
	 * courses) and registers the broadcast receiver.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// School type "1" gets the smaller layout. The same check picks smaller drawables and
		// colours elsewhere in this class.
		if ("1".equals(AccentZSharedPreferences.getSchoolType(this))) {
			setContentView(R.layout.activity_dictation_small);
		} else {
			setContentView(R.layout.activity_dictation);
		}
		mContext = this;
		// When follow-practice homework is loaded the lesson id comes from the follow-practice
		// preference; otherwise from the current-lesson preference.
		if (((AccentZApplication) getApplicationContext()).getHomeWorks() != null) {
			newLessonId = AccentZSharedPreferences.getFowwloPracticeID(getApplicationContext());
		} else {
			newLessonId = AccentZSharedPreferences.getLessonID(getApplicationContext());
		}
		newBookId = AccentZSharedPreferences.getBookID(this);
		isTask = AccentZApplication.getInstance().getTaskMode() == null ? false : true;
		taskMode = AccentZApplication.getInstance().getTaskMode();
		isSynHomework = AccentZApplication.getInstance().getOneHomework() == null ? false : true;
		oneHomeWork = AccentZApplication.getInstance().getOneHomework();
		// selectedwordLearningMode 1 turns on repeat mode. packageType 5 and type 815 make the
		// items come from the network word task, and type 815 additionally sets review mode with
		// repeat on.
		if (isTask) {
			if (taskMode.selectedwordLearningMode == 1) {
				repeat = true;
			}
			if (taskMode.packageType == 5) {
				is2kCoure = true;
				requestKind = Couserkind;
			} else if (taskMode.type == 815) {
				// 复习课包
				isReview = true;
				is2kCoure = true;
				repeat = true;
				requestKind = reviewkind;
			}

			// Network courses have no local book, so both ids are 0. Only they need the downloader
			// used to resolve word audio paths.
			if (!is2kCoure) {
				newLessonId = Long.parseLong(taskMode.lessonid);
				newBookId = Long.parseLong(taskMode.bookid);
			} else {
				newLessonId = 0;
				newBookId = 0;
			}
			if (is2kCoure) {
				fileLoader = new AudioFileDownLoader(mContext);
			}

			// 获取完成度的设置
			try {
				// A malformed passLine throws before passMode is read, leaving passLine at 0 and
				// mode at "2".
				if (!TextUtils.isEmpty(taskMode.passLine))
					passLine = Integer.parseInt(AccentZApplication.getInstance().getTaskMode().passLine);
				if (!TextUtils.isEmpty(taskMode.passMode)) {
					mode = taskMode.passMode;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isSynHomework) {
			thomeworkId = oneHomeWork.homeworkId;
		} else {
			thomeworkId = "0";
		}

		
		try {
			// Plays per sentence come from preferences, defaulting to 7. A value that does not
			// parse keeps 7.
			passScore = Integer.parseInt(AccentZSharedPreferences.getStringValue(mContext, "dictation_AWordTimes", "7"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		isShowResult = 0;
		// Local lessons are set up here at once. Network courses only start the fetch, and
		// setMessForLesson(1) completes the same setup when the words arrive.
		if (!is2kCoure) {
			init();
			if (!isFinishing() && mLesson != null) {
				initactInfo();
			}
		} else {
			getNetDatas(1);
		}

		// Receives settings changes, repetition-count changes, global pause and global restart
		// broadcasts; onDestroy unregisters it.
		myDicBradCast = new MyDicBradCast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.broadcast.dic.shezhi");
		filter.addAction("com.broadcast.dic.shezhicishu");
		filter.addAction("com.broadcast.practice.allpausebroadcast");
		filter.addAction("com.broadcast.practice.allrestart");
		lbm.registerReceiver(myDicBradCast, filter);
		showTopDialog();
	}

	/**
	 * Shows the introduction dialog at most once ever: the flag is saved in preferences as soon as
	 * the dialog is built, and hasTopDialog prevents a second build in the same instance.
	 */
	private void showTopDialog() {
		MyLog.e("wxt", "showTopDialog: " + AccentZSharedPreferences.getTingxieDialoge(this));
		MyLog.e("wxt", "showTopDialog: " + hasTopDialog);
		if (hasTopDialog || AccentZSharedPreferences.getTingxieDialoge(this)) {
			MyLog.e("wxt", "showTopDialog: 11" + hasTopDialog);
		} else {
			if (topDialog == null) {
				topDialog = TopImagDialog.showOneBtn(this, R.drawable.jiazhangtong_aryn_xiaoxue, getResources().getString(R.string.ditation_this), getResources().getString(R.string.i_know), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						topDialog.dismiss();
					}
				});
				hasTopDialog = true;
				Button btn = (Button) topDialog.findViewById(R.id.btn_dialog_topimg_one);
				btn.setBackgroundResource(R.drawable.half_round_rectangle_lightblue_r18);
				AccentZSharedPreferences.setTingxieDialog(this, true);
			}
			if (topDialog != null && !topDialog.isShowing()) {
				topDialog.show();
			}
		}
	}

	/**
	 * Must run after findView, because it attaches the watcher, shows sentence 0, counts the
	 * letters and enables the start button.
	 */
	private void initactInfo() {
		setEditextListenAndChar();
		setCharTotal();
		resume();
	}

	private void setEditextListenAndChar() {
		showETdown();
	}

	private void setCharTotal() {
		// Sets charTotal to chNumT, the total letters across all items, which is the score
		// denominator.
		showNT();
		charTotal.setText(String.valueOf(chNumT));
	}

	/**
	 * Selects the first sentence and installs the TextWatcher that judges every change to DicET.
	 * nextSen detaches and reattaches this same watcher while it clears the field.
	 */
	private void showETdown() {
		selectSen(0);
		twEN = new TextWatcher() {
			private int lastSelectionStart = 0;
			private int lastSelectionEnd = 0;

			// Judges only the last character of the input. It advances the matching word, updates
			// the right and wrong counters, detects sentence completion and redraws the coloured
			// sentence. Nothing happens when the list or the text is empty.
			@SuppressLint("DefaultLocale")
			@Override
			public void afterTextChanged(Editable s) {

				MyLog.e("wxt", "afterTextChanged:" + s.toString());
				if (sentenceList.size() != 0) {
					int length = s.length();
					if (length > 0) {
						int selectionStart = Selection.getSelectionStart(s);
						int selectionEnd = Selection.getSelectionEnd(s);
						// When the cursor moved, a space just typed is ignored, whether at the end
						// or just left of a cursor that moved right. Word separators therefore
						// never count as errors.
						if (lastSelectionStart != selectionStart || lastSelectionEnd != selectionEnd) {
							// 当光标尾部是空格时，直接跳过
							if (selectionStart == length) {
								char lastChar = s.charAt(length - 1);
								MyLog.e("wxt", "最后输入的字符: " + lastChar);
								if (lastChar == 32) {
									return;
								}
							} else {
								if (selectionStart > lastSelectionStart) { // 只判断光标右移的情况
									char insertedChar = s.charAt(selectionStart - 1);
									MyLog.e("wxt", "最后输入的字符: " + insertedChar);
									if (insertedChar == 32) {
										return;
									}
								}
							}
						}
						// Whatever was edited, only the final character is taken. On empty text
						// the substring call fails and subStrET keeps its previous value.
						strET = DicET.getText().toString();
						boolean checkFlag = false;
						try {
							// 切割最后一位字符
							subStrET = strET.substring(strET.length() - 1, strET.length());
						} catch (IndexOutOfBoundsException e) {
						}
						try {
							char[] ch2 = subStrET.toCharArray();
							lastInput = ch2[0];//当前输入的字符
						} catch (NullPointerException e) {

						}
						/** 键盘监听，按删除键时做标记 */
						DicET.setOnKeyListener(new View.OnKeyListener() {
							@Override
							public boolean onKey(View v, int keyCode, KeyEvent event) {
								MyLog.e("wxt", "onKey:" + keyCode);
								if (keyCode == KeyEvent.KEYCODE_DEL) {
									keyd = true;
								}
								return false;
							}
						});

						boolean curFlag = false;
						// tchar starts as '@' and stays so when the current word is already
						// complete; curFlag then stays false and the input goes to the other-word
						// search.
						char tchar = 64;
						if (wordindex == null) {
							wordindex = new Integer[word.length];
							for (int i = 0; i < wordindex.length; i++) {
								wordindex[i] = 0;
							}
						}
						// Example: with word [I, like, it], test1 1 and wordindex[1] 2, the
						// expected letter is 'k'. Typing 'K' matches case-insensitively and
						// wordindex[1] becomes 3.
						if (wordindex[test1].intValue() < word[test1].length()) {
							curFlag = true;
							tchar = word[test1].charAt(wordindex[test1].intValue());
						}
						MyLog.e("WXT", "类名===Dictation===方法名===afterTextChanged: 用户输入的" + String.valueOf(lastInput) + "====其实正确的" + String.valueOf(tchar));
						// 判断是否正确
						if (curFlag && String.valueOf(lastInput).equalsIgnoreCase(String.valueOf(tchar).toLowerCase())) { // 这个单词正确的情况
							checkFlag = true;
							kIndex++;
							wordindex[test1]++;
							if (wordindex[test1].intValue() == word[test1].length()) {
							}
						}else {
							//单词不正确的情况，匹配其它正确字母
							
							for (int i = 0; i < word.length; i++) {
								// The first other unfinished word, in order, whose next letter
								// matches becomes the current word. With [I, like, it], typing 'i'
								// while 'I' is untyped jumps to word 0; once 'I' is done, it jumps
								// to "it".
								if (i == test1) {
								} else {
									if (wordindex[i].intValue() < word[i].length()) {
										tchar = word[i].charAt(wordindex[i].intValue());
										if (String.valueOf(lastInput).equalsIgnoreCase(String.valueOf(tchar).toLowerCase())) {
											test1 = i;
											wordindex[i]++;
											checkFlag = true;
											kIndex++;
											if (wordindex[i].intValue() == word[i].length()) {
											}
											break;
										}
									}
								}
							}
						}

						// A match counts once in both the session total dicRight and the sentence
						// total senRight. The visible right counter is only updated outside repeat
						// mode, where it shows finished items instead.
						if (checkFlag) {
							dicRight++;
							senRight++;
							if (canDic) {
								String ss = String.valueOf(dicRight);
								if (!repeat) {
									rightShow.setText(ss);
								}
							}

							Sentence currentSentence = null;
							try {
								if (sentenceList != null && !sentenceList.isEmpty()) {
									currentSentence = sentenceList.get(index);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// The count includes every character between 'A' and 'z', so
							// completion is reached when senRight equals it.
							chNum = 0;
							if (currentSentence != null) {
								char[] chr = currentSentence.senText.toCharArray();
								for (int i1 = 0; i1 < chr.length; i1++) {
									if (chr[i1] >= 'A' && chr[i1] <= 'z') {
										chNum++;
									}
								}
							}
							MyLog.e("WXT", "类名===Dictation===方法名===afterTextChanged: ===是否senover需要变了" + chNum + "===" + senRight);
							// 当前句的字母全部输入完成
							if (chNum == senRight) {
								// Every letter has matched: the item is marked ended, audio stops
								// and updateThreadN is posted. Because marks is cleared after the
								// post, its first run sees a difference and re-checks after 3 s,
								// so the advance comes about 3.2 s later if no more is typed.
								senOver = true;
								senOver1 = true;
								sentenceList.get(index).isEnd = true;
								stopPlayer();
								handlerN.post(updateThreadN);
								marks = "";
								strET = "";
							} else {
								senOver1 = false;
							}
							// DicTV shows the typed prefix of the current word, e.g. "li" for
							// "like" after two letters.
							DicTV.setText(word[test1].substring(0, wordindex[test1].intValue()).toString());
						} else {
							// 按了删除键时不计错误
							if (keyd) {
								keyd = false;
							} else {
								// In a forced sentence wrong letters are not counted, neither in
								// the total nor in the per-item error count used by the choice
								// keyboard.
								if (!isNeedForced()) {
									dicBad++;
									wordErrorLetterTimes++;
								}
							}
							if (canDic) {
								String ss = String.valueOf(dicBad);
								if (!repeat) {
									badShow.setText(ss);
								}
							}

						}
						// Rebuilds the whole sentence as HTML. Typed prefixes are coloured by
						// state: #83d8af for the current word while in progress or forced, #fc747f
						// for the current unfinished word otherwise, #f7cf54 for other unfinished
						// words, and #6aaafc or #42d4e8 (by school type) for completed words.
						// Untyped remainders are plain.
						StringBuffer text = new StringBuffer();
						String ch;
						for (int i = 0; i < word.length; i++) {
							ch = "";
							if (wordindex[i].intValue() > 0) {
								if (wordindex[i].intValue() == word[i].length() && test1 == i) {
									if (senOver || senOver1) {
										if (!"1".equals(AccentZSharedPreferences.getSchoolType(Dictation.this))) {
											text.append("<font color='#6aaafc'>");
										} else {
											text.append("<font color='#42d4e8'>");
										}
										text.append(word[i].substring(0, wordindex[i].intValue()));
										text.append("</font>");
										senOver = false;
									} else {
										text.append("<font color='#83d8af'>");
										text.append(word[i].substring(0, wordindex[i].intValue()));
										text.append("</font>");
									}
								} else if (wordindex[i].intValue() == word[i].length()) {
									if (!"1".equals(AccentZSharedPreferences.getSchoolType(Dictation.this))) {
										text.append("<font color='#6aaafc'>");
									} else {
										text.append("<font color='#42d4e8'>");
									}
									text.append(word[i].substring(0, wordindex[i].intValue()));
									text.append("</font>");
								} else if (wordindex[i].intValue() < word[i].length() && test1 == i) {
									if (isNeedForced()) {
										text.append("<font color='#83d8af'>");
									} else {
										text.append("<font color='#fc747f'>");
									}
									text.append(word[i].substring(0, wordindex[i].intValue()));
									text.append("</font>");
									DicETshow.setText(Html.fromHtml(text.toString()));
								} else {
									text.append("<font color='#f7cf54'>");
									text.append(word[i].substring(0, wordindex[i].intValue()));
									text.append("</font>");
									DicETshow.setText(Html.fromHtml(text.toString()));
								}
							}
							// 单词中尚未输入的部分
							if (wordindex[i].intValue() < word[i].length() + 1) {
								// wordindex never exceeds the word length, so this always appends
								// the untyped remainder, including the tagged punctuation tokens,
								// and the whole sentence stays visible.
								ch = word[i].substring(wordindex[i].intValue(), word[i].length());
							}
							text.append(ch);
							text.append(" ");
						}
						if (canDic) {
							MyLog.e("WXT", "类名===Dictation===方法名===afterTextChanged: 645====" + text.toString());
							DicETshow.setText(Html.fromHtml(text.toString()));
						} else {
							DicETshow.setText("");
							Toast.makeText(mContext, "请点击开始听写按钮进行听写训练", Toast.LENGTH_SHORT).show();
						}
						// With the choice keyboard shown, the keys are redrawn for the next
						// expected letter after every change.
						if (llKeyboard.getVisibility()==View.VISIBLE) {
							setKeyBoardView();
						}					
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// 在文本变化之前，记录光标的位置
				lastSelectionStart = Selection.getSelectionStart((Spannable) s);
				lastSelectionEnd = Selection.getSelectionEnd((Spannable) s);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		};
		DicET.addTextChangedListener(twEN);
	}

	/**
	 * 将未输入完的字母标红，并记录本句错误的单词
	 */
	private void showWrongLetters() {
		// Runs when a sentence closes with letters missing. Typed prefixes are drawn in #83d8af
		// and untyped remainders in #fc747f. Every word with a remainder counts toward wrongCount
		// and clears sentenceRight, and the words left wrong are stored on the item for
		// setErrorMsg.
		ArrayList<String> allworsts = new ArrayList<String>();
		ArrayList<String> rightworsts = new ArrayList<String>();
		StringBuffer text = new StringBuffer();
		String sf;
		for (int i = 0; i < word.length; i++) {
			if (wordindex[i].intValue() > 0) {
				text.append("<font color='#83d8af'>");
				if (word[i].equals(word[i].substring(0, wordindex[i].intValue()))) {
					rightworsts.add(word[i]);
				}
				text.append(word[i].substring(0, wordindex[i].intValue()));
				text.append("</font>");
			}
			// 单词中尚未输入的部分
			if (wordindex[i].intValue() < word[i].length() + 1) {
				sf = word[i].substring(wordindex[i].intValue(), word[i].length());
				// Punctuation and digit tokens carry the font tags added in selectSen, so their
				// untyped text stays green and is not treated as a wrong word.
				if (sf.contains("<font color='#83d8af'>") && sf.contains("</font>")) {
					text.append("<font color='#83d8af'>");
					text.append(sf);
					text.append("</font>");
				} else {
					text.append("<font color='#fc747f'>");
					allworsts.add(word[i]);
					sentenceRight = false;
					wrongCount++;
					text.append(sf);
					text.append("</font>");
				}
			}
			text.append(" ");
		}
		// A word that is both complete somewhere and unfinished elsewhere in the sentence is not
		// reported as wrong, since removeAll drops every equal entry.
		allworsts.removeAll(rightworsts);
		// The wrong-word list is only stored while dictation is active.
		if (canDic) {
			sentenceList.get(index).DicworstList = allworsts;
			DicETshow.setText(Html.fromHtml(text.toString()));
		} else {
			DicETshow.setText("");
			Toast.makeText(mContext, "请点击开始听写按钮进行听写训练", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Counts the letters of every loaded item into chNumT, and stores per item its letter count
	 * and an allowed error count of half of it. For example, "apple" gives letters 5 and
	 * canErrorLetters 2.5, so a third wrong tap on the choice keyboard fails it.
	 */
	private void showNT() {
		Sentence s;
		/** 当前句子的字母数 */
		Double sentenceNum = 0.0;
		Double num;
		chNumT = 0;
		for (int i = 0; i < senTextList.size(); i++) {
			sentenceNum = 0.0;
			s = sentenceList.get(i);
			char[] chr = s.senText.toCharArray();
			for (int j = 0; j < chr.length; j++) {
				if (chr[j] >= 'A' && chr[j] <= 'z') {
					chNumT++;// 获取总字母个数
					sentenceNum++;
				}
			}
			s.letters = sentenceNum.intValue();
			num = sentenceNum * 0.5;
			s.canErrorLetters = num;
		}
	}

	/**
	 * 选择第index句，并拆分为单词
	 * 
	 * @param index
	 */
	protected void selectSen(int index) {
		// Prepares item index for typing. It splits the text into word tokens with punctuation and
		// digits wrapped in font tags, sets keyword to the letters to type, resets all progress
		// indexes, and shows the sentence. An empty list shows a notice and finishes.
		this.index = index;

		test1 = 0;
		if (sentenceList != null && sentenceList.size() != 0) {
			// Every non-alphanumeric character is surrounded by spaces and the text split on
			// single spaces, so "It's 5." becomes It, ', s, 5 and . with empty tokens between.
			word1 = sentenceList.get(this.index).senText.replaceAll("[^a-zA-Z0-9]", " $0 ").split(" ");
			StringBuffer sBuffer = new StringBuffer();
			StringBuffer sBuffer1 = new StringBuffer();
			String tagHolderStart = "_TAG_FONT_S";
			String tagHolderEnd = "_TAG_FONT_E";
			String tagStart = "<font color='#83d8af'>";
			String tagEnd = "</font>";
			// Comma, apostrophe, period, '!', digits, '-', '{', '}', '#' and '?' become separate
			// placeholder-wrapped tokens. They are left out of keyword, so only the other
			// characters must be typed.
			for (int i = 0; i < word1.length; i++) {
				for (int j = 0; j < word1[i].trim().length(); j++) {

					if (word1[i].charAt(j) == 44) { // ','
						sBuffer.append(" ");
						sBuffer.append(tagHolderStart);
						sBuffer.append(word1[i].charAt(j));
						sBuffer.append(tagHolderEnd);
					} else {
						if (String.valueOf(word1[i].charAt(j)).equalsIgnoreCase("'")) {
							sBuffer.append(" ");
							sBuffer.append(tagHolderStart);
							sBuffer.append(word1[i].charAt(j));
							sBuffer.append(tagHolderEnd);
							sBuffer.append(" ");
						} else {
							if (word1[i].charAt(j) == 46) {// '.'
								sBuffer.append(" ");
								sBuffer.append(tagHolderStart);
								sBuffer.append(word1[i].charAt(j));
								sBuffer.append(tagHolderEnd);
							} else {
								if (word1[i].charAt(j) == 33) {// '!'
									sBuffer.append(" ");
									sBuffer.append(tagHolderStart);
									sBuffer.append(word1[i].charAt(j));
									sBuffer.append(tagHolderEnd);
								} else {
									/** 数字 */
									if (word1[i].charAt(j) >= 48 && word1[i].charAt(j) <= 57) {
										sBuffer.append(" ");
										sBuffer.append(tagHolderStart);
										sBuffer.append(word1[i].charAt(j));
										sBuffer.append(tagHolderEnd);
										sBuffer.append(" ");
									} else {
										if (word1[i].charAt(j) == 45) { // '-'
											sBuffer.append(" ");
											sBuffer.append(tagHolderStart);
											sBuffer.append(word1[i].charAt(j));
											sBuffer.append(tagHolderEnd);
										} else if (word1[i].charAt(j) == 123) {// '{'
											sBuffer.append(" ");
											sBuffer.append(tagHolderStart);
											sBuffer.append(word1[i].charAt(j));
											sBuffer.append(tagHolderEnd);
										} else if (word1[i].charAt(j) == 125) {// '}'
											sBuffer.append(" ");
											sBuffer.append(tagHolderStart);
											sBuffer.append(word1[i].charAt(j));
											sBuffer.append(tagHolderEnd);
										} else if (word1[i].charAt(j) == 35) {// '#'

											sBuffer.append(" ");
											sBuffer.append(tagHolderStart);
											sBuffer.append(word1[i].charAt(j));
											sBuffer.append(tagHolderEnd);
										} else if (word1[i].charAt(j) == 63) {// '?'
											sBuffer.append(" ");
											sBuffer.append(tagHolderStart);
											sBuffer.append(word1[i].charAt(j));
											sBuffer.append(tagHolderEnd);
										} else {
											sBuffer.append(word1[i].charAt(j));
											sBuffer1.append(word1[i].charAt(j));
										}
									}
								}
							}
						}
					}

				}
				sBuffer.append(" ");
			}
			// Splitting on runs of spaces gives the final tokens. "It's 5." yields [It, tagged ',
			// s, tagged 5, tagged .] with keyword "Its". The placeholders are then swapped for
			// real font tags so these tokens render green.
			word = sBuffer.toString().split(" +");
			String htmlStr = sBuffer.toString();
			htmlStr = htmlStr.replaceAll(tagHolderStart, tagStart).replaceAll(tagHolderEnd, tagEnd);
			for (int m = 0; m < word.length; m++) {
				word[m] = word[m].replaceAll(tagHolderStart, tagStart);
				word[m] = word[m].replaceAll(tagHolderEnd, tagEnd);
			}
			// 需要输入的字符，不含标点和数字
			keyword = sBuffer1.toString();
			kIndex = 0;
			// 当前下标
			wordindex = new Integer[word.length];
			for (int i = 0; i < wordindex.length; i++) {
				wordindex[i] = 0;
				try {
					word[i] = word[i].trim();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			MyLog.e("WXT", "类名===Dictation===方法名===selectSen: 处理当前应该到的第" + (index + 1) + "句子====" + htmlStr);
			// Forced items show the repeat label and pink text.
			if (isNeedForced()) {
				dication_repeat.setVisibility(View.VISIBLE);
				DicETshow.setTextColor(getResources().getColor(R.color.pink_01));
			} else {
				dication_repeat.setVisibility(View.INVISIBLE);
				DicETshow.setTextColor(getResources().getColor(R.color.white));

			}
			DicETshow.setText(Html.fromHtml(htmlStr));
		} else {
			ToastUtils.show(this, getString(R.string.practice_notice4));
			finish();
		}

	}

	/**
	 * 做句子下一步
	 */
	protected void nextSen() {
		// In repeat mode the finished item is judged and possibly reinserted before the index
		// moves, because addWordForlist reads sentenceList.get(index) and inserts after it. Past
		// the end of the list the session finishes; otherwise the next item plays after 1.5 s with
		// its play count reset.
		if (repeat) {
			addWordForlist();
		}
		nextIndex();
		wordErrorLetterTimes = 0;
		if (index != -100 && index < sentenceList.size()) {
			selectSen(index);
			setTitle();

			comp = 0;
			MyLog.e("WXT", "类名===Dictation===方法名===nextSen: 789=====发送消息为了1.5秒后播放第" + (index + 1) + "句，txt为" + sentenceList.get(index).senText);
			sendMsgForPlay(1500);
		} else {
			// 听写结束了
			isFinish(0);
		}
		// 设置listener
		DicET.removeTextChangedListener(twEN);
		MyLog.e("WXT", "类名===Dictation===方法名===nextSen: ====移除了监听器，设置输入框的字为空和播放次数为0");
		// The watcher is detached around this clear, so the emptied text is not judged as input.
		DicET.setText("");
		dic_number.setText(String.valueOf(comp) + "/" + String.valueOf(passScore));
		DicET.addTextChangedListener(twEN);
		DicTV.setText("");
		MyLog.e("WXT", "类名===Dictation===方法名===nextSen: =====加上了监听器");
		senRight = 0;

	}

	/**
	 * 根据本句结果决定是否把句子重新插入列表，并记录错误句子
	 */
	private void addWordForlist() {
		// Repeat-mode scheduling. A right item uses up one of its required passes and is
		// reinserted while any remain; a wrong item gets a new requirement based on how often it
		// was missed. Each reinsertion adds the item's letters to chNumT, so the score denominator
		// grows with the extra work.
		Sentence curentSentence = sentenceList.get(index);
		curentSentence.isForced = false;
		curentSentence.isEnd = false;
		boolean essayTab = true;
		// With the choice keyboard on, more wrong taps than canErrorLetters fail the item even
		// when every word was completed.
		MyLog.e("WXT", "类名===Dictation===方法名===addWordForlist: 这句话最终有没有把正确的字母输入完=====" + sentenceRight + "=错误字母数==" + wordErrorLetterTimes + "==能错的字母数为=" + curentSentence.canErrorLetters);

		// 使用选字母键盘时，错误字母数超过允许值则算错
		if (cbKeyboard.isChecked() && wordErrorLetterTimes > curentSentence.canErrorLetters) {
			essayTab = false;
		}
		if (sentenceRight && essayTab) {
			if (curentSentence.needRightCount > 0) {
				// Example: an item missed once needs 2 more right passes. After the next right
				// pass it still needs 1, so it is reinserted at the position Commutil.getRondom
				// returns for bounds size-1 and index+1. After one more it reaches 0 and counts as
				// finished.
				curentSentence.needRightCount--;
			}
			if (curentSentence.needRightCount > 0) {
				chNumT += curentSentence.letters;
				charTotal.setText(String.valueOf(chNumT));
				int rondom = Commutil.getRondom(sentenceList.size() - 1, index + 1);
				MyLog.e("WXT", "类名===Dictation===方法名===addWordForlist: =随机index=" + rondom + "====" + curentSentence.senText);
				sentenceList.add(rondom, curentSentence);

			} else {
				// An item that was never in errorSentence also counts as spelled right. The
				// visible counters then show the wrong and right item counts instead of letters.
				removeWords++;
				if (!errorSentence.contains(curentSentence)) {
					spell_right_words++;
				}
				badShow.setText(String.valueOf(errorSentence.size()));
				rightShow.setText(String.valueOf(spell_right_words));
				setTitle();
			}
		} else {
			// Required right passes by miss count: first miss 2, second 4, third 3, further misses
			// 1. Review tasks always need 1. Needing 4 or 1 makes the next pass forced, where
			// errors are not counted and audio repeats until the item is typed.
			curentSentence.wrongCount++;
			if (curentSentence.wrongCount == 1) {
				curentSentence.needRightCount = 2;
			} else {
				if (curentSentence.wrongCount == 2) {
					MyLog.e("WXT", "类名===Dictation===方法名===addWordForlist: ====强制一次");
					curentSentence.needRightCount = 4;
				} else {
					if (curentSentence.wrongCount == 3) {
						curentSentence.needRightCount = 3;
					} else {
						MyLog.e("WXT", "类名===Dictation===方法名===addWordForlist: ==强制第二次");
						curentSentence.needRightCount = 1;
					}
				}
			}
			if (isReview) {
				// 复习只需一次
				curentSentence.needRightCount = 1;
			}
			if (curentSentence.needRightCount == 4 || curentSentence.needRightCount == 1) {
				curentSentence.isForced = true;
			}

			if (curentSentence.needRightCount > 0) {
				chNumT += curentSentence.letters;
				charTotal.setText(String.valueOf(chNumT));
				int rondom;
				// In review the item is retried immediately; otherwise it goes to the position
				// Commutil.getRondom returns for bounds size-1 and index+1.
				if (isReview) {
					// 紧跟着做
					rondom = index + 1;
				} else {
					rondom = Commutil.getRondom(sentenceList.size() - 1, index + 1);
				}
				MyLog.e("WXT", "类名===Dictation===方法名===addWordForlist: 随机===" + rondom + "=" + curentSentence.senText + "=强制=" + curentSentence.isForced);
				sentenceList.add(rondom, curentSentence);
			}

			// Any older entry with the same id is dropped first, so errorSentence holds one entry
			// per item, with the latest miss count.
			removeErrorSentence(curentSentence);
			if (errorSentence != null) {
				MyLog.e("WXT", "类名===Dictation===方法名===addWordForlist: ====加入===" + curentSentence.senText);
				errorSentence.add(curentSentence);
			}
			badShow.setText(String.valueOf(errorSentence.size()));
		}
	}

	/**
	 * Walks backward so removing entries does not skip the next one; it matches entries by id, not
	 * by object.
	 */
	private void removeErrorSentence(Sentence errorS) {
		int size = errorSentence.size();
		long errorId = errorS.id;
		Sentence item;
		for (int i = size - 1; i >= 0; i--) {
			item = errorSentence.get(i);
			if (errorId == item.id) {
				MyLog.e("WXT", "类名===Dictation===方法名===removeErrorSentence: ===" + item.senText);
				errorSentence.remove(item);
			}
		}
	}

	private void isFinish(int kind) {
		// Score = round((dicRight - 0.3 × dicBad) × 100 / chNumT), clamped to 5..100. With chNumT
		// 40, dicRight 36 and dicBad 5: (36 - 1.5) × 100 / 40 = 86.25, giving 86. With 10 right
		// and 40 wrong the result is -5, which is raised to 5.
		if (kind == 0) {
			dicTotalScore1 = Integer.parseInt((new BigDecimal((dicRight - dicBad * 0.3) * 100 / chNumT)).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
			if (dicTotalScore1 < 5) {
				dicTotalScore1 = 5;
			} else {
				if (dicTotalScore1 > 100) {
					dicTotalScore1 = 100;
				}
			}
			dicTotalScore.setText("" + dicTotalScore1);
			// Unpaid users see the computed score, but -99 is what is stored, uploaded and used
			// for completion checks.
			dicTotalScore1 = isPay ? dicTotalScore1 : -99;
			// Fewer than 8 judged keys in an item set of more than 8 letters, outside repeat mode,
			// only offers a restart: nothing is saved or uploaded.
			if (dicRight + dicBad < 8 && chNumT > 8 && !repeat) {
				creatDialog();// 弹对话框

			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				time = sdf.format(Calendar.getInstance().getTime());
				AccentZSharedPreferences.setTime(mContext, time);
				setErrorMsg();
				// Review sessions hand the results to DicationFinishActivity instead of showing
				// the result panel and uploading here.
				if (isReview) {
					gotoFinshAct();
				} else {
					showResult();
					new recordScoreTask().execute(String.valueOf(dicTotalScore1), String.valueOf(newBookId), String.valueOf(newLessonId), String.valueOf(chNumT), String.valueOf(dicRight), String.valueOf(dicBad), time, wrongist);
				}
			}
		}

		// Runs for every kind: kind 1 is used only as a reset. It restores the start button, stops
		// playback, returns to item 0 and disables input until the next start.
		pauseD.setVisibility(View.GONE);
		start.setVisibility(View.VISIBLE);
		if ("1".equals(AccentZSharedPreferences.getSchoolType(this))) {
			pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_blue_small);
		} else {
			pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_blue);
		}
		pauseD.setText(getResources().getString(R.string.btn_start_dication));
		pause();
		initIndex();
		selectSen(0);
		// 不能听写
		canDic = false;
		handlerN.removeCallbacks(updateThreadN);
		DicET.setEnabled(false);

	}

	/**
	 * Packs the counters and result strings for DicationFinishActivity and closes this screen.
	 * rightWord is derived as the original item count minus the distinct wrong items.
	 */
	private void gotoFinshAct() {
		DicationUpload dicationUpload = new DicationUpload();
		dicationUpload.newBookId = newBookId;
		dicationUpload.newLessonId = newLessonId;
		dicationUpload.chNumT = chNumT;
		dicationUpload.dicBad = dicBad;
		dicationUpload.dicRight = dicRight;
		dicationUpload.taskMode = taskMode;
		dicationUpload.wrongist2 = wrongist2;
		dicationUpload.errorWord = errorSentence.size();
		dicationUpload.totalWord = senTextList.size();
		dicationUpload.rightWord = dicationUpload.totalWord - dicationUpload.errorWord;
		dicationUpload.totalScore = dicTotalScore1;
		dicationUpload.time = time;
		dicationUpload.wrongist = wrongist;
		dicationUpload.wrongIds = wrongIds;
		dicationUpload.wordIds = allWrodId;
		if (isTask) {
			dicationUpload.cihuiHomeworkId = AccentZApplication.getInstance().getTaskMode().homeworkId;
		} else {
			dicationUpload.cihuiHomeworkId = "";
		}

		Intent intent = new Intent(this, DicationFinishActivity.class);
		intent.putExtra("finish_dication", dicationUpload);
		startActivity(intent);
		finish();
	}

	/**
	 * Its only button restarts the whole dictation through all_Restart.
	 */
	private void creatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage(R.string.Dictation_tishi);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 重新听写
				all_Restart();
			}

		});

		AlertDialog dialog = builder.create();
		dialog.show();
		Commutil.setDialogButtonCenter(dialog);
	}

	private void init() {

		// Network courses refetch their words, and setMessForLesson(2) then rebuilds the screen;
		// local lessons reload from the database and rebuild at once.
		scoreMap.clear();
		if (is2kCoure) {
			mDatas.clear();
			sentenceListSrouce.clear();
			getNetDatas(2);
		} else {
			getLesson();
			if (!isFinishing() && mLesson != null) {
				dealwithSJ();
			}
		}

	}

	private void dealwithSJ() {
		// initModel needs mLesson from getLesson or the fetch. findView must precede initView,
		// which attaches listeners to the views it finds.
		initModel();
		isPay();
		findView();
		initView();
	}

	private void initIndex() {
		index = 0;
	}

	/**
	 * 是否需要强制
	 * 
	 * @return
	 */
	private boolean isNeedForced() {
		// Only repeat mode has forced items; in normal mode this is always false.
		MyLog.e("WXT", "类名===Dictation===方法名===isNeedForced: 这第" + (index + 1) + "句单词是否是强制的===" + sentenceList.get(index).isForced);
		boolean isForesd = false;
		if (repeat) {
			isForesd = sentenceList.get(index).isForced;
		}
		return isForesd;
	}

	private void nextIndex() {
		index++;
	}

	private void getLesson() {
		// A lesson status of -1 ends the screen. Otherwise the packed lesson is read from the main
		// database, or from DbManage when the audio-shuttle preference is set. A missing lesson
		// falls back to the bundled book, and a lesson without sentences ends the screen.
		int lessonStatus = DatabaseUtil.getLessonStatus(getDatabase(), newLessonId, newBookId);
		if (lessonStatus == -1) {
			showToast(getString(R.string.practice_notice1), 2000, R.drawable.ic_launcher);
			finish();
		} else {
			if (!AccentZSharedPreferences.getAudionsShutle(this)) {
				mLesson = DatabaseUtil.getPackedLesson(getDatabase(), mContext, newLessonId, "0", newBookId);
			} else {
				mLesson = DbManage.getInstance(this).getDbHelper().getPackedLesson(this);
			}
			if (mLesson == null) {
				setjiebaoForNo59();
			} else {
				if (mLesson.sentences == null) {
					showToast(getString(R.string.practice_notice4), 4000, R.drawable.ic_launcher);
					finish();
				}
			}
		}
	}

	private void initModel() {
		// Order matters: empty texts are removed before the key-word filter compares texts, that
		// filter records oldIndex on the list as it stands at that point, and senTextList is
		// filled last so its size counts only the items kept.
		senTextList.clear();
		sentenceList = mLesson.sentences;
		dealNullText();
		getImpIndex();
		initIndex();
		// 去掉音标句子
		setRemoveIsyb();
		setSenText();
	}

	/**
	 * Which word task to run. onCreate sets Couserkind or reviewkind for network courses;
	 * otherwise it keeps 0.
	 */
	private int requestKind;

	/**
	 * Loads the task word list. It normally runs GetW2mAssignmentWordsTaskInSpellMatch, cancelling
	 * any earlier run, with the task id or with the student id and review kind. When the task is
	 * marked for another round, the words are parsed from the JSON saved in preferences instead.
	 * kind is passed on to setMessForLesson.
	 */
	private void getNetDatas(final int kind) {
		// 听写再次学习
		if (taskMode == null || taskMode.againNext != DicationFinishActivity.wantAgain) {
			ShowDialogUtil.showProressNotCancel(this, getResources().getString(com.chad.library.R.string.loading), false);
			if (mFindSpellingBettleWordsTask != null) {
				mFindSpellingBettleWordsTask.cancel(true);
			}
			mFindSpellingBettleWordsTask = new GetW2mAssignmentWordsTaskInSpellMatch(this, new OnTaskFinishListener() {
				@Override
				protected void onGetFindSpellingBettleWordsTask(List<GameBean> wordhwModle) {
					super.onGetFindSpellingBettleWordsTask(wordhwModle);
					ShowDialogUtil.closeProgress();
					personmess = wordhwModle;
					setMessForLesson(kind);
				}
			}, fileLoader, requestKind);
			if (requestKind == Couserkind) {
				mFindSpellingBettleWordsTask.execute(taskMode.taskId);
			} else {
				mFindSpellingBettleWordsTask.execute(AccentZSharedPreferences.getStuId(this), String.valueOf(taskMode.reviewkind));
			}
		} else {
			String learning_words_json = AccentZSharedPreferences.getLEARNING_WORDS_JSON(this);
			MyLog.e("WXT", "类名===Dictation===方法名===getNetDatas: ====" + learning_words_json);
			List<GameBean> gameBeen = GetW2mAssignmentWordsTaskInSpellMatch.paraStudyWordsMess(learning_words_json);
			personmess = gameBeen;
			setMessForLesson(kind);
		}
	}

	private void setMessForLesson(int kind) {
		// Network courses have no database lesson, so a placeholder Lesson carries the ids (0) and
		// the task name for titles and logs.
		if (mLesson == null) {
			mLesson = new Lesson();
			mLesson.logid = newLessonId;
			mLesson.id = newLessonId;
			mLesson.name = taskMode.taskName;
			mLesson.bookId = newBookId;
		}
		// Each fetched word becomes a Sentence with its English text, Chinese text, local audio
		// path and word id. An empty or missing list offers retry or exit.
		if (personmess != null && personmess.size() != 0) {
			mDatas.addAll(personmess);
			if (personmess != null && personmess.size() != 0) {
				Sentence sentence;
				for (int i = 0; i < personmess.size(); i++) {
					sentence = new Sentence();
					sentence.senText = personmess.get(i).wordEN;
					sentence.senCNText = personmess.get(i).wordCN;
					// Spaces in the audio address are encoded as %20 before the downloader maps it
					// to a local file.
					sentence.path = fileLoader.getFileDownAl(personmess.get(i).mp3.replaceAll(" ", "%20"));
					sentence.id = Long.valueOf(personmess.get(i).wordID);
					if (sentenceListSrouce == null) {
						sentenceListSrouce = new ArrayList<Sentence>();
					}
					sentenceListSrouce.add(sentence);
				}
				mLesson.sentences = sentenceListSrouce;
				dealwithSJ();
				// kind 1 is the first load, which installs the watcher and counts letters. kind 2
				// is a restart, which only recounts and resets through isFinish(1).
				if (kind == 1) {
					initactInfo();
				} else {
					setCharTotal();
					isFinish(1);
				}
			} else {
				showDialogDanCi(getResources().getString(R.string.error_network_tishi1), getResources().getString(R.string.retry));
			}
		} else {
			showDialogDanCi(getResources().getString(R.string.error_network_tishi1), getResources().getString(R.string.retry));
		}
	}




	/**
	 * Cancel leaves the screen; the right button refetches with kind 1, the first-load path.
	 */
	private void showDialogDanCi(String noticeString,String rightTxt) {
		final Dialog dialog = MyDialogUtils.getTwoBtnDialog(this, noticeString);
		TextView titleView = (TextView) dialog.findViewById(R.id.title_tView);
		titleView.setText(getResources().getString(R.string.notice));
		TextView tv=(TextView) dialog.findViewById(R.id.content_tView);
		tv.setGravity(Gravity.CENTER);
		Button leftBtn = (Button) dialog.findViewById(R.id.left_btn);
		Button rightBtn = (Button) dialog.findViewById(R.id.right_btn);
		leftBtn.setText(getResources().getString(R.string.button_cancel));
		rightBtn.setText(rightTxt);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
				finish();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
				getNetDatas(1);
			}
		});

		dialog.show();
	}

	/**
	 * 没有课程时，解压内置课本或提示退出
	 */
	private void setjiebaoForNo59() {
		// With the course-task state set, the bundled book is unpacked and used; otherwise a
		// notice is shown and the screen finishes.
		if (AccentZSharedPreferences.getCourseTaskState(this)) {
			loadBundledBook();
		} else {
			showToast(getString(R.string.practice_notice4), 4000, R.drawable.ic_launcher);
			finish();
		}
		if (mLesson == null) {
		}
	}

	/**
	 * Copies the preinstalled package into the dictation package folder if it is absent, unpacks
	 * it with the device MAC and the yb.txt asset, forces fixed book and lesson ids on every
	 * lesson and sentence, registers the book, and uses its first lesson. If the package is still
	 * missing, a dialog offers the book list.
	 */
	private void loadBundledBook() {
		final String id49193 = "49193";
		final String id3973 = "3973";
		String file = CommonUtil.SDCARD_PACKAGE_DIC + "/" + Commutil.getDownFileName(id49193, 0, id3973);
		if (!new File(file).exists()) {
			// 拷贝预装课本包
			CopyFileUtil.copyPreInstallPackage(Dictation.this, "all" + id3973 + id49193, null, CommonUtil.SDCARD_PACKAGE_DIC);
		}
		if (new File(file).exists()) {
			Book b = DatabaseUtil.unpackPackage(CommonUtil.SDCARD_PACKAGE_DIC, Commutil.getDownFileName(id49193, 0, id3973), AccentZSharedPreferences.getMacAddress(this), Commutil.getFromAssets("yb.txt", this), 0);

			BookFeed mBookFeed = new BookFeed();
			if (b != null) {
				b.id = Integer.parseInt(id3973);
				for (Lesson lesson : b.lessons) {
					lesson.bookId = b.id;
					lesson.id = Integer.parseInt(id49193);
					lesson.logid = Integer.parseInt(id49193);
					for (Sentence sentence : lesson.sentences) {
						sentence.bookId = b.id;
						sentence.lessonId = Integer.parseInt(id49193);
					}
				}
				b.step = DateTimeUtils.getCurrentDate();
				b.stepAll = "true";
				mLesson = b.lessons.get(0);
				mBookFeed.addBook(b);
				if (!DatabaseUtil.isBookHasDownloadLesson(getDatabase(), b.id)) {
					AccentZSharedPreferences.bookChanged(getApplicationContext(), true);
				}
			}
		} else {
			MyDialogUtils.showTipDialog(this, "课本走丢了，我们去找找它吧~", new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((AccentZApplication) getApplicationContext()).closeActivityForFowlloSelec();
					startActivity(new Intent(Dictation.this, AllBookListActivity.class));
					finish();
				}
			}, "前往内容中心", "关闭");
		}
	}

	/**
	 * Removes items with empty text, walking backward so removals do not shift unvisited entries.
	 * Errors, such as a null list, are only logged.
	 */
	private void dealNullText() {
		try {
			int size = sentenceList.size();
			Sentence item;
			for (int j = size - 1; j >= 0; j--) {
				item = sentenceList.get(j);
				if (TextUtils.isEmpty(item.senText)) {
					sentenceList.remove(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 去除不重点的
	 */
	private void setRemoveNotImp() {
		// Keeps only items marked key words by getImpIndex, walking backward for the same reason.
		int size = sentenceList.size();
		Sentence item;
		for (int j = size - 1; j >= 0; j--) {
			item = sentenceList.get(j);
			if (!"1".equals(item.isimp)) {
				sentenceList.remove(item);
			}
		}
	}

	private void setRemoveIsyb() {
		// Drops items flagged with isyb "1", which the class's own comment marks as
		// phonetic-symbol items.
		int size = sentenceList.size();
		Sentence item;
		for (int i = size - 1; i >= 0; i--) {
			item = sentenceList.get(i);
			if ("1".equals(item.isyb)) {
				sentenceList.remove(item);
			}
		}
	}

	private void setSenText() {
		// Fills senTextList and roleList from the final item list. In review mode it also joins
		// all item ids with commas into allWrodId for the finish screen.
		for (Sentence s : sentenceList) {
			senTextList.add(s.senText);
			roleList.add("[" + s.role + ":] ");
			if (isReview) {
				// 记录当前所有的id
				if (TextUtils.isEmpty(allWrodId)) {
					allWrodId = String.valueOf(s.id);
				} else {
					allWrodId = allWrodId + "," + s.id;
				}
			}
		}
	}

	/**
	 * Binds all views of both layouts. The input starts non-focusable so nothing can be typed
	 * before startDictate. It also wires the guide overlay, the choice keyboard and the paid or
	 * unpaid score area.
	 */
	private void findView() {

		DicET = (EditText) findViewById(R.id.dic_et);
		DicTV = (TextView) findViewById(R.id.dic_tv);
		DicTV.setVisibility(View.GONE);
		ivStartClick = (ImageView) findViewById(R.id.iv_start_click);
		DicETshow = (TextView) findViewById(R.id.dic_text);

		dicTotalScore = (TextView) findViewById(R.id.result_totalScore_dic);
		charTotal = (TextView) findViewById(R.id.result_goodSymbol_dic);
		rightShow = (TextView) findViewById(R.id.dic_right);
		badShow = (TextView) findViewById(R.id.dic_wrong);
		dic_number = (TextView) findViewById(R.id.dic_number);
		dication_repeat = (TextView) findViewById(R.id.dication_repeat);
		dic_number.setText(String.valueOf(comp) + "/" + String.valueOf(passScore));

		DicET.setFocusable(false);
		DicET.setFocusableInTouchMode(false);
		Commutil.setEditTextHintSize(DicET, getResources().getString(R.string.edittext_hint), (int) (getResources().getDimension(R.dimen.fontSize_15sp) / getResources().getDisplayMetrics().density));
		start = (Button) findViewById(R.id.start);
		pauseD = (Button) findViewById(R.id.pauseD);

		left_btn = (Button) findViewById(R.id.left_btn);
		right_btn = (Button) findViewById(R.id.right_btn);
		top_btn = (Button) findViewById(R.id.top_btn);
		lessonName = (TextView) findViewById(R.id.title_textView);

		// 设置页
		settingLayout = (RelativeLayout) findViewById(R.id.setting_layout);
		settingLayout.setVisibility(View.GONE);
		dic_button = (Button) settingLayout.findViewById(R.id.dic_button);
		settingOk = (TextView) settingLayout.findViewById(R.id.fp_setting_ok);
		// 结果页
		resultLayout = (RelativeLayout) findViewById(R.id.result_layout);
		resultLayout.setVisibility(View.GONE);
		totalScoreTextView = (TextView) resultLayout.findViewById(R.id.result_totalScore);
		totalSymbolTextView = (TextView) resultLayout.findViewById(R.id.result_totalSymbol);
		goodSymbolTextView = (TextView) resultLayout.findViewById(R.id.result_goodSymbol);
		badSymbolTextView = (TextView) resultLayout.findViewById(R.id.result_badSymbol);
		backResultButton = (Button) resultLayout.findViewById(R.id.result_bt_back);
		moreResultButtom = (Button) resultLayout.findViewById(R.id.result_bt_more);
		wrongResultButtom = (Button) resultLayout.findViewById(R.id.result_bt_wrong);
		circleProcessValue = (CircleProgress) resultLayout.findViewById(R.id.result_total_circle_process_value);
		mResultDicTv = (TextView) findViewById(R.id.result_dic_upload_pro);

		fenshu = (LinearLayout) findViewById(R.id.fenshu);
		tv_dialog_gendu_result = (TextView) resultLayout.findViewById(R.id.tv_dialog_gendu_result);
		tv_dialog_gendu_score = (TextView) resultLayout.findViewById(R.id.tv_dialog_gendu_score);
		tv_qian = (TextView) resultLayout.findViewById(R.id.tv_qian);
		tv_fen = (TextView) resultLayout.findViewById(R.id.tv_fen);
		rl_dialog_gendu_result_top = (RelativeLayout) resultLayout.findViewById(R.id.rl_dialog_gendu_result_top);
		rl_dialog_gendu_result_top_trainingcamp = (RelativeLayout) resultLayout.findViewById(R.id.rl_dialog_gendu_result_top_trainingcamp);
		no_rl_task = (RelativeLayout) resultLayout.findViewById(R.id.no_rl_task);
		rl_task = (RelativeLayout) resultLayout.findViewById(R.id.rl_task);
		llKeyboard = (LinearLayout) findViewById(R.id.ll_dict_keyboard);
		keyItems[0] = (TextView) findViewById(R.id.tv_dict_keyboard_1);
		keyItems[1] = (TextView) findViewById(R.id.tv_dict_keyboard_2);
		keyItems[2] = (TextView) findViewById(R.id.tv_dict_keyboard_3);
		keyItems[3] = (TextView) findViewById(R.id.tv_dict_keyboard_4);
		keyItems[4] = (TextView) findViewById(R.id.tv_dict_keyboard_5);
		cbKeyboard = (CheckBox) findViewById(R.id.cb_dict_keyboard);
		ImageView ivKeyboardHelp = (ImageView) findViewById(R.id.iv_dict_keyboard_help);
		essay_tv = (TextView) findViewById(R.id.essay_tv);
		flGuide = (FrameLayout) findViewById(R.id.fl_guide);
		rlGuide1 = (RelativeLayout) findViewById(R.id.rl_guide1);
		rlGuide2 = (RelativeLayout) findViewById(R.id.rl_guide2);
		rlGuide3 = (RelativeLayout) findViewById(R.id.rl_guide3);
		rlGuide4 = (RelativeLayout) findViewById(R.id.rl_guide4);
		rlGuide4 = (RelativeLayout) findViewById(R.id.rl_guide4);
		Button btnGuide1 = (Button) findViewById(R.id.btn_guide1);
		Button btnGuide2 = (Button) findViewById(R.id.btn_guide2);
		Button btnGuide2_2 = (Button) findViewById(R.id.btn_guide2_2);
		Button btnGuide3 = (Button) findViewById(R.id.btn_guide3);
		Button btnGuide3_2 = (Button) findViewById(R.id.btn_guide3_2);
		Button btnGuide4 = (Button) findViewById(R.id.btn_guide4);
		Button btnGuide4_2 = (Button) findViewById(R.id.btn_guide4_2);

		flGuide.setOnClickListener(this);
		rlGuide1.setOnClickListener(this);
		rlGuide2.setOnClickListener(this);
		rlGuide3.setOnClickListener(this);
		rlGuide4.setOnClickListener(this);
		// The keyboard checkbox opens the guide only until the guide is finished once; finishing
		// it clears this listener and the preference.
		if (AccentZSharedPreferences.isDictKeyboardFirst(this)) {
			cbKeyboard.setOnClickListener(this);
		}

		keyItems[0].setOnClickListener(this);
		keyItems[1].setOnClickListener(this);
		keyItems[2].setOnClickListener(this);
		keyItems[3].setOnClickListener(this);
		keyItems[4].setOnClickListener(this);

		// On press, the key is highlighted only if its letter equals the expected letter (cChar
		// lowercased). On release, the key's letter is appended to DicET, which runs the normal
		// watcher. A wrong letter also reshuffles the keys. Taps are ignored while canDic is false
		// or once keyword is used up.
		View.OnTouchListener touchListener = new View.OnTouchListener() {
			boolean isTrue = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canDic) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isTrue = false;
						downView = (TextView) v;
						String s1 = ((TextView) v).getText().toString();
						String s2 = String.valueOf(cChar);
						if (cChar >= 'A' && cChar <= 'Z') {
							s2 = String.valueOf((char) ((cChar - 'A') + 'a'));
						}
						isTrue = s1.equals(s2);
						for (int i = 0; i < keyItems.length; i++) {
							keyItems[i].setBackgroundResource(R.drawable.round_rectangle_bluebg2_r4);
							keyItems[i].setTextColor(getResources().getColor(R.color.textgray2));
						}
						if (isTrue) {
							v.setBackgroundResource(R.drawable.round_rectangle_bluebg3_r4);
							if ("1".equals(AccentZSharedPreferences.getSchoolType(Dictation.this))) {
								((TextView) v).setTextColor(getResources().getColor(R.color.colorBlueYoung));
							} else {
								((TextView) v).setTextColor(getResources().getColor(R.color.blue4));
							}
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_OUTSIDE:
						if (downView != null) {
							for (int i = 0; i < keyItems.length; i++) {
								keyItems[i].setBackgroundResource(R.drawable.round_rectangle_bluebg2_r4);
								keyItems[i].setTextColor(getResources().getColor(R.color.textgray2));
							}
							if (kIndex < keyword.length()) {
								DicET.append(downView.getText().toString());
								if (!isTrue) {
									setKeyBoardView();
								}
							}
							downView = null;

						}
						break;
					}
				}
				// Returning false leaves the view's normal touch and click handling running as
				// well.
				return false;
			}
		};

		keyItems[0].setOnTouchListener(touchListener);
		keyItems[1].setOnTouchListener(touchListener);
		keyItems[2].setOnTouchListener(touchListener);
		keyItems[3].setOnTouchListener(touchListener);
		keyItems[4].setOnTouchListener(touchListener);
		ivKeyboardHelp.setOnClickListener(this);
		btnGuide1.setOnClickListener(this);
		btnGuide2.setOnClickListener(this);
		btnGuide2_2.setOnClickListener(this);
		btnGuide3.setOnClickListener(this);
		btnGuide3_2.setOnClickListener(this);
		btnGuide4.setOnClickListener(this);
		btnGuide4_2.setOnClickListener(this);

		// Unpaid users do not see the live counters, and the sentence display takes their space
		// with fixed margins.
		if (isPay) {
			fenshu.setVisibility(View.VISIBLE);
		} else {
			fenshu.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) DicETshow.getLayoutParams();
			lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.size_12dp), getResources().getDimensionPixelOffset(R.dimen.size_18dp), getResources().getDimensionPixelOffset(R.dimen.size_12dp), getResources().getDimensionPixelOffset(R.dimen.size_18dp));
			DicETshow.setLayoutParams(lp);
		}
		@SuppressWarnings("unused")
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake); // 加载动画资源文件
		slideInTop = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_top);
		slideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top_self);
	}

	private void changeMoreButton() {

		// Synchronized-homework results hide this button after a successful upload; a failed
		// upload shows it again through isshowTowBtn.
		moreResultButtom.setVisibility(View.GONE);
	}

	private void isshowTowBtn() {
		try {
			moreResultButtom.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		// Starts the start-button hint animation and wires the buttons. right_btn has no fixed
		// action: its click compares its current label with string resources, so the labels set by
		// refreshUI decide what it does.
		setTitle();
		((AnimationDrawable) ivStartClick.getBackground()).start();
		start.setOnClickListener(this);
		pauseD.setOnClickListener(this);
		backResultButton.setOnClickListener(this);
		moreResultButtom.setOnClickListener(this);
		wrongResultButtom.setOnClickListener(this);

		settingOk.setOnClickListener(this);
		dic_button.setOnClickListener(this);
		right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (right_btn.getText().toString().equals(getResources().getString(R.string.nextExercise))) { // 下一个练习
					DanciUtil.nextMode(nextMode, Dictation.this);
					finish();
				} else if (right_btn.getText().toString().equals(getResources().getString(R.string.nextUnit))) { // 下一个单元
					// Moving to the next unit is blocked when currIndexs is at least 3, iszhiXue
					// is 0 and classflag is false. A dialog is shown instead, offering to share a
					// QR code with parents when the center preference allows.
					if (nextMode.currIndexs >= 3 && nextMode.iszhiXue == 0 && !nextMode.classflag) {
						// 分享二维码给家长
						if (AccentZSharedPreferences.getPyCenterShow(Dictation.this)) {
							if (oneBtnDialog == null) {
								oneBtnDialog = MyDialogUtils.showTwoBtnDialog1(Dictation.this, getString(R.string.next_task_notice), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										oneBtnDialog.dismiss();
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										showSaveQRCodeDialog();
									}
								}, getString(R.string.close), getString(R.string.share_parents));
							}
						} else {
							if (oneBtnDialog == null) {
								oneBtnDialog = MyDialogUtils.getOneBtnDialog(Dictation.this, getString(R.string.next_task_notice1), getString(R.string.queren), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										oneBtnDialog.dismiss();
									}
								});
							}
						}
						if (oneBtnDialog != null) {
							oneBtnDialog.show();
						}

					} else {
						// Otherwise the next unit opens only when total equals ccount; the task
						// list is refreshed first.
						if (nextMode.total != nextMode.ccount) { // 没有解锁单元
							ToastUtils.showBigToast(Dictation.this, getResources().getString(R.string.jiesuo_unit));
						} else {
							refreshTasklist();
							DanciUtil.gotoNextTask(nextMode.nextTaskStepId, Dictation.this);
							finish();
						}
					}
				} else if (right_btn.getText().toString().equals(getResources().getString(R.string.startAgain))) {
					all_Restart();
				} else if (right_btn.getText().toString().equals(getResources().getString(R.string.viewReport))) {
					refreshTasklist();
					DanciUtil.goReport(Dictation.this, nextMode.unitTestingId);
					finish();
				} else if (right_btn.getText().toString().equals(getResources().getString(R.string.continueLearning))) { // 继续学习
					all_Restart();
				} else if (right_btn.getText().toString().equals(getResources().getString(R.string.upload_again))) { // 重新上传
					
					// Re-upload logs the attempt and resends the same stored score and counters.
					String content = "完成听写《" + AccentZSharedPreferences.getBookName(Dictation.this) + "》-" + mLesson.name + "，重新上传";
					saveUserLog(content);
					new recordScoreTask().execute(String.valueOf(dicTotalScore1), String.valueOf(newBookId), String.valueOf(newLessonId), String.valueOf(chNumT), String.valueOf(dicRight), String.valueOf(dicBad), time, wrongist);
				}
			}
		});
		left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshTasklist();
				finish();
			}
		});
		top_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a failed upload the failure tag blocks the wrong-word page. Network
				// courses open the hd wrong-word page with wrongIds; others open the mistake page
				// in MyWebActivity with lesson, visitor, course-listen and task ids.
				String tag = (String) v.getTag();
				if ("上传失败".equals(tag)) {
					ToastUtils.show(Dictation.this, "上传失败，请上传成功后再查看");
				} else {
					Intent intent = new Intent(Dictation.this, MyWebActivity.class);
					if (is2kCoure) {
						Commutil.gotoDictationWrongForhd(Dictation.this, wrongIds, taskMode.taskId);
					} else {
						String id = taskMode.webLessonId == null ? "" : taskMode.webLessonId;
						String lessonName = taskMode.LessonName == null ? "" : taskMode.LessonName;
						String courseListenId = nextMode.courseListenId == null ? "" : nextMode.courseListenId;
						String s = taskMode.taskId == null ? "" : taskMode.taskId;
						String stuId = AccentZSharedPreferences.getStuId(Dictation.this);
						String para = "gotoMistake.action?lessonId=" + id + "&visitId=" + stuId + "&lessonName=" + lessonName + "&courseListenId=" + courseListenId + "&isPhone=1&taskId=" + s;
						intent.putExtra("intent_content", para);
						startActivity(intent);
					}
				}
			}
		});
		cbKeyboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// The hint text is shown only while the choice keyboard is selected.
				if (b) {
					essay_tv.setVisibility(View.VISIBLE);

				} else {
					essay_tv.setVisibility(View.GONE);
				}
			}
		});
	}

	private Dialog saveQRCode;

	/**
	 * The dialog is built once and reused. Its save button asks for storage permission with code
	 * 289, and onRequestPermissionSuccess does the actual save.
	 */
	private void showSaveQRCodeDialog() {
		if (saveQRCode == null) {
			saveQRCode = MyDialogUtils.getSaveQRCodeDialog(this, new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					requestPermission(Dictation.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);
				}
			}, new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					saveQRCode.dismiss();
				}
			});
		}
		saveQRCode.show();
	}

	private void refreshTasklist() {
		// Posts an EventBus event carrying the task-list address for this task step and homework,
		// so a listening screen can reload it.
		String urlString = AccentZSharedPreferences.getSchoolUrl(this) + AccentZSharedPreferences.getDomain(this) + "/gotoUnitTaskList.action?taskStepId=" + AccentZApplication.getInstance().getTaskMode().taskStepId + "&homeworkId=" + AccentZApplication.getInstance().getTaskMode().homeworkId;
		EventBus.getDefault().post(new EventBusMode("renwuliebiao", urlString));
	}

	/**
	 * Resets counters and title and hides the result panel. isFirst returns to true so the next
	 * result is saved as a new database record.
	 */
	private void restartDication() {
		reStart();
		isFirst = true;
		resultLayout.setVisibility(View.GONE);
		start.setEnabled(true);
	}

	private void isPay() {

		// Paid when a password is stored and the class trial state is none of 0, 2, 4 or 7, or
		// when the lesson's uploadid is 1. Task courses and the bundled lesson id are always
		// treated as paid.
		if (!TextUtils.isEmpty(AccentZSharedPreferences.getUserPwd(this)) && !AccentZSharedPreferences.getClassTrialState(getApplicationContext()).equals("0") && !AccentZSharedPreferences.getClassTrialState(getApplicationContext()).equals("2")
				&& !AccentZSharedPreferences.getClassTrialState(getApplicationContext()).equals("4") && !AccentZSharedPreferences.getClassTrialState(getApplicationContext()).equals("7")) {
			isPay = true;
		} else if (mLesson != null && mLesson.uploadid == 1) {
			isPay = true;
		} else {
			isPay = false;
		}
		// 任务课程和内置课本都视为已付费
		if (isTask || mLesson != null && mLesson.id == Long.parseLong("49193")) {
			isPay = true;
		}
	}

	/**
	 * Shows msg centred with a custom layout and image.
	 */
	private void showToast(String msg, int showtime, int imgid) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_container));
		ImageView image = (ImageView) layout.findViewById(R.id.toast_image);
		image.setImageResource(imgid);
		TextView text = (TextView) layout.findViewById(R.id.toast_text);
		text.setText(msg);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(showtime);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	private void setTitle() {
		// Normally shows item position index+1 of the original count. In repeat mode, where items
		// come back, it shows the number of finished items instead.
		if (senTextList != null && mLesson != null) {
			String indexString = String.valueOf(index + 1);
			if (repeat) {
				indexString = String.valueOf(removeWords);
			}
			String title = mLesson.name;
			if (isTask) {
				title = taskMode.taskName;
			}
			lessonName.setText(Commutil.getCorrectString(title) + "   [" + indexString + "/" + String.valueOf(senTextList.size()) + "]");
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard checkbox case falls through on purpose: ticking it also stops dictation,
		// and both it and the help icon open the first guide page. Each guide page or button then
		// steps to the next; the last one closes the guide and stops it appearing again.
		switch (v.getId()) {
		case R.id.start:
			startDictate();
			break;
		case R.id.pauseD:
			stopDictate();
			break;
		case R.id.cb_dict_keyboard:
			cbKeyboard.setChecked(true);
		case R.id.iv_dict_keyboard_help:
			stopDictate();
		case R.id.btn_guide2:
			flGuide.setVisibility(View.VISIBLE);
			rlGuide1.setVisibility(View.VISIBLE);
			rlGuide2.setVisibility(View.GONE);
			rlGuide3.setVisibility(View.GONE);
			rlGuide4.setVisibility(View.GONE);
			break;
		case R.id.rl_guide1:
		case R.id.btn_guide1:
		case R.id.btn_guide3:
			flGuide.setVisibility(View.VISIBLE);
			rlGuide1.setVisibility(View.GONE);
			rlGuide2.setVisibility(View.VISIBLE);
			rlGuide3.setVisibility(View.GONE);
			rlGuide4.setVisibility(View.GONE);
			break;
		case R.id.rl_guide2:
		case R.id.btn_guide2_2:
		case R.id.btn_guide4:
			flGuide.setVisibility(View.VISIBLE);
			rlGuide1.setVisibility(View.GONE);
			rlGuide2.setVisibility(View.GONE);
			rlGuide3.setVisibility(View.VISIBLE);
			rlGuide4.setVisibility(View.GONE);
			break;
		case R.id.rl_guide3:
		case R.id.btn_guide3_2:
			flGuide.setVisibility(View.VISIBLE);
			rlGuide1.setVisibility(View.GONE);
			rlGuide2.setVisibility(View.GONE);
			rlGuide3.setVisibility(View.GONE);
			rlGuide4.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_guide4:
		case R.id.btn_guide4_2:
			flGuide.setVisibility(View.GONE);
			AccentZSharedPreferences.setDictKeyboardFirst(getApplicationContext(), false);
			cbKeyboard.setOnClickListener(null);
			break;
		case R.id.result_bt_more:

			// After a successful upload "more" restarts and opens the lesson list; otherwise it
			// retries the upload.
			if (mResultDicState.equals("SCORE:1;VOICE:ALL,0")) {
				all_Restart();
				turnToLessonActivity();
			} else {
				String content = "完成听写《" + AccentZSharedPreferences.getBookName(this) + "》-" + mLesson.name + "，重新上传";
				saveUserLog(content);
				new recordScoreTask().execute(String.valueOf(dicTotalScore1), String.valueOf(newBookId), String.valueOf(newLessonId), String.valueOf(chNumT), String.valueOf(dicRight), String.valueOf(dicBad), time, wrongist);
			}

			break;
		case R.id.result_bt_back:
			all_Restart();
			break;
		case R.id.result_bt_wrong:
			if ("上传失败".equals(v.getTag())) {
				ToastUtils.show(this, getResources().getString(R.string.dictation_wrong));
			} else {
				// The wrong-word page needs both ids returned by a successful upload.
				if (!TextUtils.isEmpty(webLessonId) && !TextUtils.isEmpty(courseListenId)) {
					Commutil.gotoDictationWrong(this, mLesson.name, webLessonId, courseListenId);
				}
			}
			break;
		}
	}

	private void reStart() {
		// Clears the session counters, shows "?" for the score and resets the play count and
		// title.
		getRestartState();
		dicTotalScore.setText("?");
		comp = 0;
		removeWords = 0;
		dic_number.setText(String.valueOf(comp) + "/" + String.valueOf(passScore));
		setTitle();
	}

	private void startDictate() {
		// Enables input and starts playback. The first start at item 0 plays the intro clip, and
		// onCompletion then schedules the sentence. An item that already ended goes straight to
		// the closing check. Otherwise the item's audio is queued after 1.5 s.
		isPlaying = true;
		pauseD.setVisibility(View.VISIBLE);
		start.setVisibility(View.GONE);
		ivStartClick.setVisibility(View.GONE);
		pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_red_fc);
		pauseD.setText(getResources().getString(R.string.btn_pause_dication));
		dicTotalScore.setText("?");
		canDic = true;
		DicET.setEnabled(true);
		if (!hasBegin && index == 0 && !sentenceList.get(index).isEnd) {
			playMedia(CommonUtil.FILE_RECORD + File.separator + LanguageUtil.getLocaleLanguage() + "/Sentence30.wav");
			PROCESS_STATE = PLAY_LETS_BEGIN;
		} else {
			if (sentenceList.get(index).isEnd) {
				MyLog.e("WXT", "类名===Dictation===方法名===startDictate: ====当前" + (index + 1) + "句已经结束，直接开启下一句");
				handlerN.postDelayed(updateThreadN, getNextSentenceForDelay());
			} else {
				MyLog.e("WXT", "类名===Dictation===方法名===次数没到，startDictate: 1316=====点击开始听写发送消息===" + comp + "==1 秒");
				sendMsgForPlay(1500);
			}
		}
		if (DicET.getVisibility() == View.VISIBLE) {
			DicET.setEnabled(true);
			DicET.setFocusable(true);
			DicET.setFocusableInTouchMode(true);
			// On the very first start with the choice keyboard selected, the soft keyboard is not
			// forced open.
			if (!hasBegin && cbKeyboard.isChecked()) {
			}else {
				DicET.requestFocus();
				InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.showSoftInput(DicET, InputMethodManager.SHOW_FORCED);
			}
		}
	}

	public void stopDictate() {
		// Stops dictation without losing progress: playback chains are cancelled and the player
		// released by pause(), canDic is cleared, and the input is made unfocusable. startDictate
		// resumes at the same item.
		try {
			isPlaying = false;
			pauseD.setVisibility(View.GONE);
			start.setVisibility(View.VISIBLE);
			ivStartClick.setVisibility(View.VISIBLE);
			((AnimationDrawable) ivStartClick.getBackground()).start();
			if ("1".equals(AccentZSharedPreferences.getSchoolType(this))) {
				pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_blue_small);
			} else {
				pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_blue);
			}
			pauseD.setText(getResources().getString(R.string.btn_start_dication));
			pause();
			// 不能听写
			canDic = false;
			handlerN.removeCallbacks(updateThreadN);
			if (DicET.getVisibility() == View.VISIBLE) {
				DicET.setEnabled(false);
				DicET.setFocusable(false);
				DicET.setFocusableInTouchMode(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showOrHideResultLayout() {
		// Slides the result panel out when visible and hides it when the animation ends, also
		// resetting isFirst; otherwise shows it and slides it in.
		if (resultLayout.getVisibility() == View.VISIBLE) {
			resultLayout.startAnimation(slideOutTop);
			slideOutTop.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isFirst = true;
					resultLayout.setVisibility(View.GONE);
				}
			});

		} else {
			resultLayout.setVisibility(View.VISIBLE);
			resultLayout.startAnimation(slideInTop);
		}

	}

	
	private void enableButton(boolean enable) {

		// Always re-enables the start button; playMedia calls it when playback could not start.
		start.setEnabled(true);

	}

	/**
	 * 播放当前句的课件音频
	 */
	private void playArticle() {
		// Both roots are reset to the app files folder because teacherPath lives under
		// FILE_RECORD.
		CommonUtil.FILE_ROOT = getFilesDir().getAbsolutePath();
		CommonUtil.FILE_RECORD = getFilesDir().getAbsolutePath();
		playMedia(teacherPath);
	}

	/**
	 * Which clip is playing: PLAY_LETS_BEGIN for the intro, PLAY_SENTENTCE for item audio.
	 * checkCourseWav sets the latter.
	 */
	private int PROCESS_STATE;

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		MyLog.e("WXT", "类名===Dictation===方法名===onCompletion: 次数===" + comp + "=状态=" + PROCESS_STATE);
		// Only item audio raises the play count, and in forced items it stops at passScore.
		// Example with passScore 3: plays one and two are followed by a replay after 4 s; after
		// play three, marks is snapshotted, the item is marked ended and the closing check runs
		// 2500 ms later.
		if (PROCESS_STATE == Dictation.PLAY_SENTENTCE) {
			// 强制的句子播放次数不超过设定值
			if (isNeedForced()) {
				if (comp < passScore) {
					comp++;
				}
			} else {
				comp++;
			}
		}
		if (comp > passScore) {
			dic_number.setText(String.valueOf(passScore) + "/" + String.valueOf(passScore));
		} else {
			dic_number.setText(String.valueOf(comp) + "/" + String.valueOf(passScore));
		}
		MyLog.e("WXT", "类名===Dictation===方法名===: onCompletion播放完后==第" + comp + "次");
		// Forced items keep replaying every 4 s until typed. The loop also continues while
		// dictation is off, but then sendMsgForPlay only sends PAUSE.
		if (isNeedForced() || !canDic || comp < passScore) {
			if (PROCESS_STATE == PLAY_LETS_BEGIN) {
				MyLog.e("WXT", "类名===Dictation===方法名===onCompletion次数没到，checkCourseWav: 1426=====发送消息===" + comp + "==" + PROCESS_STATE);
				hasBegin = true;
				sendMsgForPlay(1500);
			} else {
				MyLog.e("WXT", "类名===Dictation===方法名===onCompletion次数没到，checkCourseWav: 1428==第+" + (index + 1) + " " + sentenceList.get(index).senText);
				if (!sentenceList.get(index).isEnd) {
					MyLog.e("WXT", "类名===Dictation===方法名===onCompletion次数没到: ===句子第+" + (index + 1) + " " + sentenceList.get(index).senText + "句没结束，4秒发消息");
					sendMsgForPlay(4000);
				} else {
					MyLog.e("WXT", "类名===Dictation===方法名===onCompletion次数没到: ===句子第+" + (index + 1) + " " + sentenceList.get(index).senText + "句结束了，不用发消息");
				}
			}
		} else {// 播放次数已到，进入下一句
			MyLog.e("WXT", "类名===Dictation===方法名===:onCompletion次数到了当前第" + (index + 1) + "句，次数到了下一句==" + comp + "=" + passScore);
			marks = DicET.getText().toString();// 当前
			comp = 0;
			sentenceList.get(index).isEnd = true;
			//延迟播放下一句
			handlerN.postDelayed(updateThreadN, getNextSentenceForDelay());
		}

	}

	/**
	 * 返回一句话播放结束到下一句开始播放的间隔时间
	 * 
	 * @return
	 */
	private int getNextSentenceForDelay() {
		// Fewer plays per item give a longer pause before the closing check: 1 play waits 4000 ms,
		// 2 or 3 wait 2500 ms, and more wait 1500 ms.
		int SentenceJg;
		if (passScore == 1) {
			SentenceJg = 4000;
		} else {
			if (passScore <= 3) {
				SentenceJg = 2500;
			} else {
				SentenceJg = 1500;
			}
		}
		return SentenceJg;
	}

	/**
	 * Plays the current item once. On its first play, or when the sentence changed, it switches
	 * between the choice keyboard (hiding the soft keyboard) and the text field (showing it).
	 * Network words play their downloaded file, or right.mp3 when there is none; local items
	 * extract their audio through getCourseWare, and a failure shows an error dialog and disables
	 * start.
	 */
	private Runnable checkCourseWav = new Runnable() {
		@Override
		public void run() {

			PROCESS_STATE = Dictation.PLAY_SENTENTCE;
			if (comp == 0 || TextUtils.isEmpty(currentKeyword) || !currentKeyword.equals(keyword)) {
				if (cbKeyboard.isChecked()) {
					DicET.setVisibility(View.GONE);
					setKeyBoardView();
					llKeyboard.setVisibility(View.VISIBLE);
					InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm2.hideSoftInputFromWindow(DicET.getWindowToken(), 0);
				} else {
					llKeyboard.setVisibility(View.GONE);
					currentKeyword = keyword;
					DicET.setVisibility(View.VISIBLE);
					DicET.setEnabled(true);
					DicET.setFocusable(true);
					DicET.setFocusableInTouchMode(true);
					DicET.requestFocus();
					InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm2.showSoftInput(DicET, InputMethodManager.SHOW_FORCED);
				}
			}
			if (is2kCoure) {
				String path = sentenceList.get(index).path;
				MyLog.e("WXT", "类名===Dictation===方法名===run: 第" + (index + 1) + "句=" + sentenceList.get(index).senText + "=" + path);
				if (TextUtils.isEmpty(path)) {
					path = CommonUtil.FILE_ROOT + "/right.mp3";
				}
				playMedia(path);
			} else {
				int result = getCourseWare();
				if (result == 0) {
					playArticle();
				} else {
					showOneDialog();
					start.setEnabled(false);
				}
			}
		}
	};

	private void sendMsgForPlay(int mills) {
		// While playing, a PLAY is queued after mills milliseconds. Otherwise an immediate PAUSE
		// cancels any posted playback instead.
		Message msg = Message.obtain();
		if (isPlaying) {
			msg.what = PLAY;
			MyLog.e("WXT", "类名===Dictation===方法名===sendMsgForPlay: === " + mills + "毫秒后发送play消息");
			playhandler.sendMessageDelayed(msg, mills);
		} else {
			msg.what = PAUSE;
			playhandler.sendMessage(msg);
		}
	}

	/**
	 * Ids returned by a successful upload, used by the wrong-word page and saved with the score.
	 */
	private String courseListenId = "";
	private String webLessonId = "";

	/**
	 * Uploads the score. Parameters in order: score, book id, lesson id, total letters, right
	 * letters, wrong letters, finish time, wrongist. Any failure of this first attempt falls back
	 * to uploadScoreNew, and the result buttons stay disabled until refreshUI runs.
	 */
	private class recordScoreTask extends AsyncTask<String, Void, Void> {
		private String serverUrl;

		@Override
		protected void onPreExecute() {
			if (isTask) {
				rl_dialog_gendu_result_top_trainingcamp.setVisibility(View.VISIBLE);
				rl_dialog_gendu_result_top.setVisibility(View.GONE);
				no_rl_task.setVisibility(View.GONE);
				rl_task.setVisibility(View.VISIBLE);
				left_btn.setEnabled(false);
				right_btn.setEnabled(false);
				top_btn.setEnabled(false);
				top_btn.setTag("");
				// The task's wrong-word button shows on the same terms as wrongResultButtom below.
				top_btn.setVisibility(dicTotalScore1 < 100 && dicTotalScore1 >= 0 && chNumT != dicRight ? View.VISIBLE : View.GONE);

			} else {
				wrongResultButtom.setTag("");
				wrongResultButtom.setEnabled(false);
				// The wrong-word button is shown only when some letters were missed and the score
				// is a real one below 100, not the unpaid -99.
				if (dicTotalScore1 < 100 && dicTotalScore1 >= 0 && chNumT != dicRight) {
					wrongResultButtom.setVisibility(View.VISIBLE);
				} else {
					wrongResultButtom.setVisibility(View.GONE);
				}
			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// The fields are packed and signed by CommonUtil.createSendInfoSign. Task uploads use
			// the unit interface and add the task id, wrongist2, addErrorWordsIds and the homework
			// id; other uploads add only thomeworkId.
			CommHttpClientUtil httpUtil = new CommHttpClientUtil();
			String base64Str;
			HashMap<String, String> postdata = new HashMap<String, String>();
			MyLog.e("WXT", "类名===recordScoreTask===方法名===doInBackground: =上传的最后一个参数==" + wrongist2);
			MyLog.e("WXT", "类名===recordScoreTask===方法名===doInBackground: =上传的params[7]==" + wrongist);

			if (isTask) {
				String homeId = taskMode.homeworkId;
				// A missing homework id, or the text "null", is sent as "0" and also written back
				// to the task.
				if (TextUtils.isEmpty(homeId) || homeId.equals("null")) {
					taskMode.homeworkId = "0";
					homeId = "0";
				}
				base64Str = CommonUtil.createSendInfoSign(Dictation.this, new String[] { "42", String.valueOf(AccentZSharedPreferences.getVersioncode(Dictation.this)), "103", AccentZSharedPreferences.getMacAddress(Dictation.this), "23h2", "2fd1", "listenUnitScoreV4", AccentZSharedPreferences.getSchoolId(mContext), AccentZSharedPreferences.getUserName(mContext), AccentZSharedPreferences.getUserPwd(mContext), AccentZSharedPreferences.getStuId(mContext), params[0], params[1], params[2], params[3], params[4], params[5],
						params[6], params[7],
						taskMode.taskId, wrongist2, addErrorWordsIds,
						homeId });
			} else {
				base64Str = CommonUtil.createSendInfoSign(Dictation.this, new String[] { "42", String.valueOf(AccentZSharedPreferences.getVersioncode(Dictation.this)), "102", AccentZSharedPreferences.getMacAddress(Dictation.this), "23h2", "2fd1", "listenScore_v3", AccentZSharedPreferences.getSchoolId(mContext), AccentZSharedPreferences.getUserName(mContext), AccentZSharedPreferences.getUserPwd(mContext), AccentZSharedPreferences.getStuId(mContext), params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], thomeworkId });
			}
			postdata.put("msg", base64Str);
			// Without a school address configured, a fixed default server address is used.
			if (AccentZSharedPreferences.getSchoolUrl(mContext) == null) {
				serverUrl = "http://score-server.example/webinterface/webcall.action";
			} else {
				serverUrl = AccentZSharedPreferences.getSchoolUrl(mContext) + "webinterface/webcall.action";
			}
			try {
				final String s = base64Str;
				httpUtil.makeHTTPRequest(serverUrl, postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {
					@SuppressLint("SimpleDateFormat")
					@Override
					public void onResponseReceived(String response, int requestID) {
						if (response != null) {
							saveUserLog("听写上传返回json:" + CommonUtil.getRealJson(response));
							JSONObject jo;
							try {
								jo = new JSONObject(CommonUtil.getRealJson(response));
								UploadMode uploadMode = gson.fromJson(CommonUtil.getRealJson(response), UploadMode.class);
								// 判断当前是任务课程
								if (isTask) {
									nextMode = uploadMode.CouserTaskMode;
									if (nextMode != null) {
										allExercises = nextMode.taskCompleteFlag;
									}
								}
								result_upload = jo.optString("result");
								courseListenId = jo.optString("courseListenId");
								webLessonId = jo.optString("webLessonId");
								SimpleDateFormat sdf1 = new SimpleDateFormat("HHmmss");
								String time1 = sdf1.format(Calendar.getInstance().getTime());
								wavid = Integer.parseInt(time1);
								sb = new StringBuffer();
								// Only results "1" and "2" count as success; any other result, or
								// unparseable JSON, retries through uploadScoreNew.
								if (!result_upload.equals("1") && !result_upload.equals("2")) {
									saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数失败，系统繁忙");
									uploadScoreNew(serverUrl, s);
								} else {

									mResultDicState = "SCORE:1;VOICE:ALL,0";
									refreshUI(true);// 成绩上传成功
									saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数成功");
									saveDatabase();
								}

							} catch (JSONException e) {
								saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数失败，网络失败");
								saveUserLog("听写上传失败:" + e.toString());
								uploadScoreNew(serverUrl, s);
								e.printStackTrace();
							}
						}
					}

				}, 1);

			} catch (IOException e) {
				saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数失败，网络失败");
				saveUserLog("听写上传失败:" + e.toString());
				uploadScoreNew(serverUrl, base64Str);
				e.printStackTrace();
			} finally {
				// Cleared once this attempt ends, so later saveDatabase calls take the
				// updateScoreD path instead of saving a new record.
				isFirst = false;
			}
			return null;
		}
	}

	/** 根据成绩上传结果刷新结果页 */
	private void refreshUI(final boolean flag) {

		// Runs on the UI thread because upload callbacks may not. It re-enables the buttons and,
		// on success, labels right_btn by completion: view report when the task says all exercises
		// are done, otherwise next exercise, overridden to next unit or start again by unitPass
		// "1" or "2"; if not complete, continue learning. On failure it tags the buttons and
		// offers re-upload.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ("1".equals(mode) && nextMode != null) {
					refreshUIForbz();
				}
				left_btn.setEnabled(true);
				right_btn.setEnabled(true);
				top_btn.setEnabled(true);
				wrongResultButtom.setEnabled(true);
				if (flag) {
					mResultDicState = "SCORE:1;VOICE:ALL,0";
					//上传成功后的状态，判断是否完成此课程
					moreResultButtom.setText("更多");
					if (isSynHomework) {
						changeMoreButton();
					}

					left_btn.setText(getResources().getString(R.string.returnToTaskList));
					if (completDication()) {
						isShowResult = 3;
						if ("1".equals(allExercises)) {
							right_btn.setText(getResources().getString(R.string.viewReport));
						} else {
							right_btn.setText(getResources().getString(R.string.nextExercise));
						}
						if (nextMode != null) {
							if ("1".equals(nextMode.unitPass)) {
								// 完成单元闯关
								right_btn.setText(getResources().getString(R.string.nextUnit));
							} else if ("2".equals(nextMode.unitPass)) {
								right_btn.setText(getResources().getString(R.string.startAgain));
							}
						}
					} else {
						isShowResult = 1;
						right_btn.setText(getResources().getString(R.string.continueLearning));
					}
					mResultDicTv.setText("成绩上传成功");
				} else {
					wrongResultButtom.setTag("上传失败");
					top_btn.setTag("上传失败");
					isShowResult = 2;
					mResultDicState = "SCORE:0;VOICE:0,ALL";
					right_btn.setText("重新上传");
					if (isSynHomework) {
						isshowTowBtn();
					}
					moreResultButtom.setText("重新上传");
					mResultDicTv.setText("成绩上传失败");
				}
			}
		});

	}

	HttpHandler<String> httpHandler;

	/**
	 * Second upload attempt, using the xUtils client with a 10 s connect and read timeout and 2
	 * retries; any earlier request is cancelled first. Success and failure both update the UI and
	 * save locally.
	 */
	private void uploadScoreNew(String s, String base64Str) {
		if (httpHandler != null) {
			httpHandler.cancel();
		}
		utils.configCurrentHttpCacheExpiry(100);// 设置缓存
		utils.configRequestRetryCount(2);
		utils.configTimeout(10000);
		utils.configSoTimeout(10000);

		RequestParams params = new RequestParams();
		params.addBodyParameter("msg", base64Str);// 添加参数
		saveUserLog("xutils上传");
		httpHandler = utils.send(HttpRequest.HttpMethod.POST, s, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				MyLog.e("wxt", "听写上传失败:" + (error == null ? "null" : error.getMessage()));
				// 网络失败
				saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数失败，网络失败");
				saveUserLog("听写上传失败:" + (error == null ? "null" : error.getMessage()));
				mResultDicState = "SCORE:0;VOICE:0,ALL";
				refreshUI(false);
				saveDatabase();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				MyLog.e("wxt", "听写上传=success:" + responseInfo.result);
				saveUserLog("xutils上传返回json:" + responseInfo.result);
				String response = responseInfo.result;
				if (response != null) {
					JSONObject jo;
					try {
						jo = new JSONObject(CommonUtil.getRealJson(response));
						UploadMode uploadMode = gson.fromJson(CommonUtil.getRealJson(response), UploadMode.class);
						// 判断当前是任务课程
						if (isTask) {
							nextMode = uploadMode.CouserTaskMode;
							if (nextMode != null) {
								allExercises = nextMode.taskCompleteFlag;
							}
						}
						result_upload = jo.optString("result");
						courseListenId = jo.optString("courseListenId");
						webLessonId = jo.optString("webLessonId");
						SimpleDateFormat sdf1 = new SimpleDateFormat("HHmmss");
						String time1 = sdf1.format(Calendar.getInstance().getTime());
						wavid = Integer.parseInt(time1);
						sb = new StringBuffer();
						String scoreupdate = result_upload;
						if (scoreupdate.equals("1") || scoreupdate.equals("2")) {
							mResultDicState = "SCORE:1;VOICE:ALL,0";
							refreshUI(true);
							saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数成功");
							saveDatabase();

						} else {
							// 系统繁忙
							mResultDicState = "SCORE:0;VOICE:0,ALL";
							refreshUI(false);

							saveDatabase();
							saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数失败，系统繁忙");
						}

					} catch (JSONException e) {
						refreshUI(false);
						mResultDicState = "SCORE:0;VOICE:0,ALL";
						saveDatabase();
						saveUserLog("完成听写《" + AccentZSharedPreferences.getBookName(getApplicationContext()) + "》-" + mLesson.name + "，上传分数失败，网络失败");
						saveUserLog("听写上传失败:" + e.toString());

						e.printStackTrace();
					}
				}
			}
		});

	}

	private void refreshUIForbz() {
		// In time-completion mode the result panel states passed or not and shows passLine as the
		// required count.
		if (isTask && "1".equals(mode)) {
			tv_dialog_gendu_result.setVisibility(View.VISIBLE);
			if (completDication()) {
				tv_dialog_gendu_result.setText(getResources().getString(R.string.course_task_dictation_guo));
			} else {
				tv_dialog_gendu_result.setText(getResources().getString(R.string.course_task_fowwlow_no_guo));
			}
			tv_qian.setText(getResources().getString(R.string.Dication_time_complet));
			tv_dialog_gendu_score.setText(String.valueOf(passLine));
			tv_fen.setText(getResources().getString(R.string.Dication_time_complet_2));
		}
	}

	private void saveDatabase() {

		// Only non-task scores are stored locally. The first save writes a record whose summary is
		// score/right/wrong/wrongist, e.g. "86/36/5/2##tree @@"; later saves only update the
		// upload state.
		if (!isTask) {
			if (isFirst) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.delete(0, sb.length());
				sb.append(dicTotalScore1 + "/" + dicRight + "/" + dicBad + "/" + wrongist);
				DatabaseUtil.saveStudentScore(getDatabase(), mContext, newBookId, newLessonId, AccentZSharedPreferences.getBookName(mContext), AccentZSharedPreferences.getLessonName(mContext), sb.toString(), 1, mResultDicState, AccentZSharedPreferences.getTime(mContext), "1", String.valueOf(dicTotalScore1), String.valueOf(chNumT), AccentZSharedPreferences.getStuId(mContext) + "/" + AccentZSharedPreferences.getDomain(mContext), wavid, thomeworkId, webLessonId, courseListenId);
			} else {
				DatabaseUtil.updateScoreD(getDatabase(), mContext, mResultDicState, "1", AccentZSharedPreferences.getTime(mContext));
			}
		}
	}

	private StringBuffer sb;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 7 from the lesson list opened by turnToLessonActivity reloads the lesson on
		// the play handler.
		if (requestCode == 2 && resultCode == 7) {
			newLessonId = AccentZSharedPreferences.getLessonID(getApplicationContext());
			playhandler.post(refreshLesson);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Runnable refreshLesson = new Runnable() {
		@Override
		public void run() {
			pause();
			init();
			if (!is2kCoure) {
				setCharTotal();
				isFinish(1);
			}
			ShowDialogUtil.closeProgress();
		}
	};

	private void turnToLessonActivity() {
		// Opens the lesson list for the current book with request code 2, which onActivityResult
		// watches for.
		Intent in = new Intent(mContext, LessonsActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("book", DatabaseUtil.getBook(getDatabase(), mContext, newBookId));

		in.putExtras(b);
		in.putExtra("from", "practice");
		startActivityForResult(in, 2);
	}

	private long newBookId;
	private long newLessonId;

	private Lesson mLesson;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels a pending advance. Outside tasks it also finishes the screen; in tasks
		// nothing else happens, since false is returned without calling the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			nexthandler.removeCallbacks(nextThread);
			if (!isTask) {
				finish();
			}
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return false;
	}

	private void resume() {
		// Points the audio roots at the app files folder and enables start.
		CommonUtil.FILE_ROOT = getFilesDir().getAbsolutePath();
		CommonUtil.FILE_RECORD = getFilesDir().getAbsolutePath();
		start.setEnabled(true);
	}

	// 暂停，停止线程
	private void pause() {
		// Central stop: drops queued PLAY messages and posted playback, cancels pending advances
		// and closing checks, and releases the player so playMedia builds a new one.
		isPlaying = false;
		ivStartClick.setVisibility(View.VISIBLE);
		((AnimationDrawable) ivStartClick.getBackground()).start();
		Message msg = Message.obtain();
		msg.what = PAUSE;
		playhandler.sendMessage(msg);

		nexthandler.removeCallbacks(nextThread);
		handlerN.removeCallbacks(updateThreadN);
		if (player != null) {
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops dictation, so no audio plays in the background.
		stopDictate();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver and cancels pending downloads and the fallback upload request.
		if (myDicBradCast != null) {
			lbm.unregisterReceiver(myDicBradCast);
		}
		AccentZSharedPreferences.setisTingxie(this, false);
		isFirst = true;
		if (fileLoader != null) {
			fileLoader.cancelTasks();
		}
		if (httpHandler != null) {
			httpHandler.cancel();
		}
		super.onDestroy();
	}

	public void getImpIndex() {
		// For tasks with key words enabled, items whose text equals one of the "@@"-separated key
		// words are flagged, and their position is saved as oldIndex for error reports. Only if at
		// least one matches are the others removed; otherwise all items stay.
		if (isneedImp()) {
			String[] imparwords = taskMode.dictationImpWords.split("@@");
			for (int i = 0; i < sentenceList.size(); i++) {
				for (int j = 0; j < imparwords.length; j++) {
					if (sentenceList.get(i).senText.equalsIgnoreCase(imparwords[j])) {
						sentenceList.get(i).isimp = "1";
						sentenceList.get(i).oldIndex = i;
						isHaveImp = true;
					}
				}
			}
			if (isHaveImp) {
				setRemoveNotImp();
			}
		}
	}

	boolean isHaveImp = false;

	// 获取课程听写音频，返回0为成功
	private int getCourseWare() {
		// Extracts the current sentence's audio into teacher.wav, plus explain and meta files,
		// under FILE_RECORD. It returns 0 on success and -1 when the list is empty or extraction
		// throws. Book 59 lesson 1 uses the non-lock call unless the pre-download flag is set.
		int wavResult = -1;
		CommonUtil.FILE_ROOT = getFilesDir().getAbsolutePath();
		CommonUtil.FILE_RECORD = getFilesDir().getAbsolutePath();
		if (sentenceList.size() != 0) {
			try {
				Sentence s = sentenceList.get(index);
				MyLog.e("WXT", "类名===Dictation===方法名===checkCourseWav: 播放第" + (index + 1) + "==txt===" + s.senText + "===" + s.id);
				QRLC qrlc = new QRLC();
				teacherPath = CommonUtil.FILE_RECORD + "/teacher.wav";
				explainPath = CommonUtil.FILE_RECORD + "/explain.wav";
				modcPath = CommonUtil.FILE_RECORD + "/test.wav.meta-modcf";
				String packagePath;
				packagePath = Commutil.getDownFilePath("" + mLesson.logid, 0, "" + mLesson.bookId);
				if (mLesson.bookId == 59 && mLesson.id == 1 && !AccentZSharedPreferences.getisPreDown(getApplicationContext())) {
					wavResult = qrlc.getCoursewareSentenceGetV002(packagePath, (int) s.id, s.type, explainPath, teacherPath, modcPath);
					System.out.println("听写NoLock=====" + wavResult);
				} else {
					wavResult = qrlc.getCoursewareSentenceGetV002Lock(packagePath, (int) s.id, s.type, explainPath, teacherPath, modcPath);
					System.out.println("听写Lock=====" + wavResult);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return wavResult;
	}

	private void showOneDialog() {
		// Its only button closes the screen.
		final Dialog dialog = MyDialogUtils.getOneBtnDialog(this, getString(R.string.practice_getCrouseError));
		TextView okTextView = (TextView) dialog.findViewById(R.id.ok_button);
		okTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 当前课程是否完成
	 */
	private boolean completDication() {
		// Mode "1" completes when the server's completeTimes reaches passLine; mode "2" completes
		// when the score reaches it, e.g. passLine 80 with score 86. Any other mode never
		// completes.
		boolean isComplete = false;
		switch (mode) {
		case "1":
			if (nextMode != null && passLine <= nextMode.completeTimes) {
				isComplete = true;
			}
			break;
		case "2":
			if (passLine <= dicTotalScore1) {
				isComplete = true;
			}
			break;
		}

		return isComplete;
	}

	/**
	 * 显示成绩布局
	 */
	private void showResultLayout() {
		// Unpaid non-task users see "Done" and dashes instead of numbers. Otherwise the panel
		// shows score, item total and right and wrong counts: in repeat mode wrong means distinct
		// missed items, otherwise wrongCount, which counts every unfinished word at each sentence
		// close. Task results also show the pass threshold.
		if (!isPay && !isTask) {
			totalScoreTextView.setText("Done");
			totalScoreTextView.setTextColor(getResources().getColor(R.color.gray1));
			totalSymbolTextView.setText("-");
			goodSymbolTextView.setText("-");
			badSymbolTextView.setText("-");
			totalSymbolTextView.setTextColor(Color.BLACK);
			goodSymbolTextView.setTextColor(Color.BLACK);
			badSymbolTextView.setTextColor(Color.BLACK);

		} else {
			if (isTask) {
				left_btn.setText(getResources().getString(R.string.returnToTaskList));
				if ("2".equals(mode)) {
					if (dicTotalScore1 >= passLine) {
						tv_dialog_gendu_result.setText(getResources().getString(R.string.course_task_dictation_guo));
					} else {
						tv_dialog_gendu_result.setText(getResources().getString(R.string.course_task_fowwlow_no_guo));
					}
					tv_dialog_gendu_score.setText(String.valueOf(passLine));
				} else {
					// 时间完成度
					tv_dialog_gendu_result.setVisibility(View.INVISIBLE);
					tv_qian.setText(getResources().getString(R.string.Dication_time_complet));
					tv_dialog_gendu_score.setText(String.valueOf(passLine));
					tv_fen.setText(getResources().getString(R.string.Dication_time_complet_2));
				}
			}
			totalScoreTextView.setText(String.valueOf(dicTotalScore1));
			totalSymbolTextView.setText(String.valueOf(senTextList.size()));
			int rightCount;
			if (repeat) {
				rightCount = senTextList.size() - errorSentence.size();
				badSymbolTextView.setText(String.valueOf(errorSentence.size()));
			} else {
				rightCount = senTextList.size() - wrongCount;
				badSymbolTextView.setText(String.valueOf(wrongCount));
			}
			goodSymbolTextView.setText(String.valueOf(rightCount));
			circleProcessValue.setMainProgress(dicTotalScore1);
		}
		mResultDicTv.setText("成绩正在上传...");
		showOrHideResultLayout();
	}

	/**
	 * 显示结果界面
	 * 
	 */
	private void showResult() {
		// Result display is the same as showResultLayout.
		showResultLayout();
	}

	private void setErrorMsg() {
		// 隐藏输入法
		try {
			// The soft keyboard is hidden before the result appears.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// 获取当前有没有获得焦点的View
			View currentFocus = getCurrentFocus();
			if (currentFocus != null) {
				// 隐藏软键盘
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 拼接错误单词记录
		StringBuffer sb = new StringBuffer();
		StringBuffer sbrepeat = new StringBuffer();
		StringBuffer sbForerror = new StringBuffer();
		StringBuffer sbNormal = new StringBuffer();
		StringBuffer sbaddWord = new StringBuffer();
		// Normal mode, paid only: each item with wrong words adds "n##w1 w2 @@" to wrongist and
		// "w1 w2 ##1@@" to wrongist2. n is the 1-based position, or oldIndex+1 after key-word
		// filtering. So missing "tree" in item 2 gives "2##tree @@".
		if (!repeat) {
			if (isPay) {
				for (int i = 0; i < sentenceList.size(); i++) {
					if (sentenceList.get(i).DicworstList != null && sentenceList.get(i).DicworstList.size() > 0) {
						if (isneedImp() && isHaveImp) {
							sb.append(sentenceList.get(i).oldIndex + 1 + "##");
						} else {
							sb.append(i + 1 + "##");
						}
						for (String syl : sentenceList.get(i).DicworstList) {
							sb.append(syl + " ");
							sbNormal.append(syl + " ");
						}
						sbNormal.append("##1@@");
						sb.append("@@");
					}
				}
			}
			wrongist = sb.toString();
			wrongist2 = sbNormal.toString();
		} else {
			// Repeat mode uses item ids. An item with id 17 missed twice gives wrongIds "17,",
			// addErrorWordsIds "17@@", a wrongist2 entry of text##2##17@@ and a wrongist entry of
			// 17##text @@. Items missed at least twice go to addErrorWordsIds.
			if(errorSentence!=null&&errorSentence.size()>0) {
				for (int i = 0; i < errorSentence.size(); i++) {
					sbForerror.append(errorSentence.get(i).id + ",");
					// 错两次及以上的单词加入错词本
					if (errorSentence.get(i).wrongCount >= 2) {
						sbaddWord.append(errorSentence.get(i).id + "@@");
					}
					sbrepeat.append(errorSentence.get(i).senText.replaceAll("'", "\\'") + "##" + errorSentence.get(i).wrongCount + "##" + errorSentence.get(i).id + "@@");
					if (isneedImp() && isHaveImp) {
						sb.append(errorSentence.get(i).oldIndex + 1 + "##");
					}else {
						sb.append(errorSentence.get(i).id + "##");
					}
					sb.append(errorSentence.get(i).senText.replaceAll("'", "\\'") + " ");
					sb.append("@@");
				}
			}
			wrongist = sb.toString();
			wrongist2 = sbrepeat.toString();
			wrongIds = sbForerror.toString();
			addErrorWordsIds = sbaddWord.toString();
		}
	}

	private MediaPlayer player;

	/**
	 * Reuses the player through reset when one exists, otherwise creates it. It plays the file
	 * through its descriptor, and completion always returns to onCompletion. A user log entry is
	 * written only when the item index changed since the last play. If anything fails, the start
	 * button is re-enabled.
	 */
	public void playMedia(String PATH_NAME) {
		MyLog.i("playMedia:", PATH_NAME);
		try {

			if (player != null) {
				player.reset();
			} else {
				player = new MediaPlayer();
			}
			File file = new File(PATH_NAME);
			FileInputStream fis = new FileInputStream(file);
			player.setDataSource(fis.getFD());
			fis.close();
			player.setOnCompletionListener(this);
			player.setLooping(false);
			player.prepare();
			if (PROCESS_STATE == PLAY_SENTENTCE) {
				player.getDuration();
			}
			player.start();
			if (preIndex == -1 || preIndex != index) {
				String content = "《" + AccentZSharedPreferences.getBookName(this) + "》-" + mLesson.name + "，开始输入第" + (index + 1) + "句 " + sentenceList.get(index).senText.replaceAll("\\s+", " ");
				saveUserLog(content);
			}
			preIndex = index;
		} catch (Exception e) {
			if (!player.isPlaying()) {
				enableButton(true);
			}
		}
	}

	private int preIndex = -1;

	private void saveUserLog(String content) {
		// Writes a timestamped entry to the local user log database.
		UserLog userLog = new UserLog();
		userLog.content = content;
		userLog.date = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();

		UserLogDBManage.getInstance(this).saveUserLog(userLog);
	}

	/**
	 * Settings: a false txOkorSetting disables start and input; every settings broadcast ends in a
	 * pause. A repetition change parses the new passScore, resets the play count and stops
	 * dictation. Global pause stops playback and hides the keyboard, and global restart clears the
	 * texts and restarts everything.
	 */
	public class MyDicBradCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.broadcast.dic.shezhi")) {
				hideInput();
				if (intent.getBooleanExtra("txOkorSetting", true)) {
					start.setEnabled(true);
					start.setClickable(true);
					DicET.setFocusable(true);
					DicET.setFocusableInTouchMode(true);
				} else {
					if (!intent.getBooleanExtra("txOkorSetting", true)) {
						pause();
						start.setEnabled(false);
						start.setClickable(false);
						pauseD.setVisibility(View.GONE);
						start.setVisibility(View.VISIBLE);
						DicET.setFocusable(false);
						DicET.setFocusableInTouchMode(false);
					}
				}
				pause();

			} else if (action.equals("com.broadcast.dic.shezhicishu")) {
				String stringExtra = intent.getStringExtra("passScore");
			

				passScore = Integer.parseInt(stringExtra);
				comp = 0;
				pauseD.setVisibility(View.GONE);
				start.setVisibility(View.VISIBLE);
				if ("1".equals(AccentZSharedPreferences.getSchoolType(Dictation.this))) {
					pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_blue_small);
				} else {
					pauseD.setBackgroundResource(R.drawable.round_rectangle_r120_blue);
				}
				pauseD.setText(getResources().getString(R.string.btn_start_dication));
				pause();
				// 不能听写
				canDic = false;
				handlerN.removeCallbacks(updateThreadN);
				dic_number.setText(String.valueOf(comp) + "/" + String.valueOf(passScore));
			} else if (action.equals("com.broadcast.practice.allpausebroadcast")) {
				pause();
				pauseD.setVisibility(View.GONE);
				start.setVisibility(View.VISIBLE);
				Commutil.hideKey(Dictation.this);
				Utils.Logs(getClass(), "点击跟读！");
			} else if (action.equals("com.broadcast.practice.allrestart")) {
				DicETshow.setText("");
				DicET.setText("");
				all_Restart();

			}
		}
	}

	private void all_Restart() {
		// Local lessons are reset at once with setCharTotal and isFinish(1). For network courses
		// init refetches, and setMessForLesson(2) performs the same reset when the words arrive.
		ivStartClick.setVisibility(View.VISIBLE);
		((AnimationDrawable) ivStartClick.getBackground()).start();
		restartDication();
		init();
		if (!is2kCoure) {
			setCharTotal();
			isFinish(1);
		}
	}

	private void getRestartState() {
		// Zeroes the letter and item counters and all result strings, and empties errorSentence.
		// The right counter shows finished items in repeat mode and right letters otherwise.
		dicBad = 0;
		dicRight = 0;
		wrongist = "";
		wrongist2 = "";
		wrongIds = "";
		spell_right_words = 0;
		addErrorWordsIds = "";
		wrongCount = 0;
		if (errorSentence != null) {
			errorSentence.clear();
		}
		badShow.setText("" + dicBad);
		if (repeat) {
			rightShow.setText(String.valueOf(spell_right_words));
		} else {
			rightShow.setText("" + dicRight);
		}
	}

	private void hideInput() {
		/** 隐藏输入法，失败时忽略 */
		try {
			// Skipped when the window's soft-input mode is unspecified; errors such as having no
			// focused view are only logged.
			if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isneedImp() {
		// Key-word filtering needs a task, the preference turned on and a non-empty key-word list.
		boolean isneedImp = false;
		if (isTask && AccentZSharedPreferences.getDictationImp(this) && !TextUtils.isEmpty(taskMode.dictationImpWords)) {
			isneedImp = true;
		}
		return isneedImp;
	}

	/**
	 * 暂时停止
	 */
	private void stopPlayer() {
		// Stops only if audio is playing and keeps the player, so the next playMedia reuses it
		// through reset.
		if (player != null && player.isPlaying()) {
			player.stop();
		}

	}

	@Override
	protected void doPk(int kind) {
		super.doPk(kind);
		switch (kind) {
		case 13:
			stopDictate();
			break;
		}
	}

	private void setKeyBoardView() {
		// Puts the expected letter on a random key and fills the others with distinct random
		// letters, drawing again for a slot whenever a letter is already in use. Example: keyword
		// "cat", kIndex 1 gives 'a' on, say, key 3, with four other different letters. Keys always
		// show lower case, and nothing changes once keyword is used up.
		if (kIndex <= keyword.length() - 1) {
			currentKeyword = keyword;
			cChar = keyword.charAt(kIndex);
			int[] indexs = new int[5];
			for (int i = 0; i < indexs.length; i++) {
				indexs[i] = -1;
			}
			Random random0 = new Random();
			int tIndex = random0.nextInt(5);
			if (cChar >= 'A' && cChar <= 'Z') {
				indexs[tIndex] = (cChar - 'A');
			} else {
				indexs[tIndex] = (cChar - 'a');
			}
			// 其余按键随机填入不重复的字母
			for (int a = 0; a < 5; a++) {
				if (a == tIndex) {
					continue;
				}
				Random random = new Random();
				int m = random.nextInt(26);
				boolean b = false;
				for (int j = 0; j < indexs.length; j++) {
					if (indexs[j] == m) {
						b = true;
						break;
					}
				}
				if (!b) {
					indexs[a] = m;
				} else {
					a--;
					continue;
				}
			}
			for (int i = 0; i < 5; i++) {
				items[i] = (char) (indexs[i] + 'a');
				MyLog.e("wxt", items[i] + "");
				keyItems[i].setText(items[i] + "");
			}
		}

	}

	@Override
	public void onRequestPermissionSuccess(int requestPermissionCode) {
		super.onRequestPermissionSuccess(requestPermissionCode);
		// Saves the QR image shown in the dialog to the DCIM folder and adds it to the photo
		// album, reporting success or failure.
		if (requestPermissionCode == 289) {
			ImageView iv = (ImageView) saveQRCode.findViewById(R.id.dialog_qrcode_iv);
			BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
			Bitmap bitmap = drawable.getBitmap();
			String path = CommonUtil.SD_ROOT_PATH + "/DCIM";
			File file = BitmapUtil.saveBmpToSd(bitmap, path, "全能王套装二维码.jpg", 100, 2);
			if (file != null) {
				try {
					Commutil.SaveThePhotoAlbum(this, file);
					ToastUtils.show(this, getString(R.string.join_class_save_success));
				} catch (Exception e) {
					ToastUtils.show(this, getString(R.string.join_class_save_fail));
					e.printStackTrace();
				}
			} else {
				ToastUtils.show(this, getString(R.string.join_class_save_fail));
			}
		}
	}

	@Override
	public void onRequestPermissionFailure(int requestPermissionCode) {
		super.onRequestPermissionFailure(requestPermissionCode);
		if (requestPermissionCode == 289) {
			ToastUtils.showBigToast(this, getString(R.string.join_class_save_fail));
		}
	}

	/**
	 * Set once the introduction dialog has been built, so showTopDialog does not build another in
	 * this instance.
	 */
	private boolean hasTopDialog = false;

}
