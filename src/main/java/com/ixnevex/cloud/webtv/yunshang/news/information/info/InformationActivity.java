/*
 * Loads a menu's sections through the program presenter and turns each section into a swipeable
 * tab holding that section's feed. onCreate reads the menu id and type from the intent, shows the
 * loading mask and sends the request. The presenter answers through the view callbacks: setSection
 * builds the pager, and the error, empty and no-network callbacks switch the mask, whose reload
 * button repeats the same request. The news, medium and news-error callbacks are part of the
 * shared program view contract and do nothing on this screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment.InformationFragment;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramContract;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramPresenter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯频道 (extras "title", "id" = menu id, "type"): the same menu sections as the program screen
 * ("program" shows them as a grid), here as one InformationFragment tab per section.
 */
public class InformationActivity extends BaseActivity implements ProgramContract.ProgramView {

    private LoadingLayout loadMask;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ProgramPresenter mPresenter;
    private String menuId, type;
    /**
     * The pager adapter reads this list on every call, so it is refilled in place and never
     * replaced.
     */
    private final List<SectionBean> sections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tabs);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        loadMask = findViewById(R.id.load_mask);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // This listener runs only after a tap on the mask, and by then mPresenter has been set
        // below.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getSection(menuId, type);
            }
        });
        mPresenter = new ProgramPresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter.getSection(menuId, type);
    }

    @Override
    public void setSection(List<SectionBean> sectionBeanList) {
        loadMask.setStatus(LoadingLayout.Success);
        // Clear before adding, so a later answer, such as one after a reload, replaces the tabs
        // instead of appending to them.
        sections.clear();
        sections.addAll(sectionBeanList);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed;
        // its neighbours are created but held at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The section id is turned into text with + "" because the feed fragment takes its
                // id as a string.
                return InformationFragment.newInstance(sections.get(position).getSectionId() + "");
            }

            @Override
            public int getCount() {
                return sections.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return sections.get(position).getSectionName();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // With one section or none there is no strip, because a single tab would add nothing; two
        // sections show it.
        tabLayout.setVisibility(sections.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNews(List<NewsBean> newsBeans) {
    }

    @Override
    public void setMedium(List<UnionBean> list) {
    }

    @Override
    public void newsError() {
    }

    @Override
    public void setEmpty(String error) {
        loadMask.setEmptyText(error);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setError(String error) {
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setNetError(String error) {
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
    }
}
