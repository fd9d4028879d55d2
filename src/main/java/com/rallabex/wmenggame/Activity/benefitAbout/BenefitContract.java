/*
 * Pairs the benefit screen's view callbacks with the presenter requests that trigger them:
 * checkUserData answers through onResponseInfoData and doSignIn through onResponseSignIn, with
 * loading shown and hidden around them.
 */
package com.rallabex.wmenggame.Activity.benefitAbout;

import com.rallabex.wmenggame.data.GetCouponSignInfoBean;
import com.rallabex.wmenggame.data.SignInBean;

public class BenefitContract {

    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseInfoData(String type, GetCouponSignInfoBean value);

        void onResponseSignIn(String type, SignInBean value);

    }

    public interface presenter {
        void doSendDeviceNo(String deviceNo);

        void checkUserData(String uuid, boolean isShowLoading);


        void doSignIn(String uuid);

    }
}
