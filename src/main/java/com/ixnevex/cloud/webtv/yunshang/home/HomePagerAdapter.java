/*
 * Backs a ViewPager with a caller-supplied list of Fragments, one page per entry, in list order.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of tab pages. It has no titles: the bottom HomeTab draws them. The
 * one-argument super constructor keeps the setUserVisibleHint calls the pages' lazy loading uses.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held as given and not copied, so it should not change while the pager is showing
     * it.
     */
    private List<Fragment> mFragments;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for a position and
        // never reaches the null list.
        return mFragments == null ? 0 : mFragments.size();
    }
}
