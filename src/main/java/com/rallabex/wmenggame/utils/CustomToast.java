/*
 * Shows a short text message by adding an inflated layout directly to the WindowManager and
 * removing it after a delay. The constructor inflates the layout and finds its text view once, and
 * each showToast call reuses that single view with fresh layout parameters.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class CustomToast {
    private Context mContext;

    public CustomToast(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_toast_2, null);
        mTextView = (TextView) mView.findViewById(R.id.tv_msg);
    }

        private WindowManager mWindowManager;
        private View mView;
        private TextView mTextView;
        private WindowManager.LayoutParams mLayoutParams;

        public void showToast(String text) {
            // Defaults the display time to 2000 ms.
            showToast(text, 2000);
        }

        /**
         * Each call adds the same mView again, first removing it if it is still shown.
         * new Handler() binds to the calling thread's Looper, so call from a
         * thread that has one.
         */
        public void showToast(String text, int duration){
            mTextView.setText(text);
            mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.format = PixelFormat.TRANSLUCENT;
            mLayoutParams.gravity = Gravity.BOTTOM;
            // The window takes neither focus nor touches, so input reaches whatever lies beneath,
            // and the screen stays on while it is shown.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            if (mView.getParent() != null) {
                mWindowManager.removeViewImmediate(mView);
            }
            mWindowManager.addView(mView, mLayoutParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // removeView throws if the view is no longer attached, for example after an
                    // earlier removal. The exception is swallowed so the delayed task cannot
                    // crash.
                    try {
                        if (mView != null) {
                            mWindowManager.removeView(mView);
                        }
                    } catch (Exception e) {
                    }
                }
            }, duration);
        }

}
