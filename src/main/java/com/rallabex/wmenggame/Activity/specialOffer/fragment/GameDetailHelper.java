/*
 * Finds the first game in a list whose detail has a non-empty video image URL and reports that URL
 * and its game id to a listener. The list overload stores the list and listener, reads the device
 * uuid from shared preferences and starts at position index. The gameId overload fetches one
 * detail on the io scheduler and handles it on the main thread. Whenever the image URL is empty it
 * steps index forward and fetches the next game. Because index is never reset, each instance walks
 * its list only once.
 */
package com.rallabex.wmenggame.Activity.specialOffer.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGameDetailResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GameDetailHelper {
    private String uuid;

    private List<GameItemBean> dataSource=new ArrayList<>();
    /**
     * Position in dataSource of the game being checked; it only grows, so a helper that has
     * finished returns at once on its next list call.
     */
    private  int  index=0;

    private  OnResultListener  onResultListener;
    public GameDetailHelper() {

    }

    public  void  loadData(Context  context, List<GameItemBean> list,OnResultListener  onResultListener){
        // A null or empty list, or one whose end has already been passed, starts no request.
        if(context==null||list==null||index>=list.size()){
            return;
        }
        this.dataSource=list;
        this.onResultListener=onResultListener;
        WanSharedPrefUtil  sharedPrefUtil=new WanSharedPrefUtil(context);
        uuid=sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
        loadData(context,this.dataSource.get(index).getGame_id());
    }

    public void loadData(Context  context,int gameId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().getGameDetail(gameId,uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameDetailResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanGameDetailResponse wanGameDetailResponse) {
                            // Non-200 codes, null data, request errors and an unavailable network
                            // all end the walk silently, without calling the listener.
                            if (wanGameDetailResponse.getCode() == 200) {
                                if (wanGameDetailResponse.getData() != null) {
                                    GameDetailBean  gameDetailBean=wanGameDetailResponse.getData();
                                    if(!TextUtils.isEmpty(gameDetailBean.getVideoImgUrl())){
                                        if(onResultListener!=null){
                                            onResultListener.onResult(gameDetailBean.getVideoImgUrl(),gameId);
                                        }
                                    }else{
                                        // For games A, B and C where only B has an image URL, two
                                        // requests are made and the listener receives B's URL and
                                        // id; if none has one, the walk stops after C with no
                                        // callback.
                                        index++;
                                        if(index<dataSource.size()){
                                            loadData(context,dataSource.get(index).getGame_id());
                                        }
                                    }
                                }
                            }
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

    public interface OnResultListener{
         void onResult(String  videoImgUrl,int  gameId);
    }

}
