/*
 * Shows a word-practice summary for the selected lesson and then starts the study screen. The
 * summary covers the current round, words studied against the total, a progress percent, days
 * practised, error rates and up to three recent rounds in a table. Intent extras set the mode.
 * When check_cibiao is true, the review list is fetched first, and onNetSuccess or onNetError
 * decide whether review mode (fromKind 5) applies before any view is built. Every path runs
 * initView, setView and initData1 in that order, because setView uses the views initView finds and
 * the task started by initData1 fills them through fillData. fillData also stores times,
 * studiedWord and wordsTotal, which gotoStudyAct reads later to pick the round number it passes
 * on.
 */
package com.raltadex.accentz2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.HWLessonDownLoad;
import com.raltadex.accentz2.model.PayInfoModle;
import com.raltadex.accentz2.model.PlayTimes;
import com.raltadex.accentz2.model.PracticeMess;
import com.raltadex.accentz2.model.WordBook;
import com.raltadex.accentz2.task.GetPractiseMessTask;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.MediaUtils;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.accentz2.view.MyProgressBar;
import com.raltadex.homework.longtime.bean.ReviewData;
import com.raltadex.homework.longtime.bean.ReviewInfo;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

public class CountExerciseActivity extends BaseActivity {

	private ImageView mImgBack;
	private TextView mTitleBookName;
	private TextView tv_1_1, tv_1_2, tv_1_3, tv_2_1, tv_2_2, tv_2_3, tv_2_4,
			tv_3_1, tv_3_2, tv_3_3, tv_3_4, tv_4_1, tv_4_2, tv_4_3, tv_4_4;
	private TableRow mTabRowFirst, mTabRowSecond, mTabRowThird;
	private Button mSpeechBtn;
	private TextView word_count_times_day, word_count_last_error_rate;
	TextView userLevelTView;
	private TextView faslse_rate;
	private TextView mRepeatCount;
	private TextView word_count_times;
	private TextView false_shuzi;
	private TextView total_danci;
	private MyProgressBar progressBar1;
	private TextView tvR;
	private Button satart_learn_really, review_false_really;
	private TextView mSumErrorRot;
	private LinearLayout llBottom;
	private Button btnSelectWord;
	private Intent intent;
	/**
	 * Lesson list forwarded to the study screen in review mode. It comes from the intent extra or,
	 * after the review-list request, from changeMode wrapping a single review record.
	 */
	private List<HWLessonDownLoad> allNuFinishWordlist;
	private boolean isOpenSpeak = true;
	/**
	 * Both round counters come from the intent, default to 0, and are forwarded unchanged to the
	 * study screen outside review mode.
	 */
	private int finishStudyTimes = 0;
	private int maxStudyTimes = 0;
	int progress = 0;

	/**
	 * Set by fillData from the server's word counts and reset to 0 when parsing fails. Equal
	 * values, including both 0, make gotoStudyAct advance the round number.
	 */
	private int studiedWord = 0;
	private int wordsTotal = 0;
	private String userid = "";
	/**
	 * The value 5 selects review mode in setView, fillData and gotoStudyAct. In that mode the
	 * table shows wrong-word links, the bottom bar is swapped for the select-word button, and the
	 * request and study intent are built from reviewInfo. onNetSuccess can switch this to 5 after
	 * the screen has started.
	 */
	private int fromKind;
	private GetPractiseMessTask mPractiseMessTask;
	private Context ctx;

	/**
	 * Defaults to -1 when the extra is absent, so that case differs from 0 or 1. It is overwritten
	 * from a matching review record in onNetSuccess.
	 */
	private int isDo;

	private ReviewInfo reviewInfo;

