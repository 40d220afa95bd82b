/*
 * Shows each PlazeBean.VoiceItemMore of a SameVoiceActivity as a row with name, time, author,
 * comment, praise and share counts and a cover image, and turns taps on the row into calls back to
 * that activity. A tap on the praise count stores the row position in index and the row view in
 * cuView, then asks the activity to request a praise. The activity is then expected to call
 * setChoosePraise, which reads those two fields to update the count and animate the same row. Taps
 * on the image or comment count return the item to the caller and close the activity, and the
 * share button hands a VoiceItem to the activity's share window.
 */
package com.raltadex.accentz2.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.bean.PlazeBean;
import com.raltadex.accentz2.kazeik.bean.VoiceItem;
import com.raltadex.accentz2.plaza.SameVoiceActivity;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.DubbingUtil;
import com.raltadex.accentz2.util.Utils;
import com.raltadex.pps.util.GlideTopRoundTransform;
import com.raltadex.pps.util.GlideUtils;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.StringUtils;

import java.util.ArrayList;

public class SameVoiceAdapter extends MyBaseAdapter<PlazeBean.VoiceItemMore> {
    /**
     * Points at the adapter's list data and is set again on every bind, so click handlers and
     * setChoosePraise read the list current at the last bind.
     */
    ArrayList<PlazeBean.VoiceItemMore> tempData;
    SameVoiceActivity baseActivity;
    /**
     * Row view whose praise count was tapped last; setChoosePraise reads its SubView tag.
     */
    View cuView;

    public SameVoiceAdapter(SameVoiceActivity cont) {
        super(cont);
        baseActivity = cont;
    }

    /**
     * Position of the last praise or share tap; setChoosePraise writes the new count into the item
     * at this index.
     */
    int index;

    public int getIndex() {
        return index;
    }

