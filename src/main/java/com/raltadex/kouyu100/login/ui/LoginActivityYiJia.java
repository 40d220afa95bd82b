/*
 * Drives the student login screen: it checks user name, password and an image captcha, sends them
 * to a school-specific or constant endpoint in the background GetLoginTask, and on success copies
 * many server switches from LoginUser into AccentZSharedPreferences before opening the home
 * screen. The same screen serves other modes chosen by intent extras: adding an account to the
 * switch-account list, binding or rebinding an account (requestKind 2 or 1, where a successful
 * login then calls gotoBandingTask), and QR-code login through the camera scanner and
 * onActivityResult. login() picks the mode from the current button text, and gotoLogin starts a
 * fresh GetLoginTask after cancelling the previous one. onPostExecute turns the result code into
 * dialogs, navigation or a captcha refresh. State is shared through fields such as requestKind,
 * autoLoginkind, securityKey and shool and through the stored preferences, so onCreate must bind
 * views in findView and initView before the mode branches run.
 */
package com.raltadex.kouyu100.login.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.raltadex.accentz2.http.MyHttpUtil;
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
import com.raltadex.kouyu100.login.bean.SecurityCodeBean;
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

public class LoginActivityYiJia extends BaseSpinnerDataActivity implements View.OnClickListener {
    /**
     * Action registered in registerBoradcastReceiver; a broadcast carrying it through the same
     * broadcast manager makes finishLoginActivityReceiver finish this screen.
     */
    public static String FINISH_LOGIN_ACTION = "finish_login_action";//关闭登录页面的广播

    protected EditText mUserNameEditText;
    protected EditText mPasswordEditText;
    private CheckBox mAutoLoginCheckBox;
    private TextView mLoginButton;
    private TextView nmdl;
    private ImageView security_iv;
    private RelativeLayout rlForget;
    private PopupWindow mPopupWindow;
    private ListView listView;
    private TextView mSchoolSpinner;
    private TextView quickRegister;
    private Context context;
    private ImageView back_imgView;

    protected String mProvinceName;
    protected String mCityName;
    protected String mSchoolName;
    protected String mAreaName;
    private RelativeLayout rlPwdEye;
    private ImageView btnPwdEye;
    private EditText securityCode_et;
    private ImageView refreshSecurity_iv;
    private HttpUtils utils;
    /**
     * Decides whether onCreate tries an immediate login: taken from the autoLoginflag extra when
     * present, otherwise from the checkbox state left by initView.
     */
    private boolean autoLoginflag = false;
    private Dialog mPEDialog;
    /**
     * Counts error dialogs for this activity instance; it is incremented before each error dialog
     * and is not reset in this class, so from the third failure on the dialog also offers password
     * recovery.
     */
    private int num_error = 0;
    private PupwindowAdaper pupwindowAdaper;
    private String from;
    public Boolean add_acount = false;
    private ImageView login_top;
    private TextView user_agreement;
    private Dialog dialogFirst;
    private Dialog dialogSecond;
    private CheckBox aggree_ment_ck;
    private ArrayList<LoginInfoBean> threeColumnLoginInfo = new ArrayList<LoginInfoBean>();
    private RelativeLayout ll_forget;
    private RelativeLayout ll_already_select;
    private TextView tv_change_schools;
    private TextView tv_forgetPass;
    /**
     * Last switch-account list parsed by checkAddAcount; keeps its previous value when a later
     * parse throws.
     */
    ArrayList<UserModel> userList;
    private TextView redWord;
    private TextView tv_already_schools;
    /**
     * Filled by ButterKnife.inject in onCreate, which has to run after setContentView; clicks on
     * both injected views go to onViewClicked.
     */
    @InjectView(R.id.scanCodeLogin_des_imgView)
    RelativeLayout scanCodeLoginDesImgView;
    @InjectView(R.id.scanCodeLogin_tView)
    TextView scanCodeLoginTView;

    /**
     * School chosen in LoginSelectAreaActivity (request 1001); it is passed back to that screen so
     * it reopens with the current choice, and saveAddInfoForChangeAcount copies its location and
     * URL into new switch-account entries.
     */
    School shool = null;
    /**
     * Server root of the school picked on this screen; when non-empty, GetLoginTask sends the
     * login to it instead of the stored school URL.
     */
    String mySchoolserverUrl = null;
    /**
     * Domain and user id returned by a successful bind-mode login; gotoBandingTask sends them as
     * its first two request parameters.
     */
    private String kouyu100Domain;
    private long kouyu100Userid;
    /**
     * Binding status from the bangdinginfo extra; login() compares its domainName and userName
     * with the form to refuse rebinding the same account.
     */
    private BangdingInfo bangdingInfo;
    public static final String TAG = "login";
    /**
     * Set by login() just before gotoLogin; GetLoginTask reads it to pick the endpoint and
     * interface. No code in this class sets it back to 0, so later attempts from the same screen
     * stay on the bind path.
     */
    private int requestKind = 0;//0  登录   1   更换绑定  2   绑定
    /**
     * Request code for CaptureActivity; onActivityResult handles the scanner result only when this
     * code comes back together with RESULT_OK.
     */
    private static final int SCANNIN_GREQUEST_CODE = 100;

    public static final String DEFAULT_PASSWORD = "1234456";
    /**
     * The captcha callback, helper and parameter list are built lazily by getSecurityCode and
     * reused for every refresh.
     */
    private MyHttpUtil.RequestNetDataListener securityCallBack;
    private MyHttpUtil securityHttpUtil;
    private ArrayList<String> securityParams;
    /**
     * Key of the captcha image now on screen; sent along with the typed captcha text so the server
     * can match the two, and replaced on each successful refresh.
     */
    private String securityKey;
    private Gson gson;
    private UserModel changeUser;
    /**
     * Inside the bind path, GetLoginTask sends the token-based gardenLogin request only when this
     * equals 1 and a token user id is stored; onPostExecute resets it to 0 after every attempt.
     */
    private int autoLoginkind;//区分是哪里用这个字段（0：不管哪里，1：自动登录才赋值为1，其它使用为0）
    /**
     * Value of the kind_from extra; 1 makes the automatic login in onCreate set autoLoginkind to
     * 1.
     */
    private int kind_from;
    /**
     * False until the scan entry is first tapped; that first tap clears the agreement checkbox, so
     * the user must tick it explicitly before scanning.
     */
    private boolean isClickScan = false;

    /**
     * Sets up networking, binds views, applies intent extras, then either starts an automatic
     * login or loads a captcha; findView and initView must run before the mode branches below
     * touch the views.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // Shared xUtils client for the bind and password-recovery requests: responses are
            // cached for 100 ms, and socket and connect timeouts are 10 s each.
            utils = new HttpUtils();
            utils.configCurrentHttpCacheExpiry(100);
            utils.configSoTimeout(10000);
            utils.configTimeout(10000);
        }
        String uniqueId;
        uniqueId = DeviceUtils.getUniqueId(this);
        MyLog.e("MAC", "唯一标识：" + uniqueId);
        //不影响整体的布局显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        context = this;
        gson = new Gson();

        // The finish receiver is registered before the layout is set; onDestroy unregisters it
        // through the same manager.
        registerBoradcastReceiver();

        // from selects the special modes: from_cihui100_bd is the bind flow and from_cihui100_dl
        // the account-switch login; any other value, including null, means a normal login.
        from = getIntent().getStringExtra("fromsetting");

        setContentView(R.layout.layout_login_yijia);// 设置内容页面view

        // Injects the @InjectView fields and the @OnClick handler; it must follow setContentView
        // so the ids resolve.
        ButterKnife.inject(this);
        findView();

        if (AccentZSharedPreferences.getShoolUrlCasheTime(this).equals("-1")) {
        }
        if (System.currentTimeMillis() - Long.parseLong(AccentZSharedPreferences.getShoolUrlCasheTime(this)) >= (1000 * 60 * 60 * 24 * 14)) {
        }

        kind_from = getIntent().getIntExtra("kind_from", 0);
        // 保存切换用户信息
        changeUser = (UserModel) getIntent().getSerializableExtra("changeUser");
        // A changeUser with no time is saved as is. One saved more than 14 days ago
        // (1000*60*60*24*14 = 1,209,600,000 ms, which still fits in an int) gets the expiry dialog
        // and a school-info reset instead of being saved.
        if (changeUser != null) {
            if (changeUser.time == null) {
                Commutil.saveLoginInfo(changeUser, this);
            } else {
                if (System.currentTimeMillis() - changeUser.time > 1000 * 60 * 60 * 24 * 14) {
                    // 超过两周，提示并清除用户信息，重新登录
                    MyDialogUtils.showOnButonDialog(this, "确认", "用户信息已失效，请重新登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyDialogUtils.closeOneBtnDialog();
                        }
                    });
                    AccentZSharedPreferences.resetSchoolInfo(this);
                } else {
                    Commutil.saveLoginInfo(changeUser, this);
                }
            }
        }

        // initView forces the auto-login checkbox on after reading the preference, so the
        // auto-login decision below depends on the autoLoginflag extra and on the add-account and
        // bind branches, which clear the checkbox.
        initView();
        initShow();

        // A false autoLoginflag extra also switches auto login off in preferences, so it stays off
        // on the next launch too.
        if (getIntent().getSerializableExtra("autoLoginflag") != null) {
            Utils.Logs(getClass(), "close autologin");
            autoLoginflag = (Boolean) getIntent().getSerializableExtra("autoLoginflag");
            if (!autoLoginflag) {
                AccentZSharedPreferences.setAutoLogin(this, false);
                mAutoLoginCheckBox.setChecked(false);
            }
        } else {
            autoLoginflag = mAutoLoginCheckBox.isChecked();
        }
        // The extra is read as a boxed Boolean and is null when absent, which is why the null
        // check comes before the comparison.
        add_acount = (Boolean) getIntent().getSerializableExtra("add_acount");
        if (add_acount != null && add_acount == true) {
            setAcount(add_acount);
            mAutoLoginCheckBox.setChecked(false);//添加账号时自动登录不选中
            changeAddAcountAct();
        } else if ("from_cihui100_bd".equals(from)) {
            mAutoLoginCheckBox.setChecked(false);
            rlForget.setVisibility(View.GONE);
            getBandingInfo();
        }

        // Auto login needs the flag and the checkbox both set and both text fields non-empty. The
        // automatic attempt sends the stored login name with empty captcha fields and the
        // same-name check off ("false"). In every other case a captcha image is fetched for a
        // manual login.
        if (autoLoginflag && mAutoLoginCheckBox.isChecked() && !mUserNameEditText.getText().toString().equals("") && !mPasswordEditText.getText().toString().equals("")) { // 如果开启了自动登录
            ShowDialogUtil.showProress(this, "正在登录中,请稍后......"); // 登录
            redWord.setText(" ");
            if (kind_from == 1) {
                autoLoginkind = 1;
            }
            gotoLogin(AccentZSharedPreferences.getSchoolId(context), AccentZSharedPreferences.getLoginName(context), "111111", "false", "", "");
        } else {
            getSecurityCode();
        }
        redWord.setText("");
        AccentZSharedPreferences.setFirstRun(context, false);
        // The network-time probe starts only when a connection exists; if the probe still fails,
        // MyAsyncTask shows the no-network dialog.
        if (NetworkUtils.checkNetworkConnection(this)) {
            new MyAsyncTask().execute(0);
        }
        // 标记为非扫码登录
        ((AccentZApplication) getApplicationContext()).setIsCrcode(1);

        // The stored domain must not be null, because setloginHint calls equals on it.
        setloginHint(AccentZSharedPreferences.getDomain(this));
    }

    /**
     * Reads the bangdinginfo extra, which may be null, and reconfigures the form for binding.
     */
    private void getBandingInfo() {
        bangdingInfo = (BangdingInfo) getIntent().getSerializableExtra("bangdinginfo");
        bandingxinxi(bangdingInfo);
    }

