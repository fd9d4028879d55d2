/*
 * Holds everything a game detail view reads for one game: name, alias and media URLs, the game's
 * type list, VIP and welfare item lists, open dates, discount labels, collection state, and H5 and
 * APK details. It implements Serializable, so the whole object, nested lists included, can go
 * through Java serialization. Most fields are private with accessors, but isHavaTrade and
 * openServerDescribe are public and used directly. getRealGameName always returns the raw stored
 * gameName.
 */
package com.rallabex.wmenggame.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GameDetailBean implements Serializable {
    private String discount;
    private String vipDescribe;
    /**
     * Public with no accessor, so callers read and write it directly. It is 0 until assigned.
     */
    public  int  isHavaTrade;
    private int isHavaSrateagy;//有无攻略
    private String downLoadUrl;
    private String gameDetail;
    private int gameId;
    private String gameName;
    private String gameAlias;
    private String logoUrl;
    private String title;
    private String videoUrl;
    private String videoImgUrl;
    private List<String> gameType;
    /**
     * Java serialization of this object needs every element of this list and of gameWalfareList to
     * be serializable too, or writing it throws NotSerializableException.
     */
    private List<DetailVipItemBean> gameVipList;
    private List<WelfareItemBean> gameWalfareList;
    private List<String> openDateList;
    private String gameImg;
    private String discountType;
    private int havaGift;//是否有礼包
    private String useCoupon;//用卷
    /**
     * A primitive boolean, so it reads false until setCollected(true) is called.
     */
    private boolean collected;//是否收藏
    private String noLoginDiscount;//未登入折扣标签
    /**
     * An int rather than a boolean, and 0 until set.
     */
    private int isH5;//是否H5游戏
    private String h5Url;
    private String apkSize;
    /**
     * Public with no accessor, so callers read and write it directly, and null until assigned.
     */
    public String openServerDescribe;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getGameDetail() {
        return gameDetail;
    }

    public void setGameDetail(String gameDetail) {
        this.gameDetail = gameDetail;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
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
    public String getGameAlias(){
        return gameAlias;
    }
    public void setGameAlias(String gameAlias) {
        this.gameAlias = gameAlias;
    }
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getGameType() {
        return gameType;
    }

    public void setGameType(List<String> gameType) {
        this.gameType = gameType;
    }

    public String getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(String useCoupon) {
        this.useCoupon = useCoupon;
    }
    /**
     * Returns the stored list itself, so changing the result changes this bean.
     */
    public List<DetailVipItemBean> getGameVipList() {
        return gameVipList;
    }

    public void setGameVipList(List<DetailVipItemBean> gameVipList) {
        this.gameVipList = gameVipList;
    }

    public List<WelfareItemBean> getGameWalfareList() {
        return gameWalfareList;
    }

    public void setGameWalfareList(List<WelfareItemBean> gameWalfareList) {
        this.gameWalfareList = gameWalfareList;
    }

    public List<String> getOpenDateList() {
        return openDateList;
    }

    public void setOpenDateList(List<String> openDateList) {
        this.openDateList = openDateList;
    }

    public String getGameImg() {
        return gameImg;
    }

    public void setGameImg(String gameImg) {
        this.gameImg = gameImg;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public int getHavaGift() {
        return havaGift;
    }

    public void setHavaGift(int havaGift) {
        this.havaGift = havaGift;
    }

    public String getVipDescribe() {
        return vipDescribe;
    }

    public void setVipDescribe(String vipDescribe) {
        this.vipDescribe = vipDescribe;
    }

    public int getIsHavaSrateagy() {
        return isHavaSrateagy;
    }

    public void setIsHavaSrateagy(int isHavaSrateagy) {
        this.isHavaSrateagy = isHavaSrateagy;
    }

    /**
     * The getter for this field is isCollected, not getCollected.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getNoLoginDiscount() {
        return noLoginDiscount;
    }

    public void setNoLoginDiscount(String noLoginDiscount) {
        this.noLoginDiscount = noLoginDiscount;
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

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    /**
     * Lists the accessor-backed fields, including the VIP and welfare lists, which print through
     * their elements' own toString.
     */
    @Override
    public String toString() {
        return "GameDetailBean{" +
                "discount='" + discount + '\'' +
                ", vipDescribe='" + vipDescribe + '\'' +
                ", isHavaSrateagy='" + isHavaSrateagy + '\'' +
                ", downLoadUrl='" + downLoadUrl + '\'' +
                ", gameDetail='" + gameDetail + '\'' +
                ", gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", gameAlias='" + gameAlias + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", title='" + title + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoImgUrl='" + videoImgUrl + '\'' +
                ", gameType=" + gameType +
                ", gameVipList=" + gameVipList +
                ", gameWalfareList=" + gameWalfareList +
                ", openDateList=" + openDateList +
                ", gameImg='" + gameImg + '\'' +
                ", discountType='" + discountType + '\'' +
                ", havaGift=" + havaGift +
                ", collected=" + collected +
                ", noLoginDiscount=" + noLoginDiscount +
                ", isH5=" + isH5 +
                ", h5Url=" + h5Url +
                ", apkSize=" + apkSize +
                '}';
    }
}
