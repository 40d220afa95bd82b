/*
 * Binds a device to the current student by scanning its QR code. The bind button checks the camera
 * permission, first showing an explanation dialog when checkPermission reports false, and requests
 * it with code 256; on success CaptureActivity is started with request code 1681, and its result
 * string becomes diveceResult. That value, with the domain and student id loaded in initData, goes
 * out in a beforeBindingJudgment request whose isZhixue flag decides whether the user must confirm
 * before callBinddingDevice is sent, and that reply's msg is shown in a dialog. Closing the screen
 * posts a reload_web event on EventBus.
 */
package wordcard;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

import google.zxing.sacn.CaptureActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenWordBindActivity extends BaseActivity {
    private Dialog dialogPermissions;
    /**
     * Text from the scanner's result extra; both requests send it as their first parameter.
     */
    String diveceResult;
    private String domain;
    private String stuId;
    private Dialog oneBtnDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_screenword_bind);
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void initWeight() {
        ImageView back_iv = (ImageView) findViewById(R.id.back_imgView);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_tv = (TextView) findViewById(R.id.title_textView);
        title_tv.setText(R.string.screen_word_bind);
        Button bind_bt = (Button) findViewById(R.id.start_bind_bt);
        bind_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkPermission reports false, only the dialog's confirm button requests
                // the camera and the other just closes it; otherwise the request goes out
                // directly. Both paths use code 256, which the success and failure callbacks match
                // on.
                if (!checkPermission(ScreenWordBindActivity.this, Manifest.permission.CAMERA)) {
                    dialogPermissions = MyDialogUtils.showTowButtonDialog(ScreenWordBindActivity.this, getResources().getString(R.string.start_banding_cream), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialogPermissions != null) {
                                dialogPermissions.dismiss();
                            }
                            requestPermission(ScreenWordBindActivity.this, Manifest.permission.CAMERA,
                                    256);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPermissions.dismiss();
                        }
                    });
                } else {
                    requestPermission(ScreenWordBindActivity.this, Manifest.permission.CAMERA, 256);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Stored for the request lists built after a scan; the requests send whatever these hold
        // at that time.
        domain = AccentZSharedPreferences.getDomain(this);
        stuId = AccentZSharedPreferences.getStuId(this);
    }

    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        if (requestPermissionCode == 256) {//拍照权限获取成功
            // 1681 is the code onActivityResult matches to read the scan result.
            Intent intt = new Intent(ScreenWordBindActivity.this, CaptureActivity.class);
            // 二维码提示
            intt.putExtra("intent_title", getString(R.string.screen_scan_title));
            startActivityForResult(intt, 1681);
        }
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        if (requestPermissionCode == 256) {//拍照权限被拒绝
            toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_camera));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result is handled; a cancelled scan and a result without extras both
        // show the same scan error toast.
        if (requestCode == 1681) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // getString gives null when the bundle has no result key, and that value is
                    // passed on as is.
                    diveceResult = extras.getString("result");
                    isQuanNengTaocan();
                } else {
                    ToastUtils.showBigToast(this, getString(R.string.screen_scan_error));
                }
            } else {
                ToastUtils.showBigToast(this, getString(R.string.screen_scan_error));
            }
        }
    }

    private void isQuanNengTaocan() {
        // Positional parameters: device, domain, student id, then two fixed "2" values and an
        // empty string; bindScreen sends the same list, so the two must be kept in step.
        ArrayList<String> list = new ArrayList<>();
        list.add(diveceResult);
        list.add(domain);
        list.add(stuId);
        list.add("2");
        list.add("2");
        list.add("");
        requestGetNetData103("beforeBindingJudgment", list, true);
    }

    private void bindScreen() {
        // Sent either right after the check or from the confirm dialog; the reply arrives in
        // onNetSuccess under the callBinddingDevice tag.
        ArrayList<String> list = new ArrayList<>();
        list.add(diveceResult);
        list.add(domain);
        list.add(stuId);
        list.add("2");
        list.add("2");
        list.add("");
        requestGetNetData("http://dc.service.example/webinterface/webcall.action?", "callBinddingDevice", list);
    }

    @Override
    public void onNetSuccess(String tag, String result) {
        Log.e("WXT", "类名===ScreenWordBindActivity===方法名===onNetSuccess: ==" + result);
        // Replies are told apart by tag. For callBinddingDevice only msg is shown, in a one-button
        // dialog, whatever the result field holds.
        if ("callBinddingDevice".equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.optInt("result");
                String msg = jsonObject.optString("msg");
                MyDialogUtils.showTipOneDialog(this, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialogUtils.closeMyTipDialog();
                    }
                }, getResources().getString(R.string.queding));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showBigToast(this, getString(R.string.error_network_tishi1));
            }
        } else if ("beforeBindingJudgment".equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns 0 when isZhixue is absent, so such a reply binds without asking.
                int isZhixue = jsonObject.optInt("isZhixue");
                String msg = jsonObject.optString("msg");
                if (isZhixue == 1) {//需用户确认后再绑定
                    // The first listener only closes the dialog; the second sends the bind request
                    // and then closes it.
                    MyDialogUtils.showTwoBtnDialog(ScreenWordBindActivity.this, msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyDialogUtils.closeMyTipDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindScreen();
                            MyDialogUtils.closeMyTipDialog();
                        }
                    }, "否", "是");
                } else {//直接请求绑定
                    bindScreen();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showBigToast(this, getString(R.string.error_network_tishi1));
            }
        }
    }

    @Override
    public void onNetError(String tag, HttpException arg0, String arg1) {
        // Both tags show the same toast; failures under any other tag are ignored.
        if ("callBinddingDevice".equals(tag)) {
            ToastUtils.showBigToast(this, getString(R.string.network_error));
        } else if ("beforeBindingJudgment".equals(tag)) {
            ToastUtils.showBigToast(this, getString(R.string.network_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //刷新web页面，更新web页面信息
        EventBus.getDefault().post(new EventBusMode("reload_web"));
    }
}
