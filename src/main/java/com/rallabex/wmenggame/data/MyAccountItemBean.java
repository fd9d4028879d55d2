/*
 * Public-field record of one game account entry, serializable as a whole because every field is an
 * int or String; toString prints all ten fields for logs.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class MyAccountItemBean implements Serializable {
    public int id;
    public int userId;
    public String gameAccountNo;//游戏账号
    public String channelType;//渠道类型
    public String gameName;
    public String showLogoUrl;
    public String title;
    public String platName;
    public String platUrl;
    /**
     * Total spend is text, so sums need parsing by the caller.
     */
    public String totalConsume;//累计总消费

    @Override
    public String toString() {
        return "MyAccountItemBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", gameAccountNo='" + gameAccountNo + '\'' +
                ", channelType='" + channelType + '\'' +
                ", gameName='" + gameName + '\'' +
                ", showLogoUrl='" + showLogoUrl + '\'' +
                ", title='" + title + '\'' +
                ", platName='" + platName + '\'' +
                ", platUrl='" + platUrl + '\'' +
                ", totalConsume='" + totalConsume + '\'' +
                '}';
    }
}
