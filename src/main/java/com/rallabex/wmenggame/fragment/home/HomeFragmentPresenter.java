/*
 * Fetches home-screen data for a fragment view and hands each result back through the view
 * contract. Each request reads the stored uuid, and sometimes a device random id, from shared
 * preferences, runs on the RxJava io scheduler and delivers its callbacks on the Android main
 * thread. Some loaders cache a successful response as JSON under a fixed preference key and read
 * it back when the request fails or the network is down. loadAppParams copies server configuration
 * into app preferences and can start the ad SDK after it looks up an OAID. destroy() clears the
 * view, so callbacks check it before touching the UI; the view is always cast to HomeFragment to
 * reach its Activity.
 */
package com.rallabex.wmenggame.fragment.home;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.OAID.OAIDHelper;
import com.rallabex.wmenggame.data.MsgItemBean;
import com.rallabex.wmenggame.data.response.WanAppParamResponse;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanHomeDataResponse;
import com.rallabex.wmenggame.data.response.WanMessageListResponse;
import com.rallabex.wmenggame.data.response.WanMsgReadAllResponse;
import com.rallabex.wmenggame.data.response.WanSystemMsgResponse;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.BaiDuAdUtil;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Presenter side of the home contract. It holds only the view and a preference helper, and keeps
 * no subscription handles, so every request runs to completion once it has been subscribed.
 */
public class HomeFragmentPresenter implements HomeFragmentContract.presenter {
    /**
     * Set to null by destroy(). Responses can arrive after that, which is why each callback that
     * touches the view checks it first.
     */
    private HomeFragmentContract.view mView;
    /**
     * Built from the Activity of the fragment at construction time. Most loaders rebuild it when
     * it is null, and it supplies the uuid and holds the cached JSON responses.
     */
    private WanSharedPrefUtil sharedPrefUtil;
    private String TAG = "HomeFragmentPresenter====";

    /**
     * The view must be a HomeFragment, because it is cast to one at once to obtain its Activity.
     * Any other implementation throws ClassCastException here.
     */
    public HomeFragmentPresenter(HomeFragmentContract.view mview) {
        mView = mview;
        sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
    }

