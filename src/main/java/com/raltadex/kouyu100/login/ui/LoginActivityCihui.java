/*
 * Runs a student login screen. Saved credentials and school settings are read from
 * AccentZSharedPreferences into the form, tryLogin checks the input, and GetLoginTask sends the
 * login to a school server. GetLoginTask.onPostExecute then turns the numeric result code into a
 * dialog, a toast or a jump to HomeActivityCihui; on success the server's user record is first
 * written field by field into preferences, where later screens read it. The same screen has an
 * add-account mode, marked by the login button text "添加", which appends to a stored JSON list of
 * accounts instead of logging in. QR-code login, the forgot-password lookup and the same-name or
 * same-parent-phone pickers are side paths that end in the same preference writes or in a new
 * GetLoginTask.
 */
package com.raltadex.kouyu100.login.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import com.raltadex.accentz2.util.MD5Util;
import com.raltadex.accentz2.util.RomUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.ekt.EKTKouyuRegisterActivity;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.emchat.db.UserDao;
import com.raltadex.im.model.User;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.NetworkUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.login.bean.LoginQRCode;
import com.raltadex.pps.util.CircleTransform;
import com.raltadex.pps.util.DensityUtil;
import com.raltadex.pps.util.GlideUtils;
import com.raltadex.test.model.ExamInfoManage;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.ClassUtil;
import com.raltadex.ycode.utils.DateTimeUtils;
import com.raltadex.ycode.utils.MyHttpUtils;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.HanziToPinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.List;
import java.util.Map;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivityCihui extends BaseSpinnerDataActivity implements OnClickListener {

    public static final String TAG = "login";

    public static final String DEFAULT_PASSWORD = "1234456";
    /**
     * Action that finishLoginActivityReceiver listens for on lbm; broadcasting it closes this
     * screen.
     */
    public static String FINISH_LOGIN_ACTION = "finish_login_action";
    protected String mAreaName;
    protected String mSchoolName;
    protected String mCityName;
    protected String mProvinceName;

    protected String mUserName;
    protected String mUserPwd;

    private TextView mSchoolSpinner;
    private TextView redWord;
    protected EditText mUserNameEditText;
    protected EditText mPasswordEditText;
    private CheckBox mAutoLoginCheckBox;

    private TextView mLoginButton;
    private TextView quickRegister;

    private ImageView login_top;
    private RelativeLayout ll_forget;
    private RelativeLayout ll_already_select;
    private TextView tv_already_schools;
    private TextView tv_change_schools;
    private TextView nmdl;
    private ImageView back_imgView;
    private TextView tv_forgetPass;
    private LinearLayout kouyu100dl;
    private Dialog mPEDialog;
    /**
     * Read from the "add_acount" intent extra in onCreate, so it is null when the extra is absent;
     * onCreate tests for null before unboxing it.
     */
    public Boolean add_acount = false;
    private RelativeLayout rlPwdEye;
    private ImageView btnPwdEye;

    /**
     * True when onCreate should try to log in at once. It comes from the "autoLoginflag" extra
     * when present, otherwise from the auto-login checkbox.
     */
    private boolean autoLoginflag = false;
    /**
     * Counts wrong-password results for as long as this activity lives. Both
     * showPasswordErrorDialog and showErrorDialog increment it, and from the third failure they
     * reveal the recover-password button.
     */
    private int num_error = 0;
    /**
     * Whether the password field is showing plain text; the rl_pwd_eye click flips it.
     */
    private boolean isPwdShow = false;

    private Dialog freezeDialog;
    private HttpUtils utils;
    private ListView listView;

    /**
     * Backing list, popup and adapter for the dropdown of saved login names, handled by
     * PupwindowAdaper and hidePopwindow.
     */
    private ArrayList<LoginInfoBean> threeColumnLoginInfo = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private PupwindowAdaper pupwindowAdaper;

    private Context context;
    private Gson gson;
    /**
     * The last parsed list of saved accounts; checkAddAcount reassigns it on every call.
     */
    ArrayList<UserModel> userList;
    /**
     * Account passed in from the switcher as the "changeUser" extra; onCreate decides whether to
     * keep or expire it.
     */
    private UserModel changeUser;
    /**
     * Request code for the QR scanner started in onRequestPermissionSuccess and matched in
     * onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 100;

    @InjectView(R.id.scanCodeLogin_des_imgView)
    RelativeLayout scanCodeLoginDesImgView;
    @InjectView(R.id.scanCodeLogin_tView)
    TextView scanCodeLoginTView;

    /**
     * Sets up the screen in a fixed order. The receiver is registered, then the views are bound
     * and filled from preferences (initView, initShow), and only after that does the auto-login
     * test read the text fields, so a GetLoginTask can only start once the form holds stored
     * values. Intent extras from the account switcher and the add-account path change what happens
     * next. A network-time check runs in the background when a connection is reported.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new HttpUtils();
        // Cache entries expire after 100 ms and both socket and connect timeouts are 10,000 ms (10
        // s). This client is used only by checkValue.
        utils.configCurrentHttpCacheExpiry(100);
        utils.configSoTimeout(10000);
        utils.configTimeout(10000);
        MyLog.e("MAC", "唯一标识：" + DeviceUtils.getUniqueId(this));
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        context = this;
        gson = new Gson();
        // Registered before the layout is set; onDestroy holds the matching unregister.
        registerBoradcastReceiver();
        setContentView(R.layout.activity_login_tjy);
        ButterKnife.inject(this);
        findView();
        if (AccentZSharedPreferences.getShoolUrlCasheTime(this).equals("-1")) {
        }

        // 60 * 60 * 24 * 1000 * 14 = 1,209,600,000 ms, which is fourteen days; the product still
        // fits in int range before widening to long. It is used below to expire a stored account
        // switch.
        long OneWeekMilliSeconds = (60 * 60 * 24 * 1000 * 14);
        long period = System.currentTimeMillis() - Long.parseLong(AccentZSharedPreferences.getShoolUrlCasheTime(this));
        if (period >= OneWeekMilliSeconds) {
        }
        // Without a saved time, the switched account is stored as is. With a time older than
        // fourteen days, the user is told the entry has expired and the school settings are reset
        // instead. Otherwise it is stored. Example: an entry saved 15 days ago is about
        // 1,296,000,000 ms old, which is over the limit.
        changeUser = (UserModel) getIntent().getSerializableExtra("changeUser");
        if (changeUser != null) {
            if (changeUser.time == null) {
                Commutil.saveLoginInfo(changeUser, this);
            } else {
                long time = System.currentTimeMillis() - changeUser.time;
                if (time > OneWeekMilliSeconds) {
                    MyDialogUtils.showOnButonDialog(LoginActivityCihui.this, "确认", "用户信息已失效，请重新登录", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MyDialogUtils.closeOneBtnDialog();
                        }
                    });
                    // 去掉该用户的设置数据
                    AccentZSharedPreferences.resetSchoolInfo(this);
                } else {
                    Commutil.saveLoginInfo(changeUser, this);
                }
            }
        }

        initView();
        initShow();
        // Replaces the setChecked(true) made at the end of initView with the stored auto-login
        // preference.
        mAutoLoginCheckBox.setChecked(AccentZSharedPreferences.getAutoLogin(this));
        // An explicit "autoLoginflag" extra wins over the checkbox. A false value also switches
        // off the stored auto-login, so later launches do not retry.
        if (getIntent().getSerializableExtra("autoLoginflag") != null) {
            Utils.Logs(this.getClass(), "close autologin");
            autoLoginflag = (Boolean) getIntent().getSerializableExtra("autoLoginflag");
            if (!autoLoginflag) {
                AccentZSharedPreferences.setAutoLogin(this, false);
                mAutoLoginCheckBox.setChecked(false);
            }
        } else {
            autoLoginflag = mAutoLoginCheckBox.isChecked();
        }
        add_acount = (Boolean) getIntent().getSerializableExtra("add_acount");

        // Add mode clears both fields and unchecks auto-login, so the current account's saved
        // credentials are not reused for the new one.
        if ((add_acount != null && add_acount)) {
            setAcount(add_acount);
            mAutoLoginCheckBox.setChecked(false);
            // 改变到一个可以添加相同账号的界面
            changeAddAcountAct();
        }
        // Auto-login needs both the flag and the checkbox, plus a name and a password that
        // initShow put into the fields. tryLogin(true) copies the fields into preferences first,
        // so the task reads the same values back. The "false" argument turns off the same-name
        // check.
        if (autoLoginflag && mAutoLoginCheckBox.isChecked()) {
            if (!mUserNameEditText.getText().toString().equals("")
                    && !mPasswordEditText.getText().toString().equals("")) {
                ShowDialogUtil.showProress(LoginActivityCihui.this, "正在登录中,请稍后......");
                redWord.setText(" ");
                tryLogin(true);
                new GetLoginTask().execute(AccentZSharedPreferences.getSchoolId(context), AccentZSharedPreferences.getLoginName(context),
                        AccentZSharedPreferences.getLoginPwd(context), "false");
            }

        }

        // Clears the status line and records that the first run is over.
        redWord.setText("");
        AccentZSharedPreferences.setFirstRun(context, false);
        // MyAsyncTask fetches network time and shows showNetworkErrorDialog if that fails; it only
        // starts when a connection is reported.
        if (NetworkUtils.checkNetworkConnection(LoginActivityCihui.this)) {
            new MyAsyncTask().execute(0);
        }

        ((AccentZApplication) getApplicationContext()).setIsCrcode(1);
    }

    /**
     * Returns true only when this package holds both the external-storage write and read
     * permissions; any other combination gives false.
     */
    private boolean checkPremion() {
        int permission = getPackageManager().checkPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                getPackageName());
        int permission2 = getPackageManager().checkPermission(
                "android.permission.READ_EXTERNAL_STORAGE",
                getPackageName());
        if (permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Switches the form into add-account mode. The button text "添加" set here is what login() and
     * GetLoginTask test to choose the add path, so changing this label changes behaviour.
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
     * Pairs with onPause, so the analytics page timer starts and stops around each visible period.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(context);
    }

    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(context);
    }

    /**
     * Binds layout views to fields. It must run after setContentView and before initView, which
     * attaches listeners to these same fields.
     */
    private void findView() {
        mSchoolSpinner = (TextView) findViewById(R.id.tv_spinner_schools);
        redWord = (TextView) findViewById(R.id.redWord);
        mUserNameEditText = (EditText) findViewById(R.id.et_username);
        mPasswordEditText = (EditText) findViewById(R.id.et_password);
        mAutoLoginCheckBox = (CheckBox) findViewById(R.id.cb_autologin);
        mLoginButton = (TextView) findViewById(R.id.btn_login);
        quickRegister = (TextView) findViewById(R.id.quickRegister);
        tv_change_schools = (TextView) findViewById(R.id.tv_change_schools);
        nmdl = (TextView) findViewById(R.id.nmdl);
        back_imgView = (ImageView) findViewById(R.id.back_imgView);
        login_top = (ImageView) findViewById(R.id.log_top);
        ll_forget = (RelativeLayout) findViewById(R.id.ll_forget);
        ll_already_select = (RelativeLayout) findViewById(R.id.ll_already_select);
        tv_already_schools = (TextView) findViewById(R.id.tv_already_schools);
        tv_forgetPass = (TextView) findViewById(R.id.tv_forgetPass);
        kouyu100dl = (LinearLayout) findViewById(R.id.kouyu100dl);

        tv_forgetPass.setOnClickListener(this);

        kouyu100dl.setOnClickListener(this);

        quickRegister.setVisibility(View.VISIBLE);

        // The password-visibility toggle is optional. If the layout lacks these ids, findViewById
        // returns null, the listener call throws, and the exception is swallowed, so the toggle
        // stays inactive.
        try {
            rlPwdEye = (RelativeLayout) findViewById(R.id.rl_pwd_eye);
            btnPwdEye = (ImageView) findViewById(R.id.btn_pwd_eye);
            rlPwdEye.setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * Resizes an ImageView's height to keep the aspect ratio of a drawable resource. It waits for
     * layout, because the view's width is zero before then.
     */
    @SuppressLint("NewApi")
    private void judgeAryn(final ImageView image, final int imgId) {
        if (image == null) {
            MyLog.e("image == null---------------judgeAryn--------------");
            return;
        }
        ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                MyLog.e("===Aryn====image.getWidth()====" + image.getWidth() + " : " + image.getHeight());
                // Ignores layout passes made before the view has a size.
                if (image.getHeight() == 0 || image.getWidth() == 0) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
                int originW = sourceBitmap.getWidth();
                int originH = sourceBitmap.getHeight();
                // Height is view width times source height divided by source width, using integer
                // division. Example: a view 1080 px wide and a 750 x 300 bitmap give 1080 * 300 /
                // 750 = 432.
                int tempH = image.getWidth() * originH / originW;
                if (tempH > 0) {
                    // Setting new params causes another layout pass. The listener removes itself
                    // only on a pass where the height already matches, so it stops once the resize
                    // has settled.
                    if (image.getHeight() != tempH) {
                        layoutParams.height = tempH;
                        image.setLayoutParams(layoutParams);
                    } else {
                        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * Attaches click listeners and restores state. Arriving after a password change
     * ("isFromChangePwd") switches auto-login off first. The visibility calls leave both the
     * school selector and the selected-school row hidden. The checkbox ends up checked, although
     * onCreate then resets it from preferences.
     */
    private void initView() {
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
        // Any editor action on the password field, such as Done, only hides the keyboard; it never
        // starts a login, and returning true consumes the action.
        mPasswordEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                return true;
            }
        });
        // 学校信息
        if (!TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(this))
                && TextUtils.isEmpty(AccentZSharedPreferences.getDomain(this))) {
        }
        ll_already_select.setVisibility(View.VISIBLE);
        mSchoolSpinner.setVisibility(View.GONE);
        tv_already_schools.setText(AccentZSharedPreferences.getSchoolName(this));

        mSchoolSpinner.setVisibility(View.GONE);
        ll_already_select.setVisibility(View.GONE);
        judgeAryn(login_top, R.drawable.denglv_top);
        mAutoLoginCheckBox.setChecked(true);
    }

    /**
     * Copies the stored location, school and login name into fields and into the form. The
     * password is refilled only when auto-login is on; otherwise the field is cleared, so the
     * auto-login test in onCreate cannot pass.
     */
    private void initShow() {
        mProvinceName = AccentZSharedPreferences.getProvinceName(context);
        mCityName = AccentZSharedPreferences.getCityName(context);
        mSchoolName = AccentZSharedPreferences.getSchoolName(context);
        mAreaName = AccentZSharedPreferences.getAreaName(context);

        mUserNameEditText.setText(AccentZSharedPreferences.getLoginName(context));
        if (AccentZSharedPreferences.getAutoLogin(context)) {
            mPasswordEditText.setText(AccentZSharedPreferences.getLoginPwd(context));
        } else {
            mPasswordEditText.setText("");
        }
        redWord.setText(" ");

    }

    /**
     * Dismisses the account popup if it is showing and drops the reference. A popup that exists
     * but is hidden is kept.
     */
    private void hidePopwindow() {
        if (mPopupWindow == null) {
            return;
        }
        if (mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
            }
            mPopupWindow = null;
        }
    }

    /**
     * Asks the user to confirm registering outside their school. Only the positive button opens
     * RegisterActivitykouyu; the negative one just closes the dialog.
     */
    private void registerDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("如果您的学校已经开通本应用，请直接选择您的学校登录而不必注册。继续注册会注册到您学校之外的一个散客通用域去。您还确定注册吗？");
        normalDialog.setTitle("提示");
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("继续在新域注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                Intent intentRegister = new Intent(LoginActivityCihui.this, RegisterActivitykouyu.class);
                startActivity(intentRegister);
            }
        });
        normalDialog.setNegativeButton("返回选择我的学校", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        AlertDialog dialog = normalDialog.create();
        dialog.show();
        Commutil.setDialogButtonCenter(dialog);
    }

    /**
     * Choice made in the registration dialog: 0 for school, 1 for institution. registerDialog1
     * resets it to 0 each time it opens.
     */
    private int checkType = 0;// 0 学校  1是机构

    /**
     * Shows a custom registration dialog with two selectable rows. The bottom button acts on
     * checkType. School opens EKTKouyuRegisterActivity with request code 2000, and
     * onActivityResult uses its reply to fill the form. Institution opens a web page in
     * MyWebActivity. Either way the dialog is dismissed.
     */
    private void registerDialog1() {
        checkType = 0;
        final Dialog registDialog = new Dialog(this, R.style.dialog);
        View registDialogView = View.inflate(this, R.layout.dialog_regist_tjy, null);
        registDialog.setContentView(registDialogView);
        registDialog.setCanceledOnTouchOutside(false);
        registDialog.setCancelable(false);
        registDialog.show();

        final ImageView cbInstitution = (ImageView) registDialogView.findViewById(R.id.iv_regist_check_institution);
        final ImageView cbSchool = (ImageView) registDialogView.findViewById(R.id.iv_regist_check_school);
        // Tapping a row swaps the two check images so only one looks selected, and records the
        // choice.
        registDialogView.findViewById(R.id.ll_regist_check_institution).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkType = 1;
                cbInstitution.setBackgroundResource(R.drawable.ic_regist_check_c);
                cbSchool.setBackgroundResource(R.drawable.ic_regist_check_n);
            }
        });

        registDialogView.findViewById(R.id.ll_regist_check_school).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkType = 0;
                cbInstitution.setBackgroundResource(R.drawable.ic_regist_check_n);
                cbSchool.setBackgroundResource(R.drawable.ic_regist_check_c);

            }
        });

        registDialogView.findViewById(R.id.btn_regist_bottom).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(checkType == 0) {
                    Intent intentRegister = new Intent(LoginActivityCihui.this, EKTKouyuRegisterActivity.class);
                    startActivityForResult(intentRegister, 2000);
                } else {
                    Intent intent = new Intent(LoginActivityCihui.this, MyWebActivity.class);
                    String url = "http://weixin.app.example/gotoCampFillInOnline.action?domainId=dc100p&requestFrom=app&appRequest=4";
                    intent.putExtra("intent_url", url);
                    startActivity(intent);
                }
                registDialog.dismiss();
            }
        });

        registDialogView.findViewById(R.id.rl_regist_delete).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                registDialog.dismiss();

            }
        });

    }

    /**
     * Dispatches clicks by view id for every view registered in findView and initView.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            // Both the school spinner and the change-school link open LoginSelectAreaActivity with
            // request code 1001. They pass the add-mode flag and any school already chosen;
            // onActivityResult reads back the choice.
            case R.id.tv_spinner_schools:

                Intent intent = new Intent(LoginActivityCihui.this, LoginSelectAreaActivity.class);
                intent.putExtra("isAdd", isAdd);
                if (shool != null) {
                    intent.putExtra("school", shool);
                }
                startActivityForResult(intent, 1001);

                break;
            case R.id.btn_login:
                login();
                break;
            // tryLogin(false) requires only a user name and copies name and password into
            // preferences. This also sets mUserName, which forgetPassword sends.
            case R.id.tv_forgetPass:
                boolean flag = tryLogin(false);
                if (!flag) {
                    return;
                }

                forgetPassword();

                break;

            case R.id.quickRegister:

                Intent intentRegister = new Intent(this, EKTKouyuRegisterActivity.class);
                startActivityForResult(intentRegister, 2000);

                break;
            // Skips login. It wipes the password and auto-login state from the form and from
            // preferences, clears feedback state when a password was stored, and opens
            // HomeActivityCihui with "longin" set to "nmdl" before finishing.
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
                intent4Login.setClass(this, HomeActivityCihui.class);
                intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent4Login.putExtra("longin", "nmdl");
                startActivity(intent4Login);
                finish();

                break;
            case R.id.tv_change_schools:
                Intent intent1 = new Intent(LoginActivityCihui.this, LoginSelectAreaActivity.class);
                intent1.putExtra("isAdd", isAdd);
                if (shool != null) {
                    intent1.putExtra("school", shool);
                }
                startActivityForResult(intent1, 1001);
                break;
            // Switches between hidden and visible password input types and swaps the eye icon to
            // match.
            case R.id.rl_pwd_eye:
                if (isPwdShow) {
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnPwdEye.setBackgroundResource(R.drawable.ic_pwd_eye_close);
                    isPwdShow = false;
                } else {
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnPwdEye.setBackgroundResource(R.drawable.ic_pwd_eye_open);
                    isPwdShow = true;
                }
                // Posted so the caret moves to the end after the new input type is applied,
                // keeping typing at the end of the existing text.
                mPasswordEditText.post(new Runnable() {

                    @Override
                    public void run() {
                        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                        mPasswordEditText.requestFocus();

                    }
                });
                break;
            case R.id.kouyu100dl:
                // 跳转到账号登录页
                ((AccentZApplication) getApplicationContext()).addActivityForLoginKouyuAcount(this);
                Intent intentlogin = new Intent(this, LoginActivity.class);
                intentlogin.putExtra("fromsetting", "from_cihui100_dl");
                startActivity(intentlogin);

                break;
            default:
                break;
        }
    }

    /**
     * Handles the login button; without a network it only shows a toast. In normal mode, a valid
     * form starts GetLoginTask with the values tryLogin just stored and "true", so accounts that
     * share a real name are offered for choice. In add mode, the typed account plus the selected
     * domain is checked against the saved list before any request is made.
     */
    private void login() {
        redWord.setText(" ");
        if (NetworkUtils.checkNetworkConnection(LoginActivityCihui.this)) {
            if (!mLoginButton.getText().toString().equals("添加")) {
                boolean flag = tryLogin(true);
                if (flag) {
                    ShowDialogUtil.showProress(LoginActivityCihui.this, "正在登录中,请稍后...");

                    new GetLoginTask().execute(AccentZSharedPreferences.getSchoolId(context), AccentZSharedPreferences.getLoginName(context),
                            AccentZSharedPreferences.getLoginPwd(context), "true");
                }
            } else {
                boolean flag = tryLogin(true, 1);
                if (flag) {
                    // The key is the user name followed by the domain, e.g. name "li01" and domain
                    // "d1" give "li01d1". checkAddAcount builds its keys the same way.
                    boolean isauto = checkAddAcount(mUserNameEditText
                            .getText().toString() + domain);
                    // 可以添加
                    if (isauto) {
                        // 判断是否是当前账号
                        if ((AccentZSharedPreferences.getLoginName(context) + AccentZSharedPreferences.getDomain(context)).equals(mUserNameEditText
                                .getText().toString() + domain)) {
                            if (mPasswordEditText.getText().toString().equals(AccentZSharedPreferences.getLoginPwd(this))) {
                                saveAddInfoForChangeAcount(getLoginUser(), 1);
                            } else {
                                ToastUtils.show(LoginActivityCihui.this, "用户名和密码不匹配");
                            }
                        } else {
                            // Any other account is checked by the server. GetLoginTask sees the
                            // "添加" label and saves the account instead of logging in, with the
                            // same-name check off.
                            ShowDialogUtil.showProress(LoginActivityCihui.this, "账号添加中,请稍后...");
                            new GetLoginTask().execute(domain, mUserNameEditText
                                            .getText().toString(), mPasswordEditText
                                            .getText().toString(),
                                    "false");
                        }

                    } else {
                        MyDialogUtils.showOnButonDialog(LoginActivityCihui.this, "确认", "这个账号你已经添加过了，不能重复添加", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MyDialogUtils.closeOneBtnDialog();
                            }
                        });
                    }

                } else {
                    ToastUtils.show(LoginActivityCihui.this, "请重新选择需要添加的账号信息");
                }
            }
        } else {
            ToastUtils.show(LoginActivityCihui.this, getString(R.string.net_close));
        }
    }

    /**
     * Reads the saved account list from its JSON preference. Returns false only when the key
     * matches an entry at index 1 or later; a match at index 0 (the current user) or no match both
     * allow adding. Example: list [a, b] with key b gives false, and key a gives true. A parse
     * failure is only printed and leaves userList as it was.
     */
    private boolean checkAddAcount(String actount) {
        boolean isCanAdd = true;
        String infos = AccentZSharedPreferences.getChangeLoginInfo(this);
        try {
            userList = gson.fromJson(infos,
                    new TypeToken<ArrayList<UserModel>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                UserModel userModel = userList.get(i);
                String acounts = userModel.username + userModel.domain;
                if (acounts.equals(actount)) {
                    // 如果是当前用户则可以再次记录用户信息
                    if (i != 0) {
                        isCanAdd = false;
                    }

                }

            }
        }
        return isCanAdd;
    }

    /**
     * The school picked in LoginSelectAreaActivity and its server URL; both stay null until
     * onActivityResult receives a pick. GetLoginTask prefers mySchoolserverUrl over the stored
     * school URL.
     */
    School shool = null;
    String mySchoolserverUrl = null;

    /**
     * Handles three request codes: 1001 with result 1003 from the school picker,
     * SCANNIN_GREQUEST_CODE from the QR scanner, and 2000 from registration.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && resultCode == 1003) {
            if (data != null) {
                shool = (School) data.getSerializableExtra("school");
                if (shool != null) {
                    // domain becomes the picked school's id. It is the domain sent by the
                    // add-account login and appended to add-mode keys.
                    domain = shool.getId();
                    mySchoolserverUrl = shool.getUrl();
                }
                // When a school name and domain are already stored, the picked school is shown and
                // the fields are cleared. Otherwise the selector stays visible and the stored
                // login name and password are blanked.
                if (!TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(this))
                        && !TextUtils.isEmpty(AccentZSharedPreferences.getDomain(this))) {

                    ll_already_select.setVisibility(View.VISIBLE);
                    mSchoolSpinner.setVisibility(View.GONE);
                    tv_already_schools.setText(shool.getName());
                    mUserNameEditText.setText("");
                    mPasswordEditText.setText("");

                } else {
                    ll_already_select.setVisibility(View.GONE);
                    mSchoolSpinner.setVisibility(View.VISIBLE);
                    AccentZSharedPreferences.setLoginName(this, "");
                    AccentZSharedPreferences.setLoginPwd(context, "");
                }
            }

        } else if (SCANNIN_GREQUEST_CODE == requestCode) {
            // Only a successful scan is processed. The scanner's text comes back under "result",
            // and an empty value is reported as a failed scan.
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String jsonValue = bundle.getString("result");
                if (TextUtils.isEmpty(jsonValue)) {
                    ToastUtils.show(LoginActivityCihui.this, "扫描失败，请重新扫描");
                } else {
                    MyLog.i(TAG, jsonValue);
                    scanQRCodeLogin(jsonValue);
                }
            }
        } else if (2000 == requestCode) {
            // Any return from registration saves school info through SaveLoginSchoolInfoForCihui.
            // Result code 1000 also fills the form with the new name and password, so the user can
            // log in at once.
            AccentZSharedPreferences.SaveLoginSchoolInfoForCihui(this);
            if (resultCode == 1000) {
                String userName = data.getStringExtra("ext_intent_userName");
                String userPwd = data.getStringExtra("ext_intent_password");
                mUserNameEditText.setText(userName);
                mPasswordEditText.setText(userPwd);

            }

        }
    }

    /**
     * Logs in with the credentials carried by a scanned QR code. The code's JSON is parsed into
     * LoginQRCode, and its domain, alias, password and sign are sent to the code's own server
     * together with this device's push code and phone type. On result 0 the profile is written to
     * preferences, the QR flag is set to 2 and HomeActivityCihui opens. A parse error or any other
     * result shows a failure toast.
     */
    private void scanQRCodeLogin(String jsonValue) {
        try {
            final LoginQRCode loginQRCode = new Gson().fromJson(jsonValue, LoginQRCode.class);
            if (loginQRCode != null) {
                // The push code is stored before the request here, whatever mode the screen is in.
                String deviceId = Commutil.getPushMessageCode(context);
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
                MyHttpUtils.requestGetNetDataForShutle(LoginActivityCihui.this, requestURL + "webinterface/webcall.action?",
                        "kouyu100LoginQR", bodyList,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                ShowDialogUtil.closeProgress();
                                MyLog.i(TAG, responseInfo.result);
                                LoginUser user_result = Commutil.useJsonReader(CommonUtil
                                        .getRealJson(responseInfo.result), LoginUser.class);
                                if (user_result != null && user_result.result == 0) {
                                    ((AccentZApplication) getApplicationContext()).setIsCrcode(2);
                                    // The QR server URL is stored under its own key, apart from
                                    // the school URL that normal login reads.
                                    AccentZSharedPreferences.setSchoolUrlForOrCode(LoginActivityCihui.this, requestURL);
                                    AccentZSharedPreferences.setStuName(context, user_result.realName);
                                    AccentZSharedPreferences.setUserName(context, user_result.alias);
                                    // 保存昵称
                                    AccentZSharedPreferences.setAlias(context, user_result.alias);
                                    AccentZSharedPreferences.setStuId(context, "" + user_result.userId);
                                    AccentZSharedPreferences.setparentsTelephone(context, user_result.parentsTelephone);
                                    AccentZSharedPreferences.setDomain(context, user_result.domain);
                                    AccentZSharedPreferences.setDomainName(context, user_result.domainName);
                                    AccentZSharedPreferences.setSchoolName(context, user_result.domainName);
                                    AccentZSharedPreferences.setdomainType(context, user_result.domainType);

                                    AccentZSharedPreferences.setValueblue(context, user_result.vocabularySwitch);

                                    AccentZSharedPreferences.setSchoolType(context, "" + user_result.schoolType);
                                    AccentZSharedPreferences.setClassId(context, user_result.cls);
                                    AccentZSharedPreferences.setStringValue(context, "user_className ", user_result.className);
                                    // 获取班级试用信息
                                    AccentZSharedPreferences.setClassTrialState(context, user_result.classTrail + "");
                                    // A miniDirectorSwitch of "0" means open; an empty value
                                    // leaves the earlier setting untouched.
                                    if (!TextUtils.isEmpty(user_result.miniDirectorSwitch)) {
                                        AccentZSharedPreferences.setisminidicteroropen(context, "0".equals(user_result.miniDirectorSwitch));
                                    }
                                    // Picture books are on for any value except "0", including
                                    // null.
                                    AccentZSharedPreferences.setIsPicBookOpen(context, !"0".equals(user_result.picBookSwitch));
                                    if (!TextUtils.isEmpty(user_result.ppsSwitchNew)) {
                                        AccentZSharedPreferences.setIsPPSOpenNew(context, user_result.ppsSwitchNew);
                                    }
                                    // 是否绑定家长手机
                                    AccentZSharedPreferences.setBingding(context,
                                            user_result.isBinding);
                                    AccentZSharedPreferences.setPayOfSchool(context,
                                            user_result.payCenter + "");
                                    AccentZSharedPreferences.setToken(context,
                                            user_result.token);
                                    // Sharing is on when allShareSwitch is "0". Several switches
                                    // here use "0" for on, while picture books use "anything but
                                    // 0".
                                    AccentZSharedPreferences.setIsShare(context, "0".equals(user_result.allShareSwitch));
                                    AccentZSharedPreferences.setOpenChet(context, user_result.imSwitch + "");
                                    AccentZSharedPreferences.setiSvoiceWav(context, user_result.isvoicewav);

                                    // 家校通信开关 commSwitch
                                    // eduSwitch 英语辅导
                                    AccentZSharedPreferences.setStringValue(context, "commSwitch", user_result.commSwitch);
                                    AccentZSharedPreferences.setStringValue(context, "eduSwitch", user_result.eduSwitch);
                                    // customType 用户类型
                                    AccentZSharedPreferences.setCustomType(context, user_result.customType);
                                    AccentZSharedPreferences.setMoodSwitch(context, user_result.moodSwitch);
                                    AccentZSharedPreferences.setSchoolId(context, user_result.domain);
                                    if (!TextUtils.isEmpty(user_result.hideReadMode)) {
                                        AccentZSharedPreferences.setHideMode(context, user_result.hideReadMode.replaceAll(" ", "").trim());
                                    } else {
                                        AccentZSharedPreferences.setHideMode(context, "0");
                                    }
                                    // hideSwitch must be exactly three characters, each '1'
                                    // meaning show; anything else falls back to "111", all shown.
                                    // Example: "101" shows parents and square but hides rank.
                                    if (TextUtils.isEmpty(user_result.hideSwitch) || user_result.hideSwitch.length() != 3) {
                                        user_result.hideSwitch = "111";
                                    }
                                    // 学生读写模式-家长开关
                                    AccentZSharedPreferences.setIsParentsShow(context, user_result.hideSwitch.charAt(0) == '1');
                                    // 学生读写模式-排名
                                    AccentZSharedPreferences.setIsRankShow(context, user_result.hideSwitch.charAt(1) == '1');
                                    // 学生读写模式-广场
                                    AccentZSharedPreferences.setIsSquareShow(context, user_result.hideSwitch.charAt(2) == '1');
                                    AccentZSharedPreferences.setIsParentVipShow(context, "0".equals(user_result.parentVipSwitch));
                                    // 跟读版本 1：谷丽版 2：重灯版 3：雅哥版
                                    if (!TextUtils.isEmpty(user_result.readDifficultSwitch)) {
                                        AccentZSharedPreferences.setFollowModeScrect(context, user_result.readDifficultSwitch);
                                        setOnlineForMode();
                                    }
                                    AccentZSharedPreferences.setIsTeacherEvaluateShow(context, "1".equals(user_result.assistantSwitch));
                                    AccentZSharedPreferences.setIsDubbingGShow(context, "0".equals(user_result.dubbingSwitch));
                                    //是否是自定义用户，设置不一样的默认密码显示
                                    if ("1".equals(user_result.customType)) {
                                        AccentZSharedPreferences.setUserPwd(context, "456789");
                                    } else {
                                        AccentZSharedPreferences.setUserPwd(context, loginQRCode.getPassword());
                                    }

                                    Intent intent4Login = new Intent(LoginActivityCihui.this, HomeActivityCihui.class);
                                    intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent4Login.putExtra("longin", "4login");
                                    startActivity(intent4Login);
                                    LoginActivityCihui.this.finish();
                                } else {
                                    ToastUtils.show(LoginActivityCihui.this, "登录失败，请稍后重试");
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                ShowDialogUtil.closeProgress();
                                MyLog.i(TAG, s);
                                ToastUtils.show(LoginActivityCihui.this, getString(R.string.login_fail));
                            }

                        }, loginQRCode.getDomainId());
            } else {
                ToastUtils.show(LoginActivityCihui.this, getString(R.string.login_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(LoginActivityCihui.this, getString(R.string.login_fail));
        }
    }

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
     * Asks the server for the parent phone bound to the stored domain and mUserName, so mUserName
     * must already have been set by tryLogin.
     */
    private void forgetPassword() {
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(AccentZSharedPreferences.getDomain(this));
        lis.add(mUserName);
        checkValue("getParentsPhoneByAlias", lis);
    }

    /**
     * 检查家长是否已经绑定手机
     */
    private void checkValue(String tag, LinkedList<String> value) {
        ShowDialogUtil.showProress(LoginActivityCihui.this, "加载中..");
        // errorCode 0 opens BindPhoneActivity with the returned parentsPhone to reset the
        // password. Codes 2 and 3 show alerts, and any other code does nothing. An empty body, or
        // the literal text "null", is reported as a failed request.
        RequestCallBack<String> callback = new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                ShowDialogUtil.closeProgress();
                ToastUtils.show(LoginActivityCihui.this, "数据请求失败，请重试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                ShowDialogUtil.closeProgress();
                int flag;
                if (TextUtils.isEmpty(CommonUtil.getRealJson(response.result)) || CommonUtil.getRealJson(response.result).equals("null")) {
                    ToastUtils.show(LoginActivityCihui.this, "数据请求失败，请重试");
                } else {
                    try {
                        JSONObject obj = new JSONObject(CommonUtil.getRealJson(response.result));
                        flag = obj.optInt("errorCode");
                        obj.optString("errorMessage");
                        String phone = obj.optString("parentsPhone");
                        switch (flag) {
                            case 0:
                                // 进入到绑定手机号码页面，通过家长手机号找回登录密码
                                Intent intt = new Intent(LoginActivityCihui.this, BindPhoneActivity.class);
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
                }
            }
        };
        // Sent as a POST whose parameters sit in the query string built by getRequestBody, using
        // the HttpUtils configured in onCreate.
        String url = getRequestBody(tag, value);
        MyLog.e("WXT", "类名===LoginActivityCihui===方法名===checkValue: " + url);
        utils.send(HttpRequest.HttpMethod.POST, url, callback);
    }

    /**
     * 拼接接口请求地址
     *
     * @param tag  接口名
     * @param body 请求参数
     * @return 请求地址
     */
    private String getRequestBody(String tag, LinkedList<String> body) {
        // Builds the list in a fixed order: six header values, then the interface tag, then the
        // caller's parameters, e.g. tag "getParentsPhoneByAlias" followed by domain and user name.
        // CommonUtil.createSendInfo encodes the whole array.
        LinkedList<String> sendBody = new LinkedList<String>();
        sendBody.add("42");
        sendBody.add("122");// 版本号
        sendBody.add("102");
        sendBody.add("70:f3:95:c4:21:2d");// mac地址
        sendBody.add("23h2");
        sendBody.add("2fd1");
        sendBody.add(tag);
        sendBody.addAll(body);
        String[] value = new String[sendBody.size()];
        sendBody.toArray(value);
        String[] value1 = value;
        String base64Str = CommonUtil.createSendInfo(this, value1);
        // With no stored school URL the default host is used. The path is appended directly, so a
        // stored URL must already end in "/".
        String serverUrl =
                (AccentZSharedPreferences.getSchoolUrl(this) == null ? "http://estore.app.example/" : AccentZSharedPreferences.getSchoolUrl(this))
                        + "webinterface/webcall.action?";
        return serverUrl + "msg=" + base64Str;
    }

    /**
     * ButterKnife-bound clicks. The description icon shows an explanation dialog, and the scan
     * link requests the camera permission with code 256.
     */
    @OnClick({R.id.scanCodeLogin_des_imgView, R.id.scanCodeLogin_tView})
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
                requestPermission(this, "android.permission.CAMERA", 256);
                break;
            default:
                break;
        }
    }

    /**
     * Camera permission granted under code 256 opens the QR scanner for SCANNIN_GREQUEST_CODE; its
     * result arrives in onActivityResult.
     */
    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        if (requestPermissionCode == 256) {
            Intent intt = new Intent(LoginActivityCihui.this, CaptureActivity.class);
            intt.putExtra("intent_title", getString(R.string.scanCodeLogin));
            startActivityForResult(intt, SCANNIN_GREQUEST_CODE);
        }
    }

    /**
     * A refused camera permission shows a dialog that points the user to settings.
     */
    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        if (requestPermissionCode == 256) {
            toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_camera));
        }
    }

    /**
     * Maps the stored follow-mode code "1", "2" or "3" to a display string; any other code leaves
     * the previous mode string in place.
     */
    private void setOnlineForMode() {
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

            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard using the password field's window token; errors are printed, not
     * thrown.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the cover activity through ClassUtil, then closes. GetLoginTask also calls this on
     * result -9 to leave add mode.
     */
    @Override
    public void onBackPressed() {
        ClassUtil.deleteCoverActivity();
        finish();

    }

    /**
     * 更新用户数据
     *
     * @param user
     */
    private void updateUserInfo(LoginUser user) {
        // Finds the saved account with the same user id and domain. It refreshes that entry's
        // name, school URL, auto-login flag, class, time and typed password, then writes the list
        // back. With no stored list nothing matches. An exception is printed and skips the write.
        String infos = AccentZSharedPreferences.getChangeLoginInfo(this);
        try {
            ArrayList<UserModel> userlist = gson.fromJson(infos, new TypeToken<ArrayList<UserModel>>() {
            }.getType());
            if (userlist != null && userlist.size() != 0) {
                for (int i = 0; i < userlist.size(); i++) {
                    if (String.valueOf(user.userId).equals(
                            userlist.get(i).userid)
                            && (user.domain.equals(userlist.get(i).domain))) {
                        userlist.get(i).userid = user.userId + "";
                        userlist.get(i).username = user.alias;

                        userlist.get(i).shooclUrl = AccentZSharedPreferences.getSchoolUrl(this);
                        MyLog.e("WXT", "类名===LoginActivityCihui===方法名===updateUserInfo: " + userlist.get(i).shooclUrl);
                        userlist.get(i).isAutoChecked = mAutoLoginCheckBox
                                .isChecked();
                        userlist.get(i).domain = user.domain;
                        userlist.get(i).className = user.className;
                        // 保存用户上一次登录的时间
                        userlist.get(i).time = System.currentTimeMillis();
                        userlist.get(i).usePassword = mPasswordEditText
                                .getText().toString();
                    }

                }
            }
            AccentZSharedPreferences.setChangeLoginInfo(this,
                    gson.toJson(userlist));

            MyLog.e("WXT", "类名===LoginActivityCihui===方法名===updateUserInfo: saved");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds a LoginUser for the logged-in account from preferences. Long.parseLong throws
     * NumberFormatException if the stored id is empty or not numeric.
     */
    private LoginUser getLoginUser() {
        LoginUser loginUser = new LoginUser();
        loginUser.domain = AccentZSharedPreferences.getDomain(this);
        loginUser.userId = Long.parseLong(AccentZSharedPreferences.getStuId(this));
        loginUser.alias = AccentZSharedPreferences.getUserName(this);
        loginUser.className = AccentZSharedPreferences.getStringValue(this, "user_className ", "");
        return loginUser;
    }

    /**
     * 添加账号到数据
     *
     * @param user
     * @param kind 为1时保存后关闭当前页面
     */
    private void saveAddInfoForChangeAcount(LoginUser user, int kind) {
        // Appends a new non-current entry built from the user, the checkbox, the typed password
        // and the picked school, if any. Duplicates are not checked here; login() calls
        // checkAddAcount first. Kind 1 finishes the screen; GetLoginTask passes 2 and leaves
        // through onBackPressed on result -9 instead.
        String infos = AccentZSharedPreferences.getChangeLoginInfo(this);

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

            if (shool != null) {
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
            userModel.usePassword = mPasswordEditText.getText().toString();
            userModel.time = System.currentTimeMillis();

            userlist.add(userModel);
            String json = gson.toJson(userlist);
            MyLog.e("WXT", "类名===LoginActivityCihui===方法名===saveAddInfoForChangeAcount: ===" + userlist.size());
            AccentZSharedPreferences.setChangeLoginInfo(this, json);
            if (kind == 1) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the entry for the account now logging in, marked current. It combines the location
     * and school preferences with the given id, name, class and domain;
     * saveUserInfoForChangeAcount stores the result.
     */
    private UserModel getIsCurrentUserMode(long userid, String name, String className, String domain) {
        UserModel userModel = new UserModel();
        /**
         * 当前保存用户的唯一标示
         */
        userModel.userid = userid + "";
        userModel.username = name;
        userModel.province = AccentZSharedPreferences.getProvinceName(this);
        userModel.city = AccentZSharedPreferences.getCityName(this);
        userModel.area = AccentZSharedPreferences.getAreaName(this);
        /**
         * 当前保存用户是否当前登录用户
         */
        userModel.isCurrentUser = true;

        /**
         * 学校名称
         */
        userModel.shoocl = AccentZSharedPreferences.getSchoolName(this);

        /**
         * 学校链接地址
         */
        userModel.shooclUrl = AccentZSharedPreferences.getSchoolUrl(this);
        /**
         * 当前保存用户是否挑选了自动登录
         */
        userModel.isAutoChecked = mAutoLoginCheckBox.isChecked();

        /**
         * 学校标示
         */
        userModel.domain = domain;
        /**
         * 班级名称
         */
        userModel.className = className;

        /**
         * 当前用户的登录密码
         */
        userModel.usePassword = mPasswordEditText.getText().toString();
        /**
         * 保存用户上一次登录的时间
         */
        userModel.time = System.currentTimeMillis();

        return userModel;
    }

    /**
     * Runs when the server's alias differs from the stored one. It resets book and lesson ids to
     * fixed defaults and clears feedback, challenge, scan-click and eduSwitch state left by the
     * previous user.
     */
    private void initUserInfo() {
        AccentZSharedPreferences.setBookID(context, Long.parseLong("3973"));
        AccentZSharedPreferences.setLessonID(context, Long.parseLong("49193"));
        AccentZSharedPreferences.clearFeedbackState(context);
        AccentZSharedPreferences.clearMyChallengeInfo(context);
        AccentZSharedPreferences.remove(context, "is_click_scan");
        AccentZSharedPreferences.remove(context, "eduSwitch");

    }

    /**
     * 登录
     */
    private class GetLoginTask extends AsyncTask<String, Void, Void> {
        /**
         * Set by the response listener in doInBackground and read in onPostExecute. user is the
         * parsed reply, resultCode the outcome (it starts at -1), and graduateInfo the graduate
         * list text for results -1 and -2.
         */
        private LoginUser user;
        private boolean isCheckSameName;
        private String graduateInfo;
        private int resultCode = -1;
        private String serverUrl;

        /**
         * Updates the stored MAC string for the current login name and shows the progress dialog
         * that onPostExecute closes.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Commutil.setMacString(context, AccentZSharedPreferences.getLoginName(context));
            ShowDialogUtil.showProress(LoginActivityCihui.this, "正在登录中,请稍后......");
        }

        /**
         * Runs on the main thread and acts on resultCode. -12 and -11 open account pickers, and
         * -10 shows a failure dialog with a clickable span built from two string resources. -9
         * leaves add mode, and -8, -5, -4 and -3 show toasts. -2 and -1 choose between pickers,
         * graduate tips and error dialogs, and 0 opens the home screen. Whatever the result, an
         * unchecked box also switches off stored auto-login.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ShowDialogUtil.closeProgress();
            if (!mAutoLoginCheckBox.isChecked()) {
                AccentZSharedPreferences.setAutoLogin(context, false);
            }
            switch (resultCode) {
                case -12:
                    showSamePhoneDialog(user);
                    break;
                case -11:
                    showSameNameDialog(user);
                    break;
                case -10:
                    final Dialog dialog = MyDialogUtils.getOneBtnDialog(LoginActivityCihui.this, getResources().getString(R.string.login_fail_for_false),
                            true, Commutil.getClickableSpan(LoginActivityCihui.this, getResources().getString(R.string.login_fail_for_false),
                                    getResources().getString(R.string.kouyu100_ky_cc)));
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
                case -9:
                    onBackPressed();
                    break;
                case -8:
                    ToastUtils.show(LoginActivityCihui.this, "登录失败，免费版不支持手机跟读！~");
                    break;
                case -5:
                    ToastUtils.show(LoginActivityCihui.this, "连接服务器失败~");
                    break;
                case -4:
                    ToastUtils.show(LoginActivityCihui.this, "系统检测到您的账号不是学生账号！");
                    break;
                case -3:
                    ToastUtils.show(LoginActivityCihui.this, "登录失败，服务器端错误!");
                    break;
                // -2 means a wrong password. The same-name picker comes first, then graduate info.
                // Otherwise a server message is shown as a freeze notice; with no message, add
                // mode shows a mismatch toast and normal mode shows the counting password dialog.
                case -2:
                    // 同名
                    if (!isAdd && isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                        showSameNameDialog(user);
                    } else if (graduateInfo != null && !isAdd) {
                        showTipDialog("用户名或密码错误，请重试", graduateInfo);
                    } else {
                        if (TextUtils.isEmpty(user.LoginErrorMsg)) {
                            if (isAdd) {
                                ToastUtils.show(LoginActivityCihui.this, "用户名和密码不匹配");
                            } else {
                                showPasswordErrorDialog();
                            }
                        } else {
                            showfreezeDialog(user.LoginErrorMsg);
                        }
                    }
                    break;
                // -1 means no such user. It follows the same order and ends in a toast.
                case -1:
                    // 同名
                    if (!isAdd && isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                        showSameNameDialog(user);
                    } else if (graduateInfo != null && !isAdd) {
                        showTipDialog("无该用户", graduateInfo);
                    } else {
                        ToastUtils.show(LoginActivityCihui.this, "无该用户");
                    }
                    break;
                // On success, the typed name and the checkbox state are saved and the home screen
                // opens with the server's enterkind. If the server sends a non-zero kind and
                // haveReview is 1 but DateTimeUtils.isSameDay returns false, kind falls back to 0.
                // The review date is cleared before that test runs.
                case 0:
                    hideKeyboard();
                    AccentZSharedPreferences.setLoginName(LoginActivityCihui.this, mUserNameEditText.getText().toString());
                    AccentZSharedPreferences.setAutoLogin(context, mAutoLoginCheckBox.isChecked());
                    Intent intent4Login = new Intent(LoginActivityCihui.this, HomeActivityCihui.class);
                    intent4Login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4Login.putExtra("longin", "4login");
                    int kind = user.enterkindHome;
                    AccentZSharedPreferences.setReviewDate(LoginActivityCihui.this, null);
                    if (user.enterkindHome != 0 && user.haveReview == 1) {
                        if (!DateTimeUtils.isSameDay(LoginActivityCihui.this)) {
                            kind = 0;
                        }
                    }
                    intent4Login.putExtra("enterkind", kind);
                    startActivity(intent4Login);
                    LoginActivityCihui.this.finish();
                    break;
                default:
                    break;
            }
        }

        /**
         * params are the domain or school id, the login name, the password, and "true" or "false"
         * for the same-name check. Builds the encoded request, posts it, and lets the listener set
         * resultCode; on success the listener also stores the whole profile. Any exception ends as
         * -5.
         */
        @Override
        protected Void doInBackground(String... params) {
            isCheckSameName = "true".equals(params[3]);
            try {
                CommHttpClientUtil httpUtil = new CommHttpClientUtil(10000);
                HashMap<String, String> postdata = new HashMap<String, String>();

                String deviceId = Commutil.getPushMessageCode(context);
                // In add mode the push code is not stored, so adding an account leaves the current
                // user's stored push code alone.
                if (!isAdd) {
                    AccentZSharedPreferences.setPushMessageCode(context, deviceId);
                }
                String phoneType = RomUtil.getPhoneType();
                MyLog.e("wxt", "手机牌子：" + phoneType);
                // Server choice: the default host when no school URL is stored; otherwise the
                // school picked in this session, if any; otherwise the stored school URL.
                if (AccentZSharedPreferences.getSchoolUrl(context) == null) {
                    serverUrl = "http://estore.app.example/webinterface/webcall.action";
                } else {
                    if (TextUtils.isEmpty(mySchoolserverUrl)) {
                        serverUrl = (AccentZSharedPreferences.getSchoolUrl(context) + "webinterface/webcall.action");
                    } else {
                        serverUrl = (mySchoolserverUrl + "webinterface/webcall.action");
                    }
                }
                // Values longer than 20 characters are sent unchanged. Shorter ones are MD5-hashed
                // and upper-cased, so a typed "abc" is sent as its 32-character hex digest.
                String passw = params[2];
                if (params[2].length() > 20) {
                    passw = params[2];
                } else {
                    passw = MD5Util.toMd5(params[2].getBytes()).toUpperCase();

                }
                // The array order is fixed: six header values, the login tag, then domain, name,
                // password digest, push code, phone type and device id. The domain is also passed
                // to createSendInfoForLogin as its own argument.
                String base64Str = CommonUtil.createSendInfoForLogin(LoginActivityCihui.this,
                        new String[]{"42",
                                AccentZSharedPreferences.getVersioncode(LoginActivityCihui.this) + "",// 版本号
                                102 + "",
                                AccentZSharedPreferences.getMacAddress(LoginActivityCihui.this),// mac地址
                                "23h2",
                                "2fd1",
                                "kouyu100LoginV9",// tag
                                params[0], params[1],
                                passw,
                                deviceId, phoneType, DeviceUtils.getUniqueId(getApplicationContext()),},
                        domain);
                postdata.put("msg", base64Str);
                MyLog.e("wxt", "login request sent");
                httpUtil.makeHTTPRequest(serverUrl, postdata, null, new CommHttpClientUtil.OnResponseReceivedListener() {

                    @Override
                    public void onResponseReceived(String response, int requestID) {
                        MyLog.i(TAG, "kouyu100LoginV9: " + response);
                        // A null response and an unparsable body both become -5, the same code
                        // used for connection failure.
                        if (response == null) {
                            resultCode = -5;
                            return;
                        }
                        user = Commutil.useJsonReader(CommonUtil.getRealJson(response), LoginUser.class);
                        if (user == null) {
                            resultCode = -5;
                        } else {
                            resultCode = user.result;
                            if (user.result == 0) {
                                // 校验key：isBinding + classTrail + 私钥
                                String key = user.isBinding + "" + user.classTrail + "SALT_PLACEHOLDER";
                                String messageDigestForString = MD5.getMessageDigestForString(key);
                                if(!TextUtils.isEmpty(messageDigestForString) && !TextUtils.isEmpty(user.key)
                                        && !messageDigestForString.equalsIgnoreCase(user.key)) {
                                    resultCode = -5;
                                } else if (mLoginButton.getText().toString()
                                        .equals("添加")) {
                                    // In add mode the checked account is appended to the saved
                                    // list, and -9 tells onPostExecute to leave; no profile is
                                    // written.
                                    resultCode = -9;
                                    saveAddInfoForChangeAcount(user, 2);
                                } else {
                                    // With the same-name check on and duplicates returned, -11
                                    // passes the choice to showSameNameDialog.
                                    if (isCheckSameName && user.sameRealname != null && user.sameRealname.size() > 0) {
                                        resultCode = -11;
                                    } else {
                                        try {
                                            // These steps are guarded together. An exception is
                                            // printed, and the profile writes below still run.
                                            updateUserInfo(user);
                                            if (!TextUtils.isEmpty(user.alias)) {
                                                // A different alias means a different user, so
                                                // initUserInfo resets per-user learning state.
                                                if (!user.alias.equals(AccentZSharedPreferences.getAlias(context))) {
                                                    initUserInfo();
                                                }

                                            }
                                            if (!TextUtils.isEmpty(user.domain)) {
                                                // A change of domain drops the locally cached exam
                                                // table.
                                                if (!user.domain.equals(AccentZSharedPreferences.getDomain(context))) {
                                                    ExamInfoManage.get(AccentZApplication.getActivity()).mDatabaseHelper.deletTable("eaxm_data_book");
                                                    // 删除数据
                                                }

                                            }
                                            CommonUtil.getCorrectModel(user.classTrail + "", context);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        AccentZSharedPreferences.setQRCodeUrl(context,
                                                user.vipPayUrl);
                                        AccentZSharedPreferences
                                                .saveUserInfoForChangeAcount(
                                                        context,
                                                        getIsCurrentUserMode(
                                                                user.userId,
                                                                user.alias,
                                                                user.className,
                                                                user.domain));
                                        // From here the server profile is written into
                                        // preferences. Keys written twice, such as school id and
                                        // pay-center visibility, keep the later value. Learning
                                        // progress is stored as wordsTime + "###" + hasBase, e.g.
                                        // 120 and 1 give "120###1".
                                        AccentZSharedPreferences.setStuName(context, user.realName);
                                        AccentZSharedPreferences.setUserName(context, user.alias);
                                        // 保存昵称
                                        AccentZSharedPreferences.setAlias(context, user.alias);
                                        AccentZSharedPreferences.setStuId(context, user.userId + "");
                                        AccentZSharedPreferences.setparentsTelephone(context, user.parentsTelephone);
                                        //设置是否为内测用户  0为内测用户，其他为正常用户
                                        if (user.forceSwitch == 0) {
                                            AccentZSharedPreferences.setIsTester(context, "1");
                                        } else {
                                            AccentZSharedPreferences.setIsTester(context, user.isTester);
                                        }
                                        //loginId
                                        AccentZSharedPreferences.setLoginId(context, user.loginId);
                                        AccentZSharedPreferences.setPenState(context, 1 == user.penSwitch);
                                        AccentZSharedPreferences.setDomain(context, user.domain);
                                        AccentZSharedPreferences.setDomainName(context, user.domainName);
                                        AccentZSharedPreferences.setSchoolName(context, user.domainName);
                                        AccentZSharedPreferences.setdomainType(context, user.domainType);

                                        AccentZSharedPreferences.setSchoolId(context, user.domain);
                                        AccentZSharedPreferences.setSchoolType(context, user.schoolType + "");
                                        AccentZSharedPreferences.setIsChangeImg(context, !"1".equals(user.ischangeheadImg));

                                        AccentZSharedPreferences.setClassId(context, user.cls);
                                        AccentZSharedPreferences.setStringValue(context, "user_className ", user.className);
                                        // 获取班级试用信息
                                        AccentZSharedPreferences.setClassTrialState(context, user.classTrail + "");
                                        // 是否需要家长绑定
                                        AccentZSharedPreferences.setiSneedParetent(context, user.isNeedParent);
                                        // 是否绑定家长手机
                                        AccentZSharedPreferences.setBingding(context,
                                                user.isBinding);
                                        AccentZSharedPreferences.setPayOfSchool(context,
                                                user.payCenter + "");
                                        AccentZSharedPreferences.setToken(context,
                                                user.token);
                                        //是否显示词汇认证提示，0为不提示，1为提示
                                        AccentZSharedPreferences.setWordUserState(context, user.showAuthAlert == 0);
                                        //判断是否在班
                                        AccentZSharedPreferences.setClassState(context, user.classflag);

                                        AccentZSharedPreferences.setPyCenterShow(context, user.showDCPay == 1);

                                        //用户当前的学习进度
                                        AccentZSharedPreferences.setUserStates(context, user.wordsTime + "###" + user.hasBase);

                                        if (!TextUtils.isEmpty(user.readDifficultSwitch)) {
                                            AccentZSharedPreferences.setFollowModeScrect(context, user.readDifficultSwitch);
                                            setOnlineForMode();
                                        }
                                        // A courseTaskSwitch of "1" also replaces the school type
                                        // stored above with "1", so this step must stay after
                                        // setSchoolType.
                                        AccentZSharedPreferences.setCourseTaskState(context, "1".equals(user.courseTaskSwitch));
                                        if ("1".equals(user.courseTaskSwitch)) {
                                            AccentZSharedPreferences.setSchoolType(context, "1");
                                        }
                                        if (!TextUtils.isEmpty(user.easymode)) {
                                            AccentZSharedPreferences.setEasyMode(LoginActivityCihui.this, user.easymode);
                                        }
                                        // 学生读写模式-家长开关
                                        if (TextUtils.isEmpty(user.hideSwitch) || user.hideSwitch.length() != 3) {
                                            user.hideSwitch = "111";
                                        }
                                        AccentZSharedPreferences.setIsParentsShow(context, user.hideSwitch.charAt(0) == '1');
                                        // 学生读写模式-排名
                                        AccentZSharedPreferences.setIsRankShow(context, user.hideSwitch.charAt(1) == '1');
                                        // 学生读写模式-广场
                                        AccentZSharedPreferences.setIsSquareShow(context, user.hideSwitch.charAt(2) == '1');
                                        AccentZSharedPreferences.setIsParentVipShow(context, "0".equals(user.parentVipSwitch));
                                        // 学校域名
                                        AccentZSharedPreferences.setSchoolId(context, user.domain);
                                        AccentZSharedPreferences.setIsTeacherEvaluateShow(context, "1".equals(user.assistantSwitch));
                                        AccentZSharedPreferences.setIsDubbingGShow(context, "0".equals(user.dubbingSwitch));
                                        // Dubbing homework is forced off when getIsDubbingShow
                                        // reports true; otherwise it follows dubbingHomeworkSwitch
                                        // being "1".
                                        if (AccentZSharedPreferences.getIsDubbingShow(context)) {
                                            AccentZSharedPreferences.setIsDubbingHomeworkGShow(context, false);
                                        } else {
                                            //配音作业
                                            AccentZSharedPreferences.setIsDubbingHomeworkGShow(context, "1".equals(user.dubbingHomeworkSwitch));
                                        }
                                        AccentZSharedPreferences.setIsShare(context, "0".equals(user.allShareSwitch));
                                        //皮皮声界面开关
                                        if (!TextUtils.isEmpty(user.ppsSwitchNew)) {
                                            AccentZSharedPreferences.setIsPPSOpenNew(context, user.ppsSwitchNew);
                                        }
                                        //绘本
                                        AccentZSharedPreferences.setIsPicBookOpen(context, !"0".equals(user.picBookSwitch));
                                        //mini导演
                                        if (!TextUtils.isEmpty(user.miniDirectorSwitch)) {
                                            AccentZSharedPreferences.setisminidicteroropen(context, "0".equals(user.miniDirectorSwitch));
                                        }
                                        AccentZSharedPreferences.setOpenChet(context, user.imSwitch + "");
                                        AccentZSharedPreferences.setiSvoiceWav(context, user.isvoicewav);

                                        // 家校通信开关 commSwitch
                                        // eduSwitch 英语辅导
                                        AccentZSharedPreferences.setStringValue(context, "commSwitch", user.commSwitch);
                                        AccentZSharedPreferences.setStringValue(context, "eduSwitch", user.eduSwitch);
                                        // customType 用户类型
                                        AccentZSharedPreferences.setCustomType(context, user.customType);
                                        AccentZSharedPreferences.setMoodSwitch(context, user.moodSwitch);
                                        AccentZSharedPreferences.setValueblue(context, user.vocabularySwitch);
                                        // AI引擎
                                        AccentZSharedPreferences.setaiEngine(context, user.aiEngine);
                                        AccentZSharedPreferences.setshowBindSwitch(context, user.showBindSwitch);
                                        AccentZSharedPreferences.setPyCenterShow(context, user.showDCPay == 1);
                                        //用户当前的学习进度
                                        AccentZSharedPreferences.setUserStates(context, user.wordsTime + "###" + user.hasBase);
                                        // 家长登录信息
                                        AccentZSharedPreferences.setSwith(context, HomeActivityCihui.saveTypeParents, user.parentSwitch);
                                        // 手机登录信息
                                        AccentZSharedPreferences.setSwith(context, HomeActivityCihui.saveTypePassword, user.phoneSwitch);
                                        AccentZSharedPreferences.setSwith(context,
                                                HomeActivityCihui.parentBandingState, user.bindDcParentState);
                                        if (!TextUtils.isEmpty(user.hideReadMode)) {
                                            AccentZSharedPreferences.setHideMode(context, user.hideReadMode.replaceAll(" ", "").trim());
                                        } else {
                                            AccentZSharedPreferences.setHideMode(context, "0");
                                        }
                                        AccentZSharedPreferences.savefieldDistinction(user.resourceUploadSwitch, context);

                                        // Custom users ("1") get a fixed display password; others
                                        // keep mUserPwd, the text read by the last tryLogin.
                                        if ("1".equals(user.customType)) {
                                            AccentZSharedPreferences.setUserPwd(context, "456789");
                                        } else {
                                            AccentZSharedPreferences.setUserPwd(context, mUserPwd);
                                        }
                                    }
                                }

                            } else if ((user.result == -1 || user.result == -2) && user.graduate != null && user.graduate.length > 0) {
                                // For -1 or -2 with graduate accounts, builds two lines per
                                // graduate, name and class. showTipDialog later offers to display
                                // them.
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
            } catch (Exception e) {
                resultCode = -5;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Loads the chat contact names, gives each a header letter through setUserHearder, and
         * stores the map both in the application and in the UserDao database.
         */
        private void processContacts() throws EaseMobException {
            // 获取好友列表
            List<String> usernames = EMContactManager.getInstance()
                    .getContactUserNames();
            Map<String, User> userlist = new HashMap<String, User>();
            // 对于每个user，我们需要获取其 首字母
            for (String username : usernames) {
                User user = new User();
                user.setUsername(username);
                setUserHearder(username, user);
                userlist.put(username, user);
            }

            // 存入内存
            AccentZApplication.getInstance().setContactList(userlist);
            // 存入db
            UserDao dao = new UserDao(LoginActivityCihui.this);
            List<User> users = new ArrayList<User>(userlist.values());
            dao.saveContactList(users);
        }


        /**
         * Picks the index letter for a contact: empty for "item_new_friends", "#" for a leading
         * digit, otherwise the upper-cased first letter of the first character's pinyin. If that
         * letter is not a to z, "#" is used again. The nick is used when set, else the user name;
         * e.g. "9lives" gives "#".
         */
        @SuppressLint("DefaultLocale")
        protected void setUserHearder(String username, User user) {
            String headerName = null;
            if (!TextUtils.isEmpty(user.getNick())) {
                headerName = user.getNick();
            } else {
                headerName = user.getUsername();
            }
            if (username.equals("item_new_friends")) {
                user.setHeader("");
            } else if (Character.isDigit(headerName.charAt(0))) {
                user.setHeader("#");
            } else {
                user.setHeader(HanziToPinyin.getInstance()
                        .get(headerName.substring(0, 1)).get(0).target
                        .substring(0, 1).toUpperCase());
                char header = user.getHeader().toLowerCase().charAt(0);
                if (header < 'a' || header > 'z') {
                    user.setHeader("#");
                }
            }
        }
    }

    /**
     * Reads both fields into mUserName and mUserPwd and stores them in preferences before checking
     * them, so rejected input is saved too. A password that differs from the stored user password
     * clears feedback state. Returns false with a toast when the name is empty, or when login is
     * true and the password is empty; login false accepts an empty password.
     */
    protected boolean tryLogin(boolean login) {

        boolean isOpk = false;
        mUserName = mUserNameEditText.getText().toString();
        mUserPwd = mPasswordEditText.getText().toString();
        AccentZSharedPreferences.setLoginName(this, mUserName);
        AccentZSharedPreferences.setLoginPwd(this, mUserPwd);
        if (mUserPwd != null && !mUserPwd.equals(AccentZSharedPreferences.getUserPwd(this))) {
            AccentZSharedPreferences.clearFeedbackState(this);
        }
        if (!TextUtils.isEmpty(tv_already_schools.getText()) && ll_already_select.getVisibility() == View.GONE) {
        }

        // An empty name with a password only shows a toast. An empty name with no password also
        // focuses the name field and opens the keyboard.
        if (TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
            ToastUtils.show(this, "请输入用户名");
            isOpk = false;
        } else if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.show(this, "请输入用户信息");
            mUserNameEditText.requestFocus();
            Commutil.showKey(this);
            isOpk = false;
        } else if (login && TextUtils.isEmpty(mUserPwd)) {
            ToastUtils.show(this, "请输入密码");
            mPasswordEditText.requestFocus();
            Commutil.showKey(this);

            isOpk = false;
        } else {
            isOpk = true;
        }

        return isOpk;
    }

    /**
     * Add-mode variant: the same checks as tryLogin(boolean), but nothing is written to
     * preferences. Only kind 1 is checked; any other kind, or an exception, returns false.
     */
    protected boolean tryLogin(boolean login, int kind) {

        boolean isOpk = false;
        try {

            if (kind == 1) {
                mUserName = mUserNameEditText.getText().toString();
                mUserPwd = mPasswordEditText.getText().toString();
                if (!TextUtils.isEmpty(tv_already_schools.getText()) && ll_already_select.getVisibility() == View.GONE) {
                }

                if (TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
                    ToastUtils.show(this, "请输入用户名");
                    isOpk = false;
                } else if (TextUtils.isEmpty(mUserName)) {
                    ToastUtils.show(this, "请输入用户信息");
                    mUserNameEditText.requestFocus();
                    Commutil.showKey(this);
                    isOpk = false;
                } else if (login && TextUtils.isEmpty(mUserPwd)) {
                    ToastUtils.show(this, "请输入密码");
                    mPasswordEditText.requestFocus();
                    Commutil.showKey(this);

                    isOpk = false;
                } else {
                    isOpk = true;
                }
            }
        } catch (Exception e) {
        }
        return isOpk;
    }

    /**
     * 同名账号选择框
     */
    private void showSameNameDialog(final LoginUser user) {
        // Lists accounts that share the real name the server reported; the dialog is 280/360 of
        // the screen width, e.g. 1080 px gives 840. Confirming with a row picked reruns
        // GetLoginTask for that row's domain and alias, using the typed password and "false", so
        // this picker does not come back.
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
                    new GetLoginTask().execute(domain, loginName,
                            mPasswordEditText.getText().toString(), "false");
                } else {
                    ToastUtils.show(LoginActivityCihui.this, "请选择要登录的账号");
                }
            }
        });
    }

    /**
     * 同一家长手机号下的学生选择框
     */
    private void showSamePhoneDialog(final LoginUser user) {
        // Lists students under one parent phone. The retry uses the stored school id rather than a
        // per-row domain, together with the chosen alias and the typed password.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(this, R.layout.dialog_login_samename, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("选择您要登录的学生");
        TextView tvTitleSame = (TextView) view.findViewById(R.id.tv_title_same);
        tvTitleSame.setVisibility(View.GONE);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_login_samename_delete);
        ListView lv = (ListView) view.findViewById(R.id.lv_login_samename);
        Button btnSure = (Button) view.findViewById(R.id.btn_login_samename_sure);
        int dialogWidth = DensityUtil.getScreenWidth(this) * 280 / 360;
        dialog.setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final SamePhoneAdapter sameNameAdapter = new SamePhoneAdapter(user.sameParentPhone);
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
                    String loginName = user.sameParentPhone.get(checkedPosition).alias;
                    mUserNameEditText.setText(loginName);
                    new GetLoginTask().execute(AccentZSharedPreferences.getSchoolId(context),
                            loginName, mPasswordEditText.getText().toString(), "false");
                } else {
                    ToastUtils.show(LoginActivityCihui.this, "请选择要登录的账号");
                }
            }
        });
    }

    /**
     * Single-choice adapter over the same-phone students. checkedPosition is -1 until a row is
     * tapped, and a null list counts as empty.
     */
    public class SamePhoneAdapter extends BaseAdapter {
        private int checkedPosition = -1;
        private ArrayList<LoginUser.PhoneUserBean> realNameList;

        public SamePhoneAdapter(ArrayList<LoginUser.PhoneUserBean> list) {
            realNameList = list;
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
                convertView = View.inflate(LoginActivityCihui.this, R.layout.item_list_dialog_samename, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LoginUser.PhoneUserBean realName = realNameList.get(position);
            holder.tvSamenameUsername.setText(realName.alias);
            holder.tvSamenameClassname.setText(realName.className);
            // The avatar URL is built from the stored school id and the row's id.
            String headImgUrl = "http://head.app.example/"
                    + AccentZSharedPreferences.getSchoolId(context) + "/" + realName.id + ".jpg";
            GlideUtils.loadTransformImageNoCache(GlideUtils.getRequestManager(LoginActivityCihui.this), headImgUrl,
                    holder.ivSamenameHead, new CircleTransform(LoginActivityCihui.this));
            if (position == checkedPosition) {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_check);
            } else {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_normal);
            }
            // Tapping a different row moves the check mark and redraws the list; tapping the
            // checked row again does nothing.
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
            @InjectView(R.id.cb_samename)
            ImageView cbSamename;
            @InjectView(R.id.iv_samename_head)
            ImageView ivSamenameHead;
            @InjectView(R.id.tv_samename_classname)
            TextView tvSamenameClassname;
            @InjectView(R.id.tv_samename_username)
            TextView tvSamenameUsername;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * The same single-choice adapter for same-real-name accounts, except that avatars use the
     * stored domain instead of the school id.
     */
    public class SameNameAdapter extends BaseAdapter {
        private int checkedPosition = -1;
        private ArrayList<LoginUser.RealNameBean> realNameList;

        public SameNameAdapter(ArrayList<LoginUser.RealNameBean> list) {
            realNameList = list;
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
                convertView = View.inflate(LoginActivityCihui.this, R.layout.item_list_dialog_samename, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LoginUser.RealNameBean realName = realNameList.get(position);
            holder.tvSamenameUsername.setText(realName.alias);
            holder.tvSamenameClassname.setText(realName.className);
            String headImgUrl = "http://head.app.example/"
                    + AccentZSharedPreferences.getDomain(LoginActivityCihui.this) + "/" + realName.id + ".jpg";
            GlideUtils.loadTransformImageNoCache(GlideUtils.getRequestManager(LoginActivityCihui.this), headImgUrl,
                    holder.ivSamenameHead, new CircleTransform(LoginActivityCihui.this));
            if (position == checkedPosition) {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_check);
            } else {
                holder.cbSamename.setImageResource(R.drawable.ic_cb_normal);
            }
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
            @InjectView(R.id.cb_samename)
            ImageView cbSamename;
            @InjectView(R.id.iv_samename_head)
            ImageView ivSamenameHead;
            @InjectView(R.id.tv_samename_classname)
            TextView tvSamenameClassname;
            @InjectView(R.id.tv_samename_username)
            TextView tvSamenameUsername;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Shown by MyAsyncTask when network time cannot be fetched. Errors while building or
     * dismissing the dialog are swallowed.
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
            text.setText("您还没有联网，或者本应用没有获取到网络访问权限。");
            text.setMovementMethod(ScrollingMovementMethod.getInstance());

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
        } catch (Exception e) {
        }
    }

    /**
     * Full-screen popup that shows graduateInfo in a scrolling text view, anchored to the login
     * button. Touching outside or the close link dismisses it.
     */
    private void showPopWindow(String graduateInfo) {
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
        popupWindow.showAtLocation(mLoginButton, Gravity.CENTER, 0, 0);
    }

    /**
     * Two-button tip that back cannot cancel. Confirm closes it; the other button, relabelled for
     * graduates, closes it and opens showPopWindow with the graduate list.
     */
    public void showTipDialog(String content, final String graduateInfo) {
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
     * Checks network time off the main thread: a positive timestamp gives "success" and anything
     * else "fail", which shows showNetworkErrorDialog.
     */
    public class MyAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {
            long ntptime = DateTimeUtils.getNetWorkTime();
            String result = null;
            if (ntptime > 0) {
                result = "success";
            } else {
                result = "fail";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if ("fail".equals(result)) {
                showNetworkErrorDialog();
            }
        }
    }

    /**
     * Unregisters the receiver added in onCreate; the two calls must stay paired on the same lbm.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lbm.unregisterReceiver(finishLoginActivityReceiver);
    }

    BroadcastReceiver finishLoginActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Registers finishLoginActivityReceiver on lbm for FINISH_LOGIN_ACTION, so a broadcast can
     * close this screen.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(FINISH_LOGIN_ACTION);
        lbm.registerReceiver(finishLoginActivityReceiver, myIntentFilter);
    }

    /**
     * The same counting dialog as showPasswordErrorDialog but with a different title. Both share
     * mPEDialog and num_error, so whichever method builds the dialog first fixes its title and
     * text.
     */
    private void showErrorDialog() {
        try {

            num_error = num_error + 1;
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

            // The recover-password button and its divider appear from the third failure: with
            // num_error at 1 or 2 only the confirm button shows, and at 3 both show.
            if (num_error >= 3) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvLeft.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
            }
            mPEDialog.setCancelable(false);
            // Skips showing a dialog on an activity that is finishing.
            if (!isFinishing()) {
                mPEDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param
     * @return void
     * @Title: showfreezeDialog
     * @Description: 显示账号停用提示框
     */
    private void showfreezeDialog(String msg) {
        // Builds a new single-button notice on each call, showing the server's message, with the
        // left button and divider hidden.
        try {
            freezeDialog = new Dialog(this, R.style.dialog);
            freezeDialog.setContentView(R.layout.layout_time_tip_dialog);
            TextView tvTip = (TextView) freezeDialog.findViewById(R.id.tv_read_tip);
            TextView tvTitle = (TextView) freezeDialog.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.notifyTitle));
            tvTip.setText(msg);
            TextView tvLeft = (TextView) freezeDialog.findViewById(R.id.tv_read_confirm);
            TextView tvRight = (TextView) freezeDialog.findViewById(R.id.tv_read_cancel);

            TextView tvLine = (TextView) freezeDialog.findViewById(R.id.tv_read_line);
            tvLine.setVisibility(View.GONE);
            tvLeft.setVisibility(View.GONE);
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

    /**
     * Counts a wrong password and shows the reused mPEDialog. Its recover-password button calls
     * forgetPassword, which depends on mUserName from the last tryLogin.
     */
    private void showPasswordErrorDialog() {
        try {
            num_error = num_error + 1;
            if (mPEDialog == null) {
                mPEDialog = new Dialog(this, R.style.dialog);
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
     * Adapter for the popup of saved login names. Tapping a name fills the user name field and
     * closes the popup through hidePopwindow. getCount needs a non-null list.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LoginInfoBean name = nameList.get(position);
            // The inflater is fetched again on every call, while rows are reused through the
            // Holder tag.
            layoutInflater = LayoutInflater.from(context);
            Holder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.editextwindow,
                        parent, false);
                holder = new Holder();
                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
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

}
