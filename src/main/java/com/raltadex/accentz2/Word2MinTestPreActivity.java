/*
 * Drives the screen shown before a two-minute vocabulary test. On every resume it asks the server
 * for the student's assessment state, shows the remaining attempts, and switches between two
 * bottom layouts depending on whether an earlier assessment exists. The start buttons go through
 * doClick, which either shows a QR reminder dialog, asks the server whether the homework test is
 * complete, or calls doTest. doTest asks for a grade when needed and saves it before gotoTest
 * launches the test screen. Server replies reach onNetSuccess and failures reach onNetError, both
 * keyed by the request tag, while a global-layout listener that lives only between onResume and
 * onPause keeps the connector view in position.
 */
package com.raltadex.accentz2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.homework.cihuitest.CihuiTestActivity;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.NetworkUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.pps.util.DensityUtil;
import com.raltadex.pps.util.GlideUtils;
import com.raltadex.wordhd.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.exception.HttpException;

import java.lang.reflect.Field;
import java.util.LinkedList;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONObject;

/**
 * 词汇2分钟测试前界面
 */

public class Word2MinTestPreActivity extends BaseActivity {
    /**
     * These view fields are filled by the generated injector class from the layout ids and set
     * back to null by its reset method.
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
    /**
     * The layout listener reads this block's screen top and height to place the connector view.
     */
    @InjectView(R.id.rl_word_test_content)
    RelativeLayout rlWordTestContent;
    /**
     * Its top margin is recalculated by the layout listener so that it straddles a layout boundary
     * instead of keeping a fixed position from the layout file.
     */
    @InjectView(R.id.rl_word_2min_connect)
    RelativeLayout rlWord2MinConnect;
    /**
     * Visible when the server reports a non-zero assessmentId; rlWord2Bottom1 is shown in its
     * place when the id is 0.
     */
    @InjectView(R.id.rl_word_2min_test_bottom)
    RelativeLayout rlWord2Bottom;
    @InjectView(R.id.rl_word_2min_test_bottom_1)
    RelativeLayout rlWord2Bottom1;
    @InjectView(R.id.btn_word_2min_test)
    Button btnWord2minTest;
    @InjectView(R.id.btn_word_2min_test_1)
    Button btnWord2minTest1;
    @InjectView(R.id.btn_word_2min_report)
    Button btnWord2minReport;
    @InjectView(R.id.tv_left_times)
    TextView tvLeftTimes;

    // 作业id
    private String homeWordhomeworkId;
    // 作业中学生年级
    private String homeWorkgrade;

    /**
     * mGrade 0 means the server knows no grade, and mShowGrade 1 forces the grade choice.
     * mLeftTime comes from userVocabularyCard and is displayed only when attempts are limited.
     */
    private int mGrade, mShowGrade, mLeftTime = 0;
    /**
     * mAssessmentId 0 means there is no earlier assessment, and it doubles as the report id.
     * mTestId is sent with the grade save and passed on to the test screen.
     */
    private long mAssessmentId, mTestId;

    // Intent 传参键
    public static final String wordTestHomeworkId = "wThomeworkId";
    /**
     * wordTestHomeworkId is read from the incoming intent and is also reused as the key when the
     * test screen is launched.
     */
    public static final String wordTestGrade = "wTgrade";

    /**
     * Read only once, in initWeight, to decide whether the homework-list prompt appears.
     */
    private int vtWorkCount; // 未完成的词汇测试作业数量
    public static final String INTENT_KEY_WORD_TEST_WORK_COUNT = "vt_work_count";

