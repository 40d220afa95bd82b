/*
 * The audition matches of the blackboard: findMatchsForPhoneV1 gives the student's match account
 * and the rounds of the match, shown as cards by ShuttleAdapter. A tapped card opens the round's
 * courses (ShuttleLessonActivity), for practice or, for a mock round, for the mock exam.
 */
package com.raltadex.accentz2.auditions;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.raltadex.accentz2.adapter.ShuttleAdapter;
import com.raltadex.accentz2.kazeik.ApiUtils;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.kazeik.bean.ShuttleItemBean;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.utils.ToastUtils;

import java.util.LinkedList;

public class AuditionsListActivity extends BaseActivity implements ShuttleAdapter.OnItemClickLitener {
    private RecyclerView cards;
    private ShuttleAdapter adapter;
    private ShuttleItemBean bean;

    @Override
    public void initLayout() {
        cards = new RecyclerView(this);
        cards.setLayoutManager(new LinearLayoutManager(this));
        setContentView(cards);
    }

    @Override
    public void initBundleData() {
    }

    @Override
    public void initWeight() {
        adapter = new ShuttleAdapter(this);
        adapter.setOnItemClickLitener(this);
        cards.setAdapter(adapter);
    }

    @Override
    public void initData() {
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(AccentZSharedPreferences.getDomain(this));
        requestGetNetData(ApiUtils.findMatchsForPhone, body);
    }

    @Override
    public void onNetSuccess(String action, String result) {
        bean = gson.fromJson(result, ShuttleItemBean.class);
        adapter.setSrcData(bean.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        ToastUtils.show(this, "网络异常，请检查网络！");
    }

    @Override
    public void onItemClick(View view, int position) {
        ShuttleItemBean.ShuttleItem item = bean.list.get(position);
        Intent intt = new Intent(this, ShuttleLessonActivity.class);
        intt.putExtra("data", bean.data);
        intt.putExtra("shuttleBean", item);
        intt.putExtra("isMock", item.isMock);
        startActivity(intt);
    }
}
