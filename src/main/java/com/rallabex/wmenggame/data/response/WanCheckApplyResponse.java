/*
 * Reply envelope with a message, a status code and a single CheckApplyBean payload. toString
 * includes the payload's own text form.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.CheckApplyBean;

public class WanCheckApplyResponse {

    public String msg;
    public int code;
    public CheckApplyBean data;

    @NonNull
    @Override
    public String toString() {
        return "WanHistoryAccountResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
