/*
 * Supplies the coupon pager's fragments from a list owned by the caller, and page titles from a
 * fixed three-entry list: unused, used, expired.
 */
package com.rallabex.wmenggame.Activity.couponList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tags = new ArrayList<>();

    public CouponListFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Keeps the caller's list rather than a copy, so setData clears and refills that same
        // list.
        this.fragmentList = fragmentList;
        tags.add("未使用");
        tags.add("已使用");
        tags.add("已过期");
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
        // Only three titles exist, so asking for the title of a fourth page throws
        // IndexOutOfBoundsException.
        return tags.get(position);
    }

    /**
     * Refills the list but does not call notifyDataSetChanged. The pager sees the new list only
     * after that call.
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
