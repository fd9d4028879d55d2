/*
 * Reports a user uuid and device id to the server together with a network IP address.
 * requestNetIPAndSendDeviceId starts two separate lookups, one through NetIPHelper and one for an
 * ip6 address through NetIPManage. Each successful lookup triggers its own report, so one call can
 * send up to two reports. reportNetIP6AndSendDeviceId sends at most once. It prefers an ip6 value
 * cached at first install and clears that value after use. Every report goes through doSend, which
 * ignores the server's reply and any error.
 */
package com.rallabex.wmenggame.Activity.benefitAbout;

import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.biz.baidu.BizBaiduHelper;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetIPHelper;
import com.rallabex.wmenggame.utils.NetIPManage;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceIdIPHelper {


    public void requestNetIPAndSendDeviceId(final Context context, final String uuid, final String deviceID) {

        // Both uuid and deviceID must be non-empty, otherwise nothing is requested or sent.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(deviceID)) {

            NetIPHelper helper = new NetIPHelper();

            helper.requestNetIPAddress(new NetIPHelper.OnRequestIPResult() {
                @Override
                public void onResult(String code, String msg) {
                    // Only code "200" counts as success; msg carries the address and is sent even
                    // if empty, unlike the ip6 path, which also requires a non-empty msg.
                    if (!TextUtils.isEmpty(code) && code.equals("200")) {
                        doSend(context, uuid, deviceID, msg);
                    }
                }
            });


            // Started regardless of the first lookup's outcome, so each lookup succeeds or fails
            // on its own.
            requestNetIP6AndSendDeviceId(context, uuid, deviceID);
        }


    }


    // 去请求Ip6的地址, 并且上报.
    private void requestNetIP6AndSendDeviceId(final Context context, final String uuid, final String deviceID) {

        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(deviceID)) {

            NetIPManage.getInstance().requestNetIP6Address(context, new NetIPManage.OnRequestIPResultListener() {
                @Override
                public void onResult(String code, String msg) {
                    if (!TextUtils.isEmpty(code) && code.equals("200")) {
                        if (!TextUtils.isEmpty(msg)) {
                            doSend(context, uuid, deviceID, msg);
                        }
                    }
                }
            });
        }
    }

    public void reportNetIP6AndSendDeviceId(final Context context, String uuid, String deviceID) {

        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(deviceID)) {

            String ip6 = "";
            // 优先使用首次安装时缓存的ip6, 用后清空
            String ip6ForInstall = WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_First_Install_IP6, "");
            // The cached first-install value is used once: it is cleared before use, so later
            // calls fall back to NetIPManage.getNetIP6Address.
            if (!TextUtils.isEmpty(ip6ForInstall)) {
                WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_First_Install_IP6, "");
                ip6 = ip6ForInstall;
            } else {
                // 去请求ip
                ip6 = NetIPManage.getInstance().getNetIP6Address(context);
            }

            // No report is sent when neither source yields an address.
            if (!TextUtils.isEmpty(ip6)) {
                doSend(context, uuid, deviceID, ip6);
            }
        }


    }


    /**
     * Sends uuid, deviceID, the value from BizBaiduHelper.getBd_vid and the given address on the
     * IO scheduler; the observer does nothing, so a failed report is neither surfaced nor retried.
     */
    private void doSend(Context context, String uuid, String deviceID, String ip) {
        ApiProvide.objApi().doSendDeviceNo(uuid, deviceID, BizBaiduHelper.getBd_vid(context), ip)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanCommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WanCommonResponse value) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
