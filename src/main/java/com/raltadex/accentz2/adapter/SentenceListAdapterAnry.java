/*
 * Lists a lesson's Sentence items with coloured English text, an optional translation and an
 * optional score, and forwards row taps to the hosting FollowPractice. The coloured texts and the
 * last position that may show a score come together through setSentenColorList, which redraws the
 * list. getView indexes senTextList by position, so that list must hold at least as many entries
 * as sentenceList before rows are drawn.
 */
package com.raltadex.accentz2.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.Sentence;
import com.raltadex.accentz2.practice.FollowPractice;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.SoundmarkUtil;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;

public class SentenceListAdapterAnry extends BaseAdapter {
    private List<Sentence> sentenceList;// 句子列表
    /**
     * HTML strings parallel to sentenceList; entry i is rendered as row i's English text.
     */
    private List<String> senTextList = new ArrayList<String>();
    private Activity cxt;
    private LayoutInflater inflater;
    private int isneedshowhandredpostion; // 显示评分的句子位置上限，-1 表示不显示

    private Book bookmy;

    private String haixuan; //海选选项

    public SentenceListAdapterAnry(List<Sentence> sentences, Activity activity, Book book, String haixuan) {
        this.sentenceList = sentences;
        this.cxt = activity;
        this.inflater = LayoutInflater.from(activity);
        this.bookmy = book;
        this.haixuan = haixuan;

    }

    @Override
    public int getCount() {
        return sentenceList.size();
    }

    /**
     * Always returns null and id 0, so callers cannot look items up through the adapter.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public void setSentenColorList(List<String> senTextList, int isneedshowhandredpostion) {
        this.senTextList = senTextList;
        this.isneedshowhandredpostion = isneedshowhandredpostion;
        notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.anry_list_item, null);
            holder.tv_eg = (TextView) convertView
                    .findViewById(R.id.tv_englishtext_anry);
            holder.content_item = (RelativeLayout) convertView.findViewById(R.id.content_item);

            holder.tv_cha = (TextView) convertView
                    .findViewById(R.id.tv_translatetext_anry);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Sentence sentence = sentenceList.get(position);
        String s = senTextList.get(position);
        holder.tv_eg.setText(Html.fromHtml(s));
        // The converted Chinese text has every "@1" marker removed.
        holder.tv_cha.setText(SoundmarkUtil.convert(sentence.senCNText)
                .replace("@1", ""));
        // The activity passed in must be a FollowPractice, since the tap casts to it and reports
        // the position.
        holder.content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("WXT", "类名===SentenceListAdapterAnry===方法名===onClick: ====" + position);
                ((FollowPractice) cxt).setOnItemclick(position);
            }
        });
        // A score shows only for a non-zero result at or before the limit; with a limit of 2, rows
        // 0, 1 and 2 may show scores and row 3 never does.
        if (sentence.hundred != 0 && isneedshowhandredpostion != -1 && isneedshowhandredpostion >= position) {
            holder.tv_score.setVisibility(View.VISIBLE);
            //返回值小于0或分数低于及格分则标红
            if (sentence.returncode < 0 || sentence.hundred < AccentZSharedPreferences.getPassScore(cxt)) {
                holder.tv_score.setTextColor(Color.parseColor("#ff6b6b"));
            } else {
                holder.tv_score.setTextColor(Color.parseColor("#23bc4e"));
            }

            //返回值为0显示分数，为负数不显示，为正数在分数后加问号
            if (sentence.returncode == 0) {
                holder.tv_score.setText(String.valueOf(sentence.hundred));
            } else if (sentence.returncode < 0) {
                holder.tv_score.setText("");
            } else {
                // The int cast drops any fraction of the score before "?" is appended.
                holder.tv_score.setText((int) sentence.hundred + "?");
            }
        } else {
            holder.tv_score.setVisibility(View.GONE);
        }

        if (AccentZSharedPreferences.isShowTrans(cxt)) {
            // Translation shows only when the preference allows it and one of these holds: current
            // book id 59 or 3973, a book with payModel 1, an active task mode, haixuan equal to
            // "haixuan", or no book; haixuan must be non-null when the earlier checks all fail.
            if (AccentZSharedPreferences.getBookID(cxt) == Long.parseLong("59")
                    || AccentZSharedPreferences.getBookID(cxt) == Long.parseLong("3973")
                    || (bookmy != null && bookmy.payModel == 1)
                    || AccentZApplication.getInstance().getTaskMode() != null
                    || haixuan.equals("haixuan")
                    || bookmy == null) {
                holder.tv_cha.setVisibility(View.VISIBLE);

            } else {
                holder.tv_cha.setVisibility(View.GONE);
            }
        } else {
            holder.tv_cha.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        TextView tv_eg;
        RelativeLayout content_item;
        TextView tv_cha;
        TextView tv_score;

    }
}
