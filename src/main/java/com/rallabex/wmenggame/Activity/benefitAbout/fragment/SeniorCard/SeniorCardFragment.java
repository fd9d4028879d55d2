/*
 * Shows a premium monthly-card screen and drives its purchase and daily coupon claim through a
 * presenter. onResume asks the presenter for card state, and onResponseInfoData puts the main
 * button into one of three modes: buy the card, claim a coupon, or already claimed. Purchases go
 * through a payment-method popup to the presenter, whose onResponseCommonPay callback then either
 * sends a WeChat Pay request, runs the Alipay SDK on a worker thread that posts back to mHandler,
 * or refreshes at once for balance payments. The "WxBuySuccess" EventBus event, the Alipay
 * "success" callback and balance payments all end in doRefreshPage, and buyBtnStatus is the state
 * that tells the main button click what to do.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.SeniorCard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.rallabex.wmenggame.Activity.benefitAbout.BenefitAboutActivity;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.FragmentContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.CommonPayBean;
import com.rallabex.wmenggame.data.GetMonthCardBean;
import com.rallabex.wmenggame.data.GetMonthCardInfoBean;
import com.rallabex.wmenggame.data.response.WanCommonPayResponse;
import com.rallabex.wmenggame.dragRecyclerView.FunctionUtil;
import com.rallabex.wmenggame.pay.PayResult;
import com.rallabex.wmenggame.ui.BenefitDialog;
import com.rallabex.wmenggame.ui.PaySelectPopup;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Description:高级月卡
 */
public class SeniorCardFragment extends BaseFragment implements FragmentContract.view{

