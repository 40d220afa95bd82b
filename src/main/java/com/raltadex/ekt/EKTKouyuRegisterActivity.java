/*
 * A registration screen where the user enters a phone number, requests an SMS code, fills in name
 * and password, and submits. A text watcher enables the code button only for numbers
 * StringUtils.isPhone accepts. A click sends the code request through requestGetNetData, and
 * onNetSuccess stores the returned code, which register later compares with the typed one.
 * register validates the fields in a fixed order and stops at the first failure. registerAccount
 * picks the endpoint from the intent's "title" extra, and a reply with status "0" hands the
 * username and password back to the caller with result code 1000.
 */
package com.raltadex.ekt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.data.result.HttpUtil;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.view.TimeButton3;
import com.raltadex.ekt.bean.EKTGetVerifyCode;
import com.raltadex.ekt.comm.EKTSharedPreConstants;
import com.raltadex.im.utils.NetworkUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.login.ui.LoginSelectAreaActivity;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.bean.SimpleResult;
import com.raltadex.ycode.utils.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

public class EKTKouyuRegisterActivity extends BaseActivity {

    @InjectView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @InjectView(R.id.btn_code)
    TimeButton3 btnCode;

    /**
     * Phone text in the input at the moment a code reply with status "0" arrived; it is written
     * only in onNetSuccess.
     */
    private String getVerifyCodeSuccess_phone;
    /**
     * Code returned by the server; it stays null until a successful code reply, so before then
     * every submission stops at the code comparison in register.
     */
    private String verifyCodeString;
    /**
     * Set by register and read back by doParserRegisterInfo when it builds the result intent.
     */
    private String password;
    private String username;
    private EditText et_quickRegister;
    private EditText et_setPWD;

    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @InjectView(R.id.selectSchool_tView)
    TextView selectSchoolTView;
    @InjectView(R.id.register_btn)
    Button registerBtn;
    @InjectView(R.id.confirmPassword_editPassword)
    EditText confirmPasswordEditPassword;
    @InjectView(R.id.select_school)
    TextView selectSchool;

