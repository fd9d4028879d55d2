/*
 * Singleton that picks one of three configured QR code URLs at random on each call to
 * getRandomUrl.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 二维码地址管理
 */
public class QrCodeManage {

    private static WeakReference<Context> weakReference;
    private static QrCodeManage instance;

    public static QrCodeManage getInstance(Context context){
        // Replaced on every call, even when the instance already exists; getRandomUrl does not
        // read it.
        weakReference = new WeakReference<Context>(context);
        if(instance == null){
            synchronized (QrCodeManage.class){
                if(instance == null){
                    instance = new QrCodeManage(context);
                }
            }
        }
        return instance;
    }

    public QrCodeManage(Context context) {
    }

    public String getRandomUrl(){
        String url = WanConstant.QRCode_WX_One;
        // nextInt(3) yields 0 to 2, so randomInt is 1, 2 or 3 with equal chance, which maps to the
        // first, second or third URL.
        int randomInt = new Random().nextInt(3)+1;
        if(randomInt == 1){
            url = WanConstant.QRCode_WX_One;
        }else if(randomInt ==2){
            url = WanConstant.QRCode_WX_Two;
        }else if(randomInt ==3){
            url = WanConstant.QRCode_WX_Three;
        }else{
            url = WanConstant.QRCode_WX_One;
        }
        return url;
    }

}
