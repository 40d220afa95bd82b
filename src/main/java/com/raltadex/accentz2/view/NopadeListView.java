/*
 * The notepad word list. A scroll that stops on its last row asks the listener for the next page once;
 * isRunOnce stays set until the owner appends new data and clears it, so an empty last page
 * does not trigger endless requests. flushFinish ends the loading state.
 */
package com.raltadex.accentz2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class NopadeListView extends ListView implements AbsListView.OnScrollListener {
    public boolean isRunOnce = false;
    private boolean isLoading = false;
    private IFlushDataListener flushDataListener;

    public NopadeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnFlushDataListener(IFlushDataListener listener) {
        this.flushDataListener = listener;
    }

    public void flushFinish() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a scroll by the user that comes to rest on the last row loads more.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1
                && !isRunOnce && !isLoading && flushDataListener != null) {
            isRunOnce = true;
            isLoading = true;
            flushDataListener.onDataFlush();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IFlushDataListener {
        void onDataFlush();
    }
}
