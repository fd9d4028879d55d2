/*
 * Reply for a list of ExchangeCentItemBean entries with code, msg and totalCount. The count is a
 * separate field rather than the list's size, and toString prints msg, code, totalCount, then the
 * list.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.ExchangeCentItemBean;

import java.util.List;

/**
 * @Description: 兑换中心列表的返回结果
 */
public class WanGetExchangeCentListResponse {

    public int code;
    public String msg;
    public int totalCount;
    public List<ExchangeCentItemBean> data;

    @NonNull
    @Override
    public String toString() {
        return "WanGetExchangeCentListResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", totalCount=" + totalCount +
                ", data=" + data +
                '}';
    }
}
