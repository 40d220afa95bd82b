/*
 * Runs the app's splash screen: it records open and alarm times, gets the HMS push token on EMUI
 * devices, copies first-run assets through InitWaveTask, plays an intro sound, and resolves a MAC
 * address before sending the user to login or home. A 500 ms polling Runnable on checkHandler
 * waits for three flags (copyDone, playDone, getDone), which are set by the copy task, the media
 * completion callbacks and checkMac. Once all three are set it finishes the progress text and
 * calls turn(). onResume drives initInfo(), and the permission callbacks from the base activity
 * re-enter the same path.
 */
package com.raltadex.kouyu100;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.feed.BookFeed;
import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.Lesson;
import com.raltadex.accentz2.model.Sentence;
import com.raltadex.accentz2.task.InitWaveTask;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.CopyFileUtil;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.accentz2.util.LanguageUtil;
import com.raltadex.accentz2.util.RomUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.kouyu100.utils.FileUtils1;
import com.raltadex.test.HomeWatcher;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.ClassUtil;
import com.raltadex.ycode.utils.DateTimeUtils;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.TokenResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.simcpux.MyLog;

/**
 * Also acts as the completion listener for the intro audio player, so a finished sound sets
 * playDone.
 */
public class CoverActivity extends AccentZBaseActivity implements
		MediaPlayer.OnCompletionListener {

	private static String contentt;
	private MediaPlayer player;
	private Context context;
	/**
	 * Set by the copy task's finish callback, or at once when the app is not on a first run. It is
	 * one of the three flags the check Runnable waits on, and it also gates the back key.
	 */
	private boolean copyDone;
	private boolean copyStarted;
	private ImageView anry;
	/**
	 * currentProgress is the percentage shown; destinationProgress is the target it climbs toward
	 * in steps.
	 */
	private int currentProgress, destinationProgress;
	private TextView copyProgress;
	/**
	 * Set when the intro audio or video ends, when a play attempt throws, when the Home key is
	 * pressed, or at once on a non-first run.
	 */
	private boolean playDone;
	/**
	 * Stops turn() from starting the next activity a second time during a first run.
	 */
	private boolean hasTurn;
	/**
	 * True when the installed version code is newer than the stored one. Asset copy calls take it
	 * as an argument.
	 */
	private boolean reCopy;
	/**
	 * nextTime holds the current day of the year and time holds the stored week-of-year value.
	 * playMedia chooses a greeting from their difference.
	 */
	private int time, nextTime;
	/**
	 * Set by checkMac on success and on failure alike, so polling never waits on MAC lookup for
	 * good.
	 */
	private boolean getDone;
	private int mVersionCode;
	private WifiManager wifi;
	private String mac;
	private VideoView mVideoView;
	/**
	 * Stopped in onDestroy. Its Home callback marks the video as played so the splash stops
	 * waiting on it.
	 */
	protected HomeWatcher mHomeWatcher;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The version code stored last time. Comparing it with the installed code decides whether
		// this launch counts as an upgrade.
		mVersionCode = AccentZSharedPreferences.getVersioncode(context);
		reCopy = getApplicationVersionCode(context) > mVersionCode;
		// An upgrade forces the first-run flag back on, so assets are copied again and the intro
		// plays again.
		if (reCopy) {
			AccentZSharedPreferences.setFirstRun(context, true);
		}
		setContentView(R.layout.activity_cover_tjy);
		
		AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(this);
		
		setIsCoveryAction(true);
		ClassUtil.saveCoveryActivity(this);
		mHomeWatcher = new HomeWatcher(this);
		//2.添加 home键事件监听
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				// Setting both flags makes the next onResume swap to the static cover layout. It
				// also lets the check Runnable go on without waiting for playback to end.
				isVideoPlayed = true;
				playDone = true;
			}

			@Override
			public void onHomeLongPressed() {}
		});
		//3.启动监听
		mHomeWatcher.startWatch();
	}

	/**
	 * Entry point for the launch work, reached from onResume and from the permission callbacks.
	 * Both branches run the same four steps; on EMUI they run only after the HMS connect callback
	 * returns, whatever its result.
	 */
	public void initInfo() {
		boolean version = Build.VERSION.SDK_INT >= 14 ? true : false;
		if (version) {
			// The token result is only logged. The launch steps below do not wait for getToken.
			if (RomUtil.isEmui()) {//华为推送设备注册 如果是华为手机注册得到token
				// 1.连接push服务
				HMSAgent.connect(this, new ConnectHandler() {
					@Override
					public void onConnect(int rst) {
						MyLog.e("huawei", "HMS connect end:" + rst);
						// 2.获取token
						if (HMSAgent.isConnect()) {
							HMSAgent.Push.getToken(new GetTokenHandler() {
								@Override
								public void onResult(int rtnCode, TokenResult tokenResult) {
									MyLog.e("huawei", "get token: end" + rtnCode);
								}
							});
						}

						updateOpenAppTime();
						// isBind is set only when there is no network. turn() reads it to choose
						// between going straight in and showing the login page.
						if (!goToNetWork()) {
							isBind = true;
						}
						// A non-first run has nothing to copy, so copyDone is set before init()
						// even starts polling.
						if (!AccentZSharedPreferences.isFirstRun(context)) {
							copyDone = true;
						}
						init();
					}
				});
			}else { //非华为手机
				updateOpenAppTime();
				if (!goToNetWork()) {
					isBind = true;
				}
				if (!AccentZSharedPreferences.isFirstRun(context)) {
					copyDone = true;
				}
				init();
			}
		} else {
			// Below API 14 the app only shows a blocking dialog, so polling never starts.
			decideVersion();
		}
	}

	/**
	 * A non-cancelable dialog whose only button finishes the activity. Closing the dialog is
	 * therefore the only way out.
	 */
	private void decideVersion() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("提示");
		builder.setMessage("检测到你的手机版本低于Android4.0，请更新系统版本!");
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok,//
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						CoverActivity.this.finish();
					}
				});
		
		AlertDialog dialog = builder.create();
		dialog.show();
		Commutil.setDialogButtonCenter(dialog);
	}

	/**
	 * Alternates on each resume so that returning from a permission dialog does not run initInfo()
	 * twice. onRequestPermissionGoSetting clears it, so coming back from system settings runs
	 * initInfo() again.
	 */
	private boolean isCheckingPermission=false;
	private boolean isVideoPlaying=false;
	@Override
	protected void onResume() {
		super.onResume();
		MyLog.e("WXT", "类名===CoverActivity===方法名===onResume: ===检查权限==="+isRequestPermission+AccentZApplication.getInstance().isAlraedySususs);
		
		
		if (AccentZSharedPreferences.isFirstRun(this)) {
			// After the video is done or skipped, the layout switches to the static cover and
			// hasTurn is reset, so turn() may run once more.
			if(isVideoPlayed){
				setContentView(R.layout.activity_cover);
				anry = (ImageView) findViewById(R.id.anry);
				judgeAryn(anry, R.drawable.cover_logo);
				hasTurn = false;
				isCheckingPermission=false;
			}else{
				// The video has not finished yet, so playback picks up again after the pause.
				if(mVideoView!=null){
					mVideoView.resume();
					mVideoView.start();
				}
			}
		}
		// Example: first resume, flag false, so it becomes true and initInfo() runs. The next
		// resume finds it true, resets it to false and skips initInfo().
		if(!isCheckingPermission){
			isCheckingPermission=true;
			AccentZApplication.getInstance().isAlraedySususs=true;
			initInfo();
		}else{
			isCheckingPermission=false;
		}
		
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyLog.e("WXT", "类名===CoverActivity===方法名===onPause: ===onPause");
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(context);
	}

	/** 是否联网 */
	private boolean goToNetWork() {
		// Returns true only when there is an active network that reports itself available. A null
		// active network counts as offline.
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	private void init() {
		// Starts the polling loop before anything else. Views and flags it reads may still be
		// unset on its first tick.
		checkHandler.removeCallbacks(check);
		checkHandler.removeCallbacks(turnRunnable);
		checkHandler.post(check);
		copyProgress = (TextView) findViewById(R.id.pro_cover);
		// CommonUtil.FILE_RECORD and the screen size are static values that other screens read, so
		// they must be set before turn() leaves this activity.
		DatabaseUtil.createDownloadLogTable(getDatabase());
		CommonUtil.FILE_RECORD = context.getFilesDir().getAbsolutePath();
		CommonUtil.getScreenParams(this);//初始化宽高
		File f = new File(CommonUtil.SDCARD_PACKAGE_DIC);
		if (!f.exists()) {
			f.mkdirs();
		}
		// Computed again because initInfo() can run again after a permission result. The stored
		// version code changes only when the copy task finishes.
		reCopy = getApplicationVersionCode(context) > mVersionCode;
		if(reCopy && getApplicationVersionCode(context) == 185){ //版本升级到 185 时保存默认的 bookid 和 lessonid
			AccentZSharedPreferences.setBookID(context,59L);
			AccentZSharedPreferences.setLessonID(context,896L);
		}
		AccentZSharedPreferences.setCheckMac(context, true);
		// On a first run, initAppFiles() leaves copyDone false until InitWaveTask reports it has
		// finished.
		if (AccentZSharedPreferences.isFirstRun(context)) {
			if (!copyStarted) {
				copyStarted = true;
				initAppFiles();
			}
		} else {
			copyDone = true;
		}
		// DAY_OF_YEAR is stored in nextTime and the saved week-of-year value in time. Only
		// playMedia reads them.
		Calendar cal = Calendar.getInstance();
		nextTime = cal.get(Calendar.DAY_OF_YEAR);
		time = AccentZSharedPreferences.getWeekOfYear(context);
		// On a first run the intro audio must complete, or fail, before playDone lets the splash
		// go on.
		if (AccentZSharedPreferences.isFirstRun(context)) {
			
				playMediaWord();
			
		} else {
			playDone = true;
		}		
	}

	
	/**
	 * Always stores the open time. The alarm is seeded only when none has been saved yet, which
	 * getAlarmTime shows by returning 0.
	 */
	private void updateOpenAppTime() {
		// 保存打开应用的时间
		long cur = System.currentTimeMillis();
		AccentZSharedPreferences.setOpenAppTime(context, cur);
		if (AccentZSharedPreferences.getAlarmTime(context) == 0) {

			Calendar cal = Calendar.getInstance();
			// Example: opened at 09:30 on the 5th in GMT+8. The fields become 20:00:00.000 on the
			// 5th, then the DATE add moves the alarm to 20:00 on the 6th.
			cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.set(Calendar.MINUTE, 0); // 分钟设为0
			cal.set(Calendar.HOUR_OF_DAY, 20); // 闹铃时间晚上8点
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.add(Calendar.DATE, 1);
			AccentZSharedPreferences.setAlarmTime(context,
					cal.getTimeInMillis());

		}
	}

	/**
	 * Builds a request message with CommonUtil.createSendInfo using the stored MAC address. It
	 * downloads only when the target file is not already in the package directory.
	 */
	private void downloadZip() {
		
		String url = CommonUtil.createSendInfo(this,
				new String[] { "42", "122", "102", AccentZSharedPreferences.getMacAddress(this),
						"23h2", "2fd1", "downloadEncryptedById", "49193" });

		String strUrl = "http://store.example/estore/webinterface/webcall.action?msg=" + url;

		MyLog.e("WXT", "类名===JoinMatchActivity===方法名===downloadLessonZip: " + strUrl);

		// Uses the same file name that initpage() later looks for and unpacks.
		String filePath = CommonUtil.SDCARD_PACKAGE_DIC + File.separator
				+ Commutil.getDownFileName("49193", 0, "3973");
		File file=new File(filePath);
		if(file.exists()){
			Log.e("WXT", "类名===InitWaveTask===方法名===downloadZip: ===不需要下载");
		}else{
			// The returned value replaces the inherited handler field, which the base class's
			// utils download call fills.
			handler = utils.download(strUrl,
					filePath, true, false, null);
		}
	
	}
	/**
	 * Uses != rather than the > in onCreate, so a stored code higher than the installed one also
	 * forces a copy again.
	 */
	private void initAppFiles() {
		reCopy = mVersionCode != getApplicationVersionCode(context);
		InitWaveTask initWaveTask = new InitWaveTask(utils, reCopy, this,
				new OnTaskFinishListener() {

					@Override
					protected void onProgressChanged(int progress) {
						// Progress reports only move the target. updateProgress then moves the
						// displayed number toward it in steps.
						destinationProgress = progress;
						checkHandler.post(updateProgress);
					}

					@Override
					protected void onTaskFinish() {
						// The new version code is saved only after a successful finish. A copy cut
						// off part way is therefore tried again on the next launch.
						copyDone = true;
						AccentZSharedPreferences.setVersioncode(context,
								getApplicationVersionCode(context));
						destinationProgress = 100;
						checkHandler.post(updateProgress);
					}

					@Override
					protected void clearLessonPackages() {
					}
				});
		initWaveTask.execute();
	}

	/**
	 * Returns 0 when the package lookup throws. 0 is never greater than a stored code, so no
	 * upgrade is detected.
	 */
	private int getApplicationVersionCode(Context context) {
		int code = 0;
		try {
			code = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	private Handler checkHandler = new Handler();
	private boolean isVideoPlayed=false;

	/**
	 * Polls every 500 ms until the copy, the playback and the MAC lookup are all done. It then
	 * pushes progress to 100 and queues turnRunnable on the same handler.
	 */
	private Runnable check = new Runnable() {

		@Override
		public void run() {
			if (copyDone && playDone && getDone) {
				destinationProgress = 100;
				checkHandler.post(updateProgress);
				checkHandler.post(turnRunnable);
			} else {
				// Lookup is retried on each tick while a MAC address has not been stored.
				if (!getDone || AccentZSharedPreferences.getMacAddress(context) == null) {
					checkMac();
				}
				checkHandler.postDelayed(check, 500);
			}
		}
	};

	/**
	 * Each tick adds 21 and re-posts itself after 10 ms. Example: with a target of 100 it shows
	 * 21, 42, 63, 84 and then 100 (105 capped). Once the target is reached it hides the text 500
	 * ms later.
	 */
	private Runnable updateProgress = new Runnable() {

		@Override
		public void run() {
			if (currentProgress < destinationProgress) {
				currentProgress++;
				currentProgress = currentProgress + 20;
				if (currentProgress > 100) {
					currentProgress = 100;
				}
				if (copyProgress != null)
					copyProgress.setText("Loading " + currentProgress + "%");


				checkHandler.postDelayed(updateProgress, 10);
			} else if (destinationProgress == 100) {
				checkHandler.postDelayed(hideProgress, 500);
			}
		}
	};

	private Runnable turnRunnable = new Runnable() {

		@Override
		public void run() {
			turn();
			// Removes any pending step so the progress text stops updating once navigation has
			// begun.
			checkHandler.removeCallbacks(updateProgress);
		}
	};
	/**
	 * True when there was no network at startup.
	 */
	private boolean isBind = false;

	private Runnable hideProgress = new Runnable() {
		@Override
		public void run() {
			if (copyProgress != null) {
				copyProgress.setVisibility(View.GONE);

			}
		}
	};

	/**
	 * When the fixed package file exists in the package directory, it is unpacked with the stored
	 * MAC address and the yb.txt asset. Its book, lesson and sentence ids are then overwritten
	 * with fixed values before the book is saved to the database.
	 */
	private void initpage() {
		String filePath = CommonUtil.SDCARD_PACKAGE_DIC + "/"
				+ Commutil.getDownFileName("49193", 0, "3973");
		File file=new File(filePath);
		if(file.exists()){
			Book b=DatabaseUtil.unpackPackage(CommonUtil.SDCARD_PACKAGE_DIC, 
					Commutil.getDownFileName("49193", 0, "3973"), AccentZSharedPreferences.getMacAddress(this), 
					Commutil.getFromAssets("yb.txt", this), 0);
			BookFeed mBookFeed=new BookFeed();
	        if(b!=null)
			{
				// The unpacked ids are replaced, so every lesson and sentence points at the same
				// fixed book and lesson ids.
				b.id=Integer.parseInt("3973");
				for (Lesson lesson : b.lessons) {
					lesson.bookId=b.id;
					lesson.id=Integer.parseInt("49193");
					lesson.logid=Integer.parseInt("49193");
					for (Sentence sentence : lesson.sentences) {
						sentence.bookId = b.id;
						sentence.lessonId = Integer.parseInt("49193");
					}
				}
				b.step = DateTimeUtils.getCurrentDate();
				b.stepAll = "true";
				mBookFeed.addBook(b);
				// The bookChanged flag is raised only when the database holds no downloaded lesson
				// for this book yet.
				if (!DatabaseUtil.isBookHasDownloadLesson(getDatabase(), b.id)) {
					AccentZSharedPreferences.bookChanged(
							getApplicationContext(), true);
				}
				DatabaseUtil.saveAllBooks(getDatabase(), mBookFeed);
				DatabaseUtil.updateLessonStatusLog(getDatabase(), Long.parseLong("49193"), b.id,1);
				Log.e("WXT", "类名===CoverActivity===方法名===initpage: ===="+Long.parseLong("49193"));
		}
		}
		
	}

	/**
	 * Called from turnRunnable. On a non-first run it always proceeds; on a first run only while
	 * hasTurn is false. It does not finish this activity.
	 */
	private void turn() {
		if (!AccentZSharedPreferences.isFirstRun(this) || !hasTurn) {
			initpage();	
			Intent intent;
			// Going straight in needs both isBind (no network at startup) and a saved password.
			// Even then, a first run still goes to the login page.
			if (isBind && !TextUtils.isEmpty(AccentZSharedPreferences.getUserPwd(this))) {
				MyLog.e("WXT", "类名===CoverActivity===方法名===turn: ==="+System.currentTimeMillis());
				intent = new Intent();
				if (AccentZSharedPreferences.isFirstRun(context)) {//首次运行进入登录页
					intent.setClass(this, LoginActivityCihui.class);
				} else
					intent.setClass(this, HomeActivityCihui.class);
				intent.putExtra("longin", "2");
				startActivity(intent);
			} else {
				Utils.Logs(getClass(), "进入LoginActivity");
				MyLog.e("WXT", "类名===CoverActivity===方法名===turn: ==="+System.currentTimeMillis());
				startActivity(new Intent(this, LoginActivityCihui.class));
			}

			// Set after starting an activity. onResume clears it again when it swaps to the cover
			// layout.
			hasTurn = true;
		}
	}

	/**
	 * 根据Image控件的大小，动态的计算背景图片的缩放大小
	 */
	private void judgeAryn(final ImageView image, final int imgId) {
		// A null image is logged and left alone, with no listener added.
		if (image == null) {
			MyLog.e("image == null---------------judgeAryn--------------");
			return;
		}
		ViewTreeObserver vto = image.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				MyLog.e("===Aryn====image.getWidth()===="
						+ image.getWidth() + " : "+image.getHeight());
				// Layout passes with zero size are skipped; the listener stays and waits for a
				// measured pass.
				if (image.getHeight() != 0 && image.getWidth() != 0) {
					ViewGroup.LayoutParams para = image.getLayoutParams();
					Bitmap bit = BitmapFactory.decodeResource(
							context.getResources(), imgId);
					int bitWidth = bit.getWidth();
					int bitHeight = bit.getHeight();
					int imageHeight = 0;
					if (bitWidth > 0 && bitHeight > 0) {
						// Keeps the bitmap's aspect ratio at the view's width. Example: a 720x1280
						// bitmap in a 1080-wide view gives 1080*1280/720 = 1920.
						imageHeight = image.getWidth() * bitHeight / bitWidth;
					} else
						return;
					if (imageHeight > 0) {
						// The listener is removed only after a later layout pass shows the new
						// height in place. Until then each pass sets the height again.
						if (image.getHeight() == imageHeight) {
							image.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);

						} else {
							para.height = imageHeight;
							image.setLayoutParams(para);
						}
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false ignores Back until the asset copy has finished.
		if (keyCode == KeyEvent.KEYCODE_BACK && !copyDone) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops and resets the player only when it is playing. An idle or finished player is left as
	 * it is.
	 */
	private void resetMediaPlayer() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
				player.reset();
			}
		}
	}



	/**
	 * Copies the video assets to external storage first. Playback is set up only in the success
	 * callback and only if mVideoView is not null. The video's completion sets the same flags as
	 * the Home key.
	 */
	public void playVideo() {
		FileUtils1.getInstance(getApplicationContext())
				.copyAssetsToSD("video", "kouyu100/video")
				.setFileOperateCallback(new FileUtils1.FileOperateCallback() {
					@Override
					public void onSuccess() {
						if (mVideoView != null) {
							mVideoView.setVideoPath(CommonUtil.getSdpath()
									+"/kouyu100/video/video_cover.mp4");
							mVideoView
									.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
										@Override
										public void onPrepared(MediaPlayer mp) {
											mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
										}
									});
							mVideoView
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

										@Override
										public void onCompletion(MediaPlayer mp) {
													playDone = true;
													isVideoPlayed = true;
										}

									});
							mVideoView.start();
							isVideoPlaying = true;
						}
					}

					@Override
					public void onFailed(String error) {
					}
				});
	}

	/**
	 * Copies the intro mp3 into the files directory under the locale folder, then plays it from
	 * there. Any error marks playback done, so polling does not stall.
	 */
	public void playMediaWord() {
		CopyFileUtil.copyWavFile(context, "accompany.mp3", "wavpath", reCopy,
				true, null);
		resetMediaPlayer();
		if (player != null) {
			player.release();
			player = null;
		}
		try {
			File file = new File(getFilesDir().getAbsolutePath()
					+ File.separator + LanguageUtil.getLocaleLanguage()
					+ File.separator + "accompany.mp3");

			// The stream is closed right after setDataSource. The player keeps its own reference
			// to the descriptor.
			FileInputStream fis = new FileInputStream(file);
			player = new MediaPlayer();
			player.setDataSource(fis.getFD());
			fis.close();
			player.setOnCompletionListener(this);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			playDone = true;
		}

	}

	/**
	 * Chooses a greeting by the gap nextTime - time. Example: a gap of 1 to 3 plays Hi3.wav. A gap
	 * of 4 to 6, with time not 1, plays Hi7.wav. A gap of exactly 7, with time not 1, plays
	 * nothing and sets playDone. Any other gap plays Hi.wav.
	 */
	public void playMedia() {
		if(nextTime - time < 4 && nextTime - time >0){
			CopyFileUtil
			.copyWavFile(context, "Hi3.wav", "wavpath", reCopy, true, null);
		resetMediaPlayer();
		try {
			File file = new File(getFilesDir().getAbsolutePath()
					+ File.separator + LanguageUtil.getLocaleLanguage()
					+ File.separator + "Hi3.wav");

			FileInputStream fis = new FileInputStream(file);
			player = new MediaPlayer();
			player.setDataSource(fis.getFD());
			fis.close();
			player.setOnCompletionListener(this);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			playDone = true;
		}
		}else if(nextTime - time <= 7 && time != 1){
			
			if(nextTime - time < 7 && nextTime - time >3){
				CopyFileUtil
				.copyWavFile(context, "Hi7.wav", "wavpath", reCopy, true, null);
			resetMediaPlayer();
			try {
				File file = new File(getFilesDir().getAbsolutePath()
						+ File.separator + LanguageUtil.getLocaleLanguage()
						+ File.separator + "Hi7.wav");
				
				FileInputStream fis = new FileInputStream(file);
				player = new MediaPlayer();
				player.setDataSource(fis.getFD());
				fis.close();
				player.setOnCompletionListener(this);
				player.setLooping(false);
				player.prepare();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
				playDone = true;
			}
			}else{
				// A gap of 7, or of 3 or less that is not positive, reaches here, so playDone is
				// set and no sound plays.
				playDone = true;
			}
		}else{
				CopyFileUtil
				.copyWavFile(context, "Hi.wav", "wavpath", reCopy, true, null);
			resetMediaPlayer();
			try {
				File file = new File(getFilesDir().getAbsolutePath()
						+ File.separator + LanguageUtil.getLocaleLanguage()
						+ File.separator + "Hi.wav");
				
				FileInputStream fis = new FileInputStream(file);
				player = new MediaPlayer();
				player.setDataSource(fis.getFD());
				fis.close();
				player.setOnCompletionListener(this);
				player.setLooping(false);
				player.prepare();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
				playDone = true;
			}
		}
	}

	/**
	 * Completion of whichever sound file was played ends the audio wait in the check Runnable.
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {
		playDone = true;
	}

	/**
	 * Reads the Wi-Fi MAC address and falls back to a fixed literal when it is empty or the
	 * pattern does not match. It sets getDone in every path, so polling cannot wait on it forever.
	 */
	private void checkMac() {
		try {
			// 系统和服务建立连接；
			if (wifi == null)
				wifi = (WifiManager) getApplicationContext().getSystemService(
						Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null) {
				mac = info.getMacAddress();
			}
			if (mac == null || mac.trim().length() <= 0) {
				mac = "78:6a:89:0a:27:a5";
			} else {
				// Flag 2 is Pattern.CASE_INSENSITIVE. find() succeeds if any two word characters
				// followed by a colon appear anywhere in the value.
				Pattern p_mac = Pattern.compile("(\\w{2}:)+", 2);
				Matcher m_mac = p_mac.matcher(mac);
				if (!m_mac.find()) {
					mac = "78:6a:89:0a:27:a5";
				}
			}
			getDone = true;
			if (!TextUtils.isEmpty(mac)) {
				AccentZSharedPreferences.setMacAddress(
						getBaseContext(), mac);
			}
		} catch (Exception e) {
			// Any exception, such as a missing Wi-Fi service, stores the fallback literal straight
			// away.
			getDone = true;
			AccentZSharedPreferences.setMacAddress(
					getBaseContext(), "78:6a:89:0a:27:a5");

		}
	}
	
	@Override
	public void onRequestPermissionSuccess(int requestPermissionCode) {
		MyLog.e("WXT", "类名===CoverActivity===方法名===onRequestPermissionSuccess: ===="+"+++"+requestPermissionCode);
		super.onRequestPermissionSuccess(requestPermissionCode);
		// Codes 272 and 288 restart the launch flow. Code 289 asks next for READ_EXTERNAL_STORAGE
		// under code 288, so the flow goes on only after that second grant.
		switch (requestPermissionCode) {
		case 272:
			AccentZApplication.getInstance().isAlraedySususs = true;
			initInfo();
			break;// 录音权限
		case 288:
			AccentZApplication.getInstance().isAlraedySususs = true;
			initInfo();
			break;// 存储卡权限
		case 289:
			requestPermission(this,
					"android.permission.READ_EXTERNAL_STORAGE",
					288);
			break;
		default:
			break;
		}
	}

	boolean isWritePermission;
	boolean isToDo;
	@Override
	public void onRequestPermissionFailure(int requestPermissionCode) {
		MyLog.e("WXT", "类名===CoverActivity===方法名===onRequestPermissionFailure: ==="+requestPermissionCode);
		super.onRequestPermissionFailure(requestPermissionCode);
		// Both flags are cleared on each failure, then set again by the code that failed. The
		// settings dialog is shown with a message chosen by the permission.
		isWritePermission=false;
		isToDo=false;
		switch (requestPermissionCode) {
		case 272:
			isToDo=true;
			toSettingPermissionDialog(getResources()
					.getString(
							R.string.requestPermissionFailure_record_audio));// 录音权限
			break;
		case 288:
			isWritePermission=true;
			toSettingPermissionDialog(getResources()
					.getString(
							R.string.requestPermissionFailure_read_external_storage));// 存储卡权限
			break;
		case 289:
			isWritePermission=true;
			toSettingPermissionDialog(getResources()
					.getString(
							R.string.requestPermissionFailure_read_external_storage));// 存储卡权限
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Cancelling the permission dialog still runs the launch flow.
	 */
	@Override
	public void onRequestPermissionCancel() {
		super.onRequestPermissionCancel();
		initInfo();
	}
	
	/**
	 * Clears the toggle so the resume after returning from settings runs initInfo() again.
	 */
	@Override
	public void onRequestPermissionGoSetting() {
		super.onRequestPermissionGoSetting();
		isCheckingPermission=false;
	}
	
	/**
	 * Releases the player and removes every pending Runnable, so none runs against a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (player!=null) {
				player.release();
				player=null;
			}
			if(checkHandler!=null){
				if(check!=null){
					checkHandler.removeCallbacks(check);
				}
				if(updateProgress!=null){
					checkHandler.removeCallbacks(updateProgress);
				}
				if(turnRunnable!=null){
					checkHandler.removeCallbacks(turnRunnable);
				}
				if(hideProgress!=null){
					checkHandler.removeCallbacks(hideProgress);
				}
			}
			if(mHomeWatcher!=null){
				mHomeWatcher.stopWatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
