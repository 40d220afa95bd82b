/*
 * Binds a list of homework step records to RecyclerView rows, each showing a title, a deadline, a
 * percentage, a requirement text that can be expanded, and a start button. The constructor reads a
 * "###"-separated user state string from preferences once, and that state later decides what the
 * start button does. Expand state and measured line count are stored on each DanciInfo rather than
 * on the holder, so they survive view recycling and rebinding. The adapter casts its context back
 * to SynthesizeDanciActivity to open that screen's dialogs, so it must be created by that
 * activity.
 */
package com.raltadex.homework.tongbu;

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

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.MyWebActivity;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;

public class DanciAdapter extends RecyclerView.Adapter<DanciAdapter.ReviewViewHolder> {
    private List<DanciInfo> list;
    private Activity context;
    private LayoutInflater inflater;
    private int isZhiXue;
    private int wordTimes = 0;
    /**
     * Second field of the stored user state; when it is 1, the start button opens the step page
     * even without class state. It stays 0 when the string is empty or has fewer than two fields.
     */
    public int hasBase = 0;

    public DanciAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        String s = AccentZSharedPreferences.getUserStates(context);
        if (!TextUtils.isEmpty(s)) {
            // Example: "5###1" splits into ["5","1"], giving wordTimes 5 and hasBase 1. "5###"
            // splits into ["5"] because split drops trailing empty strings, so the length check
            // fails and both fields keep 0. A non-numeric field makes parseInt throw
            // NumberFormatException out of the constructor.
            String[] userState = s.split("###");
            if (userState.length >= 2) {
                if (!TextUtils.isEmpty(userState[0])) {
                    wordTimes = Integer.parseInt(userState[0]);
                }
                if (!TextUtils.isEmpty(userState[1])) {
                    hasBase = Integer.parseInt(userState[1]);
                }
            }
        }
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.layout_danci_item, parent, false);
        ReviewViewHolder holder = new ReviewViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        final DanciInfo danciInfo = list.get(position);
        // The title joins package name and step name with a single space; a null field is printed
        // as "null".
        holder.title_tv.setText(String.format("%s %s", danciInfo.packageName, danciInfo.stepName));
        holder.time_tv.setText(context.getString(R.string.synthesize_review_item_time, danciInfo.finishTime));
        holder.percent_tv.setText(danciInfo.num + "%");
        holder.content.setText(context.getResources().getString(R.string.xunlianyaoqiu) + danciInfo.details);

        // Any cheFlg other than "0", including null, takes the second branch. Both branches keep
        // the button enabled with the same background, so only the label differs.
        if ("0".equals(danciInfo.cheFlg)) {
            //未做
            holder.buttonText_tv.setText(context.getString(R.string.synthesize_danci_item_start));
            holder.start_ll.setBackground(context.getResources().getDrawable(R.drawable.round_rectangle_blue4_r12));
            holder.start_ll.setEnabled(true);
        } else {
            //已做，可以继续做
            holder.buttonText_tv.setText(context.getString(R.string.synthesize_danci_item_finish));
            holder.start_ll.setBackground(context.getResources().getDrawable(R.drawable.round_rectangle_blue4_r12));
            holder.start_ll.setEnabled(true);
        }

        // Posted so it runs after the TextView has been laid out; before layout getLineCount
        // returns 0, and the arrow decision would be wrong.
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                Log.e("wxt", "run: ===" + holder.content.getLineCount() + "===" + holder.content.getText().toString() + "==" + danciInfo.lineCount);
                // The line count is measured only on the record's first bind. Later binds reuse
                // the cached value for the arrow, since the row may have shown another record,
                // and reapply the fold state below.
                if (danciInfo.lineCount == 0) {
                    danciInfo.lineCount = holder.content.getLineCount();
                    //当item绑定第一次执行
                    if (danciInfo.lineCount > 1) {
                        holder.arrow_iv.setVisibility(View.VISIBLE);
                        holder.arrow_iv.setBackgroundResource(R.drawable.unfold);
                    } else {
                        holder.arrow_iv.setVisibility(View.GONE);
                    }
                }
                holder.arrow_iv.setVisibility(danciInfo.lineCount > 1 ? View.VISIBLE : View.GONE);
                // State 1 shows up to 100 lines; any other value collapses the text to one line.
                if (danciInfo.state == 1) {
                    holder.arrow_iv.setBackgroundResource(R.drawable.nofold);
                    holder.content.setMaxLines(100);
                } else {
                    holder.arrow_iv.setBackgroundResource(R.drawable.unfold);
                    holder.content.setMaxLines(1);
                }

            }
        });

        // Tapping flips the record's state between 0 and 1 and redraws every row. The rebind's
        // posted runnable then applies the matching max lines and arrow image.
        holder.arrow_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("wxt", "onClick: ===点击");
                if (danciInfo.state == 0) {
                    danciInfo.state = 1;
                } else {
                    danciInfo.state = 0;
                }
                notifyDataSetChanged();

            }
        });
        // permit 0 opens the notice dialog. Otherwise, class state or hasBase 1 opens
        // MyWebActivity with the record's stepConnection under "intent_content"; any other case
        // opens the QR dialog.
        holder.start_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danciInfo.permit == 0) {
                    //没有权限
                    ((SynthesizeDanciActivity) context).showNoticeDialog();
                } else {
                    //有权限
                    //需要判断是否是vip 或者同步状态
                    if (AccentZSharedPreferences.getClassState(context) || hasBase == 1) {
                        //直接进程序
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("intent_content", danciInfo.stepConnection);
                        context.startActivity(intent);
                    } else {
                        ((SynthesizeDanciActivity) context).showDialog();
                    }

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the entries into the adapter's own list after clearing it, so the caller may reuse
     * its list; a null argument makes addAll throw.
     */
    public void setData(ArrayList<DanciInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setIsZhiXue(int isZhiXue) {
        this.isZhiXue = isZhiXue;
    }

    /**
     * Appends without clearing and then refreshes every row, not just the inserted range.
     */
    public void addData(List<? extends DanciInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(DanciInfo info) {
        this.list.add(info);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder so binding does no repeated findViewById calls.
     */
    class ReviewViewHolder extends RecyclerView.ViewHolder {
        private final TextView title_tv;
        private final TextView time_tv;
        private final TextView percent_tv;
        private final TextView content;
        private final TextView buttonText_tv;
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
}