    /**
     * Last school returned by LoginSelectAreaActivity; it is passed back to that screen on the
     * next pick.
     */
    School school = null;
    private String studentId;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_register_ext);
        // Registers this screen with the application object through addActivity.
        AccentZApplication application = (AccentZApplication) getApplication();
        application.addActivity(this);
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void initWeight() {
        // School selection is hidden on this screen, though the click case and onActivityResult
        // handling for it remain wired.
        selectSchool.setVisibility(View.GONE);
        selectSchoolTView.setVisibility(View.GONE);
        // The "title" extra chooses the mode: when it equals the fill-in-personal-information
        // string, the submit button reads as login, and registerAccount applies the same test to
        // pick the activation-code endpoint.
        if (getString(R.string.fill_in_personal_information).equals(getIntent().getStringExtra("title"))) {
            titleTextView.setText(getString(R.string.fill_in_personal_information));
            registerBtn.setText(getString(R.string.login));
        } else {
            titleTextView.setText(getString(R.string.registerAccount));
        }
        // These two inputs are not injected, so they are looked up here; register reads both, so
        // this method must run before any submit.
        et_quickRegister = (EditText) findViewById(R.id.et_quickRegister);
        et_setPWD =  (EditText) findViewById(R.id.et_setPWD);
        findViewById(R.id.tv_regist_phone_tip).setVisibility(View.GONE);
        // Starts disabled and is re-evaluated on every edit; the click handler checks the number
        // again, with Commutil.isMobileNo.
        btnCode.setEnabled(false);
        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isPhone(s.toString())) {
                    btnCode.setEnabled(true);
                }else{
                    btnCode.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Dispatches on the task name given to requestGetNetData. The two code task names share one
     * branch, and the two older save task names share another. This class itself issues only
     * sendSmsVerifyCodeForDc100p, saveDc100pAccountInfo and saveEKTAccountInfoV2.
     */
    @Override
    public void onNetSuccess(String taskName, String response) {
        if ("sendSmsVerifyCodeForYKTV2".equals(taskName) || "sendSmsVerifyCodeForDc100p".equals(taskName)) {
            try {
                Gson gson = new Gson();
                // The response passes through CommonUtil.getRealJson before parsing; any parse
                // exception lands in the catch below, which also resets the button.
                EKTGetVerifyCode getVerifyCode = gson.fromJson(CommonUtil.getRealJson(response), EKTGetVerifyCode.class);
                if (getVerifyCode != null) {
                    // Status "0" is the accepted case: the code and the phone then in the box are
                    // kept. Any other status toasts the server's message.
                    if ("0".equals(getVerifyCode.getStatus())) {
                        verifyCodeString = getVerifyCode.getCode();
                        getVerifyCodeSuccess_phone = et_phoneNumber.getText().toString();
                    } else {
                        //根据错误码提醒用户错误信息
                        ToastUtils.show(this, getVerifyCode.getErrorMessage());
                        // setLenght(0) stops the countdown and re-enabling lets the user ask
                        // again; every failed code path repeats this pair.
                        btnCode.setLenght(0);
                        btnCode.setEnabled(true);
                    }

                } else {
                    String err = getVerifyCode.getErrorMessage();
                    ToastUtils.show(this, TextUtils.isEmpty(err) ? getString(R.string.register_network_anomaly) : getVerifyCode.getErrorMessage());
                    btnCode.setLenght(0);
                    btnCode.setEnabled(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.register_network_anomaly));
                btnCode.setLenght(0);
                btnCode.setEnabled(true);
            }

        } else if ("saveEKTAccountInfo".equals(taskName) || "saveDc100pAccountInfo".equals(taskName)) {
            try {
                // An empty save reply shows the second network-anomaly message; otherwise
                // doParserRegisterInfo decides success from the status.
                if (StringUtils.isEmpty(response)) {
                    ToastUtils.show(this, getString(R.string.register_network_anomaly2));
                } else {
                    doParserRegisterInfo(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.register_network_anomaly2));
            }
        }else if ("saveEKTAccountInfoV2".equals(taskName)) {
            try {
                if (StringUtils.isEmpty(response)) {
                    ToastUtils.show(this, getString(R.string.register_network_anomaly));
                } else {
                    doParserRegisterInfo(response);
                    // The first-login flag, keyed by the phone number, is set right after parsing.
                    // This happens whatever status was parsed, because doParserRegisterInfo
                    // catches its own exceptions and returns nothing.
                    AccentZSharedPreferences.setBooleanValue(this, EKTSharedPreConstants.getActivationCodeUserFirstLoginKey(et_phoneNumber.getText().toString()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.register_network_anomaly));
            }
        }
    }

    @Override
    public void onNetError(String taskName, HttpException error, String msg) {
        // Code-request failures also reset the countdown button. The old save tasks get the second
        // anomaly message, and everything else, including saveEKTAccountInfoV2, gets the first.
        if ("sendSmsVerifyCodeForYKTV2".equals(taskName) || "sendSmsVerifyCodeForDc100p".equals(taskName)) {
            ToastUtils.show(this, getString(R.string.register_network_anomaly));
            btnCode.setLenght(0);
            btnCode.setEnabled(true);
        } else if ("saveEKTAccountInfo".equals(taskName) || "saveDc100pAccountInfo".equals(taskName)) {
            ToastUtils.show(this, getString(R.string.register_network_anomaly2));
        }else{
            ToastUtils.show(this, getString(R.string.register_network_anomaly));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is named after the simple class name, and onPause closes it with the
        // matching onPageEnd.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    private void doParserRegisterInfo(String information) {
        try {
            MyLog.i(getClass().toString(), "doParserRegisterInfo() called with: response = [" + information + "]");
            Gson gson = new Gson();
            // A null parse result does nothing. Status "0" toasts success, returns the trimmed
            // name from et_quickRegister and the stored password with result code 1000, and
            // finishes. Any other status toasts the server's message. A null status makes the
            // string switch throw, which the catch only prints.
            SimpleResult registerResult = gson.fromJson(CommonUtil.getRealJson(information), SimpleResult.class);
            if (registerResult != null) {
                switch (registerResult.getStatus()) {
                    case "0":
                        ToastUtils.show(this, getString(R.string.register_success2));
                        Intent intent = new Intent();
                        intent.putExtra("ext_intent_userName", et_quickRegister.getText().toString().trim());
                        intent.putExtra("ext_intent_password", password);
                        setResult(1000, intent);
                        finish();
                        break;
                    default:
                        ToastUtils.show(this, registerResult.getErrorMessage());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the touch
        // lands outside it, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false for a null or non-EditText view. Otherwise the bounds come from
        // getLocationInWindow plus the view size. Example: an EditText at (40, 200) sized 300 by
        // 60 covers x 40 to 340 and y 200 to 260. A touch at (100, 230) gives false; a touch at
        // (100, 300) gives true. Edges are exclusive, so a touch exactly on x = 40 counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; the back_imgView click also comes through here.
        cancelHttpRequest();
    }

    public void register() {
        // All inputs are trimmed, and password and username are kept in fields for registerAccount
        // and the result intent.
        String phone = et_phoneNumber.getText().toString().trim();
        String etVerificationCodeString = etVerificationCode.getText().toString().trim();
        password = et_setPWD.getText().toString().trim();
        String confirmPassword = confirmPasswordEditPassword.getText().toString().trim();
        username = et_quickRegister.getText().toString().trim();
        // The checks run in order: phone present, phone valid, code present, code match, name
        // present, password present, password length, confirmation present, confirmation equal.
        // The first failing check toasts, usually focuses its field, and raises the keyboard. Only
        // when all pass does registerAccount run.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.input_phone2));
            et_phoneNumber.requestFocus();
            Commutil.showKey(this);
        } else if (!Commutil.isMobileNo(phone)) {
            ToastUtils.show(this, getString(R.string.input_correct_phone));//请输入正确的手机号码
            et_phoneNumber.requestFocus();
            Commutil.showKey(this);
        } else if (TextUtils.isEmpty(etVerificationCodeString)) {
            ToastUtils.show(this, getString(R.string.please_input_verificationCode));//请输入验证码
            etVerificationCode.requestFocus();
            Commutil.showKey(this);
        } else if (!etVerificationCodeString.equals(verifyCodeString)) {
            ToastUtils.show(this, getString(R.string.please_input_correct_verificationCode));//请输入正确的验证码
            etVerificationCode.requestFocus();
            Commutil.showKey(this);
        }else if (TextUtils.isEmpty(username)) {
            ToastUtils.show(this, getString(R.string.input_name3));//请输入姓名
            et_quickRegister.requestFocus();
            Commutil.showKey(this);
        }
        else if (TextUtils.isEmpty(password)) {
            et_setPWD.requestFocus();
            Commutil.showKey(this);
            ToastUtils.show(this, getString(R.string.input_password2));
        } else if (password.length() < 8 || password.length() > 20) {
            et_setPWD.requestFocus();
            Commutil.showKey(this);
            ToastUtils.show(this, getString(R.string.input_correct_password));//请输入长度为8到20位的密码
        } else if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordEditPassword.requestFocus();
            Commutil.showKey(this);
            ToastUtils.show(this, getString(R.string.please_input_confirmpassword));
        } else if (!password.equals(confirmPassword)) {
            Commutil.showKey(this);
            ToastUtils.show(this, getString(R.string.the_two_passwords_entered_are_inconsistent));//您两次输入的密码不一致，请重新输入
        } else {
            registerAccount();
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String phone) {
        // Without a connection the countdown is reset and the button re-enabled so the user can
        // retry at once.
        if (!HttpUtil.checkNetworkConnectionState(this)) {
            ToastUtils.show(this, getString(R.string.net_close));
            btnCode.setLenght(0);
            btnCode.setEnabled(true);
        } else {
            List<String> paramsValue = new LinkedList<>();
            paramsValue.add(phone);//电话号码
            paramsValue.add("1");
            String url = "http://dc.service.example/webinterface/webcall.action";
            // The phone and a fixed "1" are sent under task sendSmsVerifyCodeForDc100p with no
            // progress message; the reply comes back through onNetSuccess or onNetError.
            requestGetNetData(url, "dc100p", "sendSmsVerifyCodeForDc100p", paramsValue, null);
            // The countdown, 90 * 1000 = 90000 passed to setLenght, starts as soon as the request
            // is issued, before any reply; failed replies cancel it with setLenght(0).
            btnCode.setTextBefore(getString(R.string.send_verificationCode)).setTextAfter("秒后重新发送")
                    .setLenght(90 * 1000);

        }
    }

    /**
     * 用户注册
     */
    private void registerAccount() {
        if (!HttpUtil.checkNetworkConnectionState(this)) {
            ToastUtils.show(this, getString(R.string.net_close));
        } else {
            // The order of values is fixed: a constant "10000", the trimmed phone, the server's
            // code, the username, the password and "1". register has already made sure the typed
            // code equals the server's code.
            List<String> paramsValue = new ArrayList<>();
            paramsValue.add("10000");
            paramsValue.add(et_phoneNumber.getText().toString().trim());//手机号码
            paramsValue.add(verifyCodeString);//验证码
            paramsValue.add(username);
            paramsValue.add(password);//用户密码
            paramsValue.add("1");
            String url = null;
            String domain = null;
            String progressMsg = null;
            // Fill-in-personal-information mode appends the activationCode extra and sends
            // saveEKTAccountInfoV2 on the ekt domain; otherwise saveDc100pAccountInfo goes to
            // dc100p. Both show the registering progress message.
            if (getString(R.string.fill_in_personal_information).equals(getIntent().getStringExtra("title"))) {
                paramsValue.add(getIntent().getStringExtra("activationCode"));
                url = "http://api.service.example/webinterface/webcall.action";
                domain = "ekt";
                progressMsg = getString(R.string.registering);
                requestGetNetData(url, domain, "saveEKTAccountInfoV2", paramsValue, progressMsg);
            } else {
                url = "http://dc.service.example/webinterface/webcall.action";
                domain = "dc100p";
                progressMsg = getString(R.string.registering);
                requestGetNetData(url, domain, "saveDc100pAccountInfo", paramsValue, progressMsg);
            }

        }
    }

    @OnClick({R.id.back_imgView, R.id.btn_code, R.id.register_btn, R.id.selectSchool_tView})
    public void onViewClicked(View view) {
        // One handler serves the four ids wired by the view injector and switches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            case R.id.btn_code:
                // The phone is checked untrimmed, first for emptiness and then with
                // Commutil.isMobileNo. On failure the countdown reset keeps the button usable, and
                // only a valid number reaches getVerifyCode.
                String s_regiPhone = et_phoneNumber.getText().toString();
                if (TextUtils.isEmpty(s_regiPhone)) {
                    ToastUtils.show(this, "手机号不能为空");
                    btnCode.setLenght(0);
                    btnCode.setEnabled(true);
                } else {
                    if (!Commutil.isMobileNo(s_regiPhone)) {
                        ToastUtils.show(this, getString(R.string.input_correct_phone));
                        btnCode.setLenght(0);
                        btnCode.setEnabled(true);
                    } else {
                        getVerifyCode(s_regiPhone);
                    }
                }
                break;
            case R.id.register_btn:
                register();
                break;
            case R.id.selectSchool_tView:
                // Opens the school picker with request code 1001, passing the earlier choice when
                // there is one so the picker can start from it.
                if (NetworkUtils.checkNetworkConnection(this)) {
                    Intent local = new Intent(this, LoginSelectAreaActivity.class);
                    local.putExtra("isRegist", true);
                    local.putExtra("isAdd", true);
                    if (school != null) {
                        local.putExtra("school", school);
                    }
                    startActivityForResult(local, 1001);
                } else {
                    ToastUtils.show(this, getString(R.string.net_close));
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1001 with result 1003 and non-null data is handled. The chosen school is
        // kept, but its name is shown only when shared preferences hold both a school name and a
        // domain; otherwise the stored login name and password are blanked.
        if (1001 == requestCode && 1003 == resultCode
                && intent != null) {
            school = (School) intent.getSerializableExtra("school");
            if (!TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(this))
                    && !TextUtils.isEmpty(AccentZSharedPreferences.getDomain(this))) {
                selectSchoolTView.setText(school.getName());
            } else {
                AccentZSharedPreferences.setLoginName(this, "");
                AccentZSharedPreferences.setLoginPwd(this, "");
            }
        }
    }

}
