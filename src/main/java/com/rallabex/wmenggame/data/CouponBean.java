/*
 * Holds one coupon: an int id, status and check status, and string amounts, expiry time, classify
 * and tag, all read and written through plain accessors. Being Serializable lets it travel in an
 * Intent extra or a Bundle. No serialVersionUID is declared, so Java computes one from the class
 * shape. Adding or removing fields therefore changes that value, and copies serialized from the
 * old shape fail to deserialize.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class CouponBean implements Serializable {

    /**
     * Int fields start at 0 when unset, so a 0 cannot be told apart from a missing value.
     */
    private int id;
    /**
     * Amounts are strings, so comparing or adding them needs parsing first.
     */
    private String amount;
    private String extendAmount;
    private String enableAmount;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String expiresTime;
    private String classify;
    private int status;
    private String tag;
    private int checkStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtendAmount() {
        return extendAmount;
    }

    public void setExtendAmount(String extendAmount) {
        this.extendAmount = extendAmount;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    @Override
    public String toString() {
        return "CouponBean{" +
                "id=" + id +
                ", amount='" + amount + '\'' +
                ", extendAmount='" + extendAmount + '\'' +
                ", enableAmount='" + enableAmount + '\'' +
                ", expiresTime='" + expiresTime + '\'' +
                ", classify='" + classify + '\'' +
                ", status=" + status +
                ", tag='" + tag + '\'' +
                ", checkStatus=" + checkStatus +
                '}';
    }
}
