/*
 * Shows the special-offer game list in a pull-to-refresh ListView and acts as the view for
 * BTOnePresenter, which fills the shared BtGameAdapter. onCreateView registers with the event bus
 * and the download manager, builds the adapter and presenter, and initView starts the first load
 * before wiring listeners; onDestroy unregisters both. Pulling down refreshes, pulling up requests
 * the next page unless the presenter has turned paging off, and scroll direction calls the
 * activity's goInside or goOutside. Item buttons open recharge or download pop-ups, and download
 * changes from the watcher are passed to the download pop-up. The host activity must be a
 * BTActivity.
 */
package com.rallabex.wmenggame.Activity.bt.fragmentOne;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.bt.BTActivity;
import com.rallabex.wmenggame.Activity.bt.BTContract;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

import org.simple.eventbus.EventBus;

public class BtFragmentOne extends BaseFragment implements BTContract.view {
    private ImageView emptyView;
    private LinearLayout ll_empty;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private ListView listview;
    private BTOnePresenter mPresenter;
    private BtGameAdapter adapter;
    /**
     * Mirrors the presenter's paging state; only setCanLoadMore changes it.
     */
    private boolean canLoadMore = true;
    /**
     * First visible row from the previous scroll callback, used to tell the scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper rechargePopHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bt_one, container, false);
        EventBus.getDefault().register(this);
        // The watcher field is already set here, since field initializers run when the fragment is
        // constructed.
        DownloadManager.addObserver(watcher);
        adapter = new BtGameAdapter(getActivity(),"");

        // The presenter needs the adapter and casts this fragment to reach its activity, so both
        // must exist before initView triggers the first load.
        mPresenter = new BTOnePresenter(this, adapter);
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new BtGameAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean item, int position) {
                // The recharge pop-up is created on first use, while the download helper is made
                // up front because the download watcher forwards updates to it.
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), item.getRealGameName(), item.getGame_id(), listview,  true,"1");

            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean item, int position) {
                downloadPopHelper.showPOP(getActivity(), item.getRealGameName(), item.getGame_id(), listview,  true,"2");

            }
        });
        initView(view);
        return view;
    }

    private void initView(View view) {
        emptyView = view.findViewById(R.id.emptyView);
        ll_empty = view.findViewById(R.id.ll_empty);
        pullLayout = view.findViewById(R.id.pullLayout);
        topRefreshView = view.findViewById(R.id.top_refresh_view);
        listview = view.findViewById(R.id.listview);
        bottom_refresh_view = view.findViewById(R.id.bottom_refresh_view);
        listview.setAdapter(adapter);
        // The first load runs before the listeners are attached and shows the activity's loading
        // overlay.
        mPresenter.loadData(true);
        initEvent();

    }

    private void initEvent() {
        //事件监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // Position is used directly as an index into the adapter's data; no header rows
                // are added to this list.
                intent.putExtra("GameId", adapter.getDatas().get(position).getGame_id());
                startActivity(intent);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the first visible row increases the float goes out, when it decreases it
                // comes back, and equal values change nothing.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        // edge 1 is the top edge, 3 the bottom edge
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float fraction, boolean active) {
                // Inactive pull callbacks leave the indicators untouched.
                if (!active) return;
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // The indicator shows ready only when fraction equals exactly 1 and idle for
                    // any other value.
                    if (fraction == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer shows its no-more state whenever the presenter has turned paging
                    // off.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (fraction == 1f) {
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
                    // With paging off no request is made, so nothing would reach hideLoading; the
                    // pull is stopped after one second instead, leaving the no-more footer visible
                    // briefly.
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
    public void onResponseData(String status, String msg) {
        // Only a success status touches the empty view: it shows when the adapter holds no items
        // and hides otherwise.
        if (!TextUtils.isEmpty(status)) {
            if (("Success").equals(status)) {
                if (adapter.getDatas().size()<1) {
                    ll_empty.setVisibility(View.VISIBLE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void setCanLoadMore(boolean canLoad) {
        // Read on the next bottom pull, both for the footer state and to decide whether to request
        // another page.
        this.canLoadMore = canLoad;
    }

    public void floatGoInside() {
        // The host activity must be a BTActivity, or this cast throws.
        if (getActivity() != null) {
            ((BTActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (getActivity() != null) {
            ((BTActivity)getActivity()).goOutside();
        }
    }

    @Override
    public void showLoading() {

        ((BTActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null || (((BTActivity) getActivity()) == null)) {
            return;
        }
        ((BTActivity) getActivity()).hideLoading();
        // Stopping the pull layout here closes any refresh or load-more gesture once a request
        // finishes or fails.
        if (pullLayout != null) {
            pullLayout.stop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the watcher so the download manager stops calling into this fragment after it is
        // destroyed.
        DownloadManager.removeObserver(watcher);
    }

    /**
     * Passes each changed download entry to the download pop-up helper, if one exists.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };
}
