/*
 * Supplies the user-list ViewPager with fragments from a fixed list and tab titles from a separate
 * string list. setData must be called before the pager is used, because getCount and getPageTitle
 * read data, which starts null.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UserListPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragment;
    private List<String> data;

    public UserListPageAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
        super(supportFragmentManager);
        this.mFragment = fragments;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return mFragment.get(i);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so there must be no more titles than fragments, or
        // getItem indexes past the fragment list.
        return data.size();
    }
}
