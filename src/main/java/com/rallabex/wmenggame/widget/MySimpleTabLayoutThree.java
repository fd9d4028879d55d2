/*
 * Builds a row of three tabs from R.layout.item_tablayout_three and keeps exactly one of them
 * highlighted. With the two-argument constructor the labels come from XML attributes; with the
 * one-argument constructor the layout's own texts stay. init inflates the layout, finds the views
 * and attaches the tap handlers, then calls setCurrentTab(0) for the starting look. A tap moves
 * the highlight and then reports the index to OnTabSelectListener. The tap handlers and
 * setCurrentTab share currentTab.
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

public class MySimpleTabLayoutThree extends LinearLayout {
    private RelativeLayout ll_one;
    private RelativeLayout ll_two;
    private RelativeLayout ll_three;

    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;

    private View indicator_one;
    private View indicator_two;
    private View indicator_three;

    private float leftTextSize;
    private int leftTextColor;
    private String leftText;
    private float rightTextSize;
    private String rightText;
    private float centerTextSize;
    private String centerText;

    /**
     * Index of the highlighted tab. Every setCurrentTab call writes it, even for values outside 0
     * to 2, which restyle nothing. The tap handlers compare against it to ignore taps on the tab
     * already shown.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public MySimpleTabLayoutThree(Context context) {
        super(context);
        init(context);
    }

    public MySimpleTabLayoutThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the labels and sizes from the MySimpleTabLayout styleable by index. A missing
        // string attribute yields null, which init treats as keeping the layout's text. A missing
        // size falls back to 14 converted by DensityUtil.sp2px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySimpleTabLayout);

        leftText = typedArray.getString(7);
        leftTextSize = typedArray.getDimension(9, DensityUtil.sp2px(context, 14.0F));
        rightText = typedArray.getString(11);
        rightTextSize = typedArray.getDimension(13, DensityUtil.sp2px(context, 14.0F));
        centerText = typedArray.getString(1);
        centerTextSize = typedArray.getDimension(3, DensityUtil.sp2px(context, 14.0F));

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // before this line.
        typedArray.recycle();

        // init must run after the attribute fields are filled, because it reads leftText,
        // centerText and rightText to label the tabs.
        init(context);
    }

    /**
     * Order matters: the views must be found before labels are set and handlers attached, and
     * setCurrentTab(0) comes last because it styles those views.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_tablayout_three, this);

        ll_one = findViewById(R.id.ll_one);
        ll_two = findViewById(R.id.ll_two);
        ll_three = findViewById(R.id.ll_three);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        indicator_one = findViewById(R.id.indicator_one);
        indicator_two = findViewById(R.id.indicator_two);
        indicator_three = findViewById(R.id.indicator_three);
        // A null or empty label leaves the layout's text in place. Example: the one-argument
        // constructor never fills these fields, so all three tabs keep their layout text.
        if (!TextUtils.isEmpty(leftText)) {
            tv_one.setText(leftText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tv_two.setText(centerText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_three.setText(rightText);
        }

        // A tap acts only when a listener is set and the tab is not already current. Without a
        // listener, taps change neither the highlight nor currentTab. The highlight moves before
        // the callback, so a listener that reads this view already sees the new tab styled.
        ll_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTabSelectListener != null && currentTab != 0) {
                    setCurrentTab(0);
                    onTabSelectListener.onTabSelect(0);
                }
            }
        });
        ll_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTabSelectListener != null && currentTab != 1) {
                    setCurrentTab(1);
                    onTabSelectListener.onTabSelect(1);
                }
            }
        });
        ll_three.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTabSelectListener != null && currentTab != 2) {
                    setCurrentTab(2);
                    onTabSelectListener.onTabSelect(2);
                }
            }
        });

        setCurrentTab(0);
    }

    /**
     * Restyles all three tabs in one pass. The chosen tab gets the accent color, bold type, 18
     * text and a visible indicator; the other two get grey, normal type, 16 text and an indicator
     * set to GONE. Calling this directly does not notify OnTabSelectListener; only taps do.
     */
    public void setCurrentTab(int position) {
        currentTab = position;

        if (position == 0) {
            // The null check covers calls made before init has found the views. The indicator
            // views are not checked, so they must exist in the layout whenever the text views do.
            if (tv_one != null && tv_two != null && tv_three != null) {
                tv_one.setTextColor(Color.parseColor("#FF7A3E"));
                tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // setTextSize with a bare number uses sp units, so the size follows the user's
                // font scale.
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
        } else if (position == 1) {
            if (tv_one != null && tv_two != null && tv_three != null) {
                tv_one.setTextColor(Color.parseColor("#414141"));
                tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_one.setTextSize(16);
                indicator_one.setVisibility(GONE);

                tv_two.setTextColor(Color.parseColor("#FF7A3E"));
                tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_two.setTextSize(18);
                indicator_two.setVisibility(VISIBLE);

                tv_three.setTextColor(Color.parseColor("#414141"));
                tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_three.setTextSize(16);
                indicator_three.setVisibility(GONE);
            }
        } else if (position == 2) {
            if (tv_one != null && tv_two != null && tv_three != null) {
                tv_one.setTextColor(Color.parseColor("#414141"));
                tv_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_one.setTextSize(16);
                indicator_one.setVisibility(GONE);

                tv_two.setTextColor(Color.parseColor("#414141"));
                tv_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_two.setTextSize(16);
                indicator_two.setVisibility(GONE);

                tv_three.setTextColor(Color.parseColor("#FF7A3E"));
                tv_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_three.setTextSize(18);
                indicator_three.setVisibility(VISIBLE);
            }
        }

        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Receives the index 0, 1 or 2 of the tab the user tapped, after the highlight has already
     * moved.
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
