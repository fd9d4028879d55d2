/*
 * Shows a pageable, pull-to-refresh game list whose rows open a detail screen and whose buttons
 * open recharge or download popups. onCreateView builds the adapter and presenter, then initView
 * binds the views and asks for the first page using request_tag, so setFragmentTag must be called
 * before the view is created to change what is requested. A top pull refreshes and a bottom pull
 * loads the next page through the presenter, which answers through hideLoading to end the pull,
 * setCanLoadMore to gate paging, and onResponseData to toggle the empty placeholder. Scrolling
 * asks the host activity, which must be a FirstPublishActivity, to move its floating element in or
 * out.
 */
package com.rallabex.wmenggame.Activity.firstPublish.today;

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
import com.rallabex.wmenggame.Activity.firstPublish.FirstPublishActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameList.GameListAdapter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

public class FirstPublishFragment extends BaseFragment implements FirstPublishContract.view {
    private LinearLayout ll_empty;
    private ImageView emptyView;
    private MyPullLayout pullLayout;
    private ListView listview;
    private GameListAdapter adapter;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    /**
     * Set by the presenter: reset to true whenever page 1 is requested and false once the adapter
     * holds the server's total count; it decides whether a bottom pull requests another page.
     */
    private boolean canLoadMore = true;
    private FirstPublishPresenter mPresenter;
    private RechargePopHelper rechargePopHelper;
    private DownloadPopHelper downloadPopHelper;
    /**
     * Sent to the presenter as the game type; the value "firstPublish" also selects the adapter
     * constructor that takes a tag.
     */
    private String request_tag ="todayOpen";
    public void setFragmentTag(String request_tag) {
        this.request_tag = request_tag;
    }
    /**
     * Forwards every download change to the download popup so it can update; the null check is
     * needed because the watcher is registered before the popup helper is created.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };
    /**
     * First visible row from the previous scroll callback, compared with the new one to tell the
     * scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open,container,false);
        // Paired with removeObserver in onDestroy.
        DownloadManager.addObserver(this.watcher);
        if("firstPublish".equals(request_tag)) {
            adapter = new GameListAdapter(getActivity(), request_tag);
        }else {
            adapter = new GameListAdapter(getActivity());
        }
        // The presenter writes fetched pages straight into this same adapter, so the list updates
        // without passing data back through the fragment.
        mPresenter = new FirstPublishPresenter(this, adapter);
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new GameListAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean gameItemBean, int position) {
                // Created on first use and reused for later recharge taps.
                if(rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }

                rechargePopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(),
                        listview, true,"1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean gameItemBean, int position) {
                downloadPopHelper.showPOP(getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(),
                        listview,true,"2");

            }
        });


        // Must run after the presenter exists, because initView starts the first load.
        initView(view);
        return view;
    }

    private void initView(View view) {
        emptyView = (ImageView) view.findViewById(R.id.emptyView);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        pullLayout = (MyPullLayout) view.findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) view.findViewById(R.id.top_refresh_view);
        listview = (ListView) view.findViewById(R.id.listview);
        bottom_refresh_view = (TopRefreshView) view.findViewById(R.id.bottom_refresh_view);

        listview.setAdapter(adapter);
        // Initial load shows the full loading indicator; later refreshes pass false and rely on
        // the pull animation instead.
        mPresenter.loadData(request_tag,true);
        initEvent();
    }

    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // No header views are added to this ListView, so the click position indexes the
                // adapter's data list directly.
                intent.putExtra("GameId", adapter.getDatas().get(position).getGame_id());
                startActivity(intent);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: the first visible row moving from 3 to 5 means scrolling down, so the
                // float goes outside; moving from 5 to 3 brings it inside; no change does nothing.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                } else if(firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                }

                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter(){
            public void onPull(int direction, float progress, boolean pulling)
            {
                // Only live finger movement updates the indicators, not the layout settling back.
                if(pulling == false) return;
                //Top
                if((direction == MyPullLayout.DIRECTION_TOP)) {
                    // Progress 1 means the pull has reached the trigger distance, so the indicator
                    // shows its ready state; anything less keeps it idle.
                    if (progress == 1)
                        topRefreshView.ready();
                    else
                        topRefreshView.idle();
                }
                //Bottom
                else if((direction == MyPullLayout.DIRECTION_BOTTOM)) {
                    // Shows the no-more state while the pull is still in progress, before any
                    // request is made.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (progress == 1)
                        bottom_refresh_view.ready();
                    else
                        bottom_refresh_view.idle();
                }
            }

            public void onTriggered(int direction) {
                if(direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    // The presenter resets to page 1 without the full-screen loader; the pull
                    // stops when hideLoading is called on the response, error or completion.
                    mPresenter.onRefresh();
                }else if(direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    // With no further pages no request is sent, so nothing would call hideLoading;
                    // the delayed stop ends the bottom pull after one second instead.
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    }else {
                        pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullLayout.stop();
                            }
                        },1000);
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

        // Only a successful load changes the placeholder: it shows when the adapter holds no items
        // after the page was added, otherwise it is hidden.
        if(!TextUtils.isEmpty(status) && "Success".equals(status)) {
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

    public void floatGoInside()
    {
        // Scroll callbacks can arrive while detached; when attached, the host must be a
        // FirstPublishActivity or the cast throws.
        if(getActivity() != null) {
            ((FirstPublishActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside()
    {
        if(getActivity() != null) {
            ((FirstPublishActivity) getActivity()).goOutside();
        }
    }
    @Override
    public void showLoading() {
        ((FirstPublishActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if(getActivity() != null && ((FirstPublishActivity) getActivity()) != null) {
            ((FirstPublishActivity) getActivity()).hideLoading();
            // Stopping the pull layout here ends both refresh and load-more gestures, since the
            // presenter calls hideLoading after every response, error and completion.
            pullLayout.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.removeObserver(this.watcher);
    }
}
