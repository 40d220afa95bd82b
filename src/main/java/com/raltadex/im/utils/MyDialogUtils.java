/*
 * Builds and shows the app's dialogs: stock AlertDialog prompts, custom layouts that share a tip
 * layout, pay and upgrade prompts, agreement dialogs with clickable text, and QR-code save
 * dialogs. Four static fields hold the dialogs that a later close call must reach: payDialog,
 * dialogs, dialog and tipDialog. Each show method has a matching close method, so a dialog made by
 * one show method can only be closed through its own field. The get… methods only build a dialog
 * and return it, so the caller must call show() itself. Every builder catches its exceptions and
 * prints them, so a failure leaves no dialog on screen.
 */
package com.raltadex.im.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltadex.accentz2.model.WebShareModel;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.pps.util.GlideUtils;
import com.raltadex.wordhd.R;

import net.sourceforge.simcpux.MyLog;

public class MyDialogUtils {
    /**
     * Set by showNeedPayDialog2 and cleared only by closePayDialog; the pay dialog from
     * showToPayAcitivityDialog2 is a local and is never stored here.
     */
    public static Dialog payDialog;
    /**
     * dialogs belongs to showOnButonDialog and closeOneBtnDialog; dialog is shared by the
     * three-argument showTipDialog, showPicDialog and closeTipDialog, so showing one replaces and
     * dismisses the other.
     */
    static Dialog dialogs, dialog;
    /**
     * Each show method that uses this field overwrites it without dismissing a dialog that is
     * still showing, so closeMyTipDialog only reaches the most recent one.
     */
    private static Dialog tipDialog;//多个按钮选项弹窗共用一个

