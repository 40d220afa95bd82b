/*
 * Shows teacher-defined homework in a RecyclerView with one row layout: icon, title, detail line,
 * an optional requirement line and a state label. onBindViewHolder maps greyMarker to the state
 * label and homeworkType to the row content, and hides the divider under the last row. Two kinds
 * of tap are posted on the default EventBus. Tapping the whole item posts the SyncDefineHomeWork,
 * while tapping the link in the requirement line posts only its content field.
 */
package com.raltadex.accentz2.homedetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.model.SyncDefineHomeWork;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.constant.Constant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailDefineAdapter extends RecyclerView.Adapter<DetailDefineAdapter.DefineViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * This is the caller's own list when it is non-null, and an empty list when the argument is
     * null.
     */
    private ArrayList<SyncDefineHomeWork> list;

    public DetailDefineAdapter(Context context, ArrayList<SyncDefineHomeWork> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list != null ? list : new ArrayList<SyncDefineHomeWork>();
    }

    @Override
    public DefineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.home_detail_item_3, parent, false);
        return new DefineViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DefineViewHolder holder, int position) {
        final SyncDefineHomeWork syncDefineHomeWork = list.get(position);
        // greyMarker must not be null, because it is passed to endsWith. Markers 1, 0, 5 and 6
        // select done, to-do, transcoding and transcoding failed. Any other marker leaves the
        // label as the recycled holder last had it.
        if ("1".endsWith(syncDefineHomeWork.greyMarker)) {
            holder.state_tv.setText("已完成");
            holder.state_tv.setTextColor(context.getResources().getColor(R.color.word_book_add_word_divider));
        } else if("0".endsWith(syncDefineHomeWork.greyMarker)){
            holder.state_tv.setText("去完成");
            holder.state_tv.setTextColor(context.getResources().getColor(R.color.blue4));
        }else if("5".endsWith(syncDefineHomeWork.greyMarker)){
            holder.state_tv.setText("转码中");
            holder.state_tv.setTextColor(context.getResources().getColor(R.color.blue4));
        }else if("6".endsWith(syncDefineHomeWork.greyMarker)){
            holder.state_tv.setText("转码失败");
            holder.state_tv.setTextColor(context.getResources().getColor(R.color.blue4));
        }

        // Only the last row drops its divider. Both branches are set because this holder may have
        // been the last row before.
        if(position==getItemCount()-1){
            holder.div_tv.setVisibility(View.GONE);
        }else {
            holder.div_tv.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The text is nine characters long: the prefix 作业要求： at indices 0 to 4, then 点击查看 at
        // indices 5 to 8.
        spannableStringBuilder.append("作业要求：点击查看");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue4));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Posts only the requirement content, unlike the row click below, which posts the
                // whole item.
                EventBus.getDefault().post(syncDefineHomeWork.content);
            }
        };
        // The span runs from 5 to the exclusive end 9, so it covers exactly 点击查看. Only that part
        // is drawn blue without underline and responds to taps.
        spannableStringBuilder.setSpan(clickableSpan, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Reset here because the composition branch limits the detail to one line and holders are
        // recycled.
        holder.info_tv.setMaxLines(Integer.MAX_VALUE);
        if (Constant.define_proposition_composition.equals(syncDefineHomeWork.homeworkType)) {
            holder.pic_iv.setImageResource(R.drawable.homedetail_composition);
            holder.name_tv.setText("命题作文");
            holder.info_tv.setVisibility(View.VISIBLE);
            holder.require_tv.setVisibility(View.VISIBLE);
            holder.info_tv.setText("命题：" + syncDefineHomeWork.bookName);
            holder.info_tv.setMaxLines(1);
            holder.require_tv.setText(spannableStringBuilder);
            // LinkMovementMethod routes touches to the ClickableSpan; without it the link text
            // would not respond.
            holder.require_tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (Constant.define_teacher_class.equals(syncDefineHomeWork.homeworkType)) {
            holder.pic_iv.setImageResource(R.drawable.homedetail_weike);
            holder.name_tv.setText("老师微课");
            holder.info_tv.setVisibility(View.VISIBLE);
            // Micro-lesson rows have no requirement link, so that line is hidden. Types matching
            // no branch leave require_tv and the other views as they were last set.
            holder.require_tv.setVisibility(View.GONE);
            holder.info_tv.setText(syncDefineHomeWork.lessonName);
        } else if (Constant.define_video_photo.equals(syncDefineHomeWork.homeworkType)) {
            holder.pic_iv.setImageResource(R.drawable.homedetail_video);
            holder.name_tv.setText("微视频/图文");
            holder.info_tv.setVisibility(View.VISIBLE);
            holder.require_tv.setVisibility(View.VISIBLE);
            holder.info_tv.setText("命题：" + syncDefineHomeWork.bookName);
            holder.require_tv.setText(spannableStringBuilder);
            holder.require_tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(syncDefineHomeWork);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends every item and refreshes the whole view.
     */
    public void addList(List<SyncDefineHomeWork> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike DetailAdapter.clear, this also refreshes the view.
     */
    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    class DefineViewHolder extends RecyclerView.ViewHolder {
        private TextView name_tv, info_tv, require_tv, state_tv;
        private TextView div_tv;
        private ImageView pic_iv;

        public DefineViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.homeWorkName_tv);
            info_tv = (TextView) itemView.findViewById(R.id.homeWorkInfo_tv);
            require_tv = (TextView) itemView.findViewById(R.id.homeWorkRequirement_tv);
            state_tv = (TextView) itemView.findViewById(R.id.homeWorkState_tv);
            div_tv = (TextView) itemView.findViewById(R.id.div_tv);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
        }
    }
}
