/*
 * Shows the user's notepad word list, loading it page by page from the network and letting the
 * user mark words as reviewed or delete them, either one at a time from a row's panel or in bulk
 * from an edit mode. Each fetch appends its page to mMessageItems, which the NopadeAdapter
 * displays. Selected words are tracked in mCheckIndex, keyed by notepadId; the selected ids are
 * joined into one comma-separated string and uploaded with a review or delete type. When the
 * upload result arrives, the uploaded words leave the selection, and on success they are also
 * removed from the list. Edit mode is held in the static XListViewField.isEdt flag, which onStop resets.
 */
package com.raltadex.accentz2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltadex.accentz2.adapter.NopadeAdapter;
import com.raltadex.accentz2.model.NotepadWords;
import com.raltadex.accentz2.task.GetNotepadWordMessTask;
import com.raltadex.accentz2.task.GetReviewWordResultTask;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.accentz2.util.XListViewField;
import com.raltadex.accentz2.view.NopadeListView;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.base.RaltadexBaseActivity;
import com.raltadex.wordhd.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NotepadWordActivityT extends RaltadexBaseActivity implements
		View.OnClickListener, NopadeAdapter.onCheckItemClickListener, NopadeListView.IFlushDataListener {
	/**
	 * Passed as the type argument of upLoadReviewOrDel; it only chooses which failure toast is
	 * shown, while the string "0" or "1" passed beside it is what gets uploaded.
	 */
	private static final int REVIEW_WORD = 0;
	private static final int DEL_WORD = REVIEW_WORD + 1;
	private NopadeListView mListView;
	private TextView mWordBookEdt;
	private RelativeLayout mActivityBottomView;
	private TextView mNoReview;
	private TextView mDel;
	private TextView mCheckAll;
	private TextView mTitleName;
	private ImageView mImgBack;
	private CheckBox mTabCheck;
	private TextView mTabReview;
	private RelativeLayout word_review;
	private TextView mTabLast;
	private NopadeAdapter mNopadeAdapter;
	private Context mContext;
	/**
	 * Backing list handed to the adapter; each page result is appended here, and uploads remove
	 * entries by object identity.
	 */
	private ArrayList<NotepadWords> mMessageItems = new ArrayList<NotepadWords>();
	private String userid = "";
	private AlertDialog dialogReview;
	/**
	 * Tracks whether the title check-all button last selected every word, so the next press
	 * unselects instead.
	 */
	private boolean isAllChecked=false;
	/**
	 * Page number sent with each fetch; it starts at 1 and onDataFlush raises it by one before
	 * requesting the next page.
	 */
	private int mPager = 1;
	private RelativeLayout rl_tab_check;
	private Button smart_review;
	private View mNopadeNowords;
	private ImageView mIvEmpty;
	private PopupWindow mExplainPop;
	private ImageView mExplainImg;
	private View mExplainRoot;
	/**
	 * Set on the first smart-review press so the dialog is only built once; later presses reuse
	 * dialogReview.
	 */
	private boolean hasReviewDialog = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notepad_t_activity);
		// Reads the student id that getNetItems sends with every page request.
		userid = AccentZSharedPreferences.getStuId(this);
		init();
		ShowDialogUtil.showProress(mContext, "单词本数据正在加载...");
		// Fetches the first page once; later pages are appended by onDataFlush.
		getNetItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(mContext);
		// Outside edit mode the check-all button is hidden and the back arrow shown, matching the
		// normal title bar.
		if(!XListViewField.isEdt){
			mCheckAll.setVisibility(View.INVISIBLE);
			mImgBack.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen drops edit mode and any selection, so the list comes back in normal
		// mode.
		XListViewField.isEdt = false;
		mCheckIndex.clear();
		mCheckAll.setText("全选");
		mWordBookEdt.setText(getResources().getString(R.string.notepad_piLiang));
		mTabCheck.setVisibility(View.GONE);
		rl_tab_check.setVisibility(View.GONE);
		mTabReview.setVisibility(View.VISIBLE);
		mActivityBottomView.setVisibility(View.GONE);
		if (mNopadeAdapter != null) {
			isAllChecked=false;
			// Unchecks every word; mCheckIndex is cleared inside that loop, so it is only cleared
			// when the list has at least one item.
			mNoCheckAll(mMessageItems);
			mNopadeAdapter.notifyDataSetChanged();
		}
	}

	private void init() {
		// mContext must be set before the views below and the later tasks use it.
		mContext = this;
		mListView = (NopadeListView) findViewById(R.id.nopade_scroll_listView);
		mWordBookEdt = (TextView) findViewById(R.id.right_view);
		mActivityBottomView = (RelativeLayout)findViewById(R.id.word_book_bottom);
		word_review = (RelativeLayout) findViewById(R.id.word_review);
		smart_review = (Button) findViewById(R.id.smart_review);
		mNoReview = (TextView) findViewById(R.id.word_book_bottom_review);
		mDel = (TextView) findViewById(R.id.word_book_bottom_del);
		mCheckAll = (TextView) findViewById(R.id.title_check_all);
		mTitleName = (TextView) findViewById(R.id.title_textView);
		mImgBack = (ImageView)findViewById(R.id.back_imgView);
		mTabCheck = (CheckBox) findViewById(R.id.tab_check);
		rl_tab_check =  (RelativeLayout) findViewById(R.id.rl_tab_check);
		mTabReview = (TextView) findViewById(R.id.tab_review);
		mTabLast = (TextView) findViewById(R.id.tab_last);
		
		mNopadeNowords = findViewById(R.id.notepad_nowords);
		mIvEmpty = (ImageView)findViewById(R.id.iv_notepad_empty);
		mNoReview.setOnClickListener(this);
		mDel.setOnClickListener(this);
		mWordBookEdt.setOnClickListener(this);
		mCheckAll.setOnClickListener(this);
		mTitleName.setOnClickListener(this);
		mImgBack.setOnClickListener(this);
		smart_review.setOnClickListener(this);
		mListView.setOnFlushDataListener(this);
		
		TextView tv_notepad_empty = (TextView)mNopadeNowords.findViewById(R.id.title_textView);
		
		// The same info drawable is attached to the empty-view title and the screen title; tapping
		// the title opens the explanation popup.
		CommonUtil.setTextViewDrawble(tv_notepad_empty,getResources().getDrawable(R.drawable.info),getResources().getDimensionPixelOffset(R.dimen.dp_15),getResources().getDimensionPixelSize(R.dimen.dp_15),3,getResources().getDimensionPixelSize(R.dimen.dp_5));
		CommonUtil.setTextViewDrawble(mTitleName,getResources().getDrawable(R.drawable.info),getResources().getDimensionPixelOffset(R.dimen.dp_15),getResources().getDimensionPixelSize(R.dimen.dp_15),3,getResources().getDimensionPixelSize(R.dimen.dp_5));
	}



	/**
	 * Creates the adapter on the first non-empty page and reuses it afterwards, since the adapter
	 * holds mMessageItems and sees appended items after notifyDataSetChanged.
	 */
	private void setData() {

		if (mNopadeAdapter == null) {
			mNopadeAdapter = new NopadeAdapter(mMessageItems,
					NotepadWordActivityT.this, mListView,
					new onDeleteListen());
			mNopadeAdapter.setOnCheckItemClickListener(NotepadWordActivityT.this);
			mListView.setAdapter(mNopadeAdapter);

		} else {
			// Reset before redrawing so the list view's one-time handling can run again for the
			// new data.
			mListView.isRunOnce = false;
			mNopadeAdapter.notifyDataSetChanged();
		}
	}

	private void getNetItems() {
		Utils.Logs(getClass(), "Activity:"+mPager);
		
		new GetNotepadWordMessTask(mContext, new OnTaskFinishListener() {
			@Override
			protected void onGetNotepadWordMessTaskResult(
					List<NotepadWords> notepadwords) {

				super.onGetNotepadWordMessTaskResult(notepadwords);
				Utils.Logs(getClass(), "刷新结束！！");
				ShowDialogUtil.closeProgress();
				// Three outcomes: a non-empty page is appended, null means the request failed, and
				// an empty page means either no words at all (page 1) or no further pages.
				if (notepadwords != null && !notepadwords.isEmpty()) {
					mMessageItems.addAll(notepadwords);
					setData();
				} else if (notepadwords == null) {
					Toast.makeText(mContext, "无数据，请检查网络！", Toast.LENGTH_SHORT)
							.show();
					word_review.setVisibility(View.GONE);
				} else if (notepadwords.isEmpty()) {
					// Only an empty first page shows the animated empty state; an empty later page
					// just reports that nothing more is left.
					if (mPager<=1) {
						mListView.setVisibility(View.GONE);
						mNopadeNowords.setVisibility(View.VISIBLE);
						mWordBookEdt.setVisibility(View.VISIBLE);
						word_review.setVisibility(View.GONE);
						mIvEmpty.setImageResource(R.drawable.anim_word_2m_notepad_empty);
						AnimationDrawable animationDrawable = (AnimationDrawable) mIvEmpty.getDrawable();
						animationDrawable.start();
					}else {
						Toast.makeText(mContext, "没有数据了", Toast.LENGTH_SHORT).show();
					}
					
				}
				// Pages after the first come from the list's load-more gesture, which must be told
				// the load has ended.
				if (mPager > 1) {
					mListView.flushFinish();
					if (notepadwords == null || notepadwords.isEmpty()) {
						mPager--;
					}
				}
			}
		}).execute(userid, "" + mPager);
	}



	/**
	 * Sends notepadId (one id or several comma-separated) with reviewType "0" for reviewed or "1"
	 * for delete; the result handler works on mCheckIndex rather than notepadId, so callers must
	 * fill mCheckIndex first.
	 */
	private void upLoadReviewOrDel(String notepadId,String reviewType, final int type) {
		if (TextUtils.isEmpty(notepadId) || (notepadId == null)) {
			Toast.makeText(mContext, "未选择单词", Toast.LENGTH_SHORT).show();
		} else {
				final List<NotepadWords> sentWords = new ArrayList<NotepadWords>();
				for (String sentId : notepadId.split(",")) {
					sentWords.add(mCheckIndex.get(sentId));
				}
				new GetReviewWordResultTask(mContext,
						new OnTaskFinishListener() {
							@Override
							protected void onGetStringTaskResult(String resultStr) {
								super.onGetStringTaskResult(resultStr);
								// A result of "1" counts as success; every selected word is
								// unchecked and removed from the list.
								if (resultStr.equals("1")) {
									for (NotepadWords mNotepadWords : sentWords) {
										  mNotepadWords.isChecked = false;
										  mMessageItems.remove(mNotepadWords);
									}
									System.err.println("删除单词成功");
									 
										System.out.println("mMessageItems.size() = "+mMessageItems.size());
										System.out.println("mCheckIndex.size() = "+mCheckIndex.size());
									
									if(mNopadeAdapter != null ){
										// Voice playback is stopped before redrawing, since a
										// playing row may just have been removed.
										mNopadeAdapter.stopVoice();
										mNopadeAdapter.notifyDataSetChanged();
									}
									// When the last word is gone, edit mode is left and the same
									// empty-state view used for an empty first page is shown.
									if(mMessageItems.isEmpty()){
										mWordBookEdt.setText(getResources().getString(R.string.notepad_piLiang));
										XListViewField.isEdt = false;
										mCheckAll.setText("全选");
										mNoCheckAll(mMessageItems);
										isAllChecked=false;
										mTabLast.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.nopade_tab_last_normal), 0);
										mTabCheck.setVisibility(View.GONE);
										rl_tab_check.setVisibility(View.GONE);
										mTabReview.setVisibility(View.VISIBLE);
										mActivityBottomView.setVisibility(View.GONE);
										mListView.setVisibility(View.GONE);
										mNopadeNowords.setVisibility(View.VISIBLE);
										mIvEmpty.setImageResource(R.drawable.anim_word_2m_notepad_empty);
										AnimationDrawable animationDrawable = (AnimationDrawable) mIvEmpty.getDrawable();
										animationDrawable.start();
										word_review.setVisibility(View.GONE);
										mCheckAll.setVisibility(View.INVISIBLE);
										mImgBack.setVisibility(View.VISIBLE);
									}
									
								} else {
									// On any other result the uploaded words are unchecked but
									// kept in the list, and then a toast chosen by type
									// is shown.
									for (NotepadWords mNotepadWords : sentWords) {
										  mNotepadWords.isChecked = false;
									}
									mNopadeAdapter.notifyDataSetChanged();
									if (type == 0) {
										Toast.makeText(mContext, "上传复习数据失败",
												Toast.LENGTH_SHORT).show();

									} else if (1 == type) {
										Toast.makeText(mContext, "上传删除数据失败",
												Toast.LENGTH_SHORT).show();

									}

								}
								// Runs after both branches so the uploaded words leave the
								// selection.
								for (NotepadWords sentWord : sentWords) {
									mCheckIndex.remove(sentWord.notepadId);
								}
							}
						}).execute(notepadId, reviewType);
			}
	}

	@SuppressLint("InflateParams")
	private void openPopupwin() {
		ViewGroup menuView = (ViewGroup) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notepad_explain_layout, null, true);
		mExplainRoot = menuView.findViewById(R.id.explain_root);
		mExplainImg = (ImageView)menuView.findViewById(R.id.explain_img);
		mExplainImg.setOnClickListener(this);
		mExplainRoot.setOnClickListener(this);
        mExplainPop = new PopupWindow(menuView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        // A background drawable is set on the popup window.
        mExplainPop.setBackgroundDrawable(new BitmapDrawable());
        mExplainPop.showAtLocation((View) findViewById(R.id.word_book_root),  Gravity.CENTER, 0, 0);
        mExplainPop.update();
	}
	
	/**
	 * Marks every word checked and puts each into mCheckIndex under its notepadId; a word already
	 * present is simply replaced.
	 */
	private void mCheckAll(List<NotepadWords> datas){
		for (int i = 0; i < datas.size(); i++) {
			NotepadWords e = datas.get(i);
			e.isChecked = true;
			mCheckIndex.put(e.notepadId, e);
		}
		System.out.println("datas.size() = "+datas.size());
		System.out.println("mCheckIndex.size() = "+mCheckIndex.size());
	}
	private void mNoCheckAll(List<NotepadWords> datas){
		for (int i = 0; i < datas.size(); i++) {
			datas.get(i).isChecked = false;
			mCheckIndex.clear();
		}
	}
	/**
	 * Returns true as soon as any one word is checked, not only when all are; an empty list gives
	 * false.
	 */
	private boolean isCheckAll(List<NotepadWords> datas) {
		boolean flag = false;
		for (Iterator<NotepadWords> sListIterator = datas.iterator(); sListIterator.hasNext();) {
			NotepadWords e = sListIterator.next();
			if (e.isChecked) {
				flag = true;
			}
		}
		return flag;
	}
	

	/**
	 * Returns true if any row currently has its bottom action panel open.
	 */
	public boolean isBottomOpen() {
		boolean flag = false;
		for (NotepadWords msg : mMessageItems) {
			if (msg.isItemBottomLayoutOpen) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Current selection, keyed by notepadId so the same word added twice is held once; shared by
	 * bulk selection, single-row actions and the upload result handler.
	 */
	private HashMap<String, NotepadWords> mCheckIndex = new HashMap<String, NotepadWords>();
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_imgView:
			finish();
			break;
		case R.id.title_textView:
			openPopupwin();
			break;
		// Toggles edit mode: when on it turns it off and clears the selection; when off it turns
		// it on, unless a row's bottom panel is open, in which case this press only closes that
		// panel.
		case R.id.right_view: {
			if (XListViewField.isEdt) {
				mWordBookEdt.setText(getResources().getString(R.string.notepad_piLiang));
				XListViewField.isEdt = false;
				mCheckAll.setText("全选");
				mNoCheckAll(mMessageItems);
				isAllChecked=false;
				mTabCheck.setVisibility(View.GONE);
				rl_tab_check.setVisibility(View.GONE);
				mTabReview.setVisibility(View.VISIBLE);
				mActivityBottomView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mCheckAll.setVisibility(View.INVISIBLE);
				mImgBack.setVisibility(View.VISIBLE);
				break;
			}
			
			if (!mMessageItems.isEmpty()) {
				if(mNopadeAdapter.isHavaeOpenBottom()) {
					mNopadeAdapter.closeBottom();
					break;
				}
				mNopadeAdapter.notifyDataSetChanged();
				mWordBookEdt.setText("取消");
				// Starts edit mode with an empty selection, even if words were left checked
				// earlier.
				mCheckIndex.clear();
				XListViewField.isEdt = true;
				mTabCheck.setVisibility(View.INVISIBLE);
				rl_tab_check.setVisibility(View.INVISIBLE);
				mTabReview.setVisibility(View.GONE);
				mActivityBottomView.setVisibility(View.VISIBLE);
				mCheckAll.setVisibility(View.VISIBLE);
				mImgBack.setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(mContext, "没有数据,无法进行操作",
						Toast.LENGTH_SHORT).show();
			}

		}
		break;
		
		case R.id.explain_root:
			if (mExplainPop != null && mExplainPop.isShowing()) {
				try {
					mExplainPop.dismiss();
				} catch (Exception e) {
				}
			}
			break;
		case R.id.smart_review:
				// Once built, the review dialog is shown again whenever it is not already visible.
				if (hasReviewDialog && dialogReview != null && !dialogReview.isShowing()) {
					dialogReview.show();
				}
				
				// First press only: builds the dialog; its confirm button dismisses it and opens
				// the review lesson screen with mode 2, and the other button just dismisses it.
				if(dialogReview == null && !hasReviewDialog) {
					hasReviewDialog = true;
					dialogReview = TopImagDialog.ShowOneBtnDialog(NotepadWordActivityT.this,R.drawable.jiazhangtong_aryn_chuzhong, R.string.tishi_word_review_dialog, R.string.go_to_review, R.drawable.half_round_rectangle_middle_blue_r18,getResources().getColor(R.color.white), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogReview.dismiss();
							Commutil.gotoReviewLesson(NotepadWordActivityT.this, 2);
							
						}
					}, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogReview.dismiss();
							
						}
					}, 0,getResources().getString(R.string.tishi_dialog));
				}
			break;
		case R.id.word_book_bottom_review:
			// Bulk actions upload every selected id; with nothing selected montageNotepadId
			// returns "" and upLoadReviewOrDel shows the "no word selected" toast.
			upLoadReviewOrDel(montageNotepadId(),"0", REVIEW_WORD);
			break;
		case R.id.word_book_bottom_del:
			upLoadReviewOrDel(montageNotepadId(),"1", DEL_WORD);
			break;
		case R.id.title_check_all:
			if (!isAllChecked) {
				mCheckAll.setText("取消全选");
				isAllChecked = true;
				mCheckAll(mMessageItems);
			}else {
				mCheckAll.setText("全选");
				mNoCheckAll(mMessageItems);
				isAllChecked=false;
			}
			
			// Redraws all rows so their check boxes follow the new isChecked values.
			mNopadeAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onCheckItemClick(View v, int position, boolean isCheck) {
		
		if (isCheck) {
			mCheckIndex.put(mMessageItems.get(position).notepadId, mMessageItems.get(position));
		} else {
			mCheckIndex.remove(mMessageItems.get(position).notepadId);
		}
		if (isCheckAll(mMessageItems)) {
			mNoReview.setTextColor(getResources().getColor(R.color.blue4));
			mDel.setTextColor(getResources().getColor(R.color.red2));
		} else {
			mNoReview.setTextColor(getResources().getColor(R.color.blue4));
			mDel.setTextColor(getResources().getColor(R.color.red2));
		}
	}
	
	/**
	 * Joins the selected ids with commas and trims the trailing comma; for ids "12" and "7" the
	 * builder holds "12,7," and the result is "12,7" (order follows HashMap iteration). An empty
	 * selection gives "".
	 */
	private String montageNotepadId() {
		String idStr = "";
		if (!mCheckIndex.isEmpty()) {
			Iterator<String> iterator = mCheckIndex.keySet().iterator();
			StringBuilder builder = new  StringBuilder();
			while (iterator .hasNext()) {
				String notepadId = (String) iterator.next();
				builder.append(notepadId + ",");
			}
			idStr = builder.toString().substring(0, builder.toString().length() -1  );
		}
		return idStr;
		
	}
	
	@Override
	public void onDataFlush() {
		Utils.Logs(getClass(), "开始进行刷新!!!");
		mPager ++;
		getNetItems();
		
	}
	
	/**
	 * Handles the action buttons inside a row's bottom panel: reviewed and delete each exist as
	 * two view ids, and all four upload that single word.
	 */
	private class onDeleteListen implements NopadeAdapter.OnDeleteListener {

		@Override
		public void onDelete(View view, int position, int itemId) {
			try {
				NotepadWords notepadWords = null;
				String notepadId = null;
				// The position is checked against the list size so that a stale position leaves
				// notepadWords null instead of throwing.
				if (mMessageItems != null && position<mMessageItems.size() ) {
					notepadWords = mMessageItems.get(position);
					if (notepadWords != null) {
						notepadId = notepadWords.notepadId;
					}
				}
				if (notepadWords != null || !TextUtils.isEmpty(notepadId)) {
					switch (itemId) {
					case R.id.tv_yifuxi:
						// The word is placed in mCheckIndex so that the shared result handler
						// removes it from the list once the upload returns.
						mCheckIndex.put(notepadId, notepadWords);
						upLoadReviewOrDel(notepadId,"0", REVIEW_WORD);
						break;
						 case R.id.tv_delete:
							mCheckIndex.put(notepadId, notepadWords);
							upLoadReviewOrDel(notepadId, "1", DEL_WORD);
							break;
						case R.id.notepadword_reviewed_btn:
							mCheckIndex.put(notepadId, notepadWords);
							upLoadReviewOrDel(notepadId,"0", REVIEW_WORD);
							break;
						case R.id.notepadword_del_btn:
							mCheckIndex.put(notepadId, notepadWords);
							upLoadReviewOrDel(notepadId, "1", DEL_WORD);
							break;  
						 default:
							break;
						 } 
				}
					 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is released only if one was ever created, which happens after the first
		// non-empty page.
		if (mNopadeAdapter != null) {
			mNopadeAdapter.release();
		}
	}


}
