/*
 * Shows claimed-coupon records in a ListView inside a pull layout. Creating the view builds the
 * adapter and the presenter, then loads page one with the progress indicator. Pulling down
 * refreshes, and pulling up asks for the next page while canLoadMore, which the presenter sets, is
 * true. Scroll direction slides the host's floating view in or out, and a successful load toggles
 * the empty placeholder. The fragment casts its activity to ShareDetailActivity, so it must be
 * hosted there.
 */
package com.rallabex.wmenggame.Activity.shareDetail.gotCouponList;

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

public class GotRecordFragment extends BaseFragment implements ShareDetailContract.view {
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private ListView listview;
    private ImageView emptyView;
    private LinearLayout ll_empty;

    private GotRecordAdapter adapter;
    private GotRecordPresenter mPresenter;
    /**
     * Starts true. The presenter sets it back to true on each first-page load and to false once
     * the adapter holds as many items as the server's total.
     */
    private boolean canLoadMore = true;
    /**
     * The first visible position from the previous onScroll, used to tell scroll direction.
     */
    private int lastFirstVisibleItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_got_record, container, false);

        // The adapter must exist before the presenter, which keeps it. The presenter's constructor
        // casts this fragment and calls getActivity, so it needs the fragment already attached.
        adapter = new GotRecordAdapter(getActivity(), "");
        mPresenter = new GotRecordPresenter(this, adapter);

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
                // Only a change of first visible row counts. For example, 3 to 5 hides the float,
                // 5 to 4 shows it, and an unchanged value leaves it as it is.
                if (firstVisibleItem > lastFirstVisibleItem) {       //上滑，浮标隐藏
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {          //下滑，浮标显示
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float fraction, boolean isActive) {
                // Feedback is updated only while the pull is active. A fraction of exactly 1
                // switches the header or footer to ready, and any other value returns it to idle.
                if (!isActive) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {   // 顶部下拉刷新
                    if (fraction == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {   // 底部上拉加载
                    // The footer shows its no-more state whenever the last load reached the server
                    // total.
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
                    // When no page remains, no request is made. The layout is stopped after 1000
                    // ms, so the footer's triggered state stays visible briefly; otherwise
                    // hideLoading stops it once the request finishes.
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

    /**
     * Only the "Success" status is handled. The placeholder is shown when the adapter holds no
     * rows after a load, and failed loads leave it unchanged.
     */
    @Override
    public void onResponseData(String type, String result) {
        if (!TextUtils.isEmpty(type)) {
            if ("Success".equals(type)) {
                if (adapter.getDatas().size() < 1)   //现在整个界面没有一条数据
                    ll_empty.setVisibility(View.VISIBLE);
                else
                    ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * getActivity is null while the fragment is detached, so late scroll callbacks are ignored.
     */
    public void floatGoInside() {
        if (this.getActivity() != null) {
            ((ShareDetailActivity) this.getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (this.getActivity() != null) {
            ((ShareDetailActivity) this.getActivity()).goOutside();
        }
    }

    /**
     * The presenter calls this from onSubscribe, and only when the initial load asked for the
     * indicator.
     */
    @Override
    public void showLoading() {
        ((ShareDetailActivity)getActivity()).showLoading();
    }

    /**
     * Also stops the pull layout, ending any refresh or load-more animation. The presenter can
     * call this more than once per request (onNext, onError, onComplete and the offline path), so
     * it must stay harmless to repeat.
     */
    @Override
    public void hideLoading() {
        if (this.getActivity() != null && (ShareDetailActivity) this.getActivity() != null) {
            ((ShareDetailActivity) this.getActivity()).hideLoading();
            if (pullLayout != null)
                pullLayout.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
