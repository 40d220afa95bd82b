/*
 * Shows the VIP upgrade screen, where the user can open the parent upgrade web page, share a link
 * over WeChat, or report that payment is done. The share and have-paid buttons can both call
 * refrash, which sends a getStatus request. onNetSuccess saves the returned trial state and share
 * link to preferences and posts a reload_web event. The isjiazhangtong flag, set just before the
 * request, then decides whether to share the new link or close the screen.
 */
package com.raltadex.ekt;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.ShareUtil;
import com.raltadex.ekt.comm.EKTActionConstants;
import com.raltadex.ekt.model.EtestInfo;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

public class EKTPayActivity extends BaseActivity {


    @InjectView(R.id.havePaid_btn)
    Button havePaidBtn;
    @InjectView(R.id.goto_jiazhangtong)
    TextView gotoJiazhangtong;
    /**
     * Share link, first read from shared preferences and later replaced by the getStatus response;
     * an empty value makes the share button fetch it before sharing.
     */
    private String weixinUrl;
    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.tishi_txt)
    TextView tishi_txt;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_ext_member_description);
    }

    @Override
    public void initWeight() {

    }

    /**
     * Value of the kind extra; only the exact string join_class counts, so null or any other value
     * takes the non-join path for both the hint text and back navigation.
     */
    private String joinClass;

    @Override
    public void initBundleData() {

        titleTextView.setText("词汇100");

        weixinUrl = AccentZSharedPreferences.getWeixinUrl(this);

        joinClass = getIntent().getStringExtra("kind");
        Log.e("WXT", "类名===" + "EKTPayActivity" + "===方法名===" + "initBundleData: ====" + joinClass);
        if (!"join_class".equals(joinClass)) {
            tishi_txt.setText(getResources().getString(R.string.ekt_after_upgrading_vip));
        } else {
            tishi_txt.setText(getResources().getString(R.string.enjoy_all_teaching_resources_after_upgrading_vip));
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void onNetSuccess(String tag, String result) {

        if ("getStatus".equals(tag)) {
            try {
                EtestInfo data = Commutil.useJsonReader(result, EtestInfo.class);

                // Preferences and the field change only when parsing yields an object with result
                // 0; the reload event and the share-or-finish step below run either way.
                if (data != null && data.result == 0) {
                    AccentZSharedPreferences.setClassTrialState(this, data.classTrial+"");
                    AccentZSharedPreferences.setWeixinUrl(this, data.weixinUrl+"");
                    weixinUrl = data.weixinUrl;
                }
                EventBus.getDefault().post(new EventBusMode("reload_web"));
                if(isjiazhangtong){
                    ShareUtil.wxShare(this,getString(R.string.ekt_weixin_share_title),getString(R.string.ekt_weixin_share_desc),weixinUrl, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                }else{
                    finish();
                }

            } catch (Exception ex) {
                // Any exception thrown in the block ends here with a toast, and then neither the
                // share nor finish() runs.
                ToastUtils.show(this, "更新失败，请检查网络");
            }
        }

    }

    @Override
    public void onNetError(String tag, HttpException error, String msg) {
        if ("getStatus".equals(tag)) {
            ToastUtils.show(this, "更新失败，请检查网络");
        }
    }

    /**
     * Queues the status request with a one-element list holding the student id; the reply arrives
     * through onNetSuccess or onNetError under the getStatus tag.
     */
    private void refrash() {
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(AccentZSharedPreferences.getStuId(this));
        requestGetNetData("getStatus", lis, "加载中...");
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called; outside the join_class flow the home screen starts
        // before this one finishes, otherwise the screen just closes.
        if (!"join_class".equals(joinClass)) {
            Intent intent = new Intent(this, EKTHomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
    /**
     * True when the pending getStatus request was started to share, false when the have-paid
     * button started it; read in onNetSuccess.
     */
    private boolean isjiazhangtong = false;
    @OnClick({R.id.back_imgView,R.id.go_to_jiazhang_upgrade,R.id.go_to_weixin,R.id.right_tView,R.id.goto_jiazhangtong,R.id.havePaid_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            case R.id.go_to_jiazhang_upgrade:
                // Example: with domain d1 and student id 42, the query part becomes
                // domaind=d1&userId=42, added directly after an action path that already ends in a
                // question mark.
                String toUpgrateUrl = "http://parent-portal.example/" + EKTActionConstants.TO_JIAZHANG_UPGRADE +
                        EKTActionConstants.TO_JIAZHANG_UPGRADE_domaind + "=" + AccentZSharedPreferences.getDomain(this) + "&" +
                        EKTActionConstants.TO_JIAZHANG_UPGRADE_userId + "=" + AccentZSharedPreferences.getStuId(this);
                Intent intent = new Intent(this, MyWebActivity.class);
                intent.putExtra("intent_url", toUpgrateUrl);
                startActivity(intent);
                break;

            case R.id.go_to_weixin:
                //微信链接为空时先刷新，拿到链接后再分享
                if(TextUtils.isEmpty(weixinUrl)){
                    isjiazhangtong = true;
                    refrash();
                }else{
                    ShareUtil.wxShare(this,getString(R.string.ekt_weixin_share_title),getString(R.string.ekt_weixin_share_desc),weixinUrl, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

                }
                break;

            case R.id.havePaid_btn:
                isjiazhangtong = false;
                refrash();
                break;
            // right_tView and goto_jiazhangtong are routed to this handler but have no case, so
            // clicks on them do nothing.
            default:
                break;

        }
    }
}
