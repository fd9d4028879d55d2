/*
 * Pairs a post-creation view with a presenter. The view gets the post result, the @ condition
 * result and loading toggles; the presenter sends a post with text, photo urls and optional deal
 * and game ids.
 */
package com.rallabex.wmenggame.Activity.post.create;

import com.rallabex.wmenggame.data.CheckConditionBean;

import java.util.List;

public class PostCreateContract {

    public static interface view {
        /**
         * status is "Success" when the post was accepted.
         */
        void onResponseData(String status, String msg);

        /**
         * isCreate tells the view whether the result answers the silent check made when the screen
         * opens or a check started by a user tap.
         */
        void onResponseCheckAt(int code, boolean isCreate, CheckConditionBean conditionBean);

        void showLoading();

        void hideLoading();
    }

    public static interface presenter {
        void doPost(String content, List<String> photoUrls, Integer dealId, Integer atGameId);
    }
}
