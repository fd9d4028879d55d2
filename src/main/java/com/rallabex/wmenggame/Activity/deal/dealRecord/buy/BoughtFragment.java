/*
 * Shows the user's bought records in a RecyclerView fed by BoughtAdapter. BoughtPresenter fetches
 * the pages, and a pull layout triggers refresh and load-more. onCreateView builds the adapter and
 * presenter, installs the listeners, then starts the first load with progress shown. The presenter
 * calls back here to show or hide progress, to say whether more pages exist, and to report
 * success, which decides whether the empty view appears. hideLoading also stops the pull layout,
 * so each finished request ends the pull animation.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord.buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.deal.dealRecord.DealRecordActivity;
import com.rallabex.wmenggame.Activity.deal.dealRecord.RecordContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.BoughtSellItemBean;
import com.rallabex.wmenggame.databinding.FragmentDealBoughtBinding;
import com.rallabex.wmenggame.widget.MyPullLayout;

//我买到的
public class BoughtFragment extends BaseFragment implements RecordContract.view {

    private FragmentDealBoughtBinding mBinding;
    private BoughtPresenter mPresenter;
    private BoughtAdapter adapter;
    /**
     * Starts true. The presenter sets it false once the loaded count reaches the server total, and
     * back to true whenever page 1 is requested. It decides whether a bottom pull loads the next
     * page or only shows no-more.
     */
    private boolean canLoadMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deal_bought,container,false);
        adapter = new BoughtAdapter(getActivity());
        // The presenter writes results into this same adapter directly, not through the view
        // interface.
        mPresenter = new BoughtPresenter(this,adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(adapter);
        initEvent();
        // Loading starts here, so each time the view is recreated, page 1 is fetched again with
        // progress shown.
        mPresenter.loadData(true);
        return mBinding.getRoot();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BoughtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(BoughtSellItemBean item) {
            }
        });
        //recycleView滑动监听
        mBinding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // A positive dy means the list scrolled toward later items. Zero and
                        // negative values both take the else branch.
                        if (dy > 0) {
                            floatGoOutside();
                        } else {
                            floatGoInside();
                        }
                    }
                }
        );
        // 刷新容器（type 1=下拉刷新，3=上拉加载更多）
        mBinding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            // 下拉或者上拉
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                // Pull feedback only changes while the finger is pulling. A percent
                // of exactly 1.0 means ready to trigger.
                if (!overPull) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (percent == 1.0f) {
                        mBinding.topRefreshView.ready();
                    } else {
                        mBinding.topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // While a bottom pull is in progress, no-more is shown whenever canLoadMore is
                    // false.
                    mBinding.bottomRefreshView.showNoMore(!canLoadMore);
                    if (percent == 1.0f) {
                        mBinding.bottomRefreshView.ready();
                    } else {
                        mBinding.bottomRefreshView.idle();
                    }
                }
            }
            // 触发下拉刷新或者加载更多
            @Override
            public void onTriggered(int direction) {
                // A top trigger always reloads page 1. A bottom trigger loads the next page only
                // when canLoadMore is true. Otherwise no request is made, so hideLoading would
                // never stop the layout, and the delayed stop ends the pull after 1000 ms.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    mBinding.topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    mBinding.bottomRefreshView.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        mBinding.pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mBinding.pullLayout != null) {
                                    mBinding.pullLayout.stop();
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onResponseData(String type, String json) {
        // Only the type "Success" is handled, and the json argument is ignored. After a success
        // with zero items, such as page 1 returning an empty list, the empty view shows. On
        // failure it keeps its previous state.
        if (!TextUtils.isEmpty(type)) {
            if ("Success".equals(type)) {
                if (adapter.getData().size() < 1) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    //执行收起
    public void floatGoInside() {
        getActivity();
    }

    //执行展开
    public void floatGoOutside() {
        getActivity();
    }

    /**
     * Unlike hideLoading, this does not check for a detached fragment. The cast requires the host
     * to be DealRecordActivity.
     */
    @Override
    public void showLoading() {
        ((DealRecordActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // A response can arrive after the fragment has left its activity. Returning early avoids
        // the cast on null.
        if (getActivity() == null) {
            return;
        }
        ((DealRecordActivity) getActivity()).hideLoading();
        // Stopping here ends both the refresh and the load-more indicators once a request
        // finishes.
        if (mBinding.pullLayout != null) {
            mBinding.pullLayout.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void doCreateRefresh() {
    }
}
