/*
 * Shows coupons one dialog at a time, from the first CouponBean to the last. Button 1 on a dialog
 * opens the next coupon; on the last coupon it starts a quick recharge instead. The singleton
 * keeps the current list in datas, and each accepted showBenefits call replaces that list.
 */
package com.rallabex.wmenggame.utils;

import android.app.Activity;

import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.dragRecyclerView.FunctionUtil;
import com.rallabex.wmenggame.ui.BenefitDialog;

import java.util.ArrayList;
import java.util.List;

public class BenefitDialogHelper {

    private List<CouponBean> datas = new ArrayList<>();

    private static BenefitDialogHelper benefitDialogHelper;

    /**
     * The instance is created lazily on the first call.
     */
    public static BenefitDialogHelper getInstance() {
        if (benefitDialogHelper == null) {
            synchronized (BenefitDialogHelper.class) {
                if (benefitDialogHelper == null) {
                    benefitDialogHelper = new BenefitDialogHelper();
                }
            }
        }
        return benefitDialogHelper;
    }

    public void showBenefits(List<CouponBean> datas_ , Activity topActivity) {
        // Null or empty data, or no activity, shows nothing and keeps the previous list.
        if (datas_ == null || datas_.size() == 0 || topActivity == null) {
            return;
        }
        datas = datas_;
        showDialog(0,topActivity);
    }

    private void showDialog(int position, Activity topActivity) {
        // A one-element array lets the anonymous listener advance the position, since captured
        // locals must be effectively final.
        int[] position_ = {position};
        String time = datas.get(position).getEnableAmount();
        String money = datas.get(position).getAmount();
        String desc = datas.get(position).getClassify();
        // Drops the first character of the amount, so "¥50" becomes "50". An empty amount throws
        // StringIndexOutOfBoundsException.
        String realMoney = money.substring(1, money.length());
        // The last flag is true for every coupon but the last; with 3 coupons that gives true,
        // true, false.
        BenefitDialog benefitDialog = new BenefitDialog(topActivity, desc, realMoney, time, "", position_[0]!=(datas.size() -1));
        benefitDialog.setCanceledOnTouchOutside(false);
        benefitDialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
            @Override
            public void clickPosition(int position_p) {
                switch (position_p){
                    case 1:
                        // On the last coupon, button 1 starts a quick recharge instead of opening
                        // another dialog.
                        if (position_[0]==(datas.size() - 1)){
                            FunctionUtil.doQuickRecharge(topActivity);
                        }else {
                            position_[0]++;
                            showDialog(position_[0], topActivity);
                        }
                        break;
                }
            }
        });
        benefitDialog.show();
    }
}
