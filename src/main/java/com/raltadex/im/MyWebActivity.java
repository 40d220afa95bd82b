/*
 * Hosts an in-app WebView that loads a server page picked from the "intent_content" extra, sets
 * login cookies for it, and links the page's JavaScript to native screens, dialogs, sharing and
 * speech recognition. initValue builds urlString and the cookies, and onCreate wires the views and
 * settings before the first loadUrl. MyWebViewClient.onPageStarted then copies every new page URL
 * into urlString, and that string drives the title-bar buttons, back and close handling, and a
 * 15-second load timeout. Page scripts call JsInterface methods off the main thread, and those
 * methods post codes to mHandler for view work. Native code answers the page with "javascript:"
 * loads, such as recordBack with a "status#text" string.
 */
package com.raltadex.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.raltadex.accentz2.HomeWorkPCActivity;
import com.raltadex.accentz2.NotepadWordActivityT;
import com.raltadex.accentz2.PayTrainingCampActivity;
import com.raltadex.accentz2.TowMinutuesHomeAcitivity;
import com.raltadex.accentz2.VocabularyTestReportAcitivity;
import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.adapter.ListPopupWindowsAdapter;
import com.raltadex.accentz2.data.database.UserLogDBManage;
import com.raltadex.accentz2.data.result.LoginUser;
import com.raltadex.accentz2.dubbing.ShareUtil;
import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.kazeik.bean.VoiceItem;
import com.raltadex.accentz2.model.AutoModeInfo;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.UserLog;
import com.raltadex.accentz2.model.WebShareModel;
import com.raltadex.accentz2.plaza.UserVoiceActivity;
import com.raltadex.accentz2.practice.AllActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.util.BitmapUtil;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.DatabaseUtil;
import com.raltadex.accentz2.util.DeviceUtils;
import com.raltadex.accentz2.util.JsonParser;
import com.raltadex.accentz2.util.QQShareListener;
import com.raltadex.accentz2.util.RecorderUtil;
import com.raltadex.accentz2.util.RomUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.model.DetectMode;
import com.raltadex.im.utils.ADFilterTool;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.NetworkUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.kouyu100.CoRecordActivity;
import com.raltadex.kouyu100.TTApplication;
import com.raltadex.kouyu100.wxapi.WxPayInstance;
import com.raltadex.pps.controller.PPSZanController;
import com.raltadex.pps.model.Ppsitem;
import com.raltadex.pps.ui.MyPPSActivity;
import com.raltadex.pps.ui.PPSInfoActivity;
import com.raltadex.pps.ui.PaitSaidHomeAcitity;
import com.raltadex.test.HomeWatcher;
import com.raltadex.test.TestDownLoadActivity;
import com.raltadex.test.model.ExamBook;
import com.raltadex.upload.StreamTool;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.bean.MyRequestParams;
import com.raltadex.ycode.ui.DubbingActivity;
import com.raltadex.ycode.utils.DanciUtil;
import com.raltadex.ycode.utils.DateTimeUtils;
import com.raltadex.ycode.utils.MyHttpUtils;
import com.camare.ui.TakePhoteActivity;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import google.zxing.sacn.CaptureActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wordcard.PlayConfigNetWorkActivity;
import wordcard.ScreenWordBindActivity;
import wordcard.ScreenWordSettingActivity;

/**
 * function:显示网页，用于展示一些简单的功能
 */
public class MyWebActivity extends AccentZBaseActivity {
    /**
     * Handler message codes. They are only compared inside mHandler.handleMessage, so they must
     * stay distinct from the other codes declared further down (202–212, 300, 600, 700, 800) and
     * from the bare code 1 used by hideRightText.
     */
    private static final int MSG_PAGE_TIMEOUT = 100;    //超时
    private static final int MSG_PAGE_NOCONTION = 101;  //网络异常
    private static final int MSG_PAGE_TOAST = 102;      //提示
    private static final int MSG_PAGE_BACK = 200;       //返回按钮
    private static final int MSG_PAGE_CLOSE = 201;      //关闭按钮
    private static final int MSG_CHANGE_TITLE = 205;   //修改标题
    /**
     * Values for backType. The back and close buttons record which one the user pressed before
     * asking the page to confirm. When the page replies later (showInfoFromBefore, exitAI,
     * sendMsgQuit), the reply picks MSG_PAGE_BACK (step back through history) or MSG_PAGE_CLOSE
     * (finish) from this value.
     */
    private static final String BACKTYPE_BACK = "type_back";            //返回按钮
    private static final String BACKTYPE_CLOSE = "type_close";            //关闭按钮
    /**
     * Request code for the image chooser started by openImageChooserActivity. onActivityResult
     * uses it to route the chosen image URI to whichever WebView file callback is pending.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;//文件选择的requestCode
    protected ImageView back_imgView;
    protected ImageView close_imgView;//关闭按钮
    protected ImageView chatBack_iv;//返回按钮

    protected TextView title_textView;//标题
    protected ImageView contactCustomer_imgView;//联系客服按钮
    protected TextView more_textView;//右上角文字


    private ViewAnimator networkAnim;///动画
    protected WebView myWebView;//网页
    /************  网络错误fragment 相关组件***************/
    private TextView error_textView;//错误提示
    private TextView refresh_btn;//刷新按钮
    private ProgressBar progressbar;
    /**
     * Set by setErrorHint and cleared only by the refresh button. While it is true, back and close
     * skip the page's confirm-before-leave scripts, and refreshActivity shows the error child of
     * networkAnim instead of the WebView.
     */
    protected boolean loadError = false;//加载是否失败
    /**
     * Milliseconds given to each page load. onPageStarted schedules MSG_PAGE_TIMEOUT after this
     * delay, and the handler stops loading only if progress is still below 100 at that moment.
     */
    private long timeout = 15 * 1000;//超时 15s
    private Timer timer;
    /**
     * stringExtra keeps the raw "intent_content" extra, which onBackPressed uses to detect the
     * start page. schoolUrl and domain are read from preferences, and most page URLs are built as
     * schoolUrl + domain + "/" + action. For example, prefix "P/" and domain "D" give
     * "P/D/gotoMistake.action".
     */
    private String stringExtra, schoolUrl, domain;
    /**
     * URL of the current page. initValue sets the first value; onPageStarted, refreshForPk,
     * onEventMainThread, refreshWebPK and gotoCidianbiHome overwrite it later. Nearly every back,
     * close and title-bar decision tests substrings of this field, so it must describe the page
     * actually on screen.
     */
    protected String urlString;
    protected ImageView ibShare;
    /**
     * BACKTYPE_BACK or BACKTYPE_CLOSE. It stays null until the user presses back or close for the
     * first time.
     */
    private String backType;
    protected RelativeLayout titlebar_layout;
    private TextView tvShareTite;

    protected ImageView pkState;

    protected Dialog dialog;
    protected Button ldms_btn;
    protected Button vip_btn;
    protected TextView tv_content;
    /**
     * 复习用到的变量
     */
    private boolean hasDialoga, hasDialoga1, hasDialoga2;

    private AlertDialog dialoga;
    private AlertDialog dialoga1;
    private AlertDialog dialoga2, tpDialog;


    /**
     * Read from the "review_into" extra, and forced to 4 when an event URL contains the unit-words
     * PK flag. Values 1 to 5 hide the word-book link on the word dictionary page; 4 enables the PK
     * icon; 5 makes back on the task list call gotoCidianbiHome.
     */
    private int reviewKind;//复习或巩固任务种类，5为词典笔复习

    private final int netWorkerror = 3, othererror = 2, noPresmion = 4, ok = 0;

    private HomeWatcher mHomeWatcher;

    private PopupWindow mSharePopup;
    /**
     * Share channel. shareClick sets 1 to 4 from the popup row that was tapped. gotoShare falls
     * back to the page-supplied WebShareModel.shareType only while this is still 0.
     */
    private int shareType;

    /**
     * When this is 1, the generic branch of initValue uses a fixed external host plus stringExtra
     * instead of schoolUrl + domain.
     */
    private int url_kind;//1表示微信公众号的H5资源
    private String deviceNumber;

    /**
     * 联系客服popupwindow
     */
    public PopupWindow popupWindow;

    /**
     * 是否展示网页时需要调用返回，isneedisback
     */
    private boolean isNeedisCanback = false;
    /**
     * Recomputed by getishowTitleGone for every page. When true, onPageStarted hides the native
     * title bar because the page draws its own header.
     */
    private boolean isH5ShetingTitleGone = false;
    /**
     * Passed to the Tencent SDK result handlers in onActivityResult, so share results come back to
     * this activity's listener.
     */
    private QQShareListener shareListener = new QQShareListener(this);

    protected Dialog joinClassDialog;
    private Dialog dialogPermissions;
    private int aIDialogueDeleteType;

