/*
 * Shows the outcome of a quick word re-test and offers the next step. initBundleData reads a
 * DetectMode and an HwWordFinish from the launching Intent, and initWeight relies on both being
 * set before it calls setResultView. setResultView uses the allOver, testState and reviseState
 * flags and the count of unmastered words to pick the three lines of text and the buttons to show.
 * The buttons reopen detection through Commutil.gotoDetectAct, post an "enter_new_action" EventBus
 * event with a built URL and then finish, or send a "getNewRoundId" request whose reply arrives in
 * onNetSuccess.
 */
package com.raltadex.accentz2.word;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.HwWordFinish;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.im.model.DetectMode;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

/**
 * 复测后的结果（页面名称：快速复测）
 */

public class WordCheckResultActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.right_view)
    TextView rightView;
    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.iv_anry_dong)
    ImageView ivAnryDong;
    @InjectView(R.id.star_1)
    ImageView star1;
    @InjectView(R.id.star_1_right)
    ImageView star1Right;
    @InjectView(R.id.start_2)
    ImageView start2;
    @InjectView(R.id.start_2_right)
    ImageView start2Right;
    @InjectView(R.id.start_3)
    ImageView start3;
    @InjectView(R.id.start_3_right)
    ImageView start3Right;
    @InjectView(R.id.tv_word_hw1)
    TextView tvWordHw1;
    @InjectView(R.id.completionCriteria_tView)
    TextView completionCriteriaTView;

    @InjectView(R.id.tv_word_hw3)
    TextView tvWordHw3;
    @InjectView(R.id.prictice_start_leanrn_again)
    Button continueBtn;
    @InjectView(R.id.btn_word_finins)
    Button btnWordFinins;
    @InjectView(R.id.tv_report)
    TextView tvReport;

    /**
     * Supplies packageId, newPackageId and unitId for the URLs and the new-round request, and is
     * passed unchanged to the detection screen when the user continues.
     */
    DetectMode detectMode;
    /**
     * Holds the flags and counts that decide every branch of setResultView.
     */
    HwWordFinish wordCheckUploadResult;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_word_check_result);
    }

    @Override
    public void initBundleData() {
        // Both extras are expected: setResultView and the click handlers read these fields without
        // null checks, so a missing extra fails there.
        Intent i=getIntent();
        detectMode=(DetectMode) i.getSerializableExtra("detectmode");
        wordCheckUploadResult=(HwWordFinish)i.getExtras().getSerializable("uploadResult");
    }

    @Override
    public void initWeight() {
        titleTextView.setText(R.string.fast_check);
        star1.setVisibility(View.VISIBLE);
        start2.setVisibility(View.VISIBLE);
        start3.setVisibility(View.VISIBLE);
        star1Right.setVisibility(View.VISIBLE);
        start2Right.setVisibility(View.VISIBLE);
        start3Right.setVisibility(View.VISIBLE);
        setResultView();
    }

    //设置结果页数据
    private void setResultView(){
        // allOver 0 takes the finished-course path, where only the report button shows. Otherwise
        // testState 1 means the round is still in progress, and testState 0 means the round is
        // done and reviseState decides between review and a new round. Any other testState leaves
        // the layout's default text and buttons.
        if(((HwWordFinish)wordCheckUploadResult).allOver==0){
            tvWordHw1.setText("太棒了，你已完成本次课程~");
            setline02Text(wordCheckUploadResult.completeWord,((HwWordFinish)wordCheckUploadResult).noGraspWord);
            tvWordHw3.setText("这次课程共检测"+
                    ((HwWordFinish)wordCheckUploadResult).totalNoGraspWord +
                    "个未掌握单词，共完成个性复习关卡"+
                    ((HwWordFinish)wordCheckUploadResult).totalReviseMission+
                    "关，复习报告已生成，快来看一下吧~ ");
            continueBtn.setVisibility(View.GONE);
            btnWordFinins.setVisibility(View.VISIBLE);
            btnWordFinins.setText(R.string.view_review_report);
            btnWordFinins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoReport();
                }
            });
        }else {
            if (((HwWordFinish)wordCheckUploadResult).testState==1) {
                // Only the in-progress path fills line one, because its wording depends on the
                // speed and error rate of this round.
                setline01Text(wordCheckUploadResult.completeWord,wordCheckUploadResult.errorRate);
                setline02Text(wordCheckUploadResult.completeWord,((HwWordFinish)wordCheckUploadResult).noGraspWord);
                // With fewer than 15 unmastered words in total, line three gets this round's
                // noGraspWord and only the continue button shows. For example, a total of 12 with
                // 3 in this round gives the keep-testing text. A total of 20 falls to the else
                // branch, which shows "目前共检测出20个…" with both buttons.
                if(((HwWordFinish)wordCheckUploadResult).totalNoGraspWord<15){
                    setline03Text(((HwWordFinish)wordCheckUploadResult).noGraspWord);
                    continueBtn.setVisibility(View.VISIBLE);
                    btnWordFinins.setVisibility(View.GONE);

                }else {
                    setline03Text(((HwWordFinish)wordCheckUploadResult).totalNoGraspWord);
                    continueBtn.setVisibility(View.VISIBLE);
                    btnWordFinins.setVisibility(View.VISIBLE);
                    btnWordFinins.setText(R.string.start_personalized_review);
                    btnWordFinins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoPersonReview();
                        }
                    });
                }
            }else if(((HwWordFinish)wordCheckUploadResult).testState==0){
                tvWordHw1.setText("恭喜你，你已完成本轮检测！");
                setline02Text(wordCheckUploadResult.completeWord,((HwWordFinish)wordCheckUploadResult).noGraspWord);
                if(((HwWordFinish)wordCheckUploadResult).reviseState==1){
                    tvWordHw3.setText("本轮复习还未完成哦，复习完成后即可开始新一轮的检测");
                    continueBtn.setVisibility(View.GONE);
                    btnWordFinins.setVisibility(View.VISIBLE);
                    btnWordFinins.setText(R.string.start_personalized_review);
                    btnWordFinins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoPersonReview();
                        }
                    });
                }else {
                    tvWordHw3.setText("本轮检测和复习都已完成，开始新一轮的检测吧~");
                    continueBtn.setVisibility(View.GONE);
                    btnWordFinins.setVisibility(View.VISIBLE);
                    btnWordFinins.setText(R.string.start_new_round_testing);
                    btnWordFinins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startNewRound();
                        }
                    });
                }
            }
        }

    }

    //跳转\查看课程报告
    private void gotoReport(){
        // Builds school URL + domain + "/" + this action with query parameters. For example,
        // packageId p1 and unitId u2 end in "gotoCourseReport.action?packageId=p1&unitId=u2".
        // Posting the event and finishing hands navigation to the event's subscriber.
        String url = "gotoCourseReport.action";

        url = url + "?packageId=" + detectMode.packageId+"&unitId="+detectMode.unitId;
        String sssss = AccentZSharedPreferences.getSchoolUrl(this) + AccentZSharedPreferences.getDomain(this) + "/" + url;

        EventBus.getDefault().post(new EventBusMode("enter_new_action", sssss));
        finish();
    }

    //跳转\开始个性复习
    private void gotoPersonReview(){
        // Unlike gotoReport, this sends newPackageId and no unitId.
        String url = AccentZSharedPreferences.getSchoolUrl(this)
                + AccentZSharedPreferences.getDomain(this)
                + "/gotoCourseTesting.action"
                + "?packageId="+detectMode.newPackageId;
        EventBus.getDefault().post(new EventBusMode("enter_new_action",url));
        finish();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetSuccess(String tag, String result) {
        // Only replies tagged "getNewRoundId" are handled. A status of "0" opens detection with
        // the new DetectMode and closes this screen. A null parse result or any other status only
        // shows a toast, so the user stays here.
        if ("getNewRoundId".equals(tag)) {
            Log.e("WXT", "类名===WordCheckResultActivity===方法名===onNetSuccess: ==" + result);
            DetectMode detectModenew = Commutil.useJsonReader(result, DetectMode.class);
            if (detectModenew!=null && "0".equals(detectModenew.status)) {
                Commutil.gotoDetectAct(this, detectModenew);
                finish();
            } else {
                ToastUtils.show(this, getResources().getString(R.string.error_network_tishi1));
            }
        }

    }

    /**
     * Failures of the new-round request are ignored, so the screen stays unchanged.
     */
    @Override
    public void onNetError(String tag, HttpException error, String msg) {

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, and resets the background each time before
        // casting it to AnimationDrawable and starting it.
        ivAnryDong.setBackgroundResource(R.drawable.anry_word_pj);
        AnimationDrawable anim = (AnimationDrawable) ivAnryDong.getBackground();
        anim.start();
        super.onWindowFocusChanged(hasFocus);
    }

    //快速复测中的开始新一轮的检测
    private void startNewRound() {
        // Collects the student id, packageId, newPackageId and unitId, in that order, as the
        // request parameters. The reply comes back under the same tag in onNetSuccess.
        LinkedList<String> listString = new LinkedList<String>();
        listString.add(AccentZSharedPreferences.getStuId(this));
        listString.add(detectMode.packageId);
        listString.add(detectMode.newPackageId);
        listString.add(detectMode.unitId);
        requestGetNetData("getNewRoundId", listString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking starts here and is closed by the matching calls in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Only the back image and the continue button are routed here. btnWordFinins gets its listener
     * inside setResultView, depending on the branch taken.
     */
    @OnClick({R.id.back_imgView,R.id.prictice_start_leanrn_again})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            case R.id.prictice_start_leanrn_again:  //继续开始检测
                // Reopens detection with the same DetectMode that launched this screen.
                Commutil.gotoDetectAct(this, detectMode);
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //快速复测第一行提示文字
    public void setline01Text(int completeWord,String errorRate){
        // Fewer than 10 completed words gives the slowness message whatever the error rate.
        // Otherwise the "%" is stripped and the rest is parsed as a number. For example, "25%"
        // becomes 25 and falls in the under-30 band, and "12.5%" becomes 12.5 in the same band.
        if (completeWord<10) {
            tvWordHw1.setText("速度相对较慢呢，加快一下吧");
        } else {
            float errorRateFloat=Float.parseFloat(errorRate.replace("%",""));
            if (errorRateFloat==0) {
                tvWordHw1.setText("太棒啦，这次检测的单词全都认识呢~");
            } else if (errorRateFloat<10) {
                tvWordHw1.setText("这次表现得非常棒,继续保持哦~");
            } else if (errorRateFloat<30) {
                tvWordHw1.setText("这次表现得还不错呢~");
            } else if (errorRateFloat<50) {
                tvWordHw1.setText("这次有一部分词还未掌握，要加油了哦~");
            } else {
                tvWordHw1.setText("看来有不少词还未掌握呢，要努力了哦~");
            }
        }
    }

    //检测完成标准
    public void setline02Text(int completeWord,int noGraspWord){
        // A zero count gets its own wording instead of "其中0词未掌握".
        if(noGraspWord==0){
            completionCriteriaTView.setText("这次检测"+completeWord+"词，没有发现未掌握单词");
        }else{
            completionCriteriaTView.setText("这次已检测"+completeWord+"词，其中"+noGraspWord+"词未掌握");
        }
    }
    //快速复测第三行提示文字
    public void setline03Text(int noGraspWord){
        // Fifteen is the threshold for mentioning that review missions have been generated. At
        // exactly 15 the count is shown.
        if(noGraspWord<15) {
            tvWordHw3.setText("当检测出未掌握的词超过15词后，我会智能生成复习关卡任务，继续检测吧~");
        }else{
            tvWordHw3.setText("目前共检测出"+noGraspWord+"个未掌握单词，已为你生成个性化复习关卡任务，快去复习吧~");
        }
    }

}
