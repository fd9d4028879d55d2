/*
 * Serializable holder for one game entry: id, name, logo, discount and welfare text, download URL,
 * type tags, and progress plus downloadTag for download state. Every field is private and reached
 * through plain getters and setters that store and return values unchanged. No value is validated
 * or derived. toString lists all fourteen fields.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;
import java.util.List;

public class RecentItemBean implements Serializable {
    private int    game_id;
    private String game_name;
    private String logo_url;

    /**
     * Declared above its field; this is legal Java because fields are in scope throughout the
     * class body.
     */
    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    private String discount;
    private String wealf;
    private String download_Url;
    /**
     * setGameType keeps the caller's list reference, so later edits to that list also show through
     * getGameType.
     */
    private List<String> gameType; // 游戏类型

    private String title;
    private String discountType;

    /**
     * Stored as text: the class does no parsing, so its format is whatever the caller of
     * setProgress supplies.
     */
    private String progress; // 下载进度

    private int downloadTag;

    /**
     * Nothing here enforces uniqueness; the value is only what setApplicationId was last given.
     */
    private String applicationId; // 唯一标志记录

    /**
     * An int flag; this class assigns no meaning to its values.
     */
    private int havaGift; // 礼包

    private String openServerDate;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getWealf() {
        return wealf;
    }

    public void setWealf(String wealf) {
        this.wealf = wealf;
    }

    public String getDownload_Url() {
        return download_Url;
    }

    public void setDownload_Url(String download_Url) {
        this.download_Url = download_Url;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getGameType() {
        return gameType;
    }

    public void setGameType(List<String> gameType) {
        this.gameType = gameType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getDownloadTag() {
        return downloadTag;
    }

    public void setDownloadTag(int downloadTag) {
        this.downloadTag = downloadTag;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getHavaGift() {
        return havaGift;
    }

    public void setHavaGift(int havaGift) {
        this.havaGift = havaGift;
    }

    public String getOpenServerDate() {
        return openServerDate;
    }

    public void setOpenServerDate(String openServerDate) {
        this.openServerDate = openServerDate;
    }

    @Override
    public String toString() {
        // String fields print in quotes and gameType prints through the list's own toString, so a
        // null field appears as 'null' or null.
        return "RecentItemBean{" +
                "game_id=" + game_id +
                ", game_name='" + game_name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", discount='" + discount + '\'' +
                ", wealf='" + wealf + '\'' +
                ", download_Url='" + download_Url + '\'' +
                ", gameType=" + gameType +
                ", title='" + title + '\'' +
                ", discountType='" + discountType + '\'' +
                ", progress='" + progress + '\'' +
                ", downloadTag=" + downloadTag +
                ", applicationId='" + applicationId + '\'' +
                ", havaGift=" + havaGift +
                ", openServerDate='" + openServerDate + '\'' +
                '}';
    }
}
