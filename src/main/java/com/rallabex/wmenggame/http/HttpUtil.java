/*
 * Holds two lazily built, process-wide OkHttpClient instances that share one connect, read and
 * write timeout, ApiProvide.HTTP_CONNECT_TIMEOUT in milliseconds. One carries a caller-supplied
 * interceptor and the other has none. Each is created under the class lock the first time it is
 * requested and is returned as-is afterwards.
 */
package com.rallabex.wmenggame.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 提供Retrofit使用的OkHttpClient
 */
public class HttpUtil {

    private static OkHttpClient mOkHttpClient;
    private static OkHttpClient mOriginClient;

    /**
     * 带公共参数拦截器的client，只创建一次
     */
    public static OkHttpClient getInstance(Context context, Interceptor interceptor) {
        // Only the first call's interceptor takes effect: later calls return the existing client
        // whatever interceptor they pass. A null interceptor on the first call yields a client
        // that never gets one.
        if (mOkHttpClient == null) {
            synchronized (HttpUtil.class) {
                if (mOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(ApiProvide.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .readTimeout(ApiProvide.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .writeTimeout(ApiProvide.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
                    if (interceptor != null) {
                        builder.addInterceptor(interceptor);
                    }
                    mOkHttpClient = builder.build();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * 不带拦截器的client
     */
    public static OkHttpClient getOriginInstance() {
        if (mOriginClient == null) {
            synchronized (HttpUtil.class) {
                if (mOriginClient == null) {
                    mOriginClient = new OkHttpClient.Builder()
                            .connectTimeout(ApiProvide.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .readTimeout(ApiProvide.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .writeTimeout(ApiProvide.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
        return mOriginClient;
    }
}
