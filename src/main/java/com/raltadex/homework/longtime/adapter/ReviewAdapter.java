/*
 * Binds review lessons into RecyclerView rows and decides what a tap does. The constructor reads
 * class state and a user-state string only once, so later changes to those preferences apply only
 * to a new adapter. Each bind fills title, deadline and completion text and shows the boutique
 * badge. Both the row and its start button lead to one click handler, which either launches
 * CountExerciseActivity through goToCihui or calls back into the hosting SynthesizeReviewActivity.
 * setData replaces the rows, addData appends them, and each is followed by a full refresh.
 */
package com.raltadex.homework.longtime.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltadex.accentz2.CountExerciseActivity;
import com.raltadex.accentz2.model.HWLessonDownLoad;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.homework.longtime.bean.ReviewInfo;
import com.raltadex.homework.longtime.ui.SynthesizeReviewActivity;
import com.raltadex.wordhd.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>{
    /**
     * Remaining study days, taken from the first field of the user-state string; 0 when that field
     * is absent.
     */
    private int wordTimes=0;
    private List<ReviewInfo> list;
    private Activity context;
    /**
     * Basic-course flag from the second field, where 1 means a basic course is owned.
     */
    public int hasBase=0;
    private boolean isClasses;
    private LayoutInflater inflater;
    public ReviewAdapter(Activity context){
        this.context=context;
        this.list=new ArrayList<>();
        inflater = LayoutInflater.from(context);
        isClasses = AccentZSharedPreferences.getClassState(context);
        //有没有购买课程
        String userStates=AccentZSharedPreferences.getUserStates(context);
        if(!TextUtils.isEmpty(userStates)){
            // For example, "30###1" gives wordTimes 30 and hasBase 1. With fewer than two fields
            // both values stay 0.
            String[] split=userStates.split("###");//0:剩余学习天数 1:基础课程有没有

            if (split.length>=2){
                if (!TextUtils.isEmpty(split[0])){
                    wordTimes= Integer.parseInt(split[0]);
                }
                if (!TextUtils.isEmpty(split[1])){
                    hasBase=Integer.parseInt(split[1]);
                }
            }
        }

    }
    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_review_item, parent, false);
        ReviewViewHolder reviewholder=new ReviewViewHolder(view);
        return reviewholder;
    }

    @Override
    public void onBindViewHolder(final ReviewViewHolder holder, int position) {
        final ReviewInfo reviewInfo = list.get(position);
        holder.title_tv.setText(String.format("%s %s", reviewInfo.bookName, reviewInfo.lessonName));
        holder.time_tv.setText(context.getString(R.string.synthesize_review_item_time, reviewInfo.endTime));
        holder.percent_tv.setText(reviewInfo.completeRate);
        holder.start_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the row so that a tap on the start button and a tap on the row take
                // the same path.
                holder.root_itme.performClick();
            }
        });
        //是否精品课
        if(reviewInfo.isBoutique==1){
            holder.jingpingke.setVisibility(View.VISIBLE);
        }else {
            holder.jingpingke.setVisibility(View.GONE);
        }

        //是否已经购买此课
        if(reviewInfo.hasBuy==ReviewInfo.alreadyBuy){
            //已经购买
            holder.buy_show_states.setTextColor(context.getResources().getColor(R.color.black_gray));
            holder.buy_show_states.setText(context.getResources().getString(R.string.already_buy));
        }else {
            //学习天数 >0
            if (wordTimes>0){
                holder.buy_show_states.setTextColor(context.getResources().getColor(R.color.black_gray));
                holder.buy_show_states.setText(context.getString(R.string.shengyu_time)+wordTimes+context.getString(R.string.days));
            }else {
                //没有学习天数
                holder.buy_show_states.setTextColor(context.getResources().getColor(R.color.red2));
                holder.buy_show_states.setText(context.getString(R.string.never_buy));
            }
        }
        //如果没购买，是精品课，都要显示"未购买"字样
        if(!isClasses&&reviewInfo.isBoutique==1){
            holder.buy_show_states.setVisibility(View.VISIBLE);
        }else {
            holder.buy_show_states.setVisibility(View.GONE);
        }
        //去掉购买标示，学习天数显示
        holder.buy_show_states.setVisibility(View.GONE);
        // Members, and users with study days left, always go straight to the exercise. Otherwise,
        // take isClasses false, wordTimes 0 and hasBase 1: a non-boutique lesson opens directly,
        // while a boutique one asks the activity for permission by resourceId. With hasBase 0, a
        // non-boutique lesson opens the QR purchase dialog. Both activity calls cast context to
        // SynthesizeReviewActivity, so on this path the adapter must be hosted by that activity.
        holder.root_itme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复习时非会员并且学习天数<=0
                if(!isClasses&&wordTimes<=0){
                    //有基础和精品课，都要能加入复习
                    if(hasBase==1||reviewInfo.isBoutique==1){
                        //有基础课，非精品，走正常流程
                        //精品课，请求权限接口
                        if(hasBase==1&&(reviewInfo.isBoutique!=1)){
                            goToCihui(reviewInfo);
                        }else {
                            ((SynthesizeReviewActivity)context).getPermissions(String.valueOf(reviewInfo.resourceId),reviewInfo);
                        }
                    }else {
                        //显示扫码购买弹窗
                        ((SynthesizeReviewActivity)context).showDialogQR(AccentZSharedPreferences.getQRCodeUrl(context),null);
                    }
                }else {
                    goToCihui(reviewInfo);
                }
            }
        });
    }

    /**
     * Wraps the lesson into a one-element list and starts CountExerciseActivity with fromkinde 5,
     * the lesson's isDo flag and the ReviewInfo itself.
     */
    public void goToCihui(ReviewInfo reviewInfo) {
        List<HWLessonDownLoad> allNuFinishWordlist= changeMode(reviewInfo);
        Intent intent = new Intent(context, CountExerciseActivity.class);
        intent.putExtra("fromkinde",5);
        intent.putExtra("from_isDo",reviewInfo.isDo);
        // The cast selects the Serializable overload of putExtra, and the ArrayList built by
        // changeMode can be serialized.
        intent.putExtra("allNuFinishWordlist", (Serializable)allNuFinishWordlist);
        intent.putExtra("reviewInfo",reviewInfo);
        context.startActivity(intent);
    }

    public List<HWLessonDownLoad> changeMode(ReviewInfo reviewInfo) {
        List<HWLessonDownLoad> list=new ArrayList<>();
        HWLessonDownLoad hwLessonDownLoad=new HWLessonDownLoad();
        hwLessonDownLoad.bookName=reviewInfo.bookName;
        // Concatenating with an empty string turns bookId and lessonId into strings, so 12 becomes
        // "12".
        hwLessonDownLoad.bookId=""+reviewInfo.bookId;
        hwLessonDownLoad.examId=reviewInfo.examId;
        hwLessonDownLoad.lessonId=""+reviewInfo.lessonId;
        hwLessonDownLoad.lessonName=reviewInfo.lessonName;
        list.add(hwLessonDownLoad);
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Copies the given items into the adapter's own list, so later changes to the passed list do
     * not alter the rows.
     */
    public void setData(ArrayList< com.raltadex.homework.longtime.bean.ReviewInfo> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so duplicate entries are kept.
     */
    public void addData(List<? extends ReviewInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    public void addData(ReviewInfo reviewInfo) {
        this.list.add(reviewInfo);
        notifyDataSetChanged();
    }
    /**
     * Looks up each child view once per row view, and rebinding reuses those references.
     */
    class ReviewViewHolder extends RecyclerView.ViewHolder{
        private  final TextView title_tv;
        private  final TextView time_tv;
        private  final TextView percent_tv;
        private  final LinearLayout start_ll;
        private  final ImageView jingpingke;
        private  final RelativeLayout root_itme;
        private  final TextView buy_show_states;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            this.title_tv = (TextView) itemView.findViewById(R.id.review_item_title_tv);
            this.time_tv = (TextView) itemView.findViewById(R.id.dead_line_tv);
            this.percent_tv = (TextView) itemView.findViewById(R.id.handle_percent_tv);
            this.buy_show_states = (TextView) itemView.findViewById(R.id.buy_show_states);
            this.start_ll = (LinearLayout) itemView.findViewById(R.id.start_learn_ll);
            this.root_itme = (RelativeLayout) itemView.findViewById(R.id.root_itme);
            this.jingpingke = (ImageView) itemView.findViewById(R.id.jingpingke);

        }
    }
}
