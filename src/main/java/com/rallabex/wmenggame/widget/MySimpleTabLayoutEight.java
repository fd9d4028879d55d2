/*
 * A three-tab bar in which each tab is a RelativeLayout holding a caption and an indicator view,
 * inflated from item_tablayout_eight. XML attributes supply the three captions and one shared tab
 * width, and init applies them before wiring the click handlers and selecting tab 0. The selected
 * tab gets a bold 18sp caption and a visible indicator; the other two get a normal 14sp caption
 * with the indicator GONE. A tap goes through setCurrentTab and then the OnTabSelectListener,
 * while setCurrentTab called from code only restyles.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

public class MySimpleTabLayoutEight extends LinearLayout {

    /**
     * Index of the selected tab (0 left, 1 center, 2 right), compared by each click handler so a
     * repeated tap on the current tab is dropped.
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
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private View indicatorOne;
    private View indicatorTwo;
    private View indicatorThree;
    /**
     * Pixel width applied to all three tabs. It stays 0 when the view is built with the
     * one-argument constructor, and init then leaves the layout's own widths alone.
     */
    private float itemWidth;

    public MySimpleTabLayoutEight(Context context) {
        super(context);
        init(context);
    }

    public MySimpleTabLayoutEight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the same MySimpleTabLayout styleable as the two-tab variant, so the indexes are
        // positions in that one attribute set. All fields are filled here, before init, because
        // init consumes them immediately.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);
        leftText = array.getString(7);
        leftTextSize = array.getDimension(9, DensityUtil.sp2px(context, 14));
        rightText = array.getString(11);
        rightTextSize = array.getDimension(13, DensityUtil.sp2px(context, 14));
        centerText = array.getString(1);
        centerTextSize = array.getDimension(3, DensityUtil.sp2px(context, 14));
        // Falls back to 165dp converted to pixels when the attribute is absent. An explicit 0 in
        // XML skips the width override in init.
        itemWidth = array.getDimension(5, DensityUtil.dp2px(context, 165));
        array.recycle();
        init(context);
    }

    private RelativeLayout rlOne;
    private RelativeLayout rlTwo;
    private RelativeLayout rlThree;

    public void init(Context context) {
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_eight, this);
        rlOne = findViewById(R.id.rlOne);
        rlTwo = findViewById(R.id.rlTwo);
        rlThree = findViewById(R.id.rlThree);
        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        tvThree = findViewById(R.id.tvThree);
        indicatorOne = findViewById(R.id.indicatorOne);
        indicatorTwo = findViewById(R.id.indicatorTwo);
        indicatorThree = findViewById(R.id.indicatorThree);
        // Every tab gets the same width, and the cast drops the fraction, e.g. 412.5f pixels
        // becomes 412.
        if (itemWidth != 0) {
            rlOne.getLayoutParams().width = (int) itemWidth;
            rlTwo.getLayoutParams().width = (int) itemWidth;
            rlThree.getLayoutParams().width = (int) itemWidth;
        }

        // Empty or missing captions leave whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(leftText)) {
            tvOne.setText(leftText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tvTwo.setText(centerText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvThree.setText(rightText);
        }

        // The whole RelativeLayout takes the tap, not just its caption. Nothing happens without a
        // registered listener or when this tab is already current; otherwise the tab is restyled
        // first and the listener is told second.
        rlOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 0) {
                    setCurrentTab(0);
                    onTabSelectListener.onTabSelect(0);
                }
            }
        });
        rlTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 1) {
                    setCurrentTab(1);
                    onTabSelectListener.onTabSelect(1);
                }
            }
        });
        rlThree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 2) {
                    setCurrentTab(2);
                    onTabSelectListener.onTabSelect(2);
                }
            }
        });

        // Establishes the starting state. Because this runs inside init, no listener is registered
        // yet, so no callback fires for the initial selection.
        setCurrentTab(0);
    }


    /**
     * Only 0, 1 and 2 change the styling. Any other value is stored in currentTab but leaves the
     * previous styling on screen, and after that every tab's click check passes.
     * setTextSize(float) takes sp units, so 18 means 18sp.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (currentTab == 0) {
            if (tvOne != null && tvTwo != null && tvThree != null) {
                //加粗
                tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvOne.setTextSize(18);
                indicatorOne.setVisibility(VISIBLE);
                tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTwo.setTextSize(14);
                indicatorTwo.setVisibility(GONE);
                tvThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvThree.setTextSize(14);
                indicatorThree.setVisibility(GONE);
            }
        } else if (currentTab == 1) {
            if (tvOne != null && tvTwo != null && tvThree != null) {
                tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvOne.setTextSize(14);
                indicatorOne.setVisibility(GONE);
                tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTwo.setTextSize(18);
                indicatorTwo.setVisibility(VISIBLE);
                tvThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvThree.setTextSize(14);
                indicatorThree.setVisibility(GONE);
            }
        } else if (currentTab == 2) {
            if (tvOne != null && tvTwo != null && tvThree != null) {
                tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvOne.setTextSize(14);
                indicatorOne.setVisibility(GONE);
                tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTwo.setTextSize(14);
                indicatorTwo.setVisibility(GONE);
                tvThree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvThree.setTextSize(18);
                indicatorThree.setVisibility(VISIBLE);
            }
        }
        // Requests a redraw after all three tabs have been restyled in one pass.
        invalidate();
    }


    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
