/*
 * Shows a bottom-anchored popup offering two choices and reports which one was tapped through
 * ClickPosition. The constructor wires every tappable view, including the root, to onClick.
 * onClick always starts dismiss before it notifies the listener. showPopup slides the content up
 * from below, and dismiss slides it back down, closing the window only when the hide animation
 * ends; both animators are built once and reused on later shows.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.ViewUtils;

public class SelectWayPopup extends BasePopup implements View.OnClickListener {

    /**
     * Set by the constructor or setClickPositionListener; may be null, in which case taps only
     * dismiss.
     */
    private ClickPosition mClickListener;
    private TextView tv_photo, tv_album, tv_btnText;
    private View vContentLayout;
    private ObjectAnimator showAnim, hideAnim;

    public interface ClickPosition {
        void clickPosition(int position);
    }

    public SelectWayPopup(Context context, ClickPosition position) {
        super(context);
        vContentLayout = findView(R.id.content_layout);
        tv_photo = (TextView) findView(R.id.tv_photo);
        tv_photo.setOnClickListener(this);
        tv_album = (TextView) findView(R.id.tv_album);
        tv_album.setOnClickListener(this);
        tv_btnText = (TextView) findView(R.id.tv_btnText);
        tv_btnText.setOnClickListener(this);
        // Tapping the root view outside the content reaches onClick with no matching branch, so it
        // only dismisses.
        getRootView().setOnClickListener(this);
        setClickPositionListener(position);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_select_way, null);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the null check and the branches, so every tap, the cancel button
        // included, starts the hide animation; only the photo view reports 0 and the album view 1.
        dismiss();
        if (mClickListener == null) {
            return;
        }
        if (v == tv_photo) {
            mClickListener.clickPosition(0);
        } else if (v == tv_album) {
            mClickListener.clickPosition(1);
        }
    }

    @Override
    public void showPopup(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (showAnim == null) {
            // On the first show the content's height is not known until layout, so the animator is
            // built in the first pre-draw pass; returning false skips that frame so the content is
            // not drawn once at rest before sliding up from its full height below.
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
            // Later shows replay the same animator, starting from the height measured on the first
            // show.
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (hideAnim == null) {
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The window closes only after the slide-down ends, and calling the base
                    // dismiss directly keeps this override from running again.
                    SelectWayPopup.super.dismiss();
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
     * 设置页面点击监听
     *
     * @param listener
     */
    public void setClickPositionListener(ClickPosition listener) {
        this.mClickListener = listener;
    }
}
