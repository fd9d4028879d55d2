/*
 * Adds pull-up loading to a SwipeRefreshLayout whose first child is a ListView. The first layout
 * pass finds that ListView and attaches a scroll listener. From then on, both touch moves and
 * scroll-state changes ask canLoadMore() whether the latest gesture was an upward drag of at least
 * the touch slop while the last row is visible. If it was, and the canLoadMore flag is on,
 * OnLoadMoreListener is called. setCanLoadMore switches that flag and adds or removes the footer
 * view.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallabex.wmenggame.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float mDownY;
    private float mUpY;
    //滑动的最小距离
    private final int mScaledTouchSlop;
    //上拉加载的ListView
    private ListView mListView;
    //进行上拉加载的接口回调
    private OnLoadMoreListener mOnLoadMoreListener;
    //底部View
    private final View mFooterView;

    /**
     * Caller-controlled switch set by setCanLoadMore. It shares its name with the canLoadMore()
     * method, which is the gesture test; loading needs both to be true.
     */
    private boolean canLoadMore = true;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = View.inflate(context, R.layout.swipe_refresh_footer, null);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        System.out.println("====" + mScaledTouchSlop);
    }

    /**
     * Only the child at index 0 is checked. Once a ListView is found it is kept and never looked
     * up again, even if that child is later replaced.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //获取ListView，对ListView的底部设置监听
        if (mListView == null) {
            //判断SwipeRefreshLayout是否有子容器
            if (getChildCount() > 0) {
                //判断这个子容器是否是ListView
                if (getChildAt(0) instanceof ListView) {
                    //则获取到ListView
                    mListView = (ListView) getChildAt(0);
                    //获取到ListView之后，对ListView的滚动进行监听
                    setListViewOnScroll();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down and up positions are recorded. Move events update the up position
                // with the current position before the check.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mUpY = ev.getY();
                break;
            // This test runs on every move event, so one long drag at the bottom can call
            // onLoadMore many times.
            case MotionEvent.ACTION_MOVE:
                mUpY = ev.getY();
                //上拉加载的核心代码
                if (canLoadMore()) {
                    //开始加载
                    if (canLoadMore) {
                        loadData();
                    }
                }
                break;
            default:
                break;
        }
        // The gesture bookkeeping never consumes events; SwipeRefreshLayout still handles every
        // one for refresh and scrolling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否满足加载更多的条件
     */
    private boolean canLoadMore() {
        //是否是上拉
        boolean isPullUp = false;
        // Only an upward drag counts. Example: with a slop of 8px,
        // down at 500 and up at 490 are 10px apart, so the gesture counts.
        if (mDownY - mUpY >= mScaledTouchSlop) {
            isPullUp = true;
        }
        //上拉状态
        if (isPullUp) {
            System.out.println("是上拉状态");
        }
        System.out.println(mDownY - mUpY);
        //是否滑到底部
        boolean isScollBottom = false;
        //需要同时满足，不能为null，滑动到最后一个条目
        if (mListView != null && mListView.getAdapter() != null) {
            // Bottom means the last visible position equals the adapter's last index. With no rows
            // shown and a count of 0, both sides are -1, so an empty list counts as scrolled to
            // the bottom.
            if (mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1)) {
                isScollBottom = true;
            }
        }
        if (isScollBottom) {
            System.out.println("是最后一个条目");
        }
        if (!isPullUp || !isScollBottom) {
            return false;
        }
        return true;
    }


    /**
     * 加载数据
     */
    private void loadData() {
        if (mOnLoadMoreListener != null) {
            //调用上拉加载更多的接口回调
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 向ListView设置滚动的监听器
     */
    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //状态变化时回调
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On a scroll-state change the drag values are those left by the latest touch
                // events. So a fling that settles at the bottom after an upward drag can trigger
                // loading here.
                if (canLoadMore()) {
                    //开始加载
                    if (canLoadMore) {
                        loadData();
                    }
                }
            }

            //滑动时回调
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }


    /**
     * 实现上拉加载的接口回调
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 设置上拉加载更多的监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The flag changes right away, but the footer is only touched once onLayout has found the
     * ListView; before that, only the flag changes. The count checks look at all footers, so any
     * other footer already on the list stops mFooterView from being added.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;

        if (canLoadMore) {
            // 如果可以加载更多，添加底部视图
            if (mListView != null && mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mFooterView);
            }
        } else {
            // 反之，删除底部视图
            if (mListView != null && mListView.getFooterViewsCount() > 0) {
                mListView.removeFooterView(mFooterView);
            }
        }
    }
}
