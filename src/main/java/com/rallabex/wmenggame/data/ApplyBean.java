/*
 * Holds a pending application's amount, time and payment QR image address as strings behind
 * getters and setters. No conversion or checks are applied, so each getter returns exactly what
 * was last set, null included.
 */
package com.rallabex.wmenggame.data;

/**
 * 申请中信息
 */
public class ApplyBean {

    /**
     * 申请中金额
     */
    private String payMoney;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 支付二维码图片地址
     */
    private String payCodePicUrl;

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getPayCodePicUrl() {
        return payCodePicUrl;
    }

    public void setPayCodePicUrl(String payCodePicUrl) {
        this.payCodePicUrl = payCodePicUrl;
    }

    @Override
    public String toString() {
        // All three fields print quoted, so an unset value shows as 'null'.
        return "ApplyBean{" +
                "payMoney='" + payMoney + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", payCodePicUrl='" + payCodePicUrl + '\'' +
                '}';
    }
}
