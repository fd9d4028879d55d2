/*
 * Declares the Retrofit endpoint that posts a comment with text, images and a target identifier as
 * query parameters. The reply arrives as a common response object through an RxJava Observable.
 */
package com.rallabex.wmenggame.http.api;

import com.rallabex.wmenggame.data.response.WanCommonResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit sends each entry of the image list as its own repeated imageList query parameter.
 */
public interface ApiService {
    /**
     * 发布评论
     *
     * @param imgUrls   多张图片
     * @param contents  评论内容
     * @param actuuid   针对谁的评论
     * @return json
     */
    @POST("/modules/comm/commPosts/add.htm")
    Observable<WanCommonResponse> publishComment(@Query("imageList") List<String> imgUrls,
                                                 @Query("content") String contents,
                                                 @Query("uuid") String actuuid);
}
