/*
 * Runs the monthly card screen inside BenefitAboutActivity. From it the user buys or renews a
 * card, or claims the card's coupon. On resume it checks recharge profit and then requests card
 * info, and onResponseInfoData switches the main button between buy and claim modes through
 * buyBtnStatus. A purchase goes from PaySelectPopup to doBuyMonthCard, and onResponseCommonPay
 * then launches WeChat, starts Alipay on a worker thread that reports back through mHandler, or
 * finishes a balance payment. Pages refresh from the "WxBuySuccess" event, an Alipay success
 * reply, a balance success or a claimed coupon.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.SuperCard;

import android.annotation.SuppressLint;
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
import com.rallabex.wmenggame.Activity.benefitAbout.ProfitPresenter;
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
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.DensityUtil;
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
 * Implements FragmentContract.view so that SuperCardPresenter can push card info, coupon results
 * and payment replies back into this fragment.
 */
public class SuperCardFragment extends BaseFragment implements FragmentContract.view {

    /**
     * Card container whose size is set in onCreateView and whose background switches with the
     * profit state.
     */
    RelativeLayout rl_card;
    private TextView tv_buy_vip, tv_extra_days, tv_desc;
    private LinearLayout ll_continueBuy;

    private SuperCardPresenter mPresenter;
    /**
     * Only used to ask whether the user has recharge profit, which gates the price text and the
     * continue-buy row.
     */
    private ProfitPresenter mProfitPresenter;
    private WanSharedPrefUtil sharedPrefUtil;
    // 购买按钮  1-购买月卡，2-领取优惠券
    private String buyBtnStatus = "1";
    /**
     * Holds the result of the last checkProfit call. It is assigned before checkUserData is called
     * in the same callback, so onResponseInfoData always sees the current value.
     */
    private boolean hasProfit = false;
    