    /**
     * Switches the form into bind or rebind mode; login() later recognises the mode from the
     * button text set here. Only an existing binding (result 0) gives the rebind label, and only
     * bindType "2" pre-fills the stored user name and password; every other case, including a null
     * info, clears both fields.
     */
    private void bandingxinxi(BangdingInfo bangdingInfo) {
        back_imgView.setVisibility(View.VISIBLE);

        if (bangdingInfo != null) {
            if (bangdingInfo.result == 0) {
                mLoginButton.setText("更换绑定");
                ll_already_select.setVisibility(View.GONE);
                mSchoolSpinner.setVisibility(View.GONE);

                if ("2".equals(bangdingInfo.bindType)) {
                    mUserNameEditText.setText(bangdingInfo.userName);
                    mPasswordEditText.setText(bangdingInfo.password);
                } else {
                    mUserNameEditText.setText("");
                    mPasswordEditText.setText("");
                }
            } else {
                mLoginButton.setText("绑定");
                ll_already_select.setVisibility(View.GONE);
                mSchoolSpinner.setVisibility(View.GONE);

                mUserNameEditText.setText("");
                mPasswordEditText.setText("");
            }
        } else {
            mLoginButton.setText("绑定");
            ll_already_select.setVisibility(View.GONE);
            mSchoolSpinner.setVisibility(View.GONE);

            mUserNameEditText.setText("");
            mPasswordEditText.setText("");
        }
    }

