/*
 * Shows the settings screen for one bound device, named by the number passed in the launching
 * intent, and lets the user unbind it. The BaseActivity hooks fill the fields from the intent and
 * stored preferences, then wire the views. Tapping unbind opens a confirm dialog whose action
 * calls unBindScreen, which sends a "callRelieveDevice" request. The reply comes back through
 * onNetSuccess or onNetError, matched by that same service name. On result 1 the screen posts an
 * event carrying a school page address and closes itself.
 */
package wordcard;

import android.app.Dialog;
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前面字典机设置界面
 */
public class ScreenWordSettingActivity extends BaseActivity {
    private String deviceNumber;
    private String deviceName;
    private String domain;
    private String stuId;
    private Dialog twoBtnDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_screenword_setting);
    }

    @Override
    public void initBundleData() {
        // Both extras must be put on the intent by whoever starts this screen; domain and stuId
        // are read from saved preferences so the unbind request can name the user.
        deviceNumber = this.getIntent().getStringExtra("deviceNumber");
        deviceName = this.getIntent().getStringExtra("deviceName");
        domain = AccentZSharedPreferences.getDomain(this);
        stuId = AccentZSharedPreferences.getStuId(this);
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
        title_tv.setText(R.string.screen_word_setting_tittle);
        TextView deviceName_tv = (TextView) findViewById(R.id.device_name_tv);
        // The device label always shows this fixed text after the prefix; the deviceName extra is
        // not used here.
        deviceName_tv.setText(getString(R.string.screen_word_setting_device_name) + "八维单词机");
        TextView deviceNumber_tv = (TextView) findViewById(R.id.device_number_tv);
        deviceNumber_tv.setText(getString(R.string.screen_word_setting_serial_number) + deviceNumber);
        Button unbind_bt = (Button) findViewById(R.id.unbind_bt);
        unbind_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        // The confirm action closes the dialog first and only then sends the unbind request, so
        // the request runs once per confirmation.
        MyDialogUtils.showTipDialogLeft(this, getString(R.string.screen_word_unbind_notice), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtils.closeTipDialog();
                unBindScreen();
            }
        }, getString(R.string.screen_word_unbind_title), getString(R.string.cancel));
    }

    @Override
    public void initData() {

    }

    /**
     * 解除绑定屏幕
     */
    private void unBindScreen() {
        // The values go as an ordered list, so their order must stay the same as the remote call
        // expects.
        ArrayList<String> params = new ArrayList<>();
        params.add(deviceNumber);
        params.add(domain);
        params.add(stuId);
        params.add("2");
        params.add("2");
        params.add("");
        requestGetNetData("http://api.example/webinterface/webcall.action?", "callRelieveDevice", params);
    }

    @Override
    public void onNetSuccess(String serviceName, String jsonStr) {
        // Only replies tagged with the service name used in unBindScreen are handled; any other
        // service name is ignored.
        if ("callRelieveDevice".equals(serviceName)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonStr);
                // getInt throws JSONException when "result" is missing or not a number, which
                // lands in the catch block; optString gives an empty text when "msg" is missing.
                int result = jsonObject.getInt("result");
                String msg = jsonObject.optString("msg");
                switch (result) {
                    case -2:
                        ToastUtils.showBigToast(this, msg);
                        break;
                    // Only result 1 counts as success; -2 and every other code just show the
                    // server message.
                    case 1:
                        ToastUtils.show(this, msg);
                        String schoolUrl = AccentZSharedPreferences.getSchoolUrl(this);
                        // This local domain hides the field and is read again from preferences.
                        // For a saved school address A and domain B, the result is
                        // "AB/gotoWordStrikeShow.action", joined with no separator added.
                        String domain = AccentZSharedPreferences.getDomain(this);
                        schoolUrl = schoolUrl + domain + "/gotoWordStrikeShow.action";
                        // The event is posted before finish so a listener can open the new page
                        // after this screen closes.
                        EventBus.getDefault().post(new EventBusMode("enter_new_action", schoolUrl));
                        finish();
                        break;
                    default:
                        ToastUtils.showBigToast(this, msg);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showBigToast(this, getString(R.string.error_network_tishi1));
            }
        }
    }

    @Override
    public void onNetError(String serviceName, HttpException o, String strMsg) {
        // Network failures are reported only for the unbind request.
        if ("callRelieveDevice".equals(serviceName)) {
            ToastUtils.showBigToast(this, getString(R.string.network_error));
        }
    }
}
