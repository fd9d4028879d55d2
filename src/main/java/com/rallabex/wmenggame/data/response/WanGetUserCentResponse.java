/*
 * Reply envelope with a message, a status code and a single UserCentBean payload. All three are
 * public fields and appear in toString.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.UserCentBean;

public class WanGetUserCentResponse {

    public String msg;
    public int code;
    public UserCentBean data;

    @NonNull
    @Override
    public String toString() {
        return "WanGetCouponSignInfoResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
