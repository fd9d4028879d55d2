/*
 * Supplies pager pages from a list of fragments, with page titles from a fixed two-entry title
 * list. The page count follows the fragment list (zero when it is null), while titles cover only
 * positions 0 and 1. setData swaps the pages by refilling the held list in place.
 */
package com.rallabex.wmenggame.Activity.myDownload.Fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public DownloadFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        tags.add("下载中");
        tags.add("已下载");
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
     * Clears and refills the existing list object, or creates one first if the constructor got
     * null, so getItem and getCount read the new contents through the same reference.
     */
    public void setData(List<Fragment> fragmentList) {
        if (this.fragmentList == null) {
            this.fragmentList = new ArrayList<>();
        } else {
            this.fragmentList.clear();
        }
        this.fragmentList.addAll(fragmentList);
    }
}
