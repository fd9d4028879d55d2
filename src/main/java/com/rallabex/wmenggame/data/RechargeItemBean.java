/*
 * Serializable record of one recharge order: order and trade numbers, user, game and account ids,
 * money values, coin count, payment way, channel data and display text. Most fields are private
 * behind plain get/set pairs that store and return values unchanged. couponAmount and score are
 * public, totalGameId is package-private, and channelGameId is read only by toString within this
 * class. The class computes nothing; every value is set independently by callers.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class RechargeItemBean implements Serializable {
    private int id;
    private String orderNo; // 订单编号
    private String tradeNo;
    private int userId;     // 用户id
    private int gameId;     // 游戏id
    private int gameAccountId; // 游戏账号id
    /**
     * An int code, while rechargeStatus holds text; setting one never updates the other, so
     * callers must keep them consistent.
     */
    private int status;  // 充值状态
    /**
     * amount, realMoney and discountMoney are set separately; no sum or difference between them is
     * computed or checked here.
     */
    private double amount;  // 应付款
    private double realMoney;  // 现金
    private double discountMoney; // 折扣价格
    /**
     * coin and coinStatus are separate ints; setting one leaves the other unchanged.
     */
    private int coin;       // 盟币
    private int coinStatus;
    private String payWay; // 支付方式
    private String createTime; // 创建时间
    private String gameName; // 游戏名字
    private String channelName;   // 渠道名字
    private String channelType;  // 渠道类型
    private String gameAccount;  // 游戏账号

    private String logoUrl;

    private String channelLogoUrl;
    /**
     * wechatOrderNo, orderNo and tradeNo are three independent order identifiers; nothing in this
     * class links them.
     */
    private String wechatOrderNo;
    private String channelGameId;
    /**
     * Public String fields, so callers can assign them directly without a setter.
     */
    public String couponAmount;     // 优惠
    public String score;

    /**
     * Discount ratio kept as text, distinct from the numeric discountMoney; no conversion between
     * the two happens here.
     */
    private String discount; // 折扣比例
    private String rechargeStatus; // 这里显示的是文字描述
    /**
     * An int; toString wraps it in quotes, so output such as type='1' does not mean the field is a
     * String.
     */
    private int type; // 积分类型 是否是积分
    /**
     * applyDiscount and operateVipLevel are int flags whose values this class never interprets.
     */
    private int applyDiscount ; // 是否享用折扣优惠
    private int operateVipLevel ;  // 专项VIP
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * gameId and totalGameId are separate ids kept side by side; setting one never changes the
     * other.
     */
    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * These accessors sit above the field they use, which Java allows.
     */
    public int getTotalGameId() {
        return totalGameId;
    }

    public void setTotalGameId(int totalGameId) {
        this.totalGameId = totalGameId;
    }

    /**
     * No access modifier, so other classes in this package can write it directly, bypassing
     * setTotalGameId.
     */
    int totalGameId; // 总表 游戏id
    public int getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(int gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoinStatus() {
        return coinStatus;
    }

    public void setCoinStatus(int coinStatus) {
        this.coinStatus = coinStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getGameAccount() {
        return gameAccount;
    }

    public void setGameAccount(String gameAccount) {
        this.gameAccount = gameAccount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    public void setChannelLogoUrl(String channelLogoUrl) {
        this.channelLogoUrl = channelLogoUrl;
    }

    public String getWechatOrderNo() {
        return wechatOrderNo;
    }

    public void setWechatOrderNo(String wechatOrderNo) {
        this.wechatOrderNo = wechatOrderNo;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApplyDiscount() {
        return applyDiscount;
    }

    public void setApplyDiscount(int applyDiscount) {
        this.applyDiscount = applyDiscount;
    }

    public int getOperateVipLevel() {
        return operateVipLevel;
    }

    public void setOperateVipLevel(int operateVipLevel) {
        this.operateVipLevel = operateVipLevel;
    }



    @Override
    public String toString() {
        // The last three int fields are printed inside quotes, like type='0', even though they are
        // numbers.
        return "RechargeItemBean{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", userId=" + userId +
                ", gameId=" + gameId +
                ", gameAccountId=" + gameAccountId +
                ", status=" + status +
                ", amount=" + amount +
                ", realMoney=" + realMoney +
                ", discountMoney=" + discountMoney +
                ", coin=" + coin +
                ", coinStatus=" + coinStatus +
                ", payWay='" + payWay + '\'' +
                ", createTime='" + createTime + '\'' +
                ", gameName='" + gameName + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelType='" + channelType + '\'' +
                ", gameAccount='" + gameAccount + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", channelLogoUrl='" + channelLogoUrl + '\'' +
                ", wechatOrderNo='" + wechatOrderNo + '\'' +
                ", channelGameId='" + channelGameId + '\'' +
                ", couponAmount='" + couponAmount + '\'' +
                ", score='" + score + '\'' +
                ", discount='" + discount + '\'' +
                ", rechargeStatus='" + rechargeStatus + '\'' +
                ", type='" + type + '\'' +
                ", applyDiscount='" + applyDiscount + '\'' +
                ", operateVipLevel='" + operateVipLevel + '\'' +
                '}';
    }
}
