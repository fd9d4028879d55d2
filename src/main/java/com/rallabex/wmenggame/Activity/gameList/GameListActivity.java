/*
 * Shows a scrollable list of games of the type passed in the GameType extra, with pull-down
 * refresh and pull-up loading driven by MyPullLayout. GameListPresenter fills GameListAdapter and
 * reports back through onResponseData, setCanLoadMore and hideLoading. These toggle the empty view
 * and header, gate loading more, and stop the pull animation. Rows open GameDetailActivity, and
 * their recharge and download buttons open popups. Download progress reaches the download popup
 * through a DownloadWatcher registered for the activity's lifetime, and a floating view is
 * attached while the activity is visible.
 */
package com.rallabex.wmenggame.Activity.gameList;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

import org.simple.eventbus.EventBus;

public class GameListActivity extends BaseActivity implements GameListContract.view {


    private View headView;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    /**
     * Starts true and is updated by the presenter through setCanLoadMore. A bottom pull reads it
     * to choose between loading more and showing the no-more state.
     */
    private boolean canLoadMore = true;
    private ListView listview;
    private ImageView emptyView;
    private LinearLayout ll_empty;
    private GameListAdapter adapter;
    private GameListPresenter mPresenter;
    /**
     * First visible position from the previous scroll callback, used to tell the scroll direction.
     */
    private int lastFirstVisibleItem =0;
    private TextView tv_title;
    private String title;
    private String gameType;
    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper rechargePopHelper;
    private View v_status_bar;

    private ScaleAnimation anim_one,anim_two;
    private ImageView im_bt_1,im_bt_2;


