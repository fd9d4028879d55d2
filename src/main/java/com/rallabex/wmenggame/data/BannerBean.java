/*
 * Holds one banner entry: image URL, jump type, target URL, text content, game name, discount and
 * a list of type labels, all set and read through plain accessors. The list is stored and returned
 * by reference, so changes made through getType show in the bean. toString prints every field, and
 * prints the list through its own toString.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class BannerBean {

    private String bannerUrl;
    /**
     * A string; nothing here checks it against gotoUrl or the other fields.
     */
    private String jumpType;
    private String gotoUrl;
    private String content;
    private String gameName;
    private String discount;
    /**
     * Null until set, in which case toString prints type=null.
     */
    private List<String> type;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "bannerUrl='" + bannerUrl + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", gotoUrl='" + gotoUrl + '\'' +
                ", content='" + content + '\'' +
                ", gameName='" + gameName + '\'' +
                ", discount='" + discount + '\'' +
                ", type=" + type +
                '}';
    }
}
