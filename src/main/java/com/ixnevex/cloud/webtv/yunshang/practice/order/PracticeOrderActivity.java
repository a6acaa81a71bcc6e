/*
 * Shows a two-page tab screen: a ViewPager whose pages are an order fragment built from the
 * "instId" intent extra and a circle fragment, with their titles drawn by a SlidingTabLayout. init
 * builds matching lists of fragments and titles, hands them to the inner Adapter, and then
 * attaches the tab strip to the pager. The on-screen back button and the hardware back key both
 * close the screen. The back key first lets GSYVideoManager leave a full-screen video window
 * instead.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.circle.PracticeCircleFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.PracticeOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class PracticeOrderActivity extends NewBaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_sign;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // If the extra is absent this is null, and it is passed to newInstance unchanged.
        String instId = getIntent().getStringExtra("instId");
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order; here index 0 is the order page and index 1 the circle page.
        names.add("志愿点单");
        names.add("文明随手拍");
        fragmentList.add(PracticeOrderFragment.newInstance(instId));
        fragmentList.add(PracticeCircleFragment.newInstance());
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(),fragmentList,names));
        // The tab strip builds its tabs from the pager's adapter, so this must come after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    public void doFinish() {
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result means the key press was used to exit full-screen video, so returning
            // here keeps the activity open.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages come from fragmentList and titles from names at the same position. A names list
     * shorter than fragmentList would throw IndexOutOfBoundsException in getPageTitle.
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
