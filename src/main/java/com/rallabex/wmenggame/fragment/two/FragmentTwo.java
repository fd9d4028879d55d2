/*
 * Shows a category list beside a paged game list, and turns taps, pull gestures, scrolling and bus
 * events into calls on FragmentTwoPresenter. Picking a category reloads page 1 for that category's
 * item code. The presenter fills the shared FragmentGamelistAdapter and reports back through the
 * contract methods: onResponseData, setCanLoadMore, onResultStop, showLoading and hideLoading.
 * Pulling down refreshes the list, and pulling up loads the next page only while canLoadMore is
 * true. EventBus and DownloadManager registrations made in onCreateView are undone in onDestroy.
 */
package com.rallabex.wmenggame.fragment.two;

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

import androidx.fragment.app.Fragment;

import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.MainActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameClassItemBean;
import com.rallabex.wmenggame.data.GameClassTypeItemBean;
import com.rallabex.wmenggame.data.SameGameListResponse;
import com.rallabex.wmenggame.data.response.WanGameClassTypeResponse;
import com.rallabex.wmenggame.fragment.one.FragmentGamelistAdapter;
import com.rallabex.wmenggame.fragment.one.FragmentOneContract;
import com.rallabex.wmenggame.fragment.one.TypeAdapter;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.ui.loading.IBaseLoadingView;
import com.rallabex.wmenggame.ui.loading.ToastLoadingViewImpl;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FragmentTwo extends Fragment implements FragmentOneContract.view {

    private ImageView emptyView;
    private LinearLayout ll_empty;
    private ListView listType;
    private ListView listview;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private MyPullLayout pullLayout;
    private View view;
    private FragmentGamelistAdapter adapter;
    private FragmentTwoPresenter mPresenter;
    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper rechargePopHelper;
    private TypeAdapter typeAdapter;
    /**
     * Category entries shown by typeAdapter, in the same order, so a click position on listType
     * indexes straight into this list.
     */
    private List<GameClassTypeItemBean> types = new ArrayList<>();
    private IBaseLoadingView mBaseLoadingView;

    /**
     * Written only by the presenter through setCanLoadMore. It is reset to true on every page-1
     * load and set to false once the adapter holds at least the server total. It is read when a
     * bottom pull is drawn or triggered.
     */
    private boolean canLoadMore = true;


    /**
     * First visible position from the previous scroll callback; comparing it with the new one
     * gives the scroll direction.
     */
    private int lastFirstVisibleItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and reused, but the adapter, presenter, pop helper and
        // listeners below are rebuilt on every call, and initView rebinds them to the reused
        // views.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_two, container, false);
        }
        // Registers for the "LogoutSuccess" and "refreshGameListWithCheckStatus" subscribers below
        // and for download changes; both are removed in onDestroy.
        EventBus.getDefault().register(this);
        DownloadManager.addObserver(watcher);
        adapter = new FragmentGamelistAdapter(getActivity(), "2");
        // The adapter must exist before the presenter, because the presenter clears it and appends
        // pages to it directly.
        mPresenter = new FragmentTwoPresenter(this, adapter);
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new FragmentGamelistAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameClassItemBean gameClassItemBean, int position) {
                // The recharge pop helper is created on first use and then reused; the download
                // helper is created eagerly because the watcher forwards progress to it.
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), gameClassItemBean.getRealGameName(), gameClassItemBean.getId(), listview, true,"1");
            }

            @Override
            public void onItemDownlaodClickListener(GameClassItemBean gameClassItemBean, int position) {
                downloadPopHelper.showPOP(getActivity(), gameClassItemBean.getRealGameName(), gameClassItemBean.getId(), listview, true,"2");
            }
        });
        initView(view);
        return view;
    }


    private void initView(View v) {
        emptyView = v.findViewById(R.id.emptyView);
        ll_empty = v.findViewById(R.id.ll_empty);
        listType = v.findViewById(R.id.listType);
        typeAdapter = new TypeAdapter(getActivity());
        listType.setAdapter(typeAdapter);
        pullLayout = v.findViewById(R.id.pullLayout);
        topRefreshView = v.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = v.findViewById(R.id.bottom_refresh_view);
        listview = v.findViewById(R.id.listview);
        listview.setAdapter(adapter);
        // Fires two independent requests. The first list load uses TAG_KouBeiBang, the same code
        // onResponseTypeData places at index 0 of the category list.
        mPresenter.loadGameType();
        mPresenter.loadDataByType(WanConstant.TAG_KouBeiBang);
        initEvent();
    }

    private void initEvent() {
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions past the current types list are ignored. Otherwise the row
                // is highlighted and page 1 of that category is loaded, which clears the adapter.
                if (position < types.size()) {
                    typeAdapter.changeSelected(position);
                    mPresenter.loadDataByType(types.get(position).getItemCode());
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen only for positions that map to a loaded game, passing
                // its id as "GameId".
                if (position < adapter.getDatas().size()) {
                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                    intent.putExtra("GameId", adapter.getDatas().get(position).getId());
                    getActivity().startActivity(intent);
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 处理上下滑动显示隐藏浮窗
                if (firstVisibleItem > lastFirstVisibleItem) {// 上滑
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {// 下滑
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                // Indicator state only changes while the finger pulls.
                if (!overPull)
                    return;

                if (direction == MyPullLayout.DIRECTION_TOP) { // pull refresh view
                    // An exact progress of 1.0f counts as ready; any other value returns the view
                    // to idle.
                    if (progress == 1.0f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The bottom indicator is told whether this is the end of the list before its
                    // ready or idle state is set.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (progress == 1.0f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) { // pull refresh
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) { // loadmore
                    bottom_refresh_view.triggered();
                    // When no more pages exist, no request is made; the layout is stopped after
                    // 1000 ms so the triggered indicator is visible briefly before it retracts.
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
    public void onResponseData(String status, String data) {
        // Only a "Success" status updates the empty placeholder. The presenter sends it after
        // appending a page, so an empty adapter at that point means the category has no games.
        if (!TextUtils.isEmpty(status)) {
            if ("Success".equals(status)) {
                if (adapter.getDatas().size() < 1) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResultStop(String message) {
        // Called by the presenter when a list request completes or fails, ending any pull
        // animation; pullLayout is null until initView runs.
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

    @Override
    public void onResponseTypeData(String type, WanGameClassTypeResponse wanGameClassTypeResponse) {
        // A null or empty category response returns early and leaves the current types list
        // untouched.
        if (wanGameClassTypeResponse.getData() == null || wanGameClassTypeResponse.getData() == null || wanGameClassTypeResponse.getData().size() <= 0) {
            return;
        }
        types.clear();
        if (wanGameClassTypeResponse.getData() != null && wanGameClassTypeResponse.getData().size() > 0) {
            List<GameClassTypeItemBean> data = wanGameClassTypeResponse.getData();
            // Removes any server entry whose value equals the local label, because a fixed entry
            // with that label is prepended below. The removal edits the response's own list.
            for (Iterator<GameClassTypeItemBean> iter = data.iterator(); iter.hasNext(); ) {

                GameClassTypeItemBean o = iter.next();
                if (!TextUtils.isEmpty(o.getItemValue())) {
                    if (o.getItemValue().equals("口碑榜")) {
                        iter.remove();
                    }
                }
            }
            // For example, server entries [A, that label, B] become [fixed TAG_KouBeiBang entry,
            // empty-code entry, A, B]. Picking the empty-code entry calls loadDataByType with "",
            // which the presenter sends under "GAME_THEME".
            GameClassTypeItemBean gameClassTypeItemBean = new GameClassTypeItemBean();
            gameClassTypeItemBean.setItemCode(WanConstant.TAG_KouBeiBang);
            gameClassTypeItemBean.setItemValue("口碑榜");

            GameClassTypeItemBean gameClassTypeItemBean1 = new GameClassTypeItemBean();
            gameClassTypeItemBean1.setItemCode("");
            gameClassTypeItemBean1.setItemValue("全部");

            types.add(gameClassTypeItemBean);
            types.add(gameClassTypeItemBean1);
            types.addAll(data);
            typeAdapter.addBodyList(types);
        }
    }

    @Override
    public void onResponseSameGameListData(String type, SameGameListResponse sameGameListResponse) {

    }

    /**
     * After logout, the list is reloaded from page 1 without the loading dialog.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "LogoutSuccess")
    private void logout(String data) {
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshGameListWithCheckStatus")
    private void refreshWithCheckParam(boolean data) {
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Forwards every download change reported by DownloadManager to the download pop helper while
     * it exists.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry task) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(task);
            }
        }

    };

    public void floatGoInside() {
        // The host activity must be MainActivity; any other host would make the cast throw
        // ClassCastException.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).goOutside();
        }
    }

    @Override
    public void showLoading() {
        // Nothing is shown while the activity is finishing or destroyed. The loading view is
        // created once and reused for later calls.
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (null == mBaseLoadingView) {
                mBaseLoadingView = new ToastLoadingViewImpl();
            }
            mBaseLoadingView.show(getActivity(), "加载中...", false);
        }
    }

    @Override
    public void hideLoading() {
        if (null != mBaseLoadingView) {
            mBaseLoadingView.hide();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both listeners registered in onCreateView, so no bus events or download
        // updates reach this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        DownloadManager.removeObserver(watcher);
    }
}
