package com.raltadex.accentz2.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.wordhd.R;

/**
 * 顶部带图片的提示对话框。各方法返回已显示的对话框。
 */
public class TopImagDialog {

    /** 图片按宽度 viewWidth 等比缩放后的高度 */
    public static int getViewHeightByImg(Context context, int imgRes, int viewWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), imgRes, options);
        return options.outWidth > 0 ? viewWidth * options.outHeight / options.outWidth : 0;
    }

    public static AlertDialog ShowOneBtnDialog(Context context, int imgRes, int msgRes, int btnRes, int btnBgRes, int btnTextColor,
                                               OnClickListener onBtn, OnClickListener onDelete, int titleVisibility, String title) {
        AlertDialog dialog = show(context, imgRes, context.getString(msgRes), onDelete);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_topimg_message_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(titleVisibility);
        setButton(dialog, R.id.btn_dialog_topimg_one, context.getString(btnRes), btnBgRes, btnTextColor, onBtn);
        return dialog;
    }

    public static AlertDialog showOneBtnWhithDelete(Context context, int imgRes, String msg, String btnText,
                                                    OnClickListener onBtn, OnClickListener onDelete) {
        AlertDialog dialog = show(context, imgRes, msg, onDelete);
        setButton(dialog, R.id.btn_dialog_topimg_one, btnText, 0, 0, onBtn);
        return dialog;
    }

    public static AlertDialog showTwoBtnSetBtnTheme(Context context, int imgRes, String msg,
                                                    String leftText, int leftBgRes, int leftColor, OnClickListener left,
                                                    String rightText, int rightBgRes, int rightColor, OnClickListener right) {
        AlertDialog dialog = show(context, imgRes, msg, null);
        setButton(dialog, R.id.btn_dialog_topimg_left, leftText, leftBgRes, leftColor, left);
        setButton(dialog, R.id.btn_dialog_topimg_right, rightText, rightBgRes, rightColor, right);
        return dialog;
    }

    public static AlertDialog showOneBtn(Context context, int imgRes, String msg, String btnText, OnClickListener onBtn) {
        return showOneBtnWhithDelete(context, imgRes, msg, btnText, onBtn, null);
    }

    private static AlertDialog show(Context context, int imgRes, String msg, OnClickListener onDelete) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 265 / 320;
        View view = View.inflate(context, R.layout.dialog_topimg, null);
        ImageView top = (ImageView) view.findViewById(R.id.iv_dialog_topimg_top);
        top.getLayoutParams().height = getViewHeightByImg(context, imgRes, width);
        top.setImageResource(imgRes);
        ((TextView) view.findViewById(R.id.tv_dialog_topimg_message)).setText(msg);
        if (onDelete != null) {
            View delete = view.findViewById(R.id.iv_dialog_topimg_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(onDelete);
        }
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        return dialog;
    }

    /** color 可以是颜色值，也可以是颜色资源 id；bgRes、color 为 0 时不改 */
    private static void setButton(AlertDialog dialog, int id, String text, int bgRes, int color, OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        if (bgRes != 0) {
            button.setBackgroundResource(bgRes);
        }
        if (color != 0) {
            button.setTextColor((color >>> 24) == 0x7f ? dialog.getContext().getResources().getColor(color) : color);
        }
        button.setOnClickListener(listener);
    }
}
