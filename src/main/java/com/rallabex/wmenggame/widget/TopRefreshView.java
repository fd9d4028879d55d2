/*
 * A pull-to-refresh header or footer that moves through three looks. The idle and ready looks show
 * a pulsing icon with a prompt, and the triggered look hides that icon and spins a loading image
 * instead. isBottom is read from the attributes before idle runs, and it picks the load-more
 * wording over the refresh wording. The pulse is one AnimatorSet that triggered pauses and ready
 * restarts, and the spin is a RotateAnimation attached only while triggered. showNoMore separately
 * toggles the end-of-list row.
 */
package com.rallabex.wmenggame.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class TopRefreshView extends LinearLayout {

    /**
     * One full turn of the loading spinner takes this many milliseconds.
     */
    private static final long ANIMATION_DURATION = 800L;

    private ImageView ivIcon;
    private TextView tv;
    private ImageView ivRefreshing;
    private TextView tv_noMore;
    private LinearLayout ll_noMore;

    private RotateAnimation rotateAnimation;
    private AnimatorSet animSet;
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;
    private ObjectAnimator fadeInOut;
    private boolean isBottom = false;

    public TopRefreshView(Context context) {
        this(context, null);
    }

    public TopRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopRefreshView);
        isBottom = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private boolean noMore = false;

    public void showNoMore(boolean isNoMore) {
        this.noMore = isNoMore;
        if (noMore) {
            ll_noMore.setVisibility(VISIBLE);
        } else {
            ll_noMore.setVisibility(GONE);
        }
    }

    public TopRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopRefreshView);
        isBottom = typedArray.getBoolean(0, false);
        typedArray.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_top_refresh, this, true);
        ivIcon = v.findViewById(R.id.iv_icon);
        tv = v.findViewById(R.id.tv);
        ivRefreshing = v.findViewById(R.id.iv_refreshing);
        ll_noMore = v.findViewById(R.id.ll_noMore);
        tv_noMore = v.findViewById(R.id.tv_noMore);

        // The image turns from 360 to 0 degrees around its centre, so it spins anticlockwise at a
        // steady speed until cancelled.
        rotateAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(ANIMATION_DURATION);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        animSet = new AnimatorSet();
        // Each child animator repeats forever, so the set never ends by itself. It keeps running
        // until triggered pauses it.
        scaleX = ObjectAnimator.ofFloat(ivIcon, "scaleX", 1.0f, 1.1f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY = ObjectAnimator.ofFloat(ivIcon, "scaleY", 1.0f, 1.1f, 1f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        fadeInOut = ObjectAnimator.ofFloat(ivIcon, "alpha", 0.5f, 1.0f, 0.5f);
        fadeInOut.setRepeatCount(ValueAnimator.INFINITE);

        // The view starts in the idle look, so isBottom must already be set at this point.
        idle();
    }

    /**
     * idle state
     */
    public void idle() {
        if (isBottom) {
            tv.setText("上拉加载");
        } else {
            tv.setText("下拉刷新");
        }
        // Cancelling and detaching the rotation stops any spin left over from triggered.
        rotateAnimation.cancel();
        ivRefreshing.setAnimation(null);

        ivRefreshing.setVisibility(View.GONE);
        ivIcon.setVisibility(View.VISIBLE);
        startIconAnimator();
    }

    /**
     * the state when user release his hand.
     */
    public void ready() {
        if (isBottom) {
            tv.setText("释放开始加载");
        } else {
            tv.setText("释放开始刷新");
        }
        rotateAnimation.cancel();
        ivIcon.setVisibility(View.VISIBLE);
        // Only a set that triggered has paused is restarted. A pulse that is already running is
        // left alone.
        if (animSet.isPaused()) {
            animSet.start();
        }
        ivRefreshing.setAnimation(null);
        ivRefreshing.setVisibility(View.GONE);
    }

    /**
     * the state when in refreshing.
     */
    public void triggered() {
        tv.setText("加载中...");
        ivIcon.setVisibility(View.GONE);
        // Pausing stops the hidden icon from animating while the spinner runs, and ready resumes
        // it.
        if (animSet.isRunning()) {
            animSet.pause();
        }
        ivRefreshing.setVisibility(View.VISIBLE);
        ivRefreshing.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    private void startIconAnimator() {
        // The set duration of 1400 ms overrides each child's own duration. In one pulse the icon
        // scales from 1 to 1.1 and back while its alpha goes from 0.5 to 1 and back.
        animSet.play(scaleX).with(scaleY).with(fadeInOut);
        animSet.setDuration(1400L);
        animSet.start();
    }
}
