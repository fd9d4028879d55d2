/*
 * Backs the pager with a fragment list and a title list. Both lists are indexed the same way, so
 * position 1 pairs the second fragment with the second title.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealRecordFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces both defaults with the caller's lists without copying them, so
     * later changes to those lists show up here.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public DealRecordFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> title) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tags = title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return (fragmentList == null ? 0 : fragmentList.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least as many entries as the fragment list, or this throws
        // IndexOutOfBoundsException.
        return tags.get(position);
    }

    /**
     * Refills the held list in place, creating a new list first when it is null.
     */
    public void setData(List<Fragment> fragmentList) {
        if (this.fragmentList == null) {
            this.fragmentList = new ArrayList<>();
        }else {
            this.fragmentList.clear();
        }
        this.fragmentList.addAll(fragmentList);
    }

}
