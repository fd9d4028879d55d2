/*
 * Runs a search over deal account entries by game name and keeps a persisted list of recent search
 * terms. Each edit of the search field starts a silent first-page query through the presenter,
 * while the search button starts one with a progress indicator and also records the term. The
 * presenter fills the shared list adapter and reports back through the DealContract.view
 * callbacks, which switch the results area and empty state and stop the pull layout. Pull-down
 * refresh and pull-up load more are routed to the presenter, and the canLoadMore flag the
 * presenter sets decides whether a bottom pull fetches another page. Recent terms live in a
 * RecentSearchCacheData read from shared preferences and are rewritten as JSON after each change.
 */
package com.rallabex.wmenggame.Activity.deal.dealPage.search;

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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealContract;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealListAdapter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.data.RecentSearchCacheData;
import com.rallabex.wmenggame.databinding.ActivityDealSearchBinding;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.HistoryItemView;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DealSearchActivity extends BaseActivity implements DealContract.view {

    public ActivityDealSearchBinding binding;
    private DealListAdapter adapter;
    private DealSearchPresenter mPresenter;
    /**
     * Set by the presenter through setCanLoadMore. It is reset to true on every first-page request
     * and set to false once the adapter holds every reported result.
     */
    private boolean canLoadMore = true;
    /**
     * When the cache holds data, this is the same list object as the cache's, so a later
     * rememberSearch also changes it. The chips drawn from it are built only in onCreate, though.
     */
    private List<String> recentGames;
    /**
     * Loaded in onCreate. The click handlers reload it if it is null before they mutate and save
     * it.
     */
    private RecentSearchCacheData recentSearchCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {// API 26-27: orientation is left unchanged
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deal_search);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // Sizes the vStatusBar spacer to the system status bar height, so it takes up that strip
        // under the now transparent status bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = binding.vStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        binding.vStatusBar.setLayoutParams(layoutParams);
        binding.vStatusBar.setVisibility(View.VISIBLE);
        adapter = new DealListAdapter(this);
        // The presenter gets the same adapter instance the RecyclerView uses, and it clears and
        // appends data to it directly.
        mPresenter = new DealSearchPresenter(this,adapter);
        adapter.setOnItemClickListener(new DealListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(DealAccountItemBean search) {
                // A tapped result records its game name as a recent search before the detail
                // screen is opened by the item's id.
                rememberSearch(search.gameName);
                RouterUtil.startGoodsDetailActivity(DealSearchActivity.this,String.valueOf(search.id));
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        binding.recyclerView.setItemAnimator(itemAnimator);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        binding.edSearchGame.setFocusable(true);
        binding.edSearchGame.setFocusableInTouchMode(true);
        binding.edSearchGame.requestFocus();
        initEvent();

        // Chips drawn here stay as they are for the life of this screen. Terms remembered later
        // are saved but appear only the next time the activity is created.
        recentSearchCache = WanCommonSharedPUtil.getInstance(this).getRecentAccountSearchCache();
        if (recentSearchCache.getData() != null){
            recentGames = recentSearchCache.getData();
        }else {
            recentGames = new ArrayList<>();
        }
        initRecentSearch(recentGames);
    }

    private void initEvent() {
        binding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                // Only pulls past the threshold update the header or footer views.
                if (!overPull) return;
                // direction 1: top, direction 3: bottom
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // Only a full pull (percent exactly 1) shows the ready state. Any lesser pull
                    // shows idle.
                    if (percent == 1) {
                        binding.topRefreshView.ready();
                    } else {
                        binding.topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer shows its "no more" state whenever the presenter has reported
                    // that all results are loaded.
                    binding.bottomRefreshView.showNoMore(!canLoadMore);
                    if (percent == 1) {
                        binding.bottomRefreshView.ready();
                    } else {
                        binding.bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    binding.topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    binding.bottomRefreshView.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // With no request sent, nothing would call hideLoading, so the pull layout
                        // is stopped by hand after one second.
                        binding.pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.pullLayout.stop();
                            }
                        }, 1000);
                    }
                }
            }
        });

        binding.tvSearch.setOnClickListener(v->{
            // Whitespace-only input is ignored. The trimmed text is searched with isReq true,
            // which shows progress, and is then stored as a recent search.
            if (!TextUtils.isEmpty(binding.edSearchGame.getText().toString().trim())){
                mPresenter.loadData(binding.edSearchGame.getText().toString().trim(),true);
                rememberSearch(binding.edSearchGame.getText().toString().trim());
            }
        });
        binding.edSearchGame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs a first-page query without progress. The presenter's request
                // counter drops replies to earlier keystrokes. Clearing the field only hides the
                // clear button, and the previous results stay on screen.
                if (!TextUtils.isEmpty(binding.edSearchGame.getText().toString().trim())){
                    binding.imClear.setVisibility(View.VISIBLE);
                    mPresenter.loadData(binding.edSearchGame.getText().toString().trim(),false);
                }else {
                    binding.imClear.setVisibility(View.GONE);
                }
            }
        });
        binding.imClear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the clear button and
                // sends no query.
                binding.edSearchGame.setText("");
            }
        });
        binding.tvDeleteRecent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Removes the chips, empties the cached list in place and saves it. If the cache
                // held no list, it is saved unchanged.
                binding.fblRecentSearch.removeAllViews();
                if (recentSearchCache == null){
                    recentSearchCache = WanCommonSharedPUtil.getInstance(DealSearchActivity.this).getRecentAccountSearchCache();
                }
                if (recentSearchCache.getData() != null){
                    recentSearchCache.getData().clear();
                }
                String recentCacheJson = new Gson().toJson(recentSearchCache);
                WanCommonSharedPUtil.getInstance(DealSearchActivity.this).setRecentAccountSearchCache(recentCacheJson);
            }
        });
    }

    /**
     * Draws chips for at most the first 10 terms, which are the newest because rememberSearch
     * inserts at index 0. For example, with 12 stored terms, entries 0 to 9 are shown.
     */
    private void initRecentSearch(List<String> list) {
        binding.fblRecentSearch.removeAllViews();
        List<String> reverDatas = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            if (reverDatas.size() < 10) {
                reverDatas.add(list.get(j));
            }
        }
        // One LayoutParams instance is shared by every chip. Its full width puts each chip on its
        // own line.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < reverDatas.size(); i++) {
            HistoryItemView view = new HistoryItemView(DealSearchActivity.this, reverDatas.get(i));
            view.setLayoutParams(lp);
            // Tapping a chip only sets the field text. The TextWatcher then runs a silent query,
            // and the term is not re-stored or reordered.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.edSearchGame.setText(reverDatas.get(finalI));
                }
            });
            binding.fblRecentSearch.setFlexWrap(FlexWrap.WRAP);
            binding.fblRecentSearch.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
            binding.fblRecentSearch.addView(view);
        }
    }

    //记住搜索过的游戏
    private void rememberSearch(String key){
        if (recentSearchCache == null){
            recentSearchCache = WanCommonSharedPUtil.getInstance(this).getRecentAccountSearchCache();
        }
        List<String> list = recentSearchCache.getData();
        if (list != null){
            if (list.size() > 0){
                for (Iterator<String> iter = list.iterator(); iter.hasNext();) {
                    String one = iter.next();
                    if (one.equals(key)) {
                        iter.remove();
                    }
                }
            }
            list.add(0,key);
        }
        String recentCacheJson = new Gson().toJson(recentSearchCache);
        WanCommonSharedPUtil.getInstance(this).setRecentAccountSearchCache(recentCacheJson);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseData(String type, String response) {
        // The first response of any kind reveals the results area and hides the recent-search
        // panel for the rest of this screen's life.
        if(binding.rlContent.getVisibility()!= View.VISIBLE){
            binding.rlContent.setVisibility(View.VISIBLE);
        }
        if (binding.llRecentSearch.getVisibility() != View.GONE){
            binding.llRecentSearch.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(type)){
            // The empty state depends on the adapter's total count after the presenter has
            // appended data, so it shows only when a successful search leaves zero items.
            if ("Success".equals(type)){
                if (adapter.getItemCount() < 1){
                    binding.llEmpty.setVisibility(View.VISIBLE);
                }else {
                    binding.llEmpty.setVisibility(View.GONE);
                }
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

    /**
     * Besides hiding progress, this ends any refresh or load-more animation. The presenter calls
     * it on success, error and completion.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        if (binding.pullLayout != null){
            binding.pullLayout.stop();
        }
    }

    public static void start(Context context){
        Intent starter = new Intent(context, DealSearchActivity.class);

        context.startActivity(starter);
    }
}
