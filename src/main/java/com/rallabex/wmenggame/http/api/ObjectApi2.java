/*
 * Declares Retrofit upload endpoints: one requests a policy for a file type and suffix, the other
 * posts one multipart file part. Both emit parsed response objects through RxJava Observables.
 */
package com.rallabex.wmenggame.http.api;

import com.rallabex.wmenggame.data.response.WanUploadAuthResponse;
import com.rallabex.wmenggame.data.response.WanUploadPhotoResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * These paths start with a slash, so Retrofit resolves them from the host root of the base URL,
 * not below the base URL's path.
 */
public interface ObjectApi2 {

    //获取上传需要的 policy
    @POST("/oss/getOssPolicy.html")
    Observable<WanUploadAuthResponse> doGetUploadAuth(@Query("type") String type, @Query("suffix") String suffix);

    /**
     * 上传图片
     *
     * @param file 文件
     * @return 上传的图片信息
     */
    @Multipart
    @POST("/upload/httpClientSave.html")
    Observable<WanUploadPhotoResponse> doUploadPhoto(@Part MultipartBody.Part file);
}
