/*
 * Runs a timed four-choice vocabulary drill in which each item shows a Chinese prompt, a picture
 * and four English options, and the learner answers by tapping an option or by holding the speech
 * button and saying the word. onCreate turns the "jumpFrom" extra into one of several entry modes.
 * startLearning then either parses a word list cached in shared preferences or fetches it page by
 * page from a server task, and initDatas, refreshDatas and refreshDatas2 draw the current item
 * from mDatas, or from mDatas2 in the two-minute mode. Taps go through isRight/isRight2, and
 * speech goes through the Vosk recognizer with useHtk as the fallback. A correct answer plays
 * audio whose completion, or a delayed CHECK_PAGE message, calls reFreshUI to move on. When the
 * last item is answered or the 120-second countdown runs out, the result is uploaded with
 * upLoadTowminuteReslut or handed to a result activity, and this activity finishes.
 */
package com.raltadex.accentz2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.HWLessonDownLoad;
import com.raltadex.accentz2.model.HwWordFinish;
import com.raltadex.accentz2.model.LearnWordHwModle;
import com.raltadex.accentz2.model.LearnWordsMessModle;
import com.raltadex.accentz2.model.WordCsModel;
import com.raltadex.accentz2.model.WordHwModle;
import com.raltadex.accentz2.task.GetFinishGameResultTask;
import com.raltadex.accentz2.task.GetLearningWordsTask;
import com.raltadex.accentz2.task.GetW2mAssignmentWordsTask;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.task.W2mFinishAssignmentTask;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.AudioFileDownLoader;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.RecorderUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.accentz2.word.WordCheckResultActivity;
import com.raltadex.accentz2.word.WordRecognitionResultActivity;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.model.DetectMode;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.im.view.swipemenulistview.RoundCornerImageView;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.pps.util.GlideUtils;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.DanciUtil;
import com.raltadex.ycode.utils.StringUtils;
import com.langdi.jni.FlexCourseware;
import com.langdi.jni.TestCourseware;
import com.langdi.jni.model.AnaResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

import vosk.Model;
import vosk.Recognizer;
import vosk.android.RecognitionListener;
import vosk.android.SpeechStreamService;
import vosk.android.StorageService;

/**
 * The activity is its own completion listener, so the end of the answer audio moves to the next
 * item. It is also the Vosk RecognitionListener, so speech results arrive in onFinalResult and
 * recognizer failures in onError.
 */
public class WordDanciHomeWork extends AccentZBaseActivity implements OnClickListener, OnCompletionListener, RecognitionListener {

    protected TextView mOptionA;
    protected TextView mOptionB;
    protected TextView mOptionC;
    protected TextView mOptionD;
    protected RoundCornerImageView word_game_img;

    protected ImageView mBack;
    protected TextView mTitleName;
    protected Chronometer mTimer;
    protected ProgressBar mTimerPro;
    /**
     * Holds the words for every mode except the two-minute mode, which uses mDatas2 instead. Pages
     * fetched later are appended here, so indices into this list stay valid while the list grows.
     */
    protected List<LearnWordHwModle> mDatas = new ArrayList<LearnWordHwModle>();
    /**
     * Word list for the two-minute mode only. Each mode touches just one of the two lists, and
     * most methods branch on jumpFrom to pick the right one.
     */
    protected List<LearnWordsMessModle> mDatas2 = new ArrayList<LearnWordsMessModle>();
    protected RelativeLayout count_time;
    protected TextView mWordCount;
    protected TextView mLessonTitle;
    protected TextView mLearnAlter;
    protected ImageView mWordLearnSpeechImg;
    protected LinearLayout llmWordLearnSpeechImg;
    /**
     * Index of the current item relative to mTypemCuttentIndex, not the absolute position. Every
     * list lookup uses mCurrentIndex + mTypemCuttentIndex, because setRightWord can reset this
     * field to zero partway through the list.
     */
    protected int mCurrentIndex = 0;
    protected int mRightCount = 0;
    /**
     * Number of items in the session, so the last item sits at absolute index mCourseCount - 1.
     * Each appended server page raises it, and a count passed in the intent is capped at the
     * number of parsed words.
     */
    protected int mCourseCount = 0;
    /**
     * Running score. A first-try answer adds 10, a spoken answer after one failed speech attempt
     * adds 5, and each wrong tap takes away 5, with zero as the floor.
     */
    protected int mScores = 0;
    /**
     * Maximum of the countdown progress bar. setTimerPro raises it if the remaining time ever
     * exceeds it.
     */
    protected int mTimeCount = 120;
    /**
     * Seconds left on the countdown. Each chronometer tick lowers it by one, and useTime is
     * computed from it as (120 - mTimeLeftInS) * 1000 milliseconds.
     */
    protected long mTimeLeftInS = 120;
    /**
     * Set when the last item has been answered or when the countdown reaches zero. Once set,
     * refreshDatas no longer advances and the CHECK_PAGE message is ignored.
     */
    protected boolean isFinish = false;
    /**
     * Starts true and is cleared by setTimes once data is shown. setCompletionVar sets it again at
     * time-out, and from then on a correct answer goes through timerStopRight and uploads at once
     * instead of showing another item.
     */
    protected boolean isTimerStop = true;
    /**
     * True after a correct answer, false after a wrong one. reFreshUI only moves on while it is
     * true, so a wrong-answer sound ending does not skip the item.
     */
    protected boolean flag = false;
    protected GetW2mAssignmentWordsTask mLearingWordsTask;
    protected GetLearningWordsTask mLearingWordsTask2;
    protected TextView mRightWord;
    protected Context mContext;
    protected Context cxt;
    protected RelativeLayout title_layout;
    protected TestCourseware tc;
    protected FlexCourseware tp;

    /**
     * Either the number of words passed in the intent or "-1". "-1" means the words come from the
     * server and the result must be uploaded, and many branches compare against it.
     */
    protected String mString;
    protected String userid = "";
    /**
     * One-based page number for server paging. refreshDatas increments it when exactly ten items
     * remain.
     */
    protected int page = 1;
    /**
     * Cleared when a page returns fewer than 15 words or the list reaches 500, which stops any
     * further page requests.
     */
    protected boolean isCanGetData = true;
    /**
     * Stays true for the current item until a wrong tap or five failed speech attempts. Only while
     * it is true does a correct answer count toward mRightCount and the score.
     */
    protected boolean isFirstCorret = true;
    /**
     * Ids of words answered wrongly, each stored once. They are joined with
     * CommonUtil.getMyHaveString for upload, and commas are turned into dashes for the assignment
     * task.
     */
    protected List<String> wrongWordIds = new ArrayList<String>();
    /**
     * Ids of type "1" words answered correctly on the first try. They are sent only in the
     * two-minute upload call.
     */
    protected List<String> correctWordIds = new ArrayList<String>();
    /**
     * Counts items whose type is not "1" as they are shown. On the last item it is overwritten
     * with mCurrentIndex + 1.
     */
    protected int addCount = 0;
    /**
     * Right-answer count saved when setRightWord rebases the counters at a change of word type.
     */
    protected int mTypeRightCount = 0;
    /**
     * Absolute index where the rebased section begins. It is added to mCurrentIndex for every list
     * access.
     */
    protected int mTypemCuttentIndex = 0;
    protected MediaPlayer player;
    protected RecorderUtil recorder;
    protected TextView tv_moding;
    /**
     * Message what-code for the recording animation. It matches the msg.what == 0 branch of the
     * handler.
     */
    protected int mAudioMsgWhat = 0;
    protected TextView progressRight;
    protected TextView tv_Identify;
    /**
     * When false, initView hides the speech button and the layout drops the button margin. Error
     * animations then hide the options instead of recolouring them.
     */
    protected boolean isOpenSpeak = true;
    protected ImageView mAudioImg;
    protected AnaResult resulttc = null;
    /**
     * Keeps the recording-animation thread looping. It is cleared on ACTION_UP, which ends the
     * thread after at most one more 200 ms sleep.
     */
    protected boolean isGetVoiceRun = false;
    protected TextView mWordLearnType;
    /**
     * Number of failed speech attempts on the current item. 0 earns +10 on a correct answer, 1
     * earns +5, and more earns nothing. At 5, the word is marked wrong and speech is disabled for
     * the item.
     */
    protected int useEnginecishu = 0;
    private W2mFinishAssignmentTask mGetFinishGameResultTask;
    protected CouserTaskMode wordRecognitionTaskMode;
    protected HwWordFinish hwWordFin;
    private GetFinishGameResultTask mGetFinishGameResultTask2;
    /**
     * Position of the current lesson in allNuFinishWordlist, used for the title, the request
     * arguments and the result bundle in homework mode.
     */
    protected int CurrentHomeWorkIndex = 0;
    /**
     * Total word count for the recognition mode. It is taken from the first response whose wordNum
     * is non-zero and serves as the progress bar maximum.
     */
    private int allWord;
    private SpeechOnTouch mSpeechTouch;
    protected PopupWindow mSpeechPopup;
    protected boolean isGoHomeworkList = false;
    /**
     * What-code of the delayed message that advances the item if audio completion never arrives.
     */
    protected final int CHECK_PAGE = 0x2712;
    /**
     * Collects playback error text line by line. onDestroy saves it to a file and uploads it when
     * it is not empty.
     */
    protected StringBuilder isNeedCaiji = new StringBuilder();
    /**
     * Words answered right on the first try in recognition mode, each followed by "##". Words
     * saved from earlier runs are added first, and the whole string goes out with the upload.
     */
    protected StringBuilder rightWordsStrBuilder = new StringBuilder();
    AlertDialog dialogTrain;
    /**
     * Downloads word audio and reports local paths. onDestroy cancels its tasks.
     */
    protected AudioFileDownLoader fileLoader;
    /**
     * Runs on the main thread. It swaps recording-animation frames posted by the recorder thread
     * and handles the delayed CHECK_PAGE advance.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 cycles 1 to 6 (see startRecord). Values 1 to 5 pick frames 02 to 06, and 6 hits
            // default, so frame 06 stays for an extra 200 ms before the cycle restarts at 1.
            if (msg.what == 0) {
                int index = msg.arg1;
                switch (index) {
                    case 1:
                        mAudioImg.setBackgroundResource(R.drawable.record_animate_02);
                        break;
                    case 2:
                        mAudioImg.setBackgroundResource(R.drawable.record_animate_03);
                        break;
                    case 3:
                        mAudioImg.setBackgroundResource(R.drawable.record_animate_04);
                        break;
                    case 4:
                        mAudioImg.setBackgroundResource(R.drawable.record_animate_05);
                        break;
                    case 5:
                        mAudioImg.setBackgroundResource(R.drawable.record_animate_06);
                        break;

                    default:
                        break;
                }
            } else if (msg.what == CHECK_PAGE) {
                // The fallback advance only fires before the last item and while the mode's word
                // list has words.
                if (mCurrentIndex + mTypemCuttentIndex < mCourseCount - 1 && !isFinish
                        && (mDatas.size() > 0 || mDatas2.size() > 0)) {
                    // The message carries the absolute index captured when the answer was checked.
                    int checkIndex = (int) msg.obj;
                    // A message left over from an item that has already advanced carries an older
                    // index and is dropped. For example, a message sent at index 4 arriving after
                    // the learner reached index 5 does nothing.
                    if (checkIndex == mCurrentIndex + mTypemCuttentIndex) {
                        // Playback is stopped and reset first so the audio's own completion cannot
                        // call reFreshUI a second time for the same item.
                        if (player != null) {
                            player.stop();
                            player.reset();
                        }
                        reFreshUI();
                    }
                }
            }
        }
    };
    protected View mContextLinear;
    private int detectpracticeWord;
    private Dialog dialogPermissions;
    protected List<HWLessonDownLoad> allNuFinishWordlist;
    /**
     * Fade length for the score label. startAnimation also uses the value itself to recognise a
     * score animation.
     */
    protected static final int ALTER_ANIMATION_DURATION_L = 500; // 毫秒
    /**
     * Fade length for a wrong option. startAnimation checks for this value to disable the options
     * during the fade and enable them after it.
     */
    protected static final int OPTION_ANIMATION_DURATION = 400; // 毫秒，闪烁效果
    protected String outgrimer;

    /**
     * jumpFrom code for the default homework mode. Any unknown or missing "jumpFrom" extra maps to
     * it.
     */
    public static final int from_Word_Danci = 888;// 从单词大词进入
    public static final int from_Two_miniute_word = 666;// 从两分钟测试进入
    public static final int jump_from_cihui_cs = 667;// 从单词测试进入
    public static final int jump_from_recognition_cs = 767;// 从词汇识记测试进入
    public final static int jump_from_recognition_cs_review = 669;// 从识记复习
    public final static int Jump_from_detect_word = 668;// 从词汇扫描进入
    public final static int JUMP_FROM_LONGTIME_WORD = 670;// 从远久词汇复习进入

    /**
     * Entry mode chosen in onCreate. Almost every method branches on it to pick the list, the
     * layout, the request arguments and the result screen.
     */
    private int jumpFrom = -1;
    private int finishStudyTimes = 0;
    private int maxStudyTimes = 0;
    private String testId = "";
    private int grade = 1;
    /**
     * Set false when unpacking the Vosk model fails. It is passed to Commutil.isHighLevel to
     * decide whether Vosk or useHtk handles speech.
     */
    private boolean isModelSucuss = true;
    /**
     * Expected text for the Vosk check, taken from the recognizer in rginesString and compared in
     * isYuyingRight.
     */
    private String inVocWordForVosk;
    /**
     * Number of words still unpractised, kept as a string. It is shown after the slash of the
     * progress label and passed on to result screens, and "0" or empty is replaced by the server
     * value.
     */
    private String noWord;
    /**
     * elapsedRealtime at the moment the chronometer was paused. Zero means it was never paused.
     */
    private long pauseTime;
    int rety = 0;
    /**
     * Vosk model shared through AccentZApplication so it is unpacked only once per process.
     */
    private Model model;
    /**
     * Running recognition stream. It is stopped and nulled before each new recording and when
     * results arrive, so only one stream runs at a time.
     */
    private SpeechStreamService speechStreamService;
    /**
     * Lesson id from the server response, sent with the word-test upload.
     */
    String LessonIdForcs;
    protected TextView sum_score;
    protected TextView anzhushuoh;
    RelativeLayout percent_right_word;
    /**
     * Words of the most recent page before they are appended to mDatas.
     */
    List<LearnWordHwModle> personmess;
    protected TextView learn_jindu;
    /**
     * Value of the "fromkinde" extra. 5 switches the request type to JUMP_FROM_LONGTIME_WORD, and
     * the value is passed on to the homework result screen.
     */
    int fromKind;
    protected LinearLayout yindaoyinying;
    /**
     * Last touch position on the guide overlay, updated on every move so movement is summed step
     * by step.
     */
    float DownX;
    float DownY;
    float moveX;
    float moveY;
    ScrollView yindao;
    ScrollView SC;
    /**
     * Time of ACTION_DOWN on the guide, used to tell a quick tap from a drag.
     */
    long currentMS;
    /**
     * Request type sent to GetW2mAssignmentWordsTask. It starts as jumpFrom and may be replaced by
     * a review code.
     */
    int actionType;

    /**
     * Sets up the screen and picks the entry mode. In detect mode learning waits until the guide
     * overlay is dismissed; otherwise it starts at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        // cxt and mContext both refer to this activity. cxt is set here, while mContext is only
        // set in initView.
        cxt = WordDanciHomeWork.this;
        // The root must be set before any playMedia call, since right.mp3 and error.mp3 are read
        // relative to it.
        CommonUtil.FILE_ROOT = getFilesDir().getAbsolutePath();
        // Stores the session start time, which the uploads later send as createTime.
        AccentZSharedPreferences.setCurent_time(cxt, CommonUtil.getCreatData());
        userid = AccentZSharedPreferences.getStuId(cxt);
        tp = new FlexCourseware();
        tc = new TestCourseware();
        Intent intent = getIntent();
        // Only the two-minute value is compared ignoring case; the other three must match exactly,
        // or the mode falls back to from_Word_Danci.
        String from = intent.getStringExtra("jumpFrom");
        fromKind = getIntent().getIntExtra("fromkinde", 0);
        if ("from_Two_miniute_word".equalsIgnoreCase(from)) {
            jumpFrom = from_Two_miniute_word;
        } else if ("jump_from_cihui_cs_kind".equals(from)) {
            jumpFrom = jump_from_cihui_cs;
        } else if ("jump_from_recognition_cs_kind".equals(from)) {
            jumpFrom = jump_from_recognition_cs;
        } else if ("jump_from_dectect_cs_kind".equals(from)) {
            jumpFrom = Jump_from_detect_word;
        } else {
            jumpFrom = from_Word_Danci;
        }
        // Detect mode shows a one-time guide over the content before any words load.
        if (jumpFrom == Jump_from_detect_word) {
            yindao = (ScrollView) findViewById(R.id.yindao);
            yindaoyinying = (LinearLayout) findViewById(R.id.yindaoyinying);
            ImageView view1 = (ImageView) findViewById(R.id.iv_yindao);
            SC = (ScrollView) findViewById(R.id.SC);
            // "0" means the guide has not been seen. Any other value goes straight to hideYindao,
            // which starts learning.
            if ("0".equals(AccentZSharedPreferences.getGuideForDetect(this))) {
                RelativeLayout title_layout_y = (RelativeLayout) findViewById(R.id.title_layout_1);
                TextView title_textView_y = (TextView) title_layout_y.findViewById(R.id.title_textView);
                title_textView_y.setText(getResources().getString(R.string.fast_check));
                SC.setVisibility(View.GONE);
                yindao.setVisibility(View.VISIBLE);
                yindaoyinying.setVisibility(View.VISIBLE);
            } else {
                hideYindao(intent);
            }
            // Tells a tap from a scroll. A tap dismisses the guide, while a scroll is left to the
            // ScrollView.
            yindao.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            DownX = event.getX();
                            DownY = event.getY();
                            moveX = 0;
                            moveY = 0;
                            currentMS = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Adds the absolute step since the previous event, so moving back and
                            // forth adds up instead of cancelling out.
                            moveX += Math.abs(event.getX() - DownX);
                            moveY += Math.abs(event.getY() - DownY);
                            DownX = event.getX();
                            DownY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            long moveTime = System.currentTimeMillis() - currentMS;
                            Log.e("WXT",
                                    "类名===WordDanciHomeWork===方法名===onTouch: ==" + moveTime + "=" + moveX + "=" + moveY);
                            // The gesture counts as a scroll only if it lasted over 50 ms and
                            // moved over 20 px on either axis. A 200 ms drag of 30 px is ignored,
                            // while a 100 ms touch that moved 5 px dismisses the guide.
                            if (moveTime > 50 && (moveX > 20 || moveY > 20)) {
                                Log.e("WXT", "类名===WordDanciHomeWork===方法名===onTouch: ");
                                return true;
                            }
                            Log.e("WXT", "类名===WordDanciHomeWork===方法名===onClick: ===");
                            // Saves "1" so the guide is skipped the next time detect mode opens.
                            AccentZSharedPreferences.setGuideForDetect(WordDanciHomeWork.this, "1");
                            hideYindao(intent);
                            break;

                        default:
                            break;
                    }

                    // Returns false so the ScrollView still gets the events and can scroll the
                    // guide.
                    return false;
                }
            });
        } else {
            // Every mode except detect starts learning immediately.
            startLearning(intent);
        }

    }

    /**
     * Shows the real content, hides the guide and its shade, and starts learning. It runs either
     * straight from onCreate or from the guide's tap handler.
     */
    private void hideYindao(Intent intent) {
        SC.setVisibility(View.VISIBLE);
        yindao.setVisibility(View.GONE);
        yindaoyinying.setVisibility(View.GONE);
        startLearning(intent);
    }

