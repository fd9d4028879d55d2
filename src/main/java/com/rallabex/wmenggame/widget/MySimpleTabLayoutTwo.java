/*
 * Two-segment switch built from R.layout.item_tablayout_two; its two text views serve as both the
 * labels and the tap targets. A tap restyles the segments through setCurrentTab and then reports
 * the index to OnTabSelectListener. setCurrentTab(0) at the end of init sets the starting look.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class MySimpleTabLayoutTwo extends LinearLayout {
    private TextView tv_one;
    private TextView tv_two;

    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public MySimpleTabLayoutTwo(Context context) {
        super(context);
        init(context);
    }

    public MySimpleTabLayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_two, this);

        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);

        tv_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Taps are ignored when no listener is set or the segment is already current, so
                // the listener hears only real changes.
                if (onTabSelectListener != null && currentTab != 0) {
                    setCurrentTab(0);
                    onTabSelectListener.onTabSelect(0);
                }
            }
        });
        tv_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTabSelectListener != null && currentTab != 1) {
                    setCurrentTab(1);
                    onTabSelectListener.onTabSelect(1);
                }
            }
        });

        setCurrentTab(0);
    }

    /**
     * Any position other than 0 selects the second segment. Example: setCurrentTab(5) styles
     * segment two as selected but stores 5, so a later tap on segment two still passes the
     * currentTab != 1 check and fires the callback.
     */
    public void setCurrentTab(int position) {
        currentTab = position;

        if (position == 0) {
            if (tv_one != null && tv_two != null) {
                // The selected segment gets white text over its selected drawable, and the other
                // gets the accent color over its unselected drawable. Each side has its own left
                // or right shape.
                tv_one.setTextColor(Color.parseColor("#FFFFFF"));
                tv_two.setTextColor(Color.parseColor("#FF7A3E"));

                tv_one.setBackground(getResources().getDrawable(R.drawable.shape_tab_bg_left_selected));
                tv_two.setBackground(getResources().getDrawable(R.drawable.shape_tab_bg_right_unselected));
            }
        } else {
            if (tv_one != null && tv_two != null) {
                tv_one.setTextColor(Color.parseColor("#FF7A3E"));
                tv_two.setTextColor(Color.parseColor("#FFFFFF"));

                tv_one.setBackground(getResources().getDrawable(R.drawable.shape_tab_bg_left_unselected));
                tv_two.setBackground(getResources().getDrawable(R.drawable.shape_tab_bg_right_selected));
            }
        }

        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
