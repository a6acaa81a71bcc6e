/*
 * Shows a government section's sub-categories as swipeable tabs, each page being a news list for
 * one category. onCreate reads the "id" and "title" extras and asks the presenter for the
 * section's categories. The presenter answers through setMiddle or one of the three error
 * callbacks. setMiddle builds one NewListFragment per category, keyed by its id and labelled by
 * its name, and hands them to a pager adapter that the tab strip follows. The loading layout
 * covers the pager until a result arrives, and its reload button repeats the same request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.cydetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailContract;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailPresenter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GovernmentNewDetailActivity extends BaseActivity implements GovernmentDetailContract.GovernmentDetailView {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private GovernmentDetailPresenter mPresenter;
    /**
     * Section id taken from the intent; it is sent unchanged with every request, including
     * retries.
     */
    private String sectionId;
    private String mTitle;
    /**
     * Holds the categories from the latest successful load; setMiddle rebuilds every tab from it.
     */
    private List<UnionBean> middleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_new_detail);
        // The light status bar flag, which gives dark icons on the white bar, exists only from API
        // 23, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);                      // 设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content. It must also precede initView, which writes to loadMask and title.
        ButterKnife.bind(this);
        // The presenter has to exist before initView, which sends the first request through it.
        mPresenter = new GovernmentDetailPresenter(this);

        // A missing extra yields null, which is passed as-is to setText and to getMiddle.
        sectionId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");

        initView();
        setListener();
    }

    private void initView() {
        // Loading is shown first, so the mask hides the empty pager until a callback switches it
        // to Success or Error.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText(mTitle);
        mPresenter.getMiddle(sectionId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows the loading text during a retry; setMiddle and the error
                // callbacks put the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMiddle(sectionId);
            }
        });
    }

    @Override
    public void setMiddle(List<UnionBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The list is replaced rather than appended to, so a second successful load builds one tab
        // per category, not duplicates. For example, three categories loaded twice still give
        // three tabs.
        if (!middleList.isEmpty()) {
            middleList.clear();
        }
        middleList.addAll(list);
        List<String> names = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // names and fragmentList stay index-aligned, since entry i of each comes from category i.
        // This keeps tab i's title matched to page i.
        for (int i = 0; i < middleList.size(); i++) {
            names.add(middleList.get(i).getName());
            fragmentList.add(NewListFragment.newInstance(middleList.get(i).getId()));
        }
        // Each load builds a fresh adapter that replaces the pager's previous one.
        Adapter fragmentAdapter = new Adapter(getSupportFragmentManager(), fragmentList, names);
        viewPager.setAdapter(fragmentAdapter);

        // The tab strip is attached after the adapter is set, so it can read the page count and
        // titles from it.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 中间标题、分类列表、错误信息
     * @param msg
     */
    @Override
    public void setError(String msg) {
        // All three failure callbacks use the Error state and differ only in the message and
        // image, so the retry button is available in every case.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.error_content);
    }

    /**
     * 中间标题、分类列表、空页面
     * @param msg
     */
    @Override
    public void setEmpty(String msg) {
        // An empty result is also shown through the Error state, using the empty-content image, so
        // the user can retry.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.empty_content);
    }

    /**
     * 中间标题、分类列表、无网络页面
     * @param msg
     */
    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.error_network);
    }

    /******************无效实现*****************/

    @Override
    public void getMeetingSuccess(MeetingRoomBean meetingRoomBean) {
    }

    @Override
    public void getMeetingError() {

    }

    @Override
    public void setBottomError(int errorCode, String msg) {

    }

    @Override
    public void setTop(List<NewsBean> topList) {

    }

    @Override
    public void setTopError(String msg) {

    }

    @Override
    public void setBottom(List<UnionRecBean> bottomList) {

    }

    @OnClick({R.id.back_btn, R.id.share_btn})
    public void onViewClicked(View view) {
        // Clicks are dispatched by view id; the back button closes the screen.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:

                break;
        }
    }

    /**
     * Serves pages from a fixed fragment list. A position indexes both lists, and getCount comes
     * from fragmentList, so names needs an entry for every fragment.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> names;

        public Adapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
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
            // Returns the category name at the same index as the page's fragment.
            return  names.get(position);
        }
    }

}
