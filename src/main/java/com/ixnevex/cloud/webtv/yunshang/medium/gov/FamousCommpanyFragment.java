/*
 * Shows a pager with two tabs: a news list and a scoop page. The pager is built only once, when
 * the fragment is visible and its view is ready. onCreateView inflates and binds the layout, marks
 * the fragment prepared and then tries lazyLoad. setUserVisibleHint also tries lazyLoad whenever
 * the fragment becomes visible. The nested Adapter serves each page and its title from two
 * parallel lists.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.gov;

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

public class FamousCommpanyFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private View view;
    private boolean mIsPrepared;
    private boolean mIsInited;

    public static FamousCommpanyFragment newInstance() {
        FamousCommpanyFragment fragment = new FamousCommpanyFragment();
        return fragment;
    }

    /**
     * Two callers reach this method, and either may come second. The one that finds the fragment
     * visible, prepared and not yet built does the build; every later call returns at once.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set before building, so showing the fragment again later never rebuilds the tabs.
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
        // The view is inflated once and kept in a field. A later onCreateView returns the same
        // bound view instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_famous_company, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    private void initView() {
        List<String> name = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        name.add("民企服务政策发布");
        name.add("民企服务区委书记信箱");

        fragments.add(NewListFragment.newInstance("8775"));
        fragments.add(ScoopHomeFragment.newInstance(true, 219));

        // The pages sit inside this fragment, so they go to the child fragment manager. The two
        // lists must keep the same length and order, because the adapter reads both with one
        // position.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragments, name));
        tabLayout.setViewPager(viewPager);
    }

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
