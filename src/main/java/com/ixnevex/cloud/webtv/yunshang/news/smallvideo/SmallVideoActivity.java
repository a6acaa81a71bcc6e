/*
 * Builds a title bar, a back button that finishes the activity, and a tab strip over a ViewPager
 * whose pages are list fragments for fixed section ids. The intent decides which page opens first.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 微视频: one tab per small-video section. The sections are the tags of the small video feed
 * (SmallVideoListActivity); its "index" extra 1..5 opens that tag's tab, 0 or none the first.
 */
public class SmallVideoActivity extends BaseActivity {

    /**
     * TITLES[i] is the tab label for SECTIONS[i]. Both arrays must keep the same length and order,
     * because getCount uses SECTIONS.length and getPageTitle indexes TITLES with the same
     * position.
     */
    private static final String[] TITLES = {"搞笑", "萌物", "运动", "娱乐", "现场"};
    private static final String[] SECTIONS = {"1000006", "1000007", "1000008", "1000009", "1000010"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tabs);
        ((TextView) findViewById(R.id.title)).setText("微视频");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((LoadingLayout) findViewById(R.id.load_mask)).setStatus(LoadingLayout.Success);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed,
        // and other pages the adapter keeps are held at started. Each page gets a new
        // NewListFragment built with its section id.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return NewListFragment.newInstance(SECTIONS[position]);
            }

            @Override
            public int getCount() {
                return SECTIONS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        int index = getIntent().getIntExtra("index", 0);
        // The extra is 1-based: index 3 opens page 2 (运动). An index of 0, a negative value or 6
        // falls outside 1..5 and opens page 0.
        viewPager.setCurrentItem(index > 0 && index <= SECTIONS.length ? index - 1 : 0);
    }
}
