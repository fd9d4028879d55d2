/*
 * Declares a presenter that submits a message with a token, and a view that shows loading and
 * receives the tagged response.
 */
package com.rallabex.wmenggame.Activity.feedBack;

import com.rallabex.wmenggame.data.response.WanFeedBackResponse;

public class FeedBackContract {
    public interface presenter {
        void doSubmit(String token, String msg);
    }

    public interface view {
        void onResponseData(String tag, WanFeedBackResponse response);

        void showLoading();

        void hideLoading();
    }
}
