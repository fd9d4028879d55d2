/*
 * A two-segment switch that inflates item_tablayout into itself and fills the two text views with
 * optional captions from XML attributes. It restyles both segments whenever the selection changes.
 * A tap on either segment goes through setCurrentTab and then the registered OnTabSelectListener,
 * while setCurrentTab called from code restyles without notifying anyone. The only shared state is
 * currentTab, which starts at 0 because init selects the first segment.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class MySimpleTabLayout extends LinearLayout {

    /**
     * Index of the selected segment; the click handlers compare against it so a tap on the segment
     * already selected does nothing.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;
    private int leftTextColor;
    private String leftText;
    private float leftTextSize;
    private String rightText;
    private float rightTextSize;
    private TextView tv_one;
    private TextView tv_two;

    public MySimpleTabLayout(Context context) {
        super(context);
        init(context);
    }

    public MySimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numeric indexes are positions within the MySimpleTabLayout styleable. These fields
        // must be set before init runs, since init copies the captions into the views; an absent
        // text attribute gives null, and init then keeps the layout's own text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);
        leftText = array.getString(7);
        leftTextSize = array.getDimension(9, DensityUtil.sp2px(context, 14));
        rightText = array.getString(11);
        rightTextSize = array.getDimension(13, DensityUtil.sp2px(context, 14));
        array.recycle();
        init(context);
    }


    public void init(Context context) {
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.item_tablayout, this);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);

        if (!TextUtils.isEmpty(leftText)) {
            tv_one.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_two.setText(rightText);
        }

        tv_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap is ignored while no listener is registered, so without
                // setOnTabSelectListener the segments cannot be switched by touch. The views are
                // restyled before the callback, so a listener that calls setCurrentTab itself has
                // the last word.
                if (onTabSelectListener != null && currentTab != 0) {
                    setCurrentTab(0);
                    onTabSelectListener.onTabSelect(0);
                }
            }
        });
        tv_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 1) {
                    setCurrentTab(1);
                    onTabSelectListener.onTabSelect(1);
                }
            }
        });
        setCurrentTab(0);
    }


    /**
     * Any position other than 0 selects the second segment (1 and 5 both style tv_two as
     * selected), but the raw value is kept in currentTab.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (currentTab == 0) {
            if (tv_one != null && tv_two != null) {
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
