/*
 * Fetches customer-service configuration from a URL on a background thread and caches it in app
 * preferences only when the body parses as JSON. It then reads the "WMServiceConfig" object back
 * from that cache, or from the bundled CustomerServiceConfigData.json asset when the cache is
 * empty, unparsable or lacks the key. requestConfig reports through OnCheckListener with "0" and
 * the raw body on success or "100" on failure. getServiceConfig needs no earlier request, because
 * it can fall back to the asset.
 */
package com.rallabex.wmenggame.config.customer_service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceConfigManage {

    /**
     * Shared instance, created lazily by getInstance and never cleared.
     */
    private static ServiceConfigManage serviceConfigManage;

    private static String TAG = "ServiceConfigManage====";

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each making an
     * instance.
     */
    public static ServiceConfigManage getInstance() {
        if (serviceConfigManage == null) {
            synchronized (ServiceConfigManage.class) {
                if (serviceConfigManage == null) {
                    serviceConfigManage = new ServiceConfigManage();
                }
            }
        }
        return serviceConfigManage;
    }

    /**
     * 请求配置数据
     *
     * @param context         上下文
     * @param url_            配置地址
     * @param onCheckListener 请求结果回调
     */
    public void requestConfig(final Context context, final String url_,
                              final OnCheckListener onCheckListener) {

        // requestConfig returns at once and the result arrives later through the listener, so a
        // caller cannot read the refreshed cache straight after calling it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The params map is empty, so the GET is sent to url_ with no added query
                // parameters.
                HashMap<String, String> map = new HashMap<>();
                OkHttpUtils.get().url(url_).params(map).build()
                        .execute(new StringCallback() {

                            // A network or HTTP failure leaves the cached configuration untouched
                            // and only reports "100".
                            @Override
                            public void onError(Call call, Response response,
                                                Exception e, int id) {
                                if (null != onCheckListener) {
                                    onCheckListener.onRequestResult("100", "请求失败");
                                }
                            }

                            @Override
                            public void onResponse(String responseData, int id) {
                                // An empty body does not update the cache and is reported as a
                                // failure.
                                if (!TextUtils.isEmpty(responseData)) {
                                    try {
                                        // The body is parsed and re-serialised, so only valid JSON
                                        // is cached. A parse failure leaves the previous cache in
                                        // place and is reported as a failure.
                                        JSONObject jsonObject = JSONObject.parseObject(responseData);
                                        // The whole response object is stored, not just
                                        // "WMServiceConfig"; a response without that key still
                                        // counts as success here, but getServiceConfig will then
                                        // fall back to the asset.
                                        AppPreference.getInstance(context).setSharedPreferences(
                                                WanConstant.SPKEY_CustomerService_Data, jsonObject.toJSONString());

                                    } catch (Exception e) {
                                        if (null != onCheckListener) {
                                            onCheckListener.onRequestResult("100", "请求失败");
                                        }
                                        return;
                                    }
                                    // "0" is reported with the raw body once parsing succeeded
                                    // above.
                                    if (null != onCheckListener) {
                                        onCheckListener.onRequestResult("0", responseData);
                                    }

                                } else if (null != onCheckListener) {
                                    onCheckListener.onRequestResult("100", "请求失败");
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * 获取客服配置，缓存中没有时读取本地配置文件
     *
     * @param context 上下文
     * @return 客服配置
     */
    public JSONObject getServiceConfig(Context context) {
        // The cached object wins whenever it parses and contains "WMServiceConfig"; otherwise the
        // asset's "WMServiceConfig" is returned, and null is returned when the asset text is
        // empty.
        JSONObject blackJson = null;
        if (context == null) {
            return null;
        }
        // Any exception from reading or parsing the cache is swallowed, so control falls through
        // to the asset fallback instead of failing.
        try {
            String blackListStr_ = AppPreference.getInstance(context).getSharedPreferences(
                    WanConstant.SPKEY_CustomerService_Data, "");
            if (!TextUtils.isEmpty(blackListStr_)) {
                JSONObject jsonObject = JSONObject.parseObject(blackListStr_);
                // A cached object that lacks the key is not returned as null; it also drops to the
                // asset read below.
                if (jsonObject.containsKey("WMServiceConfig")) {
                    blackJson = jsonObject.getJSONObject("WMServiceConfig");
                    return blackJson;
                }
            }
        } catch (Exception e) {
        }
        // Unlike the cache read, this parse is outside the try block, so an exception from it
        // reaches the caller; if the asset has no "WMServiceConfig" key the result is null.
        String fileData = FileUtil.getStringFromAssets("CustomerServiceConfigData.json", context);
        if (!TextUtils.isEmpty(fileData)) {
            blackJson = JSONObject.parseObject(fileData).getJSONObject("WMServiceConfig");
        }


        return blackJson;
    }

    /**
     * On every callback path shown above the listener is called at most once, with result "0" or
     * "100" and, on success, the unmodified response text.
     */
    public interface OnCheckListener {
        /**
         * @param result 请求结果  100：请求失败 0：请求成功
         * @param msg    失败提示或返回的数据
         */
        public void onRequestResult(String result, String msg);
    }
}
