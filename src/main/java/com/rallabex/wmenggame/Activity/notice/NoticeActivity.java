/*
 * Shows a pull-to-refresh list of notices filled by NoticePresenter through NoticeAdapterTwo, with
 * one shared player view that moves between rows to play a row's video inline. Scroll callbacks,
 * row taps and pull gestures each decide which row holds the player. They detach it from its
 * current parent, add it at index 0 of that row's video container, hide the row's cover and state
 * images and load the row's URL; the previous row gets its images back and playback pauses.
 * currentHolder_video, currentViewGroup and the three position fields are the state these paths
 * share, and rotation moves the same view into a full-screen container and back. Player settings
 * live in static GlobalPlayerConfig fields, which are saved to the instance bundle and restored
 * before the layout and player are built.
 */
package com.rallabex.wmenggame.Activity.notice;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.aliplayer.constants.GlobalPlayerConfig;
import com.rallabex.wmenggame.aliplayer.theme.Theme;
import com.rallabex.wmenggame.aliplayer.util.AliyunScreenMode;
import com.rallabex.wmenggame.aliplayer.util.FileCacheUtil;
import com.rallabex.wmenggame.aliplayer.view.gesturedialog.BrightnessDialog;
import com.rallabex.wmenggame.aliplayer.widget.AliyunVodPlayerView;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.ui.HeadNoticePopup;
import com.rallabex.wmenggame.ui.NoticeSettingDialog;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.HintView;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.lang.ref.WeakReference;

/**
 * 公告列表
 */
public class NoticeActivity extends BaseActivity implements NoticeContract.view {


    /**
     * Spacer at the top of the layout; initView sets its height to the status-bar height so
     * content starts below the now transparent status bar.
     */
    private View v_status_bar;
    private LinearLayout ll_empty;
    private ImageView im_back, emptyView;
    private LinearLayout ll_head, ll_setting, ll_full_container;
    private LinearLayout ll_check;
    private TextView tv_head;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private MyPullLayout pullLayout;
    private RecyclerView recycler_view;
    private NoticePresenter mPresenter;
    private NoticeAdapterTwo adapter;
    /**
     * Set by the presenter through setCanLoadMore. While false, a bottom pull sends no request and
     * only collapses the pull layout after 1000 ms.
     */
    private boolean canLoadMore = true;//是否允许加载下一页
    private HeadNoticePopup noticePopup;
    /**
     * Header notice kept from onResponseHeadNotice; while it is null or its content is empty,
     * tapping the header does nothing.
     */
    private NoticeBean headNoticeBean;


    //播放器相关
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    /**
     * 播放器控件
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Seeded from the static config when the activity is built, replaced by restoreSaveInstance,
     * and forced to URL in initAliyunPlayerView. onStop copies the static value into it and
     * onResume writes it back, so the value at stop is the value restored at resume.
     */
    private GlobalPlayerConfig.PLAYTYPE mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
    /**
     * First visible position last seen by the pause checks in onScrolled, or -1 before the first
     * check; the checks act only when the first visible position differs from it, so each change
     * is handled once.
     */
    private int currentFirstVisiblePosition = -1;
    /**
     * Adapter position of the row the player was last placed in by auto-play or a tap. The scroll
     * paths skip both re-placing and pausing while the first visible row still equals it.
     */
    private int currentFirstVideoPosition = -1;
    /**
     * Position of the last tapped row, or -1 if no row has been tapped. With auto-play off and
     * this set, onScrolled pauses whenever a different row becomes first visible within dp200 of
     * the top.
     */
    private int currentClickPosition = -1;
    /**
     * Consumed by the first onScrolled call made with auto-play on, whether or not that row is a
     * video; a top-pull refresh sets it back to true.
     */
    private boolean canFirstPlay = true;//刷新后首次自动播放

    /**
     * Row container that last received the player; updatePlayerViewMode puts the player back here
     * when the screen returns to portrait.
     */
    private ViewGroup currentViewGroup;
    /**
     * Row whose cover and state images are hidden because it holds the player. Each path that
     * moves or stops playback shows those images again before clearing or replacing this field.
     */
    private NoticeAdapterTwo.NoticeHolder currentHolder_video;
    /**
     * Read from shared preferences in initAliyunPlayerView, defaulting to true, and applied to the
     * player when it is created.
     */
    private boolean isMute = true;//是否静音
    /**
     * Re-read from shared preferences on each scroll-state change, so a changed setting applies
     * from the next scroll; onScrolled uses whichever value was read last.
     */
    private boolean isAuto = false;//是否自动播放

