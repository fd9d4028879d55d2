/*
 * Supplies the bottom tab labels: the "TabName" object from JSON cached under SPKEY_Tab_Name, or
 * otherwise a built-in object with four default labels under keys tab1 to tab4. Only a null
 * context yields null.
 */
package com.rallabex.wmenggame.config.tab;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.WanConstant;

public class TabNameManage {

    private static TabNameManage manage;

    private static String TAG = "TabNameManage====";

    public static TabNameManage getInstance() {
        if (manage == null) {
            synchronized (TabNameManage.class) {
                if (manage == null) {
                    manage = new TabNameManage();
                }
            }
        }
        return manage;
    }

    /**
     * 获取标签名称
     *
     * @param context 上下文
     * @return 标签名称配置，没有缓存时返回默认名称
     */
    public JSONObject getTabName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            String blackListStr_ = AppPreference.getInstance(context).getSharedPreferences(
                    WanConstant.SPKEY_Tab_Name, "");
            if (!TextUtils.isEmpty(blackListStr_)) {
                JSONObject jsonObject = JSONObject.parseObject(blackListStr_);
                // A cached object without "TabName", or a cache that fails to parse, falls through
                // to the defaults instead of returning null.
                if (jsonObject.containsKey("TabName")) {
                    return jsonObject.getJSONObject("TabName");
                }
            }
        } catch (Exception e) {
        }
        // The default object is built fresh on each call, so a caller that changes it does not
        // affect later results.
        JSONObject tabData = new JSONObject();
        tabData.put("tab1", "首页");
        tabData.put("tab2", "分类");
        tabData.put("tab3", "社区");
        tabData.put("tab4", "我的");
        return tabData;
    }

}
