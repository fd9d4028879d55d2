/*
 * Reply holding a list of BoughtSellItemBean records with msg, code and totalCount. As in the
 * other list replies, the count is stored apart from the list and never derived from it.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.BoughtSellItemBean;

import java.util.List;

public class WanDealRecordListResponse {

    public String msg;
    public int code;
    public List<BoughtSellItemBean> data;
    public int totalCount;

    @NonNull
    @Override
    public String toString() {
        return "WanDealAccountListResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
