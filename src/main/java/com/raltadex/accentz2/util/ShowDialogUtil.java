package com.raltadex.accentz2.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's single progress dialog (pd) and simple message dialogs.
 */
public class ShowDialogUtil {

    public static ProgressDialog pd;

    public static void showProress(Context context, String msg) {
        showProress2(context, msg, true);
    }

    /** Back key cancels only when cancelable; touching outside never does. */
    public static void showProressNotCancel(Context context, String msg, boolean cancelable) {
        showProress2(context, msg, cancelable);
    }

    public static void showProress2(Context context, String msg, boolean cancelable) {
        closeProgress();
        pd = new ProgressDialog(context);
        pd.setMessage(msg);
        pd.setCancelable(cancelable);
        pd.setCanceledOnTouchOutside(false);
        try {
            pd.show();
        } catch (Exception e) {
            pd = null;
        }
    }

    public static void closeProgress() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            // the window is already gone
        }
        pd = null;
    }

    public static void showDialog(Context context, String msg) {
        showAlertDialog(context, null, msg, context.getString(android.R.string.ok));
    }

    public static void showAlertDialog(Context context, String title, String msg, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(btn, null);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