    /**
     * 使用移动网络时的提示框
     */
    public static void showMoblileNetworkDialg(Context mContext, DialogInterface.OnClickListener cancelClickLis, DialogInterface.OnClickListener confimClickLis) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("您正在使用移动网络，是否确认继续下载？");
            builder.setTitle("提示");
            // The positive slot gets the cancel label and cancelClickLis, and the negative slot
            // gets the confirm label and confimClickLis, so a caller's listeners follow the
            // labels, not the slot names.
            builder.setPositiveButton("取消", cancelClickLis);
            builder.setNegativeButton("确认", confimClickLis);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Runs after show() because an AlertDialog creates its button views only once it is
            // shown.
            Commutil.setDialogButtonCenter(dialog);
        } catch (Exception e) {
            // Any failure, such as a window error from a finished context, is printed and
            // swallowed, and the caller gets no signal that no dialog appeared.
            e.printStackTrace();
        }
    }

    //isneed 当其为true时，不能点击取消
    public static void showOneBtnDialog(Context mContext, String text, DialogInterface.OnClickListener cancelClickLis, boolean isneed) {
        try {
            // The single button is placed in the negative slot; an AlertDialog button dismisses
            // the dialog after its listener runs, so cancelClickLis may be null and the button
            // still closes it.
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示").setMessage(text)
                    .setNegativeButton("我知道了", cancelClickLis)
                    .create();
            // When isneed is false the dialog keeps the platform defaults, so back and an outside
            // touch close it without calling cancelClickLis.
            if (isneed) {
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
            }
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //isneed 当其为true时，不能点击取消
    public static void showOneBtnDialog(Context mContext, String text, String btnText, DialogInterface.OnClickListener cancelClickLis, boolean isneed) {
        // Same as the overload above, but the caller supplies the button label instead of the
        // fixed one.
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示").setMessage(text)
                    .setNegativeButton(btnText, cancelClickLis)
                    .create();
            if (isneed) {
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
            }
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a notice that the account password must still be changed, with a change button and a
     * cancel button that both dismiss the dialog after their listener runs.
     */
    public static void showChangePwd(final Activity act, DialogInterface.OnClickListener cancelClicklis, DialogInterface.OnClickListener confimClickLis) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(R.string.notice);
            builder.setMessage("你的账号仍未修改密码！暂不能使用，为保障账号安全，请及时修改！");
            // Back cannot close this dialog, so one of the two buttons must be pressed.
            builder.setCancelable(false);
            builder.setPositiveButton("立即修改", confimClickLis);
            builder.setNegativeButton("取消", cancelClicklis);
            AlertDialog dialog = builder.create();
            dialog.show();
            Commutil.setDialogButtonCenter(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出失败提示框
     */
    public static void showFailDialog(int type, final Activity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Only types 1 to 4 set a message; any other type shows a dialog with just the OK
            // button and no text.
            if (type == 1) {
                // The manufacturer check ignores case, so that brand gets its own
                // recording-failure text whatever case Build reports.
                if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                    builder.setMessage(R.string.record_filexiaomi);
                } else {
                    builder.setMessage(R.string.record_file);
                }
            } else if (type == 2) {
                builder.setMessage(R.string.player_shibai);
            } else if (type == 3) {
                builder.setMessage(R.string.egine_prom);
            } else if (type == 4) {
                builder.setMessage(R.string.content_prom);
            }
            // OK finishes the calling activity. The dialog stays cancelable, so back closes only
            // the dialog and leaves the activity open.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    activity.finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            Commutil.setDialogButtonCenter(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any dialog held in the shared dialog field. The confirm listener comes from the
     * caller and nothing here dismisses on confirm, so the caller closes it with closeTipDialog.
     */
    public static void showTipDialog(final Activity activity, String message, View.OnClickListener confirm) {
        try {
            // Dismissing first keeps a second tip from stacking over one that is still showing,
            // whether it came from this method or from showPicDialog.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            final Dialog current = new Dialog(activity, R.style.dialog);
            dialog = current;
            dialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setOnClickListener(confirm);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses the dialog it belongs to.
                    current.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and clears the shared dialog field only if it is showing; a dialog that is already
     * hidden stays referenced.
     */
    public static void closeTipDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The field is cleared even when dismiss throws, so the next show starts fresh.
            dialog = null;
        }
    }

    //需要展示两个按钮的弹窗
    public static void showTipDialog(final Activity activity, String message) {
        try {
            // A local dialog that no field holds; no close method can reach it, and only its own
            // two buttons close it.
            final Dialog dialog = new Dialog(activity, R.style.dialog);
            dialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Confirm dismisses the dialog before finishing the activity, so the window is
                    // gone before the activity is torn down.
                    activity.finish();
                }
            });
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用两个按钮弹窗
     */
    public static Dialog showTowButtonDialog(final Activity activity, String message, View.OnClickListener onlick, View.OnClickListener canclelick) {
        Dialog dialog = null;
        try {
            // Neither button gets a dismiss of its own, so both supplied listeners must close the
            // returned dialog themselves.
            dialog = new Dialog(activity, R.style.dialog);
            dialog.setContentView(R.layout.tishi_dialog_tow_btn);
            TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setOnClickListener(onlick);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setOnClickListener(canclelick);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure at any step returns null, so callers must null-check before dismissing.
            dialog = null;
        }
        return dialog;
    }

    /**
     * 带自定义两个按钮的对话框
     */
    public static void showTipDialog(final Activity activity, String message, View.OnClickListener confirm, String btn1, String btn2) {
        try {
            // The cancel view shows btn1 and runs the caller's listener, while the confirm view
            // shows btn2 and only dismisses; the layout's view ids do not match the roles the
            // caller gives them.
            final Dialog current = new Dialog(activity, R.style.dialog);
            tipDialog = current;
            tipDialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) tipDialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) tipDialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setText(btn2);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current.dismiss();
                }
            });
            TextView tvCancel = (TextView) tipDialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setText(btn1);
            tvCancel.setOnClickListener(confirm);
            tipDialog.setCancelable(false);
            tipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用两个按钮弹窗
     */
    public static void showTipDialogLeft(final Activity activity, String message, View.OnClickListener confirm, String btn1, String btn2) {
        try {
            // The mirror of the method above: the confirm view shows btn1 and runs the caller's
            // listener, and the cancel view shows btn2 and only dismisses.
            final Dialog current = new Dialog(activity, R.style.dialog);
            tipDialog = current;
            tipDialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) tipDialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) tipDialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setText(btn1);
            tvConfirm.setOnClickListener(confirm);
            TextView tvCancel = (TextView) tipDialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setText(btn2);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current.dismiss();
                }
            });
            tipDialog.setCancelable(false);
            tipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTwoBtnDialog(final Activity activity, String message, View.OnClickListener confirm, View.OnClickListener rightConfirm, String btn1, String btn2) {
        try {
            // Neither button dismisses on its own; the listeners must call closeMyTipDialog, which
            // works only while tipDialog still points at this dialog.
            tipDialog = new Dialog(activity, R.style.dialog);
            tipDialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) tipDialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) tipDialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setText(btn1);
            tvConfirm.setOnClickListener(confirm);
            TextView tvCancel = (TextView) tipDialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setText(btn2);
            tvCancel.setOnClickListener(rightConfirm);
            tipDialog.setCancelable(false);
            tipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Dialog showTwoBtnDialog1(final Activity activity, String message, View.OnClickListener confirm, View.OnClickListener rightConfirm, String leftbtn1, String rightbtn2) {
        Dialog dialog = null;
        try {
            // Like showTwoBtnDialog but held in a local and returned, so the caller keeps its own
            // handle instead of using tipDialog; the result is null if setup fails.
            dialog = new Dialog(activity, R.style.dialog);
            dialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) dialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_read_confirm);
            tvConfirm.setText(leftbtn1);
            tvConfirm.setOnClickListener(confirm);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setText(rightbtn2);
            tvCancel.setOnClickListener(rightConfirm);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        return dialog;
    }

    /**
     * 只有一个确认框
     */
    public static void showTipOneDialog(final Activity activity, String message, View.OnClickListener confirm, String btn1) {
        try {
            tipDialog = new Dialog(activity, R.style.dialog);
            tipDialog.setContentView(R.layout.layout_read_tip_dialog);
            TextView tvTip = (TextView) tipDialog.findViewById(R.id.tv_read_tip);
            tvTip.setText(message);
            TextView tvConfirm = (TextView) tipDialog.findViewById(R.id.tv_read_confirm);
            TextView line1 = (TextView) tipDialog.findViewById(R.id.line1);

            // Hiding the confirm view and its divider leaves the cancel view as the only button,
            // which shows btn1 and runs the caller's listener.
            tvConfirm.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            TextView tvCancel = (TextView) tipDialog.findViewById(R.id.tv_read_cancel);
            tvCancel.setText(btn1);
            tvCancel.setOnClickListener(confirm);
            tipDialog.setCancelable(false);
            tipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeMyTipDialog() {
        // Unlike closeTipDialog and closePayDialog, the field is not cleared, so tipDialog keeps
        // pointing at the dismissed dialog until the next show.
        closeAllDialog(tipDialog);
    }


    /**
     * 需要充值的提示框
     * 新的提示框
     */
    public static void showNeedPayDialog(final Activity activity, String message, View.OnClickListener confirm) {
        // Forwards straight to showNeedPayDialog2 with the same arguments.
        showNeedPayDialog2(activity, message, confirm);
    }


    /**
     * 需要充值的提示框
     */
    public static void showNeedPayDialog2(final Activity activity, String message, View.OnClickListener confirm) {
        try {
            // Overwrites payDialog without dismissing a previous pay dialog, so closePayDialog
            // only reaches the newest one.
            final Dialog current = new Dialog(activity, R.style.dialog_vip);
            payDialog = current;
            payDialog.setContentView(R.layout.follow_pracitce_dialog_vip);
            Button ldms_btn = (Button) payDialog.findViewById(R.id.ldms_btn);
            Button vip_btn = (Button) payDialog.findViewById(R.id.vip_btn);
            ldms_btn.setText("取消");
            // The label depends on the pay kind stored for the current student id, looked up
            // through getVipTxt.
            vip_btn.setText(getVipTxt(Commutil.getPayKind(activity, AccentZSharedPreferences.getStuId(activity))));
            TextView tv_content = (TextView) payDialog.findViewById(R.id.tv_content);
            tv_content.setText(message);
            payDialog.setCancelable(false);
            // The caller's listener does not dismiss the dialog; it should call closePayDialog.
            // The cancel button dismisses the dialog it belongs to.
            vip_btn.setOnClickListener(confirm);
            ldms_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.dismiss();
                }
            });
            payDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 需要下单的提示框
     */
    public static void showToPayAcitivityDialog(Activity activity, String btn1Text, String btn2Text, String message) {
        // Forwards straight to showToPayAcitivityDialog2 with the same arguments.
        showToPayAcitivityDialog2(activity, btn1Text, btn2Text, message);
    }

    /**
     * 需要下单的提示框
     */
    public static void showToPayAcitivityDialog2(final Activity activity, String btn1Text, String btn2Text, String message) {
        try {
            // Kept in a local, not in payDialog, so closePayDialog cannot close it; only its two
            // buttons do.
            Dialog dialog = new Dialog(activity, R.style.dialog_vip);
            dialog.setContentView(R.layout.follow_pracitce_dialog_vip);
            Button cancelBtn = (Button) dialog.findViewById(R.id.ldms_btn);
            Button okBtn = (Button) dialog.findViewById(R.id.vip_btn);
            TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
            cancelBtn.setText(btn1Text);
            okBtn.setText(btn2Text);
            tv_content.setText(message);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dismiss is skipped while the activity is finishing, but the pay screen
                    // is still opened.
                    if (!activity.isFinishing())
                        dialog.dismiss();
                    // This runs on click, outside the surrounding try, so a failing cast of the
                    // application context or a failing navigation is not caught here.
                    Commutil.gotoPayActivity(activity, ((AccentZApplication) activity.getApplicationContext()).getpayInfoModle());

                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 充值提示框的按钮文字
     */
    public static String getVipTxt(String kind) {
        // A kind that matches no case keeps the default label, which is the same text as case 3;
        // for example "4" gives the same label as "3", and "1" gives the pay-center label. A null
        // kind makes the string switch throw a NullPointerException.
        String txt = "返回首页";
        switch (kind) {
            case "3": {
                txt = "返回首页";
            }
            break;
            case "2": {
                txt = "家长通";
            }
            break;
            case "1": {
                txt = "进入支付中心";
            }
            break;
            case "5": {
                txt = "分享给家长";
            }
            break;
        }
        return txt;
    }

    /**
     * 充值提示框的左侧按钮文字
     */
    public static String getVipLeftTxt(Activity act, String kind) {
        // Only kind "5" replaces the resource default; every other non-null kind returns the
        // i_know string, and a null kind throws a NullPointerException.
        String txt = act.getResources().getString(R.string.i_know);
        switch (kind) {
            case "5": {
                txt = act.getResources().getString(R.string.tobevip_jzt);
            }
            break;
        }
        return txt;
    }

    /**
     * 关闭指定弹窗
     */
    public static void closeAllDialog(Dialog dialog) {
        // Only dismisses a dialog that is showing; the caller's reference is not cleared, so a
        // later isShowing check on the same object returns false.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭支付弹窗
     */
    public static void closePayDialog() {
        try {
            // Clears the field only after a successful dismiss of a showing dialog, or in the
            // catch below when dismiss throws.
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
                payDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            payDialog = null;
        }
    }

    /**
     * 只有一个确定按钮的弹窗
     */
    public static void showOnButonDialog(Activity activity, String btn1Text, String message, View.OnClickListener onfirm) {
        try {
            // Stored in dialogs so that closeOneBtnDialog can close it; a second call dismisses
            // the earlier dialog before replacing it.
            closeOneBtnDialog();
            dialogs = new Dialog(activity, R.style.dialog);
            dialogs.setContentView(R.layout.follow_pracitce_dialog);
            RelativeLayout follow_dialog_first = (RelativeLayout) dialogs.findViewById(R.id.follow_dialog_first);
            Button follow_sure = (Button) dialogs.findViewById(R.id.follow_sure);
            TextView tv_content = (TextView) dialogs.findViewById(R.id.tv_content);
            tv_content.setText(message);
            // The layout's first button group is hidden so that only the single follow_sure button
            // shows, with the caller's text and listener.
            follow_dialog_first.setVisibility(View.GONE);
            follow_sure.setVisibility(View.VISIBLE);
            follow_sure.setText(btn1Text);
            follow_sure.setOnClickListener(onfirm);
            dialogs.setCancelable(false);
            dialogs.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭自定义一个按钮的弹窗
     */
    public static void closeOneBtnDialog() {
        try {
            // Same dismiss-and-clear rule as closePayDialog, applied to the dialogs field.
            if (dialogs != null && dialogs.isShowing()) {
                dialogs.dismiss();
                dialogs = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogs = null;
        }
    }


    /**
     * 自定义两个按钮弹窗
     */
    public static Dialog getTwoBtnDialog(Context context, String message) {
        // Passes null for title, button texts and listeners, so the layout's own text stays and no
        // click listener is attached here.
        return getTwoBtnDialog(context, message, null, null, null, null, null);
    }

    /**
     * 自定义两个按钮弹窗，能够自定义左右键提示文字
     */
    public static Dialog getTwoBtnDialog(Context context, String message, String title, String left, String right, View.OnClickListener leftClick,
                                         View.OnClickListener rightClick) {
        Dialog dialog = null;
        try {
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_two_button);
            Button leftBtn = (Button) dialog.findViewById(R.id.left_btn);
            Button rightBtn = (Button) dialog.findViewById(R.id.right_btn);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.title_tView);
            // Each null argument leaves the layout's own value for that part. The dialog is
            // returned unshown, and the caller calls show().
            if (title != null) {
                tvTitle.setText(title);
            }
            if (left != null) {
                leftBtn.setText(left);
            }
            if (right != null) {
                rightBtn.setText(right);
            }
            if (leftClick != null) {
                leftBtn.setOnClickListener(leftClick);
            }
            if (rightClick != null) {
                rightBtn.setOnClickListener(rightClick);
            }
            TextView tvTip = (TextView) dialog.findViewById(R.id.content_tView);
            tvTip.setText(message);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            // Only a failure in the constructor returns null; a failure after it returns the
            // partly set-up dialog.
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 通用对话框,点击不消失
     */
    public static Dialog getOneBtnDialog(Context context, String message) {
        Dialog dialog = null;
        try {
            // Neither the back key nor an outside touch closes it, and no listener is attached to
            // ok_button here, so the caller must wire the button and dismiss the dialog.
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_layout2);
            TextView tvTip = (TextView) dialog.findViewById(R.id.content_tView);
            tvTip.setText(message);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 文本内可嵌套超链接的弹窗
     */
    public static Dialog getOneBtnDialog(Context context, String message, boolean containsClick, SpannableString textSpan) {
        Dialog dialog = null;
        try {
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_layout2);
            TextView tvTip = (TextView) dialog.findViewById(R.id.content_tView);
            // When containsClick is true, message is ignored and the span is shown.
            // LinkMovementMethod is needed for ClickableSpans in the text to receive taps.
            if (containsClick) {
                tvTip.setText(textSpan);
                tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tvTip.setText(message);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 通用对话框,点击不消失,可自定义按钮文字
     */
    public static Dialog getOneBtnDialog(Context context, String message, String btnmessage, View.OnClickListener onclick) {
        Dialog dialog = null;
        try {
            // Like the one-argument overload, but with the caller's button label and listener. The
            // listener must dismiss the returned dialog, since nothing else can close it.
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_layout2);
            TextView tvTip = (TextView) dialog.findViewById(R.id.content_tView);
            TextView ok_button = (TextView) dialog.findViewById(R.id.ok_button);
            tvTip.setText(message);
            ok_button.setText(btnmessage);
            ok_button.setOnClickListener(onclick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 含有上下两排按钮对话框.
     */
    public static Dialog getAgreementDialog(Context context, String dialogTitle, String info, String topButtonText, String bottomButtonText,
                                            View.OnClickListener topClick, View.OnClickListener bottomClick) {
        Dialog dialog = null;
        try {
            // Plain-text version: the top and bottom buttons take the caller's labels and
            // listeners, and neither dismisses unless its listener does.
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_layout_updown);
            TextView title_tv = (TextView) dialog.findViewById(R.id.title_tView);
            TextView context_tv = (TextView) dialog.findViewById(R.id.content_tView);
            Button up_bt = (Button) dialog.findViewById(R.id.btn_top);
            Button down_bt = (Button) dialog.findViewById(R.id.btn_down);
            title_tv.setText(dialogTitle);
            context_tv.setText(info);
            up_bt.setText(topButtonText);
            up_bt.setOnClickListener(topClick);
            down_bt.setText(bottomButtonText);
            down_bt.setOnClickListener(bottomClick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * 含有上下两排按钮对话框.
     */
    public static Dialog getAgreementDialog(Context context, String dialogTitle, SpannableString info, String topButtonText, String bottomButtonText,
                                            View.OnClickListener topClick, View.OnClickListener bottomClick) {
        Dialog dialog = null;
        try {
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_layout_updown);
            TextView title_tv = (TextView) dialog.findViewById(R.id.title_tView);
            TextView context_tv = (TextView) dialog.findViewById(R.id.content_tView);
            Button up_bt = (Button) dialog.findViewById(R.id.btn_top);
            Button down_bt = (Button) dialog.findViewById(R.id.btn_down);
            title_tv.setText(dialogTitle);
            context_tv.setText(info);
            // Makes ClickableSpans in info respond to taps. The transparent highlight keeps a
            // tapped link from painting a colored background.
            context_tv.setMovementMethod(LinkMovementMethod.getInstance());
            context_tv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            up_bt.setText(topButtonText);
            up_bt.setOnClickListener(topClick);
            down_bt.setText(bottomButtonText);
            down_bt.setOnClickListener(bottomClick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 保存二维码对话框.
     */
    public static Dialog getSaveQRCodeDialog(Activity context, View.OnClickListener saveClick, View.OnClickListener closeClick) {
        Dialog dialog = null;
        try {
            // Built but not shown; the image URL always comes from shared preferences, and the
            // image is loaded through GlideUtils into the QR view.
            dialog = new Dialog(context, R.style.dialog_joinclass);
            dialog.setContentView(R.layout.layout_joinclass_dialog);
            Button save_bt = (Button) dialog.findViewById(R.id.dialog_save_bt);
            ImageView pic_iv = (ImageView) dialog.findViewById(R.id.dialog_qrcode_iv);
            String qrCodeUrl = AccentZSharedPreferences.getQRCodeUrl(context);
            MyLog.e("wxt", "getSaveQRCodeDialog: 加载图片===" + qrCodeUrl);
            GlideUtils.loadImage(GlideUtils.getRequestManager(context), qrCodeUrl, pic_iv);
            ImageView close_iv = (ImageView) dialog.findViewById(R.id.dialog_close_iv);
            close_iv.setOnClickListener(closeClick);
            save_bt.setOnClickListener(saveClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 保存二维码对话框.
     */
    public static Dialog getSaveQRCodeDialog(Activity context, View.OnClickListener saveClick, View.OnClickListener closeClick, String imgURL) {
        Dialog dialog = null;
        try {
            // An empty or null imgURL falls back to the stored QR-code URL. Any other value,
            // including an invalid one, is passed to the image loader as is.
            if (TextUtils.isEmpty(imgURL))
                imgURL = AccentZSharedPreferences.getQRCodeUrl(context);

            dialog = new Dialog(context, R.style.dialog_joinclass);
            dialog.setContentView(R.layout.layout_joinclass_dialog);
            Button save_bt = (Button) dialog.findViewById(R.id.dialog_save_bt);
            ImageView pic_iv = (ImageView) dialog.findViewById(R.id.dialog_qrcode_iv);
            GlideUtils.loadImage(GlideUtils.getRequestManager(context), imgURL, pic_iv);
            ImageView close_iv = (ImageView) dialog.findViewById(R.id.dialog_close_iv);
            close_iv.setOnClickListener(closeClick);
            save_bt.setOnClickListener(saveClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 可更新标题的保存二维码对话框
     */
    public static Dialog getSaveQRCodeDialog(Activity context, View.OnClickListener saveClick, View.OnClickListener closeClick, String imgURL, WebShareModel model) {
        Dialog dialog = null;
        try {

            // isBuy为0时也使用本地保存的二维码地址
            if (TextUtils.isEmpty(imgURL) || (model != null && model.isBuy == 0))
                imgURL = AccentZSharedPreferences.getQRCodeUrl(context);

            dialog = new Dialog(context, R.style.dialog_joinclass);
            dialog.setContentView(R.layout.layout_joinclass_dialog);
            Button save_bt = (Button) dialog.findViewById(R.id.dialog_save_bt);
            // The heading changes only when the model has a non-empty share title; otherwise the
            // layout's own heading stays.
            if (model != null && !TextUtils.isEmpty(model.androidSharetitle)) {
                TextView dialog_top_tv = (TextView) dialog.findViewById(R.id.dialog_top_tv);
                dialog_top_tv.setText(model.androidSharetitle);
            }
            ImageView pic_iv = (ImageView) dialog.findViewById(R.id.dialog_qrcode_iv);
            GlideUtils.loadImage(GlideUtils.getRequestManager(context), imgURL, pic_iv);
            ImageView close_iv = (ImageView) dialog.findViewById(R.id.dialog_close_iv);
            close_iv.setOnClickListener(closeClick);
            save_bt.setOnClickListener(saveClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * 图集生成海报的二维码对话框
     */
    public static Dialog getSaveQRCodeDialogCihuiTuji(Activity context, View.OnClickListener saveClick, View.OnClickListener closeClick, String imgURL, WebShareModel model) {
        Dialog dialog = null;
        try {

            // Same fallback as the overload above: with imgURL "a" and isBuy 0 the stored URL is
            // used, with isBuy 1 "a" is kept, and an empty imgURL always uses the stored URL.
            if (!TextUtils.isEmpty(imgURL)) {
                if (model != null && model.isBuy == 0)
                    imgURL = AccentZSharedPreferences.getQRCodeUrl(context);
            } else {
                imgURL = AccentZSharedPreferences.getQRCodeUrl(context);
            }

            dialog = new Dialog(context, R.style.dialog_joinclass);
            dialog.setContentView(R.layout.layout_joinclass_dialog);
            Button save_bt = (Button) dialog.findViewById(R.id.dialog_save_bt);
            TextView dialog_top_tv = (TextView) dialog.findViewById(R.id.dialog_top_tv);
            TextView dialog_notice_tv = (TextView) dialog.findViewById(R.id.dialog_notice_tv);
            // Unlike the other overload, the heading always gets a value, falling back to the
            // tuji_title resource, and the notice line is always replaced with tuji_notice.
            if (model != null && !TextUtils.isEmpty(model.androidSharetitle)) {
                dialog_top_tv.setText(model.androidSharetitle);
            } else {
                dialog_top_tv.setText(context.getResources().getString(R.string.tuji_title));
            }
            dialog_notice_tv.setText(context.getResources().getString(R.string.tuji_notice));
            ImageView pic_iv = (ImageView) dialog.findViewById(R.id.dialog_qrcode_iv);
            GlideUtils.loadImage(GlideUtils.getRequestManager(context), imgURL, pic_iv);
            ImageView close_iv = (ImageView) dialog.findViewById(R.id.dialog_close_iv);
            close_iv.setOnClickListener(closeClick);
            save_bt.setOnClickListener(saveClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;

    }


    public static void showPicDialog(Activity activity) {
        try {
            // Shares the dialog field with the three-argument showTipDialog, so opening this
            // dismisses a showing tip dialog, and closeTipDialog also closes this one.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(activity, R.style.dialog);
            dialog.setContentView(R.layout.layout_pic_dialog);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.close_tv_dialog);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