    /**
     * Requests home data with the uuid and random id, each defaulting to an empty string when none
     * is stored. The loading indicator is shown on subscribe and hidden on error or completion.
     * Every response, including null or non-200 ones, reaches the view before validation, so the
     * view has to judge success itself. Only a 200 response with data is cached. When offline,
     * this method only shows a toast and reads no cached home data.
     */
    @Override
    public void loadHomeData() {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        // An empty default means the request is still sent for a user who has no stored uuid, and
        // the server decides how to answer.
        final String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        final String randomId = sharedPrefUtil.getValue(WanConstant.SPKEY_Device_RandomID, "");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetHomeDataV2(uuid, randomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanHomeDataResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (mView == null) {
                                return;
                            }
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanHomeDataResponse responseV2) {
                            if (mView == null) {
                                return;
                            }
                            // Called before the code and data checks below, always with "Success"
                            // and false. A failed response still reaches onResponseData and is
                            // simply not cached.
                            mView.onResponseData("Success", responseV2, false);
                            if (responseV2 == null || responseV2.getCode() != 200 || responseV2.getData() == null) {
                                return;
                            }
                            // Serialised with fastjson under the key "WanHomeDataResponse". No
                            // method of this class reads that key back.
                            sharedPrefUtil.setValue("WanHomeDataResponse", JSONObject.toJSONString(responseV2));
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            // The view gets no error callback, so a failed request only removes
                            // the loading indicator.
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            ToastUtil ts = ToastUtil.getInstance();
            // Shows the "network not connected" toast through the application context, so the
            // toast does not depend on the fragment's Activity staying alive.
            ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), "网络未连接");

        }
    }

    /**
     * Fetches the banner with uuid, WanConstant.API_PARAM_WM and the random id. There is no
     * network check and no loading indicator, and errors are dropped without any feedback. The
     * view hears from this method only when the response is valid.
     */
    public void loadHomeBanner() {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        final String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        final String randomId = sharedPrefUtil.getValue(WanConstant.SPKEY_Device_RandomID, "");
        ApiProvide.objApi().doGetHomeBanner(uuid, WanConstant.API_PARAM_WM, randomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanHomeDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WanHomeDataResponse responseV2) {
                        if (mView == null) {
                            return;
                        }
                        // Unlike loadHomeData, a null response, a non-200 code or a missing data
                        // field leaves the banner as it is, because onResponseBanner is not
                        // called.
                        if ( responseV2 != null && responseV2.getCode() == 200 && responseV2.getData() != null) {
                            mView.onResponseBanner("Success", responseV2, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests the "specialOffer" game list with the integer arguments 1 and 2 and a JSON filter
     * string. A 200 response goes to the view and is cached under "WanSpecialData". A non-200
     * response shows the server message. On a request error, or when offline, the cached list is
     * replayed to the view. loadTwoGame writes the same key, so the fallback shows whichever list
     * was cached last.
     */
    @Override
    public void loadSpecialData() {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        final String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // The filter is sent as one JSON string with an empty gameName, gameType "specialOffer"
        // and location "GAME_LIST". Only gameType differs from the filter in loadTwoGame.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameName", "");
        jsonObject.put("gameType", "specialOffer");
        jsonObject.put("location", "GAME_LIST");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetGameList(1, 2, jsonObject.toJSONString(), uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetGameListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (mView == null) {
                                return;
                            }
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetGameListResponse wanGetGameListResponse) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // When the code is not 200, the server's msg is shown as a toast and
                            // the cache is left alone, so a previously cached list stays available
                            // for the fallbacks.
                            if (wanGetGameListResponse.getCode() == 200) {
                                mView.onResponseSpecialData("Success", wanGetGameListResponse.getData());
                                // 缓存
                                sharedPrefUtil.setValue("WanSpecialData", JSONObject.toJSONString(wanGetGameListResponse));
                            } else {
                                ToastUtil ts = ToastUtil.getInstance();
                                ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), wanGetGameListResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // 请求出错加载缓存数据
                            String value = sharedPrefUtil.getValue("WanSpecialData", "");
                            // An empty string means nothing was ever cached. In that case only the
                            // loading indicator is hidden. Cached data is labelled "Success" just
                            // like live data, so the view cannot tell the two apart.
                            if (!TextUtils.isEmpty(value)) {
                                WanGetGameListResponse cacheData = JSONObject.parseObject(value, WanGetGameListResponse.class);
                                mView.onResponseSpecialData("Success", cacheData.getData());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            // 网络未连接加载缓存数据
            String cache = sharedPrefUtil.getValue("WanSpecialData", "");
            // In the offline path the cached list, if any, goes to the view before the toast. Only
            // the toast is shown when nothing is cached.
            if (!TextUtils.isEmpty(cache)) {
                WanGetGameListResponse cacheData = JSONObject.parseObject(cache, WanGetGameListResponse.class);
                mView.onResponseSpecialData("Success", cacheData.getData());
            }
            ToastUtil ts = ToastUtil.getInstance();
            ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), "网络未连接");
        }
    }

    /**
     * Works like loadSpecialData but asks for gameType "newGame" and takes the uuid from
     * UserManage instead of the preference helper. The show flag only decides whether the loading
     * indicator appears. Results go to the same onResponseSpecialData callback and the same
     * "WanSpecialData" cache key, so the two loaders overwrite each other's cache and each can
     * replay the other's list.
     */
    public void loadTwoGame(final boolean show) {
        if (mView == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameName", "");
        jsonObject.put("gameType", "newGame");
        jsonObject.put("location", "GAME_LIST");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetGameList(1, 2, jsonObject.toJSONString(), UserManage.getInstance().getUserUUID(((HomeFragment) mView).getActivity()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetGameListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // hideLoading still runs in onNext, onError and onComplete when show
                            // is false. The view therefore receives hide calls without a matching
                            // show.
                            if (mView != null && show)
                                mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetGameListResponse wanGetGameListResponse) {
                            // Returns early when the fragment has no Activity or its Activity is
                            // finishing or destroyed. The toast branch below needs getActivity()
                            // to be non-null.
                            if (mView == null || ((HomeFragment) mView).getActivity() == null || ((HomeFragment) mView).getActivity().isFinishing() || ((HomeFragment) mView).getActivity().isDestroyed())
                                return;
                            mView.hideLoading();
                            // As in loadSpecialData, a 200 code forwards and caches the data, and
                            // any other code shows the server message and keeps the old cache.
                            if (wanGetGameListResponse.getCode() == 200) {
                                mView.onResponseSpecialData("Success", wanGetGameListResponse.getData());
                                // 缓存
                                sharedPrefUtil.setValue("WanSpecialData", JSONObject.toJSONString(wanGetGameListResponse));
                            } else {
                                ToastUtil ts = ToastUtil.getInstance();
                                ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), wanGetGameListResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a request error the newGame list is not reloaded; the cached
                            // "WanSpecialData" entry is replayed instead, and it may hold the
                            // specialOffer list.
                            if (mView == null)
                                return;
                            mView.hideLoading();
                            // 请求出错加载缓存数据
                            String value = sharedPrefUtil.getValue("WanSpecialData", "");
                            if (!TextUtils.isEmpty(value)) {
                                WanGetGameListResponse cacheData = JSONObject.parseObject(value, WanGetGameListResponse.class);
                                mView.onResponseSpecialData("Success", cacheData.getData());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView == null)
                                return;
                            mView.hideLoading();
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            // 网络未连接加载缓存数据
            String cache = sharedPrefUtil.getValue("WanSpecialData", "");
            // The offline fallback replays the shared cache first and then shows the "network not
            // connected" toast.
            if (!TextUtils.isEmpty(cache)) {
                WanGetGameListResponse cacheData = JSONObject.parseObject(cache, WanGetGameListResponse.class);
                mView.onResponseSpecialData("Success", cacheData.getData());
            }
            ToastUtil ts = ToastUtil.getInstance();
            ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), "网络未连接");
        }
    }

    @Override
    public void loadSameGameList(String gameCode, int page, String gameName) {

    }

    /**
     * Loads server configuration with the arguments 1 and 50 and uses only the passed Context,
     * never the view. For each entry whose name matches a known WanConstant key, non-empty content
     * is stored under that same key in AppPreference. Entries with unknown names are ignored, and
     * request errors are dropped.
     */
    public void loadAppParams(final Context mContext) {
        ApiProvide.objApi().fetchAppParam(1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanAppParamResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanAppParamResponse wanAppParamResponse) {
                        // When the response is null, the code is not 200 or the data list is null,
                        // nothing is written, so earlier stored values remain in effect.
                        if (wanAppParamResponse == null || wanAppParamResponse.code != 200 || wanAppParamResponse.data == null) {
                            return;
                        }
                        for (WanAppParamResponse.ParamBean paramBean : wanAppParamResponse.data) {
                            // Entries without a name are skipped. Each known key is compared with
                            // equals on the constant, so the name is only read and never
                            // dereferenced.
                            if (TextUtils.isEmpty(paramBean.name)) {
                                continue;
                            }
                            // Each entry has its own try block, so malformed content in one entry
                            // is logged and the loop still processes the entries after it.
                            try {
                                if (WanConstant.SPKEY_OtherConfigData.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_OtherConfigData, paramBean.content);
                                    }
                                } else if (WanConstant.SPKEY_LoginList.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_LoginList, paramBean.content);
                                    }
                                } else if (WanConstant.SPKEY_WeekCardBlackList.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_WeekCardBlackList, paramBean.content);
                                    }
                                } else if (WanConstant.SPKEY_ConstantData.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_ConstantData, paramBean.content);
                                        // The raw content is already stored at this point, so a
                                        // parse failure only leaves WanConstant.TipVipLevel
                                        // unchanged. For example, content {"WMVipLevelLimit":"5"}
                                        // sets TipVipLevel to 5. A missing key gives null, which
                                        // makes parseInt throw, and that exception is swallowed
                                        // here.
                                        try {
                                            String tipvipLevel = JSONObject.parseObject(paramBean.content).getString("WMVipLevelLimit");
                                            WanConstant.TipVipLevel = Integer.parseInt(tipvipLevel);
                                        } catch (Exception e) {

                                        }
                                    }
                                } else if (WanConstant.SPKEY_CouponData.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_CouponData, paramBean.content);
                                    }
                                } else if (WanConstant.SPKEY_AccountDealData.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_AccountDealData, paramBean.content);
                                    }
                                } else if (WanConstant.SPKEY_Ali_Scan_Blacklist.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_Ali_Scan_Blacklist, paramBean.content);
                                    }
                                } else if (WanConstant.SPKEY_Tab_Name.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        AppPreference.getInstance(mContext.getApplicationContext()).setSharedPreferences(WanConstant.SPKEY_Tab_Name, paramBean.content);
                                        // After the tab names are stored, the raw content is
                                        // posted on the default EventBus with the tag
                                        // "RefreshBottomTabByConfig". Because of observeOn, the
                                        // post happens on the main thread.
                                        EventBus.getDefault().post(paramBean.content, "RefreshBottomTabByConfig");
                                    }
                                } else if (WanConstant.SPKEY_AD_CONFIG.equals(paramBean.name)) {
                                    if (!TextUtils.isEmpty(paramBean.content)) {
                                        // The ad config is not stored in preferences and is only
                                        // used to start the SDK. Content that is not valid JSON
                                        // throws and is caught by the outer try.
                                        JSONObject configObj= JSONObject.parseObject(paramBean.content);
                                        // getLongValue returns 0 when "BaiDuId" is absent, and
                                        // that 0 selects the fixed fallback id in the call below.
                                        // An empty or missing secret likewise selects the fallback
                                        // secret.
                                        long appId=configObj.getLongValue("BaiDuId");
                                        String appSecret=configObj.getString("BaiDuSecret");
                                        // 未配置时使用默认的广告 id 与密钥
                                        initBaiduAd(mContext.getApplicationContext(),appId==0?12345L:appId,TextUtils.isEmpty(appSecret)?"YOUR_BAIDU_AD_SECRET":appSecret);
                                    }
                                }
                            } catch (Exception e) {
                                // The empty tag means the log line carries only the
                                // "loadAppParams====" prefix and the exception text.
                                Logger.i("", "loadAppParams====" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On a device that EmulatorHelper does not flag, this first loads a certificate through
     * loadPemFromNet, then requests device ids with it, and only then calls BaiDuAdUtil.init with
     * the OAID. Init is therefore asynchronous and happens only if both callbacks fire. On an
     * emulator, init runs at once with an empty OAID.
     */
    private void initBaiduAd(Context mContext, long appId, String appSecret) {
        if (!EmulatorHelper.isEmulator(mContext.getApplicationContext())) {
            OAIDHelper helper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
                @Override
                public void onIdsValid(String s) {
                    // An OAID that is empty or made only of zeros once the dashes are removed is
                    // replaced by an empty string before init.
                    if (!isOAIDNormal(s))
                        s="";
                    BaiDuAdUtil.init(mContext, s, appId, appSecret);
                }
            });
            helper.loadPemFromNet(mContext.getApplicationContext(), new OAIDHelper.OnResCertListener() {
                @Override
                public void onCertResult(String pem) {
                    // The certificate must arrive before getDeviceIds can be called. The pem is
                    // passed through unchanged together with the boolean flags true, false and
                    // false.
                    helper.getDeviceIds(mContext.getApplicationContext(), pem, true, false, false);
                }
            });
        } else {
            BaiDuAdUtil.init(mContext, "", appId, appSecret);
        }
    }

    /**
     * Fetches system messages. A 200 response goes to onResponseMsgData, and any other response
     * shows the server's msg as a toast. Nothing is cached, no loading indicator is shown, and
     * request errors produce no feedback. When offline, only the "network not connected" toast
     * appears.
     */
    @Override
    public void loadSystemMsg() {
        if (mView == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().getSystemMsg()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanSystemMsgResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanSystemMsgResponse response) {
                            if (mView == null) {
                                return;
                            }
                            if (response != null && response.getCode() == 200) {
                                mView.onResponseMsgData("Success", response);
                            } else {
                                ToastUtil ts = ToastUtil.getInstance();
                                ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            ToastUtil ts = ToastUtil.getInstance();
            ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), "网络未连接");
        }
    }

    /**
     * Fetches the user's messages with the uuid and the arguments 1 and 20. The view receives only
     * the messages whose status is "0". When offline or on a request error, the method does
     * nothing and shows no toast.
     */
    @Override
    public void loadUserMsgList() {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        final String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetMsgList(uuid, 1, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanMessageListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanMessageListResponse response) {
                            if (mView == null) {
                                return;
                            }
                            if (response != null && response.getCode() == 200) {
                                List<MsgItemBean> msgList = response.getData();
                                List<MsgItemBean> msgDataList = new ArrayList<>();
                                for (MsgItemBean msg : msgList) {
                                    // Status is compared as the string "0". For example, statuses
                                    // "0", "1" and "0" forward two messages. If no message has
                                    // status "0", the view is not called and keeps its previous
                                    // state.
                                    if (msg.getStatus().equals("0")) {
                                        msgDataList.add(msg);
                                    }
                                }
                                if (msgDataList.size() > 0)
                                    mView.onResponseMsgListData("Success", msgDataList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Sends the read-all request for the stored uuid. Every callback is empty, so the view is
     * never told the outcome and has to update its own unread state.
     */
    @Override
    public void doReadAll() {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
            ApiProvide.objApi().doReadAll(uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanMsgReadAllResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanMsgReadAllResponse response) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Requests coupons with status "0" from a start date stored in WanCommonSharedPUtil. On the
     * first run the start date defaults to today's DateUtil.getDate(). A valid response moves the
     * stored date to today, so the next call asks only from that day on. The view is called only
     * when the list is non-empty.
     */
    @Override
    public void loadUserCoupons() {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        final String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            // When SPKEY_Coupon_Time has never been written, the default is today's date, so the
            // first query also starts from today.
            String dateStart = WanCommonSharedPUtil.getInstance(((HomeFragment) mView).getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_Coupon_Time, DateUtil.getDate());
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("startDate", dateStart);
            jsonObj.put("status", "0");
            ApiProvide.objApi().doGetCouponList(uuid, "0", 1, 20, jsonObj.toJSONString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetCouponListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanGetCouponListResponse response) {
                            if (mView == null) {
                                return;
                            }
                            if (response != null && response.getCode() == 200 && response.getData() != null) {
                                String strDate = DateUtil.getDate();
                                // The date is saved before the size check, so an empty but valid
                                // result still advances the start date.
                                WanCommonSharedPUtil.getInstance(((HomeFragment) mView).getActivity().getApplicationContext()).setValue(WanConstant.SPKEY_Coupon_Time, strDate);
                                if (response.getData().size() > 0) {
                                    mView.onResponseCouponsData("Success", response.getData());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Reports a click as the event type "HOT_SPOT_MAP" with the uuid and the given serviceCode,
     * and ignores the response body. hideLoading runs on error and on completion even though this
     * method never calls showLoading. When offline, a toast is shown.
     */
    @Override
    public void reportClick(String serviceCode) {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().doReportClick("HOT_SPOT_MAP", uuid, serviceCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanCommonResponse response) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                        }
                    });
        } else {
            ToastUtil ts = ToastUtil.getInstance();
            ts.show(((HomeFragment) mView).getActivity().getApplicationContext(), "网络未连接");
        }
    }

    /**
     * Sends the same report call with the type "LOGIN" and an empty serviceCode. All callbacks are
     * empty, and nothing happens when offline.
     */
    @Override
    public void reportUserActive() {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((HomeFragment) mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (NetworkUtil.isNetworkAvailable(((HomeFragment) mView).getActivity())) {
            ApiProvide.objApi().doReportClick("LOGIN", uuid, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanCommonResponse response) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Only drops the view reference. Requests already in flight still run: callbacks that check
     * mView return early, while loadAppParams, which never reads the view, still stores its
     * results.
     */
    public void destroy() {
        mView = null;
    }


    // OAID 去掉 "-" 后全为 0 视为无效
    private boolean isOAIDNormal(String oaid) {
        // Starts false, so an empty string or one made only of zeros and dashes returns false. For
        // example, "0000-0000" becomes "00000000" and returns false, while "00a1-0000" returns
        // true at its third character.
        boolean result=false;
        String replaceOaid=oaid.replaceAll("-","");

        if(!TextUtils.isEmpty(replaceOaid)){

            for (int i = 0; i < replaceOaid.length(); i++) {
                // Each character is compared as a one-character string with "0", and the loop
                // stops at the first character that differs.
                if(!String.valueOf(replaceOaid.charAt(i)).equals("0")){
                    result=true;
                    break;
                }
            }
        }
        return result;
    }


    public void loadNewNoticeCount() {

    }

}
