/*
 * A three-tab bar in which each tab is a RelativeLayout holding a caption and an indicator,
 * inflated from item_tablayout_five. The layout matches the Eight variant, but selection also
 * changes caption color. XML attributes supply captions and a shared tab width, which init applies
 * before wiring clicks and selecting tab 0. The selected tab gets one color, a bold 18sp caption
 * and a visible indicator; the others get a second color, a normal 16sp caption and a GONE
 * indicator. Taps go through setCurrentTab and then the OnTabSelectListener, while setCurrentTab
 * called from code only restyles.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class MySimpleTabLayoutFive extends LinearLayout {

    /**
     * Selected tab index (0 left, 1 center, 2 right). It is read by the click handlers to skip
     * taps on the tab already shown as selected.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    private int leftTextColor;
    private String leftText;
    private float leftTextSize;
    private String rightText;
    private float rightTextSize;
    private String centerText;
    private float centerTextSize;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private View indicator_one;
    private View indicator_two;
    private View indicator_three;
    /**
     * Pixel width shared by the three tabs. It is 0 after the one-argument constructor, which
     * makes init keep the widths from the inflated layout.
     */
    private float itemWidth;


    public MySimpleTabLayoutFive(Context context) {
        super(context);
        init(context);
    }

    public MySimpleTabLayoutFive(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes are positions in the MySimpleTabLayout styleable shared with the other tab
        // widgets. The captions and width must be read here, before init, since init uses them at
        // once.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);
        leftText = array.getString(7);
        leftTextSize = array.getDimension(9, DensityUtil.sp2px(context, 14));
        rightText = array.getString(11);
        rightTextSize = array.getDimension(13, DensityUtil.sp2px(context, 14));
        centerText = array.getString(1);
        centerTextSize = array.getDimension(3, DensityUtil.sp2px(context, 14));
        // Without the attribute, the width becomes 125dp converted to pixels, narrower than the
        // 165dp default of the Eight variant. An explicit 0 keeps the layout's widths.
        itemWidth = array.getDimension(5, DensityUtil.dp2px(context, 125));
        array.recycle();
        init(context);
    }

    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;


    public void init(Context context) {
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_five, this);
        rl_one = findViewById(R.id.rl_one);
        rl_two = findViewById(R.id.rl_two);
        rl_three = findViewById(R.id.rl_three);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        indicator_one = findViewById(R.id.indicator_one);
        indicator_two = findViewById(R.id.indicator_two);
        indicator_three = findViewById(R.id.indicator_three);
        // All three tabs receive the same width; the int cast truncates, so 312.5f pixels becomes
        // 312.
        if (itemWidth != 0) {
            rl_one.getLayoutParams().width = (int) itemWidth;
            rl_two.getLayoutParams().width = (int) itemWidth;
            rl_three.getLayoutParams().width = (int) itemWidth;
        }

        // A null or empty caption keeps the text already present in the inflated layout.
        if (!TextUtils.isEmpty(leftText)) {
            tv_one.setText(leftText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tv_two.setText(centerText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_three.setText(rightText);
        }

        // The RelativeLayout, not the caption alone, is the touch target. Taps do nothing until a
        // listener is registered, and do nothing on the current tab; otherwise restyling happens
        // before the callback, so the listener sees the new look already applied.
        rl_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 0) {
                    setCurrentTab(0);
                    onTabSelectListener.onTabSelect(0);
                }
            }
        });
        rl_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 1) {
                    setCurrentTab(1);
                    onTabSelectListener.onTabSelect(1);
                }
            }
        });
        rl_three.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 2) {
                    setCurrentTab(2);
                    onTabSelectListener.onTabSelect(2);
                }
            }
        });

        // Runs before any listener can be registered, so the initial selection of tab 0 never
        // triggers onTabSelect.
        setCurrentTab(0);
    }


    /**
     * Each branch sets color, weight, size and indicator for all three tabs, so the result does
     * not depend on which tab was selected before. A value outside 0–2 is stored but restyles
     * nothing, and then all three click checks pass. setTextSize(float) is in sp, so the selected
     * caption is 2sp larger than the others.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (currentTab == 0) {
            if (tv_one != null && tv_two != null && tv_three != null) {
                tv_one.setTextColor(Color.parseColor("#ff7a3e"));
                //加粗
                tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_one.setTextSize(18);
                indicator_one.setVisibility(VISIBLE);
                tv_two.setTextColor(Color.parseColor("#414141"));
                tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_two.setTextSize(16);
                indicator_two.setVisibility(GONE);
                tv_three.setTextColor(Color.parseColor("#414141"));
                tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_three.setTextSize(16);
                indicator_three.setVisibility(GONE);
            }
        } else if (currentTab == 1) {
            if (tv_one != null && tv_two != null && tv_three != null) {
                tv_one.setTextColor(Color.parseColor("#414141"));
                tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_one.setTextSize(16);
                indicator_one.setVisibility(GONE);
                tv_two.setTextColor(Color.parseColor("#ff7a3e"));
                tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_two.setTextSize(18);
                indicator_two.setVisibility(VISIBLE);
                tv_three.setTextColor(Color.parseColor("#414141"));
                tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_three.setTextSize(16);
                indicator_three.setVisibility(GONE);
            }
        } else if (currentTab == 2) {
            if (tv_one != null && tv_two != null && tv_three != null) {
                tv_one.setTextColor(Color.parseColor("#414141"));
                tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_one.setTextSize(16);
                indicator_one.setVisibility(GONE);
                tv_two.setTextColor(Color.parseColor("#414141"));
                tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_two.setTextSize(16);
                indicator_two.setVisibility(GONE);
                tv_three.setTextColor(Color.parseColor("#ff7a3e"));
                tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_three.setTextSize(18);
                indicator_three.setVisibility(VISIBLE);
            }
        }
        // Requests a redraw once the three tabs have been updated together.
        invalidate();
    }


    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
