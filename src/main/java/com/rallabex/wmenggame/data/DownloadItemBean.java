/*
 * Holds one game's listing and download state as a Java-serializable record. It can be filled
 * through its setters one field at a time, or in bulk from a SameGameListBean or a RecentItemBean.
 * The two bulk copies cover overlapping but different fields. Only the recent-item copy brings
 * progress, downloadTag and applicationId. Only the same-game copy brings platName, platUrl,
 * totalGameId and waterMark. Fields a copy does not cover keep their earlier values, so when both
 * copies run, the later one wins on the shared fields.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so List fields such as gameType must also
 * hold serializable elements for writing to succeed.
 */
public class DownloadItemBean implements Serializable {
    private int game_id;
    private String game_name;
    private String logo_url;
    private String discount;
    private String wealf;
    private String download_Url;
    private String title;
    private List<String> gameType;
    private String discountType;
    /**
     * Kept as a String rather than a number and copied only from a RecentItemBean.
     */
    private String progress;
    /**
     * Defaults to 0 until set directly or copied by setRecentItemBean.
     */
    private int downloadTag;
    /**
     * Neither bulk copy writes this, so it changes only through setmApkPath.
     */
    private String mApkPath;
    private String applicationId;//游戏apk包packagename
    /**
     * Stored as an int, copied by both bulk copies, and 0 when never set.
     */
    private int havaGift;
    private String openServerDate;
    private String platName;
    private String platUrl;
    /**
     * Written only by setSameGameListBean or its own setter, so a bean filled from a
     * RecentItemBean keeps 0 here.
     */
    private int totalGameId;
    private String waterMark;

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

    public String getmApkPath() {
        return mApkPath;
    }

    public void setmApkPath(String mApkPath) {
        this.mApkPath = mApkPath;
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

    public String getOpenServerDate() {
        return openServerDate;
    }

    public void setOpenServerDate(String openServerDate) {
        this.openServerDate = openServerDate;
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
     * A null argument leaves the object unchanged. The source's getPlatLogo value goes into
     * platUrl. progress, downloadTag, applicationId and mApkPath are not touched, so running this
     * after setRecentItemBean keeps the download state that call set.
     */
    public void setSameGameListBean(SameGameListBean bean) {
        if (bean != null) {
            game_id = bean.getGameId();
            game_name = bean.getGameName();
            logo_url = bean.getLogoUrl();
            discount = bean.getDiscount();
            wealf = bean.getWealf();
            download_Url = bean.getDownloadUrl();
            title = bean.getTitle();
            gameType = bean.getGameType();
            discountType = bean.getDiscountType();
            platName = bean.getPlatName();
            platUrl = bean.getPlatLogo();
            havaGift = bean.getHavaGift();
            openServerDate = bean.getOpenServerDate();
            totalGameId = bean.getTotalGameId();
            waterMark = bean.getWaterMark();
        }
    }

    /**
     * A null argument leaves the object unchanged. This copies the download state, progress,
     * downloadTag and applicationId. It leaves platName, platUrl, totalGameId, waterMark and
     * mApkPath as they were.
     */
    public void setRecentItemBean(RecentItemBean bean) {
        if (bean != null) {
            game_id = bean.getGame_id();
            game_name = bean.getGame_name();
            logo_url = bean.getLogo_url();
            discount = bean.getDiscount();
            wealf = bean.getWealf();
            download_Url = bean.getDownload_Url();
            title = bean.getTitle();
            gameType = bean.getGameType();
            discountType = bean.getDiscountType();
            progress = bean.getProgress();
            downloadTag = bean.getDownloadTag();
            applicationId = bean.getApplicationId();
            havaGift = bean.getHavaGift();
            openServerDate = bean.getOpenServerDate();
        }
    }

    /**
     * Prints every field, mApkPath included, with String values wrapped in single quotes for
     * logging.
     */
    @Override
    public String toString() {
        return "DownloadItemBean{" +
                "game_id=" + game_id +
                ", game_name='" + game_name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", discount='" + discount + '\'' +
                ", wealf='" + wealf + '\'' +
                ", download_Url='" + download_Url + '\'' +
                ", title='" + title + '\'' +
                ", gameType=" + gameType +
                ", discountType='" + discountType + '\'' +
                ", progress='" + progress + '\'' +
                ", downloadTag=" + downloadTag +
                ", mApkPath='" + mApkPath + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", havaGift=" + havaGift +
                ", openServerDate='" + openServerDate + '\'' +
                ", platName='" + platName + '\'' +
                ", platUrl='" + platUrl + '\'' +
                ", totalGameId='" + totalGameId + '\'' +
                ", waterMark='" + waterMark + '\'' +
                '}';
    }
}
