/*
 * Holds one post's data in public fields: text, counters, author display details and an optional
 * linked account-transaction record. isExpanded and needExpand are UI flags that start false, and
 * nothing in this class changes them. toDealAccountItemBean turns the linked record into a new
 * DealAccountItemBean, and toString renders every field as text.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class PostItemBean {
    public int id;
    public int userId;
    public String content;
    public int auditStatus;            // 审核状态
    public int likeCount;
    public int commentCount;
    public String createTime;
    public int specialVip;
    public List<String> imageList;     // 图片列表
    public String nickName;
    public String profilePhoto;
    public String pendantImg;
    public String userCreateTime;
    public double years;                // 创建年限
    public String showDate;
    public boolean self;                // 是否是自己的帖子

    /**
     * Starts false; any expanded state comes from callers writing this field, not from this class.
     */
    public boolean isExpanded = false; // 是否已展开（点击"展开"后的状态）
    public boolean needExpand = false; // 是否需要折叠

    // 账号交易帖子相关字段
    public boolean atUser;             // 是否@用户
    public String atGameName;          // @的游戏名
    public int accountTxId;            // 账号交易ID
    /**
     * May be null: toDealAccountItemBean checks it before copying, while accountTxId is a separate
     * int that the conversion never reads.
     */
    public AccountTxBean accountTx;    // 账号交易对象（关联的账号信息）

    /**
     * 账号交易对象转换为DealAccountItemBean
     */
    public DealAccountItemBean toDealAccountItemBean() {
        // A new bean is returned even when accountTx is null, so callers get an object whose
        // fields this method never set, never null.
        DealAccountItemBean dealBean = new DealAccountItemBean();
        if (accountTx != null) {
            // Eleven fields are copied one by one from accountTx; any other field of
            // DealAccountItemBean keeps whatever its construction gave it.
            dealBean.id = accountTx.id;
            dealBean.accountNo = accountTx.accountNo;
            dealBean.totalMoney = accountTx.totalMoney;
            dealBean.sallPrice = accountTx.sallPrice;
            dealBean.state = accountTx.state;
            dealBean.remark = accountTx.remark;
            dealBean.createTime = accountTx.createTime;

            dealBean.gameName = accountTx.gameName;
            dealBean.title = accountTx.title;
            dealBean.logoUrl = accountTx.logoUrl;
            dealBean.stateName = accountTx.stateName;
        }
        return dealBean;
    }

    @Override
    public String toString() {
        // imageList and accountTx are printed through their own toString, so a null list or record
        // shows as "null".
        return "PostItemBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", content='" + content + '\'' +
                ", auditStatus=" + auditStatus +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", createTime='" + createTime + '\'' +
                ", specialVip=" + specialVip +
                ", imageList=" + imageList +
                ", nickName='" + nickName + '\'' +
                ", profilePhoto='" + profilePhoto + '\'' +
                ", pendantImg='" + pendantImg + '\'' +
                ", userCreateTime='" + userCreateTime + '\'' +
                ", years=" + years +
                ", showDate='" + showDate + '\'' +
                ", self=" + self +
                ", isExpanded=" + isExpanded +
                ", needExpand=" + needExpand +
                ", atUser=" + atUser +
                ", atGameName=" + atGameName +
                ", accountTxId=" + accountTxId +
                ", accountTx=" + accountTx +
                '}';
    }
}
