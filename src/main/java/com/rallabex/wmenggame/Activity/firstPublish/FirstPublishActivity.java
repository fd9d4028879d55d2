/*
 * Hosts two fragment pages, a history list and today's first-release list, in a ViewPager kept in
 * step with a custom tab bar, and opens on today's page. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy. It attaches a floating ball while resumed and detaches it
 * in onStop. goInside, goOutside, showLoading and hideLoading pass straight through to the
 * floating-view manager and the base activity's progress display.
 */
package com.rallabex.wmenggame.Activity.firstPublish;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.firstPublish.history.HistoryFragment;
import com.rallabex.wmenggame.Activity.firstPublish.today.FirstPublishFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutFive;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 首发
 */
public class FirstPublishActivity extends BaseActivity {

    private View v_status_bar;
    private MySimpleTabLayoutFive tablayout;
    private ViewPager viewPager;

    private List<Fragment> fragments;//初始化fragment添加进adapter中

    private FirstPublishFragmentAdapter adapter;
    private HistoryFragment historyFragment;
    private FirstPublishFragment publishFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Android 8.0、8.1 上不强制竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_publish);
        // Registered once per instance, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        tablayout = findViewById(R.id.tab_my_simple);
        viewPager = findViewById(R.id.viewPager);

        //初始化fragment添加进adapter中
        fragments = new ArrayList<>();
        historyFragment = new HistoryFragment();
        publishFragment = new FirstPublishFragment();
        // Only today's fragment is given the "firstPublish" tag.
        publishFragment.setFragmentTag("firstPublish");
        // Page order is fixed: index 0 is the history fragment and index 1 is today's list. The
        // tab indices rely on the same order.
        fragments.add(historyFragment);//历史
        fragments.add(publishFragment);//今日首发

        adapter = new FirstPublishFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of one also keeps the page that is not shown alive, so switching
        // tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(1);//缓存

        //设置沉浸式状态栏
        StatusBarUtil.setStatusColor(FirstPublishActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);//设置字体黑色
        //设置状态栏高度
        int statusBarHeight = WindowUtil.getStatusBarHeight(FirstPublishActivity.this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);

        // Pager and tab bar are both set to index 1 so they agree from the start; after that, the
        // two listeners in initEvent keep them in step.
        viewPager.setCurrentItem(1);//默认显示index为1的fragment，即今日首发
        tablayout.setCurrentTab(1);

        initEvent();
    }

    private void initEvent() {
        // Tab taps move the pager and page changes move the tab, so either control can drive the
        // other.
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutFive.OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                viewPager.setCurrentItem(pos);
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
        //进入页面开启悬浮球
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
     * These let other code hide or reveal the floating ball through the activity.
     */
    public void goInside() {
        FloatingViewManage.get().goInside();
    }

    public void goOutside() {
        FloatingViewManage.get().goOutside();
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
