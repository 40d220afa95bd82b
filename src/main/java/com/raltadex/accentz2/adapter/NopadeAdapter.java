/*
 * Rows of the notepad word list: the word, its meaning and a speaker that plays the word's audio.
 * Outside edit mode a tap opens the row's bottom panel (reviewed / delete, reported through
 * OnDeleteListener with the button's id) and closes any other; in edit mode
 * (XListViewField.isEdt) a tap checks or unchecks the word and reports it through
 * onCheckItemClickListener. The word list is held by reference.
 */
package com.raltadex.accentz2.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltadex.accentz2.model.NotepadWords;
import com.raltadex.accentz2.util.XListViewField;
import com.raltadex.accentz2.view.NopadeListView;
import com.raltadex.wordhd.R;

import java.util.ArrayList;

public class NopadeAdapter extends BaseAdapter {
    private ArrayList<NotepadWords> mDatas;
    private Context context;
    private OnDeleteListener onDeleteListener;
    private onCheckItemClickListener onCheckItemClickListener;
    private MediaPlayer player;

    public NopadeAdapter(ArrayList<NotepadWords> datas, Context context, NopadeListView listView, OnDeleteListener onDeleteListener) {
        this.mDatas = datas;
        this.context = context;
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnCheckItemClickListener(onCheckItemClickListener listener) {
        this.onCheckItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nopade_word_item, parent, false);
        }
        final NotepadWords word = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.nopade_item_word)).setText(word.wordEN);
        ((TextView) convertView.findViewById(R.id.nopade_item_meaning)).setText(word.wordCN);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.nopade_item_check);
        check.setVisibility(XListViewField.isEdt ? View.VISIBLE : View.GONE);
        check.setChecked(word.isChecked);
        convertView.findViewById(R.id.nopade_item_bottom).setVisibility(
                !XListViewField.isEdt && word.isItemBottomLayoutOpen ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.nopade_item_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XListViewField.isEdt) {
                    word.isChecked = !word.isChecked;
                    if (onCheckItemClickListener != null) {
                        onCheckItemClickListener.onCheckItemClick(v, position, word.isChecked);
                    }
                } else {
                    boolean open = !word.isItemBottomLayoutOpen;
                    closeAll();
                    word.isItemBottomLayoutOpen = open;
                }
                notifyDataSetChanged();
            }
        });
        convertView.findViewById(R.id.nopade_item_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(word.mp3);
            }
        });
        View.OnClickListener panelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                word.isItemBottomLayoutOpen = false;
                onDeleteListener.onDelete(v, position, v.getId());
            }
        };
        convertView.findViewById(R.id.tv_yifuxi).setOnClickListener(panelClick);
        convertView.findViewById(R.id.tv_delete).setOnClickListener(panelClick);
        return convertView;
    }

    public boolean isHavaeOpenBottom() {
        for (NotepadWords word : mDatas) {
            if (word.isItemBottomLayoutOpen) {
                return true;
            }
        }
        return false;
    }

    public void closeBottom() {
        closeAll();
        notifyDataSetChanged();
    }

    private void closeAll() {
        for (NotepadWords word : mDatas) {
            word.isItemBottomLayoutOpen = false;
        }
    }

    private void playVoice(String url) {
        stopVoice();
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            player.reset();
            player.setDataSource(url.replaceAll(" ", "%20"));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopVoice() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface onCheckItemClickListener {
        void onCheckItemClick(View v, int position, boolean isCheck);
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position, int itemId);
    }
}
