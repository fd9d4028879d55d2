/*
 * Plain data holder for one function entry: its route URL, display name, number and login flag,
 * held in public fields that are filled directly or by JSON parsing.
 */
package com.rallabex.wmenggame.dragRecyclerView;

public class FunctionBean {
    public String functionUrl;//功能跳转地址
    public String functionName;//功能标题名
    public String functionNo;//功能编号
    public boolean isNeedLogin;//是否需要登录

    public FunctionBean() {
    }

    public FunctionBean(String functionUrl, String functionName, String functionNo, boolean isNeedLogin) {
        this.functionUrl = functionUrl;
        this.functionName = functionName;
        this.functionNo = functionNo;
        this.isNeedLogin = isNeedLogin;
    }
}
