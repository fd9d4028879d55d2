/*
 * Models a response whose only content is a list of SameGameListBean entries named
 * chargeGameInfoList. The list is null until set, so callers must check it before iterating.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class SameGameListResponse {

    private List<SameGameListBean> chargeGameInfoList;

    public List<SameGameListBean> getChargeGameInfoList() {
        return chargeGameInfoList;
    }

    public void setChargeGameInfoList(List<SameGameListBean> chargeGameInfoList) {
        this.chargeGameInfoList = chargeGameInfoList;
    }

    /**
     * Prints the list through its own toString, showing null when unset.
     */
    @Override
    public String toString() {
        return "SameGameListResponse{" +
                "chargeGameInfoList=" + chargeGameInfoList +
                '}';
    }
}
