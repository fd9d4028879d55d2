/*
 * Holds app-wide constants: server and resource addresses, SharedPreferences names and keys, API
 * and type strings, login limits, download state codes and third-party app identifiers. Each
 * address built with url() uses its built-in value unless the system property read into
 * SERVER_ROOT is set. In that case it becomes that root plus a fixed path. Every field except
 * DEBUGMODE and SERVER_ROOT is non-final, so any code may reassign them at runtime.
 */
package com.rallabex.wmenggame.utils;

public class WanConstant {


    /**
     * This is the only public final field; as a compile-time constant it cannot be changed at
     * runtime like the others.
     */
    public static final boolean DEBUGMODE = false;
    //系统属性 wan.server.root 设置时，所有服务器地址都指向它
    private static final String SERVER_ROOT = System.getProperty("wan.server.root");
    /**
     * Static fields initialise in declaration order, so SERVER_ROOT must stay above every url()
     * call; if it were moved below, it would still be null here and the override would be ignored.
     * With root R and an empty path, ROOT_URL becomes R exactly.
     */
    public static String ROOT_URL = url("http://203.0.113.10:8080", "");
    public static String HTTP_URL = url("http://www.gamehost.example", "");
    public static String Share_Title = "万梦手游";
    /**
     * With root R this becomes R followed by "/data/apk/app.apk", the same path the built-in value
     * uses.
     */
    public static String Share_Url = url("http://203.0.113.10:8082/data/apk/app.apk", "/data/apk/app.apk");
    public static String Share_Content = "千款精品手游，充值最低折扣，打造玩家最爱的手游平台";
    /**
     * This is built by concatenation rather than url(), yet it still follows the override through
     * ROOT_URL, giving R plus "/apk.txt". ROOT_URL has to be initialised first, which its earlier
     * declaration guarantees.
     */
    public static String UPGRADE_PARSE_URL = ROOT_URL + "/apk.txt";
    public static String UPGRADE_PARSE_URL_Second = url("http://203.0.113.10:8082/data/apk/apk.txt", "/data/apk/apk.txt");
    public static String ROOT_URL_Image = url("http://203.0.113.10:8082", "");
    public static String Url_Customer_Service = url("http://203.0.113.10:8082/data/config/CustomerServiceConfigData.json", "/data/config/CustomerServiceConfigData.json");
    public static String Url_OAID_Cert = url("http://203.0.113.10:8082/data/cert/com.rallabex.wanmenggame.cert.pem", "/data/cert/com.rallabex.wanmenggame.cert.pem");
    public static String Url_NetIP_V4_One = url("http://203.0.113.10:8888/get_remote_addr_v4", "/get_remote_addr_v4");
    /**
     * Override paths need not mirror the built-in ones: here "/getip" becomes "/v4/getip" under
     * the root. The IPv6 lookups below map to "/v6/..." paths, so all four lookups stay distinct
     * on one host.
     */
    public static String Url_NetIP_V4_Two = url("http://v4.ip.zxinc.org/getip", "/v4/getip");
    public static String Url_NetIP_V6_One = url("https://api6.ipify.org/", "/v6/ipify");
    public static String Url_NetIP_V6_Two = url("http://v6.ip.zxinc.org/getip", "/v6/getip");
    public static String ServiceAgreement = url("https://site.example/serviceAgreement", "/serviceAgreement");
    public static String PrivacyAgreement = url("https://site.example/privacyAgreement", "/privacyAgreement");
    /**
     * The share pages move under "/share/" when overridden, unlike the agreement pages above,
     * which keep their own paths.
     */
    public static String Share_Url_GameDetail = url("https://site.example/gameDetail", "/share/gameDetail");
    public static String Share_Url_Invite = url("https://site.example/invite", "/share/invite");
    public static String Share_WeekCard_Url_Invite = url("https://site.example/weekCardInvite", "/share/weekCardInvite");
    /**
     * Image addresses keep their "/image/..." path under the override, because the path argument
     * repeats the built-in path.
     */
    public static String Url_Scan_Pay = url("http://img.example/image/scan_pay.png", "/image/scan_pay.png");
    public static String Url_teach_1 = url("http://img.example/image/teach_1.png", "/image/teach_1.png");
    public static String Url_teach_2 = url("http://img.example/image/teach_2.png", "/image/teach_2.png");
    public static String Url_teach_3 = url("http://img.example/image/teach_3.png", "/image/teach_3.png");
    public static String QRCode_WX_One = url("http://img.example/image/qrcode_wx_one.png", "/image/qrcode_wx_one.png");
    public static String QRCode_WX_Two = url("http://img.example/image/qrcode_wx_two.png", "/image/qrcode_wx_two.png");
    public static String QRCode_WX_Three = url("http://img.example/image/qrcode_wx_three.png", "/image/qrcode_wx_three.png");
    public static String QRCode_WX_QY2 = url("http://img.example/image/qrcode_wx_qy2.png", "/image/qrcode_wx_qy2.png");

    /**
     * From here on every value is a plain literal, not routed through url(), so the server root
     * property has no effect on them.
     */
    public static String ApplicationID = "com.rallabex.wanmenggame";
    public static String API_PARAM_WM = "WM";
    /**
     * The renewal flags are the strings "1" and "0", not numbers or booleans.
     */
    public static String API_PARAM_RENEW_YES = "1";
    public static String API_PARAM_RENEW_No = "0";
    public static String Type_GAME_RECHARGE = "GAME_RECHARGE";
    public static String Type_MONTH_CARD = "MONTH_CARD";
    public static String Type_BUY_GOODS = "BUY_GOODS";
    public static String GameType_todayOpen = "todayOpen";
    public static String GameType_tomorrowOpen = "tomorrowOpen";
    public static String TAG_KouBeiBang = "KouBeiBang";

