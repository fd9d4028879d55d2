/*
 * Shows a scrolling list of games below a tappable header image, with pull-down refresh and
 * pull-up paging. The fragment creates a ListThreePresenter that fetches pages into the shared
 * SpecialChoiceAdapter and then reports back through onResponseData, setCanLoadMore and the
 * loading callbacks. The header image is looked up through GameDetailHelper and stored as JSON in
 * shared preferences, and loadHeadDefault always redraws the header from that stored copy.
 * Scrolling down or up tells the host SpecialChoiceActivity to move its floating view. Download
 * progress reaches the download popup through a DownloadWatcher that is registered in onCreateView
 * and removed in onDestroy.
 */
package com.rallabex.wmenggame.Activity.spcialChoice.ListThree;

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

import com.alibaba.fastjson.JSONObject;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.spcialChoice.SpecialChoiceActivity;
import com.rallabex.wmenggame.Activity.specialOffer.fragment.GameDetailHelper;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

/**
 * Must be hosted by SpecialChoiceActivity, because the float and loading callbacks cast
 * getActivity() to that class.
 */
public class ListThreeFragment extends BaseFragment implements ListThreeContract.view {
    /**
     * Created on the first recharge click and reused for later clicks.
     */
    private RechargePopHelper rechargePopHelper;
    private DownloadPopHelper downloadPopHelper;

    private MyPullLayout pullLayout;
    private ImageView emptyView;
    private LinearLayout ll_empty;
    private SpecialChoiceAdapter adapter;
    private ListView listview;
    private View headView;
    private ImageView im_head = null;
    /**
     * Set in initView from the screen width, keeping the header at a 345:200 width-to-height
     * ratio.
     */
    private int headViewHeight;
    private ListThreePresenter mPresenter;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    /**
     * Parsed from the stored header JSON in loadHeadDefault; while it is null, tapping the header
     * does nothing.
     */
    private JSONObject json_HeadData;  // 缓存的顶部图片数据


