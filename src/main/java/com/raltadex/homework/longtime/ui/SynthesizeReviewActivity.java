/*
 * Shows the comprehensive-review screen. It has a header whose quoted phrase is a link to a web
 * page, and a list of lesson entries that is reloaded from the server every time the screen
 * resumes. Server replies arrive in onNetSuccess and onNetError, keyed by a string tag. The review
 * list fills the adapter or shows the empty view. The pay-QR and boutique-right replies either
 * open the vocabulary course or show a QR-code dialog. Saving that QR image needs a storage
 * permission request with code 289, and its success callback reads the bitmap from whichever
 * dialog orDialog holds at that moment.
 */
package com.raltadex.homework.longtime.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.model.WebShareModel;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.accentz2.util.BitmapUtil;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.homework.longtime.adapter.ReviewAdapter;
import com.raltadex.homework.longtime.bean.ReviewData;
import com.raltadex.homework.longtime.bean.ReviewInfo;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class SynthesizeReviewActivity extends BaseActivity {

    private RecyclerView list_rv;
    private ReviewAdapter adapter;
    private TextView notice_tv, tvNodata;
    private String domain;
    private String stuId;
    /**
     * The QR dialog shown most recently. Each showDialogQR or showDialogQRTuji call replaces it,
     * and both the close button and the permission callback act on this field, so they always
     * target the latest dialog.
     */
    private Dialog orDialog;
    /**
     * The entry whose boutique right is being checked. getPermissions sets it before sending the
     * request so that a positive queryBoutiqueRight reply can open it. If requests overlap, only
     * the last entry is kept.
     */
    private ReviewInfo reviewInfoItem;

    /**
     * The findViewById lookups in initWeight depend on this layout being set first.
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_synthesize_review);
    }

    @Override
    public void initBundleData() {

    }

    /**
     * Wires the back button, picks the VIP or non-VIP header text, turns its quoted part into a
     * link, and attaches an empty adapter that setData fills later.
     */
    @Override
    public void initWeight() {
        TextView title_tv = (TextView) findViewById(R.id.title_textView);
        title_tv.setText(R.string.synthesize_review_title);
        ImageView back_iv = (ImageView) findViewById(R.id.back_imgView);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        notice_tv = (TextView) findViewById(R.id.number_notice);
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        TextView info_tv = (TextView) findViewById(R.id.top_info_tv);
        TextView  top_info_tv_no_vip_2= (TextView) findViewById(R.id.top_info_tv_no_vip_2);
        TextView  top_info_tv_no_vip_3= (TextView) findViewById(R.id.top_info_tv_no_vip_3);
        String info="";
        /*判断是不是vip*/
        if (AccentZSharedPreferences.getClassState(this)) {
            info = getString(R.string.synthesize_review_top_info);
            top_info_tv_no_vip_2.setVisibility(View.GONE);
            top_info_tv_no_vip_3.setVisibility(View.GONE);
        }else {
            info = getString(R.string.synthesize_review_top_info_no_vip);
            top_info_tv_no_vip_2.setVisibility(View.VISIBLE);
            top_info_tv_no_vip_2.setText(getResources().getString(R.string.synthesize_review_top_info_no_vip2));
            top_info_tv_no_vip_3.setVisibility(View.VISIBLE);
            top_info_tv_no_vip_3.setText(getResources().getString(R.string.synthesize_review_top_info_no_vip3));

        }

        // The header text must contain two double quotes, and the link covers the text strictly
        // between the first and the last. For example, in Tap "here" now, start is 4 and end is 9,
        // so the span runs over 5 to 9, which is here, and the quotes themselves stay unstyled.
        int start = info.indexOf("\"");
        int end = info.lastIndexOf("\"");
        SpannableStringBuilder style = new SpannableStringBuilder(info);
        // A tap on the quoted phrase opens MyWebActivity, passing a fixed page address in the
        // intent_url extra.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent mIntent = new Intent(SynthesizeReviewActivity.this, MyWebActivity.class);
                mIntent.putExtra("intent_url", "http://www.app-host.example/wordMachineDC/");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black_xitong));
                ds.setUnderlineText(true);
            }
        };
        // The clickable span and the blue colour span cover the same range, so the whole quoted
        // phrase is both tappable and styled.
        style.setSpan(clickableSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue4)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info_tv.setText(style);
        //必须要加入此语句才能实现  点击相应位置跳转
        info_tv.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        list_rv = (RecyclerView) findViewById(R.id.review_list_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(manager);
        adapter = new ReviewAdapter(this);
        list_rv.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetSuccess(String tag, String result) {
        if (tag.equals("getW2mLessonReviewListWdcRecord")) {
            ReviewData data = Commutil.useJsonReader(result, ReviewData.class);
            // A status of 0 means the list was returned; any other status only shows a
            // network-error toast and leaves the current list as it was.
            if (data.status == 0) {
                setData(data.info);
            } else {
                ToastUtils.showBigToast(this,getString(R.string.error_network_tishi1));
            }
        } else if (tag.equals(ActionConstants.createQrCodeGoToPay)) {
            try {
                JSONObject obj=new JSONObject(result);
                int resultx = obj.optInt("result");
                if (resultx == 1) {
                    WebShareModel webShareModel =new WebShareModel();
                    webShareModel.androidSharetitle=getResources().getString(R.string.join_class_dialog_title3);
                    webShareModel.isBuy=1;
                    String url=obj.optString("vipPayUrl");
                    showDialogQR(url,webShareModel);
                }else {
                    showDialogQR(AccentZSharedPreferences.getQRCodeUrl(this), null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (tag.equals("queryBoutiqueRight")) {
            try {
                JSONObject obj=new JSONObject(result);
                int resultx = obj.optInt("result");
                if (resultx == 1) {
                    /*进入词汇精品课界面*/
                    adapter.goToCihui(reviewInfoItem);
                }else {

                    /*显示弹窗*/
                    showDialogQRTuji(AccentZSharedPreferences.getQRCodeUrl(this), null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * The count is always written into the notice, even when it is 0. An empty list only hides the
     * RecyclerView, so the adapter keeps whatever data it had before.
     */
    private void setData(ArrayList<ReviewInfo> list) {
        int counts = list.size();
        notice_tv.setText(getString(R.string.synthesize_review_notice, counts));
        if (counts > 0) {
            list_rv.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
            adapter.setData(list);
        } else {
            list_rv.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(String tag, HttpException e, String error) {
        if (tag.equals("getW2mLessonReviewListWdcRecord")) {
            ToastUtils.showBigToast(this,getString(R.string.error_network_tishi1));
        }else if (tag.equals("queryBoutiqueRight")) {
            ToastUtils.showBigToast(this,getString(R.string.error_network_tishi1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        domain = AccentZSharedPreferences.getDomain(this);
        stuId = AccentZSharedPreferences.getStuId(this);
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(domain);
        paramsList.add(stuId);
        requestGetNetData("getW2mLessonReviewListWdcRecord", paramsList);

    }

    public void showDialogQR(String imageurl, WebShareModel webShareModel) {
        // The save button asks for storage permission with code 289, and the actual save happens
        // in onRequestPermissionSuccess. The close button dismisses whatever orDialog holds when
        // it is tapped.
        orDialog = MyDialogUtils.getSaveQRCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(SynthesizeReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orDialog.dismiss();

            }
        }, imageurl,webShareModel);
        orDialog.show();
    }

    /**
     * Follows the same flow as showDialogQR but uses the vocabulary-set dialog. It shares request
     * code 289, so both dialogs are saved by the same code path.
     */
    public void showDialogQRTuji(String imageurl, WebShareModel webShareModel) {
        orDialog = MyDialogUtils.getSaveQRCodeDialogCihuiTuji(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(SynthesizeReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 289);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orDialog.dismiss();

            }
        }, imageurl,webShareModel);
        orDialog.show();
    }

    @Override
    public void onRequestPermissionSuccess(int requestCode) {
        super.onRequestPermissionSuccess(requestCode);
        // Only request code 289 is handled here; any other code falls through without doing
        // anything.
        switch (requestCode) {
            case 289:// 保存二维码权限
                 /* 保存二维码 */
                ImageView imageView = (ImageView) orDialog.findViewById(R.id.dialog_qrcode_iv);
                // 检查 imageView 是否为空
                if (imageView == null) {
                    Log.e("DEBUG", "ImageView is null");
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                    return;
                }
                // The image view may not have a drawable yet, for example while the QR image is
                // still loading, so a null drawable counts as a failed save.
                Drawable drawable = imageView.getDrawable();
                // 检查 Drawable 是否为空
                if (drawable == null) {
                    Log.e("DEBUG", "Drawable is null");
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                    return;
                }
                // 只有 BitmapDrawable 才能取出 Bitmap 保存
                if (drawable instanceof BitmapDrawable) {
                    // Only a BitmapDrawable exposes a Bitmap that can be written to a file; any
                    // other drawable type goes to the failure toast in the else branch.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    Bitmap myQRCode = bitmapDrawable.getBitmap();

                    // 检查 Bitmap 是否为空
                    if (myQRCode == null) {
                        // Unlike the other failure paths, a null bitmap returns without showing a
                        // toast.
                        Log.e("DEBUG", "Bitmap is null");
                        return;
                    }


                    // The JPEG is written twice: once under the DCIM folder of the SD root, and
                    // once through saveBitmapToPublicDir.
                    String dirPath = CommonUtil.SD_ROOT_PATH + "/DCIM";


                    String fileName = "全能王套装二维码.jpg";
                    // 将 Bitmap 保存到 SD 卡的指定路径
                     BitmapUtil.saveBmpToSd(myQRCode, dirPath, fileName, 100, 2);


                    // 将 Bitmap 保存到公共目录
                     BitmapUtil.saveBitmapToPublicDir(getApplicationContext() ,myQRCode, "全能王套装二维码.jpg");



                    // Builds a handle to the copy that saveBmpToSd just wrote, so it can be added
                    // to the photo album.
                    File file = new File(dirPath + "/" + fileName);

                    try {
                        // The success toast appears only if this call returns normally. The two
                        // save calls above sit outside the try, so an exception from either of
                        // them is not caught here.
                        Commutil.SaveThePhotoAlbum(this, file);
                        /* 图片保存成功 提示用户 */
                        ToastUtils.show(this, getString(R.string.join_class_save_success));
                    } catch (Exception e) {
                        /* 图片保存失败 提示用户 */
                        ToastUtils.show(this, getString(R.string.join_class_save_fail));
                        e.printStackTrace();
                    }

                } else {
                    // 其他类型的 Drawable 无法保存
                    Log.e("DEBUG", "Drawable is not a BitmapDrawable, it's " + drawable.getClass().getSimpleName());
                    // Any drawable type other than BitmapDrawable cannot be saved, so the user
                    // sees the failure toast.
                    ToastUtils.show(this, getString(R.string.join_class_save_fail));
                }

        }
    }

    /**
     * Requests a pay QR code for the given resource. The reply is handled in the
     * createQrCodeGoToPay branch of onNetSuccess, which always ends in showDialogQR when the reply
     * parses.
     */
    public void getJinpinkeQr(String resouseId) {
        // This local variable shadows the field and re-reads the id from preferences, so the call
        // does not depend on onResume having run.
        String stuId = AccentZSharedPreferences.getStuId(this);
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(stuId);
        paramsList.add(resouseId);
        requestGetNetData103(ActionConstants.createQrCodeGoToPay, paramsList, true);

    }

    /**
     * Records the entry before sending the request, because the reply only carries a result flag.
     * The resourceId argument is sent as given and is not read from reviewInfo.
     */
    public void getPermissions(String resourceId, ReviewInfo reviewInfo) {
        reviewInfoItem =reviewInfo;
        String stuId = AccentZSharedPreferences.getStuId(this);
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(stuId);
        paramsList.add(resourceId);
        requestGetNetData103("queryBoutiqueRight", paramsList, true);
    }
}
