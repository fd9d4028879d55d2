/*
 * Full-screen dialog with three options whose taps are reported to OnClickDialogListener as
 * positions 0, 1 and 2; a tap never dismisses it, so closing is left to the listener. Touches
 * outside and the back key do not close it either, and back is passed to clickBackPressed instead.
 * show slides the content panel up from below and dismiss slides it down, and the real dismiss
 * happens only when that slide ends.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.ViewUtils;

public class ServiceDialog extends Dialog implements View.OnClickListener {

    private OnClickDialogListener clickListener;

    private Context context;
    private ObjectAnimator showAnim, hideAnim;
    private View vContentLayout;

    public interface OnClickDialogListener {
        // 页面选择
        void clickPosition(int position);

        // 返回弹窗按钮监听
        void clickBackPressed();
    }

    public ServiceDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_layout);
        // A transparent window background with a match-parent layout lets the dialog layout fill
        // the whole screen with no default frame around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);

        // init looks views up in the layout set above, so it must come after setContentView.
        init();
    }

    private void init() {
        vContentLayout = findViewById(R.id.content_layout);
        findViewById(R.id.ll_service).setOnClickListener(this);
        findViewById(R.id.ll_recharge).setOnClickListener(this);
        findViewById(R.id.ll_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }

        // Maps ll_service to 0, ll_recharge to 1 and ll_cancel to 2; with no listener set, taps do
        // nothing at all, not even close the dialog.
        if (v.getId() == R.id.ll_service) {
            clickListener.clickPosition(0);
        } else if (v.getId() == R.id.ll_recharge) {
            clickListener.clickPosition(1);
        } else if (v.getId() == R.id.ll_cancel) {
            clickListener.clickPosition(2);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never cancels the dialog by itself.
        if (clickListener != null) {
            clickListener.clickBackPressed();
        }
    }

    @Override
    public void show() {
        // super.show runs first because it triggers onCreate on the first show, which sets
        // vContentLayout before it is used below.
        super.show();
        if (showAnim == null) {
            // The animator is built at the first pre-draw, when the panel has a height; returning
            // false drops that frame so the panel is not drawn in place before sliding up.
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", ViewUtils.getViewHeight(vContentLayout), 0).setDuration(300);
                    showAnim.start();
                    return false;
                }
            });
        } else {
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (hideAnim == null) {
            // The slide distance is the measured height at the first dismiss and is kept for every
            // later one.
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Calls Dialog.dismiss directly, so this override is not re-entered when the
                    // slide ends.
                    ServiceDialog.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        hideAnim.start();
    }

    /**
     * 页面选择监听
     *
     * @param listener 监听
     */
    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.clickListener = listener;
    }

}
