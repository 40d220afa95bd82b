package com.raltadex.accentz2.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.test.model.PicWork;
import com.raltadex.ycode.bean.PicVideoFileUploadBean;
import com.raltadex.ycode.utils.MyHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uploads the pictures or the video a student hands in for a teacher-defined homework item, then
 * tells the server the item is done.
 */
public class MicroVideoPictureTextUtil {

    public interface UploadClickListener {
        void okClick();

        void closeClick();

        void uploadSuccess();
    }

    private final Activity act;
    private final PicWork picWork;
    private List<PicVideoFileUploadBean> files;
    private UploadClickListener listener;

    /** files: what to upload, if already known (else set by initUploadImagesPopupWindw). */
    public MicroVideoPictureTextUtil(Activity act, List<PicVideoFileUploadBean> files, PicWork picWork) {
        this.act = act;
        this.files = files;
        this.picWork = picWork;
    }

    public static List<PicVideoFileUploadBean> imgPathList2Beans(List<String> paths) {
        List<PicVideoFileUploadBean> beans = new ArrayList<PicVideoFileUploadBean>();
        for (String path : paths) {
            PicVideoFileUploadBean bean = new PicVideoFileUploadBean();
            bean.path = path;
            beans.add(bean);
        }
        return beans;
    }

    public void setUploadClickListener(UploadClickListener listener) {
        this.listener = listener;
    }

    /** Asks to confirm the upload of the chosen pictures; OK goes to listener.okClick. */
    public void initUploadImagesPopupWindw(List<PicVideoFileUploadBean> beans) {
        files = beans;
        new AlertDialog.Builder(act).setMessage("上传选中的 " + beans.size() + " 张图片？")
                .setPositiveButton("上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.okClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.closeClick();
                        }
                    }
                }).show();
    }

    /** Uploads the chosen pictures. */
    public void uploadVedio() {
        ShowDialogUtil.showProressNotCancel(act, "上传中...", false);
        upload(0, UrlConstants.MICRO_TEXT_IMAGE_UPLOAD_URL);
    }

    /** Uploads one video. */
    public void uploadVideoFile(String path) {
        files = imgPathList2Beans(Arrays.asList(path));
        ShowDialogUtil.showProressNotCancel(act, "上传中...", false);
        upload(0, UrlConstants.MICRO_VIDEO_UPLOAD_URL);
    }

    /** Sends files[index..] one after another, then reports the homework done. */
    private void upload(final int index, final String url) {
        if (files == null || index >= files.size()) {
            finishHomework();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("stuId", AccentZSharedPreferences.getStuId(act));
        params.addBodyParameter("workId", picWork.workId);
        params.addBodyParameter("file", new File(files.get(index).path));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                upload(index + 1, url);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ShowDialogUtil.closeProgress();
                ToastUtils.show(act, "上传失败，请重试");
            }
        });
    }

    private void finishHomework() {
        MyHttpUtils.requestGetNetData(act, ActionConstants.MICRO_VIDEO_IMAGE.NOTIFICATION_UPLOAD_SUCCESS_URL,
                Arrays.asList(AccentZSharedPreferences.getStuId(act), picWork.workId, picWork.workType),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ShowDialogUtil.closeProgress();
                        ToastUtils.show(act, "上传成功");
                        if (listener != null) {
                            listener.uploadSuccess();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ShowDialogUtil.closeProgress();
                        ToastUtils.show(act, "上传失败，请重试");
                    }
                });
    }
}
