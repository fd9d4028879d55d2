/*
 * Holds one game entry as a plain data object: every field has a getter and setter that pass the
 * value through, and toString prints all fields in declaration order. It implements Serializable
 * without a declared serialVersionUID, so Java computes one from the class shape, and adding,
 * removing or retyping a field makes copies serialized before the change fail to read back. Unset
 * int fields read as 0 and unset String and List fields as null, so callers must handle null
 * before using them.
 */
package com.rallabex.wmenggame.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 首页Item的DataBean
 */
public class GameItemBean implements Serializable {
    /**
     * An int, so it reads 0 when never set; a zero here cannot be told apart from an id that was
     * never filled in.
     */
    private int game_id;
    private String game_name;
    private String logo_url;
    /**
     * Discount is kept as text, so any arithmetic on it needs the caller to parse it first, and a
     * null or non-numeric value reaches that parse as is.
     */
    private String discount;
    private String wealf;
    private String download_Url;
    private String title;
    /**
     * Declared as the List interface, which is not Serializable itself; serializing this bean
     * succeeds only when the list stored here is of a serializable class such as ArrayList,
     * otherwise writeObject throws NotSerializableException.
     */
    private List<String> gameType;
    private String discountType;
    private String platName;
    private String platUrl;
    /**
     * Progress is a String, not a number, so percent math needs parsing by the caller.
     */
    private String progress;
    /**
     * Int code whose setter accepts any value with no range check; it defaults to 0.
     */
    private int downloadTag;
    private String applicationId;
    /**
     * An int rather than a boolean, so callers test it against a number; it defaults to 0.
     */
    private int havaGift;
    /**
     * Date is held as raw text; nothing in this class parses or validates its format.
     */
    private String openServerDate;
    /**
     * indexDemoId is an int while its type and content siblings below are strings; this class does
     * not check that the three agree.
     */
    private int indexDemoId;
    private String indexDemoValueType;
    private String indexDemoValueContent;
    private String floorType;
    private String firstTitle;
    private String secondTitle;
    private String waterMark;
    private String picType;
    /**
     * Another int code with no range check, 0 by default.
     */
    private int firstSend;
    private String groupTitle;
    /**
     * Boolean flag kept apart from the groupTitle text above, so an entry can carry group title
     * text while this flag stays false; it reads false until set.
     */
    private boolean isGroupTitle;
    /**
     * Held as a String rather than a boolean, so callers compare text values, and it is null until
     * set.
     */
    private String isCollected;//收藏状态
    private int applyDiscount;
    private String gameAlias;
    /**
     * Int level with no bounds check in its setter; it defaults to 0.
     */
    private int gamehotlevel;
    private String videoUrl;
    private String videoImgUrl;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        if (!TextUtils.isEmpty(gameAlias)) {
            return game_name;
        } else {
            return game_name;
        }
    }

    /**
     * Reads game_name straight from the field without looking at gameAlias.
     */
    public String getRealGameName() {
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

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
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

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getPlatUrl() {
        return platUrl;
    }

    public void setPlatUrl(String platUrl) {
        this.platUrl = platUrl;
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

    public int getIndexDemoId() {
        return indexDemoId;
    }

    public void setIndexDemoId(int indexDemoId) {
        this.indexDemoId = indexDemoId;
    }

    public String getIndexDemoValueType() {
        return indexDemoValueType;
    }

    public void setIndexDemoValueType(String indexDemoValueType) {
        this.indexDemoValueType = indexDemoValueType;
    }

    public String getIndexDemoValueContent() {
        return indexDemoValueContent;
    }

    public void setIndexDemoValueContent(String indexDemoValueContent) {
        this.indexDemoValueContent = indexDemoValueContent;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public int getFirstSend() {
        return firstSend;
    }

    public void setFirstSend(int firstSend) {
        this.firstSend = firstSend;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public boolean isGroupTitle() {
        return isGroupTitle;
    }

    /**
     * The setter is setIsGroupTitle while the getter is isGroupTitle(); code that looks accessors
     * up by name must use these exact names.
     */
    public void setIsGroupTitle(boolean isGroupTitle) {
        this.isGroupTitle = isGroupTitle;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public int getApplyDiscount() {
        return applyDiscount;
    }

    public void setApplyDiscount(int applyDiscount) {
        this.applyDiscount = applyDiscount;
    }

    public String getGameAlias() {
        return gameAlias;
    }

    public void setGameAlias(String gameAlias) {
        this.gameAlias = gameAlias;
    }

    public int getGamehotlevel() {
        return gamehotlevel;
    }

    public void setGamehotlevel(int gamehotlevel) {
        this.gamehotlevel = gamehotlevel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    @Override
    public String toString() {
        // Joins every field into one line for logs; null fields print as the text null and
        // gameType prints through the list's own toString.
        return "GameItemBean{" +
                "game_id=" + game_id +
                ", game_name='" + game_name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", discount='" + discount + '\'' +
                ", wealf='" + wealf + '\'' +
                ", download_Url='" + download_Url + '\'' +
                ", title='" + title + '\'' +
                ", gameType=" + gameType +
                ", discountType='" + discountType + '\'' +
                ", platName='" + platName + '\'' +
                ", platUrl='" + platUrl + '\'' +
                ", progress='" + progress + '\'' +
                ", downloadTag=" + downloadTag +
                ", applicationId='" + applicationId + '\'' +
                ", havaGift=" + havaGift +
                ", openServerDate='" + openServerDate + '\'' +
                ", indexDemoId=" + indexDemoId +
                ", indexDemoValueType='" + indexDemoValueType + '\'' +
                ", indexDemoValueContent='" + indexDemoValueContent + '\'' +
                ", floorType='" + floorType + '\'' +
                ", firstTitle='" + firstTitle + '\'' +
                ", secondTitle='" + secondTitle + '\'' +
                ", waterMark='" + waterMark + '\'' +
                ", picType='" + picType + '\'' +
                ", firstSend='" + firstSend + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", isGroupTitle='" + isGroupTitle + '\'' +
                ", isCollected='" + isCollected + '\'' +
                ", applyDiscount='" + applyDiscount + '\'' +
                ", gameAlias='" + gameAlias + '\'' +
                ", gamehotlevel='" + gamehotlevel + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoImgUrl='" + videoImgUrl + '\'' +
                '}';
    }
}
