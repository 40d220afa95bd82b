/*
 * Shows the courses available for one audition match, either for practice or for a mock exam, and
 * sends a tapped course to the right screen. Intent extras are read first. The list request then
 * sends the match's user, domain and type together with the grade and a mode flag. The network
 * callbacks either fill the adapter or show an empty panel, with a retry button only on failure.
 * Tapping a course passes the match state, shuttle item and mode on to the next activity, and
 * extra items first check payStatus.
 */
package com.raltadex.accentz2.auditions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltadex.accentz2.adapter.ShuttleLessonAdapter;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.kazeik.bean.MatchStateBean;
import com.raltadex.accentz2.kazeik.bean.ShuttleItemBean;
import com.raltadex.accentz2.kazeik.bean.ShuttleLessonBean;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.test.model.ExamBook;
import com.raltadex.wordhd.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

import net.sourceforge.simcpux.MyLog;

public class ShuttleLessonActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	TextView no_audition_tv1,no_audition_tv2;
	Button retry;
	LinearLayout ll_empty;
	PullToRefreshListView ls_view;
	ShuttleLessonAdapter adapter;
	ShuttleLessonBean bean;
	MatchStateBean matchState;
	ShuttleItemBean.ShuttleItem itemBean;
	/**
	 * Guards the reload triggered by the bus event: it is set after one reload and cleared each
	 * time a course is opened, so repeated events cause at most one request per opened course.
	 */
	private boolean hasRefresh = false;
	/**
	 * Payment page address taken from the last successful response; it stays null until then, and
	 * in that case the pay dialog's confirm only closes the dialog.
	 */
	private String shareUrl;
	/**
	 * When true, selects the mock-exam list and screens, otherwise practice; it is read from the
	 * intent with false as the default.
	 */
	private boolean isMock;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imgView:
			finish();
			break;
		case R.id.retry:
			// The empty panel is hidden before the new request, so the list shows again if the
			// request succeeds.
			ll_empty.setVisibility(View.GONE);
			etTheExerciseBook();
			break;

		default:
			break;
		}
	}

	@Override
	public void initWeight() {
		findViewById(R.id.back_imgView).setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.title_textView);
		tv_title.setText(this.getResources().getString(R.string.audition_match));
		
		ll_empty = (LinearLayout)findViewById(R.id.ll_empty);
		no_audition_tv1 =(TextView)findViewById(R.id.no_audition_tv1);
		no_audition_tv2 =(TextView)findViewById(R.id.no_audition_tv2);
		no_audition_tv2.setVisibility(View.GONE);
		retry =(Button)findViewById(R.id.retry);
		retry.setOnClickListener(this);
		
		ls_view = (PullToRefreshListView) findViewById(R.id.list_view);
		ls_view.setDividerDrawable(getResources().getDrawable(R.color.black));
		ls_view.setOnItemClickListener(this);
		// Pull gestures are off, so the list reloads only through retry or the bus event.
		ls_view.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new ShuttleLessonAdapter(this);
		ls_view.setAdapter(adapter);
	}

	@Override
	public void initBundleData() {
		matchState = (MatchStateBean)getIntent().getSerializableExtra("data");
		itemBean = (ShuttleItemBean.ShuttleItem)getIntent().getSerializableExtra("shuttleBean");
		isMock = getIntent().getBooleanExtra("isMock",false);
		if(matchState ==null){
			ToastUtils.show(this, "数据获取失败，请稍后重试");
			finish();
		}else{
			// Built only when match data exists; it is the confirm action of the need-pay dialog
			// opened from onItemClick.
			DialogConfirm = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyDialogUtils.closePayDialog();
					if(!TextUtils.isEmpty(shareUrl)){
						Commutil.gotoPayActivity(ShuttleLessonActivity.this, getResources().getString(R.string.shuttle_title), getResources().getString(R.string.shuttle_content),shareUrl);
					}
				}
			};
		}
	}

	private View.OnClickListener DialogConfirm;

	
	/**
	 * Sends the list request. matchState and itemBean both come from the intent in initBundleData
	 * and must be set before this runs. The result or failure comes back through onNetSuccess or
	 * onNetError under the same tag.
	 */
	private void etTheExerciseBook() {
		LinkedList<String> body = new LinkedList<>();
		body.add(""+matchState.newUserId);
		body.add(""+matchState.newDomain);

		body.add(""+matchState.definedMatch.type);
		body.add(AccentZSharedPreferences.getGradeNum(getApplicationContext()));//年级
		body.add(isMock?"2":"1");//练习是1 模考是2


		// The third argument is the cross server only from stage 2 on: with matchStage 2 it passes
		// itemBean.crossServer, with matchStage 1 it passes an empty string.
		requestHttp("etTheExerciseBookV2", body, itemBean.matchStage>=2?itemBean.crossServer:"", matchState.newDomain);
	}

	@Override
	public void initData() {
		etTheExerciseBook();
	}

	@Override
	public void initLayout() {
		AccentZApplication.getInstance().addActivityForContestants(this);
		setContentView(R.layout.activity_shuttle_lesson);
		// This registration is paired with the unregister in onDestroy, so the bus stops
		// delivering to this activity once it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onNetSuccess(String tag, String result) {
		if(tag.equals("etTheExerciseBookV2")){
			MyLog.e("http", "shuttlebooklist："+result);
			bean = Commutil.useJsonReader(result, ShuttleLessonBean.class);
			if(bean!=null && (isMock ? (bean.examBookList!=null && bean.examBookList.size()!=0) : (bean.definedBookList!=null &&bean.definedBookList.size()!=0))){
				shareUrl = bean.url;
				adapter.setPayState(bean.payStatus);
				if(isMock){
					adapter.setListData(bean.examBookList);
				}else{
					adapter.setListData(bean.definedBookList);
				}
			}else{
				// An unparsed or empty response shows the empty panel with the retry button
				// hidden.
				no_audition_tv1.setText("本次海选没有指定练习用课程");
				retry.setVisibility(View.GONE);
				ll_empty.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onNetError(String tag, HttpException arg0, String arg1) {
		// Every failure shows the empty panel with retry visible, unlike the empty-list case in
		// onNetSuccess.
		MyLog.e("http", "刷新失败："+tag+"---"+arg0.getMessage()+"----"+arg1);
		no_audition_tv1.setText("获取失败，请检查网络");
		retry.setVisibility(View.VISIBLE);
		ll_empty.setVisibility(View.VISIBLE);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intt =new Intent();
		// position - 1 maps the list row to the adapter's data index, so row 1 reads the first
		// entry.
		ShuttleLessonBean.DefinedLessonItemBean item = (ShuttleLessonBean.DefinedLessonItemBean) adapter.getListData().get(position-1);
		if(item.isEx==0){//正常课
			if(isMock){
				intt.setClass(this, ShuttleMockLessonActivity.class);
			}else{
				intt.setClass(this, ShuttleBookActivity.class);
			}
		}else{
			// Other items open directly only when payStatus is 1. Otherwise practice mode shows
			// the need-pay dialog and returns without starting anything, while mock mode goes to
			// PayLessonActivity.
			if(bean.payStatus==1){
				if(isMock){
					intt.setClass(this, ShuttleMockLessonActivity.class);
				}else{
					intt.setClass(this, ShuttleBookActivity.class);
				}
			}else{
				if(!isMock){
					MyDialogUtils.showNeedPayDialog(this,this.getResources().getString(R.string.shuttle_string),DialogConfirm);
					return;
				}else{
					intt.setClass(this, PayLessonActivity.class);
				}
			}
			// Only these items also carry an ExamBook built from the web book id and name, with
			// type_exam set to "2".
			ExamBook examBook = new ExamBook();
			examBook.bookId = item.webBookId;
			examBook.bookName = item.cname;
			
			intt.putExtra("exam_book", examBook);
			intt.putExtra("type_exam", "2");
		}
		intt.putExtra("data", item);
		intt.putExtra("bookName", item.cname);
		intt.putExtra("matchState", matchState);
		intt.putExtra("shuttleBean", itemBean);
		intt.putExtra("isMock", isMock);
		startActivity(intt);
		hasRefresh = false;
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	public void onEventMainThread(EventBusMode event) {
		// Only this event type triggers a reload, and hasRefresh allows just one reload until
		// another course is opened.
		if ("zhifuchenggong".equals(event.getType())) {
			MyLog.e("http","海选支付成功，自动刷新"+hasRefresh);
			if(!hasRefresh){
				etTheExerciseBook();
				hasRefresh = true;
			}
		}
	}
}
