/*
 * Lets the user type a search term and pick a word book from the results, which is returned to the
 * caller as the "WordBook" extra with RESULT_OK. Every text change resets paging and calls
 * searchShools, which picks a request from the intent flags: getInformationBySchoolName when
 * isRegist is set or neither flag is, queryW2mBook4User when isCishu is set. Replies arrive in
 * onNetSuccess, keyed by tag, and either refill or extend searchAdapter. Pulling up on the list
 * increments loadPagerIndex and repeats the search with the saved keyString. A TextWatcher uses
 * resetText and inputAfterText to undo any edit that adds a line break.
 */
package com.raltadex.accentz2;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.adapter.SearchCibiaoAdapter;
import com.raltadex.accentz2.data.result.HttpUtil;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.data.result.SchoolResult;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.WordBook;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.login.adapter.SearchHistorySchoolAdapter;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 搜索词书
 */
public class SearchCibiaoActivity extends BaseActivity {
	/**
	 * Gson target for queryW2mBook4User replies; only info, the list of books to show, is read.
	 */
	class BookListJsonBean{
		ArrayList<WordBook> info;
		private int result;
	}
	@InjectView(R.id.back_imgView)
	ImageView backImgView;

	@InjectView(R.id.search_editText)
	EditText searchEditText;

	@InjectView(R.id.editFun_imgView)
	ImageView editFunImgView;

	@InjectView(R.id.selectedArea_linLayout)
	LinearLayout selectedAreaLinLayout;

	@InjectView(R.id.searchHistory_tView)
	TextView searchHistoryTView;
	@InjectView(R.id.searchHistory_listView)
	PullToRefreshListView searchHistoryListView;
	@InjectView(R.id.school_listView)
	PullToRefreshListView schoolListView;

	/**
	 * Text captured in beforeTextChanged, written back once a line break has been detected.
	 */
	private String inputAfterText;
	/**
	 * Set by onTextChanged when the new text contains a line break, so the next afterTextChanged
	 * restores inputAfterText instead of searching.
	 */
	private boolean resetText;

	/**
	 * Backing list handed to searchAdapter when it is created.
	 */
	private List<WordBook> mDatas = new ArrayList<WordBook>();

	SearchHistorySchoolAdapter searchHistoryAdapter;
	SearchCibiaoAdapter searchAdapter;
	private List<School> searchSchoolList = new ArrayList<School>();

	/**
	 * Page number sent with school searches, starting at 1. It is reset to 1 on every text change
	 * and incremented on pull-up, so a value above 1 means results are appended.
	 */
	int loadPagerIndex = 1;

	private static final int GET_AREA_CODE = 100;

	/**
	 * Last typed term; pull-up reuses it, and the reply handlers highlight and filter by it.
	 */
	private String keyString;

