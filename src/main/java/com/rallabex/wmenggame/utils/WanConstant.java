package com.rallabex.wmenggame.utils;

public class WanConstant {


    public static final boolean DEBUGMODE = false;
    public static String ROOT_URL = "http://203.0.113.10:8080";
    public static String HTTP_URL = "http://www.gamehost.example";
    public static String Share_Title = "万梦手游";
    public static String Share_Url = "http://203.0.113.10:8082/data/apk/app.apk";
    public static String Share_Content = "千款精品手游，充值最低折扣，打造玩家最爱的手游平台";
    public static String UPGRADE_PARSE_URL = ROOT_URL + "/apk.txt";

    public static int DownloadTag_Success = 100;
    public static int DownloadTag_Ing = 101;    //正在下载
    public static int DownloadTag_Fail = 102;   //下载失败
    public static int DownloadTag_NotInstall = 103;   //下载完成(去安装)
    public static int DownloadTag_Installed = 104;   //已安装
    public static int DownloadTag_notDownload = 105;   //未下载


    //wx开放平台 appid
    public static String Wechat_appid = "YOUR_WECHAT_APP_ID";


}
