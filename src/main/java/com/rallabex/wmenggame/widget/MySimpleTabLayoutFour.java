/*
 * Builds a three-tab strip by inflating item_tablayout_four into this LinearLayout and styling
 * whichever tab is selected. Tab labels can come from XML attributes, which the attribute
 * constructor reads before init runs so that init can apply them. init looks up the containers,
 * text views and indicators, puts a click handler on each container, then selects tab 0. The click
 * handlers and setCurrentTab share the currentTab field. A tap on an unselected tab restyles the
 * strip and then reports its index to the registered OnTabSelectListener.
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

public class MySimpleTabLayoutFour extends LinearLayout {
    private RelativeLayout rl_one, rl_two, rl_three;
    private TextView tv_one, tv_two, tv_three;
    private View indicator_one, indicator_two, indicator_three;

    private String leftText, rightText, centerText;
    private float leftTextSize, rightTextSize, centerTextSize;
    private int leftTextColor;

    /**
     * Index of the selected tab. Taps only ever set 0 to 2, but setCurrentTab stores any int it is
     * given.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public MySimpleTabLayoutFour(Context context) {
        super(context);
        // With this constructor every label field is null, so init keeps the layout's own texts
        // and hides the third tab.
        init(context);
    }

    public MySimpleTabLayoutFour(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the MySimpleTabLayout styleable, so these indices
        // must track that styleable's order. Only the label strings are used later by init.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);
        leftText = ta.getString(7);
        leftTextSize = ta.getDimension(9, DensityUtil.sp2px(context, 14));
        rightText = ta.getString(11);
        rightTextSize = ta.getDimension(13, DensityUtil.sp2px(context, 14));
        centerText = ta.getString(1);
        centerTextSize = ta.getDimension(3, DensityUtil.sp2px(context, 14));

        // This must come after the last read, because the TypedArray cannot be read once it is
        // recycled.
        ta.recycle();

        init(context);
    }

    public void init(Context context) {
        // Inflating into this view makes the layout's children its own, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_four, this);

        rl_one = findViewById(R.id.ll_one);
        rl_two = findViewById(R.id.ll_two);
        rl_three = findViewById(R.id.ll_three);

        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);

        indicator_one = findViewById(R.id.indicator_one);
        indicator_two = findViewById(R.id.indicator_two);
        indicator_three = findViewById(R.id.indicator_three);

        // A missing or empty label leaves the layout's text in place.
        if (!TextUtils.isEmpty(leftText)) {
            tv_one.setText(leftText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tv_two.setText(centerText);
        }

        // Only the third tab can be hidden. Without a right label its container is GONE and cannot
        // be tapped.
        if (!TextUtils.isEmpty(rightText)) {
            rl_three.setVisibility(VISIBLE);
            tv_three.setText(rightText);
        }else{
            rl_three.setVisibility(GONE);
        }

        rl_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap does nothing until a listener is set, or when its tab is already selected,
                // so taps never report the same index twice in a row.
                if (onTabSelectListener == null || currentTab == 0) {
                    return;
                }

                // The strip is restyled before the callback, so it already shows the new tab when
                // the listener runs.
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

        // This runs after all the views are found, so the first styling has its targets. No
        // listener exists yet, so nothing is notified.
        setCurrentTab(0);
    }

    //设置选中位置
    public void setCurrentTab(int currentTab) {
        // The index is stored before any check. A value such as 5 matches no branch, so the styles
        // stay as they were, and the next tap on any tab goes through because 5 is none of 0 to 2.
        this.currentTab = currentTab;

        if (currentTab == 0) {
            // If any text view was not found in the layout, only the stored index changes.
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

            // The selected tab gets color #000000, bold and 18sp, and its indicator is shown. The
            // other two get #414141, normal weight and 16sp, with their indicators hidden. Calling
            // this method never notifies the listener.
            tv_one.setTextColor(Color.parseColor("#000000"));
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

            tv_two.setTextColor(Color.parseColor("#000000"));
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

            tv_three.setTextColor(Color.parseColor("#000000"));
            tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_three.setTextSize(18);
            indicator_three.setVisibility(VISIBLE);
        }

        invalidate();
    }

    //item点击事件接口
    public interface OnTabSelectListener {
        /**
         * Called with the index (0 to 2) of a tapped tab, after the strip already shows that tab
         * as selected.
         */
        void onTabSelect(int position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // A new listener applies from the next tap. Passing null turns tap selection off.
        this.onTabSelectListener = listener;
    }

}
