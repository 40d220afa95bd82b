/*
 * Lists WordBook search results by name, colouring the current search key inside each name with
 * StringUtils.setColor4Key. setSearchKey only stores the key, so it takes effect on the next bind
 * of each row.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raltadex.accentz2.model.WordBook;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.StringUtils;

import java.util.List;

public class SearchCibiaoAdapter extends MyBaseAdapter {
	
	private String keyString;
	
	private Context cxt;
	
	public SearchCibiaoAdapter(Context mContext, List<WordBook> mDatas) {
		super(mContext, mDatas);
        cxt = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (null == convertView) {
			// Inflated without a parent, so the item layout's own root layout parameters are not
			// applied.
			convertView = inflater.inflate(R.layout.item_search_school, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The area line of the shared item layout is never used here and is always hidden.
		holder.areaTView.setVisibility(View.GONE);
		
		try {
			WordBook school = (WordBook) getItem(position);
            // Books with isBoutique 1 get the red2 name colour and a "精-" prefix; all others get
            // list_title3 and the plain name.
            if(school.isBoutique==1){
                holder.nameTView.setTextColor(cxt.getColor(R.color.red2));
            }else {
                holder.nameTView.setTextColor(cxt.getColor(R.color.list_title3));
            }
			if (null != school) {
                if(school.isBoutique==1){
                    holder.nameTView.setText("精-"+StringUtils.setColor4Key(school.bookName, keyString, context.getResources().getColor(R.color.text_black)));
                }else {
                    holder.nameTView.setText(StringUtils.setColor4Key(school.bookName, keyString, context.getResources().getColor(R.color.text_black)));
                }
			}
			
		} catch (Exception e) {
			// Errors while binding are printed and the row is still returned.
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	public void setSearchKey(String keyString) {
		this.keyString = keyString;
	}
	
	static class ViewHolder {
		@InjectView(R.id.name_tView)
		TextView nameTView;
		@InjectView(R.id.area_tView)
		TextView areaTView;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