    /**
     * Created in onCreateView; onResume and doRefreshPage use it without a null check, so they
     * rely on the view having been created first.
     */
    private WanSharedPrefUtil sharedPrefUtil;
    private SeniorCardPresenter mPresenter;
    private RelativeLayout rl_coupon;
    private TextView tv_money,tv_tips_one,tv_tips_two,tv_get_coupon,tv_buy_vip,tv_extra_days,tv_desc,tv_price,tv_tips1;
    private LinearLayout ll_continueBuy;
    /**
     * Only onResponseInfoData rewrites this, so until the first info response a click on the main
     * button opens the payment popup, and a value other than "1" or "2" makes the click do
     * nothing.
     */
    private String buyBtnStatus="1";//1:开通;2:领券
    /**
     * Message code that links the Alipay worker thread to mHandler; it must match the case in
     * handleMessage.
     */
    private static final int PAY_ALI_FLAG = 100;
    /**
     * Shown in tv_desc; its 68 and 28 amounts match the fixed labels set in onResponseInfoData, so
     * a change to one needs the other.
     */
    private String desc="1、高级月卡：开通后，可每3天领取1张满68减28券，累计10张（如1号开通，则1-3号内可领1张，4-6号可领1张，以此类推）；\n" +
            "2、月卡券需在此页面领取，有效期3天，供APP内充值使用；\n" +
            "3、月卡属虚拟产品，开通后（包括过期）不支持退款；\n" +
            "4、充值时，若折扣大于4.8折，无法直接使用，需转换成万能券后使用，但面额会减少为原来的80%；\n" +
            "5、同一游戏账号，仅能在一个万梦账号上使用优惠券；";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_senior_card, container, false);

        // The presenter receives this fragment as its view, so its results come back through the
        // FragmentContract.view callbacks below.
        mPresenter=new SeniorCardPresenter(this);
        sharedPrefUtil=new WanSharedPrefUtil(getActivity());

        // Needed for refreshAfterRechargeSuccess to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        rl_coupon=contentView.findViewById(R.id.rl_coupon);
        tv_money=contentView.findViewById(R.id.tv_money);
        tv_tips_one=contentView.findViewById(R.id.tv_tips_one);
        tv_tips_two=contentView.findViewById(R.id.tv_tips_two);
        tv_get_coupon=contentView.findViewById(R.id.tv_get_coupon);
        tv_buy_vip=contentView.findViewById(R.id.tv_buy_vip);
        tv_extra_days=contentView.findViewById(R.id.tv_extra_days);
        ll_continueBuy=contentView.findViewById(R.id.ll_continueBuy);
        tv_desc=contentView.findViewById(R.id.tv_desc);
        tv_price=contentView.findViewById(R.id.tv_price);
        tv_tips1=contentView.findViewById(R.id.tv_tips1);

        // Both stay disabled until onResponseInfoData sets their state from the server.
        tv_get_coupon.setEnabled(false);
        tv_buy_vip.setEnabled(false);

        tv_desc.setText(desc);

        initListener();
        return contentView;
    }

    private void initListener() {
        tv_buy_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The uuid is read on every click, so a login made after the view was built is
                // picked up; an empty uuid sends the user to the login screen instead.
                if (null==sharedPrefUtil){
                    sharedPrefUtil=new WanSharedPrefUtil(getActivity());
                }
                String uuid=sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
                if (!TextUtils.isEmpty(uuid)){
                    // The main button buys with API_PARAM_RENEW_No, while ll_continueBuy below
                    // uses API_PARAM_RENEW_YES; the value is passed unchanged to doBuyMonthCard.
                    if ("1".equals(buyBtnStatus)){
                        showPayPop(uuid,WanConstant.API_PARAM_RENEW_No);
                    }else if ("2".equals(buyBtnStatus)){
                        mPresenter.doGetMonthCardCoupon(uuid);
                    }
                }else {
                    RouterUtil.startLoginActivity(getActivity());
                }

            }
        });
        ll_continueBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null==sharedPrefUtil){
                    sharedPrefUtil=new WanSharedPrefUtil(getActivity());
                }
                String uuid=sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
                if (!TextUtils.isEmpty(uuid)) {
                    showPayPop(uuid,WanConstant.API_PARAM_RENEW_YES);
                }else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so returning from login or a payment app reloads the card state; it
        // passes true where doRefreshPage passes false.
        String uuid=sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
        if (!TextUtils.isEmpty(uuid)){
            mPresenter.checkUserData(uuid,true);
        }
    }

    public void showPayPop(String uuid,String easyBuy) {
        // The "96.00" shown here is fixed and matches the "¥96" button text. Positions 0, 1 and 2
        // map to "wx", "alipay" and "balance", strings that come back as payType in
        // onResponseCommonPay; any other position does nothing.
        PaySelectPopup popup = new PaySelectPopup(getActivity(), "96.00", new PaySelectPopup.ClickPosition() {
            @Override
            public void clickPosition(int position) {
                if (position == 0) {
                    //微信
                    mPresenter.doBuyMonthCard("wx", uuid, easyBuy);
                } else if (position == 1) {
                    // Alipay is only ordered when its app package is installed; otherwise a toast
                    // is shown and no order is requested.
                    boolean isAliIn= AppUtil.isInstallAPK(getActivity(),"com.eg.android.AlipayGphone");
                    if (isAliIn){
                        mPresenter.doBuyMonthCard("alipay", uuid, easyBuy);
                    }else {
                        ToastUtil.getInstance().show(getActivity(), "您尚未安装支付宝");
                    }
                } else if (position == 2) {
                    mPresenter.doBuyMonthCard("balance", uuid, easyBuy);
                }
            }
        });
        popup.setPopTitle("请选择支付方式");
        // Anchored to tv_buy_vip even when opened from ll_continueBuy.
        popup.showPopup(tv_buy_vip);
    }

    /**
     * 充值成功 刷新UI
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WxBuySuccess")
    private void refreshAfterRechargeSuccess(String message) {
        // MAIN mode means the refresh touches views on the UI thread; the string payload is
        // ignored.
        doRefreshPage();
    }

    private void doRefreshPage() {
        String uuid=sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
        // Silently does nothing when no user is logged in.
        if (!TextUtils.isEmpty(uuid)){
            mPresenter.checkUserData(uuid,false);
        }
    }

    @Override
    public void onResponseCommon(String payTypeAli, String success) {
        // Only an Alipay "success" shows the toast and refreshes; any other combination is ignored
        // here.
        if ("alipay".equals(payTypeAli)) {
            if ("success".equals(success)) {
                doRefreshPage();
                ToastUtil.getInstance().show(getActivity(), "月卡购买成功！");
            }
        }
    }

    /**
     * 月卡信息
     */

    @Override
    public void onResponseInfoData(String success, GetMonthCardInfoBean responseInfoData) {
        // A null response leaves every view and buyBtnStatus as they were.
        if (responseInfoData!=null) {
            // The coupon face value and its terms are fixed text, not taken from the response.
            tv_money.setText("28");
            tv_tips_one.setText("满68元使用");
            tv_tips_two.setText("全类别通用");

            // Not bought: status "1", enabled "开通月卡¥96". Bought and not claimed today: status "2",
            // enabled "点击领券". Bought and claimed today: button disabled at half opacity, showing
            // getShowInfo or "今日已领" when that is empty.
            if (responseInfoData.isBuyMonthCard()){
                tv_extra_days.setVisibility(View.VISIBLE);
                tv_extra_days.setText("月卡剩余天数："+responseInfoData.getExpiresDays());
                // The continue-buy row appears only when the server allows another purchase.
                ll_continueBuy.setVisibility(responseInfoData.isCanContinueBuy()?View.VISIBLE:View.GONE);
                if (responseInfoData.isGetMonthCoupon4Today()){
                    rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four);
                    tv_get_coupon.setEnabled(false);
                    tv_buy_vip.setEnabled(false);
                    tv_buy_vip.setText(TextUtils.isEmpty(responseInfoData.getShowInfo())?"今日已领":responseInfoData.getShowInfo());
                    tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                    tv_buy_vip.setAlpha(0.5f);
                }else {
                    buyBtnStatus="2";
                    rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four_ok);
                    tv_get_coupon.setEnabled(true);
                    tv_buy_vip.setEnabled(true);
                    tv_buy_vip.setText("点击领券");
                    tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                    tv_buy_vip.setAlpha(1f);
                }
            }else {
                buyBtnStatus="1";
                tv_extra_days.setVisibility(View.INVISIBLE);
                ll_continueBuy.setVisibility(View.GONE);
                rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four);
                tv_get_coupon.setEnabled(false);
                tv_buy_vip.setEnabled(true);
                tv_buy_vip.setText("开通月卡\u00a596");
                tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                tv_buy_vip.setAlpha(1f);
            }
        }
    }

    @Override
    public void onResponseGetMonthCard(String success, GetMonthCardBean bean) {
        // Only "success" refreshes and opens the dialog. The refresh is requested first so the
        // button can move to the claimed state behind the dialog. For example, enableAmount 68
        // gives "满68元使用", a null amount becomes "", and disType is always empty.
        if ("success".equals(success)){
            doRefreshPage();
            String classifyStr=bean.getClassify();
            String disAmount="满" + bean.getEnableAmount() + "元使用";
            String disType="";
            String amount=TextUtils.isEmpty(bean.getAmount())?"":bean.getAmount();
            BenefitDialog dialog = new BenefitDialog(getActivity(),classifyStr,amount, disAmount, disType);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
                @Override
                public void clickPosition(int position) {
                    // Position 1 opens quick recharge; other positions need no action here.
                    if (position==1){
                        //快充优惠
                        FunctionUtil.doQuickRecharge(getActivity());
                    }
                }
            });
            dialog.show();
        }

    }

    /**
     * 充值 onResponseCommonPay
     */

    @Override
    public void onResponseCommonPay(String success, String payType, WanCommonPayResponse response) {
        if ("success".equals(success) && "wx".equals(payType)) {
            // Recharge type "2" and the order number are persisted before the WeChat request is
            // built.
            WanCommonSharedPUtil.getInstance(getActivity()).setWxCurRechargeType("2");
            WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_BuyCard_WxOrderNo,response.getOrderNo());
            IWXAPI msgApi = ((BenefitAboutActivity) getActivity()).getApi();
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.getInstance().show(((BenefitAboutActivity) getActivity()), "您尚未安装微信");
                return;
            }
            CommonPayBean reponseData = response.getData();
            PayReq request = new PayReq();
            // appId and packageValue fall back to constants when the server leaves them empty; the
            // other fields are copied as given.
            request.appId = TextUtils.isEmpty(reponseData.getAppid()) ? WanConstant.WX_AppID : reponseData.getAppid();
            request.partnerId = reponseData.getPartnerid();
            request.prepayId = reponseData.getPrepayid();
            request.packageValue = TextUtils.isEmpty(reponseData.getEx_package()) ? "Sign=WXPay" : reponseData.getEx_package();
            request.nonceStr = reponseData.getNoncestr();
            request.timeStamp = reponseData.getTimestamp();
            request.sign = reponseData.getSign();
            msgApi.sendReq(request);
        } else if ("success".equals(success) && "alipay".equals(payType)) {
            // Without order info there is nothing to hand the SDK, so only a failure toast is
            // shown.
            if (response.getData() != null && !TextUtils.isEmpty(response.getData().getOrderInfo())) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes in Alipay, which is why it runs on
                        // a new thread. The order number is added to the result map so the handler
                        // can check that order afterwards.
                        PayTask aliPay = new PayTask(getActivity());
                        Map<String, String> result = aliPay.payV2(response.getData().getOrderInfo(), true);
                        result.put("orderNo", response.getData().getOrderNo());
                        Message msg = new Message();
                        msg.what = PAY_ALI_FLAG;
                        msg.obj = result;
                        // mHandler was built with the fragment, so the result is handled on that
                        // thread's looper rather than the worker thread.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.getInstance().show(getActivity(), "生成订单信息失败");
            }
        } else if ("success".equals(success) && "balance".equals(payType)) {
            // A balance payment is already complete when this callback arrives, so the success
            // toast, card refresh and user-data reload happen at once.
            ToastUtil.getInstance().show(getActivity(), "月卡购买成功！");
            doRefreshPage();

            String uuid=sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
            if (!TextUtils.isEmpty(uuid)){
                mPresenter.loadUserData(uuid);
            }
        }
    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ALI_FLAG: {
                    // msg.obj is the map built on the worker thread, including the added
                    // "orderNo".
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" does not refresh directly; it asks the presenter to check the order
                    // status, and a missing order number skips even that. "6001" is reported as
                    // cancelled; any other status is shown together with the whole result.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!TextUtils.isEmpty(payResult.getOrderNo())) {
                            mPresenter.doCheckRechargeStatus(payResult.getOrderNo());
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.getInstance().show(getActivity(), "支付操作取消");
                        } else {
                            ToastUtil.getInstance().show(getActivity(), "==resultStatus=" + resultStatus + "===支付失败:" + payResult);
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void showLoading() {
        ((BenefitAboutActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // The activity can be gone when a late response arrives, so it is checked before hiding
        // the loading view.
        if (getActivity()!=null&&((BenefitAboutActivity) getActivity())!=null){
            ((BenefitAboutActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
