/*
 * A drop-down payment chooser with three rows. currentPosition tracks the chosen row as 0, 1 or 2
 * and starts at 1, and the status icons mark which one is chosen. The constructor shows the stored
 * balance, routes every row, the confirm text and the root view to onClick, and hides the discount
 * label. showPopup slides the content up after showAsDropDown, and dismiss slides it down before
 * BasePopup closes the window. On confirm, the listener hears only a choice of the third row, and
 * the popup closes either way.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

public class PayBalancePopup extends BasePopup implements View.OnClickListener {

    private String str_banlance;
    private String userVipLevel;
    private String popTitle;
    private View vContentLayout;
    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;

    private TextView tv_popTitle;
    private LinearLayout ll_wechat;
    private LinearLayout ll_alipay;
    private LinearLayout ll_balance;
    private TextView tv_banlance;
    private TextView tv_discount;
    private ImageView im_status_one;
    private ImageView im_status_two;
    private ImageView im_status_three;
    private TextView tv_use_now;
    /**
     * Index of the chosen row: 0 for ll_wechat, 1 for ll_alipay and 2 for ll_balance. onClick
     * keeps exactly one status icon in the ok image to match.
     */
    private int currentPosition;
    private ClickPosition mClickListener;

    public PayBalancePopup(Context context, String realMoney, ClickPosition listener) {
        super(context);
        // The balance is shown as stored, with "0.00" passed as the fallback to getValue.
        str_banlance = WanCommonSharedPUtil.getInstance(context).getValue(WanConstant.SPKEY_MyBanlance, "0.00");
        WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(context);
        userVipLevel = sharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "");
        vContentLayout = findView(R.id.content_layout);
        tv_popTitle = (TextView) findView(R.id.tv_popTitle);
        ll_wechat = (LinearLayout) findView(R.id.ll_wechat);
        ll_alipay = (LinearLayout) findView(R.id.ll_alipay);
        ll_balance = (LinearLayout) findView(R.id.ll_balance);
        tv_banlance = (TextView) findView(R.id.tv_banlance);
        tv_discount = (TextView) findView(R.id.tv_discount);
        im_status_one = (ImageView) findView(R.id.im_status_one);
        im_status_two = (ImageView) findView(R.id.im_status_two);
        im_status_three = (ImageView) findView(R.id.im_status_three);
        tv_use_now = (TextView) findView(R.id.tv_use_now);
        // Starts on the middle row, so the three images below mark the second one as chosen;
        // changing the default means changing them too.
        currentPosition = 1;
        im_status_one.setImageResource(R.drawable.ic_status_grey_two);
        im_status_two.setImageResource(R.drawable.ic_status_ok_two);
        im_status_three.setImageResource(R.drawable.ic_status_grey_two);

        // 充值余额
        tv_banlance.setText("￥" + str_banlance);
        // 设置点击事件监听
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        tv_use_now.setOnClickListener(this);
        getRootView().setOnClickListener(this);
        this.mClickListener = listener;
        // The discount label is hidden and nothing in this class shows it again, so the balance is
        // left-aligned to take the space.
        tv_discount.setVisibility(View.GONE);
        tv_banlance.setGravity(Gravity.LEFT);
    }

    /**
     * 设置标题
     */
    public void setPopTitle(String title) {
        this.popTitle = title;
        if (!TextUtils.isEmpty(title)) {
            this.tv_popTitle.setText(title);
        }
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_pay_balance, null);
    }

    @Override
    public void onClick(View v) {
        // With no listener, every tap is ignored and the popup stays open, including confirm and
        // root taps. The constructor argument or setClickPositionListener must supply one.
        if (mClickListener == null) return;

        if (v == ll_wechat) {
            currentPosition = 0;
            im_status_one.setImageResource(R.drawable.ic_status_ok_two);
            im_status_two.setImageResource(R.drawable.ic_status_grey_two);
            im_status_three.setImageResource(R.drawable.ic_status_grey_two);
        } else if (v == ll_alipay) {
            currentPosition = 1;
            im_status_one.setImageResource(R.drawable.ic_status_grey_two);
            im_status_two.setImageResource(R.drawable.ic_status_ok_two);
            im_status_three.setImageResource(R.drawable.ic_status_grey_two);
        } else if (v == ll_balance) {
            currentPosition = 2;
            im_status_one.setImageResource(R.drawable.ic_status_grey_two);
            im_status_two.setImageResource(R.drawable.ic_status_grey_two);
            im_status_three.setImageResource(R.drawable.ic_status_ok_two);
        } else if (v == tv_use_now) {
            // Only the balance row reaches the listener, as clickPosition(2). Confirming with row
            // 0 or 1 chosen just closes the popup.
            if (currentPosition == 2) {
                mClickListener.clickPosition(currentPosition);
            }
            dismiss();
        } else {
            // Any other routed view, chiefly the root around the content, closes the popup.
            dismiss();
        }
    }

    @Override
    public void showPopup(View parent) {
        showAsDropDown(parent, 0, 2);
        if (showAnim == null) {
            // The first show waits for a pre-draw pass because the content's height is known only
            // after layout. The listener removes itself so it runs once. Returning false cancels
            // that frame, so the content is not drawn at rest before it slides up from its own
            // height over 300 ms.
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
            // Later shows reuse the animator, whose starting offset is the height measured on the
            // first show.
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (hideAnim == null) {
            // Built once, from the height measured at the first dismiss, and reused afterwards.
            // The real window dismissal runs in onAnimationEnd, so the 300 ms slide-down is seen
            // before the popup disappears.
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    PayBalancePopup.super.dismiss();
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
     * 设置点击监听
     */
    public void setClickPositionListener(ClickPosition listener) {
        // Replaces the listener given to the constructor; passing null makes onClick ignore every
        // tap.
        this.mClickListener = listener;
    }

    public interface ClickPosition {
        void clickPosition(int position);
    }
}
