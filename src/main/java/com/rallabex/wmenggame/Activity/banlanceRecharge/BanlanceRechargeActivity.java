/*
 * Lets a logged-in user top up their account balance by WeChat, by in-app Alipay, or by an Alipay
 * QR-transfer application. The amount comes from a grid of preset items or from typed input.
 * Clicks set selectPos and call the presenter, whose callbacks start the matching payment flow or
 * reshape the screen. onResume reloads user data every time, and that reply decides from VIP level
 * and ScanPayManage whether the QR option is shown and preselected. The Alipay SDK result comes
 * back from a worker thread through mHandler, and the QR path may pause for a storage-permission
 * request that onRequestPermissionsResult resumes through currentTag and currentView.
 */
package com.rallabex.wmenggame.Activity.banlanceRecharge;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wanmenggame.wxapi.PaymentHelper;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.config.scanPay.ScanPayManage;
import com.rallabex.wmenggame.data.AliPayBean;
import com.rallabex.wmenggame.data.ApplyBean;
import com.rallabex.wmenggame.data.MoneyItem;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.data.WxPayBean;
import com.rallabex.wmenggame.data.response.WanApplyBalanceResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.pay.PayResult;
import com.rallabex.wmenggame.ui.ApplyBalanceDialog;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyDefaultMoneyItem;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the three payment rows and as the view side of
 * BanlanceRechargeContract that the presenter calls back.
 */
public class BanlanceRechargeActivity extends BaseActivity implements View.OnClickListener, BanlanceRechargeContract.view {

    private BanlanceRechargePresenter mPresenter;
    private LinearLayout ll_customer_service;
    private View v_status_bar;

    private LinearLayout ll_wechat;
    private ImageView im_status_one;

    private LinearLayout ll_alipay;
    private TextView tv_alipay;
    private ImageView im_status_two;

    private LinearLayout ll_alipay_scan;
    private View v_line_0;
    private ImageView im_status_4;

    private LinearLayout ll_tips;
    private TextView tv_tips2;

    private FlexboxLayout fbl_defaultMoney;
    private EditText ed_inputMoney;

    private TextView tv_pay;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Read in onCreate and refreshed in onResume; an empty value means no login and blocks the pay
     * button.
     */
    private String uuid;

    /**
     * Payment method code: 1 is WeChat, 2 is the Alipay app, 4 is the Alipay QR transfer, and 0
     * blocks payment; initView starts it at 2 via setDefaultScan(false).
     */
    private int selectPos = 0;
    private String desc = "1、转账请转99的倍数，如充100转99，充200转198，充1000转990；\n" +
            "2、加币时间为每天9:00-22:00，其他时间段加币会有所延迟；\n" +
            "3、备注栏请确认万梦账号无误，若填写错误可能会造成损失并需您自行承担，若漏写，请及时联系客服；\n" +
            "4、必须扫描此支付宝二维码转账，若往其他账户转账可能会造成损失并需您自行承担。";

    private String desc2 = "1. 输入金额并选择支付方式后，点击下方按钮，按照提示转账即可。\n"+
            "2. 正确转账后，APP余额立即到账，如1分钟内未到账，请及时联系APP客服。";

    private List<MoneyItem> list;
    /**
     * Set only from ScanPayManage in onResponseUserInfoBean, so it is false until the first
     * user-info reply, and the tips and QR variant of the grid stay off until then.
     */
    private boolean showAliPayScanBlack;
    /**
     * These two one-shot flags let the tip dialog appear at most once per activity instance for
     * the WeChat row and once for the Alipay row.
     */
    private boolean isShowClickWxTips = true;
    private boolean isShowClickAliTips = true;


    /**
     * Level from the latest user-info reply; the QR row click reads this field, while the other
     * two rows parse the copy saved in shared preferences.
     */
    private int vipLevel;
    private ApplyBalanceDialog applyDialog;
    /**
     * Clipboard service fetched lazily and shared by the customer-service dialog and the apply
     * dialog.
     */
    private ClipboardManager cmb;

