/*
 * Polls the class message server for PK messages and forwards the current PK status to the front
 * activity. onStartCommand queries status once and schedules the first poll 8 seconds later. Each
 * poll reply posts WHAT_PK_DELAY, which schedules the next poll 20 seconds on and uses the message
 * uuid and a repeat counter to decide whether to query status again. Status replies arrive as
 * WHAT_PK_STATE and go to the current activity when it implements IWordPKInteface. onDestroy stops
 * the loop.
 */
package com.raltadex.wordpk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.kouyu100.AccentZApplication;
import com.kouyu100.etesttool.http.Base64;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.sourceforge.simcpux.MyLog;

public class WordPKService extends Service {

    public static final String TAG = "WordPKService" ;
    /**
     * Cleared in onDestroy. The request callbacks check it so that replies arriving after
     * destruction post no messages.
     */
    private boolean flag = true;

    private WordPKController controller = new WordPKController(this);

    /**
     * WHAT_PK_DELAY carries a poll result and WHAT_PK_STATE carries a status response.
     * resfresh_msg and STRAT_REFRESH_MSG both trigger a new poll.
     */
    private static final int WHAT_PK_DELAY = 99;
    private static final int WHAT_PK_STATE = 100;
    private static final long DELAY_TIME = 20*1000;
    private static final int resfresh_msg = 101;
    /**
     * Counts polls that did not lead to a status query. It is reset only when a WHAT_PK_STATE
     * message arrives.
     */
    private int stateRreshTimes = 0;

    private static final int STRAT_REFRESH_MSG = 102;

