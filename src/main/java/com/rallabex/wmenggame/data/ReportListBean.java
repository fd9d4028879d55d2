/*
 * Holds two lists of ReportListItemBean, whiteList and blackList, behind getters and setters that
 * store and return the same list references without copying. Either list is null until set.
 * toString prints both lists.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class ReportListBean {
    private List<ReportListItemBean> whiteList;
    private List<ReportListItemBean> blackList;

    public List<ReportListItemBean> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<ReportListItemBean> whiteList) {
        this.whiteList = whiteList;
    }

    public List<ReportListItemBean> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<ReportListItemBean> blackList) {
        this.blackList = blackList;
    }

    @Override
    public String toString() {
        return "ReportListBean{" +
                "whiteList=" + whiteList +
                ", blackList=" + blackList +
                '}';
    }
}
