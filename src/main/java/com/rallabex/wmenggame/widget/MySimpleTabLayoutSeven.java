/*
 * Builds a strip of up to three tabs by inflating item_tablayout_seven into this LinearLayout. A
 * tab is shown only if its XML label is non-empty. The attribute constructor reads the labels and
 * two widths, then init applies them, puts a click handler on each tab container and selects tab
 * 0. The click handlers and setCurrentTab share currentTab. A tap on an unselected tab restyles
 * the strip and then reports its index to the OnTabSelectListener.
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

public class MySimpleTabLayoutSeven extends LinearLayout {
    private RelativeLayout rl_one, rl_two, rl_three;
    private TextView tv_one, tv_two, tv_three;
    private View indicator_one, indicator_two, indicator_three;

    private String leftText, rightText, centerText;
    private float leftTextSize, rightTextSize, centerTextSize;
    private int leftTextColor;
    /**
     * Pixel widths applied to every tab container and every indicator. A value of zero keeps the
     * width from the layout.
     */
    private float itemWidth, itemIndicatorWidth;

    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public MySimpleTabLayoutSeven(Context context) {
        super(context);
        // With this constructor every label is null and both widths are 0, so all three containers
        // are hidden and no widths are overridden.
        init(context);
    }

    public MySimpleTabLayoutSeven(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the MySimpleTabLayout styleable, so these indices
        // must follow that styleable. The label sizes are read but init does not apply them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);
        leftText = ta.getString(7);
        leftTextSize = ta.getDimension(9, DensityUtil.sp2px(context, 14));
        rightText = ta.getString(11);
        rightTextSize = ta.getDimension(13, DensityUtil.sp2px(context, 14));
        centerText = ta.getString(1);
        centerTextSize = ta.getDimension(3, DensityUtil.sp2px(context, 14));
        // When the attribute is absent, the item width falls back to a value DensityUtil computes
        // from 100, and the indicator width to one computed from 50.
        itemWidth = ta.getDimension(5, DensityUtil.dp2px(context, 100));
        itemIndicatorWidth = ta.getDimension(4, DensityUtil.dp2px(context, 50));
        // Recycle only after the last read.
        ta.recycle();

        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_seven, this);

        rl_one = findViewById(R.id.rl_one);
        rl_two = findViewById(R.id.rl_two);
        rl_three = findViewById(R.id.rl_three);

        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);

        indicator_one = findViewById(R.id.indicator_one);
        indicator_two = findViewById(R.id.indicator_two);
        indicator_three = findViewById(R.id.indicator_three);

        // Each tab's visibility follows its own label. With only left and right labels, two tabs
        // show, and their indices stay 0 and 2 rather than shifting.
        if (!TextUtils.isEmpty(leftText)) {
            rl_one.setVisibility(VISIBLE);
            tv_one.setText(leftText);
        }else{
            rl_one.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(centerText)) {
            rl_two.setVisibility(VISIBLE);
            tv_two.setText(centerText);
        }else{
            rl_two.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rl_three.setVisibility(VISIBLE);
            tv_three.setText(rightText);
        } else {
            rl_three.setVisibility(GONE);
        }

        // The layout params are changed in place during construction, before the first measure
        // pass, so the new widths apply without a separate layout request.
        if (itemWidth != 0) {
            rl_one.getLayoutParams().width = (int) itemWidth;
            rl_two.getLayoutParams().width = (int) itemWidth;
            rl_three.getLayoutParams().width = (int) itemWidth;
        }

        if (itemIndicatorWidth != 0) {
            indicator_one.getLayoutParams().width = (int) itemIndicatorWidth;
            indicator_two.getLayoutParams().width = (int) itemIndicatorWidth;
            indicator_three.getLayoutParams().width = (int) itemIndicatorWidth;
        }

        rl_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap does nothing until a listener is set, or when its tab is already selected.
                if (onTabSelectListener == null || currentTab == 0) {
                    return;
                }

                // The strip is restyled before the callback, so the listener runs with the new
                // selection already on screen.
                setCurrentTab(0);
                onTabSelectListener.onTabSelect(0);
            }
        });

        rl_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener == null || currentTab == 1) {
                    return;
                }

                setCurrentTab(1);
                onTabSelectListener.onTabSelect(1);
            }
        });

        rl_three.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener == null || currentTab == 2) {
                    return;
                }

                setCurrentTab(2);
                onTabSelectListener.onTabSelect(2);
            }
        });

        // Tab 0 is selected even if its container is hidden, because selection does not check
        // visibility. No listener exists yet, so nothing is notified.
        setCurrentTab(0);
    }

    //设置选中位置
    public void setCurrentTab(int currentTab) {
        // The index is stored before any check. A value outside 0 to 2 leaves the styles as they
        // were but lets the next tap on any tab go through.
        this.currentTab = currentTab;

        if (currentTab == 0) {
            // If any text view was not found, only the stored index changes.
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

            // The selected tab gets color #ff7a3e, bold and 18sp, and its indicator is shown. The
            // others get #414141, normal weight and 16sp, with their indicators hidden. This path
            // never calls the listener.
            tv_one.setTextColor(Color.parseColor("#ff7a3e"));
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
        } else if (currentTab == 1) {
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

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
        } else if (currentTab == 2) {
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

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

        invalidate();
    }

    //item点击事件接口
    public interface OnTabSelectListener {
        /**
         * Called with the tapped tab's index (0 to 2), after the strip already shows that tab as
         * selected.
         */
        void onTabSelect(int position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // Passing null turns tap selection off. A new listener applies from the next tap.
        this.onTabSelectListener = listener;
    }

}