    /**
     * Fixed rules text shown in tv_desc. The local desc in onResponseGetMonthCard shadows this
     * field.
     */
    private String desc = "1、开通后，可每6天领取1张满328减100券，累计5张（如1号开通，则1-6号内可领1张，7-12号可领1张，以此类推）；\n" +
            "2、月卡券需在此页面领取，有效期3天，供APP内充值使用；\n" +
            "3、月卡属虚拟产品，开通后（包括过期）不支持退款；\n" +
            "4、充值时，若折扣大于4.8折，无法直接使用，需转换成万能券后使用，但面额会减少为原来的80%，向下取整；\n" +
            "5、同一游戏账号，仅能在一个万梦账号上使用优惠券；\n" +
            "6、月卡属平台福利，同一身份信息的每个用户仅限1个账号开通月卡，若发现刷月卡等异常行为，平台有权拒绝为该账号提供月卡服务；";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_super_card, container, false);

        // The presenter gets this fragment as its view, so its replies come back through the
        // onResponse callbacks below.
        mPresenter = new SuperCardPresenter(this);
        mProfitPresenter = new ProfitPresenter();
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        // Registers the @Subscriber method for the "WxBuySuccess" tag. It stays registered until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        rl_card = view.findViewById(R.id.rl_card);
        tv_buy_vip = view.findViewById(R.id.tv_buy_vip);
        tv_extra_days = view.findViewById(R.id.tv_extra_days);
        ll_continueBuy = view.findViewById(R.id.ll_continueBuy);
        tv_desc = view.findViewById(R.id.tv_desc);

        // The card spans the screen width minus 50dp. For example, with a 1080px screen and 50dp =
        // 150px, the width is 930 and the height is 930*175/320 = 508 after integer division.
        int cardWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 50);
        ViewGroup.LayoutParams params = rl_card.getLayoutParams();
        params.width = cardWidth;
        params.height = cardWidth * 175 / 320;

        // Stays disabled until onResponseInfoData knows whether the button should buy or claim.
        tv_buy_vip.setEnabled(false);
        tv_desc.setText(desc);
        initListener();

        return view;
    }

    private void initListener() {
        // NoDoubleClickListener filters rapid repeat taps, so one tap cannot start two orders or
        // two claims.
        tv_buy_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Recreates the prefs helper if it is missing before reading the login uuid.
                if (sharedPrefUtil == null) {
                    sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                }
                String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                // An empty uuid means no logged-in user, so the login screen opens instead.
                if (!TextUtils.isEmpty(uuid)) {
                    // In mode "1" the tap opens the payment popup as a fresh purchase (RENEW_No).
                    // In mode "2" it claims today's coupon.
                    if ("1".equals(buyBtnStatus)) {
                        showPayPop(uuid, WanConstant.API_PARAM_RENEW_No);
                    } else if ("2".equals(buyBtnStatus)){
                        mPresenter.doGetMonthCardCoupon(uuid);
                    }
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });
        // Renewal path, which passes RENEW_YES. This row is only visible when the card is owned,
        // renewable and hasProfit is true.
        ll_continueBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sharedPrefUtil == null) {
                    sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                }
                String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (!TextUtils.isEmpty(uuid)) {
                    showPayPop(uuid, WanConstant.API_PARAM_RENEW_YES);
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when returning from login, so the card state is
        // reloaded each time.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            // The order inside the callback matters: hasProfit is set, the background is updated,
            // and only then is card info requested, because onResponseInfoData reads hasProfit.
            mProfitPresenter.checkProfit(getActivity(), "", (error, bean) -> {
                hasProfit = bean.rechargeProfit;
                refreshCardStatus(bean.rechargeProfit);
                mPresenter.checkUserData(uuid, true);
            });
        }
    }

    /**
     * The parameter shadows the field of the same name. Profit shows the first card background and
     * no profit shows the second.
     */
    private void refreshCardStatus(boolean hasProfit) {
        rl_card.setBackgroundResource(hasProfit ? R.drawable.bg_benefit_s_super_card : R.drawable.bg_benefit_s_super_card_2);
    }

    // 支付弹窗
    public void showPayPop(String uuid, String buyType) {
        // The popup shows a fixed amount of 147.00. Position 0 pays by WeChat, 1 by Alipay and 2
        // by balance, and any other position does nothing.
        PaySelectPopup paySelectPopup = new PaySelectPopup(getActivity(), "147.00", new PaySelectPopup.ClickPosition() {
            @Override
            public void clickPosition(int position) {
                if (position == 0) {
                    // 微信
                    mPresenter.doBuyMonthCard("wx", uuid, buyType);
                } else if (position == 1) {
                    // 支付宝
                    if (AppUtil.isInstallAPK(getActivity(), "com.eg.android.AlipayGphone")) {
                        // Alipay is only offered if its app package is installed. Otherwise a
                        // toast says it is missing.
                        mPresenter.doBuyMonthCard("alipay", uuid, buyType);
                    } else {
                        ToastUtil.getInstance().show(getActivity(), "您尚未安装支付宝");
                    }
                } else if (position == 2) {
                    // 余额
                    mPresenter.doBuyMonthCard("balance", uuid, buyType);
                }

            }
        });
        paySelectPopup.setPopTitle("请选择支付方式");
        // The popup is anchored to the main buy button for both the buy and the renew paths.
        paySelectPopup.showPopup(tv_buy_vip);
    }

    // ===订阅微信支付成功通知并刷新===
    @Subscriber(mode = ThreadMode.MAIN, tag = "WxBuySuccess")
    private void refreshAfterRechargeSuccess(String msg) {
        // Runs on the main thread for posts tagged "WxBuySuccess". The message text is ignored.
        doRefreshPage();
    }

    private void doRefreshPage() {
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            // The false flag differs from the true flag used in onResume. The fresh data arrives
            // in onResponseInfoData.
            mPresenter.checkUserData(uuid, false);
        }
    }

    @Override
    public void onResponseCommon(String type, String result) {
        // Only a successful Alipay reply is handled. Any other type or result leaves the page
        // unchanged.
        if ("alipay".equals(type) && "success".equals(result)) {
            doRefreshPage();
            ToastUtil.getInstance().show(getActivity(), "月卡购买成功！");
        }
    }

    @Override
    public void onResponseInfoData(String result, GetMonthCardInfoBean bean) {
        // A null bean leaves every view as it was, so the button stays disabled on the first load.
        if (bean != null) {
            if (bean.isBuyMonthCard()) {
                tv_extra_days.setVisibility(View.VISIBLE);
                tv_extra_days.setText("月卡剩余天数：" + bean.getExpiresDays());

                // Example: the card is owned and canContinueBuy is true, but hasProfit is false,
                // so the renew row stays GONE.
                ll_continueBuy.setVisibility(bean.isCanContinueBuy() && hasProfit ? View.VISIBLE : View.GONE);
                // When the coupon was already claimed today, the button is disabled and dimmed. It
                // shows the server text, or "今日已领" if that text is empty, and buyBtnStatus is left
                // unchanged.
                if (bean.isGetMonthCoupon4Today()) {
                    tv_buy_vip.setEnabled(false);
                    tv_buy_vip.setText(TextUtils.isEmpty(bean.getShowInfo()) ? "今日已领" : bean.getShowInfo());
                    tv_buy_vip.setAlpha(0.5f);
                } else {
                    // Mode "2" makes the next tap claim the coupon instead of opening payment.
                    buyBtnStatus = "2";
                    tv_buy_vip.setEnabled(true);
                    tv_buy_vip.setText("点击领券");
                    tv_buy_vip.setAlpha(1f);
                }
            } else {
                // With no card, the button returns to purchase mode. The label price depends on
                // hasProfit: 147 with profit, 180 without.
                buyBtnStatus = "1";
                tv_extra_days.setVisibility(View.INVISIBLE);
                ll_continueBuy.setVisibility(View.GONE);
                tv_buy_vip.setEnabled(true);
                tv_buy_vip.setText(hasProfit ? "开通月卡¥147" : "开通月卡¥180");
                tv_buy_vip.setAlpha(1f);
            }
        }
    }

    @Override
    public void onResponseGetMonthCard(String result, GetMonthCardBean bean) {
        // A failed claim does nothing. On success the page refreshes, the claim time plus 30
        // seconds is stored and the coupon dialog is shown.
        if ("success".equals(result)) {
            doRefreshPage();
            // 记录领券后30秒的时间
            String mCurTimeStr = DateUtil.get30sAfter();
            // Uses the application context for the shared prefs instance.
            WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext())
                    .setValue(WanConstant.SPKEY_Coupon_Time, mCurTimeStr);
            // 领券弹框提示
            String classify = bean.getClassify();
            // Example: an enableAmount of 328 gives "满328元使用".
            String desc = "满" + bean.getEnableAmount() + "元使用";
            // A null or empty amount is shown as an empty string.
            String amount = TextUtils.isEmpty(bean.getAmount()) ? "" : bean.getAmount();
            BenefitDialog benefitDialog = new BenefitDialog(getActivity(),
                    classify, amount, desc, "");
            // The dialog can only be closed through its own buttons.
            benefitDialog.setCanceledOnTouchOutside(false);
            benefitDialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
                @Override
                public void clickPosition(int positon) {
                    // Position 1 starts quick recharge, and other positions only close the dialog.
                    if (positon == 1) {
                        // 快速充值
                        FunctionUtil.doQuickRecharge(getActivity());
                    }
                }
            });
            benefitDialog.show();
        }
    }

    /**
     * The message code that links the worker thread's Alipay result to handleMessage.
     */
    private static final int PAY_ALI_FLAG = 100;
    // 支付宝支付回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ALI_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On status 9000 the presenter checks the recharge on the server by order
                        // number. If the order number is empty, no check is made.
                        if (!TextUtils.isEmpty(payResult.getOrderNo())) {
                            mPresenter.doCheckRechargeStatus(payResult.getOrderNo());
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 shows a cancelled toast.
                            ToastUtil.getInstance().show(getActivity(), "支付操作取消");
                        } else {
                            // Any other status shows the raw status and the result in the toast.
                            ToastUtil.getInstance().show(getActivity(),
                                    "==resultStatus=" + resultStatus + "===支付失败:" + payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onResponseCommonPay(String result, String payType, WanCommonPayResponse payResponse) {
        // Each branch requires result "success". A failure with any pay type falls through with no
        // action here.
        if ("success".equals(result) && "wx".equals(payType)) {
            // 记录微信下单来源
            WanCommonSharedPUtil.getInstance(getActivity()).setWxCurRechargeType("2");
            // The WeChat order number is saved before the app is checked or launched.
            WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_BuyCard_WxOrderNo, payResponse.getOrderNo());
            // Assumes the host is BenefitAboutActivity, which supplies the WeChat API instance.
            IWXAPI api = ((BenefitAboutActivity) getActivity()).getApi();
            // If WeChat is not installed, the method stops after a toast. The order number is
            // already saved at this point.
            if (!api.isWXAppInstalled()) {
                ToastUtil.getInstance().show(((BenefitAboutActivity) getActivity()), "您尚未安装微信");
                return;
            }
            CommonPayBean payBean = payResponse.getData();
            PayReq request = new PayReq();
            // Server values are used where present. An empty appid falls back to WX_AppID and an
            // empty package falls back to "Sign=WXPay".
            request.appId = TextUtils.isEmpty(payBean.getAppid()) ? WanConstant.WX_AppID : payBean.getAppid();
            request.partnerId = payBean.getPartnerid();
            request.prepayId = payBean.getPrepayid();
            request.packageValue = TextUtils.isEmpty(payBean.getEx_package()) ? "Sign=WXPay" : payBean.getEx_package();
            request.nonceStr = payBean.getNoncestr();
            request.timeStamp = payBean.getTimestamp();
            request.sign = payBean.getSign();
            // Only hands the request to WeChat. The page then refreshes through the "WxBuySuccess"
            // subscriber.
            api.sendReq(request);
        } else if ("success".equals(result) && "alipay".equals(payType)) {
            // Needs both the data and a non-empty orderInfo. Otherwise it shows a toast that order
            // creation failed.
            if (payResponse.getData() != null && !TextUtils.isEmpty(payResponse.getData().getOrderInfo())) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes paying, so it runs on this separate
                        // thread, and true asks the SDK to show its loading view.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(payResponse.getData().getOrderInfo(), true);
                        // Adds the order number to the result map so the handler can use it for
                        // the status check.
                        result.put("orderNo", payResponse.getData().getOrderNo());
                        Message message = new Message();
                        message.what = PAY_ALI_FLAG;
                        message.obj = result;
                        // Moves the result back to mHandler's thread, because views and toasts
                        // cannot be touched from this worker thread.
                        mHandler.sendMessage(message);
                    }
                };
                // A new thread is started for each Alipay payment.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.getInstance().show(getActivity(), "生成订单信息失败");
            }
        } else if ("success".equals(result) && "balance".equals(payType)) {
            // 余额支付成功
            ToastUtil.getInstance().show(getActivity(), "月卡购买成功！");
            // Balance payments finish at once, so the page refreshes here and the user data is
            // reloaded as well.
            doRefreshPage();
            String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
            if (!TextUtils.isEmpty(uuid)) {
                mPresenter.loadUserData(uuid);
            }
        }
    }


    @Override
    public void showLoading() {
        ((BenefitAboutActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // The activity is only called while the fragment is still attached, since a reply may
        // arrive after it leaves.
        if (getActivity() != null && (BenefitAboutActivity) getActivity() != null) {
            ((BenefitAboutActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus registration made in onCreateView, so this fragment gets no more
        // "WxBuySuccess" posts.
        super.onDestroy();
        // 取消订阅
        EventBus.getDefault().unregister(this);
    }
}
