/*
 * Drives a countdown on a RoundTextView and changes its stroke and text colors with the state.
 * init() applies the normal color and disables the view. Each tick shows whole seconds plus the
 * hint, and onFinish shows the finish hint and finish colors and re-enables the view.
 */
package com.rallabex.wmenggame.utils;

import android.os.CountDownTimer;

import com.flyco.roundview.RoundTextView;

import java.lang.ref.WeakReference;

public class CountDownTimerHelper extends CountDownTimer {
    private String mHint;
    private String mFinishHint;
    private WeakReference<RoundTextView> weekRefer;
    private int mNormalColor;
    private int mFinishColor;

    /**
     * Only stores the values. Call it before init() and start(), since both of those read
     * weekRefer.
     */
    public CountDownTimerHelper setArgs(String normalHint, String finishHint, int normalColor, int finishColor,RoundTextView textview) {
        this.weekRefer = new WeakReference<>(textview);
        this.mHint = normalHint;
        this.mFinishHint = finishHint;
        this.mNormalColor = normalColor;
        this.mFinishColor = finishColor;
        return this;
    }

    public CountDownTimerHelper() {
        // 60 s plus 600 ms, so the first tick shows 60 instead of 59; later, 59400 ms left shows
        // 59.
        this
                (60 * 1000 + 600, 1000);
    }

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

    }

    public void init() {
        RoundTextView mRoundTextView = weekRefer.get();
        if (mRoundTextView != null) {
            mRoundTextView.getDelegate().setStrokeColor(mNormalColor);
            mRoundTextView.setTextColor(mNormalColor);
            mRoundTextView.setEnabled(false);
        }
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        RoundTextView mRoundTextView = weekRefer.get();
        if (mRoundTextView != null) {
            mRoundTextView.setText(""+(millisUntilFinished/1000)+mHint);
        }

    }

    @Override
    public void onFinish() {
        RoundTextView mRoundTextView = weekRefer.get();
        if (mRoundTextView != null) {
            mRoundTextView.setText(mFinishHint);
            mRoundTextView.getDelegate().setStrokeColor(mFinishColor);
            mRoundTextView.setTextColor(mFinishColor);
            mRoundTextView.setEnabled(true);
        }
    }
}
