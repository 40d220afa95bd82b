/*
 * Other published dubbings of the same film clip (extra dubbingInfoId), newest data from
 * findDubbingRecordForPhoneV2 as {info:[VoiceItemMore]}. Rows are drawn and handled by
 * SameVoiceAdapter: a praise tap sends ifHasPraiseTodayForPhone, whose reply result 1 means the
 * praise counted, so the row's count goes up by one; other replies mean the user already praised
 * today. Picking a dubbing returns it with result code 99.
 */
package com.raltadex.accentz2.plaza;

import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.raltadex.accentz2.adapter.SameVoiceAdapter;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.kazeik.bean.PlazeBean;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.ycode.utils.StringUtils;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

public class SameVoiceActivity extends BaseActivity {
    private ListView listView;
    private SameVoiceAdapter adapter;
    private String dubbingInfoId;

    @Override
    public void initLayout() {
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    public void initBundleData() {
        dubbingInfoId = getIntent().getStringExtra("dubbingInfoId");
    }

    @Override
    public void initWeight() {
        adapter = new SameVoiceAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(dubbingInfoId);
        requestGetNetData(ActionConstants.DUBBING.GET_COMPLETED_INFO, body);
    }

    @Override
    public void onNetSuccess(String action, String result) {
        try {
            if (ActionConstants.DUBBING.GET_COMPLETED_INFO.equals(action)) {
                List<PlazeBean.VoiceItemMore> list = gson.fromJson(new JSONObject(result).optString("info"),
                        new TypeToken<List<PlazeBean.VoiceItemMore>>() {
                        }.getType());
                adapter.setListData(list);
            } else if (ActionConstants.DUBBING.DIANZHAN.equals(action)) {
                if (new JSONObject(result).optInt("result") == 1) {
                    PlazeBean.VoiceItemMore item = (PlazeBean.VoiceItemMore) adapter.getListData().get(adapter.getIndex());
                    adapter.setChoosePraise(String.valueOf(StringUtils.toLong(item.praiseNum) + 1));
                } else {
                    ToastUtils.show(this, "今天已经赞过了");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "数据异常，请稍后重试！");
        }
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        ToastUtils.show(this, "网络异常，请检查网络！");
    }
}
