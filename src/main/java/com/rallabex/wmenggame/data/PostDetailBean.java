/*
 * Public-field record of one post with author data, images, counters and comments, plus an
 * optional AccountTxBean; toDealAccountItemBean turns that attached record into a
 * DealAccountItemBean.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class PostDetailBean {
    public int id;
    public int userId;
    public String nickName;
    public String profilePhoto;
    public String pendantImg;
    public boolean self;
    public String content;
    public List<String> imageList;
    public int isDelete;
    public String createTime;
    public String updateTime;
    /**
     * A double, unlike the other numeric fields here, which are int.
     */
    public double years;
    public int accountTxId;
    public String showDate;
    public int commentCount;
    public int isLiked;
    public int likeCount;
    public int auditStatus;
    public int specialVip;
    public String remark;
    public String atGameName;
    public boolean atUser;
    public String lastInteractionTime;
    public AccountTxBean accountTx;
    public List<PostCommentBean> commentList;

    /**
     * Always returns a new DealAccountItemBean and never null; when accountTx is null nothing is
     * copied, so the result keeps whatever values DealAccountItemBean starts with, and callers
     * must test its fields rather than the reference.
     */
    public DealAccountItemBean toDealAccountItemBean(){
        DealAccountItemBean dealAccountItemBean = new DealAccountItemBean();
        if(accountTx!=null){
            // Copies eleven fields one by one, so a field added to both classes is not carried
            // over until a line for it is added here.
            dealAccountItemBean.id = accountTx.id;
            dealAccountItemBean.accountNo = accountTx.accountNo;
            dealAccountItemBean.totalMoney = accountTx.totalMoney;
            dealAccountItemBean.sallPrice = accountTx.sallPrice;
            dealAccountItemBean.state = accountTx.state;
            dealAccountItemBean.remark = accountTx.remark;
            dealAccountItemBean.createTime = accountTx.createTime;
            dealAccountItemBean.gameName = accountTx.gameName;
            dealAccountItemBean.title = accountTx.title;
            dealAccountItemBean.logoUrl = accountTx.logoUrl;
            dealAccountItemBean.stateName = accountTx.stateName;
        }
        return dealAccountItemBean;
    }
}
