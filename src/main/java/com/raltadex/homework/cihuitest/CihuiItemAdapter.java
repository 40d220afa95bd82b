/*
 * Feeds a RecyclerView with vocabulary test items, each showing a grade title, deadline, word
 * count, requirement text and a start button. setData replaces the list and addData appends to it,
 * and each call refreshes the whole list. The requirement text folds to one line or expands. Each
 * item keeps its fold choice in state and caches its measured line count in lineCount, so both
 * survive view recycling. Tapping the start button opens Word2MinTestPreActivity for that item's
 * homework.
 */
package com.raltadex.homework.cihuitest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltadex.accentz2.Word2MinTestPreActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;

public class CihuiItemAdapter extends RecyclerView.Adapter<CihuiItemAdapter.ReviewViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private int wordTimes=0;
    public int hasBase = 0;
    private int isZhiXue;
    private List<cihuiTextItem> list;
    /**
     * Indexed by grade minus one, so it covers grades 1 to 12.
     */
    public String[] gradeStrs = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "十年级", "十一年级", "十二年级"};


    public CihuiItemAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<cihuiTextItem>();
        inflater = LayoutInflater.from(context);
        // Stored user state is split on ###; for example 5###1 gives wordTimes 5 and hasBase 1.
        // With fewer than two parts both stay 0, and a non-numeric part makes parseInt throw
        // NumberFormatException out of the constructor.
        String stateList = AccentZSharedPreferences.getUserStates(context);
        if(!TextUtils.isEmpty(stateList)){
            String[] userState = stateList.split("###");
            if(userState.length>=2){
                if(!TextUtils.isEmpty(userState[0])){
                    wordTimes= Integer.parseInt(userState[0]);
                }
                if(!TextUtils.isEmpty(userState[1])){
                    hasBase= Integer.parseInt(userState[1]);
                }
            }
        }
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_cihuitest_item, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReviewViewHolder holder, int position) {
        final cihuiTextItem danciInfo = list.get(position);
        int indexgrade = danciInfo.grade-1;
        // A grade outside 1 to 12 skips setText, so the title keeps whatever the recycled holder
        // showed before.
        if(indexgrade>=0&& indexgrade<=gradeStrs.length -1){
            holder.title_tv.setText(gradeStrs[indexgrade]+"词汇量测试");
        }
        holder.time_tv.setText(context.getString(R.string.synthesize_review_item_time,danciInfo.endTime));
        // Both branches set the same text; wordNum must not be null, since equals is called on it.
        if(!danciInfo.wordNum.equals(("--"))){
            holder.percent_tv.setText(""+danciInfo.wordNum);
        }else {
            holder.percent_tv.setText(danciInfo.wordNum);
        }
        holder.content.setText(context.getResources().getString(R.string.xunlianyaoqiu)+danciInfo.content);
        // Any item whose finish count differs from total shows the start label; only finish equal
        // to total shows the finished label, and the button stays enabled either way.
        if(danciInfo.finish != danciInfo.total){
            holder.buttonText_tv.setText( context.getString(R.string.synthesize_danci_item_start));
            holder.start_ll.setBackground(context.getResources().getDrawable(R.drawable.round_rectangle_blue4_r12));
             //两种按钮都可以点击了
            holder.start_ll.setEnabled(true);
        }else {
            holder.buttonText_tv.setText( context.getString(R.string.synthesize_danci_item_finish));
            holder.start_ll.setBackground(context.getResources().getDrawable(R.drawable.round_rectangle_blue4_r12));
            holder.start_ll.setEnabled(true);
        }
        //处理content展开合并
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                Log.e("wxt", "run: ===" + holder.content.getLineCount() + "===" + holder.content.getText().toString() + "==" + danciInfo.lineCount);
                if (danciInfo.lineCount == 0) {
                    danciInfo.lineCount = holder.content.getLineCount();
                    if (danciInfo.lineCount > 1) {
                        //大于1行
                        holder.arrow_iv.setVisibility(View.VISIBLE);
                        holder.arrow_iv.setBackgroundResource(R.drawable.unfold);
                    } else {
                        holder.arrow_iv.setVisibility(View.GONE);
                    }
                }
                holder.arrow_iv.setVisibility(danciInfo.lineCount > 1 ? View.VISIBLE : View.GONE);
                // State 1 means expanded to at most 100 lines; any other state folds the text to
                // one line.
                if (danciInfo.state == 1) {
                    holder.arrow_iv.setBackgroundResource(R.drawable.nofold);
                    holder.content.setMaxLines(100);
                } else {
                    holder.arrow_iv.setBackgroundResource(R.drawable.unfold);
                    holder.content.setMaxLines(1);
                }
            }
        });

        holder.arrow_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("wxt", "onClick: ===点击");
                // Toggles between 0 and 1 and rebinds every row, so the posted runnable reapplies
                // the max lines and the arrow icon.
                if (danciInfo.state == 0) {
                    danciInfo.state = 1;
                } else {
                    danciInfo.state = 0;
                }
                notifyDataSetChanged();

            }
        });
        holder.start_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Word2MinTestPreActivity.class);
                intent.putExtra("wThomeworkId", danciInfo.homeWorkId);
                // The grade goes as a string extra, for example grade 3 is sent as 3, alongside
                // the homework id.
                intent.putExtra("wTgrade",String.valueOf(danciInfo.grade));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the row views once per inflated row, so binding does not search the layout again.
     */
    class ReviewViewHolder extends RecyclerView.ViewHolder {

        private final TextView title_tv;
        private final TextView time_tv;
        private final TextView buttonText_tv;
        private final TextView percent_tv;
        private final TextView content;
        private final LinearLayout start_ll;
        private final ImageView arrow_iv;

        public ReviewViewHolder(View itemView) {
            super(itemView);
             title_tv = (TextView) itemView.findViewById(R.id.review_item_title_tv);
             time_tv = (TextView) itemView.findViewById(R.id.dead_line_tv);
			 buttonText_tv = (TextView) itemView.findViewById(R.id.button_text_tv);
			 percent_tv = (TextView) itemView.findViewById(R.id.handle_percent_tv);
			 content = (TextView) itemView.findViewById(R.id.content);
			 start_ll = (LinearLayout) itemView.findViewById(R.id.start_learn_ll);
             arrow_iv = (ImageView) itemView.findViewById(R.id.arrow);
        }
    }

    public void setData(ArrayList<cihuiTextItem> source) {
        list.clear();
        list.addAll(source);
        notifyDataSetChanged();
    }

    public void setIsZhiXue(int source) {
        isZhiXue = source;
    }

    public void addData(List<? extends cihuiTextItem> source) {
        list.addAll(source);
        notifyDataSetChanged();
    }
    public void addData(cihuiTextItem source) {
        list.add(source);
        notifyDataSetChanged();
    }

}
