/*
 * Holds one user's profile as a Serializable value object. Some fields are private behind getters
 * and setters, and the rest are public and used directly. equals, hashCode and toString all work
 * from the same thirteen fields, so two instances with matching values compare equal and hash
 * alike. buttonMenuList is the only field left out of all three.
 */
package com.rallabex.wmenggame.data;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 用户信息
 */
public class UserInfoBean implements Serializable {

    private String account;
    private String loginName;
    private String phone;
    private int vipLevel;
    private int msgCount;
    private String nickName;
    private String userImg;
    private String warm;
    /**
     * From here down the fields are public and have no accessors, so callers read and assign them
     * directly.
     */
    public int bottonMenuId;
    public double years;
    public String backgroundImg;
    public String pendantImg;
    public String rechargePercent;
    /**
     * Holds items of the nested TabItemBean type. Because equals and hashCode ignore this list,
     * two beans that differ only in their menus still count as equal.
     */
    public List<TabGroupBean.TabItemBean> buttonMenuList;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setWarm(String warm) {
        this.warm = warm;
    }

    public String getWarm() {
        return warm;
    }


    /**
     * Uses getClass() rather than instanceof, so a subclass instance never equals a plain
     * UserInfoBean, and the comparison stays symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfoBean bean = (UserInfoBean) o;
        // The int fields are compared first with ==, which is cheap. Objects.equals treats two
        // null Strings as equal. It also boxes years into a Double, so NaN equals NaN while 0.0
        // and -0.0 differ, unlike a plain == on doubles.
        return vipLevel == bean.vipLevel
                && msgCount == bean.msgCount
                && bottonMenuId == bean.bottonMenuId
                && Objects.equals(account, bean.account)
                && Objects.equals(loginName, bean.loginName)
                && Objects.equals(phone, bean.phone)
                && Objects.equals(nickName, bean.nickName)
                && Objects.equals(userImg, bean.userImg)
                && Objects.equals(warm, bean.warm)
                && Objects.equals(years, bean.years)
                && Objects.equals(backgroundImg, bean.backgroundImg)
                && Objects.equals(pendantImg, bean.pendantImg)
                && Objects.equals(rechargePercent, bean.rechargePercent);

    }

    /**
     * Hashes the same thirteen fields that equals compares, which keeps equal beans at equal
     * hashes. A field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(account, loginName, phone, vipLevel, msgCount
                , nickName, userImg, warm, bottonMenuId, years, backgroundImg, pendantImg, rechargePercent);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all thirteen compared fields, including phone and account, so the output carries
        // the user's contact data wherever it is logged.
        return "UserInfoBean{" +
                "account='" + account + '\'' +
                ", loginName='" + loginName + '\'' +
                ", phone='" + phone + '\'' +
                ", vipLevel=" + vipLevel +
                ", msgCount=" + msgCount +
                ", nickName='" + nickName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", warm='" + warm + '\'' +
                ", bottonMenuId='" + bottonMenuId + '\'' +
                ", years='" + years + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", pendantImg='" + pendantImg + '\'' +
                ", rechargePercent='" + rechargePercent + '\'' +
                '}';
    }
}
