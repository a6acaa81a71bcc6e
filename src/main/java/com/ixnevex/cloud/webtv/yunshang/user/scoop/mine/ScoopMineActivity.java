/*
 * Shows the user's own posts in two tabs, public and private. Each tab is a ScoopMineFragment
 * created with index 0 or 1, hosted by a ViewPager linked to a sliding tab bar. On creation the
 * activity sets a white status bar with dark icons on API 23 and above, binds views, then sets the
 * title, back action, tab padding and theme colours. Lifecycle hooks report page start and end to
 * two analytics services, and pausing or pressing back also releases or leaves embedded video
 * playback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ScoopMineActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scoop_mine);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar. Dark icons keep the white bar readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before init, which uses them.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mTitle.setText("我的问答");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // SlidingTabLayout has no setter for the tab padding, so set it via reflection
        try {
            // The field name must match the library's private field. If the lookup or the set
            // fails, the exception is swallowed and the default padding stays.
            Field mTabPaddingField = tabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPaddingField.setAccessible(true);
            // 15 dp is converted to pixels for this device before being stored.
            mTabPaddingField.set(tabLayout, StringUtils.dip2px(this, 15.0F));
        } catch (Exception e) {
        }

        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager()));
        // The adapter must be set before setViewPager, because the tab bar builds its tabs from
        // the adapter's titles. getTitleView(0) below relies on those tabs existing.
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
        tabLayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Only the first tab's title is bolded, once here, and it is not updated when the selected
        // tab changes.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    private class ViewPageAdapter extends FragmentPagerAdapter {
        /**
         * Both fragments are created once with the adapter and kept for its lifetime, so getItem
         * returns the same instances.
         */
        private ArrayList<Fragment> fragmentList = new ArrayList<>(2);

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);

            fragmentList.add(ScoopMineFragment.newIn(0));
            fragmentList.add(ScoopMineFragment.newIn(1));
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
            // Any position other than 0 is titled as the private tab.
            if (position == 0) {
                return "公开说话";
            } else {
                return "私密说话";
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "我的内容");
        MobclickAgent.onPageStart("我的内容");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Videos are released before the base pause, so playback stops when the screen leaves the
        // foreground.
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "我的内容");
        MobclickAgent.onPageEnd("我的内容");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // If a video is full-screen, back only leaves full-screen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
