/*
 * Shows a game list in which the first game returned fills a header view and the rest fill a
 * SuperListAdapter below it. On creation it paints any cached response at once, then asks
 * ListOnePresenter to load from the server, showing the loading indicator only when there was no
 * cache. The presenter writes into the same adapter and header it was given and reports back
 * through the view contract. Taps on rows or the header open GameDetailActivity with the game id
 * or pop a recharge or download dialog. Scrolling moves the host SuperListActivity's floating
 * control, and pulling down reloads the list.
 */
package com.rallabex.wmenggame.Activity.superList.fragment.ListOne;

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
import com.rallabex.wmenggame.Activity.superList.SuperListActivity;
import com.rallabex.wmenggame.Activity.superList.fragment.SuperListAdapter;
import com.rallabex.wmenggame.Activity.superList.fragment.SuperListContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.widget.ListHeadViewOne;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ListOneFragment extends BaseFragment implements SuperListContract.view {

    private LinearLayout ll_empty;
    private ImageView emptyView;

    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;

    private int headViewHeight;
    private boolean canLoadMore = true;
    /**
     * First visible position from the previous scroll callback, compared with the new one to tell
     * which way the list moved.
     */
    private int lastFirstVisibleItem = 0;
    private ListView listview;

    private SuperListAdapter adapter;

    private ListOnePresenter mPresenter;

    /**
     * Created in onCreateView, because the download watcher passes it download entries as they
     * change.
     */
    private DownloadPopHelper downloadPopHelper;
    /**
     * Created on the first recharge tap from either a row or the header, then reused by both.
     */
    private RechargePopHelper rechargePopHelper;

    private ListHeadViewOne headView;

    public ListOneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_list_one, container, false);

        // The watcher can fire before downloadPopHelper is assigned a few lines below, which is
        // why it null-checks the helper; onDestroy removes it again.
        DownloadManager.addObserver(watcher);
        // The adapter and header must exist before the presenter, which keeps both and fills them
        // on every successful load; initView attaches them to the list afterwards.
        adapter = new SuperListAdapter(getActivity(), "1");
        headView = new ListHeadViewOne(getContext(), "1");
        mPresenter = new ListOnePresenter(this, adapter, headView);
        downloadPopHelper = new DownloadPopHelper();

        adapter.setOnItemCommonClickListener(new SuperListAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean gameItemBean, int position) {

                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }

                rechargePopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), listview, true, "1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean gameItemBean, int position) {

                downloadPopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), listview, true, "2");
            }
        });

        initView(rootView);

        return rootView;
    }

    /**
     * Forwards each download entry change reported by DownloadManager to the download pop helper.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {

            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    private void initView(View view) {
        emptyView = view.findViewById(R.id.emptyView);
        ll_empty = view.findViewById(R.id.ll_empty);

        pullLayout = view.findViewById(R.id.pullLayout);

        topRefreshView = view.findViewById(R.id.top_refresh_view);

        // Header taps mirror the row callbacks, and a plain header tap opens the detail screen for
        // the header's game.
        headView.setOnItemCommonClickListener(new ListHeadViewOne.ItemCommonClickListener() {

            @Override
            public void onItemRechargeClickListener(GameItemBean gameItemBean) {
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }

                rechargePopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), listview, true, "1");
            }

            @Override
            public void onItemDownloadClickListener(GameItemBean gameItemBean) {

                downloadPopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), listview, true, "2");
            }

            @Override
            public void onItemClickListener(GameItemBean gameItemBean) {

                // A null item returns early instead of starting the detail screen without a game
                // id.
                if (gameItemBean == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("GameId", gameItemBean.getGame_id());
                startActivity(intent);
            }
        });
        listview = (ListView) view.findViewById(R.id.listview);

        // Added before setAdapter, which older ListView versions require; the header then takes
        // list position 0, which shifts row positions (handled in initEvent).
        listview.addHeaderView(headView);

        listview.setAdapter(adapter);

        // Response saved by the presenter after its last successful load, drawn right away so the
        // screen is not blank while the network request runs.
        WanGetGameListResponse cache = WanCommonSharedPUtil.getInstance(listview.getContext()).getXiaZaiBangCache();

        if (cache != null && cache.getData() != null) {

            List<GameItemBean> gameItemBeans = cache.getData();

            // Element 0 goes to the header and elements 1 onward to the body: a cache of 5 games
            // gives one header game and 4 rows, and a cache of 1 game gives an empty body.
            if (gameItemBeans.size() > 0) {
                headView.refreshData(gameItemBeans.get(0));
            }

            List<GameItemBean> tempGameItemBeans = new ArrayList<>();

            if (gameItemBeans.size() > 1) {
                // subList is a view over the cached list, not a copy.
                tempGameItemBeans = gameItemBeans.subList(1, gameItemBeans.size());
            }

            adapter.addBodyList(tempGameItemBeans, true);

            // Visibility is decided from the full cached list, header game included, so a single
            // cached game still counts as non-empty.
            onResponseData("Success", cache.getData());

            //获取远端数据
            mPresenter.loadData(false);
        } else {

            //显示Loading并获取远端数据
            mPresenter.loadData(true);
        }

        // Listeners are set after the first data is drawn; they read adapter data and the pull
        // layout only on later user events.
        initEvent();
    }

    private void initEvent() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), GameDetailActivity.class);

                // ListView positions count header views first; with one header, position 0 is the
                // header and is ignored here because the header has its own click listener, while
                // position 3 maps to adapter item 2.
                if (listview.getHeaderViewsCount() > 0) {
                    if (position > listview.getHeaderViewsCount() - 1) {
                        //指定位置上Item的点击
                        intent.putExtra("GameId", adapter.getDatas().get(position - listview.getHeaderViewsCount()).getGame_id());
                        startActivity(intent);
                    }
                } else {
                    //指定位置上Item的点击
                    intent.putExtra("GameId", adapter.getDatas().get(position).getGame_id());
                    startActivity(intent);
                }

            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A larger first visible position means the list scrolled down, so the float is
                // moved out; a smaller one brings it back. Equal positions, as in small scrolls
                // within one row, change nothing.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                }
                else if (firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                }

                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onTriggered(int direction) {
                // Only a top pull triggers a reload; the refresh view stays in its triggered state
                // until hideLoading stops the pull layout.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();

                    mPresenter.onRefresh();
                }
            }

            @Override
            public void onPull(int direction, float progress, boolean isPulling) {
                // Progress received after the finger is released is ignored here, so the refresh
                // view keeps whatever state it reached.
                if (!isPulling) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // Exactly 1 switches the refresh view to ready; any smaller value returns it
                    // to idle, so backing off before release cancels the ready look.
                    if (progress == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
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
    public void onResponseData(String type, List<GameItemBean> list) {

        // Only a "Success" type changes visibility, and any other type leaves the current state. A
        // null or empty list hides the header and shows the empty layout; otherwise the header is
        // shown and the empty layout hidden.
        if (!TextUtils.isEmpty(type) && "Success".equals(type)) {
            if (list == null || list.size() < 1) {
                headView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setCanLoadMore(boolean canLoad) {
        canLoadMore = canLoad;
    }

    /**
     * Casts the host to SuperListActivity, so this fragment must live in that activity; while the
     * fragment is detached the call is skipped.
     */
    public void floatGoInside() {
        if (getActivity() != null) {
            ((SuperListActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (getActivity() != null) {
            ((SuperListActivity) getActivity()).goOutside();
        }
    }

    @Override
    public void showLoading() {
        ((SuperListActivity) getActivity()).showLoading();
    }

    /**
     * Also stops the pull layout, so a pull refresh ends whenever loading ends: on a response, an
     * error, completion, or no network.
     */
    @Override
    public void hideLoading() {
        if (getActivity() != null && (SuperListActivity) getActivity() != null) {
            ((SuperListActivity) getActivity()).hideLoading();

            if (pullLayout != null) {
                pullLayout.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreateView so DownloadManager stops calling this fragment's
        // watcher.
        DownloadManager.removeObserver(watcher);
    }
}
