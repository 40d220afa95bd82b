/*
 * The ring around a voice's play button: PPSRecordPlayer sets it in degrees (0..360), counting
 * down as playback proceeds. No text is drawn.
 */
package com.raltadex.ycode.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.raltadex.accentz2.view.CircleProgress;

public class RecordProgress extends CircleProgress {

    public RecordProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = 360;
        textFormat = null;
    }

    public void setProgress(int degrees) {
        setMainProgress(degrees);
    }
}
