/*
 * Shows the friend weekly card page and drives its single action button from the card state the
 * presenter reports. onResponseInfoData sets buyBtnStatus, and the click handler reads it to
 * invite friends through a share popup, claim today's coupon, or buy the card for 0.01 by WeChat,
 * Alipay or balance. Payment replies arrive in onResponseCommonPay. A WeChat payment is handed to
 * the WeChat SDK and refreshed later by the "WxBuySuccess" EventBus event. An Alipay payment runs
 * on a worker thread and reports back through mHandler. EventBus registration in onCreateView is
 * paired with unregistering in onDestroy.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.FriendCard;

import android.Manifest.permission;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.rallabex.wmenggame.Activity.benefitAbout.BenefitAboutActivity;
import com.rallabex.wmenggame.Activity.benefitAbout.CardBlackListHelper;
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
import com.rallabex.wmenggame.ui.SharePopup;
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
 * 周卡 - 友情周卡
 */
public class FriendCardFragment extends BaseFragment implements FragmentContract.view {
    /**
     * Only onResponseInfoData changes this value, and the buy button's click handler reads it.
     * When the card is owned and today's coupon is already claimed, the value is left as it was,
     * but the button is disabled instead.
     */
    private String buyBtnStatus = "1";//按钮的状态1，邀请好友……、2领取、3购买

    private RelativeLayout rl_coupon;
    /**
     * Created in onCreateView. Besides taking requests, its userPhone field feeds the blacklist
     * check before inviting or buying.
     */
    private FriendCardPresenter mPresenter;
    private TextView tv_money, tv_tips_one, tv_tips_two, tv_get_coupon, tv_buy_vip, tv_extra_days, tv_desc, tv_price, tv_tips1;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Used only by share type 4, which puts the invite link on the clipboard.
     */
    private ClipboardManager cmb;//用来复制，设置粘贴板的管理器
    /**
     * Built once in initView. It forwards the tapped share index to share(int).
     */
    private SharePopup sharePopup;
    private UMImage u_image;
    /**
     * Both this listener and u_image are set in initListener, and startShare needs them, so
     * sharing relies on initListener having run.
     */
    private UMShareListener umShareListener;
    private String desc = "1、友情周卡：邀请2名独立好友注册并登陆万梦手游，即可以0.01元购买，购买后可每天领取一张满6-5优惠券，累计7张；\n" +
            "2、周卡券需在此页面领取，有效期3天，供APP内充值使用；\n" +
            "3、充值时，若折扣大于4.8折，无法直接使用，需转换成万能券后使用，但面额会减少为原来的80%；\n" +
            "4、同一游戏账号，仅能在一个万梦账号上使用优惠券；\n" +
            "5、被邀请的好友，需为不同的真实用户，且首次注册、登录万梦，对于同一用户刷号行为，我们有权取消奖励；";

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and sharedPrefUtil are created before initView, because initView reads the
        // uuid and calls the presenter. Registering with EventBus is what lets
        // refreshAfterRechargeSuccess receive WeChat purchase events.
        View view = mInflater.inflate(R.layout.fragment_friend_card, container, false);
        mPresenter = new FriendCardPresenter(this);
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        EventBus.getDefault().register(this);
        if (cmb == null) {
            // Fetched once and kept. This requires the fragment to be attached to an activity
            // here.
            cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // initView runs before initListener because the listener is attached to tv_buy_vip, which
        // initView looks up.
        initView(view);
        initListener();

        return view;
    }

    private void initView(View view) {
        rl_coupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_tips_one = (TextView) view.findViewById(R.id.tv_tips_one);
        tv_tips_two = (TextView) view.findViewById(R.id.tv_tips_two);
        tv_get_coupon = (TextView) view.findViewById(R.id.tv_get_coupon);
        tv_buy_vip = (TextView) view.findViewById(R.id.tv_buy_vip);
        tv_extra_days = (TextView) view.findViewById(R.id.tv_extra_days);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_tips1 = (TextView) view.findViewById(R.id.tv_tips1);

        if (sharePopup == null) {
            sharePopup = new SharePopup(getActivity(), new SharePopup.ClickPosition() {
                @Override
                public void clickPosition(int postion) {
                    share(postion);
                }
            });
        }
        //先禁用
        tv_get_coupon.setEnabled(false);
        // Both buttons start disabled so a click cannot act on the default status "1" before card
        // info arrives. onResponseInfoData enables them per state.
        tv_buy_vip.setEnabled(false);
        tv_desc.setText(desc);


        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // Called even when the uuid is empty, meaning the user is not logged in.
        mPresenter.loadUserData(uuid);

    }

