/*
 * A drop-down chooser among three payment rows for an order amount passed in as realMoney, with a
 * balance check and an optional discount hint. The constructor shows the rounded stored balance.
 * It shows the discount row only when UserManage reports a high enough VIP level and ScanPayManage
 * allows scanning for the stored phone. On confirm, onClick hands the chosen row to the listener
 * and slides the popup away. If the balance row is chosen and the balance is too low, it opens a
 * tip dialog that can lead to BanlanceRechargeActivity instead.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.banlanceRecharge.BanlanceRechargeActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.config.scanPay.ScanPayManage;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.ViewUtils;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

public class PaySelectPopup extends BasePopup implements View.OnClickListener {

    private String phone;
    private String str_banlance;
    private String userVipLevel;
    /**
     * The order amount, with "0.00" in place of a null or empty argument, so the discount product
     * and the balance check never get an empty string.
     */
    private String safeRealMoney;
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
    private RelativeLayout rl_discount;
    private ImageView im_status_one;
    private ImageView im_status_two;
    private ImageView im_status_three;
    private TextView tv_use_now;
    private int currentPosition;
    private ClickPosition mClickListener;


    public PaySelectPopup(Context context, String realMoney, ClickPosition listener) {
        super(context);
        str_banlance = WanCommonSharedPUtil.getInstance(context).getValue(WanConstant.SPKEY_MyBanlance, "0.0");
        phone = WanCommonSharedPUtil.getInstance(context).getValue(WanConstant.SPKEY_User_Phone, "");
        // BigDecimalUtils.roundDown is called with 0, and its result is the one string used both
        // for the label and for the later comparison, so the shown balance and the check agree.
        str_banlance = BigDecimalUtils.roundDown(str_banlance, 0);
        WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(context);
        userVipLevel = sharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "");
        safeRealMoney = TextUtils.isEmpty(realMoney) ? "0.00" : realMoney;
        vContentLayout = findView(R.id.content_layout);
        tv_popTitle = (TextView) findView(R.id.tv_popTitle);
        ll_wechat = (LinearLayout) findView(R.id.ll_wechat);
        ll_alipay = (LinearLayout) findView(R.id.ll_alipay);
        ll_balance = (LinearLayout) findView(R.id.ll_balance);
        tv_banlance = (TextView) findView(R.id.tv_banlance);
        tv_discount = (TextView) findView(R.id.tv_discount);
        rl_discount = (RelativeLayout) findView(R.id.rl_discount);
        im_status_one = (ImageView) findView(R.id.im_status_one);
        im_status_two = (ImageView) findView(R.id.im_status_two);
        im_status_three = (ImageView) findView(R.id.im_status_three);
        tv_use_now = (TextView) findView(R.id.tv_use_now);
        // Starts on the middle row; the three images below must stay in step with this default.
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
        rl_discount.setOnClickListener(this);
        getRootView().setOnClickListener(this);
        this.mClickListener = listener;
        boolean isShowAliPayScan;
        // Without a stored phone number, the scan check is skipped and treated as false, so the
        // discount row stays hidden.
        if (TextUtils.isEmpty(phone)) {
            isShowAliPayScan = false;
        } else {
            isShowAliPayScan = ScanPayManage.getInstance().showAliPayScan(context, phone);
        }
        if (UserManage.getInstance().isVipLevelHighThan2rdLimit(context) && isShowAliPayScan) {
            rl_discount.setVisibility(View.VISIBLE);
            // Right alignment leaves room for the discount text beside the balance; the else
            // branch hides the row and left-aligns instead.
            tv_banlance.setGravity(Gravity.RIGHT);
            // The saving shown is BigDecimalUtils.mul of the amount and "0.01" with 1 as the last
            // argument; with no amount, the "0.00" fallback is used.
            String disCountMoney = BigDecimalUtils.mul(safeRealMoney, "0.01", 1);
            tv_discount.setText("(省" + disCountMoney + "元)");
        } else {
            rl_discount.setVisibility(View.GONE);
            tv_banlance.setGravity(Gravity.LEFT);
        }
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
        return View.inflate(mContext, R.layout.popup_pay_select, null);
    }

    @Override
    public void onClick(View v) {
        // With no listener, every tap is ignored, including the discount row, confirm and root
        // taps, and the popup stays open.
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
        } else if (v == rl_discount) {
            // Opens the recharge tip dialog without changing the current selection.
            showAnotherDialog(R.string.balance_recharge_discount_tip);
        } else if (v == tv_use_now) {
            // 判断余额是否充足
            if (currentPosition == 2
                    && !TextUtils.isEmpty(str_banlance)
                    && !TextUtils.isEmpty(safeRealMoney)
                    && BigDecimalUtils.oneSmallThanTwo(str_banlance, safeRealMoney)) {
                // 余额不足，提示去充值
                showAnotherDialog(R.string.balance_not_enough);
                // Returning here keeps the popup open behind the tip dialog, so after Cancel the
                // user can still pick another row.
                return;
            }
            // Reached for rows 0 and 1, and for row 2 when the balance is not below the amount;
            // the listener gets the index before the slide-down starts.
            mClickListener.clickPosition(currentPosition);
            dismiss();
        } else {
            // Any other routed view, chiefly the root around the content, closes the popup.
            dismiss();
        }
    }

    @Override
    public void showPopup(View parent) {
        showAsDropDown(parent, 0, 2);
        // On the first show, the height is read in a one-time pre-draw listener after layout.
        // Returning false skips that frame, so the content does not flash at rest before sliding
        // up.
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
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (hideAnim == null) {
            // Built once from the height measured at the first dismiss. The window is really
            // closed in onAnimationEnd, 300 ms later.
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    PaySelectPopup.super.dismiss();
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
     * Two-button tip dialog showing the given string resource. Cancel closes only the tip; the
     * recharge button closes both and opens the recharge screen.
     */
    private void showAnotherDialog(int text) {
        BaseDialog.Builder builder = new BaseDialog.Builder(mContext);
        builder.setTitle(R.string.title_tips)
                .setContent(text)
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setRightButton("前往充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resolves to PaySelectPopup.dismiss, because
                        // DialogInterface.OnClickListener has no dismiss method, so the popup
                        // slides away before the recharge activity starts.
                        dismiss();
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, BanlanceRechargeActivity.class));
                    }
                });
        builder.create().show();
    }

    /**
     * 设置点击监听
     */
    public void setClickPositionListener(ClickPosition listener) {
        // Replaces the constructor's listener; null makes onClick ignore every tap, including
        // confirm.
        this.mClickListener = listener;
    }

    public interface ClickPosition {
        void clickPosition(int position);
    }
}
