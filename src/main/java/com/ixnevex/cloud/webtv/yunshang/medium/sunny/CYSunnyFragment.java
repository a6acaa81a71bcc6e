/*
 * Builds a tab pager from sections fetched from the server for the menu id it was given. It uses
 * the same lazy pattern as the other tab hosts. The first lazyLoad that finds the fragment visible
 * and prepared shows a loading mask, creates the presenter and requests the data. The reload
 * listener is set up in the same step. The presenter calls back into setData, which turns each
 * section into a page, or into setError, which picks an error picture and text for the mask.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.sunny;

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
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CYSunnyFragment extends BaseFragment implements CYSunnyContract.CYSunnyView {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private View view;
    /**
     * Comes from newInstance. It is written to the saved state and read back in onCreateView if
     * the field is null after recreation.
     */
    private String id;
    private boolean mIsPrepared;
    private boolean mIsInited;
    private CYSunnyPresenter mPresenter;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    public static CYSunnyFragment newInstance(String id) {
        CYSunnyFragment fragment = new CYSunnyFragment();
        fragment.setId(id);
        return fragment;
    }

    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The saved value is used only when the id was not set directly.
        if (id == null && savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sunny, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            // Must stay after ButterKnife.bind. initView touches loadMask right away.
            lazyLoad();
        }
        return view;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Created here, before setListener runs, so the reload listener always has a presenter to
        // call.
        mPresenter = new CYSunnyPresenter(this);
        // The menu type is always sent as -1, both here and on reload.
        mPresenter.getData(id, "-1");
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes to loading while the request runs. setData and setError
                // set it back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(id, "-1");
            }
        });
    }

    @Override
    public void setData(List<SectionBean> list) {
        // The mask is marked successful before the pages are built. An empty list still produces
        // an adapter with zero pages.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        List<String> name = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Each section adds one title. menuType picks the page: 1 news list, 3 scoop page, 4
        // government list, 5 program. The section id goes as a string, except for type 3, which
        // takes it as an int. Any other type adds no page, and its title is taken back.
        for (int i = 0; i < list.size(); i++) {
            name.add(list.get(i).getSectionName());
            switch (list.get(i).getMenuType()) {
                case 1:
                    fragments.add(NewListFragment.newInstance(list.get(i).getSectionId() + ""));
                    break;
                case 3:
                    fragments.add(ScoopHomeFragment.newInstance(true, list.get(i).getSectionId()));
                    break;
                case 4:
                    fragments.add(GovernmentListFragment.newInstance("", list.get(i).getSectionId() + "", true));
                    break;
                case 5:
                    fragments.add(ProgramFragment.newInstance(list.get(i).getSectionId() + "", "1", true));
                    break;
                default:
                    name.remove(name.size() - 1);
            }
        }

        // Example: sections of types 1, 7 and 3 produce two pages, a news list and a scoop page.
        // Only those two titles remain, so titles and pages still line up.
        viewPager.setAdapter(new CYSunnyFragment.Adapter(getChildFragmentManager(), fragments, name));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The network check comes first, so with no connection the network picture is shown
        // whatever the message says.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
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
