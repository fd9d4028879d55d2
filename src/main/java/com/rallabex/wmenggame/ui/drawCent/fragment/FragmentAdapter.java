/*
 * Supplies a ViewPager with pages from a caller-supplied fragment list and optional tab titles;
 * the page count follows the list size, and each title comes from the tag at the same index.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    // 装载fragment
    private List<Fragment> fragmentList = new ArrayList<>();
    // 每页的标签
    private List<String> tags = new ArrayList<>();

    public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // getItem and getCount.
        fragmentList = list;
    }

    /**
     * 设置标签，标签栏显示每页的标签
     */
    public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> list, List<String> tags) {
        super(fm);
        fragmentList = list;
        this.tags = tags;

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
        // Positions past the end of the tag list, or a null tag list, get an empty title, so there
        // may be fewer tags than fragments.
        if (tags != null && position < tags.size()) {
            return tags.get(position);
        } else {
            return "";
        }

    }

    /**
     * Replaces the contents of the current list in place, so a list handed to the constructor is
     * cleared and refilled too; a null list is replaced by a fresh one first.
     */
    public void setData(List<Fragment> list) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }

        fragmentList.addAll(list);
    }
}
