/*
 * Photographs a text with the system camera and sends the picture to the picture-to-text
 * service. The recognised text comes back to the caller as picContent with result code 10; a
 * cancelled photo or a failed upload just closes the screen.
 */
package com.camare.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.base.RaltadexBaseActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

public class TakePhoteActivity extends RaltadexBaseActivity {
    public static final int RESULT_PIC_CONTENT = 10;
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            finish();
            return;
        }
        try {
            File file = new File(getCacheDir(), "takephoto.jpg");
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            upload(file);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void upload(File file) {
        ShowDialogUtil.showProress(this, "正在识别...");
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addBodyParameter("userId", AccentZSharedPreferences.getStuId(this));
        params.addBodyParameter("domain", AccentZSharedPreferences.getDomain(this));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlConstants.PAITDAID_UP_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShowDialogUtil.closeProgress();
                String text = responseInfo.result;
                try {
                    text = new JSONObject(CommonUtil.getRealJson(text)).optString("result");
                } catch (Exception e) {
                    // A reply that is not JSON is the text itself.
                }
                setResult(RESULT_PIC_CONTENT, new Intent().putExtra("picContent", text == null ? "" : text));
                finish();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ShowDialogUtil.closeProgress();
                Toast.makeText(TakePhoteActivity.this, "识别失败，请检查网络", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
