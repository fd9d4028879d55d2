/*
 * Reads and writes app settings and JSON caches in one private SharedPreferences file,
 * "wan_meng_share", through a single shared instance. Getters read straight from the preferences.
 * Each setter writes through one shared Editor and calls commit, so the write is on disk before
 * the method returns. Object caches are stored as JSON text, either serialized here with Gson or
 * passed in already serialized, and rebuilt with Gson on read; the recharge order numbers to
 * delete are kept as a fastjson array. When a key is absent, a getter returns an empty string, a
 * new empty bean or null, depending on the method.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.data.MyDownloadedCache;
import com.rallabex.wmenggame.data.MyDownloadingCache;
import com.rallabex.wmenggame.data.RecentSearchCacheData;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.SystemMsgCacheData;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanHotSearchResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WanCommonSharedPUtil {

    /**
     * Built once by getInstance and reused for every later call.
     */
    private static WanCommonSharedPUtil instance;
    /**
     * Bound once in the constructor; Contexts passed to later getInstance calls do not change
     * which preferences object is used.
     */
    private SharedPreferences sp = null;
    /**
     * One Editor shared by all setters; every put is followed by commit, so nothing stays pending
     * in it between calls.
     */
    private SharedPreferences.Editor edit = null;
    /**
     * Static weak reference to the most recent Context passed to getInstance; because it is weak,
     * it does not keep that Context alive.
     */
    private static WeakReference<Context> weakReference;

    /**
     * 优先使用weakReference中保存的context获取SharedPreferences，否则使用传入的context
     */
    public WanCommonSharedPUtil(Context context){
        // Mode 0 is private mode, so only this app can read the file. The stored Context is used
        // while it is still alive; otherwise the argument is used.
        if (weakReference != null && weakReference.get() != null){
            sp = weakReference.get().getSharedPreferences("wan_meng_share", 0);
        }else {
            sp = context.getSharedPreferences("wan_meng_share", 0);
        }
        edit = sp.edit();
    }

    /**
     * 外部调用Share工具类入口
     * 每次调用都会用当前传入的context更新weakReference
     */
    public static WanCommonSharedPUtil getInstance(Context context) {
        // Replaced on every call, before the null check, but the constructor is the only place
        // that reads it.
        weakReference = new WeakReference<>(context);
        if (instance == null) {
            // Double-checked creation under a class lock so that concurrent first calls build only
            // one instance.
            synchronized (WanCommonSharedPUtil.class) {
                if (instance == null) {
                    instance = new WanCommonSharedPUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存long到SharedPreferences中
     */
    public void setValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    //remove已经存储的key
    public void removeKey(String key){
        edit.remove(key);
        edit.commit();
    }
    /**
     * 保存String到SharedPreferences中
     */
    public void setValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }
    /**
     * 保存String到SharedPreferences中
     */
    public void setValue(String key, String value, boolean isSync) {
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * 保存Boolean到SharedPreferences中
     */
    public void setValue(String key, Boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 根据key获取Value,没有该值返回指定默认值
     */
    public long getValue(String key, long defaultValue) {
        // Returns defaultValue when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getLong(key, defaultValue);
    }
    /**
     * 根据key获取Value,没有该值返回指定默认值
     */
    public String getValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 根据key获取Value,没有该值返回指定默认值
     */
    public Boolean getValue(String key, Boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    //==保存登录信息
    public void setLoginBean(String loginResponse){
        // Empty or null input is ignored, so an earlier login stays stored; removeKey is the way
        // to clear it.
        if (!TextUtils.isEmpty(loginResponse)) {
            edit.putString("Key_LoginBean", loginResponse);
            edit.commit();
        }
    }
    //==获取登录信息
    public LoginBean getLoginBean(){
        // Parses the stored login JSON with Gson; with nothing stored it returns null rather than
        // an empty bean.
        String loginResponse = sp.getString("Key_LoginBean", "");
        if (!TextUtils.isEmpty(loginResponse)) {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(loginResponse, LoginBean.class);
            return loginBean;
        }
        return null;
    }

    //==保存系统消息缓存
    public void setSystemMsgCache(String SystemMsgCacheData){
        if (!TextUtils.isEmpty(SystemMsgCacheData)) {
            edit.putString("Key_SystemMsgCache", SystemMsgCacheData);
            edit.commit();
        }
    }
    //==获取系统消息缓存
    public SystemMsgCacheData getSystemMsgCache(){
        String loginResponse = sp.getString("Key_SystemMsgCache", "");
        if (!TextUtils.isEmpty(loginResponse)) {
            Gson gson = new Gson();
            return gson.fromJson(loginResponse, SystemMsgCacheData.class);
        }
        // Unlike getLoginBean, an absent cache yields a new empty object, so callers get a
        // non-null value.
        return new SystemMsgCacheData();
    }

    //==保存最近搜索缓存
    public void setRecentSearchCache(String recentSearchCacheData){
        if (!TextUtils.isEmpty(recentSearchCacheData)) {
            edit.putString("Key_RecentSearchCache", recentSearchCacheData);
            edit.commit();
        }
    }
    //==获取最近搜索缓存
    public RecentSearchCacheData getRecentSearchCache(){
        String recentSearchCacheData = sp.getString("Key_RecentSearchCache", "");
        if (!TextUtils.isEmpty(recentSearchCacheData)) {
            Gson gson = new Gson();
            return gson.fromJson(recentSearchCacheData, RecentSearchCacheData.class);
        }
        return new RecentSearchCacheData();
    }

    //==保存最近账号搜索缓存
    public void setRecentAccountSearchCache(String recentSearchCacheData){
        if (!TextUtils.isEmpty(recentSearchCacheData)) {
            edit.putString("Key_RecentAccountSearchCache", recentSearchCacheData);
            edit.commit();
        }
    }
    //==获取最近账号搜索缓存
    public RecentSearchCacheData getRecentAccountSearchCache(){
        String recentSearchCacheData = sp.getString("Key_RecentAccountSearchCache", "");
        if (!TextUtils.isEmpty(recentSearchCacheData)) {
            Gson gson = new Gson();
            return gson.fromJson(recentSearchCacheData, RecentSearchCacheData.class);
        }
        return new RecentSearchCacheData();
    }

    //==保存热门搜索缓存
    public void setHotSearchCache(String json){
        if (!TextUtils.isEmpty(json)) {
            edit.putString("Key_HotSearchCache", json);
            edit.commit();
        }
    }
    //==获取热门搜索缓存
    public WanHotSearchResponse getHotSearchCache(){
        String json = sp.getString("Key_HotSearchCache", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // Malformed stored JSON is caught and reported as null, the same as an absent cache.
            try {
                return gson.fromJson(json, WanHotSearchResponse.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    //==保存最近充值数据缓存
    public void setRecentRechargeCache(String json){
        if (!TextUtils.isEmpty(json)) {
            edit.putString("Key_RecentRechargeCache", json);
            edit.commit();
        }
    }
    //==获取最近充值数据缓存
    public String getRecentRechargeCache(){
        // Returns the raw JSON text, or "" when nothing is stored; parsing is left to the caller.
        return sp.getString("Key_RecentRechargeCache", "");
    }

    //==保存猜你喜欢缓存
    public void setYouLikeCache(String mayYouLikeCache){
        if (!TextUtils.isEmpty(mayYouLikeCache)) {
            edit.putString("Key_MayYouLikeCache", mayYouLikeCache);
            edit.commit();
        }
    }
    //==获取猜你喜欢缓存
    public WanGetGameListResponse getYouLikeCache(){
        String mayYouLikeCache = sp.getString("Key_MayYouLikeCache", "");
        if (!TextUtils.isEmpty(mayYouLikeCache)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(mayYouLikeCache, WanGetGameListResponse.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    //==保存 下载中 游戏缓存
    public void setDownloadingCache(String downloadingCache){
        if (!TextUtils.isEmpty(downloadingCache)) {
            edit.putString("Key_DownloadingCache", downloadingCache);
            edit.commit();
        }
    }
    //==获取 下载中 游戏缓存
    public MyDownloadingCache getDownloadingCache(){
        String json = sp.getString("Key_DownloadingCache", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // There is no catch here: malformed stored JSON makes Gson throw to the caller, while
            // an absent key gives a new empty cache.
            return gson.fromJson(json, MyDownloadingCache.class);
        }
        return new MyDownloadingCache();
    }

    //==保存 已下载  游戏缓存
    public void setDownloadedCache(String downloadedCache){
        if (!TextUtils.isEmpty(downloadedCache)) {
            edit.putString("Key_DownloadedCache", downloadedCache);
            edit.commit();
        }
    }
    //==获取 已下载  游戏缓存
    public MyDownloadedCache getDownloadedCache(){
        String json = sp.getString("Key_DownloadedCache", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, MyDownloadedCache.class);
        }
        return new MyDownloadedCache();
    }

    //==保存 当前充值账号 记录缓存
    public void setCurrentRechargeCache(RechargeItemBean currentRechargeCache){
        // Gson turns a null bean into the text "null", which is not empty, so it is stored and
        // later read back as null by getCurrentRechargeCache.
        String dataString = new Gson().toJson(currentRechargeCache);
        if (!TextUtils.isEmpty(dataString)) {
            edit.putString("Key_CurrentRechargeCacheCache", dataString);
            edit.commit();
        }
    }
    //==获取 当前充值账号 记录缓存
    public RechargeItemBean getCurrentRechargeCache(){
        String json = sp.getString("Key_CurrentRechargeCacheCache", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, RechargeItemBean.class);
        }
        // Absent data yields a new empty bean, not null.
        return new RechargeItemBean();
    }


    //==保存 微信支付时的具体充值类型 String类型
    public void setWxCurRechargeType(String wxCurRechargeType){
        if (!TextUtils.isEmpty(wxCurRechargeType)) {
            edit.putString("Key_WxCurRechargeType", wxCurRechargeType);
            edit.commit();
        }
    }
    //==获取 微信支付时的具体充值类型 String类型
    public String getWxCurRechargeType(){
        return sp.getString("Key_WxCurRechargeType", "");
    }

    //==保存 需要删除的充值记录 保存orderNo
    public void setDeleteSomeRechargeCache(List<String> deleteRechargeList){
        // A null or empty list writes nothing.
        if (deleteRechargeList != null && deleteRechargeList.size() > 0) {
            String json = sp.getString("Key_DeleteRechargeRecord", "");
            JSONArray jsonArray;
            // When the stored text parses to null, as the empty default is expected to, a new
            // array is started; otherwise the stored text is parsed a second time to get the array
            // to extend.
            if (JSONArray.parseArray(json) != null) {
                jsonArray = JSONArray.parseArray(json);
            }else {
                jsonArray = new JSONArray();
            }
            // Appends without checking for duplicates, unlike setDeleteRechargeCache: stored ["A"]
            // plus ["A","B"] becomes ["A","A","B"].
            jsonArray.addAll(deleteRechargeList);
            edit.putString("Key_DeleteRechargeRecord", jsonArray.toJSONString());
            edit.commit();
        }
    }

    //==保存 需要删除的充值记录 保存orderNo
    public void setDeleteRechargeCache(RechargeItemBean currentRechargeCache){
        // Needs a bean with a non-empty order number; anything else writes nothing.
        if (currentRechargeCache != null && !TextUtils.isEmpty(currentRechargeCache.getOrderNo())) {
            String json = sp.getString("Key_DeleteRechargeRecord", "");
            JSONArray jsonArray;
            if (JSONArray.parseArray(json) != null) {
                jsonArray = JSONArray.parseArray(json);
            }else {
                jsonArray = new JSONArray();
            }

            boolean contain = false;
            // Linear scan for the order number: with ["A","B"] stored, "B" is found and nothing is
            // written, while "C" gives ["A","B","C"].
            for (int i = 0; i < jsonArray.size(); i++) {
                String orderNo = jsonArray.getString(i);
                if (currentRechargeCache.getOrderNo().equals(orderNo)){
                    contain = true;
                    break;
                }
            }
            if (!contain){
                jsonArray.add(currentRechargeCache.getOrderNo());
                edit.putString("Key_DeleteRechargeRecord", jsonArray.toJSONString());
                edit.commit();
            }


        }
    }
    //==获取 需要删除的充值记录
    public List<String> getDeleteRechargeCache(){
        String json = sp.getString("Key_DeleteRechargeRecord", "");
        // Parses the text as a list of strings; when that gives null, as for the empty default, an
        // empty ArrayList is returned. Stored text is parsed twice.
        if (JSONArray.parseArray(json, String.class) != null) {
            return JSONArray.parseArray(json, String.class);
        }
        return new ArrayList<>();
    }

    //==保存 删除充值记录的时间
    public void setDeleteRechargeTime(String deleteRechargeTime){
        // Unlike most setters, there is no empty check here, so an empty value replaces the
        // previous time.
        edit.putString("Key_DeleteRechargeTime", deleteRechargeTime);
        edit.commit();
    }
    //==获取 删除充值记录的时间
    public String getDeleteRechargeTime(){
        return sp.getString("Key_DeleteRechargeTime", "");
    }



    //==保存 下载榜缓存
    public void setXiaZaiBangCache(WanGetGameListResponse list){
        // Serializes with Gson here, so callers pass the response object rather than JSON text;
        // null writes nothing.
        if (list != null) {
            edit.putString("Key_XiaZaiBangCache", new Gson().toJson(list));
            edit.commit();
        }
    }
    //==获取  下载榜缓存
    public WanGetGameListResponse getXiaZaiBangCache(){
        String dataString = sp.getString("Key_XiaZaiBangCache", "");
        if (!TextUtils.isEmpty(dataString)) {
            try{
                // Malformed JSON is caught and treated like an absent cache, returning null.
                return new Gson().fromJson(dataString, WanGetGameListResponse.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    //==保存 人气榜缓存
    public void setRenQiBangCache(WanGetGameListResponse resp){
        // Same pattern as the download-list cache, under its own key; null writes nothing.
        if (resp != null) {
            edit.putString("Key_RenQiBangCache", new Gson().toJson(resp));
            edit.commit();
        }
    }
    //==获取  人气榜缓存
    public WanGetGameListResponse getRenQiBangCache(){
        String dataString = sp.getString("Key_RenQiBangCache", "");
        if (!TextUtils.isEmpty(dataString)) {
            try{
                return new Gson().fromJson(dataString, WanGetGameListResponse.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;

    }

    //==保存 大厂出品缓存
    public void setDaChangGameCache(WanGetGameListResponse resp){
        if (resp != null) {
            edit.putString("Key_DaChangGameCache", new Gson().toJson(resp));
            edit.commit();
        }
    }
    //==获取  大厂出品缓存
    public WanGetGameListResponse getDaChangGameCache(){
        String dataString = sp.getString("Key_DaChangGameCache", "");
        if (!TextUtils.isEmpty(dataString)) {
            try{
                return new Gson().fromJson(dataString, WanGetGameListResponse.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;

    }

    //==保存 最近充值缓存
    public void setLastRechargeCache(RechargeItemBean lastRechargeCache){
        // Null writes nothing, so the last saved recharge stays in place.
        if (lastRechargeCache != null) {
            edit.putString("Key_LastRechargeCache", new Gson().toJson(lastRechargeCache));
            edit.commit();
        }
    }
    //==获取  最近充值缓存
    public RechargeItemBean getLastRechargeCache(){
        String dataString = sp.getString("Key_LastRechargeCache", "");
        if (!TextUtils.isEmpty(dataString)) {
            try{
                return new Gson().fromJson(dataString, RechargeItemBean.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;

    }

    //==保存 今日上报的下载失败数据
    public void setTodayReportDownloadErrorData(String todayReportDownloadErrorData){
        // Written without an empty check, so an empty value replaces the stored report data.
        edit.putString("Key_TodayReportDownloadErrorData", todayReportDownloadErrorData);
        edit.commit();
    }
    //==获取 今日上报的下载失败数据
    public String getTodayReportDownloadErrorData(){
        return sp.getString("Key_TodayReportDownloadErrorData", "");
    }

}
