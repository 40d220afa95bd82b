/*
 * Shows the result screen after a vocabulary homework session and decides where the student goes
 * next. initData reads counts, scores, the current word list and the list of pending word lists
 * from the launching Intent. When the current list has no words left, it saves a score row and
 * counts the lists still unfinished. The main button then either closes the screen or starts
 * WordDanciHomeWork again, passing the shared list and an index. A fromKind of 5 switches the
 * texts and also forwards the turn and lesson names. onDestroy posts an EventBus event unless a
 * follow-up practice was started from the main button.
 */
package com.raltadex.accentz2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.HWLessonDownLoad;
import com.raltadex.accentz2.model.HwWordFinish;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.wordhd.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

/**
 * 展示给学生的词汇完成HomeWork
 * 
 *
 */
public class WordHwFinishActivity extends AccentZBaseActivity implements OnClickListener {
	private TextView tv_report;
	private TextView tv_word_hw1;
	private TextView tv_word_hw2;
	private TextView tv_word_hw3;
	private TextView tv_word_hw4;
	private TextView tv_title;
	private TextView prictice_start_leanrn_again;
	private ImageView work_count_title_back;
	private ImageView ivAnryDong;
	private Button btn_word_finins;
	private TextView iv_help;
	ImageView star_1, star_2, star_3, rightStar_1, rightStar_2, rightStar_3;
	private String lessonName;
	private String turnName;
	private int fromKind;
	private String mCountTimes;
	private int mCountWords;

	private int mCountWrongWords;
	private int mOtherWords;

