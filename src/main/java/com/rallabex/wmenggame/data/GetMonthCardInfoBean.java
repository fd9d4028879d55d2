/*
 * Holds month-card state as booleans, counts and display strings, each exposed through a getter
 * and setter that pass the value through unchanged; toString prints all nine fields for logging.
 */
package com.rallabex.wmenggame.data;

/**
 * 月卡首页bean
 */
public class GetMonthCardInfoBean {

    /**
     * Unset booleans read as false, so a missing value looks the same as an explicit false.
     */
    private boolean buyMonthCard;
    /**
     * The field keeps its is prefix, so its accessors are isGetMonthCoupon4Today() and
     * setGetMonthCoupon4Today(); the setter assigns without this because the parameter name
     * differs from the field.
     */
    private boolean isGetMonthCoupon4Today;
    /**
     * Day count as an int, 0 by default; no check keeps it non-negative.
     */
    private int expiresDays;
    private String showInfo;
    private int weekSurplusCoupons;
    private String inviteData;
    /**
     * Date kept as raw text; nothing here parses or checks its format.
     */
    private String weekExpiresDate;
    /**
     * The field name starts with an upper-case letter; its setter assigns it without this because
     * the parameter is canBuyWkCard, and the accessors are setCanBuyWkCard and isCanBuyWkCard.
     */
    private boolean CanBuyWkCard;
    private boolean canContinueBuy;

    public boolean isBuyMonthCard() {
        return buyMonthCard;
    }

    public void setBuyMonthCard(boolean buyMonthCard) {
        this.buyMonthCard = buyMonthCard;
    }

    public int getExpiresDays() {
        return expiresDays;
    }

    public void setExpiresDays(int expiresDays) {
        this.expiresDays = expiresDays;
    }

    public boolean isGetMonthCoupon4Today() {
        return isGetMonthCoupon4Today;
    }

    public void setGetMonthCoupon4Today(boolean getMonthCoupon4Today) {
        isGetMonthCoupon4Today = getMonthCoupon4Today;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public int getWeekSurplusCoupons() {
        return weekSurplusCoupons;
    }

    public void setWeekSurplusCoupons(int weekSurplusCoupons) {
        this.weekSurplusCoupons = weekSurplusCoupons;
    }

    public String getInviteData() {
        return inviteData;
    }

    public void setInviteData(String inviteData) {
        this.inviteData = inviteData;
    }

    public String getWeekExpiresDate() {
        return weekExpiresDate;
    }

    public void setWeekExpiresDate(String weekExpiresDate) {
        this.weekExpiresDate = weekExpiresDate;
    }

    public void setCanBuyWkCard(boolean canBuyWkCard) {
        CanBuyWkCard = canBuyWkCard;
    }

    public boolean isCanBuyWkCard() {
        return CanBuyWkCard;
    }

    public boolean isCanContinueBuy() {
        return canContinueBuy;
    }

    public void setCanContinueBuy(boolean canContinueBuy) {
        this.canContinueBuy = canContinueBuy;
    }

    @Override
    public String toString() {
        return "GetMonthCardInfoBean{" +
                "isGetMonthCoupon4Today=" + isGetMonthCoupon4Today +
                ", expiresDays=" + expiresDays +
                ", buyMonthCard=" + buyMonthCard +
                ", showInfo=" + showInfo +
                ", weekSurplusCoupons=" + weekSurplusCoupons +
                ", inviteData=" + inviteData +
                ", weekExpiresDate=" + weekExpiresDate +
                ", CanBuyWkCard=" + CanBuyWkCard +
                ", canContinueBuy=" + canContinueBuy +
                '}';
    }
}
