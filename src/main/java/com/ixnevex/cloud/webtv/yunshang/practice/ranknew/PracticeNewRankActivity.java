/*
 * Shows a titled screen with four ranking tabs, each a PracticeNewRankFragment paged by a
 * ViewPager under a SlidingTabLayout strip. init reads the "instId", "id" and "title" extras from
 * the launching intent. It builds matching lists of tab labels and fragments and hands both to the
 * inner Adapter, then attaches the tab strip to the pager. The back button closes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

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

public class PracticeNewRankActivity extends NewBaseActivity {

    @BindView(R.id.tab_Layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_rank_new;
    }



    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {

        // Every tab gets the same instId and volId; volId is 0 when the "id" extra is absent.
        String instId = getIntent().getStringExtra("instId");
        int volId = getIntent().getIntExtra("id", 0);
        // When StringUtils.isEmpty reports the "title" extra as empty, a fixed default heading is
        // shown instead of it.
        String text = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(text)) {
            title.setText("排行榜");
        } else {
            title.setText(text);
        }

        // names and fragmentList run in parallel: names.get(i) labels the page
        // fragmentList.get(i), so both lists must keep the same length and order.
        List<String> names = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        names.add("实践所");
        names.add("实践站");
        names.add("志愿团队");
        names.add("志愿者");

        // Only the last argument, 1 to 4, differs between the four fragments, and it follows the
        // tab order of names above.
        fragmentList.add(PracticeNewRankFragment.newInstance(instId, volId, 1));
        fragmentList.add(PracticeNewRankFragment.newInstance(instId, volId, 2));
        fragmentList.add(PracticeNewRankFragment.newInstance(instId, volId, 3));
        fragmentList.add(PracticeNewRankFragment.newInstance(instId, volId, 4));


        // The adapter must be set before tabLayout.setViewPager, because the tab strip builds its
        // labels from the adapter's getPageTitle.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, names));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        // White status bar with dark icons; fitsSystemWindows keeps the layout from drawing under
        // the status bar.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }


    /**
     * Serves pages straight from the lists given to it; getCount uses fragmentList alone, so names
     * must have at least as many entries or getPageTitle would fail.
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
