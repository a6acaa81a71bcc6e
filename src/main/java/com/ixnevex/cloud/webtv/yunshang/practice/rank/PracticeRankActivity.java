/*
 * Shows a ranking screen with three tabs, each a PracticeRankFragment for one ranking type. It
 * reads instId, id and an optional title from the launching intent and builds one fragment per
 * tab. Each fragment is paired by index with a tab label in a ViewPager adapter that the sliding
 * tab strip then follows. The back button closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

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
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeRankActivity extends NewBaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_rank;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // instId may be null if the extra is missing, and id falls back to 0. Both go to every
        // fragment as they are.
        String instId = getIntent().getStringExtra("instId");
        int id = getIntent().getIntExtra("id", 0);
        String t = getIntent().getStringExtra("title");
        // With a missing or empty title extra, the default ranking heading is shown instead.
        if (StringUtils.isEmpty(t)) {
            title.setText("排行榜");
        } else {
            title.setText(t);
        }

        // names and fragments are parallel lists, matched by index. Tab 0 "服务时长" shows type 1, tab
        // 1 shows type 2 and tab 2 shows type 3, so any change must keep the two lists in step.
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        names.add("服务时长");
        names.add("志愿数据");
        names.add("爱心积分");
        fragments.add(PracticeRankFragment.newInstance(instId, id, 1));
        fragments.add(PracticeRankFragment.newInstance(instId, id, 2));
        fragments.add(PracticeRankFragment.newInstance(instId, id, 3));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, names));
        // The tab strip reads its pages from the pager, so it is attached only after the adapter
        // is set.
        tabLayout.setViewPager(viewPager);

    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves the fixed fragment list to the pager. The page count is the number of fragments, and
     * titles are looked up by the same index.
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
            // Requires names to be at least as long as fragmentList, or a title lookup throws
            // IndexOutOfBoundsException.
            return names.get(position);
        }

    }
}
