/*
 * Counts down on a TextView, showing whole seconds plus a hint on each tick, then showing the
 * finish hint and color, re-enabling the view and notifying an optional listener.
 */
package com.rallabex.wmenggame.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountDownHelperTwo extends CountDownTimer {
    private String mHint;
    private String mFinishHint;
    /**
     * Held weakly so the timer does not keep the view alive; each callback skips the view once it
     * has been collected.
     */
    private WeakReference<TextView> weekRefer;
    private int mNormalColor;
    private int mFinishColor;

    private OnFinishListener onFinishListener;

    /**
     * Call before start(), since onTick and onFinish dereference weekRefer. It applies the normal
     * color and disables the view right away.
     */
    public CountDownHelperTwo setArgs(String normalHint, String finishHint, int normalColor, int finishColor, TextView textview) {
        this.weekRefer = new WeakReference<>(textview);
        this.mHint = normalHint;
        this.mFinishHint = finishHint;
        this.mNormalColor = normalColor;
        this.mFinishColor = finishColor;
        if(textview != null) {
            textview.setTextColor(mNormalColor);
            textview.setEnabled(false);
        }
        return this;
    }

    public CountDownHelperTwo() {
        // The extra 600 ms makes the first tick, which fires right after start, show 180 rather
        // than 179 after integer division.
        this
                (180 * 1000 + 600, 1000);
    }



    public CountDownHelperTwo(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

    }

    @Override
    public void onTick(final long millisUntilFinished) {
        TextView textView = weekRefer.get();
        if (textView != null) {
            textView.setText(""+(millisUntilFinished/1000)+mHint);
        }

    }

    @Override
    public void onFinish() {
        TextView textView = weekRefer.get();
        if (textView != null) {
            textView.setText(mFinishHint);
            textView.setTextColor(mFinishColor);
            textView.setEnabled(true);
        }
        // The listener runs even when the view has already been collected.
        if(onFinishListener != null) {
            onFinishListener.onFinishCount();
        }
    }

    public interface OnFinishListener {
        void onFinishCount();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
