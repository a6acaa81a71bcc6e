/*
 * Supplies a fixed list of fragments to a ViewPager and takes the tab titles from a separate
 * string list given through setData. The page count comes from the titles, so setData must run
 * before the pager asks for pages, and both lists need the same length.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NewLivePageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragment;
    private List<String> data;


    public NewLivePageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragment = list;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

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
        // Counts titles, not fragments, so a title list longer than the fragment list makes
        // getItem run past the end of mFragment.
        return data.size();
    }
}
