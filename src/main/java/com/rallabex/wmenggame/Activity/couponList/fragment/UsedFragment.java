/*
 * Shows one tab of the coupon list, chosen by a status string in its arguments, and implements the
 * view side of CouponListContract for CouponListPresenter. onCreateView builds the adapter and
 * presenter, then initView wires item clicks, a transfer confirmation dialog, pull handling and
 * the first load, which runs only if a UUID is stored. Pulling down refreshes, and pulling up
 * loads the next page while the presenter's setCanLoadMore allows it. Loading indicators are
 * forwarded to the host activity, which must be a CouponListActivity.
 */
package com.rallabex.wmenggame.Activity.couponList.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallabex.wmenggame.Activity.benefitAbout.BenefitAboutActivity;
import com.rallabex.wmenggame.Activity.couponList.CouponListActivity;
import com.rallabex.wmenggame.Activity.couponList.CouponListAdapter;
import com.rallabex.wmenggame.Activity.couponList.CouponListContract;
import com.rallabex.wmenggame.Activity.couponList.CouponListPresenter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.dragRecyclerView.FunctionUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class UsedFragment extends BaseFragment implements CouponListContract.view{
    private LinearLayout ll_empty;
    private ImageView   emptyView;
    private ListView listview;

    //上下拉刷新控件
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;

    //判断是否还能加载更多
    private boolean canLoadMore = true;
    private CouponListPresenter mPresenter;
    private CouponListAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;

    //用于区分 未使用 或已使用
    private String pageStatus = "NO_USE";

    /**
     * The status is kept in the fragment arguments under "Fragment_Status", which onCreateView
     * reads back, so it also survives fragment re-creation.
     */
    public static BaseFragment getInstance(String pageStatus){
        Bundle bundle = new Bundle();
        bundle.putString("Fragment_Status",pageStatus);
        UsedFragment fragment = new UsedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_coupon_used, container, false);
        if (this.getArguments() != null && !TextUtils.isEmpty(this.getArguments().getString("Fragment_Status"))){
            pageStatus = this.getArguments().getString("Fragment_Status");
        }
        // The adapter is created before the presenter, which keeps it and fills it with each
        // loaded page.
        adapter = new CouponListAdapter(this.getActivity());
        mPresenter = new CouponListPresenter(this,adapter);
        sharedPrefUtil = new WanSharedPrefUtil(this.getActivity());
        initView(view);
        return view;
    }

    private void initView(View view){
        ll_empty = view.findViewById(R.id.ll_empty);
        emptyView =  view.findViewById(R.id.emptyView);
        pullLayout = (MyPullLayout) view.findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) view.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = (TopRefreshView) view.findViewById(R.id.bottom_refresh_view);

        adapter.setOnItemCommonClickListener(new CouponListAdapter.ItemCommonClickListener(){
            @Override
            public void onItemClickListener(String type, int position) {

                // Only a coupon with status 0 reacts to a tap, opening quick recharge; taps on
                // other coupons do nothing.
                CouponBean couponBean = adapter.getDatas().get(position);
                if (couponBean.getStatus() == 0){
                    // 状态为0时 快速充值
                    FunctionUtil.doQuickRecharge(UsedFragment.this.getActivity());
                }
            }

            @Override
            public void onItemTransferClickListener(int couponId, int position) {
                // 转换万能券
                showTransfer(couponId);
            }
        });

        listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(adapter);
        // Without a stored UUID no request is made, and the list stays empty until a pull starts
        // one.
        if (!TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,""))){
            mPresenter.loadData(pageStatus, true);
        }
        initEvent();

    }

    /**
     * Nothing is sent until the user confirms; confirming dismisses the dialog and asks the
     * presenter to convert the coupon, which refreshes the list on success.
     */
    private void showTransfer(final int couponId) {
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
        builder.setContent("万能券不受折扣限制，但转换后券金额会减少为原来的80%（向下取整），不可恢复。确定转换吗？");
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.doTransferCoupon(getContext(),couponId);
            }
        });
        BaseDialog dialog = builder.create();
        dialog.show();
    }

    private void initEvent() {
        //点击空视图 打开 BenefitAboutActivity
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UsedFragment.this.startActivity(new Intent(UsedFragment.this.getActivity(), BenefitAboutActivity.class) );
            }
        });

        // direction: 1 为下拉, 3 为上拉
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean touchPull) {
                // Only finger-driven pulls update the header and footer indicators.
                if (!touchPull) {
                    return;
                }
                // A full pull (percent 1) shows the ready state, and anything less returns the
                // view to idle.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // 下拉
                    if (percent == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer shows its no-more state whenever the presenter has turned
                    // load-more off.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (percent == 1) {
                        bottom_refresh_view.ready();
                    } else {
                        //默认 起初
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
                    // With nothing more to load no request is made, so no response will stop the
                    // layout; it is stopped after one second instead, leaving the footer visible
                    // briefly.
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
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResponseData(String code, String jsonString) {
        if ("Success".equals(code)){
            // An empty adapter after a successful load shows the empty layout, whose image opens
            // BenefitAboutActivity.
            if (adapter.getDatas().size() < 1){
                ll_empty.setVisibility(View.VISIBLE);
            }else {
                ll_empty.setVisibility(View.GONE);
            }
            pullLayout.stop();
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Forwards to the host activity, which must be a CouponListActivity for the cast to succeed.
     */
    @Override
    public void showLoading() {
        ((CouponListActivity)getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // Also ends any pull animation, so every finished request stops the refresh header or
        // footer.
        if (pullLayout != null){
            pullLayout.stop();
        }
        // Returns when the fragment is detached, since request callbacks can arrive after the
        // activity is gone.
        if (getActivity() == null || (CouponListActivity)getActivity() == null) {
            return;
        }
        ((CouponListActivity)getActivity()).hideLoading();
    }
}
