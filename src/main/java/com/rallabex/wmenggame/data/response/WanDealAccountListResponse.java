/*
 * Reply holding a list of DealAccountItemBean entries plus msg, code and totalCount. totalCount is
 * a field of its own, and nothing here ties it to data.size(), so paging logic should read it
 * rather than count the list.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.DealAccountItemBean;

import java.util.List;

/**交易中账号列表
 */
public class WanDealAccountListResponse {

    public String msg;
    public int code;
    public List<DealAccountItemBean> data;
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
