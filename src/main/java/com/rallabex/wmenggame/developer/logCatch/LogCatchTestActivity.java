/*
 * Developer screen that drives the shared LogCatcher: one button starts capturing logcat lines,
 * another stops it and shows the collected entries in a text view. The layout is bound first. The
 * status bar is then made transparent with dark icons, and a spacer view is sized to the status
 * bar height so the content sits below it.
 */
package com.rallabex.wmenggame.developer.logCatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.databinding.ActivityLogCatchBinding;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;

public class LogCatchTestActivity extends BaseActivity {

    private ActivityLogCatchBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_log_catch);

        initView();
    }

    private void initView() {

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));

        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);

        // The spacer height equals the system status bar height, filling the area the transparent
        // bar overlays.
        int statusBarHeight = WindowUtil.getStatusBarHeight(LogCatchTestActivity.this);
        ViewGroup.LayoutParams params = mBinding.vStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(params);

        mBinding.vStatusBar.setVisibility(View.VISIBLE);

         initListener();

    }

    private void initListener() {

        // Repeated taps are harmless because startCapturing returns early while a capture is
        // running.
        mBinding.tvStartCatch.setOnClickListener((v) -> LogCatcher.getInstance(LogCatchTestActivity.this).startCapturing());

        mBinding.tvStopCatch.setOnClickListener((v) -> {

            LogCatcher.getInstance(LogCatchTestActivity.this).stopCapturing();
            String allLogsText = LogCatcher.getInstance(LogCatchTestActivity.this).getAllLogsText();
            // If nothing was captured, the text view keeps whatever it showed before.
            if (TextUtils.isEmpty(allLogsText)) return;

            // Posts the update to the UI thread's queue to run after 300 ms; allLogsText is the
            // snapshot taken when capture stopped.
            mBinding.tvLogMsg.postDelayed(() -> mBinding.tvLogMsg.setText(allLogsText), 300);

        });

    }

}