	/**
	 * Page size sent with school searches.
	 */
	int loadDatasNum = 10;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_login_search_school);
	}

	public Boolean isAdd = false;
	public Boolean isRegist = false;
	public boolean isCishu=false;

	@Override
	public void initBundleData() {
		// These flags decide which request searchShools sends; isRegist wins over isCishu.
		isRegist = getIntent().getBooleanExtra("isRegist", false);
		isCishu=getIntent().getBooleanExtra("isCishu",false);
		isAdd = getIntent().getBooleanExtra("isAdd", false);
	}

	@Override
	public void initWeight() {

		searchAdapter = new SearchCibiaoAdapter(this, mDatas);
		schoolListView.getRefreshableView().setAdapter(searchAdapter);
		schoolListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page is advanced before searching again; onNetSuccess appends
						// results when the page is above 1.
						loadPagerIndex++;
						searchShools(keyString);
					}
				});
		schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row closes the screen and returns that book; a null item does nothing.
				WordBook itemAtPosition = (WordBook) parent
						.getItemAtPosition(position);
				if (itemAtPosition != null) {
					Intent data = new Intent();
					data.putExtra("WordBook", itemAtPosition);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Restoring the text fires this watcher again, and because resetText was already
				// cleared, that second pass searches with the restored text.
				if (!resetText) {
					if (TextUtils.isEmpty(s.toString())) {
						editFunImgView.setImageResource(R.drawable.search_icon_gray);
					} else {
						editFunImgView.setImageResource(R.drawable.clear_icon);
					}
					loadPagerIndex = 1;
					keyString = s.toString();
					// A term made only of % and _ gets a not-found toast and sends no request. For
					// example "%%" matches, but "a%" does not.
					if (keyString.matches("[%_]+")) {
						ToastUtils.show(SearchCibiaoActivity.this,
								getString(R.string.notFindSearchDatas));
					} else {
						searchShools(s.toString());
					}
				} else {
					// Restore the text from before the line break was entered
					resetText = false;
					searchEditText.setText(inputAfterText);
					CharSequence text = searchEditText.getText();
					if (text instanceof Spannable) {
						Spannable spanText = (Spannable) text;
						// Puts the cursor after the restored text.
						Selection.setSelection(spanText, text.length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (!resetText) {
					inputAfterText = s.toString();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!resetText) {
					// onTextChanged runs before afterTextChanged, so the flag is already set when
					// that method checks it.
					if (StringUtils.isContainsEnter(s.toString())) {
						resetText = true;
					}
				}
			}
		});
		// Hides the history views and shows the result list once, at setup.
		showHistoryView();
	}

	private void showHistoryView() {
		showSearchView();
	}

	private void showSearchView() {
		searchHistoryTView.setVisibility(View.GONE);
		searchHistoryListView.setVisibility(View.GONE);
		selectedAreaLinLayout.setVisibility(View.GONE);
		schoolListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		searchEditText.setHint(getResources().getString(R.string.input_cishu));
		searchEditText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
		searchEditText.setMaxLines(1);
		searchEditText.setHorizontallyScrolling(true);
	}

	@Override
	public void onNetSuccess(String tag, String json) {
		// Ends any pull-up spinner before either reply is handled.
		schoolListView.onRefreshComplete();
		if ("getInformationBySchoolName".equals(tag)) {
			try {
				SchoolResult schoolResult = (SchoolResult) gson.fromJson(json,
						new TypeToken<SchoolResult>() {
						}.getType());
				if (schoolResult != null && schoolResult.getSchools() != null
						&& schoolResult.getSchools().size() > 0) {
					searchAdapter.setSearchKey(keyString);
					// Page 1 replaces the list and later pages append to it. After any non-empty
					// page, pulling from the end stays enabled.
					if (loadPagerIndex > 1) {
						searchAdapter.addListData(schoolResult.getSchools());
					} else {
						searchAdapter.setListData(schoolResult.getSchools());
					}
					schoolListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					showSearchView();
				} else {
					if (loadPagerIndex > 1) {
						ToastUtils.show(SearchCibiaoActivity.this,
								getString(R.string.notFindMoreSchool));
					} else {
						ToastUtils.show(SearchCibiaoActivity.this,
								getString(R.string.notFindSearchDatas));
						searchAdapter.clearAllData();
						showSearchView();
					}
					// An empty page turns paging off; on page 1 it also clears the list.
					schoolListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.show(SearchCibiaoActivity.this,
						getString(R.string.toast_jiexi_failed));
				schoolListView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
		else if("queryW2mBook4User".equals(tag)){
			try {
				// key is the term with every 精 removed, or "精" itself when nothing else is left.
				// For example "精英语" gives "英语", and "精" gives "精".
				String key = keyString.replace("精", "");
				if (TextUtils.isEmpty(key))key="精";
				BookListJsonBean schoolResult = (BookListJsonBean) gson.fromJson(json,
						new TypeToken<BookListJsonBean>() {
						}.getType());
				if (schoolResult != null &&  schoolResult.info != null
						&& schoolResult.info.size() > 0) {
					// Keep only boutique books when the key contains "精"
					if (keyString.contains("精")) {
						// When the term is exactly "精", every book with isBoutique != 1 is
						// dropped. Otherwise a named book is kept only if it is boutique and its
						// name contains key, while books with a null name always stay.
						Iterator<WordBook> it = schoolResult.info.iterator();
						while (it.hasNext()) {
							WordBook x = it.next();
							if (keyString.equals("精")) {
								if (x.isBoutique != 1)
									it.remove();
							}else if(x.bookName!=null && !(x.isBoutique == 1 && x.bookName.contains(key)))
							it.remove();
						}

					}
					searchAdapter.setSearchKey(keyString);
					// This branch always replaces the list, whatever loadPagerIndex is, and leaves
					// the pull mode as it was.
					searchAdapter.setListData(schoolResult.info);
					showSearchView();
			}  else {
						if (loadPagerIndex > 1) {
							ToastUtils.show(SearchCibiaoActivity.this,
									getString(R.string.notFindMoreSchool));
						} else {
							ToastUtils.show(SearchCibiaoActivity.this,
									getString(R.string.notFindSearchDatas));
						searchAdapter.clearAllData();
						showSearchView();
					}
					schoolListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			} catch (Exception e) {
				ToastUtils.show(SearchCibiaoActivity.this,
						getString(R.string.toast_jiexi_failed));
				schoolListView.setMode(PullToRefreshBase.Mode.DISABLED);
				e.printStackTrace();
			}


		}




	}

	@Override
	public void onNetError(String tag, HttpException error, String msg) {
		// On an error the list contents and the paging mode stay as they were; only the spinner
		// ends.
		schoolListView.onRefreshComplete();
		ToastUtils.show(SearchCibiaoActivity.this,
				getString(R.string.error_network_tishi5));

	}

	private void searchShools(String keyString) {
        // Without a network connection the screen shows a toast and closes.
        if (!HttpUtil.checkNetworkConnectionState(SearchCibiaoActivity.this)) {
            ToastUtils.show(SearchCibiaoActivity.this, getString(R.string.error_network_tishi5));
            finish();
        }else {
            // Called before every new search or clear.
            cancelHttpRequest();
            // An empty term sends nothing and empties the list, for example after the clear button
            // is used.
            if (TextUtils.isEmpty(keyString)) {
                ShowDialogUtil.closeProgress();
                if (searchAdapter != null) {
                    searchAdapter.clearAllData();
                }
                showSearchView();
            } else {
                // School requests send the term, the page and the page size, in that order.
                LinkedList<String> lis = new LinkedList<String>();
                lis.add(keyString);
                lis.add("" + loadPagerIndex);
                lis.add("" + loadDatasNum);
                if (isRegist) {
                    requestGetNetData("http://dc.api.example/webinterface/webcall.action",
                            "getInformationBySchoolName", lis);
                } else if(isCishu) {
					String stuId = AccentZSharedPreferences.getStuId(this);
					ArrayList<String> list = new ArrayList<>();
					list.add(stuId);
					// A term containing 精 is sent as an empty string; filtering by that character
					// happens in onNetSuccess.
					if (keyString.contains("精")) {
						list.add("");
					} else list.add(keyString);

					requestGetNetData103("queryW2mBook4User",list,true);

				}
				else {
                    requestGetNetData("http://estore.api.example/estore/webinterface/webcall.action",
                            "getInformationBySchoolName", lis);
                }
            }
        }
    }

	@OnClick({ R.id.back_imgView, R.id.selectedArea_linLayout,
			R.id.editFun_imgView })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.back_imgView:
			finish();
			break;
		case R.id.selectedArea_linLayout:
			finish();
			break;
		case R.id.editFun_imgView:
			// Clearing the text fires afterTextChanged, which restores the search icon and empties
			// the list through the empty-term path.
			if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
				searchEditText.setText("");
			}
			break;
		default:
			break;
		}
	}

}
