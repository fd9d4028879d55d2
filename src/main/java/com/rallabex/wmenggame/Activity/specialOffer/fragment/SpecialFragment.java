/*
 * Shows the special-offer game list with a header image, pull-to-refresh at the top and load-more
 * at the bottom. SpecialPresenter receives this view and the adapter. It is asked for the first
 * page on creation and for more data on pulls, and it reports back through onResponseData,
 * setCanLoadMore and the loading callbacks. After a successful response, GameDetailHelper picks
 * the header, which is stored in shared preferences and redrawn from there, so the last header
 * also shows at once on the next visit. List scrolling moves the host activity's floating view,
 * and download changes are passed to the download popup.
 */
package com.rallabex.wmenggame.Activity.specialOffer.fragment;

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
import com.rallabex.wmenggame.Activity.specialOffer.SpecialOfferActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class SpecialFragment extends BaseFragment implements SpecialContract.view {
    private ListView listview;
    private LinearLayout ll_empty;
    private ImageView emptyView;
    private SpecialPresenter mPresenter;
    private SpecialOfferAdapterNew adapter;
    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper  rechargePopHelper;

    private View headView;
    private ImageView im_head;
    private int headViewHeight;
    /**
     * Saved header record with the keys videoImgUrl and gameId; it is null until one has been
     * saved, and header taps do nothing while it is null.
     */
    private JSONObject json_HeadData;


    /**
     * Updated through setCanLoadMore; when false, a bottom pull shows a toast and then closes
     * itself after a second instead of loading.
     */
    private boolean canLoadMore = true;
    /**
     * First visible position from the previous scroll callback, compared with the new one to tell
     * the scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView, bottom_refresh_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_special_offer, container, false);
        // The watcher is removed again in onDestroy.
        DownloadManager.addObserver(watcher);

        adapter = new SpecialOfferAdapterNew(getActivity());
        mPresenter = new SpecialPresenter(SpecialFragment.this, adapter);
        // Created at once, unlike the recharge popup, because the download watcher forwards every
        // entry change to it.
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new SpecialOfferAdapterNew.ItemCommonClickListener() {
                                                 @Override
                                                 public void onItemRechargeClickListener(GameItemBean  bean, int  position) {
                                                     // The recharge popup is built on first use and
                                                     // reused afterwards.
                                                     if (rechargePopHelper == null) {
                                                         rechargePopHelper = new RechargePopHelper();
                                                     }
                                                     rechargePopHelper.showPOP(getActivity(), bean.getRealGameName(),
                                                             bean.getGame_id(), listview, true, "1");
                                                 }

                                                 @Override
                                                 public void onItemDownlaodClickListener(GameItemBean  gamebean, int position) {
                                                     downloadPopHelper.showPOP(getActivity(), gamebean.getRealGameName(),
                                                             gamebean.getGame_id(), listview, true, "2");

                                                 }
                                             }
        );
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        emptyView = rootView.findViewById(R.id.emptyView);
        ll_empty = rootView.findViewById(R.id.ll_empty);
        pullLayout = (MyPullLayout) rootView.findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) rootView.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = (TopRefreshView)rootView.findViewById(R.id.bottom_refresh_view);

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_three, null, false);
        im_head = headView.findViewById(R.id.im_head);

        // The header keeps a 345:200 ratio at screen width minus 30dp. On a 1080px screen at
        // density 3 the width is 990px and the height is 990*200/345, which integer division makes
        // 573px.
        int   headViewWidth=DensityUtil.getScreenWidth(getActivity())- DensityUtil.dp2px(getActivity(),30);
        headViewHeight=headViewWidth*200/345;
        // The params object is changed in place without setLayoutParams; the header is added to
        // the list afterwards, so these sizes apply at its first layout.
        LinearLayout.LayoutParams layoutParms= (LinearLayout.LayoutParams) im_head.getLayoutParams();
        layoutParms.width=headViewWidth;
        layoutParms.height=headViewHeight;

        // Shows the header saved by an earlier response before any new data arrives.
        loadHeadDefault();
        listview = rootView.findViewById(R.id.listview);
        // The header is added before setAdapter, so it sits at list position 0, ahead of every
        // game.
        listview.addHeaderView(headView);
        listview.setAdapter(adapter);
        //进入页面首先刷新一次
        mPresenter.loadData(true);
        initEvent();
    }

    private void initEvent() {
        im_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    // Header taps open the game saved with the header image, not a list row; any
                    // exception while building or starting the intent is swallowed.
                    if(json_HeadData!=null){
                        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                        intent.putExtra("GameId",json_HeadData.getIntValue("gameId"));
                        startActivity(intent);
                    }
                }catch (Exception e){

                }
            }
        });
        //首先给整体设置监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // Positions count header views. With one header, position 0 is the header and is
                // ignored here, and position 3 maps to adapter item 2.
                if (listview.getHeaderViewsCount() > 0) {
                    if (i > listview.getHeaderViewsCount() - 1) {
                        intent.putExtra("GameId",
                                adapter.getDatas().get(i - listview.getHeaderViewsCount()).getGame_id());
                        startActivity(intent);
                    }
                } else {
                    intent.putExtra("GameId", adapter.getDatas().get(i).getGame_id());
                    startActivity(intent);
                }
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            /**
             * firstVisibleItem 为当前能看到的第一个item的id 　　
             * visibleItemCount能当前可以看到的ITem数量
             */
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {

                // A larger first visible position means the list moved down, so the floating view
                // goes outside; a smaller one brings it back inside, and an unchanged one leaves
                // it where it is.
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
            public void onPull(int direction, float percent, boolean overPull) {
                // Updates below the pull threshold are ignored. Past it, the indicator shows ready
                // only when percent is exactly 1, and idle otherwise.
                if(!overPull){
                    return;
                }
                // 1: pull from top, 3: pull from bottom
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (percent == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // With no more data this toast appears on every bottom pull update while dragging.
                    if (!canLoadMore) {
                        ToastUtil.getInstance().show(getActivity(), "暂无更多数据");
                    }
                    if (percent == 1f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                // The pull is stopped either by hideLoading or, when nothing more can load, by the
                // stop posted below after 1000 ms.
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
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
    public void onResponseData(String status,String  data) {
        // Only "Success" counts, and data is ignored. An empty list hides the header and shows
        // the empty view.
        if(!TextUtils.isEmpty(status)&&"Success".equals(status)){
            if (adapter.getDatas().size()<1) {
                headView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                // Each successful non-empty response starts a new helper, so the search for a
                // header image restarts at the first game; a null activity here throws, and the
                // exception is swallowed.
                try {
                    GameDetailHelper  gameDetailHelper=new GameDetailHelper();
                    gameDetailHelper.loadData(getActivity().getApplicationContext(), adapter.getDatas(), new GameDetailHelper.OnResultListener() {
                        @Override
                        public void onResult(String videoImgUrl, int gameId) {
                            // The result arrives asynchronously, so it is dropped if the fragment
                            // has lost its activity. Otherwise it is saved as JSON and the header
                            // is reloaded from that saved copy.
                            if(getActivity()!=null){
                                JSONObject  json_Head=new JSONObject();
                                json_Head.put("videoImgUrl",videoImgUrl);
                                json_Head.put("gameId",gameId);
                                WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).setValue(WanConstant.SPKEY_SpecialOffer_Head_Img,json_Head.toJSONString());
                                loadHeadDefault();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reads the saved header JSON, keeps it in json_HeadData for the click handler, and loads its
     * image with rounded corners plus loading and failure drawables. An empty value leaves the
     * header unchanged, and parse or context failures are swallowed.
     */
    private  void loadHeadDefault(){
        try {
            String headData=WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_SpecialOffer_Head_Img,"");
            if(!TextUtils.isEmpty(headData)){
                json_HeadData=JSONObject.parseObject(headData);
                String   videoImgUrl=json_HeadData.getString("videoImgUrl");
                int  gameId=json_HeadData.getIntValue("gameId");
                ImageUtil.loadRoundmage(im_head.getContext(),im_head,5f,videoImgUrl,
                        R.drawable.ic_default_loading_three,R.drawable.ic_default_load_fail_three);
            }

        }catch (Exception e){

        }
    }

    /**
     * Forwards each download entry change to the download popup so it can update its display.
     */
    private  DownloadWatcher watcher=new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry item) {
            if(downloadPopHelper!=null){
                downloadPopHelper.updateDownloadEntry(item);
            }

        }
    };

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Both floating-view helpers cast the host to SpecialOfferActivity, so this fragment works
     * only inside that activity.
     */
    public void floatGoInside() {
        if (getActivity() != null) {
            ((SpecialOfferActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (getActivity() != null) {
            ((SpecialOfferActivity) getActivity()).goOutside();
        }
    }

    @Override
    public void showLoading() {
        ((SpecialOfferActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // Ending the loading also stops the pull layout, which closes any refresh or load-more
        // pull in progress.
        if (getActivity() != null && (SpecialOfferActivity) getActivity() != null) {
            ((SpecialOfferActivity) getActivity()).hideLoading();
            if (pullLayout != null) {
                pullLayout.stop();
            }
        }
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
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the watcher added in onCreateView.
        DownloadManager.removeObserver(watcher);
    }
}
