/*
 * Holds cached system messages in a single list. The list is initialised empty, so an unset cache
 * yields zero messages instead of null.
 */
package com.rallabex.wmenggame.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：我的->系统消息
 */

public class SystemMsgCacheData {

    private List<SystemMsgBean> data = new ArrayList<>();

    public List<SystemMsgBean> getData() {
        return data;
    }

    /**
     * Stores the given reference, replacing the initial empty list.
     */
    public void setData(List<SystemMsgBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SystemMsgCacheData{" +
                "data=" + data +
                '}';
    }
}
