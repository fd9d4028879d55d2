/*
 * Reply whose payload is a plain list of strings rather than beans, alongside msg and code. All
 * three are printed by toString.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import java.util.List;

public class WanHistoryAccountResponse {

    public String msg;
    public int code;
    public List<String> data;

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
