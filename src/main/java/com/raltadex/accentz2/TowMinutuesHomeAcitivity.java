/*
 * Runs the two-minute word practice home screen. On each start it fetches the learner's word
 * statistics (getPersonWordMess, or getPersonWordMessV2 with the stored book and lesson ids) and
 * renders them through fillData. When challenges are pending, the screen switches to an
 * accept/decline panel. Otherwise the learner picks a book, then a lesson, and both choices are
 * persisted in AccentZSharedPreferences. Every server reply arrives in onNetSuccess or onNetError,
 * keyed by the same tag string used for the request. The start buttons check the selection, VIP
 * status and practice counts before opening the exercise screens. The avatar is loaded on a
 * background thread and handed to the UI through a static handler.
 */
package com.raltadex.accentz2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.adapter.DialogAdapter;
import com.raltadex.accentz2.adapter.DialogAdapterChanllge;
import com.raltadex.accentz2.adapter.DialogWordBookAdapter;
import com.raltadex.accentz2.data.result.HttpUtil;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.Challenge;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.PayInfoModle;
import com.raltadex.accentz2.model.PersonWordMess;
import com.raltadex.accentz2.model.WebShareModel;
import com.raltadex.accentz2.model.WordBook;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.BitmapUtil;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.homework.longtime.ui.SynthesizeReviewActivity;
import com.raltadex.im.db.DbManage;
import com.raltadex.im.db.MsgDbHelper;
import com.raltadex.im.model.MsgUpdate;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.pps.util.DensityUtil;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.bean.MyJsonResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONObject;

/**
 * Screen controller that also serves as the click listener for the four buttons wired in initView;
 * the other clickable rows are routed to onViewClicked by the injector.
 */
