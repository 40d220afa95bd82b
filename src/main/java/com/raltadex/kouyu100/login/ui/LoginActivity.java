/*
 * Runs the student login screen. It collects a school, a username and a password, checks them
 * locally, and sends the login from a background task whose result code decides which dialog,
 * toast or next screen follows. The same screen also adds a saved account (button text "添加"),
 * binds or rebinds a second account (requestKind 1 or 2, reached through the fromsetting extra),
 * and logs in by QR code through the camera scanner. State is shared through fields such as from,
 * shool, domain, requestKind and the text of mLoginButton, which login() reads to pick its branch,
 * and through many AccentZSharedPreferences values written after a successful response. findView
 * must run before initView and initShow because both read from, and the receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.raltadex.kouyu100.login.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.BaseSpinnerDataActivity;
import com.raltadex.accentz2.BindPhoneActivity;
import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.RegisterActivitykouyu;
import com.raltadex.accentz2.data.result.LoginInfoBean;
import com.raltadex.accentz2.data.result.LoginUser;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.model.UserModel;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.DeviceUtils;
import com.raltadex.accentz2.util.RomUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.NetworkUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.TTApplication;
import com.raltadex.kouyu100.login.bean.BangdingInfo;
import com.raltadex.kouyu100.login.bean.LoginQRCode;
import com.raltadex.pps.util.CircleTransform;
import com.raltadex.pps.util.DensityUtil;
import com.raltadex.pps.util.GlideUtils;
import com.raltadex.test.model.ExamInfoManage;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.bean.MyRequestParams;
import com.raltadex.ycode.utils.ClassUtil;
import com.raltadex.ycode.utils.DateTimeUtils;
import com.raltadex.ycode.utils.MyHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kouyu100.etesttool.ui.activity.HomeActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import google.zxing.sacn.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseSpinnerDataActivity implements OnClickListener {

    /**
     * Log tag used for the QR-login response line and the login response line.
     */
    public static final String TAG = "login";
    /**
     * Request code used when LoginActivityYiJia is started with binding data. A RESULT_OK reply
     * under this code makes onActivityResult close this screen as well.
     */
    public static final int REQUEST_CODE_BD = 1300;
    private CheckBox mAutoLoginCheckBox;
    /**
     * Request code for the camera scanner. onActivityResult matches it to read the scanned text
     * from the "result" extra.
     */
    private final static int SCANNIN_GREQUEST_CODE = 100;
    private TextView mLoginButton;
    public static final String DEFAULT_PASSWORD = "1234456";
    protected EditText mUserNameEditText;
    protected EditText mPasswordEditText;
    protected String mUserName;
    protected String mUserPwd;
    protected String mProvinceName;
    protected String mCityName;
    protected String mAreaName;
    protected String mSchoolName;
    private ImageView back_imgView;
    private TextView redWord;
    private ImageView login_top;
    private Context context;
    private RelativeLayout rlPwdEye;
    private ImageView btnPwdEye;
    ArrayList<UserModel> userList;
    private Dialog mPEDialog;
    private Dialog dialogFirst;
    private Dialog dialogSecond;
    private Gson gson;
    private UserModel changeUser;
    /**
     * True when the intent asked to add an account. onCreate then switches the screen into the add
     * layout and unticks the auto-login box.
     */
    public Boolean add_acount = false;
    /**
     * Whether onCreate should try an automatic login. It comes from the autoLoginflag extra when
     * that extra is present, otherwise from the checkbox state restored from preferences.
     */
    private boolean autoLoginflag = false;
    /**
     * Counts wrong-password dialogs shown by this screen instance. From the third one on, the
     * shared error dialog also shows its recover-password button and separator.
     */
    private int num_error = 0;
    private CheckBox aggree_ment_ck;
    private boolean isPwdShow = false;
    /**
     * Becomes true on the first tap of the scan-login text. Until then, that tap forces the
     * agreement box off before the box is checked.
     */
    private boolean isClickScan = false;
    private TextView mSchoolSpinner;
    private TextView quickRegister;
    private TextView user_agreement;
    private TextView nmdl; //没有账号点这里
    private TextView tv_change_schools;

    @InjectView(R.id.scanCodeLogin_des_imgView)
    RelativeLayout scanCodeLoginDesImgView;
    @InjectView(R.id.scanCodeLogin_tView)
    TextView scanCodeLoginTView;

    private PupwindowAdaper pupwindowAdaper;

    private RelativeLayout ll_forget;
    private RelativeLayout ll_already_select;
    private TextView tv_already_schools;


    private TextView tv_forgetPass;
    private TextView tv_zidong;
    private TextView tvLoginYJ;
    private Dialog freezeDialog;

    private HttpUtils utils;

    private String kouyu100Domain;
    private long kouyu100Userid;
    /**
     * The login task in flight. gotoLogin cancels it before starting a new one, so only the latest
     * request stays pending.
     */
    private GetLoginTask loginTask;
    private ArrayList<LoginInfoBean> threeColumnLoginInfo = new ArrayList<LoginInfoBean>();
    /**
     * Value of the fromsetting extra, read in findView. "from_cihui100_dl" selects login from the
     * other app and "from_cihui100_bd" selects binding; onCreate, initView, initShow, onClick,
     * onActivityResult, onDestroy and GetLoginTask all branch on it.
     */
    private String from;
    /**
     * Binding data fetched by getBandingInfo. It stays null until that request succeeds, and while
     * it is null login() does nothing in the change-binding branch.
     */
    private BangdingInfo bangdingInfo;
    /**
     * login() sets this before it calls gotoLogin. GetLoginTask reads it to choose the server
     * action and to pass a successful response on to gotoBandingTask instead of saving a session.
     */
    private int requestKind = 0; //0 口语100登录 1口语100更换绑定  2口语100绑定


    /**
     * 登录获取自己学校的URL**
     */
    School shool = null;
    /**
     * Server URL of the school last picked in LoginSelectAreaActivity. When set, GetLoginTask
     * builds its address from it instead of the stored school URL. Only the bind entry keeps that
     * address; every other entry replaces it with the fixed endpoint.
     */
    String mySchoolserverUrl = null;

    /**
     * School name read in onCreate before anything changes it. onDestroy writes it back when the
     * screen was opened for binding, because bandingxinxi may have stored the bound school's name
     * in its place.
     */
    private String realSchoolName;
    private ListView listView;
    private PopupWindow mPopupWindow;

    /**
     * Sets up the HTTP client, window, receiver and views, then applies an account passed in
     * through changeUser, adjusts the layout for the entry mode and may start an automatic login.
     * The order matters: ButterKnife injection must follow setContentView, and findView sets from
     * before initView, initShow and the mode branches below read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before ClearLoginSchoolInfoForCihui runs and before any binding data can overwrite
        // the stored school name.
        realSchoolName = AccentZSharedPreferences.getSchoolName(this);
        AccentZSharedPreferences.ClearLoginSchoolInfoForCihui(this);
        utils = new HttpUtils();
        // Every request this screen sends through utils uses a 100 ms cache expiry and 10-second
        // socket and connect timeouts.
        utils.configCurrentHttpCacheExpiry(100);// 设置缓存时间
        utils.configSoTimeout(10000);
        utils.configTimeout(10000);

        MyLog.e("MAC", "唯一标识：" + DeviceUtils.getUniqueId(this));

        // The keyboard stays hidden when the screen opens, and the window pans rather than resizes
        // when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = this;
        gson = new Gson();
        // Registered before the views are built, so a finish broadcast that arrives early still
        // closes the screen. onDestroy pairs it with an unregister.
        registerBoradcastReceiver();
        setContentView(R.layout.new_login);
        ButterKnife.inject(this);
        findView();
        if ("-1".equals(AccentZSharedPreferences.getShoolUrlCasheTime(this))) {
        }
        if ((System.currentTimeMillis() - Long.parseLong(AccentZSharedPreferences.getShoolUrlCasheTime(this))) >= (1000 * 60 * 60 * 24 * 14)) {
        }
        // A saved account handed over when the user switches accounts. Its login data is stored
        // unless its time stamp is more than 14 days old: 1000*60*60*24*14 = 1,209,600,000 ms,
        // which still fits in an int. An entry with no time stamp is stored as it is.
        changeUser = (UserModel) getIntent().getSerializableExtra("changeUser");
        if (null != changeUser) {
            if (null == changeUser.time) {
                Commutil.saveLoginInfo(changeUser, this);
            } else {
                // 超过两周的账号信息视为失效
                if ((System.currentTimeMillis() - changeUser.time) > (1000 * 60 * 60 * 24 * 14)) {
                    // For an expired entry the user is told to log in again and the stored school
                    // is reset. The account itself is not saved.
                    MyDialogUtils.showOnButonDialog(this, "确认", "用户信息已失效，请重新登录", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyDialogUtils.closeOneBtnDialog();
                        }
                    });
                    AccentZSharedPreferences.resetSchoolInfo(this);
                } else {
                    Commutil.saveLoginInfo(changeUser, this);
                }
            }
        }
        initView();
        initShow();

        mAutoLoginCheckBox.setChecked(AccentZSharedPreferences.getAutoLogin(this));

        // An explicit autoLoginflag extra overrides the stored preference. A false value also
        // clears the preference and unticks the box, which initView had just ticked from that same
        // preference.
        if (getIntent().getSerializableExtra("autoLoginflag") != null) {
            Utils.Logs(getClass(), "close autologin");
            autoLoginflag = (Boolean) getIntent().getSerializableExtra("autoLoginflag");
            if (!autoLoginflag) {
                AccentZSharedPreferences.setAutoLogin(this, false);
                mAutoLoginCheckBox.setChecked(false);//不这么设置无法勾选取消
            }
        } else {
            autoLoginflag = mAutoLoginCheckBox.isChecked();
        }
        add_acount = getIntent().getBooleanExtra("add_acount", false);


        // Entry modes in priority order. Adding an account switches to the add layout. Binding
        // from the other app hides the auto-login box and fetches the current binding. Plain login
        // from the other app only ticks the box.
        if (add_acount != null && add_acount) {
            setAcount(add_acount);
            mAutoLoginCheckBox.setChecked(false);
            changeAddAcountAct();
        } else if ("from_cihui100_bd" .equals(from)) {
            mAutoLoginCheckBox.setChecked(false);
            mAutoLoginCheckBox.setVisibility(View.GONE);
            tv_zidong.setVisibility(View.GONE);
            getBandingInfo();
        } else if ("from_cihui100_dl" .equals(from)) {

            mAutoLoginCheckBox.setChecked(true);

        }
        // Automatic login needs the flag, the ticked box and both fields filled. tryLogin
        // refreshes mUserName and mUserPwd, and the login goes ahead whatever it returns. The
        // request sends the stored login name rather than the field text, and "false" turns off
        // the same-name check. The domain is the chosen school's id when there is one, else the
        // stored school id.
        if (autoLoginflag && mAutoLoginCheckBox.isChecked()
                && !mUserNameEditText.getText().toString().equals("")
                && !(mPasswordEditText.getText().toString().equals(""))) {
            ShowDialogUtil.showProress(LoginActivity.this, "正在登录中,请稍后......");
            redWord.setText(" ");
            tryLogin(true);
            String cDomain = AccentZSharedPreferences.getSchoolId(context);
            if (shool != null) {
                cDomain = shool.getId();
            }
            gotoLogin(cDomain, AccentZSharedPreferences.getLoginName(context), mPasswordEditText
                    .getText().toString(), "false");
        }
        redWord.setText("");
        AccentZSharedPreferences.setFirstRun(context, false);
        // Reads the network time in the background only when a connection is reported. If that
        // read fails, the no-network dialog is shown.
        if (NetworkUtils.checkNetworkConnection(LoginActivity.this)) {
            new MyAsyncTask().execute(0);
        }

        //默认未扫码
        ((AccentZApplication) getApplicationContext()).setIsCrcode(1);
        setloginHint(AccentZSharedPreferences.getDomain(LoginActivity.this));
    }

    /**
     * 点击绑定后获取绑定信息
     */

    private void getBandingInfo() {
        // Asks the server which account the stored student id is bound to. The request carries a
        // fixed domain and the student id, with the encoded parameters in the msg query value.
        // Both outcomes end in bandingxinxi, with null after a network failure, so the bind layout
        // is set either way.
        ShowDialogUtil.showProress(LoginActivity.this, "加载中,请稍后......");
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add("dc100p");
        paramsList.add(AccentZSharedPreferences.getStuId(LoginActivity.this));
        MyRequestParams requestParams = new MyRequestParams(context, "getRelatedYJKouyu100", paramsList);
        requestParams.setVersion("103");
        String base64Str = MyHttpUtils.getBase64StringByParams(requestParams);
        String getRequestURL = "http://dc.speakhost.example/webinterface/webcall.action?msg=" + base64Str;
        MyLog.e("wxt", "getbangdinginfo:" + getRequestURL);
        utils.send(HttpRequest.HttpMethod.GET, getRequestURL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShowDialogUtil.closeProgress();
                // The unwrapped response is parsed into bangdingInfo. login() and the tv_login_yj
                // click handler read that field later.
                String realJson = CommonUtil.getRealJson(responseInfo.result);
                MyLog.e("wxt", "getbangdinginfo success");
                bangdingInfo = Commutil.useJsonReader(realJson, BangdingInfo.class);
                bandingxinxi(bangdingInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ShowDialogUtil.closeProgress();
                ToastUtils.showBigToast(LoginActivity.this, "获取绑定数据失败，请检查网络");
                // With null, bandingxinxi shows the unbound layout, so the user can still bind by
                // hand.
                bandingxinxi(null);
            }
        });
    }

    /**
     * 绑定口语100账号
     *
     * @param kind 1 更换绑定 2 绑定
     */
    private void gotoBandingTask(final int kind) {
        // Sends the other account's domain and user id, taken by GetLoginTask from its login
        // response, plus the stored student id. This must follow a successful login with
        // requestKind 1 or 2; otherwise kouyu100Domain is still null and kouyu100Userid is 0.
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(kouyu100Domain);
        paramsList.add(String.valueOf(kouyu100Userid));
        paramsList.add(AccentZSharedPreferences.getStuId(LoginActivity.this));
        String getRequestURL = MyHttpUtils.getGetRequestURL(this, "bindKouyu100", paramsList);
        utils.send(HttpRequest.HttpMethod.GET, getRequestURL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String realJson = CommonUtil.getRealJson(responseInfo.result);
                if (!TextUtils.isEmpty(realJson)) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(realJson);
                        int result = object.optInt("result");
                        String message = object.optString("message");
                        // Result 0 means the binding was made. The bind switch preference is set
                        // to "0", a toast names the kind, the school info is saved for the other
                        // app, and the screen closes. Any other result shows the server's own
                        // message.
                        if (result == 0) {
                            AccentZSharedPreferences.setshowBindSwitch(LoginActivity.this, "0");
                            if (kind == 2) {
                                ToastUtils.showBigToast(LoginActivity.this, "绑定成功");
                            } else {
                                ToastUtils.showBigToast(LoginActivity.this, "更换绑定成功");
                            }
                            AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
                            finish();
                        } else {
                            ToastUtils.showBigToast(LoginActivity.this, message);
                        }
                    } catch (Exception e) {
                        ToastUtils.showBigToast(LoginActivity.this, "绑定失败，请稍后重试");
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showBigToast(LoginActivity.this, "服务器异常，请稍后重试");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (kind == 2) {
                    ToastUtils.showBigToast(LoginActivity.this, "绑定失败，请检查网络");
                } else {
                    ToastUtils.showBigToast(LoginActivity.this, "更换绑定失败，请检查网络");
                }
            }
        });
    }


    /**
     * 设置绑定信息
     *
     * @param bangdingInfo
     */

    private void bandingxinxi(BangdingInfo bangdingInfo) {
        // Chooses the bind layout. Missing data or a non-zero result gives the "绑定" (bind) label
        // and an empty form, and result 0 gives "更换绑定" (change binding). login() picks its branch
        // by comparing the button text with the changge_banding and kouyu100actoun_banding string
        // resources, so these labels must equal those resources.
        back_imgView.setVisibility(View.VISIBLE);
        if (bangdingInfo == null || bangdingInfo.result != 0) {
            mLoginButton.setText("绑定");
            ll_already_select.setVisibility(View.GONE);
            mSchoolSpinner.setVisibility(View.VISIBLE);
            mUserNameEditText.setText("");
            mPasswordEditText.setText("");
        } else {
            mLoginButton.setText("更换绑定");
            if ("1".equals(bangdingInfo.bindType)) {
                AccentZSharedPreferences.setSchoolName(this, bangdingInfo.domainName);
                AccentZSharedPreferences.setDomain(this, bangdingInfo.domain);
                AccentZSharedPreferences.setSchoolId(this, bangdingInfo.domain);
                AccentZSharedPreferences.setSchoolUrl(this, "http://" + bangdingInfo.schoolUrl + "/");
                ll_already_select.setVisibility(View.VISIBLE);
                mSchoolSpinner.setVisibility(View.GONE);
                tv_already_schools.setText(bangdingInfo.domainName);
                mUserNameEditText.setText(bangdingInfo.userName);
                mPasswordEditText.setText(bangdingInfo.password);
            } else {
                ll_already_select.setVisibility(View.GONE);
                mSchoolSpinner.setVisibility(View.VISIBLE);
                mUserNameEditText.setText("");
                mPasswordEditText.setText("");
            }
        }

    }

    /**
     * 切换到添加账号的界面
     */
    private void changeAddAcountAct() {
        // Puts the screen into add-account mode. login() recognises this mode by the literal "添加"
        // button text, and GetLoginTask checks the same text, so all three must stay equal. The
        // recover-password controls are hidden, and the school picker is shown with empty fields.
        back_imgView.setVisibility(View.VISIBLE);
        mLoginButton.setText("添加");
        ll_forget.setVisibility(View.GONE);
        tv_forgetPass.setVisibility(View.GONE);
        ll_already_select.setVisibility(View.GONE);
        mSchoolSpinner.setVisibility(View.VISIBLE);
        mUserNameEditText.setText("");
        mPasswordEditText.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause, keyed by the class's simple
        // name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(context);
    }

    /***
     * 1.1找到Id
     **/
    private void findView() {

        // from is read first because initView, initShow and onCreate branch on it right after this
        // method returns.
        from = getIntent().getStringExtra("fromsetting");
        mSchoolSpinner = (TextView) findViewById(R.id.tv_spinner_schools);
        redWord = (TextView) findViewById(R.id.redWord);
        mUserNameEditText = (EditText) findViewById(R.id.et_username);
        mPasswordEditText = (EditText) findViewById(R.id.et_password);
        mAutoLoginCheckBox = (CheckBox) findViewById(R.id.cb_autologin);
        mLoginButton = (TextView) findViewById(R.id.btn_login);
        quickRegister = (TextView) findViewById(R.id.quickRegister);
        user_agreement = (TextView) findViewById(R.id.user_agreement);
        aggree_ment_ck = (CheckBox) findViewById(R.id.aggree_ment_ck);
        tv_change_schools = (TextView) findViewById(R.id.tv_change_schools);
        nmdl = (TextView) findViewById(R.id.nmdl);
        back_imgView = (ImageView) findViewById(R.id.back_imgView);
        login_top = (ImageView) findViewById(R.id.log_top);
        ll_forget = (RelativeLayout) findViewById(R.id.ll_forget);
        ll_already_select = (RelativeLayout) findViewById(R.id.ll_already_select);
        tv_already_schools = (TextView) findViewById(R.id.tv_already_schools);
        tv_forgetPass = (TextView) findViewById(R.id.tv_forgetPass);
        tv_zidong = (TextView) findViewById(R.id.tv_zidong);
        tvLoginYJ = (TextView) findViewById(R.id.tv_login_yj);

        tv_forgetPass.setOnClickListener(this);
        tvLoginYJ.setOnClickListener(this);

        // The password-eye views are looked up inside try, so a missing view leaves the screen
        // without the show-password toggle instead of failing onCreate.
        try {
            rlPwdEye = (RelativeLayout) findViewById(R.id.rl_pwd_eye);
            btnPwdEye = (ImageView) findViewById(R.id.btn_pwd_eye);
            rlPwdEye.setOnClickListener(this);
        } catch (Exception e) {

        }
        quickRegister.setVisibility(View.VISIBLE);

    }

    /**
     * 按图片宽高比调整ImageView的高度
     */
    private void judgeAryn(final ImageView image, final int imgId) {
        if (image == null) {
            MyLog.e("image == null---------------judgeAryn--------------");
            return;
        }
        // Scales the ImageView's height to the drawable's aspect ratio once layout has given the
        // view a width. Example: a view width of 1080 and a 750x300 bitmap give 1080*300/750 =
        // 432, with integer division rounding down. Setting the height causes another layout pass,
        // and the listener removes itself once the height already matches.
        ViewTreeObserver vto2 = image.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                MyLog.e("===Aryn====image.getWidth()====" + image.getWidth() + " : " + image.getHeight());
                // A zero size means layout has not finished yet, so this pass is skipped and a
                // later one does the work.
                if (image.getHeight() == 0 || image.getWidth() == 0) {
                    return;
                }
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // The resource is decoded again on every pass until the heights match, because
                // nothing is cached between passes.
                Bitmap b = BitmapFactory.decodeResource(LoginActivity.this.context.getResources(), imgId);
                int width = b.getWidth();
                int bitmapHeight = b.getHeight();
                int height = image.getWidth() * bitmapHeight / width;
                if (height > 0) {
                    if (image.getHeight() == height) {
                        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        lp.height = height;
                        image.setLayoutParams(lp);
                    }
                }
            }
        });
    }

    private void initView() {

        // Coming back from a password change turns auto-login off, so the old saved password is
        // not sent automatically.
        if (getIntent().getBooleanExtra("isFromChangePwd", false)) {
            AccentZSharedPreferences.setAutoLogin(context, false);
        }

        mLoginButton.setOnClickListener(this);
        nmdl.setOnClickListener(this);
        tv_change_schools.setOnClickListener(this);
        mSchoolSpinner.setOnClickListener(this);
        quickRegister.setOnClickListener(this);
        back_imgView.setOnClickListener(this);
        mAutoLoginCheckBox.setChecked(AccentZSharedPreferences.getAutoLogin(context));
        // Any editor action on the password field, such as the keyboard's done key, only hides the
        // keyboard and consumes the event. It does not start a login.
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                return true;
            }
        });

        // Both entries from the other app start with the school picker and empty fields. Every
        // other entry shows the stored school name in the already-selected row and hides the
        // picker.
        if ("from_cihui100_dl".equals(from) || "from_cihui100_bd".equals(from)) { //从词汇100进入的登录或绑定
            ll_already_select.setVisibility(View.GONE);
            mSchoolSpinner.setVisibility(View.VISIBLE);
            back_imgView.setVisibility(View.VISIBLE);
            mUserNameEditText.setText("");
            mPasswordEditText.setText("");
        } else {
            if (!TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(LoginActivity.this)) && TextUtils.isEmpty(AccentZSharedPreferences.getDomain(LoginActivity.this))) {

            }
            ll_already_select.setVisibility(View.VISIBLE);
            mSchoolSpinner.setVisibility(View.GONE);
            tv_already_schools.setText(AccentZSharedPreferences.getSchoolName(LoginActivity.this));

        }

        // The link to LoginActivityYiJia is shown only for those two entries, labelled for login
        // or for binding. For any other entry it is hidden.
        if ("from_cihui100_dl".equals(from)) {
            tvLoginYJ.setText(getResources().getString(R.string.text_login_suzhou));
        } else if ("from_cihui100_bd".equals(from)) {
            tvLoginYJ.setText(getResources().getString(R.string.text_bind_suzhou));
        } else {
            tvLoginYJ.setVisibility(View.GONE);
        }

        judgeAryn(login_top, R.drawable.denglv_top);

        CommonUtil.setTextViewDrawble(mSchoolSpinner, getResources().getDrawable(R.drawable.login_school), getResources().getDimensionPixelOffset(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_24), 1, getResources().getDimensionPixelSize(R.dimen.dp_5));

        mUserNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Loads the stored location names into fields and fills the form from preferences. The
     * password is restored only when auto-login is on and the entry is not plain login from the
     * other app. That entry also starts with an empty username.
     */
    private void initShow() {
        // 省份
        mProvinceName = AccentZSharedPreferences.getProvinceName(context);
        // 市
        mCityName = AccentZSharedPreferences.getCityName(context);
        // 学校
        mSchoolName = AccentZSharedPreferences.getSchoolName(context);
        // 区
        mAreaName = AccentZSharedPreferences.getAreaName(context);
        if (AccentZSharedPreferences.getAutoLogin(context) && !"from_cihui100_dl".equals(from)) {
            // 用户密码
            mPasswordEditText.setText(AccentZSharedPreferences.getLoginPwd(context));
        } else {
            mPasswordEditText.setText("");
        }
        if ("from_cihui100_dl".equals(from)) {
            // 用户名称
            mUserNameEditText.setText("");
        } else {
            mUserNameEditText.setText(AccentZSharedPreferences.getLoginName(context));
        }

        redWord.setText(" ");

    }

    /**
     * Dismisses the account popup and drops the reference. A popup that exists but is not showing
     * keeps its reference. Errors from dismiss are ignored.
     */
    private void hidePopwindow() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                try {
                    mPopupWindow.dismiss();
                } catch (Exception e) {

                }
                mPopupWindow = null;
            }
        }
    }

    /**
     * Warns that registering without picking a school creates an account in a general domain
     * outside the user's school. Continuing opens RegisterActivitykouyu and closes this screen,
     * while going back only closes the dialog. The dialog cannot be cancelled, so one of the two
     * buttons must be used.
     */
    private void registerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setMessage("如果您的学校已经开通口语100，请直接选择您的学校登录而不必注册。继续注册会注册到您学校之外的一个散客通用域去。您还确定注册吗？");
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setPositiveButton("继续在新域注册", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                Intent intentRegister = new Intent(LoginActivity.this, RegisterActivitykouyu.class);
                startActivity(intentRegister);
                LoginActivity.this.finish();
            }
        });
        builder.setNegativeButton("返回选择我的学校", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Commutil.setDialogButtonCenter(dialog);
    }


    /**
     * Handles clicks for every view that findView and initView gave this listener.
     */
    @Override
    public void onClick(View v) {
        /***3.1**********************控件监听事件***************************/
        switch (v.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            // Both the school row and the change-school link open LoginSelectAreaActivity under
            // request code 1001. The two other-app entries force isAdd to true, and every other
            // entry passes isAdd through. The current school is also sent, so the picker can start
            // from it.
            case R.id.tv_spinner_schools:
                Intent intent = new Intent(LoginActivity.this, LoginSelectAreaActivity.class);
                if ("from_cihui100_bd".equals(from) || "from_cihui100_dl".equals(from)) {

                    intent.putExtra("isAdd", true);
                } else {
                    intent.putExtra("isAdd", isAdd);
                }
                if (null != shool) {
                    intent.putExtra("school", shool);
                }
                startActivityForResult(intent, 1001);

                break;
            case R.id.btn_login:
                login();
                break;
            // tryLogin(false) fills mUserName, which forgetPassword sends. A username is required
            // here but a password is not.
            case R.id.tv_forgetPass:

                if (tryLogin(false)) {
                    forgetPassword();
                }
                break;

            // Opens the signup page in the in-app web view, leaving this screen on the stack.
            case R.id.quickRegister:
                Intent intent1 = new Intent(LoginActivity.this, MyWebActivity.class);
                String url = "http://weixin.speakhost.example/gotoCampFillInOnline.action?domainId=dc100p&requestFrom=app&appRequest=4";
                intent1.putExtra("intent_url", url);
                startActivity(intent1);
                break;
            // Leaves without logging in. It clears the saved password, auto-login and class trial
            // state, then opens HomeActivity over a cleared stack with longin set to "nmdl".
            // Feedback state is cleared only when a password was stored before.
            case R.id.nmdl:
                mPasswordEditText.setText("");
                mAutoLoginCheckBox.setChecked(false);
                if (AccentZSharedPreferences.getLoginPwd(LoginActivity.this.getApplicationContext()) != null) {
                    AccentZSharedPreferences.clearFeedbackState(LoginActivity.this.getApplicationContext());
                }
                AccentZSharedPreferences.setLoginPwd(context, null);
                AccentZSharedPreferences.setAutoLogin(context, false);
                AccentZSharedPreferences.setClassTrialState(context, null);
                Intent intent4Login = new Intent();
                intent4Login.setClass(this, HomeActivity.class);
                intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent4Login.putExtra("longin", "nmdl");
                startActivity(intent4Login);
                LoginActivity.this.finish();
                break;
            case R.id.tv_change_schools:

                Intent intent1Change = new Intent(LoginActivity.this, LoginSelectAreaActivity.class);
                if ("from_cihui100_bd".equals(from) || "from_cihui100_dl".equals(from)) {

                    intent1Change.putExtra("isAdd", true);
                } else {
                    intent1Change.putExtra("isAdd", isAdd);
                }

                //传递学校信息
                if (null != shool) {
                    intent1Change.putExtra("school", shool);
                }
                startActivityForResult(intent1Change, 1001);
                break;

            // Switches between the masked and visible password input types and swaps the eye icon
            // to match.
            case R.id.rl_pwd_eye:
                if (isPwdShow) {
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    btnPwdEye.setBackgroundResource(R.drawable.ic_pwd_eye_close);
                    isPwdShow = false;
                } else {
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    btnPwdEye.setBackgroundResource(R.drawable.ic_pwd_eye_open);
                    isPwdShow = true;
                }
                // Posted so that the cursor moves to the end of the text after the new input type
                // has been applied, not before.
                mPasswordEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                        mPasswordEditText.requestFocus();
                    }
                });
                break;

            // With binding data present, the other login screen is started for a result, so its
            // RESULT_OK under REQUEST_CODE_BD also closes this one. Without data it is a plain
            // start. Auto-login is off for it in both cases.
            case R.id.tv_login_yj:
                Intent intentlogin = new Intent(this, LoginActivityYiJia.class);
                intentlogin.putExtra("fromsetting", from);
                intentlogin.putExtra("autoLoginflag", false);
                if (null != bangdingInfo) {
                    intentlogin.putExtra("bangdinginfo", bangdingInfo);
                    startActivityForResult(intentlogin, REQUEST_CODE_BD);
                } else {
                    startActivity(intentlogin);
                }
                break;


            default:
                break;
        }
    }


    /***
     * 登录处理
     */
    private void login() {
        // Checks the network, then branches on the button text. Change binding refuses when the
        // school name and username equal the bound account, else sets requestKind 1. Bind sets
        // requestKind 2. Add runs the duplicate check and may save locally. Any other text is a
        // plain login with the same-name check on.
        redWord.setText(" ");
        if (!NetworkUtils.checkNetworkConnection(LoginActivity.this)) {
            ToastUtils.show(LoginActivity.this, getString(R.string.net_close));
        } else {
            // If bangdingInfo is null, this branch passes validation and then does nothing.
            if (mLoginButton.getText().toString().equals(getString(R.string.changge_banding))) {
                if (tryLogin(true)) {
                    if (null != bangdingInfo) {
                        if (tv_already_schools.getText().toString().equals(bangdingInfo.domainName) && mUserNameEditText
                                .getText().toString().equals(bangdingInfo.userName)) {
                            ToastUtils.showBigToast(this, "当前账号已绑定口语100账号，请勿重复绑定");
                        } else {
                            requestKind = 1;
                            String cDomain = AccentZSharedPreferences.getSchoolId(context);
                            if (shool != null) {
                                cDomain = shool.getId();
                            }
                            gotoLogin(cDomain, mUserNameEditText.getText()
                                    .toString(), mPasswordEditText.getText().toString(), "true");
                        }

                    }


                }
            } else if (mLoginButton.getText().toString().equals(getString(R.string.kouyu100actoun_banding))) { //口语100账号进入绑定

                if (tryLogin(true)) {

                    requestKind = 2;
                    String cDomain = AccentZSharedPreferences.getSchoolId(context);
                    if (shool != null) {
                        cDomain = shool.getId();
                    }
                    gotoLogin(cDomain, mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "true");


                }

            } else if (mLoginButton.getText().toString().equals("添加")) { //口语100添加账号

                // Add mode keys accounts by username followed by domain. For example, username
                // "li" with domain "d1" gives the key "lid1", which checkAddAcount looks up.
                if (tryLogin(true, 1)) {
                    if (checkAddAcount(mUserNameEditText.getText().toString() + domain)) {
                        // Adding the account that is already logged in sends no request. The typed
                        // password is compared with the stored one, and on a match the current
                        // session is appended to the saved list and the screen closes.
                        if ((AccentZSharedPreferences.getLoginName(context) + AccentZSharedPreferences.getDomain(context))
                                .equals(mUserNameEditText.getText().toString() + domain)) {
                            if (getLoginP().equals(AccentZSharedPreferences.getLoginPwd(LoginActivity.this))) {
                                saveAddInfoForChangeAcount(getLoginUser(), 1);
                            } else {
                                ToastUtils.show(LoginActivity.this, "用户名和密码不匹配");
                            }
                        } else {

                            // A different account logs in against the domain field with the
                            // same-name check off. On success GetLoginTask appends the account and
                            // returns -9, which closes the screen.
                            ShowDialogUtil.showProress(LoginActivity.this, "账号添加中,请稍后...");
                            gotoLogin(domain, mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "false");

                        }
                    } else {
                        MyDialogUtils.showOnButonDialog(LoginActivity.this, "确认", "这个账号你已经添加过了，不能重复添加", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MyDialogUtils.closeOneBtnDialog();
                            }
                        });
                    }
                } else {
                    // A failed tryLogin has already shown its own toast, so this message appears
                    // as a second one.
                    ToastUtils.show(LoginActivity.this, "请重新选择需要添加的账号信息");

                }
            } else {
                if (tryLogin(true)) {
                    ShowDialogUtil.showProress(LoginActivity.this, "正在登录中,请稍后...");
                    String cDomain = AccentZSharedPreferences.getSchoolId(context);
                    if (shool != null) {
                        cDomain = shool.getId();
                    }
                    gotoLogin(cDomain, mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "true");
                }
            }
        }
    }

    /**
     * Reads the saved accounts from JSON into userList. It returns false only when the key matches
     * an entry after the first; a match at index 0 still counts as addable. Example: with saved
     * keys [lid1, wangd2], "wangd2" returns false and "lid1" returns true. A parse failure leaves
     * userList as it was before the call.
     */
    private boolean checkAddAcount(String actount) {
        boolean isCanAdd = true;
        String infos = AccentZSharedPreferences.getChangeLoginInfo(this);
        try {

            userList = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userList != null && userList.size() > 0) {
            String acounts;
            for (int i = 0; i < userList.size(); i++) {
                UserModel userModel = userList.get(i);
                acounts = userModel.username + userModel.domain;
                if (acounts.equals(actount)) {
                    if (i != 0) {
                        isCanAdd = false;
                    }

                }
            }
        }
        return isCanAdd;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//设置回调结果
        super.onActivityResult(requestCode, resultCode, data);
        // The school picker reports a choice with result code 1003. The choice updates domain and
        // mySchoolserverUrl. The stored domain, school id and URL are written only when the stored
        // domain or school id is missing.
        if (1001 == requestCode && resultCode == 1003) {
            if (null != data) {
                shool = (School) data.getSerializableExtra("school");
                if (shool != null) {
                    domain = shool.getId();
                    mySchoolserverUrl = shool.getUrl();
                    setloginHint(domain);
                }
                if (TextUtils.isEmpty(AccentZSharedPreferences.getDomain(LoginActivity.this)) || TextUtils.isEmpty(AccentZSharedPreferences.getSchoolId(LoginActivity.this))) {

                    AccentZSharedPreferences.setDomain(LoginActivity.this, domain);
                    AccentZSharedPreferences.setSchoolId(LoginActivity.this, domain);
                    AccentZSharedPreferences.setSchoolUrl(LoginActivity.this, mySchoolserverUrl);
                }
                // Outside the other-app entries, a missing stored school name or domain puts the
                // picker back on screen and clears the stored login name and password, then
                // returns. Otherwise the chosen school is shown and both fields are emptied.
                if (TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(LoginActivity.this)) || TextUtils.isEmpty(AccentZSharedPreferences.getDomain(LoginActivity.this))) {
                    if (  "from_cihui100_bd".equals(from) || "from_cihui100_dl".equals(from)) {

                    } else {
                        ll_already_select.setVisibility(View.GONE);
                        mSchoolSpinner.setVisibility(View.VISIBLE);
                        AccentZSharedPreferences.setLoginName(LoginActivity.this, "");
                        AccentZSharedPreferences.setLoginPwd(context, "");
                        return;
                    }

                }
                ll_already_select.setVisibility(View.VISIBLE);
                mSchoolSpinner.setVisibility(View.GONE);
                tv_already_schools.setText(shool.getName());
                mUserNameEditText.setText("");
                mPasswordEditText.setText("");


            }
        } else if (SCANNIN_GREQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();//处理结果
                String jsonValue = null;
                if (null != bundle) {
                    jsonValue = bundle.getString("result");
                }
                // Only scanned text containing isAppLogin.action is accepted. replace changes
                // every "isAppLogin" to "isAppLogin2", so the path becomes isAppLogin2.action. The
                // response must be non-empty and must not unwrap to "null" or "[]" before
                // scanQRCodeLogin parses it.
                if (!TextUtils.isEmpty(jsonValue) && jsonValue.contains("isAppLogin.action")) {
                    //账号扫码直接替换接口
                    String replace = jsonValue.replace("isAppLogin", "isAppLogin2");
                    HttpUtils xUtils = MyHttpUtils.getXUtils(0);
                    xUtils.send(HttpRequest.HttpMethod.GET, replace, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            if (null != responseInfo && !TextUtils.isEmpty(responseInfo.result) && !CommonUtil.getRealJson(responseInfo.result).equals("null") && !CommonUtil.getRealJson(responseInfo.result).equals("[]")) {
                                scanQRCodeLogin(responseInfo.result);
                            } else {
                                ToastUtils.show(LoginActivity.this, "扫描失败，请重新扫描");
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtils.show(LoginActivity.this, "扫描失败，请重新扫描");
                        }
                    });
                } else {
                    ToastUtils.show(this, "扫描失败，请重新扫描");
                }
            }
        } else if (requestCode == REQUEST_CODE_BD) {
            if (resultCode == RESULT_OK) {
                this.finish();
            }


        }
    }

    /***
     * 设置用户名输入 提示文字
     *
     * @param domain
     */
    private void setloginHint(String domain) {
        // Sets the username hint from the chineseName resource. The domain argument does not
        // change the text.
        mUserNameEditText.setHint(getResources().getString(R.string.chineseName));
    }

    /**
     * 扫码登录
     *
     * @param jsonValue
     */
    private void scanQRCodeLogin(String jsonValue) {
        // Parses the QR response into a LoginQRCode and logs in with its domain, alias, password
        // and signature, plus this device's push code and phone type. The request goes to the
        // server named in the code. The body order is the order the kouyu100LoginQR call receives.
        // A null parse or any exception leads to the login-failed toast.
        try {
            LoginQRCode loginQRCode = new Gson().fromJson(jsonValue, LoginQRCode.class);
            if (loginQRCode != null) {
                String deviceId = Commutil.getPushMessageCode(context);
                String phoneType = RomUtil.getPhoneType();
                AccentZSharedPreferences.setPushMessageCode(context, deviceId);
                LinkedList<String> bodyList = new LinkedList<String>();
                bodyList.add(loginQRCode.getDomainId());
                bodyList.add(loginQRCode.getAlias());
                bodyList.add(loginQRCode.getPassword());
                bodyList.add(loginQRCode.getSign());
                bodyList.add(deviceId);
                bodyList.add(phoneType);
                // getRequestURL normalises the scanned server address. The same value is stored
                // after success, so that later requests can tell this QR session apart from an
                // earlier automatic login.
                String requestURL = getRequestURL(loginQRCode.getServerUrl());
                MyHttpUtils.requestGetNetDataForShutle(this, requestURL + "webinterface/webcall.action?", "kouyu100LoginQR", bodyList, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        MyLog.i(TAG, "kouyu100LoginQR response received");
                        String realJson = CommonUtil.getRealJson(responseInfo.result);

                        LoginUser user = Commutil.useJsonReader(realJson, LoginUser.class);
                        // On result 0 the user's settings are written to preferences much as
                        // GetLoginTask writes them, and HomeActivity opens over a cleared stack.
                        // The app-level flag 2 marks the session as a QR login, replacing the 1
                        // that onCreate set.
                        if (user != null && user.result == 0) {
                            //扫码登录
                            ((AccentZApplication) getApplicationContext()).setIsCrcode(2);
                            //登录本次服务器地址，区分本次登录与上次自动登录
                            AccentZSharedPreferences.setSchoolUrlForOrCode(LoginActivity.this, requestURL);
                            AccentZSharedPreferences.setStuName(context, user.realName);
                            AccentZSharedPreferences.setUserName(context, user.alias);
                            AccentZSharedPreferences.setAlias(context, user.alias);
                            AccentZSharedPreferences.setStuId(context, user.userId + "");
                            AccentZSharedPreferences.setparentsTelephone(context, user.parentsTelephone);
                            AccentZSharedPreferences.setDomain(context, user.domain);
                            AccentZSharedPreferences.setDomainName(context, user.domainName);
                            AccentZSharedPreferences.setSchoolName(context, user.domainName);

                            AccentZSharedPreferences.setdomainType(context, user.domainType);
                            AccentZSharedPreferences.setValueblue(context, user.vocabularySwitch);
                            AccentZSharedPreferences.setSchoolType(context, user.schoolType + "");
                            AccentZSharedPreferences.setClassId(context, user.cls);
                            AccentZSharedPreferences.setStringValue(context, "user_className ", user
                                    .className);
                            AccentZSharedPreferences.setClassTrialState(context, user.classTrail + "");
                            if (TextUtils.isEmpty(user.miniDirectorSwitch) == false) {
                                //不为空—-此项不为空的，处理
                                AccentZSharedPreferences.setisminidicteroropen(context, "0".equals(user.miniDirectorSwitch));
                            }
                            AccentZSharedPreferences.setIsPicBookOpen(context, !"0".equals(user.picBookSwitch));
                            if (!TextUtils.isEmpty(user.ppsSwitchNew1)) {
                                AccentZSharedPreferences.setIsPPSOpenNew(context, user.ppsSwitchNew1);
                            }
                            AccentZSharedPreferences.setBingding(context, user.isBinding);
                            AccentZSharedPreferences.setPayOfSchool(context, user.payCenter + "");
                            AccentZSharedPreferences.setToken(context, user.token);
                            AccentZSharedPreferences.setIsShare(context, "0".equals(user.allShareSwitch));
                            AccentZSharedPreferences.setOpenChet(context, user.imSwitch + "");
                            AccentZSharedPreferences.setiSvoiceWav(context, user.isvoicewav);
                            AccentZSharedPreferences.setStringValue(context, "commSwitch", user.commSwitch);
                            AccentZSharedPreferences.setStringValue(context, "eduSwitch", user.eduSwitch);
                            AccentZSharedPreferences.setCustomType(context, user.customType);
                            AccentZSharedPreferences.setMoodSwitch(context, user.moodSwitch);
                            AccentZSharedPreferences.setSchoolId(context, user.domain);


                            if (!TextUtils.isEmpty(user.hideReadMode)) {
                                AccentZSharedPreferences.setHideMode(context, user.hideReadMode.replaceAll(" ", "").trim());
                            } else {
                                AccentZSharedPreferences.setHideMode(context, "0");
                            }

                            // hideSwitch holds three '0'/'1' flags for parents, rank and square.
                            // Any value that is not exactly three characters long becomes "111".
                            // Example: "101" shows parents and square and hides rank.
                            if (TextUtils.isEmpty(user.hideSwitch) || user.hideSwitch.length() != 3) {
                                user.hideSwitch = "111";//三个都是显示
                            }
                            AccentZSharedPreferences.setIsParentsShow(context, user.hideSwitch.charAt(0) == '1');
                            AccentZSharedPreferences.setIsRankShow(context, user.hideSwitch.charAt(1) == '1');
                            AccentZSharedPreferences.setIsSquareShow(context, user.hideSwitch.charAt(2) == '1');
                            AccentZSharedPreferences.setIsParentVipShow(context, "0".equals(user.parentVipSwitch));
                            if (!TextUtils.isEmpty(user.readDifficultSwitch)) {
                                AccentZSharedPreferences.setFollowModeScrect(context, user.readDifficultSwitch);
                                setOnlineForMode();
                            }
                            AccentZSharedPreferences.setIsTeacherEvaluateShow(context, "1".equals(user.assistantSwitch));
                            AccentZSharedPreferences.setIsDubbingGShow(context, "0".equals(user.dubbingSwitch));
                            // customType "1" stores a fixed user password. Every other type stores
                            // the password carried in the QR code.
                            if ("1".equals(user.customType)) {
                                AccentZSharedPreferences.setUserPwd(context, "456789");
                            } else {
                                AccentZSharedPreferences.setUserPwd(context, loginQRCode.getPassword());
                            }
                            Intent intent4Login = new Intent(LoginActivity.this, HomeActivity.class);
                            intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent4Login.putExtra("longin", "4login");
                            startActivity(intent4Login);
                            LoginActivity.this.finish();

                        } else {
                            ToastUtils.show(LoginActivity.this, "登录失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ShowDialogUtil.closeProgress();
                        MyLog.i(TAG, s);
                        ToastUtils.show(LoginActivity.this, getString(R.string.login_fail));
                    }
                }, loginQRCode.getDomainId());
                return;
            }
            ToastUtils.show(this, getString(R.string.login_fail));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.login_fail));
        }


    }

    /**
     * 获取url地址
     *
     * @param serverUrl
     */

    private String getRequestURL(String serverUrl) {
        if (!TextUtils.isEmpty(serverUrl)) {
            if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
                serverUrl = "http://" + serverUrl;
            }
            if (!serverUrl.endsWith("/")) {
                serverUrl = serverUrl + "/";
            }
        }
        return serverUrl;

    }


    /**
     * 忘记密码
     */
    private void forgetPassword() {
        // Sends the stored domain and mUserName. mUserName is set by tryLogin, so a tryLogin call
        // must come first; both callers meet this.
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(AccentZSharedPreferences.getDomain(LoginActivity.this));
        lis.add(mUserName);
        checkValue("getParentsPhoneByAliasV1", lis);


    }

    /***
     * 请求家长电话，根据返回结果判断跳转
     *
     * @param tag
     * @param value
     */
    private void checkValue(String tag, LinkedList<String> value) {

        // Looks up the parent phone for the account. errorCode 0 opens BindPhoneActivity with that
        // phone to reset the password, 2 reports an unknown user, and 3 reports that no phone is
        // bound. Other codes only close the progress dialog. The parameters are built into the URL
        // of the stored school and sent as a POST.
        ShowDialogUtil.showProress(LoginActivity.this, "加载中..");

        RequestCallBack<String> callback = new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String arg1) {
                ShowDialogUtil.closeProgress();
                ToastUtils.show(LoginActivity.this, "数据请求失败，请重试");

            }

            @Override
            public void onSuccess(ResponseInfo<String> mresponseInfo) {
                ShowDialogUtil.closeProgress();
                if (!TextUtils.isEmpty(CommonUtil.getRealJson(mresponseInfo.result)) && !CommonUtil.getRealJson
                        (mresponseInfo.result).equals("null")) {
                    try {
                        JSONObject obj = new JSONObject(CommonUtil.getRealJson(mresponseInfo.result));
                        int flag = obj.optInt("errorCode");
                        obj.optString("errorMessage");
                        String phone = obj.optString("parentsPhone");
                        switch (flag) {
                            case 0:
                                Intent intt = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                intt.putExtra("parentPhone_type", "forgetPassword");
                                intt.putExtra("parentPhone", phone);
                                intt.putExtra("from_type", BindPhoneActivity.from_kouyu_actount);

                                startActivity(intt);
                                break;
                            case 2:
                                ShowDialogUtil.showAlertDialog(context, "", "用户不存在", "确定");
                                break;
                            case 3:
                                ShowDialogUtil.showAlertDialog(context, "", "你未绑定家长电话，不能通过该方法重置密码，请使用默认密码123456登录！", "确定");
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.show(LoginActivity.this, "数据请求失败，请重试");
                }
            }
        };
        String url = MyHttpUtils.getGetRequestURL(this, AccentZSharedPreferences.getSchoolUrlForKouyu(LoginActivity.this) + "webinterface/webcall.action?", tag, value);
        MyLog.e("WXT", "类名===LoginActivity===方法名===checkValue: " + url);
        utils.send(HttpRequest.HttpMethod.POST, url, callback);

    }


    /**
     * Handles the two scan-login views injected by ButterKnife. The description icon shows a
     * one-button explanation dialog, and the text starts the QR login.
     */
    @OnClick(value = {R.id.scanCodeLogin_des_imgView, R.id.scanCodeLogin_tView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCodeLogin_des_imgView:
                final Dialog dialog = MyDialogUtils.getOneBtnDialog(this, getString(R.string.scanCodeLogin_fun_des));
                TextView okTextView = (TextView) dialog.findViewById(R.id.ok_button);
                okTextView.setText(getString(R.string.i_know));
                okTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.scanCodeLogin_tView:
                // On the first tap the agreement box is forced off, so that tap ends in the
                // not-agreed toast. Later taps continue only when the user has ticked the box.
                // Camera permission is then requested with code 256.
                if (!isClickScan) {
                    aggree_ment_ck.setChecked(false);
                }

                isClickScan = true;


                if (!aggree_ment_ck.isChecked()) {
                    ToastUtils.showBigToast(this, getString(R.string.no_agree_user));
                    return;
                }
                requestPermission(this, "android.permission.CAMERA", 256);


                break;
        }
    }

    /**
     * Once permission is granted, the scanner opens under SCANNIN_GREQUEST_CODE, and
     * onActivityResult handles what it returns.
     */
    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        //使用第三方扫一扫
        Intent intt = new Intent(this, CaptureActivity.class);
        intt.putExtra("intent_title", getString(R.string.scanCodeLogin));
        startActivityForResult(intt, SCANNIN_GREQUEST_CODE);
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        // If permission is denied, the settings dialog is offered with the camera-permission
        // message.
        toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_camera));

    }

    /***
     * 保存密码
     */
    private void saveLoginNameAndPassword() {

        // Stores the typed password, not the digest sent to the server. initShow later refills the
        // password field from this value for auto-login.
        mUserPwd = mPasswordEditText.getText().toString();
        AccentZSharedPreferences.setLoginPwd(context, mUserPwd);

    }

    private void showDisableDialog() {
    }

    /***
     * 关联个人管理中------->跟读模式的匹配，随机，中等，严格
     */
    private void setOnlineForMode() {
        // Maps the stored follow-read mode "1", "2" or "3" to the matching mode string resource.
        // Any other value leaves the stored mode unchanged. Callers store a non-empty value first,
        // because a switch on a null String throws NullPointerException.
        String followModelScrect = AccentZSharedPreferences.getFollowModelScrect(this);
        switch (followModelScrect) {
            case "1":
                AccentZSharedPreferences.setModelScrect(this, getResources().getString(R.string.mode_guli));
                break;
            case "2":
                AccentZSharedPreferences.setModelScrect(this, getResources().getString(R.string.mode_zhongdeng));
                break;
            case "3":
                AccentZSharedPreferences.setModelScrect(this, getResources().getString(R.string.mode_yage));
                break;
        }
    }

    /**
     * Hides the keyboard using the password field's window token. Any failure is logged and
     * otherwise ignored.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the school info for the other app before finishing. onPostExecute also calls this
        // for result -9, after an added account has been saved.
        ClassUtil.deleteCoverActivity();
        AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
        finish();
    }

    /***
     * 改变用户登录信息
     *
     * @param user
     */
    private void updateUserInfo(LoginUser user) {
        // Finds saved entries whose user id and domain equal the response and refreshes them from
        // the response and the current form. The new time stamp restarts onCreate's 14-day expiry
        // check. Accounts not found are not added. With nothing stored the list is null and Gson
        // writes back the JSON literal null. Any exception skips the save.
        String infos = AccentZSharedPreferences.getChangeLoginInfo(LoginActivity.this);
        try {
            ArrayList<UserModel> userlist = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
            if (userlist != null && userlist.size() != 0) {
                for (int i = 0; i < userlist.size(); i++) {
                    if ((user.userId + "").equals(userlist.get(i).userid) && user.domain.equals(userlist.get(i).domain)) {
                        userlist.get(i).userid = user.userId + "";
                        userlist.get(i).username = user.alias;
                        //更新学校地址
                        userlist.get(i).shooclUrl = AccentZSharedPreferences.getSchoolUrl(this);
                        MyLog.e("WXT", "类名===LoginActivity===方法名===updateUserInfo: " + userlist.get(i).shooclUrl);
                        userlist.get(i).isAutoChecked = mAutoLoginCheckBox.isChecked();
                        userlist.get(i).domain = user.domain;
                        userlist.get(i).className = user.className;
                        userlist.get(i).time = System.currentTimeMillis();
                        userlist.get(i).loginName = mUserNameEditText.getText().toString();
                        userlist.get(i).loginPwd = mPasswordEditText.getText().toString();

                        // customType "1" gets a fixed password, and every other type keeps the
                        // typed one.
                        if ("1".equals(user.customType)) {
                            userlist.get(i).usePassword = "456789";
                        } else {
                            userlist.get(i).usePassword = mPasswordEditText.getText().toString();
                        }
                    }
                }
            }
            AccentZSharedPreferences.setChangeLoginInfo(LoginActivity.this, gson.toJson(userlist));
            MyLog.e("WXT", "类名===LoginActivity===方法名===updateUserInfo: saved");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回一个loginuser对象用于判断用户是否重复
     *
     * @return
     */

    private LoginUser getLoginUser() {
        // Builds a LoginUser from the stored session, so login() can append the current account
        // without a request. The stored student id must be numeric, because Long.parseLong throws
        // otherwise.
        LoginUser loginUser = new LoginUser();
        loginUser.domain = AccentZSharedPreferences.getDomain(LoginActivity.this);
        loginUser.userId = Long.parseLong(AccentZSharedPreferences.getStuId(LoginActivity.this));
        loginUser.alias = AccentZSharedPreferences.getUserName(LoginActivity.this);
        loginUser.className = AccentZSharedPreferences.getStringValue(LoginActivity.this, "user_className ", "");
        return loginUser;

    }

    /***
     * 创建用户登录信息,列表用户切换账号后进入登录页面,添加
     *
     * @param user
     */
    private void saveAddInfoForChangeAcount(LoginUser user, int kind) {
        // Appends a new entry that is not marked current to the saved account list. Location and
        // URL come from the chosen school when one was picked. There is no duplicate check here;
        // login() runs checkAddAcount first. kind 1 closes the screen here, while kind 2 leaves
        // that to onPostExecute through result -9.
        String infos = AccentZSharedPreferences.getChangeLoginInfo(LoginActivity.this);
        try {
            ArrayList<UserModel> userlist = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
            if (userlist == null) {
                userlist = new ArrayList<UserModel>();
            }
            UserModel userModel = new UserModel();

            userModel.userid = user.userId + "";
            userModel.username = user.alias;
            userModel.isCurrentUser = false;
            userModel.isAutoChecked = mAutoLoginCheckBox.isChecked();
            if (null != shool) {
                userModel.province = shool.getProvinceName();
                userModel.provinceid = shool.getProvinceId() + "";
                userModel.city = shool.getCityName();
                userModel.cityid = shool.getCityId() + "";
                userModel.area = shool.getDistrictName();
                userModel.areaid = shool.getDistrictId() + "";
                userModel.shooclUrl = shool.getUrl();

                userModel.shoocl = shool.getName();
            }
            userModel.domain = user.domain;
            userModel.className = user.className;
            userModel.loginName = mUserNameEditText.getText().toString();
            userModel.loginPwd = mPasswordEditText.getText().toString();
            if ("1".equals(user.customType)) {
                userModel.usePassword = "456789";
            } else {
                userModel.usePassword = mPasswordEditText.getText().toString();
            }
            userModel.time = System.currentTimeMillis();
            userlist.add(userModel);

            String json = gson.toJson(userlist);
            MyLog.e("WXT", "类名===LoginActivity===方法名===saveAddInfoForChangeAcount: ===saved");
            AccentZSharedPreferences.setChangeLoginInfo(LoginActivity.this, json);
            if (kind == 1) {
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private UserModel getIsCurrentUserMode(LoginUser user) {
        // Builds the entry for the account just logged in, marked current, with credentials from
        // the form. GetLoginTask calls it before the same response overwrites the stored school
        // name and URL, so it records the values stored at that moment.
        UserModel userModel = new UserModel();
        userModel.userid = user.userId + "";
        userModel.username = user.alias;
        userModel.province = AccentZSharedPreferences.getProvinceName(this);
        userModel.city = AccentZSharedPreferences.getCityName(this);
        userModel.area = AccentZSharedPreferences.getAreaName(this);
        userModel.isCurrentUser = true;
        userModel.shoocl = AccentZSharedPreferences.getSchoolName(this);
        userModel.shooclUrl = AccentZSharedPreferences.getSchoolUrl(this);
        userModel.isAutoChecked = mAutoLoginCheckBox.isChecked();
        userModel.domain = user.domain;
        userModel.className = user.className;
        userModel.loginName = mUserNameEditText.getText().toString();
        userModel.loginPwd = mPasswordEditText.getText().toString();
        if ("1".equals(user.customType)) {
            userModel.usePassword = "456789";
        } else {
            userModel.usePassword = mPasswordEditText.getText().toString();
        }
        userModel.time = System.currentTimeMillis();
        return userModel;
    }


    /**
     * 改变用户重置相关数据
     */
    private void initUserInfo() {
        // Resets the book and lesson ids to fixed values and clears the feedback, challenge,
        // scan-click and eduSwitch entries. GetLoginTask calls it when the returned alias differs
        // from the stored one, before the new alias is written.
        AccentZSharedPreferences.setBookID(context, Long.parseLong("3973"));
        AccentZSharedPreferences.setLessonID(context, Long.parseLong("49193"));
        AccentZSharedPreferences.clearFeedbackState(context);
        AccentZSharedPreferences.clearMyChallengeInfo(context);
        AccentZSharedPreferences.remove(context, "is_click_scan");
        AccentZSharedPreferences.remove(context, "eduSwitch");

    }

    @Override
    protected void onDestroy() {
        // Saves the school info for the other app, restores the school name captured in onCreate
        // after a bind session, and unregisters the receiver from the same lbm manager it was
        // registered with.
        super.onDestroy();
        AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
        if ("from_cihui100_bd".equals(from)) {
            AccentZSharedPreferences.setSchoolName(getApplicationContext(), realSchoolName);
        }
        lbm.unregisterReceiver(finishLoginActivityReceiver);
    }

    /**
     * Local broadcast receiver for FINISH_LOGIN_ACTION. Another screen can use it to close this
     * one, and the school info is saved first.
     */
    BroadcastReceiver finishLoginActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
            finish();
        }
    };

    /**
     * Action that senders must put on the broadcast for the receiver to close this screen.
     */
    public static String FINISH_LOGIN_ACTION = "finish_login_action";

    /**
     * 注册关闭登录页的本地广播
     */
    public void registerBoradcastReceiver() {

        // Registers through lbm, the same manager that onDestroy unregisters from.
        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction(FINISH_LOGIN_ACTION);

        lbm.registerReceiver(finishLoginActivityReceiver, myIntentFilter);
    }

    /**
     * Reads the network time off the main thread. Any value above 0 counts as online.
     * onPostExecute shows the no-network dialog only for "fail".
     */
    public class MyAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... params) {
            if (DateTimeUtils.getNetWorkTime() > 0) {
                return "success";
            } else {
                return "fail";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            String networkTime = result;
            if ("fail".equals(networkTime)) {// 无网络连接
                showNetworkErrorDialog();
            }
        }
    }


    /**
     * 无网络连接的提示信息
     */
    private void showNetworkErrorDialog() {
        // The back key closes this dialog but outside touches do not. Any error while building or
        // showing it is swallowed, so the screen carries on without the notice.
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_layout);

            TextView title = (TextView) dialog.findViewById(R.id.tip_title);
            title.setText("提示");

            TextView tip = (TextView) dialog.findViewById(R.id.tip_tv);
            tip.setText("您还没有联网，或者口语100没有获取到网络访问权限。");
            tip.setMovementMethod(ScrollingMovementMethod.getInstance());

            TextView btn = (TextView) dialog.findViewById(R.id.tip_btn);
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            });

            dialog.show();
        } catch (Exception e1) {

        }

    }

    /**
     * 毕业生popupwindow
     *
     * @param graduateInfo
     */
    private void showPopWindow(String graduateInfo) {
        // Shows a full-screen popup listing graduate accounts in scrollable text. A background
        // drawable is set so that the outside-touch and focus settings apply, and the close text
        // dismisses it.
        View myView = getLayoutInflater().inflate(R.layout.login_graduation_popupwindow, null, false);
        TextView closeTView = (TextView) myView.findViewById(R.id.close_tView);
        TextView userNameTView = (TextView) myView.findViewById(R.id.userName_tView);
        userNameTView.setMovementMethod(ScrollingMovementMethod.getInstance());
        userNameTView.setText(graduateInfo);
        final PopupWindow popupWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        closeTView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 居中显示
        popupWindow.showAtLocation(mLoginButton, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示提示view
     */
    public void showTipDialog(String content, final String graduateInfo) {
        // Two-button dialog for a failed login that came with graduate data. Confirm only closes
        // it. The other button, relabelled "毕业学生点击此处" (graduated students tap here), closes it and
        // opens showPopWindow with graduateInfo. The back key cannot dismiss it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.layout_read_tip_dialog);
        TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
        tvTip.setText(content);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
        tvCancel.setText("毕业学生点击此处");
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPopWindow(graduateInfo);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shares mPEDialog and num_error with showPasswordErrorDialog. The dialog is built only once
     * per screen, so the title and text set by whichever method built it first stay. Every call
     * counts a failure, and the recover-password button appears from the third call on. Example:
     * calls 1 and 2 show only 确定, and call 3 also shows 找回密码.
     */
    private void showErrorDialog() {
        try {
            num_error++;
            if (mPEDialog == null) {
                mPEDialog = new Dialog(LoginActivity.this, R.style.dialog);
                mPEDialog.setContentView(R.layout.layout_time_tip_dialog);
                TextView tvTip = (TextView) mPEDialog.findViewById(R.id.tv_read_tip);
                TextView tvTitle = (TextView) mPEDialog.findViewById(R.id.tv_title);
                tvTitle.setText("登录失败");
                tvTip.setText("用户名或密码错误，请重试");
                TextView tvLeft = (TextView) mPEDialog.findViewById(R.id.tv_read_confirm);
                TextView tvRight = (TextView) mPEDialog.findViewById(R.id.tv_read_cancel);
                tvLeft.setText("找回密码");
                tvRight.setText("确定");
                tvLeft.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPEDialog.dismiss();
                        // Recovery sends mUserName as set by the most recent tryLogin.
                        forgetPassword();
                    }
                });
                tvRight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mPEDialog.dismiss();
                    }
                });
            }
            TextView tvLeft = (TextView) mPEDialog.findViewById(R.id.tv_read_confirm);
            TextView tvLine = (TextView) mPEDialog.findViewById(R.id.tv_read_line);
            if (num_error >= 3) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvLeft.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
            }
            mPEDialog.setCancelable(false);
            // Not shown while the activity is finishing, since its window is being torn down.
            if (!isFinishing()) {
                mPEDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call, showing the server's message with one confirm button.
     * onPostExecute uses it when a wrong-password result carries LoginErrorMsg.
     */
    private void showfreezeDialog(String msg) {
        try {

            freezeDialog = new Dialog(LoginActivity.this, R.style.dialog);
            freezeDialog.setContentView(R.layout.layout_time_tip_dialog);
            TextView tvTip = (TextView) freezeDialog.findViewById(R.id.tv_read_tip);
            TextView tvTitle = (TextView) freezeDialog.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.notifyTitle));
            tvTip.setText(msg);
            TextView tvLeft = (TextView) freezeDialog.findViewById(R.id.tv_read_confirm);
            TextView tvRight = (TextView) freezeDialog.findViewById(R.id.tv_read_cancel);
            TextView tvLine = (TextView) freezeDialog.findViewById(R.id.tv_read_line);
            tvLine.setVisibility(View.GONE);//隐藏划线
            tvLeft.setVisibility(View.GONE);//隐藏左边的按钮
            tvRight.setText("确定");
            tvRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    freezeDialog.dismiss();
                }
            });
            freezeDialog.setCancelable(false);
            if (!isFinishing()) {
                freezeDialog.show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /***
     * 提示dialog
     */
    private void showPasswordErrorDialog() {
        // Same shared dialog and counter as showErrorDialog, but titled from login_fail.
        // onPostExecute calls it for result -2 when no message came back and the screen is not
        // adding an account.
        try {
            num_error++;
            if (mPEDialog == null) {
                mPEDialog = new Dialog(LoginActivity.this, R.style.dialog);
                mPEDialog.setContentView(R.layout.layout_time_tip_dialog);
                TextView tvTip = (TextView) mPEDialog.findViewById(R.id.tv_read_tip);
                TextView tvTitle = (TextView) mPEDialog.findViewById(R.id.tv_title);
                tvTitle.setText(getString(R.string.login_fail));
                tvTip.setText("用户名或密码错误，请重试");
                TextView tvLeft = (TextView) mPEDialog.findViewById(R.id.tv_read_confirm);
                TextView tvRight = (TextView) mPEDialog.findViewById(R.id.tv_read_cancel);
                tvLeft.setText("找回密码");
                tvRight.setText("确定");
                tvLeft.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPEDialog.dismiss();
                        forgetPassword();
                    }
                });
                tvRight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mPEDialog.dismiss();
                    }
                });
            }
            TextView tvLeft = (TextView) mPEDialog.findViewById(R.id.tv_read_confirm);
            TextView tvLine = (TextView) mPEDialog.findViewById(R.id.tv_read_line);

            if (num_error >= 3) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvLeft.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
            }
            mPEDialog.setCancelable(false);
            if (!isFinishing()) {
                mPEDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录过程中的密码
     *
     * @return
     */

    private String getLoginP() {
        // The password as currently typed. tryLogin and login() compare it with the stored
        // password.
        String pwd = mPasswordEditText.getText().toString();
        return pwd;
    }

    /**
     * Copies the fields into mUserName and mUserPwd, which forgetPassword and the add branch read,
     * then validates them. An empty name with a password shows "请输入用户名" (enter username) without
     * moving focus. An empty name and an empty password asks for user info and opens the keyboard
     * on the name field. With login false, an empty password passes.
     */
    protected boolean tryLogin(boolean login) {
        mUserName = mUserNameEditText.getText().toString();
        mUserPwd = mPasswordEditText.getText().toString();
        // A typed password that differs from the stored one clears feedback state, even when
        // validation then fails.
        if (mUserPwd != null && !getLoginP().equals(AccentZSharedPreferences.getLoginPwd(this))) {
            AccentZSharedPreferences.clearFeedbackState(this);
        }
        boolean isOk = false;
        if (!TextUtils.isEmpty(tv_already_schools.getText()) && ll_already_select.getVisibility() == View.GONE) {

        }
        // 3.检测用户名,或者密码是否合法
        if (TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
            ToastUtils.show(this, "请输入用户名");
            isOk = false;
        } else if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.show(this, "请输入用户信息");
            mUserNameEditText.requestFocus();
            //弹出输入面板
            Commutil.showKey(this);
            isOk = false;
        } else if (login && TextUtils.isEmpty(mUserPwd)) {
            ToastUtils.show(this, "请输入密码");
            mPasswordEditText.requestFocus();
            //弹出输入面板
            Commutil.showKey(this);
            isOk = false;
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Runs the same checks as tryLogin(boolean) for kind 1, without clearing feedback state. Any
     * other kind, or an exception, returns false.
     */
    protected boolean tryLogin(boolean login, int kind) {
        boolean isOk = false;
        try {
            if (kind == 1) {
                mUserName = mUserNameEditText.getText().toString();
                mUserPwd = mPasswordEditText.getText().toString();
                if (!TextUtils.isEmpty(tv_already_schools.getText()) && ll_already_select.getVisibility() == View.GONE) {
                }
                // 3.检测用户名,或者密码是否合法
                if (TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
                    ToastUtils.show(this, "请输入用户名");
                    isOk = false;
                } else if (TextUtils.isEmpty(mUserName)) {
                    ToastUtils.show(this, "请输入用户信息");
                    mUserNameEditText.requestFocus();
                    //弹出输入面板
                    Commutil.showKey(this);
                    isOk = false;
                } else if (login && TextUtils.isEmpty(mUserPwd)) {
                    ToastUtils.show(this, "请输入密码");
                    mPasswordEditText.requestFocus();
                    //弹出输入面板
                    Commutil.showKey(this);
                    isOk = false;
                } else {
                    isOk = true;
                }
            }
        } catch (Exception e) {

        }

        return isOk;
    }

    /***
     * 重名dialog
     *
     * @param user
     */
    private void showSameNameDialog(final LoginUser user) {
        // Lists the accounts that share the entered real name. The dialog is 280/360 of the screen
        // width; for example 1080 px gives 840. Confirm logs in with the chosen alias and its
        // domain and passes "false", so that login cannot lead back to this dialog.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = View.inflate(this, R.layout.dialog_login_samename, null);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_login_samename_delete);
        ListView lv = (ListView) view.findViewById(R.id.lv_login_samename);
        Button btnSure = (Button) view.findViewById(R.id.btn_login_samename_sure);
        int dialogWidth = DensityUtil.getScreenWidth(this) * 280 / 360;
        dialog.setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final SameNameAdapter sameNameAdapter = new SameNameAdapter(user.sameRealname);
        lv.setAdapter(sameNameAdapter);

        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedPosition = sameNameAdapter.getCheckedPosition();
                if (checkedPosition >= 0) {
                    dialog.dismiss();
                    String loginName = user.sameRealname.get(checkedPosition).alias;
                    String domain = user.sameRealname.get(checkedPosition).domain;
                    mUserNameEditText.setText(loginName);
                    gotoLogin(domain, loginName, mPasswordEditText.getText().toString(), "false");
                } else {
                    ToastUtils.show(LoginActivity.this, "请选择要登录的账号");
                }
            }
        });
    }

    /**
     * 跟随dialog重名复选
     */
    public class SameNameAdapter extends BaseAdapter {
        private ArrayList<LoginUser.RealNameBean> realNameList;
        /**
         * -1 means no row is picked yet. The confirm button refuses until a row has been tapped.
         */
        private int checkedPosition = -1;

        public SameNameAdapter(ArrayList<LoginUser.RealNameBean> list) {
            realNameList = list;
        }

        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            return realNameList == null ? 0 : realNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public int getCheckedPosition() {
            return checkedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(LoginActivity.this, R.layout.item_list_dialog_samename, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LoginUser.RealNameBean realName = realNameList.get(position);
            holder.tvSamenameUsername.setText(realName.alias);
            holder.tvSamenameClassname.setText(realName.className);
            // The head image address is built from the stored domain and the entry's id, then
            // loaded without cache into a circular crop.
            String headImgUrl = "http://head.speakhost.example/" + AccentZSharedPreferences.getDomain(LoginActivity.this) + "/" + realName.id + ".jpg";
            GlideUtils.loadTransformImageNoCache(GlideUtils.getRequestManager(LoginActivity.this), headImgUrl, holder.ivSamenameHead, new CircleTransform(LoginActivity.this));
            if (position == checkedPosition) {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_check);
            } else {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_normal);
            }

            // Tapping a row selects it and redraws the list, so only one row shows the check icon.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkedPosition != position) {
                        checkedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }


        class ViewHolder {
            @InjectView(R.id.iv_samename_head)
            ImageView ivSamenameHead;
            @InjectView(R.id.tv_samename_username)
            TextView tvSamenameUsername;
            @InjectView(R.id.tv_samename_classname)
            TextView tvSamenameClassname;
            @InjectView(R.id.cb_samename)
            ImageView cbSamename;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }


    /**
     * Runs one login request in the background. doInBackground builds and sends the request, and
     * its listener records a result code and, on success, writes the session into preferences.
     * onPostExecute turns that code into UI. The params are the domain, login name, password, and
     * "true" or "false" for the same-name check.
     */
    private class GetLoginTask extends AsyncTask<String, Void, Void> {
        private boolean isCheckSameName;
        private String graduateInfo;
        private LoginUser user;
        /**
         * -13 means nothing to report. It is the starting value, and it is set again after a
         * successful response is handed to binding.
         */
        private int resultCode = -13;
        private String serverUrl;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setMacString receives the stored login name, not the text typed in the field.
            Commutil.setMacString(context, AccentZSharedPreferences.getLoginName(context));
            ShowDialogUtil.showProress(LoginActivity.this, "正在登录中,请稍后......");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ShowDialogUtil.closeProgress();
            // If resultCode is still -13, only the progress dialog closes. This relies on the
            // listener having set resultCode and user while doInBackground ran.
            if (resultCode != -13) {
                // Any reported result with the box unticked clears the auto-login preference.
                if (!mAutoLoginCheckBox.isChecked()) {
                    AccentZSharedPreferences.setAutoLogin(context, false);
                }
                switch (resultCode) {
                    case -5:
                        ToastUtils.show(LoginActivity.this, "连接服务器失败~");
                        break;
                    case -1:
                        // For -1 and -2, same-name candidates (with the check on and not adding)
                        // open the picker instead of an error. Otherwise, graduate data outside
                        // add mode gives the tip dialog. For -2, a server LoginErrorMsg gives the
                        // freeze dialog; without it, add mode gets a toast and other modes the
                        // counted password dialog.
                        if (!isAdd && isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                            showSameNameDialog(user);
                            return;
                        }
                        if (null != graduateInfo && !isAdd) {
                            showTipDialog("无该用户", graduateInfo);
                        } else {
                            ToastUtils.show(LoginActivity.this, "无该用户");
                        }
                        break;
                    case -2:
                        if (!isAdd && isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                            showSameNameDialog(user);
                            return;
                        }
                        if (null != graduateInfo && !isAdd) {
                            showTipDialog("用户名或密码错误，请重试", graduateInfo);
                        } else {
                            if (TextUtils.isEmpty(user.LoginErrorMsg)) {
                                if (isAdd) {
                                    ToastUtils.show(LoginActivity.this, "用户名和密码不匹配");
                                } else {
                                    showPasswordErrorDialog();
                                }
                            } else {
                                showfreezeDialog(user.LoginErrorMsg);
                            }
                        }
                        break;
                    case -3:
                        ToastUtils.show(LoginActivity.this, "登录失败，服务器端错误!");
                        break;
                    case -4:
                        ToastUtils.show(LoginActivity.this, "系统检测到您的账号不是学生账号！");
                        break;
                    // -10 shows a one-button dialog whose text holds a clickable span built from
                    // two string resources.
                    case -10:
                        final Dialog dialog = MyDialogUtils.getOneBtnDialog(LoginActivity.this, getResources().getString(R
                                .string.login_fail_for_false), true, Commutil.getClickableSpan(LoginActivity.this,
                                getResources().getString(R
                                        .string.login_fail_for_false), getResources().getString(R
                                        .string.kouyu100_ky_cc)));
                        TextView okTextView = (TextView) dialog.findViewById(R.id.ok_button);
                        okTextView.setText(getString(R.string.i_know));
                        okTextView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case -8:
                        ToastUtils.show(LoginActivity.this, "登录失败，免费版不支持手机跟读！~");
                        break;
                    // -9 follows an add-mode login that already saved the account. onBackPressed
                    // saves the school info and closes the screen.
                    case -9:
                        onBackPressed();
                        break;
                    case -11://重名
                        showSameNameDialog(user);
                        break;
                    case -12:
                        showDisableDialog();
                        break;
                    // 0: closes the other activities registered for this login, stores the
                    // auto-login choice and opens HomeActivityCihui over a cleared stack.
                    // enterkind comes from the server, but a user with haveReview 1 and a non-zero
                    // enterkind gets 0 when isSameDay returns false.
                    case 0:
                        hideKeyboard();
                        ((AccentZApplication) getApplicationContext()).closeActivityForLoginkouyAcount();
                        AccentZSharedPreferences.setAutoLogin(context, mAutoLoginCheckBox.isChecked());
                        Intent intent4Login = new Intent(LoginActivity.this, HomeActivityCihui.class);
                        intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent4Login.putExtra("longin", "4login");
                        int kind = user.enterkindHome;

                        // The review date is cleared before the isSameDay check runs.
                        AccentZSharedPreferences.setReviewDate(LoginActivity.this, null);


                        if (user.enterkindHome != 0 && user.haveReview == 1) {
                            if (!DateTimeUtils.isSameDay(LoginActivity.this)) {
                                kind = 0;
                            }
                        }
                        intent4Login.putExtra("enterkind", kind);
                        startActivity(intent4Login);
                        AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
                        LoginActivity.this.finish();
                        break;
                }
            }
        }

        @Override
        protected Void doInBackground(String... params) {

            // params[3] switches the same-name check; any value other than "true" turns it off.
            isCheckSameName = "true".equals(params[3]);
            try {
                if (!isCancelled()) {
                    CommHttpClientUtil httpUtil = new CommHttpClientUtil(
                            10000);
                    HashMap<String, String> postdata = new HashMap<String, String>();
                    String deviceId = Commutil.getPushMessageCode(context);
                    // The push code is saved only for plain logins, not when adding an account or
                    // binding from the other app.
                    if (!isAdd && !"from_cihui100_bd".equals(from)) {
                        AccentZSharedPreferences.setPushMessageCode(context, deviceId);
                    }
                    String phoneType = RomUtil.getPhoneType();
                    MyLog.e("wxt", "手机牌子：" + phoneType);
                    // Picks the server: a fallback host when no school URL is stored, the stored
                    // school URL when no school was chosen here, otherwise the chosen school's
                    // URL. The next step replaces this with the fixed endpoint for every entry
                    // except binding, so the choice only matters there.
                    if (AccentZSharedPreferences.getSchoolUrl(context) == null) {
                        serverUrl = "http://estore.speakhost.example/webinterface/webcall.action";
                    } else if (TextUtils.isEmpty(mySchoolserverUrl)) {
                        serverUrl = AccentZSharedPreferences.getSchoolUrlForKouyu(context) + "webinterface/webcall.action";
                    } else {
                        serverUrl = mySchoolserverUrl + "webinterface/webcall.action";
                    }
                    if (!"from_cihui100_bd".equals(from)) {
                        serverUrl = "http://dc.speakhost.example/webinterface/webcall.action";
                    }


                    String actionLogin;
                    // Bind and rebind use kouyu100LoginV9 with the domain they were given. Other
                    // logins use kouyu100LoginCihui100 and overwrite the domain field with
                    // "dc100p", which later add-mode keys and domain-based calls then read.
                    if (requestKind == 2 || requestKind == 1) {
                        actionLogin = "kouyu100LoginV9";
                    } else {
                        actionLogin = "kouyu100LoginCihui100";
                        domain = "dc100p";

                    }

                    // 长度不超过20的视为明文密码，先做摘要
                    String passWord = params[2];
                    // Example: "abc123" (6 characters) is digested before sending, while a
                    // 32-character string is sent unchanged.
                    if (passWord.length() <= 20) {
                        passWord = MD5.getMessageDigestForString(params[2]);
                    }
                    // The request fields go in a fixed order: fixed values, the version code, the
                    // MAC address, the action, then the domain, login name, password, device id,
                    // phone type and unique device id. The encoded string goes into the msg post
                    // field.
                    String base64Str = CommonUtil.createSendInfoForLogin(LoginActivity.this, new String[]{"42", String.valueOf(AccentZSharedPreferences.getVersioncode(LoginActivity.this)), "102", AccentZSharedPreferences.getMacAddress(LoginActivity.this), "23h2", "2fd1", actionLogin, params[0], params[1], passWord, deviceId, phoneType, DeviceUtils.getUniqueId(getApplicationContext())}, domain);
                    postdata.put("msg", base64Str);
                    MyLog.e("wxt", "login base64 created");
                    // The listener fills resultCode and user. A null response, or a body that does
                    // not parse into LoginUser, gives -5.
                    httpUtil.makeHTTPRequest(serverUrl, postdata, null, new CommHttpClientUtil
                            .OnResponseReceivedListener() {
                        @Override
                        public void onResponseReceived(String response, int requestID) {
                            MyLog.i(TAG, "kouyu100LoginV9 response received: " + (response != null));
                            if (null == response) {
                                resultCode = -5;
                                return;
                            }
                            String value = CommonUtil.getRealJson(response);

                            user = Commutil.useJsonReader(value, LoginUser.class);
                            if (null == user) {
                                resultCode = -5;
                            } else {
                                resultCode = user.result;
                                if (user.result == 0) {
                                    // For bind and rebind, the other account's id and domain are
                                    // kept and gotoBandingTask starts. resultCode goes back to
                                    // -13, so onPostExecute stays quiet and the binding callback
                                    // reports the outcome.
                                    if (requestKind == 2 || requestKind == 1) {
                                        kouyu100Userid = user.userId;
                                        kouyu100Domain = user.domain;
                                        gotoBandingTask(requestKind);
                                        resultCode = -13;
                                    } else {
                                        // 校验返回数据的签名
                                        String value2 = MD5.getMessageDigestForString("" + user.isBinding + user.classTrail + "SIGN_SALT_PLACEHOLDER");
                                        // The check fails only when both the digest and key are
                                        // non-empty and differ, ignoring case. A missing key
                                        // passes. A failure is reported as -5, the same as a
                                        // connection error.
                                        if (!TextUtils.isEmpty(value2) && (!TextUtils.isEmpty(user.key)) && (!value2.equalsIgnoreCase(user.key))) {
                                            resultCode = -5;
                                        } else if (mLoginButton.getText().toString().equals("添加")) {
                                            resultCode = -9;
                                            saveAddInfoForChangeAcount(user, 2);
                                        } else if (isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                                            resultCode = -11;// 重名
                                        } else {
                                            // These compare the response with the stored alias and
                                            // domain, so they must run before setAlias and
                                            // setDomain below overwrite those values. A new alias
                                            // resets per-user data, and a new domain deletes the
                                            // cached exam table. Errors here are logged and the
                                            // login continues.
                                            try {
                                                updateUserInfo(user);
                                                if (!TextUtils.isEmpty(user.alias) && !(user.alias).equals(AccentZSharedPreferences.getAlias(context))) {
                                                    initUserInfo();
                                                }
                                                if (!TextUtils.isEmpty(user.domain) && !user.domain.equals
                                                        (AccentZSharedPreferences.getDomain(context))) {
                                                    ExamInfoManage.get(AccentZApplication.getActivity())
                                                            .mDatabaseHelper.deletTable("eaxm_data_book");
                                                }
                                                CommonUtil.getCorrectModel(user.classTrail + "", context);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            AccentZSharedPreferences.setQRCodeUrl(LoginActivity.this.context, user
                                                    .vipPayUrl);
                                            // Saves the entry for the current account before the
                                            // school name and URL below are replaced with the
                                            // response's values.
                                            AccentZSharedPreferences.saveUserInfoForChangeAcount(
                                                    LoginActivity.this.context, getIsCurrentUserMode(user));
                                            AccentZSharedPreferences.setStuName(context, user.realName);
                                            AccentZSharedPreferences.setUserName(context, user.alias);
                                            AccentZSharedPreferences.setAlias(context, user.alias);
                                            AccentZSharedPreferences.setStuId(context, user.userId + "");
                                            AccentZSharedPreferences.setparentsTelephone(context,
                                                    user.parentsTelephone);
                                            AccentZSharedPreferences.setIsTester(context, user.isTester);
                                            AccentZSharedPreferences.setLoginId(context, user.loginId);
                                            AccentZSharedPreferences.setPenState(context, 1 == user.penSwitch);
                                            AccentZSharedPreferences.setDomain(context, user.domain);
                                            AccentZSharedPreferences.setDomainName(context, user.domainName);
                                            AccentZSharedPreferences.setSchoolName(context, user.domainName);
                                            AccentZSharedPreferences.setdomainType(context, user.domainType);
                                            AccentZSharedPreferences.setSchoolId(context, user.domain);
                                            AccentZSharedPreferences.setSchoolType(context, user.schoolType + "");
                                            AccentZSharedPreferences.setIsChangeImg(context, !"1".equals(user
                                                    .ischangeheadImg));
                                            AccentZSharedPreferences.setClassId(context, user.cls);
                                            AccentZSharedPreferences.setStringValue(context,
                                                    "user_className ", user.className);
                                            AccentZSharedPreferences.setClassTrialState(context, user.classTrail +
                                                    "");
                                            AccentZSharedPreferences.setiSneedParetent(context,
                                                    user.isNeedParent);
                                            AccentZSharedPreferences.setBingding(context, user.isBinding);
                                            AccentZSharedPreferences.setaiEngine(context, user.aiEngine);
                                            AccentZSharedPreferences.setPayOfSchool(context, user.payCenter +
                                                    "");
                                            AccentZSharedPreferences.setToken(context, user.token);
                                            AccentZSharedPreferences.setWordUserState(context, user.showAuthAlert
                                                    == 0);
                                            AccentZSharedPreferences.setClassState(context, user.classflag);
                                            AccentZSharedPreferences.setPyCenterShow(context, user.showDCPay == 1);
                                            AccentZSharedPreferences.setUserStates(context, user.wordsTime + "###" +
                                                    user.hasBase);

                                            if (!TextUtils.isEmpty(user.readDifficultSwitch)) {
                                                AccentZSharedPreferences.setFollowModeScrect(context, user
                                                        .readDifficultSwitch);
                                                setOnlineForMode();
                                            }

                                            // courseTaskSwitch "1" also forces the school type to
                                            // "1", overriding the value written above, so this
                                            // must come after setSchoolType.
                                            AccentZSharedPreferences.setCourseTaskState(context, "1".equals(user
                                                    .courseTaskSwitch));
                                            if ("1".equals(user.courseTaskSwitch)) {
                                                AccentZSharedPreferences.setSchoolType(context, "1");
                                            }

                                            if (!TextUtils.isEmpty(user.easymode)) {
                                                AccentZSharedPreferences.setEasyMode(LoginActivity.this, user
                                                        .easymode);
                                            }


                                            // Same three-flag rule as in scanQRCodeLogin: anything
                                            // that is not exactly three characters becomes "111".
                                            if (TextUtils.isEmpty(user.hideSwitch) || user.hideSwitch.length() != 3) {
                                                user.hideSwitch = "111";//三个都是显示
                                            }
                                            AccentZSharedPreferences.setIsParentsShow(context, user.hideSwitch
                                                    .charAt(0) == '1');
                                            AccentZSharedPreferences.setIsRankShow(context, user.hideSwitch.charAt
                                                    (1) == '1');
                                            AccentZSharedPreferences.setIsSquareShow(context, user.hideSwitch.charAt
                                                    (2) == '1');
                                            AccentZSharedPreferences.setIsParentVipShow(context, "0".equals
                                                    (user.parentVipSwitch));

                                            AccentZSharedPreferences.setSchoolId(context, user.domain);

                                            AccentZSharedPreferences.setIsTeacherEvaluateShow(context, "1".equals
                                                    (user.assistantSwitch));
                                            AccentZSharedPreferences.setIsDubbingGShow(context, "0".equals
                                                    (user.dubbingSwitch));
                                            // When getIsDubbingShow returns true, the homework
                                            // flag is stored as false. Otherwise it follows
                                            // dubbingHomeworkSwitch.
                                            if (AccentZSharedPreferences.getIsDubbingShow(context)) {
                                                AccentZSharedPreferences.setIsDubbingHomeworkGShow(context, false);
                                            } else {
                                                AccentZSharedPreferences.setIsDubbingHomeworkGShow(context, "1".equals
                                                        (user
                                                        .dubbingHomeworkSwitch));
                                            }

                                            AccentZSharedPreferences.setIsShare(context, "0".equals(user
                                                    .allShareSwitch));

                                            if (!TextUtils.isEmpty(user.ppsSwitchNew1)) {
                                                AccentZSharedPreferences.setIsPPSOpenNew(context, user.ppsSwitchNew1);
                                            }
                                            AccentZSharedPreferences.setIsPicBookOpen(context, !"0".equals(user
                                                    .picBookSwitch));
                                            if (TextUtils.isEmpty(user.miniDirectorSwitch) == false) {
                                                //不为空—-此项不为空的，处理
                                                AccentZSharedPreferences.setisminidicteroropen(context,
                                                        "0".equals(user.miniDirectorSwitch));
                                            }
                                            AccentZSharedPreferences.setOpenChet(context,
                                                    user.imSwitch + "");
                                            AccentZSharedPreferences.setiSvoiceWav(context, user.isvoicewav);
                                            AccentZSharedPreferences.setStringValue(context, "commSwitch", user.commSwitch);
                                            AccentZSharedPreferences.setStringValue(context, "eduSwitch", user.eduSwitch);
                                            AccentZSharedPreferences.setCustomType(context, user.customType);
                                            AccentZSharedPreferences.setMoodSwitch(context,
                                                    user.moodSwitch);
                                            AccentZSharedPreferences.setValueblue(context,
                                                    user.vocabularySwitch);
                                            AccentZSharedPreferences.setshowBindSwitch(context,
                                                    user.showBindSwitch);//绑定状态

                                            AccentZSharedPreferences.setSwith(context, HomeActivityCihui
                                                    .saveTypeParents, user.parentSwitch);
                                            AccentZSharedPreferences.setSwith(context, HomeActivityCihui
                                                    .saveTypePassword, user.phoneSwitch);

                                            if (!TextUtils.isEmpty(user.hideReadMode)) {
                                                AccentZSharedPreferences.setHideMode(context,
                                                        user.hideReadMode.replaceAll(" ", "").trim());
                                            } else {
                                                AccentZSharedPreferences.setHideMode(context, "0");
                                            }
                                            AccentZSharedPreferences.savefieldDistinction(user
                                                    .resourceUploadSwitch, context);

                                            // customType "1" stores a fixed user password. Other
                                            // types store dcpw from the response.
                                            if ("1".equals(user.customType)) {
                                                AccentZSharedPreferences.setUserPwd(context, "456789");
                                            } else {
                                                AccentZSharedPreferences.setUserPwd(context, user.dcpw);
                                            }
                                            // The stored login name is the server's alias.
                                            // onCreate's automatic login sends it later together
                                            // with the typed password saved next.
                                            AccentZSharedPreferences.setLoginName(context, user.alias);
                                            saveLoginNameAndPassword();
                                        }
                                    }
                                } else if ((user.result == -1 || user.result == -2) && null != user.graduate && user.graduate.length > 0) {
                                    StringBuilder sBuilder = new StringBuilder();
                                    for (LoginUser.GraduateUser gradUser : user.graduate) {
                                        sBuilder.append("用户名：" + gradUser.alias + "\n");
                                        sBuilder.append("班级：" + gradUser.className + "\n");
                                    }
                                    graduateInfo = sBuilder.toString();
                                }
                            }
                        }
                    }, 1);
                }
            } catch (Exception e1) {
                // Any exception while building or sending the request gives -5, shown as
                // "连接服务器失败~".
                resultCode = -5;
                e1.printStackTrace();
            }

            return null;
        }

    }

    /**
     * Adapter for a popup list of login names. Tapping a name puts it into the username field and
     * closes the popup through hidePopwindow. nameList must be non-null, since getCount reads its
     * size.
     */
    class PupwindowAdaper extends BaseAdapter {
        private Context context;
        private ArrayList<LoginInfoBean> nameList;
        private LayoutInflater layoutInflater;

        public PupwindowAdaper(Context context, ArrayList<LoginInfoBean> nameList) {
            this.context = context;
            this.nameList = nameList;

        }

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            Holder holder;
            final LoginInfoBean name = nameList.get(position);
            // The inflater is fetched again on every getView call from the context given at
            // construction.
            layoutInflater = LayoutInflater.from(context);
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.editextwindow, parent, false);
                holder = new Holder();

                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.tv_name.setText(name.loginUser);

            holder.tv_name.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {


                    mUserNameEditText.setText(name.loginUser);
                    hidePopwindow();
                }
            });
            return convertView;
        }

        class Holder {
            TextView tv_name;

        }

    }


    /**
     * 执行登录任务
     */
    private void gotoLogin(String domain, final String userName, String pwd, String needCheckSameName) {
        // Cancels any earlier task with interruption before starting the new one, so an older
        // response does not replace the newer attempt. The execute arguments keep the order
        // doInBackground reads: params[0] domain, [1] login name, [2] password, [3] same-name
        // flag.
        if (null != loginTask) {
            loginTask.cancel(true);
        }
        loginTask = new GetLoginTask();
        loginTask.execute(domain, userName, pwd, needCheckSameName);
    }

    private void showChildDialog() {
    }

    private void showChildDialog1() {
    }
}
