/*
 * Shows the user's balance transactions as a scrolling list, with pull-down refresh, pull-up
 * loading of further pages and an option to hide the feature. The activity builds the adapter and
 * hands it to BalanceDetailPresenter, which loads the data and reports back through the
 * BalanceDetailContract.view methods. showLoading and hideLoading wrap requests, setCanLoadMore
 * drives paging and onResponseBalanceList toggles the empty view. The stored canLoadMore flag
 * tells the pull listener whether to ask for another page or just close the indicator.
 */
package com.rallabex.wmenggame.Activity.balanceDetail;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import org.simple.eventbus.EventBus;

public class BalanceDetailActivity extends BaseActivity implements View.OnClickListener, BalanceDetailContract.view {

    private View v_status_bar;
    private RecyclerView recyclerview;
    private TextView tv_hide;
    private LinearLayout ll_empty;

    //下拉刷新、上拉加载更多
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    /**
     * Starts true so the first pull-up asks for more; only setCanLoadMore changes it afterwards.
     */
    private boolean canLoadMore = true;

    private BalanceDetailAdapter adapter;
    private BalanceDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 8.0系统不能设置为强制竖屏
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);

        // The adapter and presenter are created before initView, because initView attaches the
        // adapter and at once asks the presenter for the first page.
        adapter = new BalanceDetailAdapter(this);
        mPresenter = new BalanceDetailPresenter(this,adapter);
        initView();
    }

    private void initView(){
        v_status_bar = findViewById(R.id.v_status_bar);
        ll_empty = findViewById(R.id.ll_empty);

        pullLayout = findViewById(R.id.pullLayout);
        topRefreshView = findViewById(R.id.top_refresh_view);
        bottom_refresh_view = findViewById(R.id.bottom_refresh_view);
        recyclerview = findViewById(R.id.recyclerview);
        tv_hide = findViewById(R.id.tv_hide);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);

        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // The first load, with the loading indicator shown.
        mPresenter.loadBalanceList(true);

        initEvent();
    }

    private void initEvent(){
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean isPulling) {
                // Only live drags update the indicators. A percent of exactly 1.0 marks an
                // indicator ready, and anything less, such as 0.6, keeps it idle.
                if (!isPulling) return;
                if (direction == MyPullLayout.DIRECTION_TOP) {//下拉刷新
                    if (percent == 1.0F) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {//上拉加载更多
                    // While canLoadMore is false, the bottom indicator shows its no-more state
                    // even before the user lets go.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (percent == 1.0F) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    // With nothing more to load, no request is made, so hideLoading never stops
                    // the layout. It is stopped here after 1000 ms instead, which keeps the
                    // indicator visible for a second.
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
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

        tv_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showTip();
            }
        });
    }

    private void showTip(){
        BaseDialog.Builder builder = new BaseDialog.Builder(BalanceDetailActivity.this);
        builder.setTitle(R.string.title_tips)
                .setContent("确定隐藏该功能吗？页面上将不再显示该功能，卸载重装即可复现！")
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming posts "HideBalanceDetail" with an empty payload and stores
                // SPKEY_HideBalanceDetail as true through WanCommonSharedPUtil before closing. The
                // dialog text tells the user that only reinstalling brings the feature back.
                EventBus.getDefault().post("", "HideBalanceDetail");
                WanCommonSharedPUtil.getInstance(getApplicationContext()).setValue(WanConstant.SPKEY_HideBalanceDetail,true);
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResponseBalanceList(String status, String msg) {
        // The empty view is updated only when the status is exactly "Success" with a capital S;
        // any other status leaves it as it was. It checks the adapter's whole list, so zero rows
        // after a successful call show it and one or more rows hide it.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if (adapter.getData().size() < 1) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Called by the presenter; the value is read at the next pull.
        this.canLoadMore = canLoadMore;
    }
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Besides the progress indicator, any running refresh or load-more is ended here, which is
        // how a triggered pull closes after a request. The null check covers calls made before
        // initView has found the layout.
        hideProgress();
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

}
