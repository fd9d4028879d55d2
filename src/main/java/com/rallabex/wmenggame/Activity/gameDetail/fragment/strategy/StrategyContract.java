/*
 * Declares the strategy tab's view and presenter: the presenter loads one game's list, and the
 * view receives the raw WanStrategyResponse and loading calls.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.strategy;

import com.rallabex.wmenggame.data.response.WanStrategyResponse;

/**
 * @ClassName StrategyContract
 * @Description 攻略
 */
public class StrategyContract {

    public interface view {

        void onResponseData(String status, WanStrategyResponse response);

        void showLoading();
        void hideLoading();
    }


    public interface  presenter {

        void loadData(int gameId);
    }



}
