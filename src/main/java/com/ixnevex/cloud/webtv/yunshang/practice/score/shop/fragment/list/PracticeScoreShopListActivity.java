/*
 * Shows the point-shop items as a tabbed pager, one list page per item tag. On start it shows the
 * loading mask and asks the presenter for the tag list; the presenter's model fetches it and
 * reports back through setTagList or setError. On success it builds a leading "全部" tab with type
 * id 0, then one tab per tag, each a list fragment given the same volId and userName. On failure
 * the mask shows an error or empty state, and its reload button fetches the tags again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopTagBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment.PracticeScoreShopListFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PracticeScoreShopListActivity extends NewBaseActivity implements PracticeScoreShopListContract.PracticeScoreShopListView {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private PracticeScoreShopListPresenter mPresenter;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Both values are read from the intent in init and passed unchanged to every tab fragment;
     * getStringExtra yields null when an extra is absent.
     */
    private String userName;
    private String volId;


    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_score_shop_list;
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until setTagList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        userName=getIntent().getStringExtra("userName");
        volId=getIntent().getStringExtra("volId");
        // The presenter is created before the first request, and the reload listener reuses it; a
        // reload is only offered after setError has shown the error mask.
        mPresenter = new PracticeScoreShopListPresenter(this);
        mPresenter.getTagList();
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads as loading while the fetch runs; both setTagList and setError
                // put the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTagList();
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }


    @Override
    public void setTagList(List<PracticeShopTagBean> mList) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The "全部" tab uses type id 0 and the tags follow in list order, so names and fragments
        // stay index-aligned: with two tags there are three pages, and the tag at list index 1
        // becomes page 2.
        names.add("全部");
        fragments.add(PracticeScoreShopListFragment.newInstance(volId,userName,0));
        for (int i=0;i<mList.size();i++){
            names.add(mList.get(i).getName());
            fragments.add(PracticeScoreShopListFragment.newInstance(volId,userName,mList.get(i).getId()));
        }
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(),fragments,names));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The network check comes before the message, so when offline the network image and text
        // are shown whatever msg says.
        if (!NetUtil.isNetworkAvalible(PracticeScoreShopListActivity.this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // The model's empty-reply message (code 202) contains "暂无", which selects the
            // empty-content image instead of the error image.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(msg);
        }
    }

    /**
     * Serves pages from the two parallel lists; getCount uses the fragment list, so names must
     * hold at least as many entries for getPageTitle to work.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;
        Adapter(FragmentManager fm, List<Fragment> fragmentList,List<String> names) {
            super(fm);
            this.fragmentList=fragmentList;
            this.names=names;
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
