/*
 * Launches WeChat actions through the open SDK: a payment request built from a server-issued
 * WxPayBean, and a customer-service chat. Each method creates an IWXAPI for the app ID in
 * WanConstant, registers it and returns silently if WeChat is not installed. Payment results come
 * back later through WXPayEntryActivity.
 */
package com.rallabex.wanmenggame.wxapi;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallabex.wmenggame.data.WxPayBean;
import com.rallabex.wmenggame.utils.WanConstant;

public class PaymentHelper {
    /**
     * 微信支付api
     * @param activity
     * @param bean
     */
    public void startWeChatPay(Activity activity, WxPayBean bean){
        if (activity == null || bean == null){
            return;
        }
        // A bean issued for a different app ID is dropped without sending, since the API below is
        // registered under this app's ID.
        if (!WanConstant.WX_AppID.equals(bean.getAppid())){
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity,WanConstant.WX_AppID,true);
        msgApi.registerApp(WanConstant.WX_AppID);
        if (!msgApi.isWXAppInstalled()){
            return;
        }

        PayReq req = new PayReq();
        // Fields are copied unchanged from the bean; packageValue comes from getEx_package.
        req.appId			= bean.getAppid();
        req.partnerId		= bean.getPartnerid();
        req.prepayId		= bean.getPrepayid();
        req.nonceStr		= bean.getNoncestr();
        req.timeStamp		= bean.getTimestamp();
        req.packageValue	= bean.getEx_package();
        req.sign			= bean.getSign();
        msgApi.sendReq(req);
    }

    /**
     * 微信客服聊天api
     */
    public void startWeChatService(Context context,String path){
        if (context == null){
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context,WanConstant.WX_AppID,true);
        msgApi.registerApp(WanConstant.WX_AppID);
        if (!msgApi.isWXAppInstalled()){
            return;
        }
        // 微信客服所需的最低微信版本
        if (msgApi.getWXAppSupportAPI() >= 671090490){
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            //url：客服url
            req.url = path;
            msgApi.sendReq(req);
        }
    }
}