    private void initListener() {
        // NoDoubleClickListener filters rapid repeat taps. A logged-out user is sent to login
        // whatever the status is.
        tv_buy_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Recreated in case the field is null when the click fires.
                if (sharedPrefUtil == null) {
                    sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                }
                String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (!TextUtils.isEmpty(uuid)) {
                    if ("1".equals(buyBtnStatus)) {
                        //黑名单校验
                        if (mPresenter != null && !TextUtils.isEmpty(mPresenter.userPhone) && CardBlackListHelper.getInstance().isPhoneValid(getActivity(), mPresenter.userPhone)) {
                            sharePopup.showPopup(tv_buy_vip);
                        } else {
                            ToastUtil.getInstance().show(getActivity(), "当前账号不符合活动条件，请联系客服！");
                        }
                    } else if ("2".equals(buyBtnStatus)) {//可以免费领取
                        // The outcome comes back through onResponseGetMonthCard.
                        mPresenter.doGetMonthCardCoupon(uuid);
                    } else if ("3".equals(buyBtnStatus)) {//可以购买
                        if (mPresenter != null && !TextUtils.isEmpty(mPresenter.userPhone) && CardBlackListHelper.getInstance().isPhoneValid(getActivity(), mPresenter.userPhone)) {
                            // Passes WanConstant.API_PARAM_RENEW_No as the purchase number. The
                            // chosen payment type comes back with the reply in
                            // onResponseCommonPay.
                            showPayPop(uuid, WanConstant.API_PARAM_RENEW_No);
                        } else {
                            ToastUtil.getInstance().show(getActivity(), "当前账号不符合活动条件，请联系客服！");
                        }

                    }
                } else {
                    //去登陆，未登录状态
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        u_image = new UMImage(getActivity(), R.drawable.ic_share_image_two);
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A successful share only logs the platform and toasts. It does not refresh the
                // invite count.
                Log.d("plat", "platform" + platform);
                ToastUtil.getInstance().show(getActivity(), "分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.getInstance().show(getActivity(), "分享失败啦");
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.getInstance().show(getActivity(), "分享取消了");
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the card state each time the page becomes visible again, for example after
        // login or after returning from a payment app. It is skipped while logged out.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            mPresenter.checkUserData(uuid, false);
        }
    }


    public void showPayPop(String userID, String buyNo) {

        // The popup shows the price "0.01". Index 0 pays with "wx", 1 with "alipay" and 2 with
        // "balance", and these strings are the type values matched later in onResponseCommonPay.
        PaySelectPopup payPop = new PaySelectPopup(getActivity(), "0.01", new PaySelectPopup.ClickPosition() {
            @Override
            public void clickPosition(int position) {
                if (position == 0) {
                    mPresenter.doBuyMonthCard("wx", userID, buyNo);
                } else if (position == 1) {
                    // Alipay is offered only if its app package is installed. Otherwise a toast is
                    // shown and no order is requested.
                    if (AppUtil.isInstallAPK(getActivity(), "com.eg.android.AlipayGphone")) {
                        mPresenter.doBuyMonthCard("alipay", userID, buyNo);
                    } else {
                        ToastUtil.getInstance().show(getActivity(), "您尚未安装支付宝");
                    }
                } else if (position == 2) {
                    mPresenter.doBuyMonthCard("balance", userID, buyNo);
                }
            }
        });
        payPop.setPopTitle("请选择支付方式");
        payPop.showPopup(tv_buy_vip);
    }


    //recharge in wxpay
    @Subscriber(mode = ThreadMode.MAIN, tag = "WxBuySuccess")
    private void refreshAfterRechargeSuccess(String message) {
        // EventBus calls this on the main thread for events tagged "WxBuySuccess". The message
        // text is ignored and only the page is refreshed.
        doRefreshPage();
    }

    /**
     * This is the same recheck onResume does. It does nothing while the uuid is empty.
     */
    private void doRefreshPage() {
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            mPresenter.checkUserData(uuid, false);
        }
    }

    @Override
    public void onResponseCommon(String type, String json) {
        // Only an Alipay "success" reply refreshes the page and confirms the purchase. Every other
        // type/json pair is ignored.
        if ("alipay".equals(type) && "success".equals(json)) {
            doRefreshPage();
            ToastUtil.getInstance().show(getActivity(), "周卡购买成功！");
        }
    }

