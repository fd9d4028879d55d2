/*
 * Runs the game search screen. Before a query it shows recent searches, hot search terms and
 * recent recharges; once a query runs, it swaps to a result list whose adapter is shared with
 * SearchPresenter. Typing, the search button, history chips and hot terms all go through doSearch
 * to the presenter, which reports back through the SearchContract.view callbacks that set the list
 * title, the feedback panel and the paging flag. Recent searches are stored as JSON through
 * WanCommonSharedPUtil. Hot terms and the "you may like" list are drawn from cache first and then
 * refetched. A download watcher, registered in onCreate and removed in onDestroy, forwards
 * progress to the download popup.
 */
package com.rallabex.wmenggame.Activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.config.other.OtherConfigManage;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.HotSearchItemBean;
import com.rallabex.wmenggame.data.RecentSearchCacheData;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanHotSearchResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.ClipboardUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.HistoryItemView;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.view{

    private View v_status_bar;
    private TextView tv_search;//搜索
    private TextView tv_deleteRecent;//清楚搜索缓存
    private LinearLayout ll_searchResult;//搜索结果
    private MyPullLayout pullLayout;
    private ListView listview;
    private TopRefreshView topRefreshView,bottom_refresh_view;//视图刷新头
    private SearchListAdapter adapter;
    private RecyclerView recycler_hotSearch,recycler_one;//热搜
    private EditText ed_searchGame;//搜索游戏
    private ImageView im_clear;//清空搜索框
    private NestedScrollView scroll_content;//包含历史记录，热搜词汇
    private FlexboxLayout fbl_recentSearch;//历史搜索
    private LinearLayout ll_recent_recharge;//最近充值

    private RechargePopHelper rechargePopHelper;
    private DownloadPopHelper downloadPopHelper;
    /**
     * Holds the names shown as history chips; when the cache has data this is the very same list
     * object as recentSearchCache.getData(), so clearing one empties the other.
     */
    private List<DownloadItemBean> downloadedGameList;
    private RecentSearchCacheData recentSearchCache;
    private List<String> recentGames;

    private SearchPresenter mPresenter;
    private HotSearchAdapter hotSearchAdapter;//热门搜索试图适配器
    /**
     * Holds at most six entries, replaced by onResponseData; hot-term clicks index into it by
     * adapter position.
     */
    private List<HotSearchItemBean> hotGames = new ArrayList<>();//热门搜索数据
    private RecentReChargeAdapter recentReChargeAdapter;//最近充值
    private LinearLayout ll_tips;//搜索无结果时显示
    private LinearLayout ll_feedBack;//反馈信息
    private TextView tv_doFeedback;//跳转反馈界面
    /**
     * Its text decides which list a result-row click indexes: the fallback titles select
     * youLikeDatas, anything else selects searchDatas.
     */
    private TextView tv_listType;//第一个item的title
    /**
     * Set by the presenter through setCanLoadMore; when false, a bottom pull shows "no more" and
     * only releases the footer instead of loading.
     */
    private boolean canLoadMore = true;
    private List<GameItemBean> youLikeDatas = new ArrayList<>();//猜你喜欢的数据
    private List<GameItemBean> searchDatas = new ArrayList<>();//当前搜索结果
    private TextView tvSearchTips;
    private ImageView imSearchTips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and 27 the requested orientation is left unchanged; on every other level the
        // screen is locked to portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);



        // Registered before downloadPopHelper exists, which is why the watcher null-checks the
        // helper; onDestroy removes it.
        DownloadManager.addObserver(watcher);

        adapter = new SearchListAdapter(this);
        // The presenter gets this activity as its view and the same adapter the ListView uses.
        mPresenter = new SearchPresenter(this,this.adapter);

        downloadPopHelper = new DownloadPopHelper();
        this.adapter.setOnItemCommonClickListener(new SearchListAdapter.ItemCommonClickListener() {
            @Override
            public void onItemRechargeClickListener(GameItemBean data, int position) {
                // The recharge popup helper is created lazily on first use, while the download
                // helper is built eagerly above so the watcher can forward updates to it.
                if(rechargePopHelper == null){
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(SearchActivity.this,data.getRealGameName(),data.getGame_id(),listview,true, "1");
            }

            @Override
            public void onItemDownlaodClickListener(GameItemBean data, int position) {
                downloadPopHelper.showPOP(SearchActivity.this,data.getRealGameName(),data.getGame_id(),listview,true, "2");
            }
        });

        // Falls back to an empty list when the cache has no data, so initRecentSearch can always
        // iterate recentGames.
        recentSearchCache = WanCommonSharedPUtil.getInstance(this).getRecentSearchCache();
        if(recentSearchCache.getData() != null){
            recentGames = recentSearchCache.getData();
        }else{
            recentGames = new ArrayList<>();
        }
        initView();
    }

    private void initView() {

        v_status_bar = findViewById(R.id.v_status_bar);
        ed_searchGame = findViewById(R.id.ed_searchGame);
        tv_search = findViewById(R.id.tv_search);
        im_clear = findViewById(R.id.im_clear);
        scroll_content = findViewById(R.id.scroll_content);
        ll_tips = findViewById(R.id.ll_tips);
        recycler_hotSearch = findViewById(R.id.recycler_hotSearch);
        recycler_one = findViewById(R.id.recycler_one);
        fbl_recentSearch = findViewById(R.id.fbl_recentSearch);
        tv_deleteRecent = findViewById(R.id.tv_deleteRecent);
        ll_recent_recharge = findViewById(R.id.ll_recent_recharge);
        ll_searchResult = findViewById(R.id.ll_searchResult);
        ll_feedBack = findViewById(R.id.ll_feedBack);
        tv_doFeedback = findViewById(R.id.tv_doFeedback);
        tv_listType = findViewById(R.id.tv_listType);
        tvSearchTips = findViewById(R.id.tvSearchTips);
        imSearchTips = findViewById(R.id.imSearchTips);

        pullLayout = findViewById(R.id.pullLayout);
        topRefreshView = findViewById(R.id.top_refresh_view);
        bottom_refresh_view = findViewById(R.id.bottom_refresh_view);
        listview = findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ed_searchGame.setFocusable(true);
        ed_searchGame.setFocusableInTouchMode(true);
        ed_searchGame.requestFocus();

        // Makes the status bar transparent with dark icons and sizes the placeholder view to the
        // real status bar height, so content starts below it.
        StatusBarUtil.setStatusColor(this,getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(),true);
        int statusHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);


        initEvent();
    }

    /**
     * Previous first visible row, used by onScroll to tell scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SearchActivity.this, GameDetailActivity.class);
                // Example: after a search with no matches the title is set to the fallback text,
                // so tapping row 2 opens youLikeDatas.get(2); after a successful search, row 2
                // maps to searchDatas.get(2). Either way the tapped game's name is added to recent
                // searches.
                if(!TextUtils.isEmpty(tv_listType.getText().toString()) && (tv_listType.getText().toString().contains("猜你") || tv_listType.getText().toString().contains("大家都在玩"))){
                    intent.putExtra("GameId",youLikeDatas.get(position).getGame_id());
                    rememberSearch(youLikeDatas.get(position).getGame_name());
                }else{
                    intent.putExtra("GameId",searchDatas.get(position).getGame_id());
                    rememberSearch(searchDatas.get(position).getGame_name());
                }
                startActivity(intent);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: moving from first row 3 to row 5 pushes the floating view out; moving
                // back to row 2 brings it in; an unchanged row does nothing.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    FloatingViewManage.get().goOutside();
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    FloatingViewManage.get().goInside();
                }
                //滑动后的位置记录到上次位置中
                lastFirstVisibleItem = firstVisibleItem;
            }
        });


        //热搜词汇
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //flexDirection  属性确定主轴的方向（即项目的排列方向）。类似 LinearLayout 的 vertical 和 horizontal。

        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // The hot-term list uses a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recycler_hotSearch.setLayoutManager(gridLayoutManager);
        recycler_hotSearch.setItemAnimator(new DefaultItemAnimator());
        recycler_hotSearch.setHasFixedSize(true);
        hotSearchAdapter = new HotSearchAdapter(this);
        hotSearchAdapter.setOnItemCommonClickListener(new HotSearchAdapter.ItemCommonClickListener() {
            @Override
            public void onItemClickListener(int postion) {
                // Guards against taps arriving before any hot terms are loaded; the term is
                // searched with a toast on no data and recorded in history.
                if(hotGames != null && hotGames.size() > 0){
                    doSearch(hotGames.get(postion).getGame_name(),true);
                    rememberSearch(hotGames.get(postion).getGame_name());
                }
            }
        });
        recycler_hotSearch.setAdapter(hotSearchAdapter);

        //最近充值
        recycler_one.setLayoutManager(new GridLayoutManager(this,2));
        recycler_one.setItemAnimator(new DefaultItemAnimator());
        recycler_one.setHasFixedSize(true);
        recentReChargeAdapter = new RecentReChargeAdapter(v_status_bar.getContext());
        recentReChargeAdapter.setOnItemCommonClickListener(new RecentReChargeAdapter.ItemCommonClickListener() {
            @Override
            public void onItemClickListener(int postion) {
                // Checks the position against the adapter's current data size before opening the
                // recharge screen for that item.
                if(recentReChargeAdapter.getData() != null && recentReChargeAdapter.getData().size() > 0 && postion < recentReChargeAdapter.getData().size()){
                    RouterUtil.startRechargeActivity(v_status_bar.getContext(),recentReChargeAdapter.getData().get(postion),true);
                }
            }
        });
        recycler_one.setAdapter(recentReChargeAdapter);


        RecentRechargeHelper recentRechargeHelper = new RecentRechargeHelper();
        // The section stays hidden until the helper reports back, and is shown only if the adapter
        // then holds at least one item.
        recentRechargeHelper.doRecentRechargeData(v_status_bar.getContext(), recentReChargeAdapter, new RecentRechargeHelper.OnResultListener() {
            @Override
            public void onResult(String resultCode, String errorMsg) {
                ll_recent_recharge.setVisibility(recentReChargeAdapter.getData() != null && recentReChargeAdapter.getData().size() > 0?View.VISIBLE:View.GONE);
            }
        });

        initRecentSearch(recentGames);

        // Cache-first: a cached response is drawn at once and then refreshed with the toast flag
        // off; with no cache the fetch runs with the toast flag on.
        WanHotSearchResponse localHotSearch = WanCommonSharedPUtil.getInstance(this).getHotSearchCache();
        if(localHotSearch != null){
            onResponseData("Success",localHotSearch);
            mPresenter.getHotSearch(false);
        }else{
            mPresenter.getHotSearch(true);
        }

        WanGetGameListResponse localYouLike = WanCommonSharedPUtil.getInstance(this).getYouLikeCache();
        if(localYouLike != null){
            // Cached data goes through the same callback with the "MayYouLike" tag, so it is only
            // stored in youLikeDatas, not shown.
            onResponseSearchData("MayYouLike",localYouLike,null);
            mPresenter.loadYouLikeData(false);
        }else{
            mPresenter.loadYouLikeData(true);
        }

        tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Blank or whitespace-only input is ignored; otherwise the trimmed text is
                // searched and moved to the front of history.
                if(!TextUtils.isEmpty(ed_searchGame.getText().toString().trim())){
                    doSearch(ed_searchGame.getText().toString().trim(), true);
                    rememberSearch(ed_searchGame.getText().toString().trim());
                }
            }
        });

        tv_deleteRecent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Removes the chips and empties the stored list, then writes the emptied cache
                // back as JSON so the clearing survives a restart.
                fbl_recentSearch.removeAllViews();
                if(recentSearchCache == null){
                    recentSearchCache = WanCommonSharedPUtil.getInstance(SearchActivity.this).getRecentSearchCache();
                }
                if(recentSearchCache.getData() != null){
                    recentSearchCache.getData().clear();
                }
                Gson gson = new Gson();
                String cacheJson = gson.toJson(recentSearchCache);
                WanCommonSharedPUtil.getInstance(SearchActivity.this).setRecentSearchCache(cacheJson);
            }
        });

        tv_doFeedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(SearchActivity.this, FeedBackActivity.class);
                intent.putExtra("FromTag", "00");
                startActivity(intent);
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                if (!overPull) {
                    return;
                }
                // 1 = header, 3 = footer
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // The header shows "ready" only at a full pull (percent exactly 1); any
                    // partial over-pull resets it to idle.
                    if (percent == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer's "no more" state is refreshed on every over-pull from the latest
                    // canLoadMore.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (percent == 1) {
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
                    // With nothing more to load, the pull is released after 1000 ms so the footer
                    // does not stay in its triggered state.
                    if(canLoadMore){
                        mPresenter.onLoadMore();
                    }else{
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

        ed_searchGame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every non-blank edit runs a live search with the no-data toast off; emptying the
                // box only hides the clear icon and leaves the result panel as it was.
                if(!TextUtils.isEmpty(ed_searchGame.getText().toString().trim())){
                    im_clear.setVisibility(View.VISIBLE);
                    doSearch(ed_searchGame.getText().toString().trim(), false);
                }else{
                    im_clear.setVisibility(View.GONE);
                }
            }
        });

        im_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the clear icon.
                ed_searchGame.setText("");
            }
        });
        String tips = OtherConfigManage.getInstance().getSearchTips(this);
        tvSearchTips.setText(tips);
        // The tip and its icon are shown together, and tapping either opens the service dialog.
        boolean isShow = canShowTip(tips);
        tvSearchTips.setVisibility(isShow?View.VISIBLE:View.GONE);
        imSearchTips.setVisibility(isShow?View.VISIBLE:View.GONE);

        tvSearchTips.setOnClickListener(v -> {
            showService(this);
        });
        imSearchTips.setOnClickListener(v -> {
            showService(this);
        });
    }

    /**
     * Opens DialogB; when its callback returns a non-empty device number, that number is copied to
     * the clipboard and a toast confirms it.
     */
    public void showService(Context context) {

        DialogB dialogB = new DialogB(context);
        dialogB.setOnDialogBListener((btnSign, deviceNo) -> {
            if (!TextUtils.isEmpty(deviceNo)) {
                ClipboardUtil.setText(context, deviceNo);
                ToastUtil.getInstance().show(context, "已复制到剪切板");
            }
        });
        dialogB.show();
    }

    /**
     * Switches from the history and hot-term panel to the result panel before asking the
     * presenter; isToastNoData is passed through unchanged.
     */
    private void doSearch(String name,boolean isToastNoData){
        ll_searchResult.setVisibility(View.VISIBLE);
        ll_tips.setVisibility(View.GONE);
        scroll_content.setVisibility(View.GONE);
        mPresenter.loadData(name,isToastNoData);
    }

    private boolean canShowTip(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        } else {
            // Shown only for non-empty text, and only when the user is logged out or their VIP
            // level is not above the first limit.
            return !LoginManage.getInstance().isLogin(this) ||
                    !UserManage.getInstance().isVipLevelHighThanFirstLimit(this);
        }
    }


    /**
     * Moves a name to the front of the stored history, dropping earlier copies. Example:
     * ["A","B","C"] with "B" becomes ["B","A","C"]. If the cached list is null nothing is added,
     * but the cache is still written. The list has no cap here, and the chips on screen are not
     * rebuilt.
     */
    private void rememberSearch(String name){
        if(recentSearchCache == null){
            recentSearchCache = WanCommonSharedPUtil.getInstance(this).getRecentSearchCache();
        }
        List<String> caches = recentSearchCache.getData();
        if(caches != null){

            if(caches.size() > 0){
                Iterator<String> iterator = caches.iterator();
                while (iterator.hasNext()){
                    String game = iterator.next();
                    if(game.equals(name)){
                        iterator.remove();
                    }
                }
            }

            caches.add(0,name);
        }
        Gson gson = new Gson();
        String cacheJson = gson.toJson(recentSearchCache);
        WanCommonSharedPUtil.getInstance(this).setRecentSearchCache(cacheJson);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating view is attached here and detached in onStop, so it is only present while
        // the screen is visible.
        FloatingViewManage.get().attach(this);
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
        FloatingViewManage.get().detach(this);
    }


    @Override
    public void onResponseData(String tag, WanHotSearchResponse data) {
        // A non-200 response shows the server message. A 200 response with an empty list changes
        // nothing.
        if(data != null && data.getCode() == 200){
            if(data.getData() != null && data.getData().size() > 0){
                List<HotSearchItemBean> hotSearchItemDatas = new ArrayList<>();
                for (int i = 0; i < data.getData().size(); i++) {
                    // Keeps indices 0 through 5, so ten terms become six.
                    if(i <= 5){
                        hotSearchItemDatas.add(data.getData().get(i));
                    }else{
                        break;
                    }

                }
                hotSearchAdapter.addData(hotSearchItemDatas);
                hotGames.clear();
                // hotGames is swapped for the new six-item list so click positions line up with
                // what the adapter was given.
                hotGames = hotSearchItemDatas;

            }
        }else{
            ToastUtil.getInstance().show(this,data.getMsg());
        }
    }

    @Override
    public void onResponseSearchData(String tag, WanGetGameListResponse data, List<GameItemBean> checkData) {
        // The "MayYouLike" tag only stores the fallback list for later; an empty response keeps
        // the previous one.
        if(!TextUtils.isEmpty(tag) && "MayYouLike".equals(tag)){
            if(data.getData() != null && data.getData().size() > 0){
                youLikeDatas.clear();
                youLikeDatas = data.getData();
            }
        }else{
            // With no matches, the feedback panel and the fallback title are shown, and the
            // adapter's rows are replaced by youLikeDatas if any are stored.
            if(data.getData() == null || data.getData().size() == 0){
                //无搜筛选结果，显示反馈信息，并且显示猜你喜欢
                ll_feedBack.setVisibility(View.VISIBLE);
                tv_listType.setText("大家都在玩");
                if(youLikeDatas != null && youLikeDatas.size() > 0){
                    adapter.clearData();
                    adapter.addBodyList(youLikeDatas);
                }
            }
            // Needs both a non-empty response and non-empty checkData; if the response has items
            // but checkData is empty or null, neither branch runs and the panel and title stay as
            // they were. Results are not added to the adapter here; only searchDatas is kept so
            // clicks can map positions.
            if(data.getData() != null && data.getData().size() > 0 && checkData != null && checkData.size() > 0){
                //搜索成功，不显示反馈
                ll_feedBack.setVisibility(View.GONE);
                tv_listType.setText("搜索结果");
                searchDatas = checkData;
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoad) {
        canLoadMore = canLoad;
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Also ends any pull in progress, so a refresh or load-more stops once the presenter
        // finishes.
        hideProgress();
        if(pullLayout != null){
            pullLayout.stop();
        }
    }

    private void initRecentSearch(List<String> reverDatas){
        fbl_recentSearch.removeAllViews();



        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < reverDatas.size(); i++) {
            // Shows at most the first ten names, which rememberSearch keeps newest first.
            if(dataList.size() < 10){
                dataList.add(reverDatas.get(i));
            }else{
                break;
            }
        }
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < dataList.size(); i++) {
            HistoryItemView hItem = new HistoryItemView(this,dataList.get(i));
            hItem.setLayoutParams(flp);
            // Each chip captures its own index; tapping it searches with the toast on but does not
            // reorder history.
            final int finalI = i;
            hItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearch(dataList.get(finalI),true);
                }
            });
            fbl_recentSearch.setFlexWrap(FlexWrap.WRAP);
            fbl_recentSearch.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
            fbl_recentSearch.addView(hItem);
        }


    }

    /**
     * Each download change is passed to the download popup so its progress stays current.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry data) {
            if(downloadPopHelper != null){
                downloadPopHelper.updateDownloadEntry(data);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadManager.removeObserver(watcher);
    }
}
