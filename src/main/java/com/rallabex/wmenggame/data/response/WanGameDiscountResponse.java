/*
 * Reply carrying a GameDiscountData payload with code and msg. toString prints only msg and code
 * and leaves the payload out.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.GameDiscountData;

public class WanGameDiscountResponse {

    public int code;
    public String msg;

    public GameDiscountData data;

    @NonNull
    @Override
    public String toString() {
        return "WanCommonResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
