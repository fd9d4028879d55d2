/*
 * Shows two list pages in a ViewPager with a tab strip, and the tabs and pager follow each other
 * whichever one the user moves. Each page is an OpenServiceFragment given its own list tag before
 * the adapter is built. The starting page comes from the "Tag" intent extra. The floating view is
 * attached on every resume and detached on stop. The fragments call back into goInside, goOutside,
 * showLoading and hideLoading, so this activity is the one host those fragments expect.
 */
package com.rallabex.wmenggame.Activity.openAndFirst;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.openAndFirst.fragment.OpenServiceFragment;
import com.rallabex.wmenggame.Activity.openAndFirst.fragment.OpenServiceFragmentAdapter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutFive;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OpenServiceActivity extends BaseActivity {

    private ViewPager viewPager;
    private View v_status_bar;
    private MySimpleTabLayoutFive tablayout;
    private List<Fragment> fragments;
    private OpenServiceFragmentAdapter adapter;
    private OpenServiceFragment fragmentOne, fragmentTwo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and 27 no orientation is requested before super.onCreate. On every other
        // version portrait is locked first.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            super.onCreate(savedInstanceState);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onCreate(savedInstanceState);
        }
        setContentView(R.layout.activity_open_service);
        // Registration here is paired with unregister in onDestroy, so the two must stay together.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        tablayout = findViewById(R.id.tab_my_simple);
        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // The tag becomes the gameType the presenter sends, so each fragment fetches a different
        // list.
        fragmentOne = new OpenServiceFragment();
        fragmentOne.setFragmentTag(WanConstant.GameType_todayOpen);

        fragmentTwo = new OpenServiceFragment();
        fragmentTwo.setFragmentTag(WanConstant.GameType_tomorrowOpen);

        // The order added here is the page order, so index 0 is the first tab and index 1 the
        // second.
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);

        adapter = new OpenServiceFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments created, so both lists start
        // loading as soon as the activity opens.
        viewPager.setOffscreenPageLimit(1);
        // The status bar is made transparent with dark icons, and the spacer view below is sized
        // to the status bar height so content starts under it.
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusParams = v_status_bar.getLayoutParams();
        statusParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(statusParams);
        v_status_bar.setVisibility(View.VISIBLE);

        // Only the exact value "1" opens the second page. A null, empty or any other value, for
        // example "0" or "2", opens the first page.
        String Tag = getIntent().getStringExtra("Tag");
        if (!TextUtils.isEmpty(Tag)) {
            if ("1".equals(Tag)) {
                viewPager.setCurrentItem(1);
                tablayout.setCurrentTab(1);
            } else {
                viewPager.setCurrentItem(0);
                tablayout.setCurrentTab(0);
            }
        } else {
            viewPager.setCurrentItem(0);
            tablayout.setCurrentTab(0);
        }
        initEvent();

    }

    private void initEvent() {
        // Selecting a tab moves the pager, and the page listener below moves the tab back, so
        // either control drives the other.
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutFive.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

        });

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

    }


    @Override
    public void onResume() {
        super.onResume();
        // A fresh click listener is set on each resume, matching the attach here and the detach in
        // onStop.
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
        FloatingViewManage.get().detach(this);
    }

    /**
     * Called by the fragments when their list scrolls upward.
     */
    public void goInside() {
        FloatingViewManage.get().goInside();
    }

    /**
     * Called by the fragments when their list scrolls downward.
     */
    public void goOutside() {
        FloatingViewManage.get().goOutside();
    }


    /**
     * The fragments' showLoading and hideLoading reach the base activity's progress display
     * through these two methods.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
