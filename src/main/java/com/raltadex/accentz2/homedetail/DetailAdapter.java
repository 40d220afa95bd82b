/*
 * Shows a homework list in a RecyclerView. Rows whose homeworkType is "-3" become lesson title
 * rows, and every other row becomes a task row with an icon, name, detail text and a completion
 * state. getItemViewType picks the row kind and, as a side effect, records in hidLine which rows
 * must hide their divider. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it and reads hidLine. Tapping a task row posts a HomeWorkDetailEvent on the default
 * EventBus, and the backing list is shared with the caller and changed through addList and clear.
 */
package com.raltadex.accentz2.homedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltadex.accentz2.model.SyncHomework;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.constant.Constant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * When the caller passes a non-null list it is held by reference, so changes made from outside
     * show up here. A null argument is replaced by a fresh empty list, so size() and get() never
     * run on null.
     */
    private ArrayList<SyncHomework.HomeworkInfo> list;
    /**
     * Positions whose task row hides its divider. Only getItemViewType and addHidden add to it and
     * only clear() removes entries, so they may repeat until then.
     */
    private ArrayList<Integer> hidLine =new ArrayList<>();
    /**
     * View type returned for title rows, matching the "-3" homeworkType string that marks them.
     * Every other row gets type 1.
     */
    public static int TITLE = -3;

    public DetailAdapter(Context context, ArrayList<SyncHomework.HomeworkInfo> list) {
        this.context = context;
        this.inflater=LayoutInflater.from(context);
        this.list = list == null ? new ArrayList<SyncHomework.HomeworkInfo>() : list;
    }

    @Override
    public int getItemViewType(int position) {
        // A title row hides the divider of the row above it
        if ("-3".equals(list.get(position).homeworkType)) {
            // A title at position 0 records -1, which matches no row. The row above only hides its
            // divider if this call happens before that row is bound.
            hidLine.add(position-1);
            return TITLE;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two layouts exist: home_detail_item_1 for title rows and home_detail_item_2 for
        // every other type value.
        if (TITLE == viewType) {
            View inflate = inflater.inflate(R.layout.home_detail_item_1,parent,false);
            return new ViewHolderTitle(inflate);
        }
        View inflate = inflater.inflate(R.layout.home_detail_item_2,parent,false);
        return new ViewHolderDetail(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SyncHomework.HomeworkInfo info = list.get(position);
        // The holder's class, not the view type, decides the branch, so binding always matches
        // what onCreateViewHolder built.
        if (holder instanceof ViewHolderTitle) {
            ViewHolderTitle titleHolder = (ViewHolderTitle) holder;
            // Book name and lesson name share the one title view on two lines.
            String text = info.bookName + "\n" + info.lessonName;
            titleHolder.title.setText(text);
        } else {
            ViewHolderDetail detailHolder = (ViewHolderDetail) holder;
            String type = info.homeworkType;
            // Only greyMarker "1" counts as done. Any other value, including null, shows the to-do
            // label in the blue4 colour.
            if ("1".equals(info.greyMarker)) {
                detailHolder.state_tv.setText("已完成");
                detailHolder.state_tv.setTextColor(0xff999999);
            }else {
                detailHolder.state_tv.setText("去完成");
                detailHolder.state_tv.setTextColor(context.getResources().getColor(R.color.blue4));
            }

            // Visibility is set both ways because holders are recycled and would otherwise keep an
            // earlier row's setting.
            if(hidLine!=null&&hidLine.contains(position)){
                detailHolder.div_tv.setVisibility(View.GONE);
            }else {
                detailHolder.div_tv.setVisibility(View.VISIBLE);
            }
            // Built on each bind so the click listener below posts this row's type and info, not
            // those of a row bound later into the same holder.
            final HomeWorkDetailEvent event = new HomeWorkDetailEvent(type, info);
            // Each branch sets the icon, label and detail text for one homework type. A type
            // matching no branch keeps whatever the recycled holder showed last. Branches that
            // skip setMaxLines also keep the previous line limit.
            if (Constant.FOLLOW_WORK_syn.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_repeat);
                detailHolder.name_tv.setText("跟读");
                Spanned info_tv;
                // The done count is capped at the total. With totalNumber 3 and finishNumber 5 the
                // text shows 3 needed and 3 done. With 3 and 2 it shows 3 needed and 2 done.
                if (info.totalNumber>info.finishNumber) {
                    info_tv = Html.fromHtml("需跟读<font color='#6aaafc'>" + info.totalNumber + "</font>遍，已跟读<font color='#6aaafc'>" + info.finishNumber + "</font>遍");
                }else{
                    info_tv = Html.fromHtml("需跟读<font color='#6aaafc'>" + info.totalNumber + "</font>遍，已跟读<font color='#6aaafc'>" + info.totalNumber + "</font>遍");
                }
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info_tv);
                detailHolder.info_tv.setMaxLines(1);
            } else if (Constant.LISTEN_TEST_syn.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_listen);
                detailHolder.name_tv.setText("听力测试");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.paperName);
                detailHolder.info_tv.setMaxLines(1);
            } else if (Constant.SPEAK_TEST_syn.equals(type) || Constant.SPEAK_TEST_syn_1.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_speak);
                detailHolder.name_tv.setText("听说测试");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.paperName);
                detailHolder.info_tv.setMaxLines(1);
            } else if (Constant.READ_TEST_syn.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_read);
                detailHolder.name_tv.setText("阅读测试");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.paperName);
                detailHolder.info_tv.setMaxLines(1);
            } else if (Constant.WORD_WORK_syn.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_word);
                detailHolder.name_tv.setText("单词两分钟");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.paperName);
                detailHolder.info_tv.setMaxLines(1);
            } else if (Constant.DIRECT_WORK_syn.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_director);
                detailHolder.name_tv.setText("我是小导演");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.keyword);
            }else if (Constant.AI_WORK_syn.equals(type)) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_ai);
                detailHolder.name_tv.setText("A.I.智能对话");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.keyword);
            } else if (Constant.tingxie_syn.equals(type) || Constant.tingxie_danci_h5.equals(type) || Constant.tingxie_canci_h5.equals(type) ) {
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_write);
                detailHolder.name_tv.setText("听写");
                detailHolder.info_tv.setVisibility(View.GONE);
            }else if(Constant.follow_work_bs_syn.equals(type)){
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_recite);
                detailHolder.name_tv.setText("背诵");
                detailHolder.info_tv.setVisibility(View.GONE);
            }else if(Constant.huiben_sync.equals(type)){
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_huiben);
                detailHolder.name_tv.setText("绘本作业");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.paperName);
            }else if(Constant.film_sync.equals(type)){
                detailHolder.pic_iv.setImageResource(R.drawable.homedetail_film);
                detailHolder.name_tv.setText("影视配音");
                detailHolder.info_tv.setVisibility(View.VISIBLE);
                detailHolder.info_tv.setText(info.paperName);
            }
            detailHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Appends every item and refreshes the whole view.
     */
    public void addList(List<SyncHomework.HomeworkInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds positions whose divider should be hidden, on top of those getItemViewType records. This
     * takes effect the next time those rows are bound.
     */
    public void addHidden(List<Integer> list) {
        this.hidLine.addAll(list);
    }

    /**
     * Unlike the list overload, this does not notify the adapter, so the caller must call a notify
     * method to tell the RecyclerView about the new row.
     */
    public void addList(SyncHomework.HomeworkInfo list) {
        this.list.add(list);
    }

    /**
     * Empties the shared list and hidLine without notifying the adapter.
     */
    public void clear() {
        this.list.clear();
        this.hidLine.clear();
    }

    class ViewHolderDetail extends RecyclerView.ViewHolder {
        private TextView name_tv, info_tv, state_tv;
        private TextView div_tv;
        private ImageView pic_iv;

        ViewHolderDetail(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.homeWorkName_tv);
            info_tv = (TextView) itemView.findViewById(R.id.homeWorkInfo_tv);
            state_tv = (TextView) itemView.findViewById(R.id.homeWorkState_tv);
            div_tv= (TextView) itemView.findViewById(R.id.div_tv);
            pic_iv= (ImageView) itemView.findViewById(R.id.pic_iv);
        }
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        private TextView title;

        ViewHolderTitle(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.lesson_tv);
        }
    }
}
