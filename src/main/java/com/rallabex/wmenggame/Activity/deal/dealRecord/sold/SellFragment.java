/*
 * Hosts the sold-records list. It inflates a data-binding layout, connects a SellAdapter to a
 * SellPresenter and starts a first load with the loading dialog. A MyPullLayout drives refresh
 * from the top and load-more from the bottom. canLoadMore, set by the presenter through
 * setCanLoadMore, decides whether a bottom pull requests another page or just closes after one
 * second. The presenter reports back through onResponseData, which toggles the empty view, and
 * hideLoading, which also stops the pull animation. A successful price-change event triggers a
 * refresh from page 1.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord.sold;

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
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.databinding.FragmentDealSellBinding;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SellFragment extends BaseFragment implements RecordContract.view {

    private FragmentDealSellBinding mBinding;
    private SellAdapter adapter;
    private SellPresenter mPresenter;
    /**
     * Starts true. The presenter sets it true again on each page-1 load and false once the adapter
     * holds totalCount items or more.
     */
    private boolean canLoadMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deal_sell, container, false);

        // Needed for onModifyResponse to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        adapter = new SellAdapter(getActivity());
        // The presenter casts its view back to SellFragment to reach the Activity, so this
        // fragment must be the view passed in.
        mPresenter = new SellPresenter(this,adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(adapter);

        initEvent();

        //刷新列表
        mPresenter.loadData(true);

        return mBinding.getRoot();
    }

    private void initEvent(){
        //item 点击事件
        adapter.setOnItemClickListener(new SellAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(DealAccountItemBean item) {

            }
        });

        //根据滑动方向通知悬浮按钮
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy (scrolling toward later rows) calls floatGoOutside; zero or a
                // negative dy calls floatGoInside.
                if (dy > 0) {
                    floatGoOutside();
                } else {
                    floatGoInside();
                }
            }
        });

        //下拉监听器，side 为 1 表示顶部，3 表示底部
        mBinding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean initiative) {
                // Only pulls the user is making update the indicators. A progress of exactly 1
                // marks the pull as far enough to trigger.
                if (!initiative) return;
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (progress == 1) {
                        mBinding.topRefreshView.ready();
                    } else {
                        mBinding.topRefreshView.idle();
                    }

                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {

                    // Refreshed on every bottom pull, so the "no more" state follows canLoadMore
                    // as soon as the presenter changes it.
                    mBinding.bottomRefreshView.showNoMore(!canLoadMore);

                    if (progress == 1) {
                        mBinding.bottomRefreshView.ready();
                    } else {
                        mBinding.bottomRefreshView.idle();
                    }

                }

            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // A top trigger reloads page 1 without the loading dialog. The pull animation
                    // stops when the presenter calls hideLoading.
                    mBinding.topRefreshView.triggered();
                    // 开始刷新
                    mPresenter.onRefresh();

                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    mBinding.bottomRefreshView.triggered();

                    // Without more pages no request is sent, so hideLoading never runs. The
                    // delayed stop is what closes the bottom pull after 1000 ms.
                    if(canLoadMore){
                        // 加载更多
                        mPresenter.onLoadMore();
                    }else{
                        // 没有更多数据，延迟一秒后结束
                        mBinding.pullLayout.postDelayed(() -> {
                            // 关闭刷新
                            if (mBinding.pullLayout != null) {
                                mBinding.pullLayout.stop();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onResponseData(String status, String result) {
        // The presenter sends "Success" only on a 200 code, after the adapter is updated. The
        // empty view shows exactly when the list then has zero items.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if (adapter.getData().size() < 1) {
                mBinding.llEmpty.setVisibility(View.VISIBLE);
            } else {
                mBinding.llEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改价格
     * @param result
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EventModifyPriceRPC")
    public void onModifyResponse(WanResponse<Object> result) {
        // Null events are ignored. Code 200 reloads from page 1 and confirms with a toast. Any
        // other code shows the server's message, if it has one.
        if (result != null) {
            if(result.code == 200){
                if (mPresenter != null) {
                    mPresenter.onRefresh();
                }

                ToastUtil.getInstance().show(getActivity(),"价格修改成功");
            }else if(result.code != 200){
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.getInstance().show(getActivity(),result.msg);
                }
            }
        }
    }

    /**
     * 是否可以继续加载下一页
     * @param canMore
     */
    @Override
    public void setCanLoadMore(boolean canMore) {
        // Read by both bottom-pull handlers in initEvent.
        this.canLoadMore = canMore;
    }

    public void floatGoInside() {
        getActivity();
    }

    public void floatGoOutside() {
        getActivity();
    }


    /**
     * Casts the host Activity to DealRecordActivity, so this fragment must be shown inside that
     * Activity or the cast throws.
     */
    @Override
    public void showLoading() {
        ((DealRecordActivity)getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // The presenter calls this from onNext, onError and onComplete, possibly after the
        // fragment has detached, hence the early return when there is no Activity. Stopping the
        // pull layout here ends both refresh and load-more animations.
        if(getActivity() == null) return;
        if((DealRecordActivity)getActivity() == null) return;
        ((DealRecordActivity)getActivity()).hideLoading();
        if (mBinding.pullLayout != null) {
            mBinding.pullLayout.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so the bus stops delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
