/*
 * Reply envelope with a message, a status code and one ExchangeCentTipBean payload. toString
 * renders all three, with the payload through its own toString.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.ExchangeCentTipBean;

public class WanGetExchangeCentTipResponse {

    public String msg;
    public int code;
    public ExchangeCentTipBean data;

    @NonNull
    @Override
    public String toString() {
        return "WanGetExchangeCentTipResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
