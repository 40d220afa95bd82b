package com.raltadex.accentz2.http;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;

/**
 * GET of a ready request URL; the reply goes to the listener on the main thread, an empty reply
 * counting as an error.
 */
public class MyHttpUtil {

    public interface RequestNetDataListener {
        void onNetError(String tag, HttpException error, String msg);

        void onNetSuccess(String tag, String responseInfo);
    }

    private Context context;
    private HttpUtils utils = new HttpUtils();

    public MyHttpUtil(Context context) {
        this.context = context;
    }

    public void requestGetNetData(final String tag, String url, final boolean showDialog, final RequestNetDataListener listener) {
        if (showDialog) {
            ShowDialogUtil.showProress(context, "数据加载中..");
        }
        utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShowDialogUtil.closeProgress();
                String json = CommonUtil.getRealJson(responseInfo.result);
                if (TextUtils.isEmpty(json)) {
                    listener.onNetError(tag, null, json);
                } else {
                    listener.onNetSuccess(tag, json);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ShowDialogUtil.closeProgress();
                listener.onNetError(tag, error, msg);
            }
        });
    }
}