public class TowMinutuesHomeAcitivity extends BaseActivity implements
        View.OnClickListener {

    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.right_tView)
    TextView rightTView;
    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.userName_tView)
    TextView userNameTView;
    @InjectView(R.id.study_days_tView)
    TextView studyDaysTView;
    @InjectView(R.id.book_reLayout)
    RelativeLayout bookReLayout;
    @InjectView(R.id.cibiao_reLayout)
    RelativeLayout cibiaoReLayout;
    @InjectView(R.id.ll_home_vs)
    LinearLayout llHomeVs;
    @InjectView(R.id.myDanci_newMsg_tView)
    TextView myDanciNewMsgTView;
    @InjectView(R.id.myDanci_reLayout)
    RelativeLayout myDanciReLayout;
    @InjectView(R.id.myDanci_studentVocabularyTest_reLayout)
    RelativeLayout myDanciStudentVocabularyTestReLayout;
    @InjectView(R.id.selectBook_linLayout)
    LinearLayout selectBookLinLayout;
    /**
     * Found again in initWeight even though backImgView already holds the same view through
     * injection.
     */
    private ImageView back;

    /**
     * Intent extra key; getIMPKIdPosition uses its value to move the matching challenge to the
     * front of the list.
     */
    public static final String CURRENT_CHALLENGE_PK_ID = "current_challenge_pk_id";
    private Intent intent;
    private String userid = "";
    private String domain = "";
    private String headurl = "";
    /**
     * Decides what the lesson row does when tapped: with challenges it opens the challenge picker,
     * without them it loads lessons for the chosen book.
     */
    private boolean isChallenge = false;
    /**
     * Display strings kept parallel to mChallenges, index for index; showChallenger reorders both
     * lists together so they stay aligned.
     */
    private List<String> mChallengIdesAfter = new ArrayList<>();
    private ArrayList<Challenge> mChallenges = new ArrayList<>();
    /**
     * Index of the challenge acted on; clearData and every picker selection reset it to 0, because
     * the chosen item is always moved to the front.
     */
    private int mCurrentIndex = 0;
    /**
     * Null until the first successful stats reply; isNoVipCanPratice and gotoLearn refuse to start
     * practice while it is null.
     */
    private PersonWordMess personMesses = null;
    private TextView tv_my_danci_count;
    private TextView tv_my_practice_danci_cont;
    private TextView tv_my_higest_score;
    private TextView my_et_cibiao;
    private TextView my_et_cibiao_book;
    private TextView my_heightsScore;
    private TextView others_heightsScore;
    /**
     * Static so the static MyHandler can reach it without holding the activity; onDestroy sets it
     * back to null.
     */
    private static ImageView person_touxiang;
    private TextView tv_myheihts;
    private TextView tv_outherheihts;
    private LinearLayout mNormalRelative;
    private LinearLayout mChangerRelative;
    private Button iv_start_leanrn;
    private Button iv_start_run;
    private Button mAgreeBtn;
    private Button mDisAgreeBtn;
    /**
     * Created at most once per activity instance, so the avatar is downloaded only on the first
     * onResume.
     */
    Thread bmpThread;
    /**
     * Status sent with the last getInviteResult request; the reply handler reads it back to choose
     * the decline path.
     */
    private String selectPKStatus;
    private MsgDbHelper dbHelper;
    private boolean isTrainingCamp;
    /**
     * Never reassigned in this class, so the block guarded by it in initWeight always runs.
     */
    private boolean hasUp = true;

    /**
     * Receives the avatar bitmap from bmpThread and applies it on the main thread.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Built on the first denied tap of the run button and reused on later taps.
     */
    private Dialog oneBtnDialog;
    /**
     * Vocabulary-test work count from the launching intent, passed on to Word2MinTestPreActivity.
     */
    private int vTestWorkCout;
    private int upWorkCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView registers listeners on buttons that initWeight looks up, so it has to run after
        // that lookup.
        super.onCreate(savedInstanceState);
        // Read once here; it decides whether getHomeAcitivityData sends the V2 request with the
        // extra book and lesson ids.
        isTrainingCamp = AccentZSharedPreferences.getCourseTaskState(this);
        initView();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.towminutueshome);
    }


    @Override
    public void initBundleData() {
        // Both counts fall back to 0 when the launching intent lacks the extra.
        upWorkCount = getIntent().getIntExtra("up_count", 0);
        vTestWorkCout = getIntent().getIntExtra("vt_work_count", 0);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initWeight() {
        person_touxiang = (ImageView) findViewById(R.id.person_touxiang);
        tv_my_danci_count = (TextView) findViewById(R.id.tv_my_danci_count);
        tv_my_practice_danci_cont = (TextView) findViewById(R.id.tv_my_practice_danci_cont);
        tv_my_higest_score = (TextView) findViewById(R.id.tv_my_higest_score);
        tv_outherheihts = (TextView) findViewById(R.id.tv_outherheihts);
        my_heightsScore = (TextView) findViewById(R.id.my_heightsScore);
        tv_myheihts = (TextView) findViewById(R.id.tv_myheihts);
        others_heightsScore = (TextView) findViewById(R.id.others_heightsScore);
        my_et_cibiao = (TextView) findViewById(R.id.my_et_cibiao);
        my_et_cibiao_book = (TextView) findViewById(R.id.my_et_cibiao_book);
        // Both branches end with rightTView hidden.
        if(AccentZSharedPreferences.getIsRankShow(getApplicationContext())){
            rightTView.setVisibility(View.VISIBLE);
            rightTView.setText("社区标兵");
            rightTView.setVisibility(View.GONE);
        }else{
            rightTView.setVisibility(View.GONE);
        }


        titleTextView.setText(getString(R.string.twominutes_word));

        back = (ImageView) findViewById(R.id.back_imgView);
        iv_start_leanrn = (Button) findViewById(R.id.iv_start_leanrn);
        iv_start_run = (Button) findViewById(R.id.iv_start_run);
        mNormalRelative = (LinearLayout) findViewById(R.id.nomal_relative);
        mChangerRelative = (LinearLayout) findViewById(R.id.challenge_relative);
        mAgreeBtn = (Button) findViewById(R.id.iv_start_agree);
        mDisAgreeBtn = (Button) findViewById(R.id.iv_start_disagree);
        userNameTView.setText(AccentZSharedPreferences.getStuName(TowMinutuesHomeAcitivity.this));

        if(AccentZSharedPreferences.getIsSquareShow(getApplicationContext())){
            llHomeVs.setVisibility(View.VISIBLE);
        }else{
            llHomeVs.setVisibility(View.GONE);
        }

        // A stored value of "1" shows the vocabulary-test entry with a 20dp spacer; any other
        // value hides it and widens the spacer to 40dp.
        if ("1".equals(AccentZSharedPreferences.getValueble(TowMinutuesHomeAcitivity.this))) {
            myDanciStudentVocabularyTestReLayout.setVisibility(View.VISIBLE);
            myDanciStudentVocabularyTestSpaceTextView.getLayoutParams().height = DensityUtil.dip2px(this, 20);
        } else {
            myDanciStudentVocabularyTestReLayout.setVisibility(View.GONE);
            myDanciStudentVocabularyTestSpaceTextView.getLayoutParams().height = DensityUtil.dip2px(this, 40);
        }

        TextView tv_word_test=(TextView) findViewById(R.id.tv_word_test);

        // Attaches the vocabulary icon to the test label at the given pixel size and padding; the
        // argument 1 is passed through to CommonUtil, which decides the side.
        CommonUtil.setTextViewDrawble(tv_word_test, getResources().getDrawable(R.drawable.vocabulary_icon), getResources().getDimensionPixelOffset(R.dimen.dp_21), getResources().getDimensionPixelSize(R.dimen.dp_25), 1, getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_10));
        // Because hasUp is always true, this block overrides the choices made above: the test
        // entry is shown, the run button is hidden, the start button gets the select-word text and
        // the title changes.
        if (hasUp) {
            rlWordUp.setVisibility(View.VISIBLE);
            iv_start_leanrn.setText(getResources().getString(R.string.btn_select_word));
            iv_start_run.setVisibility(View.GONE);
            rlWordUp.setVisibility(View.VISIBLE);
            myDanciStudentVocabularyTestReLayout.setVisibility(View.VISIBLE);
            myDanciStudentVocabularyTestSpaceTextView.getLayoutParams().height = DensityUtil.dip2px(this, 20);
            tvRuleDes2.setText(getResources().getString(R.string.rule_description_des2_up));
            tvRuleDes3.setText(getResources().getString(R.string.rule_description_des3_up));
            tvRuleDes4.setVisibility(View.GONE);
            titleTextView.setText(getString(R.string.twominutes_word_up));
        }
    }

    @Override
    public void initData() {
        userid = AccentZSharedPreferences.getStuId(this);
        domain = AccentZSharedPreferences.getDomain(this);
        // Builds the avatar image address from the stored domain and student id; the background
        // thread in onResume downloads from it.
        headurl = "http://head.avatar-host.example/" + domain + "/" + userid + ".jpg";
        dbHelper = new MsgDbHelper(this);
    }

    /**
     * Restores the placeholder prompts that iscibiao_bookCs and iscibiaoCs compare against. Kind 3
     * resets both rows, kind 1 only the book row, and any other value only the lesson row. The
     * review wording is used whenever the course-task state is set.
     */
    public void setCibiaoChushi(int kind) {
        MyLog.e("wxt","==276=设置初始化");
        if (kind == 3) {
            if(AccentZSharedPreferences.getCourseTaskState(this)){
                my_et_cibiao.setText(getResources().getString(
                        R.string.check_words_table_review));
                my_et_cibiao_book.setText(getResources().getString(
                        R.string.check_words_table_book_review));
            }else{
                my_et_cibiao.setText(getResources().getString(
                        R.string.check_words_table));
                my_et_cibiao_book.setText(getResources().getString(
                        R.string.check_words_table_book));
            }
        } else if (kind == 1) {
            if(AccentZSharedPreferences.getCourseTaskState(this)){
                my_et_cibiao_book.setText(getResources().getString(
                        R.string.check_words_table_book_review));
            }else{
                my_et_cibiao_book.setText(getResources().getString(
                        R.string.check_words_table_book));
            }
        } else {
            if(AccentZSharedPreferences.getCourseTaskState(this)){
                my_et_cibiao.setText(getResources().getString(
                        R.string.check_words_table_review));
            }else{
                my_et_cibiao.setText(getResources().getString(
                        R.string.check_words_table));
            }

        }
    }

    /**
     * Dispatches every successful reply by its request tag; each branch parses its own JSON shape
     * and turns a parse failure into a toast.
     */
    @Override
    public void onNetSuccess(String tag, String result) {
        if ("getPersonWordMess".equals(tag)||"getPersonWordMessV2".equals(tag)) {
            try {
                Gson gson = new Gson();

                List<PersonWordMess> wordMessList = gson.fromJson(result,
                        new TypeToken<List<PersonWordMess>>() {
                        }.getType());
                if (wordMessList != null) {
                    // An empty list makes get(0) throw; the catch below turns that into the
                    // network toast and disables the controls.
                    PersonWordMess wordMess = wordMessList.get(0);
                    if (wordMess == null) {
                        Toast.makeText(TowMinutuesHomeAcitivity.this, "网络不佳，请检查网络!", Toast.LENGTH_SHORT).show();
                        enableOrDisEnabled(false);
                    } else {
                        fillData(wordMess);
                        this.personMesses = wordMess;
                        // The raw reply is stored only after a non-null first entry has been
                        // rendered.
                        AccentZSharedPreferences.setTwoMinusHomeJson(TowMinutuesHomeAcitivity.this,result);
                    }
                }else{
                    Toast.makeText(TowMinutuesHomeAcitivity.this, "网络不佳，请检查网络!", Toast.LENGTH_SHORT).show();
                    enableOrDisEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TowMinutuesHomeAcitivity.this, "网络不佳，请检查网络!", Toast.LENGTH_SHORT).show();
                enableOrDisEnabled(false);
            }
        } else if ("getInviteResult".equals(tag)) {
            try {
                Gson gson = new Gson();
                MyJsonResult jr = gson.fromJson(result, new TypeToken<MyJsonResult>() {
                }.getType());
                // A result of "1" means the server accepted the answer to the challenge.
                if ("1".equals(jr.getResult())) {
                    // Status "1" is the decline path: the stored lesson is cleared, the lesson
                    // prompt is reset and the normal book/lesson panel returns.
                    if ("1".equals(selectPKStatus)) {
                        AccentZSharedPreferences.setCibiaoInfoSeclect(getApplicationContext(), null);
                        AccentZSharedPreferences.setCibiaoInfoSeclectID(getApplicationContext(), "");

                        bookReLayout.setVisibility(View.VISIBLE);

                        MyLog.e("WXT","===345开始初始化=");
                        setCibiaoChushi(3);
                        isChallenge = false;

                        mNormalRelative.setVisibility(View.VISIBLE);
                        mChangerRelative.setVisibility(View.GONE);

                    } else {
                        //点击开始挑战
                        Intent intent = new Intent(this, GameWordsActivity.class);
                        intent.putExtra("avgScore", mChallenges.get(mCurrentIndex).score);
                        intent.putExtra("rename", mChallenges.get(mCurrentIndex).realname);
                        intent.putExtra("demandId", mChallenges.get(mCurrentIndex).demandId);
                        intent.putExtra("bookname", mChallenges.get(mCurrentIndex).bookName);
                        inGame = true;
                        startActivityForResult(intent, 100);
                    }

                    //更新消息列表
                    EventBus.getDefault().post(new MsgUpdate("pk"));
                } else {
                    ToastUtils.show(TowMinutuesHomeAcitivity.this, "网络不佳，数据处理失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TowMinutuesHomeAcitivity.this, "网络不佳，数据处理失败", Toast.LENGTH_SHORT).show();
            }
        } else if ("queryW2mBook4User".equals(tag)) {
            try {
                Gson gson = new Gson();
                BookListJsonBean wb = gson.fromJson(result, new TypeToken<BookListJsonBean>() {
                }.getType());
                // Only a non-empty book list opens the picker; null or empty shows a toast
                // instead.
                if (wb != null && wb.info != null && wb.info.size() > 0) {
                    ShowCibiaoBookInfo(wb.info);
                } else {
                    ToastUtils.show(TowMinutuesHomeAcitivity.this, "教材信息返回为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TowMinutuesHomeAcitivity.this, "数据处理失败", Toast.LENGTH_SHORT).show();
            }
        } else if ("getWordLists4DC".equals(tag)) {
            try {
                Gson gson = new Gson();
                WordListJsonBean cibiaoInfos = gson.fromJson(result, new TypeToken<WordListJsonBean>() {
                }.getType());
                if (cibiaoInfos != null && cibiaoInfos.w2mLessonList != null && cibiaoInfos.w2mLessonList.size() > 0) {

                    ShowCibiaoInfo(cibiaoInfos.w2mLessonList);
                } else {
                    ToastUtils.show(TowMinutuesHomeAcitivity.this, "词表信息返回为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TowMinutuesHomeAcitivity.this, "数据处理失败", Toast.LENGTH_SHORT).show();
            }
        }else if (tag.equals("queryBoutiqueRight")) {
            try {
                JSONObject jobj = new JSONObject(result);
                // optInt yields 0 when "result" is missing, so any value other than 1, including a
                // missing one, shows the QR dialog instead of starting practice.
                int jsonRe = jobj.optInt("result");
                if (jsonRe == 1) {

                    gotoLearn();

                } else {
                    showDialogQRTuji(AccentZSharedPreferences.getQRCodeUrl(this),null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Dialog orDialog;
    /**
     * Stores the dialog in orDialog, because onRequestPermissionSuccess later reads the QR image
     * from that field; the save button asks for storage permission with request code 289.
     */
    public void showDialogQRTuji(String imgUrl, final WebShareModel model) {
        orDialog = MyDialogUtils.getSaveQRCodeDialogCihuiTuji(this, new View.OnClickListener() {
            @Override
            public void onClick(View w2mPlan) {
                requestPermission(TowMinutuesHomeAcitivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orDialog.dismiss();
            }
        }, imgUrl, model);
        orDialog.show();
    }

    @Override
    public void onNetError(String tag, HttpException error, String strMsg) {

        // A failed stats request also disables every control, the same as an unusable stats reply
        // in onNetSuccess.
        if ("getPersonWordMess".equals(tag)||"getPersonWordMessV2".equals(tag)) {
            Toast.makeText(TowMinutuesHomeAcitivity.this, "网络不佳，请检查网络!", Toast.LENGTH_SHORT).show();
            enableOrDisEnabled(false);
        } else {
            Toast.makeText(TowMinutuesHomeAcitivity.this, "网络不佳，请检查网络!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Challenge state is cleared before each refetch so a new reply never mixes with
        // challenges from the previous one; while a challenge game is open the clearing waits
        // for onActivityResult.
        if (inGame) {
            clearAfterGame = true;
        } else {
            clearData();
        }
        // An empty stored password is treated as a guest: the controls stay disabled and the
        // registration prompt is shown.
        if (!TextUtils.isEmpty(AccentZSharedPreferences.getUserPwd(TowMinutuesHomeAcitivity.this))) {
            enableOrDisEnabled(true);
            // The refetch is skipped once onActivityResult has set fromSearch after a search
            // result.
            if(!fromSearch){
                getHomeAcitivityData();
            }
            fromSearch=false;
        } else {
            enableOrDisEnabled(false);
            showTishiDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // The bitmap may be null; the handler ignores messages without an object.
        if (bmpThread == null) {
            bmpThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    Bitmap bmp = BitmapUtil.GetBitmap(headurl, 100);
                    mHandler.obtainMessage(0, bmp).sendToTarget();
                }
            });
            bmpThread.start();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Drops messages still queued, including an avatar that has not been applied yet.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * finished activity in memory; the bitmap goes into the static avatar view.
     */
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivityReference.get();
            // Nothing is drawn once the activity has been collected or the avatar view has been
            // cleared in onDestroy.
            if (activity != null) {
                if (person_touxiang != null && msg != null
                        && msg.obj != null) {
                    System.out.println("单词两分钟换头像了。。。。。");
                    person_touxiang.setImageBitmap((Bitmap) msg.obj);

                }
            }
        }
    }

    /**
     * Guest prompt: the positive button finishes the screen, and the negative button opens
     * registration and then finishes.
     */
    private void showTishiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage("您是游客身份，暂时不能使用该功能");
        builder.setCancelable(true);

        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }

                    }
                });

        builder.setNegativeButton("注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(TowMinutuesHomeAcitivity.this, RegisterActivitykouyu.class));
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Commutil.setDialogButtonCenter(dialog);
    }

    /**
     * Turns every tappable control on or off together; called with false whenever the stats cannot
     * be loaded or the user is a guest.
     */
    private void enableOrDisEnabled(boolean type) {
        cibiaoReLayout.setEnabled(type);
        bookReLayout.setEnabled(type);
        myDanciReLayout.setEnabled(type);
        rightTView.setEnabled(type);
        iv_start_leanrn.setEnabled(type);
        iv_start_run.setEnabled(type);
        mAgreeBtn.setEnabled(type);
        mDisAgreeBtn.setEnabled(type);
    }

    private void clearData() {
        mChallenges.clear();
        mChallengIdesAfter.clear();
        mCurrentIndex = 0;
    }

    /**
     * Wires the four buttons to onClick and prepares onconfirm, which the pay prompts in onClick
     * and gotoLearn share. onconfirm closes the pay dialog and opens payment with the
     * application's payment info.
     */
    private void initView() {
        iv_start_leanrn.setOnClickListener(this);
        iv_start_run.setOnClickListener(this);
        mAgreeBtn.setOnClickListener(this);
        mDisAgreeBtn.setOnClickListener(this);
        payInfoModle = ((AccentZApplication) getApplicationContext()).getpayInfoModle();
        onconfirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtils.closePayDialog();
                //跳转到支付方式选择页面
                Commutil.gotoPayActivity(TowMinutuesHomeAcitivity.this, payInfoModle);

            }
        };
    }

    /**
     * Book and lesson ids handed to CountExerciseActivity as "tujiInfo"; replaced by fillData, the
     * book picker and the search result.
     */
    private WordBook selectBook;
    /**
     * Second field of the "###"-separated user state string, parsed in startScreenWrodsVip; 1
     * allows non-boutique books to start directly.
     */
    private int hasBase;
    private boolean isClasses;
    private boolean shiyanState1;

    /**
     * Renders the stats, then chooses a mode. With pending challenges it shows the challenge
     * panel. Otherwise it restores the saved book and lesson into the prompts and selectBook,
     * falling back to placeholders when anything is missing.
     */
    private void fillData(PersonWordMess personmess) {

        selectBook = new WordBook();
        // A count other than null or "0" shows the new-words badge; otherwise the local word
        // counts are reset as well.
        if (personmess.notepadNum != null && !"0".equals(personmess.notepadNum)) {
            myDanciNewMsgTView.setVisibility(View.VISIBLE);
        } else {
            DbManage.getInstance(TowMinutuesHomeAcitivity.this).resetWordConts();
            myDanciNewMsgTView.setVisibility(View.GONE);
        }
        studyDaysTView.setText("已学习" + personmess.studyDays + "天");
        tv_my_danci_count.setText("词汇量： " + personmess.myQuantity);
        tv_my_practice_danci_cont.setText("今天练习单词数： " + personmess.todayWord);
        tv_my_higest_score.setText("今天练习最高分： " + personmess.todayScore);
        my_heightsScore.setText(personmess.bestScore);
        // Scores shorter than six characters are shown as they are, longer ones as "..."; for
        // example "98.5" is shown, while "100.25" becomes "...".
        if (personmess.otherBestScore.length() < 6) {
            others_heightsScore.setText(personmess.otherBestScore);
        } else {
            others_heightsScore.setText("...");
        }
        if (!personmess.challenge.isEmpty()) {

            isChallenge = true;
            // mChallenges now refers to the same list object as personmess.challenge, so the
            // reorder below is also seen by dealChallenge.
            mChallenges = personmess.challenge;
            // 是否存在IM的PK id，有则调整选择位置到第一位
            getIMPKIdPosition();
            dealChallenge(personmess);
            bookReLayout.setVisibility(View.GONE);
            mNormalRelative.setVisibility(View.GONE);
            mChangerRelative.setVisibility(View.VISIBLE);
        } else {

            isChallenge = false;

                if(!"".equals(AccentZSharedPreferences.getBookInfoSeclect(getApplicationContext()))){
                MyLog.e("wxt","557设置书列表得文字");
                my_et_cibiao_book.setText(AccentZSharedPreferences.getBookInfoSeclect(this));
                selectBook.bookName = AccentZSharedPreferences.getBookInfoSeclect(this);
                selectBook.isBoutique = AccentZSharedPreferences.getCibiaoBookInfoSeclectBT(this);
                selectBook.bookType = AccentZSharedPreferences.getCibiaoBookInfoSeclectTy(this);
            } else {
                setCibiaoChushi(3);
            }

            // The lesson is restored only when a lesson name is stored and the book row shows a
            // real book; otherwise the lesson prompt is reset.
            if (AccentZSharedPreferences.getCibiaoInfoSeclect(this) != null) {
                if (my_et_cibiao_book.getText().toString().equals(getResources().getString(
                        R.string.check_words_table_book))||my_et_cibiao_book.getText().toString().equals(getResources().getString(
                        R.string.check_words_table_book_review))) {
                    setCibiaoChushi(2);
                } else {
                    MyLog.e("wxt","566设置课列表得文字");
                    my_et_cibiao.setText(AccentZSharedPreferences.getCibiaoInfoSeclect(this));
                    // Homework info is stored as "examId#jobBatch#resourceId". "E1#J2#R3" fills
                    // all three ids. "E1##R3" has an empty middle part, and "E1#J2#" splits into
                    // only two parts because trailing empties are dropped, so both reset the
                    // lesson prompt.
                    String[] split = AccentZSharedPreferences.getCibiaoHomeworkInfo(this).split("#");
                    if (split.length < 3) {
                        setCibiaoChushi(2);
                    } else {
                        if (TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1]) || TextUtils.isEmpty(split[2])) {
                            setCibiaoChushi(2);
                        } else {
                            selectBook.examId = split[0];
                            selectBook.jobBatch = split[1];
                            selectBook.resourceId = split[2];
                        }
                    }
                }
            } else {
                setCibiaoChushi(2);
            }
            bookReLayout.setVisibility(View.VISIBLE);

            mNormalRelative.setVisibility(View.VISIBLE);
            mChangerRelative.setVisibility(View.GONE);

        }


    }

    /**
     * Moves the challenge whose demandId equals the intent's PK id to index 0. Adding at 0 shifts
     * the match to i+1, which is then removed: for [A,B,C] with C matching, [C,A,B,C] becomes
     * [C,A,B]. Only the first match moves.
     */
    private void getIMPKIdPosition() {

        String PKID = getIntent().getStringExtra(CURRENT_CHALLENGE_PK_ID);

        if (!TextUtils.isEmpty(PKID)) {
            for (int i = 0; i < mChallenges.size(); i++) {
                Challenge mode = mChallenges.get(i);
                if (PKID.equals(mode.demandId)) {
                    mChallenges.add(0, mode);
                    mChallenges.remove(i + 1);
                    break;
                }
            }
        }
    }

    private void dealChallenge(PersonWordMess personmess) {
        for (Challenge challenge : personmess.challenge) {


            String newStr;
            if (challenge.demandId.contains("$$$")) {
                int len = challenge.demandId.indexOf("$$$");
                newStr = challenge.demandId.substring(0, len).trim();
            } else {
                newStr = challenge.demandId;
            }
            mChallengIdesAfter.add(newStr);


        }
        // Safe only because fillData calls this after checking that the challenge list is not
        // empty.
        my_et_cibiao.setText(mChallengIdesAfter.get(0));
        //保存当前挑战的课id
        getCorrectID();

        // Stores the current challenge's book name as the selected lesson name.
        AccentZSharedPreferences.setCibiaoInfoSeclect(getApplicationContext(), mChallenges.get(mCurrentIndex).bookName);
    }

    private void getCorrectID() {
        String demandId = mChallenges.get(mCurrentIndex).demandId;
        if (demandId.contains("@@@")) {
            int len = demandId.lastIndexOf("@@@");
            String id = demandId.substring(len + 3, demandId.length());
            AccentZSharedPreferences.setCibiaoInfoSeclectID(getApplicationContext(), id);
        } else {
            AccentZSharedPreferences.setCibiaoInfoSeclectID(getApplicationContext(), "");
        }
    }

    @SuppressLint("InflateParams")
    private void showChallenger() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_words_layout, null);
        ListView dialogListview = (ListView) layout.findViewById(R.id.dialog_words_list);
        final  DialogAdapterChanllge adapter = new DialogAdapterChanllge(this, mChallengIdesAfter);
        dialogListview.setAdapter(adapter);
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this).setTitle("请选择").setView(layout).show();
        dialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中项下面会被移到第一位
                mCurrentIndex = 0;
                // Uses position before the reorder below, while it still points at the tapped
                // item.
                AccentZSharedPreferences.setCibiaoInfoSeclect(getApplicationContext(), mChallenges.get(position).bookName);
                my_et_cibiao.setText(mChallengIdesAfter.get(position));
                //把选中的项移到第一位
                mChallengIdesAfter.add(0, mChallengIdesAfter.get(position));
                mChallengIdesAfter.remove(position + 1);
                adapter.notifyDataSetChanged();
                mChallenges.add(0, mChallenges.get(position));
                mChallenges.remove(position + 1);
                //隐藏对话框
                if (builder.isShowing()) {
                    try {
                        builder.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Sends the status and the current challenge's demandId with tag getInviteResult. The status
     * is kept in selectPKStatus so the reply handler knows which answer was sent.
     */
    private void isReceiveChanger(String status) {
        if (mChallenges != null && !mChallenges.isEmpty() && mChallenges.size() > mCurrentIndex) {
            String changerMsg = mChallenges.get(mCurrentIndex).demandId;
            //1拒绝
            selectPKStatus = status;
            LinkedList<String> lis = new LinkedList<String>();
            lis.add(status);
            lis.add(changerMsg);
            requestGetNetData("getInviteResult", lis);

        } else{
            ToastUtils.show(TowMinutuesHomeAcitivity.this,"网络不佳，数据处理失败!请稍后再试。");
        }
    }

    /**
     * Without a network only a toast is shown; with an empty domain or user id no request is sent
     * and nothing is shown.
     */
    private void getHomeAcitivityData() {
        if (!HttpUtil.checkNetworkConnectionState(TowMinutuesHomeAcitivity.this)) {
            ToastUtils.show(TowMinutuesHomeAcitivity.this,
                    getString(R.string.net_close));
        } else {
            if (!TextUtils.isEmpty(domain)
                    && !TextUtils.isEmpty(userid)) {
                LinkedList<String> lis = new LinkedList<String>();
                lis.add(userid);
                lis.add(domain);
                // The V2 request adds the stored book id and lesson id after the user id and
                // domain, in that order.
                if(isTrainingCamp){
                    lis.add(AccentZSharedPreferences
                            .getCibiaoBookInfoSeclectID(TowMinutuesHomeAcitivity.this));
                    lis.add( AccentZSharedPreferences
                            .getCibiaoInfoSeclectID(TowMinutuesHomeAcitivity.this));
                    requestGetNetData("getPersonWordMessV2", lis, "正在获取用户信息...");
                }else{
                    requestGetNetData("getPersonWordMess", lis, "正在获取用户信息...");
                }

            }
        }

    }

    /**
     * 获取书本列表数据
     */
    private void getBooks() {
        // The second request parameter is always sent as an empty string.
        if (!HttpUtil.checkNetworkConnectionState(TowMinutuesHomeAcitivity.this)) {
            ToastUtils.show(TowMinutuesHomeAcitivity.this,
                    getString(R.string.net_close));
        } else {
            LinkedList<String> lis = new LinkedList<String>();
            lis.add(userid);
            lis.add("");
            requestGetNetData103("queryW2mBook4User", lis, true);
        }

    }

    /**
     * 获取词表列表
     */
    private void getWords() {
        // Requests the lessons of the stored book id; the reply comes back in onNetSuccess under
        // getWordLists4DC.
        if (!HttpUtil.checkNetworkConnectionState(TowMinutuesHomeAcitivity.this)) {
            ToastUtils.show(TowMinutuesHomeAcitivity.this,
                    getString(R.string.net_close));
        } else {
            LinkedList<String> lis = new LinkedList<String>();
            lis.add(userid);
            lis.add(AccentZSharedPreferences
                    .getCibiaoBookInfoSeclectID(TowMinutuesHomeAcitivity.this) + "");
            requestGetNetData("getWordLists4DC", lis, "词表信息正在加载");
        }

    }

    @InjectView(R.id.myDanci_studentVocabularyTest_space_TextView)
    TextView myDanciStudentVocabularyTestSpaceTextView;
    @InjectView(R.id.rl_word_up)
    RelativeLayout rlWordUp;
    @InjectView(R.id.tv_rule_des2)
    TextView tvRuleDes2;
    @InjectView(R.id.tv_rule_des3)
    TextView tvRuleDes3;
    @InjectView(R.id.tv_rule_des4)
    TextView tvRuleDes4;
    @InjectView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Request code for SearchCibiaoActivity, matched in onActivityResult.
     */
    private final int searchStart=1000;
    private final int ISVIP=1;
    private final int ISSHOWBASE=2;
    private final int ISREQUEST=3;


    // 判断是否还没有选择教材
    public boolean iscibiao_bookCs() {
        boolean cs = false;
        // 单词本
        String text = my_et_cibiao_book.getText().toString();
        if (text.equals(getResources().getString(
                R.string.check_words_table_book))||text.equals(getResources().getString(
                R.string.check_words_table_book_review))) {
            cs = true;
        }
        return cs;
    }

    /**
     * True while the lesson row still shows either placeholder prompt, meaning no lesson has been
     * chosen.
     */
    public boolean iscibiaoCs() {
        boolean cs = false;
        // 课
        String text = my_et_cibiao.getText().toString();
        if (text.equals(getResources().getString(
                R.string.check_words_table))||text.equals(getResources().getString(
                R.string.check_words_table_review))) {
            cs = true;
        }
        return cs;
    }

    // 返回1表示可以直接进入练习
    private int startScreenWrodsVip() {


        isClasses = AccentZSharedPreferences.getClassState(this);
        String stateList= AccentZSharedPreferences.getUserStates(this);
        if(!TextUtils.isEmpty(stateList)){
            // For example "5###1" gives wordTimes 5 and hasBase 1; a missing or short string keeps
            // the previous values, which start at 0.
            String []userState=stateList.split("###");
            if(userState.length>=2){
                if(!TextUtils.isEmpty(userState[0])){
                    wordTimes=Integer.parseInt(userState[0]);
                }
                if(!TextUtils.isEmpty(userState[1])){
                    hasBase=Integer.parseInt(userState[1]);
                }
            }
        }
        if (!isClasses && wordTimes <= 0) {

            // With no class and no remaining times, a non-boutique book needs hasBase 1 to go
            // ahead, and a boutique book always defers to the server check.
            if(hasBase != 1 && selectBook.isBoutique != 1){
                showDialogQR(AccentZSharedPreferences.getQRCodeUrl(this),null);
                return 2;
            }else if(hasBase == 1 &&  selectBook.isBoutique != 1){
                return 1;
            }else {
                getPermissions(selectBook.resourceId+"");
                return 3;
            }
        }
        return 1;
    }
    /**
     * Same save and close handling as showDialogQRTuji, but with the general QR dialog; it also
     * stores the dialog in orDialog for the permission callback.
     */
    public void showDialogQR(String imgUrl, final WebShareModel model) {
        orDialog = MyDialogUtils.getSaveQRCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View w2mPlan) {
                requestPermission(TowMinutuesHomeAcitivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orDialog.dismiss();
            }
        }, imgUrl, model);
        orDialog.show();
    }

    /**
     * Sends the stored student id and the selected resource id; the reply is handled in
     * onNetSuccess under queryBoutiqueRight.
     */
    private void getPermissions(String resourceId) {
        String userid = AccentZSharedPreferences.getStuId(this);
        ArrayList<String> list = new ArrayList<String>();
        list.add(userid);
        list.add(resourceId);
        requestGetNetData103("queryBoutiqueRight", list, true);

    }


    private PayInfoModle payInfoModle;

    private View.OnClickListener onconfirm;
    /**
     * Remaining-times count parsed from the first "###" field of the user state string; 0 until
     * parsed.
     */
    private int wordTimes;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_leanrn:
                // The book check runs before the lesson check, so a user missing both is told to
                // choose the book first.
                if (iscibiao_bookCs()) {
                    ToastUtils.show(TowMinutuesHomeAcitivity.this, getResources()
                            .getString(R.string.check_words_table_book_show));
                    return;

                }
                if (iscibiaoCs()) {
                    ToastUtils.show(TowMinutuesHomeAcitivity.this, getResources()
                            .getString(R.string.check_words_table_review_show));
                    return;
                }
                int result = startScreenWrodsVip();
                // Results 2 and 3 have already shown a dialog or sent a request, so nothing more
                // happens here.
                if (result == 1 ) {
                    gotoLearn();
                }

                break;
            case R.id.iv_start_run:
                // The run path is allowed only for users with the word-user state or the class
                // state.
                boolean wordUserState = AccentZSharedPreferences.getWordUserState(this);
                boolean shiyanState = AccentZSharedPreferences.getClassState(this);
                if (wordUserState || shiyanState) {
                    // Result -1, meaning stats not loaded yet, does nothing here.
                    int iscandu = isNoVipCanPratice();
                    if (iscandu == 0) {
                        if (iscibiao_bookCs()) {
                            ToastUtils.show(TowMinutuesHomeAcitivity.this, getCorrctString(1));
                            return;

                        }
                        if (iscibiaoCs()) {
                            ToastUtils.show(TowMinutuesHomeAcitivity.this, getCorrctString(2));
                            return;
                        }
                        intent = new Intent(this, ChangeTagetAcitivity.class);
                        startActivity(new Intent(this, ChangeTagetAcitivity.class));
                    } else if (iscandu == 1) {
                        String info = Commutil.payForWord(payInfoModle, "2", getResources().getString(R.string.no_vip_prompt_homework));
                        MyDialogUtils.showNeedPayDialog(this, info, onconfirm);
                    }
                } else {
                    // Whether the two-button share version or the one-button notice is built is
                    // decided only at the first build, by the pay-center flag at that moment.
                    if (oneBtnDialog == null) {
                        if(AccentZSharedPreferences.getPyCenterShow(TowMinutuesHomeAcitivity.this)){
                            oneBtnDialog = MyDialogUtils.showTwoBtnDialog1(TowMinutuesHomeAcitivity.this, getString(R.string.next_task_notice),
                                    new View.OnClickListener() {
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
                        }else{
                            oneBtnDialog = MyDialogUtils.getOneBtnDialog(TowMinutuesHomeAcitivity.this, getString(R.string.word_state_notice),
                                    getString(R.string.know),
                                    new View.OnClickListener() {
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
                }

                break;
            case R.id.iv_start_agree:
                try {
                    // Launches the challenge game for the current challenge with request code 100;
                    // onActivityResult reacts to result code 200 from it.
                    if (mChallenges != null && mCurrentIndex < mChallenges.size()) {
                        Intent intent = new Intent(this, GameWordsActivity.class);
                        intent.putExtra("avgScore", mChallenges.get(mCurrentIndex).score);
                        intent.putExtra("rename", mChallenges.get(mCurrentIndex).realname);
                        intent.putExtra("demandId", mChallenges.get(mCurrentIndex).demandId);
                        intent.putExtra("bookname", mChallenges.get(mCurrentIndex).bookName);
                        inGame = true;
                        startActivityForResult(intent, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_start_disagree:
                // Declines the current challenge by sending status "1".
                isReceiveChanger("1");
                break;
            default:
                break;
        }
    }


    /**
     * Returns 0 when practice is allowed, 1 when payment is needed and -1 when stats are missing.
     * VIP users always get 0. Non-VIP users get 0 while finishStudyTimes is below maxStudyTimes: 2
     * of 3 gives 0, 3 of 3 gives 1.
     */
    private int isNoVipCanPratice() {
        if (!Commutil.isVipForCs_Danc_Dubbing(this)) {
            if (personMesses == null) {// 数据没有加载出来，不让练习
                return -1;
            }
            if (personMesses.finishStudyTimes < personMesses.maxStudyTimes) {// 小于
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }

    private void gotoLearn() {

        int iscandu = isNoVipCanPratice();
        if (iscandu == 0) {
            // This null check still matters because VIP users get 0 from isNoVipCanPratice without
            // any stats check.
            if (personMesses == null) {
                ToastUtils.show(TowMinutuesHomeAcitivity.this,"数据加载中，请稍后重试");
            } else {

                intent = new Intent(this, CountExerciseActivity.class);
                intent.putExtra("finishStudyTimes", personMesses.finishStudyTimes);
                intent.putExtra("maxStudyTimes", personMesses.maxStudyTimes);
                intent.putExtra("playVoice", true);
                intent.putExtra("check_cibiao", true);
                // Carries the selected book and lesson ids into the exercise screen.
                intent.putExtra("tujiInfo", selectBook);
                startActivity(intent);
            }
        } else if (iscandu == 1) {
            String info = Commutil.payForWord(payInfoModle, "2", getResources().getString(R.string.no_vip_prompt_homework));
            MyDialogUtils.showNeedPayDialog(this, info, onconfirm);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static avatar view so it no longer points into the destroyed layout.
        person_touxiang = null;
    }

    @OnClick({
            R.id.back_imgView,
            R.id.myDanci_reLayout,
            R.id.myDanci_studentVocabularyTest_reLayout,
            R.id.book_reLayout,
            R.id.cibiao_reLayout,
            R.id.right_tView,
            R.id.rl_word_up,
            R.id.rl_search
    })
    public void onViewClicked(View view) {
        // Receives clicks from the rows bound with debounced listeners by the injector.
        switch (view.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            case R.id.myDanci_reLayout:
                startActivity(new Intent(TowMinutuesHomeAcitivity.this, NotepadWordActivityT.class));
                // Posts event mode "1" on EventBus after opening the notepad word screen.
                EventBus.getDefault().post(new EventBusMode("1"));
                break;
            case R.id.myDanci_studentVocabularyTest_reLayout:
                Intent intent = new Intent(TowMinutuesHomeAcitivity.this, Word2MinTestPreActivity.class);
                intent .putExtra("vt_work_count",vTestWorkCout);
                startActivity(intent);
                break;
            case R.id.book_reLayout:
                getBooks();
                break;
            case R.id.cibiao_reLayout:
                // With challenges the lesson row opens the challenge picker; otherwise a book must
                // already be chosen before lessons are requested.
                if (isChallenge) {//如果有挑战
                    if(!isFinishing()) {
                        showChallenger();
                    }
                } else {//如果没有挑战
                    if (iscibiao_bookCs()) {
                        ToastUtils.show(TowMinutuesHomeAcitivity.this, getCorrctString(1));
                        return;
                    }
                    getWords();
                }
                break;
            case R.id.right_tView:
                startActivity(new Intent(TowMinutuesHomeAcitivity.this, BangDanAcitivity.class));
                break;
            case R.id.rl_word_up:
                Intent intent1 = new Intent(TowMinutuesHomeAcitivity.this, SynthesizeReviewActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_search:
                Intent intent2 = new Intent(this, SearchCibiaoActivity.class);
                intent2.putExtra("isCishu",true);
                startActivityForResult(intent2, searchStart);
                break;
        }
    }

    private boolean fromSearch;
    private boolean inGame;
    private boolean clearAfterGame;

    /**
     * Kind 1 gives the book placeholder and any other value the lesson placeholder, always in the
     * non-review wording.
     */
    public String  getCorrctString(int kind) {
        String str = "";
        if (kind == 1) {
            str = getResources().getString(
                    R.string.check_words_table_book);
        } else {
            str = getResources().getString(R.string.check_words_table);
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from the challenge game sends status "1" for the current challenge.
        if (requestCode == 100) {
            inGame = false;
            if (resultCode == 200) {
                isReceiveChanger("1");
            }
            if (clearAfterGame) {
                clearAfterGame = false;
                clearData();
            }
        }else if(requestCode == searchStart  ){
            if(resultCode == RESULT_OK){
                // Makes the next onStart skip the stats refetch, so the refetch cannot replace the
                // book just picked in search.
                fromSearch=true;
                if(data!=null){
                    selectBook= (WordBook) data.getSerializableExtra("WordBook");
                    MyLog.e("wxt", selectBook.toString());
                    if(selectBook!=null){
                        // Applies the searched book the same way a pick from the book dialog does.
                        AccentZSharedPreferences.resetCibiaoInfo(this);
                        clickBookName(selectBook.bookName, selectBook.bookId + "", selectBook.bookType, selectBook.isBoutique);
                    }
                }


            }
        }
    }

    /**
     * onNetSuccess already rejects an empty list, so the toast branch runs only if this is called
     * some other way.
     */
    private void ShowCibiaoBookInfo(final ArrayList<WordBook> result) {
        if (result.size() == 0) {
            Toast.makeText(TowMinutuesHomeAcitivity.this, "你还没有词表，请联系客服",
                    Toast.LENGTH_SHORT).show();
        } else {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_words_layout, null);
            ListView dialogListview = (ListView) layout.findViewById(R.id.dialog_words_list);
            DialogWordBookAdapter adapter = new DialogWordBookAdapter(this, result);
            dialogListview.setAdapter(adapter);
            final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this).setTitle("请选择").setView(layout).show();
            dialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The stored lesson belongs to the old book, so it is cleared before the new
                    // book is saved.
                    AccentZSharedPreferences.resetCibiaoInfo(TowMinutuesHomeAcitivity.this);
                    selectBook = result.get(position);
                    clickBookName(result.get(position).bookName, result.get(position).bookId + "", result.get(position).bookType, result.get(position).isBoutique);
                    //隐藏对话框
                    if (builder.isShowing()) {
                        try {
                            builder.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }
    /**
     * Persists the book's name, id, type and boutique flag, then resets the lesson row to its
     * placeholder so a lesson must be picked again for this book.
     */
    private void clickBookName(String bookName, String bookId, int bookType, int isBoutique){
        AccentZSharedPreferences.setBookInfoSeclect(getApplicationContext(), bookName);
        AccentZSharedPreferences.setCibiaoBookInfoSeclectID(getApplicationContext(), bookId);
        AccentZSharedPreferences.setCibiaoBookInfoSeclectTy(getApplicationContext(), bookType);
        AccentZSharedPreferences.setCibiaoBookInfoSeclectBT(getApplicationContext(),isBoutique);
        MyLog.e("wxt===",bookName);
        my_et_cibiao_book.setText(bookName);
        my_et_cibiao.setText(getCorrctString(2));
    }
    /**
     * Shows the lessons of the chosen book; picking one persists its name, id and homework ids and
     * updates selectBook.
     */
    private void ShowCibiaoInfo(final ArrayList<WordLesson> resultList) {
        if (resultList.size() == 0) {
            Toast.makeText(TowMinutuesHomeAcitivity.this, "你还没有词表，请联系客服",
                    Toast.LENGTH_SHORT).show();
        } else {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_words_layout, null);
            ListView dialogListview = (ListView) layout.findViewById(R.id.dialog_words_list);
            DialogAdapter adapter = new DialogAdapter(this, resultList);
            dialogListview.setAdapter(adapter);
            final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this).setTitle("请选择").setView(layout).show();
            dialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AccentZSharedPreferences.setCibiaoInfoSeclect(getApplicationContext(), resultList.get(position).lessonName);
                    AccentZSharedPreferences.setCibiaoInfoSeclectID(getApplicationContext(), resultList.get(position).lessonId + "");
                    // 设置 examID、jobbatch、resourceid
                    selectBook.examId = resultList.get(position).examId;
                    selectBook.jobBatch = resultList.get(position).jobBatch;
                    selectBook.resourceId = resultList.get(position).resourceId;
                    // Joined with "#" so fillData can split the string back on the next load; for
                    // example ids E1, J2 and R3 are stored as "E1#J2#R3".
                    AccentZSharedPreferences
                            .setCibiaoHomeWorkInfo(
                                    getApplicationContext(),
                                    selectBook.examId
                                            + "#"
                                            + selectBook.jobBatch
                                            + "#"
                                            + selectBook.resourceId);

                    my_et_cibiao.setText(resultList.get(position).lessonName);
                    //隐藏对话框
                    if (builder.isShowing()) {
                        try {
                            builder.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Gson target for the book list reply; the list is read from the "info" key.
     */
    class BookListJsonBean {
        private int result;

        ArrayList<WordBook> info;
    }

    /**
     * Gson target for the lesson list reply; the list is read from the "w2mLessonList" key.
     */
    class WordListJsonBean {
        ArrayList<WordLesson> w2mLessonList;
    }

    /**
     * Built once and reused. Its save button also requests code 289, and the grant is handled in
     * onRequestPermissionSuccess, which reads the image from this dialog while it is showing.
     */
    private void showSaveQRCodeDialog() {
        if (saveQRCode == null) {
            saveQRCode = MyDialogUtils.getSaveQRCodeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View w2mPlan) {
                    requestPermission(TowMinutuesHomeAcitivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveQRCode.dismiss();
                }
            });
        }
        saveQRCode.show();
    }

    private Dialog saveQRCode;

    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        // Code 289 is the storage permission asked for by the QR dialogs' save buttons.
        if (requestPermissionCode == 289) {// 保存图到本地
            // Takes the QR image shown in saveQRCode while it is showing, otherwise in orDialog;
            // only a BitmapDrawable can be written out.
            Dialog qrDialog = saveQRCode != null && saveQRCode.isShowing() ? saveQRCode : orDialog;
            ImageView imageView = (ImageView) qrDialog.findViewById(R.id.dialog_qrcode_iv);
            if (imageView == null) {
                Log.e("DEBUG", "ImageView is null");
                ToastUtils.show(this, getString(R.string.join_class_save_fail));
            } else {
                Drawable drawable = imageView.getDrawable();
                if (drawable == null) {
                    Log.e("DEBUG", "Drawable is null");
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                } else {
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap == null) {
                            Log.e("DEBUG", "Bitmap is null");
                        } else {
                            String root = CommonUtil.SD_ROOT_PATH + "/DCIM";
                            // The image is written to the DCIM folder and to the public pictures
                            // store, and the DCIM copy is then added to the photo album.
                            BitmapUtil.saveBmpToSd(
                                    bitmap, root, "全能王套装二维码.jpg", 100, 2);
                            BitmapUtil.saveBitmapToPublicDir(
                                    getApplicationContext(), bitmap, "全能王套装二维码.jpg");
                            File file = new File(root + "/全能王套装二维码.jpg");
                            try {
                                Commutil.SaveThePhotoAlbum(this, file);
                                ToastUtils.show(this, getString(R.string.join_class_save_success));
                            } catch (Exception e) {
                                ToastUtils.show(this, getString(R.string.join_class_save_fail));
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("DEBUG", "Drawable is not a BitmapDrawable, it's " + drawable.getClass().getSimpleName());
                        ToastUtils.show(this, getString(R.string.join_class_save_fail));
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        // A refused storage permission shows the save-failed message in a large toast.
        if (requestPermissionCode == 289) {
            ToastUtils.showBigToast(this, getString(R.string.join_class_save_fail));
        }
    }
}
