/*
 * Shows the summary screen after a word-recognition practice round. It reads the practice result
 * (HwWordFinish) and the task settings (CouserTaskMode) from the launching Intent, shows error
 * rate, mastery and score, and uses the task's pass mode to decide whether the task is complete.
 * That decision picks one of two button layouts: setContinueLearningView sends the learner back
 * into practice, while setCompleteTaskView together with setTaskView offers the task list, the
 * report, the next exercise, the next unit or a restart. Every route back to the task list posts
 * an EventBusMode carrying a URL built from the stored school URL, domain, taskStepId and
 * homeworkId. A share dialog can save a QR-code image, and the storage-permission callbacks drive
 * that save.
 */
package com.raltadex.accentz2.word;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.AddWordToBook;
import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.model.HwWordFinish;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.BitmapUtil;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.DanciUtil;
import com.raltadex.ycode.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

import java.io.File;

import net.sourceforge.simcpux.MyLog;

/**
 * 单词识别总结页面
 */

public class WordRecognitionResultActivity extends BaseActivity {

    /**
     * The view fields below are assigned by WordRecognitionResultActivity$$ViewInjector, which
     * writes them directly, so they must stay non-private and keep ids that exist in the
     * wordhwfinish layout.
     */
    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.right_view)
    TextView rightView;
    @InjectView(R.id.title_textView)
    TextView titleTextView;
    @InjectView(R.id.title_line)
    TextView titleLine;
    @InjectView(R.id.top)
    RelativeLayout top;
    @InjectView(R.id.iv_anry_dong)
    ImageView ivAnryDong;
    @InjectView(R.id.fl_anry)
    FrameLayout flAnry;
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
    @InjectView(R.id.ll_tishi)
    LinearLayout lltishi;
    @InjectView(R.id.tv_word_hw2)
    TextView tvWordHw2;
    @InjectView(R.id.tv_word_hw3)
    TextView tvWordHw3;
    @InjectView(R.id.tv_word_hw4)
    TextView tvWordHw4;
    @InjectView(R.id.ll_tv_content)
    LinearLayout llTvContent;
    @InjectView(R.id.prictice_start_leanrn_again)
    Button pricticeStartLeanrnAgain;
    @InjectView(R.id.btn_word_finins)
    Button btnWordFinins;
    @InjectView(R.id.tv_report)
    TextView tvReport;
    @InjectView(R.id.errorReview_btn)
    Button errorReviewBtn;

    /**
     * Built on the first next-unit click that hits the restriction and reused on later clicks, so
     * its listeners always refer to this same instance.
     */
    private Dialog oneBtnDialog;

    /**
     * Held in a field so that its own button listeners can dismiss it; it is reassigned each time
     * a back press shows the confirm dialog.
     */
    AlertDialog dialogTrain;

    /**
     * Result of the practice round, read once from the Intent; initWeight and every button
     * listener read it, including its nested CouserTaskMode.
     */
    private HwWordFinish hwWordfinish;
    /**
     * Created on first use in showSaveQRCodeDialog and read again in onRequestPermissionSuccess to
     * pull the displayed bitmap, so that callback depends on the dialog already existing.
     */
    private Dialog saveQRCode;
    /**
     * Task settings from the Intent: passMode and passLine drive the completion check, and
     * taskStepId and homeworkId go into the task-list URL.
     */
    private CouserTaskMode wordRecognitionTaskMode;

    @Override
    public void initLayout() {
        setContentView(R.layout.wordhwfinish);
    }

    /**
     * Wrong-word ids passed unchanged to AddWordToBook when the error-review button is clicked;
     * null when the extra is absent.
     */
    private String mWrongWordIds;

    @Override
    public void initBundleData() {
        // getStringExtra and getSerializableExtra return null for a missing key, which is why
        // later code checks these fields for null before using them.
        Intent intent1 = getIntent();
        mWrongWordIds = intent1.getStringExtra("wordIds");
        hwWordfinish = (HwWordFinish) intent1.getSerializableExtra("HwWordFinish");
        wordRecognitionTaskMode = (CouserTaskMode) intent1.getSerializableExtra("wordRecognitionTaskMode");
        MyLog.i(getClass().getName(), "传过来的hwWordfinish" + hwWordfinish);
    }

    @Override
    public void initWeight() {
        // All setup runs in one try block: any exception stops the remaining setup and is only
        // printed, so the screen can be left partly filled rather than crashing.
        try {
            rightView.setVisibility(View.GONE);
            errorReviewBtn.setVisibility(View.GONE);
            titleTextView.setText(getString(R.string.wordRecognition));
            titleTextView.setCompoundDrawables(null, null, null, null);
            tvReport.setText(getString(R.string.practiceSummary));
            lltishi.setVisibility(View.VISIBLE);
            star1.setVisibility(View.VISIBLE);
            start2.setVisibility(View.VISIBLE);
            start3.setVisibility(View.VISIBLE);
            star1Right.setVisibility(View.VISIBLE);
            start2Right.setVisibility(View.VISIBLE);
            start3Right.setVisibility(View.VISIBLE);
            MyLog.i(getClass().getName(), String.valueOf(hwWordfinish));
            MyLog.i(getClass().getName(), String.valueOf(wordRecognitionTaskMode));
            if (hwWordfinish == null) return;
            // Values are shown exactly as received; setTextviewColor then styles the same value
            // string where it appears inside each label.
            tvWordHw2.setText("错误率：" + hwWordfinish.errorRate);
            tvWordHw3.setText("掌握度：" + hwWordfinish.mastery);
            tvWordHw4.setText("累计分数：" + hwWordfinish.addScore);
            setTextviewColor(tvWordHw2, "" + hwWordfinish.errorRate, getResources().getColor(R.color.fowllo_result_lv));
            setTextviewColor(tvWordHw3, "" + hwWordfinish.mastery, getResources().getColor(R.color.fowllo_result_lv));
            setTextviewColor(tvWordHw4, "" + hwWordfinish.addScore, getResources().getColor(R.color.fowllo_result_lv));
            // Both objects are needed from here on; when the task mode is null, only the statistic
            // lines are shown and neither action button is configured.
            if (wordRecognitionTaskMode == null || hwWordfinish == null) return;
            //判断闯关模式  1:闯关次数   3 ： 闯关掌握单词数量 4： 正确率
            String passMode = wordRecognitionTaskMode.passMode;//闯关模式
            // Maps the server pass-mode code to a local case index. Any code other than "1", "3"
            // or "4" leaves -1, so no case runs and no action button is configured.
            int passModeIndex = -1;
            switch (passMode) {
                case "1":
                    passModeIndex = 0;
                    break;
                case "3":
                    passModeIndex = 1;
                    break;
                case "4":
                    passModeIndex = 2;
                    break;
            }
            switch (passModeIndex) {
                case 0:
                    //认读次数闯关
                    String completeStandardString1 = getString(R.string.wordRecognition_passMode_times_standard, wordRecognitionTaskMode.passLine);
                    completionCriteriaTView.setText(StringUtils.setColor4Key(completeStandardString1, wordRecognitionTaskMode.passLine, getResources().getColor(R.color.blue4)));
                    int currentTimes = hwWordfinish.completeTimes;//已完成次数
                    // Words still unpracticed mean the round is not finished. The text shows the
                    // attempts done and the words left, and the continue button is offered.
                    if (hwWordfinish.noPracticeWord > 0) {
                        String s = getString(R.string.wordRecognition_passMode_times_result, currentTimes, hwWordfinish.noPracticeWord);
                        tvWordHw1.setText(StringUtils.setColor4Key(s, "" + hwWordfinish.noPracticeWord, getResources().getColor(R.color.blue4)));
                        //显示继续练习
                        setContinueLearningView(hwWordfinish);
                    } else {
                        //清除缓存UUID
                        DanciUtil.removeUUID(this);
                        // With every word practiced, only a completeTimes of zero counts as
                        // passed. For example, completeTimes 0 with noPracticeWord 0 gives the
                        // complete view; completeTimes 2 with noPracticeWord 0 shows the attempt
                        // count and keeps the continue button. The UUID was already cleared in
                        // both cases.
                        if (currentTimes == 0) {
                            tvWordHw1.setText(getString(R.string.wordRecognition_passMode_complete_result));
                            //完成状态
                            setCompleteTaskView(hwWordfinish);
                        } else {
                            tvWordHw1.setText(getString(R.string.wordRecognition_passMode_times_result2, currentTimes));
                            setContinueLearningView(hwWordfinish);
                        }
                    }
                    break;
                case 1:
                    //认读单词数量闯关
                    String completeStandardString2 = getString(R.string.wordRecognition_passMode_wordCount_standard, wordRecognitionTaskMode.passLine);
                    completionCriteriaTView.setText(StringUtils.setColor4Key(completeStandardString2, wordRecognitionTaskMode.passLine, getResources().getColor(R.color.blue4)));
                    // The task is passed once the number of mastered words reaches the line. For
                    // example, passLine "20" and completeWord 20 give 20 >= 20, so the complete
                    // view is shown and the cached UUID is cleared.
                    if (hwWordfinish.completeWord >= StringUtils.toInt(wordRecognitionTaskMode.passLine)) {
                        //完成
                        tvWordHw1.setText(getString(R.string.wordRecognition_passMode_complete_result));
                        setCompleteTaskView(hwWordfinish);
                        //清除缓存UUID
                        DanciUtil.removeUUID(this);
                    } else {
                        //当前任务未完成显示继续学习按钮
                        tvWordHw1.setText(getString(R.string.wordRecognition_passMode_wordCount_result, hwWordfinish.completeWord, hwWordfinish.noPracticeWord));
                        setContinueLearningView(hwWordfinish);
                    }
                    break;
                case 2:
                    //正确率闯关   去掉百分号后比较
                    String completeStandardString3 = getString(R.string.wordRecognition_passMode_correctRate_standard, wordRecognitionTaskMode.passLine + "%");
                    completionCriteriaTView.setText(StringUtils.setColor4Key(completeStandardString3, wordRecognitionTaskMode.passLine, getResources().getColor(R.color.blue4)));
                    // An empty mastery or pass line cannot be compared, so it is treated as not
                    // passed and the continue button is shown.
                    if (TextUtils.isEmpty(hwWordfinish.mastery) || TextUtils.isEmpty(wordRecognitionTaskMode.passLine)) {
                        tvWordHw1.setText(getString(R.string.wordRecognition_passMode_correctRate_result2));
                        setContinueLearningView(hwWordfinish);
                        break;
                    }
                    // Both values lose any "%" before the integer comparison. For example, mastery
                    // "85%" becomes 85 and passLine "80" stays 80; 85 >= 80 marks the task
                    // complete.
                    String replaceMastery = hwWordfinish.mastery.replace("%", "");
                    String replaceString = wordRecognitionTaskMode.passLine.replace("%", "");
                    if (StringUtils.toInt(replaceMastery) >= StringUtils.toInt(replaceString)) {
                        //完成
                        tvWordHw1.setText(getString(R.string.wordRecognition_passMode_complete_result));
                        setCompleteTaskView(hwWordfinish);
                        DanciUtil.removeUUID(this);
                    } else {
                        //当前任务未完成显示继续学习按钮
                        if (hwWordfinish.noPracticeWord > 0) {
                            tvWordHw1.setText(getString(R.string.wordRecognition_passMode_correctRate_result, hwWordfinish.completeWord, hwWordfinish.noPracticeWord));
                            setContinueLearningView(hwWordfinish);
                        } else {
                            tvWordHw1.setText(getString(R.string.wordRecognition_passMode_correctRate_result2));
                            setContinueLearningView(hwWordfinish);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置继续按钮
     */
    private void setContinueLearningView(HwWordFinish hwWordfinish) {//未完成状态

        // Hides the return-to-list button and turns btnWordFinins into a restart. Its click
        // reopens WordDanciHomeWork with the same task mode and a jumpFrom marker, then finishes
        // this screen so the learner does not come back to this result.
        pricticeStartLeanrnAgain.setVisibility(View.GONE);
        btnWordFinins.setVisibility(View.VISIBLE);
        btnWordFinins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("jumpFrom", "jump_from_recognition_cs_kind");
                intent.putExtra("CouserTaskModeList", wordRecognitionTaskMode);
                intent.setClass(WordRecognitionResultActivity.this, WordDanciHomeWork.class);
                startActivity(intent);
                finish();
            }
        });
        //动图
        setAnryAnim(R.drawable.anry_word_pj);
    }

    /**
     * 设置完成任务
     */
    private void setCompleteTaskView(HwWordFinish hwWordfinish) {
        // In the complete state, the first button returns to the task list: its click posts the
        // list URL on EventBus and finishes. It does nothing when taskStepId is empty.
        pricticeStartLeanrnAgain.setText(getString(R.string.returnToTaskList));
        pricticeStartLeanrnAgain.setVisibility(View.VISIBLE);
        pricticeStartLeanrnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordRecognitionTaskMode != null && !TextUtils.isEmpty(wordRecognitionTaskMode.taskStepId)) {
                    // The URL is the school URL, then the domain, then the task-list action, with
                    // taskStepId and homeworkId as query parameters; setTaskView and onBackPressed
                    // build the same string.
                    String urlString = AccentZSharedPreferences.getSchoolUrl(WordRecognitionResultActivity.this) + AccentZSharedPreferences.getDomain(WordRecognitionResultActivity.this) + "/gotoUnitTaskList.action?taskStepId=" + wordRecognitionTaskMode.taskStepId + "&homeworkId=" + wordRecognitionTaskMode.homeworkId;
                    Log.e("WXT", "类名===WordRecognitionResultAc===方法名===onClick: ===283");
                    EventBus.getDefault().post(new EventBusMode("renwuliebiao", urlString));
                    finish();
                }
            }
        });
        // btnWordFinins is configured next, from allExercises and the nested unitPass.
        setTaskView(hwWordfinish.allExercises);
        //动图
        setAnryAnim(R.drawable.anry_word_work);
    }

    private void setAnryAnim(int resid) {

        // The resource must be an animation list, because the background is cast to
        // AnimationDrawable; any other drawable type makes the cast throw.
        ivAnryDong.setBackgroundResource(resid);
        AnimationDrawable anim = (AnimationDrawable) ivAnryDong.getBackground();
        anim.start();
    }

    /**
     * Text and listener are set in two passes. The first pass uses allExercises to choose between
     * the report and the next exercise. If unitPass is then "1" or "2", the second pass overwrites
     * both for next unit or start again. Each setOnClickListener replaces the previous listener,
     * so the later pass wins.
     */
    private void setTaskView(String allExercises) {
        //是否最后一个练习
        if ("1".equals(allExercises)) {

            //如果是，显示查看报告
            btnWordFinins.setText(getString(R.string.viewReport));
            btnWordFinins.setVisibility(View.VISIBLE);

            btnWordFinins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the task-list URL before opening the report for the unit test id, then
                    // finishes; the click does nothing without a taskStepId.
                    if (wordRecognitionTaskMode != null && !TextUtils.isEmpty(wordRecognitionTaskMode.taskStepId)) {
                        String urlString = AccentZSharedPreferences.getSchoolUrl(WordRecognitionResultActivity.this) + AccentZSharedPreferences.getDomain(WordRecognitionResultActivity.this) + "/gotoUnitTaskList.action?taskStepId=" + wordRecognitionTaskMode.taskStepId + "&homeworkId=" + wordRecognitionTaskMode.homeworkId;
                        EventBus.getDefault().post(new EventBusMode("renwuliebiao", urlString));
                        if (hwWordfinish.CouserTaskMode != null) {
                            DanciUtil.goReport(WordRecognitionResultActivity.this, hwWordfinish.CouserTaskMode.unitTestingId);
                        }
                        finish();
                    }
                }
            });
        } else {
            btnWordFinins.setText(getString(R.string.nextExercise));
            btnWordFinins.setVisibility(View.VISIBLE);
            btnWordFinins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入下一个练习
                    if (hwWordfinish != null && hwWordfinish.CouserTaskMode != null) {
                        DanciUtil.nextMode(hwWordfinish.CouserTaskMode, WordRecognitionResultActivity.this);
                        finish();

                    }


                }
            });


        }
        // Without the nested task mode, the first pass stays in effect.
        if (hwWordfinish == null || hwWordfinish.CouserTaskMode == null) return;
        //是否通过该unit
        if ("1".equals(hwWordfinish.CouserTaskMode.unitPass)) {
            btnWordFinins.setText(getString(R.string.nextUnit));
            btnWordFinins.setVisibility(View.VISIBLE);
            btnWordFinins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A learner matching all three conditions gets a notice instead of moving on.
                    // For example, iszhiXue 0, currIndexs 3 and classflag false show the dialog;
                    // currIndexs 2 falls through to the unit check below.
                    if ((hwWordfinish.CouserTaskMode.iszhiXue == 0
                            && hwWordfinish.CouserTaskMode.currIndexs >= 3 && (!hwWordfinish.CouserTaskMode.classflag))) {
                        // The dialog is built only once. getPyCenterShow decides at that moment
                        // whether it offers sharing to parents or a single confirm button, and
                        // later clicks reuse that choice.
                        if (oneBtnDialog == null) {
                            if (AccentZSharedPreferences.getPyCenterShow(WordRecognitionResultActivity.this)) {
                                oneBtnDialog = MyDialogUtils.showTwoBtnDialog1(WordRecognitionResultActivity.this,
                                        getString(R.string.next_task_notice), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                oneBtnDialog.dismiss();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // 如果当前task不可用显示分享按钮
                                                showSaveQRCodeDialog();
                                            }
                                        }, getString(R.string.close), getString(R.string.share_parents));
                            } else {
                                oneBtnDialog = MyDialogUtils.getOneBtnDialog(WordRecognitionResultActivity.this, getString(R.string.next_task_notice1), getString(R.string.queren),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                oneBtnDialog.dismiss();
                                            }
                                        });
                            }
                        }
                        if (oneBtnDialog != null) {
                            oneBtnDialog.show();
                        }
                        return;
                    }

                    //如果已经完成最后一个，跳出unit
                    if (hwWordfinish.CouserTaskMode.total == hwWordfinish.CouserTaskMode.ccount) {
                        String urlString = AccentZSharedPreferences.getSchoolUrl(WordRecognitionResultActivity.this) + AccentZSharedPreferences.getDomain(WordRecognitionResultActivity.this) + "/gotoUnitTaskList.action?taskStepId=" + wordRecognitionTaskMode.taskStepId + "&homeworkId=" + wordRecognitionTaskMode.homeworkId;
                        EventBus.getDefault().post(new EventBusMode("renwuliebiao", urlString));
                        DanciUtil.gotoNextTask(hwWordfinish.CouserTaskMode.nextTaskStepId, WordRecognitionResultActivity.this);
                        finish();
                    } else {// 否则提示完成所有练习
                        ToastUtils.showBigToast(WordRecognitionResultActivity.this, getResources().getString(R.string.jiesuo_unit));
                    }
                }
            });


        } else if ("2".equals(hwWordfinish.CouserTaskMode.unitPass)) {
            //否则继续做一遍
            btnWordFinins.setText(getString(R.string.startAgain));
            btnWordFinins.setVisibility(View.VISIBLE);
            // For unitPass "2", the button restarts the same practice with the same Intent that
            // setContinueLearningView builds.
            btnWordFinins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("jumpFrom", "jump_from_recognition_cs_kind");
                    intent.putExtra("CouserTaskModeList", wordRecognitionTaskMode);
                    intent.setClass(WordRecognitionResultActivity.this, WordDanciHomeWork.class);
                    startActivity(intent);
                    finish();
                }
            });

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetSuccess(String tag, String message) {
    }

    @Override
    public void onNetError(String tag, HttpException error, String msg) {
    }

    /**
     * Passes the label, the substring to style and the colour to Commutil, which applies the
     * styling.
     */
    private void setTextviewColor(TextView tv, String selectss, int color) {
        Commutil.setBlodTextandblod(tv, selectss, color);
    }


    @OnClick({R.id.back_imgView, R.id.errorReview_btn})
    public void onViewClicked(View view) {
        // Receives the clicks forwarded by the injector. Back goes through onBackPressed so that
        // the same confirm logic applies.
        switch (view.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            case R.id.errorReview_btn:
                Intent intent = new Intent(this, AddWordToBook.class).putExtra("PricticeResultWordIds", mWrongWordIds);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The task-list URL is posted before deciding whether to leave, so it is sent even if
            // the learner then cancels the confirm dialog.
            if (wordRecognitionTaskMode != null) {
                String urlString = AccentZSharedPreferences.getSchoolUrl(WordRecognitionResultActivity.this) + AccentZSharedPreferences.getDomain(WordRecognitionResultActivity.this) + "/gotoUnitTaskList.action?taskStepId=" + wordRecognitionTaskMode.taskStepId + "&homeworkId=" + wordRecognitionTaskMode.homeworkId;
                Log.e("WXT", "类名===WordRecognitionResultAc===方法名===onBackPressed: 393");
                EventBus.getDefault().post(new EventBusMode("renwuliebiao", urlString));
            }
            //按钮显示继续学习时先确认是否退出
            String finishString = getString(R.string.continueLearning);
            // Detects the unfinished state by comparing the button's current text with the
            // continueLearning string; any other text finishes immediately.
            if (finishString.equals(btnWordFinins.getText().toString())) {
                dialogTrain = TopImagDialog.showTwoBtnSetBtnTheme(this, R.drawable.quit_anry_lan, getString(R.string.quilt_tupo_result)
                        , getString(R.string.ok), R.drawable.round_rectangle_r20, R.color.blue4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTrain.dismiss();
                                finish();
                            }
                        }, getString(R.string.cancel), R.drawable.round_rectangle_r20_blue, R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTrain.dismiss();
                            }
                        });
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any exception, for example while building the URL, is only printed, and the activity
            // stays open.
            e.printStackTrace();
        }
    }

    private void showSaveQRCodeDialog() {
        // Created once and then reused. Its first button requests the storage permission with code
        // 289, which both permission callbacks below match on.
        if (saveQRCode == null) {
            saveQRCode = MyDialogUtils.getSaveQRCodeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermission(WordRecognitionResultActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 289);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveQRCode.dismiss();
                }
            });
        }
        saveQRCode.show();
    }

    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        switch (requestPermissionCode) {
            case 289:
                // Pulls the bitmap currently shown in the dialog's image view, which requires the
                // dialog to exist and to display a BitmapDrawable.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ((ImageView) saveQRCode.findViewById(R.id.dialog_qrcode_iv)).getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                String folderPath = CommonUtil.SD_ROOT_PATH + "/DCIM";
                String fileName = "全能王套装二维码" + ".jpg";
                File file = BitmapUtil.saveBmpToSd(bitmap, folderPath, fileName, 100, 2);
                // A null file is reported as a failed save, the same as an exception from the
                // gallery insert.
                if (file != null) {
                    String errMsg = "";
                    try {
                        //把文件插入到系统图库
                        Commutil.SaveThePhotoAlbum(this, file);
                        errMsg = getString(R.string.join_class_save_success);
                        ToastUtils.show(this, errMsg);

                    } catch (Exception e) {
                        errMsg = getString(R.string.join_class_save_fail);
                        ToastUtils.show(this, errMsg);
                        e.printStackTrace();
                    }

                } else {
                    //二维码保存失败
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        // A denial for code 289 only shows the failure toast; nothing here dismisses the dialog.
        super.onRequestPermissionFailure(requestPermissionCode);

        switch (requestPermissionCode) {
            case 289:
                ToastUtils.showBigToast(this, getString(R.string.join_class_save_fail));
                break;
        }
    }

}
