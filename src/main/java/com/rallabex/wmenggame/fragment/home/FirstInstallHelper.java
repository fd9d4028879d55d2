/*
 * Sends one report to the server with the stored UUID, the device ID, the bd_vid value and the
 * saved first-install IP, and sends nothing when no network is available. The request runs on an
 * IO thread and is observed on the main thread. Every observer callback is empty, so the response
 * and any error are dropped.
 */
package com.rallabex.wmenggame.fragment.home;

import android.app.Activity;

import com.rallabex.wmenggame.biz.baidu.BizBaiduHelper;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首次安装时上报设备号、bd_vid和首次安装的IP
 */
public class FirstInstallHelper {

    public void doFirstInstallSend(Activity activity) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return;
        }
        // Stored values that are missing fall back to empty strings, so the request is still sent,
        // with blanks.
        String uuid = new WanSharedPrefUtil(activity).getValue(WanSharedPrefUtil.KEY_UUID, "");
        String deviceID = DeviceIdHelper.getInstance().getDeviceID(activity);
        String firstIP = WanCommonSharedPUtil.getInstance(activity.getApplicationContext())
                .getValue(WanConstant.SPKEY_First_Install_IP, "");
        ApiProvide.objApi().doSendDeviceNo(uuid, deviceID, BizBaiduHelper.getBd_vid(activity), firstIP)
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