    /**
     * Sends the bind request that links the account just checked (kouyu100Domain, kouyu100Userid)
     * to the stored student id. kind 2 is a first bind and any other value a rebind; the kind
     * changes only the toast texts. On result 0 it stores the bind switch, saves the school info,
     * returns RESULT_OK to the caller and finishes. A non-zero result shows the server message.
     */
    private void gotoBandingTask(final int kind) {
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(kouyu100Domain);
        paramsList.add(String.valueOf(kouyu100Userid));
        paramsList.add(AccentZSharedPreferences.getStuId(this));//易家用户id

        String interfaceName = "bindYJKouyu100";
        MyRequestParams myRequestParams = new MyRequestParams(context, interfaceName, paramsList);
        // The request version is set before encoding, because the whole MyRequestParams is
        // base64-encoded into the msg query parameter.
        myRequestParams.setVersion("103");
        String params = MyHttpUtils.getBase64StringByParams(myRequestParams);
        String requestUrl = "http://dc.oralapp.example/webinterface/webcall.action?msg=" + params;
        MyLog.e("wxt", "bangdingyj:" + requestUrl);
        utils.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> result) {
                // getRealJson extracts the JSON payload; an empty payload gives the server-error
                // toast, while a payload that fails to parse gives the bind-failure toast.
                String jsonValue = CommonUtil.getRealJson(result.result);
                MyLog.e("wxt", "bangdingyj success:" + jsonValue);

                if (!TextUtils.isEmpty(jsonValue)) {
                    try {
                        JSONObject object = new JSONObject(jsonValue);
                        int resultCode = object.optInt("result");
                        String resultMessage = object.optString("message");

                        if (resultCode == 0) {
                            AccentZSharedPreferences.setshowBindSwitch(LoginActivityYiJia.this, "0");
                            if (kind == 2) {
                                ToastUtils.showBigToast(LoginActivityYiJia.this, "绑定成功");
                            } else {
                                ToastUtils.showBigToast(LoginActivityYiJia.this, "更换绑定成功");
                            }

                            AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
                            setResult(RESULT_OK);//通知调用方绑定成功
                            finish();
                        } else {
                            ToastUtils.showBigToast(LoginActivityYiJia.this, resultMessage);
                        }
                    } catch (Exception e) {
                        ToastUtils.showBigToast(LoginActivityYiJia.this, "绑定失败，请稍后重试");
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showBigToast(LoginActivityYiJia.this, "服务器异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (kind == 2) {
                    ToastUtils.showBigToast(LoginActivityYiJia.this, "绑定失败，请检查网络");
                } else {
                    ToastUtils.showBigToast(LoginActivityYiJia.this, "更换绑定失败，请检查网络");
                }
            }
        });
    }

    /**
     * 切换为添加账号界面
     */
    private void changeAddAcountAct() {
        back_imgView.setVisibility(View.VISIBLE);
        mLoginButton.setText("添加");

        ll_forget.setVisibility(View.GONE);
        tv_forgetPass.setVisibility(View.GONE);
        ll_already_select.setVisibility(View.GONE);
        mSchoolSpinner.setVisibility(View.VISIBLE);

        mUserNameEditText.setText("");
        mPasswordEditText.setText("");
    }

    /**
     * Analytics page and session timing start here and end in onPause; the two must stay paired.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(context);          //统计时长
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(context);
    }

    /**
     * 加载控件
     */
    private void findView() {
        mSchoolSpinner = (TextView) findViewById(R.id.tv_spinner_schools);
        redWord = (TextView) findViewById(R.id.redWord);
        mUserNameEditText = (EditText) findViewById(R.id.et_username);
        mPasswordEditText = (EditText) findViewById(R.id.et_password);
        securityCode_et = (EditText) findViewById(R.id.et_security);
        rlForget = (RelativeLayout) findViewById(R.id.rl_forget);
        mAutoLoginCheckBox = (CheckBox) findViewById(R.id.cb_autologin);
        aggree_ment_ck = (CheckBox) findViewById(R.id.aggree_ment_ck);
        mLoginButton = (TextView) findViewById(R.id.btn_login);
        quickRegister = (TextView) findViewById(R.id.quickRegister);
        tv_change_schools = (TextView) findViewById(R.id.tv_change_schools);
        nmdl = (TextView) findViewById(R.id.nmdl);
        back_imgView = (ImageView) findViewById(R.id.back_imgView);
        login_top = (ImageView) findViewById(R.id.log_top);

        // 刷新验证码
        refreshSecurity_iv = (ImageView) findViewById(R.id.refresh_security);
        // 图片验证码
        security_iv = (ImageView) findViewById(R.id.security_img);
        ll_forget = (RelativeLayout) findViewById(R.id.ll_forget);
        ll_already_select = (RelativeLayout) findViewById(R.id.ll_already_select);
        tv_already_schools = (TextView) findViewById(R.id.tv_already_schools);
        tv_forgetPass = (TextView) findViewById(R.id.tv_forgetPass);
        tv_forgetPass.setOnClickListener(this);
        try {
            rlPwdEye = ((RelativeLayout)findViewById(R.id.rl_pwd_eye));
            btnPwdEye = ((ImageView) findViewById(R.id.btn_pwd_eye));
            rlPwdEye.setOnClickListener(this);
        } catch (Exception e) {
        }
        quickRegister.setVisibility(View.VISIBLE);
    }

    /**
     * Resizes image so that its height keeps the aspect ratio of drawable imgId at the laid-out
     * width. The layout listener returns while the view has no size, sets the computed height
     * otherwise, and removes itself only once the height already matches. Example: a 720 px wide
     * view and a 1080x540 bitmap give 720*540/1080 = 360 px.
     */
    private void judgeAryn(final ImageView image, final int imgId) {
        if (image == null) {
            MyLog.e("image == null---------------judgeAryn--------------");
            return;
        }

        image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                MyLog.e("===Aryn====image.getWidth()====" + image.getWidth() + " : " + image.getHeight());
                if (image.getHeight() == 0 || image.getWidth() == 0)
                    return;

                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // The resource is decoded on every layout pass that gets this far, only to read
                // its width and height.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId); //获得图片的宽高
                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();

                //根据一个宽度，求与原始宽度成比率的高度
                int height = (image.getWidth() * bHeight) / bWidth;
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

    /**
     * Wires click listeners and sets defaults. The visibility calls below end with both the school
     * spinner and the selected-school row hidden, while tv_already_schools still receives the
     * stored school name that login() compares with the binding.
     */
    private void initView() {

        // Arriving from a password change turns off stored auto login.
        if (getIntent().getBooleanExtra("isFromChangePwd", false)) {
            AccentZSharedPreferences.setAutoLogin(context, false);
        }

        mLoginButton.setOnClickListener(this);
        nmdl.setOnClickListener(this);
        tv_change_schools.setOnClickListener(this);
        mSchoolSpinner.setOnClickListener(this);

        quickRegister.setOnClickListener(this);
        back_imgView.setOnClickListener(this);

        refreshSecurity_iv.setOnClickListener(this);

        // 从设置中读取是否选中自动登录
        mAutoLoginCheckBox.setChecked(AccentZSharedPreferences.getAutoLogin(context));

        // 验证码点击虚拟键盘的回车键
        securityCode_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 隐藏软键盘
                hideKeyboard();
                return true;
            }
        });

        if (!TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(this)) && TextUtils.isEmpty(AccentZSharedPreferences.getDomain(this))) {
        }
        ll_already_select.setVisibility(View.VISIBLE);
        mSchoolSpinner.setVisibility(View.GONE);
        tv_already_schools.setText(AccentZSharedPreferences.getSchoolName(this));
        mSchoolSpinner.setVisibility(View.GONE);
        ll_already_select.setVisibility(View.GONE);

        judgeAryn(login_top, R.drawable.tjy_login_cover);
        // Overrides the preference read above, so the checkbox starts checked on every launch; the
        // later branches in onCreate may clear it.
        mAutoLoginCheckBox.setChecked(true);
        // The account-switch and bind entries show a back button, hide password recovery and clear
        // both fields.
        if ("from_cihui100_dl".equals(from) || "from_cihui100_bd".equals(from)) {
            back_imgView.setVisibility(View.VISIBLE);

            ll_already_select.setVisibility(View.GONE);
            ll_forget.setVisibility(View.GONE);
            tv_forgetPass.setVisibility(View.GONE);

            mUserNameEditText.setText("");
            mPasswordEditText.setText("");
        }

        CommonUtil.setTextViewDrawble(mSchoolSpinner, getResources().getDrawable(R.drawable.login_school), getResources()
                .getDimensionPixelOffset(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_24), 1, getResources()
                .getDimensionPixelSize(R.dimen.dp_5));
    }

    /**
     * Copies the stored location and school names into fields; redWord gets a single space, which
     * onCreate later clears.
     */
    private void initShow() {
        mProvinceName = AccentZSharedPreferences.getProvinceName(context);
        mCityName = AccentZSharedPreferences.getCityName(context);
        mSchoolName = AccentZSharedPreferences.getSchoolName(context);
        mAreaName = AccentZSharedPreferences.getAreaName(context);
        redWord.setText(" ");
    }

    /**
     * Dismisses the popup and drops the reference, so the next popup is built from scratch.
     */
    private void hidePopwindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
            }
            mPopupWindow = null;
        }
    }

    /**
     * Warns before registering outside the user's school: the positive button opens
     * RegisterActivitykouyu and finishes this screen, and the negative one only closes the dialog.
     * The dialog cannot be cancelled, so one of the two buttons has to be chosen.
     */
    private void registerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("如果您的学校已经开通易加口语，请直接选择您的学校登录而不必注册。继续注册会注册到您学校之外的一个散客通用域去。您还确定注册吗？");
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setPositiveButton("继续在新域注册", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Intent intentRegister = new Intent(LoginActivityYiJia.this, RegisterActivitykouyu.class);
                startActivity(intentRegister);
                finish();
            }
        });

        builder.setNegativeButton("返回选择我的学校", new DialogInterface.OnClickListener() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            // Opens the school picker with request code 1001; onActivityResult accepts its answer
            // only with result code 1003.
            case R.id.tv_spinner_schools:
                Intent intent = new Intent(this, LoginSelectAreaActivity.class);
                intent.putExtra("isAdd", isAdd);
                if (shool != null) {
                    intent.putExtra("school", shool);
                }
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_login:

                login();
                break;
            // Recovery first runs tryLogin(false), which requires only a user name and stores it
            // in mUserName for forgetPassword.
            case R.id.tv_forgetPass:
                if (tryLogin(false)) {
                    forgetPassword();
                }
                break;

            // The register view opens a web page in MyWebActivity; registerDialog is not used on
            // this path.
            case R.id.quickRegister:
                Intent registerIntent = new Intent(this, MyWebActivity.class);
                String registerUrl = "http://weixin.oralapp.example/gotoCampFillInOnline.action?domainId=dc100p&requestFrom=app&appRequest=4";

                registerIntent.putExtra("intent_url", registerUrl);
                startActivity(registerIntent);
                break;

            // nmdl clears the password field, auto login, the stored password and the class trial
            // state, then reopens HomeActivity with the extra longin=nmdl and finishes; feedback
            // state is cleared only when a stored password existed.
            case R.id.nmdl:
                mPasswordEditText.setText("");
                mAutoLoginCheckBox.setChecked(false);
                if (AccentZSharedPreferences.getLoginPwd(getApplicationContext()) != null) {
                    AccentZSharedPreferences.clearFeedbackState(getApplicationContext());
                }
                AccentZSharedPreferences.setLoginPwd(context, null);
                AccentZSharedPreferences.setAutoLogin(context, false);

                AccentZSharedPreferences.setClassTrialState(context, null);
                Intent intent4Login = new Intent();
                intent4Login.setClass(this, HomeActivity.class);
                intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 程序已经运行，则会先关闭之前实例，再打开新的实例
                intent4Login.putExtra("longin", "nmdl");// 表示进入登录界面
                startActivity(intent4Login);
                finish();
                break;
            case R.id.tv_change_schools:// "更换域名"，弹出选择域

                Intent intent1 = new Intent(this, LoginSelectAreaActivity.class);
                intent1.putExtra("isAdd", isAdd);
                if (shool != null) {
                    intent1.putExtra("school", shool);
                }
                startActivityForResult(intent1, 1001);
                break;
            // Toggles the password between hidden and visible input types and swaps the eye icon;
            // the posted runnable then puts the cursor at the end of the text and refocuses the
            // field.
            case R.id.rl_pwd_eye:
                if (isPwdShow) {
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnPwdEye.setBackgroundResource(R.drawable.ic_pwd_eye_close);
                    isPwdShow = false;
                } else {
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnPwdEye.setBackgroundResource(R.drawable.ic_pwd_eye_open);
                    isPwdShow = true;
                }
                mPasswordEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                        mPasswordEditText.requestFocus();
                    }
                });
                break;
            case R.id.refresh_security:
                getSecurityCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取图片验证码
     */
    private void getSecurityCode() {
        securityCode_et.setText("");
        if (securityHttpUtil == null) {
            securityHttpUtil = new MyHttpUtil(this);
        }
        if (securityCallBack == null) {
            securityCallBack = new MyHttpUtil.RequestNetDataListener() {
                @Override
                public void onNetError(String tag, HttpException error, String msg) {
                    security_iv.setImageResource(R.drawable.login_security_fail);
                }

                @Override
                public void onNetSuccess(String tag, String responseInfo) {
                    try {
                        SecurityCodeBean codeBean = gson.fromJson(responseInfo, SecurityCodeBean.class);
                        securityKey = codeBean.captchaKey;
                        GlideUtils.loadImageNoCacheByBase64(LoginActivityYiJia.this, codeBean.imageBase, security_iv, R.drawable.login_security_fail);
                    } catch (Exception e) {
                        security_iv.setImageResource(R.drawable.login_security_fail);
                    }
                }
            };
        }
        // The parameter list is rebuilt only when it is missing or empty, and then holds the
        // single value "1".
        if (securityParams == null || securityParams.size() == 0) {
            securityParams = new ArrayList<String>();
            securityParams.add("1");
        }
        String interfaceName = "getYJCaptcha";
        MyRequestParams params = new MyRequestParams(context, interfaceName, securityParams);
        params.setClientVersion("558016");
        String byte64Params = MyHttpUtils.getBase64StringByParams(params);
        String url = "http://sz.oralapp.example/webinterface/webcall.action?msg=" + byte64Params;
        securityHttpUtil.requestGetNetData(interfaceName, url, false, securityCallBack);
    }

    /**
     * 登录
     */
    private void login() {
        redWord.setText(" ");
        if (NetworkUtils.checkNetworkConnection(this)) {
            if (mLoginButton.getText().toString().equals(getString(R.string.changge_banding))) {//更换绑定
                if (tryLogin(true)) {
                    if (bangdingInfo != null) {
                        // Rebinding is refused when both the shown school name and the user name
                        // equal the current binding; when bangdingInfo is null this branch does
                        // nothing.
                        if (tv_already_schools.getText().toString().equals(bangdingInfo.domainName) && mUserNameEditText.getText().toString().equals(bangdingInfo.userName)) {
                            ToastUtils.showBigToast(this, "当前账号已绑定口语100账号，请勿重复绑定");
                        } else {
                            requestKind = 1;
                            gotoLogin(AccentZSharedPreferences.getSchoolId(context), mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "true", securityKey, securityCode_et.getText().toString());
                        }
                    }
                }
            } else if (mLoginButton.getText().toString().equals(getString(R.string.kouyu100actoun_banding))) {//绑定
                if (tryLogin(true)) {
                    requestKind = 2;
                    gotoLogin(AccentZSharedPreferences.getSchoolId(context), mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "true", securityKey, securityCode_et.getText().toString());
                }
            } else if (!mLoginButton.getText().toString().equals("添加")) {
                if (tryLogin(true)) {
                    ShowDialogUtil.showProress(this, "正在登录中,请稍后...");
                    gotoLogin(AccentZSharedPreferences.getSchoolId(context), mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "true", securityKey, securityCode_et.getText().toString());
                }
            } else {
                // Add-account validation skips the captcha check, and the request below sends
                // empty captcha fields with the same-name check off.
                if (tryLogin(true, 1)) {
                    // The key is the user name followed by the selected domain, the same
                    // concatenation checkAddAcount builds from the stored entries.
                    if (checkAddAcount(mUserNameEditText.getText().toString() + domain)) {
                        // 用户名密码输入正确后，判断是否是本地已经登录过的用户
                        if ((AccentZSharedPreferences.getLoginName(context) + AccentZSharedPreferences.getDomain(context)).equals(mUserNameEditText.getText()
                                .toString()
                                + domain)) {
                            // 密码相同则直接保存该账号
                            if ((mPasswordEditText.getText().toString()).equals(AccentZSharedPreferences.getLoginPwd(this))) {
                                saveAddInfoForChangeAcount(getLoginUser(), 1);// 加 现在已登录过的帐号
                            } else {
                                // 密码不等提示
                                ToastUtils.show(this, "用户名和密码不匹配");
                            }

                        } else {
                            ShowDialogUtil.showProress(this, "账号添加中,请稍后...");
                            gotoLogin(domain, mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString(), "false", "", "");
                        }
                    } else {
                        MyDialogUtils.showOnButonDialog(this, "确认", "这个账号你已经添加过了，不能重复添加", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyDialogUtils.closeOneBtnDialog();
                            }
                        });
                    }
                } else {
                    ToastUtils.show(this, "请重新选择需要添加的账号信息");
                }
            }

        } else {
            ToastUtils.show(this, getString(R.string.net_close));
        }
    }

    /**
     * 是否能够添加这个账号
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
            for (int i = 0; i < userList.size(); i++) {
                UserModel u = userList.get(i);
                String acounts = u.username + u.domain;
                if (acounts.equals(actount)) {
                    if (i == 0) {
                        // 第一个账号允许再次添加
                    } else {
                        isCanAdd = false;
                    }
                }
            }
        }
        return isCanAdd;
    }

    /**
     * Handles two results: the school picker (1001 with result 1003) and the QR scanner
     * (SCANNIN_GREQUEST_CODE with RESULT_OK); every other combination is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && resultCode == 1003) {
            // 选择域名返回页
            if (data != null) {
                shool = (School) data.getSerializableExtra("school");
                if (shool != null) {
                    domain = shool.getId();
                    mySchoolserverUrl = shool.getUrl();
                }
                // 如果有域名信息，就显示更换切换，也就是说登录过用户显示这个界面
                if (!TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(this)) && !TextUtils.isEmpty(AccentZSharedPreferences.getDomain(this))) {
                    {
                        ll_already_select.setVisibility(View.VISIBLE);
                        mSchoolSpinner.setVisibility(View.GONE);
                        tv_already_schools.setText(shool.getName());

                        mUserNameEditText.setText("");
                        mPasswordEditText.setText("");
                    }
                } else {
                    ll_already_select.setVisibility(View.GONE);
                    mSchoolSpinner.setVisibility(View.VISIBLE);
                    AccentZSharedPreferences.setLoginName(this, "");//清空用户名密码
                    AccentZSharedPreferences.setLoginPwd(context, "");
                }
            }
        } else if (SCANNIN_GREQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            String jsonValue = null;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                jsonValue = bundle.getString("result");
            }
            // Only scanned text containing isAppLogin.action is accepted. replace rewrites every
            // isAppLogin occurrence, so that path becomes isAppLogin2.action before the GET
            // request.
            if (!TextUtils.isEmpty(jsonValue) && jsonValue.contains("isAppLogin.action")) {
                jsonValue = jsonValue.replace("isAppLogin", "isAppLogin2");
                HttpUtils xUtils = MyHttpUtils.getXUtils(1);
                xUtils.send(HttpRequest.HttpMethod.GET, jsonValue, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> iteminfo) {
                        // An empty body, or a JSON payload of null or [], counts as a failed scan;
                        // anything else goes to scanQRCodeLogin.
                        if (iteminfo != null && !TextUtils.isEmpty(iteminfo.result) && !CommonUtil.getRealJson(iteminfo.result).equals("null") && !CommonUtil.getRealJson(iteminfo.result).equals("[]")) {
                            scanQRCodeLogin(iteminfo.result);
                        } else {
                            ToastUtils.show(LoginActivityYiJia.this, "扫描失败，请重新扫描");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.show(LoginActivityYiJia.this, "扫描失败，请重新扫描");
                    }
                });
            } else {
                ToastUtils.show(this, "扫描失败，请重新扫描");
            }
        }
    }

    /**
     * Chooses the user-name hint: the dc100p domain gets its own hint and every other domain the
     * real-name hint. domain must not be null.
     */
    private void setloginHint(String domain) {
        if (domain.equals("dc100p")) {
            mUserNameEditText.setHint(getResources().getString(R.string.please_input_loginName_cihui));
        } else {
            mUserNameEditText.setHint(getResources().getString(R.string.chineseName));
        }


    }

    /**
     * Logs in with the credentials carried in the QR payload. It sends domain id, alias, password,
     * sign, device id and phone type to kouyu100LoginQR on the server named in the code,
     * normalised by getRequestURL. On result 0 it stores the profile and switches much as
     * GetLoginTask does, marks the session as scanned with setIsCrcode(2) and opens HomeActivity.
     * A null or unparsable payload shows the login-failure toast.
     */
    private void scanQRCodeLogin(String jsonValue) {
        try {
            final LoginQRCode loginQRCode = new Gson().fromJson(jsonValue, LoginQRCode.class);
            if (loginQRCode != null) {
                final String deviceId = Commutil.getPushMessageCode(context);
                String phoneType = RomUtil.getPhoneType();
                AccentZSharedPreferences.setPushMessageCode(context, deviceId);
                LinkedList<String> bodyList = new LinkedList<>();
                bodyList.add(loginQRCode.getDomainId());
                bodyList.add(loginQRCode.getAlias());
                bodyList.add(loginQRCode.getPassword());
                bodyList.add(loginQRCode.getSign());
                bodyList.add(deviceId);
                bodyList.add(phoneType);
                final String requestURL = getRequestURL(loginQRCode.getServerUrl());
                MyHttpUtils.requestGetNetDataForShutle(LoginActivityYiJia.this, requestURL + "webinterface/webcall.action?", "kouyu100LoginQR", bodyList, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        LoginUser user = Commutil.useJsonReader(CommonUtil.getRealJson(responseInfo.result), LoginUser.class);
                        // On phones an authSwitch of "2" stops here with the parent-authorisation
                        // dialog before any profile data is saved; tablets store "0" and skip the
                        // check.
                        if (user != null && user.result == 0) {
                            if (Commutil.isPad(LoginActivityYiJia.this)) {
                                AccentZSharedPreferences.setAuthSwich(context, "0"); // 平板不需要家长授权
                            } else {
                                AccentZSharedPreferences.setAuthSwich(context, user.authSwitch);
                                if ("2".equals(user.authSwitch)) {
                                    showDisableDialog();
                                    return;
                                }
                            }
                            // 用于区分扫码登陆
                            ((AccentZApplication) getApplicationContext()).setIsCrcode(2);
                            AccentZSharedPreferences.setSchoolUrlForOrCode(LoginActivityYiJia.this, requestURL);

                            AccentZSharedPreferences.setStuName(context, user.realName);
                            AccentZSharedPreferences.setUserName(context, user.alias);
                            AccentZSharedPreferences.setAlias(context, user.alias);
                            AccentZSharedPreferences.setStuId(context, "" + user.userId);
                            AccentZSharedPreferences.setparentsTelephone(context, user.parentsTelephone);
                            AccentZSharedPreferences.setDomain(context, user.domain);
                            AccentZSharedPreferences.setDomainName(context, user.domainName);
                            AccentZSharedPreferences.setSchoolName(context, user.domainName);
                            AccentZSharedPreferences.setdomainType(context, user.domainType);
                            AccentZSharedPreferences.setValueblue(context, user.vocabularySwitch);
                            AccentZSharedPreferences.setSchoolType(context, "" + user.schoolType);

                            AccentZSharedPreferences.setClassId(context, user.cls);
                            AccentZSharedPreferences.setStringValue(context, "user_className ", user.className);
                            AccentZSharedPreferences.setClassTrialState(context, "" + user.classTrail);

                            if (!TextUtils.isEmpty(user.miniDirectorSwitch)) {
                                AccentZSharedPreferences.setisminidicteroropen(context, "0".equals(user.miniDirectorSwitch));
                            }
                            AccentZSharedPreferences.setIsPicBookOpen(context, !"0".equals(user.picBookSwitch));
                            if (!TextUtils.isEmpty(user.ppsSwitchNew1)) {
                                AccentZSharedPreferences.setIsPPSOpenNew(context, user.ppsSwitchNew1);
                            }
                            AccentZSharedPreferences.setBingding(context, user.isBinding);
                            AccentZSharedPreferences.setPayOfSchool(context, "" + user.payCenter);
                            AccentZSharedPreferences.setToken(context, user.token);
                            AccentZSharedPreferences.setIsShare(context, "0".equals(user.allShareSwitch));
                            AccentZSharedPreferences.setOpenChet(context, "" + user.imSwitch);
                            AccentZSharedPreferences.setiSvoiceWav(context, user.isvoicewav);
                            AccentZSharedPreferences.setStringValue(context, "commSwitch", user.commSwitch);
                            AccentZSharedPreferences.setStringValue(context, "eduSwitch", user.eduSwitch);
                            AccentZSharedPreferences.setCustomType(context, user.customType);
                            AccentZSharedPreferences.setMoodSwitch(context, user.moodSwitch);// 心情指数
                            AccentZSharedPreferences.set53Switch(context, user.is53Switch);
                            AccentZSharedPreferences.setSchoolId(context, user.domain);

                            // 隐藏的跟读模式
                            if (!TextUtils.isEmpty(user.hideReadMode)) {
                                AccentZSharedPreferences.setHideMode(context, user.hideReadMode.replaceAll(" ", "").trim());
                            } else {
                                AccentZSharedPreferences.setHideMode(context, "0");

                            }

                            // hideSwitch must be exactly three characters; the characters toggle
                            // parents, rank and square in that order. Example: "101" shows parents
                            // and square and hides rank, while a missing or two-character value
                            // becomes "111" and shows all three.
                            if (TextUtils.isEmpty(user.hideSwitch) || user.hideSwitch.length() != 3) {
                                user.hideSwitch = "111";
                            }
                            AccentZSharedPreferences.setIsParentsShow(context, user.hideSwitch.charAt(0) == '1');
                            AccentZSharedPreferences.setIsRankShow(context, user.hideSwitch.charAt(1) == '1');
                            AccentZSharedPreferences.setIsSquareShow(context, user.hideSwitch.charAt(2) == '1');

                            AccentZSharedPreferences.setIsParentVipShow(context, "0".equals(user.parentVipSwitch));

                            // 设置默认跟读模式
                            if (!TextUtils.isEmpty(user.readDifficultSwitch)) {
                                AccentZSharedPreferences.setFollowModeScrect(context, user.readDifficultSwitch);
                                setOnlineForMode();

                            }
                            AccentZSharedPreferences.setIsTeacherEvaluateShow(context, "1".equals(user.assistantSwitch));
                            AccentZSharedPreferences.setIsDubbingGShow(context, "0".equals(user.dubbingSwitch));

                            // customType 为 1 时使用默认密码
                            if ("1".equals(user.customType)) {
                                AccentZSharedPreferences.setUserPwd(context, "456789");
                            } else {
                                AccentZSharedPreferences.setUserPwd(context, loginQRCode.getPassword());
                            }

                            // 设置新的跳转
                            Intent intent4Login = new Intent(LoginActivityYiJia.this, HomeActivity.class);
                            intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 程序已经运行，则会先关闭之前实例，再打开新的实例
                            intent4Login.putExtra("longin", "4login");
                            startActivity(intent4Login);
                            finish();

                        } else {
                            ToastUtils.show(LoginActivityYiJia.this, "登录失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ShowDialogUtil.closeProgress();

                        MyLog.i(TAG, msg);
                        ToastUtils.show(LoginActivityYiJia.this, getString(R.string.login_fail));
                    }
                }, loginQRCode.getDomainId());

            } else {
                ToastUtils.show(this, getString(R.string.login_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.login_fail));
        }
    }

    private String getRequestURL(String serverUrl) {
        if (!TextUtils.isEmpty(serverUrl)) {
            if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
                serverUrl = "http://" + serverUrl;
            }
            if (!serverUrl.endsWith("/")) {
                serverUrl += "/";
            }
        }
        return serverUrl;
    }

    //忘记密码
    private void forgetPassword() {
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(AccentZSharedPreferences.getDomain(this));
        lis.add(mUserName);
        checkValue("getParentsPhoneByAliasV1", lis);
    }

    //查询家长手机号以找回密码
    private void checkValue(final String tag, LinkedList<String> value) {
        ShowDialogUtil.showProress(this, "加载中..");
        RequestCallBack<String> callback = new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ShowDialogUtil.closeProgress();
                ToastUtils.show(LoginActivityYiJia.this, "数据请求失败，请重试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ShowDialogUtil.closeProgress();
                if (!TextUtils.isEmpty(CommonUtil.getRealJson(arg0.result)) && !CommonUtil.getRealJson(arg0.result).equals("null")) {
                    try {
                        JSONObject obj = new JSONObject(CommonUtil.getRealJson(arg0.result));
                        int flag = obj.optInt("errorCode");
                        obj.optString("errorMessage");
                        String phone = obj.optString("parentsPhone");
                        switch (flag) {
                            case 0:
                                Intent intt = new Intent(LoginActivityYiJia.this, BindPhoneActivity.class);
                                intt.putExtra("parentPhone_type", "forgetPassword");
                                intt.putExtra("parentPhone", phone);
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
                    ToastUtils.show(LoginActivityYiJia.this, "数据请求失败，请重试");
                }
            }
        };
        String url = getRequestBody(tag, value);
        MyLog.e("WXT", "类名===LoginActivity===方法名===checkValue: " + url);
        utils.send(HttpRequest.HttpMethod.POST, url, callback);
    }

    /**
     * Builds the msg URL from six constant leading fields, then the interface tag, then the
     * caller's values, encoded by CommonUtil.createSendInfo. The root is the stored school URL
     * plus webinterface/webcall.action?, or a constant default endpoint when none is stored.
     * Example: tag getParentsPhoneByAliasV1 with a domain and a name gives nine fields.
     */
    private String getRequestBody(String tag, LinkedList<String> body) {
        LinkedList<String> sendBody = new LinkedList<String>();
        sendBody.add("42");
        sendBody.add("122");
        sendBody.add("102");
        sendBody.add("70:f3:95:c4:21:2d");
        sendBody.add("23h2");
        sendBody.add("2fd1");

        sendBody.add(tag);
        sendBody.addAll(body);
        String value[] = new String[sendBody.size()];
        sendBody.toArray(value);
        String msg = CommonUtil.createSendInfo(this, value);
        String requestRootUrl = "";
        if (AccentZSharedPreferences.getSchoolUrl(this) == null) {
            requestRootUrl = "http://estore.oralapp.example/webinterface/webcall.action?";
        } else {
            requestRootUrl = AccentZSharedPreferences.getSchoolUrl(this) + "webinterface/webcall.action?";
        }

        String url = requestRootUrl + "msg=" + msg;
        return url;
    }


    /**
     * The description view shows an explanatory one-button dialog. The scan view requires the
     * agreement checkbox and then requests the camera permission with code 256, continuing in
     * onRequestPermissionSuccess or onRequestPermissionFailure.
     */
    @OnClick({R.id.scanCodeLogin_des_imgView, R.id.scanCodeLogin_tView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCodeLogin_des_imgView:
                final Dialog dialog = MyDialogUtils.getOneBtnDialog(LoginActivityYiJia.this, getString(R.string.scanCodeLogin_fun_des));
                TextView okTextView = (TextView) dialog.findViewById(R.id.ok_button);
                okTextView.setText(getString(R.string.i_know));
                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.scanCodeLogin_tView:
                // The first tap unticks the agreement, so that tap ends in the reminder toast, and
                // only a later tap after ticking the box starts scanning.
                if (!isClickScan) {
                    aggree_ment_ck.setChecked(false);
                }
                isClickScan = true;
                if (aggree_ment_ck.isChecked()) {
                    requestPermission(this, Manifest.permission.CAMERA, 256);
                }else{
                    ToastUtils.showBigToast(this, getString(R.string.no_agree_user));
                }
                break;
        }
    }

    //扫一扫权限回调
    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        // Camera granted: opens the scanner for SCANNIN_GREQUEST_CODE, whose text is handled in
        // onActivityResult.
        super.onRequestPermissionSuccess(requestPermissionCode);
        Intent intt = new Intent(this, CaptureActivity.class);
        intt.putExtra("intent_title", getString(R.string.scanCodeLogin));
        startActivityForResult(intt, SCANNIN_GREQUEST_CODE);
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        // Camera denied: passes the camera-denied message to toSettingPermissionDialog.
        super.onRequestPermissionFailure(requestPermissionCode);
        toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_camera));
    }

    /**
     * Whether the password is currently shown as plain text; the rl_pwd_eye click flips it.
     */
    private boolean isPwdShow = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Adapter listing saved login names in a popup; tapping a row copies its loginUser into the
     * user-name field and closes the popup through hidePopwindow. getItem returns null, so callers
     * read nameList by position instead.
     */
    class PupwindowAdaper extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private ArrayList<LoginInfoBean> nameList;
        private Context context;

        public PupwindowAdaper(Context context, ArrayList<LoginInfoBean> nameList) {
            this.context = context;
            this.nameList = nameList;
        }

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            final LoginInfoBean name = nameList.get(arg0);
            Holder holder;
            layoutInflater = LayoutInflater.from(context);
            if (convertView == null) {

                convertView = layoutInflater.inflate(R.layout.editextwindow, arg2, false);
                holder = new Holder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_name.setText(name.loginUser);
            holder.tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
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
     * Hides the soft keyboard using the password field's window token; failures are logged and
     * ignored.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back always runs ClassUtil.deleteCoverActivity and finishes, bypassing the default back
     * handling; result -9 after adding an account reuses it to close the screen.
     */
    @Override
    public void onBackPressed() {
        ClassUtil.deleteCoverActivity();
        finish();
    }

    /**
     * 更新切换账号列表中该用户的信息
     *
     * @param user
     */
    private void updateUserInfo(LoginUser user) {
        String infos = AccentZSharedPreferences.getChangeLoginInfo(this);
        try {
            ArrayList<UserModel> userlist = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
            if (userlist != null && userlist.size() != 0) {

                for (int i = 0; i < userlist.size(); i++) {
                    if (String.valueOf(user.userId).equals(userlist.get(i).userid)) {
                        if (user.domain.equals(userlist.get(i).domain)) {
                            userlist.get(i).userid = "" + user.userId;
                            userlist.get(i).username = user.alias;
                            userlist.get(i).shooclUrl = AccentZSharedPreferences.getSchoolUrl(this);
                            MyLog.e("WXT", "类名===LoginActivity===方法名===updateUserInfo: " + userlist.get(i).shooclUrl);
                            userlist.get(i).isAutoChecked = mAutoLoginCheckBox.isChecked();
                            userlist.get(i).domain = user.domain;
                            userlist.get(i).className = user.className;
                            userlist.get(i).time = System.currentTimeMillis();
                            userlist.get(i).loginName = mUserNameEditText.getText().toString();
                            userlist.get(i).loginPwd = mPasswordEditText.getText().toString();
                            //登录界面的点击登录
                            if ("1".equals(user.customType)) {
                                userlist.get(i).usePassword = "456789";
                            } else {
                                userlist.get(i).usePassword = mPasswordEditText.getText().toString();
                            }
                        }
                    }
                }
            }
            AccentZSharedPreferences.setChangeLoginInfo(this, gson.toJson(userlist));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a LoginUser from stored preferences for adding the account that is already logged in;
     * the stored student id must parse as a long, otherwise a NumberFormatException reaches the
     * caller.
     */
    private LoginUser getLoginUser() {
        LoginUser user = new LoginUser();
        user.domain = AccentZSharedPreferences.getDomain(this);
        user.userId = Long.parseLong(AccentZSharedPreferences.getStuId(this));
        user.alias = AccentZSharedPreferences.getUserName(this);
        user.className = AccentZSharedPreferences.getStringValue(this, "user_className ", "");
        return user;
    }

    /**
     * 保存添加的账号信息，kind 为 1 时结束当前界面
     */
    private void saveAddInfoForChangeAcount(LoginUser user, int kind) {
        String infos = AccentZSharedPreferences.getChangeLoginInfo(this);
        try {
            ArrayList<UserModel> userlist = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
            if (userlist == null) {
                userlist = new ArrayList<UserModel>();
            }
            UserModel userModel = new UserModel();
            userModel.userid = "" + user.userId;
            userModel.username = user.alias;

            userModel.isCurrentUser = false;
            userModel.isAutoChecked = mAutoLoginCheckBox.isChecked();
            if (shool != null) {
                userModel.province = shool.getProvinceName();
                userModel.provinceid = "" + shool.getProvinceId();
                userModel.city = shool.getCityName();
                userModel.cityid = "" + shool.getCityId();
                userModel.area = shool.getDistrictName();
                userModel.areaid = "" + shool.getDistrictId();
                userModel.shooclUrl = shool.getUrl();
                userModel.shoocl = shool.getName();
            }
            userModel.domain = user.domain;
            userModel.className = user.className;
            userModel.loginName = mUserNameEditText.getText().toString();
            userModel.loginPwd = mPasswordEditText.getText().toString();
            //添加多个账号的时候
            if ("1".equals(user.customType)) {
                userModel.usePassword = "456789";
            } else {
                userModel.usePassword = mPasswordEditText.getText().toString();
            }
            userModel.time = System.currentTimeMillis();
            userlist.add(userModel);
            String json = gson.toJson(userlist);
            AccentZSharedPreferences.setChangeLoginInfo(this, json);
            if (kind == 1) {
                finish();// 结束当前帐号添加界面
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 构造当前登录用户的信息
     *
     * @param user
     * @return 当前用户信息
     */
    private UserModel getIsCurrentUserMode(LoginUser user) {
        UserModel userModel = new UserModel();
        userModel.userid = "" + user.userId;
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
     * 切换到其他账号登录时重置部分本地数据
     */
    private void initUserInfo() {
        // 重置默认的 bookid 和 lessonid
        AccentZSharedPreferences.setBookID(context, Long.parseLong("3973"));
        AccentZSharedPreferences.setLessonID(context, Long.parseLong("49193"));
        AccentZSharedPreferences.clearFeedbackState(context);

        //清除我的挑战记录
        AccentZSharedPreferences.clearMyChallengeInfo(context);
        AccentZSharedPreferences.remove(context, "is_click_scan");
        AccentZSharedPreferences.remove(context, "eduSwitch");
    }

    /**
     * Unregisters the finish receiver that onCreate registered through the same manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 取消广播注册
         */
        lbm.unregisterReceiver(finishLoginActivityReceiver);
    }

    /**
     * 广播接收器，收到后关闭登录页面
     */
    BroadcastReceiver finishLoginActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(FINISH_LOGIN_ACTION);
        lbm.registerReceiver(finishLoginActivityReceiver, myIntentFilter);
    }

    /**
     * 显示网络断开时Dialog
     */
    private void showNetworkErrorDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_layout);
            TextView title = (TextView) dialog.findViewById(R.id.tip_title);
            title.setText("提示");
            TextView text = (TextView) dialog.findViewById(R.id.tip_tv);
            text.setText("您还没有联网，或者易加口语没有获取到网络访问权限。");
            text.setMovementMethod(ScrollingMovementMethod.getInstance());
            TextView btn = (TextView) dialog.findViewById(R.id.tip_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the graduate account details full screen, anchored to the login button; a background
     * drawable together with outside-touchable and focusable lets outside taps and the back key
     * dismiss it, as does the close view.
     */
    private void showPopWindow(String graduateInfo) {
        final View myView = getLayoutInflater().inflate(R.layout.login_graduation_popupwindow, null, false);
        TextView closeTView = (TextView) myView.findViewById(R.id.close_tView);
        TextView userNameTView = (TextView) myView.findViewById(R.id.userName_tView);
        userNameTView.setMovementMethod(ScrollingMovementMethod.getInstance());
        userNameTView.setText(graduateInfo);

        final PopupWindow popupWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点其它消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        closeTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(mLoginButton, Gravity.CENTER, 0, 0);
    }

    /**
     * Non-cancellable tip with two actions: confirm only closes it, while the second button,
     * relabelled for graduated students, closes it and shows graduateInfo in showPopWindow.
     */
    public void showTipDialog(String content, final String graduateInfo) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.layout_read_tip_dialog);
        TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
        tvTip.setText(content);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
        tvCancel.setText("毕业学生点击此处");
        tvCancel.setOnClickListener(new View.OnClickListener() {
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
     * 错误提示框
     */
    private void showErrorDialog() {
        try {
            num_error++;
            // mPEDialog is shared with showPasswordErrorDialog; whichever method builds it first
            // fixes its title and listeners, and later calls only change the visibility.
            if (mPEDialog == null) {
                mPEDialog = new Dialog(this, R.style.dialog);
                mPEDialog.setContentView(R.layout.layout_time_tip_dialog);
                TextView tvTip = (TextView) mPEDialog.findViewById(R.id.tv_read_tip);
                TextView tvTitle = (TextView) mPEDialog.findViewById(R.id.tv_title);
                tvTitle.setText("登录失败");
                tvTip.setText("用户名或密码错误，请重试");
                TextView tvLeft = (TextView) mPEDialog.findViewById(R.id.tv_read_confirm);
                TextView tvRight = (TextView) mPEDialog.findViewById(R.id.tv_read_cancel);
                tvLeft.setText("找回密码");
                tvRight.setText("确定");

                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPEDialog.dismiss();
                        forgetPassword();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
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
            // Nothing is shown while the activity is finishing.
            if (!isFinishing())
                mPEDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误提示框
     */
    private void showPasswordErrorDialog() {
        try {
            num_error++;
            if (mPEDialog == null) {
                mPEDialog = new Dialog(this, R.style.dialog);
                mPEDialog.setContentView(R.layout.layout_time_tip_dialog);
                TextView tvTip = (TextView) mPEDialog.findViewById(R.id.tv_read_tip);
                TextView tvTitle = (TextView) mPEDialog.findViewById(R.id.tv_title);
                tvTitle.setText(getString(R.string.login_fail));
                tvTip.setText("用户名或密码错误，请重试");
                final TextView tvLeft = (TextView) mPEDialog.findViewById(R.id.tv_read_confirm);
                TextView tvRight = (TextView) mPEDialog.findViewById(R.id.tv_read_cancel);
                tvLeft.setText("找回密码");
                tvRight.setText("确定");

                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPEDialog.dismiss();
                        forgetPassword();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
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
            if (!isFinishing())
                mPEDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取当前密码
    private String getLoginP() {
        String pwd = mPasswordEditText.getText().toString();
        return pwd;
    }

    /**
     * Snapshots of the two fields taken by tryLogin; forgetPassword reads mUserName.
     */
    protected String mUserName;
    protected String mUserPwd;

    /**
     * Validates the form and snapshots the fields. With login false only the user name is
     * required; with login true the password and the captcha are required too. Checks stop at the
     * first failure, in this order: name missing but password given (toast only), both missing
     * (focus the name field and open the keyboard), password missing, captcha missing.
     */
    protected boolean tryLogin(boolean login) {
        boolean isOk = true;
        mUserName = mUserNameEditText.getText().toString();
        mUserPwd = mPasswordEditText.getText().toString();
        //密码跟本地存储的不同的话,清除反馈相关标记
        if (mUserPwd != null && !getLoginP().equals(AccentZSharedPreferences.getLoginPwd(this))) {
            AccentZSharedPreferences.clearFeedbackState(this);
        }
        if (!TextUtils.isEmpty(tv_already_schools.getText()) && ll_already_select.getVisibility() == View.GONE) {
        }

        if (TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
            ToastUtils.show(this, "请输入用户名");
            isOk = false;
        } else if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.show(this, "请输入用户信息");
            mUserNameEditText.requestFocus();
            Commutil.showKey(this);
            isOk = false;
        } else if (login && TextUtils.isEmpty(mUserPwd)) {
            ToastUtils.show(this, "请输入密码");
            mPasswordEditText.requestFocus();
            Commutil.showKey(this);
            isOk = false;
        } else if (login && TextUtils.isEmpty(securityCode_et.getText().toString())) {
            ToastUtils.show(this, "请输入验证码");
            securityCode_et.requestFocus();
            Commutil.showKey(this);
            isOk = false;
        }
        return isOk;
    }

    /**
     * Add-account variant: only kind 1 validates and any other kind returns false. The checks
     * match tryLogin without the captcha step and without clearing feedback state.
     */
    protected boolean tryLogin(boolean login, int kind) {
        boolean isOk = false;
        try {
            if (kind == 1) {
                isOk = true;
                mUserName = mUserNameEditText.getText().toString();
                mUserPwd = mPasswordEditText.getText().toString();
                if (!TextUtils.isEmpty(tv_already_schools.getText()) && ll_already_select.getVisibility() == View.GONE) {
                }

                if (TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
                    ToastUtils.show(this, "请输入用户名");
                    isOk = false;
                } else if (TextUtils.isEmpty(mUserName)) {
                    ToastUtils.show(this, "请输入用户信息");
                    mUserNameEditText.requestFocus();
                    Commutil.showKey(this);
                    isOk = false;
                } else if (login && TextUtils.isEmpty(mUserPwd)) {
                    ToastUtils.show(this, "请输入密码");
                    mPasswordEditText.requestFocus();
                    Commutil.showKey(this);
                    isOk = false;
                }

            }
        } catch (Exception e) {
        }
        return isOk;
    }

    /**
     * 显示重名用户弹出框
     */
    private void showSameNameDialog(final LoginUser user) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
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
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedPosition = sameNameAdapter.getCheckedPosition();
                if (checkedPosition >= 0) {
                    dialog.dismiss();
                    String loginName = user.sameRealname.get(checkedPosition).alias;
                    String domain = user.sameRealname.get(checkedPosition).domain;
                    mUserNameEditText.setText(loginName);
                    gotoLogin(domain, loginName, mPasswordEditText.getText().toString(), "false", "", "");
                } else {
                    ToastUtils.show(LoginActivityYiJia.this, "请选择要登录的账号");
                }
            }
        });
    }

    /**
     * Single-choice adapter over sameRealname: checkedPosition starts at -1 (nothing picked), a
     * row tap selects the row and redraws the list, and getCount treats a null list as empty.
     */
    public class SameNameAdapter extends BaseAdapter {

        private ArrayList<LoginUser.RealNameBean> realNameList;
        private int checkedPosition;

        public SameNameAdapter(ArrayList<LoginUser.RealNameBean> realNameList) {
            this.realNameList = realNameList;
            checkedPosition = -1;
        }

        @Override
        public int getCount() {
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
                convertView = View.inflate(LoginActivityYiJia.this, R.layout.item_list_dialog_samename, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LoginUser.RealNameBean realName = realNameList.get(position);
            holder.tvSamenameUsername.setText(realName.alias);
            holder.tvSamenameClassname.setText(realName.className);
            // The avatar URL is built from the entry's domain and id and loaded without cache as a
            // circle.
            String headImgUrl = "http://head.oralapp.example/" + realName.domain + "/" + realName.id
                    + ".jpg";
            GlideUtils.loadTransformImageNoCache(GlideUtils.getRequestManager(LoginActivityYiJia.this), headImgUrl, holder.ivSamenameHead,
                    new CircleTransform(LoginActivityYiJia.this));
            if (position == checkedPosition) {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_check);
            } else {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_normal);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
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

        /**
         * ButterKnife binds these fields against the inflated row view in the constructor.
         */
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
     * Runs one login request off the UI thread and applies its outcome on the UI thread. The
     * params array from gotoLogin holds, in order: domain, login name, password, "true" or "false"
     * for the same-name check, captcha key, captcha text.
     */
    private class GetLoginTask extends AsyncTask<String, Void, Void> {
        private LoginUser user;
        /**
         * Starts at -1; the response listener replaces it with the server result, or with -5 for
         * no or unreadable response or a key mismatch, -9 after adding an account, -11 for
         * same-name candidates, -13 once a bind request is handed to gotoBandingTask, or -99 when
         * parent authorisation is required.
         */
        private int resultCode = -1;//0  为成功  -3  为错误
        private String graduateInfo;
        private String serverUrl;
        private boolean isCheckSameName;

        /**
         * Stores the mac string for the stored login name and shows the progress dialog before the
         * request starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Commutil.setMacString(context, AccentZSharedPreferences.getLoginName(context));
            ShowDialogUtil.showProress(LoginActivityYiJia.this, "正在登录中,请稍后......");
        }

        @Override
        protected void onPostExecute(Void data) {
            super.onPostExecute(data);

            ShowDialogUtil.closeProgress();
            autoLoginkind = 0;//使用完毕，置为0

            // An unchecked box switches stored auto login off whatever the outcome.
            if (!mAutoLoginCheckBox.isChecked()) {
                AccentZSharedPreferences.setAutoLogin(context, false);//自动登录不选中
            }
            switch (resultCode) {
                case -11://重名
                    showSameNameDialog(user);
                    break;
                case -99://authSwitch为2的情况时
                    showDisableDialog();
                    break;
                case -12:
                    ToastUtils.show(LoginActivityYiJia.this, "验证码错误，请重新输入");
                    break;
                case -10://体验帐号登录
                    final Dialog dialog = MyDialogUtils.getOneBtnDialog(LoginActivityYiJia.this, getResources().getString(
                            R.string.login_fail_for_false), true, Commutil.getClickableSpan(LoginActivityYiJia.this, getResources().getString(
                            R.string.login_fail_for_false), getResources().getString(R.string.kouyu100_ky_cc)));
                    TextView okTextView = (TextView) dialog.findViewById(R.id.ok_button);
                    okTextView.setText(getString(R.string.i_know));
                    okTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;

                case -9:
                    onBackPressed();
                    break;
                case -8:
                    ToastUtils.show(LoginActivityYiJia.this, "登录失败，免费版不支持手机跟读！~");
                    break;
                case -5:
                    ToastUtils.show(LoginActivityYiJia.this, "连接服务器失败~");
                    break;
                case -4:
                    ToastUtils.show(LoginActivityYiJia.this, "系统检测到您的账号不是学生账号！");
                    break;
                case -3:
                    ToastUtils.show(LoginActivityYiJia.this, "登录失败，服务器端错误!");
                    break;
                case -2:
                    // Codes -2 and -1 share one order of preference: same-name candidates first
                    // (normal login with the check on), then graduated accounts, then the plain
                    // message; add-account mode skips the first two.
                    if (!isAdd && isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                        showSameNameDialog(user);
                        break;
                    }

                    if (graduateInfo != null && !isAdd) {
                        showTipDialog("用户名或密码错误，请重试", graduateInfo);
                        break;
                    }
                    if (isAdd) {
                        ToastUtils.show(LoginActivityYiJia.this, "用户名和密码不匹配");
                    } else {
                        showPasswordErrorDialog();
                    }
                    break;
                case -1:
                    if (!isAdd && isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                        showSameNameDialog(user);
                        break;
                    }
                    if (graduateInfo != null && !isAdd) {
                        showTipDialog("无该用户", graduateInfo);
                        break;
                    }
                    ToastUtils.show(LoginActivityYiJia.this, "无该用户");
                    break;
                case 0:
                    hideKeyboard();
                    // 登陆成功，保存自动登录信息
                    AccentZSharedPreferences.setAutoLogin(context, mAutoLoginCheckBox.isChecked());

                    // 设置新的跳转
                    Intent intent4Login = new Intent(LoginActivityYiJia.this, HomeActivityCihui.class);
                    intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 程序已经运行，则会先关闭之前实例，再打开新的实例
                    intent4Login.putExtra("longin", "4login");
                    // enterkindHome is forwarded unless haveReview is 1 and
                    // DateTimeUtils.isSameDay returns false, which forces 0. Example:
                    // enterkindHome 2 with haveReview 1 gives 0 when isSameDay is false and 2 when
                    // it is true.
                    int kind = user.enterkindHome;
                    AccentZSharedPreferences.setReviewDate(context ,null);//清空再次复习引导的时间
                    if (user.enterkindHome != 0 && user.haveReview == 1 && !DateTimeUtils.isSameDay(context)) {
                        kind = 0;
                    }
                    intent4Login.putExtra("enterkind", kind);
                    startActivity(intent4Login);
                    AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(TTApplication.getInstance());
                    finish();
                    break;
                default:
                    break;
            }

            if (resultCode != 0) {
                getSecurityCode();//登录失败后刷新验证码
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            isCheckSameName = "true".equals(params[3]);
            try {
                if (!isCancelled()) {

                    CommHttpClientUtil httpUtil = new CommHttpClientUtil(10000);
                    HashMap<String, String> postdata = new HashMap<String, String>();
                    final String deviceId = Commutil.getPushMessageCode(context);

                    if (!isAdd && !"from_cihui100_bd".equals(from)) {//非添加账号且非绑定时保存PushMessageCode
                        AccentZSharedPreferences.setPushMessageCode(context, deviceId);
                    }
                    String phoneType = RomUtil.getPhoneType();
                    MyLog.e("wxt", "手机牌子：" + phoneType);
                    // Endpoint choice: a constant default when no school URL is stored, otherwise
                    // the school picked on this screen when set, otherwise the stored school URL;
                    // the bind modes below replace it with their own constant endpoint.
                    if (AccentZSharedPreferences.getSchoolUrl(LoginActivityYiJia.this.context) == null)
                        serverUrl = "http://estore.oralapp.example/webinterface/webcall.action";
                    else {
                        if (TextUtils.isEmpty(mySchoolserverUrl)) {//非自己查找切换的学校
                            serverUrl = AccentZSharedPreferences.getSchoolUrl(LoginActivityYiJia.this.context) + "webinterface/webcall.action";
                        } else {
                            serverUrl = mySchoolserverUrl + "webinterface/webcall.action";
                        }
                    }
                    if (!(serverUrl.contains("//sz.oralapp.example/"))) {
                        MD5.getMessageDigestForString(params[2]);
                    }
                    String base64Params;
                    // Bind modes send casUserLoginV3 with name, password, device, phone type and
                    // captcha, or gardenLogin with the stored token user id when autoLoginkind is
                    // 1. Normal logins send kouyu100YJLoginCihui100, which also carries the device
                    // unique id. The second and fourth header fields are the stored version code
                    // and MAC address.
                    if (requestKind == 2 || requestKind == 1) {//绑定或更换绑定
                        serverUrl = "http://sz.oralapp.example/webinterface/webcall.action";
                        String userid = AccentZSharedPreferences.getLoginTokenuserid(LoginActivityYiJia.this);
                        MyLog.e("WXT", "类名===GetLoginTask===方法名===doInBackground: ===" + autoLoginkind);
                        if (TextUtils.isEmpty(userid) || autoLoginkind != 1) {
                            base64Params = CommonUtil.createSendInfoForLogin(LoginActivityYiJia.this, new String[]{"42",
                                    String.valueOf(AccentZSharedPreferences.getVersioncode(LoginActivityYiJia.this)), "102",
                                    AccentZSharedPreferences.getMacAddress(LoginActivityYiJia.this),
                                    "23h2", "2fd1", "casUserLoginV3", params[1], params[2], deviceId, phoneType, params[4], params[5]}, null);//登录信息
                        } else {
                            base64Params = CommonUtil.createSendInfoForLogin(LoginActivityYiJia.this, new String[]{"42",
                                    String.valueOf(AccentZSharedPreferences.getVersioncode(LoginActivityYiJia.this)), "102",
                                    AccentZSharedPreferences.getMacAddress(LoginActivityYiJia.this),
                                    "23h2", "2fd1", "gardenLogin", userid, params[1], "1", "111111", deviceId}, null);//登录信息
                        }
                    } else {
                        base64Params = CommonUtil.createSendInfoForLogin(LoginActivityYiJia.this, new String[]{"42",
                                String.valueOf(AccentZSharedPreferences.getVersioncode(LoginActivityYiJia.this)), "103",
                                AccentZSharedPreferences.getMacAddress(LoginActivityYiJia.this),
                                "23h2", "2fd1", "kouyu100YJLoginCihui100", params[1], params[2], deviceId, phoneType, params[4], params[5]
                                , DeviceUtils.getUniqueId(getApplicationContext())}, null);
                    }
                    postdata.put("msg", base64Params);
                    httpUtil.makeHTTPRequest(serverUrl, postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {
                        @Override
                        public void onResponseReceived(String response, int requestID) {
                            // A null response and an unparsable body both end as -5, the
                            // connection-failure message.
                            if (response == null) {
                                resultCode = -5;
                            } else {
                                user = Commutil.useJsonReader(CommonUtil.getRealJson(response), LoginUser.class);
                            }
                            if (user == null) {
                                resultCode = -5;
                                return;
                            }
                            resultCode = user.result;
                            if (user.result == 0) {
                                // In bind modes a successful credential check only records the
                                // account and starts the bind request; -13 has no case in
                                // onPostExecute, so the screen stays open until gotoBandingTask
                                // finishes it.
                                if (requestKind == 2 || requestKind == 1) {//易家绑定流程
                                    kouyu100Userid = user.userId;
                                    kouyu100Domain = user.domain;
                                    gotoBandingTask(requestKind);
                                    resultCode = -13;
                                } else {
                                    // The response key must equal an MD5 of isBinding, classTrail
                                    // and a constant suffix, compared ignoring case; a mismatch is
                                    // reported as -5. When either key is empty the comparison is
                                    // skipped.
                                    String key = MD5.getMessageDigestForString("" + user.isBinding + user.classTrail + "YOUR_LOGIN_KEY_SALT");
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(user.key) && !key.equalsIgnoreCase(user.key)) {
                                        resultCode = -5;
                                        return;
                                    } else {
                                        // Add mode is recognised again by the button text; the
                                        // account is appended with kind 2, and -9 lets
                                        // onPostExecute close the screen.
                                        if (mLoginButton.getText().toString().equals("添加")) {//用于界面显示
                                            resultCode = -9;
                                            saveAddInfoForChangeAcount(user, 2);
                                        } else {
                                            // 判断是否有重名
                                            if (isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                                                resultCode = -11;
                                            } else {
                                                try {
                                                    // 更新切换用户列表中的数据
                                                    updateUserInfo(user);

                                                    // A different alias resets per-account data, and a
                                                    // different domain clears the cached exam book
                                                    // table, both before the new values are stored.
                                                    if (!TextUtils.isEmpty(user.alias) && !user.alias.equals(AccentZSharedPreferences.getAlias(context))) {
                                                        //换了账号登录的时候 重置一些数据
                                                        initUserInfo();
                                                    }
                                                    if (!TextUtils.isEmpty(user.domain) && !user.domain.equals(AccentZSharedPreferences.getDomain(context))) {
                                                        ExamInfoManage.get(AccentZApplication.getActivity()).mDatabaseHelper.deletTable("eaxm_data_book");
                                                    }
                                                    CommonUtil.getCorrectModel("" + user.classTrail, context);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                AccentZSharedPreferences.setQRCodeUrl(context, user.vipPayUrl);
                                                // The current-user entry is saved before the
                                                // preferences below change, so its school and
                                                // location fields hold the values stored before this
                                                // login.
                                                AccentZSharedPreferences.saveUserInfoForChangeAcount(context, getIsCurrentUserMode(user));
                                                // 设置用户信息
                                                AccentZSharedPreferences.setStuName(context, user.realName);
                                                AccentZSharedPreferences.setUserName(context, user.alias);
                                                AccentZSharedPreferences.setAlias(context, user.alias);
                                                AccentZSharedPreferences.setStuId(context, "" + user.userId);
                                                AccentZSharedPreferences.setparentsTelephone(context, user.parentsTelephone);
                                                AccentZSharedPreferences.setpauseSwitch(context, user.pauseSwitch);
                                                AccentZSharedPreferences.set53Switch(context, user.is53Switch);
                                                AccentZSharedPreferences.setIsTester(context, user.isTester);
                                                AccentZSharedPreferences.setLoginId(context, user.loginId);
                                                AccentZSharedPreferences.setPenState(context, 1 == user.penSwitch);
                                                AccentZSharedPreferences.setDomain(context, user.domain);
                                                AccentZSharedPreferences.setDomainName(context, user.domainName);
                                                AccentZSharedPreferences.setSchoolName(context, user.domainName);
                                                AccentZSharedPreferences.setdomainType(context, user.domainType);
                                                AccentZSharedPreferences.setSchoolId(context, user.domain);
                                                AccentZSharedPreferences.setSchoolType(context, "" + user.schoolType);
                                                AccentZSharedPreferences.setIsChangeImg(context, !"1".equals(user.ischangeheadImg));
                                                AccentZSharedPreferences.setClassId(context, user.cls);
                                                AccentZSharedPreferences.setStringValue(context, "user_className ", user.className);
                                                AccentZSharedPreferences.setClassTrialState(context, "" + user.classTrail);
                                                AccentZSharedPreferences.setiSneedParetent(context, user.isNeedParent);
                                                AccentZSharedPreferences.setBingding(context, user.isBinding);
                                                AccentZSharedPreferences.setaiEngine(context, user.aiEngine);
                                                AccentZSharedPreferences.setPayOfSchool(context, "" + user.payCenter);
                                                AccentZSharedPreferences.setToken(context, user.token);
                                                AccentZSharedPreferences.setshowResultSwitch(context, user.showResultSwitch);
                                                AccentZSharedPreferences.setEntranceTag(context, "1".equals(user.learnSpaceSwitch));
                                                // 设置默认跟读模式
                                                if (!TextUtils.isEmpty(user.readDifficultSwitch)) {
                                                    AccentZSharedPreferences.setFollowModeScrect(context, user.readDifficultSwitch);
                                                    setOnlineForMode();
                                                }
                                                AccentZSharedPreferences.setCourseTaskState(context, "1".equals(user.courseTaskSwitch));
                                                // Switching course tasks on forces school type "1",
                                                // replacing the value stored a few lines above.
                                                if ("1".equals(user.courseTaskSwitch)) {
                                                    AccentZSharedPreferences.setSchoolType(context, "1");
                                                }

                                                if (!TextUtils.isEmpty(user.easymode)) {
                                                    AccentZSharedPreferences.setEasyMode(LoginActivityYiJia.this, user.easymode);
                                                }

                                                // 处理隐藏开关机制
                                                if (TextUtils.isEmpty(user.hideSwitch) || user.hideSwitch.length() != 3) {
                                                    user.hideSwitch = "111";
                                                }
                                                AccentZSharedPreferences.setIsParentsShow(context, user.hideSwitch.charAt(0) == '1');
                                                AccentZSharedPreferences.setIsRankShow(context, user.hideSwitch.charAt(1) == '1');
                                                AccentZSharedPreferences.setIsSquareShow(context, user.hideSwitch.charAt(2) == '1');

                                                AccentZSharedPreferences.setIsParentVipShow(context, "0".equals(user.parentVipSwitch));
                                                AccentZSharedPreferences.setSchoolId(context, user.domain);

                                                AccentZSharedPreferences.setIsTeacherEvaluateShow(context, "1".equals(user.assistantSwitch));
                                                //处理密码过期
                                                AccentZSharedPreferences.setIsPwdExpired(context, "1".equals(user.isPasswordExpired));
                                                //处理配音开关
                                                AccentZSharedPreferences.setIsDubbingGShow(context, "0".equals(user.dubbingSwitch));
                                                // Dubbing homework is shown only while general
                                                // dubbing is hidden; with dubbing shown it is forced
                                                // off.
                                                if (AccentZSharedPreferences.getIsDubbingShow(context)) {
                                                    AccentZSharedPreferences.setIsDubbingHomeworkGShow(context, false);
                                                } else {
                                                    //处理配音作业开关
                                                    AccentZSharedPreferences.setIsDubbingHomeworkGShow(context, "1".equals(user.dubbingHomeworkSwitch));
                                                }
                                                // 处理是否可以分享的开关
                                                AccentZSharedPreferences.setIsShare(context, "0".equals(user.allShareSwitch));
                                                // 处理录音模式的开关
                                                if (!TextUtils.isEmpty(user.record8kSwitch)) {
                                                    AccentZSharedPreferences.setIsRecordWav(context, user.record8kSwitch);
                                                }
                                                // 处理Pps开关
                                                if (!TextUtils.isEmpty(user.ppsSwitchNew1)) {
                                                    AccentZSharedPreferences.setIsPPSOpenNew(context, user.ppsSwitchNew1);
                                                }
                                                //处理绘本开关机制
                                                AccentZSharedPreferences.setIsPicBookOpen(context, !"0".equals(user.picBookSwitch));
                                                // 小导演开关机制
                                                if (!TextUtils.isEmpty(user.miniDirectorSwitch)) {
                                                    AccentZSharedPreferences.setisminidicteroropen(context, "0".equals(user.miniDirectorSwitch));
                                                }
                                                AccentZSharedPreferences.setOpenChet(context, "" + user.imSwitch);
                                                AccentZSharedPreferences.setiSvoiceWav(context, user.isvoicewav);
                                                AccentZSharedPreferences.setStringValue(context, "commSwitch", user.commSwitch);
                                                AccentZSharedPreferences.setStringValue(context, "eduSwitch", user.eduSwitch);
                                                AccentZSharedPreferences.setCustomType(context, user.customType);
                                                AccentZSharedPreferences.setMoodSwitch(context, user.moodSwitch);// 心情指数
                                                AccentZSharedPreferences.setValueblue(context, user.vocabularySwitch);
                                                AccentZSharedPreferences.setClassState(context, user.classflag);

                                                AccentZSharedPreferences.setPyCenterShow(context, user.showDCPay == 1);
                                                AccentZSharedPreferences.setUserStates(context, user.wordsTime + "###" + user.hasBase);

                                                // 隐藏的跟读模式
                                                if (!TextUtils.isEmpty(user.hideReadMode)) {
                                                    AccentZSharedPreferences.setHideMode(context, user.hideReadMode.replaceAll(" ", "").trim());
                                                } else {
                                                    AccentZSharedPreferences.setHideMode(context, "0");

                                                }
                                                AccentZSharedPreferences.savefieldDistinction(user.resourceUploadSwitch, context);

                                                // customType 为 1 时使用默认密码
                                                if ("1".equals(user.customType)) {
                                                    AccentZSharedPreferences.setUserPwd(context, "456789");
                                                } else {
                                                    AccentZSharedPreferences.setUserPwd(context, getLoginP());
                                                }
                                                if (Commutil.isPad(LoginActivityYiJia.this)) {
                                                    AccentZSharedPreferences.setAuthSwich(context, "0"); // 平板不需要家长授权
                                                } else {
                                                    AccentZSharedPreferences.setAuthSwich(context, user.authSwitch);
                                                    // authSwitch "2" on a phone turns success into -99
                                                    // after all data has been saved, so onPostExecute
                                                    // shows the authorisation dialog instead of opening
                                                    // the home screen.
                                                    if ("2".equals(user.authSwitch)) {
                                                        resultCode = -99;
                                                    }
                                                }

                                                //更换账号
                                                if (mAutoLoginCheckBox.isChecked() && "from_cihui100_dl".equals(from)) {
                                                    AccentZSharedPreferences.setLoginName(getApplicationContext(), user.alias);//保存用户名密码
                                                    AccentZSharedPreferences.setLoginPwd(getApplicationContext(), mPasswordEditText.getText().toString());
                                                }
                                            }
                                        }
                                    }
                                }

                            } else if ((user.result == -1 || user.result == -2) && user.graduate != null
                                    && user.graduate.length > 0) {
                                StringBuilder sBuilder = new StringBuilder();
                                for (LoginUser.GraduateUser gradUser : user.graduate) {
                                    sBuilder.append("用户名：" + gradUser.alias + "\n");
                                    sBuilder.append("班级：" + gradUser.className + "\n");
                                }
                                graduateInfo = sBuilder.toString();
                            }
                        }
                    },1);
                }
            } catch (Exception e) {

                resultCode = -5;
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Checks reachability by asking DateTimeUtils for network time off the UI thread; any value
     * above 0 counts as success, otherwise onPostExecute shows the network error dialog.
     */
    public class MyAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            String str = null;
            if (DateTimeUtils.getNetWorkTime() > 0) {
                str = "success";
            } else {
                str = "fail";
            }
            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            if ("fail".equals(result)) {
                showNetworkErrorDialog();
            }
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * 显示需要家长授权登录的提示框
     */
    private void showDisableDialog() {
        String message = getString(R.string.parent_accredit_login_notice);
        final Dialog oneBtnDialog = MyDialogUtils.getOneBtnDialog(this, message);
        TextView ok_button = (TextView) oneBtnDialog.findViewById(R.id.ok_button);
        ok_button.setText(R.string.i_know);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneBtnDialog.dismiss();
            }
        });
        oneBtnDialog.show();
    }


    /**
     * 根据服务器返回的开关设置默认跟读模式
     */
    private void setOnlineForMode() {
        String followModelScrect = AccentZSharedPreferences.getFollowModelScrect(LoginActivityYiJia.this);

        switch (followModelScrect) {
            case "1":
                AccentZSharedPreferences.setModelScrect(LoginActivityYiJia.this, getResources().getString(R.string.mode_guli));
                break;
            case "2":
                AccentZSharedPreferences.setModelScrect(LoginActivityYiJia.this, getResources().getString(R.string.mode_zhongdeng));
                break;
            case "3":
                AccentZSharedPreferences.setModelScrect(LoginActivityYiJia.this, getResources().getString(R.string.mode_yage));
                break;
        }

    }

    /**
     * Starts a new GetLoginTask after cancelling any running one, packing the arguments in the
     * order doInBackground reads them; param3 "true" turns on the same-name check, and empty key
     * and code send no captcha.
     */
    private void gotoLogin(final String domain, String loginName, String loginPassword, String param3, String securityKey, String securityCode) {//  取消登录任务
        if (loginTask != null) {
            // A cancelled AsyncTask receives onCancelled instead of onPostExecute, so the older
            // task's result no longer reaches the UI.
            loginTask.cancel(true);
        }
        loginTask = new GetLoginTask();
        String[] params = new String[]{domain, loginName, loginPassword, param3, securityKey, securityCode};
        loginTask.execute(params);
    }

    /**
     * 儿童保护：选择年龄
     */
    private void showChildDialog() {
        String title = getString(R.string.childProtect_title);
        String info = getString(R.string.childProtect_describe);
        String topText = getString(R.string.childProtect_below14);
        String bottomText = getString(R.string.childProtect_above14);
        View.OnClickListener topClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFirst.dismiss();
                AccentZSharedPreferences.setSelectAge(LoginActivityYiJia.this, true);
                showChildDialog1();
            }
        };
        View.OnClickListener bottomClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFirst.dismiss();
                AccentZSharedPreferences.setSelectAge(LoginActivityYiJia.this, true);
                AccentZSharedPreferences.setAgreementAccept(LoginActivityYiJia.this, true);
            }
        };
        dialogFirst = MyDialogUtils.getAgreementDialog(this, title, info, topText, bottomText, topClick, bottomClick);
        dialogFirst.show();
    }

    /**
     * 儿童保护：家长同意或退出
     */
    private void showChildDialog1() {
        String title = getString(R.string.childProtect_title);
        String info = getString(R.string.childProtect_detail);
        String topText = getString(R.string.childProtect_parent_agree);
        String bottomText = getString(R.string.childProtect_quiet);
        SpannableString clickInfo = Commutil.getOnclickAgreement(this, info);
        View.OnClickListener topClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSecond.dismiss();
                AccentZSharedPreferences.setAgreementAccept(LoginActivityYiJia.this, true);
            }
        };
        View.OnClickListener bottomClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSecond.dismiss();
                ClassUtil.deleteCoverActivity();
                finish();
            }
        };
        dialogSecond = MyDialogUtils.getAgreementDialog(this, title, clickInfo, topText, bottomText, topClick,
                bottomClick);
        dialogSecond.show();
    }

    /**
     * Most recent login task; gotoLogin cancels it before replacing it.
     */
    private GetLoginTask loginTask;

}
