/*
 * Shows a two-page screen that holds two list fragments in a ViewPager, with a tab strip above it
 * kept in step with the current page. initView builds the pages and sizes a status-bar spacer,
 * then calls initEvent to link tab taps and page swipes to each other. A shared floating view is
 * attached and given a click handler on every resume and detached on stop. The public methods pass
 * calls through to the floating-view manager and to BaseActivity's progress display.
 */
package com.rallabex.wmenggame.Activity.superList;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.superList.fragment.FragmentAdapter;
import com.rallabex.wmenggame.Activity.superList.fragment.ListOne.ListOneFragment;
import com.rallabex.wmenggame.Activity.superList.fragment.ListTwo.ListTwoFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutFour;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>文件描述：<p>
 * 超级列表页面
 */
public class SuperListActivity extends BaseActivity {

    private MySimpleTabLayoutFour tablayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ListOneFragment fragmenOne;
    private ListTwoFragment fragmenTwo;
    private FragmentAdapter adapter;
    private View v_status_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and 27 no orientation is requested; on every other level portrait is locked,
        // and this runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {        //26 | 27
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      //竖屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_list);
        initView();
    }

    private void initView() {
        // setContentView must have run before these lookups, which is why onCreate calls initView
        // after it.
        v_status_bar = findViewById(R.id.v_status_bar);
        tablayout = findViewById(R.id.tab_my_simple);
        viewPager = findViewById(R.id.viewPager);
        // 给ViewPager设置适配器
        fragments = new ArrayList<>();
        // List order sets page order: page 0 is ListOneFragment and page 1 is ListTwoFragment.
        fragmenOne = new ListOneFragment();
        fragmenTwo = new ListTwoFragment();
        fragments.add(fragmenOne);
        fragments.add(fragmenTwo);
        adapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment's view is dropped when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(2);

        // The status bar is made transparent with dark icons, so the layout draws under it.
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The spacer view is given the measured status-bar height, which pushes the real content
        // below the bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        // Both pager and tabs start at index 0, so the first page and the first tab match on
        // launch.
        viewPager.setCurrentItem(0);
        tablayout.setCurrentTab(0);
        initEvent();
    }

    private void initEvent() {
        //将TabLayout和ViewPager关联起来
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutFour.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index maps straight to page index, so the tab order must match the fragment
                // list order.
                viewPager.setCurrentItem(position);
            }
        });
        // 设置ViewPager的滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the selected tab, the reverse of the tab listener, so either input
                // keeps the two in step.
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared manager is bound to this activity and its view added on each resume, and the
        // click handler is set again each time.
        FloatingViewManage.get().attach(this);
        FloatingViewManage.get().add();
        FloatingViewManage.get().setFloatClicklistener(new FloatViewListener() {
            @Override
            public void onClickView() {
                ShowDialogUtil.showFloatDialog();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching on stop, rather than on destroy, frees the floating view for whichever
        // activity resumes next.
        FloatingViewManage.get().detach(this);
    }

    /**
     * Lets other code move the floating view through this activity.
     */
    public void goInside() {
        FloatingViewManage.get().goInside();
    }

    public void goOutside(){
        FloatingViewManage.get().goOutside();
    }

    /**
     * Exposes BaseActivity's progress display publicly, likely so the hosted fragments can use it.
     */
    public void showLoading(){
        showProgress();
    }

    public void hideLoading(){
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
