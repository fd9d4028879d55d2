/*
 * Reply holding a list of MyAccountItemBean entries with msg, code and totalCount. The count is
 * set independently of the list's length.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.MyAccountItemBean;

import java.util.List;

public class WanMyAccountListResponse {

    public String msg;
    public int code;
    public List<MyAccountItemBean> data;
    public int totalCount;

    @NonNull
    @Override
    public String toString() {
        return "WanMyAccountListResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
