/*
 * Shows a paged list of accounts for sale, which DealPresenter loads into a DealListAdapter that
 * this activity and the presenter share. The activity sets up the list and the pull layout, then
 * asks for page 1 with the progress dialog. A pull at the top calls the presenter's refresh and a
 * pull at the bottom calls its load-more. The presenter answers through the view interface: it
 * stops the pull, toggles the empty view and says whether more pages remain. EventBus events
 * tagged for a finished purchase or a successful price change also trigger a refresh while the
 * activity is registered.
 */
package com.rallabex.wmenggame.Activity.deal.dealPage;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.config.account.AccountDealConfigManage;
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.databinding.ActivityDealBinding;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DealActivity extends BaseActivity implements DealContract.view {
    /**
     * Set by the presenter: true when a page-1 load starts, false once the loaded row count
     * reaches the server's total. It is read on every bottom pull.
     */
    private boolean canLoadMore = true;
    private DealPresenter mPresenter;
    private DealListAdapter adapter;
    public ActivityDealBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //android8.0 不锁定竖屏，其余版本锁定竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_deal);
        StatusBarUtil.setStatusColor(this, this.getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);
        // The spacer view at the top is sized to the status bar height and made visible, so the
        // content clears the transparent status bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(DealActivity.this);
        ViewGroup.LayoutParams params = binding.vStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        binding.vStatusBar.setLayoutParams(params);
        binding.vStatusBar.setVisibility(View.VISIBLE);
        // This registration pairs with the unregister in onDestroy, and the two @Subscriber
        // methods below only receive events between the two calls.
        EventBus.getDefault().register(this);
        adapter = new DealListAdapter(DealActivity.this);
        // The presenter writes pages straight into this adapter, so the list and the presenter
        // must share this one instance.
        mPresenter = new DealPresenter(this,adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        initEvent();
        // The first load passes an empty type and shows the progress dialog. Later refreshes and
        // load-mores pass false and rely on the pull views instead.
        mPresenter.loadData("",true);
    }

    private void initEvent() {
        binding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean hold) {
                // Pull feedback is only updated while the pull is held. Direction 1 drives the top
                // refresh view and direction 3 the bottom one.
                if (!hold) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // A progress of exactly 1 shows ready; any other value shows idle.
                    if (progress == 1) {
                        binding.topRefreshView.ready();
                    } else {
                        binding.topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    binding.bottomRefreshView.showNoMore(!canLoadMore);
                    if (progress == 1) {
                        binding.bottomRefreshView.ready();
                    } else {
                        binding.bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    binding.topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    binding.bottomRefreshView.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // With no more pages no request is made, so hideLoading would never run to
                        // stop the pull. Stopping it after 1000 ms lets the bottom view show its
                        // triggered state briefly first.
                        binding.pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.pullLayout.stop();
                            }
                        }, 1000);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new DealListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(DealAccountItemBean item) {
                RouterUtil.startGoodsDetailActivity(DealActivity.this,String.valueOf(item.id));
            }
        });

        binding.llSearch.setOnClickListener(v -> RouterUtil.startDealSearchActivity(DealActivity.this));

        binding.llSold.setOnClickListener(v -> {
            // With no saved login, the blacklist check gets an empty phone. A blacklisted phone
            // gets a toast instead of the my-account screen.
            LoginBean loginBean = WanCommonSharedPUtil.getInstance(DealActivity.this).getLoginBean();
            boolean black = AccountDealConfigManage.getInstance().isPhoneInBlack(DealActivity.this, loginBean == null ? "" : loginBean.getPhone());
            if(black){
                ToastUtil.getInstance().show(DealActivity.this,"该功能暂未开放");
            } else {
                RouterUtil.startMyAccountActivity(DealActivity.this);
            }
        });

        binding.llRule.setOnClickListener(v -> RouterUtil.startDealRuleActivity(DealActivity.this));

        binding.llRecord.setOnClickListener(v -> RouterUtil.startDealRecordActivity(DealActivity.this));
    }

    /**
     * 微信购买账号成功后，使用EventBus刷新页面
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "WxBuyAccountSuccess")
    private void wxBuyAccountSuccess(String msg){
        // The message text is ignored. Any event with this tag reloads page 1 without the dialog.
        mPresenter.onRefresh();
    }

    /**
     * 改价结果回调，成功后使用EventBus刷新页面
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "EventModifyPriceRPC")
    public void onModifyResponse(WanResponse<Object> wanResponse){
        // Only a non-null response with code 200 refreshes; null responses and other codes are
        // ignored.
        if(wanResponse != null){
            if(wanResponse.code == 200){
                if(mPresenter != null){
                    mPresenter.onRefresh();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResponseData(String status, String data) {
        // Only the "Success" status acts, and the data string is not read. After a successful load
        // an empty adapter shows the empty view, for example when page 1 returns zero items.
        if(!TextUtils.isEmpty(status)){
            if("Success".equals(status)){
                if (adapter.getItemCount() < 1) {
                    binding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.llEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Stopping the pull layout here ends both the top refresh and the bottom load-more
        // animation, because the presenter calls hideLoading after each response, error or
        // completion.
        if(binding.pullLayout != null){
            binding.pullLayout.stop();
        }
    }

}
