/*
 * Shows the signed-in user's collected games in a pull-to-refresh list, and sends each row tap to
 * the detail screen, a collect toggle or a recharge popup. onCreateView builds the adapter first
 * and hands it to CollectedPresenter, which fills it page by page and reports back through the
 * view callbacks. The first page is requested only when a UUID is stored. Otherwise the empty
 * panel stays visible and its image leads to login. Pulls on the layout drive the header and
 * footer indicators, and canLoadMore, which the presenter sets, decides whether a bottom pull
 * fetches another page.
 */
package com.rallabex.wmenggame.Activity.myDownload.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

/**
 * The presenter casts its view to this class to reach the Activity, so only this fragment can
 * serve as its view.
 */
public class CollectedFragment extends BaseFragment implements CollectedContract.view {

    private RecyclerView recycler_view;
    private CollectedAdapter adapter;
    private CollectedPresenter mPresenter;
    private LinearLayout ll_empty;
    private ImageView emptyView;
    private WanSharedPrefUtil sharedPrefUtil;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;

    /**
     * These two strings must match the literals "Collect" and "Cancel_Collect" that the presenter
     * compares in doCollectOperate. A tag matching neither literal sends no request at all.
     */
    private String Tag_collect = "Collect";
    private String Tag_cancel = "Cancel_Collect";

    /**
     * This remembers the last clicked game. onResponseCollectData updates the listed game with the
     * reply's gameId.
     */
    private GameItemBean currentCollectGame;
    private RechargePopHelper rechargePopHelper;//打开代充Pop

    /**
     * Starts true. The presenter sets it back to true before each page-1 request and to false once
     * the adapter holds the server's total. Both onPull and onTriggered read it.
     */
    private boolean canLoadMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_collected, container, false);
        // The adapter is created before the presenter because the presenter writes each loaded
        // page directly into this same instance.
        adapter = new CollectedAdapter(getActivity());
        mPresenter = new CollectedPresenter(this, adapter);
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());

        initView(contentView);

        return contentView;
    }

    private void initView(View contentView) {
        ll_empty = contentView.findViewById(R.id.ll_empty);
        emptyView = contentView.findViewById(R.id.emptyView);

        pullLayout = contentView.findViewById(R.id.pullLayout);
        topRefreshView = contentView.findViewById(R.id.top_refresh_view);
        bottom_refresh_view = contentView.findViewById(R.id.bottom_refresh_view);

        recycler_view = contentView.findViewById(R.id.recycler_two);
        // The override gives rows MATCH_PARENT width and WRAP_CONTENT height when an item view is
        // added without its own layout params.
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setAdapter(adapter);

        //判断是否登录
        if (!TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
            ll_empty.setVisibility(View.GONE);
            mPresenter.loadData("", true);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }

        initEvent();
    }

    private void initEvent() {
        adapter.setOnClickPositionListener(new CollectedAdapter.ClickPositionListener() {
            @Override
            public void clickPosition(int position, String type, GameItemBean bean) {
                // The adapter supplies one of three type strings: "Type_item", "Type_collect" or
                // "Type_recharge". Any other value is ignored.
                if ("Type_item".equals(type)) {
                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                    intent.putExtra("GameId", bean.getGame_id());
                    startActivity(intent);
                } else if ("Type_collect".equals(type)) {
                    currentCollectGame = bean;
                    // Only the exact value "0" counts as not collected. A null, empty, "1" or any
                    // other value sends a cancel request instead.
                    if (!TextUtils.isEmpty(bean.getIsCollected()) && "0".equals(bean.getIsCollected())) {
                        //未收藏，调取收藏接口
                        mPresenter.doCollectOperate(currentCollectGame.getGame_id()
                                , Tag_collect);
                    } else {
                        //已收藏，调取取消收藏接口
                        mPresenter.doCollectOperate(currentCollectGame.getGame_id(),
                                Tag_cancel);
                    }
                } else if ("Type_recharge".equals(type)) {
                    // The popup helper is created on the first recharge tap and reused for later
                    // taps.
                    if (rechargePopHelper == null) {
                        rechargePopHelper = new RechargePopHelper();
                    }
                    rechargePopHelper.showPOP(getActivity(), bean.getRealGameName(),
                            bean.getGame_id(), recycler_view, true, "");
                }
            }
        });

        // A tap while logged in does nothing, because only a missing UUID opens the login screen.
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //未登录，调取登录
                if (TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                // Only finger pulls update the indicators. Direction 1 is the top and direction 3 the
                // bottom, and progress 1.0f means pulled all the way.
                if (!overPull) return;
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // progress == 1.0f is ready for top refresh
                    if (progress == 1.0f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer shows its no-more state during every bottom pull once the
                    // presenter has reported the last page.
                    bottom_refresh_view.showNoMore(!canLoadMore);

                    // progress == 1.0f is ready for bottom refresh
                    if (progress == 1.0f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // top refresh view is triggered
                    topRefreshView.triggered();
                    // A refresh requests page 1 without the loading dialog. The pull is stopped
                    // later, when hideLoading or onResponseData runs.
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // bottom refresh view is triggered
                    bottom_refresh_view.triggered();

                    // When no pages remain, no request is sent, so no callback would stop the
                    // pull. The delayed stop retracts the footer after 1000 ms instead.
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
    public void onResponseData(String status, String msg) {
        // The pull is stopped whatever the status. Only a "Success" status re-evaluates the empty
        // panel, based on the adapter's current size, so zero rows show it again.
        pullLayout.stop();
        if ("Success".equals(status)) {
            if (adapter.getDatas().size() < 1) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // The presenter calls this. onPull and onTriggered read the value on the next bottom pull.
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onResponseCollectData(String tag, int gameId, String msg) {
        //收藏/取消收藏

        if (!TextUtils.isEmpty(tag) && Tag_collect.equals(tag)) {
            // The adapter is notified at the row of the game with this gameId.
            if (adapter != null && updateCollectState(gameId, "1")) {
                // The toast appears only when a listed row carried this gameId. A reply for a game
                // no longer in the list changes nothing and shows nothing.
                ToastUtil.getInstance().show(getActivity(), "游戏收藏成功");
            }
        } else if (!TextUtils.isEmpty(tag) && Tag_cancel.equals(tag)) {
            // Writing "0" makes the next tap on the same row send a collect request again, because
            // of the check in initEvent.
            if (adapter != null && updateCollectState(gameId, "0")) {
                ToastUtil.getInstance().show(getActivity(), "游戏已取消收藏");
            }
        }
    }

    /**
     * Scans the adapter's list from the start and updates only the first row whose id matches. For
     * example, with ids [5, 9, 12] and gameId 9, row 1 gets the new state and is redrawn, and true
     * is returned. An id not in the list returns false and leaves the list unchanged.
     */
    private boolean updateCollectState(int gameId, String state) {
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            GameItemBean item = adapter.getDatas().get(i);
            if (item != null && item.getGame_id() == gameId) {
                item.setIsCollected(state);
                adapter.notifyThisDataChanged(i);
                return true;
            }
        }
        return false;
    }

    /**
     * This assumes the host is a MyDownloadActivity. Any other host makes the cast throw
     * ClassCastException.
     */
    @Override
    public void showLoading() {
        ((MyDownloadActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // The pull indicator is stopped before the Activity check, so it also stops while the
        // fragment is detached.
        if (pullLayout != null) {
            pullLayout.stop();
        }
        // After the pull is stopped, a detached fragment returns here without touching the
        // Activity's loading dialog.
        if (getActivity() == null || ((MyDownloadActivity) getActivity()) == null) {
            return;
        }
        ((MyDownloadActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