    private Activity cActivity;


    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==WHAT_PK_DELAY){

                // Scheduling the next poll first keeps the loop running whatever the uuid check
                // below decides.
                sendEmptyMessageDelayed(resfresh_msg,DELAY_TIME);
                String uuid = "";
                // arg1 is 1 when the poll returned a non-empty uuid in obj, and 2 when it returned
                // none or failed. In the second case uuid stays empty and the counter rises before
                // the check.
                if (msg.arg1 == 1) {

                    uuid = (String) msg.obj;

                } else {

                    stateRreshTimes++;

                }

                Log.e(TAG, "msg不变的次数=" + stateRreshTimes + "次");

                Log.e(TAG, "msg不变的次数服uuid=" + uuid + "==存uuid" + AccentZSharedPreferences.getMsgUuid(getApplicationContext()));
                // Example: with stored uuid "u" and three replies of "u", the counter goes 0 to 1,
                // 1 to 2 and 2 to 3 with no query. The fourth reply sees 3, stores "u" and queries
                // status. A new uuid, or an empty one while the stored value is not empty, queries
                // at once.
                if (uuid.equals(AccentZSharedPreferences.getMsgUuid(getApplicationContext())) && stateRreshTimes < 3) {
                    if (msg.arg1 == 1) {
                        stateRreshTimes++;
                    }
                } else {
                    AccentZSharedPreferences.setMsgUuid(getApplicationContext(), uuid);
                    getPKState();
                }

                Log.e(TAG, "msg不变的次数是否加上=" + stateRreshTimes + "次");
            }else{
                if(msg.what==WHAT_PK_STATE){
                    // A failed status query posts nothing, so the count stays at 3 or more and
                    // every later poll queries status until a reply arrives.
                    stateRreshTimes = 0;
                    GetPkStateResponse statusResponse = (GetPkStateResponse) msg.obj;


                    // Re-reads the front activity when it has changed, is missing or is finishing.
                    // The result may still be null.
                    if(cActivity!=getActivity()||cActivity==null||cActivity.isFinishing())
                        cActivity = getActivity();
                    MyLog.e(TAG,"handleMessage: ===="+(cActivity == null));
                    MyLog.e(TAG,"handleMessage1: ===="+(cActivity!= getActivity()));
                    MyLog.e(TAG,"handleMessage2: ===="+(cActivity != null && cActivity.isFinishing()));
                    MyLog.e(TAG,"handleMessage3: ===="+(cActivity instanceof IWordPKInteface));
                    MyLog.e(TAG,"handleMessage4: 当前页===="+(cActivity == null ? null : cActivity.getClass().getName()));
                    // With no live activity implementing IWordPKInteface, this status is dropped,
                    // not queued.
                    if(cActivity!=null&&!cActivity.isFinishing()){
                        if(cActivity instanceof IWordPKInteface){
                            IWordPKInteface activity1 = (IWordPKInteface) cActivity;
                            activity1.setPKState(statusResponse);
                        }
                    }

                }else if (msg.what == resfresh_msg || msg.what == STRAT_REFRESH_MSG) {
                    // If getMsgState throws before sending, no WHAT_PK_DELAY follows, so no
                    // further poll is scheduled.
                    try {
                        getMsgState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        MyLog.e(TAG,"onBind:  ");
        return null;
    }

    @Override
    public void onCreate() {
        MyLog.e(TAG,"oncreate:  ");
        super.onCreate();
    }

    /**
     * Casts the application context, so this depends on the app running as AccentZApplication,
     * which tracks the current activity.
     */
    private Activity getActivity(){
        AccentZApplication app = (AccentZApplication) getApplicationContext();
        return app.getCurrentActivity();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.e(TAG,"onStartCommand:  ");
        // Each start command runs its own status query and schedules its own first poll, and every
        // poll chain then reschedules itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                flag = true;
                try {
                    getPKState();
                    mHandler.sendEmptyMessageDelayed(STRAT_REFRESH_MSG, 1000 * 8);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends a class-scope GetPKInfo, Base64-encoded, as the info body parameter with messgeType
     * pkm, and turns the reply into a WHAT_PK_DELAY message.
     */
    private void getMsgState() throws Exception {
        String murl = "http://msg.app.example/app_message/getMessage.action?";

        RequestParams params = new RequestParams();
        GetPKInfo info = new GetPKInfo();
        info.scope = "class";
        info.domain = AccentZSharedPreferences.getDomain(getApplicationContext());

        String str = AccentZSharedPreferences.getClassId(getApplicationContext());
        // 班级id格式为 "机构id-机构类型"
        if (!TextUtils.isEmpty(str) && str.contains("-")) {

            // For a class id such as "12-3", orgID becomes "12" and orgType "3". Parts after a
            // second dash are ignored. Without a dash, both fields stay null.
            String[] split = str.split("-");
            String orgID = "";
            String orgType = "";

            orgID = split[0];

            orgType = split[1];

            info.orgID = orgID;

            info.orgType = orgType;
        }

        info.totalCount = 1;
        info.groupNo = "";
        info.operatorID = "";
        info.receiverID = "";
        info.dealType = 1;


        String json = AccentZApplication.getInstance().getGson().toJson(info, GetPKInfo.class);
        String infobase64 = new String(Base64.encode(json.getBytes()));


        params.addBodyParameter("messgeType", "pkm");
        params.addBodyParameter("info", infobase64);


        MyLog.e(TAG, "getpk == url == " + murl);

        MyLog.e(TAG, "getpk == base64 == " + infobase64);
        // Built only for logging; the request posts the parameters in the body.
        String surl = murl + "messgeType" + "=" + "pkm" + "&" + "info" + "=" + infobase64;
        MyLog.e(TAG, surl);
        HttpUtils httputils = new HttpUtils();
        // Each poll uses a new client with zero cache expiry, separate from the controller's
        // client.
        httputils.configCurrentHttpCacheExpiry(0);

        httputils.send(HttpRequest.HttpMethod.POST, murl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                MyLog.e(TAG, "getpkss == " + responseInfo.result);

                String uuid = "";

                GetPKResponse msg = Commutil.useJsonReader(responseInfo.result, GetPKResponse.class);

                if (msg != null) {
                    uuid = msg.uuid;
                    MyLog.e(TAG, "getpk == " + uuid);
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = "";
                    }
                }
                // Checked after parsing, so a reply that arrives after onDestroy posts nothing.
                if (!flag)
                    return;
                Message message = Message.obtain();
                message.what = WHAT_PK_DELAY;
                // An empty or unparsable reply is reported as type 2, the same as a failure.
                int type = TextUtils.isEmpty(uuid) ? 2 : 1;
                if (type == 1) {
                    message.obj = uuid;
                }
                message.arg1 = type;
                mHandler.sendMessage(message);
            }



            @Override
            public void onFailure(HttpException e, String s) {
                MyLog.e(TAG, "getpk == error == ");

                if (!flag)
                    return;
                Message message = Message.obtain();
                message.what = WHAT_PK_DELAY;
                int type = 2;
                message.arg1 = type;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * A parsed reply is posted as WHAT_PK_STATE. An unparsable one is routed to onFailure, which
     * only logs, so nothing reaches mHandler and the repeat count is not reset.
     */
    private void getPKState() {
        controller.getPKState(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                GetPkStateResponse response = Commutil.useJsonReader(responseInfo.result, GetPkStateResponse.class);
                if (response != null) {
                    MyLog.e("wordpk", "getPKState == success == " + response.result);
                    Message msg = new Message();
                    msg.what = WHAT_PK_STATE;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    onFailure(null, null);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                MyLog.e("wordpk", "getPKState == fail == ");
            }
        });
    }

    @Override
    public void onDestroy() {

        MyLog.e(TAG,"onDestroy:  ");
        this.flag=false;

        // Removing the pending messages ends the poll chain, since each next poll exists only as a
        // delayed message.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
