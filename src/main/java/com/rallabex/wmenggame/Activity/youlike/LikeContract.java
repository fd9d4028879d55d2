/*
 * Declares both halves of the "you like" game screen: a view for loading, paging and results, and
 * a presenter for games and hobbies.
 */
package com.rallabex.wmenggame.Activity.youlike;

import com.rallabex.wmenggame.data.response.WanUserHobbyResponse;

public class LikeContract {
    public interface view {
        void showLoading();

        void hideLoading();

        void setCanLoadMore(boolean canLoadMore);

        /**
         * LikePresenter passes "Success" and the response's string form here.
         */
        void onResponseData(String code, String data);

        void onResponseHobbies(String code, WanUserHobbyResponse.UserHobbyResponse data);

    }

    public interface presenter{
        void loadData(String type,boolean isShowLoading);

        void getUserHobbies();

        void uploadUserSelectedHobby(String selectedString);
    }
}
