/*
 * One list page of the open-service screen. onCreateView builds the adapter and presenter from
 * request_tag and starts the first load with the progress display showing. A pull at the top
 * refreshes the list, and a pull at the bottom loads the next page only while the presenter's
 * canLoadMore flag allows it. Tapping a row opens its detail screen. Scrolling direction moves the
 * host activity's floating view in or out. Download changes are forwarded to the download pop
 * helper while the fragment lives.
 */
package com.rallabex.wmenggame.Activity.openAndFirst.fragment;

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
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameList.GameListAdapter;
import com.rallabex.wmenggame.Activity.openAndFirst.OpenServiceActivity;
import com.rallabex.wmenggame.Activity.openAndFirst.OpenServiceContract;
import com.rallabex.wmenggame.Activity.openAndFirst.OpenServicePresenter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

public class OpenServiceFragment extends BaseFragment implements OpenServiceContract.view {

    /**
     * Read in onCreateView by both the adapter and the presenter's first load, so any change must
     * come before the view is created.
     */
    private String request_tag = "todayOpen";
    private OpenServicePresenter mPresenter;
    private MyPullLayout pullLayout;
    private ListView listview;
    private GameListAdapter adapter;
    private ImageView emptyView;
    /**
     * First visible row from the previous scroll callback, kept only to tell the scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    /**
     * Written only by the presenter through setCanLoadMore, and read when the bottom edge is
     * pulled or triggered.
     */
    private boolean canLoadMore = true;

    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private RechargePopHelper rechargePopHelper;
    private DownloadPopHelper downloadPopHelper;
    private LinearLayout ll_empty;

    /**
     * The activity calls this right after constructing the fragment, before it is attached.
     */
    public void setFragmentTag(String request_tag) {
        this.request_tag = request_tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open, container, false);
        // The observer added here is removed in onDestroy.
        DownloadManager.addObserver(watcher);
        adapter = new GameListAdapter(getActivity(), request_tag);
        // The presenter casts this view back to OpenServiceFragment and uses its activity for
        // preferences, toasts and the cache.
        mPresenter = new OpenServicePresenter(this, adapter);
        downloadPopHelper = new DownloadPopHelper();

        adapter.setOnItemCommonClickListener(new GameListAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean gameItemBean, int position) {
                // Created on the first recharge tap and reused for later taps.
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), listview, true, "1");

            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean gameItemBean, int position) {
                // This helper already exists from onCreateView, which the download watcher relies
                // on to forward progress.
                downloadPopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), listview, true, "2");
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
        // The first load passes true so the host activity's progress display shows. Refresh and
        // load-more pass false.
        mPresenter.loadData(request_tag, true);

        initEvent();
    }

    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // The clicked position is used directly as an index into the adapter's data.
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
                // Only a change in the first visible row moves the float. For example, going from
                // row 4 to row 5 sends it outside, from 5 to 4 brings it inside, and 5 to 5 does
                // nothing.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                    //滑动方向向下
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                    //滑动方向向上
                }
                lastFirstVisibleItem = firstVisibleItem;

            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float fraction, boolean overPull) {
                // Updates run only while the finger drags. A fraction of exactly 1f
                // means fully pulled, which shows the ready state; anything less shows idle.
                if (!overPull) return;
                // 1: top edge, 3: bottom edge
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (fraction == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }

                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // During a bottom pull the footer shows the no-more state whenever paging has
                    // been switched off.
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
                // A top trigger restarts at page 1. The spinner stops when the presenter calls
                // hideLoading.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // No request is sent here, so nothing would call hideLoading. The pull is
                        // stopped by hand after 1000 ms.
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
    public void onResponseData(String type, String jstr) {
        // Only the "Success" type is handled, and the presenter sends it only after a 200 reply.
        if (TextUtils.isEmpty(type) || !"Success".equals(type)) {
            return;
        }
        // The empty placeholder shows only when the adapter holds no items after a successful
        // load.
        if (adapter.getDatas().size() < 1) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }


    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Does nothing when the fragment is detached. Otherwise the host must be OpenServiceActivity
     * for the cast.
     */
    public void floatGoInside() {
        if (getActivity() != null) {
            ((OpenServiceActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (getActivity() != null) {
            ((OpenServiceActivity) getActivity()).goOutside();
        }
    }

    /**
     * Reached from the presenter's onSubscribe when a load asked for the progress display.
     */
    @Override
    public void showLoading() {
        ((OpenServiceActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // Returns when detached. Otherwise it hides the activity's progress display and ends the
        // pull animation, which is how both a refresh and a load-more finish.
        if (getActivity() == null || (OpenServiceActivity) getActivity() == null) {
            return;
        }
        ((OpenServiceActivity) getActivity()).hideLoading();
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

    /**
     * Every download change is passed on to the download pop helper when it exists.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in onCreateView.
        DownloadManager.removeObserver(watcher);
    }

}
