package com.raltadex.accentz2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.model.BlackBoradWork;
import com.raltadex.accentz2.task.CheckUpdateTask;
import com.raltadex.accentz2.task.GetPayuserTask;
import com.raltadex.accentz2.task.GetPushMessageTask;
import com.raltadex.accentz2.task.OnTaskFinishListener;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.homework.tongbu.SynthesizeDanciActivity;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.kouyu100.login.ui.LoginSelectSchoolActivity;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.constant.Constant;
import com.raltadex.ycode.utils.MyHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import wordcard.ConfigureNetworkActivity;

/**
 * 登录后的首页：显示当前学生的姓名，开启单词 PK，各功能入口；
 * 创建时在后台检查更新、刷新付费状态、获取推送消息。
 */
public class HomeActivityCihui extends AccentZBaseActivity implements View.OnClickListener {

    /** AccentZSharedPreferences.setSwith 的键 */
    public static String saveTypeParents = "save_type_parents";
    public static String saveTypePassword = "save_type_password";
    public static String parentBandingState = "parent_banding_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_cihui);
        ((TextView) findViewById(R.id.tv_home_name)).setText(AccentZSharedPreferences.getStuName(this));
        ((AccentZApplication) getApplication()).isWordPkAc = true;
        for (int id : new int[]{R.id.btn_home_blackboard, R.id.btn_home_two_minutes, R.id.btn_home_word_steps,
                R.id.btn_home_word_card, R.id.btn_home_config_network, R.id.btn_home_school}) {
            findViewById(id).setOnClickListener(this);
        }
        new CheckUpdateTask(this, new OnTaskFinishListener() {
            @Override
            protected void onCheckUpdateFinish(final String url, String versionCode, String title, String content) {
                new AlertDialog.Builder(HomeActivityCihui.this).setIcon(R.drawable.ic_launcher).setTitle(title).setMessage(content)
                        .setNegativeButton(R.string.do_later, null)
                        .setPositiveButton(R.string.do_now, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).show();
            }
        }).execute();
        new GetPayuserTask(this).execute();
        new GetPushMessageTask(this, AccentZSharedPreferences.getStuId(this), Commutil.getPushMessageCode(this),
                new GetPushMessageTask.GetPushMessageListener() {
                    @Override
                    public void OnGetPushMessage(String result) {
                        try {
                            JSONObject message = new JSONObject(result);
                            MyDialogUtils.showOneBtnDialog(HomeActivityCihui.this,
                                    message.optString("title") + "\n" + message.optString("content"), null, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).execute();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_home_blackboard:
                intent.setClass(this, BlackBoardActivity.class);
                break;
            case R.id.btn_home_two_minutes:
                openTwoMinutes();
                return;
            case R.id.btn_home_word_steps:
                intent.setClass(this, SynthesizeDanciActivity.class);
                break;
            case R.id.btn_home_word_card:
                // 单词卡页面，即 ScreenWordSettingActivity 解绑后回到的页面
                intent.setClass(this, MyWebActivity.class);
                intent.putExtra("intent_content", "gotoWordStrikeShow.action");
                break;
            case R.id.btn_home_config_network:
                intent.setClass(this, ConfigureNetworkActivity.class);
                break;
            case R.id.btn_home_school:
                intent.setClass(this, LoginSelectSchoolActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * The two-minute practice, given the number of unfinished vocabulary test homeworks: the
     * blackboard's row for them (VOCABULARY_TEST_WORK), fetched as BlackBoardActivity does.
     */
    private void openTwoMinutes() {
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(AccentZSharedPreferences.getDomain(this));
        final Intent intent = new Intent(this, TowMinutuesHomeAcitivity.class);
        MyHttpUtils.requestGetNetData(this, UrlConstants.PHONE_HOMEWORRK_BLACK, body, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                List<BlackBoradWork> works = new Gson().fromJson(CommonUtil.getRealJson(responseInfo.result), BlackBoard.class).info;
                for (BlackBoradWork work : works == null ? new ArrayList<BlackBoradWork>() : works) {
                    if (Constant.VOCABULARY_TEST_WORK.equals(work.homeworkType)) {
                        intent.putExtra(Word2MinTestPreActivity.INTENT_KEY_WORD_TEST_WORK_COUNT, work.notCompeletCount);
                    }
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                startActivity(intent);
            }
        });
    }

    /** The blackboard's reply. */
    static class BlackBoard {
        List<BlackBoradWork> info;
    }
}
