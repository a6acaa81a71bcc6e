/*
 * Hosts the section's four-tab pager: a company tab host, a news list, a social relief tab host
 * and a test page. The first and third tabs are tab hosts that load lazily on their own. The view
 * is inflated, bound and cached on the first onCreateView. The tabs are built on the first
 * lazyLoad that finds the fragment visible, prepared and not yet built, whether setUserVisibleHint
 * or onCreateView makes that call. The Adapter maps each position to a page and its title, taken
 * from two parallel lists.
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
import com.ixnevex.cloud.webtv.yunshang.home.TestFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.socity.SocialReliefFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;

import java.util.ArrayList;
import java.util.List;

public class GovernmentFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private View view;
    private boolean mIsPrepared;
    private boolean mIsInited;

    public static GovernmentFragment newInstance() {
        GovernmentFragment fragment = new GovernmentFragment();
        return fragment;
    }

    public void lazyLoad() {
        // Any one condition stops the build. The view may not be bound yet, the fragment may be
        // hidden, or the tabs may already exist.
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
            view = inflater.inflate(R.layout.fragment_medium_gov, null);
            ButterKnife.bind(this, view);
            // Set only after ButterKnife.bind. initView uses the bound viewPager and tabLayout, so
            // lazyLoad must not get through before they are filled.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    private void initView() {
        List<String> name = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        name.add("民企服务");
        name.add("民声发布");
        name.add("社会救助");
        name.add("政策发布");

        // Page order must match the four titles above. Position 0 gets the first title and the
        // company tab host, position 3 gets the last title and the test page.
        fragments.add(FamousCommpanyFragment.newInstance());
        fragments.add(NewListFragment.newInstance("9539"));
        fragments.add(SocialReliefFragment.newInstance());
        fragments.add(new TestFragment());

        // Uses the child manager, so the nested tab hosts at positions 0 and 2 put their own
        // pagers one level further down.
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
