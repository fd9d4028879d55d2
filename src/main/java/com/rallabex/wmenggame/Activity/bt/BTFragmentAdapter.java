/*
 * Feeds the BT pager from a list of fragments and titles its pages from two fixed labels. Page
 * count follows the fragment list, and a null list gives zero pages. Titles are looked up by
 * position in the label list. setData replaces the list contents in place.
 */
package com.rallabex.wmenggame.Activity.bt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BTFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The titles are fixed at two entries, so getPageTitle for any position past 1 throws
     * IndexOutOfBoundsException, whatever the fragment count.
     */
    private List<String> tags = new ArrayList<>();
    public BTFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, so setData clears and refills that same list
        // object.
        this.fragmentList = fragments;
        tags.add("BT特权");
        tags.add("TOP10");

    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }

    /**
     * The list is only replaced here; the pager is not notified, so the caller must call
     * notifyDataSetChanged for the new pages to show.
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
