/*
 * Holds the user and balance data returned by login: identity fields such as userId, uuid and
 * phone, money amounts kept as text, and coupon flags, each passed through a getter and setter
 * with no checks. Unset strings read as null and unset ints as 0. toString prints all twelve
 * fields for logging.
 */
package com.rallabex.wmenggame.data;

/**
 * @describe 登录接口回调给客户端的信息
 */
public class LoginBean {
    /**
     * Kept as a String, so any sum or comparison needs the caller to parse it first; a null or
     * non-numeric value reaches that parse unchanged.
     */
    private String amount;
    private String loginName;
    private String phone;
    /**
     * An int id, so it reads 0 when the field was never set.
     */
    private int userId;
    private String uuid;
    /**
     * The level is text, not a number, so ordering levels means parsing it first.
     */
    private String vipLevel;
    private String couponName;//优惠券抵用券名称
    /**
     * Because the field is named getCoupon, its accessors come out as getGetCoupon and
     * setGetCoupon.
     */
    private int getCoupon;//是否可领取优惠券
    /**
     * Another int flag with no range check; it defaults to 0.
     */
    private int isShow;
    /**
     * Like amount, kept as text, so callers parse before doing arithmetic.
     */
    private String enableAmount;//可用面值
    private String couponAmount;//优惠券/体验券余额
    private String classify;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getGetCoupon() {
        return getCoupon;
    }

    public void setGetCoupon(int getCoupon) {
        this.getCoupon = getCoupon;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }


    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }


    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "amount='" + amount + '\'' +
                ", loginName='" + loginName + '\'' +
                ", phone='" + phone + '\'' +
                ", userId=" + userId +
                ", uuid='" + uuid + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", couponName='" + couponName + '\'' +
                ", getCoupon='" + getCoupon + '\'' +
                ", isShow='" + isShow + '\'' +
                ", enableAmount='" + enableAmount + '\'' +
                ", couponAmount='" + couponAmount + '\'' +
                ", classify='" + classify + '\'' +
                '}';
    }
}
