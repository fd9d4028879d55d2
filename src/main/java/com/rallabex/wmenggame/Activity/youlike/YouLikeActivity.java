/*
 * Loads the user's saved game-type preferences first, then loads games for the first saved type,
 * opens a type picker, or loads with no type. The chosen code is kept in currentType and
 * preselected when the picker is reopened; picking a type uploads it and reloads the list.
 * Pull-down refresh and pull-up paging go through MyPullLayout, with canLoadMore from the
 * presenter deciding whether paging runs. Video rows share one player created on first use and
 * moved into whichever row was tapped.
 */
package com.rallabex.wmenggame.Activity.youlike;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.source.UrlSource;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.aliplayer.widget.AliyunVodPlayerView;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanUserHobbyResponse;
import com.rallabex.wmenggame.ui.HobbyRadioDialog;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.utils.ImageMatchHelper;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 猜你喜欢：按用户选择的游戏类型推荐游戏，可切换类型，视频行可点开预览
 */
public class YouLikeActivity extends BaseActivity implements LikeContract.view {

    private View v_status_bar;
    private TextView tv_type;
    private LinearLayout ll_change;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottomRefreshView;
    private RecyclerView recyclerView;
    private LinearLayout ll_empty;

    private YouLikeAdapter adapter;
    private LikePresenter mPresenter;
    private RechargePopHelper rechargePopHelper;
    private DownloadPopHelper downloadPopHelper;
    private AliyunVodPlayerView playerView;
    /**
     * Null until the preferences arrive, and the change-type button does nothing until then.
     */
    private WanUserHobbyResponse.UserHobbyResponse hobbies;
    /**
     * An empty string means no type is selected, and the picker then opens without a preselection.
     */
    private String currentType = "";
    /**
     * Starts true and is updated by the presenter through setCanLoadMore.
     */
    private boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_like);
        // Registered here and unregistered in onDestroy, so the DialogBackPressed event reaches
        // this screen only while it exists.
        EventBus.getDefault().register(this);

        v_status_bar = findViewById(R.id.v_status_bar);
        tv_type = findViewById(R.id.tv_type);
        ll_change = findViewById(R.id.ll_change);
        pullLayout = findViewById(R.id.pullLayout);
        topRefreshView = findViewById(R.id.top_refresh_view);
        bottomRefreshView = findViewById(R.id.bottom_refresh_view);
        recyclerView = findViewById(R.id.recycler_view);
        ll_empty = findViewById(R.id.ll_empty);

        ViewGroup.LayoutParams lp = v_status_bar.getLayoutParams();
        // The placeholder view is sized to the status bar height so the content starts below it.
        lp.height = WindowUtil.getStatusBarHeight(this);
        v_status_bar.setLayoutParams(lp);

        adapter = new YouLikeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPresenter = new LikePresenter(this, adapter);

        initEvent();
        // Nothing else loads until the preferences arrive in onResponseHobbies.
        mPresenter.getUserHobbies();
    }

    private void initEvent() {
        ll_change.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (hobbies != null) {
                    showHobbyDialog(currentType);
                }
            }
        });

        adapter.setONClickPositionListener(new YouLikeAdapter.ClickPositionListener() {
            @Override
            public void clickPosition(YouLikeAdapter.YouLikeHolder holder, int position, ViewGroup rl_video_contain, String videoUrl, GameItemBean gameItemBean) {
                playVideo(rl_video_contain, videoUrl, gameItemBean);
            }

            @Override
            public void clickToDetail(int position, GameItemBean gameItemBean) {
                Intent intent = new Intent(YouLikeActivity.this, GameDetailActivity.class);
                // The game id is passed under the extra key "GameId".
                intent.putExtra("GameId", gameItemBean.getGame_id());
                startActivity(intent);
            }

            @Override
            public void onItemRechargeClickListener(int position, GameItemBean gameItemBean) {
                // Created on first use and reused for later taps; the download helper works the
                // same way.
                if (rechargePopHelper == null) {
                    rechargePopHelper = new RechargePopHelper();
                }
                rechargePopHelper.showPOP(YouLikeActivity.this, gameItemBean.getRealGameName(), gameItemBean.getGame_id(), recyclerView, true, "1");
            }

            @Override
            public void onItemDownloadClickListener(int position, GameItemBean gameItemBean) {
                if (downloadPopHelper == null) {
                    downloadPopHelper = new DownloadPopHelper();
                }
                downloadPopHelper.showPOP(YouLikeActivity.this, gameItemBean.getRealGameName(), gameItemBean.getGame_id(), recyclerView, true, "2");
            }
        });

        // 刷新容器（direction 1=下拉刷新，3=上拉加载更多）
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                // Only over-pulls update the indicator: at exactly 1.0 it shows ready, and below
                // that it shows idle.
                if (!overPull) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (percent == 1.0f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // Before ready or idle is shown, the bottom view is told whether there is more
                    // to load.
                    bottomRefreshView.showNoMore(!canLoadMore);
                    if (percent == 1.0f) {
                        bottomRefreshView.ready();
                    } else {
                        bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottomRefreshView.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // hideLoading normally stops the pull once a request ends. When no request
                        // is made, a delayed stop after 1000 ms does it instead.
                        pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pullLayout != null) {
                                    pullLayout.stop();
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    private void playVideo(ViewGroup container, String videoUrl, GameItemBean gameItemBean) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (playerView == null) {
            playerView = new AliyunVodPlayerView(this);
            playerView.setAutoPlay(true);
            playerView.setLoop(true);
        }
        // Paused before moving, so the previous row's video stops as the player leaves that row.
        playerView.pause();
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // Index 0 places the video under the row's other children.
        container.addView(playerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        UrlSource urlSource = new UrlSource();
        urlSource.setTitle("");
        urlSource.setUri(videoUrl);
        // The cover URL goes through ImageMatchHelper.dealVideoCoverImgUrl before it reaches the
        // player.
        playerView.setLocalSource(urlSource, ImageMatchHelper.dealVideoCoverImgUrl(gameItemBean.getVideoImgUrl()));
    }

    private void showHobbyDialog(String defaultCode) {
        // With no current type, the picker opens without a default; otherwise that code is passed
        // as the default.
        HobbyRadioDialog dialog = TextUtils.isEmpty(defaultCode)
                ? new HobbyRadioDialog(this, hobbies.setUserLike)
                : new HobbyRadioDialog(this, hobbies.setUserLike, defaultCode);
        dialog.setOnSettingListener(new HobbyRadioDialog.OnSettingListener() {
            @Override
            public void onSettingResult(String code, String value) {
                // The choice is uploaded and the list is reloaded at once, without waiting for the
                // upload to finish.
                mPresenter.uploadUserSelectedHobby(code);
                selectType(code, value);
            }
        });
        dialog.show();
    }

    private void selectType(String code, String name) {
        currentType = code;
        tv_type.setText(TextUtils.isEmpty(name) ? "" : name);
        mPresenter.loadData(code, true);
    }

    /**
     * The first-time type choice was closed with back: the screen closes with it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DialogBackPressed")
    private void onHobbyDialogBackPressed(String s) {
        // The event string is not read; receiving the tag is enough.
        finish();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Also ends any refresh or paging gesture, since each request finishes here.
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onResponseData(String code, String data) {
        // Chooses the empty view from the adapter's item count alone; the data string is not read.
        ll_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResponseHobbies(String code, WanUserHobbyResponse.UserHobbyResponse data) {
        hobbies = data;
        // The first saved preference is loaded directly. With none saved but choices offered, the
        // picker opens instead. With neither, games load with an empty type.
        if (data.userLike != null && data.userLike.size() > 0) {
            selectType(data.userLike.get(0).gameType, data.userLike.get(0).typeName);
        } else if (data.setUserLike != null && data.setUserLike.size() > 0) {
            showHobbyDialog("");
        } else {
            selectType("", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only paused here; the player is released in onDestroy.
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        super.onDestroy();
    }
}
