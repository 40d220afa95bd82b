/*
 * Sets a new password after a forgotten-password check. The intent supplies the parent's phone, a
 * verification code and the account source, and the user types the new password twice. Once
 * checked, the fields go to a "resetPassword" request whose result arrives in onNetSuccess. On
 * success the user is sent back to the login screen.
 */
package com.raltadex.accentz2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitForgetPassActivity extends BaseActivity implements
		View.OnClickListener {
	EditText et_pass, et_subPass;
	Button btn_submit;
	ImageView mEyeBall;
	String parentPhone, pass, subPass, e_code;
	int type;
	boolean isShowPwd = false;

	@Override
	public void initWeight() {
		((TextView) (findViewById(R.id.title_textView))).setText("忘记密码");
		TextView tv_parentPhone = (TextView) (findViewById(R.id.tv_parentPhone));
		tv_parentPhone.setText("您的家长的电话：" + parentPhone);
		TextView tv_loginName = (TextView) (findViewById(R.id.tv_loginName));
		tv_loginName.setText("您的登录名：" + AccentZSharedPreferences.getLoginName(this));
		btn_submit = (Button) findViewById(R.id.btn_submit);
		// Submit stays disabled until the confirm field reaches 6 characters. The watcher only
		// enables it and never disables it again.
		btn_submit.setEnabled(false);
		btn_submit.setOnClickListener(this);
		findViewById(R.id.back_imgView).setOnClickListener(this);
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_subPass = (EditText) findViewById(R.id.et_subPass);
		et_subPass.addTextChangedListener(new TextWatcher() {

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
				if (s.length() >= 6) {
					btn_submit
							.setBackgroundResource(R.drawable.round_rectangle_02);
					btn_submit.setEnabled(true);
				}

			}
		});
		mEyeBall = (ImageView) findViewById(R.id.showorhide_pwd);
		mEyeBall.setOnClickListener(this);
	}

	@Override
	public void initBundleData() {
		parentPhone = getIntent().getStringExtra("phone");
		e_code = getIntent().getStringExtra("evtity_code");
		// With no "from_type" extra, the request takes the from_cihui_actount path.
		type = getIntent().getIntExtra("from_type",
				BindPhoneActivity.from_cihui_actount);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_submitforgetpass);
	}

	@Override
	public void onNetSuccess(String tag, String result) {
		// errorCode 0 opens the login screen and closes this one; codes 2 and 3 show the server's
		// errorMessage. Other codes and unparsable replies show nothing.
		if (tag.equals("resetPassword")) {
			try {
				JSONObject obj = new JSONObject(result);
				int flag = obj.optInt("errorCode");
				String msg = obj.optString("errorMessage");
				switch (flag) {
				case 0:
					ToastUtils.show(this, "修改密码成功");
					startActivity(new Intent(this, LoginActivityCihui.class));
					finish();
					break;
				case 2:
					ToastUtils.show(this, msg);
					break;
				case 3:
					ToastUtils.show(this, msg);
					break;
				default:
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void changePass() {
		// The values are positional, so reordering them changes what is sent in each slot: domain,
		// login name, new password, phone, verification code.
		LinkedList<String> value = new LinkedList<String>();
		value.add(AccentZSharedPreferences.getDomain(this));
		value.add(AccentZSharedPreferences.getLoginName(this));
		value.add(pass);
		value.add(parentPhone);
		value.add(e_code);
		// Kouyu accounts send the request to their school's base URL plus webcall.action; all
		// other accounts use the default endpoint through the two-argument overload.
		if (type == BindPhoneActivity.from_kouyu_actount) {
			requestGetNetData(AccentZSharedPreferences
					.getSchoolUrlForKouyu(SubmitForgetPassActivity.this)
					+ "webinterface/webcall.action?", "resetPassword",
					value);
		} else {
			requestGetNetData("resetPassword", value);
		}
	}

	@Override
	public void onNetError(String tag, HttpException e, String message) {
		// Every network failure gets the same retry toast, whatever the message.
		ToastUtils.show(this, "网络请求出错，请重试");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imgView:
			Commutil.hideKey(this);
			finish();

			break;
		// Checks run in order and the first failure shows its toast. Both entries must be 6 to 20
		// characters inclusive, so "abc12" (5) is rejected as too short.
		case R.id.btn_submit:
			pass = et_pass.getText().toString();
			subPass = et_subPass.getText().toString();
			if (TextUtils.isEmpty(pass)) {
				ToastUtils.show(this, "新密码不能为空");
			} else if (pass.length() < 6) {
				ToastUtils.show(this, "新密码长度不能小于6位");
			} else if (pass.length() > 20) {
				ToastUtils.show(this, "新密码长度不能大于20位");
			} else if (TextUtils.isEmpty(subPass)) {
				ToastUtils.show(this, "重复新密码不能为空");
			} else if (subPass.length() < 6) {
				ToastUtils.show(this, "重复新密码长度不能小于6位");
			} else if (subPass.length() > 20) {
				ToastUtils.show(this, "重复新密码长度不能大于20位");
			} else if (!TextUtils.equals(pass, subPass)) {
				ToastUtils.show(this, "新密码和确认密码不一致");
			} else if (Commutil.ContainsChinese(pass) != 0
					&& Commutil.ContainsChinese(subPass) != 0) {
				ToastUtils.show(this, "密码中不能包含汉字");
			} else if (pass.contains("'") && subPass.contains("'")) {
				ToastUtils.show(this, "密码中不能含有 '");
			} else {
				Commutil.hideKey(this);
				// A network state of 0 counts as offline, and no request is made.
				if (Commutil.getNetWorkState(this) == 0) {
					System.out
							.println("请求失败" + Commutil.getNetWorkState(this));
					ToastUtils.show(this, "提交失败，请检查网络");
				} else {

					changePass();
				}
			}
			break;
		case R.id.showorhide_pwd:
			// Toggles visibility only for the first password field, and only when it has text; the
			// flag flips after the transformation and icon change.
			if (et_pass.getText().toString().length() != 0) {
				if (isShowPwd) {
					et_pass.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					mEyeBall.setBackgroundResource(R.drawable.eyeball_gray);
				} else {
					et_pass.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					mEyeBall.setBackgroundResource(R.drawable.eyeball);
				}
				et_pass.postInvalidate();

				isShowPwd = !isShowPwd;
			}
			break;
		default:
			break;
		}
	}
}
