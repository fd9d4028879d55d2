/*
 * Generic reply envelope with a status code, a message, a total count and a payload of type T.
 * toString embeds the payload's own text form.
 */
package com.rallabex.wmenggame.data;

import androidx.annotation.NonNull;

/**
 * @Description: WAN通用返回body
 */
public class WanResponse<T> {

    public int code;
    public String msg;
    public int totalCount;
    public T data;

    @NonNull
    @Override
    public String toString() {
        return "WanResponse{" +
                "  code=" + code +
                ", msg='" + msg + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
