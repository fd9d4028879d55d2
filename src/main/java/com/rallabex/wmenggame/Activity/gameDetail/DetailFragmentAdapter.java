/*
 * Supplies a ViewPager with a fixed list of fragments and a matching list of tab titles. The two
 * lists are read by index, so entry i of the titles belongs to fragment i. refreshData replaces
 * both lists in place and then tells the pager to rebuild. getItemId and getItemPosition make
 * swapped-in fragments show up instead of cached ones.
 */
package com.rallabex.wmenggame.Activity.gameDetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public DetailFragmentAdapter(FragmentManager fm, List<Fragment> listFragments,
                                 List<String> tag) {
        super(fm);
        // The caller's lists are kept as they are, not copied, so refreshData's clear() and
        // addAll() also change the lists the caller passed in.
        this.fragmentList = listFragments;
        this.tags = tag;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds an existing fragment by its item id, so an id based on the
        // fragment object, rather than the position, makes a new fragment at an old position get
        // attached.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments no longer in the list report POSITION_NONE, so after notifyDataSetChanged the
        // pager drops them instead of keeping them at their old index.
        int index = fragmentList == null ? -1 : fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }

    public void refreshData(List<Fragment> fragmentList, List<String> tags){
        if(this.fragmentList == null){
            this.fragmentList = new ArrayList<>();
        }else{
            this.fragmentList.clear();
        }
        this.fragmentList.addAll(fragmentList);
        if(this.tags == null){
            this.tags = new ArrayList<>();
        }else{
            this.tags.clear();
        }
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }
}
