/*
 * Holds two event-bus key strings for refreshing the bottom tab, one of them for config-driven
 * updates.
 */
package com.rallabex.wmenggame.utils;

public class WanBusConstant {
    public static final String EvBUS_RefreshBottomTab = "RefreshBottomTab";//刷新底部tab
    public static final String EvBUS_RefreshBottomTab_Config = "RefreshBottomTabByConfig";//接口更新tab数据配置
}
