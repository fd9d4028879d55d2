/*
 * Shows the invited-user list inside ShareDetailActivity and forwards user gestures to a
 * ShareListPresenter. onCreateView builds the adapter and presenter, then initView binds views,
 * attaches the adapter and starts the first load with a loading indicator. Pulling from the top
 * refreshes, pulling from the bottom loads the next page while canLoadMore is true, and scrolling
 * down or up asks the host activity to goOutside or goInside. The presenter reports back through
 * setCanLoadMore, onResponseData and hideLoading, the last of which also ends the pull gesture.
 */
package com.rallabex.wmenggame.Activity.shareDetail.shareList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallabex.wmenggame.Activity.shareDetail.ShareDetailActivity;
import com.rallabex.wmenggame.Activity.shareDetail.ShareDetailContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

public class ShareListFragment extends BaseFragment implements ShareDetailContract.view  {

    private ImageView emptyView;
    private LinearLayout ll_empty;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private ListView listview;
    private TopRefreshView bottom_refresh_view;

    private ShareListAdapter adapter;
    private ShareListPresenter mPresenter;
    /**
     * Cleared by the presenter once the adapter holds at least the server's total count, and set
     * again whenever a first page is requested; it gates bottom pulls.
     */
    private boolean canLoadMore = true;
    /**
     * First visible position from the previous onScroll callback, compared with the new one to
     * tell the scroll direction.
     */
    private int lastFirstVisibleItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_share_list, container, false);

        // The adapter must exist before the presenter, which keeps a reference to it and fills it
        // with each response.
        adapter = new ShareListAdapter(getActivity(), "");
        // The presenter's constructor casts this fragment and calls getActivity, so it is built
        // here, where the fragment is already attached.
        mPresenter = new ShareListPresenter(this,adapter);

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
        // needShowLoading is true only for this first load, so the activity's loading indicator
        // appears; refresh and load-more pass false and rely on the pull views instead.
        mPresenter.loadData("", true);

        initEvent();
    }


    private void initEvent() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Moving from first visible item 2 to 4 calls floatGoOutside, and going back to 3
                // calls floatGoInside; an equal value, as with repeated callbacks within one row,
                // calls neither.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                }
                // 当滚动时lastFirstVisibleItem即为之前的位置
                lastFirstVisibleItem = firstVisibleItem;
            }
        });


        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onTriggered(int dir) {
                // 1: pulled from the top, 3: pulled from the bottom
                if (dir == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (dir == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    if(canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // With no more pages, no request is made, so hideLoading would never stop
                        // the pull; the layout is stopped after 1000 ms instead.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                pullLayout.stop();
                            }
                        };
                        pullLayout.postDelayed(runnable,1000);
                    }
                }
            }

            @Override
            public void onPull(int dir, float percent, boolean isPulling) {
                // Only movement while the finger is still down changes the indicators.
                if (!isPulling) return;
                if (dir == MyPullLayout.DIRECTION_TOP) {
                    // The view becomes ready only when the pull reaches exactly percent 1; any
                    // smaller value puts the header back to idle.
                    if (Float.compare(percent, 1) == 0) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (dir == MyPullLayout.DIRECTION_BOTTOM) {
                    // Updated on every bottom pull so the footer reflects the current canLoadMore
                    // before release.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (Float.compare(percent, 1) == 0) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }
        });
    }




    @Override
    public void onResponseData(String status, String data) {
        if (!TextUtils.isEmpty(status)) {
            // The empty layout is toggled only on success, and it relies on the adapter already
            // holding the new rows, which the presenter adds before calling here.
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
    public void setCanLoadMore(boolean canLoadMore) {
        // Read by onTriggered and onPull on the next bottom pull.
        this.canLoadMore = canLoadMore;
    }

    /**
     * getActivity returns null when the fragment is not attached, so the cast and call are skipped
     * then; otherwise the host is cast to ShareDetailActivity.
     */
    public void floatGoInside() {
        if(getActivity() != null) {
             ((ShareDetailActivity)getActivity()).goInside();
        }
    }

    public void floatGoOutside() {

        if(getActivity() != null) {
            ((ShareDetailActivity)getActivity()).goOutside();
        }
    }


    @Override
    public void showLoading() {
        ((ShareDetailActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {

        // Called by the presenter after every response, error, completion and offline load; it
        // returns early when detached so that no null activity is used.
        if(getActivity() == null ) {
            return;
        }

        ShareDetailActivity busActivity = (ShareDetailActivity)getActivity();
        if(busActivity == null) {
            return;
        }

        busActivity.hideLoading();

        //刷新完成 停止刷新
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
