/*
 * Decides whether Alipay scan-to-pay is offered for a given name by matching it against the
 * "ScanPayBlackList" array cached in app preferences under SPKEY_Ali_Scan_Blacklist. Showing is
 * the default: a null context, an empty or unparsable cache, a missing or empty list, or an empty
 * name all leave the option shown.
 */
package com.rallabex.wmenggame.config.scanPay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.WanConstant;

/**
 * 支付宝扫码支付黑名单配置
 */
public class ScanPayManage {

    private static ScanPayManage manage;

    private static String TAG = "ScanPayManage====";

    public static ScanPayManage getInstance() {
        if (manage == null) {
            synchronized (ScanPayManage.class) {
                if (manage == null) {
                    manage = new ScanPayManage();
                }
            }
        }
        return manage;
    }

    /**
     * Matching is exact and case-sensitive on each list entry's string form; for example, with
     * list ["a","b"], name "b" gives false and name "B" gives true.
     */
    public boolean showAliPayScan(Context context, String name) {
        boolean isShow = true;

        JSONArray blackList = getScanPayBlackList(context);
        if (null != blackList && !blackList.isEmpty()) {
            if (!TextUtils.isEmpty(name)) {
                for (int i = 0; i < blackList.size(); i++) {
                    if (name.equals(blackList.getString(i))) {
                        isShow = false;
                        break;
                    }
                }
            }
        }
        return isShow;
    }

    /**
     * 获取黑名单列表
     *
     * @param context 上下文
     * @return 扫码黑名单列表
     */
    public JSONArray getScanPayBlackList(Context context) {
        if (context == null) {
            return null;
        }
        try {
            String blackListStr_ = AppPreference.getInstance(context).getSharedPreferences(
                    WanConstant.SPKEY_Ali_Scan_Blacklist, "");
            if (!TextUtils.isEmpty(blackListStr_)) {
                JSONObject jsonObject = JSONObject.parseObject(blackListStr_);
                // If the cached object has no "ScanPayBlackList" key, this returns null, which
                // showAliPayScan treats the same as an empty list.
                return jsonObject.getJSONArray("ScanPayBlackList");
            }
        } catch (Exception e) {
        }
        return null;
    }

}
