/*
 * Runs the monthly-card page: it shows the card and its rules, and either sells the card or hands
 * out the daily coupon. On resume with a stored uuid, ProfitPresenter.checkProfit runs first; its
 * result recolours the card and sets hasProfit, and only then does ComCardPresenter.checkUserData
 * run, so onResponseInfoData can read hasProfit. Purchases go from the pay-method popup to
 * doBuyMonthCard, and the presenter answers in onResponseCommonPay, which starts WeChat, starts
 * Alipay on a worker thread that reports to mHandler, or refreshes at once for balance payments.
 * onCreateView must run before onResume, because it creates sharedPrefUtil and the views used
 * there.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.ComCard;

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

public class ComCardFragment extends BaseFragment implements FragmentContract.view {

    /**
     * Created in onCreateView with this fragment as its view; its results come back through the
     * FragmentContract.view callbacks below.
     */
    private ComCardPresenter mPresenter;
    RelativeLayout rl_card;
    private TextView tv_buy_vip;
    private TextView tv_extra_days; //月卡剩余天数 / 已开通
    private LinearLayout ll_continueBuy;
    private TextView tv_desc;

    private WanSharedPrefUtil sharedPrefUtil;

    /**
     * Written only by onResponseInfoData. It keeps its old value when today's coupon is already
     * taken, but the button is then disabled, so no click reads it.
     */
    private String buyBtnStatus = "1"; //按钮状态："1": 开通月卡; "2": 点击领券
    private ProfitPresenter mProfitPresenter;
    /**
     * Filled from checkProfit before checkUserData runs. It picks the price label (30 or 50) and
     * whether the renewal row can show.
     */
    private boolean hasProfit = false;

    /**
     * The what-code that marks an Alipay result map posted from the pay thread.
     */
    private static final int PAY_ALI_FLAG = 100;
    private String desc = "1、开通后，可每天领取1张满6减6券，累计30张；\n" +
            "2、月卡券需在此页面领取，有效期3天，供APP内充值使用；\n" +
            "3、月卡属虚拟产品，开通后（包括过期）不支持退款；\n" +
            "4、充值时，若折扣大于4.8折，无法直接使用，需转换成万能券后使用，但面额会减少为原来的80%，向下取整；\n" +
            "5、充值时，若折扣等于0.1折，月卡券金额扩大为600元；\n" +
            "6、同一游戏账号，仅能在一个万梦账号上使用优惠券；\n" +
            "7、月卡属平台福利，同一身份信息的每个用户仅限1个账号开通月卡，若发现刷月卡等异常行为，平台有权拒绝为该账号提供月卡服务；";

    /**
     * Takes the Alipay result from the worker thread in onResponseCommonPay and runs the toasts
     * and presenter calls on this handler's own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ALI_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // "9000" leads to a server check of the order, "6001" means the user
                    // cancelled, and any other status is shown raw in the toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (!TextUtils.isEmpty(payResult.getOrderNo())) {
                            // The order number was put into the result map under "orderNo" before
                            // the message was posted; without it, no status check runs.
                            mPresenter.doCheckRechargeStatus(payResult.getOrderNo());
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.getInstance().show(getActivity(), "支付操作取消");
                        } else {
                            ToastUtil.getInstance().show(getActivity(), "==resultStatus=" + resultStatus + "===支付失败:" + payResult);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_com_card, container, false);

        // The presenter, the prefs helper and the EventBus registration are set up here, before
        // any listener or onResume can use them.
        this.mPresenter = new ComCardPresenter(this);
        this.sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        EventBus.getDefault().register(this);

        mProfitPresenter = new ProfitPresenter();

        rl_card = root.findViewById(R.id.rl_card);
        tv_buy_vip = root.findViewById(R.id.tv_buy_vip);
        tv_extra_days = root.findViewById(R.id.tv_extra_days);
        ll_continueBuy = root.findViewById(R.id.ll_continueBuy);
        tv_desc = root.findViewById(R.id.tv_desc);

        // The card is the screen width less 50dp, with height at a 320:175 ratio. For example,
        // 1080px minus 150px (50dp at 3x) gives 930, and 930*175/320 = 508 after integer division.
        int cardWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 50);
        ViewGroup.LayoutParams params = rl_card.getLayoutParams();
        params.width = cardWidth;
        params.height = (cardWidth * 175) / 320;
        // Stays disabled until onResponseInfoData knows the card state, so no buy or claim can
        // start earlier.
        tv_buy_vip.setEnabled(false);

        tv_desc.setText(desc);

        initListener();

        return root;
    }

    private void initListener() {
        tv_buy_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (sharedPrefUtil == null) {
                    sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                }
                // 判断是登录状态(取出本地保存的UUId,不为空,则是已登录状态)
                String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                // An empty stored uuid counts as logged out and opens login instead.
                if (!TextUtils.isEmpty(uuid)) {
                    //弹起支付选择弹窗/或者领券
                    if ("1".equals(buyBtnStatus)) {
                        // A first purchase passes RENEW_No; the renewal row below passes RENEW_YES
                        // through the same popup.
                        showPayPop(uuid, WanConstant.API_PARAM_RENEW_No);
                    } else if ("2".equals(buyBtnStatus)) { //领券
                        mPresenter.doGetMonthCardCoupon(uuid);
                    }
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });
        ll_continueBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (sharedPrefUtil == null) {
                    sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                }
                // 判断是登录状态(取出本地保存的UUId,不为空,则是已登录状态)
                String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (!TextUtils.isEmpty(uuid)) {
                    //弹起支付选择弹窗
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
        // Depends on sharedPrefUtil and rl_card from onCreateView.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            // checkUserData is nested in the callback so that hasProfit is set before the info
            // response builds the button.
            mProfitPresenter.checkProfit(getActivity(), "", (status, bean) -> {
                hasProfit = bean.rechargeProfit;
                //日活充值返利状态影响背景和开通月卡颜色
                refreshCardStatus(bean.rechargeProfit);
                // Passes true here, while refreshes after a payment or claim (doRefreshPage) pass
                // false.
                mPresenter.checkUserData(uuid, true);
            });
        }
    }

    private void refreshCardStatus(boolean rechargeProfit) {
        rl_card.setBackgroundResource(rechargeProfit ? R.drawable.bg_benefit_s_com_card : R.drawable.bg_benefit_s_com_card_2);
    }

    public void showPayPop(String uuid, String buyType) {
        // Popup rows map as 0 for WeChat, 1 for Alipay (only if its app is installed) and 2 for
        // balance; any other position does nothing. The amount shown is the fixed "30.00".
        PaySelectPopup popup = new PaySelectPopup(getActivity(), "30.00", new PaySelectPopup.ClickPosition() {
            @Override
            public void clickPosition(int position) {
                if (position == 0) {
                    mPresenter.doBuyMonthCard("wx", uuid, buyType);
                } else if (position == 1) {
                    boolean hasInstalledAlipayClient = AppUtil.isInstallAPK(ComCardFragment.this.getActivity(), "com.eg.android.AlipayGphone");
                    if (hasInstalledAlipayClient) {
                        mPresenter.doBuyMonthCard("alipay", uuid, buyType);
                    }else{
                        ToastUtil.getInstance().show(ComCardFragment.this.getActivity(),"您尚未安装支付宝");
                    }
                } else if (position == 2) {
                    mPresenter.doBuyMonthCard("balance", uuid, buyType);
                }
            }
        });
        popup.setPopTitle("请选择支付方式");
        popup.showPopup(tv_buy_vip);
    }

    /**
     * Called on the main thread for the "WxBuySuccess" event; it works only while registered,
     * which is between onCreateView and onDestroy.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WxBuySuccess")
    private void refreshAfterRechargeSuccess(String transaction) {
        //充值成功的刷新
        doRefreshPage();
    }

    /**
     * Reloads the card state from the server; it does nothing when logged out.
     */
    private void doRefreshPage() {
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            mPresenter.checkUserData(uuid, false);
        }
    }

    @Override
    public void onResponseCommon(String type, String msg) {
        // Only an Alipay "success" gets a response here; any other type or message is ignored.
        if ("alipay".equals(type) && "success".equals(msg)) {
            doRefreshPage();
            ToastUtil.getInstance().show(getActivity(), "月卡购买成功！");
        }
    }

    @Override
    public void onResponseInfoData(String status, GetMonthCardInfoBean bean) {
        // A null bean leaves the screen as it was.
        if (bean != null) {
            if (bean.isBuyMonthCard()) {//已经开通
                tv_extra_days.setVisibility(View.VISIBLE);
                //剩余天数
                tv_extra_days.setText("月卡剩余天数：" + bean.getExpiresDays());
                //是否可以续费月卡
                ll_continueBuy.setVisibility((bean.isCanContinueBuy() && hasProfit) ? View.VISIBLE : View.GONE);
                //当天是否已领卷按钮置灰
                if (bean.isGetMonthCoupon4Today()) {
                    tv_buy_vip.setEnabled(false);
                    tv_buy_vip.setText("今日已领");
                    tv_buy_vip.setAlpha(0.5f);
                } else {
                    // Switches clicks from buying to claiming today's coupon.
                    buyBtnStatus = "2";
                    tv_buy_vip.setEnabled(true);
                    tv_buy_vip.setText("点击领券");
                    tv_buy_vip.setAlpha(1.0f);
                }
            } else { //未开通
                buyBtnStatus = "1";
                // INVISIBLE keeps the text's space, so the layout does not shift between the two
                // states.
                tv_extra_days.setVisibility(View.INVISIBLE); //此处用INVISIBLE
                ll_continueBuy.setVisibility(View.GONE);
                tv_buy_vip.setEnabled(true);
                tv_buy_vip.setText((hasProfit ? "开通月卡¥30" : "开通月卡¥50"));
                tv_buy_vip.setAlpha(1.0f);
            }
        }
    }


    @Override
    public void onResponseGetMonthCard(String status, GetMonthCardBean bean) {
        // On success it refreshes, stores a time 30s ahead, and shows the coupon; any other status
        // shows nothing.
        if ("success".equals(status)) {
            //领取30s内不能重复
            doRefreshPage();

            String useTime = DateUtil.get30sAfter();
            // Saved in the application-level shared store under SPKEY_Coupon_Time.
            WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).setValue(WanConstant.SPKEY_Coupon_Time, useTime);

            String title = bean.getClassify();
            // A missing amount is shown as an empty string rather than "null".
            String amount = TextUtils.isEmpty(bean.getAmount()) ? "" : bean.getAmount();
            String limit = "满" + bean.getEnableAmount() + "元使用";
            String tips = "";
            BenefitDialog dialog = new BenefitDialog(getActivity(), title, amount, limit, tips);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
                @Override
                public void clickPosition(int position) {
                    // Position 1 in the dialog goes straight to quick recharge; other positions
                    // only close it.
                    if (position == 1) {
                        FunctionUtil.doQuickRecharge(getActivity());
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onResponseCommonPay(String status, String type, WanCommonPayResponse response) {
        if ("success".equals(status) && "wx".equals(type)) {
            // The recharge type and order number are stored before the WeChat request is sent.
            WanCommonSharedPUtil.getInstance(getActivity()).setWxCurRechargeType("2");
            WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_BuyCard_WxOrderNo, response.getOrderNo());
            // The cast means this fragment must be hosted by BenefitAboutActivity.
            IWXAPI api = ((BenefitAboutActivity) getActivity()).getApi();
            boolean wxInstalled = api.isWXAppInstalled();
            if (!wxInstalled) {
                ToastUtil.getInstance().show((BenefitAboutActivity) getActivity(), "您尚未安装微信");
            } else {
                CommonPayBean wxResponse = response.getData();
                PayReq payRequest = new PayReq();
                // An empty appId falls back to WanConstant.WX_AppID, and an empty package falls
                // back to "Sign=WXPay".
                payRequest.appId = TextUtils.isEmpty(wxResponse.getAppid()) ? WanConstant.WX_AppID : wxResponse.getAppid();
                payRequest.partnerId = wxResponse.getPartnerid();
                payRequest.prepayId = wxResponse.getPrepayid();
                payRequest.packageValue = TextUtils.isEmpty(wxResponse.getEx_package()) ? "Sign=WXPay" : wxResponse.getEx_package();
                payRequest.nonceStr = wxResponse.getNoncestr();
                payRequest.timeStamp = wxResponse.getTimestamp();
                payRequest.sign = wxResponse.getSign();
                api.sendReq(payRequest);
            }
        } else if ("success".equals(status) && "alipay".equals(type)) {
            if (response.getData() != null && !TextUtils.isEmpty(response.getData().getOrderInfo())) {
                // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on its own
                // thread, and the result is posted to mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(response.getData().getOrderInfo(), true);
                        result.put("orderNo", response.getData().getOrderNo());
                        Message msg = new Message();
                        msg.what = PAY_ALI_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.getInstance().show(getActivity(), "生成订单信息失败");
            }
        } else if ("success".equals(status) && "balance".equals(type)) {
            ToastUtil.getInstance().show(getActivity(), "月卡购买成功！");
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
        // hideLoading can arrive after the fragment has detached, so a missing activity is
        // skipped.
        if (getActivity() != null) {
            if (((BenefitAboutActivity) getActivity()) != null) {
                ((BenefitAboutActivity) getActivity()).hideLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
