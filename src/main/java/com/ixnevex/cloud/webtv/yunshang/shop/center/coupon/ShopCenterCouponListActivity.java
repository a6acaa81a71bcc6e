/*
 * Shows the shop's coupons as three tabs, each a ShopCenterCouponListFragment created with type 1,
 * 2 or 3 and titled by the matching entry of a three-name array. init builds the fragments and
 * gives them, with the titles, to a FragmentPagerAdapter on the ViewPager, then attaches the
 * SlidingTabLayout to that pager. The back button closes the activity. setImmersionBar is empty,
 * so the status bar is left as it is.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * 商城优惠券列表
 */
public class ShopCenterCouponListActivity extends NewBaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {

    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_center_coupon;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Type numbers and titles pair by position: type 1 goes with the first name, 2 with the
        // second, 3 with the third. Reordering one list without the other mislabels the tabs.
        fragmentList.add(ShopCenterCouponListFragment.newInstance(1));
        fragmentList.add(ShopCenterCouponListFragment.newInstance(2));
        fragmentList.add(ShopCenterCouponListFragment.newInstance(3));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, new String[]{"待使用", "已使用", "已过期"}));
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs, so none
        // is recreated or reloaded.
        viewPager.setOffscreenPageLimit(3);
        // Must come after setAdapter: the tab layout builds its tabs from the pager's adapter and
        // titles, and throws if the adapter is still null.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }

    /**
     * Serves a fixed fragment list with one title per position. The page count is the list size,
     * so names must have at least as many entries, or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private String[] names;

        public Adapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, String[] names) {
            super(fm);
            this.fragmentList = fragmentList;
            this.names = names;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }
    }
}
