/*
 * Drives the purchase of a game account from the goods detail screen. showPayWay opens a picker,
 * and the choice sends a buy request through PayPresenter. The presenter answers through the
 * PayContract.view methods here, which pass a server-issued order to the Alipay or WeChat SDK or
 * finish a balance purchase at once. Alipay's result comes back on a worker thread and is posted
 * to mHandler. A 9000 status there starts a server status check, whose answer reaches
 * onCheckAliPay. Outcomes go to the GoodsDetailContract.view and are shown as toasts.
 */
package com.rallabex.wmenggame.Activity.deal.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallabex.wmenggame.Activity.deal.goodsDetail.GoodsDetailActivity;
import com.rallabex.wmenggame.Activity.deal.goodsDetail.GoodsDetailContract;
import com.rallabex.wmenggame.data.PayBean;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.pay.PayResult;
import com.rallabex.wmenggame.ui.PaySelectPopup;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import java.util.Map;

public class PayManage implements PayContract.view {
    private static final String TAG = "PayManage";
    private GoodsDetailContract.view mView;
    /**
     * The presenter holds this object as its view, so every network reply lands in the callbacks
     * below.
     */
    private PayPresenter presenter = new PayPresenter(this);
    private static final int PAY_ALI_FLAG = 100;
    /**
     * Pay-way codes sent to the server and passed back in onResponseApplyPay; picker positions 0,
     * 1 and 2 map to wx, alipay and balance.
     */
    private static final String PAY_WeChat = "wx";//微信
    private static final String PAY_AliPay = "alipay";//支付宝
    private static final String PAY_Balance = "balance";//余额
    private IWXAPI api;

    public PayManage(GoodsDetailContract.view detailActivity) {
        this.mView = detailActivity;
        // The view is cast to GoodsDetailActivity here and for every toast, so this class only
        // works when given that activity.
        api = WXAPIFactory.createWXAPI(((GoodsDetailActivity) mView), WanConstant.WX_AppID, false);
    }

    public void showPayWay(View v, String txAccountId, String price) {
        // No anchor view or an empty price means no picker is shown.
        if (v == null || TextUtils.isEmpty(price)) return;
        String userUUID = UserManage.getInstance().getUserUUID(v.getContext().getApplicationContext());
        PaySelectPopup paySelectPop = new PaySelectPopup(v.getContext(), price, position -> {
            if (position == 0) {
                presenter.doBuyApply(txAccountId, PAY_WeChat, userUUID);//微信
            } else if (position == 1) {
                // Alipay is only requested when its app package is installed; otherwise a toast
                // appears and no request is sent. WeChat's install check comes later, after the
                // server has created the order.
                if (!AppUtil.isInstallAPK(v.getContext(), "com.eg.android.AlipayGphone")) {
                    ToastUtil.getInstance().show(v.getContext(), "您尚未安装支付宝");
                    return;
                }
                presenter.doBuyApply(txAccountId, PAY_AliPay, userUUID);//支付宝
            } else if (position == 2) {
                presenter.doBuyApply(txAccountId, PAY_Balance, userUUID);//余额
            }
        });
        paySelectPop.showPopup(v);
    }

