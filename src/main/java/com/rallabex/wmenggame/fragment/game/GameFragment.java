/*
 * Hosts a two-page ViewPager under a tab strip, keeping the two in sync in both directions, and
 * sizes a spacer view to the status bar height under a transparent status bar. The root view is
 * inflated only once and reused, but initView runs on every onCreateView and builds new page
 * fragments and a new adapter each time. A checkbox saves its state in a static field and posts it
 * on the EventBus under the tag "refreshGameListWithCheckStatus" for any subscriber.
 */
package com.rallabex.wmenggame.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.fragment.one.FragmentOne;
import com.rallabex.wmenggame.fragment.two.FragmentTwo;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutFive;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 游戏（类型、题材两个页签）
 * */
public class GameFragment extends BaseFragment {
    private View v_status_bar;
    private MyFragmentAdapter adapter;

    private MySimpleTabLayoutFive tablayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    /**
     * Static, so the last checkbox value outlives this fragment instance and is shared by all of
     * them.
     */
    public static boolean isCheck;

    /**
     * Cached root view; it is kept across onCreateView calls, so the layout is inflated only once.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_game, container, false);
        }

        // Runs even when the cached view is reused, rebinding the views and rebuilding the pages.
        initView(view);
        return view;
    }

    private void initView(View view) {
        v_status_bar = view.findViewById(R.id.v_status_bar);
        tablayout = (MySimpleTabLayoutFive) view.findViewById(R.id.tab_my_simple);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        FragmentOne fragmentOne = new FragmentOne();
        FragmentTwo fragmentTwo = new FragmentTwo();
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With a limit of 1 and two pages, both pages stay created while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        //设置沉浸式状态栏
        //设置状态栏背景颜色
        StatusBarUtil.setStatusColor(getActivity(), getResources().getColor(R.color.transparent));
        //获取系统状态栏高度
        int height = WindowUtil.getStatusBarHeight(getActivity());
        //设置高度="状态栏高度"
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        // The spacer takes the status bar height so content starts below the transparent status
        // bar.
        layoutParams.height = height;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);
        // Needs tablayout and viewPager already found, so it must run after the findViewById
        // calls.
        initEvent();

        CheckBox checkbox = view.findViewById(R.id.checkbox);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Posted on every change, so subscribers see each toggle, not just the final
                // state.
                EventBus.getDefault().post(isChecked, "refreshGameListWithCheckStatus");
            }
        });
    }

    private void initEvent() {
        // Tab taps move the pager to the tapped page.
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutFive.OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        // initView can run more than once on the same reused ViewPager, so old listeners are
        // removed first to keep them from piling up.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Swipes update the tab strip, the other half of the two-way sync.
            @Override
            public void onPageSelected(int i) {
                //将当前页签位置传入
                tablayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
