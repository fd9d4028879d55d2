/*
 * Adds no behaviour of its own: each constructor passes straight to MyPullLayout, so header,
 * footer and content are found and pulled exactly as there.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 积分兑换页的下拉刷新、上拉加载布局，用法同 MyPullLayout
 */
public class TransCentPullLayout extends MyPullLayout {

    public TransCentPullLayout(Context context) {
        super(context);
    }

    public TransCentPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransCentPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
