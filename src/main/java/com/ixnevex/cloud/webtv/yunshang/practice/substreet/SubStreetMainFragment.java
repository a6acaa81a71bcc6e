/*
 * Shows a vertical tab strip beside a vertical pager of practice lists, and loads its tab list
 * only once the fragment is both created and visible. onCreateView inflates and binds the layout
 * once, creates the presenter and tries lazyLoad; setUserVisibleHint tries it again. The
 * mIsPrepared and mIsInited flags let loadData run a single time. loadData shows the loading mask,
 * requests the list for instId and wires the reload, tab and page listeners. The presenter answers
 * through setList, which builds one tab title and one fragment per entry, or through setError,
 * which picks the error image and text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListPagerAdapter;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.QTabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SubStreetMainFragment extends BaseFragment implements SubStreetMainContract.SubStreetMainView {

    /**
     * These are the floors for page scale and opacity in the page transformer: a page a full
     * position away from the current one is drawn at 75% size and 75% opacity.
     */
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    /**
     * Inflated once and kept, so a later onCreateView returns the same tree and skips binding and
     * loading again.
     */
    private View view;
    @BindView(R.id.verticalviewpager)
    VerticalViewPager verticalViewPager;
    // 懒加载类型参数
    private boolean mIsPrepared;
    /**
     * Set when loadData starts so that lazyLoad never begins a second load. mIsPrepared above is
     * set once the view is bound.
     */
    private boolean mIsInited;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Holds the tab titles from the latest setList. The tab listener uses its size as a loop
     * bound, so it is null until the first list arrives.
     */
    private List<String> nameList;
    private SubStreetMainPresenter mPresenter;

    private String instId;
    private String volId;
    private int volStatus;

    /**
     * When true, the two fixed tabs are left out and only the presenter's entries appear.
     */
    private boolean isCYStyle = false;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setCYStyle(boolean CYStyle) {
        isCYStyle = CYStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_substreet_main, null);
            ButterKnife.bind(SubStreetMainFragment.this, view);
            // 标志位 标志视图已创建
            mIsPrepared = true;
            mPresenter = new SubStreetMainPresenter(this);
            // The presenter must exist before lazyLoad, because loadData calls it straight away.
            this.lazyLoad();
        }
        return view;
    }

    /**
     * Parameters come in the order instId, volStatus, volId, unlike
     * SubStreetCYFragment.newInstance in the activity. The two overloads differ only in the style
     * flag, which is false here.
     */
    public static SubStreetMainFragment newInstance(String instId, int volStatus, String volId) {
        SubStreetMainFragment subStreetMainFragment = new SubStreetMainFragment();
        subStreetMainFragment.setInstId(instId);
        subStreetMainFragment.setVolStatus(volStatus);
        subStreetMainFragment.setVolId(volId);
        subStreetMainFragment.setCYStyle(false);
        return subStreetMainFragment;
    }

    public static SubStreetMainFragment newInstance(String instId, int volStatus, String volId, boolean isCYStyle) {
        SubStreetMainFragment subStreetMainFragment = new SubStreetMainFragment();
        subStreetMainFragment.setInstId(instId);
        subStreetMainFragment.setVolStatus(volStatus);
        subStreetMainFragment.setVolId(volId);
        subStreetMainFragment.setCYStyle(isCYStyle);
        return subStreetMainFragment;
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {
        // All three gates must pass: visible to the user, view bound, and not loaded before. A
        // visibility call that arrives before onCreateView stops at the second check, and the
        // later call from onCreateView picks the load up.
        if (!this.getUserVisibleHint()) {
            return;
        }
        if (!mIsPrepared) {
            return;
        }
        if (mIsInited) {
            return;
        }
        this.loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The flag is set first, so a visibility change during loading cannot trigger a second
        // request.
        mIsInited = true;
        this.initView();
        this.setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start a load; hiding never cancels one.
        if (isVisibleToUser) {
            this.lazyLoad();
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter.getList(instId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading repeats the same request. setList or setError later puts the retry
                // label back on the button.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(instId);
            }
        });

        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabView tab, int position) {
                verticalViewPager.setCurrentItem(position);
                //设置背景颜色
                for (int i = 0; i < nameList.size(); i++) {
                    // Tints the selected tab global_base and resets every other tab to white.
                    // nameList must already hold the current titles, because its size bounds the
                    // loop.
                    if (i == position) {
                        tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.global_base));
                    } else {
                        tablayout.getTabAt(i).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching tab, so the strip follows the pages as
                // well as the reverse.
                tablayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void setList(List<PracticeListBean> beans) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // Each call starts from empty lists, so a reload replaces the tabs instead of appending to
        // them.
        nameList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Outside CY style the first two tabs are fixed: position 0 passes type "2" and position 1
        // passes type "1" to SubStreetFragment. Entry i of beans therefore lands at tab i + 2, so
        // three beans give five tabs.
        if (!isCYStyle) {
            nameList.add("实践中心");
            nameList.add("实践所");
            SubStreetFragment subStreetFragment = SubStreetFragment.newInstance(volId, volStatus, instId, "2");
            fragmentList.add(subStreetFragment);
            SubStreetFragment subStreetFragment2 = SubStreetFragment.newInstance(volId, volStatus, instId, "1");
            fragmentList.add(subStreetFragment2);
        }

        for (int i = 0; i < beans.size(); i++) {
            nameList.add(beans.get(i).getName());
            // The numeric id is turned into a string by concatenation, and every list tab passes
            // true and "1" as its last two arguments.
            SubStreetNewFragment subStreetNewFragment = SubStreetNewFragment.newInstance(beans.get(i).getId() + "", volId, volStatus, true, "1");
            fragmentList.add(subStreetNewFragment);
        }

        tablayout.setTabAdapter(new MyTabAdapter(nameList));

        // Any exception from tinting the first tab is printed and ignored, so the pager below is
        // still set up.
        try {
            tablayout.getTabAt(0).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.global_base));
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < nameList.size(); i++) {
            tablayout.getTabAt(i).setPadding(0, 100, 0, 100);
        }

        Town2ListPagerAdapter town2ListPagerAdapter = new Town2ListPagerAdapter(getChildFragmentManager(), fragmentList);
        town2ListPagerAdapter.setData(nameList);
        verticalViewPager.setAdapter(town2ListPagerAdapter);
        verticalViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pagemargin));
        // Asks the pager to keep as many off-screen pages as there are fragments, so moving
        // between distant tabs does not rebuild them.
        verticalViewPager.setOffscreenPageLimit(fragmentList.size());
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        verticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                int pageWidth = page.getWidth();
                int pageHeight = page.getHeight();

                // Position is the page's offset from the current one. Beyond one page on either
                // side the page is made transparent; inside that range it shrinks and fades with
                // distance.
                if (position < -1) {
                    page.setAlpha(0);
                } else if (position <= 1) {
                    // For position 0.1, the scale is max(0.75, 0.9) = 0.9 and the margins are 5%
                    // of the height and 5% of the width. The page then moves by -0.05h + 0.025w,
                    // and alpha is 0.75 + (0.15 / 0.25) * 0.25 = 0.9. From |position| 0.25 on,
                    // scale and alpha both stay at 0.75.
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    // Pages before the current one get the opposite vertical shift to pages after
                    // it.
                    if (position < 0) {
                        page.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }

                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);

                    page.setAlpha(MIN_ALPHA +
                            (scaleFactor - MIN_SCALE) /
                                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

                } else {
                    page.setAlpha(0);
                }

            }
        });

    }

    @Override
    public void setError(String error) {
        // The retry label is restored here too, since onReload replaced it with the loading text.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // No network takes priority over the message. Otherwise a message containing "暂无" is shown
        // with the empty-content image, and any other message with the content-error image.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @OnClick(R.id.search_txt)
    public void onViewClicked() {
        // Opens the practice_sub_search route, passing volStatus, volId and instId plus type "1".
        Router.build("practice_sub_search").with("volStatus", volStatus).with("volId", volId)
                .with("instId", instId).with("type", "1").go(this);
    }

    /**
     * Feeds the vertical tab strip from a title list. Each tab shows its title with the white and
     * global_black_lv1 text colours and has no icon, badge or background resource.
     */
    class MyTabAdapter implements TabAdapter {

        List<String> titles;

        MyTabAdapter(List<String> list) {
            this.titles = list;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public QTabView.TabTitle getTitle(int position) {
            return new QTabView.TabTitle.Builder(getActivity())
                    .setContent(titles.get(position))
                    .setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.global_black_lv1))
                    .build();
        }

        @Override
        public int getBackground(int position) {
            return 0;
        }

        @Override
        public QTabView.TabIcon getIcon(int position) {
            return null;
        }

        @Override
        public int getBadge(int position) {
            return 0;
        }
    }
}
