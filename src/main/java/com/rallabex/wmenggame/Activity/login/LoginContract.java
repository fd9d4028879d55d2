/*
 * Splits the login screen into a presenter that starts the next-step check, the SMS request and
 * the login, and a view that receives each of their responses by name along with loading show and
 * hide calls.
 */
package com.rallabex.wmenggame.Activity.login;

import com.rallabex.wmenggame.data.response.WanGetSmsCodeResponse;
import com.rallabex.wmenggame.data.response.WanLoginNextResponse;
import com.rallabex.wmenggame.data.response.WanLoginResponse;

public class LoginContract {
    public interface presenter {
        void doPostNextStep(String phoneNumber);
        void doRequestSmsCode(String phoneNumber, String picCode, String picCodeStatus, String token);
        void doLogin(String phoneNumber, String picCode, String smsCode, String extra);
    }

    public interface view {
        void onResponseNext(String actionName, WanLoginNextResponse baseResponse);
        void onResponseLogin(String funcName, WanLoginResponse baseResponse);
        void onResponseSmsCode(String funcName, WanGetSmsCodeResponse baseResponse);
        void showLoading();
        void hideLoading();
    }
}
