/*
 * Shows a spinner with a tip as an overlay that is added straight into an activity's content,
 * centred and sized to what it holds. The view, its child views and the animator are built on the
 * first show and reused afterwards. hide makes the view gone and stops the spin. destroy only
 * stops the spin and leaves the view attached.
 */
package com.rallabex.wmenggame.ui.loading;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rallabex.wmenggame.R;

public class ToastLoadingViewImpl implements IBaseLoadingView {
    private View mLoadingView;
    private ObjectAnimator mObjectAnimator;
    private ImageView mImageView;
    private TextView mTextView;

    @Override
    public void show(FragmentActivity act, String tip, boolean cancel) {
        // A null tip skips showing entirely, while an empty tip falls back to the default loading
        // text further down.
        if (act == null || tip == null) {
            return;
        }
        // Only the first activity receives the view; later calls reuse it whatever activity they
        // pass.
        if (mLoadingView == null) {
            mLoadingView = View.inflate(act, R.layout.ac_ui_dialog_progress_2, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            act.addContentView(mLoadingView, params);
        }

        if (mLoadingView != null && mTextView == null) {
            mTextView = mLoadingView.findViewById(R.id.tv_msg);
        }

        if (mLoadingView != null && mImageView == null) {
            mImageView = mLoadingView.findViewById(R.id.iv_loading);
        }

        if (mObjectAnimator == null) {
            // One turn every 800 ms, restarted 9999 times.
            mObjectAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", 360f, 0f);//逆时针旋转360度
            mObjectAnimator.setDuration(800);
            mObjectAnimator.setRepeatCount(9999);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        // Skips start while the spin is already running, so repeated show calls do not reset it.
        if (mObjectAnimator != null && !mObjectAnimator.isStarted()) {
            mObjectAnimator.start();
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if (mTextView != null) {
            String _tip = TextUtils.isEmpty(tip) ? "加载中..." : tip;
            mTextView.setText(_tip);
        }
    }

    @Override
    public void hide() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }

        if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
            mObjectAnimator.cancel();
        }
    }

    @Override
    public void destroy() {
        if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
            mObjectAnimator.cancel();
        }
    }
}