    /**
     * Reads the mode's intent extras, then loads words from the cached JSON or from the server.
     * Finally it starts preparing the speech model.
     */
    private void startLearning(Intent intent) {
        // Any exception while reading extras is only printed, so missing extras leave the fields
        // at their defaults.
        try {
            if (jumpFrom == from_Two_miniute_word) {
                mString = getIntent().getStringExtra("mCountWords");
                isOpenSpeak = getIntent().getBooleanExtra("isOpenSpeak", false);
                finishStudyTimes = getIntent().getIntExtra("finishStudyTimes", 0);
                maxStudyTimes = getIntent().getIntExtra("maxStudyTimes", 0);
                // The int extra becomes a string, so an absent value gives "0". getDatas later
                // treats "0" as missing and uses the server count.
                noWord = getIntent().getIntExtra("noWords", 0) + "";
            } else if (jumpFrom == jump_from_cihui_cs) {
                // "-1" tells the code below to fetch words from the server rather than parse the
                // cached JSON.
                mString = "-1";
                testId = getIntent().getStringExtra("testId");
                grade = getIntent().getIntExtra("grade", 1);
                wordTestHomeWorkId = intent.getStringExtra("wThomeworkId");
            } else if (jumpFrom == jump_from_recognition_cs) {
                mString = "-1";
                // Recognition mode takes its task, book, lesson and homework ids from this
                // serialized object.
                wordRecognitionTaskMode = (CouserTaskMode) getIntent().getSerializableExtra("CouserTaskModeList");
            } else if (jumpFrom == Jump_from_detect_word) {
                mString = "-1";
                detectMode = (DetectMode) getIntent().getSerializableExtra("detectmode");
            } else {
                // Homework mode: word count, lesson position, speech switch and unfinished-lesson
                // list all come from the intent.
                mString = getIntent().getStringExtra("mCountWords");
                CurrentHomeWorkIndex = getIntent().getIntExtra("CurrentHomeWorkIndex", 0);
                isOpenSpeak = getIntent().getBooleanExtra("isOpenSpeak", true);
                noWord = getIntent().getIntExtra("noWordsHome", 0) + "";
                allNuFinishWordlist = (List<HWLessonDownLoad>) getIntent().getSerializableExtra("allNuFinishWordlist");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An extra of 0, or no extra, clears the homework held by the application.
        int kind = getIntent().getIntExtra("SYNHOMEWORKLIST", 0);

        // The check uses the value read just above.
        if (kind == 0) {
            AccentZApplication.getInstance().setOneHomework(null);
        }
        // initView must run before any data is drawn, since initDatas, the task callbacks and
        // setTimes use the views it finds.
        initView();
        // Server path: show a loading dialog, clear the cached JSON and request page 1. The
        // callback then draws the first item and starts the timer.
        if (mString.equals("-1")) {
            ShowDialogUtil.showProress(cxt, "数据正在加载中。。");
            // The cache is emptied so stale pages from an earlier session cannot be mixed in.
            AccentZSharedPreferences.setLEARNING_WORDS_JSON(cxt, "");
            if (jumpFrom == from_Two_miniute_word) {
                getDatas2(String.valueOf(page));
            } else {
                getDatas(String.valueOf(page));
            }
        } else {
            // Cached path: the saved JSON holds one or more pages joined by a long run of the
            // digit 8. Each piece is parsed separately and appended.
            String learning_WORDS_JSON = AccentZSharedPreferences.getLEARNING_WORDS_JSON(cxt);
            Utils.Logs(getClass(), "learning_WORDS_JSON" + learning_WORDS_JSON);
            // If the cache is empty, split gives a single empty piece that the parser must cope
            // with.
            String[] s = learning_WORDS_JSON.split("88888888888888888888888888888");
            for (int i = 0; i < s.length; i++) {
                if (jumpFrom == from_Two_miniute_word) {
                    // The two-minute mode parses into LearnWordsMessModle; the other modes parse a
                    // WordHwModle and keep its words.
                    List<LearnWordsMessModle> paraStudyWordsMess = GetLearningWordsTask.paraStudyWordsMess(null, s[i]);
                    this.mDatas2.addAll(paraStudyWordsMess);
                } else {
                    WordHwModle HwModle = GetW2mAssignmentWordsTask.paraStudyWordsMess(null, s[i], jumpFrom);
                    this.mDatas.addAll(HwModle.words);
                }
            }
            // The count from the intent is capped at the number of parsed words. For example, "30"
            // with 25 parsed words gives 25.
            mCourseCount = Integer.parseInt(mString);
            MyLog.i("mCourseCount", mCourseCount + "过来的");
            // The cap uses whichever list this mode fills.
            if (jumpFrom == from_Two_miniute_word) {
                if (mCourseCount > mDatas2.size()) {
                    mCourseCount = mDatas2.size();
                }
            } else {
                if (mCourseCount > mDatas.size()) {
                    mCourseCount = mDatas.size();
                }
            }
            // Draws the first item, then starts the countdown or shows recognition progress. Here
            // both run straight away, while the server path runs them in the callback.
            initDatas();
            // setTimes also clears isTimerStop, which switches tapping to the normal answer path.
            setTimes();
        }
        // The model is prepared whichever way the words were loaded, so it is ready by the first
        // recording.
        initModelForIdentify();
    }

    /**
     * Puts a Vosk model into the model field when the Commutil.isHighLevel check passes. A cached
     * application model is reused; otherwise the model is unpacked in the background.
     */
    private void initModelForIdentify() {
        // When the check fails, no model is prepared here and speech later goes through useHtk.
        if (Commutil.isHighLevel(isModelSucuss)) {
            // A model counts as usable only if it is non-null and its native pointer is non-null.
            if (AccentZApplication.getInstance().getVoskModel() != null
                    && AccentZApplication.getInstance().getVoskModel().getPointer() != null) {
                model = AccentZApplication.getInstance().getVoskModel();
            } else {
                // Unpacks the "model-en-us" asset into "model" storage in the background. On
                // success the model is stored here and in the application for later activities.
                StorageService.unpack(WordDanciHomeWork.this, "model-en-us", "model",
                        new StorageService.Callback<Model>() {
                            @Override
                            public void onComplete(Model result) {
                                model = result;
                                AccentZApplication.getInstance().setVoskModel(model);
                            }
                        }, new StorageService.Callback<IOException>() {
                            @Override
                            public void onComplete(IOException result) {
                                // After a failed unpack, isModelSucuss stays false for this
                                // activity, and later isHighLevel calls receive false.
                                isModelSucuss = false;
                            }
                        });
            }

        }
    }

    /**
     * Reports the page start to analytics using mContext, which initView sets.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(mContext);
    }

    /**
     * Reports the page end, stops any running recognition and closes the recording popup so
     * nothing outlives the paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(mContext);
        relseSpeechService();
        isGetVoiceRun = false;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        // Any exception from dismiss is ignored, so closing the popup cannot crash onPause.
        if(mSpeechPopup != null &&  mSpeechPopup.isShowing()){
            try{
                mSpeechPopup.dismiss();
            }catch (Exception e){

            }
        }
    }

    /**
     * Stops the chronometer and remembers when it stopped, for reStartTimer.
     */
    private void pauseTimer() {
        if (mTimer != null) {
            mTimer.stop();
            pauseTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Resumes the chronometer so the paused time does not count.
     */
    private void reStartTimer() {
        if (mTimer != null) {
            // Without a recorded pause the base is simply set to now.
            if (pauseTime != 0) {
                // Moves the base forward by the pause length. For example, with base 1000, pause
                // at 5000 and resume at 8000, the new base is 4000.
                mTimer.setBase(mTimer.getBase() + (SystemClock.elapsedRealtime() - pauseTime));
            } else {
                mTimer.setBase(SystemClock.elapsedRealtime());
            }
            mTimer.start();
        }
    }

    /**
     * Finds views, wires listeners, applies the left- or right-hand layout and the mode's title,
     * and leaves the options disabled until data is drawn.
     */
    protected void initView() {
        // mContext is first set here. Analytics, toasts and preference reads after this point
        // depend on it.
        mContext = this;
        // The downloader is created before any data task, because the tasks receive it.
        fileLoader = new AudioFileDownLoader(mContext);
        mSpeechTouch = new SpeechOnTouch();
        // The popup is built before the touch listener that shows it is attached.
        initSpeechPopupView();
        mTimer = (Chronometer) findViewById(R.id.timer);
        mRightWord = (TextView) findViewById(R.id.right_word);
        mWordCount = (TextView) findViewById(R.id.word_count);
        mLessonTitle = (TextView) findViewById(R.id.word_book_lesson_title);
        mOptionA = (TextView) findViewById(R.id.word_book_option_a);
        mOptionB = (TextView) findViewById(R.id.word_book_option_b);
        mOptionC = (TextView) findViewById(R.id.word_book_option_c);
        mOptionD = (TextView) findViewById(R.id.word_book_option_d);
        word_game_img = (RoundCornerImageView) findViewById(R.id.word_game_img);
        mWordLearnSpeechImg = (ImageView) findViewById(R.id.word_learn_speech);
        llmWordLearnSpeechImg = (LinearLayout) findViewById(R.id.ll_word_learn_speech);
        anzhushuoh = (TextView) findViewById(R.id.anzhushuoh);

        mWordLearnType = (TextView) findViewById(R.id.work_book_rat);
        mLearnAlter = (TextView) findViewById(R.id.learn_words_add_count);
        mTimerPro = (ProgressBar) findViewById(R.id.word_game_pro);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack = (ImageView) title_layout.findViewById(R.id.back_imgView);
        mTitleName = (TextView) title_layout.findViewById(R.id.title_textView);
        tv_moding = (TextView) title_layout.findViewById(R.id.right_view);
        learn_jindu = (TextView)findViewById(R.id.learn_jindu);
        count_time = (RelativeLayout) findViewById(R.id.count_time);
        tv_moding.setOnClickListener(this);
        mContextLinear = findViewById(R.id.word_lession_content);
        sum_score = (TextView) findViewById(R.id.sum_score);
        progressRight = (TextView) findViewById(R.id.tv_Identify);
        tv_Identify = (TextView) findViewById(R.id.time);
        // Holding the speech button records audio; releasing it runs recognition.
        llmWordLearnSpeechImg.setOnTouchListener(mSpeechTouch);
        mOptionA.setOnClickListener(this);
        mOptionB.setOnClickListener(this);
        mOptionC.setOnClickListener(this);
        mOptionD.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Without speech the button is hidden and the picture loses its left margin. With speech,
        // the saved mode code decides which of the two sits on the right.
        if (!isOpenSpeak) {
            llmWordLearnSpeechImg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) word_game_img.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            word_game_img.setLayoutParams(lp);
        } else {
            // The hand-mode toggle is shown only when speech is enabled.
            tv_moding.setVisibility(View.VISIBLE);
            // "1" puts the picture to the right of the speech button, and "0" puts the button to
            // the right of the picture. Any other code leaves the layout file's order.
            if (AccentZSharedPreferences.getModeCode(getApplicationContext()).equals("1")) {
                tv_moding.setText("右手模式");
                changeLayoutImgOfRight();
            } else if (AccentZSharedPreferences.getModeCode(getApplicationContext()).equals("0")) {
                tv_moding.setText("左手模式");
                changeLayoutBtnOfRight();
            }
        }
        // Title and visible counters depend on the mode. The two-minute title combines the
        // selected book and word-list names from preferences.
        String content = "";
        if (jumpFrom == from_Two_miniute_word) {
            mWordLearnType.setVisibility(View.VISIBLE);
            mWordCount.setVisibility(View.VISIBLE);
            sum_score.setVisibility(View.VISIBLE);
            content = AccentZSharedPreferences.getBookInfoSeclect(mContext) + "-"
                    + AccentZSharedPreferences.getCibiaoInfoSeclect(mContext);
        } else if (jumpFrom == jump_from_cihui_cs) {
            content = getResources().getString(R.string.title_word_2min_test);
            mWordLearnType.setVisibility(View.INVISIBLE);
            mWordCount.setVisibility(View.INVISIBLE);
            mLearnAlter.setVisibility(View.INVISIBLE);
            sum_score.setVisibility(View.INVISIBLE);
        } else if (jumpFrom == jump_from_recognition_cs) {
            content = getResources().getString(R.string.wordRecognition);
            mWordLearnType.setVisibility(View.VISIBLE);
            mWordCount.setVisibility(View.VISIBLE);
            sum_score.setVisibility(View.VISIBLE);
        } else if (jumpFrom == Jump_from_detect_word) {
            // This view is only looked up in detect mode, where it is hidden.
            percent_right_word = (RelativeLayout)findViewById(R.id.percent_right_word);
            content = getResources().getString(R.string.fast_check);
            mWordLearnType.setVisibility(View.VISIBLE);
            percent_right_word.setVisibility(View.GONE);
        } else {
            mWordLearnType.setVisibility(View.VISIBLE);
            mWordCount.setVisibility(View.VISIBLE);
            sum_score.setVisibility(View.VISIBLE);
            // Homework mode needs allNuFinishWordlist and CurrentHomeWorkIndex from the intent for
            // its "book-lesson" title.
            content = allNuFinishWordlist.get(CurrentHomeWorkIndex).bookName + "-"
                    + allNuFinishWordlist.get(CurrentHomeWorkIndex).lessonName;
        }
        mTitleName.setText(content);

        // Draws the counters and remaining time before any word exists, so the labels are not
        // empty while loading.
        setRightWord();
        refreshTimeLeft();
        Utils.Logs(getClass(), "现在的模式是" + AccentZSharedPreferences.getModeCode(getApplicationContext()));

        // Options and the speech button stay disabled until initDatas calls enableOnclick.
        disEnableOnclick();
    }

    /**
     * Starts progress display once the first item is drawn, and clears isTimerStop.
     */
    private void setTimes() {
        // Every mode but recognition gets a 120-second countdown, driven by the tick listener set
        // in initTimer.
        if (jumpFrom != jump_from_recognition_cs) {
            initTimer(mTimeLeftInS);
            mTimer.start();
        } else {
            // Recognition mode shows "answered/total" with the count in pink instead of a clock,
            // and hides the chronometer.
            progressRight.setVisibility(View.VISIBLE);
            progressRight.setText(mCurrentIndex + "/" + allWord);
            Commutil.setSomeTextColor(progressRight, String.valueOf(mCurrentIndex),
                    getResources().getColor(R.color.pink_01));
            mTimer.setVisibility(View.GONE);
            tv_Identify.setText(getResources().getString(R.string.progress));
        }
        // From here, correct taps disable the options and wait for the audio, rather than
        // uploading at once.
        isTimerStop = false;
    }

    /**
     * Sets the section label. Detect mode always shows its own label, whatever text is passed in.
     */
    private void setLeftText(String txt) {
        if (jumpFrom == Jump_from_detect_word) {
            txt = getResources().getString(R.string.new_words_jiance);
        }
        mWordLearnType.setText(txt);
    }

    /**
     * Rebases the counters once at the first change of word type, then builds the right-count
     * text, the progress label and, in recognition mode, the progress bar.
     */
    private void setRightWord() {
        // Only runs while no rebase has happened yet, shown by both saved values being zero.
        // Before a rebase mCurrentIndex is absolute, so comparing items mCurrentIndex - 1 and
        // mCurrentIndex is valid.
        if (mCurrentIndex != 0 && mTypemCuttentIndex == 0 && mTypeRightCount == 0) {
            // The same rebase is applied to mDatas2 in the two-minute mode.
            if (jumpFrom == from_Two_miniute_word) {
                if (!mDatas2.get(mCurrentIndex - 1).type.equals(mDatas2.get(mCurrentIndex).type)) {
                    mTypemCuttentIndex = mCurrentIndex;
                    mTypeRightCount = mRightCount;
                    mCurrentIndex = 0;
                    mRightCount = 0;
                }

            } else if (!mDatas.get(mCurrentIndex - 1).type.equals(mDatas.get(mCurrentIndex).type)) {
                // Example: items 0 to 4 are type "1" and item 5 is not. At mCurrentIndex 5 with 3
                // right, the saved values become 5 and 3, and both counters restart at 0 while the
                // absolute index stays 5.
                mTypemCuttentIndex = mCurrentIndex;
                mTypeRightCount = mRightCount;
                mCurrentIndex = 0;
                mRightCount = 0;
            }
        }
        int recognition;
        String t;
        // After the last answer the current item is counted: 7 right after the 10th item shows
        // "7/10". Otherwise it is not yet counted and shows "7/9".
        if (isFinish) {
            t = mRightCount + "/" + (mCurrentIndex + 1);
            recognition = mCurrentIndex + 1;
        } else {
            t = mRightCount + "/" + mCurrentIndex;
            recognition = mCurrentIndex;
        }
        String higiString;
        String jindu;
        // Detect mode numbers items from the server's practiced count, so a practiceWord of 12
        // shows "13/" followed by noWord.
        if (jumpFrom == Jump_from_detect_word) {
            higiString = (detectpracticeWord + 1) + "";
            jindu = (detectpracticeWord + 1) + "/" + noWord;
        } else {
            higiString = (mCurrentIndex + 1) + "";
            jindu = (mCurrentIndex + 1) + "/" + noWord;
        }

        // In recognition mode the bar and label show items answered against allWord.
        if (jumpFrom == jump_from_recognition_cs) {
            setTimerProRecognition(recognition);
            progressRight.setText(recognition + "/" + allWord);
            Commutil.setSomeTextColor(progressRight, String.valueOf(mCurrentIndex),
                    getResources().getColor(R.color.pink_01));
        }
        // The progress label is only rewritten while it is visible.
        setLearn_jindu(jindu, higiString);
        // Colours the start of t, up to the length of mRightCount, so only the right-count part is
        // highlighted.
        Commutil.setSomeTextColorToRed(mRightWord, t, 0, String.valueOf(mRightCount).length(),
                getResources().getColor(R.color.my_hights_score_lu));
    }

    /**
     * Writes "progress: n/noWord" in bold, in two colours, only when the label is visible; a
     * hidden label keeps its old text.
     */
    private void setLearn_jindu(String jindu, String higiString) {
        if(View.VISIBLE == learn_jindu.getVisibility()){
            learn_jindu.setText("进度：" + jindu);
            Commutil.setBlodTextandTowColor(learn_jindu, higiString, ("/" + noWord),
                    getResources().getColor(R.color.my_hights_score_lu), getResources().getColor(R.color.colorTextHome1));
        }
    }

    /**
     * Requests one page of words for every mode except two-minute. The callback appends to mDatas,
     * and only page 1 draws the first item and starts the timer.
     */
    protected void getDatas(final String page) {
        // A pending request is cancelled first so two pages cannot be appended out of order.
        if (mLearingWordsTask != null) {
            mLearingWordsTask.cancel(true);
        }
        // The request type starts as the entry mode and may be swapped for a review code below.
        actionType = jumpFrom;
        if (jumpFrom == jump_from_recognition_cs) {
            if (wordRecognitionTaskMode != null) {
                // A packageType of 4 marks a recognition review, which uses its own request code.
                if (wordRecognitionTaskMode.packageType == 4) {
                    actionType = jump_from_recognition_cs_review;
                }
            }
        }
        // fromKind 5 wins over any earlier choice and requests the long-time review words.
        if (fromKind == 5) {
            actionType = JUMP_FROM_LONGTIME_WORD;
        }
        // The page argument is used by the callback to tell page 1 from later pages. requestDatas
        // sends the page field, which callers keep equal to it.
        mLearingWordsTask = new GetW2mAssignmentWordsTask(this, new OnTaskFinishListener() {
            @Override
            protected void onGetStudyHwMessTaskResult(WordHwModle wordhwModle) {
                ShowDialogUtil.closeProgress();
                if (wordhwModle != null) {
                    personmess = wordhwModle.words;
                    LessonIdForcs = wordhwModle.lessonId;
                    // The server count of unpractised words is used only when the intent gave
                    // none.
                    if (TextUtils.isEmpty(noWord) || "0".equals(noWord)) {
                        noWord = wordhwModle.noPracticeWord + "";
                    }
                    // The practiced count and total are taken from the first response that has
                    // them, so later pages cannot reset progress.
                    if (detectpracticeWord == 0) {
                        detectpracticeWord = wordhwModle.practiceWord;
                    }
                    // allWord is filled once, from the first response whose wordNum is non-zero.
                    if (allWord == 0 && wordhwModle.wordNum != 0) {
                        allWord = wordhwModle.wordNum;
                    }
                    // An empty list with nativestatus -1 means the chosen list has no words. Only
                    // page 1 shows the toast and blocks answering, so a later empty page is
                    // silent.
                    if (personmess.size() == 0 && wordhwModle.nativestatus == -1) {
                        if (Integer.valueOf(page) == 1) {
                            ToastUtils.show(getApplicationContext(), "请重新选择内容，该词表没有内容");
                            disEnableOnclick();
                        }
                    } else if (personmess == null || personmess.size() == 0) {
                        // For other empty replies, page 1 tells the learner and offers a dialog,
                        // while a later page just stops further paging.
                        if (wordhwModle.status != -1) {
                            if (Integer.valueOf(page) == 1) {
                                ToastUtils.show(cxt, "网络状态异常");
                                if (personmess.size() == 0) {
                                    showOnDialogDanci("您选择的词表没有单词，请重新选择~");
                                } else {
                                    showDialogDanCi(page);
                                }
                                disEnableOnclick();
                            } else {
                                // A later empty page ends paging without interrupting the learner.
                                isCanGetData = false;
                            }
                        }
                    } else {
                        // A non-empty page re-enables the options, which the loading step had
                        // disabled.
                        Utils.Logs(getClass(), "这次取的单词数" + personmess.size());
                        enableOnclick();
                        // A short page of fewer than 15 words is taken as the last one.
                        if (personmess.size() < 15) {
                            isCanGetData = false;
                        }

                        // New words are appended after the ones already in play, so the current
                        // index stays valid.
                        mDatas.addAll(personmess);
                        Utils.Logs(getClass(), "现在的数组中的单词数" + mDatas.size());
                        // Paging stops once 500 words are loaded.
                        if (mDatas.size() > 500 || mDatas.size() == 500) {
                            isCanGetData = false;
                        }
                        // mCourseCount follows the list size, so the last-item check moves out as
                        // pages arrive.
                        if (mDatas != null && mDatas.size() != 0) {
                            mCourseCount = mDatas.size();
                            // Only page 1 draws the first item and starts the timer. Later pages
                            // only extend the list.
                            if (Integer.valueOf(page) == 1) {
                                initDatas();
                                setTimes();
                            }
                        } else {
                            ToastUtils.show(cxt, "服务器忙，请稍后再试~~");
                            showDialogDanCi(page);
                            if (Integer.valueOf(page) == 1) {
                                showOnDialogDanci("网络状态异常~");
                                disEnableOnclick();
                            }


                        }
                    }
                } else {
                    // A null reply shows a network toast and the retry dialog. Page 1 also blocks
                    // answering.
                    ToastUtils.show(cxt, "网络状态异常");
                    showDialogDanCi(page);
                    if (Integer.valueOf(page) == 1) {
                        disEnableOnclick();
                    }
                }

            }
        }, fileLoader, actionType);
        // Each mode sends different arguments; see requestDatas.
        requestDatas();
    }

    /**
     * Starts the current task with the mode's arguments. The last argument is always the page
     * field as a string.
     */
    protected void requestDatas() {
        // Word test: student id, test id and page.
        if (jumpFrom == jump_from_cihui_cs) {
            mLearingWordsTask.execute(userid, testId, page + "");
        } else if (jumpFrom == jump_from_recognition_cs) {
            // Recognition: no request is made without a task object. The task id passes through
            // DanciUtil.getWordRecognitionTaskId first.
            if (wordRecognitionTaskMode != null) {
                mLearingWordsTask.execute(userid,
                        DanciUtil.getWordRecognitionTaskId(wordRecognitionTaskMode.taskId),
                        wordRecognitionTaskMode.bookid, wordRecognitionTaskMode.lessonid, page + "");
            }
        } else if (jumpFrom == Jump_from_detect_word) {
            // Detect: lesson, unit and round count from the DetectMode extra.
            if (detectMode != null) {
                mLearingWordsTask.execute(userid, detectMode.lessonid, detectMode.unitId, detectMode.roundCount,
                        page + "");
            }
        } else {
            // Homework: exam, book and lesson ids of the current entry in allNuFinishWordlist.
            mLearingWordsTask.execute(userid, allNuFinishWordlist.get(CurrentHomeWorkIndex).examId,
                    allNuFinishWordlist.get(CurrentHomeWorkIndex).bookId,
                    (allNuFinishWordlist.get(CurrentHomeWorkIndex).lessonId) + "", page + "");
        }
    }

    /**
     * Page request for the two-minute mode, using the book and word list chosen in preferences.
     * Results go into mDatas2.
     */
    private void getDatas2(final String page) {
        if (mLearingWordsTask2 != null) {
            mLearingWordsTask2.cancel(true);
        }
        mLearingWordsTask2 = new GetLearningWordsTask(this, new OnTaskFinishListener() {
            @Override
            protected void onGetStudyMessTaskResult(List<LearnWordsMessModle> personmess) {
                ShowDialogUtil.closeProgress();
                // An empty or null page 1 blocks answering with a network toast; an empty later
                // page just ends paging.
                if (personmess == null || personmess.size() == 0) {
                    if (Integer.valueOf(page) == 1) {
                        ToastUtils.show(cxt, "网络状态异常~~");
                        disEnableOnclick();
                    } else {
                        isCanGetData = false;
                    }
                    return;
                } else {
                    Utils.Logs(getClass(), "这次取的单词数" + personmess.size());
                    // Fewer than 15 words means no further pages are requested.
                    if (personmess.size() < 15) {
                        isCanGetData = false;
                    }
                    // A single item whose states is -1 means the chosen list has no content. It is
                    // not appended.
                    if (personmess.size() == 1) {
                        if (personmess.get(0).states == -1) {
                            if (Integer.valueOf(page) == 1) {
                                ToastUtils.show(getApplicationContext(), "请重新选择内容，该词表没有内容");
                                disEnableOnclick();
                            }
                            return;
                        }
                    }
                    // Appended after existing items so the current index stays valid.
                    mDatas2.addAll(personmess);
                    System.out.println("现在的数组中的单词数" + mDatas2.size());
                    // Paging stops at 500 words, as in getDatas.
                    if (mDatas2.size() > 500 || mDatas2.size() == 500) {
                        isCanGetData = false;
                    }
                    // Page 1 draws the first item and starts the timer; later pages only raise
                    // mCourseCount.
                    if (mDatas2 != null && mDatas2.size() != 0) {
                        mCourseCount = mDatas2.size();
                        if (Integer.valueOf(page) == 1) {
                            initDatas();
                            setTimes();
                        }
                    } else {
                        ToastUtils.show(cxt, "服务器忙，请稍后再试~~");
                        if (Integer.valueOf(page) == 1) {
                            disEnableOnclick();
                        } else {
                            showDialogDanCi(page);
                        }
                    }
                }
            }
        }, fileLoader);
        // Arguments are the student id, the page, then the book id, book name, book type, list id
        // and list name from preferences.
        mLearingWordsTask2.execute(userid, page,
                AccentZSharedPreferences.getCibiaoBookInfoSeclectID(getApplicationContext()) + "",
                AccentZSharedPreferences.getBookInfoSeclect(getApplicationContext()),
                AccentZSharedPreferences.getCibiaoBookInfoSeclectTy(getApplicationContext()) + "",
                AccentZSharedPreferences.getCibiaoInfoSeclectID(getApplicationContext()) + "",
                AccentZSharedPreferences.getCibiaoInfoSeclect(getApplicationContext()));
    }

    /**
     * Image URLs whose download is running, so checkDownloadAudioFile does not start a second
     * download for the same picture.
     */
    private List<String> imgtaskList = new LinkedList<>();
    /**
     * Homework id of the word test, sent with its upload. It is replaced by "" when empty.
     */
    private String wordTestHomeWorkId;
    /**
     * Lesson, unit, round and package ids for detect mode, read from the intent.
     */
    protected DetectMode detectMode;

    /**
     * Draws the item at mCurrentIndex + mTypemCuttentIndex: section label, prompt, four options
     * and picture. It then enables answering.
     */
    private void initDatas() {
        // Countdown modes use the 120-second maximum; recognition uses the word total.
        if (jumpFrom != jump_from_recognition_cs) {
            mTimerPro.setMax(mTimeCount);
        } else {
            mTimerPro.setMax(allWord);
        }

        // Shows the current score, 0 on a fresh session.
        mWordCount.setText(mScores + "");
        // Every mode that fills mDatas draws from it; only the two-minute mode takes the else
        // branch with mDatas2.
        if (jumpFrom == from_Word_Danci || jumpFrom == jump_from_cihui_cs || jumpFrom == jump_from_recognition_cs
                || jumpFrom == Jump_from_detect_word) {
            // Type "1" items are the reinforcement section, where the progress label is hidden.
            if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1")) {
                learn_jindu.setVisibility(View.GONE);
                setLeftText("强化记忆（以前记错的单词）");
            } else {
                // Other items count toward addCount and, in homework or detect mode, show the
                // progress label.
                addCount++;
                setLeftText("正常学习");
                // Homework mode shows progress only when the course-task flag in preferences is
                // false.
                if (jumpFrom == from_Word_Danci) {
                    if (!AccentZSharedPreferences.getCourseTaskState(this)) {
                        learn_jindu.setVisibility(View.VISIBLE);
                    }
                } else if (jumpFrom == Jump_from_detect_word){
                    learn_jindu.setVisibility(View.VISIBLE);
                    setLeftText(getResources().getString(R.string.new_words_jiance));
                }
            }
            setRightWord();

            // "@@@" in server text is turned back into an apostrophe before display, here and in
            // every other place words are shown or compared.
            mLessonTitle.setText("[" + (mCurrentIndex + 1) + "] " + mDatas.get(mCurrentIndex).cnText.replace("@@@","'"));
            // Each option sits in its own try, so a list with fewer than four words leaves the
            // missing labels as "A. " and so on.
            try {
                mOptionA.setText("A. " + mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(0).replace("@@@","'"));
            } catch (Exception e) {
                mOptionA.setText("A. ");
            }

            try {
                mOptionB.setText("B. " + mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(1).replace("@@@","'"));
            } catch (Exception e) {
                mOptionB.setText("B. ");
            }
            try {
                mOptionC.setText("C. " + mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(2).replace("@@@","'"));
            } catch (Exception e) {
                mOptionC.setText("C. ");
            }
            try {
                mOptionD.setText("D. " + mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(3).replace("@@@","'"));
            } catch (Exception e) {
                mOptionD.setText("D. ");
            }

            // Spaces in the picture URL become %20. setImageView prefers the downloaded file at
            // imgPath if it is present.
            setImageView(word_game_img, mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordPic.replaceAll(" ", "%20").replace("@@@","'"),
                    mDatas.get(mCurrentIndex + mTypemCuttentIndex).imgPath);

            // Recognition mode restores words recorded as right in an earlier run, found under a
            // uuid stored at DanciUtil.getUUIDKey, so they are included in this run's upload.
            if (jumpFrom == jump_from_recognition_cs) {// 在去词汇识记的时候
                MyLog.d(getClass().toString(), "initDatas: jump_from_recognition_cs");
                // The key is computed by DanciUtil, and its value is the uuid under which the
                // saved words are kept.
                String key = DanciUtil.getUUIDKey(this);
                String uuid = AccentZSharedPreferences.getStringValue(this, key, null);
                MyLog.d(getClass().toString(), "uuid=" + uuid);
                // Nothing is restored unless both the uuid and its saved word string are
                // non-empty.
                if (!TextUtils.isEmpty(uuid)) {
                    String rightWordsStr = AccentZSharedPreferences.getStringValue(this, uuid, null);
                    MyLog.d(getClass().toString(), "rightWordsStr=" + rightWordsStr);
                    if (!TextUtils.isEmpty(rightWordsStr)) {
                        rightWordsStrBuilder.append(rightWordsStr);
                        MyLog.d(getClass().toString(), "rightWordsStrBuilder=" + rightWordsStrBuilder.toString());
                    }
                }
            }

        } else {
            // The two-minute branch has no per-option try, so each item must have four options.
            if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1")) {
                learn_jindu.setVisibility(View.GONE);
                setLeftText("强化记忆（以前记错的单词）");
            } else {
                addCount++;
                setLeftText("正常学习");
                if (jumpFrom == from_Two_miniute_word && !AccentZSharedPreferences.getCourseTaskState(this)) {
                    learn_jindu.setVisibility(View.VISIBLE);
                }
            }
            setRightWord();
            // The two-minute prompt comes from wordCN without the apostrophe replacement.
            mLessonTitle.setText("[" + (mCurrentIndex + 1) + "] " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordCN);
            // Options need four entries; a shorter list throws here.
            mOptionA.setText("A. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0).replace("@@@","'"));
            mOptionB.setText("B. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1).replace("@@@","'"));
            mOptionC.setText("C. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2).replace("@@@","'"));
            mOptionD.setText("D. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3).replace("@@@","'"));
            setImageView(word_game_img, mDatas2.get(mCurrentIndex + mTypemCuttentIndex).img.replaceAll(" ", "%20").replace("@@@","'"),
                    mDatas2.get(mCurrentIndex + mTypemCuttentIndex).imgPath);
        }

        // Answering is enabled only after the item is fully drawn.
        enableOnclick();
    }
    /**
     * Prefetches audio and pictures from the current item to the end of the list, so upcoming
     * items play and show without delay.
     */
    private void checkDownloadAudioFile() {
        // The two-minute mode reads mp3 and img from mDatas2; the other modes read wordMP3 and
        // wordPic from mDatas.
        if(jumpFrom == from_Two_miniute_word){
            // Starts at the current absolute index. refreshDatas calls this before incrementing,
            // so the current and all later items are covered.
            for (int i = mCurrentIndex + mTypemCuttentIndex; i <mDatas2.size(); i++) {
                if(!TextUtils.isEmpty(mDatas2.get(i).mp3)){
                    // Spaces become %20 so the URL matches the one used in isRight when looking up
                    // the local path.
                    String url =mDatas2.get(i).mp3.replaceAll(" ", "%20");
                    String path = fileLoader.getFileDownAl(url);
                    // A download starts only if the file is not already local and the URL is not
                    // already queued.
                    if(TextUtils.isEmpty(path) && !fileLoader.getTaskCollection().contains(url)){
                        fileLoader.loadAudioFile(url);
                    }
                }
                // data is final so the anonymous task can read it on its worker thread.
                final LearnWordsMessModle data = mDatas2.get(i);
                File file = new File(data.imgPath);
                // Downloads the picture if the file is missing or empty and no download for this
                // URL is running.
                if ((!file.exists() || file.length() <= 0) && !imgtaskList.contains(data.img)) {
                    // One AsyncTask per missing picture. imgtaskList is only touched in
                    // onPreExecute and onPostExecute, which both run on the main thread.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The URL is marked busy before the background work begins, so a call
                            // right after this one skips it.
                            imgtaskList.add(data.img);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The picture URL gets the same %20 and apostrophe treatment used for
                            // display.
                            CommonUtil.downloadImg(data.img.replaceAll(" ", "%20").replace("@@@","'"), data.imgPath, true);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The URL is released when the task ends, so a later pass can retry a
                            // download that left no file.
                            imgtaskList.remove(data.img);
                        }
                    }.execute();
                }
            }
        } else {

            // Same prefetch over mDatas for every mode except two-minute.
            for (int i = mCurrentIndex + mTypemCuttentIndex; i <mDatas.size(); i++) {
                if(!TextUtils.isEmpty(mDatas.get(i).wordMP3)){
                    String url =mDatas.get(i).wordMP3.replaceAll(" ", "%20");
                    String path = fileLoader.getFileDownAl(url);
                    if(TextUtils.isEmpty(path) && !fileLoader.getTaskCollection().contains(url)){
                        fileLoader.loadAudioFile(url);
                    }
                }
                final LearnWordHwModle data = mDatas.get(i);
                File file = new File(data.imgPath);
                if ((!file.exists() || file.length() <= 0) && !imgtaskList.contains(data.wordPic)) {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            imgtaskList.add(data.wordPic);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            CommonUtil.downloadImg(data.wordPic.replaceAll(" ", "%20").replace("@@@","'"), data.imgPath, true);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            imgtaskList.remove(data.wordPic);
                        }
                    }.execute();
                }
            }
        }
    }

    /**
     * Moves to the next item after a correct answer, or finishes the session on the last one. The
     * two-minute mode is handled by refreshDatas2.
     */
    private void refreshDatas() {
        if (jumpFrom == from_Two_miniute_word) {
            refreshDatas2();

        } else {
            // Scoring needs a first-try answer. After two to four failed speech attempts
            // mRightCount still rises but no points are added.
            if (isFirstCorret) {
                mRightCount++;

                // A tap or a first-attempt spoken answer earns 10.
                if (useEnginecishu == 0) {
                    mScores += 10;
                    mLearnAlter.setText("+10");
                    startRightScoreAnimo();
                } else if (useEnginecishu == 1) {
                    // A spoken answer after one failed attempt earns 5.
                    mScores += 5;
                    mLearnAlter.setText("+5");
                    startRightScoreAnimo();
                }
            }

            // Failed-attempt count is reset for the next item.
            useEnginecishu = 0;
            // Restores colours, backgrounds and visibility of options changed by the answer
            // animations or hideContentTv.
            getrefreshDatasStartCorlor();
            // The next page is requested when exactly ten items remain, only in server mode. For
            // example, with 15 loaded, reaching absolute index 5 asks for page 2; the equality
            // means one request per page.
            if (mCourseCount - (mCurrentIndex + mTypemCuttentIndex) == 10 && isCanGetData && mString.equals("-1")) {
                System.out.println("代表再次请求数据了");
                page++;
                getDatas(String.valueOf(page));
            }
            // Before the last item and not finished: advance. On the last item: finish and report.
            if (mCurrentIndex + mTypemCuttentIndex < mCourseCount - 1 && !isFinish) {
                // Runs before the increment so the prefetch still covers the item about to be
                // shown.
                checkDownloadAudioFile();
                mCurrentIndex++;
                // Detect mode also advances the server-based number shown in its progress label.
                if (Jump_from_detect_word == jumpFrom) {
                    detectpracticeWord++;
                }
                // Section label for the new item, following the rule in initDatas.
                if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1")) {
                    setLeftText("强化记忆（以前记错的单词）");
                } else {
                    addCount++;
                    setLeftText("正常学习");
                    if ((jumpFrom == from_Word_Danci || jumpFrom == from_Two_miniute_word)
                            && !AccentZSharedPreferences.getCourseTaskState(this)) {
                        learn_jindu.setVisibility(View.VISIBLE);
                    }
                }

                // setRightWord runs after the increment, so a change of word type at this item
                // triggers the rebase before the lookups below.
                setRightWord();

                // Absolute index, computed after any rebase.
                int tempIndex = mCurrentIndex + mTypemCuttentIndex;
                LearnWordHwModle lWordHwModle = mDatas.get(tempIndex);
                if (lWordHwModle != null) {
                    mLessonTitle.setText("[" + (mCurrentIndex + 1) + "] " + mDatas.get(tempIndex).cnText.replace("@@@","'"));
                    // Needs four entries in matchWords. An entry that is null or empty is shown as
                    // is after its letter.
                    for (int i = 0; i < 4; i++) {
                        String word = lWordHwModle.matchWords.get(i);
                        // The apostrophe replacement only runs on non-empty words.
                        if (!StringUtils.isEmpty(word)) {
                            word = word.replace("@@@","'");
                        }
                        switch (i) {
                            case 0:
                                mOptionA.setText("A. " + word);
                                break;
                            case 1:
                                mOptionB.setText("B. " + word);
                                break;
                            case 2:
                                mOptionC.setText("C. " + word);
                                break;
                            case 3:
                                mOptionD.setText("D. " + word);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // A new item allows speech again, even if the previous item had it disabled after
                // five failures.
                if (isOpenSpeak) {
                    hasVoiceFail = false;
                    llmWordLearnSpeechImg.setEnabled(true);
                    mWordLearnSpeechImg.setBackgroundResource(R.drawable.voice_speaker);
                    anzhushuoh.setTextColor(getResources().getColor(R.color.black_gray));
                    llmWordLearnSpeechImg.setBackgroundResource(R.drawable.round_rectangle_r20_layout_bg_gray);
                }
                // Picture for the new item; the local file is used if present.
                setImageView(word_game_img, mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordPic.replaceAll(" ", "%20").replace("@@@","'"),
                        mDatas.get(mCurrentIndex + mTypemCuttentIndex).imgPath);
            } else if (mCurrentIndex + mTypemCuttentIndex == mCourseCount - 1 && !isFinish) {
                // isFinish stops further advances and makes CHECK_PAGE messages do nothing.
                isFinish = true;
                if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1")) {
                    setLeftText("强化记忆（以前记错的单词）");
                } else {
                    // On the last item addCount is set from the item count, not incremented.
                    addCount = mCurrentIndex + 1;
                    setLeftText("正常学习");
                    if ((jumpFrom == from_Word_Danci || jumpFrom == from_Two_miniute_word)
                            && !AccentZSharedPreferences.getCourseTaskState(this)) {
                        learn_jindu.setVisibility(View.VISIBLE);
                    }
                }

                // setRightWord now counts the current item because isFinish is true.
                setRightWord();

                int tempIndex = mCurrentIndex + mTypemCuttentIndex;
                LearnWordHwModle lWordHwModle = mDatas.get(tempIndex);
                if (lWordHwModle != null) {
                    mLessonTitle.setText("[" + (mCurrentIndex + 1) + "] " + mDatas.get(tempIndex).cnText.replace("@@@","'"));
                    for (int i = 0; i < 4; i++) {
                        String word = lWordHwModle.matchWords.get(i);
                        if (!StringUtils.isEmpty(word)) {
                            word = word.replace("@@@","'");
                        }
                        switch (i) {
                            case 0:
                                mOptionA.setText("A. " + word);
                                break;
                            case 1:
                                mOptionB.setText("B. " + word);
                                break;
                            case 2:
                                mOptionC.setText("C. " + word);
                                break;
                            case 3:
                                mOptionD.setText("D. " + word);
                                break;
                            default:
                                break;
                        }
                    }
                }
                setImageView(word_game_img, mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordPic.replaceAll(" ", "%20").replace("@@@","'"),
                        mDatas.get(mCurrentIndex + mTypemCuttentIndex).imgPath);
                // Options are disabled so nothing can be answered after the last item.
                mOptionA.setEnabled(false);
                mOptionB.setEnabled(false);
                mOptionC.setEnabled(false);
                mOptionD.setEnabled(false);
                // The timer is stopped so the tick listener stops counting while the result is
                // sent.
                mTimer.stop();
                // Server mode uploads the result. The error count simplifies to mCurrentIndex + 1
                // - mRightCount, and useTime is the elapsed seconds in milliseconds; for example,
                // 45 seconds left gives 75000.
                if (mString.equals("-1")) {
                    MyLog.e("WXT",
                            "类名===WordDanciHomeWork===方法名===refreshDatas: totalcount===" + (mCurrentIndex + 1 + mTypeRightCount));
                    // Parameters go in the order errors, total, time in ms, addCount, wrong ids,
                    // correct ids, score, avgScore, inviter, demand id, list name, create time.
                    upLoadTowminuteReslut("" + (mCurrentIndex + 1 + mTypeRightCount - (mRightCount + mTypeRightCount)),
                            (mCurrentIndex + 1 + mTypeRightCount) + "", (120 - mTimeLeftInS) * 1000 + "", addCount + "",
                            CommonUtil.getMyHaveString(wrongWordIds), CommonUtil.getMyHaveString(correctWordIds),
                            mScores + "", "", userid, "", AccentZSharedPreferences.getCibiaoInfoSeclect(cxt),
                            AccentZSharedPreferences.getCurent_time(cxt));
                } else {
                    // Cached homework mode skips the upload and opens the homework result screen.
                    // isGoHomeworkList stops onDestroy from posting the EventBus "3" event.
                    isGoHomeworkList = true;
                    // The finish data comes from a JSON response stored in preferences.
                    hwWordFin = Commutil.useJsonReader(
                            AccentZSharedPreferences.getWordHwResultResponse(mContext), HwWordFinish.class);


                    Intent intent = new Intent();
                    intent.setClass(WordDanciHomeWork.this, WordHwFinishActivity.class);
                    Bundle bundle = new Bundle();
                    // Errors are the item count minus right answers in the current section.
                    bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                    bundle.putInt("CurrentHomeWorkIndex", CurrentHomeWorkIndex);
                    bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                    bundle.putString("mTypeRightCount", mTypeRightCount + "");
                    // Elapsed time in milliseconds, computed from the remaining seconds.
                    bundle.putString("useTime", (120 - mTimeLeftInS) * 1000 + "");
                    bundle.putString("mCountWords", mString);
                    bundle.putString("wordIds", CommonUtil.getMyHaveString(wrongWordIds));
                    bundle.putSerializable("HwWordFinish", hwWordFin);
                    bundle.putString("noWords", noWord);
                    bundle.putSerializable("CurrtWordListHw", allNuFinishWordlist.get(CurrentHomeWorkIndex));
                    intent.putExtras(bundle);

                    // Lesson and turn names from the incoming intent are passed on unchanged.
                    String lessonName = getIntent().getStringExtra("lesson_name");
                    String turnName = getIntent().getStringExtra("turn_name");
                    intent.putExtra("turn_name", turnName);
                    intent.putExtra("lesson_name", lessonName);


                    intent.putExtra("fromkinde", fromKind);
                    intent.putExtra("allNuFinishWordlisthw", (Serializable) allNuFinishWordlist);
                    // The drill is replaced by the result screen.
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Shows the score gain in green and fades it out; at the end of the fade the score text is
     * refreshed.
     */
    private void startRightScoreAnimo() {
        mLearnAlter.setTextColor(getResources().getColor(R.color.my_hights_score_lu));
        startAnimation(mLearnAlter, ALTER_ANIMATION_DURATION_L);
    }

    /**
     * Two-minute version of refreshDatas over mDatas2, with the same scoring, paging, advance and
     * finish rules.
     */
    private void refreshDatas2() {

        // Same scoring as refreshDatas: +10 with no failed speech attempt, +5 after one, none
        // after more.
        if (isFirstCorret) {
            mRightCount++;

            if (useEnginecishu == 0) {
                mScores += 10;
                mLearnAlter.setText("+10");
                startRightScoreAnimo();
            } else if (useEnginecishu == 1) {
                mScores += 5;
                mLearnAlter.setText("+5");
                startRightScoreAnimo();
            }
        }
        // The failed-attempt count resets for the next item.
        useEnginecishu = 0;

        getrefreshDatasStartCorlor();

        // Requests the next two-minute page when ten items remain, in server mode only.
        if (mCourseCount - (mCurrentIndex + mTypemCuttentIndex) == 10 && isCanGetData && mString.equals("-1")) {
            System.out.println("代表再次请求数据了");
            page++;
            getDatas2(String.valueOf(page));
        }

        // Advances while items remain and the session is not finished.
        if (mCurrentIndex + mTypemCuttentIndex < mCourseCount - 1 && !isFinish) {
            checkDownloadAudioFile();
            mCurrentIndex++;
            // The literal comes first in equals, so a null type counts as a normal item.
            if ("1".equals(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).type)) {
                setLeftText("强化记忆（以前记错的单词）");
            } else {
                addCount++;
                setLeftText("正常学习");
                if ((jumpFrom == from_Word_Danci || jumpFrom == from_Two_miniute_word)
                        && !AccentZSharedPreferences.getCourseTaskState(this)) {
                    learn_jindu.setVisibility(View.VISIBLE);
                }
            }
            setRightWord();

            mLessonTitle.setText("[" + (mCurrentIndex + 1) + "] "
                    + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordCN);
            mOptionA.setText("A. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0).replace("@@@","'"));
            mOptionB.setText("B. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1).replace("@@@","'"));
            mOptionC.setText("C. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2).replace("@@@","'"));
            mOptionD.setText("D. " + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3).replace("@@@","'"));

            setImageView(word_game_img, mDatas2.get(mCurrentIndex + mTypemCuttentIndex).img.replaceAll(" ", "%20").replace("@@@","'"),
                    mDatas2.get(mCurrentIndex + mTypemCuttentIndex).imgPath);
            if (isOpenSpeak) {
                hasVoiceFail = false;
                llmWordLearnSpeechImg.setEnabled(true);
                mWordLearnSpeechImg.setBackgroundResource(R.drawable.voice_speaker);
                anzhushuoh.setTextColor(getResources().getColor(R.color.black_gray));
                llmWordLearnSpeechImg.setBackgroundResource(R.drawable.round_rectangle_r20_layout_bg_gray);
            }
        } else if (mCurrentIndex + mTypemCuttentIndex == mCourseCount - 1 && !isFinish) {
            // Last item: stops further advances.
            isFinish = true;
            if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1")) {
                setLeftText("强化记忆（以前记错的单词）");
            } else {
                // addCount is set to the section item count on the last item.
                addCount = mCurrentIndex + 1;
                setLeftText("正常学习");
                if ((jumpFrom == from_Word_Danci || jumpFrom == from_Two_miniute_word)
                        && !AccentZSharedPreferences.getCourseTaskState(this)) {
                    learn_jindu.setVisibility(View.VISIBLE);
                }
            }

            setRightWord();

            mLessonTitle.setText("[" + (mCurrentIndex + 1) + "] "
                    + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordCN);
            mOptionA.setText("A." + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0).replace("@@@","'"));
            mOptionB.setText("B." + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1).replace("@@@","'"));
            mOptionC.setText("C." + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2).replace("@@@","'"));
            mOptionD.setText("D." + mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3).replace("@@@","'"));
            setImageView(word_game_img, mDatas2.get(mCurrentIndex + mTypemCuttentIndex).img.replaceAll(" ", "%20").replace("@@@","'"),
                    mDatas2.get(mCurrentIndex + mTypemCuttentIndex).imgPath);
            // Options are disabled after the last answer.
            mOptionA.setEnabled(false);
            mOptionB.setEnabled(false);
            mOptionC.setEnabled(false);
            mOptionD.setEnabled(false);
            mTimer.stop();
            // Server mode uploads through upLoadTowminuteReslut, which sends this mode to
            // upLoadTowminuteReslut2.
            if (mString.equals("-1")) {

                // Errors simplify to mCurrentIndex + 1 - mRightCount. useTime is elapsed seconds
                // in ms.
                upLoadTowminuteReslut("" + (mCurrentIndex + 1 + mTypeRightCount - (mRightCount + mTypeRightCount)),
                        (mCurrentIndex + 1 + mTypeRightCount) + "", (120 - mTimeLeftInS) * 1000 + "", addCount + "",
                        CommonUtil.getMyHaveString(wrongWordIds), CommonUtil.getMyHaveString(correctWordIds),
                        mScores + "", "", userid, "", AccentZSharedPreferences.getCibiaoInfoSeclect(cxt),
                        AccentZSharedPreferences.getCurent_time(cxt));
            } else {
                // Cached two-minute mode opens the practice result screen directly, carrying the
                // study-times counts from the intent.
                Intent intent = new Intent();
                intent.setClass(WordDanciHomeWork.this, Prictice_result_activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                bundle.putString("mTypeRightCount", mTypeRightCount + "");
                bundle.putString("useTime", (120 - mTimeLeftInS) * 1000 + "");
                bundle.putString("wordIds", CommonUtil.getMyHaveString(wrongWordIds));
                bundle.putString("noWords", noWord);
                // Passed through unchanged; only the upload path in upLoadTowminuteReslut2 adds
                // one.
                bundle.putInt("finishStudyTimes", finishStudyTimes);
                bundle.putInt("maxStudyTimes", maxStudyTimes);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * Resets all four options to the neutral colour and background and makes them visible again.
     * This undoes hideContentTv and the fade that hides a wrong option.
     */
    private void getrefreshDatasStartCorlor() {
        mOptionA.setTextColor(getResources().getColor(R.color.black2));
        mOptionB.setTextColor(getResources().getColor(R.color.black2));
        mOptionC.setTextColor(getResources().getColor(R.color.black2));
        mOptionD.setTextColor(getResources().getColor(R.color.black2));
        int layout = R.drawable.round_rectangle_r20_layout_bg_gray;
        mOptionA.setBackgroundResource(layout);
        mOptionB.setBackgroundResource(layout);
        mOptionC.setBackgroundResource(layout);
        mOptionD.setBackgroundResource(layout);

        // Wrong options were left INVISIBLE by startAnimation, so they must be shown again here.
        mOptionA.setVisibility(View.VISIBLE);
        mOptionB.setVisibility(View.VISIBLE);
        mOptionC.setVisibility(View.VISIBLE);
        mOptionD.setVisibility(View.VISIBLE);
    }

    /**
     * Takes 5 points (floored at zero) and fades a red "-5".
     */
    private void answerError() {
        mScoresChange();
        mLearnAlter.setTextColor(getResources().getColor(R.color.crimson));
        mLearnAlter.setText("-5");
        startAnimation(mLearnAlter, ALTER_ANIMATION_DURATION_L);
    }

    /**
     * Checks a tapped option against the current word, ignoring case, and plays feedback. A
     * correct answer also schedules the 7-second fallback advance; a wrong one marks the item as
     * missed.
     */
    public boolean isRight(String option) {
        // The two-minute mode checks against mDatas2.
        if (jumpFrom == from_Two_miniute_word) {
            return isRight2(option);
        }
        // Compared as stored, without turning "@@@" into an apostrophe.
        if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).word.equalsIgnoreCase(option)) {
            // Only a first-try right answer is recorded for recognition upload, as "word##".
            if (jumpFrom == jump_from_recognition_cs && isFirstCorret) {
                rightWordsStrBuilder.append(option + "##");
                MyLog.d(getClass().toString(), "isRight: option=" + option);

            }
            // 在强化训练中
            if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1") && isFirstCorret) {
                // Type "1" words answered correctly on the first try are sent as correct ids.
                correctWordIds.add(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordId);
            }
            // Word audio plays if the word has an MP3 URL. If it is not downloaded yet, right.mp3
            // plays instead, even when sound effects are off.
            if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordMP3 != null
                    && !mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordMP3.equals("")) {
                String path = fileLoader.getFileDownAl(
                        mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordMP3.replaceAll(" ", "%20"));

                // An empty path means the file is not local yet.
                if(TextUtils.isEmpty(path)){
                    path = CommonUtil.FILE_ROOT + "/right.mp3";
                }
                playMedia(path, false);
            } else {
                // Without word audio, right.mp3 plays only if sound effects are enabled. With no
                // sound, advancing relies on the 7-second message.
                if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                    playMedia(CommonUtil.FILE_ROOT + "/right.mp3", false);

                }
            }
            // flag lets the completion callback or the fallback message move to the next item.
            flag = true;
            // The message records the absolute index, which a section change does not reset, so a
            // late delivery for an older item is ignored.
            Message msg = Message.obtain();
            msg.what = CHECK_PAGE;
            msg.obj = mCurrentIndex + mTypemCuttentIndex;
            // Only one fallback message is pending at a time.
            handler.removeMessages(CHECK_PAGE);
            // If no completion arrives, for example because no sound was played, the item advances
            // after 7 seconds.
            handler.sendMessageDelayed(msg, 7000);
        } else {
            // The item can no longer score even if the right option is tapped later.
            isFirstCorret = false;
            flag = false;

            // A word missed several times is listed only once.
            if (!wrongWordIds.contains(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordId)) {
                wrongWordIds.add(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordId);
            }
            // The error sound plays only with sound effects on. Its completion calls reFreshUI,
            // which does nothing because flag is false.
            if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                playMedia(CommonUtil.FILE_ROOT + "/error.mp3", false);
            }
        }
        // Returns true for a correct tap.
        return flag;
    }

