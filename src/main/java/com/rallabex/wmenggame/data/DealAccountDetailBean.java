/*
 * Full details of one account trade, passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same seventeen fields in the same order, and CREATOR
 * rebuilds instances through that constructor. toDealAccountItemBean copies the subset used by
 * list rows into a new DealAccountItemBean.
 */
package com.rallabex.wmenggame.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DealAccountDetailBean implements Parcelable {

    /**
     * //交易主键
     */
    public int id;
    /**
     * //转让人id
     */
    public int userId;
    /**
     * //游戏id
     */
    public int gameId;
    /**
     * //账号编号
     */
    public String accountNo;
    /**
     * //总交易额
     */
    public String totalMoney;
    /**
     * //转让金额
     */
    public String sallPrice;
    /**
     * //游戏服务器名称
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
     * //"项目状态",
     */
    public int state;
    /**
     * //"取消项目原因（平台审核失败）",
     */
    public String remark;
    /**
     * //"订单创建时间",
     */
    public String createTime;
    /**
     * //"账号标题",
     */
    public String title;
    /**
     * 游戏名
     */
    public String gameName;
    /**
     * //租游渠道
     */
    public String platName;
    /**
     * //游戏头像
     */
    public String logoUrl;
    /**
     * 交易状态
     */
    public String stateName;

    /**
     * No-arg constructor for building an empty instance and filling its public fields afterwards.
     */
    public DealAccountDetailBean() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    protected DealAccountDetailBean(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        gameId = in.readInt();
        accountNo = in.readString();
        totalMoney = in.readString();
        sallPrice = in.readString();
        gameAreaServer = in.readString();
        roleName = in.readString();
        imgUrl = in.readString();
        state = in.readInt();
        remark = in.readString();
        createTime = in.readString();
        title = in.readString();
        gameName = in.readString();
        platName = in.readString();
        logoUrl = in.readString();
        stateName = in.readString();
    }

    /**
     * Android uses this Creator to rebuild instances and arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<DealAccountDetailBean> CREATOR = new Creator<DealAccountDetailBean>() {
        @Override
        public DealAccountDetailBean createFromParcel(Parcel in) {
            return new DealAccountDetailBean(in);
        }

        @Override
        public DealAccountDetailBean[] newArray(int size) {
            return new DealAccountDetailBean[size];
        }
    };


    @Override
    public String toString() {
        return "DealAccountDetailBean{" +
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
                ", title='" + title + '\'' +
                ", gameName='" + gameName + '\'' +
                ", platName='" + platName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }


    /**
     * 转换为交易列表条目
     *
     * @return 交易列表条目
     */
    public DealAccountItemBean toDealAccountItemBean() {
        // Eleven fields are copied; userId, gameId, gameAreaServer, roleName, imgUrl and platName
        // are not carried over. String references are shared, which is harmless because strings
        // are immutable.
        DealAccountItemBean dealAccountItemBean = new DealAccountItemBean();
        dealAccountItemBean.id = this.id;
        dealAccountItemBean.accountNo = this.accountNo;
        dealAccountItemBean.totalMoney = this.totalMoney;
        dealAccountItemBean.sallPrice = this.sallPrice;
        dealAccountItemBean.state = this.state;
        dealAccountItemBean.remark = this.remark;
        dealAccountItemBean.createTime = this.createTime;
        dealAccountItemBean.gameName = this.gameName;
        dealAccountItemBean.title = this.title;
        dealAccountItemBean.logoUrl = this.logoUrl;
        dealAccountItemBean.stateName = this.stateName;
        return dealAccountItemBean;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read order in the Parcel constructor: three ints, six strings, the state
        // int, then seven strings.
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(gameId);
        dest.writeString(accountNo);
        dest.writeString(totalMoney);
        dest.writeString(sallPrice);
        dest.writeString(gameAreaServer);
        dest.writeString(roleName);
        dest.writeString(imgUrl);
        dest.writeInt(state);
        dest.writeString(remark);
        dest.writeString(createTime);
        dest.writeString(title);
        dest.writeString(gameName);
        dest.writeString(platName);
        dest.writeString(logoUrl);
        dest.writeString(stateName);
    }
}
