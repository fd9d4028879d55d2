/*
 * Declares account endpoints whose replies come back as raw strings rather than parsed objects: a
 * GET that checks a mobile number and a form-encoded POST for login.
 */
package com.rallabex.wmenggame.http.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StringApi {

    /**
     * 检查用户是否存在
     */
    @GET("user/appRegister4ChedRandAndLogin")
    Observable<String> checkUserExist(@Query("mobile") String mobile);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/appLogin")
    Observable<String> login(@Field("mobile") String accountName,
                             @Field("loginPswd") String accountPassword,
                             @Field("sign") String signInfo,
                             @Field("randCode") String randCode
    );
}