    /**
     * Set by the HomeWatcher callback when the home key is pressed. onResume consumes it once to
     * send homeBack() and possibly step back one history entry.
     */
    public boolean isHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initValue runs first, so urlString and the cookies exist before the first loadUrl.
        // initWeight must come before initListener and initWebView, because both dereference the
        // view fields it fills.
        initValue();
        initWeight();
        initListener();
        initWebViewSettings();
        initWebView();
        String stringExtral = getIntent().getStringExtra("intent_content");
        // AI chat pages need the speech library ready before the user records. Any exception from
        // the initialization is swallowed so the page still loads.
        if ("Chat.action?from=h5".equals(getIntent().getStringExtra("intent_content"))
                || (stringExtral != null && stringExtral.contains("gotoAIStudentH5.action"))
                || (stringExtral != null && stringExtral.contains("Chat.action?workFrom=null&from=h5&ver=v2&hwId="))) {
            MyLog.e("webview", "ai对话 baiduRecogUtil create");
            try {
                AccentZApplication.initializeMsc(this);
            } catch (Exception e) {
            }
        }
        // Only the sentence page gets an info icon beside the title. Tapping the title builds a
        // full-screen notice popup the first time and reuses it afterwards; tapping the popup's
        // root view dismisses it.
        if ("gotopenSentenceH5.action".equals(stringExtral)) {
            CommonUtil.setTextViewDrawble(title_textView, getResources().getDrawable(R.drawable.info), getResources().getDimensionPixelSize(R.dimen.dp_20), getResources().getDimensionPixelSize(R.dimen.dp_20), 3, 0);
            title_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noticePop == null) {
                        ViewGroup menuView = (ViewGroup) getLayoutInflater().inflate(R.layout.home_sentence_notice, null, true);
                        noticePop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        LinearLayout noticeRoot = (LinearLayout) menuView.findViewById(R.id.explain_root);
                        noticeRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (noticePop.isShowing()) {
                                    noticePop.dismiss();
                                }
                            }
                        });
                        noticePop.setBackgroundDrawable(new BitmapDrawable());
                    }

                    // The check stops a second tap from calling showAtLocation on a popup that is
                    // already showing.
                    if (!noticePop.isShowing()) {
                        noticePop.showAtLocation(title_textView, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }

        // With no connection the first load is skipped. setErrorHint sets loadError and the
        // message, refreshActivity switches to the error child, and the refresh button retries
        // later.
        if (NetworkUtils.checkNetworkConnection(this)) {
            myWebView.loadUrl(urlString);
        } else {
            setErrorHint();
            refreshActivity();
        }
        // EventBus registration here is paired with unregister in onDestroy. Without it,
        // onEventMainThread would not receive the task-list and reload events.
        seeTheHome();
        EventBus.getDefault().register(this);
    }

    /**
     * Watches the home key so page audio can be paused or locked while the app is in the
     * background. onResume sends the matching homeBack() call.
     */
    private void seeTheHome() {
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                isHome = true;
                String stringExtral = getIntent().getStringExtra("intent_content");
                // Spelling-practice and listening pages get lockScreen(). AI chat pages get
                // pauseAudio(), and every other page gets pauseAudioForCs(). The listening case is
                // decided by isListening, which checks the current urlString.
                if ("intent_content_spell_pic_select".equals(getIntent().getStringExtra("intent_content")) || isListening()) {
                    myWebView.loadUrl("javascript:lockScreen()");
                } else {
                    if ("Chat.action?from=h5".equals(getIntent().getStringExtra("intent_content"))
                            || (stringExtral != null && stringExtral.contains("gotoAIStudentH5.action"))) {
                        myWebView.loadUrl("javascript:pauseAudio()");
                    } else {
                        myWebView.loadUrl("javascript:pauseAudioForCs()");

                    }
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        // Nothing is reported to the listener until startWatch is called; onDestroy stops it.
        mHomeWatcher.startWatch();
    }


    /**
     * Looks up every view field used elsewhere; it must run before initListener, initWebView and
     * any loadUrl callback that touches these views. setPkImgeView hands the PK icon to the
     * inherited PK support.
     */
    public void initWeight() {
        back_imgView = (ImageView) findViewById(R.id.back_imgView);
        close_imgView = (ImageView) findViewById(R.id.close_imgView);
        chatBack_iv = (ImageView) findViewById(R.id.ai_chat_back_iv);
        contactCustomer_imgView = (ImageView) findViewById(R.id.contactCustomer_imgView);
        title_textView = (TextView) findViewById(R.id.title_textView);

        more_textView = (TextView) findViewById(R.id.more_textView);

        networkAnim = (ViewAnimator) findViewById(R.id.webView_ani);
        myWebView = (WebView) findViewById(R.id.myWebView);

        /***  网络错误fragment 相关组件 start  **/
        error_textView = (TextView) findViewById(R.id.error_textView);
        refresh_btn = (Button) findViewById(R.id.refresh_btn);
        progressbar = (ProgressBar) findViewById(R.id.progressBar1);
        pkState = (ImageView) findViewById(R.id.pk_image);
        setPkImgeView(pkState);
        /*** 网络错误fragment 相关组件 end  **/

        // 分享按钮
        ibShare = (ImageView) findViewById(R.id.ib_h5_share);
        titlebar_layout = (RelativeLayout) findViewById(R.id.titlebar_layout);
    }

    /**
     * Returns true when the URL contains any of five task-page markers; null or empty input
     * returns false. onBackPressed uses it together with isNeedisCanback to call the page's
     * beforeunload() instead of leaving.
     */
    private boolean isFourTask(String urlString) {
        boolean isFourTask = false;
        if (!TextUtils.isEmpty(urlString)) {
            if (urlString.contains("gotoWordsDictForH5.action")
                    || urlString.contains("gotoWordPracticeModeH5.action")
                    || urlString.contains("Chat.action")
                    || urlString.contains("gotoDirectorCreation.action")
                    || urlString.contains("gotoUnitTesting.action?")) {
                isFourTask = true;
            }
        }
        return isFourTask;
    }

    private void initListener() {
        // Tapping the PK icon replaces the current page with the PK status page through
        // refreshWebPK.
        pkState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebPK();
            }
        });
        back_imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("wxt", "onClick: ==点了返回键");
                onBackPressed();
            }
        });
        // The floating back icon shown on chat pages with their own header takes the same path as
        // the hardware back key.
        chatBack_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // backType is set before any branch, so the page's later reply from showInfoFromBefore or
        // exitAI finishes the activity instead of stepping back. Creation pages ask
        // beforeunload(), the AI chat page asks beforeUnloadAI(), and the share page shows a
        // confirm dialog. Other pages, or a failed or offline page, finish at once.
        close_imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Commutil.hideKey(MyWebActivity.this);
                backType = BACKTYPE_CLOSE;
                if (NetworkUtils.checkNetworkConnection(MyWebActivity.this)
                        && !loadError && !isErrorJs()) {
                    if (urlString != null && (urlString.contains("gotoDirectorCreation.action") || urlString.contains("gotoDirectorCreativeRoom.action")) && !isNeedisCanback) {
                        myWebView.loadUrl("javascript:beforeunload()");
                    } else if (urlString != null && urlString.contains("Chat.action?from=h5") && !isNeedisCanback) {
                        myWebView.loadUrl("javascript:beforeUnloadAI()");
                    } else if (urlString != null && urlString.contains("gotoDirectorH5Share.action")) {
                        showTipDialog("是否放弃当前分享");
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
            }
        });

        // 网络错误页面刷新
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                if (NetworkUtils.checkNetworkConnection(MyWebActivity.this)) {
                    myWebView.loadUrl(urlString);
                } else {
                    setErrorHint();
                    refreshActivity();
                }
            }
        });

    }

    /**
     * 刷新PK状态
     */
    public void refreshWebPK() {
        // urlString is overwritten before the load, so back and title decisions already see the PK
        // status page even before onPageStarted fires.
        urlString = schoolUrl + domain + "/gotoCourseTaskPKStatus4H5.action";
        myWebView.loadUrl(urlString);
    }

    /**
     * 返回时是否需要回到任务列表
     */
    private boolean needFanhuiRenwu(String urlString) {
        boolean need = false;
        if (!TextUtils.isEmpty(urlString)) {
            if (urlString.contains("gotoWordsDictForH5.action")
                    || urlString.contains("Chat.action")
                    || urlString.contains("gotoDirectorCreativeRoom.action")
                    || urlString.contains("gotoWordPracticeModeH5.action")
                    || urlString.contains("gotoDirectorCreation.action")
                    || urlString.contains("gotoLevelReport.action")
                    || urlString.contains("gotoWordErrorReviewH5.action")
                    || urlString.contains("gotoAIWorksH5.action")
                    || urlString.contains("gotoMistake.action")) {
                need = true;
            }
        }
        return need;
    }

    /**
     * 设置右上角文字
     *
     * @param urlString
     */
    private void setTitleBarRightView(String urlString) {
        // Called from onPageStarted with every new URL. The PK icon is hidden first, then the
        // first matching branch sets the visibility of more_textView, contactCustomer_imgView and
        // ibShare and replaces their click listeners, so branch order decides ties. An empty URL
        // leaves the three buttons as the previous page set them.
        pkState.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(urlString)) {
            // The word-book link appears on the word dictionary page only outside review modes.
            // For example, reviewKind 0 shows it and reviewKind 3 skips to the later branches.
            if ((urlString.contains("gotoWordsDictForH5.action") || urlString.contains("gotoWordsDictForH5.action")) && !(reviewKind == 1 || reviewKind == 2 || reviewKind == 3 || reviewKind == 4 || reviewKind == 5)) {
                more_textView.setText("单词本");
                more_textView.setVisibility(View.VISIBLE);
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyWebActivity.this, NotepadWordActivityT.class));
                    }
                });
            } else if (reviewKind == 4 && urlString.contains("gotoUnitWordsIndex.action") && getPKState() != 0) {
                pkState.setVisibility(View.VISIBLE);
                setFloatWindow(getPKState());
            } else if (urlString.contains("gotoWriteHomeH5.action")) {
                more_textView.setText("说明");
                more_textView.setVisibility(View.VISIBLE);
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = AccentZSharedPreferences.getSchoolUrl(MyWebActivity.this) + AccentZSharedPreferences.getDomain(MyWebActivity.this) + "/gotoWriteTips.action";
                        myWebView.loadUrl(url);
                    }
                });
            } else if (urlString.contains("Chat.action?from=h5")) {
                more_textView.setText("说明");
                more_textView.setVisibility(View.VISIBLE);
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent tempIntent = new Intent(MyWebActivity.this, MyWebActivity.class);
                        tempIntent.putExtra("intent_content", "chatHelp.action");
                        startActivity(tempIntent);
                    }
                });
            } else if (urlString.contains("http://www.learnapp.example/apphelp/page/index.html") || urlString.contains("http://www.learnapp-b.example/apphelp/page/ektindex.html")
                    || urlString.contains("http://www.learnapp-c.example/apphelp/page/index.html")) {
                contactCustomer_imgView.setVisibility(View.VISIBLE);
                more_textView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                contactCustomer_imgView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showPopWindow(v);
                    }
                });
            } else if (urlString.contains("http://www.learnapp.example/apphelp/page/pct/ct.html")) {
                more_textView.setVisibility(View.GONE);
                more_textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyWebActivity.this, HomeWorkPCActivity.class));
                    }
                });
            } else if (urlString.contains("gotoBeWorthParentPraisePage.action")) {
                more_textView.setVisibility(View.VISIBLE);
                more_textView.setText("说明");
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myWebView.loadUrl("http://www.learnapp.example/praisehelp/index.html");
                    }
                });
            } else if (urlString.contains("gotoScholarship.action")) {
                more_textView.setVisibility(View.VISIBLE);
                more_textView.setText("说明");
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myWebView.loadUrl("http://www.learnapp.example/scholarship/rules.html");
                    }
                });
            } else if (urlString.contains("gotoCourseIndex.action")) { //跳过
                contactCustomer_imgView.setVisibility(View.GONE);
                more_textView.setVisibility(View.VISIBLE);
                more_textView.setText(getResources().getString(R.string.jump_over));
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myWebView.loadUrl("javascript:closeGuideMap()");
                    }
                });
            } else if (urlString.contains("gotoUnitTaskList.action?")) {
                contactCustomer_imgView.setVisibility(View.GONE);
                more_textView.setVisibility(View.VISIBLE);
                more_textView.setText("学习标准");
                contactCustomer_imgView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myWebView.loadUrl("javascript:showLevelTips()");
                    }
                });
                //在本界面显示PK
                if (reviewKind == 4 && getPKState() != 0) {
                    pkState.setVisibility(View.VISIBLE);
                    setFloatWindow(getPKState());
                }
            } else if (urlString.contains("gotoSchoolList4H5.action") || urlString.contains("gotoUnitTesting.action?")) {
                contactCustomer_imgView.setVisibility(View.GONE);
                more_textView.setVisibility(View.GONE);
                ibShare.setVisibility(View.VISIBLE);
                if (urlString.contains("gotoUnitTesting.action?")) {
                    ibShare.setBackgroundResource(R.drawable.ic_home_help);
                } else {
                    ibShare.setBackgroundResource(R.drawable.titlebar_share_icon);
                }

                ibShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (urlString.contains("gotoUnitTesting.action?")) {
                            myWebView.loadUrl("javascript:showExplainTipsDiv()");
                        } else {
                            myWebView.loadUrl("javascript:listShare()");
                        }
                    }
                });
            } else if (urlString.contains("gotoRewardPageH5.action") || urlString.contains("gotoMedalPage.action")
                    || urlString.contains("gotoPictureBookRecordInfo.action")
                    || urlString.contains("gotoExamReportH5.action")) {
                contactCustomer_imgView.setVisibility(View.GONE);
                more_textView.setVisibility(View.GONE);
                if (urlString.contains("gotoMedalPage.action") && urlString.contains("medalHide=true")) {
                    ibShare.setVisibility(View.GONE);
                } else {
                    ibShare.setVisibility(View.VISIBLE);
                    ibShare.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openShare("分享至");
                        }
                    });
                }
            } else if (urlString.contains("gotoWriteHomeWorkListH5.action")) {
                contactCustomer_imgView.setVisibility(View.VISIBLE);
                more_textView.setVisibility(View.GONE);
                ibShare.setVisibility(View.GONE);
                contactCustomer_imgView.setImageDrawable(getResources().getDrawable(R.drawable.titlebar_refresh_icon));
                contactCustomer_imgView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myWebView.reload();
                    }
                });

            } else if (urlString.contains("gotoLearningRecord.action")) {
                contactCustomer_imgView.setVisibility(View.VISIBLE);
                ibShare.setVisibility(View.GONE);
                contactCustomer_imgView.setImageDrawable(getResources().getDrawable(R.drawable.device_info_pic));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contactCustomer_imgView.getLayoutParams();
                layoutParams.rightMargin = (int) getResources().getDimension(com.chad.library.R.dimen.dp_10);
                contactCustomer_imgView.setLayoutParams(layoutParams);
                contactCustomer_imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyWebActivity.this, ScreenWordSettingActivity.class);
                        intent.putExtra("deviceNumber", deviceNumber);
                        startActivity(intent);
                    }
                });
            } else if (urlString.contains("gotoRewardStarsPageH5.action")) {
                //奖励说明
                contactCustomer_imgView.setVisibility(View.GONE);
                more_textView.setVisibility(View.VISIBLE);
                more_textView.setText("奖励说明");
                ibShare.setVisibility(View.GONE);
                more_textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRewardDialog();
                    }
                });
            } else if (urlString.contains("gotoMoreBooks.action?")) {
                contactCustomer_imgView.setVisibility(View.VISIBLE);
                ibShare.setVisibility(View.GONE);
                contactCustomer_imgView.setImageDrawable(getResources().getDrawable(R.drawable.web_refresh));
                contactCustomer_imgView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myWebView.loadUrl(urlString);
                    }
                });
            } else {
                ibShare.setVisibility(View.GONE);
                contactCustomer_imgView.setVisibility(View.GONE);
                more_textView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * The share permission comes from preferences. The popup is built through mHandler so the call
     * is also valid from JsInterface methods, which run off the main thread.
     */
    private void openShare(String title) {
        boolean isShare = AccentZSharedPreferences.getIsShare(getApplicationContext());
        if (isShare) {
            Message m = mHandler.obtainMessage();
            m.what = MSG_SHOW_SHARE_POPUP;
            m.obj = title;
            mHandler.sendMessage(m);
        } else {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.share_disable));
        }
    }

    /**
     * Posting instead of dismissing directly lets gotoShare call this from any thread.
     */
    private void closeShare() {
        Message m = mHandler.obtainMessage();
        m.what = MSG_CLOSE_SHARE_POPUP;
        mHandler.sendMessage(m);
    }

    private static final int MSG_PAGE_js_forreview = 202;
    private static final int MSG_STOP_RECORD = 203;
    private static final int MSG_STAT_RECORD = 204;

    private static final int MSG_SHOW_SHARE_POPUP = 210;
    private static final int MSG_CLOSE_SHARE_POPUP = 211;
    private static final int MSG_SHARE = 212;
    private static final int MSG_WEB_ZOOM = 600;
    private static final int MSG_WORD_LEARNING_MODE_SWITCH = 700;
    private static final int MSG_SHOW_QR = 800;

    /**
     * Share channel codes stored in shareType; 0 means no channel has been chosen yet.
     */
    private static final int SHARE_TYPE_QQ = 1;
    private static final int SHARE_TYPE_QQZONE = 2;
    private static final int SHARE_TYPE_WX = 3;
    private static final int SHARE_TYPE_WXQ = 4;

    /**
     * Builds the bottom share popup once and reuses it. Later calls only update the title and show
     * it. The window is dimmed to 0.5 while the popup shows, and the dismiss listener restores
     * alpha 1.
     */
    private void showSharePopup(String title) {
        if (mSharePopup == null) {
            final View view = View.inflate(getApplicationContext(), R.layout.popup_web_share, null);
            mSharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mSharePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

            mSharePopup.setTouchable(true);
            mSharePopup.setFocusable(true);
            mSharePopup.setOutsideTouchable(false);
            mSharePopup.setAnimationStyle(R.style.PopupAnimation_bottom);
            mSharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            final View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shareClick(v.getId());
                }
            };
            tvShareTite = (TextView) view.findViewById(R.id.tv_title_popup_share);
            tvShareTite.setText("分享至");
            view.findViewById(R.id.ll_share_qq).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_qqzone).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_weixin).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_weixinquan).setOnClickListener(listener);
            view.findViewById(R.id.btn_share_cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mSharePopup.dismiss();
                }
            });
        }
        // A non-empty caller title replaces the default text; for example getListTextModel("X")
        // arrives here as "分享X至".
        if (tvShareTite != null && !TextUtils.isEmpty(title)) {
            tvShareTite.setText(title);
        }
        if (!mSharePopup.isShowing()) {
            backgroundAlpha(0.5f);
            mSharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * @param id
     */
    private void shareClick(int id) {
        if (checkNetWork()) {
            switch (id) {
                case R.id.ll_share_qq:
                    shareType = SHARE_TYPE_QQ;
                    break;
                case R.id.ll_share_qqzone:
                    shareType = SHARE_TYPE_QQZONE;
                    break;
                case R.id.ll_share_weixin:
                    shareType = SHARE_TYPE_WX;
                    break;
                case R.id.ll_share_weixinquan:
                    shareType = SHARE_TYPE_WXQ;
                    break;
            }
            webShare();
        }
    }

    /**
     * Backslash-escapes each single quote so the text fits inside the single-quoted JavaScript
     * literal passed to recordBack. For example "0#it's" becomes recordBack('0#it\'s'). Every
     * entry is logged to the local user log first.
     */
    private void onRecogResult(String result) {

        saveUserLog("语音识别：识别结束，识别结果:" + result);
        String result1 = "";
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '\'') {
                result1 += "\\";
            }
            result1 += c;
        }
        MyLog.e("wxt", "onRecogResult:" + result1);
        myWebView.loadUrl("javascript:recordBack('" + result1 + "')");
    }

    /**
     * 向网页请求分享数据
     */
    private void webShare() {
        myWebView.loadUrl("javascript:getShareModel('" + shareType + "')");
        ShowDialogUtil.showProressNotCancel(this, "数据处理中", true);
    }


    /**
     * Dismisses the share popup, then fills in what the page left out before handing off to the
     * share SDKs. On the share center, types "1" and "2" get a share URL built from urlId, the
     * domain ID and the school host.
     */
    private void gotoShare(final WebShareModel sm) {
        closeShare();
        //如果是分享中心，拼接分享地址
        if (urlString != null && urlString.contains("gotoShareCenter.action")) {
            String domainId = AccentZSharedPreferences.getDomain(this);
            AccentZSharedPreferences.getSchoolName(this);
            String schoolUrl = AccentZSharedPreferences.getSchoolUrl(this).substring(7);
            if (schoolUrl.endsWith("/")) {
                schoolUrl = schoolUrl.substring(0, schoolUrl.length() - 1);
            }
            if ("1".equals(sm.type)) {
                sm.shareurl = "http://weixin.learnapp.example/shareDubbingAction.action?reid=" + sm.urlId + "&domainUrl=" + schoolUrl + "&domainId=" + domainId;
                ShareUtil.tellShareContent(MyWebActivity.this, sm.urlId);
            } else if ("2".equals(sm.type)) {
                String format = "http://weixin.learnapp.example/getPaipaiShare.action?recordId=%1$s&domain=%2$s&domainUrl=%3$s";
                sm.shareurl = String.format(format, "" + sm.urlId, domainId, schoolUrl);
            }
            MyLog.e("wxt", "分享中心 shareurl:" + sm.shareurl);
        }

        // Appends an image-processing query asking for a 100 by 100 fill resize before the
        // thumbnail is fetched or handed to the SDK.
        sm.imgurl = sm.imgurl + "?x-oss-process=image/resize,m_fill,w_100,h_100";
        // A channel the user picked in the popup wins; the page-supplied channel is used only when
        // shareType is still 0.
        if (sm.shareType != 0 && shareType == 0) {
            shareType = sm.shareType;
        }
        // The QQ and QQ Zone channels take the image URL directly. The other channels need a
        // Bitmap, which is downloaded on an AsyncTask; a null bitmap closes the progress dialog
        // and shows a failure toast.
        if (shareType == SHARE_TYPE_QQ) {
            ShowDialogUtil.closeProgress();
            com.raltadex.accentz2.util.ShareUtil.qqShare(MyWebActivity.this, sm.sharetitle, sm.sharecontent, sm.shareurl, sm.imgurl);
        } else if (shareType == SHARE_TYPE_QQZONE) {
            ShowDialogUtil.closeProgress();
            com.raltadex.accentz2.util.ShareUtil.qqZoneShare(MyWebActivity.this, sm.sharetitle, sm.sharecontent, sm.shareurl, sm.imgurl);
        } else {
            AsyncTask<Void, Void, Bitmap> loadIconAsyncTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = getShareBitmap(sm.imgurl);
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    ShowDialogUtil.closeProgress();
                    if (bitmap == null) {
                        Toast.makeText(MyWebActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    } else {
                        if (shareType == SHARE_TYPE_WX) {
                            com.raltadex.accentz2.util.ShareUtil.wxShare(MyWebActivity.this, sm.sharetitle, sm.sharecontent, sm.shareurl, bitmap);
                        } else if (shareType == SHARE_TYPE_WXQ) {
                            com.raltadex.accentz2.util.ShareUtil.wxQuanShare(MyWebActivity.this, sm.sharetitle, sm.sharecontent, sm.shareurl, bitmap);
                        }
                    }
                }
            };
            loadIconAsyncTask.execute();
        }
    }

    /**
     * Runs on the AsyncTask background thread. It returns null for a malformed URL or any
     * IOException while reading or decoding, so callers must handle null.
     */
    private Bitmap getShareBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (fileUrl == null) {
            return bitmap;
        }
        try {
            byte[] data = PPSZanController.getBytes(fileUrl.openStream());
            bitmap = StreamTool.getBitmapByBytes(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A negative state from NetworkUtils counts as offline and shows the "no network" toast.
     */
    private boolean checkNetWork() {
        boolean b = true;
        int state = NetworkUtils.getNetWorkState(this);
        if (state < 0) {
            b = false;
            ToastUtils.show(this, getResources().getString(R.string.error_network_tishi1));
        }
        return b;
    }

    /**
     * Set by the page through noBack and cleared by resumeBack and by every onPageStarted. While
     * it is true, onBackPressed returns at once so an in-page dialog is not interrupted.
     */
    private boolean isShowH5Dialog = false;

    /**
     * The last share JSON received from the page. MSG_SHARE parses this field instead of msg.obj,
     * so a newer callback replaces an older one still waiting in the queue.
     */
    String model = "";
    /**
     * Set when a task opens the word book (type 711). onResume reloads the page once and clears
     * it.
     */
    boolean isReloadlist = false;

    @Override
    public void onBackPressed() {
        MyLog.e("wxt", "onBackPressed:===");
        // The page blocks back while its own dialog is open; see noBack and resumeBack in
        // JsInterface.
        if (isShowH5Dialog) {
            MyLog.e("wxt", "被屏蔽了==");
            return;
        }
        // Recorded before any branch, so a later page reply to beforeunload or beforeUnloadAI
        // steps back instead of finishing.
        backType = BACKTYPE_BACK;
        Commutil.hideKey(this);
        // The page is consulted only when it can answer: network up, a known URL, no load error,
        // and a title that isErrorJs does not treat as failed. Otherwise myBack steps back or
        // finishes.
        if (NetworkUtils.checkNetworkConnection(this)
                && !TextUtils.isEmpty(urlString) && !loadError && !isErrorJs()) {
            Log.e("wxt", "onBackPressed:===" + urlString);
            // During a PK (states 5 to 7 in getIsPking) on the unit words page with flag 11, back
            // opens the PK dialog instead of leaving.
            if (urlString.contains("gotoUnitWordsIndex.action") && urlString.contains("unitWordsFlag=11") && getIsPking()) {
                showPKDialog(-1);
            } else if (!urlString.contains("gotoUnitWordsIndex.action?unitWordsFlag=11")
                    && !urlString.contains("gotoUnitWordsIndex.action?unitWordsFlag=12")
                    && !urlString.contains("gotoCiHuiScannerPenH5.action")
                    && !urlString.contains("gotoWordStrikeShow.action")
                    && !(stringExtra != null && urlString.contains(stringExtra))) {
                // The creation page always asks beforeunload(); the creative room asks only when
                // isNeedisCanback is false. The page replies through showInfoFromBefore.
                if ((urlString != null && urlString.contains("gotoDirectorCreation.action"))
                        || ((urlString != null && urlString.contains("gotoDirectorCreativeRoom.action"))
                        && !isNeedisCanback)) {
                    backType = BACKTYPE_BACK;
                    myWebView.loadUrl("javascript:beforeunload()");
                } else if (urlString != null && urlString.contains("Chat.action?from=h5")
                        && !isNeedisCanback) {
                    myWebView.loadUrl("javascript:beforeUnloadAI()");
                } else if (urlString != null && urlString.contains("gotoDirectorH5Share.action")) {
                    showTipDialog("是否放弃当前分享");
                } else if (urlString != null && urlString.contains("getStdInfoH5.action")) {
                    close_imgView.setVisibility(View.INVISIBLE);
                    finish();
                } else if (isNeedisCanback && isFourTask(urlString)) {
                    myWebView.loadUrl("javascript:beforeunload()");
                } else if (isNeedisCanback && !TextUtils.isEmpty(urlString) && (urlString.contains("gotoUnitTaskList.action?") || urlString.contains("gotoAddClassDc.action"))) {
                    // Dictionary-pen review (kind 5) rebuilds its start page natively; other task
                    // lists ask the page to go to its index.
                    if (reviewKind == 5) {//词典笔复习
                        gotoCidianbiHome();
                    } else {
                        myWebView.loadUrl("javascript:gotoIndex()");
                    }
                } else if (isNeedisCanback && !TextUtils.isEmpty(urlString) && urlString.contains("gotoRelatedWords.action")) {
                    myWebView.loadUrl("javascript:gotoTaskList()");
                } else if (isNeedisCanback && !TextUtils.isEmpty(urlString) && (urlString.contains("gotoCourseTesting.action") || urlString.contains("gotoCourseReport.action"))) {
                    myWebView.loadUrl("javascript:gotoCourseIndex()");
                } else if (isNeedisCanback && !TextUtils.isEmpty(urlString) && needFanhuiRenwu(urlString)) {
                    myWebView.loadUrl("javascript:gotoTaskList()");
                } else if (!TextUtils.isEmpty(urlString) && urlString.contains("gotoIntelligentReview.action")
                        && !"1".equals(AccentZSharedPreferences.getIsTester(this))) {
                    if (hasDialoga && dialoga != null && !dialoga.isShowing()) {
                        dialoga.show();
                    }
                    if (dialoga == null) {
                        hasDialoga = true;
                        dialoga = TopImagDialog.ShowOneBtnDialog(this, R.drawable.jiazhangtong_aryn_chuzhong, R.string.quit_review_ts, R.string.queding, R.drawable.half_round_rectangle_middle_blue_r18, getResources().getColor(R.color.white), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialoga.dismiss();
                            }
                        }, null, 8, "");
                    }
                } else if (!TextUtils.isEmpty(urlString) && urlString.contains("gotoPolygramPreviewH5.action")) {
                    Commutil.gotoNewYinbiaoAct(this, 1);
                    finish();
                } else if (!TextUtils.isEmpty(urlString) && (urlString.contains("gotoWordTraining.action") || urlString.contains("gotoPreparation.action") || urlString.contains("gotoCourseIndex.action")) && isNeedisCanback) {
                    finish();
                } else {
                    myBack();
                }
            } else {
                finish();
            }
        } else {
            Log.e("wxt", "onBackPressed:=== urlString可能有问题");
            myBack();
        }


    }

    /**
     * Rebuilds the start URL from stringExtra and loads it, also replacing urlString.
     */
    private void gotoCidianbiHome() {
        urlString = schoolUrl + domain + "/" + stringExtra;
        myWebView.loadUrl(urlString);
    }

    /**
     * 是否PK中
     *
     * @return
     */
    private boolean getIsPking() {
        boolean isPking = false;
        int state = getPKState();
        switch (state) {
            case 5:
            case 6:
            case 7:
                isPking = true;
                setPkImgViewBg(R.drawable.pking);
                break;
        }
        return isPking;
    }

    /**
     * Goes back through WebView history unless the current page is an entry page (visitor, chat
     * v2, parent praise, unit words index), in which case it finishes. Any exception is caught and
     * logged, and the activity stays open.
     */
    private void myBack() {
        try {
            if (TextUtils.isEmpty(urlString)) {
                finish();
            } else {
                if (myWebView.canGoBack() && !myWebView.getUrl().endsWith("saveVisitor4H5.action") && !myWebView.getUrl().endsWith("Chat.action?from=h5&ver=v2")
                        && !myWebView.getUrl().endsWith("gotoParentPraisePage.action")
                        && !myWebView.getUrl().contains("gotoUnitWordsIndex.action")) {
                    Log.e("WXT", "类名===MyWebActivity===方法名===myBack: ===845调用goback");
                    myWebView.goBack();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * true turns on pinch zoom with built-in but hidden on-screen controls and single-column
     * layout. false turns zoom off and fixes the initial scale at 100. MSG_WEB_ZOOM passes true
     * only for the string "0".
     */
    private void enableZoom(boolean enable) {
        if (enable) {
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.getSettings().setSupportZoom(true);
            myWebView.getSettings().setBuiltInZoomControls(true);
            myWebView.getSettings().setUseWideViewPort(true);
            myWebView.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            myWebView.getSettings().setLoadWithOverviewMode(true);
            myWebView.getSettings().setDisplayZoomControls(false);
        } else {
            myWebView.getSettings().setSupportZoom(false);
            myWebView.getSettings().setBuiltInZoomControls(false);
            myWebView.getSettings().setUseWideViewPort(true);
            myWebView.getSettings().setLoadWithOverviewMode(true);
            myWebView.setInitialScale(100);
        }
    }

    /**
     * Zoom starts disabled. Pages are never cached (LOAD_NO_CACHE), so each load goes to the
     * server. DOM storage and databases are on for the page scripts, and text zoom is fixed at 100
     * so system font scaling does not resize pages.
     */
    private void initWebViewSettings() {
        //是否支持缩放操作
        enableZoom(false);
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        myWebView.getSettings().setBlockNetworkImage(false);
        myWebView.getSettings().setTextZoom(100);

        //禁止保存密码
        myWebView.getSettings().setSavePassword(false);
        // Mixed HTTP and HTTPS content is allowed from API 21, the level where this setting
        // exists.
        if (Build.VERSION.SDK_INT >= 21) {
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Lets pages start audio without a tap, which the word and chat pages rely on for calls
        // such as playWordAudio() and playForphone().
        if (Build.VERSION.SDK_INT > 17) {
            myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Resizes the layout when the keyboard opens so page inputs stay visible; the keyboard
        // starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Page scripts reach JsInterface under the name "AndroidWebView". The two clients drive the
     * title, progress, timeout and file chooser.
     */
    private void initWebView() {
        //设置WebView客户端
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new WebChromeClient());

        //添加js接口
        myWebView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
    }

    /**
     * tpDialog is created on the first call only and is shared with showTrainingPayTSDialog. Later
     * calls show that existing dialog with the text and task it was created with. Type 813 selects
     * the detect variant of the text and button.
     */
    private void showTrainingPayDialog(final CouserTaskMode taskModes) {
        if (tpDialog == null) {
            String txt = getResources().getString(R.string.text_dialog_trainingcamp_pay);
            String btntxt = getResources().getString(R.string.btn_dialog_trainingcamp_pay);
            if (taskModes.type == 813) {
                txt = getResources().getString(R.string.text_dialog_trainingcamp_detect_pay);
                btntxt = getResources().getString(R.string.btn_dialog_trainingcamp_detect_pay);
            }

            tpDialog = TopImagDialog.showOneBtnWhithDelete(this, R.drawable.bg_dialog_pay_top, txt, btntxt, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tpDialog.dismiss();
                    gotoTrainingPayCenter(taskModes);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tpDialog.dismiss();

                }
            });
        }

        if (!tpDialog.isShowing()) {
            tpDialog.show();
        }

    }

    /**
     * Confirmation-only dialog; both buttons just dismiss it. It shares tpDialog with
     * showTrainingPayDialog.
     */
    private void showTrainingPayTSDialog() {
        if (tpDialog == null) {
            String txt = getResources().getString(R.string.text_dialog_trainingcamp_pay_ts);
            String btntxt = getResources().getString(R.string.queding);
            tpDialog = TopImagDialog.showOneBtnWhithDelete(this, R.drawable.bg_dialog_pay_top, txt, btntxt, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tpDialog.dismiss();
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tpDialog.dismiss();
                }
            });
        }
        if (!tpDialog.isShowing()) {
            tpDialog.show();
        }
    }

    /**
     * Uses request code 789; onActivityResult reloads the page for that code, so the task list
     * reflects a completed payment.
     */
    private void gotoTrainingPayCenter(CouserTaskMode taskModes) {
        Intent intentPay = new Intent(this, PayTrainingCampActivity.class);
        intentPay.putExtra("intent_bookid", taskModes.bookid);
        intentPay.putExtra("intent_bookname", taskModes.bookName);
        intentPay.putExtra("intent_publishname", taskModes.publishName);
        startActivityForResult(intentPay, 789);
    }

    /**
     * 展示二维码弹框 新增接口判断是否显示支付二维码
     *
     * @param url
     */
    private void showQRCodeDialog(String url, String resouceId, final WebShareModel webShareModel) {
        if (TextUtils.isEmpty(resouceId)) {
            showQRCodeDialog("", webShareModel);
        } else {
            String rUrl = "http://dc.learnapp.example/webinterface/webcall.action";
            String actionString = ActionConstants.createQrCodeGoToPay;
            List<String> ParamsList = new ArrayList<>();
            ParamsList.add(AccentZSharedPreferences.getStuId(this));
            ParamsList.add(resouceId);
            MyRequestParams params1 = new MyRequestParams(getApplicationContext(), actionString, ParamsList);

            params1.setVersion("103");

            String base64Str = MyHttpUtils.getBase64StringByParams(params1);// 把请求参数全部变为base64位
            rUrl = rUrl + "?msg=" + base64Str;
            MyLog.e("wxt", "delete url:" + rUrl);
            utils.send(HttpRequest.HttpMethod.GET, rUrl, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        MyLog.e("wxt", responseInfo.result);
                        JSONObject obj = new JSONObject(CommonUtil.getRealJson(responseInfo.result));
                        if (obj.optInt("result") == 1) {
                            String url = obj.optString("vipPayUrl");
                            showQRCodeDialog(url, webShareModel);
                        } else {
                            showQRCodeDialog("", webShareModel);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Log.e("wxt", "delete fail:" + e.getMessage());
                }
            });
        }

    }

    /**
     * joinClassDialog is built once and reused until its close button nulls it, so url and model
     * are applied only when it is built. The save button requests storage permission with code
     * 289, and onRequestPermissionSuccess then reads the QR image from this dialog.
     */
    private void showQRCodeDialog(String url, final WebShareModel model) {
        if (joinClassDialog == null) {
            joinClassDialog = MyDialogUtils.getSaveQRCodeDialog(this, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission(MyWebActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 289);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinClassDialog.dismiss();
                    joinClassDialog = null;
                }
            }, url, model);
        }
        TextView dialog_notice_tv = (TextView) joinClassDialog.findViewById(R.id.dialog_notice_tv);
        dialog_notice_tv.setText(getResources().getString(R.string.join_class_dialog_noticej));

        joinClassDialog.show();
    }


    /**
     * 显示二维码弹框
     */
    private void showORCodeDialogOld() {
        if (joinClassDialog == null) {
            joinClassDialog = new Dialog(this, R.style.dialog_joinclass);
            joinClassDialog.setContentView(R.layout.layout_joinclass_dialog_old);
            joinClassDialog.setCancelable(false);
            Button save_bt = (Button) joinClassDialog.findViewById(R.id.dialog_save_bt);
            ImageView close_iv = (ImageView) joinClassDialog.findViewById(R.id.dialog_close_iv);
            close_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinClassDialog.dismiss();
                }
            });
            save_bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission(MyWebActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 289);
                }
            });
        }
        joinClassDialog.show();
    }

    /**
     * Posts a code and a String payload to mHandler, so callers on the JavaScript thread get their
     * work done on the main thread.
     */
    private void sendmsg(int type, String content) {
        Message m = mHandler.obtainMessage();
        m.what = type;
        m.obj = content;
        mHandler.sendMessage(m);
    }

    /**
     * Main-thread dispatcher for everything that touches views or the recognizer. JsInterface
     * callbacks, the load timer and the network callbacks post here instead of touching views
     * directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 1 comes from hideRightText and hides all right-side title controls.
                case 1:
                    ibShare.setVisibility(View.GONE);
                    contactCustomer_imgView.setVisibility(View.GONE);
                    more_textView.setVisibility(View.GONE);
                    break;
                // The page may finish just as the timer fires, so the load is stopped and the
                // error view shown only if progress is still under 100.
                case MSG_PAGE_TIMEOUT:
                    if (myWebView != null) {
                        if (myWebView.getProgress() < 100) {
                            myWebView.stopLoading();
                            setErrorHint();
                            refreshActivity();
                        }
                    }
                    break;
                case MSG_PAGE_NOCONTION:
                    ToastUtils.show(MyWebActivity.this, getResources().getString(R.string.network_anomalies));
                    break;
                case MSG_PAGE_TOAST:
                    String tmsg = (String) msg.obj;
                    ToastUtils.show(MyWebActivity.this, tmsg);
                    break;
                case MSG_PAGE_BACK:
                    Log.e("WXT", "类名===MyWebActivity===方法名===onClick: ===370");
                    myBack();
                    break;
                case MSG_PAGE_CLOSE:
                    finish();
                    break;
                // Only the "jsreview" payload lets the review page close without its leave prompt.
                case MSG_PAGE_js_forreview:
                    String msg2 = (String) msg.obj;
                    if (js_for_review.equals(msg2))
                        myWebView.loadUrl("javascript:closeBeforeunload()");
                    break;
                // Stops the recognizer if one exists. aiState 4 means MSG_STAT_RECORD found no
                // microphone permission: the page gets "4#" and a dialog offers to request
                // RECORD_AUDIO with code 272. aiState 2 sends status 2. aiState is reset to 0 in
                // every case.
                case MSG_STOP_RECORD:
                    // 停止录音
                    MyLog.e("WXT", "类名===JsInterface===方法名===stopRecord: ===" + System.currentTimeMillis());
                    saveUserLog("语音识别：停止录音，开始识别");
                    if (mIat != null) {
                        mIat.stopListening();
                    }
                    if (aiState == 4) {
                        onRecogResult("4#");
                        dialogPermissions = MyDialogUtils.showTowButtonDialog(MyWebActivity.this, getResources().getString(R.string.start_word_record), new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (dialogPermissions != null) {
                                    dialogPermissions.dismiss();
                                }
                                requestPermission(MyWebActivity.this, "android.permission.RECORD_AUDIO", 272);
                            }
                        }, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialogPermissions.dismiss();

                            }
                        });

                    } else if (aiState == 2) {
                        sendMsgForAi(2, "");
                    }
                    aiState = 0;
                    break;
                // Without the microphone permission it only marks aiState 4, which the next stop
                // call reports. A null recognizer gets one retry after initializing the speech
                // library. If it is still null recording is abandoned; otherwise setParam runs
                // before startListening, and a nonzero return code is only logged.
                case MSG_STAT_RECORD:
                    // 开始录音
                    if (!checkPermission(MyWebActivity.this, "android.permission.RECORD_AUDIO")) {
                        aiState = 4;
                        return;
                    }
                    saveUserLog("语音识别：开始录音");

                    mIat = SpeechRecognizer.createRecognizer(MyWebActivity.this, mInitListener);
                    if (mIat == null) {
                        MyLog.e("wxt", "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
                        //初始化讯飞
                        AccentZApplication.initializeMsc(MyWebActivity.this);
                        mIat = SpeechRecognizer.createRecognizer(MyWebActivity.this, mInitListener);
                    }
                    if (mIat == null) {
                        MyLog.e("wxt", "2创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
                        break;
                    }
                    setParam();
                    ret = mIat.startListening(mRecognizerListener);
                    if (ret != 0) {
                        MyLog.e("wxt", "听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                    }
                    break;
                case MSG_CHANGE_TITLE:
                    String title1 = (String) msg.obj;
                    title_textView.setText(title1);
                    break;
                case MSG_SHOW_SHARE_POPUP:
                    String title = (String) msg.obj;
                    showSharePopup(title);
                    break;
                case MSG_CLOSE_SHARE_POPUP:
                    if (mSharePopup != null) {
                        mSharePopup.dismiss();
                    }
                    break;
                // kindType 1 asks for the QR/payment dialog instead of a share, with the page's
                // resouceId deciding whether a payment URL is fetched first.
                case MSG_SHARE:
                    WebShareModel webShareModel = gson.fromJson(model, WebShareModel.class);
                    if (webShareModel.kindType == 1) {//展示二维码信息
                        showQRCodeDialog("", webShareModel.resouceId, webShareModel);
                    } else {
                        gotoShare(webShareModel);
                    }
                    break;

                // Same code as MSG_SHOW_QR. The payment-center preference chooses between the new
                // QR dialog and the old one.
                case 800:
                    if (AccentZSharedPreferences.getPyCenterShow(MyWebActivity.this)) {//后台开关是否开启支付
                        showQRCodeDialog("", null);
                    } else {
                        showORCodeDialogOld();
                    }
                    break;
                // 300 is what sendMsgForAi posts. The "status#text" string is passed unchanged to
                // the page's recordBack() through onRecogResult. 301 is handled the same way.
                case 300:
                case 301:
                    String result = (String) msg.obj;
                    onRecogResult(result);
                    break;
                case MSG_WEB_ZOOM:
                    String type = (String) msg.obj;
                    enableZoom("0".equals(type));
                    break;
                // Normal mode hides the right-side controls. Repeated mode shows a mode-switch
                // text that toggles the mode popup, checking both isShowing and the flag because a
                // tap outside may already have dismissed the popup. Other values leave the bar
                // unchanged.
                case MSG_WORD_LEARNING_MODE_SWITCH:
                    // 单词学习模式切换展示
                    int mode = msg.arg1;
                    MyLog.e(getClass().getName(), "handleMessage: mode=" + mode);
                    switch (mode) {
                        case WORD_LEARNING_MODE_NORMAL://正常 模式
                            more_textView.setVisibility(View.GONE);
                            contactCustomer_imgView.setVisibility(View.GONE);
                            more_textView.setVisibility(View.GONE);
                            ibShare.setVisibility(View.GONE);
                            break;
                        case WORD_LEARNING_MODE_REPEATED://单词串读
                            more_textView.setVisibility(View.VISIBLE);
                            more_textView.setText(R.string.mode_switch);
                            more_textView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (wordModePopupWindow != null && (wordModePopupWindow.isShowing() || isShwoWordModePopupWindow)) {
                                        wordModePopupWindow.dismiss();
                                        isShwoWordModePopupWindow = false;
                                    } else {
                                        showWordModePopup(v);
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;

            }
        }
    };

    /**
     * The values passed to the page's setUserLearningMode() and stored under the
     * "WORD_LEARNING_MODE" preference.
     */
    public static final int WORD_LEARNING_MODE_NORMAL = 0;
    public static final int WORD_LEARNING_MODE_REPEATED = 1;

    /**
     * Uploads recordai.wav with the user ID and domain, then forwards the server's status and
     * regineTxt through sendMsgForAi. A failed request or an unparseable reply sends status 3, and
     * a missing file sends status 2. Each outcome closes the progress dialog.
     */
    private void upLoadFile() {
        String serverUrl;
        if (AccentZSharedPreferences.getSchoolUrl(this) == null) {
            serverUrl = "http://estore.learnapp.example/webinterface/webcall.action";
        } else {
            serverUrl = AccentZSharedPreferences.getSchoolUrl(this);
        }
        File file = new File(CommonUtil.BASE_PATH + "/recordai.wav");
        if (file != null && file.exists()) {
            String dominId = AccentZSharedPreferences.getDomain(this);
            serverUrl = serverUrl + dominId + "/socketFileTotxt4App.action?";
            RequestParams params = new RequestParams();
            params.addBodyParameter("file", file);
            params.addBodyParameter("userId", AccentZSharedPreferences.getStuId(this));
            params.addBodyParameter("domain", AccentZSharedPreferences.getDomain(this));
            utils.send(HttpRequest.HttpMethod.POST, serverUrl, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String msg) {
                    ShowDialogUtil.closeProgress();
                    sendMsgForAi(3, "");
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    MyLog.e("WXT", "类名===MyWebActivity===方法名===onLoading: ====" + current);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    MyLog.i("HomeShowHeadImage", "====upload_error=====" + responseInfo.result);
                    ShowDialogUtil.closeProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(CommonUtil.getRealJson(responseInfo.result));
                        int result = jsonObject.optInt("status");
                        String regineTxt = jsonObject.optString("regineTxt");
                        sendMsgForAi(result, regineTxt);
                    } catch (JSONException e) {
                        sendMsgForAi(3, "");
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ShowDialogUtil.closeProgress();
            sendMsgForAi(2, "");
        }
    }

    /**
     * Posts the recording with nbest "1". An empty result sends status 2. A result with an audio
     * key remembers the key in sendAudioPaths and sends "text#key"; without a key only the text is
     * sent. A JSON error or request failure sends status 3.
     */
    private void uploadFile2() {
        File file = new File(CommonUtil.getSdpath() + "/recordai.wav");
        if (file != null && file.exists()) {
            String rUrl = "http://read.learnapp.example/analysis/servlet/RecordAsrNbest2";
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("name", "file");
            requestParams.addBodyParameter("file", file);
            requestParams.addBodyParameter("domain", AccentZSharedPreferences.getDomain(this));
            requestParams.addBodyParameter("userId", AccentZSharedPreferences.getStuId(this));
            requestParams.addBodyParameter("nbest", "1");
            sendYYSBHandler = utils.send(HttpRequest.HttpMethod.POST, rUrl, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    try {
                        Log.e("wxt", "语音识别success:" + responseInfo.result);
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        jsonObject.optInt("code");
                        String regineTxt = jsonObject.optString("result");//聊天文字
                        String audioPath = jsonObject.optString("audioPath");//语音的key
                        saveUserLog("语音识别：识别成功返回" + regineTxt);
                        if (TextUtils.isEmpty(regineTxt)) {
                            sendMsgForAi(2, "");
                        } else {
                            if (TextUtils.isEmpty(audioPath)) {
                                sendMsgForAi(0, regineTxt);
                            } else {
                                sendAudioPaths.add(audioPath);
                                sendMsgForAi(0, regineTxt + "#" + audioPath);
                            }
                        }
                    } catch (JSONException e) {
                        sendMsgForAi(3, "");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Log.e("wxt", "语音识别fail:" + e.getMessage());
                    sendMsgForAi(3, "");
                }
            });
        } else {
            ShowDialogUtil.closeProgress();
            sendMsgForAi(2, "");
        }
    }

    /**
     * Builds a comma-separated list of stored audio keys to delete on the server. Type 1 takes all
     * of them; other types keep the newest. For example [a, b, c] gives "a,b,c" or "a,b", and
     * after success the list becomes [] or [c]. Nothing is sent when the list is empty, or holds
     * one key and type is not 1.
     */
    private void deleteBucketOfKeyByChatAi(int type) {
        String audioPath = "";
        if (sendAudioPaths != null && sendAudioPaths.size() > 0) {
            if (type == 1) {
                for (String path : sendAudioPaths) {
                    audioPath += path + ",";
                }
            } else {
                for (int i = 0; i < sendAudioPaths.size() - 1; i++) {
                    String path = sendAudioPaths.get(i);
                    audioPath += path + ",";
                }
            }
        }
        if (audioPath.endsWith(",")) {
            audioPath = audioPath.substring(0, audioPath.length() - 1);
        }
        if (!TextUtils.isEmpty(audioPath)) {
            MyLog.e("wxt", "deleteAu:" + audioPath);
            String rUrl = "http://dc.learnapp.example/webinterface/webcall.action";
            String actionString = "deleteBucketOfKeyByChatAi";
            List<String> actionParamsList = new ArrayList<String>();
            actionParamsList.add(audioPath);
            MyRequestParams params1 = new MyRequestParams(getApplicationContext(), actionString, actionParamsList);

            String base64Str = MyHttpUtils.getBase64StringByParams(params1);// 把请求参数全部变为base64位
            MyLog.e("wxt", "delete base64Str:" + base64Str);
            rUrl = rUrl + "?msg=" + base64Str;
            MyLog.e("wxt", "delete url:" + rUrl);
            utils.send(HttpRequest.HttpMethod.GET, rUrl, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        Log.e("wxt", "delete success:" + responseInfo.result);
                        if (type == 1) {
                            sendAudioPaths.clear();
                        } else {
                            String lastPath = sendAudioPaths.get(sendAudioPaths.size() - 1);
                            sendAudioPaths.clear();
                            sendAudioPaths.add(lastPath);
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Log.e("wxt", "delete fail:" + e.getMessage());
                }
            });
        }
    }

    /**
     * Streams the file to a WebSocket recognizer in chunks of up to 250000 bytes. After each chunk
     * it waits on recieveLatch for one text reply, then sends an eof message and waits for the
     * final reply before disconnecting. await blocks the calling thread, so this must run off the
     * main thread; a server that never replies keeps it waiting.
     */
    public ArrayList<String> transcribe(String fileName) throws Exception {
        saveUserLog("语音识别：开始访问assr==1438");
        factory = new WebSocketFactory();
        ws = factory.createSocket("ws://asr.learnapp.example").setFrameQueueSize(5)
                .setMissingCloseFrameAllowed(false).connect();
        saveUserLog("语音识别：开始访问创建好对象==1441");
        ws.addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket websocket, String message) {
                // Each reply is appended to results and parsed by paraAiMsg. A reply without
                // "result" sends status 2. Counting down releases the sender waiting for this
                // chunk.
                results.add(message);

                Log.e("WXT", "类名===MyWebActivity===方法名===onTextMessage: ====" + message);
                Log.e("WXT", "类名===MyWebActivity===方法名===onTextMessage: ====" + message.contains("result"));
                saveUserLog("语音识别：识别成功返回" + message);
                if (!TextUtils.isEmpty(message) && message.contains("result")) {
                    paraAiMsg(message);
                } else {
                    sendMsgForAi(2, "");
                }
                recieveLatch.countDown();
            }
        });
        saveUserLog("语音识别：开始连接==1458");
        saveUserLog("语音识别：开始传文件==1459");
        FileInputStream fis = new FileInputStream(new File(fileName));
        DataInputStream dis = new DataInputStream(fis);
        byte[] buf = new byte[250000];
        while (true) {
            int nbytes = dis.read(buf);
            if (nbytes < 0) {
                break;
            }
            // A fresh latch is created before each send, so the reply to this chunk counts down
            // the latch the loop is about to await.
            recieveLatch = new CountDownLatch(1);
            ws.sendBinary(Arrays.copyOf(buf, nbytes));
            saveUserLog("语音识别：传文件大小==1471");
            recieveLatch.await();
        }

        recieveLatch = new CountDownLatch(1);
        ws.sendText("{\"eof\" : 1}");
        recieveLatch.await();
        ws.disconnect();
        saveUserLog("语音识别：关闭连接==1477");
        dis.close();
        fis.close();
        return results;
    }

    /**
     * 解析ai语音
     *
     * @param results 语音json串
     */
    private void paraAiMsg(String results) {
        try {
            JSONObject jb;
            String msg = "";
            JSONArray jsonArray;
            jb = new JSONObject(results);
            jsonArray = jb.optJSONArray("result");
            if (jsonArray == null) {
                sendMsgForAi(2, "");
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);

                    //只取置信度不低于0.2的单词
                    if (obj.optDouble("conf") >= 0.2) {
                        String word = obj.optString("word");
                        msg = msg + word.trim() + " ";
                    }
                }

                if (!TextUtils.isEmpty(msg)) {
                    sendMsgForAi(0, msg.toLowerCase());
                } else {
                    sendMsgForAi(2, "");
                }
            }
        } catch (Exception e) {
            sendMsgForAi(2, "");
            e.printStackTrace();
        }
    }

    /**
     * Joins status and text with "#". For example (0, "hi") becomes "0#hi" and (2, "") becomes
     * "2#". It is posted as code 300, so the page receives it through onRecogResult on the main
     * thread.
     */
    private void sendMsgForAi(int status, String txt) {
        Message msg = Message.obtain();
        msg.what = 300;
        msg.obj = status + "#" + txt;
        mHandler.sendMessage(msg);
    }


    /**
     * Tracks whether the mode popup is meant to be open, since a tap outside can dismiss it
     * without a click on the toggle. The dismiss listener clears it.
     */
    PopupWindow wordModePopupWindow = null;
    boolean isShwoWordModePopupWindow = false;


    /**
     * Confirmation dialog for a mode change; each button nulls it after dismissing.
     */
    AlertDialog alertDialog = null;

    /**
     * Builds the mode popup once. Picking normal asks for confirmation before telling the page and
     * saving the mode. Picking repeated tells the page at once and again on confirmation. Choosing
     * the current mode only closes the popup.
     */
    private void showWordModePopup(View view) {
        if (wordModePopupWindow == null) {
            wordModePopupWindow = new PopupWindow();
            final View inflate = LayoutInflater.from(this).inflate(R.layout.poplayout_word_model, null);
            wordModePopupWindow.setContentView(inflate);
            wordModePopupWindow.setWidth((int) getResources().getDimension(R.dimen.dp_150));
            wordModePopupWindow.setHeight((int) getResources().getDimension(R.dimen.dp_105));
            wordModePopupWindow.setTouchable(true);
            wordModePopupWindow.setFocusable(true);
            wordModePopupWindow.setBackgroundDrawable(new ColorDrawable());
            wordModePopupWindow.setOutsideTouchable(true);
            wordModePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isShwoWordModePopupWindow = false;
                }
            });

            View normalBtn = inflate.findViewById(R.id.normal_mode_linLayout);
            View repeatedBtn = inflate.findViewById(R.id.repeated_mode_linLayout);
            normalBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wordModePopupWindow.dismiss();
                    isShwoWordModePopupWindow = false;
                    if (selectedwordLearningMode != WORD_LEARNING_MODE_NORMAL) {
                        alertDialog = TopImagDialog.ShowOneBtnDialog(MyWebActivity.this, R.drawable.bg_dialog_pay_top, R.string.select_normal_learning_mode_tips, R.string.ok, R.drawable.half_round_rectangle_lightblue_r18, R.color.white, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myWebView.loadUrl("javascript:setUserLearningMode(" + WORD_LEARNING_MODE_NORMAL + ")");
                                selectedwordLearningMode = WORD_LEARNING_MODE_NORMAL;
                                AccentZSharedPreferences.setIntValue(MyWebActivity.this, "WORD_LEARNING_MODE", selectedwordLearningMode);
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                        }, 8, "");
                    }
                }
            });
            repeatedBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wordModePopupWindow.dismiss();
                    isShwoWordModePopupWindow = false;
                    if (selectedwordLearningMode != WORD_LEARNING_MODE_REPEATED) {
                        myWebView.loadUrl("javascript:setUserLearningMode(" + WORD_LEARNING_MODE_REPEATED + ")");
                        alertDialog = TopImagDialog.ShowOneBtnDialog(MyWebActivity.this, R.drawable.bg_dialog_pay_top, R.string.select_repeated_learning_mode_tips, R.string.ok, R.drawable.half_round_rectangle_lightblue_r18, R.color.white, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myWebView.loadUrl("javascript:setUserLearningMode(" + WORD_LEARNING_MODE_REPEATED + ")");
                                selectedwordLearningMode = WORD_LEARNING_MODE_REPEATED;
                                AccentZSharedPreferences.setIntValue(MyWebActivity.this, "WORD_LEARNING_MODE", selectedwordLearningMode);
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                        }, 8, "");
                    }
                }
            });
        }

        // The check marks are refreshed from selectedwordLearningMode each time the popup opens,
        // because the page can change the mode through wordLearningMode.
        View normalImg = wordModePopupWindow.getContentView().findViewById(R.id.normal_mode_imgView);
        View repeatedImg = wordModePopupWindow.getContentView().findViewById(R.id.repeated_mode_imgView);
        if (selectedwordLearningMode == WORD_LEARNING_MODE_NORMAL) {
            normalImg.setVisibility(View.VISIBLE);
            repeatedImg.setVisibility(View.INVISIBLE);
        } else {
            normalImg.setVisibility(View.INVISIBLE);
            repeatedImg.setVisibility(View.VISIBLE);
        }
        wordModePopupWindow.showAsDropDown(view, (int) getResources().getDimension(com.chad.library.R.dimen.dp_4), 0, Gravity.BOTTOM | Gravity.END);
        isShwoWordModePopupWindow = true;
    }

    /**
     * 0 是正常状态
     * 1是串读
     */
    public int selectedwordLearningMode = 0;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Callbacks from the speech recognizer started in MSG_STAT_RECORD. Errors report status 2.
     * With "json" results, every partial result goes through printResult, and the last one sends
     * "0#<text>#No" to the page, then clears the buffer and the map for the next recording.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 开始说话
            MyLog.e("wxt", "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // 错误提示
            MyLog.e("wxt", "onError " + error.getPlainDescription(true));
            aiState = 2;
            sendMsgForAi(2, "");
            aiState = 0;

        }

        @Override
        public void onEndOfSpeech() {
            // 结束说话
            MyLog.e("wxt", "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean islast) {
            MyLog.e("wxt", results.getResultString());
            if (islast) {
                MyLog.e("wxt", "onResult 结束");

            }
            if (resultType.equals("json")) {
                printResult(results);
                if (islast) {
                    MyLog.e("wxt", "传递的===" + resultBuffer.toString());
                    aiState = 0;
                    sendMsgForAi(0, resultBuffer.toString() + "#No");
                    resultBuffer = null;
                    if (mIatResults != null) {
                        mIatResults.clear();
                    }
                }
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

    };

    /**
     * Builds a fresh, non-cancelable dialog on each call with fixed reward-rule text; only the
     * close button dismisses it.
     */
    private void showRewardDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_layout);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tip_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize_17sp));
        tvTitle.setTextColor(getResources().getColor(R.color.text_black2));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText("奖励说明");
        TextView tvTip = (TextView) dialog.findViewById(R.id.tip_tv);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize_15sp));
        tvTip.setTextColor(getResources().getColor(R.color.black_gray));
        String msg = "1.该功能记录了您在本应用中获得奖励的情况，获得奖励的方式包括但不限于：参与PK、使用智能集训突击营进行学习、完成在线答题卡等。\n" +
                "2.请您认真对待每一次答题、测试以获得更多的奖励，奖励可以在后续活动中兑换奖品。\n" +
                "3.该排名统计您所属班级下的用户，只有当您开始获得星星后排名开始生效。";
        tvTip.setText(msg);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tip_btn);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize_17sp));
        tvConfirm.setTextColor(getResources().getColor(R.color.colorBlue));
        tvConfirm.setText("关闭");
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    // 语音听写对象
    private SpeechRecognizer mIat;

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        // A nonzero code means the recognizer failed to initialize; it is only logged, and
        // MSG_STAT_RECORD deals with a null recognizer on its own.
        @Override
        public void onInit(int code) {
            MyLog.e("wxt", "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                MyLog.e("wxt", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };


    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);
        if (language.equals("zh_cn")) {
            String lag = "mandarin";   // 设置语言区域
            mIat.setParameter("language", "zh_cn");
            mIat.setParameter("accent", lag);
        } else {
            mIat.setParameter("language", language);
        }
        MyLog.e("wxt", "last language:" + mIat.getParameter("language"));
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "8000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "8000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
        // 设置音频保存路径和格式
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", getExternalFilesDir("msc").getAbsolutePath() + "/iat.wav");
    }

    /**
     * Recognizer settings read by setParam and mRecognizerListener. resultType must stay "json",
     * because only that value is handled in onResult.
     */
    private String mEngineType = "cloud";
    private String language = "zh_cn";//识别语言
    int ret = 0;
    private int selectedNum = 0;
    private String resultType = "json";

    /**
     * Stores this partial text under its sn, then rebuilds resultBuffer from every stored piece in
     * order, so the buffer always holds the full text so far. If the JSON cannot be read, sn stays
     * null and the text is stored under a null key.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);
        MyLog.e("wxt", sn + "====" + text);
        resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        MyLog.e("wxt", "最后的===" + resultBuffer.toString());
    }

    private StringBuffer resultBuffer;
    private final static String js_for_review = "jsreview";
    private AlertDialog topImagDialog;
    private int aiState = 0; //0录音开始，2识别异常，4没有权限

    private RecorderUtil recorder;
    private HttpHandler<String> sendYYSBHandler;
    private ArrayList<String> results = new ArrayList<>();
    private ArrayList<String> sendAudioPaths = new ArrayList<>();

    WebSocket ws;
    private CountDownLatch recieveLatch;

    WebSocketFactory factory;
    private PopupWindow noticePop;

    /**
     * Deletes any previous recording, then sets the sample rate to 8000 when the aiEngine
     * preference is 1 and 16000 otherwise. The output goes to the recordai.wav file that
     * upLoadFile reads.
     */
    private void initRecorder() {
        if (new File(CommonUtil.BASE_PATH + "/recordai.wav").exists()) {
            new File(CommonUtil.BASE_PATH + "/recordai.wav").delete();
        }
        if (AccentZSharedPreferences.getaiEngine(this) == 1) {
            recorder = new RecorderUtil(true, 1, 8000, 2, 2);
        } else {
            recorder = new RecorderUtil(true, 1, 16000, 2, 2);
        }
        recorder.setOutputFile(CommonUtil.BASE_PATH + "/recordai.wav");
    }

    /**
     * Releases the recorder and nulls the field, so a later start must call initRecorder again.
     */
    private void stopRelseRecord() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Pauses page audio before the base class handles onPause.
     */
    @Override
    protected void onPause() {
        MyPause();
        super.onPause();
    }

    /**
     * AI chat pages also get pauseAudio(). Every page gets lockScreen() and pauseWordAudio(), and
     * the word mode popup is closed. doPk(13) calls this as well.
     */
    private void MyPause() {
        String stringExtral = getIntent().getStringExtra("intent_content");
        if ("Chat.action?from=h5".equals(getIntent().getStringExtra("intent_content"))
                || (stringExtral != null && stringExtral.contains("gotoAIStudentH5.action"))) {
            myWebView.loadUrl("javascript:pauseAudio()");
        }
        myWebView.loadUrl("javascript:lockScreen()");
        myWebView.loadUrl("javascript:pauseWordAudio()");
        if (wordModePopupWindow != null) {
            wordModePopupWindow.dismiss();
        }
    }

    /**
     * Continues each action that was waiting for a permission. 256 opens the camera screen for
     * result 9, and 257 opens the scanner for result 1604. 289 saves the QR image shown in
     * joinClassDialog to the DCIM folder and adds it to the photo album. If the image view has no
     * drawable, nothing happens.
     */
    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        switch (requestPermissionCode) {
            case 256:
                Intent intent = new Intent(this, TakePhoteActivity.class);
                startActivityForResult(intent, 9);
                break;
            case 257:
                Intent intt = new Intent(this, CaptureActivity.class);
                intt.putExtra("intent_title", getString(R.string.bind_pen_title));
                startActivityForResult(intt, 1604);
                break;
            case 289:
                BitmapDrawable drawable = (BitmapDrawable) ((ImageView) joinClassDialog.findViewById(R.id.dialog_qrcode_iv)).getDrawable();
                if (drawable != null) {
                    Bitmap bitmap = drawable.getBitmap();
                    String path = CommonUtil.SD_ROOT_PATH + "/DCIM";
                    File file = BitmapUtil.saveBmpToSd(bitmap, path, "全能王套装二维码" + ".jpg", 100, 2);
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
                break;
        }
    }

    /**
     * Camera (256) and microphone (272) denials open the go-to-settings dialog. A storage denial
     * for the QR save (289) shows a toast. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        switch (requestPermissionCode) {
            case 256:
                toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_camera));
                break;
            case 272:
                toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_record_audio));
                break;
            case 289:
                ToastUtils.showBigToast(this, getString(R.string.join_class_save_fail));
                break;
        }
    }

    private void saveDatabastScore(String msg) {
        String[] split = msg.split("@@");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1 = sdf.format(Calendar.getInstance().getTime());
        MyLog.e("WXT", "类名===MyWebActivity===方法名===saveDatabastScore: " + split[0]);
        if (TextUtils.isEmpty(book_name)) {
            book_name = DatabaseUtil.getbookname(getDatabase(), split[0]);
        }

        MyLog.e("WXT", "类名===MyWebActivity===方法名===saveDatabastScore: " + lesson_name);
        String type;
        if ((split[7]).equals("3")) {
            type = "25";
        } else {
            type = "26";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(split[2] + "/" + split[5] + "/" + split[6]);
        DatabaseUtil.saveStudentScore(getDatabase(), this, Long.parseLong(split[0]), Long.parseLong(split[1]), book_name, lesson_name, sb.toString(), 1, "SCORE:1;VOICE:ALL,0", time1 + "", type, split[2], String.valueOf(split[3]), AccentZSharedPreferences.getStuId(this) + "/" + AccentZSharedPreferences.getDomain(this), 1);
    }

    String book_name;
    String lesson_name;

    /**
     * 初始化值
     */
    protected void initValue() {
        schoolUrl = AccentZSharedPreferences.getSchoolUrl(this);
        domain = AccentZSharedPreferences.getDomain(this);
        stringExtra = getIntent().getStringExtra("intent_content");
        isNeedisCanback = getIntent().getBooleanExtra("isNeedisCanback", false);
        reviewKind = getIntent().getIntExtra("review_into", 0);
        url_kind = getIntent().getIntExtra("url_kind", 0);
        // Profile space pages get the versioned cookies, with medalsCookie built from the app
        // version code; for example version code 305 gives "42_305".
        if ("intent_content_mySpace".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/saveVisitor4H5.action";
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if ("intent_content_spell_pic_select".equals(getIntent().getStringExtra("intent_content"))) {
            String lesson_id = getIntent().getStringExtra("lessonid");
            String book_id = getIntent().getStringExtra("bookid");
            lesson_name = getIntent().getStringExtra("lesson_name");
            urlString = schoolUrl + domain + "/gotoWordPracticeH5.action?lessonId=" + lesson_id + "&bookId=" + book_id + "&mac=" + AccentZSharedPreferences.getMacAddress(this);
            setToken2Cookie(schoolUrl);
        } else if (stringExtra != null && (("gotoWriteHomeH5.action").equals(stringExtra) || stringExtra.contains("gotoWriteRoomH5.action?homeworkId=")
                || stringExtra.equals("gotoWriteHomeWorkListH5.action") || stringExtra.equals("gotoWriteRoomH5.action") ||
                (stringExtra.contains("gotoMyClassScheduleH5.action")) || stringExtra.contains("gotoMistake.action") ||
                stringExtra.contains("gotoWordPracticeModeH5.action") || ("gotoUserParentBindPage.action").equals(stringExtra)
                || ("gotoAssistantH5Page.action").equals(stringExtra))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            lesson_name = getIntent().getStringExtra("lesson_name");
            book_name = getIntent().getStringExtra("bookname");
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if ("gotoLearningRecord4H5.action".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoRewardsByUserId.action#flowerId".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoRewardsByUserId.action#medalsId".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoRewardsByUserId.action#awardsId".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoUserFans4H5.action?visitId=".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoUserFriends4H5.action?visitId=".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoUserAgreement.action".equals(getIntent().getStringExtra("intent_content")) ||
                "gotoPictureBookRecordH5.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if ("intent_content_myEvaluate".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/gotoMyRating.action";
            setToken2Cookie(schoolUrl);
        } else if ("gotoAddClassDc.action".equals(stringExtra)) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            setToken2Cookie(schoolUrl);
        } else if ("intent_content_myInfo".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/gotoUserInfoH5.action";
            setToken2Cookie(schoolUrl);
        } else if ("intent_content_mySpace_leavemessage".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/gotoMessageBoard.action";
            setToken2Cookie(schoolUrl, "2");
        } else if ("intent_content_myMessage".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/gotoMessage.action";
            setToken2Cookie(schoolUrl);
        } else if ("intent_content_schoolList".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/gotoSchoolList4H5.action";
            setToken2Cookie(schoolUrl);
        } else if ("getStdInfoH5.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/getStdInfoH5.action";
            setToken2Cookie(schoolUrl);
        } else if ("Chat.action?from=h5".equals(getIntent().getStringExtra("intent_content"))) {
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            urlString = schoolUrl + domain + "/Chat.action?from=h5" + "&ver=v2&code=" + clientVersion;
            setToken2Cookie(schoolUrl);
        } else if ("chatHelp.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/chatHelp.action";
        } else if ("action_lunbotu".equals(getIntent().getStringExtra("lun_bo_tu"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if ("gotoJoinClassH5.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/gotoJoinClassH5.action";
            setToken2Cookie(schoolUrl);
        } else if ("gotoVipDetailH5.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            setToken2Cookie(schoolUrl);
        } else if ("gotoDirectorHomeWork.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            setToken2Cookie(schoolUrl);
        } else if ("gotoParentPraisePage.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            setToken2Cookie(schoolUrl);
        } else if (stringExtra != null && stringExtra.contains("gotoAIStudentH5.action")) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            setToken2Cookie(schoolUrl);
        } else if ("gotoShareCenter.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            setToken2Cookie(schoolUrl, "2");
        } else if (stringExtra != null && stringExtra.contains("gotoDirectorCreativeRoom.action")) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            setToken2Cookie(schoolUrl);
        } else if (stringExtra != null && stringExtra.contains("Chat.action")) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            setToken2Cookie(schoolUrl);
        } else if (stringExtra != null && stringExtra.contains("gotoVisitor4H5.action?visitId=")) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if (stringExtra != null && stringExtra.contains("gotoStudentsByUserId.action?visitId=")) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if (stringExtra != null && stringExtra.contains("intent_content_schoolList")) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            setToken2Cookie(schoolUrl);
        } else if (stringExtra != null && stringExtra.contains("saveVisitor4H5.action")) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            setToken2Cookie(schoolUrl);
        } else if ("gotoWrongBook.action".equals(stringExtra)) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if ("gotoAutoDialogueRankingH5.action".equals(getIntent().getStringExtra("intent_content"))) {
            urlString = schoolUrl + domain + "/" + getIntent().getStringExtra("intent_content");
            setToken2Cookie(schoolUrl);
        } else if ("gotoModelExample.action".equals(getIntent().getStringExtra("intent_content"))) {
            String webLessonid = getIntent().getStringExtra("webLessonid");
            urlString = schoolUrl + domain + "/gotoModelExample.action?lessonId=" + webLessonid;
            setToken2Cookie(schoolUrl);
        } else if ("gotoParentVipH5PageV2.action".equals(stringExtra)) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            setToken2Cookie(schoolUrl, "2", medalsCookie);
        } else if ("gotoWordTraining.action".equals(stringExtra)
                || "gotoReviseForH5.action".equals(stringExtra)
                || "gotoRedeemCodePage.action".equals(stringExtra)
                || "gotoOrderRecord.action".equals(stringExtra)
                || !TextUtils.isEmpty(stringExtra) && stringExtra.contains("gotoCourseIndex.action")) {
            urlString = schoolUrl + domain + "/" + stringExtra;
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            String ver = "v2";
            String devicertype = "0";
            String mac = AccentZSharedPreferences.getMacAddress(this);
            setToken2Cookie(schoolUrl, "2", medalsCookie, ver, devicertype, clientVersion, mac);
        } else if (stringExtra != null) {
            if (url_kind == 1) {
                urlString = "http://weixin.learnapp.example/" + stringExtra;
            } else {
                urlString = schoolUrl + domain + "/" + stringExtra;
            }
            String clientVersion = String.valueOf(TTApplication.getInstance().getAppVersionCode());
            String medalsCookie = "42_" + clientVersion;
            String ver = "v2";
            String devicertype = "0";
            String mac = AccentZSharedPreferences.getMacAddress(this);
            setToken2Cookie(schoolUrl, "2", medalsCookie, ver, devicertype, clientVersion, mac);
        } else {
            urlString = getIntent().getStringExtra("intent_url");
        }
        MyLog.e("WXT", "类名===MyWebActivity===方法名===initValue: ==" + urlString);
    }

    /**
     * Returns 1 when voice prompts are enabled in preferences and 0 otherwise; the value goes into
     * the voicePromptSwitch cookie.
     */
    private int getVoiceSwitch() {
        int voiceSwitch = 0;
        if (AccentZSharedPreferences.isPlayVoiceNotice(this)) {
            voiceSwitch = 1; //打开
        }
        return voiceSwitch;
    }

    /**
     * 将authToken等设置到cookies,并同步到servlet的cookies中
     *
     * @param schoolUrl
     */
    protected void setToken2Cookie(String schoolUrl) {
        removeCookie();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(schoolUrl, String.format("authToken=%s", AccentZSharedPreferences.getToken(this)));
        cookieManager.setCookie(schoolUrl, String.format("AppId=%s", "42"));
        int voiceSwitch = getVoiceSwitch();
        cookieManager.setCookie(schoolUrl, "voicePromptSwitch=" + voiceSwitch);
        cookieManager.setCookie(schoolUrl, "isCHPlus=1");

        CookieSyncManager.getInstance().sync();
    }

    /**
     * 将authToken和version等设置到cookies,并同步到servlet的cookies中
     *
     * @param schoolUrl
     */
    private void setToken2Cookie(String schoolUrl, String version) {
        removeCookie();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(schoolUrl, String.format("authToken=%s", AccentZSharedPreferences.getToken(this)));
        cookieManager.setCookie(schoolUrl, String.format("version=%s", version));
        cookieManager.setCookie(schoolUrl, String.format("AppId=%s", "42"));
        int voiceSwitch = getVoiceSwitch();
        cookieManager.setCookie(schoolUrl, "voicePromptSwitch=" + voiceSwitch);
        cookieManager.setCookie(schoolUrl, "isCHPlus=1");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Adds "version" and "medalsCookie" to the base cookies.
     */
    private void setToken2Cookie(String schoolUrl, String version, String medalsCookie) {
        removeCookie();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(schoolUrl, String.format("authToken=%s", AccentZSharedPreferences.getToken(this)));
        cookieManager.setCookie(schoolUrl, String.format("version=%s", version));
        cookieManager.setCookie(schoolUrl, String.format("medalsCookie=%s", medalsCookie));
        int voiceSwitch = getVoiceSwitch();
        cookieManager.setCookie(schoolUrl, "voicePromptSwitch=" + voiceSwitch);
        cookieManager.setCookie(schoolUrl, String.format("AppId=%s", "42"));
        cookieManager.setCookie(schoolUrl, "isCHPlus=1");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The clear is skipped when urlString (already set by initValue before this call) is a course
     * index page, so that page keeps its existing cookies. It adds version, medalsCookie, ver,
     * devicertype, code and mac, but not isCHPlus.
     */
    private void setToken2Cookie(String schoolUrl, String version, String medalsCookie, String ver, String devicertype, String code, String mac) {
        if (!TextUtils.isEmpty(urlString) && !urlString.contains("gotoCourseIndex.action")) {
            //课程页不清除cookie
            removeCookie();
        }
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(schoolUrl, String.format("authToken=%s", AccentZSharedPreferences.getToken(this)));
        cookieManager.setCookie(schoolUrl, String.format("version=%s", version));
        cookieManager.setCookie(schoolUrl, String.format("medalsCookie=%s", medalsCookie));
        cookieManager.setCookie(schoolUrl, String.format("ver=%s", ver));
        cookieManager.setCookie(schoolUrl, String.format("devicertype=%s", devicertype));
        cookieManager.setCookie(schoolUrl, String.format("code=%s", code));
        cookieManager.setCookie(schoolUrl, String.format("mac=%s", mac));
        cookieManager.setCookie(schoolUrl, String.format("AppId=%s", "42"));
        int voiceSwitch = getVoiceSwitch();
        cookieManager.setCookie(schoolUrl, "voicePromptSwitch=" + voiceSwitch);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 清空Cookie
     */
    private void removeCookie() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 21
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {

                @Override
                public void onReceiveValue(Boolean value) {
                    MyLog.i("清除结果：", "" + value);
                }
            });
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * After a home-key return the page always gets homeBack(). Outside chat and writing rooms it
     * then steps back one page when the course task preference is false, or, when it is true, only
     * if the title shows "about:blank". A normal resume also reloads the share center and course
     * index pages, or any page flagged by isReloadlist.
     */
    @Override
    protected void onResume() {
        if (isHome) {
            isHome = false;
            if ("intent_content_spell_pic_select".equals(getIntent().getStringExtra("intent_content")) || isListening()) {
                myWebView.loadUrl("javascript:homeBack()");
            } else {
                myWebView.loadUrl("javascript:homeBack()");
                if (urlString != null && !urlString.contains("Chat.action?from=h5") && !urlString.contains("gotoWriteRoomH5.action")) {
                    if (myWebView.canGoBack() && !AccentZSharedPreferences.getCourseTaskState(this)) {
                        Log.e("WXT", "类名===MyWebActivity===方法名===onResume: ===1537== goback");
                        myWebView.goBack();
                    }
                    if (AccentZSharedPreferences.getCourseTaskState(this) && "about:blank".equals(title_textView.getText().toString())) {
                        if (myWebView.canGoBack()) {
                            myWebView.goBack();
                        }
                    }
                }
            }
        } else {
            myWebView.loadUrl("javascript:homeBack()");
            if (urlString != null && (urlString.contains("gotoShareCenter.action") || urlString.contains("gotoCourseIndex.action")) || isReloadlist) {//返回时刷新
                isReloadlist = false;
                myWebView.reload();
            }
        }
        super.onResume();
    }

    /**
     * Listening pages are the word-practice-mode pages; they get lockScreen() on the home key
     * instead of an audio pause.
     */
    private boolean isListening() {
        return !TextUtils.isEmpty(urlString) && urlString.contains("gotoWordPracticeModeH5.action");
    }

    /**
     * 错误js
     *
     * @return
     */
    public boolean isErrorJs() {
        boolean isErrorJs = false;
        String s = title_textView.getText().toString();
        if ("网络学习空间".equals(s)
                || "口语训练平台".equals(s) || "about:blank".equals(s)
        ) {
            isErrorJs = true;
        }
        return isErrorJs;
    }

    /**
     * Pending file-chooser callbacks. uploadMessage is the single-URI form from older WebViews,
     * and uploadMessageAboveL the array form from onShowFileChooser. Each is cleared after one
     * delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    // 用户选择图片
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Resets the flag, then marks pages that draw their own header. The chat condition checks
     * urlString rather than url, which is the same page because onPageStarted assigns urlString
     * first.
     */
    private boolean getishowTitleGone(String url) {
        isH5ShetingTitleGone = false;

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("gotoMyClassScheduleH5.action")
                    || url.contains("gotoDeliveryInformationInput.action")
                    || url.contains("gotoCollectShippingMsgCheck.action")
                    || url.contains("gotoCollectShippingSubmitSuccess.action")
                    || url.contains("gotoUserCollectShippingRecord.action")
                    || url.contains("gotoShareGiftBag.action")
                    || url.contains("/sharing/rules.html")
                    || (urlString.contains("Chat.action") && urlString.contains("devicertype"))
                    ) {
                isH5ShetingTitleGone = true;
            }
        }


        return isH5ShetingTitleGone;
    }

    /**
     * The recognizer is cancelled and destroyed before super.onDestroy. The WebView is then
     * pointed at a blank page with JavaScript off, so no script keeps calling JsInterface. The
     * home watcher, EventBus subscription and load timer are also released.
     */
    @Override
    protected void onDestroy() {
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
        myWebView.loadUrl("about:blank");
        mHomeWatcher.stopWatch();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (myWebView != null) {
            myWebView.getSettings().setJavaScriptEnabled(false);
        }
        EventBus.getDefault().unregister(this);
        if (wordModePopupWindow != null) {
            wordModePopupWindow.dismiss();
        }
    }

    /**
     * 刷新界面
     */
    private void refreshActivity() {
        if (loadError) {
            titlebar_layout.setVisibility(View.VISIBLE);
            networkAnim.setDisplayedChild(1);
        } else {
            networkAnim.setDisplayedChild(0);
        }
        if (myWebView.canGoBack()) {
            if (urlString != null && urlString.contains("getStdInfoH5.action")) {
                close_imgView.setVisibility(View.INVISIBLE);
            } else if (isNeedisCanback) {
                close_imgView.setVisibility(View.INVISIBLE);
            } else {
                close_imgView.setVisibility(View.VISIBLE);
            }

        } else {
            close_imgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * function:获取网络错误时错误的提示
     */
    private void setErrorHint() {
        if (NetworkUtils.checkNetworkConnection(this)) {
            error_textView.setText(getResources().getString(R.string.error_network_tishi2));
        } else {
            error_textView.setText(getResources().getString(R.string.error_network_tishi1));

        }
        loadError = true;
    }


    public class MyWebViewClient extends WebViewClient {

        /**
         * Only records the error; the switch to the error view happens in onPageFinished through
         * refreshActivity.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("onReceivedError");
            setErrorHint();
        }

        /**
         * Returning false keeps every link inside this WebView, where onPageStarted updates
         * urlString and the title bar for it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        /**
         * Updates the title whether or not the native bar is visible, so back logic and isErrorJs
         * can read it. Chat pages get playForphone() and a speech-library initialization. The load
         * timer is cancelled before refreshActivity picks the view.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String htmlTitle = view.getTitle();
            isH5ShetingTitleGone = getishowTitleGone(url);
            if (!isH5ShetingTitleGone) {
                titlebar_layout.setVisibility(View.VISIBLE);
                title_textView.setText(htmlTitle);
                chatBack_iv.setVisibility(View.GONE);
            } else {
                title_textView.setText(htmlTitle);
            }
            if (url.contains("Chat.action")) {
                myWebView.loadUrl("javascript:playForphone()");
                try {
                    //初始化讯飞
                    AccentZApplication.initializeMsc(MyWebActivity.this);
                } catch (Exception e) {
                }
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            refreshActivity();
        }

        /**
         * Clears the in-page dialog block and stores the new URL before anything else, so
         * setTitleBarRightView and getishowTitleGone see this page. A new Timer posts
         * MSG_PAGE_TIMEOUT after timeout milliseconds unless onPageFinished cancels it first.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isShowH5Dialog = false;
            urlString = url;

            setTitleBarRightView(urlString);
            isH5ShetingTitleGone = getishowTitleGone(url);
            // The student info page never offers a close button. Pages with their own header hide
            // the native bar, and chat pages with a device type show the floating back icon
            // instead.
            if (urlString != null && urlString.contains("getStdInfoH5.action")) {
                close_imgView.setVisibility(View.INVISIBLE);
            } else if (isH5ShetingTitleGone) {
                titlebar_layout.setVisibility(View.GONE);
                if (urlString.contains("Chat.action") && urlString.contains("devicertype")) {
                    chatBack_iv.setVisibility(View.VISIBLE);
                }
            }
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    Message m = mHandler.obtainMessage();
                    m.what = MSG_PAGE_TIMEOUT;
                    mHandler.sendMessage(m);
                    timer.cancel();
                    timer.purge();
                }
            };
            timer = new Timer();
            timer.schedule(tt, timeout);
        }

        /**
         * Runs for every resource request. GetResponse.action requests start audio-key cleanup: an
         * "audioPath" parameter with no value, or no such parameter, gives type 1 (delete all),
         * while a valued one gives type 0 (keep newest). For example "?x=1&audioPath=k9" gives 0.
         * URLs that ADFilterTool matches, and empty URLs, get an empty response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response;
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("GetResponse.action")) {
                    int type = 1;
                    if (url.contains("audioPath")) {
                        String bodys = url.substring(url.indexOf("GetResponse.action?") + "GetResponse.action?".length());
                        String[] split = bodys.split("&");
                        for (String s : split) {
                            if (s.contains("audioPath")) {
                                if (s.equals("audioPath=") || s.equals("audioPath")) {
                                    type = 1;
                                } else {
                                    type = 0;
                                }
                                break;
                            }
                        }
                    }
                    deleteBucketOfKeyByChatAi(type);
                }
                url = url.toLowerCase();
                WebResourceResponse webResourceResponse = null;
                if (!ADFilterTool.hasAd(MyWebActivity.this, url)) {
                    webResourceResponse = super.shouldInterceptRequest(view, url);
                } else {
                    webResourceResponse = new WebResourceResponse(null, null, null);
                }
                response = webResourceResponse;
            } else {
                response = new WebResourceResponse(null, null, null);
            }
            return response;
        }
    }

    /**
     * Drives the progress bar, the native title and the file chooser. A page title equal to one of
     * the two fallback titles opens the token-refresh dialog.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            title_textView.setText(title);
            if ("网络学习空间".equals(title) || "口语训练平台".equals(title)) {
                try {
                    getTokenDialog("个人信息获取失败，请尝试重新获取个人信息。", MyWebActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        /**
         * Returning true tells the WebView that this app will call filePathCallback;
         * onActivityResultAboveL does so, passing null on cancel.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    }

    /**
     * "Later" dismisses and calls myBack. "Now" logs in again in the background with the stored
     * school, login name, password and device IDs. Result 0 saves the new token, reruns initValue
     * to rewrite the cookies and reloads. Any other result, including -5 for no response, no
     * parsed user or an exception, shows this dialog again.
     */
    public void getTokenDialog(final String text, final Activity act) {

        dialog = new Dialog(act, R.style.dialog);
        dialog.setContentView(R.layout.follow_pracitce_dialog);
        ldms_btn = (Button) dialog.findViewById(R.id.ldms_btn);
        vip_btn = (Button) dialog.findViewById(R.id.vip_btn);
        tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_content.setText(text);
        ldms_btn.setText("稍后获取");
        vip_btn.setText("立即获取");
        ldms_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Log.e("WXT", "类名===MyWebActivity===方法名===onClick: ==== 1848");
                myBack();
            }
        });
        vip_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                ShowDialogUtil.showProress(act, "正在获取中");
                new AsyncTask<String, Void, Void>() {
                    private String serverUrl;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        ShowDialogUtil.closeProgress();
                        switch (resultCode) {
                            case 0:
                                initValue();
                                if (NetworkUtils.checkNetworkConnection(MyWebActivity.this)) {
                                    myWebView.loadUrl(urlString);
                                } else {
                                    setErrorHint();
                                    refreshActivity();
                                }
                                break;
                            default:
                                try {
                                    getTokenDialog("个人信息获取失败，请尝试重新获取个人信息。", act);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    private int resultCode = -1;


                    @Override
                    protected Void doInBackground(String... params) {
                        try {
                            String actionString = "kouyu100LoginV9";
                            String deviceId = Commutil.getPushMessageCode(act);
                            String phoneType = RomUtil.getPhoneType();
                            List<String> actionParamsList = new ArrayList<String>();
                            actionParamsList.add(AccentZSharedPreferences.getSchoolId(act));
                            actionParamsList.add(AccentZSharedPreferences.getLoginName(act));
                            actionParamsList.add(AccentZSharedPreferences.getLoginPwd(act));
                            actionParamsList.add(deviceId);
                            actionParamsList.add(phoneType);
                            actionParamsList.add(DeviceUtils.getUniqueId(getApplicationContext()));
                            MyRequestParams params1 = new MyRequestParams(act,
                                    actionString, actionParamsList);

                            String base64Str = MyHttpUtils
                                    .getBase64StringByParams(params1);// 把请求参数全部变为base64位

                            // A stored school URL is expected to end with "/" because
                            // "webinterface/webcall.action" is appended directly; a missing one
                            // falls back to a fixed store server.
                            if (AccentZSharedPreferences.getSchoolUrl(act) == null) {
                                serverUrl = "http://estore.learnapp.example/webinterface/webcall.action";
                            } else {
                                serverUrl = AccentZSharedPreferences.getSchoolUrl(act)
                                        + "webinterface/webcall.action";
                            }
                            CommHttpClientUtil httpUtil = new CommHttpClientUtil();
                            HashMap<String, String> postdata = new HashMap<String, String>();
                            postdata.put("msg", base64Str);
                            httpUtil.makeHTTPRequest(serverUrl, postdata, null,
                                    new CommHttpClientUtil.OnResponseReceivedListener() {
                                        @Override
                                        public void onResponseReceived(String response, int requestID) {
                                            if (response == null) {
                                                resultCode = -5;
                                            } else {
                                                LoginUser user = Commutil
                                                        .useJsonReader(
                                                                CommonUtil
                                                                        .getRealJson(response),
                                                                LoginUser.class);
                                                if (user == null) {
                                                    resultCode = -5;
                                                } else {
                                                    resultCode = user.result;
                                                    if (user.result == 0) {
                                                        AccentZSharedPreferences.setToken(act, user.token);
                                                    }
                                                }
                                            }
                                        }
                                    }, 1);
                        } catch (Exception e) {
                            resultCode = -5;
                            e.printStackTrace();
                        }
                        return null;
                    }

                }.execute();
            }
        });

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Code 9 with result 10 sends the photo's recognized text to getShaveContent(), escaping
     * quotes, backslashes, newlines and carriage returns for a single-quoted JS literal. 789
     * reloads after payment. 1604 with RESULT_OK sends the scanned code through JSONObject.quote.
     * Other codes go to the Tencent share handlers and the file chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        Log.e("WXT", "类名===MyWebActivity===方法名===onActivityResult: ===" + requestCode + "====" + resultCode);
        if (requestCode == 9) {
            if (resultCode == 10) {
                String result = "";
                String picContent = returnedIntent.getStringExtra("picContent");
                Log.e("WXT", "类名===MyWebActivity===方法名===onActivityResult: ===" + picContent);
                // For example the text it's followed by a line break reaches the script as
                // it\'s\n, so the literal stays on one line and its quote does not end the string.
                for (int i = 0; i < picContent.length(); i++) {
                    char c = picContent.charAt(i);
                    if (c == '\'' || c == '\\') {
                        result += "\\";
                    } else if (c == '\n') {
                        result += "\\n";
                        continue;
                    } else if (c == '\r') {
                        result += "\\r";
                        continue;
                    }
                    result += c;

                }
                MyLog.e("wxt", "onRecogResult:" + result);
                myWebView.loadUrl("javascript:getShaveContent('" + result + "')");
            }
        } else if (requestCode == 789) {
            myWebView.reload();
        } else if (requestCode == 1604) {
            if (resultCode == -1) {
                Bundle extras = returnedIntent.getExtras();
                String result = extras != null ? extras.getString("result") : null;
                if (result != null) {
                    myWebView.loadUrl("javascript:savePenCode(" + JSONObject.quote(result) + ")");
                }
            }
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, returnedIntent, shareListener);
            if (requestCode == 10100) {
                if (resultCode == 10103 ||
                        resultCode == 10104 ||
                        resultCode == 11103) {
                    Tencent.handleResultData(returnedIntent, shareListener);
                }
            }
            // The chooser result is delivered only when a callback is waiting. The array callback
            // takes precedence, and the single-URI callback gets null on cancel.
            if (requestCode == FILE_CHOOSER_RESULT_CODE && (uploadMessage != null || uploadMessageAboveL != null)) {
                Uri result = returnedIntent == null || resultCode != RESULT_OK ? null : returnedIntent.getData();
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, returnedIntent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }

    }

    /**
     * A multi-item ClipData fills the array, but a non-null data string replaces it with a single
     * URI. A cancelled chooser delivers null. The callback is always cleared so the next chooser
     * can register a new one.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Two rows: online service opens another MyWebActivity with "intent_url", which initValue
     * loads directly, and telephone opens the dialer with ACTION_DIAL, which needs no call
     * permission. hidePopupWindow nulls the field after a pick, so the next tap rebuilds the
     * popup.
     */
    private void showPopWindow(View v) {
        if (popupWindow == null) {
            final List<String> strings = new ArrayList<String>();
            strings.add(getString(R.string.contactCustomer_telephone));
            strings.add(getString(R.string.contactCustomer_online));
            ListPopupWindowsAdapter listAdapter = new ListPopupWindowsAdapter(this, strings);
            View myView = getLayoutInflater().inflate(R.layout.list_popupwindow, null, false);
            ListView listView = (ListView) myView.findViewById(R.id.popupWindows_listView);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String title = strings.get(position);
                    if (getString(R.string.contactCustomer_online).equals(title)) {
                        Intent intentHelp = new Intent(MyWebActivity.this, MyWebActivity.class);
                        intentHelp.putExtra("intent_url", "https://webchat-bj.clink.cn/chat.html?accessId=YOUR_ACCESS_ID&language=zh_CN");
                        startActivity(intentHelp);
                    } else if (getString(R.string.contactCustomer_telephone).equals(title)) {
                        Intent telIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:4000000000"));
                        startActivity(telIntent);

                    }
                    hidePopupWindow();
                }
            });
            popupWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            myView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 隐藏联系客服弹窗
     */
    protected void hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
            popupWindow = null;
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call. Confirm leaves through sendMsgQuit
     * according to backType, and cancel keeps the current page.
     */
    private void showTipDialog(String message) {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    sendMsgQuit();
                }
            });
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Close finishes the activity. Back, or a null backType, posts MSG_PAGE_BACK, which calls
     * myBack.
     */
    private void sendMsgQuit() {
        Message m = mHandler.obtainMessage();
        if (BACKTYPE_CLOSE.equals(backType)) {
            m.what = MSG_PAGE_CLOSE;
        } else {
            m.what = MSG_PAGE_BACK;
        }

        mHandler.sendMessage(m);
    }

    /**
     * Only the "id" of the JSON is used; it opens the user voice screen for that item.
     */
    private void goToPeiy(String json) {
        try {
            String id = new JSONObject(json).optString("id");
            VoiceItem voiceItem = new VoiceItem();
            voiceItem.id = id;
            Intent intt = new Intent(this, UserVoiceActivity.class);
            intt.putExtra("data", voiceItem);
            startActivity(intt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole JSON is parsed into a Ppsitem and passed as a Parcelable, with type "delete" for
     * the detail screen.
     */
    private void goToPaitSaid(String json) {
        Ppsitem ppsitem = gson.fromJson(json, Ppsitem.class);
        Intent intent = new Intent(this, PPSInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ppsitem", ppsitem);
        intent.putExtras(bundle);
        intent.putExtra("type", "delete");
        startActivity(intent);
    }

    // 保存用户操作日志到数据库
    private void saveUserLog(String content) {
        if (userLog == null) {
            userLog = new UserLog();
        }
        userLog.content = content;
        userLog.date = DateTimeUtils.getCurrentDate4();
        UserLogDBManage.getInstance(this).saveUserLog(userLog);
    }

    private UserLog userLog;

    /**
     * Loads the event's URL as the new page. A unit-words URL with flag 11 switches to review kind
     * 4 so the PK icon and back rules apply.
     */
    public void refreshForPk(EventBusMode event) {
        urlString = event.getUrl();
        if (urlString.contains("gotoUnitWordsIndex.action?unitWordsFlag=11")) {
            reviewKind = 4;
        }
        if (!TextUtils.isEmpty(urlString)) {
            myWebView.loadUrl(urlString);
        }
    }

    /**
     * Called on the main thread by EventBus through the onEventMainThread naming convention.
     * Task-list, next-exercise and enter-action events mark isNeedisCanback, so back goes through
     * the page, and then load the event's URL; "reload_web" reloads the current page.
     */
    public void onEventMainThread(EventBusMode event) {
        if ("renwuliebiao".equals(event.getType()) || "xiayilianxi".equals(event.getType())
                || "enter_new_action".equals(event.getType())) {
            Log.e("WXT", "类名===MyWebActivity===方法名===onEventMainThread: ==" + event.getType() + "==webview本来的" + urlString);
            Log.e("WXT", "类名===MyWebActivity===方法名===onEventMainThread: 刷新的=" + event.getUrl());
            isNeedisCanback = true;
            urlString = event.getUrl();
            if (urlString.contains("gotoUnitWordsIndex.action?unitWordsFlag=11")) {
                reviewKind = 4;
            }
            if (!TextUtils.isEmpty(urlString)) {
                myWebView.loadUrl(urlString);
            }
        } else if ("reload_web".equals(event.getType())) {
            Log.e("WXT", "类名===MyWebActivity===方法名===onEventMainThread: ===本来url===" + urlString);
            myWebView.reload();
        }
    }

    /**
     * Code 13 pauses page audio as onPause does, and code 15 resumes word audio and sends
     * homeBack().
     */
    @Override
    protected void doPk(int kind) {
        super.doPk(kind);
        switch (kind) {
            case 13:
                MyPause();
                break;
            case 15:
                myWebView.loadUrl("javascript:playWordAudio()");
                myWebView.loadUrl("javascript:homeBack()");
                break;
            default:
                break;
        }
    }

    private class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * kind 0 lets testers leave at once. Others see a dialog whose button lets the page close
         * without its prompt (MSG_PAGE_js_forreview). kind 1 offers dictation for the review task
         * with the current reviewKind and then finishes. Each dialog is built once and reshown
         * later.
         */
        @JavascriptInterface
        public void showReviewDialog(int kind) {
            if (kind == 0) {
                if ("1".equals(AccentZSharedPreferences.getIsTester(context))) {
                    finish();
                } else {
                    if (hasDialoga1 && dialoga1 != null && !dialoga1.isShowing()) {
                        dialoga1.show();
                    }
                    if (dialoga1 == null) {
                        hasDialoga1 = true;
                        dialoga1 = TopImagDialog.ShowOneBtnDialog(MyWebActivity.this, R.drawable.jiazhangtong_aryn_chuzhong, R.string.quit_review_ts, R.string.queding, R.drawable.half_round_rectangle_middle_blue_r18, getResources().getColor(R.color.white), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialoga1.dismiss();
                                sendmsg(MSG_PAGE_js_forreview, js_for_review);
                            }
                        }, null, 8, "");
                    }
                }
            } else if (kind == 1) {
                if (hasDialoga2 && dialoga2 != null && !dialoga2.isShowing()) {
                    dialoga2.show();
                }
                if (dialoga2 == null) {
                    hasDialoga2 = true;
                    dialoga2 = TopImagDialog.ShowOneBtnDialog(MyWebActivity.this, R.drawable.jiazhangtong_aryn_chuzhong, R.string.tishi_review_complet_h, R.string.tingxie, R.drawable.half_round_rectangle_middle_blue_r18, getResources().getColor(R.color.white), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialoga2.dismiss();
                            CouserTaskMode taskForReview = DanciUtil.getTaskForReview(MyWebActivity.this);
                            taskForReview.reviewkind = reviewKind;
                            DanciUtil.gotoDication(taskForReview, MyWebActivity.this);
                            finish();
                        }
                    }, null, 8, "");
                }
            }
        }

        @JavascriptInterface
        public void onGetSharePicForWx(String picUrl) {
            WxPayInstance instance = new WxPayInstance(MyWebActivity.this);
            instance.shareImg2weixin(picUrl);
        }

        /**
         * Passes the page's "@@" record to saveDatabastScore; see that method for the field
         * layout.
         */
        @JavascriptInterface
        public void showInfoFromJs(String msg) {
            saveDatabastScore(msg);
        }

        @JavascriptInterface
        public void getClassNameAndId(String classesandId) {
            String[] split = classesandId.split("@@");
            AccentZSharedPreferences.setStringValue(context, "user_className ", split[0]);
            AccentZSharedPreferences.setClassId(context, split[1]);
        }

        /**
         * Requests the camera with code 256. The photo result later returns under request code 9
         * to getShaveContent().
         */
        @JavascriptInterface
        public void goTakephoto() {
            requestPermission(MyWebActivity.this, "android.permission.CAMERA", 256);
        }

        @JavascriptInterface
        public void backH5() {
            sendMsgQuit();
        }

        /**
         * noBack blocks the back key while the page shows its own dialog, and resumeBack lifts it;
         * onPageStarted also lifts it.
         */
        @JavascriptInterface
        public void noBack() {
            isShowH5Dialog = true;
        }

        @JavascriptInterface
        public void resumeBack() {
            isShowH5Dialog = false;
        }

        /**
         * Offline calls are ignored. The JSON's type picks the target: 7 word homework, 1 follow
         * reading, 112 dictation, 811 payment, 812 and 813 the pay dialog, 814 the notice dialog,
         * 711 the word book, which flags a reload on return. JSON that parses to null shows the
         * network-anomaly toast.
         */
        @JavascriptInterface
        public void goToCourseTaskAct(String json) {
            MyLog.e("WXT", "类名===JsInterface===方法名===goToCourseTaskAct: ===" + json);
            if (NetworkUtils.checkNetworkConnection(MyWebActivity.this)) {
                CouserTaskMode taskModes = gson.fromJson(json, CouserTaskMode.class);
                if (taskModes != null) {
                    int type = taskModes.type;
                    if (type == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("jumpFrom", "jump_from_recognition_cs_kind");
                        intent.putExtra("CouserTaskModeList", taskModes);
                        intent.setClass(MyWebActivity.this, WordDanciHomeWork.class);
                        startActivity(intent);
                    } else if (type == 1) {
                        MyLog.e("task", "myweb tasks homeworkid:" + taskModes.homeworkId);
                        DanciUtil.gotoFollow(taskModes, MyWebActivity.this);
                    } else if (type == 112) {
                        DanciUtil.gotoDication(taskModes, MyWebActivity.this);
                    } else if (type == 811) {
                        gotoTrainingPayCenter(taskModes);
                    } else if (type == 812 || type == 813) {
                        showTrainingPayDialog(taskModes);
                    } else if (type == 814) {
                        showTrainingPayTSDialog();
                    } else if (type == 711) {
                        isReloadlist = true;
                        startActivity(new Intent(MyWebActivity.this, NotepadWordActivityT.class));
                    }
                } else {
                    Message message = mHandler.obtainMessage(MSG_PAGE_NOCONTION);
                    mHandler.sendMessage(message);
                }
            }
        }

        @JavascriptInterface
        public void goToDectedWord(String json) {
            Log.e("WXT", "类名===JsInterface===方法名===goToDectedWord: ====" + json);
            DetectMode couserTaskMode = gson.fromJson(json, DetectMode.class);
            Commutil.gotoDetectAct(MyWebActivity.this, couserTaskMode);
        }

        @JavascriptInterface
        public void changeClass() {
            Commutil.isJoinClassOrPay(MyWebActivity.this);
        }

        @JavascriptInterface
        public void goreviewWord() {
            Intent intent = new Intent(context, TowMinutuesHomeAcitivity.class);
            startActivity(intent);
        }

        /**
         * The page's answer to beforeunload(). 0 means leave now, by back or close as backType
         * records. Any other value shows a confirm dialog on creation pages.
         */
        @JavascriptInterface
        public void showInfoFromBefore(int isNum) {
            if (isNum == 0) {
                Message m = mHandler.obtainMessage();
                if (backType.equals(BACKTYPE_BACK)) {
                    m.what = MSG_PAGE_BACK;
                } else if (backType.equals(BACKTYPE_CLOSE)) {
                    m.what = MSG_PAGE_CLOSE;
                }
                mHandler.sendMessage(m);
            } else if (urlString != null && urlString.contains("gotoDirectorCreation.action")) {
                showTipDialog("是否放弃台词编辑");
            } else if (urlString != null && urlString.contains("gotoDirectorCreativeRoom.action")) {
                showTipDialog("是否放弃本次创作");
            }
        }

        /**
         * Stores the JSON in model before posting MSG_SHARE, because the handler reads the field
         * rather than the message. This is the page's reply to getShareModel().
         */
        @JavascriptInterface
        public void onGetShareModel(String shareModel) {
            MyLog.e("wxt", "shareModel:" + shareModel);
            model = shareModel;
            Message m = mHandler.obtainMessage();
            m.what = MSG_SHARE;
            m.obj = shareModel;
            mHandler.sendMessage(m);
        }

        @JavascriptInterface
        public void onGetShareModelForKind(String shareModel) {
            MyLog.e("wxt", "shareModel:" + shareModel);
            model = shareModel;
            Message m = mHandler.obtainMessage();
            m.what = MSG_SHARE;
            m.obj = shareModel;
            mHandler.sendMessage(m);
        }

        /**
         * Opens the share popup titled with the page's tab name; for example tab "X" gives "分享X至".
         */
        @JavascriptInterface
        public void getListTextModel(String tab) {
            MyLog.e("wxt", "tab:" + tab);
            openShare("分享" + tab + "至");
        }

        @JavascriptInterface
        public void share() {
            openShare("分享至");
        }

        /**
         * type selects the screen: 2 voice item, 1 practice list with cleared homework and
         * dictation flag, 3 shot-and-say detail, 4 dubbing, 5 own dubbing records, 6 shot-and-say
         * home, 7 own shot-and-say list. Other values are ignored.
         */
        @JavascriptInterface
        public void onclickType(int type, String json) {
            MyLog.e("WXT", "类名===JsInterface===方法名===onclickType: ===" + type + "====" + json);
            if (type == 2) {
                goToPeiy(json);
            } else if (type == 1) {
                Intent intent = new Intent(MyWebActivity.this, AllActivity.class);
                intent.putExtra("adutions", AccentZSharedPreferences.getAudionsShutle(MyWebActivity.this));
                ((AccentZApplication) getApplicationContext()).setHomeWorks(null);
                AccentZSharedPreferences.setisTingxie(MyWebActivity.this, false);
                startActivity(intent);
            } else if (type == 3) {
                goToPaitSaid(json);
            } else if (type == 4) {
                startActivity(new Intent(MyWebActivity.this, DubbingActivity.class));
            } else if (type == 5) {
                Intent myrecord = new Intent(MyWebActivity.this, CoRecordActivity.class);
                myrecord.putExtra("dubbingRecordType", "MyDubbingRecord");
                startActivity(myrecord);
            } else if (type == 6) {
                startActivity(new Intent(MyWebActivity.this, PaitSaidHomeAcitity.class));
            } else if (type == 7) {
                startActivity(new Intent(MyWebActivity.this, MyPPSActivity.class));
            }
        }

        @JavascriptInterface
        public void closeAI() {
            Message m = mHandler.obtainMessage();
            m.what = MSG_PAGE_CLOSE;
            mHandler.sendMessage(m);
        }

        /**
         * Posts the title so the TextView is set on the main thread.
         */
        @JavascriptInterface
        public void setTitle(String title) {
            Message m = mHandler.obtainMessage();
            m.what = MSG_CHANGE_TITLE;
            m.obj = title;
            mHandler.sendMessage(m);
        }

        @JavascriptInterface
        public void hideRightText() {
            Message message = mHandler.obtainMessage();
            message.what = 1;
            mHandler.sendMessage(message);
        }

        /**
         * "1" leaves at once according to backType. "2" and "0" show different confirm dialogs
         * before leaving, and other values are ignored.
         */
        @JavascriptInterface
        public void exitAI(String status) {
            if ("1".equals(status)) {
                Message m = mHandler.obtainMessage();
                if (BACKTYPE_BACK.equals(backType)) {
                    m.what = MSG_PAGE_BACK;
                } else {
                    m.what = MSG_PAGE_CLOSE;
                }
                mHandler.sendMessage(m);
            } else if ("2".equals(status)) {
                showTipDialog("退出将不保存此次作业");
            } else if ("0".equals(status)) {
                showTipDialog("返回将放弃此次对话，是否确定");
            }
        }

        /**
         * Starting and stopping are both posted to mHandler, so the recognizer is always created
         * and stopped on the main thread in call order.
         */
        @JavascriptInterface
        public void startRecord() {
            MyLog.e("WXT", "类名===JsInterface===方法名===startRecord: ===" + System.currentTimeMillis());
            Message m = mHandler.obtainMessage();
            m.what = MSG_STAT_RECORD;
            mHandler.sendMessage(m);
        }

        @JavascriptInterface
        public void stopRecord() {
            MyLog.e("WXT", "类名===JsInterface===方法名===stopRecord: ===" + System.currentTimeMillis());
            Message m = mHandler.obtainMessage();
            m.what = MSG_STOP_RECORD;
            mHandler.sendMessage(m);
        }

        /**
         * Copies the meeting number to the clipboard and opens the app registered for that custom
         * URI scheme. If no app handles the scheme, a dialog asks the user to install one.
         */
        @JavascriptInterface
        public void openZhumu(long tab) {
            MyLog.e("wxt", "tab:" + tab);
            Log.e("WXT", "类名===JsInterface===方法名===openZhumu: ===瞩目会议号===" + tab);
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText("" + tab);
            ToastUtils.show(MyWebActivity.this, "会议号：" + tab + " 已复制");
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("zhumu://"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ShowDialogUtil.showDialog(MyWebActivity.this, "请到应用市场下载瞩目!");
            }
        }

        @JavascriptInterface
        public void goback() {
            Message m = mHandler.obtainMessage();
            m.what = MSG_PAGE_BACK;
            mHandler.sendMessage(m);
        }

        /**
         * The value is passed through as the mode code checked by MSG_WORD_LEARNING_MODE_SWITCH (0
         * normal, 1 repeated).
         */
        @JavascriptInterface
        public void showTips(int switchValue) {
            MyLog.d(getClass().getName(), "showTips() called with: switchValue = [" + switchValue + "]");
            Message m = mHandler.obtainMessage();
            m.what = MSG_WORD_LEARNING_MODE_SWITCH;
            m.arg1 = switchValue;
            mHandler.sendMessage(m);
        }

        /**
         * Records the page's current mode without touching views, so it is not posted to the
         * handler.
         */
        @JavascriptInterface
        public void wordLearningMode(int mode) {
            MyLog.d(getClass().getName(), "wordLearningMode() called with: mode = [" + mode + "]");
            selectedwordLearningMode = mode;
            AccentZSharedPreferences.setIntValue(MyWebActivity.this, "WORD_LEARNING_MODE", mode);
        }

        /**
         * An empty book ID shows the offline toast; otherwise follow reading opens for the given
         * phonetic book.
         */
        @JavascriptInterface
        public void goPhonicsact(String phonebookid, String phoneBookname) {
            if (TextUtils.isEmpty(phonebookid)) {
                sendmsg(MSG_PAGE_TOAST, getResources().getString(R.string.yinbiao_gendu_offline));
            } else {
                Commutil.gotoFollowLessonAct(phonebookid, phoneBookname, MyWebActivity.this);
            }
        }

        /**
         * Both IDs must be non-empty and numeric; Long.parseLong throws on other text. On success
         * the follow screen opens and this activity finishes; missing IDs show the network-error
         * toast.
         */
        @JavascriptInterface
        public void gotoFollowExercise(String lessonId, String lessonName, String bookId, String bookName, int type) {
            MyLog.e("wxt", "myWebActivity==gotoFollowExercise===" + type);
            if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(bookId)) {
                AutoModeInfo modeInfo = new AutoModeInfo();
                modeInfo.kind = 10;
                modeInfo.bookName = bookName;
                modeInfo.lessonName = lessonName;
                modeInfo.lessonId = Long.parseLong(lessonId);
                modeInfo.bookId = Long.parseLong(bookId);
                modeInfo.lessonIsWord = 1;
                modeInfo.isFree = 1;
                modeInfo.clickType = type;
                Commutil.gotoFollowAct(modeInfo, MyWebActivity.this);
                finish();
            } else {
                sendmsg(MSG_PAGE_TOAST, getResources().getString(R.string.network_error));
            }
        }

        /**
         * Opens the test download screen for the given exam book, with the fixed extras this entry
         * point passes.
         */
        @JavascriptInterface
        public void gotoTest(String examBookId, String examBookName) {
            Intent intent = new Intent(MyWebActivity.this, TestDownLoadActivity.class);
            ExamBook examBook = new ExamBook(examBookId, examBookName, "1");
            intent.putExtra("exam_book", examBook);
            intent.putExtra("type_exam", "2");
            intent.putExtra("type_free", 1);
            intent.putExtra("type_from", 1);
            startActivity(intent);
        }

        /**
         * Same download screen, with the page choosing the exam type and exam ID and downloading
         * allowed.
         */
        @JavascriptInterface
        public void goToReadingExercise(String examBookId, String type, String examId, String examBookName) {
            ExamBook examBook = new ExamBook(examBookId, examBookName, "1");
            Intent intt = new Intent(MyWebActivity.this, TestDownLoadActivity.class);
            intt.putExtra("exam_book", examBook);
            intt.putExtra("type_exam", type);
            intt.putExtra("examId", examId);
            intt.putExtra("isCanDown", true);
            startActivity(intt);
        }

        /**
         * Requests the camera with code 257. The scanned code later returns under request code
         * 1604 to the page's savePenCode().
         */
        @JavascriptInterface
        public void startSanningPen() {
            requestPermission(MyWebActivity.this, "android.permission.CAMERA", 257);
        }

        /**
         * Hands the page-supplied URL to whatever app handles ACTION_VIEW for it.
         */
        @JavascriptInterface
        public void goodSentenceDownload(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        /**
         * Stored for the settings icon on the learning-record page in setTitleBarRightView.
         */
        @JavascriptInterface
        public void getDeviceNumber(String deviceNumber) {
            MyWebActivity.this.deviceNumber = deviceNumber;
        }

        @JavascriptInterface
        public void bindMachine() {
            Intent intent = new Intent(MyWebActivity.this, ScreenWordBindActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoSoundNet() {
            Intent sentence = new Intent(MyWebActivity.this, PlayConfigNetWorkActivity.class);
            startActivity(sentence);
        }

        /**
         * Both variants post MSG_SHOW_QR; the JSON argument of the newer one is not read.
         */
        @JavascriptInterface
        public void showDCAuthAlert() {
            sendmsg(MSG_SHOW_QR, "");
        }

        @JavascriptInterface
        public void showDCAuthAlertNew(String json) {
            sendmsg(MSG_SHOW_QR, "");
        }

        /**
         * Lets the page trigger audio-key cleanup directly, with the same type rule as
         * deleteBucketOfKeyByChatAi.
         */
        @JavascriptInterface
        public void deletRecordSound(int type) {
            deleteBucketOfKeyByChatAi(type);
        }

        /**
         * The assessment ID is passed as a String extra, so a null ID becomes "null".
         */
        @JavascriptInterface
        public void gotoReportItem(String mAssessmentId) {
            Intent intent = new Intent();
            intent.putExtra("reportId", "" + mAssessmentId);
            intent.setClass(MyWebActivity.this, VocabularyTestReportAcitivity.class);
            startActivity(intent);
        }
    }


}
