/*
 * Carries a UserInfoBean payload with a message and an int code. UserInfoBean is the type whose
 * years field AvatarGroupBindingImpl reads when choosing the vip badge and the year label.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.UserInfoBean;

public class WanUserInfoResponse {

    private String msg;
    private int code;
    private UserInfoBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the payload through UserInfoBean's own toString, or as null when unset.
        return "WanUserInfoResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
