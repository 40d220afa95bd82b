/*
 * Scans the device's JPEG and PNG images from MediaStore on a background thread, groups them into
 * ImageFloder entries by parent directory, then shows one folder in a grid with a popup for
 * switching folders. The worker fills mImageFloders, mImgDir and mphotoDir, and only then sends a
 * message to mHandler. The handler runs on the main thread, dismisses the progress dialog, binds
 * the grid in data2View and builds the folder popup. Folder picks from the popup come back through
 * selected().
 */
package com.raltadex.accentz2;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltadex.accentz2.adapter.MyAdapter;
import com.raltadex.accentz2.kazeik.bean.ImageFloder;
import com.raltadex.accentz2.util.ListImageDirPopupWindow;
import com.raltadex.base.RaltadexBaseActivity;
import com.raltadex.wordhd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectAlbumImageActivity extends RaltadexBaseActivity implements
		View.OnClickListener, ListImageDirPopupWindow.OnImageDirSelected {
	public static final int RESULT_CODE = 101;
	private GridView mGirdView;
	private MyAdapter mAdapter;

	private List<Uri> mImgs;
	private ProgressDialog mProgressDialog;
	private HashSet<String> mDirPaths = new HashSet<String>();
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
	private RelativeLayout mBottomLy;
	private TextView mChooseDir;
	private TextView mImageCount;
	int totalCount = 0;
	private int mScreenHeight;
	private ListImageDirPopupWindow mListImageDirPopupWindow;
	private File mImgDir;
	private File mphotoDir;
	private int mPicsSize;

	private Button button1, bt_confirm;

	private ImageView iv_left_back;
	/**
	 * Stands in for the bucket name of images whose MediaStore bucket display name is empty; such
	 * images are never given a folder of their own once any folder exists.
	 */
	public static final String EMPTY_DIR = "empty_dir";
	/**
	 * 是否是从上传作业界面过来的
	 */
	private boolean isHomework = false;

	/**
	 * Read from the "position" extra and passed unchanged to every MyAdapter built here.
	 */
	private int onClickPostion = 0;

	private boolean ispps = false;

	/**
	 * Bound to the main looper because the activity is created on the main thread. So
	 * handleMessage runs only after onCreate has returned, when the intent extras read at its end
	 * are already set.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Any exception from dismissing the dialog is ignored so the grid is still bound.
				mProgressDialog.dismiss();
			} catch (Exception e) {

			}
			data2View();
			// Runs even when data2View returned early, so the popup exists whenever a scan message
			// arrived.
			initListDirPopupWindw();
		}
	};

	/**
	 * 为View绑定数据
	 */

	private void data2View() {
		// Picks the directory passed to the adapter: a camera-like folder if the scan found one,
		// otherwise the folder with the most images; with neither, it shows a toast and binds
		// nothing.
		if (mphotoDir == null) {
			if (mImgDir == null) {
				Toast.makeText(getApplicationContext(), "一张图片都没扫描到",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			mImgDir = mphotoDir;
		}
		// The grid always starts on the first folder added, which holds the most recently modified
		// image, and that can differ from mImgDir. For example, with 3 new images in a download
		// folder and 50 in Camera, the grid shows the 3 while the adapter gets the Camera path.
		mImgs = mImageFloders.get(0).getImagePathList();
		mAdapter = new MyAdapter(this, mImgs, R.layout.grid_item,
				mImgDir.getAbsolutePath(), isHomework, onClickPostion, ispps);
		mGirdView.setAdapter(mAdapter);
		mImageCount.setText(mImgs.size() + "张");
		mChooseDir.setText(mImageFloders.get(0).getName());
	}

	/**
	 * 初始化展示文件夹的popupWindw
	 */
	private void initListDirPopupWindw() {
		// The popup spans the full width and 70% of the screen height, for example 1344 px on a
		// 1920 px tall display.
		mListImageDirPopupWindow = new ListImageDirPopupWindow(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
				mImageFloders, LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.list_dir, null));
		mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 恢复背景亮度
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Undoes the 0.3 dimming applied when initEvent opens the popup.
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
		// 设置选择文件夹的回调
		mListImageDirPopupWindow.setOnImageDirSelected(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_album_image);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		mScreenHeight = outMetrics.heightPixels;
		// Views must exist before the scan starts, because the handler writes into them.
		initView();
		getImages();
		initEvent();
		isHomework = getIntent().getBooleanExtra("isShangchuan", false);
		ispps = getIntent().getBooleanExtra("pps", false);
		onClickPostion = getIntent().getIntExtra("position", 0);
	}

	/**
	 * 利用ContentProvider扫描手机到的所有图片
	 */
	private void getImages() {
		// Without mounted external storage, no dialog is shown and no message is sent, so the grid
		// stays empty and the popup is never built.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri firstImage = null;
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = SelectAlbumImageActivity.this
						.getContentResolver();
				// Selects only JPEG or PNG rows, newest modification first; that order decides
				// which folder becomes the first entry.
				Cursor mCursor = mContentResolver.query(mImageUri,
						new String[] { MediaStore.Images.Media.DATA,
								MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
								MediaStore.Images.Media._ID },
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED + " DESC");

				if (mCursor != null) {
					while ((mCursor.moveToNext())) {
						String path = mCursor
								.getString(mCursor
										.getColumnIndex(MediaStore.Images.Media.DATA));
						String dirName = mCursor
								.getString(mCursor
										.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
						Long mediaId = mCursor
								.getLong(mCursor
										.getColumnIndex(MediaStore.Images.Media._ID));
						Uri imageUri = Uri.withAppendedPath(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(mediaId));
						if (firstImage == null) {
							firstImage = Uri
									.withAppendedPath(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											String.valueOf(mediaId));
						}

						// Rows with no path, no parent directory, or a parent missing on disk are
						// skipped.
						if (path == null) {
							continue;
						}
						File parentFile = new File(path).getParentFile();
						if (parentFile == null) {
							continue;
						}
						if (!parentFile.exists()) {
							continue;
						}
						String dirPath = parentFile.getAbsolutePath();
						ImageFloder imageFloder = null;
						if (TextUtils.isEmpty(dirName)) {
							dirName = EMPTY_DIR;
						}
						// A named directory already recorded is skipped, because its images were
						// all collected by the per-bucket query the first time it appeared.
						// Empty-named rows always pass and get a new ImageFloder only while the
						// list is still empty.
						if (mDirPaths.contains(dirPath)
								&& !dirName.equals(EMPTY_DIR)) {
							continue;
						} else {
							if (!dirName.equals(EMPTY_DIR)
									|| mImageFloders.size() == 0) {
								mDirPaths.add(dirPath);
								imageFloder = new ImageFloder();
								imageFloder.setDir(dirPath);
								imageFloder.setFirstImagePath(path);
								imageFloder.setFirstImageUri(imageUri);
							}
						}
						// Named buckets are filled by a second query matching BUCKET_DISPLAY_NAME,
						// keeping only the images that lie in this directory.
						if (!dirName.equals(EMPTY_DIR)) {
							int picSize = 0;
							Cursor mCursorCount = mContentResolver
									.query(mImageUri,
											new String[] {
													MediaStore.Images.Media.DATA,
													MediaStore.Images.Media._ID },
											MediaStore.Images.Media.BUCKET_DISPLAY_NAME
													+ "=?",
											new String[] { dirName },
											MediaStore.Images.Media.DATE_MODIFIED
													+ " DESC");
							List<Uri> imagePathList = new ArrayList<Uri>();
							if (mCursorCount != null) {
								while (mCursorCount.moveToNext()) {
									try {
										String imagePath = mCursorCount
												.getString(mCursorCount
														.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
										// Only files that still exist in this directory are listed
										// and counted; a row that throws is skipped without ending
										// the loop.
										if (new File(imagePath).exists()
												&& dirPath.equals(new File(imagePath).getParentFile().getAbsolutePath())) {
											Long id = mCursorCount.getLong(mCursorCount.getColumnIndex(MediaStore.Images.Media._ID));
											imagePathList.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
															id + ""));// 添加图片
											picSize++;
										}
									} catch (Exception e) {
									}
								}
								mCursorCount.close();
							}
							totalCount += picSize;
							imageFloder.setCount(picSize);
							imageFloder.setImagePathList(imagePathList);
							mImageFloders.add(imageFloder);
							// Any folder path containing one of these camera names, with at least
							// one image, becomes mphotoDir; a later match replaces an earlier one.
							if ((dirPath.contains("/Camera")
									|| dirPath.contains("/相册")
									|| dirPath.contains("/照相机") || dirPath
										.contains("/camera")) && picSize != 0) {
								mphotoDir = parentFile;
							}
							// A strict comparison, so on a tie the folder found first keeps
							// mImgDir.
							if (picSize > mPicsSize) {
								mPicsSize = picSize;
								mImgDir = parentFile;
							}
						} else {
							// An empty-named image joins whichever folder was added last. For
							// example, after folders A then B, it is appended to B, and B's count
							// becomes its list size.
							int loadersL = mImageFloders.size();
							if (loadersL >= 1) {
								ImageFloder loads = mImageFloders.get(loadersL - 1);
								List<Uri> imagePathList = loads.getImagePathList();
								imagePathList.add(imageUri);
								loads.setImagePathList(imagePathList);
								totalCount += 1;
								loads.setCount(imagePathList.size());
							} else {
								// Reached only when no folder exists yet, so imageFloder was
								// created just above for this image.
								ImageFloder loads = imageFloder;
								List<Uri> imagePathList = new ArrayList<Uri>();
								imagePathList.add(imageUri);
								loads.setImagePathList(imagePathList);
								totalCount += 1;
								loads.setCount(imagePathList.size());
								mImageFloders.add(loads);
							}
						}
					}

					mCursor.close();
				}
				// The directory set is discarded once the scan ends, so the scan cannot run a
				// second time on this instance.
				mDirPaths = null;
				// The handler ignores the message value; any message triggers the binding.
				mHandler.sendEmptyMessage(0x110);

			}
		}).start();

	}

	private void initView() {
		iv_left_back = (ImageView) findViewById(R.id.iv_left_back);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);

		mGirdView = (GridView) findViewById(R.id.id_gridView);
		mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
		mImageCount = (TextView) findViewById(R.id.id_total_count);
		mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);

		iv_left_back.setOnClickListener(this);
		bt_confirm.setOnClickListener(this);
	}

	private void initEvent() {
		// The popup is built only by the handler after the scan, so this listener depends on the
		// scan having finished.
		mBottomLy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListImageDirPopupWindow == null) {
					return;
				}
				mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
				mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
				// 设置背景颜色变暗
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the window behind the popup; the popup's dismiss listener restores full
				// alpha.
				lp.alpha = .3f;
				getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void selected(ImageFloder floder) {
		mImgs = floder.getImagePathList();
		// Rebinds the grid to the chosen folder's list and passes the chosen folder's path.
		mAdapter = new MyAdapter(this, mImgs, R.layout.grid_item,
				floder.getDir(), isHomework, onClickPostion, ispps);
		mGirdView.setAdapter(mAdapter);
		mImageCount.setText(floder.getCount() + "张");
		mChooseDir.setText(floder.getName());
		try {
			// Exceptions from dismissing are ignored so the rebinding above stands.
			mListImageDirPopupWindow.dismiss();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAdapter = null;
		// mSelectedImage is static and outlives this activity, so it is cleared here to keep a
		// selection from reaching the next instance.
		MyAdapter.mSelectedImage = null;
	}

}
