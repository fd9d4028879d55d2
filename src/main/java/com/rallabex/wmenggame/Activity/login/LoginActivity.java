/*
 * Drives the phone-number login screen: the user types a number, fills in a picture captcha when
 * one is shown, requests an SMS code and submits. LoginPresenter does the network work and reports
 * back through the LoginContract.view callbacks implemented here. Typing an 11-character number
 * asks the presenter whether the captcha is needed, and the next-step responses store
 * picCodeStatus and token and show or hide the captcha row. The SMS button itself only calls
 * doPostNextStep; the SMS request and the button countdown are started from the "CheckShowCode"
 * branch of onResponseNext. A successful onResponseLogin saves the returned user data, posts
 * EventBus events and closes the screen.
 */
package com.rallabex.wmenggame.Activity.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.LoginNextBean;
import com.rallabex.wmenggame.data.response.WanGetSmsCodeResponse;
import com.rallabex.wmenggame.data.response.WanLoginNextResponse;
import com.rallabex.wmenggame.data.response.WanLoginResponse;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.ui.PrivacyTipDialog;
import com.rallabex.wmenggame.utils.CountDownTimerHelper;
import com.rallabex.wmenggame.utils.TextCodeUtils;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginContract.view {
    private String TAG = "LoginActivity===";
    private TextView tv_privacy;
    private TextView tv_service;
    //手机号码
    private EditText ed_phoneNum;
    //图形验证码
    private LinearLayout ll_textCode;
    private EditText ed_textCode;
    private ImageView im_textCode;
    /**
     * Shown and hidden together with ll_textCode by showPicture.
     */
    View v_textCode;
    //短信验证码
    private EditText ed_smsCode;
    //获取验证码按钮
    private RoundTextView tv_request_yzm;
    //登录按钮
    private TextView tv_login;
    private PrivacyTipDialog privacyTipDialog;
    /**
     * Whether the captcha row is shown; both buttons read it to decide whether a captcha is
     * required and sent, and onResponseNext updates it through showPicture.
     */
    private boolean showPicCode;
    /**
     * Last captcha status from the server as text, where "1" shows the row; it starts null, so the
     * first CheckShowCode response always counts as a change.
     */
    private String picCodeStatus;
    /**
     * Token from the latest next-step response, passed with the SMS request; no SMS request is
     * sent while it is empty.
     */
    private String token;
    private LoginPresenter mPresenter;
    private int todayQuickLoginTimes;
    private TextCodeUtils textCodeUtils;
    /**
     * Shared by all three inputs; afterTextChanged tells them apart by comparing the Editable
     * instance with each field's getText(), and edits to the SMS field do nothing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ed_phoneNum.getText() == s){
                // Fires on every edit that leaves exactly 11 trimmed characters, so changing one
                // digit of a complete number asks the presenter again.
                if (ed_phoneNum.getText().toString().trim().length() == 11) {
                    if (mPresenter != null) {
                        mPresenter.doPostNextStep(ed_phoneNum.getText().toString().trim());
                    }
                }
            } else if (ed_textCode.getText() == s){
                // Shows the toast on each captcha keystroke while the number is not 11 characters;
                // the typed captcha is still kept.
                if(ed_phoneNum.getText().toString().trim().length() != 11){
                    ToastUtil.getInstance().show(LoginActivity.this,"请先输入完整手机号码！");
                }
            }
        }
    };
    /**
     * Tracks the agreement checkbox; only im_check's handler changes it.
     */
    private boolean isAgreementChecked = false;
    //快速登录入口
    private LinearLayout ll_quick_login;
    private ImageView im_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Android 8.0 上不设置屏幕方向，其余版本设置为竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter is built before initView because the watchers and click handlers added
        // there call it.
        mPresenter = new LoginPresenter(this, getApplicationContext());
        initView();
    }

    private void initView() {
        ed_phoneNum = findViewById(R.id.ed_phoneNum);
        ll_textCode = findViewById(R.id.ll_textCode);
        v_textCode = findViewById(R.id.v_textCode);
        ed_textCode = findViewById(R.id.ed_textCode);
        im_textCode = findViewById(R.id.im_textCode);
        ed_smsCode = findViewById(R.id.ed_smsCode);
        tv_request_yzm = findViewById(R.id.tv_request_yzm);
        tv_login = findViewById(R.id.tv_login);
        ll_quick_login = findViewById(R.id.ll_quick_login);
        tv_service = findViewById(R.id.tv_service);
        tv_privacy = findViewById(R.id.tv_privacy);
        im_check = findViewById(R.id.im_check);
        //固定传参数获取
        boolean quickLoginAvailable = getIntent().getBooleanExtra(LoginManage.QuickLoginAvailable, false);
        //快速登录入口是否展示
        ll_quick_login.setVisibility(quickLoginAvailable ? View.VISIBLE : View.INVISIBLE);
        // This local value only seeds showPicture, which stores it in the showPicCode field used
        // everywhere else.
        boolean showPicCode = getIntent().getBooleanExtra(LoginManage.ShowPicCode, false);
        showPicture(showPicCode);

        // Loads a first captcha image with a fixed phone parameter before any number is entered;
        // tapping the image or a later server response reloads it with the typed number.
        requestGlideBackgroundNoCache(im_textCode, WanConstant.ROOT_URL +"/modules/user/user/pic.htm?phone=" + "13800000000");
        initEvent();
    }

    private void initEvent() {
        ed_phoneNum.addTextChangedListener(textWatcher);
        ed_textCode.addTextChangedListener(textWatcher);
        ed_smsCode.addTextChangedListener(textWatcher);
        // Each tap reloads the captcha for the number currently typed, and the no-cache load makes
        // it fetch a new image.
        im_textCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestGlideBackgroundNoCache(im_textCode, WanConstant.ROOT_URL +"/modules/user/user/pic.htm?phone=" + ed_phoneNum.getText().toString().trim());
            }
        });
        tv_request_yzm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in this order and each stops at its first failure: empty number, not
                // 11 characters, number rejected by LoginListManage, device ID rejected, then,
                // only while the captcha is shown, an empty or non-4-character captcha.
                if (TextUtils.isEmpty(ed_phoneNum.getText().toString().trim())) {
                    ToastUtil.getInstance().show(LoginActivity.this, "请输入手机号码！");
                    return;
                }
                //手机号不足11位
                if(ed_phoneNum.getText().toString().trim().length() != 11){
                    ToastUtil.getInstance().show(LoginActivity.this, "请输入正确格式手机号码！");
                    return;
                }
                //虚拟号码过滤
                if(!LoginListManage.getInstance().isPhoneValid(LoginActivity.this,ed_phoneNum.getText().toString().trim())){
                    ToastUtil.getInstance().show(LoginActivity.this, "虚拟号码登录，请联系客服！");
                    return;
                }
                //当前设备过滤
                String deviceID = DeviceIdHelper.getInstance().getDeviceID(LoginActivity.this);
                boolean deviceValid = LoginListManage.getInstance().isDeviceValid(LoginActivity.this,deviceID);
                if(!deviceValid){
                    ToastUtil.getInstance().show(LoginActivity.this,"当前设备不兼容！");
                    return;
                }
                if (showPicCode){
                    if (TextUtils.isEmpty(ed_textCode.getText().toString().trim())) {
                        ToastUtil.getInstance().show(LoginActivity.this, "请输入图片验证码！");
                        return;
                    } else {
                        if (ed_textCode.getText().toString().trim().length() !=4){
                            ToastUtil.getInstance().show(LoginActivity.this, "请输入完整的图片验证码！");
                            return;
                        }
                    }
                }
                //短信验证码
                mPresenter.doPostNextStep(ed_phoneNum.getText().toString().trim(),true);
            }
        });
        // Repeats the SMS button's number and device checks, then requires an SMS code and the
        // agreement before logging in.
        tv_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(ed_phoneNum.getText().toString().trim())) {
                    ToastUtil.getInstance().show(LoginActivity.this, "请输入手机号码！");
                    return;
                }
                //手机号不足11位
                if(ed_phoneNum.getText().toString().trim().length() != 11){
                    ToastUtil.getInstance().show(LoginActivity.this, "请输入正确格式手机号码！");
                    return;
                }
                //虚拟号码过滤
                if(!LoginListManage.getInstance().isPhoneValid(LoginActivity.this,ed_phoneNum.getText().toString().trim())){
                    ToastUtil.getInstance().show(LoginActivity.this, "虚拟号码登录，请联系客服！");
                    return;
                }
                //当前设备过滤
                String deviceID = DeviceIdHelper.getInstance().getDeviceID(LoginActivity.this);
                boolean deviceValid = LoginListManage.getInstance().isDeviceValid(LoginActivity.this,deviceID);
                if(!deviceValid){
                    ToastUtil.getInstance().show(LoginActivity.this,"当前设备不兼容！");
                    return;
                }
                // Unlike the SMS button, login only needs the captcha to be non-empty, not four
                // characters long.
                if (showPicCode && TextUtils.isEmpty(ed_textCode.getText().toString().trim())) {
                    ToastUtil.getInstance().show(LoginActivity.this, "请输入图片验证码！");
                    return;
                }
                if (TextUtils.isEmpty(ed_smsCode.getText().toString().trim())) {
                    ToastUtil.getInstance().show(LoginActivity.this, "请输入短信验证码！");
                    return;
                }
                // With the checkbox unticked the dialog is shown instead; choosing position 1 logs
                // in, but isAgreementChecked stays false, so the dialog appears again on the next
                // attempt.
                if(!isAgreementChecked){
                    // The dialog and its listener are built once and reused on later taps.
                    if (privacyTipDialog == null) {
                        privacyTipDialog = new PrivacyTipDialog(LoginActivity.this);
                        privacyTipDialog.setOnClickPositionListener(new PrivacyTipDialog.OnClickPositionListener() {
                            @Override
                            public void clickPosition(int position) {
                                if (position == 1) {
                                    // Field values are read when the dialog is answered, not when
                                    // it opened; an empty captcha is sent while the row is hidden,
                                    // and the last argument is an empty string.
                                    mPresenter.doLogin(ed_phoneNum.getText().toString().trim(),
                                            showPicCode ? ed_textCode.getText().toString().trim() : "", ed_smsCode.getText().toString().trim(), "");
                                }
                            }
                        });
                    }
                    privacyTipDialog.show();
                    return;
                }
                //隐私保护政策勾选为同意状态
                mPresenter.doLogin(ed_phoneNum.getText().toString().trim(),
                                        showPicCode ? ed_textCode.getText().toString().trim() : "", ed_smsCode.getText().toString().trim(), "");
            }
        });

        ll_quick_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try{
                    // If goToLogin throws, the exception is swallowed and finish is skipped, so
                    // this screen stays open.
                    LoginManage.getInstance().goToLogin(LoginActivity.this);
                    finish();
                }catch (Exception e){

                }
            }
        });

        tv_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转到web (服务协议)
                Intent intent = new Intent(LoginActivity.this,CommonWebActivity.class);
                // CommonWebActivity receives the page address under the "URL" extra.
                intent.putExtra("URL",WanConstant.ServiceAgreement);
                startActivity(intent);
            }
        });

        tv_privacy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转隐私协议地址
                Intent intent = new Intent(LoginActivity.this,CommonWebActivity.class);
                intent.putExtra("URL",WanConstant.PrivacyAgreement);
                startActivity(intent);
            }
        });

        im_check.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips the flag and swaps the check icon to match.
                if(isAgreementChecked){
                    isAgreementChecked = false;
                    im_check.setImageResource(R.drawable.ic_status_five);
                } else {
                    isAgreementChecked = true;
                    im_check.setImageResource(R.drawable.ic_status_ok_quick_login);
                }
            }
        });
    }
    private void initImageVeryCode(ImageView imageView, String url) {
        textCodeUtils = TextCodeUtils.getInstance();
        Bitmap bitmap = textCodeUtils.createBitmap(url);
        imageView.setImageBitmap(bitmap);
    }

    private CountDownTimerHelper timerHelper;
    /**
     * On first use the helper is built with the countdown suffix, the idle label, two colours and
     * the SMS button; every call then runs init before start.
     */
    private void startCountDown(){
        if(timerHelper == null){
            timerHelper = new CountDownTimerHelper();
            timerHelper.setArgs("秒后获取",
                    "获取验证码",
                    0xFF999999,
                    0xFFFF8126,
                    tv_request_yzm);
        }
        timerHelper.init();
        timerHelper.start();
    }

    /**
     * Builds the helper if needed, exactly as startCountDown does, then cancels it and calls
     * onFinish directly so the finish handling runs now instead of when the countdown would have
     * ended.
     */
    private void stopCountDown(){
        if(timerHelper == null){
            timerHelper = new CountDownTimerHelper();
            timerHelper.setArgs("秒后获取",
                    "获取验证码",
                    0xFF999999,
                    0xFFFF8126,
                    tv_request_yzm);
        }
        timerHelper.init();
        timerHelper.cancel();
        timerHelper.onFinish();
    }

    private void showPicture(boolean show){
        // Keeps the flag and both captcha views in step; GONE also removes their layout space.
        showPicCode = show;
        ll_textCode.setVisibility(show ? View.VISIBLE : View.GONE);
        v_textCode.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResponseNext(String funcName, WanLoginNextResponse baseResponse) {
        // Records the token; if the captcha status differs from the stored one, the row is
        // updated, and a status that becomes "1" reloads the captcha, prompts for it and returns
        // without sending, so the user must fill it in and tap again.
        if(!TextUtils.isEmpty(funcName) && "CheckShowCode".equals(funcName)){
            if(baseResponse != null && baseResponse.getData() != null){
                LoginNextBean dataBean = baseResponse.getData();
                token = dataBean.getToken();
                // Example: on the first response picCodeStatus is null, so a status of 0 gives
                // "0", which hides the row and falls through to the SMS request.
                if(!String.valueOf(dataBean.getPicCodeStatus()).equals(picCodeStatus)){
                    //用户是否展示图片验证码 ：1-展示
                    picCodeStatus = String.valueOf(dataBean.getPicCodeStatus());
                    token = dataBean.getToken();
                    showPicture(picCodeStatus.equals("1"));
                    if(picCodeStatus.equals("1")){ //重新展示图片验证码
                        requestGlideBackgroundNoCache(im_textCode, WanConstant.ROOT_URL +"/modules/user/user/pic.htm?phone=" + ed_phoneNum.getText().toString().trim());
                        ToastUtil.getInstance().show(LoginActivity.this,"请输入图形验证码");
                        return;
                    }
                }
                // The SMS request needs a number, a status and a token; it sends whatever the
                // captcha field holds, and the countdown starts before any reply arrives.
                if(!TextUtils.isEmpty(ed_phoneNum.getText().toString().trim()) && !TextUtils.isEmpty(picCodeStatus) && !TextUtils.isEmpty(token)){
                    mPresenter.doRequestSmsCode(ed_phoneNum.getText().toString().trim(),ed_textCode.getText().toString().trim(),picCodeStatus,token);
                    startCountDown();
                }
            }
        } else if(!TextUtils.isEmpty(funcName) && "Success".equals(funcName)){
            // The Success branch applies the returned status and token and reloads the captcha
            // when the status is 1, but never requests an SMS code.
            if(baseResponse != null && baseResponse.getData() != null){
                LoginNextBean dataBean = baseResponse.getData();
                picCodeStatus = String.valueOf(dataBean.getPicCodeStatus());
                token = dataBean.getToken();
                showPicture(picCodeStatus.equals("1"));
                if(dataBean.getPicCodeStatus() == 1){
                    requestGlideBackgroundNoCache(im_textCode, WanConstant.ROOT_URL +"/modules/user/user/pic.htm?phone=" + ed_phoneNum.getText().toString().trim());
                }
            }
        }
    }

    @Override
    public void onResponseLogin(String funcName, WanLoginResponse baseResponse) {
        // On code 200 the uuid and VIP level go to WanSharedPrefUtil, while the JSON of the whole
        // data object, the balance (defaulting to "0.00") and the phone (defaulting to "") go to
        // WanCommonSharedPUtil.
        WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(this);
        if (baseResponse != null && baseResponse.getCode() == 200) {
            //用户登录成功之后，保存到本地uuid/phone/amount
            sharedPrefUtil.setValue(WanSharedPrefUtil.KEY_UUID, baseResponse.getData().getUuid());
            String s = new Gson().toJson(baseResponse.getData());
            WanCommonSharedPUtil.getInstance(this).setLoginBean(s);
            WanCommonSharedPUtil.getInstance(this).setValue(WanConstant.SPKEY_MyBanlance, TextUtils.isEmpty(baseResponse.getData().getAmount()) ? "0.00" : baseResponse.getData().getAmount());
            WanCommonSharedPUtil.getInstance(this).setValue(WanConstant.SPKEY_User_Phone, TextUtils.isEmpty(baseResponse.getData().getPhone()) ? "" : baseResponse.getData().getPhone());
            // VIP level is only written when non-empty, so otherwise any earlier stored value
            // stays.
            if (!TextUtils.isEmpty(baseResponse.getData().getVipLevel())) {
                //用户VIP等级
                sharedPrefUtil.setValue(WanConstant.SPKEY_VipLevel, String.valueOf(baseResponse.getData().getVipLevel()));
            }
            // Listeners receive the "LoginSuccess" tag before any coupon event and before the
            // screen finishes.
            EventBus.getDefault().post("", "LoginSuccess");
            //登录后弹出优惠券
            if(baseResponse.getData() != null){
                // A "RegisterCoupon" event with couponName, enableAmount, couponAmount and
                // classify is posted only when isShow is 1.
                if (baseResponse.getData().getIsShow() == 1) {
                    //优惠券信息
                    JSONObject couponJson = new JSONObject();
                    couponJson.put("couponName", baseResponse.getData().getCouponName());
                    couponJson.put("enableAmount", baseResponse.getData().getEnableAmount());
                    couponJson.put("couponAmount", baseResponse.getData().getCouponAmount());
                    couponJson.put("classify", baseResponse.getData().getClassify());
                    EventBus.getDefault().post(couponJson, "RegisterCoupon");
                }
            }
            finish();
        } else if (baseResponse != null && baseResponse.getCode() != 200) {
            // A non-200 reply toasts its message only if it has one and keeps the screen open; a
            // null reply does nothing.
            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                ToastUtil.getInstance().show(this, baseResponse.getMsg());
            }
        }
    }

    @Override
    public void onResponseSmsCode(String funcName, WanGetSmsCodeResponse baseResponse) {
        // The sent-code toast needs both the "Success" name and code 200.
        if ("Success".equals(funcName) && baseResponse != null && baseResponse.getCode() == 200) {
           ToastUtil.getInstance().show(this,"短信验证码已发送，请注意查收");
        } else if(baseResponse != null && baseResponse.getCode() == 400){
           // Code 400 is handled whatever the funcName: a fresh captcha is loaded, the countdown
           // is stopped so the button works again, and the server message is shown with a retry
           // prompt.
           requestGlideBackgroundNoCache(im_textCode,WanConstant.ROOT_URL +"/modules/user/user/pic.htm?phone=" + ed_phoneNum.getText().toString().trim());
           stopCountDown(); //停止倒计时
           ToastUtil.getInstance().show(LoginActivity.this, baseResponse.getMsg() + ",请重新输入");
        } else if (baseResponse != null && baseResponse.getCode() != 200) {
            ToastUtil.getInstance().show(this,baseResponse.getMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it stops updating the SMS button once the screen is
        // destroyed.
        if (timerHelper != null) {
            timerHelper.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Both loading callbacks forward to BaseActivity's progress display.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Loads url into im_textCode with disk and memory caches bypassed, so reloading the same
     * captcha address fetches a new image rather than a cached one; the background argument only
     * supplies the context and the null check.
     */
    public void requestGlideBackgroundNoCache(View background, String url) {
        // A null view or empty url returns without loading anything.
        if (background == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(background.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(im_textCode);
    }
}
