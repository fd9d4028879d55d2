/*
 * Presenter for the login screen: it sends login, SMS-code and next-step requests through
 * ApiProvide on an IO thread and hands results to LoginContract.view on the main thread as a
 * status string plus the response. Each request first checks network availability and otherwise
 * only shows a toast. Construction starts an OAID lookup on non-emulators; the oaid field keeps a
 * placeholder until the callback supplies a value that is not all zeros, so a login sent before
 * that carries the placeholder.
 */
package com.rallabex.wmenggame.Activity.login;

import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.OAID.OAIDHelper;
import com.rallabex.wmenggame.biz.baidu.BizBaiduHelper;
import com.rallabex.wmenggame.data.response.WanGetSmsCodeResponse;
import com.rallabex.wmenggame.data.response.WanLoginNextResponse;
import com.rallabex.wmenggame.data.response.WanLoginResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.utils.DeviceUtil;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.NetIPManage;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.presenter{

    private LoginContract.view mView;
    private Context mContext;

    /**
     * Placeholder sent with each login until a usable OAID arrives; it is also restored when the
     * reported value is empty or all zeros.
     */
    private String oaid="无法获取";

    public LoginPresenter(LoginContract.view mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;

        initOAID(mContext);
    }
    /**
     * Two asynchronous steps: loadPemFromNet fetches a certificate, then getDeviceIds uses it and
     * reports through onIdsValid, which writes oaid.
     */
    private void initOAID(Context context)
    {
        // Emulators never start the lookup, so their oaid stays the placeholder.
        if (!EmulatorHelper.isEmulator(context.getApplicationContext())) {
            //===========给OAID填值
            final OAIDHelper helper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
                @Override
                public void onIdsValid(String oaid_result) {
                    if (!isOAIDNormal(oaid_result))
                        oaid = "无法获取";
                    else
                        oaid = oaid_result;
                }
            });
            helper.loadPemFromNet(context, new OAIDHelper.OnResCertListener() {
                @Override
                public void onCertResult(String cert) {
                    helper.getDeviceIds(context, cert, true, false, false);
                }
            });

        }
    }
    @Override
    public void doLogin(String phone, String pwd, String code, String share_code) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            String channel = UtilBridge.getChannel(mContext);

            //拿到deviceID
            String deviceID= DeviceIdHelper.getInstance().getDeviceID(mContext);
            // The device ID is stored under SPKEY_Device_RandomID on every login attempt.
            WanCommonSharedPUtil.getInstance(mContext.getApplicationContext()).setValue(WanConstant.SPKEY_Device_RandomID,deviceID);



            //拿到客户端第一次安装时获取的IP地址
            String firstIP= WanCommonSharedPUtil.getInstance(mContext.getApplicationContext()).
                    getValue(WanConstant.SPKEY_First_Install_IP,"");
            //拿到本APP的IPv4地址（第一次的IP为空时用它来填充）
            String AppIPv4_Value = NetIPManage.getInstance().getNetIPAddress(mContext);

            // The first-install IP is sent only once: when present it is used and then cleared, so
            // later logins send the current IPv4 from NetIPManage instead. For example, a stored
            // "x" is sent and removed, and the next call finds "" and sends the current IP.
            if (!TextUtils.isEmpty(firstIP))   //如果不为空
            {
                //清除掉SP的第一次存储的IP值
                WanCommonSharedPUtil.getInstance(mContext.getApplicationContext()).setValue(WanConstant.SPKEY_First_Install_IP,"");
            }
            else
            {
                firstIP =AppIPv4_Value;
            }

            if (!TextUtils.isEmpty(DeviceUtil.getIMEI(mContext,0)))
                DeviceUtil.getIMEI(mContext,0);

            if (!TextUtils.isEmpty(DeviceUtil.getIMEI(mContext,1)))
                DeviceUtil.getIMEI(mContext,1);


            // Joins five device fields with underscores in the order system version, brand, board,
            // system model, device model.
            String bd_os = DeviceUtil.getDeviceSystemVersion()+"_"+DeviceUtil.getDeviceBrand()+"_"+DeviceUtil.getDeviceBoard()+"_"+DeviceUtil.getSystemModel()+"_"+DeviceUtil.getDeviceModel();

            ApiProvide.objApi().doLogin(phone, pwd, code,channel,deviceID,firstIP,
                    share_code,BizBaiduHelper.getBd_vid(mContext), bd_os,oaid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanLoginResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Loading is shown on subscribe and hidden on error or completion;
                            // onNext alone does not hide it.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanLoginResponse wanLoginResponse) {
                            // The raw response is passed with "Success" whatever its server code,
                            // so checking that code is left to the view.
                            mView.onResponseLogin("Success", wanLoginResponse);
                        }

                        @Override
                        public void onError(Throwable e) {

                            mView.hideLoading();
                            mView.onResponseLogin("Error",null);
                        }

                        @Override
                        public void onComplete() {

                            mView.hideLoading();
                        }
                    });
        }
        else {
           ToastUtil.getInstance().show(mContext,"网络未连接");
        }
    }

    @Override
    public void doRequestSmsCode(String phone, String isVoiceSms,String code,String extra) {

        if (NetworkUtil.isNetworkAvailable(mContext)) {

            String channel = UtilBridge.getChannel(mContext);

            String Channel = "";
            // Only the channel value "channel_21" maps to "21"; every other channel sends an empty
            // string.
            if (!TextUtils.isEmpty(channel)&&"channel_21".equals(channel))
                Channel = "21";

            ApiProvide.objApi().doGetSmsCode(phone, isVoiceSms,code,Channel,extra,DeviceIdHelper.getInstance().getDeviceID(mContext))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetSmsCodeResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetSmsCodeResponse wanGetSmsCodeResponse) {
                            mView.onResponseSmsCode("Success", wanGetSmsCodeResponse);
                        }

                        @Override
                        public void onError(Throwable e) {

                            mView.hideLoading();
                            mView.onResponseSmsCode("Error",null);
                        }

                        @Override
                        public void onComplete() {

                            mView.hideLoading();
                        }
                    });
        }

        else {
            ToastUtil.getInstance().show(mContext,"网络未连接");
        }
    }

    @Override
    public void doPostNextStep(String TOKEN) {
        // The interface entry point always runs in normal mode, never in picture-code check mode.
        doPostNextStep(TOKEN,false);
    }

    /**
     * isCheckShowCode changes only the status label and the toast: on code 200 the view gets
     * "CheckShowCode" instead of "Success". On any other code the server message is toasted in
     * normal mode, while in check mode nothing reaches the view; a null response also reaches
     * nothing. No loading indicator is shown for this request.
     */
    public void doPostNextStep(String TOKEN,boolean isCheckShowCode) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            //判断是否需要展示验证码
            String deviceID= DeviceIdHelper.getInstance().getDeviceID(mContext.getApplicationContext());
            ApiProvide.objApi().doNextStep(TOKEN,deviceID,WanConstant.API_PARAM_WM)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanLoginNextResponse>(){
                        @Override
                        public void onSubscribe(Disposable d)
                        {
                        }
                        @Override
                        public void onNext(WanLoginNextResponse wanLoginNextResponse) {

                            if (wanLoginNextResponse!=null){
                                if (wanLoginNextResponse.getCode()== 200)
                                {
                                    if (isCheckShowCode)
                                    {
                                        mView.onResponseNext("CheckShowCode", wanLoginNextResponse);
                                    }
                                    else
                                    {
                                        mView.onResponseNext("Success", wanLoginNextResponse);
                                    }

                                }
                                else
                                {
                                    if (!isCheckShowCode&&!TextUtils.isEmpty(wanLoginNextResponse.getMsg()))
                                    {
                                        ToastUtil.getInstance().show(mContext,wanLoginNextResponse.getMsg());
                                    }
                                }
                            }


                        }

                        @Override
                        public void onError(Throwable e) {

                            // Request errors report "Error" in both modes.
                            mView.onResponseNext("Error",null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        else {
            ToastUtil.getInstance().show(mContext,"网络未连接");
        }
    }

    //判断OAID是否正常
    private boolean isOAIDNormal(String OAID)
    {
        //去除短横
        String newoaid = OAID.replaceAll("-", "");
        // Dashes are stripped first, then the first non-'0' character returns true; for example
        // "0000-0000" becomes "00000000" and returns false, while "00a1-0000" returns true at 'a'.
        // A value that is empty after stripping returns false.
        if (!TextUtils.isEmpty(newoaid)) {
            //判断 OAID值 是否全是0
            for (int i =0;i<newoaid.length();i++) {
                String it = String.valueOf(newoaid.charAt(i));
                if (!it.equals("0"))
                    return true;
            }
        }
        return false;
    }
}
