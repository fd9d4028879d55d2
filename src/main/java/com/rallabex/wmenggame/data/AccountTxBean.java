/*
 * Plain data holder for one account-transfer record, with public fields set and read directly and
 * no validation. Money amounts are strings, so any arithmetic or comparison needs explicit parsing
 * by the caller. The status appears twice: state is the numeric code and stateName is its display
 * text, and nothing here keeps the two in step.
 */
package com.rallabex.wmenggame.data;

/**
 * 账号交易详情信息实体
 */

public class AccountTxBean {
    /**
     * 交易记录表主键
     */
    public int id;
    /**
     * 转让用户id
     */
    public int userId;
    /**
     * 游戏id
     */
    public int gameId;
    /**
     * //账号编号
     */
    public String accountNo;
    /**
     * //总购买金额，包含服务费
     */
    public String totalMoney;
    /**
     * //转让金额
     */
    public String sallPrice;
    /**
     * //游戏大区服务器
     */
    public String gameAreaServer;
    /**
     * //游戏角色
     */
    public String roleName;
    /**
     * //账号截图地址
     */
    public String imgUrl;
    /**
     * //项目状态
     */
    public int state;
    /**
     * //取消项目原因（平台审核失败）
     */
    public String remark;
    /**
     * //订单创建时间
     */
    public String createTime;
    /**
     * //订单修改时间
     */
    public String modifyTime;
    /**
     * //账号标题
     */
    public String title;
    /**
     * //手机号
     */
    public String phone;
    /**
     * //游戏名
     */
    public String gameName;
    /**
     * //租游渠道号
     */
    public String channelType;
    /**
     * //订单状态图
     */
    public String logoUrl;
    /**
     * //订单状态
     */
    public String stateName;


    /**
     * toString prints every field, including phone, so this output carries the phone number
     * wherever it is logged.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not, so a null string
        // prints as 'null' and can be told apart from a number.
        return "AccountTxBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", gameId=" + gameId +
                ", accountNo='" + accountNo + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", sallPrice='" + sallPrice + '\'' +
                ", gameAreaServer='" + gameAreaServer + '\'' +
                ", roleName='" + roleName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", state=" + state +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", title='" + title + '\'' +
                ", phone='" + phone + '\'' +
                ", gameName='" + gameName + '\'' +
                ", channelType='" + channelType + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }
}
