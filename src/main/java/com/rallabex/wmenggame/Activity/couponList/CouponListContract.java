/*
 * Pairs a presenter that loads coupons by type, optionally as more pages, or transfers one coupon,
 * with a view that gets loading states and raw responses.
 */
package com.rallabex.wmenggame.Activity.couponList;

import android.content.Context;

public class CouponListContract {
    public interface presenter {
        void loadData(String type, boolean isMore);
        void doTransferCoupon(Context mContext, int couponId);
    }

    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseData(String status, String data);

        void setCanLoadMore(boolean canLoadMore);
    }
}
