/*
 * Serves a fixed list of fragments to a ViewPager and takes page titles from two fixed strings.
 */
package com.rallabex.wmenggame.Activity.firstPublish;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首发adapter
 */
public class FirstPublishFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public FirstPublishFragmentAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        // The caller's list is kept by reference, not copied, so setData clears and refills that
        // same list.
        this.fragmentList = pages;
        tags.add("今日首发");
        tags.add("历史首发");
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
        // Titles exist only for positions 0 and 1.
        return tags.get(position);
    }

    public void setData(List<Fragment> fragments) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        fragmentList.addAll(fragments);
    }
}
