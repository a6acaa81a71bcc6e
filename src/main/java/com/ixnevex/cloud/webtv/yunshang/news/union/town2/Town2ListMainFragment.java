/*
 * Loads a section's sub-sections through the presenter and turns them into vertical tabs, each
 * backed by a town list fragment of type 1. The presenter calls back one of the four view methods.
 * setData builds the tab adapter and the pager adapter in the same order, so tab i and page i
 * always match. Tab taps move the pager, and page swipes move the tab highlight.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.QTabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Vertical tabs, one per sub-section of a section; each page lists that sub-section's towns.
 */
public class Town2ListMainFragment extends BaseFragment implements Town2ListContract.Town2ListView {
    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    @BindView(R.id.verticalviewpager)
    VerticalViewPager verticalViewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * newInstance sets sectionId directly and also saves it in the arguments, because only the
     * arguments survive when the system rebuilds the fragment.
     */
    private String sectionId;
    /**
     * view caches the inflated layout, so later onCreateView calls return the same views without
     * binding or loading again.
     */
    private View view;
    private Town2ListPresenter mPresenter;

    public static Town2ListMainFragment newInstance(String sectionId) {
        Town2ListMainFragment fragment = new Town2ListMainFragment();
        fragment.sectionId = sectionId;
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // The arguments are read again here to restore sectionId on a fragment the system
            // recreated through its empty constructor.
            if (getArguments() != null) {
                sectionId = getArguments().getString("sectionId");
            }
            view = inflater.inflate(R.layout.fragment_town2_list_main, container, false);
            ButterKnife.bind(this, view);
            mPresenter = new Town2ListPresenter(this);
            // Reload sets the loading state before asking again, as the first load below does.
            loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadMask.setStatus(LoadingLayout.Loading);
                    mPresenter.getData(sectionId);
                }
            });
            // The two listeners keep tab and page in step: a tab tap selects its page, and a page
            // change selects its tab.
            tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabView tab, int position) {
                    verticalViewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselected(TabView tab, int position) {
                }
            });
            verticalViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tablayout.setTabSelected(position);
                }
            });
            // The load starts only after every view and listener is set up, since setData writes
            // to the tab layout and the pager.
            loadMask.setStatus(LoadingLayout.Loading);
            mPresenter.getData(sectionId);
        }
        return view;
    }

    @Override
    public void setData(List<UnionBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        // names and fragments are filled in one pass in server order, so index i of each refers to
        // the same sub-section; for example, a list of three items gives three tabs and three
        // pages.
        final List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (UnionBean bean : list) {
            names.add(bean.getName());
            fragments.add(TownListFragment.newInstance("", bean.getId(), 1));
        }
        tablayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public QTabView.TabTitle getTitle(int position) {
                return new QTabView.TabTitle.Builder(getActivity()).setContent(names.get(position))
                        .setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.global_black_lv1))
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }

            @Override
            public QTabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public int getBadge(int position) {
                return 0;
            }
        });
        // The child fragment manager is used because these pages belong to this fragment, not to
        // the hosting activity.
        Town2ListPagerAdapter adapter = new Town2ListPagerAdapter(getChildFragmentManager(), fragments);
        adapter.setData(names);
        verticalViewPager.setAdapter(adapter);
        // Setting the off-screen limit to the page count keeps every page attached, rather than
        // only the neighbours of the current one.
        verticalViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void setError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }
}
