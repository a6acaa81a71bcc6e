/*
 * Shows the user's gift list as five tabbed pages. A ViewPager holds five ShopGiftListFragment
 * instances, created with ranges 1 to 5. A SlidingTabLayout takes its tab titles from the pager
 * adapter. Apart from these, the activity only sets a white status bar with dark icons and closes
 * when the back button is tapped.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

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

import java.util.ArrayList;
import java.util.List;

public class ShopGiftListActivity extends NewBaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_gift_list;
    }

    @Override
    protected void init() {
        // Titles and fragments are paired by index, so the title at position n labels the fragment
        // built with range n + 1. Both lists must stay the same length, because getPageTitle reads
        // names with the same position that getItem uses for fragments.
        List<String> list = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        list.add("待支付");
        list.add("待使用");
        list.add("已兑换");
        list.add("已失效");
        list.add("全部");
        fragmentList.add(ShopGiftListFragment.newInstance(1));
        fragmentList.add(ShopGiftListFragment.newInstance(2));
        fragmentList.add(ShopGiftListFragment.newInstance(3));
        fragmentList.add(ShopGiftListFragment.newInstance(4));
        fragmentList.add(ShopGiftListFragment.newInstance(5));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, list));
        // The tab layout reads its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Serves a fixed, prebuilt list of fragments. FragmentPagerAdapter calls getItem only when a
     * position has no fragment attached yet. getPageTitle supplies the tab labels from the
     * parallel names list.
     */
    static class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> list) {
            super(fm);
            this.fragmentList = fragmentList;
            this.names = list;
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

    @Override
    protected void setListener() {

    }

    /**
     * Bound to the back button; closing the activity is its only action.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
