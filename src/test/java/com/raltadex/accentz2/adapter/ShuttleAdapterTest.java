package com.raltadex.accentz2.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.bean.ShuttleItemBean;
import com.raltadex.wordhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShuttleAdapterTest {

    @Test
    public void matchCardsShowNameAndDatesAndReportTheTappedCard() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ShuttleItemBean.ShuttleItem> matches = new ArrayList<ShuttleItemBean.ShuttleItem>();
        for (String name : new String[]{"春季海选", "秋季海选"}) {
            ShuttleItemBean.ShuttleItem m = new ShuttleItemBean.ShuttleItem();
            m.matchName = name;
            m.startTime = "2025-03-01";
            m.endTime = "2025-04-30";
            matches.add(m);
        }
        ShuttleAdapter adapter = new ShuttleAdapter(host);
        final int[] tapped = {-1};
        adapter.setOnItemClickLitener((view, position) -> tapped[0] = position);
        adapter.setSrcData(matches);
        RecyclerView cards = new RecyclerView(host);
        cards.setLayoutManager(new LinearLayoutManager(host));
        cards.setAdapter(adapter);
        host.setContentView(cards);
        ShadowLooper.idleMainLooper();
        View second = cards.getChildAt(1);
        assertEquals(host.getString(R.string.shuttle_name, "秋季海选"), ((TextView) second.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("结束时间：2025-04-30", ((TextView) second.findViewById(R.id.tv_endTime)).getText().toString());
        second.findViewById(R.id.card_view).performClick();
        assertEquals(1, tapped[0]);
    }
}
