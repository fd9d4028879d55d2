/*
 * Process-wide holder for the device's public IPv4 and IPv6 addresses. It fills them by running
 * NetIPHelper lookups and keeps each successful result in the ip and ipv6 fields. Callers start
 * lookups with the request methods, optionally with a listener that sees every raw result, and
 * later read the stored values through the getters. The save methods also write successful results
 * to shared preferences under first-install keys.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

public class NetIPManage {

    private String TAG = NetIPManage.class.getSimpleName();
    private static NetIPManage netIPManage;
    public String ip;
    public String ipv6;

    public interface OnRequestIPResultListener {
        void onResult(String code,String ipValue);
    }

    /**
     * Lazy singleton with a double check, so the lock is taken only while the instance is still
     * null.
     */
    public static NetIPManage getInstance(){
        if(netIPManage == null){
            synchronized (NetIPManage.class){
                if(netIPManage == null){
                    netIPManage = new NetIPManage();
                }
            }
        }
        return netIPManage;
    }

    /**
     * Starts both the IPv4 and the IPv6 lookups without a listener, only to fill the fields.
     */
    public void requestNetIPAddress(Context context){
        requestNetIPAddress(context,null);
        requestNetIP6Address(context);
    }

    public void requestNetIPAddress(Context context,OnRequestIPResultListener onRequestIPResultListener){
        NetIPHelper netIPHelper = new NetIPHelper();
        netIPHelper.requestNetIPAddress(new NetIPHelper.OnRequestIPResult() {
            @Override
            public void onResult(String code, String ipValue) {
                // Only code "200" updates ip, so a failure leaves any earlier value in place; the
                // listener still sees every result.
                if(!TextUtils.isEmpty(code) && code.equals("200")){
                    ip = ipValue;
                }
                if(onRequestIPResultListener != null){
                    onRequestIPResultListener.onResult(code,ipValue);
                }
            }
        });
    }

    public String getNetIPAddress(Context context){
        String ipAddress ="";
        // Before any success this returns a fixed message rather than an address, so callers
        // cannot assume the result is always an IP.
        if(TextUtils.isEmpty(ip)){
            return "未获取到IP地址";
        }else{
            ipAddress = ip;
        }
        return ipAddress;
    }

    /**
     * 保存首次安装的IP地址
     * @param context
     */
    public void saveFirstInstallNetIPAddress(Context context){
        requestNetIPAddress(context, new OnRequestIPResultListener() {
            @Override
            public void onResult(String code, String ipValue) {
                if(!TextUtils.isEmpty(code) && code.equals("200")){
                    // This runs on each success, so when both lookup servers answer, the
                    // preference is written twice and the later answer stays.
                    WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_First_Install_IP, ipValue);
                }
            }
        });
        saveFirstInstallNetIP6Address(context);
    }


    private void requestNetIP6Address(Context context){
        requestNetIP6Address(context,null);
    }

    public void requestNetIP6Address(Context context,OnRequestIPResultListener onRequestIPResultListener){
        NetIPHelper netIPHelper = new NetIPHelper();
        netIPHelper.requestNetIP6Address(new NetIPHelper.OnRequestIPResult() {
            @Override
            public void onResult(String code, String ipValue6) {
                if(!TextUtils.isEmpty(code) && code.equals("200")){
                    if(!TextUtils.isEmpty(ipValue6)) {
                        ipv6 = ipValue6;
                    }
                }
                if(onRequestIPResultListener != null){
                    onRequestIPResultListener.onResult(code,ipValue6);
                }
            }
        });
    }

    /**
     * When no lookup has succeeded, falls back to the local IPv6 address from NetworkUtil, and
     * returns an empty string if that is empty too.
     */
    public String getNetIP6Address(Context context){
        String ipAddress ="";
        if(!TextUtils.isEmpty(ipv6)){
            ipAddress = ipv6;
        }else{
            String localIPV6Address = NetworkUtil.getIP6Address(context);
            if(!TextUtils.isEmpty(localIPV6Address)){
                ipAddress = localIPV6Address;
            }
        }
        return ipAddress;
    }

    /**
     * 保存首次安装的IP6地址
     * @param context
     */
    private void saveFirstInstallNetIP6Address(Context context){
        requestNetIP6Address(context, new OnRequestIPResultListener() {
            @Override
            public void onResult(String code, String ipValue) {
                if(!TextUtils.isEmpty(code) && code.equals("200")){
                    WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_First_Install_IP6,ipValue);
                }
            }
        });
    }

}
