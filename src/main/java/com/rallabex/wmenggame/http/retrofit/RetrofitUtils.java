/*
 * Builds and holds two Retrofit clients that share the base URL, the RxJava2 call adapter and the
 * HttpUtil client: one converts bodies as strings, the other as FastJson objects. init must run
 * before either create method, and setNull drops both so that the next init rebuilds them.
 */
package com.rallabex.wmenggame.http.retrofit;

import android.content.Context;

import com.rallabex.wmenggame.http.HttpUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitUtils {

    /**
     * Volatile, so a thread that skips the lock in init still sees a fully published instance.
     */
    private static volatile Retrofit mStrRetrofit;
    private static volatile Retrofit mObjRetrofit;

    /**
     * Throws NullPointerException if init has not run or setNull has been called since.
     */
    public static <T> T createStrApi(Class<T> clazz) {
        return mStrRetrofit.create(clazz);
    }

    public static <T> T createObjApi(Class<T> clazz) {
        return mObjRetrofit.create(clazz);
    }

    /**
     * Rebuilds both clients when either one is null; once both exist, a later call with another
     * interceptor has no effect until setNull.
     */
    public static void init(Context context, Interceptor interceptor) {
        if (null == mStrRetrofit || null == mObjRetrofit) {

            synchronized (RetrofitUtils.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from building twice.
                if (null == mStrRetrofit || null == mObjRetrofit) {
                    // With this converter, service methods that return String receive the raw
                    // body.
                    mStrRetrofit = new Retrofit.Builder()
                            .baseUrl(WanConstant.ROOT_URL)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(new StringConverterFactory())
                            .client(HttpUtil.getInstance(context, interceptor))
                            .build();
                    // Same settings as above, except that FastJson turns bodies into typed
                    // response classes.
                    mObjRetrofit = new Retrofit.Builder()
                            .baseUrl(WanConstant.ROOT_URL)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .client(HttpUtil.getInstance(context, interceptor))
                            .build();
                }
            }

        }
    }

    public static void setNull() {
        mObjRetrofit = null;
        mStrRetrofit = null;

    }

}
