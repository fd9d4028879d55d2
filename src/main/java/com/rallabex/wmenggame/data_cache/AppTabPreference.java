/*
 * Keeps the bottom tab group, an id plus a list of tab items, as JSON in its own private
 * SharedPreferences file, and announces which tabs to show. dealResponseTabData compares the menu
 * id in the user info with the stored group, saves the group when the ids differ, and posts the
 * group to show on the EventBus tag "RefreshBottomTab". When there is no user info, or on any
 * error, it posts TabGroupUtil's default group instead. getTabData reads the stored JSON back and
 * puts the default tab list wherever the stored one cannot be used.
 */
package com.rallabex.wmenggame.data_cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.utils.TabGroupUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AppTabPreference {

    private static AppTabPreference instance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private AppTabPreference(Context context) {
        this.sharedPreferences = context.getSharedPreferences(WanConstant.SharedPreferences_TAbPreference, 0);
        this.editor = sharedPreferences.edit();
    }

    public static AppTabPreference getInstance(Context context) {
        if (instance == null) {
            synchronized (AppTabPreference.class) {
                if (instance == null) {
                    instance = new AppTabPreference(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存
     */
    public void setSharedPreferences(String key, String value) {
        if (key == null) {
            return;
        }
        if (value != null) {
            sharedPreferences.edit().putString(key, value).apply();
        } else {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    /**
     * 获取
     */
    public String getSharedPreferences(String key, String value) {
        if (key == null) {
            return value;
        }
        String result = "";
        if (!TextUtils.isEmpty(value)) {
            result = sharedPreferences.getString(key, value);
        } else {
            result = sharedPreferences.getString(key, "");
        }
        return result;
    }

    /**
     * 获取
     */
    public boolean getSharedPreferences(String key) {
        if (key == null) {
            return false;
        }
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 获取
     */
    public boolean getSharedPreferences(String key, boolean value) {
        if (key == null) {
            return false;
        }
        return sharedPreferences.getBoolean(key, value);
    }

    public void setSharedPreferences(String key, boolean value) {
        if (key == null) {
            return;
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void dealResponseTabData(Context context, UserInfoBean bean) {
        if (context == null) return;
        // No user info or a menu id of 0 means no custom tabs. The default group is posted, and a
        // group with id 0 and the default list is saved, so getTabData later returns the default
        // list too.
        if (bean == null || bean.bottonMenuId == 0) {
            reSet();
            //summaryTabData
            TabGroupBean defaultTabGroup1 = new TabGroupBean();
            defaultTabGroup1.id = 0;
            defaultTabGroup1.bottonMenuList = TabGroupUtil.getDefaultTabGroup().bottonMenuList;
            AppTabPreference.getInstance(context).setSharedPreferences(WanConstant.SPKEY_BottomTabData, JSONObject.toJSONString(defaultTabGroup1));
            return;
        }
        String data = AppTabPreference.getInstance(context).getSharedPreferences(WanConstant.SPKEY_BottomTabData, "");
        try {
            // tabList is used only for the event posted below; it falls back to the default list
            // when the server sent none.
            List<TabGroupBean.TabItemBean> tabList = bean.buttonMenuList;
            if (bean.buttonMenuList == null || tabList.size() == 0) {
                tabList = TabGroupUtil.getDefaultTabGroup().bottonMenuList;
            }
            if (!TextUtils.isEmpty(data)) {
                TabGroupBean tabGroupBean = JSONObject.parseObject(data, TabGroupBean.class);
                // The stored group is rewritten only when its id changes. For example, stored id 3
                // and new id 5 saves id 5 with the new list, while equal ids skip the write but
                // still post below. The saved list is bean.buttonMenuList as received, even when
                // null or empty; getTabData puts the default list in place of such a list when
                // reading.
                if (tabGroupBean.id != bean.bottonMenuId) {
                    tabGroupBean.id = bean.bottonMenuId;
                    tabGroupBean.bottonMenuList = bean.buttonMenuList;

                    AppTabPreference.getInstance(context).setSharedPreferences(WanConstant.SPKEY_BottomTabData, JSONObject.toJSONString(tabGroupBean));
                }
            } else {
                TabGroupBean defaultTabGroup = new TabGroupBean();
                defaultTabGroup.id = bean.bottonMenuId;
                defaultTabGroup.bottonMenuList = bean.buttonMenuList;

                AppTabPreference.getInstance(context).setSharedPreferences(WanConstant.SPKEY_BottomTabData, JSONObject.toJSONString(defaultTabGroup));
            }
            //summaryTabData
            TabGroupBean defaultTabGroup1 = new TabGroupBean();
            // The posted group carries the new id and tabList, so subscribers on
            // "RefreshBottomTab" get the default list rather than an empty one.
            defaultTabGroup1.id = bean.bottonMenuId;
            defaultTabGroup1.bottonMenuList = tabList;
            EventBus.getDefault().post(defaultTabGroup1, "RefreshBottomTab");
        } catch (Throwable e) {
            // Any error, such as stored JSON that fails to parse, falls back to posting the
            // default group.
            reSet();
            e.printStackTrace();
        }
    }

    /**
     * Posts TabGroupUtil's default group on "RefreshBottomTab" and leaves storage untouched.
     */
    private void reSet() {
        TabGroupBean defaultTabGroup = TabGroupUtil.getDefaultTabGroup();
        EventBus.getDefault().post(defaultTabGroup, "RefreshBottomTab");
    }

    /**
     * Returns a new group built from the stored JSON. Returns null when the context is null, when
     * nothing is stored or when parsing fails.
     */
    public TabGroupBean getTabData(Context context) {
        if (context == null) return null;
        String tabData = AppTabPreference.getInstance(context).getSharedPreferences(WanConstant.SPKEY_BottomTabData, "");
        try {
            if (!TextUtils.isEmpty(tabData)) {
                TabGroupBean tabGroupBean = JSONObject.parseObject(tabData, TabGroupBean.class);
                TabGroupBean defaultTabGroup = new TabGroupBean();
                defaultTabGroup.id = tabGroupBean.id;
                // An id of 0, or a null or empty list, selects the default list while the stored
                // id is kept. For example, stored id 0 with two items returns id 0 with the
                // default list.
                if (tabGroupBean.id == 0 || tabGroupBean.bottonMenuList == null || tabGroupBean.bottonMenuList.isEmpty()) {
                    defaultTabGroup.bottonMenuList = TabGroupUtil.getDefaultTabGroup().bottonMenuList;
                } else {
                    defaultTabGroup.bottonMenuList = tabGroupBean.bottonMenuList;
                }
                return defaultTabGroup;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