	private WordBook tujiInfo;
	private boolean isCheckCiBiao = false;
	private PayInfoModle payInfoModle;
	/**
	 * Built in initView. When clicked it closes the pay dialog and opens the payment screen with
	 * payInfoModle.
	 */
	private View.OnClickListener DialogConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_count_exercise);
		ButterKnife.inject(this);
		ctx = CountExerciseActivity.this;
		userid = AccentZSharedPreferences.getStuId(ctx);

		isOpenSpeak = AccentZSharedPreferences.isOpenSpeak(ctx);
		finishStudyTimes = getIntent().getIntExtra("finishStudyTimes", 0);
		maxStudyTimes = getIntent().getIntExtra("maxStudyTimes", 0);
		fromKind = getIntent().getIntExtra("fromkinde", 0);
		// The -1 default marks the extra as missing rather than as a real isDo value.
		isDo = getIntent().getIntExtra("from_isDo", -1);
		// Unchecked cast of a serializable extra. The field stays null when the caller did not
		// pass the list.
		allNuFinishWordlist = (List<HWLessonDownLoad>) getIntent()
				.getSerializableExtra("allNuFinishWordlist");
		reviewInfo = (ReviewInfo) getIntent().getSerializableExtra("reviewInfo");
		tujiInfo = (WordBook) getIntent().getSerializableExtra("tujiInfo");
		isCheckCiBiao = getIntent().getBooleanExtra("check_cibiao", false);

		if (getIntent().getBooleanExtra("playVoice", false)) {
			MediaUtils.playVoiceNotice(this, R.raw.word_exercise_notice);
		}

		// Pay info is read from the application object once at start. Only the DialogConfirm
		// listener uses it.
		payInfoModle = ((AccentZApplication) getApplicationContext())
				.getpayInfoModle();

		// With check_cibiao set, nothing is inflated into fields yet. initView and the rest run
		// only from the network callbacks, so view fields stay null until onNetSuccess or
		// onNetError fires.
		if (isCheckCiBiao) {
			getWorkList();
		} else {

			initView();
			setView();
			initData1();
		}

	}

	/**
	 * These BaseActivity hooks are left empty because all setup runs directly from onCreate.
	 */
	@Override
	public void initLayout() {

	}

	@Override
	public void initBundleData() {

	}

	@Override
	public void initWeight() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking is keyed by the class simple name and paired with the matching
		// end call in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	private void initView() {

		userLevelTView = (TextView) findViewById(R.id.userLevel_tView);
		mRepeatCount = (TextView) findViewById(R.id.word_book_repeat_count);
		word_count_times = (TextView) findViewById(R.id.word_count_times);
		false_shuzi = (TextView) findViewById(R.id.false_shuzi);
		total_danci = (TextView) findViewById(R.id.total_danci);
		word_count_times_day = (TextView) findViewById(R.id.word_count_times_day);
		word_count_last_error_rate = (TextView) findViewById(R.id.word_count_last_error_rate);

		mImgBack = (ImageView) findViewById(R.id.back_imgView);
		progressBar1 = (MyProgressBar) findViewById(R.id.progressBar1);
		mTitleBookName = (TextView) findViewById(R.id.title_textView);
		mSpeechBtn = (Button) findViewById(R.id.sound_checkbox);
		tv_1_1 = (TextView) findViewById(R.id.tv_1_1);
		tv_1_2 = (TextView) findViewById(R.id.tv_1_2);
		tv_1_3 = (TextView) findViewById(R.id.tv_1_3);
		tv_2_1 = (TextView) findViewById(R.id.tv_2_1);
		tv_2_2 = (TextView) findViewById(R.id.tv_2_2);
		tv_2_3 = (TextView) findViewById(R.id.tv_2_3);
		tv_2_4 = (TextView) findViewById(R.id.tv_2_4);
		tv_3_1 = (TextView) findViewById(R.id.tv_3_1);
		tv_3_2 = (TextView) findViewById(R.id.tv_3_2);
		tv_3_3 = (TextView) findViewById(R.id.tv_3_3);
		tv_3_4 = (TextView) findViewById(R.id.tv_3_4);
		tv_4_1 = (TextView) findViewById(R.id.tv_4_1);
		tv_4_2 = (TextView) findViewById(R.id.tv_4_2);
		tv_4_3 = (TextView) findViewById(R.id.tv_4_3);
		tv_4_4 = (TextView) findViewById(R.id.tv_4_4);

		mTabRowFirst = (TableRow) findViewById(R.id.tab_row_1);
		mTabRowSecond = (TableRow) findViewById(R.id.tab_row_2);
		mTabRowThird = (TableRow) findViewById(R.id.tab_row_3);

		tvR = (TextView) (findViewById(R.id.tv_myrank));
        // The header of the last column reads either rank or serial number, depending on a stored
        // preference. In review mode setView and fillData replace it with the label_do string.
        if(AccentZSharedPreferences.getIsRankShow(getApplicationContext())){
			tvR.setText("我的排名");
		}else{
			tvR.setText("我的序号");
		}


		llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
		btnSelectWord = (Button) findViewById(R.id.btn_select_word);

		satart_learn_really = (Button) findViewById(R.id.satart_learn_really);
		review_false_really = (Button) findViewById(R.id.review_false_really);
		faslse_rate = (TextView) findViewById(R.id.faslse_rate_1);

		DialogConfirm = new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				MyDialogUtils.closePayDialog();
				Commutil.gotoPayActivity(CountExerciseActivity.this,
						payInfoModle);

			}
		};

	}

	private void setView() {
		String content = "";
		// In review mode the title comes from reviewInfo, which must be non-null by now. Otherwise
		// it joins the stored book and lesson names, for example "BookA" and "Unit 3" give
		// "BookA-Unit 3".
		if(fromKind==5){
			content = reviewInfo.bookName + "-"
					+ reviewInfo.lessonName;
		}else{
			content = AccentZSharedPreferences
					.getBookInfoSeclect(ctx)
					+ "-"
					+ AccentZSharedPreferences
					.getCibiaoInfoSeclect(ctx);
		}
		mTitleBookName.setText(content);

		satart_learn_really.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {//去刷词逻辑

				// The VIP and course-state checks branch, but every branch ends in gotoStudyAct,
				// so this click always opens the study screen.
				if (!Commutil.isVipForCs_Danc_Dubbing(CountExerciseActivity.this)) {

					if((fromKind == 5 && isDo == 1)|| (finishStudyTimes >= maxStudyTimes && AccentZSharedPreferences.getCourseTaskState(ctx))){
						gotoStudyAct();
					}else{
						gotoStudyAct();
					}


				} else {
					gotoStudyAct();
				}

			}
		});

		// Opens AddWordToBook with the current review record and a flag asking it to load error
		// words.
		review_false_really.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				intent=new Intent(CountExerciseActivity.this,AddWordToBook.class);
				intent.putExtra("reviewInfo",reviewInfo);
				intent.putExtra("getErrorWordsMess",true);
				startActivity(intent);
			}
		});
		btnSelectWord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gotoStudyAct();
			}
		});

		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The button background reflects the speech setting read in onCreate.
		if (isOpenSpeak) {

			mSpeechBtn.setBackgroundResource(R.drawable.ic_btn_on);

		} else {
			mSpeechBtn.setBackgroundResource(R.drawable.ic_btn_off);
		}

		mSpeechBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flipping the flag also persists it. The next launch reads the new value in
				// onCreate, and gotoStudyAct forwards the in-memory value.
				isOpenSpeak = !isOpenSpeak;
				if (isOpenSpeak) {

					mSpeechBtn.setBackgroundResource(R.drawable.ic_btn_on);

				} else {
					mSpeechBtn.setBackgroundResource(R.drawable.ic_btn_off);
				}
				AccentZSharedPreferences.setOpenSpeak(ctx, isOpenSpeak);
			}
		});

		// Review mode replaces the header labels and resets the twelve data cells to a "--"
		// placeholder in pink until fillData overwrites them. It also swaps the bottom bar for the
		// select-word button, while the else branch does the opposite.
		if (fromKind == 5) {
			tv_1_1.setText(getResources().getString(R.string.label_time));
			tv_1_2.setText(getResources().getString(R.string.label_wrong_num));
			tv_1_3.setText(getResources().getString(R.string.label_wrong_rate));
			tvR.setText(getResources().getString(R.string.label_do));

			// Cells are listed row by row, four per row, so i % 4 == 0 is a first-column cell.
			TextView[] textViews = new TextView[] { tv_2_1, tv_2_2, tv_2_3,
					tv_2_4, tv_3_1, tv_3_2, tv_3_3, tv_3_4, tv_4_1, tv_4_2,
					tv_4_3, tv_4_4 };
			for (int i = 0; i < textViews.length; i++) {
				TextView tv = textViews[i];
				if (i % 4 == 0) {
					tv.setText("--");
				}else{
					tv.setText("--");
				}
				tv.setTextColor(getResources().getColor(R.color.pink_02));
			}
			llBottom.setVisibility(View.GONE);
			btnSelectWord.setVisibility(View.VISIBLE);
		} else {
			llBottom.setVisibility(View.VISIBLE);
			btnSelectWord.setVisibility(View.GONE);
		}

	}

	/**
	 * Opens WordDanciHomeWork with extras that depend on the mode, then finishes this screen so
	 * Back does not return to the summary.
	 */
	private void gotoStudyAct() {

		Intent intent = new Intent();
		intent.setClass(CountExerciseActivity.this, WordDanciHomeWork.class);
		// When all words are studied, for example 40 of 40, the shown round is complete, so the
		// next round is passed on: times "3" becomes "4". times is set only by fillData and must
		// hold a numeric string for parseInt.
		if (wordsTotal == studiedWord && !TextUtils.isEmpty(times)) {
			int timeI = Integer.parseInt(times) + 1;
			times = String.valueOf(timeI);
		}
        MyLog.e("wxt","次数==="+times);
		// Review mode passes the lesson list, the round number as turn_name and the lesson title.
		// The other branch passes the round counters and the number of words left, for example 40
		// - 25 gives noWords 15.
		if (fromKind == 5) {
			intent.putExtra("mCountWords", "-1");
			intent.putExtra("isOpenSpeak", isOpenSpeak);
			intent.putExtra("fromkinde", fromKind);
			intent.putExtra("allNuFinishWordlist",
					(Serializable) allNuFinishWordlist);
			intent.putExtra("turn_name", times);
			intent.putExtra("lesson_name", reviewInfo.bookName + "-"
					+ reviewInfo.lessonName);
		} else {
			intent.putExtra("jumpFrom", "from_Two_miniute_word");
			intent.putExtra("mCountWords", "-1");
			intent.putExtra("isOpenSpeak", isOpenSpeak);
			intent.putExtra("finishStudyTimes", finishStudyTimes);
			intent.putExtra("maxStudyTimes", maxStudyTimes);
			intent.putExtra("noWords", wordsTotal - studiedWord);

			intent.putExtra("maxStudyTimes", maxStudyTimes);
		}

		startActivity(intent);
		finish();
	}

	/**
	 * 设置tablerow
	 * 
	 * @param size
	 */
	private void setTableViewStyle(int size) {
		// Makes the first size rows visible, cumulatively. A size of 0 or above 3 changes nothing,
		// and this method never hides a row.
		switch (size) {
		case 1:
			mTabRowFirst.setVisibility(View.VISIBLE);
			break;
		case 2:
			mTabRowFirst.setVisibility(View.VISIBLE);
			mTabRowSecond.setVisibility(View.VISIBLE);
			break;
		case 3:
			mTabRowFirst.setVisibility(View.VISIBLE);
			mTabRowSecond.setVisibility(View.VISIBLE);
			mTabRowThird.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	private void initData1() {
		// Cancels any earlier request so that only the newest task's result reaches fillData.
		if (mPractiseMessTask != null) {
			mPractiseMessTask.cancel(true);

		}
		mPractiseMessTask = new GetPractiseMessTask(
				CountExerciseActivity.this, new OnTaskFinishListener() {

					@Override
					protected void onGetPractiseMessTaskResult(
							PracticeMess personmess) {

						// A non-null result with rounds fills the screen. A null result is treated
						// as a network failure and shows a toast. A result with no rounds is only
						// logged, and the table keeps its placeholders.
						if (personmess != null
								&& !personmess.playTimes.isEmpty()) {
							fillData(personmess);

						} else if (personmess == null) {
							Toast.makeText(ctx, "网络不佳，请检查网络！", Toast.LENGTH_SHORT)
									.show();
						} else {
							Utils.Logs(getClass(), "数据为空");
						}
					}

				});
		// Review mode sends eight parameters: user, book id, book name, book type, lesson id,
		// lesson name, kind and job batch. The other branch sends seven without a job batch.
		if (fromKind == 5) {

			mPractiseMessTask.execute(new String[] { userid,
					reviewInfo.bookId + "", reviewInfo.bookName, reviewInfo.bookType + "",
					reviewInfo.lessonId + "", reviewInfo.lessonName + "",
					String.valueOf(fromKind),reviewInfo.jobBatch
					 });
		} else {

			// Without a stored lesson name no request is made, so the table keeps whatever setView
			// put there.
			if (AccentZSharedPreferences
					.getCibiaoInfoSeclect(ctx) != null) {

				mPractiseMessTask.execute(new String[] {
						userid,
						AccentZSharedPreferences
								.getCibiaoBookInfoSeclectID(getApplicationContext())
								+ "",
						AccentZSharedPreferences
								.getBookInfoSeclect(getApplicationContext()),
						AccentZSharedPreferences
								.getCibiaoBookInfoSeclectTy(getApplicationContext())
								+ "",
						AccentZSharedPreferences
								.getCibiaoInfoSeclectID(getApplicationContext())
								+ "",
						AccentZSharedPreferences
								.getCibiaoInfoSeclect(getApplicationContext()),
						String.valueOf(fromKind), });

			}

		}

	}

	@Override
	public void onNetSuccess(String tag, String result) {

		// Only the review-list tag requested by getWorkList is handled. Other tags fall through
		// with no effect.
		if (tag.equals("getW2mLessonReviewListWdcRecord")) {

			int i;
			boolean isH = false;

			String lessonId = AccentZSharedPreferences
					.getCibiaoInfoSeclectID(getApplicationContext());

			ReviewData reviewData = Commutil.useJsonReader(result,
					ReviewData.class);

			// On status 0 the records are searched for the stored lesson id, compared as strings.
			// The first match becomes reviewInfo, supplies isDo and switches the screen to review
			// mode.
			if (reviewData.status == 0 && reviewData.info != null) {

				for (i = 0; i < reviewData.info.size(); i++) {

					ReviewInfo info = reviewData.info.get(i);

					if (lessonId.equals(""+info.lessonId)) {
						reviewInfo = info;

						allNuFinishWordlist = changeMode(reviewInfo);

						isDo = reviewInfo.isDo;

						fromKind = 5;
						isH = true;
						break;
					}

				}

				// With no match but a tujiInfo extra, a review record is built from the stored
				// book and lesson selection. It gets homeworkId 0 and takes the exam id and job
				// batch from tujiInfo. parseLong requires the stored ids to be numeric. Without a
				// match and without tujiInfo, fromKind keeps its intent value.
				if ( !isH && tujiInfo != null) {
					fromKind = 5;
					reviewInfo = new ReviewInfo();
					reviewInfo.homeworkId = 0;
					reviewInfo.examId = tujiInfo.examId;
					reviewInfo.bookId = Long.parseLong(AccentZSharedPreferences
							.getCibiaoBookInfoSeclectID(getApplicationContext()));
					reviewInfo.bookName = AccentZSharedPreferences
							.getBookInfoSeclect(getApplicationContext());
					reviewInfo.lessonId = Long.parseLong(AccentZSharedPreferences
							.getCibiaoInfoSeclectID(getApplicationContext()));
					reviewInfo.lessonName = AccentZSharedPreferences
							.getCibiaoInfoSeclect(getApplicationContext());
					reviewInfo.bookType = AccentZSharedPreferences
							.getCibiaoBookInfoSeclectTy(getApplicationContext()) + "";


					reviewInfo.jobBatch = tujiInfo.jobBatch;

					allNuFinishWordlist = changeMode(reviewInfo);
				}

				// Every outcome, including a non-zero status, continues with the same view setup
				// and practice request. Only fromKind and reviewInfo may differ.
				initView();
				setView();
				initData1();
				return;
			} else {
				initView();
				setView();
				initData1();
			}
		}

	}

	@Override
	public void onNetError(String tag, HttpException arg0, String arg1) {
		// A failed review-list request falls back to the mode given by the intent extras.
		if (tag.equals("getW2mLessonReviewListWdcRecord")) {
			initView();
			setView();
			initData1();
		}
	}

	/**
	 * Wraps one review record in a one-element list in the shape the study screen takes, with
	 * numeric book and lesson ids turned into strings.
	 */
	public List<HWLessonDownLoad> changeMode(ReviewInfo reviewInfo) {

		List<HWLessonDownLoad> mData = new ArrayList<HWLessonDownLoad>();

		HWLessonDownLoad data = new HWLessonDownLoad();

		data.bookName= reviewInfo.bookName;
		data.bookId = reviewInfo.bookId + "";
		data.examId = reviewInfo.examId;
		data.lessonId = reviewInfo.lessonId + "";
		data.lessonName = reviewInfo.lessonName;

		data.jobBatch = reviewInfo.jobBatch;

		mData.add(data);

		return mData;

	}

	private void gotoWorngsWordsListForTurn(String lessonId, String turnId,
			String time, boolean isComp,String jobBatch) {
		Intent intent = new Intent(this, MyWebActivity.class);
		String s = "";
		if (isComp) {
			s = "1";
		} else {
			s = "0";
		}
		// Builds a relative action path for the web screen. The lesson name comes from the
		// displayed title text, and isComp is encoded as "1" or "0".
		String content = "siftWrongWords.action?lessonId=" + lessonId
				+ "&roundsId=" + turnId + "&lesssonName=" + mTitleBookName.getText()
				+ "&time=" + time + "&isComplete=" + s+"&jobBatch="+jobBatch;
		intent.putExtra("intent_content", content);
		startActivity(intent);

	}

	/**
	 * Current round number as a string. fillData sets it, and gotoStudyAct and the isComp check
	 * read it.
	 */
	private String times;

	private void fillData(PracticeMess personmess) {

		// The round number is the larger time of the first and last entries, for example first "5"
		// and last "3" give "5". The caller guarantees a non-empty list, and both times must parse
		// as integers.
		if (Integer.parseInt(personmess.playTimes
				.get(personmess.playTimes.size() - 1).time) > Integer
				.parseInt(personmess.playTimes.get(0).time)) {
			times = personmess.playTimes.get(personmess.playTimes.size() - 1).time;
		} else {
			times = personmess.playTimes.get(0).time;
		}

		String wordCountStr = "你正在进行第 " + times + " 轮练习";

		word_count_times.setText(StringUtils.setColor4Key(wordCountStr, times,
				getResources().getColor(R.color.blue4)));
		false_shuzi.setText(personmess.studiedWord);
		total_danci.setText(personmess.wordsTotal);

		// The percent string is expected to end with "%". The text before it sets the progress
		// bar, so "62%" gives 62. Any failure in computing or parsing shows 0% instead.
		try {
			String myBaifenbi = CommonUtil.getMyBaifenbi(
					Integer.parseInt(personmess.studiedWord),
					Integer.parseInt(personmess.wordsTotal));
			faslse_rate.setText(myBaifenbi);
			progressBar1.setProgress(Integer.valueOf(myBaifenbi.substring(0,
					myBaifenbi.indexOf("%"))));
		} catch (Exception e) {
			faslse_rate.setText("0%");
			progressBar1.setProgress(0);
		}

		// The counts are kept for gotoStudyAct. A parse failure sets both to 0, which makes them
		// equal and so advances the round on the next study launch.
		try {

			studiedWord = Integer.parseInt(personmess.studiedWord);

			wordsTotal = Integer.parseInt(personmess.wordsTotal);

		} catch (Exception e) {

			studiedWord = 0;

			wordsTotal = 0;

			e.printStackTrace();
		}

		String wordCountDayStr = "• 已进行 " + personmess.exerciseDay + " 天";

		word_count_times_day.setText(StringUtils.setColor4Key(wordCountDayStr,
				personmess.exerciseDay, getResources().getColor(R.color.blue4)));

		String bookCountStr = "放入单词本重点记忆的单词  " + personmess.bookCount
				+ " 个";

		mRepeatCount.setText(StringUtils.setColor4Key(bookCountStr,
				personmess.bookCount, getResources().getColor(R.color.blue4)));

		String lastErrorPercentKeyStr = personmess.lastErrorPercent + "%";
		String tenErrorPercentKeyStr = personmess.tenErrorPercent + "%";
		String lastErrorPercentStr = "上次练习错误率：" + lastErrorPercentKeyStr + "，";
		String tenErrorPercentStr = "最近10次错误率：" + tenErrorPercentKeyStr;

		word_count_last_error_rate.setText(StringUtils.setColor4KeyArray(
				new String[] { lastErrorPercentStr, tenErrorPercentStr },
				new String[] { lastErrorPercentKeyStr, tenErrorPercentKeyStr },
				new int[] { getResources().getColor(R.color.blue4),
						getResources().getColor(R.color.blue4) }));

		// The ten-round error percent is saved to preferences, apart from being shown.
		AccentZSharedPreferences.setLastTenScorePer(ctx,
				personmess.tenErrorPercent);

		// Review-mode table: bold headers, then the first column shows the not-started label and
		// the other cells "--" before real rounds overwrite them.
		if (fromKind == 5) {
			tv_1_1.setText(getResources().getString(R.string.label_time));
			tv_1_2.setText(getResources().getString(R.string.label_wrong_num));
			tv_1_3.setText(getResources().getString(R.string.label_wrong_rate));
			tvR.setText(getResources().getString(R.string.label_do));

			tv_1_1.setTypeface(null, Typeface.BOLD);
			tv_1_2.setTypeface(null, Typeface.BOLD);
			tv_1_3.setTypeface(null, Typeface.BOLD);
			tvR.setTypeface(null, Typeface.BOLD);

			TextView[] textViews = new TextView[] { tv_2_1, tv_2_2, tv_2_3,
					tv_2_4, tv_3_1, tv_3_2, tv_3_3, tv_3_4, tv_4_1, tv_4_2,
					tv_4_3, tv_4_4 };
			for (int i = 0; i < textViews.length; i++) {
				TextView tv = textViews[i];
				if (i % 4 == 0) {
					tv.setText("未开始");
				}else{
					tv.setText("--");
				}
				tv.setTextColor(getResources().getColor(R.color.pink_02));
			}
			llBottom.setVisibility(View.GONE);
			btnSelectWord.setVisibility(View.VISIBLE);

			if (personmess.playTimes != null && personmess.playTimes.size() > 0) {

				for (int i = 0; i < personmess.playTimes.size(); i++) {
					final PlayTimes playTime = personmess.playTimes.get(i);
					if (playTime != null) {
						// A round numbered below the current one counts as complete. The current
						// round counts only when every word is studied. For example, with times 5,
						// row time 4 is complete, while row time 5 with 30 of 40 studied is not.
						boolean isComp = !TextUtils.isEmpty(playTime.time) && Integer.parseInt(playTime.time) < Integer
								.parseInt(times) ? true

								: (wordsTotal == studiedWord) ? true : false;
						// Only the first three entries map to table rows two to four. Later
						// entries are ignored.
						switch (i) {
						case 0:
							// Each row is wrapped in its own try, so a bad field leaves the rest
							// of that row as placeholders without affecting the other rows.
							try {
								if (!TextUtils.isEmpty(playTime.time)) {
									tv_2_1.setText("第 " + playTime.time + " 轮");
									tv_2_1.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}

								if (!TextUtils.isEmpty(playTime.wrongCount)) {
									tv_2_2.setText(playTime.wrongCount);
									tv_2_2.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}

								if (!TextUtils.isEmpty(playTime.myError)) {
									tv_2_3.setText(playTime.myError + "%");
									tv_2_3.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}

								// The wrong-word link appears only when the round has a roundsId.
								// The listener captures this row's playTime and isComp.
								if (!TextUtils.isEmpty(playTime.roundsId)) {

									tv_2_4.setTextColor(getResources().getColor(
											R.color.blue4));

									tv_2_4.setText(createUnderlinedText("查看错词"));

									tv_2_4.setTypeface(null, Typeface.BOLD);
									tv_2_4.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View view) {
											gotoWorngsWordsListForTurn(
													reviewInfo.lessonId + "",
													playTime.roundsId,
													playTime.time, isComp,reviewInfo.jobBatch);
										}
									});
								}
							} catch (Exception e) {
							}

							break;
						case 1:
							try {
								if (!TextUtils.isEmpty(playTime.time)) {
									tv_3_1.setText("第 " + playTime.time + " 轮");
									tv_3_1.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}
								if (!TextUtils.isEmpty(playTime.wrongCount)) {
									tv_3_2.setText(playTime.wrongCount);
									tv_3_2.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}
								if (!TextUtils.isEmpty(playTime.myError)) {
									tv_3_3.setText(playTime.myError + "%");
									tv_3_3.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}
								if (!TextUtils.isEmpty(playTime.roundsId)) {
									tv_3_4.setTextColor(getResources().getColor(
											R.color.blue4));
									tv_3_4.setText(createUnderlinedText("查看错词"));
									tv_3_4.setTypeface(null, Typeface.BOLD);
									tv_3_4.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View view) {
											gotoWorngsWordsListForTurn(
													reviewInfo.lessonId + "",
													playTime.roundsId,
													playTime.time, isComp,reviewInfo.jobBatch);
										}
									});

								}
							} catch (Exception e) {
							}

							break;
						case 2:
							try {
								if (!TextUtils.isEmpty(playTime.time)) {
									tv_4_1.setText("第 " + playTime.time + " 轮");
									tv_4_1.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}
								if (!TextUtils.isEmpty(playTime.wrongCount)) {
									tv_4_2.setText(playTime.wrongCount);
									tv_4_2.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}
								if (!TextUtils.isEmpty(playTime.myError)) {
									tv_4_3.setText(playTime.myError + "%");
									tv_4_3.setTextColor(getResources().getColor(
											R.color.colorTextHome2));
								}
								if (!TextUtils.isEmpty(playTime.roundsId)) {
									tv_4_4.setTextColor(getResources().getColor(
											R.color.blue4));
									tv_4_4.setText(createUnderlinedText("查看错词"));
									tv_4_4.setTypeface(null, Typeface.BOLD);
									tv_4_4.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View view) {
											gotoWorngsWordsListForTurn(
													reviewInfo.lessonId + "",
													playTime.roundsId,
													playTime.time, isComp,reviewInfo.jobBatch);
										}
									});

								}
							} catch (Exception e) {
							}

							break;
						default:
							break;
						}
					}
				}

			}
		} else {
			// Normal mode columns are round, own error rate, others' error rate and own order. The
			// helper setters below show placeholders for empty values.
			llBottom.setVisibility(View.VISIBLE);
			btnSelectWord.setVisibility(View.GONE);

			if (personmess.playTimes != null && personmess.playTimes.size() > 0) {

				for (int i = 0; i < personmess.playTimes.size(); i++) {
					final PlayTimes playTime = personmess.playTimes.get(i);
					if (playTime != null) {
						switch (i) {

						case 0:
							setTextTimes(tv_2_1, playTime.time);
							setTextEerrorRate(tv_2_2, playTime.myError);
							setTextAllEerrorRate(tv_2_3, playTime.otherError);
							setTextLevel(tv_2_4, playTime.myOrder);

							break;
						case 1:
							setTextTimes(tv_3_1, playTime.time);

							setTextEerrorRate(tv_3_2, playTime.myError);
							setTextAllEerrorRate(tv_3_3, playTime.otherError);
							setTextLevel(tv_3_4, playTime.myOrder);
							break;
						case 2:
							setTextTimes(tv_4_1, playTime.time);

							setTextEerrorRate(tv_4_2, playTime.myError);
							setTextAllEerrorRate(tv_4_3, playTime.otherError);
							setTextLevel(tv_4_4, playTime.myOrder);
							break;

						default:
							break;
						}
					}
				}
			}
		}
		// The level text is set after the table in both modes.
		userLevelTView.setText(getUserLevel(personmess));
	}

	private SpannableString createUnderlinedText(String text) {

		SpannableString content = new SpannableString(text);
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		return content;

	}

	/**
	 * Starts from the novice label. With two or more rounds it grades the second entry's error: 3
	 * or less is high, 6 or less basic, 10 or less need-learn, and above 10 stays novice, so 7
	 * gives need-learn. With fewer rounds, word coverage is checked first and then the first
	 * entry's error against 2 and 5. Exceptions are printed and the current value is returned.
	 */
	private String getUserLevel(PracticeMess personmess) {

		String userLevelString = getResources().getString(
				R.string.userLevel_novice);

		if (personmess != null) {
			try {
				if (personmess.playTimes != null) {
					if (personmess.playTimes.size() > 1) {

						int myErrorInt = StringUtils.toInt(personmess.playTimes
								.get(1).myError);

						if (myErrorInt <= 3) {
							userLevelString = getResources().getString(
									R.string.userLevel_high);
						} else if (myErrorInt <= 6) {
							userLevelString = getResources().getString(
									R.string.userLevel_basicMastering);
						} else if (myErrorInt <= 10) {
							userLevelString = getResources().getString(
									R.string.userLevel_needLearn);
						}

					} else {

						// Low word coverage alone sets need-learn. Error thresholds apply only
						// when this returns empty.
						userLevelString = getUserLevelByStuWord(personmess);

						if (TextUtils.isEmpty(userLevelString)) {

							int myErrorInt = StringUtils
									.toInt(personmess.playTimes.get(0).myError);

							if (myErrorInt <= 2) {
								userLevelString = getResources().getString(
										R.string.userLevel_high);
							} else if (myErrorInt <= 5) {
								userLevelString = getResources().getString(
										R.string.userLevel_basicMastering);
							} else {
								userLevelString = getResources().getString(
										R.string.userLevel_needLearn);
							}
						}
					}
				} else {
					// Without a rounds list only the coverage rule applies, and its result is
					// returned as-is.
					userLevelString = getUserLevelByStuWord(personmess);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return userLevelString;
	}

	private String getUserLevelByStuWord(PracticeMess personmess) {

		String result = null;

		if (StringUtils.toInt(personmess.wordsTotal) > 0) {

			// The integer division happens before the float conversion, so 33 of 40 gives 82, not
			// 82.5. A total of 0 skips the division and returns null, as does coverage above 80.
			float s = (StringUtils.toInt(personmess.studiedWord) * 100)
					/ StringUtils.toInt(personmess.wordsTotal);

			if (s <= 80) {
				result = getResources().getString(R.string.userLevel_needLearn);
			}
		}
		return result;
	}

	/**
	 * An empty round time shows the not-started label in pink. Otherwise the round text is shown
	 * in the normal color.
	 */
	private void setTextTimes(TextView textView, String times) {
		if (TextUtils.isEmpty(times)) {
			textView.setText("未开始");
			textView.setTextColor(getResources().getColor(R.color.pink_02));
		} else {
			textView.setText("第 " + times + " 轮");
			textView.setTextColor(getResources().getColor(
					R.color.colorTextHome2));
		}
	}

	/**
	 * An empty own error rate shows the not-started label. A value gets a "%" suffix, so "12"
	 * shows as "12%".
	 */
	private void setTextEerrorRate(TextView textView, String errorRate) {
		if (TextUtils.isEmpty(errorRate)) {
			textView.setText("未开始");
			textView.setTextColor(getResources().getColor(R.color.pink_02));
		} else {
			textView.setText(errorRate + "%");
            textView.setTextColor(getResources().getColor(
                    R.color.colorTextHome2));
		}
	}

	/**
	 * Others' error rate uses a "none" label instead of not-started when empty.
	 */
	private void setTextAllEerrorRate(TextView textView, String errorRate) {
		if (TextUtils.isEmpty(errorRate)) {
			textView.setText("无");
			textView.setTextColor(getResources().getColor(R.color.pink_02));
		} else {
			textView.setText(errorRate + "%");

            textView.setTextColor(getResources().getColor(
                    R.color.colorTextHome2));
		}
	}

	/**
	 * The order value is shown verbatim, and the "none" label is used when it is empty.
	 */
	private void setTextLevel(TextView textView, String level) {
		if (TextUtils.isEmpty(level)) {
			textView.setText("无");
			textView.setTextColor(getResources().getColor(R.color.pink_02));
		} else {
			textView.setText(level);

            textView.setTextColor(getResources().getColor(
                    R.color.colorTextHome2));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending practice request when the screen is destroyed.
		if (mPractiseMessTask != null) {
			mPractiseMessTask.cancel(true);
		}
	}

	/**
	 * Requests the lesson review list with the stored domain and student id. The reply arrives in
	 * onNetSuccess or onNetError under this tag, so both places must use the same string.
	 */
	private void getWorkList() {
		String dom = AccentZSharedPreferences.getDomain(this);

		String stuId = AccentZSharedPreferences.getStuId(this);

		ArrayList<String> arr = new ArrayList<String>();
		arr.add(dom);
		arr.add(stuId);

		requestGetNetData("getW2mLessonReviewListWdcRecord", arr);
	}

}
