/*
 * Builds the school column screen: a title bar styled for its host activity, a sliding tab strip,
 * and a ViewPager of six SchoolColumnListFragment pages, one per school level. onCreateView binds
 * the views. onActivityCreated then builds the pages, registers listeners and runs the lazy-load
 * check in that order. The back button closes whichever supported activity hosts the fragment.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.list.SchoolColumnListFragment;

import java.util.ArrayList;
import java.util.List;

public class SchoolColumnFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    /**
     * Set once loadData has run, so lazyLoad proceeds at most once.
     */
    private boolean mIsInited;
    /**
     * Set only after the layout is inflated and bound, so lazyLoad never runs against unbound
     * views.
     */
    private boolean mIsPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_column_home, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        return view;
    }

    public static SchoolColumnFragment newInstance() {
        return new SchoolColumnFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * Proceeds only when the fragment is visible to the user, its views are ready and nothing has
     * been loaded yet. If any of these fails, it returns without effect.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        mIsInited = true;
    }

    /**
     * Inside SchoolColumnActivity the bar gets a white background with dark title and back icons,
     * which matches that activity's dark status-bar font. Any other host gets the drawable
     * background with light icons.
     */
    private void initView() {
        if (getActivity() instanceof SchoolColumnActivity) {
            titleLayout.setBackgroundResource(R.color.white);
            title.setImageResource(R.drawable.school_column_title_dark);
            backBtn.setImageResource(R.drawable.btn_back_default);
        } else {
            titleLayout.setBackgroundResource(R.drawable.school_title_bg);
            title.setImageResource(R.drawable.school_column_title);
            backBtn.setImageResource(R.drawable.btn_white_back_default);
        }
        // Titles and pages pair by index: tab 0 "全部" shows list 0 and tab 5 shows list 5, so both
        // lists must keep the same order and length.
        List<String> titles = new ArrayList<>();

        List<Fragment> mFragmentList = new ArrayList<>();
        titles.add("全部");
        titles.add("小学");
        titles.add("中学");
        titles.add("高中");
        titles.add("大专");
        titles.add("本科");

        mFragmentList.add(SchoolColumnListFragment.newInstance(0));
        mFragmentList.add(SchoolColumnListFragment.newInstance(1));
        mFragmentList.add(SchoolColumnListFragment.newInstance(2));
        mFragmentList.add(SchoolColumnListFragment.newInstance(3));
        mFragmentList.add(SchoolColumnListFragment.newInstance(4));
        mFragmentList.add(SchoolColumnListFragment.newInstance(5));

        viewPager.setAdapter(new Adapter(getChildFragmentManager(), mFragmentList, titles));
        // The limit equals the page count (6), so every page stays alive once created rather than
        // being destroyed and recreated while swiping.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Called after setAdapter so that the tab strip can read the page titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    private void setListener() {
    }

    /**
     * Closes the screen through the host's doFinish. Under any other host the click does nothing.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        if (getActivity() instanceof SchoolHomeActivity) {
            ((SchoolHomeActivity) getActivity()).doFinish();
        } else if (getActivity() instanceof SchoolColumnActivity) {
            ((SchoolColumnActivity) getActivity()).doFinish();
        }
    }

    /**
     * Serves the prebuilt fragment list through the child fragment manager and labels the tabs
     * from names. Both lists are held by reference as passed in.
     */
    static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> names) {
            super(fm);
            this.fragmentList = mFragmentList;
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
