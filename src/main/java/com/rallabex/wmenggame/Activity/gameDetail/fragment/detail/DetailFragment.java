/*
 * Inflates the detail page, asks DetailPresenter for the game's data, and fills three optional
 * sections from the result: video cover, screenshot thumbnails and HTML description, with the
 * empty view shown only when all three are absent. One player view is created on the first play
 * tap and moved between the page's video box and the host's full-screen container on rotation.
 * setGameId must be called before onCreateView, because the load starts there. The player is
 * paused in onPause and torn down by back handling or onDestroy.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.source.UrlSource;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.DetailContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.aliplayer.widget.AliyunVodPlayerView;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.ui.ImageDetailPop;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.MyItemViewTwo;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 游戏详情第一页：视频封面、截图、游戏介绍。横屏时视频移入宿主的全屏容器
 */
public class DetailFragment extends BaseFragment implements DetailContract.view {

    private DetailPresenter mPresenter;
    private int gameId;
    /**
     * Host-owned container for landscape playback; while it is null, rotation leaves the player
     * where it is.
     */
    private LinearLayout fullContainer;
    private RelativeLayout rl_video;
    private ImageView im_video_cover;
    private ImageView im_play;
    private LinearLayout ll_images;
    private TextView tv_detail;
    private LinearLayout ll_empty;
    private AliyunVodPlayerView playerView;
    /**
     * Last loaded data; playVideo does nothing until it is set.
     */
    private GameDetailBean detailBean;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setContainer(LinearLayout container) {
        this.fullContainer = container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_detail, container, false);
        rl_video = view.findViewById(R.id.rl_video);
        im_video_cover = view.findViewById(R.id.im_video_cover);
        im_play = view.findViewById(R.id.im_play);
        ll_images = view.findViewById(R.id.ll_images);
        tv_detail = view.findViewById(R.id.tv_detail);
        ll_empty = view.findViewById(R.id.ll_empty);

        im_play.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                playVideo();
            }
        });

        mPresenter = new DetailPresenter(this);
        // 0 means no id was set, so nothing is requested.
        if (gameId != 0) {
            mPresenter.loadData(gameId);
        }
        return view;
    }

    @Override
    public void onResponseData(String status, GameDetailBean data) {
        // The reply can arrive after the fragment has detached; the views are left alone then.
        if (getActivity() == null) {
            return;
        }
        detailBean = data;

        boolean hasVideo = !TextUtils.isEmpty(data.getVideoUrl());
        rl_video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            ImageUtil.loadImage(im_video_cover, data.getVideoImgUrl());
        }

        // Cleared first so a second response does not append to the old thumbnails.
        ll_images.removeAllViews();
        final List<String> images = new ArrayList<>();
        // gameImg is a comma-separated list with blank pieces dropped, so "a.jpg, ,b.jpg" gives
        // [a.jpg, b.jpg].
        if (!TextUtils.isEmpty(data.getGameImg())) {
            for (String url : Arrays.asList(data.getGameImg().split(","))) {
                if (!TextUtils.isEmpty(url.trim())) {
                    images.add(url.trim());
                }
            }
        }
        for (int i = 0; i < images.size(); i++) {
            // Copied for the listener so each thumbnail opens the popup at its own index within
            // the whole image list.
            final int position = i;
            MyItemViewTwo itemView = new MyItemViewTwo(getActivity(), data.getGameName(), images.get(i));
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    new ImageDetailPop(getActivity(), images, null).showPopByPosition(v, position);
                }
            });
            ll_images.addView(itemView);
        }
        ll_images.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);

        boolean hasDetail = !TextUtils.isEmpty(data.getGameDetail());
        tv_detail.setText(hasDetail ? Html.fromHtml(data.getGameDetail()) : "");
        // The empty view shows only when there is no video, no image and no description.
        ll_empty.setVisibility(!hasVideo && images.size() == 0 && !hasDetail ? View.VISIBLE : View.GONE);
    }

    private void playVideo() {
        if (detailBean == null || TextUtils.isEmpty(detailBean.getVideoUrl())) {
            return;
        }
        // Created once and reused; later taps only reattach it and set the source again.
        if (playerView == null) {
            playerView = new AliyunVodPlayerView(getActivity());
            playerView.setAutoPlay(true);
            playerView.setLoop(true);
        }
        im_play.setVisibility(View.GONE);
        im_video_cover.setVisibility(View.GONE);
        // A view can have only one parent, so the player is detached from wherever it sits (the
        // video box or the full-screen container) before being added.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // Index 0 puts the player beneath the box's other children.
        rl_video.addView(playerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        UrlSource urlSource = new UrlSource();
        urlSource.setTitle("");
        urlSource.setUri(detailBean.getVideoUrl());
        playerView.setLocalSource(urlSource, detailBean.getVideoImgUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing to move before the first play or without a host container.
        if (playerView == null || fullContainer == null) {
            return;
        }
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Landscape shows the host container with the player filling it. Portrait hides the
        // container and puts the player back at the bottom of the video box.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullContainer.setVisibility(View.VISIBLE);
            fullContainer.addView(playerView, params);
        } else {
            fullContainer.setVisibility(View.GONE);
            rl_video.addView(playerView, 0, params);
        }
    }

    /**
     * Back in the title bar: the video stops before the screen closes.
     */
    public void doCLickBack() {
        releasePlayer();
    }

    /**
     * false when the key was used here (the host then skips its own handling).
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a player, its own key result goes back to the host; without one, true is returned.
        if (playerView != null) {
            return playerView.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void doKeyBackAfter() {
        releasePlayer();
    }

    /**
     * The field is cleared after onDestroy, so a later play tap builds a fresh player instead of
     * reusing a destroyed one.
     */
    private void releasePlayer() {
        if (playerView != null) {
            playerView.pause();
            playerView.onDestroy();
            playerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only paused, not released, so coming back to the page keeps the same player.
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Assumes the host is GameDetailActivity; the cast fails for any other activity.
        if (getActivity() != null) {
            ((GameDetailActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((GameDetailActivity) getActivity()).hideLoading();
        }
    }
}
