/*
 * Checks a device UUID or a phone number against coupon blacklists. Both lists live in one JSON
 * object, read fresh on each call from the AppPreference value under SPKEY_CouponData. The bundled
 * ConfigCouponData.json asset is used instead when the cache is empty, unparsable or lacks the
 * needed key. The lazily created singleton holds no state of its own.
 */
package com.rallabex.wmenggame.config.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class CouponConfigManage {
    private static String TAG = "CouponConfigManage====";

    private static CouponConfigManage manage;

    public static CouponConfigManage getInstance() {
        if (null == manage) {
            synchronized (CouponConfigManage.class) {
                if (null == manage) {
                    manage = new CouponConfigManage();
                }
            }
        }
        return manage;
    }

    //UUID黑名单
    public boolean isUUIDInBlack(Context context, String uuid) {
        JSONArray jsonArray = getCouponUUIDBlackList(context);
        // Unlike the phone check, an empty or null uuid is not rejected up front. A null uuid
        // never equals an entry, so it yields false, while an empty one is compared like any other
        // value.
        if (jsonArray == null) return false;
        for (int i = 0; i < jsonArray.size(); i++) {
            String s = jsonArray.getString(i);
            if (s.equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    //手机号黑名单
    public boolean isPhoneInBlack(Context context, String phone) {
        JSONArray jsonArray = getCouponPhoneBlackList(context);
        // An empty phone or a missing list means not blacklisted; entries must match the number
        // exactly.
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
    //UUID黑名单
    public JSONArray getCouponUUIDBlackList(Context context) {
        if (context == null) return null;
        //缓存数据
        try {
            String cacheStr = AppPreference.getInstance(context).getSharedPreferences(WanConstant.SPKEY_CouponData, "");
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject jsonObject = JSONObject.parseObject(cacheStr);
                // The two keys are looked up independently, so a cache holding only PhoneBlackList
                // still serves phone checks while UUID checks fall back to the asset.
                if (jsonObject.containsKey("UUIDBlackList")) {
                    return jsonObject.getJSONArray("UUIDBlackList");
                }
            }
        } catch (Exception e) {
        }
        String jsonStr = FileUtil.getStringFromAssets("ConfigCouponData.json",context);
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            return jsonObject.getJSONArray("UUIDBlackList");
        }
        return null;
    }

    //手机号黑名单
    public JSONArray getCouponPhoneBlackList(Context context) {
        if (context == null) return null;
        //缓存数据
        try {
            String cacheStr = AppPreference.getInstance(context).getSharedPreferences(WanConstant.SPKEY_CouponData, "");
            if (!TextUtils.isEmpty(cacheStr)) {
                JSONObject jsonObject = JSONObject.parseObject(cacheStr);
                if (jsonObject.containsKey("PhoneBlackList")) {
                    return jsonObject.getJSONArray("PhoneBlackList");
                }
            }
        } catch (Exception e) {
        }
        // Same asset fallback as the UUID list; each call re-reads and re-parses the asset rather
        // than keeping the parsed object.
        String jsonStr = FileUtil.getStringFromAssets("ConfigCouponData.json",context);
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            return jsonObject.getJSONArray("PhoneBlackList");
        }
        return null;
    }


}
