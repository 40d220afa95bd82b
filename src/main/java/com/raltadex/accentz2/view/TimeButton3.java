/*
 * The "send code" button of the SMS-code screens. The screen's own click handler runs first; if it
 * has set a length with setLenght, the button then counts down ("90" + textAfter, one step a
 * second) and stays disabled until the time is up, when textBefore comes back. setLenght(0) stops
 * a running countdown, which the screens do when sending the code failed.
 */
package com.raltadex.accentz2.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class TimeButton3 extends Button implements View.OnClickListener {

    private long lenght = 0;
    private String textBefore = "";
    private String textAfter = "";
    private OnClickListener mOnClickListener;
    private CountDownTimer timer;

    public TimeButton3(Context context) {
        super(context);
    }

    public TimeButton3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton3 setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        return this;
    }

    public TimeButton3 setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton3 setLenght(long lenght) {
        this.lenght = lenght;
        if (lenght <= 0 && timer != null) {
            timer.cancel();
            timer = null;
            setText(textBefore);
            setEnabled(true);
        }
        return this;
    }

    /**
     * The listener given here (ButterKnife's, for the screen's onViewClicked) runs inside this
     * button's own listener, so the countdown can start after it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        if (lenght > 0 && timer == null) {
            setEnabled(false);
            timer = new CountDownTimer(lenght, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setText((millisUntilFinished / 1000) + textAfter);
                }

                @Override
                public void onFinish() {
                    timer = null;
                    setText(textBefore);
                    setEnabled(true);
                }
            }.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
