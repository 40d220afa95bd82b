/*
 * One published dubbing of the plaza (extra data, the voice item by id): the dubbing as
 * showDubbingRecord gives it, and a button to the other dubbings of the same clip
 * (SameVoiceActivity, by the dubbing's dubbingInfoId); the one picked there (result code 99) is
 * shown in its place.
 */
package com.raltadex.accentz2.plaza;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.kazeik.bean.PlazeBean;
import com.raltadex.accentz2.kazeik.bean.VoiceItem;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.im.utils.ToastUtils;

import org.json.JSONObject;

import java.util.LinkedList;

public class UserVoiceActivity extends BaseActivity {
    private TextView info;
    private Button same;
    private VoiceItem item;
    private PlazeBean.VoiceItemMore voice;

    @Override
    public void initLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        info = new TextView(this);
        same = new Button(this);
        same.setText("同一片段的其他配音");
        root.addView(info);
        root.addView(same);
        setContentView(root);
    }

    @Override
    public void initBundleData() {
        item = (VoiceItem) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initWeight() {
        same.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voice != null) {
                    startActivityForResult(new Intent(UserVoiceActivity.this, SameVoiceActivity.class)
                            .putExtra("dubbingInfoId", voice.dubbingInfoId), 99);
                }
            }
        });
    }

    @Override
    public void initData() {
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(item == null ? "" : item.id);
        requestGetNetData(ActionConstants.DUBBING.GET_MY_RECORD, body);
    }

    private void show(PlazeBean.VoiceItemMore v) {
        voice = v;
        info.setText(v.cname + "\n" + v.userName + " · " + v.className + "\n" + v.createTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99 && data != null) {
            show((PlazeBean.VoiceItemMore) data.getSerializableExtra("data"));
        }
    }

    @Override
    public void onNetSuccess(String action, String result) {
        try {
            show(gson.fromJson(new JSONObject(result).getString("info"), PlazeBean.VoiceItemMore.class));
        } catch (Exception e) {
            ToastUtils.show(this, "数据异常，请稍后重试！");
        }
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        ToastUtils.show(this, "网络异常，请检查网络！");
    }
}
