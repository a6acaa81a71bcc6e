/*
 * Hosts four tabs built from the same institution and volunteer values: a street detail page and
 * three further fragments, each with a title from a parallel list. Work is deferred like a lazy
 * page: onCreateView and setUserVisibleHint both call lazyLoad, which builds the pager once the
 * view is bound and visible. A click on search_layout opens the search route with the same values.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy;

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
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.SubStreetMainFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy.team.SubStreetTeamFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewFragment;

import java.util.ArrayList;
import java.util.List;

public class SubStreetCYFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_Pager)
    ViewPager viewPager;
    private View view;
    private boolean mIsInited;
    private boolean mIsPrepared;
    private String instId;
    private String volId;
    private int volStatus;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound once and reused afterwards, so the tabs are not rebuilt
        // when the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_substreet_cy, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public static SubStreetCYFragment newInstance(String instId, String volId, int volStatus) {
        SubStreetCYFragment fragment = new SubStreetCYFragment();
        fragment.setInstId(instId);
        fragment.setVolStatus(volStatus);
        fragment.setVolId(volId);
        return fragment;
    }

    public void lazyLoad() {
        // initView runs at most once, triggered by whichever of onCreateView or the visibility
        // hint comes second.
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

    private void initView() {
        // Titles and fragments are parallel lists: the adapter takes its count from the fragment
        // list and the title at the same index, so both must keep the same length and order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("实践中心");
        titles.add("实践所");
        titles.add("实践站");
        titles.add("志愿团队");

        fragments.add(StreetDetailFragment.newInstance(instId, instId, volId, volStatus));
        fragments.add(SubStreetNewFragment.newInstance(instId, volId, volStatus, true, "1"));
        fragments.add(SubStreetMainFragment.newInstance(instId, volStatus, volId, true));
        fragments.add(SubStreetTeamFragment.newInstance(instId, volId));

        // The child FragmentManager is used here, not the activity's.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragments, titles));
        // The child manager ties the pages to this fragment's lifecycle; the tab strip is attached
        // after the adapter because it builds its tabs from the adapter's count and titles.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the given manager and calls getItem only for
     * positions not yet created; here all page fragments are made up front in initView.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
            super(fm);
            this.fragmentList = fragmentList;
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

    /**
     * Reached through the binding class's click listener on search_layout; passes the institution
     * and volunteer values plus a type extra to the search route.
     */
    @OnClick(R.id.search_layout)
    public void onViewClicked() {
        Router.build("practice_sub_search")
                .with("volStatus", volStatus)
                .with("volId", volId)
                .with("instId", instId)
                .with("type", "")
                .go(this);
    }
}
