/*
 * Reply to a purchase request, holding a status code, a message, an order number kept beside the
 * payload, and a PayBean payload. toString prints all four fields.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.PayBean;

public class WanBuyAccountResponse {
    public int code;
    public String msg;
    public String orderNo;
    public PayBean data;

    @NonNull
    @Override
    public String toString() {
        return "WanBuyAccountResponse{" +
                "code=" + code +
                ", orderNo=" + orderNo +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