    /**
     * Registered in onCreate and removed in onDestroy, and changes go only to the download popup.
     * The null check covers changes that arrive before the popup helper exists, since the watcher
     * is added first.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if(downloadPopHelper != null){
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置竖屏显示（Android 8.0/8.1 上不设置）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        EventBus.getDefault().register(this);
        //下载监听器
        DownloadManager.addObserver(watcher);
        adapter = new GameListAdapter(this);
        mPresenter = new GameListPresenter(this,adapter);
        downloadPopHelper = new DownloadPopHelper();
        adapter.setOnItemCommonClickListener(new GameListAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean item, int position) {
                // The recharge popup is created lazily on the first recharge click and reused
                // afterwards, unlike the download popup, which is built eagerly above.
                if(rechargePopHelper == null){
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(GameListActivity.this,item.getRealGameName(),item.getGame_id(),listview,true,"1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean item, int position) {
                downloadPopHelper.showPOP(GameListActivity.this,item.getRealGameName(),item.getGame_id(),listview,true,"2");
            }
        });

        // Read before initView, which uses gameType to pick the header and, through initEvent,
        // title for the heading text.
        title = getIntent().getStringExtra("Title");
        gameType = getIntent().getStringExtra("GameType");
        initView();
    }

    private void initView() {

        v_status_bar = findViewById(R.id.v_status_bar);
        tv_title = (TextView)findViewById(R.id.tv_title);
        emptyView = (ImageView) findViewById(R.id.emptyView);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        pullLayout = (MyPullLayout) findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) findViewById(R.id.top_refresh_view);
        bottom_refresh_view = (TopRefreshView) findViewById(R.id.bottom_refresh_view);
        LayoutInflater inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.item_head_view_one, null, false);
        ImageView im_head_one = (ImageView) headView.findViewById(R.id.im_head_one);

        im_bt_1 = (ImageView)headView.findViewById(R.id.im_bt_1);
        im_bt_2 = (ImageView)headView.findViewById(R.id.im_bt_2);

        // The header image keeps a 345:150 ratio at the screen width minus 34dp. For example, a
        // 1080px screen at density 3 gives 1080 - 102 = 978px wide and 978*150/345 = 425px high
        // after integer division.
        int width = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this,34);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)im_head_one.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = width*150/345;

        anim_one = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_bt_scale_item_one);
        anim_two = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_bt_scale_item_two);

        listview = (ListView) findViewById(R.id.listview);
        // Headers are added before setAdapter below, which older ListView versions require.
        if(!TextUtils.isEmpty(gameType) &&"newGame".equals(gameType)){
            im_bt_1.setVisibility(View.VISIBLE);
            im_bt_2.setVisibility(View.VISIBLE);
            listview.addHeaderView(headView);
            //开始抖动
            im_bt_1.startAnimation(anim_one);
            im_bt_2.startAnimation(anim_two);
            im_head_one.setImageResource(R.drawable.bg_head_bt);
        }else if(!TextUtils.isEmpty(gameType) && "specialOffer".equals(gameType)){
            im_bt_1.setVisibility(View.GONE);
            im_bt_2.setVisibility(View.GONE);
            listview.addHeaderView(headView);
            im_head_one.setImageResource(R.drawable.bg_head_spcial_price);
        }else{
            im_bt_1.setVisibility(View.GONE);
            im_bt_2.setVisibility(View.GONE);
            listview.removeHeaderView(headView);
        }
        // The header stays hidden until onResponseData finds items in the adapter.
        headView.setVisibility(View.GONE);

        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if(!TextUtils.isEmpty(gameType) &&"newGame".equals(gameType)){
                    // Keeps restarting the shake animation while the header or the first game row
                    // is at the top, that is, while the first visible position is 0 or 1.
                    if(firstVisibleItem < 2){
                        //开始抖动
                        im_bt_1.startAnimation(anim_one);
                        im_bt_2.startAnimation(anim_two);
                    }
                }

                // A growing first visible position means the list moved toward later rows (for
                // example, 3 to 5), so the floating view slides out. A shrinking one brings it
                // back, and an equal one leaves it as it is.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    //向下
                    FloatingViewManage.get().goOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    //向上
                    FloatingViewManage.get().goInside();
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        //沉浸式布局
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);

        // The spacer view gets the status bar height so content starts below the transparent
        // status bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams p = v_status_bar.getLayoutParams();
        p.height = statusBarHeight;
        v_status_bar.setLayoutParams(p);
        v_status_bar.setVisibility(View.VISIBLE);

        // Loading starts only after the adapter is attached and the header has been chosen.
        mPresenter.loadData(gameType,true);
        initEvent();
    }


    private void initEvent() {
        tv_title.setText(title);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GameListActivity.this, GameDetailActivity.class);
                // Click positions count header rows, so the header count is subtracted. With one
                // header, position 0 is the header and is ignored, and position 3 maps to adapter
                // item 2.
                if(listview.getHeaderViewsCount() > 0){
                    if(position > listview.getHeaderViewsCount()-1){
                        intent.putExtra("GameId",adapter.getDatas().get(position-listview.getHeaderViewsCount()).getGame_id());
                        startActivity(intent);
                    }
                }else{
                    intent.putExtra("GameId",adapter.getDatas().get(position).getGame_id());
                    startActivity(intent);
                }
            }
        });

        // 方向：1 为顶部，3 为底部
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                // Only an over-pull updates the indicators. Progress 1 means the pull reached the
                // trigger distance; anything less returns the indicator to idle.
                if (!overPull) return;

                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (progress == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // 更新底部视图状态
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (progress == 1f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // 触发进度刷新
                    topRefreshView.triggered();

                    // The pull stays open until hideLoading calls pullLayout.stop().
                    mPresenter.onRefresh();

                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // 触发底部加载更多
                    bottom_refresh_view.triggered();

                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // With nothing more to load, no presenter call is made to close the pull.
                        // The triggered indicator is therefore shown for one second and then the
                        // pull is stopped here.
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

        //添加悬浮球
        FloatingViewManage.get().attach(this);
        // The floating view is attached and its click listener reset on every resume, then
        // detached again in onStop. It is therefore present only while the activity is visible.
        FloatingViewManage.get().add();
        FloatingViewManage.get().setFloatClicklistener(new FloatViewListener() {
            @Override
            public void onClickView() {
                ShowDialogUtil.showFloatDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //移除悬浮球
        FloatingViewManage.get().detach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The animations run only for the newGame type, so only then are they cleared.
        if(!TextUtils.isEmpty(gameType) &&"newGame".equals(gameType)){
            //结束抖动
            im_bt_1.clearAnimation();
            im_bt_2.clearAnimation();
        }

        // Both registrations from onCreate are undone here, so the event bus and the download
        // manager stop calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
        DownloadManager.removeObserver(watcher);
    }



    @Override
    public void onResponseData(String status, String data) {
        // Only a Success status updates the view, and the decision uses the adapter's current item
        // count rather than the data argument.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if(adapter.getDatas().size() < 1){
                // Header visibility changes show only for the types that added the header in
                // initView.
                headView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }else{
                headView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // pullLayout is assigned in initView, and the check covers a call that comes before it.
        if(pullLayout != null){
            pullLayout.stop();
        }

    }
}
