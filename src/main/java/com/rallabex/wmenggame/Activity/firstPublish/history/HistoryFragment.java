/*
 * Shows a paged list of history games grouped under date titles, with pinned group headers,
 * pull-to-refresh and pull-to-load-more. The fragment creates the adapter and gives it to
 * HistoryPresenter. The presenter fills that adapter and reports back through the view callbacks.
 * The fragment then toggles the empty view, records whether more pages exist, and stops the pull
 * layout when a load ends. Item clicks open a recharge popup, a download popup or the game detail
 * screen, and download events are forwarded to the download popup. Scroll direction and the
 * loading indicator go to the host activity, which must be a FirstPublishActivity because
 * getActivity() is cast to it.
 */
package com.rallabex.wmenggame.Activity.firstPublish.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.firstPublish.FirstPublishActivity;
import com.rallabex.wmenggame.Activity.firstPublish.history.adapter.LinearRecyclerAdapter;
import com.rallabex.wmenggame.Activity.firstPublish.history.adapter.PinnedHeaderItemDecoration;
import com.rallabex.wmenggame.Activity.firstPublish.history.adapter.PinnedHeaderRecyclerView;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

public class HistoryFragment extends BaseFragment implements HistoryContract.view {

    private ImageView emptyView;
    private LinearLayout ll_empty;

    private PinnedHeaderRecyclerView mRecyclerView;
    private LinearRecyclerAdapter adapter;
    private HistoryPresenter mPresenter;

    /**
     * Written only by the presenter through setCanLoadMore. It is reset to true on every page-1
     * load and set to false once the adapter's item count reaches the server total plus the titles
     * added. The bottom pull reads it to show the no-more state and to decide whether to request a
     * page.
     */
    private boolean canLoadMore = true;//是否可以加载更多的标签，默认位true

    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;

    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper rechargePopHelper;

    /**
     * Registered in onCreateView and removed in onDestroy. The helper check matters because the
     * watcher is registered before downloadPopHelper is created, so an event arriving in between
     * is dropped.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_history, container, false);

        DownloadManager.addObserver(watcher);

        adapter = new LinearRecyclerAdapter(getActivity());
        // The presenter and the RecyclerView share this one adapter. The presenter writes rows
        // into it, and onResponseData reads its size.
        mPresenter  = new HistoryPresenter(this, adapter);

        downloadPopHelper = new DownloadPopHelper();

        adapter.setOnItemCommonClickListener(new LinearRecyclerAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean bean, int position) {
                // Created on the first recharge click and reused for later clicks.
                if (rechargePopHelper == null){
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), bean.getRealGameName(), bean.getGame_id(), mRecyclerView, true, "1");
            }

            @Override
            public void onItemDownloadClickListener(GameItemBean bean, int position) {
                downloadPopHelper.showPOP(getActivity(), bean.getRealGameName(), bean.getGame_id(), mRecyclerView, true, "2");
            }

            @Override
            public void onItemClickListener(GameItemBean bean, int position) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("GameId", bean.getGame_id());
                startActivity(intent);
            }
        });

        initView(mRoot);
        return mRoot;
    }

    private void initView(View v) {
        emptyView = v.findViewById(R.id.emptyView);
        ll_empty = v.findViewById(R.id.ll_empty);

        pullLayout = (MyPullLayout)v.findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView)v.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = (TopRefreshView)v.findViewById(R.id.bottom_refresh_view);

        mRecyclerView = (PinnedHeaderRecyclerView)v.findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // 分组标题悬浮显示
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());

        // This must run after the adapter and presenter exist, because loadData writes into the
        // adapter and calls back into this view. The first load passes false, so onSubscribe shows
        // no loading indicator.
        mPresenter.loadData(false);

        initEvent();
    }

    private void initEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward its end, and a negative dy means it
                // moved toward its top. A zero dy calls neither method.
                if (dy > 0) {
                    floatGoOutside();
                } else if (dy < 0){
                    floatGoInside();
                }
            }
        });

        // pullType: 1 为顶部下拉，3 为底部上拉
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean isPulling) {
                // Only live pulls update the headers. A progress of exactly 1 means the pull
                // reached the trigger distance, so the view shows ready; anything less shows idle.
                if (!isPulling) return;

                if(direction == MyPullLayout.DIRECTION_TOP) {
                    if(progress == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if(direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // Sets the footer's no-more state before the ready/idle state on every pull
                    // movement.
                    bottom_refresh_view.showNoMore(!canLoadMore);

                    if(progress == 1) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if(direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    // onRefresh resets the page to 1. The pull is stopped later, when the
                    // request's callback calls hideLoading.
                    mPresenter.onRefresh();
                } else if(direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    if (canLoadMore){
                        mPresenter.onLoadMore();
                    }else {
                        // No request is made when no pages remain, so hideLoading would never stop
                        // the pull. Stopping it after 1000 ms keeps the footer's no-more state
                        // visible briefly.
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResponseData(String status, String response) {
        // Only the "Success" status changes the empty view. An empty adapter data list after a
        // successful load shows ll_empty; any rows hide it.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if (adapter.getDatas().size() < 1) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 列表向顶部滚动时调用
     */
    public void floatGoInside(){
        // Scroll events can arrive after the fragment detaches, when getActivity() returns null.
        if (getActivity() != null){
            ((FirstPublishActivity)getActivity()).goInside();
        }
    }

    /**
     * 列表向底部滚动时调用
     */
    public void floatGoOutside(){
        if (getActivity() != null){
            ((FirstPublishActivity)getActivity()).goOutside();
        }
    }

    /**
     * The presenter calls this only from onSubscribe, and only when the load was started with
     * showLoadding true.
     */
    @Override
    public void showLoading() {
        ((FirstPublishActivity)getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // Returns while detached, so a late response neither reaches the activity nor stops the
        // pull layout.
        if (getActivity() == null || (FirstPublishActivity)getActivity() == null){
            return;
        }
        ((FirstPublishActivity)getActivity()).hideLoading();
        // The presenter calls hideLoading at the end of every load path: offline, success, server
        // failure, error and completion. So this one call ends both the top refresh and the bottom
        // load-more animations.
        pullLayout.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreateView so the watcher stops receiving events once the
        // fragment is destroyed.
        DownloadManager.removeObserver(watcher);
    }

}
