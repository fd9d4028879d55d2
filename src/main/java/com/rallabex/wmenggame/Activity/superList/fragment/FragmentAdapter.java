/*
 * Pager adapter that serves fragments from a caller's list and gives the two pages the fixed
 * titles "开服" and "首发".
 */
package com.rallabex.wmenggame.Activity.superList.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The caller's list is kept by reference, not copied, so setData's clear and addAll also
        // change the caller's list.
        this.fragmentList = fragmentList;
        // Only two titles are held, so getPageTitle works for positions 0 and 1 only.
        mTitles.add("开服");
        mTitles.add("首发");
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }


    /**
     * Replaces the held fragments in place with the contents of list, and makes a new list first
     * if the field is null.
     */
    public void setData(List<Fragment> list){
        if(fragmentList == null){
            fragmentList = new ArrayList<>();
        }else{
            fragmentList.clear();
        }
        fragmentList.addAll(list);
    }
}
