/*
 * Shows a tabbed pager of practice-circle topic feeds. Once the fragment's view exists and the
 * fragment is visible, it asks CircleHomePresenter for the topic tags. The presenter answers
 * through the CircleView callbacks. On success, only tags with id 409 or 410 are kept, and each
 * kept tag gets one PracticeCircleDetailFragment page whose tab shows the tag's name. The loading
 * layout shows the loading, error or no-network state, and its reload button sends the topic
 * request again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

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
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeContract;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomePresenter;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.practice.circle.detail.PracticeCircleDetailFragment;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PracticeCircleFragment extends BaseFragment implements CircleHomeContract.CircleView {

    /**
     * Inflated root, returned again on later onCreateView calls. The layout, the bindings and the
     * presenter are therefore built only once per fragment instance.
     */
    private View view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CircleHomePresenter mPresenter;

    public PracticeCircleFragment() {
    }

    /**
     * Set when loadData starts, so the topic request and the listener setup run at most once.
     */
    private boolean mIsInited;
    /**
     * Set once the view is bound and the presenter exists; lazyLoad may not touch either before
     * then.
     */
    private boolean mIsPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_circle, null);
            ButterKnife.bind(this, view);
            mPresenter = new CircleHomePresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;

    }

    public static PracticeCircleFragment newInstance() {
        return new PracticeCircleFragment();
    }

    /**
     * Both onCreateView and setUserVisibleHint call this, and whichever of them comes second
     * starts loading. For example, if the hint turns true before the view exists, nothing happens
     * until onCreateView sets mIsPrepared and calls here again.
     */
    public void lazyLoad() {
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
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter.getTopic();
    }

    @Override
    public void topicSuccess(List<CircleHomeBean.TagList> list) {
        // The reload listener changes this label to a loading text while a retry is running, so
        // each result callback puts the retry label back.
        loadMask.setReloadButtonText("点击重试~~");
        if (list != null && list.size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            // 数据
            List<String> names = new ArrayList<>();
            List<Fragment> fragmentList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                // Only tags with id 409 or 410 become tabs. If the list holds neither, the mask
                // still shows success and the pager gets an adapter with no pages.
                if (list.get(i).getId() == 409 || list.get(i).getId() == 410) {
                    names.add(list.get(i).getName());
                    fragmentList.add(PracticeCircleDetailFragment.newInstance(list.get(i).getId()));
                }
            }

            // The child fragment manager is used because the pages are nested inside this
            // fragment. setViewPager is called after the adapter is set, so the tab strip can read
            // the page titles.
            viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragmentList, names));
            tabLayout.setViewPager(viewPager);
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("暂无内容");
        }

    }

    @Override
    public void topicError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * An empty response is shown in the same error state as a failure, with the presenter's
     * message.
     */
    @Override
    public void topicEmpty(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void topicNetError(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label until one of the topic callbacks resets it.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTopic();
            }
        });
    }

    /**
     * Serves the prepared pages and tab titles by position. topicSuccess fills both lists in the
     * same loop, so index i in each refers to the same tag.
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

}