	private String mString;
	private boolean isOpenSpeak = true;
	private String mWrongWordIds;
	private HwWordFinish hwWordfinish;
	private int CurrentHomeWorkIndex;
	/**当前任务词表的数据对象*/
	private HWLessonDownLoad CurrtWordListHw;
	private List<HWLessonDownLoad> allNuFinishWordlist;
	private int noComple;
	private int noWords=0;
	private boolean isNextCibiao=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordhwfinish);
		getIntent().getStringExtra("jumpFrom");
		lessonName=getIntent().getStringExtra("lesson_name");
		turnName=getIntent().getStringExtra("turn_name");
		// Defaults to 0 when absent; only the value 5 changes texts, extras and which label the
		// back button sees.
		fromKind=getIntent().getIntExtra("fromkinde",0);
		findView();
		initData();
	}
	private void initData() {
		Intent intent = getIntent();
		mWrongWordIds = intent.getStringExtra("wordIds");
		CurrentHomeWorkIndex=intent.getIntExtra("CurrentHomeWorkIndex", 0);
		mString=intent.getStringExtra("mCountWords");
		MyLog.i(getClass().getName(), "57============传过来的CurrentHomeWorkIndex"+"  error=========" +CurrentHomeWorkIndex);
		// Integer.valueOf throws NumberFormatException on a missing or non-numeric extra, so
		// "error", "totalCoutnt" and "mTypeRightCount" must always be sent.
		mCountWrongWords = Integer.valueOf(intent.getStringExtra("error")); 
		mCountTimes = Commutil.msecToSec(intent.getStringExtra("useTime"));
		mCountWords = Integer.valueOf(intent.getStringExtra("totalCoutnt"));
		mOtherWords =  Integer.valueOf(intent.getStringExtra("mTypeRightCount"));
		hwWordfinish = (HwWordFinish) intent.getSerializableExtra("HwWordFinish");
		try {
			
			// Unlike the counts above, this extra is optional: a missing or non-numeric value
			// falls back to 0.
			noWords=Integer.parseInt(getIntent().getStringExtra("noWords"));
		} catch (Exception e) {
			noWords=0;
			e.printStackTrace();
		}
		MyLog.i(getClass().getName(), "传过来的hwWordfinish"+hwWordfinish);
		/**当前任务词表的数据对象*/
		CurrtWordListHw=(HWLessonDownLoad) intent.getSerializableExtra("CurrtWordListHw");
		/**所有任务词表的数据列表*/
		allNuFinishWordlist=(List<HWLessonDownLoad>) intent.getSerializableExtra("allNuFinishWordlisthw");
		/** 未完成的词表个数 */
		noComple = getNoComWordList(allNuFinishWordlist,CurrtWordListHw);
		// Zero words left means the current word list is finished; otherwise the screen offers to
		// continue the same list.
		if (hwWordfinish.noPracticeWord == 0) {
			/** 保存当前词表为完成 */
			saveCibiaoHomeWork();
			// 是否有未完成的词表
			if (noComple == 0) {
				if(fromKind==5){
					prictice_start_leanrn_again.setText(getResources().getString(R.string.show_error_danci));
					tv_title.setText("筛词小结");
					tv_report.setText("筛词小结");
				}
				tv_word_hw1.setText("您已完成当前筛词，快去筛词列表看看其他筛词吧！");
				btn_word_finins.setText("返回筛词列表");
				
			} else {
				// The index advances only when this screen was reached with "-1", the value sent
				// when a next list is started; for example 2 becomes 3 and is later forwarded.
				if(mString.equals("-1")){
				CurrentHomeWorkIndex++;
				}
				tv_word_hw1.setText("您已完成当前词表，还有" + noComple + "个词表，请点击下一练习完成其他词表！");
				setTextviewColor(tv_word_hw1, "" + noComple,
						getResources().getColor(R.color.blue4));
				btn_word_finins.setText("下一个练习");
			}
		} else {
			tv_word_hw1.setText("您已完成" + hwWordfinish.completeWord + "个单词，当前词表还有"
					+ hwWordfinish.noPracticeWord + "个单词，请点击继续筛词完成词表！");
			Commutil.setBlodTextandblod(tv_word_hw1,""+ hwWordfinish.completeWord, ""+ hwWordfinish.noPracticeWord,
					getResources().getColor(R.color.blue4));
			btn_word_finins.setText("继续学习");
			if(fromKind==5){
				prictice_start_leanrn_again.setText(getResources().getString(R.string.show_error_danci));
				btn_word_finins.setText("继续筛词");
				tv_title.setText("筛词小结");
				tv_report.setText("筛词小结");
				iv_help.setVisibility(View.GONE);
			}
		}
		tv_word_hw2.setText("错误率：" + hwWordfinish.errorRate );
		tv_word_hw3.setText("掌握度：" + hwWordfinish.mastery);
		tv_word_hw4.setText("累计分数：" + hwWordfinish.addScore);
		setTextviewColor(tv_word_hw2,""+ hwWordfinish.errorRate, getResources()
				.getColor(R.color.fowllo_result_lv));
		setTextviewColor(tv_word_hw3,""+ hwWordfinish.mastery, getResources()
				.getColor(R.color.fowllo_result_lv));
		setTextviewColor(tv_word_hw4,""+ hwWordfinish.addScore, getResources()
				.getColor(R.color.fowllo_result_lv));
		// The click branches repeat the decisions made in initData, using the same noPracticeWord
		// and noComple values.
		btn_word_finins.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(hwWordfinish.noPracticeWord==0){
					if(noComple==0){
						finish();
					}else{
						// Set before finish() so onDestroy skips posting the event while another
						// practice screen is taking over.
						isNextCibiao=true;
						System.out.println("传过去的index====="+CurrentHomeWorkIndex);
						Intent intent = new Intent();
						intent.setClass(WordHwFinishActivity.this,
								WordDanciHomeWork.class);
						intent.putExtra("mCountWords", "-1");
						intent.putExtra("isOpenSpeak", isOpenSpeak);
						intent.putExtra("allNuFinishWordlist", (Serializable) allNuFinishWordlist);
						intent.putExtra("CurrentHomeWorkIndex", CurrentHomeWorkIndex);
						intent.putExtra("fromkinde", fromKind);
						if(fromKind==5){
							// The turn number moves on by one for the next list, e.g. "2" is sent
							// as "3". Integer.parseInt throws if turnName is null or not
							// numeric.
							intent.putExtra("turn_name", String.valueOf(Integer.parseInt(turnName)+1));
							intent.putExtra("lesson_name", lessonName);
						}
						startActivity(intent);
						finish();
					}
					
				}else{
					// Continuing the same list keeps the current index and turnName unchanged.
					isNextCibiao=true;
					Intent intent = new Intent();
					intent.setClass(WordHwFinishActivity.this,
							WordDanciHomeWork.class);
					intent.putExtra("mCountWords", "-1");
					intent.putExtra("isOpenSpeak", isOpenSpeak);
					intent.putExtra("allNuFinishWordlist", (Serializable) allNuFinishWordlist);
					intent.putExtra("CurrentHomeWorkIndex", CurrentHomeWorkIndex);
					intent.putExtra("fromkinde", fromKind);
					if(fromKind==5){
						intent.putExtra("turn_name", turnName);
						intent.putExtra("lesson_name", lessonName);
					}
					startActivity(intent);
					finish();
				}
			}
		});
		tv_title.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String urlString = "file:///android_asset/html/help.html";
				Intent intentDictionary = new Intent(WordHwFinishActivity.this,
						MyWebActivity.class);
				intentDictionary.putExtra("intent_url",
						urlString);
				startActivity(intentDictionary);
			}
		});
		work_count_title_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The decision rests on the button label, which is "继续学习" only when words remain
				// and fromKind is not 5, because fromKind 5 replaces that label; in every other
				// case back simply closes.
				if(btn_word_finins.getText().toString().equals("继续学习")){
					showTishiDilog();
				}else{
				finish();
				}
			}
		});
	}

	
	
	private void showTishiDilog() {
		// The dialog cannot be cancelled by touch or the back key, so one of the two buttons must
		// close it; only the confirm button also finishes the activity.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.home_work_danci_dialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
		Button queding = (Button) dialog.findViewById(R.id.queding);
		TextView tv_content = (TextView)dialog.findViewById(R.id.tv_content);
		tv_content.setText("您还没有完成词表，再次点击进入词表时会继续完成剩下的单词。");
		quxiao.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {

				}
			}
		});
		queding.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {

				}
				finish();
			}
		});
		dialog.show();
	}
	
	/**
	 * 保存当前词表家庭作业为完成
	 */
	private void saveCibiaoHomeWork(){
		/**更新数据库*/
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=  Calendar.getInstance().getTime();
		String time = sdf.format(date); 
		// The row is built from the entry at CurrentHomeWorkIndex, not from CurrtWordListHw.
		// bookId and lessonId must be numeric strings, and the index must lie inside the list, or
		// this call throws.
		DatabaseUtil.saveStudentScore(getDatabase(), this, Long.parseLong(allNuFinishWordlist.get(CurrentHomeWorkIndex).bookId),
				Long.parseLong(allNuFinishWordlist.get(CurrentHomeWorkIndex).lessonId),
				allNuFinishWordlist.get(CurrentHomeWorkIndex).bookName,
				allNuFinishWordlist.get(CurrentHomeWorkIndex).lessonName,
				"", hwWordfinish.addScore,
				"SCORE:" + "1" + ";"+"VOICE:ALL"+","+"0", 
				time,"20", "", "", 
				AccentZSharedPreferences.getStuId(this)+"/"+AccentZSharedPreferences.getDomain(this), 1);

	}
	
	/**
	 * 得到剩下未完成的词表
	 * @param no
	 * @return
	 */
	private int getNoComWordList(List<HWLessonDownLoad> no,HWLessonDownLoad curren){
		// Two passes: the first sets greyMarker to "1" on every entry whose lessonId equals the
		// current one, and the second counts entries still marked "0". With markers 0,0,1 and the
		// current lesson first, the result is 1. An empty list gives 0, and a null greyMarker
		// throws.
		int noComple = 0;
		for (int i = 0; i < no.size(); i++) {
			if(curren.lessonId.equals(no.get(i).lessonId)){
				no.get(i).greyMarker="1";
			}
		}
		for (int i = 0; i < no.size(); i++) {
			if(no.get(i).greyMarker.equals("0")){
				noComple++;
			}
			System.out.println("传过来的词表名称====="+no.get(i).lessonName);
		}
		return noComple;
	}
	
	/**
	 * Highlights the substring selectss inside the view's text in the given color.
	 */
	private void setTextviewColor(TextView tv,String selectss,int color){
		Commutil.setBlodTextandblod(tv, selectss, color);
	}
	private void findView() {
		// The title bar's right text view is relabelled and reused as the wrong-word review
		// button; its clicks go to onClick below.
		iv_help = (TextView) findViewById(R.id.right_view);
		iv_help.setText("错误回顾");
		iv_help.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.title_textView);
		tv_report = (TextView) findViewById(R.id.tv_report);
		tv_word_hw1 = (TextView) findViewById(R.id.tv_word_hw1);
		tv_word_hw2 = (TextView) findViewById(R.id.tv_word_hw2);
		tv_word_hw3 = (TextView) findViewById(R.id.tv_word_hw3);
		tv_word_hw4 = (TextView) findViewById(R.id.tv_word_hw4);
		btn_word_finins = (Button) findViewById(R.id.btn_word_finins);
		prictice_start_leanrn_again = (TextView) findViewById(R.id.prictice_start_leanrn_again);
		work_count_title_back = (ImageView) findViewById(R.id.back_imgView);
		ivAnryDong = (ImageView) findViewById(R.id.iv_anry_dong);
		star_1 = (ImageView) findViewById(R.id.star_1);
		star_2 = (ImageView) findViewById(R.id.start_2);
		star_3 = (ImageView) findViewById(R.id.start_3);

		rightStar_1 = (ImageView) findViewById(R.id.star_1_right);
		rightStar_2 = (ImageView) findViewById(R.id.start_2_right);
		rightStar_3 = (ImageView) findViewById(R.id.start_3_right);

		// All six star images are always shown.
		star_1.setVisibility(View.VISIBLE);
		star_2.setVisibility(View.VISIBLE);
		star_3.setVisibility(View.VISIBLE);

		rightStar_1.setVisibility(View.VISIBLE);
		rightStar_2.setVisibility(View.VISIBLE);
		rightStar_3.setVisibility(View.VISIBLE);
		prictice_start_leanrn_again.setOnClickListener(this);
		iv_help.setOnClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Runs on every focus gain and loss, so the background is reset and the frame animation
		// restarted each time.
		ivAnryDong.setBackgroundResource(R.drawable.anry_word_work);

		AnimationDrawable anim = (AnimationDrawable) ivAnryDong.getBackground();
		anim.start();
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_view:
			// The wrong-word ids are forwarded exactly as they were received in "wordIds".
			startActivity(new Intent(this, AddWordToBook.class)
					.putExtra("PricticeResultWordIds", mWrongWordIds));
			break;
		case R.id.prictice_start_leanrn_again:

			// The label equals show_error_danci only when fromKind is 5. That case opens the
			// wrong-word web page; any other label restarts practice.
			if (prictice_start_leanrn_again.getText().toString()
					.equals(getResources().getString(R.string.show_error_danci))) {
				MyLog.e("wxt", "jobBatch=="+CurrtWordListHw.jobBatch);
				gotoWorngsWordsListForTurn(hwWordfinish.lessonId,hwWordfinish.practiceRoundsId,CurrtWordListHw.jobBatch);
			} else {
				Intent intent = new Intent();
				intent.setClass(this, WordDanciHomeWork.class);

				// The count sent back is the sum of both counts, e.g. 20 words plus 5 others gives
				// "25".
				int wordss = mCountWords+mOtherWords;
				MyLog.i("mCourseCount", String.valueOf(wordss)+"过去的的");
				intent.putExtra("mCountWords", String.valueOf(wordss));
				intent.putExtra("isOpenSpeak", isOpenSpeak);
				intent.putExtra("fromkinde", fromKind);
				intent.putExtra("allNuFinishWordlist", (Serializable) allNuFinishWordlist);
				intent.putExtra("noWordsHome", noWords);
				intent.putExtra("CurrentHomeWorkIndex", CurrentHomeWorkIndex);
				if(fromKind==5){
					intent.putExtra("turn_name", turnName);
					intent.putExtra("lesson_name", lessonName);
				}
				startActivity(intent);
				// isNextCibiao stays false on this path, so closing here still posts the event in
				// onDestroy.
				finish();
			}

			break;
		}
	}

	// ===========================================友盟统计
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd(getClass().getSimpleName());
			MobclickAgent.onPause(this);
		}
		
		@Override
		protected void onDestroy() {
			// Event "3" is posted on every close except the two main-button paths that start
			// WordDanciHomeWork.
			if (!isNextCibiao) {
				EventBus.getDefault().post(new EventBusMode("3"));
			}
			super.onDestroy();
		}
		private void gotoWorngsWordsListForTurn(String lessonId,
				String turnId,String jobBatch) {
			String s = "0";
			// isComplete is "1" only when the current list has no words left.
			if(hwWordfinish.noPracticeWord==0){
				s = "1";
			}
			Intent intent = new Intent(this,
					MyWebActivity.class);
			// A relative action path with query values appended as-is, without URL encoding;
			// lessonName and turnName come from the launching Intent.
			String content = "siftWrongWords.action?lessonId="
					+ lessonId + "&roundsId=" + turnId
					+ "&lesssonName=" + lessonName + "&time=" + turnName + "&isComplete="+s+"&jobBatch="+jobBatch;
			intent.putExtra("intent_content", content);
			startActivity(intent);
		}
}
