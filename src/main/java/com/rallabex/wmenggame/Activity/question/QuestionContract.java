/*
 * Declares paired interfaces: a presenter that takes a load request string, and a view that
 * receives question responses and shows or hides loading.
 */
package com.rallabex.wmenggame.Activity.question;

import com.rallabex.wmenggame.data.response.WanQuestionsResponse;

public class QuestionContract {

    public interface view {
        void onResponseData(String tag, WanQuestionsResponse response);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void doLoadData(String msg);
    }
}
