/*
 * Shows a two-tab screen of the user's activities. onCreate tints the status bar, binds the views
 * through ButterKnife and calls initView, which fills a ViewPager with two pre-built
 * ActivityTempFragment pages and links it to a SlidingTabLayout. onResume and onPause report the
 * page to two analytics SDKs in matching start/end pairs.
 */
package com.ixnevex.cloud.webtv.yunshang.user.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyActivityActivity extends BaseActivity {
    @BindView(R.id.acttablayout)
    SlidingTabLayout acttablayout;
    @BindView(R.id.act_vp)
    ViewPager act_vp;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        // The light-status-bar flag needs API 23; on a white bar it gives dark icons, and older
        // devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView so the layout's views exist, and must come before initView,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sets the tab layout's private mTabPadding field to 15dp converted to pixels; if the
        // field is missing or cannot be set, the exception is ignored and the library's own
        // padding stays.
        try {
            Field fd = acttablayout.getClass().getDeclaredField("mTabPadding");
            fd.setAccessible(true);
            fd.set(acttablayout, StringUtils.dip2px(MyActivityActivity.this, 15));
        } catch (Exception e) {

        }
        // List order is tab order: index 0 gets the first title in getPageTitle, and every other
        // index gets the second.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(ActivityTempFragment.newInstance("", false, 2));
        fragmentList.add(ActivityTempFragment.newInstance("", false, 3));
        act_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                if (position == 0) {
                    return "已报名活动";
                } else {
                    return "已收藏活动";
                }
            }
        });
        // Must follow setAdapter, since the tabs are built from the adapter's count and titles;
        // getTitleView(0) below needs those tabs to exist.
        acttablayout.setViewPager(act_vp);
        acttablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getmContext(), R.color.global_base_0));
        acttablayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Bolds the first tab's title once, at startup.
        acttablayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed in onPause so that each page start is closed by
        // an end.
        StatService.onResume(this);
        StatService.onPageStart(MyActivityActivity.this, "我的活动");
        MobclickAgent.onPageStart("我的活动"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(MyActivityActivity.this, "我的活动");
        MobclickAgent.onPageEnd("我的活动");
        MobclickAgent.onPause(this);
    }
}