    @Override
    public void onResponseApplyPay(String status, String payWay, PayBean wxRechargeBean,String orderNo) {
        if (mView == null) return;
        // A Success with an unrecognised payWay matches none of the three branches and does
        // nothing.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if (!TextUtils.isEmpty(payWay) && PAY_AliPay.equals(payWay)) {
                callAlipay(wxRechargeBean);//调用支付宝
            } else if (!TextUtils.isEmpty(payWay) && PAY_WeChat.equals(payWay)) {
                callWechat(wxRechargeBean,orderNo);
            } else if (!TextUtils.isEmpty(payWay) && PAY_Balance.equals(payWay)) {//使用余额
                // A balance payment needs no third-party SDK, so the purchase is reported complete
                // at once, with an empty order number.
                mView.onResponseBuy("Success", "");
                ToastUtil.getInstance().show(((GoodsDetailActivity) mView), "余额购买成功");
            }
        } else if (!TextUtils.isEmpty(status) && "Fail".equals(status) && !TextUtils.isEmpty(orderNo)) {
            ToastUtil.getInstance().show(((GoodsDetailActivity) mView), orderNo);
        } else {
            ToastUtil.getInstance().show(((GoodsDetailActivity) mView), "支付未成功");
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs PayManage, so
     * Alipay results are handled there rather than on the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_ALI_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String result = payResult.getResult();//同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                /**
                 * 判断resultStatus 为9000则代表支付成功
                 */
                if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                    // Status 9000 alone does not complete the sale: the server is asked for the
                    // order's status, and only onCheckAliPay reports success. Without an order
                    // number no check is made and nothing further happens.
                    if (!TextUtils.isEmpty(payResult.getOrderNo())) {//需要验证
                        presenter.doCheckRechargeStatus(payResult.getOrderNo());
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {//取消支付
                    if (mView != null)
                        ToastUtil.getInstance().show((((GoodsDetailActivity) mView)), "支付操作取消");
                } else {//其他原因支付不成功
                    // Failures other than cancel are only logged; the user sees no message.
                    Logger.e(TAG, "==resultStatus=" + resultStatus + "===支付失败:" + payResult);
                }
            }
        }
    };

    private void callAlipay(PayBean aliRechargeBean) {
        // Nothing happens without order info from the server.
        if (aliRechargeBean == null || TextUtils.isEmpty(aliRechargeBean.orderInfo)) return;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(((GoodsDetailActivity) mView));
                // payV2 waits until the Alipay flow ends, which is why it runs on its own thread.
                // The result map gets the server order number added before it goes to mHandler.
                Map<String, String> result = alipay.payV2(aliRechargeBean.orderInfo, true);
                result.put("orderNo", aliRechargeBean.orderNo);
                Message msg = new Message();
                msg.what = PAY_ALI_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void callWechat(PayBean wxRechargeBean,String orderNo) {
        if (mView == null || wxRechargeBean == null || TextUtils.isEmpty(orderNo)) return;
        // The recharge type and order number are saved in shared preferences before WeChat is
        // opened; no method in this class receives the WeChat payment result.
        WanCommonSharedPUtil.getInstance(((GoodsDetailActivity) mView)).setWxCurRechargeType("3");
        WanCommonSharedPUtil.getInstance(((GoodsDetailActivity) mView)).setValue(WanConstant.SPKEY_BuyAccount_WxOrderNo, orderNo);
        // Recreates the API handle if it is missing, before the install check uses it.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(((GoodsDetailActivity) mView), WanConstant.WX_AppID, false);
        }
        //是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            ToastUtil.getInstance().show(((GoodsDetailActivity) mView), "您尚未安装微信");
            return;
        }
        PayReq req = new PayReq();
        // The app id and package value from the server win; the build constant and the Sign=WXPay
        // default are used only when they are empty.
        req.appId = TextUtils.isEmpty(wxRechargeBean.appid) ? WanConstant.WX_AppID : wxRechargeBean.appid;//优先用服务端传过来的
        req.partnerId = wxRechargeBean.partnerid;
        req.prepayId = wxRechargeBean.prepayid;
        req.packageValue = TextUtils.isEmpty(wxRechargeBean.ex_package) ? "Sign=WXPay" : wxRechargeBean.ex_package;//优先用服务端传过来的
        req.nonceStr = wxRechargeBean.noncestr;
        req.timeStamp = wxRechargeBean.timestamp;
        req.sign = wxRechargeBean.sign;
        api.sendReq(req);//微信支付
    }

    @Override
    public void onCheckAliPay(String status, String orderNo) {
        if (mView == null) return;
        // Reached after the server status check. The presenter always sends an empty order number
        // here, so an empty one is passed on to the detail view.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            mView.onResponseBuy(status, orderNo);
            ToastUtil.getInstance().show(((GoodsDetailActivity) mView), "购买成功");
        } else {
            ToastUtil.getInstance().show(((GoodsDetailActivity) mView), "购买失败");
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods only forward to the detail view when one is attached.
        if (mView != null) mView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mView != null) mView.hideLoading();
    }
}
