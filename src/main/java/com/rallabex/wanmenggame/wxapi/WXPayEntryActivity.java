/*
 * Receives WeChat payment results and, on success, confirms the order with the server before
 * closing. WeChat starts this activity; onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onResp. On success it branches on the recharge type saved in
 * shared preferences: "0" checks a game recharge order, "1" only shows a toast, "2" checks a
 * month-card order and "3" checks a game-account purchase. Each check shows a loading dialog, runs
 * the query on the io scheduler and handles the answer on the main thread, posting an EventBus
 * event when the server confirms.
 */
package com.rallabex.wanmenggame.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.Activity.rechargeDetail.RechargeDetailActivity;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.response.WanRechargeStatusResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ActivityUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * 微信支付回调页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";
	private Dialog mProgress;
	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Orientation is locked to portrait everywhere except API levels 26 and 27, and this is
		// set before super.onCreate.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}//动态兼容8.0
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.activity_wxpay_entry);

        // onNewIntent relies on this field, so onCreate must have run before a new intent can be
        // handled.
        api = WXAPIFactory.createWXAPI(this, WanConstant.WX_AppID, true);

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest WeChat intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.e("ssssssss","======onPayFinish, errCode = " + resp.errCode);

		// Only payment responses are handled; any other type leaves the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            // An error code other than 0, -1 or -2 matches no case, so the activity stays open
            // with no message.
            switch (resp.errCode) {
                case -1:
				    finish();
					ToastUtil.getInstance().show(this, "支付失败");
					break;
                case -2:
                	finish();
                    ToastUtil.getInstance().show(this, "支付取消");
                    break;
                case 0:
                	// An empty or unknown type matches no branch, so nothing is shown and the
                	// activity stays open.
                	String wxCurRechargeType = WanCommonSharedPUtil.getInstance(this).getWxCurRechargeType();
                	if (!TextUtils.isEmpty(wxCurRechargeType) && "0".equals(wxCurRechargeType)){
								ToastUtil.getInstance().show(this, "支付成功");
								// For type "0" the activity stays open until the status check
								// finishes it.
								checkRechargeStatus();

					}else if (!TextUtils.isEmpty(wxCurRechargeType) && "1".equals(wxCurRechargeType)) {
						ToastUtil.getInstance().show(this, "余额充值成功！");
						finish();

					}else if (!TextUtils.isEmpty(wxCurRechargeType) && "2".equals(wxCurRechargeType)) {

						// No toast here; the month-card check shows one once the server confirms.
						checkRechargeStatus("2");

					}else if (!TextUtils.isEmpty(wxCurRechargeType) && "3".equals(wxCurRechargeType)) {

						checkBuyGameAccountStatus();

					}
                    break;
            }
        }
	}
	/**
	 * 查询资产充值订单的状态
	 */
	private void checkRechargeStatus() {
		// Called before any dialog exists, hideProgress does nothing because mProgress is still
		// null.
		if (!NetworkUtil.isNetworkAvailable(this)){
			hideProgress();
			ToastUtil.getInstance().show(this, "网络未连接");
			return;
		}
		// The cached RechargeItemBean supplies the WeChat order number; if the bean or its number
		// is missing, nothing is requested and the activity stays open without a message.
		final RechargeItemBean currentRechargeCache = WanCommonSharedPUtil.getInstance(this).getCurrentRechargeCache();
		if (currentRechargeCache != null && !TextUtils.isEmpty(currentRechargeCache.getWechatOrderNo())){
			ApiProvide.objApi().doGetRechargeStatus(currentRechargeCache.getWechatOrderNo(),WanConstant.Type_GAME_RECHARGE)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<WanRechargeStatusResponse>() {
						@Override
						public void onSubscribe(Disposable d) {
							showProgress();
						}

						@Override
						public void onNext(WanRechargeStatusResponse response) {
							hideProgress();
							// Only code "200" counts as paid; any other code shows the server
							// message and leaves the activity open.
							if (!TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())){
								// Subscribers of WeChatPaySuccess receive the real money amount as
								// a string.
								EventBus.getDefault().post(String.valueOf(currentRechargeCache.getRealMoney()), "WeChatPaySuccess");
								// 下一个界面为充值详情界面，先把充值状态先设置为 ‘正在充值’，返回到充值详情界面刷新
								currentRechargeCache.setRechargeStatus("正在充值");
								TextUtils.isEmpty(response.getCharge());
								Intent intent = new Intent(WXPayEntryActivity.this,RechargeDetailActivity.class);
								// The bean, now marked as in progress, is handed to the detail
								// screen as an intent extra.
								intent.putExtra("RechargeItem",currentRechargeCache);
								intent.putExtra("RechargeFromTag","2");
								startActivity(intent);
								finish();

							}else {
								ToastUtil.getInstance().show(WXPayEntryActivity.this, response.getMsg());
							}
						}

						@Override
						public void onError(Throwable e) {
							hideProgress();
							ToastUtil.getInstance().show(WXPayEntryActivity.this, "请求失败");
							// A failed request finishes the activity, unlike a non-200 answer.
							finish();
						}

						@Override
						public void onComplete() {
							hideProgress();
						}
					});
		}
	}

	/**
	 * 查询月卡订购的状态
	 */
	private void checkRechargeStatus(final String type) {
		if (!NetworkUtil.isNetworkAvailable(this)){
			hideProgress();
			ToastUtil.getInstance().show(this, "网络未连接");
			return;
		}
		// Only type "2" loads an order number, from the month-card key, and an empty one stops
		// here with a toast.
		String tradeNo = "";
		if ("2".equals(type)){
			tradeNo = WanCommonSharedPUtil.getInstance(this).getValue(WanConstant.SPKEY_BuyCard_WxOrderNo, "");
			if (TextUtils.isEmpty(tradeNo)){
				ToastUtil.getInstance().show(this, "订单号查询异常");
				return;
			}
		}
		// Queried as Type_MONTH_CARD whatever the type argument is.
		ApiProvide.objApi().doGetRechargeStatus(tradeNo,WanConstant.Type_MONTH_CARD)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WanRechargeStatusResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgress();
					}

					@Override
					public void onNext(WanRechargeStatusResponse response) {
						hideProgress();
						if (!TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())){
							// For any type other than "2", a confirmed order only finishes the
							// activity, with no toast or event.
							if ("2".equals(type)){
								EventBus.getDefault().post("", "WxBuySuccess");
								ToastUtil.getInstance().show(WXPayEntryActivity.this, "月卡购买成功！");
							}
							finish();
						}else {
							ToastUtil.getInstance().show(WXPayEntryActivity.this, response.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						hideProgress();
						ToastUtil.getInstance().show(WXPayEntryActivity.this, "请求失败");
						finish();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}
				});
	}

	/**
	 * 微信支付订购游戏账号回调
	 */
	private void checkBuyGameAccountStatus() {
		if (!NetworkUtil.isNetworkAvailable(this)){
			hideProgress();
			ToastUtil.getInstance().show(this, "网络未连接");
			return;
		}
		// Reads the order number saved under the game-account key; an empty one aborts with a
		// toast and leaves the activity open.
		String buyGameAccountWxOrderNo = WanCommonSharedPUtil.getInstance(this).getValue(WanConstant.SPKEY_BuyAccount_WxOrderNo, "");
		if (TextUtils.isEmpty(buyGameAccountWxOrderNo)){
			ToastUtil.getInstance().show(this, "订单号查询异常");
			return;
		}
		ApiProvide.objApi().doGetRechargeStatus(buyGameAccountWxOrderNo,WanConstant.Type_BUY_GOODS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WanRechargeStatusResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgress();
					}

					@Override
					public void onNext(WanRechargeStatusResponse response) {
						hideProgress();
						// The saved number is cleared on success, so a repeated success callback
						// finds it empty and shows the order-number error instead of posting the
						// event again.
						if (!TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())){

							EventBus.getDefault().post("", "WxBuyAccountSuccess");
							ToastUtil.getInstance().show(WXPayEntryActivity.this, "游戏账号购买成功！");
							// 置空微信订购游戏账号的订单号
							WanCommonSharedPUtil.getInstance(WXPayEntryActivity.this).setValue(WanConstant.SPKEY_BuyAccount_WxOrderNo, "");
						}else {
							ToastUtil.getInstance().show(WXPayEntryActivity.this, response.getMsg());
						}
						// Unlike the other checks, both a confirmed and a rejected order finish
						// the activity here.
						finish();
					}

					@Override
					public void onError(Throwable e) {
						hideProgress();
						ToastUtil.getInstance().show(WXPayEntryActivity.this, "请求失败");
						finish();
					}

					@Override
					public void onComplete() {
						hideProgress();
					}
				});
	}

	/**
	 * The dialog is created once and reused; the onSubscribe of each check shows it before the
	 * request runs.
	 */
	protected void showProgress() {
		if (mProgress == null) {
			mProgress = ActivityUtil.createLoadingDialog(this);
		}
		mProgress.show();
	}

	/**
	 * Does nothing until a dialog exists, so the early-return paths can call it.
	 */
	protected void hideProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}
}
