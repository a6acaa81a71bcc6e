/*
 * Supplies the circle home's tab pages from a fixed list of fragments and a separate list of
 * titles.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CirclePagerAdapter extends FragmentPagerAdapter {

    /**
     * The fragment instances are kept and returned as given, so each page always shows the same
     * instance.
     */
    private final List<Fragment> mFragment;
    private List<String> data;

    public CirclePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        mFragment = fragmentList;
    }

    /**
     * Must be called before the adapter is set on a pager, because getCount and getPageTitle read
     * this list.
     */
    public void setData(List<String> list) {
        data = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    /**
     * The count comes from the titles, so the title list must not be longer than the fragment
     * list.
     */
    @Override
    public int getCount() {
        return data.size();
    }
}
