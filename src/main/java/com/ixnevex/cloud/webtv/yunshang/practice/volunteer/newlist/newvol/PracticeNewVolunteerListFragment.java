/*
 * Hosts a three-tab pager of volunteer lists, where each tab is a PracticeVolunteerNewFragment
 * created with type 0, 1 or 2, plus a search button that opens the search route. The pager is
 * built lazily. onCreateView inflates and binds the layout once and marks the fragment prepared,
 * and setUserVisibleHint checks again, so setup runs the first time the fragment is both prepared
 * and visible. mIsInited stops that setup from running twice.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment.PracticeVolunteerNewFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import java.util.ArrayList;
import java.util.List;

public class PracticeNewVolunteerListFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Cached root view, so later onCreateView calls return it instead of inflating and binding
     * again.
     */
    private View view;
    private boolean mIsPrepared;
    private boolean mIsInited;

    public static PracticeNewVolunteerListFragment newInstance() {
        return new PracticeNewVolunteerListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_volunteer_list_new, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // Either order of events works. If the visibility hint arrives before the view exists,
        // mIsPrepared is still false and onCreateView makes this call later. If the hint arrives
        // after, this call does the setup.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("项目排序");
        titleList.add("时间排序");
        titleList.add("积分排序");

        // Each tab's type must sit at the same index as its title above, because the adapter pairs
        // fragments and titles by position.
        fragmentList.add(PracticeVolunteerNewFragment.newInstance(0));
        fragmentList.add(PracticeVolunteerNewFragment.newInstance(1));
        fragmentList.add(PracticeVolunteerNewFragment.newInstance(2));

        // The child fragment manager is used because the pages are nested inside this fragment.
        // setViewPager must follow setAdapter, because the tab strip reads its titles through
        // getPageTitle.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragmentList, titleList));
        tabLayout.setViewPager(viewPager);
    }

    private void setListener() {
    }


    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> list, List<String> names) {
            super(fm);
            this.fragmentList = list;
            this.names = names;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, so names needs at least as many entries
            // or getPageTitle fails with an index error.
            return fragmentList.size();
        }

        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        RouterManager.router("practice_vol_search", PracticeNewVolunteerListFragment.this);
    }
}
