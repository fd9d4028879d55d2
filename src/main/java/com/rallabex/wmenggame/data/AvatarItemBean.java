/*
 * Data holder for one avatar in a list, with public fields and no logic. sort is a plain int whose
 * ordering use lies outside this class, and isVip is a primitive boolean that defaults to false
 * when never set.
 */
package com.rallabex.wmenggame.data;

/**
 * Describe:头像列表信息
 */

public class AvatarItemBean {
    /**
     * 头像id
     */
    public int id;
    /**
     * //头像名称
     */
    public String name;
    /**
     * //头像图片地址
     */
    public String imgUrl;
    /**
     * //头像会员说明
     */
    public String vipDes;
    /**
     * //排序
     */
    public int sort;
    /**
     * //创建时间
     */
    public String createTime;
    /**
     * //是否为会员
     */
    public boolean isVip;

    @Override
    public String toString() {
        // Prints all seven fields, quoting only the string ones.
        return "AvatarItemBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", vipDes='" + vipDes + '\'' +
                ", sort=" + sort +
                ", createTime='" + createTime + '\'' +
                ", isVip=" + isVip +
                '}';
    }
}
