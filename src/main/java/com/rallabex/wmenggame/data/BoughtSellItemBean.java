/*
 * Data holder for one bought-or-sold account record, with public fields and no logic. It carries
 * two separate numeric statuses, payState and txState, beside the stateName display text.
 * accountTxId links this record to the transfer entry it belongs to. Money values are strings.
 */
package com.rallabex.wmenggame.data;

/**
 * 账号买卖记录信息实体
 */

public class BoughtSellItemBean {
    /**
     * //"交易记录表主键",
     */
    public int id;
    /**
     * //转让数据表主键
     */
    public int accountTxId;
    /**
     * //购买者id
     */
    public int userId;
    /**
     * //支付费用
     */
    public String payMoney;
    /**
     * //转让金额
     */
    public String sallPrice;
    /**
     * //"项目状态",
     */
    public int payState;
    /**
     * //"转让状态",
     */
    public int txState;
    /**
     * //"订单号",
     */
    public String orderNo;
    /**
     * //"订单创建时间",
     */
    public String createTime;
    /**
     * 订单修改时间
     */
    public String modifyTime;
    /**
     * 订单游戏图
     */
    public String logoUrl;
    /**
     * 游戏名
     */
    public String gameName;
    /**
     * 账号标题
     */
    public String title;
    /**
     * 总交易额
     */
    public String totalMoney;
    /**
     * 账号编号
     */
    public String accountNo;
    /**
     * 交易状态
     */
    public String stateName;

    /**
     * All sixteen fields are printed, though not in declaration order.
     */
    @Override
    public String toString() {
        // The printed prefix is "BoughtItemBean", not the class name, so log searches must use
        // that text.
        return "BoughtItemBean{" +
                "id=" + id +
                ", accountTxId=" + accountTxId +
                ", userId=" + userId +
                ", payMoney='" + payMoney + '\'' +
                ", sallPrice='" + sallPrice + '\'' +
                ", payState=" + payState +
                ", txState=" + txState +
                ", orderNo='" + orderNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", title='" + title + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }
}