    /**
     * Must only run after a praise tap has set index and cuView, since both are read without
     * checks. It also sets praisestate to 1 so later rebinds keep drawing the pressed icon, and the
     * animation's end listener sets that icon on the animated row as well.
     */
    public void setChoosePraise(String praise) {
        tempData.get(index).praiseNum = praise;
        tempData.get(index).praisestate = 1;
        final SubView cuSubView = (SubView) cuView.getTag();
        cuSubView.tv_jia1.setVisibility(View.VISIBLE);
        // Fades tv_jia1 from almost transparent to fully opaque over one second, then hides it
        // again.
        AlphaAnimation anim = new AlphaAnimation(0.01f, 1.0f);
        anim.setDuration(1000L);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cuSubView.tv_jia1.setVisibility(View.INVISIBLE);
                Drawable able = baseActivity.getResources().getDrawable(R.drawable.zan_pressed);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its own minimum width and height first.
                able.setBounds(0, 0, able.getMinimumWidth(), able.getMinimumHeight());
                cuSubView.tv_zan.setCompoundDrawables(able, null, null, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cuSubView.tv_jia1.startAnimation(anim);
        // Rebinds the rows so tv_zan shows the praiseNum just stored.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is logged and the view is returned as far as it was
        // filled.
        try {
            SubView subView;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_record_item, parent, false);
                subView = new SubView();
                subView.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                subView.tv_item_name = (TextView) convertView.findViewById(R.id.tv_voice_name_1);
                subView.tv_item_time = (TextView) convertView.findViewById(R.id.tv_voice_time_1);
                subView.tv_item_userInfo = (TextView) convertView.findViewById(R.id.tv_userInfo_1);
                subView.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
                subView.iv_share = (TextView) convertView.findViewById(R.id.iv_share);
                subView.iv_videoImg = (ImageView) convertView.findViewById(R.id.iv_player);
                subView.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
                subView.tv_jia1 = (TextView) convertView.findViewById(R.id.tv_jia1);
                subView.paihangbang = (LinearLayout) convertView.findViewById(R.id.paihangbang);
                subView.no_paihangbang = (LinearLayout) convertView.findViewById(R.id.no_paihangbang);
                convertView.setTag(subView);
            } else {
                subView = (SubView) convertView.getTag();
            }
            // Recycled rows are reset so the ranking layout is always shown and the empty layout
            // hidden.
            subView.paihangbang.setVisibility(View.VISIBLE);
            subView.no_paihangbang.setVisibility(View.GONE);
            ArrayList<PlazeBean.VoiceItemMore> all = (ArrayList<PlazeBean.VoiceItemMore>) getListData();
            if (all != null) {
                subView.tv_item_name.setText(all.get(position).cname);
                subView.tv_item_time.setText(all.get(position).createTime);
                subView.tv_item_userInfo.setText(all.get(position).userName + " · " + all.get(position).className);
                // Comment and praise counts arrive as strings and are parsed to long before
                // formatting; sharecount is passed as is.
                subView.tv_comment.setText(DubbingUtil.transform2Wang2(StringUtils.toLong(all.get(position).messageNum)));
                subView.tv_zan.setText(DubbingUtil.transform2Wang2(StringUtils.toLong(all.get(position).praiseNum)));
                subView.iv_share.setText(DubbingUtil.transform2Wang2(all.get(position).sharecount));
                // The activity rewrites the image URL with the "_big.jpg" suffix before it is
                // loaded.
                String url = baseActivity.replaceShareUrlStr(all.get(position).imgUrl, "_big.jpg");
                // Loads the cover with white placeholder and error colours and rounds the top
                // corners with radius 4.
                GlideUtils.loadTransformImage(GlideUtils.getRequestManagerBycxt(context), url, subView.iv_videoImg, R.color.white, R.color.white, new GlideTopRoundTransform(context, 4));
                tempData = (ArrayList<PlazeBean.VoiceItemMore>) getListData();
                // Held in a final local so the praise listener can store this exact row as cuView.
                final View tempView = convertView;
                subView.tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = position;
                        cuView = tempView;
                        baseActivity.requestPraise(tempData.get(index).id);
                    }
                });
                subView.iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share item takes its realName from the row's userName, not from its
                        // realName field.
                        index = position;
                        VoiceItem item = new VoiceItem();
                        item.dubbingUserId = tempData.get(index).dubbingUserId;
                        item.cname = tempData.get(position).cname;
                        item.dubbingInfoId = tempData.get(position).dubbingInfoId;
                        item.actorName = tempData.get(position).actorName;
                        item.shareIcon = tempData.get(position).imgUrl;
                        item.id = tempData.get(position).id;
                        item.realName = tempData.get(index).userName;
                        Utils.Loge(getClass(), tempData.get(position).realName + " | " + item.realName);
                        baseActivity.showShareWindows(item);
                    }
                });
                subView.tv_index.setVisibility(View.GONE);
                // Tapping the cover returns the item under "data" with result code 99 and closes
                // the activity.
                subView.iv_videoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intt = new Intent();
                        intt.putExtra("data", tempData.get(position));
                        baseActivity.setResult(99, intt);
                        baseActivity.finish();
                    }
                });
                subView.tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intt = new Intent();
                        intt.putExtra("data", tempData.get(position));
                        baseActivity.setResult(99, intt);
                        baseActivity.finish();
                    }
                });
            }
            // praisestate 1 draws the pressed praise icon and any other value draws the normal
            // one.
            if (allData.get(position).praisestate == 1) {
                CommonUtil.setTextViewDrawble(subView.tv_zan, baseActivity.getResources().getDrawable(R.drawable.zan_pressed), 1);
            } else {
                CommonUtil.setTextViewDrawble(subView.tv_zan, baseActivity.getResources().getDrawable(R.drawable.zan_normal), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private static class SubView {
        TextView tv_item_name, tv_item_time, tv_item_userInfo, tv_comment, tv_zan, iv_share, tv_index, tv_jia1;
        ImageView iv_videoImg;
        LinearLayout paihangbang, no_paihangbang;
    }
}
