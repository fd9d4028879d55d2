/*
 * Feeds a FragmentPagerAdapter from a list of fragments. Page titles come from a fixed three-entry
 * list, indexed by position.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    /**
     * The caller's list is stored as given, not copied, so a later setData clears and refills that
     * same list object.
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        tags.add("普通月卡");
        tags.add("至尊月卡");
        tags.add("友情周卡");
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return (fragmentList == null) ? 0 : fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.tags.get(position);
    }

    /**
     * Replaces the contents in place. The list is recreated only if it was null, for instance when
     * the constructor was passed null.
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