    public static int MAX_QuickLogin_Times = 5;
    public static int MAX_QuitLogin_Times = 3;
    //会员等级提示门槛，可被服务器参数 WMVipLevelLimit 修改
    public static int TipVipLevel = 5;

    /**
     * These are SharedPreferences file names; the SPKEY_ constants that follow are key strings,
     * each equal to the text after its prefix.
     */
    public static String SharedPreferences_AppPreference = "AppPreference";
    public static String SharedPreferences_TAbPreference = "TabPreference";

    public static String SPKEY_AD_CONFIG = "AD_CONFIG";
    public static String SPKEY_AccountDealData = "AccountDealData";
    public static String SPKEY_Agree_Privacy = "Agree_Privacy";
    public static String SPKEY_Ali_Scan_Blacklist = "Ali_Scan_Blacklist";
    public static String SPKEY_BottomTabData = "BottomTabData";
    public static String SPKEY_BuyAccount_WxOrderNo = "BuyAccount_WxOrderNo";
    public static String SPKEY_BuyCard_WxOrderNo = "BuyCard_WxOrderNo";
    public static String SPKEY_ConstantData = "ConstantData";
    public static String SPKEY_CouponData = "CouponData";
    public static String SPKEY_Coupon_Time = "Coupon_Time";
    public static String SPKEY_Current_Special_Level_New = "Current_Special_Level_New";
    public static String SPKEY_Current_Special_Level_Old = "Current_Special_Level_Old";
    public static String SPKEY_CustomerService_Data = "CustomerService_Data";
    public static String SPKEY_Device_RandomID = "Device_RandomID";
    public static String SPKEY_First_Install_IP = "First_Install_IP";
    public static String SPKEY_First_Install_IP6 = "First_Install_IP6";
    public static String SPKEY_Float_Show = "Float_Show";
    public static String SPKEY_Function_List = "Function_List";
    public static String SPKEY_HideBalanceDetail = "HideBalanceDetail";
    public static String SPKEY_LoginList = "LoginList";
    public static String SPKEY_MyBanlance = "MyBanlance";
    public static String SPKEY_Notice_Time = "Notice_Time";
    public static String SPKEY_OtherConfigData = "OtherConfigData";
    public static String SPKEY_QuickLogin_Times = "QuickLogin_Times";
    public static String SPKEY_QuitLogin_Times = "QuitLogin_Times";
    public static String SPKEY_Reject_Permission = "Reject_Permission";
    public static String SPKEY_Setting_AutoPlay = "Setting_AutoPlay";
    public static String SPKEY_Setting_Community_MsgNotify = "Setting_Community_MsgNotify";
    public static String SPKEY_Setting_MsgRemind = "Setting_MsgRemind";
    public static String SPKEY_Setting_Mute = "Setting_Mute";
    public static String SPKEY_Setting_ShowMask = "Setting_ShowMask";
    public static String SPKEY_SpecialChoice_Head_Img = "SpecialChoice_Head_Img";
    public static String SPKEY_SpecialOffer_Head_Img = "SpecialOffer_Head_Img";
    public static String SPKEY_Tab_Name = "Tab_Name";
    public static String SPKEY_Top10_Head_Img = "Top10_Head_Img";
    public static String SPKEY_User_Phone = "User_Phone";
    public static String SPKEY_VipLevel = "VipLevel";
    public static String SPKEY_WeekCardBlackList = "WeekCardBlackList";
    public static String SPKEY_had_ShowGuide = "had_ShowGuide";

    /**
     * The download states are six consecutive codes, 100 to 105, each distinct, so a state can be
     * compared by value alone.
     */
    public static int DownloadTag_Success = 100;
    public static int DownloadTag_Ing = 101;    //正在下载
    public static int DownloadTag_Fail = 102;   //下载失败
    public static int DownloadTag_NotInstall = 103;   //下载完成(去安装)
    public static int DownloadTag_Installed = 104;   //已安装
    public static int DownloadTag_notDownload = 105;   //未下载


    //wx开放平台 appid
    public static String Wechat_appid = "YOUR_WECHAT_APP_ID";
    /**
     * Copies Wechat_appid's value during class initialisation, so reassigning Wechat_appid later
     * leaves WX_AppID unchanged.
     */
    public static String WX_AppID = Wechat_appid;
    public static String WX_AppSecret = "YOUR_WECHAT_APP_SECRET";
    public static String QQ_AppID = "YOUR_QQ_APP_ID";
    public static String QQ_AppSecret = "YOUR_QQ_APP_SECRET";
    public static String UMENG_Secret_Quick_Login = "YOUR_UMENG_QUICK_LOGIN_SECRET";

    /**
     * Returns own when the property is unset; otherwise it returns the root followed by path, so
     * an empty path yields the root alone. With root R, url(x, "/v4/getip") gives R + "/v4/getip"
     * whatever x is.
     */
    private static String url(String own, String path) {
        return SERVER_ROOT == null ? own : SERVER_ROOT + path;
    }


}
