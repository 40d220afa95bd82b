/*
 * Second step of a forgotten password: shows the parent's phone found by the login screen, sends
 * an SMS code to it ("sendSmsVerifyCodeV2" with the phone; the reply carries status, "0" = sent,
 * and errorMessage) and goes on to SubmitForgetPassActivity with the phone,
 * the typed code and the account source. The server checks the code when the new password is
 * submitted. Accounts from the kouyu100 login (from_type from_kouyu_actount) use their school's
 * server, as SubmitForgetPassActivity does.
 */
package com.raltadex.accentz2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.view.TimeButton3;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 找回密码：发送验证码到家长手机
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static int from_cihui_actount = 0;
    public static int from_kouyu_actount = 1;

    private String parentPhone;
    private int fromType;
    private EditText etVerificationCode;
    private TimeButton3 btnCode;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initBundleData() {
        parentPhone = getIntent().getStringExtra("parentPhone");
        fromType = getIntent().getIntExtra("from_type", from_cihui_actount);
    }

    @Override
    public void initWeight() {
        ((TextView) findViewById(R.id.tv_parentPhone)).setText(getString(R.string.login_parent_phone, parentPhone));
        etVerificationCode = (EditText) findViewById(R.id.et_verificationCode);
        btnCode = (TimeButton3) findViewById(R.id.btn_code);
        btnCode.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.back_imgView).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imgView:
                finish();
                break;
            case R.id.btn_code:
                LinkedList<String> lis = new LinkedList<String>();
                lis.add(parentPhone);
                if (fromType == from_kouyu_actount) {
                    requestGetNetData(AccentZSharedPreferences.getSchoolUrlForKouyu(this) + "webinterface/webcall.action?",
                            ActionConstants.ForgetPassWord.sendSmsVerifyCode, lis);
                } else {
                    requestGetNetData(ActionConstants.ForgetPassWord.sendSmsVerifyCode, lis);
                }
                btnCode.setTextBefore(getString(R.string.send_verificationCode))
                        .setTextAfter(getString(R.string.login_code_resend_after)).setLenght(90 * 1000);
                break;
            case R.id.btn_next:
                String code = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, getString(R.string.please_input_verificationCode));
                } else {
                    Intent intent = new Intent(this, SubmitForgetPassActivity.class);
                    intent.putExtra("phone", parentPhone);
                    intent.putExtra("evtity_code", code);
                    intent.putExtra("from_type", fromType);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetSuccess(String action, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if ("0".equals(obj.optString("status"))) {
                ToastUtils.show(this, getString(R.string.login_code_sent));
                return;
            }
            ToastUtils.show(this, obj.optString("errorMessage"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.toast_jiexi_failed));
        }
        btnCode.setLenght(0);
        btnCode.setEnabled(true);
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        ToastUtils.show(this, getString(R.string.register_network_anomaly));
        btnCode.setLenght(0);
        btnCode.setEnabled(true);
    }
}
