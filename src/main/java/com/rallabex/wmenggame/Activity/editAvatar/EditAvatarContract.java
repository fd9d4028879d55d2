/*
 * Pairs the avatar screen's view callbacks with its presenter. onResponseData has one form for a
 * list load and another that carries an uploaded image URL.
 */
package com.rallabex.wmenggame.Activity.editAvatar;

public class EditAvatarContract {
    public interface view {
        void onResponseData(String status, String data);

        void onResponseData(String api, String content, int pickPosition);

        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadData(boolean showLoading);
    }
}
