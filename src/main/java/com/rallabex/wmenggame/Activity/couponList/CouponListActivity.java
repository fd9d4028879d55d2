/*
 * Shows the user's coupons in three swipeable pages: unused, used and expired. Each page is a
 * UsedFragment built with a status string, and a ViewPager hosts them through
 * CouponListFragmentAdapter. onCreate sets the orientation, inflates the layout and calls
 * initView. initView sizes a status-bar spacer, builds the pages and then calls initEvent, which
 * wires the tips dialog and keeps the tab strip and the pager on the same index. showLoading and
 * hideLoading forward to BaseActivity's progress indicator.
 */
package com.rallabex.wmenggame.Activity.couponList;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.couponList.fragment.UsedFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.ui.TipsDialog;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutSeven;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity {

    private MySimpleTabLayoutSeven tablayout;
    private View v_status_bar;
    private ViewPager viewPager;
    private CouponListFragmentAdapter adapter;
    private List<Fragment> fragments;
    private UsedFragment fragment_unused;
    private UsedFragment fragment_used;
    private UsedFragment fragment_expired;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locking orientation is skipped on API 26-27
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        initView();
    }

    private void initView() {
        tablayout = findViewById(R.id.tab_my_simple);
        v_status_bar = findViewById(R.id.v_status_bar);
        viewPager = findViewById(R.id.viewPager);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);// 设置黑色字体
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        //调整界面
        ViewGroup.LayoutParams mLayoutParams = v_status_bar.getLayoutParams();
        mLayoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(mLayoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        // The status strings 0, 1 and -1 match the adapter's status codes for unused, used and
        // expired. The order in the list sets the page index, so it must stay in step with the
        // titles in CouponListFragmentAdapter.
        fragment_unused = (UsedFragment) UsedFragment.getInstance("0");
        fragment_used = (UsedFragment) UsedFragment.getInstance("1");
        fragment_expired = (UsedFragment) UsedFragment.getInstance("-1");

        fragments.add(fragment_unused);
        fragments.add(fragment_used);
        fragments.add(fragment_expired);

        adapter = new CouponListFragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive on either side of the current one.
        // Switching tabs therefore never tears down a page's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tablayout.setCurrentTab(0);

        initEvent();
    }

    private void initEvent() {
        // Opens a one-button tips dialog, and its button only dismisses the dialog.
        findViewById(R.id.rl_tip).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TipsDialog.Builder builder = new TipsDialog.Builder(CouponListActivity.this);
                builder.setTitle(R.string.title_tips)
                        .setContent("3")
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        // Swiping moves the tab indicator. Only onPageSelected acts; the scroll callbacks are left
        // empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab taps drive the pager in the other direction. Together the two listeners keep the tab
        // index and the page index equal.
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutSeven.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These names match CouponListContract.view and wrap BaseActivity's progress calls.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

}
