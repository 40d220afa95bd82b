/*
 * Runs a phone-side network setup screen where the user enters a WIFI name and password, and three
 * background threads push them out over UDP and wait for a reply. Location and WIFI permissions
 * are requested one after another, starting in initBundleData, and the UDP client and server are
 * only created once the last one is granted. A click on btnNetwork builds an Information from the
 * inputs, opens fresh sockets and starts ManagerThread, ClientThread and ServerThread. These
 * threads share connectMy, udpClient, udpMultiServer and information. ServerThread ends the run on
 * a matching reply and ClientThread after thirty seconds, each through onClosure.
 */
package wordcard;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.net.DatagramPacket;

import net.sourceforge.simcpux.MyLog;

/**
 * 描述: 配置网络
 */
public class ConfigureNetworkActivity extends BaseActivity {

    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.right_view)
    ImageView rightView;
    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.title_line)
    TextView titleLine;
    @InjectView(R.id.follow_title_s)
    RelativeLayout followTitleS;
    @InjectView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @InjectView(R.id.label_wifi)
    TextView labelWifi;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.label_password)
    TextView labelPassword;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.iv_pwd_show)
    ImageView ivPwdShow;
    @InjectView(R.id.iv_pwd_hide)
    ImageView ivPwdHide;
    @InjectView(R.id.btn_network)
    Button btnNetwork;

    /**
     * Created after permission 294 is granted and recreated on every configure click; shared with
     * the worker threads and released by onClosure.
     */
    private UDPMultiClient udpClient = null;
    private UDPMultiServer udpMultiServer = null;
    /**
     * Created on the first configure click and reused for later clicks.
     */
    private WifiAdmin WifiAdmin = null;
    private ManagerThread manager = null;
    private ClientThread client = null;
    private ServerThread server = null;
    /**
     * Built per click from the typed name and password; ClientThread reads its address list and
     * ServerThread compares replies with its randomNum.
     */
    private Information information = null;
    /**
     * Run flag for all three worker threads: set true before they start, and cleared by
     * ServerThread on success or by ClientThread on timeout, which makes the other loops stop.
     */
    public  boolean connectMy = false;
    /**
     * Click time that ManagerThread measures its 3000 ms against.
     */
    private long startSendingTime=0;

    /**
     * Closes both sockets, interrupts the three threads and nulls everything so the next run
     * starts from scratch. Called before each new run, after success, after timeout and from
     * onDestroy; any exception is ignored, and the steps after the one that threw are skipped.
     */
    private void onClosure() {

        try {
            udpClient.close();
            udpMultiServer.close();
            udpClient = null;
            udpMultiServer = null;
            client.interrupt();
            server.interrupt();
            manager.interrupt();
            client = null;
            server = null;
            manager = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_config_network);
    }

    /**
     * Walks the permission chain: each granted code requests the next permission under the code
     * plus one, e.g. 291 granted asks for CHANGE_WIFI_MULTICAST_STATE as 292. Only when 294 is
     * granted are the sockets made and the WIFI name field prefilled.
     */
    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        MyLog.e("WXT", "类名===CoverActivity===方法名===onRequestPermissionSuccess: ====+++" + requestPermissionCode);
        super.onRequestPermissionSuccess(requestPermissionCode);
        switch (requestPermissionCode) {
            case 290:
                requestPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION, 291);
                break;
            case 291:
                requestPermission(this, android.Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, 292);
                break;

            case 292:
                requestPermission(this, android.Manifest.permission.ACCESS_WIFI_STATE, 293);
                break;

            case 293:
                requestPermission(this, android.Manifest.permission.CHANGE_WIFI_STATE, 294);
                break;

            case 294:
                //所有权限都允许后，再创建UDP收发端。
                udpClient = new UDPMultiClient(this);
                udpMultiServer = new UDPMultiServer(this);
                // 进入界面就显示当前连接的WIFI名称
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                WifiInfo info = wm.getConnectionInfo();
                if (info != null) {
                    String wifi = info.getSSID();
                    // getSSID wraps a readable name in double quotes, so the first and last
                    // characters are cut: Home inside quotes, six characters, becomes the four
                    // characters Home. A value without the quotes is not prefilled.
                    if (wifi != null && wifi.length() >= 2 && wifi.startsWith("\"") && wifi.endsWith("\"")) {
                        wifi = wifi.substring(1, wifi.length() - 1);
                        etName.setText(wifi);
                    }
                }

                break;


        }
    }

    /**
     * Refusals of codes 290 to 292 send the user toward the settings dialog; refusals of 293 and
     * 294 trigger nothing here.
     */
    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        MyLog.e("WXT", "类名===CoverActivity===方法名===onRequestPermissionFailure: ===" + requestPermissionCode);
        super.onRequestPermissionFailure(requestPermissionCode);
        switch (requestPermissionCode) {
            case 290:
            case 291:
            case 292:
                toSettingPermissionDialog(getResources().getString(R.string.requestPermissionFailure_read_external_storage));
                break;
        }


    }

    /**
     * Cancelling a permission request closes the screen.
     */
    @Override
    public void onRequestPermissionCancel() {
        super.onRequestPermissionCancel();
        finish();
    }

    @Override
    public void initBundleData() {
        // Starts the permission chain with ACCESS_FINE_LOCATION as code 290; the rest follows from
        // onRequestPermissionSuccess.
        requestPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION, 290);
    }

    @Override
    public void initWeight() {
        // Starts one configuration run. Both fields must be non-empty; otherwise a toast is shown
        // and nothing starts.
        btnNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wifiName = etName.getText().toString();
                String wifiPwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(wifiName)) {
                    ToastUtils.show(getApplicationContext(), "请输入WIFI名称！");
                    return;
                }
                if (TextUtils.isEmpty(wifiPwd)) {
                    ToastUtils.show(getApplicationContext(), "请输入WIFI密码！");
                    return;
                }
                Log.e("wxt", "点击一键配网");
                if (WifiAdmin == null) {
                    WifiAdmin = new WifiAdmin(ConfigureNetworkActivity.this);
                }
                // The flag must be true before the threads start, because each loop checks it on
                // entry; onClosure then drops the sockets and threads left from a previous run.
                connectMy = true;
                onClosure();
                // New sockets are opened for each run because onClosure closed the previous ones.
                udpClient = new UDPMultiClient(ConfigureNetworkActivity.this);
                udpMultiServer = new UDPMultiServer(ConfigureNetworkActivity.this);
                startSendingTime=System.currentTimeMillis();
                try {
                    // If building Information throws, the error is logged and no threads are
                    // started.
                    information = new Information(WifiAdmin.getWifiManager(), wifiPwd, wifiName,
                            "1234567812345678", "1");
                } catch (Exception e) {
                    Log.e("WXT", "onClick: information=====" + e.toString());
                    e.printStackTrace();
                    return;
                }

                // Interrupts any thread that onClosure did not clear before the references are
                // replaced.
                if (manager != null) {
                    manager.interrupt();
                }
                if (client != null) {
                    client.interrupt();
                }
                if (server != null) {
                    server.interrupt();
                }

                // The progress dialog cannot be cancelled and stays until ServerThread or
                // ClientThread closes it.
                ShowDialogUtil.showProressNotCancel(ConfigureNetworkActivity.this,"配网中。。。", false);
                manager = new ManagerThread();
                manager.start();
                client = new ClientThread();
                client.start();
                server = new ServerThread();
                server.start();
            }
        });

        titleTextView.setText("配置网络");
        // The password starts masked with iv_pwd_hide showing; clicking that icon unmasks it, see
        // onViewClick.
        ivPwdShow.setVisibility(View.GONE);
        ivPwdHide.setVisibility(View.VISIBLE);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Shown every time the screen is set up; its button only closes the tip.
        MyDialogUtils.showTipDialog(this,"因星河单词机仅支持2.4G WIFI，请您将手机WIFI切换为2.4G WIFI后开始配置网络。",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtils.closeTipDialog();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Handles back and the two eye icons, which swap visibility so only one is shown at a time.
     * Changing the input type moves the cursor, so setSelection puts it back at the end of the
     * text.
     */
    @OnClick({R.id.back_imgView, R.id.iv_pwd_show, R.id.iv_pwd_hide})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_imgView:
                finish();
                break;
            case R.id.iv_pwd_show:
                ivPwdShow.setVisibility(View.GONE);
                ivPwdHide.setVisibility(View.VISIBLE);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.iv_pwd_hide:
                ivPwdShow.setVisibility(View.VISIBLE);
                ivPwdHide.setVisibility(View.GONE);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etPassword.setSelection(etPassword.getText().length());
                break;
        }

    }

    @Override
    public void onNetSuccess(String tag, String result) {

    }

    @Override
    public void onNetError(String tag, HttpException error, String msg) {

    }

    /**
     * Polls until connectMy clears or the thread is interrupted. The first pass records now; later
     * passes compare the current time with startSendingTime, and once the gap reaches 3000 ms the thread
     * switches udpClient to a 100 ms send interval and ends.
     */
    public class ManagerThread extends Thread{
        long now= 0;
        @Override
        public void run() {
            super.run();
            while (connectMy && !currentThread().isInterrupted()) {
                if(now==0){
                    now=System.currentTimeMillis();
                    continue;

                }
                if(System.currentTimeMillis()- startSendingTime >=3000){
                    udpClient.setSendInterval(100);
                    break;
                }

            }
        }
    }

    /**
     * Blocks on udpMultiServer for replies. A reply counts when its first byte, written as a
     * decimal string, equals information.randomNum as a string, e.g. byte 42 gives "42". On a
     * match the thread stops the run, closes everything and reports success on the UI thread.
     */
    public class ServerThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (connectMy && !currentThread().isInterrupted()) {
                DatagramPacket datagramPacket = udpMultiServer.receive();
                byte[] data = datagramPacket.getData();
                if (data != null && !TextUtils.isEmpty(information.randomNum.toString())) {
                    MyLog.e("wxt", "收到连接回调" + data[0] + "===" + information.randomNum.toString());
                    if (information.randomNum.toString().equals(String.valueOf(data[0]))) {
                        connectMy = false;
                        onClosure();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDialogUtil.closeProgress();
                                ToastUtils.show(ConfigureNetworkActivity.this, getString(R.string.common_distribution_network_successful));

                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    boolean jumpOver = true;
    /**
     * Start time of the current ClientThread, checked against its 30000 ms limit.
     */
    long startTimestamp = 0;

    /**
     * Sends the configuration as a stream of one-byte datagrams whose payload is always a zero
     * byte; only the target taken from ipS changes. Waits 500 ms first, then sends at a 5 ms
     * interval.
     */
    public class ClientThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                startTimestamp = System.currentTimeMillis();
                sleep(500);
                // ipS[0] to ipS[3] form the lead block, which is sent three times in each round.
                int leadCode=4;
                String[] ipS = information.DataAssemblyProcessing(information);
                udpClient.setSendInterval(5L);
                while (connectMy && !currentThread().isInterrupted()) {
                    byte[] data = new byte[1];
                    for (int j = 0; j < 3 && connectMy; j++) {
                        for (int i = 0; i < leadCode; i++) {
                            udpClient.send(data, ipS[i]);
                            Log.e("wxt", "run: ====" + ipS[i]);
                        }
                    }
                    // Sends the remaining entries in order and repeats ipS[0] at each index
                    // divisible by 5: with eight entries, ipS[4] to ipS[7] go out, plus ipS[0]
                    // right after ipS[5].
                    int i = leadCode;
                    while (i < ipS.length && connectMy) {
                        udpClient.send(data, ipS[i]);
                        if (i % 5 == 0) {
                            udpClient.send(data, ipS[0]);
                            Log.e("wxt", "run: ====" + ipS[0]);
                        }
                        i++;
                    }

                    // Checked only after a full round. After 30000 ms without ServerThread
                    // stopping the run, the run ends as a failure and the failure tip is shown
                    // unless the screen is closing.
                    if (System.currentTimeMillis() - startTimestamp > 30000) {
                        startTimestamp = System.currentTimeMillis();
                        connectMy = false;
                        onClosure();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowDialogUtil.closeProgress();
                                if (!ConfigureNetworkActivity.this.isFinishing()) {
                                    MyDialogUtils.showTipDialog(ConfigureNetworkActivity.this,
                                            "网络配置失败，可以尝试检查WIFI名称与密码是否正确，当前手机的WIFI是否与正在发送的WIFI相同，然后重新配置网络.",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    MyDialogUtils.closeTipDialog();
                                                }
                                            });
                                }
                            }
                        });
                        break;
                    }
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (client == ClientThread.this) {
                            connectMy = false;
                            onClosure();
                            ShowDialogUtil.closeProgress();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and click bindings through
        // ConfigureNetworkActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Releases sockets and threads when the screen is destroyed.
        onClosure();
        super.onDestroy();
    }
}
