/*
 * Compact list-row form of an account trade, holding the same eleven fields that
 * DealAccountDetailBean.toDealAccountItemBean copies across. Fields are public, with no logic
 * beyond toString.
 */
package com.rallabex.wmenggame.data;

public class DealAccountItemBean {


    /**
     * id : 交易的主键id
     * accountNo : 账号编号
     * totalMoney : 账号总金额
     * sallPrice : 账号出售价
     * state : 状态码
     * remark : 备注
     * createTime : 创建时间
     * gameName : 账号所属游戏名称
     * title : 自己起的标题
     * logoUrl : appIcon
     * stateName : 状态
     */

    public int id;
    public String accountNo;
    public String totalMoney;
    public String sallPrice;
    /**
     * Numeric status code, kept apart from the stateName display text below; nothing here keeps
     * the two consistent.
     */
    public int state;
    public String remark;
    public String createTime;
    public String gameName;
    public String title;
    public String logoUrl;
    public String stateName;

    @Override
    public String toString() {
        // Prints all eleven fields, quoting only the strings.
        return "DealAccountItemBean{" +
                "id=" + id +
                ", accountNo='" + accountNo + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", sallPrice='" + sallPrice + '\'' +
                ", state=" + state +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", gameName='" + gameName + '\'' +
                ", title='" + title + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }
}