    /**
     * Changed only by the presenter through setCanLoadMore: set back to true when page 1 is
     * requested, and set to false once the list holds at least the server's total count.
     */
    private boolean canLoadMore = true;
    /**
     * Holds the first visible position from the previous onScroll call, so the next call can tell
     * which way the list moved.
     */
    private int lastFirstVisibleItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_three, container, false);

        // Registered before the popup helper exists, so the watcher checks for null; it is removed
        // again in onDestroy.
        DownloadManager.addObserver(watcher);//监听游戏列表下载游戏状态的改变

        adapter = new SpecialChoiceAdapter(getActivity());
        //创建代理,注意代理对应的UI放在Contract中
        mPresenter = new ListThreePresenter(this, adapter);

        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new SpecialChoiceAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean itemBean, int pos) {
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), itemBean.getRealGameName(), itemBean.getGame_id(), listview,true,"1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean itemBean, int pos) {
                downloadPopHelper.showPOP(getActivity(), itemBean.getRealGameName(), itemBean.getGame_id(), listview,true,"2");
            }
        });

        // Runs after the adapter and presenter exist, because initView attaches the adapter and
        // starts the first load.
        initView(view);

        return view;
    }

    private void initView(View view) {
        emptyView = view.findViewById(R.id.emptyView);
        ll_empty = view.findViewById(R.id.ll_empty);
        pullLayout = view.findViewById(R.id.pullLayout);
        topRefreshView = view.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = view.findViewById(R.id.bottom_refresh_view);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_three, null, false);
        im_head = headView.findViewById(R.id.im_head);

        // Example: on a 1080 px wide screen at density 3, 30 dp is 90 px, so the width is 990 and
        // the height is 990 * 200 / 345 = 573 after integer division.
        int headWidth = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 30);
        headViewHeight = (headWidth * 200) / 345;
        LinearLayout.LayoutParams im_headLp = (LinearLayout.LayoutParams) im_head.getLayoutParams();
        im_headLp.width = headWidth;
        im_headLp.height = headViewHeight;
        // Shows the previously stored header image right away, before any network result arrives.
        loadHeadDefault();

        listview = view.findViewById(R.id.listview);
        // The header is added before setAdapter, and it shifts every list position by one;
        // onItemClick allows for this.
        listview.addHeaderView(headView);
        listview.setAdapter(adapter);
        // Passing true makes the presenter show the activity's progress dialog when it subscribes.
        mPresenter.loadData(true);

        initEvent();
    }

    private void initEvent() {

        // Opens the detail screen for the stored gameId; any exception thrown while reading the
        // JSON or starting the activity is swallowed.
        im_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    if (null != json_HeadData) {
                        Intent intentHead = new Intent(getActivity(), GameDetailActivity.class);
                        intentHead.putExtra("GameId", json_HeadData.getIntValue("gameId"));
                        startActivity(intentHead);
                    }
                } catch (Exception e) {
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentInfo = new Intent(getActivity(), GameDetailActivity.class);
                // Example: with one header, position 0 is the header and is ignored, and position
                // 3 maps to adapter item 2.
                if (listview.getHeaderViewsCount() > 0) {
                    if (position > listview.getHeaderViewsCount() - 1) {
                        intentInfo.putExtra("GameId", adapter.getDatas().get(position - listview.getHeaderViewsCount()).getGame_id());
                        startActivity(intentInfo);
                    }
                } else {
                    intentInfo.putExtra("GameId", adapter.getDatas().get(position).getGame_id());
                    startActivity(intentInfo);
                }
            }
        });


        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 向下滚动时隐藏悬浮窗，向上滚动时显示
                if (firstVisibleItem > lastFirstVisibleItem) {
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {

            @Override
            public void onPull(int pullDirection, float percent, boolean overPull) {
                // Only over-pull events change the indicators; a percent of exactly 1.0 means the
                // pull has reached its trigger distance.
                if (!overPull) return;
                //向下拉刷新
                if (pullDirection == MyPullLayout.DIRECTION_TOP) {
                    if (percent == 1.0f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                }
                //向上拉加载更多
                else if (pullDirection == MyPullLayout.DIRECTION_BOTTOM) {
                    // When paging has ended, this toast is shown on every bottom over-pull
                    // callback, not only once per gesture.
                    if (!canLoadMore) {
                        ToastUtil.getInstance().show(getActivity(), "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                    }
                    if (percent == 1.0f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int pullDirection) {
                //向下拉刷新
                if (pullDirection == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    // The pull layout is stopped later by hideLoading, which the presenter calls
                    // when the request ends.
                    mPresenter.onRefresh();
                }
                //向上拉加载更多
                else if (pullDirection == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // No request is made here, so hideLoading never runs; the pull is closed
                        // after a 1000 ms delay instead.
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
     * The presenter sends only "Success" after a 200 response has filled the adapter; an empty
     * code is ignored.
     */
    @Override
    public void onResponseData(String responseCode, String responseMessage) {
        if (TextUtils.isEmpty(responseCode)) {
            return;
        }
        if ("Success".equals(responseCode)) {
            // With no items, the header is hidden and the empty layout is shown in place of the
            // list.
            if (adapter.getDatas().size() < 1) {
                headView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);

                // 抓取并缓存顶部图片
                try {
                    GameDetailHelper gameDetailHelper = new GameDetailHelper();
                    // The helper receives the current list and reports one image URL and game id;
                    // both are saved as JSON and then redrawn through loadHeadDefault.
                    gameDetailHelper.loadData(getActivity().getApplicationContext(), adapter.getDatas(), new GameDetailHelper.OnResultListener() {
                        @Override
                        public void onResult(String videoImgUrl, int gameID) {
                            // The callback can arrive after the fragment has left its activity, so
                            // nothing is saved or drawn in that case.
                            if (null != getActivity()) {
                                JSONObject json_Head = new JSONObject();
                                json_Head.put("videoImgUrl", videoImgUrl);
                                json_Head.put("gameId", gameID);
                                WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).setValue(WanConstant.SPKEY_SpecialChoice_Head_Img, json_Head.toJSONString());
                                loadHeadDefault();
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.e("SSSSSS","======GameDetailHelper==e="+e.toString());
                }
            }

        }
    }

    /**
     * Reads the stored JSON with the keys videoImgUrl and gameId and loads the image with rounded
     * corners of 5 and the "three" loading and failure drawables; an empty value or a parse error
     * leaves the current header as it is.
     */
    private void loadHeadDefault() {
        try {

            String headCache = WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_SpecialChoice_Head_Img, "");
            if (!TextUtils.isEmpty(headCache)) {
                json_HeadData = JSONObject.parseObject(headCache);
                String videoImgUrl = json_HeadData.getString("videoImgUrl");
                int gameID = json_HeadData.getIntValue("gameId");
                ImageUtil.loadRoundmage(im_head.getContext(), im_head, 5, videoImgUrl,R.drawable.ic_default_loading_three,R.drawable.ic_default_load_fail_three);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Called when the list scrolls back up, so the host brings its floating view back in.
     */
    public void floatGoInside() {
        if(getActivity() != null){
            ((SpecialChoiceActivity)getActivity()).goInside();
        }
    }

    /**
     * Called when the list scrolls down, so the host moves its floating view aside.
     */
    public void floatGoOutside() {
        if(getActivity() != null){
            ((SpecialChoiceActivity)getActivity()).goOutside();
        }
    }

    @Override
    public void showLoading() {
        ((SpecialChoiceActivity)getActivity()).showLoading();
    }

    /**
     * Also stops the pull layout, which ends the refresh or load-more animation once a request
     * finishes.
     */
    @Override
    public void hideLoading() {
        if(getActivity() != null && (SpecialChoiceActivity)getActivity() !=null){
            ((SpecialChoiceActivity)getActivity()).hideLoading();
            if (pullLayout != null) {
                pullLayout.stop();
            }
        }

    }

    /**
     * Passes each changed download entry to the download popup so that any progress it shows stays
     * current.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper!=null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onCreateView, so DownloadManager no longer calls this
        // fragment after it is destroyed.
        DownloadManager.removeObserver(watcher);
    }
}
