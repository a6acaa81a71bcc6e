/*
 * Serves a fixed list of fragments to a pager, taking page titles from a separately supplied list
 * of strings at the same positions.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class Town2ListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragment;
    private List<String> data;

    public Town2ListPagerAdapter(FragmentManager fm, List<Fragment> mFragment) {
        super(fm);
        this.mFragment = mFragment;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Titles come only from setData, so it must be called before the tabs ask for titles, and that
     * list needs an entry for every fragment position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }
}
