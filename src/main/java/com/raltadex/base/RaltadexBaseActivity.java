/*
 * Drives a shared base activity that handles runtime permission prompts and shows the word-PK
 * state dialog. Permission requests go through requestPermission, which checks the grant,
 * optionally shows a rationale dialog, and reports back through the overridable
 * onRequestPermission* hooks; toSettingPermissionDialog offers a jump to the system app-details
 * screen. PK state arrives through setPKState, which records the previous and new state, mirrors
 * it into AccentZApplication, and calls showPKDialog. showPKDialog fills the shared label, message
 * and listener fields per state, and isDealShowPkD turns those fields into visible buttons and
 * text. Button actions call doPk, whose network callbacks can feed a fresh state back into
 * setPKState.
 */
package com.raltadex.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.model.EventBusMode;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.ServiceUtils;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.view.dialog.TopImagDialog;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.im.view.swipemenulistview.RoundCornerImageView;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.pps.util.DensityUtil;
import com.raltadex.wordhd.R;
import com.raltadex.wordpk.GetPkStateResponse;
import com.raltadex.wordpk.IWordPKInteface;
import com.raltadex.wordpk.WordPKController;
import com.raltadex.wordpk.WordPKService;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.sourceforge.simcpux.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWordPKInteface through showPKDialog, getPKState and setPKState. Every subclass
 * inherits one lazily built PK dialog and one permission-settings dialog per activity instance.
 */
public class RaltadexBaseActivity extends FragmentActivity implements IWordPKInteface {

    /**
     * Application context, not the activity. It is used for resources, for inflating the PK dialog
     * view and for toasts. Builders that need an activity window are given this instead.
     */
    protected Context mContext;
    protected LocalBroadcastManager lbm;
    protected ImageView ivTeacher;
    protected ImageView ivPause;
    TextView tvMessage;
    Button btnLeft;
    Button btnOne;
    ImageView ivDelete;
    RoundCornerImageView ivTop;
    ImageView ivTop1;
    Button btnRight;

    TextView tvTitle;
    protected TextView countdownTv;
    FrameLayout fl_refresh;
    TextView tv_refresh;

    /**
     * Computed on each showPKDialog call as 265/320 of the screen width. It is used both for the
     * dialog's content width and for sizing the top image.
     */
    int dialogWidth;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * 是否权限申请中
     */
    protected boolean isRequestPermission = false;

    /**
     * Local copy of the flag that setIsCoveryAction also pushes into AccentZApplication, so both
     * always get the same value.
     */
    protected boolean isCoverActivty = false;
    /**
     * Guards both requestPermission overloads so that a second call made while a rationale dialog
     * is up shows no second dialog. It is set true right after show() and cleared by that dialog's
     * dismiss or cancel listener.
     */
    private boolean isReasonDialogShowing = false;
    private ViewGroup contentView;
    /**
     * Holds at most one settings prompt. Any showing instance is dismissed before a new one is
     * built, and the field is nulled when either of its buttons is pressed.
     */
    protected Dialog permissionDialog;

    /**
     * Message.what used only by handler to show the finished-PK dialog after the end countdown.
     * Its value equals PK_KIND_QIANDAO, but the two are never compared with each other: one is a
     * message code and the other is a doPk kind.
     */
    private static final int pk_bandang_show = 10;
    //签到
    public static final int PK_KIND_QIANDAO = 10;

    //进入pk
    public static final int PK_KIND_JOIN_PK = 12;

    //暂停
    public static final int PK_KIND_ZANTING = 13;

    //刷新
    public static final int PK_KIND_REFRESH = 14;

