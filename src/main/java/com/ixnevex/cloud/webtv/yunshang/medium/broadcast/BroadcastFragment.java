/*
 * Shows a tabbed pager with four fixed pages, each a child fragment built with a fixed id string.
 * The pager is built only once, the first time the fragment is both visible and has its view.
 * onCreateView inflates and binds the layout once and marks the view ready, and setUserVisibleHint
 * reports visibility. Both call lazyLoad, which lets loadData run only when both conditions hold
 * and it has not run yet.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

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
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;

import java.util.ArrayList;
import java.util.List;

public class BroadcastFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * Kept across onCreateView calls so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View view;
    /**
     * Set before initView, so later visibility changes do not build the pager again.
     */
    private boolean mIsInited;
    /**
     * True once views are bound; visibility can be reported before the view exists, and this flag
     * stops the pager being built against unbound fields.
     */
    private boolean mIsPrepared;

    public BroadcastFragment() {
    }

    public static BroadcastFragment newInstance() {
        return new BroadcastFragment();
    }

    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can trigger the deferred build; becoming hidden does nothing.
        if (isVisibleToUser) lazyLoad();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_medium_broadcast, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            // Visibility may already have been reported before the view was ready, so the lazy
            // load is tried again here.
            lazyLoad();
        }
        return view;
    }

    /**
     * Titles and fragments are paired by index, so both lists must keep the same order and length:
     * the adapter counts pages from the fragment list and looks up each title at the same index.
     */
    private void initView() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("爱车940互动");
        titles.add("爱车940纯音频版");
        titles.add("父母课堂");
        titles.add("好医生在线");

        fragments.add(TeleTextVideoFragment.newInstance("1046"));
        fragments.add(LiveRadioFragment.newInstance("93"));
        fragments.add(NewListFragment.newInstance("9442"));
        fragments.add(NewListFragment.newInstance("9610"));
        // Pages are owned by this fragment's child fragment manager, and the tab layout is linked
        // to the pager after its adapter is set.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        public Adapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> names) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
            this.names = names;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return names.get(i);
        }
    }


}
