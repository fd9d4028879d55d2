/*
 * Hosts two rule pages, seller first and buyer second, in a ViewPager driven by a custom tab
 * strip. onCreate sets the orientation, installs the layout and sizes a status-bar view. It then
 * builds the pages in initViews before initEvent wires the tab and pager to each other, so the
 * listeners are attached only after the adapter exists. Callers open the screen through start.
 */
package com.rallabex.wmenggame.Activity.deal.dealRule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.deal.dealRecord.DealRecordFragmentAdapter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.databinding.ActivityDealRuleBinding;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutEight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealRuleActivity extends BaseActivity {

    public ActivityDealRuleBinding mBinding;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Portrait is locked on every API level except 26 and 27, which keep the default
        // orientation.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(DealRuleActivity.this, R.layout.activity_deal_rule);
        StatusBarUtil.setStatusColor(DealRuleActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(),true);

        // 获取状态栏高度
        int statusBarHeight = WindowUtil.getStatusBarHeight(DealRuleActivity.this);
        // The placeholder view is resized to the measured status-bar height and made visible, so
        // it fills the area behind the now transparent status bar.
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);

        initViews();
        initEvent();
    }

    //初始化控件
    private void initViews() {

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SellerRuleFragment());
        fragmentList.add(new BuyerRuleFragment());

        // Titles must stay in the same order as fragmentList: index 0 is the seller page and index
        // 1 the buyer page.
        List<String> strings = Arrays.asList("我卖出的","我买到的");

        DealRecordFragmentAdapter viewPageAdapter = new DealRecordFragmentAdapter(getSupportFragmentManager(), fragmentList,strings);
        mBinding.viewPager.setAdapter(viewPageAdapter);
        // With only two pages, a limit of one keeps both fragments alive while the user swipes.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setCurrentItem(0);
        mBinding.tab.setCurrentTab(0);
    }

    private void initEvent() {


        // Tab taps move the pager, and the page listener below moves the tab back, keeping the two
        // in step both ways.
        mBinding.tab.setOnTabSelectListener(new MySimpleTabLayoutEight.OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }
        });

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mBinding.tab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public wrappers over the base activity's showProgress and hideProgress.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }


    /**
     * Launches this screen with an explicit intent and no extras; it always opens on the seller
     * tab.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DealRuleActivity.class);
        context.startActivity(starter);
    }

}