    private boolean isWifi = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every SDK level except API 26 up to, but not including, API 28.
        // The request is made before super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Restoring before the player view exists lets initAliyunPlayerView copy the restored
        // static buffer and network settings into the new player's config.
        restoreSaveInstance(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // The adapter must exist before the presenter, which receives it, and before initView
        // attaches it to the RecyclerView.
        adapter = new NoticeAdapterTwo(this);
        mPresenter = new NoticePresenter(this, adapter);
        initView();

    }

    /**
     * 200dp in pixels. A first row whose top is above -dp200 counts as mostly on screen for the
     * play and pause checks; at density 3.0 this is 600px, so a row scrolled up 500px (top -500)
     * qualifies and one scrolled up 700px (top -700) does not.
     */
    private int dp200;

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        // The status bar is made transparent with dark icons; the spacer sized below keeps content
        // from sitting underneath it.
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));//设置透明颜色，防止字符看不清
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);//白色，黑色字
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);

        dp200 = DensityUtil.dp2px(this, 200);

        ll_empty = findViewById(R.id.ll_empty);
        ll_setting = findViewById(R.id.ll_setting);
        emptyView = findViewById(R.id.emptyView);
        im_back = findViewById(R.id.im_back_two);
        ll_head = findViewById(R.id.ll_head);
        ll_check = findViewById(R.id.ll_check);
        tv_head = findViewById(R.id.tv_head);
        pullLayout = findViewById(R.id.pullLayout);
        topRefreshView = findViewById(R.id.top_refresh_view);
        bottom_refresh_view = findViewById(R.id.bottom_refresh_view);
        ll_full_container = findViewById(R.id.ll_full_container);
        recycler_view = findViewById(R.id.recycler_view);

        // Declared final because both scroll callbacks read the first visible position from it.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recycler_view.setItemAnimator(itemAnimator);
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter);

        // onScrollStateChanged places the player when a scroll comes to rest, and onScrolled
        // handles the first auto-play after a load or refresh and pauses when the playing row
        // leaves the top.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reading the preference here, rather than once, picks up changes made in the
                // settings dialog without reopening the screen.
                isAuto = WanCommonSharedPUtil.getInstance(NoticeActivity.this.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_AutoPlay, false);

                // Acts only when scrolling has stopped with auto-play on; child 0 is the topmost
                // attached view and is taken to match findFirstVisibleItemPosition.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isAuto) {
                    if (recycler_view != null && recycler_view.getChildAt(0) != null) {
                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        View firstChild = recycler_view.getChildAt(0);
                        Logger.e("SSSSSSSS", "========33333333333333======dp200=" + dp200 + "===getTop=" + firstChild.getTop());
                        // Runs only if the first row changed since the last placement and its top
                        // lies within dp200 above the list. The position is recorded before the
                        // type check, so a non-video first row also counts as handled and goes to
                        // the pause branch below.
                        if (currentFirstVideoPosition != firstItemPosition && firstChild.getTop() > -dp200) {
                            currentFirstVideoPosition = firstItemPosition;
                            if (recycler_view.getChildViewHolder(firstChild) != null) {
                                NoticeAdapterTwo.NoticeHolder holder = (NoticeAdapterTwo.NoticeHolder) recycler_view.getChildViewHolder(firstChild);
                                if (holder == null) {
                                    return;
                                }

                                // Guards the data lookup; a position at or beyond the data size is
                                // ignored, leaving the player where it is.
                                if (adapter != null && adapter.getData() != null && firstItemPosition < adapter.getData().size()) {
                                    NoticeBean temp = adapter.getData().get(firstItemPosition);
                                    // A row plays only if its type contains "video" in any letter
                                    // case and its video container is visible. Any other row
                                    // restores the previous row's images and pauses.
                                    if (!TextUtils.isEmpty(temp.getType()) && temp.getType().toLowerCase().contains("video") && holder.rl_video_contain.getVisibility() == View.VISIBLE) {
                                        currentViewGroup = holder.rl_video_contain;


                                        // A different row held the player, so its cover comes back
                                        // and playback pauses before the view moves.
                                        if (currentHolder_video != null && currentHolder_video != holder) {
                                            currentHolder_video.im_content.setVisibility(View.VISIBLE);
                                            currentHolder_video.im_state.setVisibility(View.VISIBLE);
                                            currentHolder_video = null;
                                            if (mAliyunVodPlayerView != null) {
                                                //暂停
                                                mAliyunVodPlayerView.pause();
                                            }
                                        }


                                        // A view can have only one parent, and addView throws if
                                        // the player is still attached elsewhere, so it is
                                        // detached first.
                                        if (mAliyunVodPlayerView.getParent() != null) {
                                            ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
                                        }

                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        // Index 0 makes the player the first child, so the row's
                                        // other children in the container draw over it.
                                        holder.rl_video_contain.addView(mAliyunVodPlayerView, 0, layoutParams);

                                        // Hides the cover image and the state icon so the video
                                        // shows through.
                                        holder.im_content.setVisibility(View.GONE);
                                        holder.im_state.setVisibility(View.GONE);


                                        // With an empty URL the player is attached but keeps its
                                        // previous source.
                                        if (!TextUtils.isEmpty(temp.getVideoUrl())) {
                                            initDataSource(temp.getVideoUrl(), temp.getImgUrl());
                                        }
                                        // Recorded so the next move or pause can restore this
                                        // row's images.
                                        currentHolder_video = holder;
                                        Log.e("SSSSSSS", "=========1111111111===firstItemPosition=" + firstItemPosition + "===tv_platName=" + holder.tv_platName.getText().toString());
                                    } else {
                                        if (currentHolder_video != null) {
                                            currentHolder_video.im_content.setVisibility(View.VISIBLE);
                                            currentHolder_video.im_state.setVisibility(View.VISIBLE);
                                            currentHolder_video = null;
                                        }
                                        if (mAliyunVodPlayerView != null) {
                                            //暂停
                                            mAliyunVodPlayerView.pause();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll step runs this; child 0 and the first visible position are used the
                // same way as in onScrollStateChanged.
                if (recycler_view != null && recycler_view.getChildAt(0) != null) {
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    View firstChild = recycler_view.getChildAt(0);
                    Logger.e("SSSSSSSS", "========44444444444======getTop=" + firstChild.getTop());

                    // canFirstPlay is cleared before any check, so this runs once per load or
                    // refresh even if the first row turns out not to be a playable video.
                    if (isAuto && canFirstPlay) {
                        canFirstPlay = !canFirstPlay;
                        // Marks the first row as the video position so the pause check below
                        // leaves it playing.
                        currentFirstVideoPosition = firstItemPosition;
                        if (recycler_view.getChildViewHolder(firstChild) != null) {
                            NoticeAdapterTwo.NoticeHolder holder = (NoticeAdapterTwo.NoticeHolder) recycler_view.getChildViewHolder(firstChild);
                            if (holder == null) {
                                return;
                            }
                            if (adapter != null && adapter.getData() != null && firstItemPosition < adapter.getData().size()) {
                                NoticeBean temp = adapter.getData().get(firstItemPosition);
                                if (!TextUtils.isEmpty(temp.getType()) && temp.getType().toLowerCase().contains("video") && holder.rl_video_contain.getVisibility() == View.VISIBLE) {
                                    currentViewGroup = holder.rl_video_contain;

                                    // Same detach, attach, hide and load steps as when a scroll
                                    // comes to rest, applied to the first row without waiting for
                                    // scrolling to stop.
                                    if (mAliyunVodPlayerView.getParent() != null) {
                                        ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
                                    }

                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    holder.rl_video_contain.addView(mAliyunVodPlayerView, 0, layoutParams);

                                    holder.im_content.setVisibility(View.GONE);
                                    holder.im_state.setVisibility(View.GONE);


                                    if (!TextUtils.isEmpty(temp.getVideoUrl())) {
                                        initDataSource(temp.getVideoUrl(), temp.getImgUrl());
                                    }
                                    currentHolder_video = holder;

                                }
                            }
                        }
                    }


                    // With auto-play on, once a new row becomes first within dp200 of the top and
                    // is not the row holding the player, the old row's images return and playback
                    // pauses; placing the player on the new row is left to onScrollStateChanged.
                    if (isAuto) {
                        if (currentFirstVisiblePosition != firstItemPosition && firstChild.getTop() > -dp200) {
                            currentFirstVisiblePosition = firstItemPosition;
                            if (currentFirstVideoPosition != firstItemPosition) {//并且不等于自动播放的位置
                                if (currentHolder_video != null) {
                                    currentHolder_video.im_content.setVisibility(View.VISIBLE);
                                    currentHolder_video.im_state.setVisibility(View.VISIBLE);
                                    currentHolder_video = null;
                                }
                                if (mAliyunVodPlayerView != null) {
                                    //暂停
                                    mAliyunVodPlayerView.pause();
                                }
                            }
                        }
                    } else if (currentClickPosition != -1) {
                        // currentClickPosition is not advanced here, so while the first visible
                        // row differs from the tapped one, each scroll step repeats the restore
                        // and pause, which has no further effect once the holder is cleared.
                        if (currentClickPosition != firstItemPosition && firstChild.getTop() > -dp200) {
                            if (currentHolder_video != null) {
                                currentHolder_video.im_content.setVisibility(View.VISIBLE);
                                currentHolder_video.im_state.setVisibility(View.VISIBLE);
                                currentHolder_video = null;
                            }
                            if (mAliyunVodPlayerView != null) {
                                //暂停
                                mAliyunVodPlayerView.pause();
                            }
                        }
                    } else {
                        // Auto-play off and no row tapped: uses the same once-per-change check as
                        // the auto-play branch.
                        if (currentFirstVisiblePosition != firstItemPosition && firstChild.getTop() > -dp200) {
                            currentFirstVisiblePosition = firstItemPosition;
                            if (currentFirstVideoPosition != firstItemPosition) {//并且不等于自动播放的位置
                                if (currentHolder_video != null) {
                                    currentHolder_video.im_content.setVisibility(View.VISIBLE);
                                    currentHolder_video.im_state.setVisibility(View.VISIBLE);
                                    currentHolder_video = null;
                                }
                                if (mAliyunVodPlayerView != null) {
                                    //暂停
                                    mAliyunVodPlayerView.pause();
                                }
                            }
                        }
                    }


                }
            }
        });


        // Requests the first page; the presenter was constructed with this activity as its view.
        mPresenter.loadData("", true);

        // showMask reads ll_setting's width for the highlight radius, and a view's width is 0
        // before layout; the 600 ms delay gives layout time to run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMask();
            }
        }, 600);

        // Listeners are attached after the first load request, and the player is built after them;
        // the scroll callbacks dereference the player without a null check, so it must exist
        // before the first scroll event.
        initEvent();

        //初始化播放组件
        initAliyunPlayerView();

        // Tap-to-play: stores the tapped row as the video position and the click position, so the
        // scroll checks treat it as playing. It restores the previous row's images, moves the
        // player into the tapped container at index 0 and loads the URL. Unlike the scroll paths,
        // this one does not hide the tapped row's images itself.
        adapter.setONClickPositionListener(new NoticeAdapterTwo.ClickPositionListener() {
            @Override
            public void clickPosition(NoticeAdapterTwo.NoticeHolder holder, int position, ViewGroup viewGroup, String videoUrl, NoticeBean noticeBean) {
                //点击之后播放
                currentFirstVideoPosition = position;
                currentViewGroup = viewGroup;
                currentClickPosition = position;
                if (currentHolder_video != null && currentHolder_video != holder) {
                    currentHolder_video.im_content.setVisibility(View.VISIBLE);
                    currentHolder_video.im_state.setVisibility(View.VISIBLE);
                }
                // Replaced even when the same row is tapped again, so tapping a row twice only
                // reloads its source.
                currentHolder_video = holder;

                if (mAliyunVodPlayerView.getParent() != null) {
                    ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewGroup.addView(mAliyunVodPlayerView, 0, layoutParams);

                // A null bean gives an empty cover URL; an empty video URL makes initDataSource
                // return without changing the source.
                initDataSource(videoUrl, noticeBean == null ? "" : noticeBean.getImgUrl());
            }

            @Override
            public void clickToDetail(int position, NoticeBean noticeBean) {
                //跳转到详情界面
                if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getGameId())) {
                    // Stops playback before the detail screen opens, and only when the bean has a
                    // non-empty game id.
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.onStop();
                    }
                    Intent intent = new Intent(NoticeActivity.this, GameDetailActivity.class);
                    // The detail screen receives the id as an int under the key "GameId", parsed
                    // from the bean's string.
                    intent.putExtra("GameId", Integer.parseInt(noticeBean.getGameId()));
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 初始化播放组件
     */
    private void initAliyunPlayerView() {

        // Both settings come from shared preferences: mute defaults to true and auto-play to
        // false.
        isMute = WanCommonSharedPUtil.getInstance(this.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_Mute, true);
        isAuto = WanCommonSharedPUtil.getInstance(this.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_AutoPlay, false);

        //播放器使用URL方式
        GlobalPlayerConfig.mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
        // The static play type and the instance copy are both set to URL, because
        // onSaveInstanceState saves the instance copy and initDataSource always loads URL sources.
        mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
        // The player view is created and configured only once; later calls just re-read the
        // preferences and play type.
        if (mAliyunVodPlayerView == null) {
            mAliyunVodPlayerView = new AliyunVodPlayerView(this);
            mAliyunVodPlayerView.setKeepScreenOn(true);
            //主题颜色的设置
            mAliyunVodPlayerView.setTheme(Theme.Blue);
            // With auto-play on, a new source from initDataSource begins without a separate start
            // call.
            mAliyunVodPlayerView.setAutoPlay(true);
            //是否静音
            mAliyunVodPlayerView.setMute(isMute);

            // Looping keeps a row's video repeating while it holds the player.
            mAliyunVodPlayerView.setLoop(true);//循环

            // Aspect fill suits the fixed-size row container; landscape mode switches to aspect
            // fit.
            mAliyunVodPlayerView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);


            //资源准备完成的回调
            mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
            //亮度的设置
            mCurrentBrightValue = BrightnessDialog.getActivityBrightness(this);
            // The player starts at the brightness the activity window has now.
            mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);


            mAliyunVodPlayerView.enableNativeLog();


            mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);
            //监听网络的改变
            mAliyunVodPlayerView.startNetWatch();


            //设置显示的封面图片
            mAliyunVodPlayerView.setCoverResource(R.drawable.ic_default_loading_three);

            //开启本地缓存功能
            AliPlayerGlobalSettings.enableLocalCache(true, 1024 * 1024, FileCacheUtil.getAliYunCachePath(this));
            //播放器配置
            PlayerConfig mConfig = mAliyunVodPlayerView.getPlayerConfig();
            // Copies buffer, delay, timeout, probe-size, SEI and retry settings from the static
            // PlayConfig, which restoreSaveInstance may have refilled, into the player's config
            // and applies it. Clear-frame-on-stop and local cache are forced on whatever the
            // static values are.
            mConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            mConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            mConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            mConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            mConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            mConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            mConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            mConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            mConfig.mClearFrameWhenStop = true;
            mConfig.mEnableLocalCache = true;
            mAliyunVodPlayerView.setPlayerConfig(mConfig);


        }


    }

    /**
     * Returns without a change when the URL is empty, keeping the current source. Otherwise the
     * URL is wrapped in a UrlSource with an empty title and passed, with the cover image URL, to
     * the player view.
     */
    private void initDataSource(String url, String imgUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //创建UrlSource
        UrlSource urlSource = new UrlSource();
        urlSource.setTitle("");
        urlSource.setUri(url);
        //重置视频路径播放
        mAliyunVodPlayerView.setLocalSource(urlSource, imgUrl);
    }

    private void initEvent() {
        // The back arrow pauses and releases the player before closing the screen.
        im_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.pause();
                    mAliyunVodPlayerView.onDestroy();

                    finish();
                }
            }
        });


        // Opens the header notice's full content in a popup anchored below the header.
        ll_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (headNoticeBean == null || TextUtils.isEmpty(headNoticeBean.getContent())) {
                    return;
                }
                // The popup is created once and reused; its callback is registered only at
                // creation.
                if (noticePopup == null) {
                    noticePopup = new HeadNoticePopup(NoticeActivity.this);
                    noticePopup.setClickPositionListener(new HeadNoticePopup.ClickPosition() {
                        @Override
                        public void clickPosition(int position) {
                            // ll_check is made invisible just before the popup opens and becomes
                            // visible again when the popup reports a position.
                            if (ll_check.getVisibility() != View.VISIBLE) {
                                ll_check.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                if (headNoticeBean != null) {
                    ll_check.setVisibility(View.INVISIBLE);
                    noticePopup.setContentStr(headNoticeBean.getContent());
                    noticePopup.showAsDropDown(ll_head);
                }

            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float fraction, boolean isDragging) {
                // The indicators react only while the user drags. Direction 1 is the top edge and 3
                // is the bottom; a fraction of 1.0 means the pull reached the trigger point.
                if (!isDragging) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {//顶部
                    // ready() at full pull and idle() otherwise, so the indicator falls back if
                    // the user drags back under the threshold.
                    if (fraction == 1.0f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {//底部
                    if (fraction == 1.0f) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                // A top pull re-arms canFirstPlay, so the first onScrolled after the reload
                // auto-plays the first row again; the player is paused both before and after
                // onRefresh is called.
                if (direction == MyPullLayout.DIRECTION_TOP) {//顶部
                    topRefreshView.triggered();
                    canFirstPlay = true;
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.pause();
                    }
                    mPresenter.onRefresh();
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.pause();
                    }

                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {//底部
                    bottom_refresh_view.triggered();
                    // No request is made when there are no more pages, so no hideLoading call will
                    // stop the layout; it is stopped here after 1000 ms instead.
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.pause();
                        }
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

        // Opens the same settings dialog as the one-time hint.
        ll_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSetting();
            }
        });
    }

    @Override
    public void onResponseData(String status, String msg) {
        // Only the status "Success" updates the empty view: it shows when the adapter has no items
        // and hides otherwise; any other status leaves it unchanged.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {


            if (adapter.getItemCount() < 1) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponseHeadNotice(String status, NoticeBean noticeBean) {
        // Only status "200" shows the header, with a fixed label before the notice title, and
        // keeps the bean for the popup; any other status hides the header and clears the bean.
        if (!TextUtils.isEmpty(status) && "200".equals(status)) {
            ll_head.setVisibility(View.VISIBLE);
            tv_head.setText("活动公告：" + noticeBean.getTitle());
            headNoticeBean = noticeBean;
        } else {
            ll_head.setVisibility(View.GONE);
            headNoticeBean = null;
        }
    }

    /**
     * The listener applies only the mute choice to the player; auto-play is read from preferences
     * again on the next scroll-state change.
     */
    private void showSetting() {
        NoticeSettingDialog dialog = new NoticeSettingDialog(this);
        dialog.setOnSettingListener(new NoticeSettingDialog.OnSettingListener() {
            @Override
            public void onSettingResult(boolean autoPlay, boolean mute, boolean textMask) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setMute(mute);
                }
            }
        });
        dialog.show();
    }

    /**
     * 是否显示mask
     */
    private void showMask() {
        // The stored flag is set to true before the hint is built, so later calls return at once
        // whatever happens to the hint.
        boolean showMask = WanCommonSharedPUtil.getInstance(this.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_ShowMask, false);
        if (!showMask) {
            WanCommonSharedPUtil.getInstance(this.getApplicationContext()).setValue(WanConstant.SPKEY_Setting_ShowMask, true);
            View hintView = getLayoutInflater().inflate(R.layout.notice_setting_mask_hint, null, false);
            // The circle radius is half of ll_setting's width less 3dp; for a 120px-wide view at
            // density 3.0 it is 60 - 9 = 51px. The offsets are 30dp and 11dp.
            HintView build = HintView.Builder.newInstance(this).setTargetView(ll_setting)
                    .setCustomGuideView(hintView)
                    .setOffset(DensityUtil.dp2px(this, 30), DensityUtil.dp2px(this, 11))
                    .setDirction(HintView.Direction.LEFT_BOTTOM)
                    .setShape(HintView.MyShape.CIRCULAR)
                    .setRadius(ll_setting.getWidth() / 2 - DensityUtil.dp2px(this, 3))
                    .setOnclickListener(new HintView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView(int where) {
                            // Only the callback value 2 opens the settings dialog from the hint.
                            if (where == 2) {
                                showSetting();
                            }
                        }
                    }).build();
            build.show();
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
        // Stopping the pull layout here ends the refresh or load-more indicator once the presenter
        // finishes.
        hideProgress();
        if (pullLayout != null) {
            pullLayout.stop();
        }

    }


    /**
     * Window brightness captured when the player is created and passed to the player view.
     */
    private int mCurrentBrightValue;
    //判断是否在前台显示。
    private boolean isOnResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as resumed, so onConfigurationChanged may re-place the player.
        isOnResume = true;
        isWifi = NetworkUtil.isWifi(this);
        if (mAliyunVodPlayerView != null) {
            // Re-applies portrait or landscape placement, since the orientation may have changed
            // while the screen was not resumed.
            updatePlayerViewMode();
        }
        // When background play is off, the player resumes here and stops in onStop. The play type
        // is written back to the static field, restoring the value copied in onStop.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }
            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isOnResume = false;
        // Mirrors onResume: with background play off, the player stops and the current static play
        // type is kept for the next resume.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onStop();
            }
            mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
        }

    }

    @Override
    protected void onDestroy() {
        // The player is released and the field cleared, so callbacks that check it for null skip
        // the player after this point.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // If the player view reports the key as not handled, false is returned without calling
            // super. When it is handled and the key is back, the player is paused and released
            // before super processes the key.
            boolean handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                mAliyunVodPlayerView.pause();
                mAliyunVodPlayerView.onDestroy();
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only while resumed; otherwise onResume applies the current orientation itself.
        if (isOnResume) {
            updatePlayerViewMode();
        }
    }

    /**
     * 更新播放器显示模式
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            // Portrait: leaves full screen, uses aspect fill, hides the title bar and the
            // full-screen container, and moves the player back into the last row container at
            // index 0. If no row has held the player, it stays detached.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                mAliyunVodPlayerView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                mAliyunVodPlayerView.setTitleBarCanShow(false);

                ll_full_container.setVisibility(View.GONE);


                if (mAliyunVodPlayerView.getParent() != null) {
                    ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (currentViewGroup != null) {
                    currentViewGroup.addView(mAliyunVodPlayerView, 0, layoutParams);
                }


            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // Landscape: aspect fit, title bar allowed, full-screen container shown and the
                // player moved into it. The full-screen window flag and immersive system UI flags
                // are skipped on devices matched by isStrangePhone.
                mAliyunVodPlayerView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                mAliyunVodPlayerView.setTitleBarCanShow(true);
                ll_full_container.setVisibility(View.VISIBLE);
                if (!isStrangePhone()) {

                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |//防布局跳动
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | //防布局跳动
                            View.SYSTEM_UI_FLAG_FULLSCREEN |//隐藏状态栏
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |//隐藏导航栏
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                // Detaches the player from its row before adding it to the full-screen container,
                // for the same single-parent reason as in the scroll paths.
                if (mAliyunVodPlayerView.getParent() != null) {
                    ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
                }


                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ll_full_container.addView(mAliyunVodPlayerView, layoutParams);
            }

        }
    }

    /**
     * 保存视频的基本信息
     *
     * @param outState 保存信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The play type is saved as an ordinal and compared by ordinal on restore, so reordering
        // PLAYTYPE changes how existing bundles are read.
        outState.putInt("mCurrentPlayType", mCurrentPlayType.ordinal());
        // Only the source fields for the current play type are saved: AUTH, URL, or any other
        // type, which saves the STS values.
        if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.AUTH) {
            outState.putString("mVid", GlobalPlayerConfig.mVid);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mPlayAuth", GlobalPlayerConfig.mPlayAuth);
            outState.putInt("mPreviewTime", GlobalPlayerConfig.mPreviewTime);
        } else if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL) {
            outState.putString("mUrlPath", GlobalPlayerConfig.mUrlPath);
        } else {
            outState.putString("mVid", GlobalPlayerConfig.mVid);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mStsAccessKeyId", GlobalPlayerConfig.mStsAccessKeyId);
            outState.putString("mStsAccessKeySecret", GlobalPlayerConfig.mStsAccessKeySecret);
            outState.putString("mStsSecurityToken", GlobalPlayerConfig.mStsSecurityToken);
        }
        // Buffer, network, decode and cache settings are saved whatever the play type is.
        outState.putInt("mStartBufferDuration", GlobalPlayerConfig.PlayConfig.mStartBufferDuration);
        outState.putInt("mHighBufferDuration", GlobalPlayerConfig.PlayConfig.mHighBufferDuration);
        outState.putInt("mMaxBufferDuration", GlobalPlayerConfig.PlayConfig.mMaxBufferDuration);
        outState.putInt("mMaxDelayTime", GlobalPlayerConfig.PlayConfig.mMaxDelayTime);
        outState.putInt("mMaxProbeSize", GlobalPlayerConfig.PlayConfig.mMaxProbeSize);
        outState.putString("mReferrer", GlobalPlayerConfig.PlayConfig.mReferrer);
        outState.putString("mHttpProxy", GlobalPlayerConfig.PlayConfig.mHttpProxy);
        outState.putInt("mNetworkTimeout", GlobalPlayerConfig.PlayConfig.mNetworkTimeout);
        outState.putInt("mNetworkRetryCount", GlobalPlayerConfig.PlayConfig.mNetworkRetryCount);
        outState.putBoolean("mEnableSei", GlobalPlayerConfig.PlayConfig.mEnableSei);
        outState.putBoolean("mEnableClearWhenStop", GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop);
        outState.putBoolean("mAutoSwitchOpen", GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen);
        outState.putBoolean("mEnableAccurateSeekModule", GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule);
        outState.putBoolean("mEnablePlayBackground", GlobalPlayerConfig.PlayConfig.mEnablePlayBackground);
        outState.putBoolean("mEnableHardDecodeType", GlobalPlayerConfig.mEnableHardDecodeType);
        outState.putBoolean("mEnableCache", GlobalPlayerConfig.PlayCacheConfig.mEnableCache);
        outState.putString("mDir", GlobalPlayerConfig.PlayCacheConfig.mDir);
        outState.putInt("mMaxDurationS", GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS);
        outState.putInt("mMaxSizeMB", GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB);
    }

    private void restoreSaveInstance(Bundle savedInstanceState) {
        // Reverses onSaveInstanceState by writing into the static GlobalPlayerConfig fields. An
        // ordinal that matches neither AUTH nor URL becomes DEFAULT, and keys missing from the
        // bundle read back as 0, false or null.
        if (savedInstanceState != null) {
            int mPlayType = savedInstanceState.getInt("mCurrentPlayType");
            if (mPlayType == GlobalPlayerConfig.PLAYTYPE.AUTH.ordinal()) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.AUTH;
                GlobalPlayerConfig.mVid = savedInstanceState.getString("mVid");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mPlayAuth = savedInstanceState.getString("mPlayAuth");
                GlobalPlayerConfig.mPreviewTime = savedInstanceState.getInt("mPreviewTime");
            } else if (mPlayType == GlobalPlayerConfig.PLAYTYPE.URL.ordinal()) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
                GlobalPlayerConfig.mUrlPath = savedInstanceState.getString("mUrlPath");
            } else {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.DEFAULT;
                GlobalPlayerConfig.mVid = savedInstanceState.getString("mVid");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mStsAccessKeyId = savedInstanceState.getString("mStsAccessKeyId");
                GlobalPlayerConfig.mStsAccessKeySecret = savedInstanceState.getString("mStsAccessKeySecret");
                GlobalPlayerConfig.mStsSecurityToken = savedInstanceState.getString("mStsSecurityToken");
            }
            // The static play type follows the restored instance value, so both agree before
            // initAliyunPlayerView sets them to URL.
            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType;
            GlobalPlayerConfig.PlayConfig.mStartBufferDuration = savedInstanceState.getInt("mStartBufferDuration");
            GlobalPlayerConfig.PlayConfig.mHighBufferDuration = savedInstanceState.getInt("mHighBufferDuration");
            GlobalPlayerConfig.PlayConfig.mMaxBufferDuration = savedInstanceState.getInt("mMaxBufferDuration");
            GlobalPlayerConfig.PlayConfig.mMaxDelayTime = savedInstanceState.getInt("mMaxDelayTime");
            GlobalPlayerConfig.PlayConfig.mMaxProbeSize = savedInstanceState.getInt("mMaxProbeSize");
            GlobalPlayerConfig.PlayConfig.mReferrer = savedInstanceState.getString("mReferrer");
            GlobalPlayerConfig.PlayConfig.mHttpProxy = savedInstanceState.getString("mHttpProxy");
            GlobalPlayerConfig.PlayConfig.mNetworkTimeout = savedInstanceState.getInt("mNetworkTimeout");
            GlobalPlayerConfig.PlayConfig.mNetworkRetryCount = savedInstanceState.getInt("mNetworkRetryCount");
            GlobalPlayerConfig.PlayConfig.mEnableSei = savedInstanceState.getBoolean("mEnableSei");
            GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop = savedInstanceState.getBoolean("mEnableClearWhenStop");
            GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen = savedInstanceState.getBoolean("mAutoSwitchOpen");
            GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule = savedInstanceState.getBoolean("mEnableAccurateSeekModule");
            GlobalPlayerConfig.PlayConfig.mEnablePlayBackground = savedInstanceState.getBoolean("mEnablePlayBackground");
            GlobalPlayerConfig.PlayCacheConfig.mEnableCache = savedInstanceState.getBoolean("mEnableCache");
            GlobalPlayerConfig.PlayCacheConfig.mDir = savedInstanceState.getString("mDir");
            GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS = savedInstanceState.getInt("mMaxDurationS");
            GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB = savedInstanceState.getInt("mMaxSizeMB");
            GlobalPlayerConfig.mEnableHardDecodeType = savedInstanceState.getBoolean("mEnableHardDecodeType");
        }
    }

    private void onPrepared() {

    }

    /**
     * Holds the activity only through a weak reference, so a prepared callback after the activity
     * has been collected finds null and does nothing.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {

        private WeakReference<NoticeActivity> activityWeakReference;

        public MyPrepareListener(NoticeActivity activity) {
            activityWeakReference = new WeakReference<NoticeActivity>(activity);
        }

        @Override
        public void onPrepared() {
            // Returns null once the activity has been garbage collected.
            NoticeActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }


    }

    /**
     * Compares Build.DEVICE against a fixed list of names, ignoring case; two entries must also
     * match Build.MANUFACTURER. Because && binds tighter than ||, each manufacturer check applies
     * only to the device name it is paired with.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