    /**
     * A null response leaves the page untouched, and the coupon face text is fixed at 5 off with a
     * minimum of 6. There are three button states. Owned and not yet claimed today sets status "2"
     * with the label "点击领券". Not owned but buyable sets "3" with "购买周卡¥0.01". Otherwise it sets
     * "1" with an invite label, e.g. getInviteData() "1/2" gives "邀请好友（1/2）". A non-empty
     * getShowInfo() replaces the default label in the first two states.
     */
    @Override
    public void onResponseInfoData(String state, GetMonthCardInfoBean response) {
        if (response != null) {
            tv_money.setText("5");
            tv_tips_one.setText("满6元使用");
            tv_tips_two.setText("全类别通用");
            if (response.isBuyMonthCard()) {//已开通
                tv_extra_days.setVisibility(View.VISIBLE);
                tv_extra_days.setText("周卡剩余天数：" + response.getExpiresDays());
                // true means today's coupon was already taken, so the button is disabled and
                // dimmed.
                boolean isCoupon = response.isGetMonthCoupon4Today();//true，今天已领取，false今天未领取
                if (isCoupon) {
                    rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four);
                    tv_get_coupon.setEnabled(false);
                    tv_buy_vip.setEnabled(false);
                    tv_buy_vip.setText(TextUtils.isEmpty(response.getShowInfo()) ? "今日已领" : response.getShowInfo());
                    tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                    // Half opacity marks the disabled state. The enabled branches restore it to
                    // 1.0.
                    tv_buy_vip.setAlpha(0.5f);
                } else {
                    buyBtnStatus = "2";//告诉用户可以领取优惠券
                    rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four_ok);
                    tv_get_coupon.setEnabled(true);
                    tv_buy_vip.setEnabled(true);
                    tv_buy_vip.setText(TextUtils.isEmpty(response.getShowInfo()) ? "点击领券" : response.getShowInfo());
                    tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                    tv_buy_vip.setAlpha(1.0f);
                }
            } else {
                if (response.isCanBuyWkCard()) {
                    buyBtnStatus = "3";//可以购买周卡
                    // INVISIBLE, unlike GONE, keeps the remaining-days line's space in the layout.
                    tv_extra_days.setVisibility(View.INVISIBLE);
                    rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four);
                    tv_get_coupon.setEnabled(false);
                    tv_buy_vip.setEnabled(true);
                    tv_buy_vip.setText(TextUtils.isEmpty(response.getShowInfo()) ? "购买周卡¥0.01" : response.getShowInfo());
                    tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                    tv_buy_vip.setAlpha(1.0f);
                } else {
                    buyBtnStatus = "1";
                    tv_extra_days.setVisibility(View.INVISIBLE);
                    rl_coupon.setBackgroundResource(R.drawable.bg_benefit_four);
                    tv_get_coupon.setEnabled(false);
                    tv_buy_vip.setEnabled(true);
                    // The invite label ignores getShowInfo() and always shows the invite data in
                    // brackets.
                    tv_buy_vip.setText("邀请好友（" + response.getInviteData() + "）");
                    tv_buy_vip.setBackgroundResource(R.drawable.bg_benefit_s_buy);
                    tv_buy_vip.setAlpha(1.0f);

                }
            }
        }
    }

    @Override
    public void onResponseGetMonthCard(String status, GetMonthCardBean response) {
        // Non-success statuses are ignored without feedback. On success the page is refreshed
        // first so the button shows "claimed". Then a dialog shows the coupon, e.g. enableAmount
        // "6" gives "满6元使用", and an empty amount is shown as "".
        if ("success".equals(status)) {
            doRefreshPage();
            String className = response.getClassify();
            String couponInfo = "满" + response.getEnableAmount() + "元使用";
            String benefitMoney = (TextUtils.isEmpty(response.getAmount()) ? "" : response.getAmount());
            BenefitDialog benefitDialog = new BenefitDialog(getActivity(), className, benefitMoney, couponInfo, "");
            // The dialog can only be closed through its buttons. Position 1 leads to the quick
            // recharge flow.
            benefitDialog.setCanceledOnTouchOutside(false);
            benefitDialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
                @Override
                public void clickPosition(int position) {
                    if (position == 1) {
                        FunctionUtil.doQuickRecharge(getActivity());
                    }
                }
            });
            benefitDialog.show();
        }

    }

    @Override
    public void onResponseCommonPay(String serverInfo, String type, WanCommonPayResponse response) {
        // For WeChat, the recharge type "2" and the order number are saved to shared preferences
        // before anything else. If WeChat is not installed, only a toast follows and no request is
        // sent.
        if ("success".equals(serverInfo) && "wx".equals(type)) {
            WanCommonSharedPUtil.getInstance(getActivity()).setWxCurRechargeType("2");
            //保存当前的微信订单号
            WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_BuyCard_WxOrderNo, response.getOrderNo());
            // The cast requires the host to be BenefitAboutActivity, which supplies the WeChat API
            // instance.
            IWXAPI msgApi = ((BenefitAboutActivity) getActivity()).getApi();
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.getInstance().show((BenefitAboutActivity) getActivity(), "您尚未安装微信");
                return;
            }
            CommonPayBean payBean = response.getData();
            PayReq payReq = new PayReq();
            // Missing server values fall back: appId to WanConstant.WX_AppID, and packageValue to
            // "Sign=WXPay". The remaining fields are copied as sent.
            payReq.appId = TextUtils.isEmpty(payBean.getAppid()) ? WanConstant.WX_AppID : payBean.getAppid();
            payReq.partnerId = payBean.getPartnerid();
            payReq.prepayId = payBean.getPrepayid();
            payReq.packageValue = TextUtils.isEmpty(payBean.getEx_package()) ? "Sign=WXPay" : payBean.getEx_package();
            payReq.nonceStr = payBean.getNoncestr();
            payReq.timeStamp = payBean.getTimestamp();
            payReq.sign = payBean.getSign();
            msgApi.sendReq(payReq);
        } else if ("success".equals(serverInfo) && "alipay".equals(type)) {
            // An Alipay order needs non-empty orderInfo. Otherwise "生成订单信息失败" is shown.
            if (response.getData() != null && !TextUtils.isEmpty(response.getData().getOrderInfo())) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                        // thread. The server order number is added to the result map so the
                        // handler can verify that order.
                        Map<String, String> result = alipay.payV2(response.getData().getOrderInfo(), true);
                        result.put("orderNo", response.getData().getOrderNo());
                        Message msg = new Message();
                        msg.what = PAY_ALI_FLAG;
                        msg.obj = result;
                        // Moves the result to mHandler so UI calls happen on its looper thread.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.getInstance().show(getActivity(), "生成订单信息失败");
            }
        } else if ("success".equals(serverInfo) && "balance".equals(type)) {
            // A balance purchase completes at once, so the page is refreshed and the user data is
            // reloaded directly.
            ToastUtil.getInstance().show(getActivity(), "周卡购买成功！");
            doRefreshPage();
            String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
            if (!TextUtils.isEmpty(uuid)) {
                mPresenter.loadUserData(uuid);
            }
        }
    }

    /**
     * The what-code that marks an Alipay result message in mHandler.
     */
    private static final int PAY_ALI_FLAG = 100;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_ALI_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();
                // As the comments below note, 9000 counts as paid, and the order is then confirmed
                // with the server through doCheckRechargeStatus. 6001 shows a cancel toast. Any
                // other status shows the raw status and result in a failure toast.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    if (!TextUtils.isEmpty(payResult.getOrderNo())) {
                        //有效订单
                        mPresenter.doCheckRechargeStatus(payResult.getOrderNo());
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.getInstance().show(getActivity(), "支付操作取消");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtil.getInstance().show(getActivity(), "==resultStatus=" + resultStatus + "===支付失败:" + payResult);
                }
            }
        }
    };

    private void share(int type) {

        // Does nothing while logged out. Index 4 copies the invite URL with "?uuid=" plus the
        // uuid. Any other index goes to startShare.
        WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(getActivity());
        String uuid = wanSharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            if (type == 4) {//复制链接
                cmb.setText(WanConstant.Share_WeekCard_Url_Invite + "?uuid=" + uuid);
                ToastUtil.getInstance().show(getActivity(), "分享链接已经成功复制到剪切板");
            } else {
                startShare(type);
            }
        }
    }

    //---------------------------------------------分享-------------------------------
    private void startShare(int type) {
        // Shares the same invite URL as the copy-link option, as a web card with title, thumbnail
        // and description. Indexes 0–2 pick WeChat, Moments and QQ, and any other value falls
        // through to QZONE.
        WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(getActivity());
        String uuid = wanSharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        UMWeb web = new UMWeb(WanConstant.Share_WeekCard_Url_Invite + "?uuid=" + uuid);
        web.setTitle(WanConstant.Share_Title);//标题
        web.setThumb(u_image);  //缩略图
        web.setDescription(WanConstant.Share_Content);//描述
        SHARE_MEDIA platform;
        if (type == 0) {
            //0、微信好友，1、微信朋友圈，2、QQ，3QQ空间，4复制链接
            platform = SHARE_MEDIA.WEIXIN;
        } else if (type == 1) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 2) {
            platform = SHARE_MEDIA.QQ;
        } else {
            platform = SHARE_MEDIA.QZONE;
        }
        // Results go to umShareListener, which only shows toasts.
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener).share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK, which depends on them to finish QQ and
        // WeChat share flows.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so EventBus stops delivering to a destroyed
        // fragment. The share SDK is released afterwards.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(getActivity()).release();
    }

    private String[] mPermissionList = new String[]{
            permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void showLoading() {
        ((BenefitAboutActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // The null check keeps a late presenter callback, after the fragment has detached, from
        // touching a missing activity.
        if (getActivity() != null && (BenefitAboutActivity) getActivity() != null) {
            ((BenefitAboutActivity) getActivity()).hideLoading();
        }
    }
}
