/*
 * Reply carrying one DealAccountDetailBean payload along with msg, code and totalCount as public
 * fields. toString prints all four, with the payload rendered through its own toString.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.DealAccountDetailBean;

public class WanDealAccountDetailResponse {

    public String msg;
    public int code;
    public DealAccountDetailBean data;
    public int totalCount;

    @NonNull
    @Override
    public String toString() {
        return "WanDealAccountDetailResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
