/*
 * Shows the vocabulary test homework list. initWeight builds a header whose quoted phrase opens a
 * web page. Each onResume calls initData, which requests the list by school and student id.
 * onNetSuccess parses the reply into cihuiText and passes its items to CihuiItemAdapter, along
 * with a count notice. showDialog and showQRDialog open a QR code dialog whose save button
 * requests storage permission with code 289; the permission callbacks then either write the QR
 * image under DCIM or report failure.
 */
package com.raltadex.homework.cihuitest;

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

/**
 * 词汇测试界面
 */

public class CihuiTestActivity extends BaseActivity {


    private String domain;
    private Dialog oneBtnDialog;
    private CihuiItemAdapter adapter;
    /**
     * Assigned in initWeight. setData writes the item count into it, so it must be set before a
     * list reply is handled.
     */
    private TextView notice_tv;
    /**
     * Created on the first showNoticeDialog call and reused on later calls.
     */
    private Dialog noticeDialog;
    private String stuId;
    /**
     * Built lazily by showQRDialog. onRequestPermissionSuccess reads the QR image back out of this
     * dialog, so it must exist before code 289 is granted.
     */
    private Dialog saveQRCode;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_cihui_test_homework);
    }
    @Override
    public void initBundleData() {
    }

    @Override
    public void initWeight() {
        ((TextView) findViewById(R.id.title_textView)).setText(R.string.cihui_test_title);
        ImageView back_iv = (ImageView) findViewById(R.id.back_imgView);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notice_tv = (TextView)findViewById(R.id.number_notice);
        TextView info_tv = (TextView)findViewById(R.id.top_info_tv);
        TextView top_info_tv_novip2 = (TextView) findViewById(R.id.top_info_tv_no_vip_2);
        TextView top_info_tv_novip3 = (TextView) findViewById(R.id.top_info_tv_no_vip_3);
        // The third notice line is always hidden here.
        top_info_tv_novip3.setVisibility(View.GONE);
        // Class state picks the top text and decides the second notice line: true hides it, false
        // shows the novip2 text.
        boolean isSession = AccentZSharedPreferences.getClassState(this);
        String text = isSession?getString(R.string.synthesize_danci_top_info):getString(R.string.synthesize_danci_top_info_novip1);
        if(isSession){
            top_info_tv_novip2.setVisibility(View.GONE);
        }else{
            top_info_tv_novip2.setVisibility(View.VISIBLE);
            top_info_tv_novip2.setText(getString(R.string.synthesize_danci_top_info_novip2));
        }
        //设置点击事件
        int startIndex = text.indexOf("\"");
        // The text must contain two double quotes, because the span covers only the characters
        // strictly between them. For example, in a"bc"d the indexes 1 and 4 give span 2 to 4,
        // which covers bc.
        int endIndex = text.lastIndexOf("\"");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Tapping the quoted phrase opens MyWebActivity with a fixed page address in the
        // intent_url extra.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                //  实现跳转
                Intent intent = new Intent(CihuiTestActivity.this, MyWebActivity.class);
               intent.putExtra("intent_url", "http://www.wordapp.example/wordMachineDC/");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Coloured blue4 and underlined so the phrase reads as a link.
                ds.setColor(getResources().getColor(R.color.blue4));
                ds.setUnderlineText(true);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan,startIndex+1,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info_tv.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        info_tv.setMovementMethod(LinkMovementMethod.getInstance());
        RecyclerView list_rv = (RecyclerView) findViewById(R.id.review_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(linearLayoutManager);
        adapter = new CihuiItemAdapter(this);
        list_rv.setAdapter(adapter);
    }

    public void showDialog(){
        showQRDialog();
    }

    public void showQRDialog() {
        // Created once and reused. The first listener requests storage permission with code 289,
        // and the result arrives in onRequestPermissionSuccess or onRequestPermissionFailure under
        // that same code. The second listener only dismisses the dialog.
        if(saveQRCode == null){
            saveQRCode = MyDialogUtils.getSaveQRCodeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存二维码
                    requestPermission(CihuiTestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveQRCode.dismiss();
                }
            });
        }
        saveQRCode.show();
    }

    public void showNoticeDialog(){
        if(noticeDialog == null){
            noticeDialog = new Dialog(this, R.style.dialog);
            noticeDialog.setContentView(R.layout.layout_danci_notice_dialog);
            // Not cancelable, so back presses and outside taps leave it open; only the close icon
            // dismisses it.
            noticeDialog.setCancelable(false);
            ImageView close_iv = (ImageView)noticeDialog.findViewById(R.id.danci_notice_close_iv);
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            TextView step1_tv = (TextView)noticeDialog.findViewById(R.id.danci_notice_step_1_tv);
            step1_tv.setText(R.string.synthesize_danci_notice_dialog_step_1);
            TextView step2_tv = (TextView)noticeDialog.findViewById(R.id.danci_notice_step_2_tv);
            step2_tv.setText(R.string.synthesize_danci_notice_dialog_step_2);
        }
        noticeDialog.show();
    }

    @Override
    public void initData() {
        stuId = AccentZSharedPreferences.getStuId(this);
        // Parameters go in the order school id, then student id.
        ArrayList<String> nvps = new ArrayList<String>();
        nvps.add(AccentZSharedPreferences.getSchoolId(this));
        nvps.add(stuId);
        // This tag must match the one checked in onNetSuccess, or the reply is ignored there.
        requestGetNetData103("getVocabularyTestList", nvps, true);
    }

    @Override
    public void onNetSuccess(String tag, String result) {
       if(tag.equals("getVocabularyTestList")){
           // Parsed with the gson instance from BaseActivity. Status 0 means success. Any other
           // status shows the network error toast and leaves the current list unchanged.
           cihuiText cihuiText = gson.fromJson(result,
                   com.raltadex.homework.cihuitest.cihuiText.class);
           if(cihuiText.status==0){
               ArrayList<com.raltadex.homework.cihuitest.cihuiTextItem> cihuiTextInfo=cihuiText.info;
               setData(cihuiTextInfo);
           }else{
               ToastUtils.showBigToast(this,getString(R.string.error_network_tishi1));
           }
       }
    }

    private void setData(ArrayList<cihuiTextItem> info) {
        // For example, three items format cihui_test_notice with 3 before the adapter receives the
        // same list.
        int itemCount = info.size();
        notice_tv.setText(getString(R.string.cihui_test_notice,itemCount));
        adapter.setData(info);
    }

    @Override
    public void onNetError(String tag, HttpException error, String msg) {
        if(tag.equals("getVocabularyTestList")){
            ToastUtils.showBigToast(this, getString(R.string.error_network_tishi1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the activity resumes.
        initData();
    }


    @Override
    public void onRequestPermissionSuccess(int requestPermissionCode) {
        super.onRequestPermissionSuccess(requestPermissionCode);
        if(requestPermissionCode == 289){
            //保存图片
            ImageView iv = (ImageView) saveQRCode.findViewById(R.id.dialog_qrcode_iv);
            BitmapDrawable bitmapDrawable = (BitmapDrawable) iv.getDrawable();
            Bitmap qrbitmap = bitmapDrawable.getBitmap();
            String path = CommonUtil.SD_ROOT_PATH + "/DCIM";
            File file = BitmapUtil.saveBmpToSd(qrbitmap, path, "全能王套装二维码.jpg", 100, 2);
            // A null file is treated as a failed save.
            if(file != null){
                try {
                    // Registering the file with the photo album can throw; that case is reported
                    // as a failure too.
                    Commutil.SaveThePhotoAlbum(this, file);
                    ToastUtils.show(this, getString(R.string.join_class_save_success));
                } catch (Exception e) {
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                    e.printStackTrace();
                }
            }else {
                ToastUtils.show(this, getString(R.string.join_class_save_fail));
            }

        }
    }

    @Override
    public void onRequestPermissionFailure(int requestPermissionCode) {
        super.onRequestPermissionFailure(requestPermissionCode);
        // Only code 289 belongs to this screen; other codes are left to BaseActivity.
        if(requestPermissionCode == 289){
            ToastUtils.showBigToast(this,getString(R.string.join_class_save_fail));
        }
    }
}
