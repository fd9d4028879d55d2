/*
 * Shows the top-ten game list with a banner header, pull-to-refresh and per-row recharge and
 * download popups. onCreateView builds the adapter and the presenter, then initView calls
 * loadData. The presenter fills the adapter and calls onResponseData. That method toggles the
 * empty state and asks GameDetailHelper for a banner. The banner is cached as JSON in shared
 * preferences, and loadHeadDefault reads it back at startup and after each result. Scroll
 * direction moves BTActivity's floating view, and a download watcher added in onCreateView and
 * removed in onDestroy forwards download changes to the download popup. The host activity must be
 * a BTActivity.
 */
package com.rallabex.wmenggame.Activity.bt.fragmentTwo;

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
import com.rallabex.wmenggame.Activity.bt.BTActivity;
import com.rallabex.wmenggame.Activity.bt.BTContract;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.specialOffer.fragment.GameDetailHelper;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import org.simple.eventbus.EventBus;

public class BtFragmentTwo extends BaseFragment implements BTContract.view {

    private MyPullLayout pullLayout;
    private ListView listview;
    private View headView;
    private ImageView im_head;
    private ImageView emptyView;
    private LinearLayout ll_empty;
    //是否可以加载更多
    private boolean canLoadMore = true;
    private TopGameAdapter adapter;
    private TopRefreshView topRefreshView;
    private BTTwoPresenter mPresenter;
    private JSONObject json_HeadData;

    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper rechargePopHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bt_two, container, false);
        // Paired with the unregister and removeObserver calls in onDestroy.
        EventBus.getDefault().register(this);
        DownloadManager.addObserver(watcher);
        // The adapter must exist before the presenter, which keeps it and writes rows into it.
        adapter = new TopGameAdapter(getActivity(), "1");
        mPresenter = new BTTwoPresenter(BtFragmentTwo.this, adapter);
        downloadPopHelper = new DownloadPopHelper();

        adapter.setOnItemCommonClickListener(new TopGameAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean data, int position) {
                // The recharge popup is created on first use; the download popup is built up front
                // because the watcher forwards updates to it.
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(getActivity(), data.getRealGameName(), data.getGame_id(), listview, true, "1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean data, int position) {
                downloadPopHelper.showPOP(getActivity(), data.getRealGameName(), data.getGame_id(), listview, true, "2");
            }
        });
        initView(view);
        return view;
    }

    /**
     * Banner height in pixels, computed in initView.
     */
    private int headViewHeight;

    private void initView(View view) {
        emptyView = (ImageView) view.findViewById(R.id.emptyView);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        pullLayout = (MyPullLayout) view.findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) view.findViewById(R.id.top_refresh_view);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_three, null, false);
        im_head = (ImageView) headView.findViewById(R.id.im_head);
        int screenWidth = DensityUtil.getScreenWidth(getActivity());
        int im_headWidth = screenWidth - DensityUtil.dp2px(getActivity(), 30);
        // The banner is the screen width minus 30dp, with height kept at 200:345. Example: a
        // 1080px screen at 3x density gives 990px wide and 990*200/345 = 573px high (integer
        // division).
        headViewHeight = im_headWidth * 200 / 345;
        // The cast needs im_head's parent in the header layout to be a LinearLayout. The params
        // are changed in place before the header is attached, so the size applies at first layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) im_head.getLayoutParams();
        layoutParams.width = im_headWidth;
        layoutParams.height = headViewHeight;
        // Shows the cached banner at once, before any network reply.
        loadHeadDefault();
        listview = (ListView) view.findViewById(R.id.listview);
        // The header is added before setAdapter, which older ListView versions require.
        listview.addHeaderView(headView);
        listview.setAdapter(adapter);
        mPresenter.loadData(false);
        initEvent();
    }

    private void initEvent() {
        im_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                try {
                    // json_HeadData is set only once a cached banner has been parsed, so clicks
                    // before that do nothing. Any exception while starting the detail screen is
                    // swallowed.
                    if (json_HeadData != null) {
                        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                        intent.putExtra("GameId", json_HeadData.getIntValue("gameId"));
                        startActivity(intent);

                    }
                } catch (Exception e) {

                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // ListView positions count header views. With one header, position 0 is the
                // banner, which has its own click listener and is skipped here. Position 3 maps to
                // adapter item 2.
                if (listview.getHeaderViewsCount() > 0) {
                    if (position > listview.getHeaderViewsCount() - 1) {
                        intent.putExtra("GameId", adapter.getDatas().get(position - listview.getHeaderViewsCount()).getGame_id());
                        startActivity(intent);
                    }
                } else {
                    intent.putExtra("GameId", adapter.getDatas().get(position).getGame_id());
                    startActivity(intent);
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a change of the first visible row acts. A higher index than last time calls
                // goOutside and a lower one calls goInside, so small scrolls within a row change
                // nothing.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    //向上滚动
                    floatGoOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    //向下滚动
                    floatGoInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        //刷新的手势
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean isPulling) {
                // Only active dragging updates the indicator; release is handled in onTriggered.
                if (!isPulling) {
                    return;
                }
                // 1: pull from top
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // A percent of exactly 1 means the full pull distance was reached and the
                    // indicator shows ready; anything less returns it to idle.
                    if (percent == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // The refreshing state lasts until hideLoading calls pullLayout.stop after the
                    // reload ends.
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
    public void onResponseData(String status, String results) {
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            // An empty list hides the banner header and shows the empty layout instead.
            if (adapter.getDatas().size() < 1) {
                headView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                try {
                    // GameDetailHelper picks a video image and a game id from the current rows.
                    // The result is stored as JSON under the top-ten head key, and loadHeadDefault
                    // then re-reads it, updating both the image and the banner's click target. The
                    // getActivity check covers a result that arrives after the fragment detached.
                    GameDetailHelper gameDetailHelper = new GameDetailHelper();
                    gameDetailHelper.loadData(getActivity().getApplicationContext(), adapter.getDatas(), new GameDetailHelper.OnResultListener() {
                        @Override
                        public void onResult(String videoImgUrl, int gameId) {
                            if (getActivity() != null) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("videoImgUrl", videoImgUrl);
                                jsonObject.put("gameId", gameId);
                                WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).setValue(WanConstant.SPKEY_Top10_Head_Img, jsonObject.toJSONString());
                                loadHeadDefault();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    private void loadHeadDefault() {
        try {
            // A missing activity or unparsable JSON falls into the empty catch, leaving the banner
            // as it was.
            String json_head = WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_Top10_Head_Img, "");
            if (!TextUtils.isEmpty(json_head)) {
                json_HeadData = JSONObject.parseObject(json_head);
                String videoImgUrl = json_HeadData.getString("videoImgUrl");
                int gameId = json_HeadData.getIntValue("gameId");
                // Loads the image with rounded corners of radius 5, using the given placeholder
                // and failure drawables.
                ImageUtil.loadRoundmage(im_head.getContext(), im_head, 5, videoImgUrl, R.drawable.ic_default_loading_three, R.drawable.ic_default_load_fail_three);
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * First visible position seen by the previous onScroll call; it starts at 0.
     */
    private int lastFirstVisibleItem = 0;

    public void floatGoInside() {
        // getActivity is null once detached; otherwise the cast assumes the host is a BTActivity.
        if (getActivity() != null) {
            ((BTActivity) getActivity()).goInside();
        }

    }

    public void floatGoOutside() {

        if (getActivity() != null) {
            ((BTActivity) getActivity()).goOutside();
        }
    }

    @Override
    public void showLoading() {
        ((BTActivity) getActivity()).showLoading();

    }

    @Override
    public void hideLoading() {
        // Returns quietly when detached. Otherwise it hides the activity loader and stops the pull
        // layout, ending any refresh animation.
        if (getActivity() == null || (BTActivity) getActivity() == null) {
            return;
        }
        ((BTActivity) getActivity()).hideLoading();
        pullLayout.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DownloadManager.removeObserver(watcher);
    }


    /**
     * Created as a field initializer, so it already exists when onCreateView registers it. Each
     * download change goes to the download popup, if one exists, so an open popup can show
     * progress.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry spec) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(spec);
            }
        }
    };

}