    //继续
    public static final int PK_KIND_JIXUPK = 15;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there. It rebuilds the finished-state content with setBandanDialog and
     * then renders it with the state carried in arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("WordPKService", "handleMessage: 收到消息===" + msg.what);
            if (msg.what == pk_bandang_show) {
                Log.e("WordPKService", "handleMessage: 收到消息===" + msg.arg1);
                setBandanDialog();
                isDealShowPkD(msg.arg1);
            }
        }
    };

    /**
     * Seeded from the application-wide state when the activity is constructed, so every new screen
     * starts with the last known state. setPKState refreshes it from the application again before
     * comparing it with a server response.
     */
    protected int pkState = AccentZApplication.getInstance().getPkState1();
    /**
     * Set only in setPKState, to the state in force just before a change. showPKDialog reads it to
     * tell a resume-after-pause (previous 7) apart from other arrivals at state 6, and to decide
     * whether state 8 gets the countdown (previous not 0).
     */
    private int lastPkState;
    protected boolean isPKDialogShow = false;
    protected AlertDialog  pkDialog;
    protected View pkDialogView;
    protected GetPkStateResponse pkInfo;
    public ImageView pkstateView;
    protected WordPKController wordPKController = new WordPKController(this);
    /**
     * These strings, listeners and resource ids carry content from showPKDialog or setBandanDialog
     * into isDealShowPkD. leftStr and rightStr are never reset between calls, so a state that sets
     * no label reuses the previous one.
     */
    String leftStr = "";
    String rightStr = "";
    String message1 = "";
    String message2 = "";


    /**
     * Style overrides that isDealShowPkD applies only when they are greater than 0. They all start
     * at -1, so the layout's own button background and text colour stay in effect unless a
     * subclass assigns them.
     */
    int leftDrawId = -1;
    int leftColor = -1;
    int rightDrawId = -1;
    int rightColor = -1;
    /**
     * Top image of the PK dialog. It also drives the image view height through
     * TopImagDialog.getViewHeightByImg. State 7 temporarily replaces the image, and the next
     * showPKDialog call restores it.
     */
    int imgId = R.drawable.bg_pk_dialog_top;
    /**
     * Left/single-button handler. showPKDialog first sets it to a plain dismiss and then lets each
     * state replace it. rightListener and deleteListener are reset to null on every call, and a
     * null value hides their buttons.
     */
    protected View.OnClickListener leftListener;
    View.OnClickListener rightListener = null;
    View.OnClickListener deleteListener = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mContext is assigned before super.onCreate, so it is already set if anything reached
        // during the superclass onCreate reads it.
        mContext = getApplicationContext();
        super.onCreate(savedInstanceState);
        lbm = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts WordPKService whenever the application flag asks for PK and the service is not
        // found. The lookup matches the class name as a string, so it must be kept in step with
        // WordPKService's fully qualified name if that class is moved or renamed.
        boolean isPKRun = ServiceUtils.isServiceRunning(this, "com.raltadex.wordpk.WordPKService");
        MyLog.e("WordPKService", "isPKRun:  " + isPKRun);
        if (((AccentZApplication) getApplication()).isWordPkAc && !isPKRun) {
            startService(new Intent(this, WordPKService.class));
        }
    }

    public void setPkImgeView(ImageView iv) {
        this.pkstateView = iv;
    }

    /**
     * Writes the same flag to the application and to this activity so both views of it stay
     * consistent.
     */
    public void setIsCoveryAction(boolean iscover) {
        ((AccentZApplication) getApplicationContext()).setIsCoverActivy(iscover);
        isCoverActivty = iscover;
    }


    /**
     * Checks against the passed activity rather than this one; the call only logs and does not
     * change isRequestPermission.
     */
    public boolean checkPermission(Activity activity, String permission) {
        MyLog.e(getClass().getName(), "checkPermission() called with: activity = [" + activity + "], permission = [" + permission + "]");
        boolean checkSelfPermissionResult = ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
        return checkSelfPermissionResult;
    }

    public void requestPermission(final Activity activity, final String permission, final int requestPermissionCode) {
        requestPermission(activity, permission, requestPermissionCode, null);
    }

    /**
     * isRequestPermission is raised before the check. If the permission is already granted,
     * onRequestPermissionSuccess runs at once and clears the flag again. Otherwise the flag stays
     * raised until success or one of the settings-dialog buttons clears it; a denial or a declined
     * rationale leaves it true.
     */
    public void requestPermission(final Activity activity, final String permission, final int requestPermissionCode, String reason) {
        MyLog.e(getClass().getName(), "requestPermission() called with: permission = [" + permission + "], permissionCode = [" + requestPermissionCode + "]");
        isRequestPermission = true;
        boolean checkSelfPermissionResult = ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
        if (!checkSelfPermissionResult) {
            if (reason != null) {

                // While a rationale dialog is visible, a repeated call does nothing. It neither
                // shows a second dialog nor calls requestPermissions, so the system prompt can
                // only come from the first dialog's positive button.
                if (!isReasonDialogShowing) {
                    AlertDialog dd = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("提示").setMessage(reason).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestPermissionCode);
                                    MyLog.d(getClass().getName(), "requestPermission: requestPermissions");
                                }
                            }).setNegativeButton("不允许", null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    isReasonDialogShowing = false;
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    isReasonDialogShowing = false;
                                }
                            }).show();
                    // The dialog can still be closed with the back key, which fires the cancel and
                    // dismiss listeners that clear isReasonDialogShowing.
                    dd.setCanceledOnTouchOutside(false);
                    isReasonDialogShowing = true;
                }

            } else {
                // With no reason supplied, the system prompt is requested directly and its outcome
                // arrives in onRequestPermissionsResult under the same request code.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestPermissionCode);
                MyLog.d(getClass().getName(), "requestPermission: requestPermissions");
            }
        } else {
            onRequestPermissionSuccess(requestPermissionCode);
        }
    }

    /**
     * Same flow as the four-argument overload. Here the negative button runs the caller's
     * listener, which may be null, and a back-key cancel also reports onRequestPermissionCancel. A
     * tap on the negative button does not call that hook.
     */
    public void requestPermission(final Activity activity, final String permission, final int requestPermissionCode, String reason, final DialogInterface.OnClickListener listener) {
        MyLog.e(getClass().getName(), "requestPermission() called with: permission = [" + permission + "], permissionCode = [" + requestPermissionCode + "]");
        isRequestPermission = true;
        boolean checkSelfPermissionResult = ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
        if (!checkSelfPermissionResult) {
            if (reason != null) {
                if (!isReasonDialogShowing) {
                    AlertDialog dd = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("提示").setMessage(reason).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestPermissionCode);
                                    MyLog.d(getClass().getName(), "requestPermission: requestPermissions");
                                }
                            }).setNegativeButton("不允许", listener)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    isReasonDialogShowing = false;
                                    // Fires only on cancel (back key); the dismiss that follows
                                    // also clears isReasonDialogShowing, so clearing the flag
                                    // twice is harmless.
                                    onRequestPermissionCancel();
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    isReasonDialogShowing = false;
                                }
                            })
                            .show();
                    dd.setCanceledOnTouchOutside(false);
                    isReasonDialogShowing = true;
                }
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestPermissionCode);
                MyLog.d(getClass().getName(), "requestPermission: requestPermissions");
            }
        } else {
            onRequestPermissionSuccess(requestPermissionCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        MyLog.e(getClass().getName(), "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        // Only the first entry decides the outcome. With two permissions where the first is
        // granted and the second denied, this still reports success. An empty result array, as
        // when the request is interrupted, is reported as failure.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionSuccess(requestCode);
        } else {
            onRequestPermissionFailure(requestCode);
        }
    }

    /**
     * Subclasses overriding this should call super, or isRequestPermission stays true after a
     * grant.
     */
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        MyLog.e(getClass().getName(), "onRequestPermissionSuccess() called with: requestPermissionCode = [" + requestPermissionCode + "]");
        isRequestPermission = false;
    }

    /**
     * Only logs; a denial leaves isRequestPermission true, and subclasses decide what follows.
     */
    public void onRequestPermissionFailure(int requestPermissionCode) {
        MyLog.e(getClass().getName(), "onRequestPermissionFailure() called with: requestPermissionCode = [" + requestPermissionCode + "]");
    }

    public void onRequestPermissionCancel() {
        MyLog.e(getClass().getName(), "onRequestPermissionCancel() called ");
    }

    public void onRequestPermissionGoSetting() {
        MyLog.e(getClass().getName(), "onRequestPermissionGoSetting() called ");
    }

    /**
     * Shows the two-button prompt built by MyDialogUtils with a fixed title. The left button
     * dismisses and reports onRequestPermissionCancel. The right button marks the application's
     * isSetingQuanxian flag, opens the system app-details page and reports
     * onRequestPermissionGoSetting. Both clear isRequestPermission. The isFinish argument is not
     * read here.
     */
    public void toSettingPermissionDialog(String noticeString, boolean isFinish) {
        MyLog.e("WXT", "类名===RaltadexBaseActivity===方法名===toSettingPermissionDialog:" + " ==调用了===");
        // Replacing an open prompt instead of stacking a new one keeps permissionDialog pointing
        // at the only visible instance.
        if (permissionDialog!=null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = MyDialogUtils.getTwoBtnDialog(this, noticeString);

        final TextView titleView = (TextView) permissionDialog.findViewById(R.id.title_tView);

        titleView.setText(getResources().getString(R.string.requestPermission));

        final Button leftBtn = (Button) permissionDialog.findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                permissionDialog = null;
                isRequestPermission = false;
                onRequestPermissionCancel();
            }
        });

        final TextView rightBtn = (TextView) permissionDialog.findViewById(R.id.right_btn);
        rightBtn.setText(getResources().getString(R.string.toSetting));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                permissionDialog = null;
                isRequestPermission = false;
                // The flag is set before leaving for Settings, so code that runs when the user
                // comes back can tell that the settings page was opened from here.
                AccentZApplication.getInstance().isSetingQuanxian = true;
                goToAppSetting();
                onRequestPermissionGoSetting();
            }
        });
        permissionDialog.show();
    }

    public void toSettingPermissionDialog(String noticeString) {
        Log.e("WXT", "类名===RaltadexBaseActivity===方法名===toSettingPermissionDialog:" + " 重写的==");
        toSettingPermissionDialog(noticeString, false);
    }


    /**
     * 跳转到系统权限管理界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI of this app's own package makes the details screen open for this
        // application rather than the app list.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    @Override
    public void showPKDialog(int state) {
        MyLog.e("wxt", "showPKDialog:  " + state);
        // Once the finished state has been shown (the preference is 1), further calls in state 8
        // change nothing. States 1, 5, 6 and 7 reset that preference to 0, so a later PK can show
        // its end dialog again.
        if (pkState == 8 && AccentZSharedPreferences.getShowbandanDialog(getApplicationContext()) == 1) {
            return;
        }
        // Worked example: on a 1080-pixel-wide screen, 1080 * 265 / 320 = 894 after integer
        // division.
        dialogWidth = DensityUtil.getScreenWidth(mContext) * 265 / 320;

        // The dialog and its view are built once per activity and reused on later calls. It is not
        // cancelable by back or outside touch, so only its own buttons close it, and closing it
        // clears isPKDialogShow.
        if (pkDialog == null) {
            pkDialogView = View.inflate(mContext, R.layout.dialog_topimg_pk, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog);
            pkDialog = builder.create();
            pkDialog.setCancelable(false);
            pkDialog.setCanceledOnTouchOutside(false);
            pkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPKDialogShow = false;
                }
            });
            // show() comes before setContentView because an AlertDialog installs its own alert
            // layout when it is first created on show. Content set earlier would be replaced.
            if (!this.isFinishing()) {
                pkDialog.show();
            }
            pkDialog.setContentView(pkDialogView, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            pkDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        }


        // Each call starts from a plain dismiss for the left button and no right or close button.
        // A state that sets nothing more therefore gets a single dismiss button.
        leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkDialog.dismiss();
            }
        };
        if (rightListener != null) {
            rightListener = null;
        }
        if (deleteListener != null) {
            deleteListener = null;
        }
        // Clearing the title text here means that only states 6 and 7, which set message1, show a
        // title line.
        message1 = "";
        ivTop = (RoundCornerImageView) pkDialogView.findViewById(R.id.iv_dialog_topimg_top);
        ivTop1 = (ImageView) pkDialogView.findViewById(R.id.iv_pk_dialog_top_1);
        layoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
        layoutParams.height = TopImagDialog.getViewHeightByImg(mContext, imgId, dialogWidth);
        ivDelete = (ImageView) pkDialogView.findViewById(R.id.iv_dialog_topimg_delete);
        ivTeacher = (ImageView) pkDialogView.findViewById(R.id.iv_pk_dialog_teacher);
        ivPause = (ImageView) pkDialogView.findViewById(R.id.iv_pk_dialog_pause);
        btnLeft = (Button) pkDialogView.findViewById(R.id.btn_dialog_topimg_left);
        btnRight = (Button) pkDialogView.findViewById(R.id.btn_dialog_topimg_right);
        btnOne = (Button) pkDialogView.findViewById(R.id.btn_dialog_topimg_one);
        tvMessage = (TextView) pkDialogView.findViewById(R.id.tv_dialog_topimg_message);
        tvTitle = (TextView) pkDialogView.findViewById(R.id.tv_dialog_topimg_message_title);
        tv_refresh = (TextView) pkDialogView.findViewById(R.id.tv_refresh);
        fl_refresh = (FrameLayout) pkDialogView.findViewById(R.id.fl_refresh);

        CommonUtil.setTextViewDrawble(tv_refresh, getResources().getDrawable(R.drawable.btn_refresh), getResources().getDimensionPixelOffset(R.dimen.dp_14), getResources().getDimensionPixelSize(R.dimen.dp_12), 1, getResources().getDimensionPixelSize(R.dimen.dp_5));
        // Restores the normal top image and the static teacher picture that state 7 or an earlier
        // state 6 may have replaced on the reused view.
        ivTop.setImageResource(imgId);
        ivTeacher.setBackgroundResource(R.drawable.ic_pk_dialog_teacher_1);
        // Undoes the disabled right button left over from the pause state, unless state 7 disables
        // it again below.
        btnRight.setEnabled(true);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        // The pause layout (state 7) puts the title flush against the image; every other state
        // gets a 25dp gap.
        if (state == 7) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtil.dip2px(this, 25f);
        }
        tvTitle.setLayoutParams(layoutParams);

        // Any state other than -1, 1, 5, 6, 7 and 8 closes a visible PK dialog and returns before
        // rendering. States 6 and 8 can also return early, and every other path ends in
        // isDealShowPkD.
        switch (state) {
            case 1:
                //打开签到
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                ivTeacher.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                message2 = mContext.getResources().getString(R.string.text_word_pk_qiandao);
                leftStr = mContext.getResources().getString(R.string.btn_word_pk_qiandao);
                leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The literal 10 is the same value as PK_KIND_QIANDAO, so this sends the
                        // sign-in request using pkInfo.sginId.
                        doPk(10);
                    }
                };
                deleteListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pkDialog != null) {
                            pkDialog.dismiss();
                        }
                    }
                };
                break;
            case 5:
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                ivTeacher.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                message2 = mContext.getResources().getString(R.string.text_word_pk_start);
                leftStr = mContext.getResources().getString(R.string.btn_word_pk_start);
                leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doPk(PK_KIND_JOIN_PK);
                    }
                };
                deleteListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pkDialog != null) {
                            pkDialog.dismiss();
                            // The close icon in this state dismisses the dialog first and then
                            // hands over to restartH5, which acts only when the current activity
                            // is a MyWebActivity.
                            restartH5();
                        }
                    }
                };
                break;

            // A "continue" dialog is shown only if the state before 6 was 7 and the reused dialog
            // still has a visible right button whose text is the continue label. Otherwise any
            // open dialog is closed and nothing new is shown.
            case 6:
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                //继续
                if (lastPkState == 7) {
                    rightStr = mContext.getResources().getString(R.string.btn_word_pk_continue);

                    String r = btnRight.getText().toString();
                    if (btnRight.getVisibility() == View.VISIBLE && rightStr.equals(r)) {
                        // 暂停弹窗仍在显示"继续"按钮时，切换为继续状态

                        ivTeacher.setVisibility(View.VISIBLE);
                        ivPause.setVisibility(View.GONE);
                        // Replaces the static teacher image with an animation-list background; the
                        // cast below relies on that drawable being an AnimationDrawable.
                        ivTeacher.setBackgroundResource(R.drawable.anim_word_pk_teacher);
                        AnimationDrawable animT = (AnimationDrawable) ivTeacher.getBackground();
                        animT.start();
                        message1 = mContext.getResources().getString(R.string.title_word_pk_continue);
                        message2 = mContext.getResources().getString(R.string.text_word_pk_continue);
                        // This marker string is not meant to be displayed. It makes isDealShowPkD
                        // hide the left button and show the refresh frame in its place.
                        leftStr = "showImgRefresh";

                        // Re-enables continue, which the pause state left disabled.
                        btnRight.setEnabled(true);

                        leftListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doPk(PK_KIND_REFRESH);
                            }
                        };

                        rightListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pkDialog.dismiss();
                                doPk(PK_KIND_JIXUPK);
                            }
                        };
                    } else {
                        // Reached when the pause dialog has already gone or shows other content,
                        // so arriving in state 6 only closes whatever is open.
                        if (pkDialog != null) {
                            pkDialog.dismiss();
                        }
                        return;
                    }
                } else {
                    if (pkDialog != null) {
                        pkDialog.dismiss();
                    }
                    return;
                }

                break;
            case 7:
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                doPk(PK_KIND_ZANTING);

                // The pause layout replaces the top image and swaps the teacher view for the pause
                // animation. The next showPKDialog call puts the normal image back at its start.
                ivTop.setImageResource(R.drawable.round_rectangle_white_tr8);
                ivTeacher.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                ivPause.setBackgroundResource(R.drawable.anim_word_pk_pause);
                AnimationDrawable anim = (AnimationDrawable) ivPause.getBackground();
                anim.start();
                //暂停
                message1 = mContext.getResources().getString(R.string.title_word_pk_pause);
                message2 = mContext.getResources().getString(R.string.text_word_pk_pause);
                leftStr = "showImgRefresh";
                rightStr = mContext.getResources().getString(R.string.btn_word_pk_continue);
                // Continue stays disabled while paused. A later state 6 re-enables it by matching
                // the button text set here.
                btnRight.setEnabled(false);
                leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doPk(PK_KIND_REFRESH);
                    }
                };

                rightListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pkDialog.dismiss();
                        doPk(PK_KIND_JIXUPK);
                    }
                };
                break;
            case 8:
                // Setting the preference to 1 first makes repeated state-8 calls hit the early
                // return at the top of showPKDialog.
                AccentZSharedPreferences.setShowbandanDialog(this, 1);
                // A change into 8 from a known earlier state starts a ten-second countdown and
                // delays the finished dialog. When lastPkState is 0, the finished content is built
                // and shown straight away.
                if (lastPkState != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), "即将结束PK", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, getResources().getDimensionPixelSize(R.dimen.dp_60));
                    toast.show();


                    // A 10-second timer with 1-second ticks. timeStr starts at 6 and drops by one
                    // on every tick, so the first tick shows nothing and the following ones show
                    // 5, 4, 3, 2, 1. Any ticks after that fall outside 1 to 5 and stay silent.
                    new CountDownTimer(10 * 1000, 1000) {
                        int timeStr = 6;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (timeStr > 0 && timeStr <= 5) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // timeStr is read when the Runnable runs, not when it was
                                        // posted; the shown number matches the tick only when
                                        // runOnUiThread runs it immediately.
                                        Toast toast = Toast.makeText(getApplicationContext(), timeStr + "", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, getResources().getDimensionPixelSize(R.dimen.dp_60));
                                        toast.show();
                                    }
                                });

                            }
                            timeStr--;
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, a pk_bandang_show message carrying the
                            // state is posted 1.5 seconds later. The handler then builds and shows
                            // the finished dialog with setBandanDialog and isDealShowPkD.
                            Message message = Message.obtain();
                            message.arg1 = state;
                            message.what = pk_bandang_show;

                            Log.e("WordPKService", "onFinish: =" + state);
                            handler.sendMessageDelayed(message, 1500);
                        }
                    }.start();
                    if (pkDialog != null) {
                        pkDialog.dismiss();
                    }
                    return;
                } else {
                    // Only fills the shared fields; the break leads to isDealShowPkD below, which
                    // actually shows the dialog.
                    setBandanDialog();
                }
                break;
            // State -1 is a local confirm-to-quit prompt rather than a server state. Cancel closes
            // the dialog, and confirm closes it and finishes whichever activity the application
            // reports as current, which need not be this one.
            case -1:
                ivTeacher.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                leftStr = getResources().getString(R.string.cancel);
                rightStr = getResources().getString(R.string.queding);

                message2 = mContext.getResources().getString(R.string.text_word_pk_quit);

                leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pkDialog.dismiss();
                    }
                };

                rightListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pkDialog.dismiss();
                        AccentZApplication.getInstance().getCurrentActivity().finish();
                    }
                };
                break;

            case 2:
            case 3:
            case 4:
            default:
                if (pkDialog != null) {
                    pkDialog.dismiss();
                }
                return;
        }

        // Renders whatever the selected case left in the shared fields, using the same reused
        // dialog view.
        isDealShowPkD(state);

    }

    /**
     * Acts only while a web activity is in front; elsewhere, closing the start dialog does nothing
     * further.
     */
    private void restartH5() {
        if (AccentZApplication.getInstance().getCurrentActivity() instanceof MyWebActivity) {
            doPk(PK_KIND_JIXUPK);
        }
    }

    /**
     * Fills the shared fields for the finished state: a single button that dismisses and opens the
     * web PK status page, plus a close icon. It does not show the dialog itself, so isDealShowPkD
     * must be called after it.
     */
    private void setBandanDialog() {
        //PK已结束
        ivTeacher.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
        message2 = mContext.getResources().getString(R.string.text_word_pk_finish);
        leftStr = mContext.getResources().getString(R.string.btn_word_pk_to_rank);
        leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkDialog.dismiss();
                gotoWebPK();
            }
        };
        deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pkDialog != null) {
                    pkDialog.dismiss();
                }
            }
        };
        // Marks the finished dialog as shown, so that showPKDialog(8) returns early from now on.
        AccentZSharedPreferences.setShowbandanDialog(this, 1);
    }

    /**
     * Turns the shared fields into the visible dialog. The state argument is not read here.
     */
    private void isDealShowPkD(int state) {
        if (leftDrawId > 0) {
            btnLeft.setBackgroundResource(leftDrawId);
        }
        if (leftColor > 0) {
            btnLeft.setTextColor(mContext.getResources().getColor(leftColor));
        }
        if (rightDrawId > 0) {
            btnRight.setBackgroundResource(rightDrawId);
        }
        if (rightColor > 0) {
            btnRight.setTextColor(mContext.getResources().getColor(rightColor));
        }
        // Only a null label falls back to the fixed text; an empty label is kept as it is.
        leftStr = leftStr == null ? "取消" : leftStr;
        rightStr = rightStr == null ? "确定" : rightStr;

        // With no right listener, the dialog shows only btnOne, which carries leftStr and
        // leftListener. With a right listener, it shows the right button plus either the left
        // button or the refresh frame, chosen by the showImgRefresh marker.
        if (rightListener == null) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
            btnOne.setVisibility(View.VISIBLE);
            fl_refresh.setVisibility(View.GONE);
            btnOne.setText(leftStr);
            btnOne.setOnClickListener(leftListener);

        } else {
            btnRight.setText(rightStr);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setOnClickListener(rightListener);
            if (!"showImgRefresh".equals(leftStr)) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(leftStr);
                fl_refresh.setVisibility(View.GONE);
                btnLeft.setOnClickListener(leftListener);
            } else {
                btnLeft.setVisibility(View.GONE);
                fl_refresh.setVisibility(View.VISIBLE);
                fl_refresh.setOnClickListener(leftListener);
            }

            btnOne.setVisibility(View.GONE);
        }
        // The close icon appears only when a state supplied a deleteListener; states 1, 5 and the
        // finished state do.
        if (deleteListener == null) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(deleteListener);
        }


        // An empty title hides the title line, so the extra setText that follows has no visible
        // effect in that case.
        if (!TextUtils.isEmpty(message1)) {
            tvTitle.setText(message1);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        tvTitle.setText(message1);
        tvMessage.setText(message2);
        // If the activity is finishing, show() is skipped but isPKDialogShow is still set true
        // below; only the dialog's dismiss listener sets it back to false.
        if (!this.isFinishing()) {
            this.pkDialog.show();
        }
        isPKDialogShow = true;

    }

    @Override
    public int getPKState() {
        return pkState;
    }

    public void setPkImgViewBg(int rid) {
        if (pkstateView != null) {
            pkstateView.setBackgroundResource(rid);
        }
    }

    @Override
    public void setPKState(GetPkStateResponse info) {
        pkInfo = info;
        // The application is the single source of truth: the local field is reloaded from it
        // before comparing, so another activity's earlier update is not taken for a change.
        pkState = AccentZApplication.getInstance().getPkState1();
        Log.e("WordPKService", "setPKState: ====" + pkState + "=" + AccentZApplication.getInstance().getPkState1());
        // Work happens only when the response differs from the stored state. Example: stored 7 and
        // response 6 sets lastPkState to 7 and pkState to 6, writes 6 back to the application and
        // shows the continue dialog. A null response or an unchanged state only refreshes the
        // floating indicator.
        if (info != null && pkState != info.result) {
            lastPkState = pkState;
            pkState = info.result;
            AccentZApplication.getInstance().setPkState(pkState);

            Log.e("WordPKService", "setPKState: ====" + info.result + "===" + pkState);
            // On the HomeActivityCihui screen, every new state except 0 and 8 is also passed to
            // doPk before the dialog is shown.
            if (pkState != 0 && pkState != 8 && ((AccentZApplication) getApplicationContext()).getCurrentActivity() instanceof HomeActivityCihui) {
                doPk(pkState);
            }

            showPKDialog(pkState);
        }

        //显示PK状态悬浮窗
        setFloatWindow(pkState);
    }

    /**
     * Maps states to the indicator image: 1 and 3 show the sign-in image, 2 and 4 the waiting
     * image, 5 to 7 the in-progress image and 8 the list image. Every state except 8 also resets
     * the finished-dialog preference to 0. Any other value hides the indicator, and nothing here
     * makes it visible again.
     */
    protected void setFloatWindow(int pkState) {
        switch (pkState) {
            //签到
            case 1:
            case 3:
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                setPkImgViewBg(R.drawable.pk_sign);
                break;
            //等待
            case 2:
            case 4:
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                setPkImgViewBg(R.drawable.pk_wait);
                break;

            //进行中
            case 5:
            case 6:
            case 7:
                AccentZSharedPreferences.setShowbandanDialog(this, 0);
                setPkImgViewBg(R.drawable.pking);
                break;

            //结束
            case 8:
                setPkImgViewBg(R.drawable.pk_list);
                break;

            default:
                if (pkstateView != null) {
                    pkstateView.setVisibility(View.GONE);
                }
        }

    }


    /**
     * Both network cases read pkInfo, so setPKState must have stored a response first. Each of
     * them shows a non-cancelable progress dialog that is closed in both callbacks. The refresh
     * case feeds the server's answer back through setPKState, which may show a new dialog.
     */
    protected void doPk(int kind) {
        String signId;
        String userId;
        String pkId;
        userId = AccentZSharedPreferences.getStuId(this);
        switch (kind) {

            case PK_KIND_QIANDAO:
                // signId comes from the latest response stored by setPKState, so a sign-in before
                // any state arrives would dereference a null pkInfo.
                signId = pkInfo.sginId;
                RequestCallBack<String> requestCallBack = new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        // If the body is not valid JSON, onFailure shows the failure toast and
                        // result stays 0, so the else branch below also runs.
                        int result = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            result = jsonObject.optInt("result");
                        } catch (JSONException e) {
                            onFailure(null, "");
                            e.printStackTrace();
                        }
                        // A result of 1 counts as success: the PK dialog closes and the web PK
                        // status page opens or refreshes. Any other value, including a missing
                        // result field, shows the failure toast.
                        if (result == 1) {
                            pkDialog.dismiss();
                            gotoWebPK();
                            ToastUtils.show(mContext, mContext.getString(R.string.pk_sign_scucss));

                        } else {
                            ToastUtils.show(mContext, mContext.getString(R.string.pk_sign_fail));
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ShowDialogUtil.closeProgress();
                        MyLog.e("wordpk", "singpk == fail == ");
                        ToastUtils.show(mContext, mContext.getString(R.string.pk_sign_fail));
                    }
                };
                ShowDialogUtil.showProressNotCancel(this, "加载中...", false);
                wordPKController.signPK(signId, userId, requestCallBack);
                break;

            case PK_KIND_JOIN_PK:
                // The numeric pkId is turned into a string by concatenation, so it is sent in its
                // plain decimal form.
                pkId = "" + pkInfo.pkId;
                RequestCallBack<String> requestCallBack1 = new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        int result = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            result = jsonObject.optInt("result");
                        } catch (JSONException e) {
                            onFailure(null, "");
                            e.printStackTrace();
                        }
                        if (result == 1) {
                            pkDialog.dismiss();
                            if (AccentZApplication.getInstance().getCurrentActivity() instanceof MyWebActivity) {
                                // If a web activity is already in front, it is asked to load the
                                // PK URL built from the stored school URL and domain. Otherwise a
                                // new web activity is started through gotoPKzhineng.
                                String urlString = AccentZSharedPreferences.getSchoolUrl(RaltadexBaseActivity.this) + AccentZSharedPreferences.getDomain(RaltadexBaseActivity.this) + "/gotoUnitWordsIndex.action?unitWordsFlag=11";
                                ((MyWebActivity) AccentZApplication.getInstance().getCurrentActivity()).refreshForPk(new EventBusMode("enter_new_action_pk", urlString));
                            } else {
                                gotoPKzhineng();
                            }

                        } else {
                            ToastUtils.show(getApplicationContext(), getString(R.string.pking_fail));
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ShowDialogUtil.closeProgress();
                        MyLog.e("wordpk", "singpk == fail == ");
                        ToastUtils.show(getApplicationContext(), getString(R.string.pking_fail));
                    }
                };
                ShowDialogUtil.showProressNotCancel(this, "加载中...", false);
                wordPKController.joinPK(pkId, userId, requestCallBack1);
                break;

            case PK_KIND_ZANTING:
                break;
            case PK_KIND_REFRESH:
                ShowDialogUtil.showProressNotCancel(this, "加载中...", false);
                // Asks the server for the current state. A parsed response is handed to
                // setPKState, which compares it with the stored state and may re-render the
                // dialog.
                wordPKController.getPKState(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        GetPkStateResponse getPkStateResponse = Commutil.useJsonReader(responseInfo.result, GetPkStateResponse.class);
                        // A response that cannot be parsed, or one that arrives after this
                        // activity started finishing, is dropped so that no dialog is shown on a
                        // closing screen.
                        if (getPkStateResponse == null || RaltadexBaseActivity.this.isFinishing()) {
                            return;
                        }
                        setPKState(getPkStateResponse);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ShowDialogUtil.closeProgress();
                    }
                });
                break;
            case PK_KIND_JIXUPK:

                break;


        }

    }


    public void gotoPKzhineng() {
        Intent intent = new Intent(this, MyWebActivity.class);
        intent.putExtra("intent_content", "gotoUnitWordsIndex.action?unitWordsFlag=11");
        // CLEAR_TOP brings back an existing MyWebActivity in the task and clears the activities
        // above it instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isNeedisCanback", true);
        intent.putExtra("review_into", 4);
        startActivity(intent);
    }

    public void gotoWebPK() {
        // Mirrors the join flow: a web activity already in front is refreshed in place with the PK
        // status URL, and otherwise a new one is started with the same path as its intent content.
        if (AccentZApplication.getInstance().getCurrentActivity() instanceof MyWebActivity) {
            String urlString = AccentZSharedPreferences.getSchoolUrl(RaltadexBaseActivity.this) + AccentZSharedPreferences.getDomain(RaltadexBaseActivity.this) + "/gotoCourseTaskPKStatus4H5.action";
            ((MyWebActivity) AccentZApplication.getInstance().getCurrentActivity()).refreshForPk(new EventBusMode("enter_new_action_pk", urlString));
        } else {
            Intent intent = new Intent(this, MyWebActivity.class);
            intent.putExtra("intent_content", "gotoCourseTaskPKStatus4H5.action");
            intent.putExtra("isNeedisCanback", true);
            startActivity(intent);
        }


    }


}
