/*
 * Shows a drop-down payment chooser with three rows (ll_wechat, ll_alipay, ll_balance) and the
 * stored balance, slides its content up on show and down on dismiss, and reports the chosen row
 * through ClickPosition. The constructor reads the balance and wires the clicks. onClick first
 * calls the overridden dismiss, which plays hideAnim and closes the window only when that
 * animation ends. It then passes 0, 1 or 2 to the listener and marks the matching status icon.
 * Both animators are built on first use and reused afterwards.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.ViewUtils;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

/**
 * Description: 支付方式选择
 */
public class PaySelectPopupBak extends BasePopup implements View.OnClickListener {

    private LinearLayout ll_wechat, ll_alipay, ll_balance;
    private TextView tv_banlance;
    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;
    private View vContentLayout;
    private ClickPosition mClickListener;
    private String str_banlance;
    private ImageView im_status_one;
    private ImageView im_status_two;
    private ImageView im_status_three;


    public PaySelectPopupBak(Context context, String gameUrl, ClickPosition clickListener) {
        super(context);
        // The balance string comes from shared preferences and falls back to "0.00" when none is
        // saved; it is shown as stored, after the "￥" sign.
        str_banlance = WanCommonSharedPUtil.getInstance(context).getValue(WanConstant.SPKEY_MyBanlance, "0.00");

        vContentLayout = findView(R.id.content_layout);
        ll_wechat = (LinearLayout) findView(R.id.ll_wechat);
        ll_alipay = (LinearLayout) findView(R.id.ll_alipay);
        ll_balance = (LinearLayout) findView(R.id.ll_balance);
        tv_banlance = (TextView) findView(R.id.tv_banlance);

        im_status_one = (ImageView) findView(R.id.im_status_one);
        im_status_two = (ImageView) findView(R.id.im_status_two);
        im_status_three = (ImageView) findView(R.id.im_status_three);

        tv_banlance.setText("￥" + str_banlance);

        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_balance.setOnClickListener(this);


        // Taps on the root view also reach onClick, where they match none of the rows and so only
        // dismiss the popup.
        getRootView().setOnClickListener(this);
        this.mClickListener = clickListener;

    }


    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_pay_select, null);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the listener check, so every click starts the hide animation; with
        // no listener set, the status icons stay as they were.
        dismiss();
        if (mClickListener == null) return;
        // Exactly one icon is set to ic_status_ok and the other two to grey; for example, tapping
        // ll_alipay reports 1 and highlights im_status_two.
        if (v == ll_wechat) {
            mClickListener.clickPosition(0);
            im_status_one.setImageResource(R.drawable.ic_status_ok);
            im_status_two.setImageResource(R.drawable.ic_status_grey);
            im_status_three.setImageResource(R.drawable.ic_status_grey);

        } else if (v == ll_alipay) {
            mClickListener.clickPosition(1);
            im_status_one.setImageResource(R.drawable.ic_status_grey);
            im_status_two.setImageResource(R.drawable.ic_status_ok);
            im_status_three.setImageResource(R.drawable.ic_status_grey);
        } else if (v == ll_balance) {
            mClickListener.clickPosition(2);
            im_status_one.setImageResource(R.drawable.ic_status_grey);
            im_status_two.setImageResource(R.drawable.ic_status_grey);
            im_status_three.setImageResource(R.drawable.ic_status_ok);

        }
    }


    @Override
    public void showPopup(View v) {
        // Anchors the popup below v with a 2-pixel vertical offset.
        showAsDropDown(v, 0, 2);
        if (showAnim == null) {
            // On the first show the content has not been laid out yet, so the animator is built in
            // a one-shot pre-draw callback once its height is known.
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", ViewUtils.getViewHeight(vContentLayout), 0).setDuration(300);
                    showAnim.start();
                    // Returning false skips this frame, so the content is not drawn at its resting
                    // place before translationY is set to its full height.
                    return false;
                }
            });
        } else {
            // Later shows reuse the animator, which still starts from the height measured on the
            // first show.
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        // The hide animator takes the measured height at the first dismiss and keeps that distance
        // for all later ones.
        if (hideAnim == null) {
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Calling the superclass dismiss here closes the window without re-entering
                    // this override, which would start the animation again.
                    PaySelectPopupBak.super.dismiss();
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

    /**
     * Receives 0 for ll_wechat, 1 for ll_alipay and 2 for ll_balance.
     */
    public interface ClickPosition {
        void clickPosition(int position);
    }

    /**
     * Replaces the listener passed to the constructor; with null, clicks only dismiss the popup.
     */
    public void setClickPositionListener(ClickPosition clickListener) {
        this.mClickListener = clickListener;
    }


}
