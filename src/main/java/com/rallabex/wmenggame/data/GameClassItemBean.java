/*
 * Holds one game entry of a classified game list: identity and display text, channel details,
 * several discount rates as doubles, type and theme name lists, and download state. Unlike
 * DownloadItemBean and GameDetailBean, it does not implement Serializable. It has two name
 * getters, and getRealGameName always returns the raw stored gameName. The list getters hand back
 * the stored List itself, so a caller that changes the returned list changes this object too.
 */
package com.rallabex.wmenggame.data;

import android.text.TextUtils;

import java.util.List;

/**
 * Every numeric field is a primitive, so a value missing from input reads as 0 or 0.0, never null.
 */
public class GameClassItemBean {
    private int id;
    private String logoUrl;
    private String gameName;
    private String gameAlias;
    private String title;
    private String channelType;
    private String channelGameId;
    private String detail;
    private String downloadUrl;//下载链接
    private String firstPublish;
    /**
     * Together with continueDiscountRate and consultDiscountRate, these are doubles, unlike the
     * String discount field further down, so callers must format them before display.
     */
    private double firstDisconutRate;
    private double continueDiscountRate;
    private double consultDiscountRate;
    private String status;//折扣状态
    /**
     * Works together with operateDiscountRate, which holds the matching numeric value.
     */
    private String operateDiscountType;//特殊折扣标识的字段名
    /**
     * An int that starts at 0 and changes only through setCount.
     */
    private int count;
    private double operateDiscountRate;//特殊折扣对应的折扣值
    private int operateVipLevel;
    private String operateType;
    private String createTime;
    private String discount;
    /**
     * Stays null until setTypeNamesList is called, so callers should guard before iterating.
     */
    private List<String> typeNamesList;//游戏类型
    private List<String> themeNamesList;//游戏标签
    private String discountType;
    private String wealf;
    private String progress;
    /**
     * An int that starts at 0 and changes only through setDownloadTag.
     */
    private int downloadTag;
    private String applicationId;//游戏apk包packagename
    private int havaGift;//是否有福利
    private String openServerDate;//开服日期
    private String waterMark;
    /**
     * An int that starts at 0 and changes only through setGamehotlevel.
     */
    private int gamehotlevel;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getGameName() {
        return TextUtils.isEmpty(gameAlias) ? gameName : gameName;
    }

    /**
     * Returns gameName as stored, without looking at gameAlias.
     */
    public String getRealGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    /**
     * Returns the alias as stored, which is null when it was never set.
     */
    public String getGameAlias(){
        return gameAlias;
    }
    public void setGameAlias(String gameAlias) {
        this.gameAlias = gameAlias;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelGameId() {
        return channelGameId;
    }

    public void setChannelGameId(String channelGameId) {
        this.channelGameId = channelGameId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFirstPublish() {
        return firstPublish;
    }

    public void setFirstPublish(String firstPublish) {
        this.firstPublish = firstPublish;
    }

    public double getFirstDisconutRate() {
        return firstDisconutRate;
    }

    public void setFirstDisconutRate(double firstDisconutRate) {
        this.firstDisconutRate = firstDisconutRate;
    }

    public double getContinueDiscountRate() {
        return continueDiscountRate;
    }

    public void setContinueDiscountRate(double continueDiscountRate) {
        this.continueDiscountRate = continueDiscountRate;
    }

    public double getConsultDiscountRate() {
        return consultDiscountRate;
    }

    public void setConsultDiscountRate(double consultDiscountRate) {
        this.consultDiscountRate = consultDiscountRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOperateDiscountType() {
        return operateDiscountType;
    }

    public void setOperateDiscountType(String operateDiscountType) {
        this.operateDiscountType = operateDiscountType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getOperateDiscountRate() {
        return operateDiscountRate;
    }

    public void setOperateDiscountRate(double operateDiscountRate) {
        this.operateDiscountRate = operateDiscountRate;
    }

    public int getOperateVipLevel() {
        return operateVipLevel;
    }

    public void setOperateVipLevel(int operateVipLevel) {
        this.operateVipLevel = operateVipLevel;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the stored reference rather than a copy.
     */
    public List<String> getTypeNamesList() {
        return typeNamesList;
    }

    public void setTypeNamesList(List<String> typeNamesList) {
        this.typeNamesList = typeNamesList;
    }

    /**
     * Returns the stored reference rather than a copy, which is null when never set.
     */
    public List<String> getThemeNamesList() {
        return themeNamesList;
    }

    public void setThemeNamesList(List<String> themeNamesList) {
        this.themeNamesList = themeNamesList;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getWealf() {
        return wealf;
    }

    public void setWealf(String wealf) {
        this.wealf = wealf;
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

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }
    public int getGamehotlevel() {
        return gamehotlevel;
    }

    public void setGamehotlevel(int gamehotlevel) {
        this.gamehotlevel = gamehotlevel;
    }
    /**
     * Prints every field for logging, both name fields and both name lists included.
     */
    @Override
    public String toString() {
        return "GameClassItemBean{" +
                "id=" + id +
                ", logoUrl='" + logoUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameAlias='" + gameAlias + '\'' +
                ", title='" + title + '\'' +
                ", channelType='" + channelType + '\'' +
                ", channelGameId='" + channelGameId + '\'' +
                ", detail='" + detail + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", firstPublish='" + firstPublish + '\'' +
                ", firstDisconutRate=" + firstDisconutRate +
                ", continueDiscountRate=" + continueDiscountRate +
                ", consultDiscountRate=" + consultDiscountRate +
                ", status='" + status + '\'' +
                ", operateDiscountType='" + operateDiscountType + '\'' +
                ", count=" + count +
                ", operateDiscountRate=" + operateDiscountRate +
                ", operateVipLevel=" + operateVipLevel +
                ", operateType='" + operateType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", discount='" + discount + '\'' +
                ", typeNamesList=" + typeNamesList +
                ", themeNamesList=" + themeNamesList +
                ", discountType='" + discountType + '\'' +
                ", wealf='" + wealf + '\'' +
                ", progress='" + progress + '\'' +
                ", downloadTag=" + downloadTag +
                ", applicationId='" + applicationId + '\'' +
                ", havaGift=" + havaGift +
                ", openServerDate='" + openServerDate + '\'' +
                ", waterMark='" + waterMark + '\'' +
                ", gamehotlevel='" + gamehotlevel + '\'' +
                '}';
    }
}
