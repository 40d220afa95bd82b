/*
 * Shows ShuttleItemBean.ShuttleItem entries as cards with the match name, start time and end time,
 * and passes card taps with their position to an optional listener. setSrcData only swaps the
 * list, so the caller must notify the adapter afterwards.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.bean.ShuttleItemBean;
import com.raltadex.wordhd.R;

import java.util.ArrayList;

public class ShuttleAdapter extends RecyclerView.Adapter<ShuttleAdapter.ViewHolder> {
    ArrayList<ShuttleItemBean.ShuttleItem> allData;
    Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public ShuttleAdapter(Context cont) {
        mContext = cont;
        inflater = LayoutInflater.from(cont);
    }

    public void setSrcData(ArrayList<ShuttleItemBean.ShuttleItem> temp) {
        allData = temp;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items, so binding is never attempted before data is
        // set.
        return allData == null || allData.isEmpty() ? 0 : allData.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The match name is placed into the shuttle_name string resource's format argument.
        String str = mContext.getResources().getString(R.string.shuttle_name, allData.get(position).matchName);
        holder.tv_item_title.setText(str);
        holder.tv_item_start.setText("开始时间：" + allData.get(position).startTime);
        holder.tv_item_end.setText("结束时间：" + allData.get(position).endTime);
        holder.ll_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Reports the position captured at bind time, which may be stale if items move
                    // without a rebind.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Created in the constructor and reused for every card.
     */
    LayoutInflater inflater;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the RecyclerView can add the card
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_shuttle, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title, tv_item_start, tv_item_end;
        LinearLayout ll_cardView;
        ImageView iv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_cardView = (LinearLayout) itemView.findViewById(R.id.card_view);
            tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
            tv_item_start = (TextView) itemView.findViewById(R.id.tv_startTime);
            tv_item_end = (TextView) itemView.findViewById(R.id.tv_endTime);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
        }

    }

}
