/*
 * Looks up the device's public IP address by sending GET requests to two lookup URLs per address
 * family, each started from its own new thread through OkHttpUtils. Any non-empty response body is
 * taken as the address and reported to the listener with code "200". Errors and empty bodies
 * report code "100" with a message in place of the address. The two requests run independently, so
 * one call can produce two listener callbacks in either order. Only the IPv4 path stores the
 * address in the ip field.
 */
package com.rallabex.wmenggame.utils;

import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NetIPHelper {

    /**
     * Holds the last IPv4 address reported as a success, written by whichever request succeeds
     * last. It stays null until then.
     */
    public String ip;

    /**
     * code is "200" with the address in ipValue, or "100" with a failure message in ipValue.
     */
    public interface OnRequestIPResult {
        void onResult(String code,String ipValue);
    }

    /**
     * A null listener returns at once and no request is made. Otherwise both lookups start and
     * each reports through its own callback, so callers must accept up to two results.
     */
    public void requestNetIPAddress(OnRequestIPResult onRequestIPResultListener) {
        if(onRequestIPResultListener == null) {
            return;
        }

        //服务器1
        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求参数
                HashMap<String, String> params = new HashMap<>();

                // The params map is empty, so no extra parameters are added to the request.
                String url = WanConstant.Url_NetIP_V4_One;
                GetBuilder builder = OkHttpUtils
                        .get()
                        .url(url);
                // execute with a callback hands the outcome to onError or onResponse rather than
                // returning it here.
                builder
                        .params(params)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {
                                // The failure path logs through Logger, which is silent while
                                // isDebuggable is false, then reports code "100".
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv4==1==onError==" + response + "==Exception=" + e.toString());
                                onRequestIPResultListener.onResult("100","ip获取失败");
                            }

                            @Override
                            public void onResponse(String ip, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv4==1==onResponse==" + ip);
                                // The body is not trimmed or checked for address format; any
                                // non-empty text counts as a success.
                                if (!TextUtils.isEmpty(ip)) {
                                    NetIPHelper.this.ip = ip;
                                    onRequestIPResultListener.onResult("200",NetIPHelper.this.ip);
                                } else {
                                    onRequestIPResultListener.onResult("100","ip获取解析失败");
                                }
                            }});

            }
        }).start();

        //服务器2
        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求参数
                HashMap<String, String> params = new HashMap<>();

                // Second lookup for the same address. It races the first and also overwrites ip
                // when it succeeds.
                String url = WanConstant.Url_NetIP_V4_Two;
                GetBuilder builder = OkHttpUtils
                        .get()
                        .url(url);
                builder
                        .params(params)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv4==2==onError==" + response + "==Exception=" + e.toString());
                                onRequestIPResultListener.onResult("100","ip获取失败");
                            }

                            @Override
                            public void onResponse(String ip, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv4==2==onResponse==" + ip);
                                if (!TextUtils.isEmpty(ip)) {
                                    NetIPHelper.this.ip = ip;
                                    onRequestIPResultListener.onResult("200",NetIPHelper.this.ip);
                                } else {
                                    onRequestIPResultListener.onResult("100","ip获取解析失败");
                                }
                            }});

            }
        }).start();

    }


    /**
     * Uses the same two-request pattern for IPv6, but each result only goes to the listener and is
     * not stored in ip.
     */
    public void requestNetIP6Address(OnRequestIPResult onRequestIPResultListener) {
        if(onRequestIPResultListener == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求参数
                HashMap<String, String> params = new HashMap<>();

                String url = WanConstant.Url_NetIP_V6_One;
                GetBuilder builder = OkHttpUtils
                        .get()
                        .url(url);
                builder
                        .params(params)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv6==1==onError==" + response + "==Exception=" + e.toString());
                                onRequestIPResultListener.onResult("100","ip获取失败");
                            }

                            @Override
                            public void onResponse(String ip, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv6==1==onResponse==" + ip);
                                if (!TextUtils.isEmpty(ip)) {
                                    onRequestIPResultListener.onResult("200",ip);
                                } else {
                                    onRequestIPResultListener.onResult("100","ipv6获取解析失败");
                                }
                            }});

            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求参数
                HashMap<String, String> params = new HashMap<>();

                // Second IPv6 lookup, reported separately from the first.
                String url = WanConstant.Url_NetIP_V6_Two;
                GetBuilder builder = OkHttpUtils
                        .get()
                        .url(url);
                builder
                        .params(params)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv6==2==onError==" + response + "==Exception=" + e.toString());
                                onRequestIPResultListener.onResult("100","ip获取失败");
                            }

                            @Override
                            public void onResponse(String ip, int id) {
                                Logger.e("SSSSSSSS", "NetIPHelper=====ipv6==2==onResponse==" + ip);
                                if (!TextUtils.isEmpty(ip)) {
                                    onRequestIPResultListener.onResult("200",ip);
                                } else {
                                    onRequestIPResultListener.onResult("100","ipv6获取解析失败");
                                }
                            }});

            }
        }).start();
    }

}