    private Dialog netErrorDialog, checkCompleteDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_word_2min_test_pre);
    }

    /**
     * Filled from showAuthAlert. While it is true, either start button opens the QR reminder
     * instead of starting a test.
     */
    private boolean isShowQRCodeDialog = false;

    @Override
    public void initBundleData() {
        // Missing extras give null here. Later checks use TextUtils.isEmpty, so null and "" both
        // mean "not a homework test".
        homeWordhomeworkId = getIntent().getStringExtra(wordTestHomeworkId);
        homeWorkgrade = getIntent().getStringExtra(wordTestGrade);
        vtWorkCount = getIntent().getIntExtra(INTENT_KEY_WORD_TEST_WORK_COUNT, 0);
    }

    @Override
    public void initWeight() {
        titleTextView.setText(getResources().getString(R.string.title_word_2min_test));

        if (vtWorkCount > 0) {
            showVTWorkDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 获取组件宽高监听
        top.getViewTreeObserver().addOnGlobalLayoutListener(glListener);

        // Runs on every resume, so coming back from the test screen reloads the state and the
        // remaining-attempt count.
        getWordTestInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();

        top.getViewTreeObserver().removeGlobalOnLayoutListener(glListener);
    }

    /**
     * These hold the last values the listener acted on. Because setLayoutParams starts another
     * layout pass, comparing against them stops the listener from reapplying the same margin
     * forever.
     */
    private int bottomLayoutTop, contentHeight;

    /**
     * Called after each layout pass. It reads the screen positions of the bottom layout and the
     * content block, then moves the connector only when one of the two has changed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener glListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int[] location = new int[2];
            rlWord2Bottom.getLocationOnScreen(location);
            int tTop = location[1];

            int[] location1 = new int[2];
            rlWordTestContent.getLocationOnScreen(location1);
            int tTop1 = location1[1];

            int cHeight = rlWordTestContent.getHeight();

            // A top of 0 means the bottom layout has not been placed yet, so nothing is done. In
            // this branch the connector is centred on the bottom layout's top edge, raised by 5dp.
            // Because getLocationOnScreen counts from the top of the screen, the status bar height
            // is subtracted. Example: top 1200, connector height 100, 5dp = 15px and status bar 75
            // give 1200 - 50 - 15 - 75 = 1060.
            if (bottomLayoutTop != tTop && tTop != 0) {
                bottomLayoutTop = tTop;
                contentHeight = cHeight;

                MyLog.e("wxt", "top:" + tTop);
                MyLog.e("wxt", "height:" + rlWord2MinConnect.getHeight());
                MyLog.e("wxt", "barheight:" + getStatusBarHeight());

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlWord2MinConnect.getLayoutParams();
                layoutParams.topMargin = tTop - rlWord2MinConnect.getHeight() / 2 - DensityUtil.dip2px(getApplicationContext(), 5) - getStatusBarHeight();
                rlWord2MinConnect.setLayoutParams(layoutParams);
            } else {
                // This branch runs when the bottom layout's top is unchanged or still 0 but the
                // content height changed. The connector is then centred on the content block's
                // bottom edge, lowered by 5dp. Example: content top 300, height 800, connector
                // 100, 5dp = 15px and bar 75 give 300 + 800 - 50 + 15 - 75 = 990.
                if (contentHeight != cHeight && cHeight != 0) {
                    bottomLayoutTop = tTop;
                    contentHeight = cHeight;

                    MyLog.e("wxt", "top1:" + tTop1);
                    MyLog.e("wxt", "height:" + rlWord2MinConnect.getHeight());
                    MyLog.e("wxt", "barheight:" + getStatusBarHeight());

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlWord2MinConnect.getLayoutParams();
                    layoutParams.topMargin = tTop1 + cHeight - rlWord2MinConnect.getHeight() / 2 + DensityUtil.dip2px(getApplicationContext(), 5) - getStatusBarHeight();
                    rlWord2MinConnect.setLayoutParams(layoutParams);
                }
            }
        }
    };

    // 获取statusBarHeight高度：就是获取status_bar_height资源ID的高度
    public int getStatusBarHeight() {
        // The platform's internal dimen class is read by reflection, and the value of its
        // status_bar_height field is used as a resource id. Any exception along the way makes the
        // method return the fixed 75 pixels below.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 75;
    }

    @Override
    public void initData() {

    }

    /**
     * The stored user-state string is split on "###". Its first part is read as wordTimes and its
     * second as hasBase, and both stay 0 when the string is empty or has fewer than two parts.
     */
    private void getLeftTimes() {
        boolean isClasses = AccentZSharedPreferences.getClassState(this);
        String str = AccentZSharedPreferences.getUserStates(this);
        int wordTimes = 0, hasBase = 0;
        if (!TextUtils.isEmpty(str)) {
            String[] strings = str.split("###");
            if (strings.length >= 2) {
                if (!TextUtils.isEmpty(strings[0])) {
                    wordTimes = Integer.parseInt(strings[0]);
                }

                if (!TextUtils.isEmpty(strings[1])) {
                    hasBase = Integer.parseInt(strings[1]);
                }
            }
        }

        // Attempts are shown as unlimited for a class member, for any wordTimes above 0, or for
        // hasBase 1. Example: "3###0" shows unlimited, while "0###0" for a non-class user shows
        // the formatted mLeftTime.
        if (isClasses || wordTimes > 0 || hasBase == 1) {
            tvLeftTimes.setText("剩余词汇量测试次数：无限制");
        } else {
            tvLeftTimes.setText(String.format(getResources().getString(R.string.text_word_test_left_times), mLeftTime));
        }
    }

    /**
     * 获取测试相关信息
     */
    private void getWordTestInfo() {
        // The body is positional: student id, then homework id, then grade. Null or empty values
        // become "" so the list always has three entries.
        LinkedList<String> list = new LinkedList<String>();
        list.add(AccentZSharedPreferences.getStuId(this));
        if (TextUtils.isEmpty(homeWordhomeworkId)) {
            list.add("");
        } else {
            list.add(homeWordhomeworkId);
        }
        if (TextUtils.isEmpty(homeWorkgrade)) {
            list.add("");
        } else {
            list.add(homeWorkgrade);
        }
        // The progress dialog opened here is closed either on success in onNetSuccess or at the
        // top of onNetError.
        ShowDialogUtil.showProressNotCancel(this, "数据加载中...", false);
        requestGetNetData("findAssessmentInitV2", list, false);
    }

    /**
     * 保存年级
     */
    public void saveGrade() {
        // The grade is sent 1-based: selectItem runs from 0 to 11, so an index of 6 is sent as
        // "7".
        LinkedList<String> list = new LinkedList<String>();
        list.add(AccentZSharedPreferences.getStuId(this));
        list.add(mTestId + "");
        list.add((selectItem + 1) + "");
        ShowDialogUtil.showProressNotCancel(this, "数据加载中...", false);
        requestGetNetData("saveAssessmentGrade", list, false);
    }

    /**
     * Each request tag has its own branch. An empty result for any tag is passed to onNetError,
     * and tags not listed here are ignored.
     */
    @Override
    public void onNetSuccess(String tag, String result) {
        MyLog.e("wxt", tag + "---" + result);
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(result)) {
            if ("findAssessmentInitV2".equals(tag)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    // Only status 0 counts as success. The opt getters fill missing keys with 0 or
                    // false, so a reply without assessmentId shows the first-time layout.
                    if (status == 0) {
                        mShowGrade = jsonObject.optInt("showGrade");
                        mGrade = jsonObject.optInt("grade");
                        mTestId = jsonObject.optLong("testId");

                        mAssessmentId = jsonObject.optLong("assessmentId");

                        isShowQRCodeDialog = jsonObject.optBoolean("showAuthAlert");
                        mLeftTime = jsonObject.optInt("userVocabularyCard");

                        isSuccess = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A non-zero status or a parse failure leaves isSuccess false and ends in
                // onNetError, which offers retry or exit for this tag.
                if (isSuccess) {
                    ShowDialogUtil.closeProgress();

                    getLeftTimes();

                    if (mAssessmentId == 0) {
                        rlWord2Bottom.setVisibility(View.GONE);
                        rlWord2Bottom1.setVisibility(View.VISIBLE);
                    } else {
                        rlWord2Bottom.setVisibility(View.VISIBLE);
                        rlWord2Bottom1.setVisibility(View.GONE);
                    }
                } else {
                    onNetError(tag, null, null);
                }
            } else if ("saveAssessmentGrade".equals(tag)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    if (status == 0) {
                        isSuccess = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isSuccess) {
                    ShowDialogUtil.closeProgress();
                    // Once the grade is saved, the test is started without the homework id.
                    gotoTest(false);
                } else {
                    onNetError(tag, null, null);
                }
            } else if ("findVocabularyHomeWorkNum".equals(tag)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This reply uses the key "result" rather than "status". 0 means the test may
                    // go on, 1 means this homework's test is already done and asks the user to
                    // confirm, -1 shows the server message, and any other value counts as a
                    // failure.
                    int status = jsonObject.optInt("result");
                    String msg = jsonObject.optString("msg", "");
                    isSuccess = true;

                    ShowDialogUtil.closeProgress();

                    if (status == 0) { // 可继续
                        // The homework id is non-empty on this path, so doTest goes straight to
                        // gotoTest and passes the homework id along.
                        doTest(true);
                    } else if (status == 1) { // 本次作业测试完成
                        showCheckCompleteDialog(msg);
                    } else if (status == -1) {
                        ToastUtils.show(getApplicationContext(), msg);
                    } else {
                        isSuccess = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!isSuccess) {
                    onNetError(tag, null, null);
                }
            }
        } else {
            onNetError(tag, null, null);
        }
    }

    @Override
    public void onNetError(String tag, HttpException arg0, String arg1) {
        // The progress dialog is always closed first. A failure of the initial load opens a dialog
        // that cannot be dismissed, whose left button leaves the screen and whose right button
        // retries; the other two tags only show a toast. The wording depends on whether any
        // network connection exists.
        ShowDialogUtil.closeProgress();
        if ("findAssessmentInitV2".equals(tag)) {
            String errorMsg = "";
            if (NetworkUtils.checkNetworkConnection(this)) {
                errorMsg = "获取数据失败，请重试";
            } else {
                errorMsg = "获取数据失败，请检查您的网络环境后重试";
            }

            showNetErrorDialog(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netErrorDialog.dismiss();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netErrorDialog.dismiss();
                    getWordTestInfo();
                }
            });
        } else if ("saveAssessmentGrade".equals(tag)) {
            String errorMsg = "";
            if (NetworkUtils.checkNetworkConnection(this)) {
                errorMsg = "获取数据失败，请重试";
            } else {
                errorMsg = "获取数据失败，请检查您的网络环境后重试";
            }
            ToastUtils.show(this, errorMsg);
        } else if ("findVocabularyHomeWorkNum".equals(tag)) {
            String errorMsg = "";
            if (NetworkUtils.checkNetworkConnection(this)) {
                errorMsg = "获取数据失败，请重试";
            } else {
                errorMsg = "网络异常，请检查网络后重试";
            }
            ToastUtils.show(this, errorMsg);
        }
    }

    /**
     * Builds the launch intent for the test screen, then closes the grade dialog if it is open.
     */
    private void gotoTest(boolean isHomework) {
        Intent intent = new Intent();

        // Integer.parseInt throws NumberFormatException for null, "" or non-numeric text, so grade
        // stays 1 in those cases.
        int grade = 1;
        try {
            grade = Integer.parseInt(homeWorkgrade);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        intent.putExtra("jumpFrom", "jump_from_cihui_cs_kind");
        intent.putExtra("testId", "" + mTestId);
        // With no homework grade, the user's choice is sent, e.g. selectItem 2 becomes grade 3.
        // Otherwise the parsed homework grade is used.
        if (TextUtils.isEmpty(homeWorkgrade)) {
            intent.putExtra("grade", selectItem + 1);
        } else {
            intent.putExtra("grade", grade);
        }
        // The homework id goes along only when isHomework is true; otherwise "" is sent under the
        // same key.
        if (isHomework) {
            intent.putExtra(wordTestHomeworkId, homeWordhomeworkId);
        } else {
            intent.putExtra(wordTestHomeworkId, "");
        }

        intent.setClass(this, WordDanciHomeWork.class);
        startActivity(intent);

        if (selectGradeDialog != null && selectGradeDialog.isShowing()) {
            selectGradeDialog.dismiss();
        }
    }

    private void gotoReport() {
        Intent intent = new Intent();
        intent.putExtra("reportId", "" + mAssessmentId);
        intent.setClass(this, VocabularyTestReportAcitivity.class);
        startActivity(intent);
    }

    /**
     * The dialog is built and wired on the first call only. Later calls just show it again if it
     * is hidden, keeping the listeners given the first time.
     */
    private void showNetErrorDialog(String noticeString, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        if (netErrorDialog == null) {
            netErrorDialog = MyDialogUtils.getTwoBtnDialog(this, noticeString);

            TextView titleView = (TextView) netErrorDialog.findViewById(R.id.title_tView);
            titleView.setText(getResources().getString(R.string.notice));
            TextView content_tView = (TextView) netErrorDialog.findViewById(R.id.content_tView);
            content_tView.setGravity(Gravity.CENTER);

            Button leftBtn = (Button) netErrorDialog.findViewById(R.id.left_btn);
            leftBtn.setOnClickListener(leftListener);

            TextView rightBtn = (TextView) netErrorDialog.findViewById(R.id.right_btn);
            rightBtn.setText(getString(R.string.retry));
            rightBtn.setOnClickListener(rightListener);

            // With cancelling turned off, the user has to pick one of the two buttons.
            netErrorDialog.setCancelable(false);
            netErrorDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) netErrorDialog.findViewById(R.id.content_tView)).setText(noticeString);

        if (!netErrorDialog.isShowing()) {
            netErrorDialog.show();
        }
    }

    /**
     * Asks whether to test again after the server reported this homework's test as done. Continue
     * calls doTest(false), and because the homework id is non-empty that launches the test with ""
     * as the homework id.
     */
    private void showCheckCompleteDialog(String noticeString) {
        if (checkCompleteDialog == null) {
            checkCompleteDialog = MyDialogUtils.getTwoBtnDialog(this, noticeString);

            TextView titleView = (TextView) checkCompleteDialog.findViewById(R.id.title_tView);
            titleView.setText(getResources().getString(R.string.notice));
            TextView content_tView = (TextView) checkCompleteDialog.findViewById(R.id.content_tView);
            content_tView.setGravity(Gravity.CENTER);

            Button leftBtn = (Button) checkCompleteDialog.findViewById(R.id.left_btn);
            leftBtn.setText(getResources().getString(R.string.cancel));
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    checkCompleteDialog.dismiss();
                }
            });

            TextView rightBtn = (TextView) checkCompleteDialog.findViewById(R.id.right_btn);
            rightBtn.setText(getString(R.string.btn_picbook_continue));
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    checkCompleteDialog.dismiss();
                    doTest(false);
                }
            });

            checkCompleteDialog.setCancelable(false);
            checkCompleteDialog.setCanceledOnTouchOutside(false);
        }

        if (!checkCompleteDialog.isShowing()) {
            checkCompleteDialog.show();
        }
    }

    /**
     * Both start buttons take the same path, and doClick is always passed btn_word_2min_test_1 for
     * either of them.
     */
    @OnClick({R.id.back_imgView, R.id.btn_word_2min_test, R.id.btn_word_2min_report, R.id.btn_word_2min_test_1})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_imgView:
                onBackPressed();
                break;
            case R.id.btn_word_2min_test:
            case R.id.btn_word_2min_test_1:
                doClick(R.id.btn_word_2min_test_1);
                break;
            case R.id.btn_word_2min_report:
                doClick(R.id.btn_word_2min_report);
                break;
        }
    }

    /**
     * For the start case, the QR reminder comes before anything else. A homework test then checks
     * completion with the server, while a test without homework goes straight to doTest.
     */
    private void doClick(int id) {
        switch (id) {
            case R.id.btn_word_2min_test:
            case R.id.btn_word_2min_test_1:
                if (!TextUtils.isEmpty(homeWordhomeworkId)) {
                    if (isShowQRCodeDialog) {
                        showQRcodeDialog();
                    } else {
                        checkComplete();
                    }
                } else {
                    if (isShowQRCodeDialog) {
                        showQRcodeDialog();
                    } else {
                        doTest(true);
                    }
                }
                break;
            case R.id.btn_word_2min_report:
                gotoReportList();
                break;
        }
    }

    /**
     * 去测试
     */
    private void doTest(boolean isHomework) {
        // The grade choice appears only for tests outside homework, and only when the server has
        // no grade or asks for one to be shown. Homework tests use the homework grade instead.
        if ((mGrade == 0 || mShowGrade == 1) && TextUtils.isEmpty(homeWordhomeworkId)) {
            showSelectGradeDialog();
        } else {
            if (mGrade > 0 && TextUtils.isEmpty(homeWorkgrade)) {
                selectItem = mGrade - 1;
            }
            gotoTest(isHomework);
        }
    }

    private void gotoReportList() {
        Intent intent = new Intent();
        intent.putExtra("intent_content", "getAllReportList.action");
        intent.setClass(this, MyWebActivity.class);
        startActivity(intent);
    }

    /**
     * The reply comes back to onNetSuccess under the tag "findVocabularyHomeWorkNum".
     */
    private void checkComplete() {
        LinkedList<String> body = new LinkedList<>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(homeWordhomeworkId);
        requestGetNetData103("findVocabularyHomeWorkNum", body, true);
    }

    /**
     * selectGradeDialog holds the custom dialog with the confirm button, and gradeDialog holds the
     * list that it opens. Index i in items stands for grade i + 1.
     */
    private AlertDialog gradeDialog, selectGradeDialog; // 年级选择对话框
    private String[] items = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级",
            "十年级", "十一年级", "十二年级"};
    /**
     * This 0-based index is shared by both grade dialogs, saveGrade and gotoTest, and defaults to
     * grade 1.
     */
    private int selectItem = 0;

    /**
     * 显示年级选择对话框
     */
    public void showSelectGradeDialog() {
        // Built on the first call only. When mGrade is positive the label and selectItem start
        // from it, so mGrade 3 gives index 2 and the third item; otherwise the first item is shown
        // and selectItem keeps its value.
        if (selectGradeDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_word_2min_test_select_grade, null);

            ImageView ivSelectGradeTop = view.findViewById(R.id.iv_dialog_select_grade_top);
            RelativeLayout rlSelectGrade = view.findViewById(R.id.rl_dialog_select_grade);
            Button btnCancel = view.findViewById(R.id.btn_dialog_select_grade_cancel);
            Button btnSure = view.findViewById(R.id.btn_dialog_select_grade_sure);
            final TextView tvSelectGrade = view.findViewById(R.id.tv_dialog_select_grade);
            if (mGrade <= 0) {
                tvSelectGrade.setText("一年级");
            } else {
                selectItem = mGrade - 1;
                tvSelectGrade.setText(items[mGrade - 1]);
            }

            rlSelectGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGradeDialog(tvSelectGrade);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog);
            selectGradeDialog = builder.create();
            // The dialog is shown before its content is set, so the custom view set afterwards
            // takes the place of the default alert content.
            selectGradeDialog.show();

            // The dialog takes five sixths of the screen width, and the top image keeps a 298:170
            // shape. Example: a 1080px screen gives a width of 900 and an image height of 900 *
            // 170 / 298 = 513.
            int dialogWidth = DensityUtil.getScreenWidth(this) * 5 / 6;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSelectGradeTop.getLayoutParams();
            layoutParams.height = dialogWidth * 170 / 298;
            ivSelectGradeTop.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            selectGradeDialog.setContentView(view, params);

            selectGradeDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
            selectGradeDialog.setCanceledOnTouchOutside(false);
            selectGradeDialog.setCancelable(false);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGradeDialog.dismiss();
                }
            });
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This does not dismiss the dialog. gotoTest closes it only after the server
                    // confirms the grade, and on failure it stays open behind a toast.
                    saveGrade();
                }
            });
        }
        // 未显示时再显示
        if (!selectGradeDialog.isShowing()) {
            selectGradeDialog.show();
        }
    }

    /**
     * 选择年级
     *
     * @param tvSelectGrade
     */
    private void showGradeDialog(final TextView tvSelectGrade) {
        // Built once, with selectItem as the first checked entry. Picking an entry updates
        // selectItem and the label in the outer dialog, then closes the list.
        if (gradeDialog == null) {
            AlertDialog.Builder builder
                    = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                    .setTitle("选择年级").setSingleChoiceItems(items, selectItem,
                            new DialogInterface.OnClickListener() {// 添加列表
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectItem = which;
                                    tvSelectGrade.setText(items[which]);
                                    dialog.dismiss();
                                }
                            });
            gradeDialog = builder.create();// 创建对话框
            gradeDialog.show();// 显示对话框

            // A transparent background is set, and unlike the outer dialog this one may be
            // cancelled by touching outside.
            gradeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            gradeDialog.setCanceledOnTouchOutside(true);
            gradeDialog.setCancelable(true);
        }
        // 未显示时再显示
        if (!gradeDialog.isShowing()) {
            gradeDialog.show();
        }
    }

    /**
     * Encodes the text as a 500 by 500 QR matrix. Any exception returns null, and the caller then
     * leaves the image view unchanged.
     */
    private Bitmap generateQRCode(String content) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, QR_CODE_DIMENSION, QR_CODE_DIMENSION);
            bitmap = toBitmap(bitMatrix);
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    /**
     * Maps each set module to a black pixel and every other one to a white pixel. RGB_565 has no
     * alpha, which two colours do not need, and a 500 by 500 code means 250,000 setPixel calls.
     */
    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private Dialog mQRCodeDialog;
    private static final int QR_CODE_DIMENSION = 500;

    /**
     * 提醒弹窗
     */
    private void showQRcodeDialog() {
        int imgResId;
        int remindLaterBackroundResId;
        // School type "1" picks one image and button background; any other value, including null,
        // picks the second pair.
        if ("1".equals(AccentZSharedPreferences.getSchoolType(this))) {

            imgResId = R.drawable.jiazhangtong_aryn_xiaoxue;
            remindLaterBackroundResId = R.drawable.half_round_rectangle_blue4;
        } else {
            imgResId = R.drawable.jiazhangtong_aryn_chuzhong;
            remindLaterBackroundResId = R.drawable.half_round_rectangle_blue4_middle;
        }

        // The dialog is 265/320 of the screen width, e.g. 894px on a 1080px screen, and the image
        // height is derived for that width.
        int dialogWidth = DensityUtil.getScreenWidth(this) * 265 / 320;
        // The view is inflated and styled on every call, but it is only attached when the dialog
        // is first created. Later calls show the dialog made the first time.
        View view = getLayoutInflater().inflate(R.layout.dialog_word_time_vip, null);

        ImageView arynImgView = (ImageView) view.findViewById(R.id.jiazhangtong_aryn_imgView);
        TextView remindLaterTextView = view.findViewById(R.id.tv_wait_tell);
        int viewHeight = TopImagDialog.getViewHeightByImg(this, imgResId, dialogWidth);
        arynImgView.getLayoutParams().height = viewHeight;
        arynImgView.setImageResource(imgResId);
        remindLaterTextView.setBackgroundResource(remindLaterBackroundResId);

        if (mQRCodeDialog == null) {
            mQRCodeDialog = new Dialog(this, R.style.dialog);
            mQRCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mQRCodeDialog.setCancelable(true);
            mQRCodeDialog.setCanceledOnTouchOutside(false);
            mQRCodeDialog.setContentView(view, new ViewGroup.LayoutParams(dialogWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The QR content includes the student id and is encoded only once, when the dialog is
            // created.
            String stuId = AccentZSharedPreferences.getStuId(getApplicationContext());
            String codeUrl =
                    "https://pay.app.example/gotoPayCenterWord.action?userId="
                            + stuId + "&domain=dc100p&serverUrl=dc.app.example"
                            + "&isShare=1";

            Bitmap bitmap = generateQRCode(codeUrl);

            if (bitmap != null) {
                ImageView ivCode = view.findViewById(R.id.iv);
                GlideUtils.loadImageNoCache(GlideUtils.getRequestManagerBycxt(getApplicationContext()),
                        bitmap, ivCode);
            }

            // The lookup goes through the dialog, which works because its content view was set
            // above. The text set here replaces the layout's label with "关闭".
            TextView tv_wait_tell = (TextView) mQRCodeDialog.findViewById(R.id.tv_wait_tell);
            tv_wait_tell.setText("关闭");
            tv_wait_tell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mQRCodeDialog.dismiss();
                }
            });

        }

        // An exception thrown while showing the dialog is only printed.
        try {
            if (!mQRCodeDialog.isShowing()) {
                mQRCodeDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dialog vtWorkDialog;

    /**
     * "Do now" opens the vocabulary homework list and closes this screen, while "later" just
     * dismisses the prompt; the dialog is built on the first call only.
     */
    private void showVTWorkDialog() {
        if (vtWorkDialog == null) {
            String tipString = getResources().getString(R.string.tip_dialog_goto_cihui_test_list);

            vtWorkDialog = MyDialogUtils.getTwoBtnDialog(this,
                    tipString,
                    getResources().getString(R.string.tishi),
                    getResources().getString(R.string.do_now),
                    getResources().getString(R.string.do_later),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(Word2MinTestPreActivity.this, CihuiTestActivity.class));
                            vtWorkDialog.dismiss();
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            vtWorkDialog.dismiss();
                        }
                    });
        }
        vtWorkDialog.show();
    }

}
