/*
 * Shows a two-page tabbed screen for signing up either as a volunteer or as a team, with both
 * pages built from the same intent extras. init reads the extras, builds the fragments and titles
 * in matching order and hands them to a pager adapter. It then links the tab strip to the pager.
 * The back button and doFinish both close the screen, and resume and pause are logged under one
 * page name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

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
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team.PracticeTeamSignFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeSignActivity extends NewBaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_sign;
    }

    @Override
    protected void init() {
        // Missing string extras come back null and are passed on as they are; volStatus defaults
        // to 0 when absent.
        String instId = getIntent().getStringExtra("instId");
        int status = getIntent().getIntExtra("volStatus", 0);
        String volName = getIntent().getStringExtra("volName");
        String volLogo = getIntent().getStringExtra("volLogo");
        List<Fragment> fragment = new ArrayList<>();
        List<String> title = new ArrayList<>();
        // Titles are added in the same order as the fragments below, because the adapter looks
        // both up by position: index 0 is the volunteer page and index 1 the team page.
        title.add("志愿者注册");
        title.add("团队注册");
        fragment.add(PracticeVolunteerSignFragment.newInstance(instId, status, volName, volLogo));
        fragment.add(PracticeTeamSignFragment.newInstance(instId, volName));
        Adapter adapter = new Adapter(getSupportFragmentManager(), fragment, title);
        viewPager.setAdapter(adapter);
        // The adapter is set on the pager first, because the tab layout builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    public void doFinish() {
        this.finish();
    }

    /**
     * getCount comes from fragmentList, so names needs at least as many entries or getPageTitle
     * throws.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager supportFragmentManager, List<Fragment> fragmentList, List<String> names) {
            super(supportFragmentManager);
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

    @OnClick(R.id.back_btn)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause use the same page name so the two log events pair up.
        ActionLogUtils.getInstance().onResume(PracticeSignActivity.this, "practiceVolunteerSign");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(PracticeSignActivity.this, "practiceVolunteerSign");

    }
}
