/*
 * Shows a game list filtered by a category sidebar, with pull-to-refresh at the top and paging at
 * the bottom. onCreateView builds the list adapter and a FragmentOnePresenter around it. initView
 * then wires both lists and starts two loads: the category list and the first page of the
 * TAG_KouBeiBang category. The presenter fills the adapter directly and reports back through the
 * FragmentOneContract.view callbacks, which toggle the empty layout, stop the pull indicators and
 * set canLoadMore. The fragment also listens on EventBus for two tags that reload page one, and
 * watches DownloadManager to keep the download popup current; onDestroy undoes both registrations.
 */
package com.rallabex.wmenggame.fragment.one;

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

public class FragmentOne extends Fragment implements FragmentOneContract.view {

    private View view;
    private FragmentGamelistAdapter adapter;

    private FragmentOnePresenter mPresenter;
    private ListView listview, listType;
    private RechargePopHelper rechargePopHelper;
    private DownloadPopHelper downloadPopHelper;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private LinearLayout ll_empty;
    private ImageView emptyView;
    private TypeAdapter typeAdapter;
    /**
     * Category entries in display order; a tap on sidebar row i loads types.get(i), so this order
     * must match what typeAdapter shows.
     */
    private List<GameClassTypeItemBean> types = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused if onCreateView runs again, while the
        // adapter, presenter and listeners below are rebuilt each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_one, container, false);
        }
        // Paired with unregister and removeObserver in onDestroy.
        EventBus.getDefault().register(this);
        DownloadManager.addObserver(watcher);
        adapter = new FragmentGamelistAdapter(getActivity(), "1");
        mPresenter = new FragmentOnePresenter(this, adapter);
        // watcher forwards download changes to this helper and checks it for null, because the
        // observer is added above before this line runs.
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new FragmentGamelistAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameClassItemBean bean, int position) {
                // Built on the first recharge tap and reused afterwards.
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), bean.getRealGameName(), bean.getId(), listview, true, "1");
            }

            @Override
            public void onItemDownlaodClickListener(GameClassItemBean bean, int position) {
                downloadPopHelper.showPOP(getActivity(), bean.getRealGameName(), bean.getId(), listview, true, "2");
            }
        });
        initView(view);
        return view;
    }


    /**
     * Set by the presenter through setCanLoadMore: reset to true on each page-one load, and false
     * once the adapter holds at least the server's total count. Read by the bottom pull handlers.
     */
    private boolean canLoadMore = true;
    /**
     * First visible row from the previous onScroll call, used to tell which way the list moved.
     */
    private int lastFirstVisibleItem = 0;

    private void initView(View view) {

        emptyView = view.findViewById(R.id.emptyView);
        ll_empty = view.findViewById(R.id.ll_empty);

        listType = view.findViewById(R.id.listType);
        typeAdapter = new TypeAdapter(getActivity());
        listType.setAdapter(typeAdapter);

        pullLayout = view.findViewById(R.id.pullLayout);
        topRefreshView = view.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = view.findViewById(R.id.bottom_refresh_view);
        listview = view.findViewById(R.id.listview);
        listview.setAdapter(adapter);
        // The presenter starts on the TAG_KouBeiBang category, and onResponseTypeData later puts
        // an entry with that code at index 0, matching typeAdapter's default selection of row 0.
        mPresenter.loadGameType();
        mPresenter.loadDataByType(WanConstant.TAG_KouBeiBang);
        initEvent();
    }

    private void initEvent() {

        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores taps beyond the loaded categories; index i maps straight into types
                // because typeAdapter was filled from the same list in the same order.
                if (i < types.size()) {
                    typeAdapter.changeSelected(i);
                    mPresenter.loadDataByType(types.get(i).getItemCode());
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside the adapter's current data open the detail screen, which
                // receives the game id under the "GameId" extra.
                if (position < adapter.getDatas().size()) {
                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                    intent.putExtra("GameId", adapter.getDatas().get(position).getId());
                    getActivity().startActivity(intent);
                }
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A larger first visible index calls floatGoOutside and a smaller one calls
                // floatGoInside; an unchanged index does nothing, so repeated onScroll calls
                // without movement have no effect.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        // direction: 1 = top, 3 = bottom
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                // The indicators are only updated while the finger pulls.
                if (!overPull) {
                    return;
                }

                // Only a full pull (progress exactly 1) arms the indicator; anything less returns
                // it to idle.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (progress == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // Shows the no-more state whenever the last page has already been reached.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (progress == 1) {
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
                    // Reloads page one of the current category without the loading overlay;
                    // onResultStop closes the pull when the request ends.
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    // When every row is already loaded, no request is made and the layout is
                    // stopped after 1000 ms, so the triggered state stays up for a second before
                    // closing.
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

    /**
     * =========================================================
     * 视图回调
     */

    @Override
    public void onResponseData(String status, String data) {
        // Only a "Success" status touches the empty layout, which is shown when the adapter holds
        // no rows after the load; the data string is not read.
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
    public void onResultStop(String errorInfo) {
        // Called on both completion and error of a list request, so the pull layout closes either
        // way.
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

    @Override
    public void onResponseSameGameListData(String status, SameGameListResponse data) {

    }

    @Override
    public void onResponseTypeData(String status, WanGameClassTypeResponse data) {
        if (data.getData() == null) return;
        if (data.getData() == null) return;
        // A non-empty reply replaces types wholesale; an empty list leaves the current categories
        // in place.
        if (data.getData().size() > 0) {
            types.clear();
            if (data.getData() != null && data.getData().size() > 0) {
                List<GameClassTypeItemBean> response = data.getData();

                //将后台传过来的口碑榜的类型删除
                for (Iterator<GameClassTypeItemBean> it = response.iterator(); it.hasNext(); ) {
                    GameClassTypeItemBean item = it.next();
                    // Removal goes through the iterator, so the reply's own list is edited in
                    // place without a ConcurrentModificationException.
                    if (!TextUtils.isEmpty(item.getItemValue()) && item.getItemValue().equals("口碑榜")) {
                        it.remove();
                    }
                }

                //并把我们自定义的口碑榜数据放在第一个
                GameClassTypeItemBean bean = new GameClassTypeItemBean();
                // Uses the same TAG_KouBeiBang code as the first list load, so row 0 matches the
                // list already on screen.
                bean.setItemCode(WanConstant.TAG_KouBeiBang);
                bean.setItemValue("口碑榜");

                GameClassTypeItemBean bean2 = new GameClassTypeItemBean();
                // The empty item code of the "全部" entry is passed unchanged to loadDataByType as
                // the category.
                bean2.setItemCode("");
                bean2.setItemValue("全部");

                types.add(bean);
                types.add(bean2);
                types.addAll(response);
                // addBodyList copies the entries into the adapter's own list, so types and the
                // sidebar share the same order but are separate lists.
                typeAdapter.addBodyList(types);
            }
        }
    }

    /**
     * Both subscribers reload page one of the current category on the main thread; their payloads
     * are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "LogoutSuccess")
    private void logout(String status) {
        if (mPresenter != null)
            mPresenter.onRefresh();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshGameListWithCheckStatus")
    private void refreshWithCheckParam(boolean status) {
        if (mPresenter != null)
            mPresenter.onRefresh();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void floatGoInside() {
        // Skipped when detached; the cast requires the host activity to be a MainActivity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).goInside();
    }

    public void floatGoOutside() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).goOutside();
    }

    private IBaseLoadingView mBaseLoadingView;

    @Override
    public void showLoading() {
        // No overlay is shown on a finishing or destroyed activity; the loading view is created
        // once and reused.
        if (getActivity().isDestroyed() || getActivity().isFinishing())
            return;
        if (mBaseLoadingView == null)
            mBaseLoadingView = new ToastLoadingViewImpl();
        mBaseLoadingView.show(getActivity(), "加载中...", false);
    }

    @Override
    public void hideLoading() {
        if (mBaseLoadingView != null)
            mBaseLoadingView.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DownloadManager.removeObserver(watcher);
    }


    /**
     * Forwards each download state change to the download popup, if one exists.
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
