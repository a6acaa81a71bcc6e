/*
 * Hosts a three-tab screen of pending orders. It reads the title, volStatus, volId and instId
 * extras from the launching intent and builds an assess, a service and an upload fragment from
 * those same three values. The fragments are paged in a ViewPager whose tab titles come from a
 * parallel list of names. The inner Adapter indexes both lists by the same position, so the two
 * lists must keep the same length and order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending;

import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.assess.PracticeOrderAssessFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service.PracticeOrderServiceFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload.PracticeOrderUploadFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeOrderPendingActivity extends NewBaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_Layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_order_pending;
    }

    @Override
    protected void init() {
        // Missing extras leave the strings null and volStatus at its default of 0, and these
        // values are passed unchanged to every tab.
        String stringTitle = getIntent().getStringExtra("title");
        int volStatus = getIntent().getIntExtra("volStatus", 0);
        String volId = getIntent().getStringExtra("volId");
        String instId = getIntent().getStringExtra("instId");

        // A null or empty title extra falls back to the fixed default heading.
        if (StringUtils.isEmpty(stringTitle)) {
            title.setText("我的待处理单");
        } else {
            title.setText(stringTitle);
        }

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> names = new ArrayList<>();

        names.add("待评价订单");
        names.add("志愿进行时");
        names.add("服务上传");

        // Each position in this list pairs with the same position in names, so index 0 is the
        // first tab's title; reorder both lists together.
        fragmentList.add(PracticeOrderAssessFragment.newInstance(volId, instId, volStatus));
        fragmentList.add(PracticeOrderServiceFragment.newInstance(volId, instId, volStatus));
        fragmentList.add(PracticeOrderUploadFragment.newInstance(volId, instId, volStatus));

        // The one-argument FragmentPagerAdapter constructor keeps the default behavior of calling
        // setUserVisibleHint on the tab fragments, and the assess tab's lazy loading depends on
        // that call.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, names));

        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListener() {

    }

    /**
     * The back button only closes the screen; the binding class wires the click to this method.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the lists passed in, not copies, and serves getItem, getCount and getPageTitle from
     * them. getCount uses only the fragment list, so a names list shorter than it would throw in
     * getPageTitle.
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
}
