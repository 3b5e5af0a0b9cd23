/*
 * Supplies a ViewPager with fragments from a list given at construction: page n shows list element
 * n, and the page count is the list size.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：每页一个 Fragment。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager has no position to ask getItem for.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
