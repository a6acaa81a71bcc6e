/*
 * Shows two LiveFragment pages, created with "1" and "2", in a tabbed pager. They are built only
 * once the fragment both has its view and is visible. The view is inflated once and kept, so later
 * onCreateView calls return the same tree. lazyLoad is entered from both setUserVisibleHint and
 * onCreateView, and the flags decide which of those calls does the work.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.television;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.home.HomePagerAdapter;
import com.ixnevex.cloud.webtv.yunshang.live.fragment.live.LiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "电视" tab of the media home: the TV live lists, 直播 and 可视直播, as the live list screen
 * shows them for type 1. Built once, when first visible with its view.
 */
public class TelevisionFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    private View view;
    /**
     * Set once the pager has been filled, so the pages are never rebuilt for this instance.
     */
    private boolean mIsInited;
    /**
     * True after the view is bound; until then lazyLoad cannot touch viewPager or tabLayout.
     */
    private boolean mIsPrepared;

    public static TelevisionFragment newInstance() {
        return new TelevisionFragment();
    }

    public void lazyLoad() {
        // The setup needs three things: the visible hint, bound views and no earlier setup.
        // Whichever caller arrives second, visibility or view creation, does the work.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            mIsInited = true;
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(LiveFragment.newInstance("1"));
            fragments.add(LiveFragment.newInstance("2"));
            // Child fragment manager, because the pages live inside this fragment.
            viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments));
            tabLayout.setViewPager(viewPager, new String[]{"直播", "可视直播"});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Reuses the broadcast layout, which must hold view_pager and tab_layout for the
            // bindings.
            view = inflater.inflate(R.layout.fragment_medium_broadcast, container, false);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }
}
