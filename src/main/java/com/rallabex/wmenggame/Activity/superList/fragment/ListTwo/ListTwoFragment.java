/*
 * Shows a game list in a pull-to-refresh ListView, with the first game in a separate header view
 * and the rest in the adapter. On creation it fills both from a cached response if one exists and
 * then asks the presenter to reload without a loading indicator. With no cache it loads with the
 * indicator. The presenter reports back through onResponseData and hideLoading. Scroll direction
 * calls the host SuperListActivity's goInside or goOutside, and a download observer held from
 * onCreateView to onDestroy feeds download changes into the download pop-up helper.
 */
package com.rallabex.wmenggame.Activity.superList.fragment.ListTwo;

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

public  class ListTwoFragment extends BaseFragment implements SuperListContract.view {
    /**
     * View
     */
    private LinearLayout ll_empty;
    private ListView listview;
    private SuperListAdapter adapter;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private ImageView emptyView;
    private int headViewHeight;
    private boolean canLoadMore = true;
    /**
     * First visible position from the previous onScroll call, compared with the new one to tell
     * the scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    /**
     * Built in onCreateView before any click listener is attached, so the download click handlers
     * use it without a null check.
     */
    private DownloadPopHelper downloadPopHelper;

    /**
     * Created on the first recharge click and then shared by both the adapter and header
     * listeners.
     */
    private RechargePopHelper rechargePopHelper;
    /**
     * presenter
     */
    private ListTwoPresenter mPresenter;

    private ListHeadViewOne headView;

    /**
     * Forwards every download change to the pop-up helper; it stays registered until
     * removeObserver in onDestroy.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            // The watcher is registered before downloadPopHelper is assigned, so a change arriving
            // in between is dropped here rather than failing.
            if (downloadPopHelper != null){
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View    currentView = inflater.inflate(R.layout.fragment_list_two, container, false);
        DownloadManager.addObserver(watcher);
        adapter = new SuperListAdapter(getActivity(),"2" );
        headView = new ListHeadViewOne(getContext(),"2");
        // The adapter and header must exist before the presenter, which keeps both and fills them
        // directly with each result.
        mPresenter = new ListTwoPresenter(this, adapter,headView);
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new SuperListAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean itemBean, int position) {
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), itemBean.getRealGameName(), itemBean.getGame_id(), listview, true, "1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean itemBean, int position) {
                downloadPopHelper.showPOP(getActivity(), itemBean.getRealGameName(), itemBean.getGame_id(), listview, true,"2");

            }
        });
        // Runs after the presenter and listeners exist, because initView may call
        // mPresenter.loadData at once.
        initView(currentView);
        return currentView;
    }
    private void initView(View mView) {
        this.emptyView = (ImageView) mView.findViewById(R.id.emptyView);

        ll_empty = mView.findViewById(R.id.ll_empty);
        this.pullLayout = (MyPullLayout) mView.findViewById(R.id.pullLayout);
        this.topRefreshView = (TopRefreshView) mView.findViewById(R.id.top_refresh_view);


        headView.setOnItemCommonClickListener(new ListHeadViewOne.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean itemBean) {
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), itemBean.getRealGameName(), itemBean.getGame_id(), listview, true, "1");
            }

            @Override
            public void onItemDownloadClickListener(GameItemBean itemBean) {
                downloadPopHelper.showPOP(getActivity(), itemBean.getRealGameName(), itemBean.getGame_id(), listview, true,"2");

            }

            @Override
            public void onItemClickListener(GameItemBean gameBean) {
                if (gameBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("GameId", gameBean.getGame_id());
                startActivity(intent);
            }
        });

        this.listview = (ListView) mView.findViewById(R.id.listview);
        // The header is added before setAdapter, so list positions seen by the item click listener
        // are shifted by the header count.
        listview.addHeaderView(headView);
        this.listview.setAdapter(adapter);
        //显示缓存数据
        WanGetGameListResponse cacheData = WanCommonSharedPUtil.getInstance(listview.getContext()).getRenQiBangCache();
        // With a usable cache, item 0 goes to the header and the rest to the adapter. For example,
        // 5 cached games give the header game 0 and the adapter games 1 to 4, and 1 cached game
        // leaves the adapter an empty list. A reload without a loading indicator follows; without
        // a cache the load shows the indicator.
        if (cacheData != null && cacheData.getData() != null){
            List<GameItemBean> beans = cacheData.getData();
            if (beans.size() > 0){
                headView.refreshData(beans.get(0));
            }
            List<GameItemBean> lists = beans.size() > 1 ? beans.subList(1, beans.size()):new ArrayList<>();
            adapter.addBodyList(lists,true);
            // Passes the whole list, header item included, so a single cached game still counts as
            // non-empty and keeps the header visible.
            onResponseData("Success",cacheData.getData());
            //刷新获取最新数据
            mPresenter.loadData(false);
        }else {
            //加载网络获取数据
            mPresenter.loadData(true);
        }

        initEvent();
    }
    private void initEvent() {
        //列表点击
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // Header rows take the first positions. With one header, position 0 is the header
                // and is ignored here because the header has its own click listener, while
                // position 3 opens adapter item 2.
                if (listview.getHeaderViewsCount() > 0){
                    if (position>listview.getHeaderViewsCount()-1){
                        intent.putExtra("GameId",adapter.getDatas().get(position - listview.getHeaderViewsCount()).getGame_id());
                        startActivity(intent);
                    }
                }else {
                    intent.putExtra("GameId",adapter.getDatas().get(position).getGame_id());
                    startActivity(intent);
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Equal positions, such as scrolling within one row, leave the host's state
                // unchanged.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    //向下滚动
                    floatGoOutside();
                }else if (firstVisibleItem < lastFirstVisibleItem) {
                    //向上滚动
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;

            }
        });
        //  pullLayout 滑动监听

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                // Updates arrive during the pull and the settle animation; only those while the
                // finger drags are acted on. A full pull of 1.0 arms the refresh, and anything
                // shorter returns the view to idle.
                if (!overPull){
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (percent == 1.0){
                        topRefreshView.ready();
                    }else {
                        topRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                // The refreshing state set here ends when the presenter's result reaches
                // hideLoading, which calls pullLayout.stop.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    //执行刷新
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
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
    public void onResponseData(String status, List<GameItemBean> list) {
        // Only a "Success" status changes visibility; an empty or other status leaves the header
        // and empty layout as they were.
        if (TextUtils.isEmpty(status)) return;
        if ("Success".equals(status)) {
            // No games hides the header and shows the empty layout; any games reverse that.
            if (list == null || list.size()<1){
                headView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }else {
                headView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }


    public void floatGoInside() {
        // After the fragment is detached getActivity returns null and the call is skipped;
        // otherwise the host must be a SuperListActivity for the cast.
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

    @Override
    public void hideLoading() {
        // Hiding the loading indicator also stops the pull layout, so every presenter outcome
        // resets a pending pull refresh.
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
        // Pairs with addObserver in onCreateView so the watcher no longer reaches this fragment's
        // helper.
        DownloadManager.removeObserver(watcher);

    }
}
