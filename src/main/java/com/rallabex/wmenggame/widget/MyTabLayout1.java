/*
 * Shows a four-tab bar inflated from a data-binding layout, where tapping a tab restyles the bar
 * and reports the new index to an OnTabSelectListener. Each tab's handler is an onNoDoubleClick
 * callback of NoDoubleClickListener. setCurrentTab is the one place that turns currentTab into
 * label colors, weights, sizes and indicator visibility, so the click handlers and outside callers
 * share that state through it. Tabs 2 and 3 first ask an OnLoginCheckListener whether the user is
 * logged in, and show its login prompt instead of switching when the answer is no.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.databinding.ItemTablayout1Binding;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class MyTabLayout1 extends LinearLayout {
    /**
     * Selected tab index, 0 to 3. The click handlers compare taps against it so that a tap on the
     * tab already selected does nothing.
     */
    private int currentTab;
    private int selectedTextColor, normalTextColor;//选中字体颜色
    /**
     * Sizes are in pixels because they come from getDimension, and setCurrentTab applies them with
     * COMPLEX_UNIT_PX.
     */
    private float selectedTextSize, normalTextSize;//选中文字大小
    private OnTabSelectListener onTabSelectListener;
    private OnLoginCheckListener loginCheckListener; // 登录检查监听器
    private ItemTablayout1Binding mBinding;

    public MyTabLayout1(Context context) {
        super(context);
        init(context);
    }

    public MyTabLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the MyTabLayout1 styleable array. When one is missing,
        // the colors fall back to resources and the sizes to 17sp and 14sp converted to pixels;
        // for example, 17sp at a scaled density of 2 gives 34 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabLayout1);
        selectedTextColor = typedArray.getColor(2, getResources().getColor(R.color.color_common));
        normalTextColor = typedArray.getColor(0, getResources().getColor(R.color.color_414141));
        selectedTextSize = typedArray.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));//选中
        normalTextSize = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

        // 回收TypedArray
        typedArray.recycle();
        // This must follow the attribute reads, because init ends with setCurrentTab(0), which
        // applies these colors and sizes.
        init(context);
    }

    public void init(Context context) {
        // Passing true attaches the inflated views to this LinearLayout, and mBinding exposes rl1
        // to rl4, tv1 to tv4 and indicator1 to indicator4.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tablayout_1, this, true);
        mBinding.rl1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no tab-select listener set, a tap changes nothing, not even the styling.
                // The bar is restyled before the listener is told the new index.
                if (onTabSelectListener != null && currentTab != 0) {
                    setCurrentTab(0);
                    onTabSelectListener.onTabSelect(0);
                }
            }
        });
        mBinding.rl2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTabSelectListener != null && currentTab != 1) {
                    setCurrentTab(1);
                    onTabSelectListener.onTabSelect(1);
                }
            }
        });
        mBinding.rl3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The login gate applies only to tabs 2 and 3. With no login listener they act
                // like tabs 0 and 1; with one that reports logged out, only showLoginRequired runs
                // and the selection stays.
                if (loginCheckListener != null && !loginCheckListener.isLoggedIn()) {
                    loginCheckListener.showLoginRequired();
                    return;
                }
                if (onTabSelectListener != null && currentTab != 2) {
                    setCurrentTab(2);
                    onTabSelectListener.onTabSelect(2);
                }
            }
        });
        mBinding.rl4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (loginCheckListener != null && !loginCheckListener.isLoggedIn()) {
                    loginCheckListener.showLoginRequired();
                    return;
                }
                if (onTabSelectListener != null && currentTab != 3) {
                    setCurrentTab(3);
                    onTabSelectListener.onTabSelect(3);
                }
            }
        });
        // The bar starts with tab 0 selected, and no callback is fired for it.
        setCurrentTab(0);
    }

    /**
     * Styles every tab from the argument: the matching tab gets the selected color, bold type,
     * selected size and a visible indicator, and the others get normal styling with the indicator
     * GONE. For example, setCurrentTab(2) bolds tv3 and shows indicator3. A value outside 0 to 3
     * is stored but leaves all four tabs unselected, and no listener is notified.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        mBinding.tv1.setTextColor(currentTab == 0 ? selectedTextColor : normalTextColor);
        mBinding.tv1.setTypeface(currentTab == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mBinding.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTab == 0 ? selectedTextSize : normalTextSize);
        mBinding.indicator1.setVisibility(currentTab == 0 ? VISIBLE : GONE);

        mBinding.tv2.setTextColor(currentTab == 1 ? selectedTextColor : normalTextColor);
        mBinding.tv2.setTypeface(currentTab == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mBinding.tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTab == 1 ? selectedTextSize : normalTextSize);
        mBinding.indicator2.setVisibility(currentTab == 1 ? VISIBLE : GONE);
        mBinding.tv3.setTextColor(currentTab == 2 ? selectedTextColor : normalTextColor);
        mBinding.tv3.setTypeface(currentTab == 2 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mBinding.tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTab == 2 ? selectedTextSize : normalTextSize);
        mBinding.indicator3.setVisibility(currentTab == 2 ? VISIBLE : GONE);
        mBinding.tv4.setTextColor(currentTab == 3 ? selectedTextColor : normalTextColor);
        mBinding.tv4.setTypeface(currentTab == 3 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mBinding.tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTab == 3 ? selectedTextSize : normalTextSize);
        mBinding.indicator4.setVisibility(currentTab == 3 ? VISIBLE : GONE);
        invalidate();
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public interface OnLoginCheckListener {
        boolean isLoggedIn();
        void showLoginRequired();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public void setOnLoginCheckListener(OnLoginCheckListener listener) {
        this.loginCheckListener = listener;
    }

}
