/*
 * Holds process-wide Retrofit service instances. init must run before strApi or objApi, which
 * return null until then; it sets up RetrofitUtils with the given interceptor and creates both
 * services. objApi2 instead builds a new Retrofit on every call against the image root URL, using
 * RxJava2 and FastJson with the client from HttpUtil.getOriginInstance.
 */
package com.rallabex.wmenggame.http;

import android.content.Context;

import com.rallabex.wmenggame.http.api.ObjectApi;
import com.rallabex.wmenggame.http.api.ObjectApi2;
import com.rallabex.wmenggame.http.api.StringApi;
import com.rallabex.wmenggame.http.retrofit.RetrofitUtils;
import com.rallabex.wmenggame.utils.WanConstant;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class ApiProvide {

    /**
     * 固定配置
     */
    public static final int HTTP_CONNECT_TIMEOUT = 1000 * 10;

    static ObjectApi mObjApi;
    static StringApi mStrApi;
    static Interceptor interceptor2;
    /**
     * 初始化接口
     * @param mInterceptor
     */
    public static void init(Context context, Interceptor mInterceptor) {
        RetrofitUtils.init(context, mInterceptor);
        mStrApi = RetrofitUtils.createStrApi(StringApi.class);
        mObjApi = RetrofitUtils.createObjApi(ObjectApi.class);
        interceptor2 = mInterceptor;
    }

    public static StringApi strApi() {
        return mStrApi;
    }

    public static ObjectApi objApi() {
        return mObjApi;
    }

    /**
     * Each call rebuilds the Retrofit instance and the service proxy, so a caller that needs it
     * repeatedly can keep the returned ObjectApi2.
     */
    public static ObjectApi2 objApi2() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WanConstant.ROOT_URL_Image)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(HttpUtil.getOriginInstance())
                .build();
        return retrofit.create(ObjectApi2.class);
    }
}
