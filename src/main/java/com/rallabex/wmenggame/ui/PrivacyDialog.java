/*
 * Builds and caches a bottom-aligned AlertDialog that shows caller-supplied styled text with
 * clickable links and two buttons. It reports 1 for agree and 2 for disagree. createDialog must be
 * called before show, since mAlertDialog is only assigned there.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

/**
 * 隐私政策
 */

public class PrivacyDialog {

    private AlertDialog mAlertDialog;

    public AlertDialog createDialog(Context context, SpannableStringBuilder spannableStringBuilder, OnClickPositionListener onClickPositionListener) {
        // Only the first call builds the dialog; later calls return the cached one and ignore
        // their context, text and listener.
        if (mAlertDialog == null) {
            View view = View.inflate(context, R.layout.dialog_privacy_layout, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_agree = view.findViewById(R.id.tv_agree);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);


            // LinkMovementMethod lets clickable spans in the supplied text respond to taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//转可点击
            tv_content.setText(spannableStringBuilder);
            //隐私
            mAlertDialog = new AlertDialog.Builder(context, R.style.ac_ui_privacy_dialog)
                    .setView(view)
                    .create();
            //设置点击外部不能取消
            mAlertDialog.setCanceledOnTouchOutside(false);
            // With back-press cancel also turned off, the dialog closes only through one of the
            // two buttons.
            mAlertDialog.setCancelable(false);

            Window window = mAlertDialog.getWindow();
            if (window != null) {
                //底部
                window.setGravity(Gravity.BOTTOM);
            }
            //同意
            tv_agree.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Each button dismisses before notifying, so the listener runs with the dialog
                    // already closed.
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    if (onClickPositionListener != null) {
                        onClickPositionListener.clickPosition(1);
                    }
                }
            });
            //不同意
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    if (onClickPositionListener != null) {
                        onClickPositionListener.clickPosition(2);
                    }
                }
            });

        }
        return mAlertDialog;
    }


    public void show() {
        mAlertDialog.show();
    }

    public interface OnClickPositionListener {
        void clickPosition(int position);
    }
}
