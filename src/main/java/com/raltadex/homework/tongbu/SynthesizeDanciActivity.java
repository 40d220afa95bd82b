/*
 * Screen that lists the user's synthesized word steps and decides what happens when one is
 * started. Each onResume sends a "findMachineWork4user" request with the stored student id.
 * onNetSuccess parses the reply into DanciData and either fills DanciAdapter or shows an empty
 * message. The adapter calls back into showNoticeDialog and showDialog. The QR dialog's save
 * button requests storage permission with code 289, and the success callback for that code writes
 * the dialog's QR bitmap into DCIM and adds it to the photo album.
 */
package com.raltadex.homework.tongbu;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.BitmapUtil;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.ArrayList;

public class SynthesizeDanciActivity extends BaseActivity {

    private RecyclerView list_rv;
    private String stuId;
    private DanciAdapter adapter;
    private TextView notice_tv;
    private String domain;
    private TextView tv_nodata;
    private Dialog noticeDialog;
    private Dialog oneBtnDialog;
    private Dialog saveQRCode;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_synthesize_review);
    }

    @Override
    public void initBundleData() {
    }

    @Override
    public void initWeight() {
        ((TextView) findViewById(R.id.title_textView)).setText(R.string.synthesize_danci_title);
        ImageView back_iv = (ImageView) findViewById(R.id.back_imgView);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notice_tv = (TextView) findViewById(R.id.number_notice);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        TextView info_tv = (TextView) findViewById(R.id.top_info_tv);
        TextView top_info_tv_no_vip_2 = (TextView) findViewById(R.id.top_info_tv_no_vip_2);
        TextView top_info_tv_no_vip_3 = (TextView) findViewById(R.id.top_info_tv_no_vip_3);
        top_info_tv_no_vip_3.setVisibility(View.GONE);
        String string;
        // Users with class state get a single info line; others get a different first line plus a
        // visible second line.
        if (AccentZSharedPreferences.getClassState(this)) {
            //是vip
            string = getString(R.string.synthesize_danci_top_info);
            top_info_tv_no_vip_2.setVisibility(View.GONE);
        } else {
            string = getString(R.string.synthesize_danci_top_info_novip1);
            top_info_tv_no_vip_2.setVisibility(View.VISIBLE);
            top_info_tv_no_vip_2.setText(getString(R.string.synthesize_danci_top_info_novip2));
        }
        // The link covers the text between the first and last double quote, excluding the quotes.
        // For `Tap "here" now`, start is 4 and end is 9, so the span covers 5 to 9. The string
        // must contain quotes: with none, end is -1 and setSpan throws.
        int start = string.indexOf("\"");
        int end = string.lastIndexOf("\"");
        SpannableStringBuilder span = new SpannableStringBuilder(string);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SynthesizeDanciActivity.this, MyWebActivity.class);
                intent.putExtra("intent_url", "http://www.vendor.example/wordMachineDC/");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue4));
                ds.setUnderlineText(true);
            }
        };
        span.setSpan(clickableSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info_tv.setText(span);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        info_tv.setMovementMethod(LinkMovementMethod.getInstance());

        list_rv = (RecyclerView) findViewById(R.id.review_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(linearLayoutManager);
        // Passing the activity itself matters, because the adapter casts its context to this class
        // to open dialogs.
        adapter = new DanciAdapter(this);
        list_rv.setAdapter(adapter);

    }

    /**
     * Kept as a separate entry point for the adapter; it only forwards to the QR dialog.
     */
    public void showDialog() {
        showQRDialog();
    }


    public void showQRDialog() {
        // Built lazily once and reused on later calls. The save listener's request code 289 is the
        // one onRequestPermissionSuccess and onRequestPermissionFailure check.
        if (saveQRCode == null) {
            saveQRCode = MyDialogUtils.getSaveQRCodeDialog(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermission(SynthesizeDanciActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveQRCode.dismiss();
                        }
                    }
            );
        }
        saveQRCode.show();
    }

    public void showNoticeDialog() {
        // Built once and reused; being non-cancelable means only the close icon dismisses it, not
        // back or an outside touch.
        if (noticeDialog == null) {
            noticeDialog = new Dialog(this, R.style.dialog);
            noticeDialog.setContentView(R.layout.layout_danci_notice_dialog);
            noticeDialog.setCancelable(false);
            ImageView close_iv = (ImageView) noticeDialog.findViewById(R.id.danci_notice_close_iv);
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            TextView step_1 = (TextView) noticeDialog.findViewById(R.id.danci_notice_step_1_tv);
            step_1.setText(R.string.synthesize_danci_notice_dialog_step_1);
            TextView step_2 = (TextView) noticeDialog.findViewById(R.id.danci_notice_step_2_tv);
            step_2.setText(R.string.synthesize_danci_notice_dialog_step_2);
        }
        noticeDialog.show();
    }

    @Override
    public void initData() {

    }


    @Override
    public void onNetSuccess(String tag, String result) {
        // Replies with any other tag are ignored here.
        if (tag.equals("findMachineWork4user")) {
            //数据获取成功
            DanciData reviewData = gson.fromJson(result, DanciData.class);
            // Only status 0 counts as success; every other status shows the network error toast
            // and leaves the list unchanged.
            if (reviewData.status == 0) {
                setData(reviewData.info);
                adapter.setIsZhiXue(reviewData.isZhiXue);
            } else {

                //数据获取失败
                ToastUtils.showBigToast(this, getString(R.string.error_network_tishi1));
            }
        }
    }

    /**
     * The notice line always shows the count, including 0. An empty list hides the RecyclerView
     * and shows the no-data text instead. A null info makes size() throw.
     */
    private void setData(ArrayList<DanciInfo> info) {
        int size = info.size();
        notice_tv.setText(getString(R.string.synthesize_danci_notice, size));
        if (size > 0) {
            list_rv.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            adapter.setData(info);
        } else {
            list_rv.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setText("当前还没有同步单词课");
        }
        adapter.setData(info);
    }

    @Override
    public void onNetError(String tag, HttpException arg0, String arg1) {
        if (tag.equals("findMachineWork4user")) {
            ToastUtils.showBigToast(this, getString(R.string.error_network_tishi1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the list is reloaded when the user comes back from a
        // step opened in MyWebActivity.
        stuId = AccentZSharedPreferences.getStuId(this);
        ArrayList<String> list = new ArrayList<>();
        list.add(stuId);
        requestGetNetData103("findMachineWork4user", list, true);

    }

    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        // 289 is the code sent by the QR dialog's save button; other codes are left to the base
        // class.
        if (requestPermissionCode == 289) {
            ImageView iv = (ImageView) saveQRCode.findViewById(R.id.dialog_qrcode_iv);
            // The cast assumes the dialog's image view holds a BitmapDrawable; any other drawable
            // type would throw ClassCastException here.
            BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
            Bitmap bp = bd.getBitmap();
            String directory = CommonUtil.SD_ROOT_PATH + "/DCIM";//获取相册的存放文件目录
            File file = BitmapUtil.saveBmpToSd(bp, directory, "全能王套装二维码.jpg", 100, 2);
            // A null file means writing to DCIM failed. If adding the file to the album throws,
            // the exception is caught and the failure toast is shown instead of crashing.
            if (file != null) {
                //保存成功
                try {
                    Commutil.SaveThePhotoAlbum(this, file);
                    ToastUtils.show(this, getString(R.string.join_class_save_success));
                } catch (Exception e) {
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                    e.printStackTrace();
                }
            } else {
                //保存失败
                ToastUtils.show(this, getString(R.string.join_class_save_fail));
            }
        }

    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        // Denial shows the same save-failure message as a failed write, so the user sees one
        // outcome for both.
        if (requestPermissionCode == 289) {
            //请给与读写sd卡权限
            ToastUtils.showBigToast(SynthesizeDanciActivity.this, getString(R.string.join_class_save_fail));
        }
    }
}