    /**
     * Two-minute version of isRight. It compares wordEN ignoring case, records wordID, and
     * schedules the same 7-second fallback.
     */
    public boolean isRight2(String option) {
        // Comparison ignores case but keeps punctuation and "@@@" as stored.
        if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordEN.equalsIgnoreCase(option)) {
            // 在强化训练中
            if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1") && isFirstCorret) {
                correctWordIds.add(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordID);
            }
            // Word audio plays, with right.mp3 as the fallback when the file is not local.
            if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).mp3 != null
                    && !mDatas2.get(mCurrentIndex + mTypemCuttentIndex).mp3.equals("")) {

                String path = fileLoader.getFileDownAl(
                        mDatas2.get(mCurrentIndex + mTypemCuttentIndex).mp3.replaceAll(" ", "%20"));

                if(TextUtils.isEmpty(path)){
                    path = CommonUtil.FILE_ROOT + "/right.mp3";
                }
                playMedia(path, false);
            } else {
                if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                    playMedia(CommonUtil.FILE_ROOT + "/right.mp3", false);
                }
            }

            // flag lets the end of the audio advance the item.
            flag = true;
            Message msg = Message.obtain();
            msg.what = CHECK_PAGE;
            msg.obj = mCurrentIndex + mTypemCuttentIndex;
            handler.removeMessages(CHECK_PAGE);
            handler.sendMessageDelayed(msg, 7000);
        } else {
            // A wrong tap loses first-try credit and adds the id once.
            isFirstCorret = false;
            flag = false;

            if (!wrongWordIds.contains(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordID)) {
                wrongWordIds.add(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordID);
            }
            if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                playMedia(CommonUtil.FILE_ROOT + "/error.mp3", false);

            }
        }
        return flag;
    }

    /**
     * Subtracts 5 only when the score is positive. Scores move in steps of 5, so the result is
     * never below zero.
     */
    private void mScoresChange() {
        if (mScores > 0) {
            mScores -= 5;
        } else {
            mScores = 0;
        }
    }

    /**
     * Sets the remaining seconds and a tick listener. Every tick takes one second off and redraws
     * the clock, and the tick after zero marks the session finished.
     */
    private void initTimer(long total) {
        mTimeLeftInS = total;
        // Ticks arrive about once a second from the Chronometer while it runs.
        mTimer.setOnChronometerTickListener(new OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {

                // When zero is reached, the timer stops and isFinish and isTimerStop are set.
                // Nothing is uploaded until the next correct answer reaches timerStopRight.
                if (mTimeLeftInS <= 0) {
                    mTimer.stop();
                    setCompletionVar();
                    setTimerPro();
                    refreshTimeLeft();
                } else {
                    setTimerPro();
                    refreshTimeLeft();

                }
            }
        });
    }

    /**
     * Marks time-out: answers are now handled by the timer-stopped path.
     */
    private void setCompletionVar() {
        isFinish = true;
        isTimerStop = true;
    }

    /**
     * Takes one second off the remaining time, clamped at zero, and shows it on the bar.
     */
    private void setTimerPro() {
        // If more time than the current maximum remains, the maximum is raised to match.
        if (mTimeLeftInS > mTimeCount) {
            mTimeCount = (int) mTimeLeftInS;
            mTimerPro.setMax(mTimeCount);
        }
        // Decrements first. For example, at 0 it becomes -1 and is set back to 0.
        if ((--mTimeLeftInS) < 0) {
            mTimeLeftInS = 0;
        }
        mTimerPro.setProgress((int) mTimeLeftInS);
    }

    /**
     * Sets the bar to items answered, only in recognition mode.
     */
    private void setTimerProRecognition(int jindu) {
        if (jumpFrom == jump_from_recognition_cs) {
            mTimerPro.setProgress(jindu);
        }
    }

    /**
     * Correct answer after time-out: scores it as in refreshDatas, updates the counter, then
     * reports immediately.
     */
    private void timerStopRight() {
        if (isFirstCorret) {
            mRightCount++;

            if (useEnginecishu == 0) {
                mScores += 10;
                mLearnAlter.setText("+10");
                startRightScoreAnimo();
            } else if (useEnginecishu == 1) {
                mScores += 5;
                mLearnAlter.setText("+5");
                startRightScoreAnimo();
            }

        }
        setRightWord();
        // Reports with a fixed 120000 ms, since the full time was used.
        timerStopUpLoad();

    }

    /**
     * Wrong answer after time-out: only the penalty and its animation; the learner can still tap
     * the right option.
     */
    private void timerStopWrong() {
        mScoresChange();
        mLearnAlter.setTextColor(getResources().getColor(R.color.crimson));
        mLearnAlter.setText("-5");
        startAnimation(mLearnAlter, ALTER_ANIMATION_DURATION_L);

    }

    /**
     * Ends a session that timed out, by uploading in server mode or opening the matching result
     * screen otherwise.
     */
    private void timerStopUpLoad() {
        // Server mode uploads with useTime fixed at 120000.
        if (mString.equals("-1")) {
            System.out.println(CommonUtil.getMyHaveString(wrongWordIds));
            // Errors simplify to mCurrentIndex + 1 - mRightCount, as in the other reports.
            upLoadTowminuteReslut("" + (mCurrentIndex + 1 + mTypeRightCount - (mRightCount + mTypeRightCount)),
                    (mCurrentIndex + 1 + mTypeRightCount) + "", (120000) + "", addCount + "",
                    CommonUtil.getMyHaveString(wrongWordIds), CommonUtil.getMyHaveString(correctWordIds),
                    mScores + "", "", userid, "", AccentZSharedPreferences.getCibiaoInfoSeclect(cxt),
                    AccentZSharedPreferences.getCurent_time(cxt));
        } else {
            // Cached two-minute mode goes to the practice result screen.
            if (jumpFrom == from_Two_miniute_word) {
                Intent intent = new Intent();
                intent.setClass(WordDanciHomeWork.this, Prictice_result_activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                bundle.putString("mTypeRightCount", mTypeRightCount + "");
                bundle.putString("useTime", 120000 + "");
                bundle.putInt("finishStudyTimes", finishStudyTimes);
                bundle.putInt("maxStudyTimes", maxStudyTimes);
                bundle.putString("noWords", noWord);
                bundle.putString("wordIds", CommonUtil.getMyHaveString(wrongWordIds));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                // Cached homework mode goes to the homework result screen. The flag suppresses the
                // onDestroy EventBus post.
                isGoHomeworkList = true;
                hwWordFin = Commutil.useJsonReader(
                        AccentZSharedPreferences.getWordHwResultResponse(mContext), HwWordFinish.class);
                Intent intent = new Intent();
                intent.setClass(WordDanciHomeWork.this, WordHwFinishActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                bundle.putInt("CurrentHomeWorkIndex", CurrentHomeWorkIndex);
                bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                bundle.putString("mTypeRightCount", mTypeRightCount + "");
                bundle.putString("useTime", 120000 + "");
                bundle.putString("wordIds", CommonUtil.getMyHaveString(wrongWordIds));
                bundle.putString("mCountWords", mString);
                bundle.putString("noWords", noWord);
                bundle.putSerializable("HwWordFinish", hwWordFin);
                bundle.putSerializable("CurrtWordListHw", allNuFinishWordlist.get(CurrentHomeWorkIndex));
                intent.putExtra("allNuFinishWordlisthw", (Serializable) allNuFinishWordlist);
                intent.putExtra("fromkinde", fromKind);
                String lessonName = getIntent().getStringExtra("lesson_name");
                String turnName = getIntent().getStringExtra("turn_name");
                intent.putExtra("turn_name",turnName);
                intent.putExtra("lesson_name",lessonName);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            }

        }

    }

    /**
     * Redraws the clock from the remaining seconds.
     */
    private void refreshTimeLeft() {
        mTimer.setText(getTimeFormat(mTimeLeftInS));
    }

    /**
     * Formats seconds by turning them into milliseconds for Commutil.msecToSec.
     */
    private String getTimeFormat(long timeLeftInS) {
        // For example, 75 seconds are passed as 75000 ms.
        String time = Commutil.msecToSec(timeLeftInS * 1000);
        return time;
    }

    /**
     * Handles back, the hand-mode toggle and the four options for all modes but two-minute, which
     * goes to onClick2.
     */
    @Override
    public void onClick(View v) {
        // The two-minute mode has its own handler working on mDatas2.
        if (jumpFrom == from_Two_miniute_word) {
            onClick2(v);
        } else {
            switch (v.getId()) {
                // Back goes through onBackPressed, so server sessions ask before leaving.
                case R.id.back_imgView:
                    onBackPressed();
                    break;
                // Flips the saved hand mode between "1" and "0" and moves the picture and speech
                // button to match.
                case R.id.right_view:
                    // Only "1" counts as right-hand; any other saved value switches to "1".
                    if (AccentZSharedPreferences.getModeCode(getApplicationContext()).equals("1")) {
                        tv_moding.setText("左手模式");
                        AccentZSharedPreferences.setModeCode(getApplicationContext(), "0");
                        changeLayoutBtnOfRight();
                    } else {
                        tv_moding.setText("右手模式");
                        AccentZSharedPreferences.setModeCode(getApplicationContext(), "1");
                        changeLayoutImgOfRight();
                    }
                    break;

                case R.id.word_book_option_a:
                    // Ignores taps while no words are loaded or the item has no options.
                    if (!mDatas.isEmpty()) {
                        // An empty options list means there is nothing to compare.
                        if (!mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.isEmpty()) {
                            // isRight plays feedback and updates the lists. The option turns blue
                            // on a correct answer and red on a wrong one.
                            if (isRight(mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(0))) {
                                mOptionA.setTextColor(getResources().getColor(R.color.blue4));
                                mOptionA.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                                // During the countdown, options are disabled until reFreshUI
                                // advances. After time-out they stay enabled, since timerStopRight
                                // reports straight away.
                                if (!isTimerStop) {
                                    disEnableOnclick();
                                }
                            } else {

                                // After time-out only the penalty runs; before it, answerError
                                // does the same penalty.
                                if (isTimerStop) {
                                    timerStopWrong();
                                } else {
                                    answerError();
                                }
                                mOptionA.setTextColor(getResources().getColor(R.color.red4));
                                mOptionA.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                                // The 400 ms fade disables the options and afterwards hides this
                                // wrong option, so it cannot be tapped again.
                                startAnimation(mOptionA, OPTION_ANIMATION_DURATION);
                            }
                        }
                    }
                    break;
                // Options B to D repeat the same steps with matchWords entries 1 to 3.
                case R.id.word_book_option_b:
                    if (!mDatas.isEmpty()) {
                        if (!mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.isEmpty()) {
                            if (isRight(mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(1))) {
                                mOptionB.setTextColor(getResources().getColor(R.color.blue4));
                                mOptionB.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                                if (!isTimerStop) {
                                    disEnableOnclick();
                                }
                            } else {
                                if (isTimerStop) {
                                    timerStopWrong();
                                } else {
                                    answerError();
                                }
                                mOptionB.setTextColor(getResources().getColor(R.color.red4));
                                mOptionB.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                                startAnimation(mOptionB, OPTION_ANIMATION_DURATION);
                            }
                        }
                    }
                    break;
                case R.id.word_book_option_c:
                    if (!mDatas.isEmpty()) {
                        if (!mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.isEmpty()) {
                            if (isRight(mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(2))) {
                                mOptionC.setTextColor(getResources().getColor(R.color.blue4));
                                mOptionC.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                                if (!isTimerStop) {
                                    disEnableOnclick();
                                }
                            } else {
                                if (isTimerStop) {
                                    timerStopWrong();
                                } else {
                                    answerError();
                                }
                                mOptionC.setTextColor(getResources().getColor(R.color.red4));
                                mOptionC.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                                startAnimation(mOptionC, OPTION_ANIMATION_DURATION);
                            }
                        }
                    }
                    break;
                case R.id.word_book_option_d:
                    if (!mDatas.isEmpty()) {
                        if (!mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.isEmpty()) {
                            if (isRight(mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(3))) {
                                mOptionD.setTextColor(getResources().getColor(R.color.blue4));
                                mOptionD.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                                if (!isTimerStop) {
                                    disEnableOnclick();
                                }
                            } else {
                                if (isTimerStop) {
                                    timerStopWrong();
                                } else {
                                    answerError();
                                }
                                mOptionD.setTextColor(getResources().getColor(R.color.red4));
                                mOptionD.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                                startAnimation(mOptionD, OPTION_ANIMATION_DURATION);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Two-minute version of onClick, working on mDatas2 options.
     */
    public void onClick2(View v) {
        switch (v.getId()) {
            // Back leaves at once, with no confirmation dialog in this mode.
            case R.id.back_imgView:
                finish();
                break;
            case R.id.right_view:
                if (AccentZSharedPreferences.getModeCode(getApplicationContext()).equals("1")) {
                    tv_moding.setText("左手模式");
                    AccentZSharedPreferences.setModeCode(getApplicationContext(), "0");
                    changeLayoutBtnOfRight();
                } else {
                    tv_moding.setText("右手模式");
                    AccentZSharedPreferences.setModeCode(getApplicationContext(), "1");
                    changeLayoutImgOfRight();
                }
                break;

            // Options A to D check options.get(0) to get(3) through isRight2; the colours and
            // animations match onClick.
            case R.id.word_book_option_a:
                if (!mDatas2.isEmpty()) {
                    if (!mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.isEmpty()) {
                        if (isRight2(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0))) {
                            mOptionA.setTextColor(getResources().getColor(R.color.blue4));
                            mOptionA.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                            if (!isTimerStop) {
                                disEnableOnclick();
                            }
                        } else {
                            if (isTimerStop) {
                                timerStopWrong();
                            } else {
                                answerError();
                            }

                            mOptionA.setTextColor(getResources().getColor(R.color.red4));
                            mOptionA.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                            startAnimation(mOptionA, OPTION_ANIMATION_DURATION);
                        }
                    }
                }
                break;
            case R.id.word_book_option_b:
                if (!mDatas2.isEmpty()) {
                    if (!mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.isEmpty()) {
                        if (isRight2(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1))) {
                            mOptionB.setTextColor(getResources().getColor(R.color.blue4));
                            mOptionB.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                            if (!isTimerStop) {
                                disEnableOnclick();
                            }
                        } else {
                            if (isTimerStop) {
                                timerStopWrong();
                            } else {
                                answerError();
                            }
                            mOptionB.setTextColor(getResources().getColor(R.color.red4));
                            mOptionB.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                            startAnimation(mOptionB, OPTION_ANIMATION_DURATION);
                        }
                    }
                }
                break;
            case R.id.word_book_option_c:
                if (!mDatas2.isEmpty()) {
                    if (!mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.isEmpty()) {
                        if (isRight2(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2))) {
                            mOptionC.setTextColor(getResources().getColor(R.color.blue4));
                            mOptionC.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                            if (!isTimerStop) {
                                disEnableOnclick();
                            }
                        } else {
                            if (isTimerStop) {
                                timerStopWrong();
                            } else {
                                answerError();
                            }
                            mOptionC.setTextColor(getResources().getColor(R.color.red4));
                            mOptionC.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                            startAnimation(mOptionC, OPTION_ANIMATION_DURATION);
                        }
                    }
                }
                break;
            case R.id.word_book_option_d:
                if (!mDatas2.isEmpty()) {
                    if (!mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.isEmpty()) {
                        if (isRight2(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3))) {
                            mOptionD.setTextColor(getResources().getColor(R.color.blue4));
                            mOptionD.setBackgroundResource(R.drawable.round_rectangle_r20_blue8ff_bg_gray);
                            if (!isTimerStop) {
                                disEnableOnclick();
                            }
                        } else {
                            if (isTimerStop) {
                                timerStopWrong();
                            } else {
                                answerError();
                            }
                            mOptionD.setTextColor(getResources().getColor(R.color.red4));
                            mOptionD.setBackgroundResource(R.drawable.round_rectangle_r20_red4_bg_gray);
                            startAnimation(mOptionD, OPTION_ANIMATION_DURATION);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fades a view out. A 400 ms fade also locks the options during the fade, and a 500 ms fade
     * refreshes the score text at its end.
     */
    private void startAnimation(final View tv, final long duration) {
        // In the word test mode the score fade is skipped, so the "+10" or "-5" label is never
        // shown there.
        if (jumpFrom == jump_from_cihui_cs && ALTER_ANIMATION_DURATION_L == duration) {
            // 单词测试中不显示加减分动画
        } else {
            // Fades from opaque to transparent. The animation does not fill after, so the view
            // would snap back; onAnimationEnd hides it instead.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(duration);
            tv.startAnimation(animation);
            animation.setAnimationListener(new AnimationListener() {

                // The duration doubles as a tag: 400 marks an option flash.
                public void onAnimationStart(Animation arg0) {
                    // Options are disabled during the flash so a second tap cannot count twice.
                    if (OPTION_ANIMATION_DURATION == duration) {
                        disEnableOnclick();
                    }
                }

                public void onAnimationRepeat(Animation arg0) {

                }

                public void onAnimationEnd(Animation arg0) {

                    // The faded view is hidden: a wrong option disappears and the score label
                    // clears.
                    tv.setVisibility(View.INVISIBLE);
                    // A finished option flash re-enables the options.
                    if (OPTION_ANIMATION_DURATION == duration) {
                        enableOnclick();
                    } else if (ALTER_ANIMATION_DURATION_L == duration) {
                        // The score number changes only after the label fade ends.
                        mWordCount.setText(mScores + "");
                    }
                }
            });
        }
    }

    /**
     * Feedback for a failed speech attempt, which fades the whole options container. With speech
     * on it recolours the options during the fade and restores them afterwards.
     */
    private void startErrorAnimation(final View tv, final long duration, final int color) {

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(duration);
        tv.startAnimation(animation);
        animation.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation arg0) {

                // The colour comes from dealYuyinError: yellow for all options, or red on the
                // option heard.
                if (isOpenSpeak) {
                    changeTextColor(color);
                }
                if (OPTION_ANIMATION_DURATION == duration) {
                    disEnableOnclick();
                }
            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationEnd(Animation arg0) {
                // With speech on, getrefreshDatasStartCorlor restores colours and visibility at
                // the end. Otherwise the container is hidden.
                if (isOpenSpeak) {
                    getrefreshDatasStartCorlor();
                } else {
                    // Without speech, the container stays hidden until something makes it visible
                    // again.
                    tv.setVisibility(View.INVISIBLE);
                }

                if (OPTION_ANIMATION_DURATION == duration) {
                    enableOnclick();
                } else if (ALTER_ANIMATION_DURATION_L == duration) {
                    mWordCount.setText(mScores + "");
                }
            }
        });
    }

    /**
     * After a correct spoken answer, keeps only the option that matches the right word, coloured
     * green, and hides the other three.
     */
    private void hideContentTv() {
        if (jumpFrom == from_Two_miniute_word) {
            hideContentTv2();
        } else {
            try {

                // Absolute index of the current item.
                int index = mCurrentIndex + mTypemCuttentIndex;
                // The range check keeps a lookup past the end from throwing.
                if (mDatas != null && index < mDatas.size() && mDatas.get(index) != null) {
                    // The right word with apostrophes restored, matching how options are shown.
                    String wordEn = mDatas.get(index).word.replace("@@@","'");
                    LinearLayout linear = (LinearLayout) mContextLinear;
                    int count = linear.getChildCount();

                    for (int i = 0; i < count; i++) {
                        TextView childView = (TextView) linear.getChildAt(i);
                        // Drops the two-character letter prefix such as "A." and trims the space,
                        // so "A. apple" becomes "apple".
                        String optionStr = childView.getText().toString().substring(2);
                        optionStr = optionStr.trim();
                        // The option text must equal the word exactly, including case.
                        if (!TextUtils.isEmpty(wordEn) && optionStr.equals(wordEn)) {
                            Utils.Logs(getClass(), "改变字体颜色");
                            // A useEnginecishu of exactly 5 turns the matching option red instead
                            // of green.
                            if (useEnginecishu == 5) {
                                childView.setTextColor(Color.RED);
                            } else {
                                childView.setTextColor(Color.GREEN);
                            }
                        } else {
                            // Non-matching options are hidden until getrefreshDatasStartCorlor
                            // shows them again.
                            childView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Two-minute version of hideContentTv. It compares against wordEN without apostrophe
     * restoration and has no range check.
     */
    private void hideContentTv2() {
        String wordEn = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordEN;
        LinearLayout linear = (LinearLayout) mContextLinear;
        int count = linear.getChildCount();

        for (int i = 0; i < count; i++) {
            TextView childView = (TextView) linear.getChildAt(i);
            String optionStr = childView.getText().toString().substring(2);
            if (optionStr.trim().equals(wordEn)) {
                Utils.Logs(getClass(), "改变字体颜色");
                if (useEnginecishu == 5) {
                    childView.setTextColor(Color.RED);
                } else {
                    childView.setTextColor(Color.GREEN);
                }
            } else {
                childView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * The four option views in A to D order, so an index from voiceErrorKind points to the
     * matching view.
     */
    private ArrayList<TextView> tvoptionlist = new ArrayList<>();

    /**
     * Colours all options yellow, or marks the option heard in red and the rest yellow.
     */
    private void changeTextColor(int cloro) {
        // The list is rebuilt whenever it does not hold exactly four views.
        if (tvoptionlist == null || tvoptionlist.size() != 4) {
            if (null != tvoptionlist) {
                tvoptionlist.clear();
            } else {
                tvoptionlist = new ArrayList<TextView>();
            }
            tvoptionlist.add(mOptionA);
            tvoptionlist.add(mOptionB);
            tvoptionlist.add(mOptionC);
            tvoptionlist.add(mOptionD);
        }
        // Yellow is used when nothing usable was heard (kinds "5" and "6").
        if (R.color.my_hights_score_huang == cloro) {
            for (int optionIndex = 0; optionIndex < tvoptionlist.size(); optionIndex++) {
                tvoptionlist.get(optionIndex)
                        .setTextColor(getResources().getColor(R.color.my_hights_score_huang));
            }
        } else if (R.color.red3 == cloro) {
            for (int optionIndex = 0; optionIndex < tvoptionlist.size(); optionIndex++) {
                // voiceErrorKind "0" to "3" names the option heard. For example, "2" turns option
                // C red; "6" matches none, so all stay yellow.
                if (String.valueOf(optionIndex).equalsIgnoreCase(voiceErrorKind)) {
                    tvoptionlist.get(optionIndex).setTextColor(getResources().getColor(R.color.red3));
                } else {
                    tvoptionlist.get(optionIndex)
                            .setTextColor(getResources().getColor(R.color.my_hights_score_huang));
                }
            }

        }
    }

    /**
     * Counts playback errors in the two-minute mode; after two, retries stop.
     */
    private int initCount = 0;

    /**
     * Animation frame counter shared by the recording thread; see startRecord.
     */
    private int i = 0;

    /**
     * Plays a local audio file, reusing one MediaPlayer. When playback ends, onCompletion calls
     * reFreshUI, and a failed setup still calls reFreshUI after one second.
     */
    private void playMedia(final String PATH_NAME, final boolean isNetwork) {

        // An empty path plays nothing and sets no retry, so only a pending CHECK_PAGE message can
        // advance.
        if (!TextUtils.isEmpty(PATH_NAME)) {
            FileInputStream fis = null;
            try {

                // Reset returns the existing player to idle before a new source is set.
                if (player != null) {
                    player.reset();
                } else {
                    player = new MediaPlayer();
                }
                File file = new File(PATH_NAME);
                // The source is the file descriptor of an open stream, which is closed after
                // prepare.
                fis = new FileInputStream(file);
                player.setDataSource(fis.getFD());
                player.setOnCompletionListener(this);
                player.setLooping(false);// 是否循环
                // In the two-minute mode an error retries the same file up to twice. After that,
                // the error codes are logged and a toast asks the learner to restart.
                player.setOnErrorListener(new OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Only the two-minute mode retries; other modes fall through to return
                        // false.
                        if (jumpFrom == from_Two_miniute_word) {
                            // initCount is never reset, so the two retries apply to the whole
                            // session, not per file.
                            if (initCount < 2) {
                                playMedia(PATH_NAME,isNetwork);
                            } else {
                                saveCaiji("what==" + what + "==extra" + extra);
                                ToastUtils.show(WordDanciHomeWork.this,"音频播放器初始化失败，请退出重试...");
                            }

                            initCount++;
                        }
                        // Returning false makes MediaPlayer call onCompletion, so an error still
                        // advances a correctly answered item.
                        return false;
                    }
                });

                player.setLooping(false);
                // prepare is synchronous, so it throws on a bad file and sends control to the
                // catch below.
                player.prepare();
                // Playback is started from the prepared listener.
                player.setOnPreparedListener(new OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                    }
                });
                fis.close();

            } catch (Exception e) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
                // The broken player is released and cleared; the next call makes a fresh one.
                player.release();
                player = null;
                e.printStackTrace();
                // After one second reFreshUI runs anyway, so a correct answer is not stuck when
                // its audio cannot play.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        reFreshUI();
                    }
                }, 1000);
            }
        }

    }

    /**
     * Kind of the last speech failure: "0" to "3" is the option heard, "5" means [unk] was heard,
     * and "6" means nothing matched.
     */
    private String voiceErrorKind;

    /**
     * Sets voiceErrorKind to the index of the option equal to the heard text, ignoring case and
     * outer spaces, or to "6" if none matches.
     */
    private void findErrorKind(String partialWord) {
        ArrayList<String> options = new ArrayList<>();
        options.add(strA);
        options.add(strB);
        options.add(strC);
        options.add(strD);
        // Defaults to "6" so a heard word outside the options colours everything yellow.
        voiceErrorKind = "6";
        for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
            // Compares against strA to strD as last built by getPlamger or getPlamgerForHtk.
            if (partialWord.trim().equalsIgnoreCase(options.get(optionIndex).trim())) {
                voiceErrorKind = String.valueOf(optionIndex);
                break;
            }
        }

    }

    /**
     * Advances after a correct answer and re-enables answering for the new item.
     */
    private void delayRefresh() {
        refreshDatas();
        // First-try credit is reset only after refreshDatas has scored the finished item.
        isFirstCorret = true;
        if (!isFinish) {
            enableOnclick();
        }
    }

    /**
     * Releases media and the recorder, tells listeners the drill closed without reaching the
     * result list, cancels downloads and uploads collected error text.
     */
    @Override
    protected void onDestroy() {
        // The lists are cleared first, so anything that runs later finds no words.
        mDatas.clear();
        mDatas2.clear();
        if (player != null) {
            player.release();
            player = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Homework-type sessions that did not go to the result list post EventBus event "3". The
        // two-minute mode never posts it.
        if (jumpFrom != from_Two_miniute_word && !isGoHomeworkList) {
            EventBus.getDefault().post(new EventBusMode("3"));
        }
        // Audio downloads still queued are cancelled.
        if (fileLoader != null) {
            fileLoader.cancelTasks();
        }
        if (mLearingWordsTask != null && !mLearingWordsTask.isCancelled()) {
            mLearingWordsTask.cancel(true);
        }
        // Playback errors collected in isNeedCaiji are written to the error file and uploaded.
        if (!TextUtils.isEmpty(isNeedCaiji)) {
            Commutil.saveExamResult(isNeedCaiji.toString(), CommonUtil.errorPath, CommonUtil.errorTxtNameDanci);
            Commutil.uploadFile(CommonUtil.errorTxtNameDanci, this, utils);
        }
        // Stops the recognition stream before the activity is gone.
        relseSpeechService();
        super.onDestroy();
    }

    /**
     * Stops and drops the recognition stream. Calling it when none is running does nothing.
     */
    private void relseSpeechService() {
        if (speechStreamService != null) {
            speechStreamService.stop();
            speechStreamService = null;
        }
    }

    /**
     * Uploads the result for the current mode and opens that mode's result screen on success. The
     * two-minute mode goes to upLoadTowminuteReslut2.
     */
    public void upLoadTowminuteReslut(String errorCount, String totalCount, String useTime, String addCount,
                                      String wrongWordIds, String correctWordIds, String score, String avgScore, String inviteerId,
                                      String demandId, String bookName, String createTime) {
        // Only the two-minute mode uses the long parameter list in full.
        if (jumpFrom == from_Two_miniute_word) {
            upLoadTowminuteReslut2(errorCount, totalCount, useTime, addCount, wrongWordIds, correctWordIds, score,
                    avgScore, inviteerId, demandId, bookName, createTime);

        } else {

            // A previous upload is cancelled so only one result callback can open a screen.
            if (mGetFinishGameResultTask != null) {
                mGetFinishGameResultTask.cancel(true);
            }

            // Status 0 in the reply means success; anything else, including null, offers a
            // re-upload dialog.
            mGetFinishGameResultTask = new W2mFinishAssignmentTask(this, new OnTaskFinishListener() {
                @Override
                protected void onGetFinishHwResultTaskResult(HwWordFinish resultMap) {
                    // A null reply is treated like a failed one.
                    if (resultMap != null && resultMap.status == 0) {
                        // Word test: builds a WordCsModel from the reply and opens the word test
                        // result screen with grade and homework id.
                        if (jumpFrom == jump_from_cihui_cs) {

                            Intent intent = new Intent();
                            intent.setClass(WordDanciHomeWork.this, Word_cs_result.class);

                            WordCsModel word_cs_result = new WordCsModel();
                            word_cs_result.Score = (resultMap.score);
                            word_cs_result.isPass = resultMap.successFlag;
                            word_cs_result.allPass = resultMap.allPass;
                            word_cs_result.testId = testId;
                            word_cs_result.passNum = resultMap.passNum;
                            word_cs_result.passRate = resultMap.passRate;
                            word_cs_result.levelId = resultMap.levelId;
                            word_cs_result.isLastNum = resultMap.isLastNum;
                            word_cs_result.isDorp = resultMap.isDorp;

                            intent.putExtra("WordCsModel", word_cs_result);
                            intent.putExtra("grade", grade);
                            intent.putExtra("wThomeworkId", wordTestHomeWorkId);
                            startActivity(intent);
                            finish();
                        } else if (jumpFrom == jump_from_recognition_cs) {
                            // Recognition: saves the right words through DanciUtil before opening
                            // its result screen.
                            DanciUtil.setRightWords(WordDanciHomeWork.this, rightWordsStrBuilder.toString());
                            Intent intent = new Intent();
                            intent.setClass(WordDanciHomeWork.this, WordRecognitionResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                            bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                            bundle.putString("mTypeRightCount", mTypeRightCount + "");
                            bundle.putString("useTime", useTime);
                            bundle.putString("wordIds", wrongWordIds);
                            bundle.putString("mCountWords", mString);
                            bundle.putSerializable("wordRecognitionTaskMode", wordRecognitionTaskMode);
                            bundle.putSerializable("HwWordFinish", resultMap);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else if (jumpFrom == Jump_from_detect_word) {
                            // Detect: passes the DetectMode and the server reply to the check
                            // result screen.
                            Intent intent = new Intent();
                            intent.setClass(WordDanciHomeWork.this, WordCheckResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("detectmode", detectMode);
                            bundle.putSerializable("uploadResult", resultMap);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            // Homework: isGoHomeworkList suppresses the onDestroy EventBus post,
                            // since the result screen takes over.
                            isGoHomeworkList = true;
                            Intent intent = new Intent();
                            intent.setClass(WordDanciHomeWork.this, WordHwFinishActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                            bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                            bundle.putString("mTypeRightCount", mTypeRightCount + "");
                            bundle.putInt("CurrentHomeWorkIndex", CurrentHomeWorkIndex);
                            bundle.putString("useTime", useTime);
                            bundle.putString("wordIds", wrongWordIds);
                            bundle.putString("mCountWords", mString);
                            bundle.putString("noWords", noWord);
                            bundle.putSerializable("HwWordFinish", resultMap);// 这个是后台返回的结果
                            bundle.putSerializable("CurrtWordListHw", allNuFinishWordlist.get(CurrentHomeWorkIndex));
                            intent.putExtras(bundle);


                            String lessonName = getIntent().getStringExtra("lesson_name");
                            String turnName = getIntent().getStringExtra("turn_name");
                            intent.putExtra("turn_name",turnName);
                            intent.putExtra("lesson_name",lessonName);

                            intent.putExtra("fromkinde", fromKind);
                            intent.putExtra("allNuFinishWordlisthw", (Serializable) allNuFinishWordlist);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // Mode 0 of the dialog: its right button runs this upload again with a
                        // fixed 120000 ms.
                        showDialogDanCi("成绩上传失败，请检查网络后重试", 0);
                    }

                }
            }, jumpFrom);
            System.out.println("错误的单词===" + wrongWordIds);
            System.out.println(wrongWordIds.replaceAll(",", "-"));
            // The task argument list differs per mode. Wrong ids always have their commas turned
            // into dashes.
            if (jumpFrom == jump_from_cihui_cs) {
                // A missing word-test homework id is sent as an empty string.
                if (TextUtils.isEmpty(wordTestHomeWorkId)) {
                    wordTestHomeWorkId = "";
                }
                mGetFinishGameResultTask.execute(userid, testId, LessonIdForcs, totalCount,
                        wrongWordIds.replaceAll(",", "-"), useTime, wordTestHomeWorkId);
            } else if (jumpFrom == jump_from_recognition_cs) {
                // A missing recognition homework id is sent as "0".
                String homeid = wordRecognitionTaskMode.homeworkId;
                if (TextUtils.isEmpty(homeid)) {
                    homeid = "0";
                }

                // Recognition sends ids, counts, wrong ids, score, time, raw task id, uuid, the
                // formatted right words and the homework id.
                mGetFinishGameResultTask.execute(userid,
                        DanciUtil.getWordRecognitionTaskId(wordRecognitionTaskMode.taskId),
                        wordRecognitionTaskMode.bookid, wordRecognitionTaskMode.lessonid, totalCount,
                        wrongWordIds.replaceAll(",", "-"), score, useTime, wordRecognitionTaskMode.taskId,
                        DanciUtil.getUUID(WordDanciHomeWork.this),
                        DanciUtil.formatRightWords(rightWordsStrBuilder.toString()), homeid);
            } else if (jumpFrom == Jump_from_detect_word) {
                // Detect sends lesson, counts, wrong ids, score, time, both package ids and the
                // unit.
                mGetFinishGameResultTask.execute(userid, detectMode.lessonid, totalCount,
                        wrongWordIds.replaceAll(",", "-"), score, useTime, detectMode.packageId,
                        detectMode.newPackageId, detectMode.unitId);
            } else {
                // Homework sends exam, book and lesson ids with total, wrong ids, score and time.
                mGetFinishGameResultTask.execute(userid, allNuFinishWordlist.get(CurrentHomeWorkIndex).examId,
                        allNuFinishWordlist.get(CurrentHomeWorkIndex).bookId,
                        (allNuFinishWordlist.get(CurrentHomeWorkIndex).lessonId) + "", totalCount,
                        wrongWordIds.replaceAll(",", "-"), score, useTime);
            }
        }

    }

    /**
     * Only calls the parent; results from launched activities need nothing extra here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Two-minute upload. The result screen opens whatever the outcome; only a successful upload
     * adds one to finishStudyTimes.
     */
    public void upLoadTowminuteReslut2(String errorCount, String totalCount, String useTime, String addCount,
                                       String wrongWordIds, String correctWordIds, String score, String avgScore, String inviteerId,
                                       String demandId, String bookName, String createTime) {
        // A previous upload task is cancelled first.
        if (mGetFinishGameResultTask2 != null) {
            mGetFinishGameResultTask2.cancel(true);
        }
        mGetFinishGameResultTask2 = new GetFinishGameResultTask(this, new OnTaskFinishListener() {
            @Override
            protected void onGetFinishGameResultTaskResult(final HashMap<String, String> resultMap) {
                // Success unless the reply is null, has no "msid", or its "msid" is one of the two
                // failure codes checked below.
                boolean isSucess = true;
                // Failure codes are compared as exact strings.
                if (resultMap == null || resultMap.get("msid") == null
                        || resultMap.get("msid").equals("fail_score")
                        || resultMap.get("msid").equals("fuwuqi_chucuo")) {
                    isSucess = false;
                    ToastUtils.show(mContext,"成绩上传失败，服务器忙~~");
                }
                // The practice result screen opens even after a failure, with the unchanged study
                // count.
                Intent intent = new Intent();
                intent.setClass(WordDanciHomeWork.this, Prictice_result_activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("error", "" + (mCurrentIndex + 1 - (mRightCount)));
                bundle.putString("totalCoutnt", (mCurrentIndex + 1) + "");
                bundle.putString("mTypeRightCount", mTypeRightCount + "");
                bundle.putString("useTime", useTime);
                bundle.putString("wordIds", wrongWordIds);
                bundle.putString("noWords", noWord);
                // For example, 2 finished times becomes 3 after a successful upload.
                if (!isSucess) {
                    bundle.putInt("finishStudyTimes", finishStudyTimes);
                } else {
                    bundle.putInt("finishStudyTimes", finishStudyTimes + 1);
                }
                bundle.putInt("maxStudyTimes", maxStudyTimes);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        // Sends the counts, then the book and word list selected in preferences, so the server can
        // match the session to the list.
        mGetFinishGameResultTask2.execute(errorCount, totalCount, useTime, addCount, wrongWordIds, correctWordIds,
                score, avgScore, inviteerId, demandId, createTime,
                AccentZSharedPreferences.getCibiaoBookInfoSeclectID(getApplicationContext()) + "",
                AccentZSharedPreferences.getBookInfoSeclect(getApplicationContext()),
                AccentZSharedPreferences.getCibiaoBookInfoSeclectTy(getApplicationContext()) + "",
                AccentZSharedPreferences.getCibiaoInfoSeclectID(getApplicationContext()) + "",
                AccentZSharedPreferences.getCibiaoInfoSeclect(getApplicationContext()));
    }

    /**
     * Loads the picture from the local file when it exists and is non-empty, otherwise from the
     * URL, with default_bg as placeholder.
     */
    private void setImageView(ImageView imageView, String url, String path) {
        File file = new File(path);
        // An empty file left by a failed download is ignored and the URL is used.
        if (file != null && file.exists() && file.length() > 0) {
            GlideUtils.loadImage(GlideUtils.getRequestManager(this), file, imageView, 0, R.drawable.default_bg);
        } else {
            GlideUtils.loadImage(GlideUtils.getRequestManager(this), url, imageView, 0, R.drawable.default_bg);
        }
    }

    /**
     * Disables all four options and the speech button.
     */
    private void disEnableOnclick() {
        mOptionA.setEnabled(false);
        mOptionB.setEnabled(false);
        mOptionC.setEnabled(false);
        mOptionD.setEnabled(false);
        llmWordLearnSpeechImg.setEnabled(false);
    }

    /**
     * Enables the options. The speech button comes back only if speech has not failed five times
     * on this item.
     */
    private void enableOnclick() {
        mOptionA.setEnabled(true);
        mOptionB.setEnabled(true);
        mOptionC.setEnabled(true);
        mOptionD.setEnabled(true);
        // hasVoiceFail keeps the speech button greyed for the rest of the item.
        if (!hasVoiceFail) {
            llmWordLearnSpeechImg.setEnabled(true);
            mWordLearnSpeechImg.setBackgroundResource(R.drawable.voice_speaker);
            anzhushuoh.setTextColor(getResources().getColor(R.color.black_gray));
            llmWordLearnSpeechImg.setBackgroundResource(R.drawable.round_rectangle_r20_layout_bg_gray);
        }
    }

    /**
     * While the recording popup shows, the activity drops all touch events except up events, so
     * nothing can be tapped mid-recording but the release still reaches the speech button.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 录音弹窗显示时，只放行抬起事件
        if (ev.getActionMasked() != MotionEvent.ACTION_POINTER_UP && ev.getActionMasked() != MotionEvent.ACTION_UP
                && mSpeechPopup != null && mSpeechPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the recording popup once. It is non-focusable and not outside-touchable, so it only
     * shows the animation and never takes touches or focus.
     */
    @SuppressLint("InflateParams")
    private void initSpeechPopupView() {
        View view = LayoutInflater.from(this).inflate(R.layout.word_learn_speech_popu, null);
        mAudioImg = (ImageView) view.findViewById(R.id.speech_popup_img);
        // Width and height both come from the speak_bg_w_h integer resource.
        mSpeechPopup = new PopupWindow(view, getResources().getInteger(R.integer.speak_bg_w_h),
                getResources().getInteger(R.integer.speak_bg_w_h), false);
        mSpeechPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable, so the speech button keeps receiving the hold gesture.
        mSpeechPopup.setFocusable(false);
        mSpeechPopup.setOutsideTouchable(false);
    }

    /**
     * Set after five failed speech attempts on the current item, and cleared when the next item is
     * shown.
     */
    protected boolean hasVoiceFail;
    /**
     * strA to strD hold the cleaned option texts from the latest grammar build, used by
     * findErrorKind.
     */
    private String strA;
    private String strB;
    private String strC;
    private String strD;

    /**
     * Called when answer or error audio ends, including after errors for which onError returned
     * false.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        // Only advances if the last answer was correct.
        reFreshUI();
    }

    /**
     * Moves on after a correct answer: straight to the report after time-out, otherwise to the
     * next item.
     */
    private void reFreshUI() {
        // A wrong answer leaves flag false, so the end of the error sound changes nothing.
        if (flag) {
            // After time-out a correct answer ends the session instead of showing another item.
            if (isTimerStop) {
                timerStopRight();
            } else {
                delayRefresh();
            }
        }
    }

    /**
     * Hold-to-talk handler: a press starts recording if two seconds have passed since the last
     * start, and releasing stops it and runs recognition.
     */
    class SpeechOnTouch implements View.OnTouchListener {
        /**
         * Time of the last press that started a recording.
         */
        private long lastTimeMillis;
        /**
         * Time of the current press, used on release to measure how long it was held.
         */
        private long actionDown_TimeMillis;

        /**
         * Returns true once recording has started, so the release event also reaches this
         * listener.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean consumed = false;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:// 按下事件
                    // Any recognition still running from an earlier attempt is stopped first.
                    relseSpeechService();
                    // The press time is kept for the length check on release.
                    actionDown_TimeMillis = System.currentTimeMillis();

                    // Presses within two seconds of the last start are ignored. For example, a
                    // press at 10500 ms after a start at 9000 ms records nothing.
                    if (actionDown_TimeMillis - lastTimeMillis >= 2000L) {
                        lastTimeMillis = actionDown_TimeMillis;
                        // Records only with the RECORD_AUDIO permission. Otherwise a dialog asks
                        // for it with request code 272.
                        if (checkPermission(WordDanciHomeWork.this, Manifest.permission.RECORD_AUDIO)) {
                            startRecord();
                            break;
                        }
                        // The first button closes the dialog and requests the permission; the
                        // second only closes it.
                        dialogPermissions = MyDialogUtils.showTowButtonDialog(WordDanciHomeWork.this,
                                getResources().getString(R.string.start_word_record),
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialogPermissions != null)
                                            dialogPermissions.dismiss();
                                        // Code 272 is matched in onRequestPermissionFailure.
                                        requestPermission(WordDanciHomeWork.this,
                                                Manifest.permission.RECORD_AUDIO, 272);
                                    }
                                }, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialogPermissions.dismiss();
                                    }
                                });
                    }
                    // 未开始录音时不消费该事件
                    return consumed;
                case MotionEvent.ACTION_UP:// 离开事件
                    long currentTime = System.currentTimeMillis();
                    // Restores the normal button background on release.
                    llmWordLearnSpeechImg.setBackgroundResource(R.drawable.round_rectangle_r20_layout_bg_gray);
                    // Closing the popup also stops the animation thread through isGetVoiceRun.
                    // Errors from dismiss are ignored.
                    if (mSpeechPopup != null && mSpeechPopup.isShowing())

                    {
                        try{
                            mSpeechPopup.dismiss();
                        }catch (Exception e){

                        }
                        // The animation thread sees false on its next loop and ends.
                        isGetVoiceRun = false;
                    }
                    // Stops the recorder, which should leave wordrecord.wav for recognition.
                    if (recorder != null) {
                        recorder.stop();
                        recorder = null;
                    }
                    // Passes both times so presses shorter than a second are ignored.
                    gotoFracticeAndWrokEgn(currentTime, actionDown_TimeMillis);
                    break;
                default:
                    break;
            }
            return true;
        }
        /**
         * Shows the popup, starts a thread that sends an animation frame every 200 ms, and starts
         * a fresh recorder writing wordrecord.wav.
         */
        private void startRecord() {
            long start = System.currentTimeMillis();
            llmWordLearnSpeechImg
                    .setBackgroundResource(R.drawable.round_rectangle_r20_stoackblue_bg_gray);
            isGetVoiceRun = true;
            // The popup is centred over the learn_root view.
            mSpeechPopup.showAtLocation((View) findViewById(R.id.learn_root), Gravity.CENTER, 0, 0);
            // The thread only posts messages; the handler changes the views on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs until ACTION_UP clears isGetVoiceRun.
                    while (isGetVoiceRun) {
                        // The frame counter runs 1 to 6 and then starts again at 1.
                        if (i > 5) {
                            i = 0;
                        }
                        i++;
                        Message msg = new Message();
                        msg.what = mAudioMsgWhat;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                        try {
                            // One frame every 200 ms.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
            long end = System.currentTimeMillis();
            Utils.Logs(getClass(), "时间" + (end - start));
            // A recorder left from an earlier attempt is stopped and released before a new one is
            // made.
            if (recorder != null) {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
            // initRecorder also sets FILE_RECORD to the files directory, which is where the
            // release step looks for the file.
            initRecorder();
            recorder.prepare();
            recorder.start();
        }
    }

    /**
     * Decides whether a recording is worth recognising. Presses of a second or less are ignored,
     * and recordings of 2000 bytes or less bring up the microphone dialog.
     */
    private void gotoFracticeAndWrokEgn(final long currentTime, final long actionDown_TimeMillis) {
        // Same path that initRecorder writes to.
        File wordRecordFile = new File(CommonUtil.FILE_RECORD + "/wordrecord.wav");
        if (wordRecordFile.exists()) {
            if (currentTime - actionDown_TimeMillis > 1000) { // 当按下与抬起时间小于1秒的时候，不去转换评测
                System.err.println("wordRecordFile.length = " + wordRecordFile.length());
                // 2000 bytes is the minimum size sent to recognition; anything smaller counts as a
                // failed recording.
                if (wordRecordFile.length() > 2000) {
                    // Builds the Vosk grammar from the four options, or "0" if building failed.
                    String plamger2 = getPlamger();
                    Log.e(TAG, "onTouch2: =" + plamger2);
                    useVoskEg(plamger2, wordRecordFile);
                } else {
                    // A recording too short to use gets the same dialog as a missing file.
                    showFailDialog();
                }
            }
        } else {
            showFailDialog(); // 提示用户开启麦克风权限
        }
    }

    /**
     * Turns a word into lowercase words separated by single spaces by replacing ASCII and
     * full-width punctuation with spaces. For example, "Ice-cream!" becomes "ice cream"; null is
     * returned as is.
     */
    private String removeWordPaunt(String word) {

        if (word != null) {
            // The class includes hyphen, underscore, non-breaking space and full-width marks, but
            // not the ASCII apostrophe, so "o'clock" keeps it.
            String regEx = "[_`~!@#$%^&*()+=|{}:;,//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：\u00a0”“’。\"，、？ -]";
            Pattern p = Pattern.compile(regEx);
            String grimerstring = p.matcher(word).replaceAll(" ").trim();
            Log.e(TAG, "getPlGrammer: 正则===" + grimerstring);
            // Splitting on single spaces can leave empty pieces, which getNotNull drops.
            String[] grimerwords = grimerstring.split(" ");
            // Result is lowercase words joined by single spaces.
            String gs = getNotNull(grimerwords);
            word = gs.trim();
        }
        return word;
    }

    /**
     * Joins the non-empty pieces with single spaces, lowercased, and trims the result.
     */
    private String getNotNull(String[] grimerwords) {
        String gs = "";
        for (String s : grimerwords) {
            if (!TextUtils.isEmpty(s)) {
                gs += s.toLowerCase().replaceAll("'", "\\'") + " ";
            }
        }
        Log.e(TAG, "getNotNull: " + gs.trim());
        return gs.trim();
    }

    /**
     * Builds the Vosk grammar: a JSON array with the right word first, then the other options,
     * then "[unk]" so unmatched speech can be reported as unknown. Returns "0" if any step throws.
     */
    private String getPlamger() {
        // "0" is the failure value that useVoskEg reports to the learner.
        String resultflex = "0";
        try {

            // Options are read from the mode's list; "@@@" becomes an apostrophe and dots become
            // spaces.
            if (jumpFrom == from_Two_miniute_word) {
                strA = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0).replace("@@@","'").replaceAll("\\.", " ");
                strB = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1).replace("@@@","'").replaceAll("\\.", " ");
                strC = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2).replace("@@@","'").replaceAll("\\.", " ");
                strD = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3).replace("@@@","'").replaceAll("\\.", " ");
            } else {
                strA = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(0).replace("@@@","'").replaceAll("\\.", " ");
                strB = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(1).replace("@@@","'").replaceAll("\\.", " ");
                strC = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(2).replace("@@@","'").replaceAll("\\.", " ");
                strD = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(3).replace("@@@","'").replaceAll("\\.", " ");
            }
            // Strips punctuation and lowercases each option.
            strA = removeWordPaunt(strA);
            strB = removeWordPaunt(strB);
            strC = removeWordPaunt(strC);
            strD = removeWordPaunt(strD);

            // Keeps only letters and apostrophes, with single spaces between words.
            strA = replaceAndMergeSpaces(strA);
            strB = replaceAndMergeSpaces(strB);
            strC = replaceAndMergeSpaces(strC);
            strD = replaceAndMergeSpaces(strD);
            // Options that Commutil.isAcronym accepts are reformatted with Commutil.addPlace.
            if (Commutil.isAcronym(strA)) {
                strA = Commutil.addPlace(strA).replaceAll("'", "\\'");
            }
            if (Commutil.isAcronym(strB)) {
                strB = Commutil.addPlace(strB).replaceAll("'", "\\'");
            }
            if (Commutil.isAcronym(strC)) {
                strC = Commutil.addPlace(strC).replaceAll("'", "\\'");
            }
            if (Commutil.isAcronym(strD)) {
                strD = Commutil.addPlace(strD).replaceAll("'", "\\'");
            }
            // The four cleaned options, in A to D order.
            ArrayList<String> options = new ArrayList<>();
            options.add(strA);
            options.add(strB);
            options.add(strC);
            options.add(strD);
            // Moves the right word to the front. For example, options apple, banana, cherry and
            // date with cherry right become cherry, apple, banana, date.
            options.remove(getRightWord());
            // If the right word is not among the cleaned options, nothing is removed, the list
            // grows to five, and the last option is left out of the grammar.
            options.add(0, getRightWord());

            // For the example above this gives ["cherry", "apple", "banana", "date", "[unk]"].
            resultflex = "[\"" + options.get(0).toLowerCase() + "\", \"" + options.get(1).toLowerCase() + "\", \"" + options.get(2).toLowerCase() + "\", \"" + options.get(3).toLowerCase() + "\", \"[unk]\"]";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultflex;
    }

    /**
     * Returns the current right word cleaned exactly like the grammar options, so it can be
     * compared with them. It returns "" when the index is out of range.
     */
    private String getRightWord() {
        int index = (mCurrentIndex + mTypemCuttentIndex);
        String myWordEN = "";
        if (jumpFrom == from_Two_miniute_word) {
            if (mDatas2 != null && index < mDatas2.size() && mDatas2.get(index) != null) {
                myWordEN = mDatas2.get(index).wordEN.replace("@@@","'").replaceAll("\\.", " ");
            }
        } else {
            if (mDatas != null && index < mDatas.size() && mDatas.get(index) != null) {
                myWordEN = mDatas.get(index).word.replace("@@@","'").replaceAll("\\.", " ");
            }
        }
        // Same punctuation, lowercase and spacing steps as the options in getPlamger.
        myWordEN = removeWordPaunt(myWordEN);
        myWordEN = replaceAndMergeSpaces(myWordEN);
        // Acronyms get the same Commutil.addPlace treatment as the options.
        if (Commutil.isAcronym(myWordEN)) {
            myWordEN = Commutil.addPlace(myWordEN).toLowerCase().replaceAll("'", "\\'");
        }
        return myWordEN;
    }

    /**
     * Nothing extra on success; the next press starts recording now that the permission is held.
     */
    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
    }

    /**
     * A refused RECORD_AUDIO request, code 272, sends the learner toward the settings screen.
     */
    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        switch (requestPermissionCode) {
            // 272 is the code used when asking for the microphone permission.
            case 272:
                toSettingPermissionDialog(getResources()
                        .getString(R.string.requestPermissionFailure_record_audio));
                break;

            default:
                break;
        }
    }

    /**
     * Runs Vosk on the recording with the given grammar. If no model is ready yet, it is unpacked
     * first and recognition starts when unpacking finishes.
     */
    private void useVoskEg(final String plamger2, final File wordRecordFile) {
        // "0" means the grammar could not be built, so the learner is told to try again.
        if (plamger2.equals("0")) {
            ToastUtils.show(mContext, "分析录音失败，请尝试再次练习");
        } else {
            try {
                // The stream is opened before the model check, so it is ready for either path.
                final FileInputStream fileInputStream = new FileInputStream(wordRecordFile);
                // Reads as (model ready) OR (not high level). When not high level, rginesString
                // goes to useHtk anyway.
                if (model != null && model.getPointer() != null || !Commutil.isHighLevel(isModelSucuss)) {
                    rginesString(plamger2, fileInputStream);
                } else {

                    // Model missing: unpack it, cache it, then run recognition. If unpacking
                    // fails, only isModelSucuss is cleared and this attempt gives no result.
                    StorageService.unpack(WordDanciHomeWork.this, "model-en-us", "model", new StorageService.Callback<Model>() {
                        @Override
                        public void onComplete(Model result) {
                            model = result;
                            AccentZApplication.getInstance().setVoskModel(model);
                            rginesString(plamger2, fileInputStream);
                        }
                    }, new StorageService.Callback<IOException>() {
                        @Override
                        public void onComplete(IOException result) {
                            isModelSucuss = false;
                        }
                    });
                }

            } catch (IOException e1) {
            }
        }
    }

    /**
     * Picks the engine for this attempt. Vosk streams the recorded file against the grammar unless
     * Commutil.isUserHtk sends the attempt to useHtk.
     */
    private void rginesString(String grammerString, FileInputStream fileInputStream) {
        // With isModelSucuss false or the isHighLevel check failing, useHtk handles the attempt.
        if (Commutil.isHighLevel(isModelSucuss)) {
            Log.e(TAG, "rginesString: model pointer===.+" + model.getPointer());
            // 16000 Hz matches the rate initRecorder records at.
            Recognizer rec = new Recognizer(model, 16000.f, grammerString, 0);
            // The recognizer's getGrammar1_Selected value is passed to Commutil.isUserHtk with the
            // right word, and otherwise kept as the expected text.
            String grammar1_selected = rec.getGrammar1_Selected();
            // When Commutil.isUserHtk returns true, Vosk is not run for this attempt.
            if (Commutil.isUserHtk(getRightWord(), grammar1_selected)) {
                relseSpeechService();
                rec.close();
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                useHtk();
            } else {
                // Stored for isYuyingRight, which compares the final text against it.
                inVocWordForVosk = grammar1_selected;
                // The stream feeds the recorded file to the recognizer and reports to this
                // activity's listener methods.
                speechStreamService = new SpeechStreamService(rec, fileInputStream, 16000.f);
                speechStreamService.start(this);
            }
        } else {
            // Engine choice failed the level check, so useHtk runs.
            useHtk();
        }
    }

    /**
     * Fallback path: builds the grammar with getPlamgerForHtk and, only when that returns 0,
     * passes the recording to tc. The logstring of the result decides right or wrong.
     */
    private void useHtk() {
        int getPlamgerForHtk = getPlamgerForHtk();
        // A non-zero result ends the attempt with no feedback to the learner.
        if (getPlamgerForHtk == 0) {

            // Reads wordrecord.wav with the grammar directory stored in outgrimer.
            resulttc = tc.playCourseware(outgrimer + File.separator,
                    CommonUtil.FILE_RECORD + "/wordrecord.wav", "", 0, "");
            Log.e(TAG, "useHtk: " + resulttc.logstring);
            // The check is a substring test; see isYuyingRightForHtk.
            if (isYuyingRightForHtk(resulttc.logstring)) {
                dealYuyinRight();
            } else {
                dealYuyinError();
            }
        }
    }

    /**
     * Decides whether the logstring contains the right word. Punctuation, digits and spaces are
     * stripped, then the text is checked for any space-separated part of the word, or for the
     * whole word.
     */
    public boolean isYuyingRightForHtk(String result) {
        try {
            Log.e("WXT", "类名===WordDanciHomeWork===方法名===isYuyingRight: ===" + result);
            // Unlike removeWordPaunt, this class keeps spaces and hyphens, which are dealt with
            // below.
            String regEx = "[`~!@#$%^&*()+=|{}:;,//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            // Punctuation becomes spaces before digits and spaces are removed below.
            String grimerstring = p.matcher(result).replaceAll(" ").trim();
            String myWordEN = null;
            if (jumpFrom == from_Two_miniute_word) {
                int index = (mCurrentIndex + mTypemCuttentIndex);
                if (mDatas2 != null && index < mDatas2.size() && mDatas2.get(index) != null) {
                    myWordEN = mDatas2.get(index).wordEN.replace("@@@","'");
                }
            } else {
                myWordEN = mDatas.get(mCurrentIndex + mTypemCuttentIndex).word.replace("@@@","'");
            }
            String[] split = null;
            // Only a multi-word answer is split into parts.
            if (myWordEN != null && myWordEN.contains(" ")) {
                split = myWordEN.split(" ");
            }
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    // Any single part is enough. For example, for "ice cream", a log reading "ice
                    // 12 cream" becomes "icecream", which contains "ice", so the answer counts as
                    // right.
                    if (grimerstring.replaceAll("\\d+", "").replaceAll(" ", "")
                            .contains(split[i])) {
                        return true;
                    }
                }
            }
            // A single word must appear in the squeezed log, case-sensitively. For example,
            // "apple" in "1 apple 2" gives "apple", which passes.
            return grimerstring.replaceAll("\\d+", "").replaceAll(" ", "").contains(myWordEN);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Builds the grammar "start(_S). _S ---> A | B | C | D | _FILL." from the four options and
     * passes it to tp with the data and grammar directories. The int it returns is passed back,
     * and 0 if an exception is thrown.
     */
    private int getPlamgerForHtk() {
        int resultflex = 0;
        try {

            if (jumpFrom == from_Two_miniute_word) {
                strA = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0).replace("@@@","'");
                strB = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1).replace("@@@","'");
                strC = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2).replace("@@@","'");
                strD = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3).replace("@@@","'");
            } else {
                strA = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(0).replace("@@@","'");
                strB = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(1).replace("@@@","'");
                strC = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(2).replace("@@@","'");
                strD = mDatas.get(mCurrentIndex + mTypemCuttentIndex).matchWords.get(3).replace("@@@","'");
            }
            // Options keep their case and are only reduced to letters, apostrophes and single
            // spaces; dots are not replaced first as in getPlamger.
            strA = replaceAndMergeSpaces(strA);
            strB = replaceAndMergeSpaces(strB);
            strC = replaceAndMergeSpaces(strC);
            strD = replaceAndMergeSpaces(strD);
            if (Commutil.isAcronym(strA)) {
                strA = Commutil.addPlace(strA);
            }
            if (Commutil.isAcronym(strB)) {
                strB = Commutil.addPlace(strB);
            }
            if (Commutil.isAcronym(strC)) {
                strC = Commutil.addPlace(strC);
            }
            if (Commutil.isAcronym(strD)) {
                strD = Commutil.addPlace(strD);
            }
            // For options apple, banana, cherry and date this reads "start(_S). _S --->  apple |
            // banana | cherry | date | _FILL.".
            String grimer = "start(_S). _S --->  " + strA + " | " + strB + " | " + strC + " | " + strD
                    + " | _FILL.";
            MyLog.i("wxtDanci", grimer);
            // The grammar directory is created if missing, and its path is kept in outgrimer for
            // useHtk.
            File file = new File(CommonUtil.SDCARD_GRAMMER_FILE);
            if (!file.exists()) {
                file.mkdirs();
            }
            // useHtk reads this path, so the two methods must run in this order.
            outgrimer = file.toString();
            // An exception here leaves the result at 0, which useHtk takes as the go-ahead.
            resultflex = tp.playCoursewareFlex(CommonUtil.BASE_PATH + "/raltadex/accentz/Data", grimer, outgrimer,
                    0, "Lang");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultflex;
    }

    /**
     * Keeps letters and apostrophes and turns each run of other characters into one space, then
     * trims. For example, "o'clock, 2 pm" becomes "o'clock pm".
     */
    public String replaceAndMergeSpaces(String input) {
        StringBuilder result = new StringBuilder();
        boolean lastWasSpace = false;

        for (char ch : input.toCharArray()) {
            // Character.isLetter accepts letters of any script, not just English.
            if (Character.isLetter(ch) || ch == '\'') {
                result.append(ch);
                lastWasSpace = false;
            } else {
                // Only the first character of a run adds a space, so ", 2 " becomes one space.
                if (!lastWasSpace) {
                    result.append(' ');
                    lastWasSpace = true;
                }
            }
        }

        // Trimming removes a space left by a leading or trailing run.
        String trimmedResult = result.toString().trim();

        return trimmedResult;
    }

    /**
     * Reads a Vosk result JSON and checks its "text", or else its "partial", against
     * inVocWordForVosk. voiceErrorKind records why a check failed.
     */
    public boolean isYuyingRight(String result) {
        String partial;
        try {
            String text;
            // Expected text stored by rginesString.
            String myWordEN = inVocWordForVosk;
            JSONObject jsonObject = new JSONObject(result);
            text = jsonObject.optString("text");
            partial = jsonObject.optString("partial");
            // A result that is exactly "[unk]" means speech did not match the grammar, so it is
            // error kind "5".
            if ("[unk]".equals(text.trim()) || "[unk]".equals(partial.trim())) {
                voiceErrorKind = "5";
                return false;
            }
            // "text" is preferred. Any "[unk]" tokens inside it are removed before comparing.
            if (!TextUtils.isEmpty(text)) {
                return isCorrectWord(text.replaceAll("\\[unk\\]", " ").trim(), myWordEN);
            } else if (!TextUtils.isEmpty(partial)) {
                return isCorrectWord(partial.replaceAll("\\[unk\\]", " ").trim(), myWordEN);
            } else {
                // Neither field has content, so it is kind "6".
                voiceErrorKind = "6";
                return false;
            }
        } catch (JSONException e) {
            Log.e(TAG, "isYuyingRight: ===" + e.toString());
            e.printStackTrace();
        }
        // Unparseable JSON counts as wrong and leaves voiceErrorKind as it was.
        return false;
    }

    /**
     * Counts speech as right when the heard text, lowercased, equals the expected text or ends
     * with it. For example, "an apple" passes for "apple", but "apples" does not.
     */
    private boolean isCorrectWord(String partialWord, String inVocWordForVosk) {
        boolean isRight = false;
        String identifedWord = partialWord.toLowerCase();
        String serverWord = inVocWordForVosk.toLowerCase();
        // Exact match after lowercasing both.
        if (serverWord.equals(identifedWord)) {
            isRight = true;
        } else if (!TextUtils.isEmpty(identifedWord) && identifedWord.endsWith(serverWord)) {
            // Extra words heard before the answer are allowed.
            isRight = true;
        }
        // On a mismatch, findErrorKind records which option, if any, was heard.
        if (!isRight) {
            findErrorKind(partialWord);
        }
        return isRight;

    }

    /**
     * Partial hypotheses are only logged; the decision waits for the final result.
     */
    @Override
    public void onPartialResult(String hypothesis) {
        Log.e(TAG, "onPartialResult: =" + hypothesis);
    }

    /**
     * Intermediate results are not used.
     */
    @Override
    public void onResult(String hypothesis) {

    }

    /**
     * The final Vosk hypothesis ends the attempt. The stream is released before it is evaluated.
     */
    @Override
    public void onFinalResult(String hypothesis) {
        Log.e(TAG, "onFinalResult: =" + hypothesis);
        // Releasing first means a new press cannot find an old stream still running.
        relseSpeechService();
        dealIndefity(hypothesis);
    }

    /**
     * Recognizer errors fall back to useHtk on the same recording.
     */
    @Override
    public void onError(Exception exception) {// 识别不出来的时候，再次使用Htk模式
        Log.e(TAG, "onError: " + exception.toString());
        relseSpeechService();
        useHtk();
    }

    /**
     * Timeouts are ignored, so the attempt simply produces no feedback.
     */
    @Override
    public void onTimeout() {

    }

    /**
     * Sends the hypothesis to the right or wrong speech handler.
     */
    private void dealIndefity(String hypothesis) {
        MyLog.i("wxtisFirst", hypothesis);
        if (isYuyingRight(hypothesis)) {
            dealYuyinRight();
        } else {
            dealYuyinError();
        }
    }

    /**
     * Correct speech: reveals the right option and plays its audio. The audio's completion
     * advances through reFreshUI because flag is true.
     */
    private void dealYuyinRight() {
        hideContentTv();
        addRightIdAndPlay();
        flag = true;
    }

    /**
     * Wrong speech: counts the attempt and flashes the options in the colour for the failure kind.
     * The error handling then marks the word wrong on the fifth failure.
     */
    private void dealYuyinError() {
        flag = false;
        // Each failure lowers what a later correct answer is worth; see refreshDatas.
        useEnginecishu++;
        MyLog.i("wxtisFirst", "错误后现在第几次了" + useEnginecishu + "viceErrorKind=" + voiceErrorKind);
        // Kinds "5" and "6" (unknown or nothing matched) flash all options yellow. An option index
        // flashes that option red.
        if ("6".equals(voiceErrorKind) || "5".equals(voiceErrorKind)) {
            startErrorAnimation(mContextLinear, OPTION_ANIMATION_DURATION,
                    R.color.my_hights_score_huang);
        } else {
            startErrorAnimation(mContextLinear, OPTION_ANIMATION_DURATION, R.color.red3);
        }
        addErrorIdAndPlay();
    }

    /**
     * Plays the error sound if enabled. On the fifth failed attempt the word loses first-try
     * credit, its id is listed as wrong, and speech is disabled for the item.
     */
    private void addErrorIdAndPlay() {
        if (jumpFrom == from_Two_miniute_word) {
            if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                playMedia(CommonUtil.FILE_ROOT + "/error.mp3", false);

            }
            // The fifth failure is when useEnginecishu goes from 4 to 5.
            if (useEnginecishu >= 5) {
                isFirstCorret = false;
                if (!wrongWordIds.contains(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordID)) {
                    wrongWordIds.add(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordID);
                }
                // hasVoiceFail keeps enableOnclick from turning the speech button back on.
                hasVoiceFail = true;
                setSpeechImgDisOnclick();
            }
        } else {
            if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                playMedia(CommonUtil.FILE_ROOT + "/error.mp3", false);
            }
            // Same rule for the other modes. The list lookup is in a try so a bad index does not
            // crash.
            if (useEnginecishu >= 5) {
                isFirstCorret = false;
                try {
                    if (!wrongWordIds.contains(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordId)) {
                        wrongWordIds.add(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordId);
                    }
                    hasVoiceFail = true;
                    setSpeechImgDisOnclick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Greys out and disables the speech button until the next item.
     */
    private void setSpeechImgDisOnclick() {
        llmWordLearnSpeechImg.setEnabled(false);
        mWordLearnSpeechImg.setBackgroundResource(R.drawable.voice_speaker_enable);
        anzhushuoh.setTextColor(getResources().getColor(R.color.enable_color));
        llmWordLearnSpeechImg
                .setBackgroundResource(R.drawable.round_rectangle_r20_layout_bg_gray_falseenable);
    }

    /**
     * Records a first-try right answer on a type "1" word and plays the word audio, falling back
     * to right.mp3. Completion then advances the item.
     */
    private void addRightIdAndPlay() {
        if (jumpFrom == from_Two_miniute_word) {
            if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1") && isFirstCorret) {
                correctWordIds.add(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).wordID);
            }
            if (mDatas2.get(mCurrentIndex + mTypemCuttentIndex).mp3 != null
                    && !mDatas2.get(mCurrentIndex + mTypemCuttentIndex).mp3.equals("")) {
                String path = fileLoader.getFileDownAl(mDatas2.get(mCurrentIndex + mTypemCuttentIndex).mp3.replaceAll(" ","%20"));
                if(TextUtils.isEmpty(path)){
                    path = CommonUtil.FILE_ROOT + "/right.mp3";
                }
                playMedia(path, false);
            } else {
                if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                    playMedia(CommonUtil.FILE_ROOT + "/right.mp3", false);
                }

            }
        } else {
            // Non-two-minute modes also reveal the right option and set flag again here.
            if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).type.equals("1") && isFirstCorret) {
                correctWordIds.add(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordId);
            }
            // Repeats what dealYuyinRight already did.
            hideContentTv();
            flag = true;
            if (mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordMP3 != null
                    && !mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordMP3.equals("")) {

                String path = fileLoader.getFileDownAl(mDatas.get(mCurrentIndex + mTypemCuttentIndex).wordMP3.replaceAll(" ","%20"));
                if(TextUtils.isEmpty(path)){
                    path = CommonUtil.FILE_ROOT + "/right.mp3";
                }
                playMedia(path, false);
            } else {
                if (AccentZSharedPreferences.isPlaySoundEffect(mContext)) {
                    playMedia(CommonUtil.FILE_ROOT + "/right.mp3", false);

                }
            }

        }
    }

    /**
     * Creates a 16000 Hz microphone recorder writing wordrecord.wav in the files directory, where
     * gotoFracticeAndWrokEgn and useHtk read it.
     */
    private void initRecorder() {
        // 16000 must match the rate passed to the Vosk Recognizer and SpeechStreamService.
        recorder = new RecorderUtil(true, MediaRecorder.AudioSource.MIC, 16000, 2, 2);
        // FILE_RECORD is set here, so the path readers use the same directory.
        CommonUtil.FILE_RECORD = getFilesDir().getAbsolutePath();
        recorder.setOutputFile(CommonUtil.FILE_RECORD + "/wordrecord.wav");
    }

    /**
     * Left-hand mode ("0"): the picture goes to the left and the speech button sits to its right
     * with a 40 px gap.
     */
    private void changeLayoutBtnOfRight() {
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) word_game_img.getLayoutParams();
        // A RelativeLayout rule with anchor 0 clears RIGHT_OF from the picture.
        lp1.addRule(RelativeLayout.RIGHT_OF, 0);
        lp1.setMargins(0, 0, 0, 0);
        word_game_img.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) llmWordLearnSpeechImg.getLayoutParams();
        lp2.addRule(RelativeLayout.RIGHT_OF, R.id.word_game_img);
        // 40 px left margin between picture and button.
        lp2.setMargins(40, 0, 0, 0);
        llmWordLearnSpeechImg.setLayoutParams(lp2);
    }

    /**
     * Right-hand mode ("1"): the speech button goes to the left and the picture sits to its right
     * with a 40 px gap.
     */
    private void changeLayoutImgOfRight() {
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) llmWordLearnSpeechImg.getLayoutParams();
        lp1.addRule(RelativeLayout.RIGHT_OF, 0);
        lp1.setMargins(0, 0, 0, 0);
        llmWordLearnSpeechImg.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) word_game_img.getLayoutParams();
        lp2.setMargins(40, 0, 0, 0);
        lp2.addRule(RelativeLayout.RIGHT_OF, R.id.ll_word_learn_speech);

        word_game_img.setLayoutParams(lp2);
    }

    /**
     * Server sessions ask for confirmation before leaving; a session loaded from the cache closes
     * at once.
     */
    @Override
    public void onBackPressed() {
        try {
            // "-1" means results would be lost, so the learner is asked first.
            if ("-1".equals(mString)) {
                // Word test: confirm dialog whose right button finishes.
                if (jumpFrom == jump_from_cihui_cs) {
                    showDialogDanCi("你还没有完成测试，确认要退出么？", 1);
                } else if (jumpFrom == jump_from_recognition_cs) {

                    // Recognition: the confirm button posts a "renwuliebiao" event with a
                    // task-list URL and finishes; cancel only closes the dialog.
                    dialogTrain = TopImagDialog.showTwoBtnSetBtnTheme(WordDanciHomeWork.this,
                            R.drawable.quit_anry_lan, getString(R.string.quilt_tupo), getString(R.string.ok),
                            R.drawable.round_rectangle_r20, R.color.blue4, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("WXT", "类名===WordDanciHomeWork===方法名===onClick: ===" + "发消息===" + 3029);
                                    // The URL is built from the school URL and domain in
                                    // preferences plus the task step and homework ids.
                                    String urlString = AccentZSharedPreferences.getSchoolUrl(WordDanciHomeWork.this) + AccentZSharedPreferences.getDomain(WordDanciHomeWork.this) + "/gotoUnitTaskList.action?taskStepId=" + wordRecognitionTaskMode.taskStepId + "&homeworkId=" + wordRecognitionTaskMode.homeworkId;
                                    EventBus.getDefault().post(new EventBusMode("renwuliebiao", urlString));
                                    dialogTrain.dismiss();
                                    finish();
                                }
                            }, getString(R.string.cancel), R.drawable.round_rectangle_r20_blue, R.color.white,
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogTrain.dismiss();
                                }
                            });
                } else {
                    // Detect mode has its own exit message; other modes use the generic one.
                    if (jumpFrom == Jump_from_detect_word) {
                        showDialogDanCi(getResources().getString(R.string.word_detect_eixt_tishi), 1);
                        return;
                    }
                    showDialogDanCi(getResources().getString(R.string.word_eixt_tishi), 1);
                }
            } else {
                // Cached sessions close without asking.
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network-error dialog. The left button leaves the drill; the right button shows the loader
     * and asks for the current page again.
     */
    private void showDialogDanCi(String pager) {
        final Dialog dialog = MyDialogUtils.getTwoBtnDialog(this, "网络断开，请联网后继续学习。");
        TextView titleView = (TextView) dialog.findViewById(R.id.title_tView);
        titleView.setText(getResources().getString(R.string.notice));
        TextView wordTextView = (TextView) dialog.findViewById(R.id.content_tView);
        wordTextView.setGravity(Gravity.CENTER);
        Button leftBtn = (Button) dialog.findViewById(R.id.left_btn);
        TextView rightBtn = (TextView) dialog.findViewById(R.id.right_btn);
        rightBtn.setText("网联好了");
        leftBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                // Leaving after the dialog closes ends the activity.
                finish();
            }
        });
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }

                // The retry uses the page field, so the failed page is the one requested again.
                ShowDialogUtil.showProress(cxt, "数据正在加载中。。");
                if (jumpFrom == from_Two_miniute_word) {
                    getDatas2(String.valueOf(page));
                } else {
                    getDatas(String.valueOf(page));
                }
            }
        });
        dialog.show();
    }

    /**
     * Two-button dialog reused for three cases. panduan 0 means the upload failed, 1 means confirm
     * exit, and 2 changes the left label to confirm.
     */
    private void showDialogDanCi(final String tishi, final int panduan) {
        final Dialog dialog = MyDialogUtils.getTwoBtnDialog(WordDanciHomeWork.this, tishi);
        TextView titleView = (TextView) dialog.findViewById(R.id.title_tView);
        titleView.setText(getResources().getString(R.string.notice));
        TextView wordTextView = (TextView) dialog.findViewById(R.id.content_tView);
        wordTextView.setGravity(Gravity.CENTER);
        Button leftBtn = (Button) dialog.findViewById(R.id.left_btn);
        Button rightBtn = (Button) dialog.findViewById(R.id.right_btn);
        // After a failed upload the right button offers "re-upload"; otherwise it confirms.
        if (panduan == 0) {
            rightBtn.setText("重新上传");
        } else {
            rightBtn.setText("确定");
        }

        // Only mode 2 labels the left button as confirm.
        if (panduan == 2) {
            leftBtn.setText("确定");
        } else {
            leftBtn.setText("取消");
        }
        leftBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                // In exit mode (1) the left button only closes the dialog; in the other modes it
                // also finishes.
                if (panduan != 1) {
                    // After a failed word-test upload, leaving returns to the two-minute home
                    // screen.
                    if (jumpFrom == jump_from_cihui_cs && panduan == 0) {
                        startActivity(new Intent(WordDanciHomeWork.this, TowMinutuesHomeAcitivity.class));
                    }
                    finish();
                }
            }
        });
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                // Exit mode finishes; the other modes upload again with a fixed 120000 ms.
                if (panduan == 1) {
                    finish();
                } else {
                    // Uses the same error and total expressions as the other reports.
                    upLoadTowminuteReslut("" + (mCurrentIndex + 1 + mTypeRightCount - (mRightCount + mTypeRightCount)),
                            (mCurrentIndex + 1 + mTypeRightCount) + "", 120000 + "", addCount + "",
                            CommonUtil.getMyHaveString(wrongWordIds), CommonUtil.getMyHaveString(correctWordIds),
                            mScores + "", "", userid, "", AccentZSharedPreferences.getCibiaoInfoSeclect(cxt),
                            AccentZSharedPreferences.getCurent_time(cxt));
                }
            }
        });
        dialog.show();
    }

    /**
     * Single-button notice that always finishes the activity when acknowledged.
     */
    private void showOnDialogDanci(String tishi) {
        Dialog dialog = MyDialogUtils.getOneBtnDialog(WordDanciHomeWork.this, tishi);
        TextView titleView = (TextView) dialog.findViewById(R.id.title_tView);
        titleView.setText(getResources().getString(R.string.notice));
        TextView contentView = (TextView) dialog.findViewById(R.id.content_tView);
        TextView ok = (TextView) dialog.findViewById(R.id.ok_button);
        contentView.setGravity(Gravity.CENTER);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Not shown while the activity is finishing, since a dialog then has no live window to
        // attach to.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shown when no usable recording exists; the message asks about microphone permission.
     */
    protected void showFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.recording_permissions);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Commutil.setDialogButtonCenter(dialog);
    }

    /**
     * Adds one error line ending in CRLF; onDestroy writes out and uploads the collected text.
     */
    protected void saveCaiji(String cc) {
        isNeedCaiji = isNeedCaiji.append(cc).append("\r\n");
    }

    /**
     * Builds the same grammar as getPlamgerForHtk for the two-minute list, but without
     * letter-and-space cleaning. Its local variables shadow strA to strD, so the fields used by
     * findErrorKind are left as they were.
     */
    @SuppressLint("SdCardPath")
    private int getPlamger2() {
        int resultflex = 0;
        try {

            // Local variables, not the fields.
            String strA = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(0).replace("@@@","'");
            String strB = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(1).replace("@@@","'");
            String strC = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(2).replace("@@@","'");
            String strD = mDatas2.get(mCurrentIndex + mTypemCuttentIndex).options.get(3).replace("@@@","'");
            if (Commutil.isAcronym(strA)) {
                strA = Commutil.addPlace(strA);
            }
            if (Commutil.isAcronym(strB)) {
                strB = Commutil.addPlace(strB);
            }
            if (Commutil.isAcronym(strC)) {
                strC = Commutil.addPlace(strC);
            }
            if (Commutil.isAcronym(strD)) {
                strD = Commutil.addPlace(strD);
            }
            // Same "start(_S) ... | _FILL." layout as getPlamgerForHtk.
            String grimer = "start(_S). _S --->  " + strA + " | " + strB + " | " + strC + " | " + strD
                    + " | _FILL.";
            MyLog.i("wxtDanci", grimer);

            File file = new File(CommonUtil.SDCARD_GRAMMER_FILE);
            if (!file.exists()) {
                file.mkdirs();
            }
            outgrimer = file.toString();
            resultflex = tp.playCoursewareFlex(CommonUtil.BASE_PATH + "/raltadex/accentz/Data", grimer, outgrimer,
                    0, "Lang");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultflex;
    }

    /**
     * Log tag used by the recognition and grammar logging.
     */
    String TAG = "VOSK";
    private String endText = "";

}
