/*
 * Shows popup_plat_desc anchored at the bottom of the window. It slides its content up from below
 * on show and back down on dismiss, and the window closes only after the hide animation ends. A
 * click anywhere on the root view dismisses it. The animators are created on first use and reused,
 * so their travel distances come from the first measurement.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.ViewUtils;

public class PlatDescPopup extends BasePopup implements View.OnClickListener {
    private View vContentLayout;
    private LinearLayout ll_go_back;
    private ImageView im_close;
    private RecyclerView recycler_recharge;
    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;
    private OnClickWhichRecharge mClickListener;

    public PlatDescPopup(Context context, OnClickWhichRecharge clickWhichRecharge) {
        super(context);
        vContentLayout = findView(R.id.content_layout);
        ll_go_back = (LinearLayout) findView(R.id.ll_go_back);
        im_close = (ImageView) findView(R.id.im_close);
        // The root view is the only view given a click listener here, so any tap on it closes the
        // popup.
        getRootView().setOnClickListener(this);
        setClickPositionListener(clickWhichRecharge);


    }


    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_plat_desc, null);
    }

    @Override
    public void onClick(View v) {
        dismiss();

    }

    @Override
    public void showPopup(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The first show waits for a pre-draw pass because the content height is known only after
        // layout. The callback removes itself so it runs once, and returns false to skip drawing
        // that frame before the slide starts.
        if (showAnim == null) {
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
            // Reuses the first animator, which starts at the height measured back then.
            showAnim.start();
        }
    }


    @Override
    public void dismiss() {
        if (hideAnim == null) {
            // Slides down by the measured height over 300 ms; that height is captured at the first
            // dismiss only.
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Closes the window through the superclass, bypassing this override so the
                    // animation is not restarted.
                    PlatDescPopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        hideAnim.start();
    }

    public interface OnClickWhichRecharge {
        void clickWhichRecharge(int which);
    }

    public void setClickPositionListener(OnClickWhichRecharge clickListener) {
        this.mClickListener = clickListener;
    }
}
