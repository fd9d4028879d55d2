/*
 * Supplies the ViewPager with fragments from the caller's list and two fixed page titles. Titles
 * exist only for positions 0 and 1, so the list is expected to hold those two pages.
 */
package com.rallabex.wmenggame.Activity.openAndFirst.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public OpenServiceFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The caller's list object is kept as is, so setData clears and refills that same object.
        this.fragmentList = list;
        tags.add("开服");
        tags.add("首发");
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {

        // A null list reports zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }


    /**
     * Replaces the contents of the current list in place, or creates a new list when there is
     * none.
     */
    public void setData(List<Fragment> fragments) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        fragmentList.addAll(fragments);
    }
}
