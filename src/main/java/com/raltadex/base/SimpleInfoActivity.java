/*
 * Plain screen for pages that show a title and the data they were opened with: the title on top,
 * then one line per intent extra (text and numbers as they are, beans as JSON, nested bundles
 * flattened). Subclasses give the title and may add lines or buttons below, and may ask the server
 * for their content (request) and show its reply (showReply).
 */
package com.raltadex.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.ycode.utils.MyHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.TreeSet;

public class SimpleInfoActivity extends AccentZBaseActivity {
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);
        scroll.addView(content);
        setContentView(scroll);
        addLine(getTitleText()).setTextSize(20);
        addExtras(getIntent().getExtras());
    }

    protected String getTitleText() {
        return String.valueOf(getTitle());
    }

    private void addExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        for (String key : new TreeSet<String>(extras.keySet())) {
            Object value = extras.get(key);
            if (value instanceof Bundle) {
                addExtras((Bundle) value);
            } else {
                addLine(key + "：" + toText(value));
            }
        }
    }

    protected String toText(Object value) {
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        try {
            return new Gson().toJson(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    protected TextView addLine(CharSequence text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(0, 8, 0, 8);
        content.addView(line);
        return line;
    }

    protected Button addButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
        return button;
    }

    /**
     * Sends a webcall action as BaseActivity.requestHttp does: to the app's server, or, when one is
     * named, to that server for the domain. The reply goes to showReply; a failure adds a line.
     */
    protected void request(String action, List<String> body, String server, String domain) {
        RequestCallBack<String> back = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShowDialogUtil.closeProgress();
                try {
                    showReply(new JSONObject(CommonUtil.getRealJson(responseInfo.result)));
                } catch (JSONException e) {
                    addLine("数据异常，请稍后重试！");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ShowDialogUtil.closeProgress();
                addLine("获取失败，请检查网络");
            }
        };
        if (TextUtils.isEmpty(server)) {
            MyHttpUtils.requestGetNetData(this, action, body, back);
        } else {
            MyHttpUtils.requestGetNetDataForShutle(this, "http://" + server + "/webinterface/webcall.action?", action, body,
                    back, domain);
        }
    }

    /** The reply of request(). */
    protected void showReply(JSONObject reply) {
    }
}
