/*
 * Shows a media home screen with a search button and four swipeable tabs: broadcast, television,
 * and two web pages in link fragments, under a sliding tab strip. The pager is built lazily.
 * onCreateView inflates and binds the layout once and marks the fragment prepared, and both it and
 * setUserVisibleHint call lazyLoad. lazyLoad builds the pager only when the fragment is visible,
 * prepared and not yet built. Selecting a page stops all video playback, posts a stop-service
 * event and enlarges the selected tab title.
 */
package com.ixnevex.cloud.webtv.yunshang.medium;

import android.os.Bundle;
import android.util.TypedValue;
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

import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.link.LinkFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.broadcast.BroadcastFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.television.TelevisionFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

public class MediumHomeFragment extends BaseFragment {
    /**
     * Set once the layout is inflated and bound; the bound views are not touched before this.
     */
    private boolean mIsPrepared;
    /**
     * Guards initView so the adapter and page listener are set up only once.
     */
    private boolean mIsInited;
    private View view;
    public static MediumHomeFragment newInstance() {

        return new MediumHomeFragment();
    }

    public void lazyLoad() {
        // Either caller may come first. A visibility hint that arrives before onCreateView finds
        // mIsPrepared false and does nothing, and onCreateView then tries again.
        if (this.getUserVisibleHint()) {
            if (mIsPrepared && !mIsInited) {
                loadData();
            }
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView returns the same view
        // without re-binding or reloading.
        if (view==null){
            view = inflater.inflate(R.layout.fragment_medium_home, null);
            ButterKnife.bind(this,view);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }



    private void initView() {
        // The adapter indexes titles and fragments together, so the two lists must keep the same
        // length and order.
        List<String> name=new ArrayList<>();
        List<Fragment> fragmentList=new ArrayList<>();
        name.add("广播");
        name.add("电视");
        name.add("微信");
        name.add("微博");
        fragmentList.add(BroadcastFragment.newInstance());
        fragmentList.add(TelevisionFragment.newInstance());
        fragmentList.add(LinkFragment.newInstance("","http://share.example/CY/indexXin.html?siteId=56"));
        fragmentList.add(LinkFragment.newInstance("","http://share.example/CY/indexWei.html?siteId=56"));
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragmentList, name));
        tabLayout.setViewPager(viewPager);
        // onPageSelected does not fire for the first page, so tab 0 gets the selected style here.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Switching tabs releases every video player and posts StopService, so playback
                // from the page just left stops.
                GSYVideoManager.releaseAllVideos();
                BusFactory.getBus().post(new Event.StopService());
                // The selected title is set to 30sp and all others to 15sp; only the size changes
                // here, so the bold flag set on tab 0 above stays.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (i == position) {
                        tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                    } else {
                        tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves the pages and titles from the lists built in initView. It is given the child fragment
     * manager, so the pages belong to this fragment.
     */
    class Adapter extends FragmentPagerAdapter{
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
            super(fm);
            this.fragmentList=fragmentList;
            this.names=names;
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
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }
    /**
     * Opens the "search" route and logs a flowScene event for the search action on home.
     */
    @OnClick(R.id.search)
    public void onViewClicked() {
        RouterManager.router("search",getActivity());
        ActionLogUtils.getInstance().onEvent("flowScene","home","search");
    }

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
}
