/*
 * Answers whether a phone number is on the account blacklist. A lazily created singleton reads the
 * list again on every check. It prefers the JSON cached in AppPreference under
 * SPKEY_AccountDealData and falls back to the bundled ConfigAccountData.json asset.
 */
package com.rallabex.wmenggame.config.account;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class AccountDealConfigManage {
    private static String TAG = "AccountDealConfigManage====";

    private static AccountDealConfigManage manage;

    public static AccountDealConfigManage getInstance() {
        if (null == manage) {
            synchronized (AccountDealConfigManage.class) {
                if (null == manage) {
                    manage = new AccountDealConfigManage();
                }
            }
        }
        return manage;
    }

    //手机号黑名单
    public boolean isPhoneInBlack(Context context, String phone) {
        JSONArray jsonArray = getPhoneBlackList(context);
        // A missing list or an empty number counts as not blacklisted. Otherwise the match is
        // exact string equality, so formatting differences such as spaces or a country prefix do
        // not match.
        if (jsonArray == null || TextUtils.isEmpty(phone)) return false;
        for (int i = 0; i < jsonArray.size(); i++) {
            String s = jsonArray.getString(i);
            if (s.equals(phone)) {
                return true;
            }
        }
        return false;
    }

    //====================== 本地缓存获取 ==========================
    //手机号黑名单
    public JSONArray getPhoneBlackList(Context context) {
        if (context == null) return null;
        //缓存数据
        try {
            String cacheStr = AppPreference.getInstance(context).getSharedPreferences(WanConstant.SPKEY_AccountDealData, "");
            if (!TextUtils.isEmpty(cacheStr)) {
                // The cache wins only if it parses and holds a PhoneBlackList key. A parse error
                // or a missing key drops through to the asset copy, whose parsing is outside the
                // try.
                JSONObject jsonObject = JSONObject.parseObject(cacheStr);
                if (jsonObject.containsKey("PhoneBlackList")) {
                    return jsonObject.getJSONArray("PhoneBlackList");
                }
            }
        } catch (Exception e) {
        }
        String jsonStr = FileUtil.getStringFromAssets("ConfigAccountData.json",context);
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            return jsonObject.getJSONArray("PhoneBlackList");
        }
        return null;
    }


}
