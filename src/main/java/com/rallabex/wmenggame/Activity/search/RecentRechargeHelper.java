/*
 * Fills a RecentReChargeAdapter with recent recharge records in two stages. The first stage reads
 * the JSON cache kept by WanCommonSharedPUtil. The second runs only when LoginManage reports a
 * logged-in user: it calls RechargeRecordHelper.loadData, trims the result, shows it and writes it
 * back to the cache. The listener can therefore hear "Success" twice, once for each stage.
 */
package com.rallabex.wmenggame.Activity.search;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordHelper;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.response.WanRechargeListResponse;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentRechargeHelper {

    public interface OnResultListener{
        void onResult(String status, String msg);
    }

    /**
     * 最近充值数据请求
     */
    public void doRecentRechargeData(Context mContext, RecentReChargeAdapter mRecentReChargeAdapter, OnResultListener onResultListener){

        // Any exception while parsing or showing the cache is swallowed, so a bad cache leaves the
        // adapter unchanged and the login stage still runs.
        String recentRechargeCache =WanCommonSharedPUtil.getInstance(mContext).getRecentRechargeCache();
        if (!TextUtils.isEmpty(recentRechargeCache)){
            try {
               WanRechargeListResponse rechargeListResponse = new Gson().fromJson(recentRechargeCache, WanRechargeListResponse.class);
                mRecentReChargeAdapter.addData(rechargeListResponse.getData());
                if (onResultListener!=null) onResultListener.onResult("Success","");
            } catch (Exception e) {
            }
        }

        //只要检测到有登录行为，统统去拿充值列表
        if (LoginManage.getInstance().isLogin(mContext)) {
            // The request is made with the value 10. Its response handles trimming, display and
            // caching in one step.
            new RechargeRecordHelper().loadData(mContext, 10, new RechargeRecordHelper.RequestListener() {
                @Override
                public void onResult(WanRechargeListResponse wanRechargeListResponse) {
                    if (wanRechargeListResponse != null){
                        List<RechargeItemBean> rechargeItemBeans = new ArrayList<>();
                        // Keeps the first record, then the first later record whose game name
                        // differs from it, and stops there, so at most two rows remain. For
                        // example, games A, A, B, C give [A, B], all A gives [A], and an empty
                        // response gives an empty list that clears the adapter.
                        for (RechargeItemBean bean : wanRechargeListResponse.getData()) {
                            if (rechargeItemBeans.size() == 0){
                                rechargeItemBeans.add(bean);
                             }else {
                                if (!rechargeItemBeans.get(0).getGameName().equals(bean.getGameName())){
                                    rechargeItemBeans.add(bean);
                                    break;
                                }
                              }
                        }
                        wanRechargeListResponse.setData(rechargeItemBeans);
                        mRecentReChargeAdapter.addData(wanRechargeListResponse.getData());

                        // Saves the trimmed response, so the next call's cache stage shows the
                        // same rows.
                        WanCommonSharedPUtil.getInstance(mContext).setRecentRechargeCache(new Gson().toJson(wanRechargeListResponse));
                        if (onResultListener!=null) onResultListener.onResult("Success","");
                    }else {
                        // A null response reports "Fail" and leaves the adapter showing whatever
                        // the cache stage put there.
                        if (onResultListener!=null) onResultListener.onResult("Fail","");
                    }
                }
            });

        }
    }
}
