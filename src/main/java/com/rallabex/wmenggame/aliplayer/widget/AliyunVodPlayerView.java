/*
 * Extends RelativeLayout with one full-size, center-cropped cover image, and keeps the player
 * settings, source and listener passed in as fields. Most setters only store their value.
 * setScreenBrightness also writes the activity window's brightness. setLocalSource records the
 * source, sets the paused flag from the auto-play setting and loads the cover through Glide. The
 * lifecycle calls onResume, onStop, pause and onDestroy only change the paused flag. onDestroy
 * also drops the source and the listener, so a later onResume leaves the view paused until a new
 * source is set.
 */
package com.rallabex.wmenggame.aliplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.aliplayer.theme.Theme;

/**
 * Stand-in for the video player view: it holds the source, the cover and the player settings, and
 * shows the cover; it plays nothing.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    private ImageView mCoverView;
    private Theme mTheme;
    private boolean mAutoPlay;
    private boolean mMute;
    private boolean mLoop;
    private boolean mTitleBarCanShow = true;
    private boolean mPaused;
    private int mScreenBrightness;
    private IPlayer.ScaleMode mScaleMode;
    private IPlayer.OnPreparedListener mOnPreparedListener;
    private PlayerConfig mPlayerConfig;
    private UrlSource mUrlSource;

    public AliyunVodPlayerView(Context context) {
        super(context);
        initView();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called by both constructors, so mCoverView is never null for setCoverResource or
     * setLocalSource.
     */
    private void initView() {
        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setScreenBrightness(int screenBrightness) {
        mScreenBrightness = screenBrightness;
        // Only an Activity context has a window to change; otherwise the value is just stored.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Converts a percent to the window's 0–1 scale, e.g. 60 becomes 0.6, which is the
            // reverse of BrightnessDialog.getActivityBrightness.
            lp.screenBrightness = screenBrightness / 100f;
            activity.getWindow().setAttributes(lp);
        }
    }

    public void enableNativeLog() {
    }

    public void startNetWatch() {
    }

    public void setTitleBarCanShow(boolean canShow) {
        mTitleBarCanShow = canShow;
    }

    public void setCoverResource(int resource) {
        mCoverView.setImageResource(resource);
    }

    public PlayerConfig getPlayerConfig() {
        // Created on first access, so callers always get a non-null config, even after
        // setPlayerConfig(null).
        if (mPlayerConfig == null) {
            mPlayerConfig = new PlayerConfig();
        }
        return mPlayerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig;
    }

    public void setLocalSource(UrlSource urlSource, String coverUrl) {
        mUrlSource = urlSource;
        // The auto-play flag is read at this moment, so setAutoPlay has to come first for the view
        // to start unpaused.
        mPaused = !mAutoPlay;
        // A null or empty cover URL keeps whatever cover is already shown.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(getContext()).load(coverUrl).into(mCoverView);
        }
    }

    public void pause() {
        mPaused = true;
    }

    public void onResume() {
        if (mAutoPlay && mUrlSource != null) {
            mPaused = false;
        }
    }

    public void onStop() {
        mPaused = true;
    }

    public void onDestroy() {
        mPaused = true;
        mUrlSource = null;
        mOnPreparedListener = null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without acting on it.
        return true;
    }
}
