/*
 * Builds a fallback tab group with id 0, a fixed display name and exactly four bottom menu items.
 * Each item has id 0 and every text and image field set to an empty string, so callers always get
 * a non-null list of the expected size.
 */
package com.rallabex.wmenggame.utils;

import com.rallabex.wmenggame.data.TabGroupBean;

import java.util.ArrayList;
import java.util.List;

public class TabGroupUtil {


    public static TabGroupBean getDefaultTabGroup(){
        TabGroupBean defaultTab = new TabGroupBean();
        defaultTab.id = 0;
        defaultTab.name = "默认底部导航数据";
        List<TabGroupBean.TabItemBean> bottonMenuList = new ArrayList<>();
        for (int i = 0; i <4; i++) {
            TabGroupBean.TabItemBean item = new TabGroupBean.TabItemBean();
            item.id = 0;
            item.name = "";
            item.imgUrl = "";
            item.iconUrl = "";
            item.iconSelectUrl = "";
            item.iconTopUrl = "";
            item.tabName = "";
            bottonMenuList.add(item);
        }
        defaultTab.bottonMenuList = bottonMenuList;
        return defaultTab;
    }

}
