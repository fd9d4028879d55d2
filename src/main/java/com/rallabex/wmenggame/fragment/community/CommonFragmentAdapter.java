/*
 * Feeds a ViewPager from two parallel lists: the fragment at each index is the page, and the
 * string at the same index in tags is its title. The page count follows only the fragment list, so
 * tags needs at least as many entries.
 */
package com.rallabex.wmenggame.fragment.community;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> tags) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }

    /**
     * Refills the existing list in place, so the list object handed to the constructor is the one
     * that changes.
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
