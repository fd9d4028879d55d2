/*
 * Stores and reads strings and booleans in one private SharedPreferences file, named by
 * WanConstant.SharedPreferences_AppPreference, through one shared instance. Callers get that
 * instance from getInstance and then use the set and get overloads. Every write goes through
 * apply, so later reads in this process see it at once while the disk write happens in the
 * background. A null key is ignored: setters do nothing and getters return a fallback.
 */
package com.rallabex.wmenggame.data_cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rallabex.wmenggame.utils.WanConstant;

public class AppPreference {

    private static AppPreference instance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private AppPreference(Context context) {
        this.sharedPreferences = context.getSharedPreferences(WanConstant.SharedPreferences_AppPreference, 0);
        this.editor = sharedPreferences.edit();
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore the context
     * they pass.
     */
    public static AppPreference getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreference.class) {
                if (instance == null) {
                    instance = new AppPreference(context);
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
        // A null value deletes the key instead of storing anything.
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
        // A null or empty default is read as "", so a missing key returns "" rather than null.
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
        // A null key yields false, whatever default was passed.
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

}
