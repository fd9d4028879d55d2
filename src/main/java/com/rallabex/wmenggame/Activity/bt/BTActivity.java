/*
 * Screen that pages fragments with a ViewPager and a tab layout, and shows a floating view while
 * it is in the foreground. onCreate sets the orientation, inflates the layout, then builds the
 * pager with one BtFragmentOne through BTFragmentAdapter. It also makes the status bar transparent
 * and sizes a spacer view to its height. The floating view is attached and added in onResume and
 * detached in onStop; tapping it opens a dialog.
 */
package com.rallabex.wmenggame.Activity.bt;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.bt.fragmentOne.BtFragmentOne;
import com.rallabex.wmenggame.Activity.bt.fragmentTwo.BtFragmentTwo;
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

public class BTActivity extends BaseActivity {

    private BtFragmentOne fragmentOne;
    private BtFragmentTwo fragmentTwo;

    private MySimpleTabLayoutFive tablayout;
    private ViewPager viewPager;
    private BTFragmentAdapter adapter;
    private List<Fragment> fragments;
    private View v_status_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //横竖屏处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Portrait is requested on every API level except 26 and 27 (O and O_MR1), where the
            // orientation is left unset.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt);

        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        tablayout = (MySimpleTabLayoutFive) findViewById(R.id.tab_my_simple);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        fragmentOne = new BtFragmentOne();
        fragments.add(fragmentOne);
        adapter = new BTFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        //初始化状态栏字体颜色设置状态栏颜色和字体颜色
        StatusBarUtil.setStatusColor(BTActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(BTActivity.this.getWindow(), true);
        // The spacer takes the status bar height so that content drawn under the transparent
        // status bar starts below it.
        int statusBarHeight = WindowUtil.getStatusBarHeight(BTActivity.this);
        ViewGroup.LayoutParams lp = v_status_bar.getLayoutParams();
        lp.height = statusBarHeight;
        v_status_bar.setLayoutParams(lp);
        v_status_bar.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
        // The pager and the tab layout are set to the first page separately; nothing here links
        // later page changes between them.
        tablayout.setCurrentTab(0);


        initEvent();
    }

    private void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach and add run on every resume, and the matching detach runs in onStop, so the
        // floating view follows the activity's visible lifetime.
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

    public void goInside() {
        FloatingViewManage.get().goInside();
    }

    public void goOutside() {
        FloatingViewManage.get().goOutside();
    }

    /**
     * Loading display forwards to the progress helpers that BaseActivity provides.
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
    }


}
