/*
 * Builds a four-tab strip by inflating item_tablayout_six into this LinearLayout. The fourth tab's
 * label and visibility are set at runtime through setTabShowHide. The attribute constructor reads
 * optional labels for the first three tabs before init applies them. init puts a click handler on
 * all four containers and selects tab 0, and those handlers share currentTab with setCurrentTab. A
 * tap on an unselected tab changes color, weight and indicator only, then reports the index (0 to
 * 3) to the OnTabSelectListener.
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

public class MySimpleTabLayoutSix extends LinearLayout {
    private RelativeLayout rl_one, rl_two, rl_three,rl_four;
    private TextView tv_one, tv_two, tv_three,tv_four;
    private View indicator_one, indicator_two, indicator_three,indicator_four;

    private String leftText, rightText, centerText;
    private float leftTextSize, rightTextSize, centerTextSize;
    private int leftTextColor;

    /**
     * Selected index. Taps set 0 to 3, but setCurrentTab accepts any int.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public MySimpleTabLayoutSix(Context context) {
        super(context);
        // Without attributes every label is null, so the first three tabs keep the layout's texts.
        init(context);
    }

    public MySimpleTabLayoutSix(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the MySimpleTabLayout styleable and must follow
        // its order. The sizes read here are not applied by init.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);
        leftText = ta.getString(7);
        leftTextSize = ta.getDimension(9, DensityUtil.sp2px(context, 14));
        rightText = ta.getString(11);
        rightTextSize = ta.getDimension(13, DensityUtil.sp2px(context, 14));
        centerText = ta.getString(1);
        centerTextSize = ta.getDimension(3, DensityUtil.sp2px(context, 14));

        // Recycle only after the last read.
        ta.recycle();

        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_six, this);

        rl_one = findViewById(R.id.rl_one);
        rl_two = findViewById(R.id.rl_two);
        rl_three = findViewById(R.id.rl_three);
        rl_four = findViewById(R.id.rl_four);

        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        tv_four = findViewById(R.id.tv_four);

        indicator_one = findViewById(R.id.indicator_one);
        indicator_two = findViewById(R.id.indicator_two);
        indicator_three = findViewById(R.id.indicator_three);
        indicator_four = findViewById(R.id.indicator_four);

        // A missing label hides no tab here. An empty or null label just leaves the layout's text
        // in place.
        if (!TextUtils.isEmpty(leftText)) {
            tv_one.setText(leftText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tv_two.setText(centerText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tv_three.setText(rightText);
        }

        rl_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap does nothing until a listener is set, or when its tab is already selected.
                if (onTabSelectListener == null || currentTab == 0) {
                    return;
                }

                // The strip is restyled before the callback, so the listener sees the new tab
                // already highlighted.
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

        // The fourth container gets a click handler like the others, but init never sets its
        // visibility. That is left to the layout until setTabShowHide changes it.
        rl_four.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener == null || currentTab == 3) {
                    return;
                }

                setCurrentTab(3);
                onTabSelectListener.onTabSelect(3);
            }
        });

        // This runs after all the views are found. No listener exists yet, so nothing is notified.
        setCurrentTab(0);
    }

    //第四个tab：文字设为交易或攻略，并控制是否隐藏
    public void setTabShowHide(int pos, boolean isHide, boolean isJiaoyi){
        // Only position 3 is handled, and any other pos does nothing. The label is one of two
        // fixed strings chosen by isJiaoyi. With isHide true the container is GONE and cannot be
        // tapped. Hiding it while it is selected leaves currentTab at 3.
        if(pos==3){
            tv_four.setText(isJiaoyi?"交易":"攻略");
            rl_four.setVisibility(isHide?GONE:VISIBLE);
        }
    }

    //设置选中位置
    public void setCurrentTab(int currentTab) {
        // The index is stored before any check. A value outside 0 to 3 leaves the styles unchanged
        // but lets the next tap on any tab go through.
        this.currentTab = currentTab;

        if (currentTab == 0) {
            // If any of the first three text views was not found, only the stored index changes.
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

            // This strip never changes text size. The selected tab gets #ff7a3e and bold, with its
            // indicator shown. The rest get #414141 and normal weight, with their indicators
            // hidden. This path never calls the listener.
            tv_one.setTextColor(Color.parseColor("#ff7a3e"));
            tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator_one.setVisibility(VISIBLE);

            tv_two.setTextColor(Color.parseColor("#414141"));
            tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_two.setVisibility(GONE);

            tv_three.setTextColor(Color.parseColor("#414141"));
            tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_three.setVisibility(GONE);

            tv_four.setTextColor(Color.parseColor("#414141"));
            tv_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_four.setVisibility(GONE);
        } else if (currentTab == 1) {
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

            tv_one.setTextColor(Color.parseColor("#414141"));
            tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_one.setVisibility(GONE);

            tv_two.setTextColor(Color.parseColor("#ff7a3e"));
            tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator_two.setVisibility(VISIBLE);

            tv_three.setTextColor(Color.parseColor("#414141"));
            tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_three.setVisibility(GONE);

            tv_four.setTextColor(Color.parseColor("#414141"));
            tv_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_four.setVisibility(GONE);
        } else if (currentTab == 2) {
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

            tv_one.setTextColor(Color.parseColor("#414141"));
            tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_one.setVisibility(GONE);

            tv_two.setTextColor(Color.parseColor("#414141"));
            tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_two.setVisibility(GONE);

            tv_three.setTextColor(Color.parseColor("#ff7a3e"));
            tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator_three.setVisibility(VISIBLE);

            tv_four.setTextColor(Color.parseColor("#414141"));
            tv_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_four.setVisibility(GONE);
        } else if (currentTab == 3) {
            if (tv_one == null || tv_two == null || tv_three == null) {
                invalidate();
                return;
            }

            tv_one.setTextColor(Color.parseColor("#414141"));
            tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_one.setVisibility(GONE);

            tv_two.setTextColor(Color.parseColor("#414141"));
            tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_two.setVisibility(GONE);

            tv_three.setTextColor(Color.parseColor("#414141"));
            tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator_three.setVisibility(GONE);

            tv_four.setTextColor(Color.parseColor("#ff7a3e"));
            tv_four.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator_four.setVisibility(VISIBLE);

        }

        invalidate();
    }

    //item点击事件接口
    public interface OnTabSelectListener {
        /**
         * Called with the tapped tab's index (0 to 3), after the strip already shows that tab as
         * selected.
         */
        void onTabSelect(int position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // Passing null turns tap selection off. A new listener applies from the next tap.
        this.onTabSelectListener = listener;
    }

}
