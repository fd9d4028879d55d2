/*
 * Shows a list of items in a ViewPager that seems endless, with a row of dots at the bottom
 * marking the current item. setPages swaps the data and adapter and jumps to a middle page; each
 * pager page maps back to a real item by position modulo the item count. start() posts a runnable
 * on a main-thread handler that advances one page every 3 seconds and reposts itself while isLoop
 * is set; pause() clears the flag and the pending post. Touches hold the timer: a down cancels the
 * pending advance, and the up or cancel restarts the full delay.
 */
package com.rallabex.wmenggame.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.widget.banner.holder.MZHolderCreator;
import com.rallabex.wmenggame.widget.banner.holder.MZViewHolder;
import com.rallabex.wmenggame.widget.banner.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：页面由 MZHolderCreator 创建，start() 开始自动轮播，pause() 暂停
 */
public class BannerView<T> extends FrameLayout {
    private static final long DELAY_TIME = 3000L;

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    /**
     * Never null: setPages replaces a null list with an empty one.
     */
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener bannerPageClickListener;
    /**
     * True between start() and pause(). Both the runnable and the touch handling check it.
     */
    private boolean isLoop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting when looping is off or there is at most one item, since the pager
            // then has only that many pages.
            if (isLoop && datas.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setPageTransformer(false, new ScaleYTransformer());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = DensityUtil.dp2px(context, 8);
        addView(indicatorContainer, params);
        // Keeps the dots in step with manual swipes as well as automatic advances.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(getRealPosition(position));
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 单位 dp
     */
    public void setBannerHeight(int height) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The argument is in dp: 180 at density 2.0 becomes 360 px.
        params.height = DensityUtil.dp2px(getContext(), height);
        viewPager.setLayoutParams(params);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    public void setPages(List<T> datas, MZHolderCreator holderCreator) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.holderCreator = holderCreator;
        // Stops any running loop before swapping the adapter; the caller must call start() again
        // to resume.
        pause();
        viewPager.setAdapter(new BannerPagerAdapter());
        // Starts near the middle of the page range, rounded down to a multiple of the item count
        // so the first page shown is item 0. With 3 items there are 1073741823 pages and middle is
        // 536870911; subtracting 536870911 % 3 = 1 gives 536870910, which maps to item 0. With no
        // items, Math.max keeps the modulo off zero.
        int middle = getCount() / 2;
        viewPager.setCurrentItem(middle - middle % Math.max(1, this.datas.size()), false);
        indicatorContainer.removeAllViews();
        int size = DensityUtil.dp2px(getContext(), 6);
        // One 6 dp dot per item, with 3 dp on each side; updateIndicator sets their colors.
        for (int i = 0; i < this.datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicatorContainer.addView(dot, params);
        }
        updateIndicator(0);
    }

    public void start() {
        // Does nothing before setPages has supplied a holder creator.
        if (holderCreator == null) {
            return;
        }
        // Clearing first keeps repeated start() calls from stacking several pending posts.
        pause();
        isLoop = true;
        handler.postDelayed(loopRunnable, DELAY_TIME);
    }

    public void pause() {
        isLoop = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the pending advance so the page doesn't move under the finger. isLoop is
                // kept, so the release can re-arm it.
                handler.removeCallbacks(loopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Re-posts with a full 3-second delay after a touch ends, but only if looping was
                // started.
                if (isLoop) {
                    handler.removeCallbacks(loopRunnable);
                    handler.postDelayed(loopRunnable, DELAY_TIME);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending advance on detach. isLoop is left as it is, so a later start() or
        // touch release posts again.
        handler.removeCallbacks(loopRunnable);
    }

    private int getCount() {
        // More than one item gives Integer.MAX_VALUE / 2 pages, so swiping practically never
        // reaches an end. Zero or one item gives exactly that many pages.
        return datas.size() > 1 ? Integer.MAX_VALUE / 2 : datas.size();
    }

    private int getRealPosition(int position) {
        // Maps a pager page to a list index. An empty list returns 0 rather than taking a modulo
        // by zero.
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            // A new oval for each dot: opaque white for the current item, white with alpha 0x80
            // for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return BannerView.this.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Computed once and captured, so a click reports the list index rather than the pager
            // position.
            final int realPosition = getRealPosition(position);
            // A new holder and view are made for every page instantiated; destroyItem only removes
            // the view.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
