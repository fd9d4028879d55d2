package com.rallabex.wmenggame.data;

//客服的系统请求时返回消息体
public class CustomerServiceResBody {

    /**
     * inTime : 是否在服务时间内
     * url : 访问的链接
     */

    public boolean inTime;
    /**
     * url holds whatever text was received. Nothing checks it here.
     */
    public String url;
}
