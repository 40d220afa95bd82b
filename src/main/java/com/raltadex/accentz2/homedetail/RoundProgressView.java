/*
 * The completion ring at the top of the homework detail: the task's completion rate in percent.
 */
package com.raltadex.accentz2.homedetail;

import android.content.Context;
import android.util.AttributeSet;

import com.raltadex.accentz2.view.CircleProgress;

public class RoundProgressView extends CircleProgress {

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textFormat = "%d%%";
    }

    public void setProgress(int completeRate) {
        setMainProgress(completeRate);
    }
}
