/*
 * Shows a pager with two tabs: a news list and a scoop page. It follows the same lazy pattern as
 * its sibling tab hosts. The view is inflated and bound once and kept. The tabs are built on the
 * first lazyLoad call that sees the fragment visible and prepared, and only while they do not yet
 * exist. Two parallel lists feed the Adapter with pages and titles.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.socity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class SocialReliefFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private View view;
    private boolean mIsPrepared;
    private boolean mIsInited;

    public static SocialReliefFragment newInstance() {
        SocialReliefFragment fragment = new SocialReliefFragment();
        return fragment;
    }

    public void lazyLoad() {
        // This guard makes the build happen at most once per instance. The mIsInited flag is never
        // reset.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        mIsInited = true;
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_social_relief, null);
            ButterKnife.bind(this, view);
            // The fragment counts as prepared only after the bound views exist. Calling lazyLoad
            // here handles the case where the visibility hint was already set before the view was
            // created.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    private void initView() {
        List<String> name = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        name.add("社会救助政策发布");
        name.add("我要求助");

        // The first page gets the first title and the second page the second. Both lists must grow
        // together.
        fragments.add(NewListFragment.newInstance("10064"));
        fragments.add(ScoopHomeFragment.newInstance(true, 288));

        viewPager.setAdapter(new SocialReliefFragment.Adapter(getChildFragmentManager(), fragments, name));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * getCount comes from the fragment list alone, so each fragment needs a title at the same
     * index for getPageTitle.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm,
                List<Fragment> fragments, List<String> names) {
            super(fm);
            this.fragmentList = fragments;
            this.names = names;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }
}
