/*
 * Serializable description of one game offering on a platform: game and platform identity,
 * discount and recharge-offer text, welfare, a gift flag, server-open date, download state, H5
 * mode with its URL, and a list of GameAccListBean account entries. Most fields are private behind
 * plain accessors. contactCustomer has only a setter and is read through isRegisterNeedService.
 * setDownlaodBean fills sixteen fields from a DownloadItemBean in one call and leaves the rest
 * untouched, and toString renders the state as text.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;
import java.util.List;

public class SameGameListBean implements Serializable {

    private int gameId;
    private String gameName;
    private String logoUrl;

    private String platName;
    /**
     * setDownlaodBean writes the same source value into both operateDiscountType and discountType,
     * so they are equal after that call until one is set separately.
     */
    private String operateDiscountType;

    private String platLogo;
    private String discount;
    private String downloadUrl;

    /**
     * The setter stores the caller's list reference; entries are neither copied nor checked.
     */
    private List<GameAccListBean> gameAccList;
    /**
     * The first-recharge and continued-recharge name and discount pairs are plain text, stored
     * without formatting or parsing.
     */
    private String rechargeFristName; // 首充文字展示
    private String rechargeFristDiscount;
    private String rechargeContinueName;  // 续充
    private String rechargeContinueDiscount; // 续充折扣
    private String title; // 优惠文字
    private String discountType;
    private List<String> gameType; // 游戏类型

    private String wealf; // 福利

    private int havaGift; // 礼包

    private String openServerDate;

    /**
     * progress, downloadTag and applicationId are never written by setDownlaodBean, so they keep
     * earlier values across that call.
     */
    private String progress; // 下载进度

    private int downloadTag;

    private String applicationId; // 唯一标志记录

    /**
     * Separate from gameId; both are copied from DownloadItemBean, but setting either one here
     * never changes the other.
     */
    private int totalGameId;

    private String waterMark;

    private String firstRechargeAudit;    // 首充审核

    /**
     * An int flag; nothing here requires h5Url to be set when isH5 is nonzero, so callers must
     * check both.
     */
    private int isH5;

    private String h5Url;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPlatLogo() {
        return platLogo;
    }

    public void setPlatLogo(String platLogo) {
        this.platLogo = platLogo;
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

    public List<GameAccListBean> getGameAccList() {
        return gameAccList;
    }

    public void setGameAccList(List<GameAccListBean> gameAccList) {
        this.gameAccList = gameAccList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getOperateDiscountType() {
        return operateDiscountType;
    }

    public void setOperateDiscountType(String operateDiscountType) {
        this.operateDiscountType = operateDiscountType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getRechargeFristName() {
        return rechargeFristName;
    }

    public void setRechargeFristName(String rechargeFristName) {
        this.rechargeFristName = rechargeFristName;
    }

    public String getRechargeFristDiscount() {
        return rechargeFristDiscount;
    }

    public void setRechargeFristDiscount(String rechargeFristDiscount) {
        this.rechargeFristDiscount = rechargeFristDiscount;
    }

    public String getRechargeContinueName() {
        return rechargeContinueName;
    }

    public void setRechargeContinueName(String rechargeContinueName) {
        this.rechargeContinueName = rechargeContinueName;
    }

    public String getRechargeContinueDiscount() {
        return rechargeContinueDiscount;
    }

    public void setRechargeContinueDiscount(String rechargeContinueDiscount) {
        this.rechargeContinueDiscount = rechargeContinueDiscount;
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

    public List<String> getGameType() {
        return gameType;
    }

    public void setGameType(List<String> gameType) {
        this.gameType = gameType;
    }

    public String getWealf() {
        return wealf;
    }

    public void setWealf(String wealf) {
        this.wealf = wealf;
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

    public int getTotalGameId() {
        return totalGameId;
    }

    public void setTotalGameId(int totalGameId) {
        this.totalGameId = totalGameId;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    /**
     * True only when contactCustomer is exactly 1: a new bean (0) or one given
     * setContactCustomer(2) returns false.
     */
    public boolean isRegisterNeedService() {
        return contactCustomer == 1;
    }
    public void setContactCustomer(int contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    /**
     * Declared after its accessors, which is legal; it starts at 0 until setContactCustomer is
     * called.
     */
    private int contactCustomer; // 联系客服 区服信息 =联系客服为1


    public String getFirstRechargeAudit() {
        return firstRechargeAudit;
    }

    public int getIsH5() {
        return isH5;
    }

    public void setIsH5(int isH5) {
        this.isH5 = isH5;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setFirstRechargeAudit(String firstRechargeAudit) {
        this.firstRechargeAudit = firstRechargeAudit;
    }

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    /**
     * An int with no meaning assigned in this class; it starts at 0 until setControl is called.
     */
    private int control ;

    public int getApplyDiscount() {
        return applyDiscount;
    }

    public void setApplyDiscount(int applyDiscount) {
        this.applyDiscount = applyDiscount;
    }

    private int applyDiscount;

    /**
     * A null item is ignored, leaving every field unchanged and throwing nothing. Fields not
     * copied below, such as gameAccList, the recharge texts, firstRechargeAudit, isH5, h5Url,
     * contactCustomer, control and applyDiscount, keep their earlier values.
     */
    public void setDownlaodBean(DownloadItemBean item) {
        if (item != null) {
            gameId = item.getGame_id();
            gameName = item.getGame_name();
            logoUrl = item.getLogo_url();
            discount = item.getDiscount();
            wealf = item.getWealf();
            downloadUrl = item.getDownload_Url();
            title = item.getTitle();
            // The list reference from item is stored as is, so both beans share one list.
            gameType = item.getGameType();
            // The same getDiscountType value feeds both operateDiscountType and discountType.
            operateDiscountType = item.getDiscountType();
            discountType = item.getDiscountType();
            platName = item.getPlatName();
            // The names differ between the two beans: platLogo is taken from getPlatUrl, so
            // renaming either side must keep this mapping.
            platLogo = item.getPlatUrl();
            havaGift = item.getHavaGift();

            openServerDate = item.getOpenServerDate();
            totalGameId = item.getTotalGameId();
            waterMark = item.getWaterMark();
        }
    }

    @Override
    public String toString() {
        // gameAccList prints through the list's toString, which calls each GameAccListBean's own
        // toString.
        return "SameGameListBean{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", platName='" + platName + '\'' +
                ", operateDiscountType='" + operateDiscountType + '\'' +
                ", platLogo='" + platLogo + '\'' +
                ", discount='" + discount + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", gameAccList=" + gameAccList +
                ", rechargeFristName='" + rechargeFristName + '\'' +
                ", rechargeFristDiscount='" + rechargeFristDiscount + '\'' +
                ", rechargeContinueName='" + rechargeContinueName + '\'' +
                ", rechargeContinueDiscount='" + rechargeContinueDiscount + '\'' +
                ", title='" + title + '\'' +
                ", discountType='" + discountType + '\'' +
                ", gameType=" + gameType +
                ", wealf='" + wealf + '\'' +
                ", havaGift=" + havaGift +
                ", openServerDate='" + openServerDate + '\'' +
                ", progress='" + progress + '\'' +
                ", downloadTag=" + downloadTag +
                ", applicationId='" + applicationId + '\'' +
                ", totalGameId=" + totalGameId +
                ", waterMark=" + waterMark +
                ", firstRechargeAudit=" + firstRechargeAudit +
                ", isH5=" + isH5 +
                ", h5Url=" + h5Url +
                ", control=" + control +
                ", applyDiscount=" + applyDiscount +
                '}';
    }
}
