/*
 * Supplies ViewPager pages from a fragment list handed in by the caller, titled from two fixed
 * strings, "类型" and "题材", in that order.
 */
package com.rallabex.wmenggame.fragment.game;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> lists) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so the initial empty list is replaced.
        this.fragmentList = lists;
        tags.add("类型");
        tags.add("题材");
    }

    /**
     * Refills the stored list in place, which also changes the caller's list; it does not call
     * notifyDataSetChanged.
     */
    public void setData(List<Fragment> lists) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        fragmentList.addAll(lists);
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only two titles exist, so a position above 1 throws IndexOutOfBoundsException.
        return tags.get(position);
    }

}
