/*
 * Shows a pull-to-refresh list of the current user's accounts. A presenter fetches the pages and
 * writes them into an adapter that holds the rows. onCreate builds the views, hands the adapter to
 * the presenter and requests the first page with the progress indicator shown. A top pull reloads
 * page one, and a bottom pull asks for the next page unless the presenter has said no more exist.
 * The presenter reports back through the contract methods, which toggle the empty view and stop
 * the pull animation, and a "SoldApplySuccess" EventBus event also reloads the list.
 */
package com.rallabex.wmenggame.Activity.deal.dealAccount;

import android.content.Context;
import android.content.Intent;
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
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.databinding.ActivityDealAccountListBinding;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyAccountActivity extends BaseActivity implements MyAccountContract.view {
    public ActivityDealAccountListBinding binding;
    private MyAccountListAdapter adapter;
    /**
     * Set only by the presenter through setCanLoadMore. It goes back to true whenever page one is
     * requested and becomes false once the adapter holds at least the server's total count.
     */
    private boolean canLoadMore = true;
    private MyAccountPresenter mPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyAccountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fixed orientation is not set on Android 8.0 (O), where it may crash for translucent activities
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Every later step reaches its views through this binding, so it must be assigned before
        // anything else touches the layout.
        binding = DataBindingUtil.setContentView(MyAccountActivity.this, R.layout.activity_deal_account_list);

        // Pairs with the unregister in onDestroy; while registered, soldApplySuccess receives
        // events carrying its tag.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);

        // Sizes the spacer view to the real status bar height so the content starts below the
        // transparent status bar instead of under it.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams vsb = binding.vStatusBar.getLayoutParams();
        vsb.height = statusBarHeight;
        binding.vStatusBar.setLayoutParams(vsb);
        binding.vStatusBar.setVisibility(View.VISIBLE);

        adapter = new MyAccountListAdapter(MyAccountActivity.this);
        // The presenter gets this same adapter instance and writes fetched rows into it directly;
        // the activity only reads its item count.
        mPresenter = new MyAccountPresenter(MyAccountActivity.this, adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        initEvent();
        // Passing true shows the progress dialog for the first load only; refreshes and load-more
        // pass false and rely on the pull animation instead.
        mPresenter.loadData(true);
    }

    private void initEvent() {
        binding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                // Edge views change state only while the finger pulls. A progress of exactly 1.0f means
                // the pull reached the full threshold, so the edge shows ready; anything less
                // returns it to idle.
                if (!overPull) {
                    return;
                }

                // 1 = top edge, 3 = bottom edge
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (progress == 1.0f) {
                        binding.topRefreshView.ready();
                    } else {
                        binding.topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    if (progress == 1.0f) {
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
                        // With no further pages no request is sent, so hideLoading will never run
                        // to stop the pull. The bottom indicator is therefore stopped by hand
                        // after 1000 ms.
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

        adapter.setOnItemClickListener(new MyAccountListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(MyAccountItemBean mAccount) {
                RouterUtil.startSoldActivity(MyAccountActivity.this, mAccount);
            }
        });


        binding.llRule.setOnClickListener(v -> {
            RouterUtil.startDealRuleActivity(this);
        });
    }

    /**
     * Runs on the main thread; the message is ignored and page one is reloaded without the
     * progress dialog.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SoldApplySuccess")
    private void soldApplySuccess(String msg) {
        mPresenter.onRefresh();
    }

    @Override
    public void onResponseData(String status, String msg) {
        // Only "Success" changes the screen, and the presenter sends it after appending rows. For
        // example, a response with no data on page one leaves zero items, so the empty view
        // appears. Failed loads leave the empty view as it was.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "Success":
                    if (adapter.getItemCount() < 1) {
                        binding.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.llEmpty.setVisibility(View.GONE);
                    }
                    break;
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
        // Called from the presenter's onNext, onError and onComplete, so it ends both the progress
        // dialog and any pull gesture that started the request.
        hideProgress();
        if (binding.pullLayout != null) {
            binding.pullLayout.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the destroyed activity from receiving refresh events.
        EventBus.getDefault().unregister(this);
    }
}
