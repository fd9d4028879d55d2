/*
 * Runs the points screen. It shows the user's point balance as a row of digit images, a
 * pull-to-refresh list of records, and a two-step exchange of points for a first-recharge coupon.
 * The activity owns the adapter and hands it to TransferCentPresenter, which loads data and calls
 * back through the contract methods. The exchange runs in order: the input is checked locally,
 * doExchangeCentTip asks for a quote, onResExchangeCentTip shows a confirm dialog, and only its
 * confirm button calls doExchange. Pulls on the list call onRefresh or onLoadMore, and each list
 * response stops the pull animation.
 */
package com.rallabex.wmenggame.Activity.transferCent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.ExchangeCentTipBean;
import com.rallabex.wmenggame.utils.CustomToast;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.TransCentPullLayout;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

/**
 * Implements the view side of TransferCentContract; the presenter calls into it with the balance,
 * the list status, the paging flag and exchange-quote results.
 */
public class TransferCentActivity extends BaseActivity implements TransferCentContract.view {
    LinearLayout ll_cent;
    private TransferCentPresenter presenter;
    private TransferCentAdapter adapter;
    private RecyclerView recyclerview;
    private TopRefreshView topRefreshView;
    private TransCentPullLayout pullLayout;
    /**
     * Starts true so the first bottom pull may load more; only setCanLoadMore changes it
     * afterwards.
     */
    private boolean canLoadMore = true;
    private TopRefreshView bottom_refresh_view;
    private ImageView emptyView;
    private LinearLayout ll_empty;
    /**
     * Pixel sizes for the digit images. They are all zero until onResponseCent fills them, and
     * getNumView reads them, so it must not run before that.
     */
    private int dp1;
    private int dp3;
    private int dp12_5;
    private int dp16;
    private int dp18;
    private int dp19_5;
    private int dp28;
    private View v_status_bar;
    private LinearLayout ll_container;
    private TextView tv_exchange;
    private TextView tv_desc;
    private EditText ed_input;
    private String desc = "1、在充值记录处，点击转盘抽奖即可获得积分；\n" +
            "2、积分兑换为首充优惠券，仅限首充使用；\n" +
            "3、优惠券使用门槛为面额的1.5倍，即兑换10元优惠券，实际获得满 15-10元优惠券；";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //8.0 到9.0之间不能锁定方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_cent);
        // The adapter is built first because the presenter takes it in its constructor, and both
        // must exist before initView binds the list and starts loading.
        adapter = new TransferCentAdapter(this);
        presenter = new TransferCentPresenter(this, adapter);
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ll_container = findViewById(R.id.ll_container);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), false);
        // 状态栏占位视图的高度设为状态栏高度
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        ll_cent = findViewById(R.id.ll_cent);
        tv_exchange = findViewById(R.id.tv_exchange);
        tv_desc = findViewById(R.id.tv_desc);
        ed_input = findViewById(R.id.ed_input);
        emptyView = findViewById(R.id.emptyView);
        ll_empty = findViewById(R.id.ll_empty);
        pullLayout = (TransCentPullLayout) findViewById(R.id.pullLayout);
        topRefreshView = findViewById(R.id.top_refresh_view);
        bottom_refresh_view = findViewById(R.id.bottom_refresh_view);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager1);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Requests the balance and the first page before the click and pull listeners are
        // attached.
        presenter.getUserData(getApplicationContext(),
                LoginManage.getInstance().getUserUUID(getApplicationContext()), false);
        presenter.loadData(this);
        initEvent();
    }

    private void initEvent() {
        tv_exchange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showExchangeTip1();
            }
        });
        pullLayout.addOnPullListenerAdapter(new TransCentPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int edge, float ratio, boolean moving) {
                // Only live drags update the indicators; a pull that is no longer moving keeps
                // whatever state it last showed.
                if (!moving) return;
                // 1：顶部，3：底部
                if (edge == TransCentPullLayout.DIRECTION_TOP) {
                    // Ready appears only when ratio equals exactly 1f; a ratio of 0.99f still
                    // shows idle.
                    if (ratio == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (edge == TransCentPullLayout.DIRECTION_BOTTOM) {
                    // Set on each bottom drag so the indicator reflects the latest canLoadMore
                    // value from the presenter.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (ratio == 1f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int edge) {
                if (edge == TransCentPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    presenter.onRefresh();
                } else if (edge == TransCentPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    // When more pages exist, onResponseData stops the pull after loading. When
                    // there are none, no request is made, so the layout is stopped here after 1000
                    // ms instead of staying in its triggered state.
                    if (canLoadMore) {
                        presenter.onLoadMore();
                    } else {
                        pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullLayout.stop();
                            }
                        }, 1000);
                    }
                }
            }
        });
        findViewById(R.id.rlGoRightNow).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RouterUtil.startRechargeRecordActivity(TransferCentActivity.this);
            }
        });

    }

    /**
     * 积分兑换
     * 第一步：兑换弹窗1
     * */
    private void showExchangeTip1() {
        // Input check: an empty field shows a toast, and a value that parses to 0, such as "0" or
        // "000", shows another. Anything Integer.parseInt rejects, such as "abc" or a number
        // beyond int range, is still sent as typed.
        String inputStr= ed_input.getText().toString().trim();
        //先判断兑换金额
        if (TextUtils.isEmpty(inputStr)) {
            CustomToast toast = new CustomToast(this);
            toast.showToast("请输入兑换金额");
            return;
        }else {
            try {
                int input = Integer.parseInt(inputStr);
                if (input == 0) {//能转为int类型，并且值为0
                    CustomToast toast = new CustomToast(this);
                    toast.showToast("兑换金额不能为0");
                    return;
                }
            } catch(Exception e) {
                //不能转为int时不拦截
            }
        }
        // Sends the trimmed string rather than the parsed int; the quote comes back through
        // onResExchangeCentTip.
        presenter.doExchangeCentTip(this, LoginManage.getInstance().getUserUUID(this),inputStr,false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onResponseCent(String cent) {
        // The dp sizes are recomputed on each balance update and must be set before the getNumView
        // calls below read them.
        dp1 = DensityUtil.dp2px(getApplicationContext(), 1f);
        dp3 = DensityUtil.dp2px(getApplicationContext(), 3f);
        dp12_5 = DensityUtil.dp2px(getApplicationContext(), 12.5f);
        dp16 = DensityUtil.dp2px(getApplicationContext(), 16f);
        dp18 = DensityUtil.dp2px(getApplicationContext(), 18f);
        dp19_5 = DensityUtil.dp2px(getApplicationContext(), 19.5f);
        dp28 = DensityUtil.dp2px(getApplicationContext(), 28f);

        // Clears the old digits first, so repeated updates replace the row rather than append to
        // it; each character of cent becomes one ImageView, so "120" gives three.
        ll_cent.removeAllViews();
        for (int i = 0; i < cent.length(); i++) {
            String s = String.valueOf(cent.charAt(i));
            ll_cent.addView(getNumView(this, s));
        }
    }

    /**
     * 订单列表
     */
    @Override
    public void onResponseData(String status, String message) {
        // Stops the pull animation for refresh and load-more alike, whatever the status. The empty
        // view changes only on "Success", where it is shown when the adapter holds no items.
        pullLayout.stop();
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            ll_empty.setVisibility(adapter.getData().size() < 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 积分兑换提示1
     */
    @Override
    public void onResExchangeCentTip(String message, ExchangeCentTipBean bean) {
        // enableAmount and amount become the coupon threshold and face value in the "满x-y" text,
        // and score is the points the exchange costs.
        int ismin = bean.enableAmount;
        int max = bean.amount;
        int exchangePoints = bean.score;
        // The amount is read from the field again when the quote arrives, and this is the value
        // the confirm button sends.
        String inputStr= ed_input.getText().toString().trim();
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        String text = "本次兑换消耗"+exchangePoints+"积分，获得1张满"+ismin+"-"+max+"转游券，仅限首充使用。确定兑换？";
        SpannableString spannableString = new SpannableString(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bolds the two characters starting 10 from the end of the text. Because the tail
        // "，仅限首充使用。确定兑换？" is constant, this always covers "首充", whatever numbers come before it.
        int startSpan = text.length()-10;
        int endSpan = text.length()-10+2;
        spannableString.setSpan(boldSpan, startSpan,endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setContent(spannableString);
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only this confirm path performs the exchange; cancel just closes the dialog.
                presenter.doExchange(TransferCentActivity.this, LoginManage.getInstance().getUserUUID(TransferCentActivity.this),inputStr,true);
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private ImageView getNumView(Context context, String num) {
        ImageView imageView = new ImageView(context);
        // The default digit box is 18×28 dp with 1 dp on each side. Cases that build new params
        // also drop these margins unless they set their own.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp18, dp28);
        params.setMargins(dp1, 0, dp1, 0);

        // Narrow glyphs get their own boxes: "-" and "1" are 12.5 dp wide with 3 dp spacing, "4"
        // widens to 19.5 dp, and "7" to 16 dp, both of these with no margins.
        switch (num) {
            case "-":
                imageView.setImageResource(R.drawable.ic_trans_num_);
                params = new LinearLayout.LayoutParams(dp12_5, dp28);
                params.setMargins(0, 0, dp3, 0);
                break;
            case "0":
                imageView.setImageResource(R.drawable.ic_trans_num_0);
                break;
            case "1":
                imageView.setImageResource(R.drawable.ic_trans_num_1);
                params = new LinearLayout.LayoutParams(dp12_5, dp28);
                params.setMargins(dp3, 0, dp3, 0);
                break;
            case "2":
                imageView.setImageResource(R.drawable.ic_trans_num_2);
                break;
            case "3":
                imageView.setImageResource(R.drawable.ic_trans_num_3);
                break;
            case "4":
                imageView.setImageResource(R.drawable.ic_trans_num_4);
                params = new LinearLayout.LayoutParams(dp19_5, dp28);
                break;
            case "5":
                imageView.setImageResource(R.drawable.ic_trans_num_5);
                break;
            case "6":
                imageView.setImageResource(R.drawable.ic_trans_num_6);
                break;
            case "7":
                imageView.setImageResource(R.drawable.ic_trans_num_7);
                params = new LinearLayout.LayoutParams(dp16, dp28);
                break;
            case "8":
                imageView.setImageResource(R.drawable.ic_trans_num_8);
                break;
            case "9":
                imageView.setImageResource(R.drawable.ic_trans_num_9);
                break;
        }
        // A character with no case, such as ".", keeps the default box but gets no image, which
        // leaves a blank gap. FIT_XY stretches each drawable to fill its box.
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

}
