/*
 * Serializable group of tabs: group id, name, remark, creation time and a list of TabItemBean
 * entries in bottonMenuList. Each TabItemBean carries ids, a sort value, chooseStatus, and the
 * icons, names and colors for its normal and selected states. All fields are public and are set
 * directly by callers. The group's toString prints the list through each item's toString.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;
import java.util.List;

public class TabGroupBean implements Serializable {
    public int id;
    public String name;
    public String remark;
    public String createTime;
    public List<TabItemBean> bottonMenuList;

    /**
     * Static, so items exist without an outer TabGroupBean. It must be Serializable itself,
     * because serializing a group also serializes every list element.
     */
    public static class TabItemBean implements Serializable {
        public int id;
        /**
         * Nothing here checks that this value matches the id of the group whose list holds the
         * item.
         */
        public int bottonMenuGroupId;
        public String name;
        public String imgUrl;
        public int chooseStatus;
        /**
         * Stored as given; this class never reorders bottonMenuList by it.
         */
        public int sort;
        public String createTime;
        public String modifyTime;
        public String tabName;
        public String iconUrl;
        public String iconSelectUrl;
        public String iconTopUrl;
        public String tabNameColor;              // tab名称默认文字颜色
        public String tabNameSelectColor;        // tab名称点击后文字颜色
        /**
         * tabSelectName and tabNameSelectColor are independent of tabName and tabNameColor, so
         * callers choose which pair to show.
         */
        public String tabSelectName;             // tab点击后名称（可能和tabName不同）
        @Override
        public String toString() {
            return "TabItemBean{" +
                    "id=" + id +
                    ", bottonMenuGroupId=" + bottonMenuGroupId +
                    ", name='" + name + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", chooseStatus=" + chooseStatus +
                    ", sort=" + sort +
                    ", createTime='" + createTime + '\'' +
                    ", modifyTime='" + modifyTime + '\'' +
                    ", tabName='" + tabName + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconSelectUrl='" + iconSelectUrl + '\'' +
                    ", iconTopUrl='" + iconTopUrl + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "TabGroupBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", bottonMenuList=" + bottonMenuList +
                '}';
    }
}