    /**
     * The orientation is locked to portrait before super.onCreate, except on API 26 and 27, where
     * the call is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 横竖屏切换
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banlance_recharge);
        mPresenter = new BanlanceRechargePresenter(this);
        sharedPrefUtil = new WanSharedPrefUtil(this);
        uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        if (cmb == null) {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        initView();
    }

    private void initView() {
        ll_customer_service = findViewById(R.id.ll_customer_service);
        v_status_bar = findViewById(R.id.v_status_bar);

        ll_wechat = findViewById(R.id.ll_wechat);
        im_status_one = findViewById(R.id.im_status_one);

        ll_alipay = findViewById(R.id.ll_alipay);
        ll_alipay_scan = findViewById(R.id.ll_alipay_scan);
        v_line_0 = findViewById(R.id.v_line_0);
        tv_alipay = findViewById(R.id.tv_alipay);
        im_status_4 = findViewById(R.id.im_status_4);
        im_status_two = findViewById(R.id.im_status_two);

        ll_tips = findViewById(R.id.ll_tips);
        // setDefaultScan, called just below, touches the status icons and ll_tips found above, so
        // these lookups must stay before it.
        tv_tips2 = findViewById(R.id.tv_tips2);
        tv_tips2.setText(desc2);

        // 默认选择支付宝充值
        setDefaultScan(false);


        // 输入金额view初始化
        fbl_defaultMoney = findViewById(R.id.fbl_defaultMoney);
        ed_inputMoney = findViewById(R.id.ed_inputMoney);
        tv_pay = findViewById(R.id.tv_pay);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The status bar is made transparent with dark icons, so the spacer view is sized to the
        // real status bar height to keep content below it.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        // Six preset amounts, each with the same discount label.
        list = new ArrayList<>();
        list.add(new MoneyItem("100","9.9折","0"));
        list.add(new MoneyItem("300","9.9折","0"));
        list.add(new MoneyItem("500","9.9折","0"));
        list.add(new MoneyItem("1000","9.9折","0"));
        list.add(new MoneyItem("2000","9.9折","0"));
        list.add(new MoneyItem("5000","9.9折","0"));
        // Draws the plain grid first; onResponseUserInfoBean may redraw it with "1" once QR
        // eligibility is known.
        loadDefault(list, "0");
        initEvent();
    }

    private void initEvent() {
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_alipay_scan.setOnClickListener(this);
        // DialogB reports a position and a content string; only non-empty content is copied to the
        // clipboard and confirmed with a toast.
        ll_customer_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                DialogB b = new DialogB(BanlanceRechargeActivity.this);
                b.setOnDialogBListener(new DialogB.DialogBListener() {
                    @Override
                    public void onClickPosition(int position, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            cmb.setText(content);
                            ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "已复制到剪切板");
                        }
                    }
                });
                b.show();
            }
        });

        tv_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks run in order (amount, method, login), and the first one that fails shows
                // a toast and stops; the amount is checked only for emptiness and is passed on as
                // the trimmed text.
                if (ed_inputMoney.getText().toString().trim().length() == 0) {
                    ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "请选择或输入充值金额");
                    return;
                }


                if (selectPos == 0) {
                    ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "请选择充值方式");
                    return;
                }

                if (TextUtils.isEmpty(uuid)) {
                    ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "您暂未登录，请先登录");
                    return;
                }

                // Dispatches on selectPos. WeChat calls the presenter directly. Both Alipay routes
                // first require the Alipay package to be installed. The QR route does not pay
                // here; it asks the presenter for a balance application, and the reply arrives in
                // onResponseApply.
                if (selectPos == 1) {
                    // 微信
                    mPresenter.doWxRechargeToBanlance(ed_inputMoney.getText().toString().trim(), "wx", uuid);
                } else if (selectPos == 2) {
                    // 支付宝
                    if (AppUtil.isInstallAPK(BanlanceRechargeActivity.this, "com.eg.android.AlipayGphone")) {
                        mPresenter.doAliRechargeToBanlance(ed_inputMoney.getText().toString().trim(), "alipay", uuid);
                    } else {
                        ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "您尚未安装支付宝");
                    }
                } else if (selectPos == 4) {
                    // 支付宝扫码
                    if (AppUtil.isInstallAPK(BanlanceRechargeActivity.this, "com.eg.android.AlipayGphone")) {
                        // 拉起申请
                        mPresenter.doApplyBalance(ed_inputMoney.getText().toString().trim(), "ALIPAY", uuid);
                    } else {
                        ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "您尚未安装支付宝");
                    }
                }
            }
        });

        ed_inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pay button uses shape_btn_bg_six when the trimmed amount is non-empty and
                // shape_btn_bg_five otherwise; onClick and the grid item clicks repeat the same
                // rule.
                if (ed_inputMoney.getText() == s && ed_inputMoney.getText().toString().trim().length() > 0) {
                    tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_six);
                } else {
                    tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_five);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored value leaves the previous uuid in place.
        if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
            uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        }
        // Reloads user info on every resume, so the onResponseUserInfoBean reply reapplies the
        // default method and the QR visibility each time.
        mPresenter.loadUserData(uuid);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Each branch sets selectPos, marks its own status icon ok and greys the other two, then
        // recolours the pay button from the current amount.
        if (view == ll_wechat) {
            selectPos = 1;
            im_status_one.setImageResource(R.drawable.ic_status_ok);
            im_status_two.setImageResource(R.drawable.ic_status_grey);
            im_status_4.setImageResource(R.drawable.ic_status_grey);

            if (ed_inputMoney.getText().toString().trim().length() > 0) {
                tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_six);
            } else {
                tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_five);
            }

            // Tips are hidden for the two direct-pay rows; only the QR row can show them.
            ll_tips.setVisibility(View.GONE);
            WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(this);
            // Reads the level string saved by onResponseUserInfoBean; if it is empty, as before
            // the first reply, parseInt throws, the empty catch swallows it, and no dialog
            // appears.
            String vipLevel = sharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "");
            try {
                // The dialog needs all three: a level at or above WanConstant.TipVipLevel, QR
                // payment allowed for this user, and no earlier display for this row.
                if (Integer.parseInt(vipLevel) >= WanConstant.TipVipLevel && showAliPayScanBlack && isShowClickWxTips){
                    isShowClickWxTips = false;
                    showWxClickTipDialog();
                }
            } catch (Exception e) {
            }
        } else if (view == ll_alipay) {
            selectPos = 2;
            im_status_one.setImageResource(R.drawable.ic_status_grey);
            im_status_two.setImageResource(R.drawable.ic_status_ok);
            im_status_4.setImageResource(R.drawable.ic_status_grey);

            if (ed_inputMoney.getText().toString().trim().length() > 0) {
                tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_six);
            } else {
                tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_five);
            }

            ll_tips.setVisibility(View.GONE);
            WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(this);
            String vipLevel = sharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "");
            try {
                // Same condition as the WeChat row, but with its own one-shot flag and the same
                // dialog.
                if (Integer.parseInt(vipLevel) >= WanConstant.TipVipLevel && showAliPayScanBlack && isShowClickAliTips){
                    isShowClickAliTips = false;
                    showWxClickTipDialog();
                }
            } catch (Exception e) {
            }

        } else if (view == ll_alipay_scan) {
            selectPos = 4;
            im_status_one.setImageResource(R.drawable.ic_status_grey);
            im_status_two.setImageResource(R.drawable.ic_status_grey);
            im_status_4.setImageResource(R.drawable.ic_status_ok);

            if (ed_inputMoney.getText().toString().trim().length() > 0) {
                tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_six);
            } else {
                tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_five);
            }

            // Uses the vipLevel field, which stays 0 until user info arrives, so tips are shown
            // here only after a qualifying reply.
            if (vipLevel >= WanConstant.TipVipLevel && showAliPayScanBlack) {
                ll_tips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One-button dialog that points the user to the QR route; the button only dismisses it.
     */
    private void showWxClickTipDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(R.string.title_tips)
                .setContent("推荐支付宝扫码，余额充值9.9折，其他方式暂无！")
                .setRightButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Called after captureScreen has saved the QR screen to the album; it opens Alipay through its
     * alipayqr scheme, with NEW_TASK and CLEAR_TASK flags, or shows a toast when the app is
     * absent.
     */
    private void doOpenAliPay(){

        /**
         * 使用scheme打开支付宝
         */
        if (AppUtil.isInstallAPK(this, "com.eg.android.AlipayGphone")) {


            String url = "alipayqr://platformapi/startapp?saId=10000007";
            Uri alipayqr = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, alipayqr);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "您尚未安装支付宝");
        }

    }

    private static final int PAY_ALI_FLAG = 200;
    /**
     * Created with no Looper during construction on the UI thread, so it binds to the main looper
     * and the payment-result toasts run on the UI thread even though payThread posts the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ALI_FLAG:
                    // msg.obj is the map from payV2 with orderNo added in
                    // onResponseAliRechargeData.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Status "9000" shows success, "6001" shows cancellation, and any other value
                    // shows a failure toast that includes the status and the whole result.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().show(BanlanceRechargeActivity.this,  "余额充值成功！");
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "支付操作取消");
                        } else {
                            // 其他值按支付失败处理
                            ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "resultStatus=" + resultStatus + "=支付失败:" + payResult);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1008 matches the requestPermissions call in onResponseApply; only the first
        // result is checked, which is the write permission, listed first there.
        if (requestCode == 1008) {
            if (permissions == null || grantResults == null || grantResults.length == 0) {
                return;
            }

            // If the permission is granted, the paused QR flow resumes with the tag and view saved
            // when the dialog was clicked; if it is denied, nothing further happens.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(currentTag)) {
                if (currentView != null) {
                    captureAndOpen(currentTag, currentView);
                }
            }
        }
    }

    /**
     * 动态生成的金额选项
     */
    private void loadDefault(List<MoneyItem> list, String whichLoad) {
        // Items are sized from the screen width minus the dp50 padding, each a third of that minus
        // 1px and 70dp tall; for example, a 1080px screen with dp50 at 150px gives subWidth 930
        // and an item width of 309px.
        int screenWidth = WindowUtil.getScreenWidth(this);
        int screenPadding = getResources().getDimensionPixelSize(R.dimen.dp50);
        int subWidth = screenWidth - screenPadding;

        int paddingDp = DensityUtil.dp2px(this, 5);
        // Clearing first makes each call replace the grid instead of appending to it, which the
        // recursive redraw below depends on.
        fbl_defaultMoney.removeAllViews();

        // One LayoutParams instance is shared by every item in this pass.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(subWidth / 3 - 1, DensityUtil.dp2px(this, 70));
        params.setMargins(paddingDp, paddingDp, paddingDp, paddingDp);
        for (int i = 0; i < list.size(); i++) {
            int finalI = i;
            // Each item gets its MoneyItem and the whichLoad mode; selection lives in
            // MoneyItem.selectTag, so it survives the full redraw.
            MyDefaultMoneyItem item = new MyDefaultMoneyItem(this, list.get(finalI), whichLoad);
            item.setLayoutParams(params);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text also fires the TextWatcher; the colour update here repeats
                    // the same rule directly.
                    ed_inputMoney.setText(list.get(finalI).default_money);
                    if (ed_inputMoney.getText().toString().trim().length() > 0) {
                        tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_six);
                    } else {
                        tv_pay.setBackgroundResource(R.drawable.shape_btn_bg_five);
                    }

                    item.setBGTag("1");
                    // Compares by reference, so exactly the clicked MoneyItem gets selectTag "1"
                    // and every other gets "0", even when two items hold the same amount.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(finalI) == list.get(j)) {
                            list.get(finalI).selectTag = "1";
                        } else {
                            list.get(j).selectTag = "0";
                        }
                    }


                    // Redraws the whole grid so every item reflects its new selectTag, in the "1"
                    // mode only when the VIP check and QR eligibility both hold.
                    boolean vipLevelHighThan2rdLimit = UserManage.getInstance().isVipLevelHighThan2rdLimit(BanlanceRechargeActivity.this);
                    try {
                        if (vipLevelHighThan2rdLimit && showAliPayScanBlack) {
                            loadDefault(list,"1");
                        } else {
                            loadDefault(list,"0");
                        }
                    } catch (Exception e) {
                    }

                }
            });
            // Wrapping lets the fixed-width items flow onto further rows.
            fbl_defaultMoney.setFlexWrap(FlexWrap.WRAP);
            fbl_defaultMoney.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            fbl_defaultMoney.addView(item);
        }


    }



    @Override
    public void onResponseWxRechargeData(String code, WxPayBean response) {
        // Marks the current WeChat recharge type as "1" in the common preferences before
        // PaymentHelper starts the payment; this class receives no WeChat result.
        WanCommonSharedPUtil.getInstance(this).setWxCurRechargeType("1");
        PaymentHelper mPaymentHelper = new PaymentHelper();
        mPaymentHelper.startWeChatPay(this, response);
    }

    @Override
    public void onResponseAliRechargeData(String code, AliPayBean response) {
        // An empty order string means no payment starts, and only a toast is shown.
        if (!TextUtils.isEmpty(response.getOrderInfo())) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 is a blocking SDK call, so it runs on a new thread; its result map
                    // gets orderNo added and is posted to mHandler as PAY_ALI_FLAG.
                    PayTask alipay = new PayTask(BanlanceRechargeActivity.this);
                    Map<String, String> result = alipay.payV2(response.getOrderInfo(), true);
                    // 附带订单号
                    result.put("orderNo", response.getOrderNo());
                    Message msg = new Message();
                    msg.what = PAY_ALI_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "生成订单信息失败");
        }
    }

    @Override
    public void onResponseUserInfoBean(String code, UserInfoBean response) {
        // Only a reply whose code is "Success" updates anything; other codes, and an empty code,
        // leave the screen as it is.
        if (!TextUtils.isEmpty(code)) {
            if ("Success".equals(code)) {
                vipLevel = response.getVipLevel();
                String phone;
                // A missing phone becomes "" before it reaches ScanPayManage and the preferences.
                if (TextUtils.isEmpty(response.getPhone())) {
                    phone= "";
                } else {
                    phone = response.getPhone();
                }
                 showAliPayScanBlack = ScanPayManage.getInstance().showAliPayScan(this, phone);
                WanCommonSharedPUtil.getInstance(this).setValue(WanConstant.SPKEY_User_Phone, phone);
                // Caches the balance, storing "0.00" when the account field is empty.
                WanCommonSharedPUtil.getInstance(this).setValue(WanConstant.SPKEY_MyBanlance, TextUtils.isEmpty(response.getAccount()) ? "0.00" : response.getAccount() );

                WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(this);
                // Persisted as a string so the WeChat and Alipay row clicks can parse it later.
                sharedPrefUtil.setValue(WanConstant.SPKEY_VipLevel, String.valueOf( vipLevel));

                boolean vipLevelHighThan2rd = UserManage.getInstance().isVipLevelHighThan2rdLimit(this);
                // When both checks pass, QR is preselected, its row and divider are shown, and the
                // grid is redrawn in "1" mode. Otherwise Alipay becomes the default, the QR row,
                // divider and tips are hidden, and the grid is left as drawn.
                if (vipLevelHighThan2rd && showAliPayScanBlack) {
                    setDefaultScan(true);
                    ll_alipay_scan.setVisibility(View.VISIBLE);
                    v_line_0.setVisibility(View.VISIBLE);

                    loadDefault(list, "1");
                } else {
                    setDefaultScan(false);
                    ll_alipay_scan.setVisibility(View.GONE);
                    v_line_0.setVisibility(View.GONE);
                    ll_tips.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on every user-info reply, so a method the user picked before a resume is replaced by
     * this default.
     */
    private void setDefaultScan(boolean isScan){
        if (isScan) {
            selectPos = 4;
            im_status_one.setImageResource(R.drawable.ic_status_grey);
            im_status_two.setImageResource(R.drawable.ic_status_grey);
            im_status_4.setImageResource(R.drawable.ic_status_ok);
            ll_tips.setVisibility(View.VISIBLE);
        } else {
            selectPos = 2;
            im_status_one.setImageResource(R.drawable.ic_status_grey);
            im_status_two.setImageResource(R.drawable.ic_status_ok);
            im_status_4.setImageResource(R.drawable.ic_status_grey);
            ll_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Permission states are taken when the reply arrives and captured by the listener below, so a
     * later grant is seen only through onRequestPermissionsResult.
     */
    @Override
    public void onResponseApply(String payPlat, WanApplyBalanceResponse response) {

        PackageManager pm = getPackageManager();
        boolean sdCardWritePermission =
                pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        boolean sdCardReadPermission =
                pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Each empty field is sent to the dialog as "", under the keys payPlat, money, qr_code_url
        // and apply_time.
        ApplyBean data = response.getData();

        if (cmb == null) {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        applyDialog = new ApplyBalanceDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payPlat", payPlat);
        jsonObject.put("money", TextUtils.isEmpty(data.getPayMoney()) ? "" : data.getPayMoney());
        jsonObject.put("qr_code_url", TextUtils.isEmpty(data.getPayCodePicUrl()) ? "" : data.getPayCodePicUrl());
        jsonObject.put("apply_time", TextUtils.isEmpty(data.getApplyTime()) ? "" : data.getApplyTime());

        applyDialog.createDialog(this, jsonObject, cmb, new ApplyBalanceDialog.OnClickPositionListener() {
            @Override
            public void clickPosition(String tag, int pos,View view) {
                // Position 1 saves tag and view for the permission callback, then either captures
                // and opens Alipay or requests both storage permissions with code 1008. Position 2
                // only confirms a copy; the dialog was given cmb.
                if (pos == 1) {

                    currentTag = tag;
                    currentView = view;
                    if (sdCardWritePermission && sdCardReadPermission) {
                        captureAndOpen(tag, view);
                    } else {
                        // 动态去获取
                        ActivityCompat.requestPermissions(BanlanceRechargeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1008);
                    }
                } else if (pos == 2){
                    // 复制
                    ToastUtil.getInstance().show(BanlanceRechargeActivity.this, "复制成功");
                }
            }
        });
        // Avoids a second show if the dialog is already visible.
        if (!applyDialog.isShowing()) {
            applyDialog.show();
        }

    }

    /**
     * Holds the last position-1 click from the apply dialog so a permission grant can resume the
     * same capture and open.
     */
    private String currentTag;
    private View currentView;

    /**
     * Always snapshots the view when it is non-null; only the "ALIPAY" tag then opens Alipay, and
     * "WX" does nothing further.
     */
    private void captureAndOpen(String tag, View view) {
        if (view != null) {
            captureScreen(view);
        }

        if (!TextUtils.isEmpty(tag) && "ALIPAY".equals(tag)) {
            doOpenAliPay();
        } else if (!TextUtils.isEmpty(tag)&& "WX".equals(tag)) {
            // 微信暂不处理
        }

    }

    /**
     * 屏幕截屏
     */
    private void captureScreen(View view) {
        //允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        //获取缓存信息
        view.buildDrawingCache();
        // The drawing-cache bitmap is copied with createBitmap before FileUtil saves it to the
        // photo album.
        Bitmap bm = view.getDrawingCache();
        FileUtil.saveBitmapToPhotoAlbum(Bitmap.createBitmap(bm),this);

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading let the presenter drive BaseActivity's progress indicator.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
