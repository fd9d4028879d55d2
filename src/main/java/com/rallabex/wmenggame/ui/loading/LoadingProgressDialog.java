/*
 * Shows a progress dialog whose image spins continuously; the spin starts when the dialog is built
 * and is cancelled on every dismiss. When no tip is given, the tip defaults to a loading message.
 * The tip is remembered, so a later no-argument show reuses it. The Builder constructs the dialog
 * first and then copies its settings into the fields, so the tip and image reach the views only
 * during show, while cancelability is reapplied explicitly.
 */
package com.rallabex.wmenggame.ui.loading;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class LoadingProgressDialog extends Dialog {
    private Context context;

    private TextView mTextView;
    private ImageView mIvLoading;
    private ObjectAnimator mAnimator;
    private Drawable mImageDrawable;
    private String mTips;
    private boolean mCancelable = true;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.ac_ui_LoadingProgressDialog);
        View view = View.inflate(context, R.layout.ac_ui_dialog_progress, null);
        mIvLoading = view.findViewById(R.id.iv_loading);
        mTextView = view.findViewById(R.id.tv_msg);
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        // mCancelable still holds its default true here; the Builder applies its own value after
        // construction.
        setCancelable(mCancelable);
        setContentView(view, params);
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(mIvLoading, "rotation", 0f, 360f);
            mAnimator.setDuration(1000);
            // -1 repeats forever, so the spin ends only through cancel.
            mAnimator.setRepeatCount(-1);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        }
        // Stops the spin however the dialog goes away, including a back press or an outside-touch
        // cancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
            }
        });
    }


    @Override
    public void show() {
        // Goes through show(String) so that a tip set by the Builder or by an earlier call is
        // used.
        show(mTips);
    }

    public void show(String tip) {
        if (TextUtils.isEmpty(tip)) {
            tip = "加载中...";
        }
        mTips = tip;
        if (!TextUtils.isEmpty(mTips) && mTextView != null) {
            mTextView.setText(mTips);
        }

        // The image is replaced only when the Builder supplied a drawable; otherwise the layout's
        // own image stays.
        if (null != mImageDrawable && mIvLoading != null) {
            mIvLoading.setImageDrawable(mImageDrawable);
        }

        super.show();

        // Started after super.show so the spin resumes each time the dialog reappears after a
        // dismiss.
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }


    public static Builder builder(Context context) {
        return new Builder().setContext(context);
    }

    public static final class Builder {
        private boolean cancelable = true;
        private Drawable imageDrawable;
        private Context context;
        private String tips;

        private Builder() {
        }

        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setTips(String tip) {
            tips = tip;
            return this;
        }

        public Builder setImageDrawable(Drawable drawable) {
            this.imageDrawable = drawable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Fields are assigned after the constructor has already run, so cancelable is applied
         * here and the others take effect through later calls such as show.
         */
        public LoadingProgressDialog create() {
            final LoadingProgressDialog dialog = new LoadingProgressDialog(context);
            dialog.context = context;
            dialog.mCancelable = cancelable;
            // Needed because the constructor already applied the default true to the dialog
            // itself.
            dialog.setCancelable(cancelable);
            dialog.mImageDrawable = imageDrawable;
            dialog.mTips = tips;
            return dialog;
        }
    }
}
