/*
 * Shows a lucky-draw screen as a standalone activity. It reads a title and a catalog id from the
 * launching intent, asks LuckDrawPresenter for that catalog's sections, and turns the reply into
 * ViewPager pages under a sliding tab strip. The presenter answers through the LuckDrawView
 * callbacks. setDatas, setEmpty, setError and setNetError each switch the LoadingLayout mask, and
 * the first two rebuild the pager from scratch. In both rebuilds the lucky-draw page sits at index
 * 0, followed by one news-list page per section.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment.LuckDrawFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LuckDrawActivity extends BaseActivity implements LuckDrawContract.LuckDrawView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;


    /**
     * Pages and tab titles are rebuilt together by setDatas and setEmpty, and entry i of titleList
     * must label entry i of mFragmentList.
     */
    private List<Fragment> mFragmentList;
    private List<SectionBean> mList;
    private List<String> titleList;
    private LuckDrawPageAdapter mViewPageadapter;
    private String catalogId;
    private LuckDrawPresenter mPresenter;
    /**
     * Holds the comma-joined section ids handed to the lucky-draw page; for example, ids 5, 8 and
     * 12 give "5,8,12".
     */
    private StringBuilder sections;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //启用内容转场动画
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        setContentView(R.layout.activity_luck_draw);
        ButterKnife.bind(this);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. The
        // light-status-bar flag needs API 23 and switches the icons to dark so they stay visible
        // on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The presenter, title and catalogId must be set before initView and the first getSections
        // call, both of which read them.
        mPresenter = new LuckDrawPresenter(this);
        title = getIntent().getStringExtra("title");
        catalogId = getIntent().getStringExtra("id");

        initView();
        setListener();
        //初始化数据
        mPresenter.getSections(catalogId, "1");
    }

    private void initView() {
        //设置加载圈的样式
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        // Falls back to the fixed default title when the intent carried no title or an empty one;
        // the share board uses the same fallback.
        mTitle.setText(StringUtils.isEmpty(title) ? "开票有喜" : title);

    }

    private void setListener() {
        // Retry asks for the sections again with the same arguments as onCreate. The button shows
        // a loading label until a view callback resets it to the retry label.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                //重新加载数据
                mPresenter.getSections(catalogId, "1");
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests storage write permission with request code 1. Sharing only goes ahead
                // from the granted callback; a denial shows the utility's tips dialog instead.
                MPermissionUtils.requestPermissionsResult(LuckDrawActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //频道id为空就不分享
                        if (StringUtils.isNotEmpty(catalogId)) {
                            // Passes the catalog id, the resolved title and two empty strings. The
                            // last argument is 17 here, while the home fragment's share call
                            // passes 18.
                            MShareBoard popupWindow = new MShareBoard(LuckDrawActivity.this, catalogId, StringUtils.isEmpty(title) ? "开票有喜" : title, "", "", "18106701", 17);
                            popupWindow.showPopupWindow();
                        } else {
                            Toasty.normal(LuckDrawActivity.this, "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(LuckDrawActivity.this);
                    }
                });
            }
        });
    }

    @Override
    public void setDatas(List<SectionBean> list) {
        // Shows the content and primes the retry label for a later failure. The tab strip is made
        // visible again in case setEmpty hid it.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mTabLayout.setVisibility(View.VISIBLE);
        mList = list;
        sections = new StringBuilder();
        //获取栏目数据后，动态添加fragment展示
        mFragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("首页");
        // Section i becomes page i+1 and title i+1. For example, ids 5 and 8 named A and B give
        // titles [home, A, B], news pages for 5 and 8, and sections "5,8". An empty list yields
        // only the lucky-draw page, and the list must be non-null because size() is called on it.
        for(int i = 0;i<mList.size();i++){
            mFragmentList.add(NewListFragment.newInstance(mList.get(i).getSectionId() + ""));
            titleList.add(mList.get(i).getSectionName());
            if(i==0){
                sections.append(mList.get(i).getSectionId()+"");
            }else{
                sections.append("," + mList.get(i).getSectionId()+"");
            }

        }
        // Inserting at 0 after the loop shifts the news pages to positions 1..n, so they line up
        // with titleList, whose home entry was added before the loop.
        mFragmentList.add(0,LuckDrawFragment.newInstance(sections.toString(), catalogId,false));

        //这样添加之后，抽奖首页将会在首位显示
        mViewPageadapter = new LuckDrawPageAdapter(getSupportFragmentManager(), mFragmentList);
        // A fresh adapter on the activity's fragment manager replaces any earlier one, so a reload
        // rebuilds every page.
        mViewPageadapter.setData(titleList);
        mViewPager.setAdapter(mViewPageadapter);

        try {
            // Writes 15dp into the tab strip's private mTabPadding field by reflection before
            // setViewPager builds the tabs. If the lookup or the write throws, the stack trace is
            // printed and the tabs keep their default padding.
            Field mTabPadding = mTabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mTabLayout, StringUtils.dip2px(this, 15f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding after the adapter is set lets the strip build its tabs from that adapter.
        mTabLayout.setViewPager(mViewPager);

        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Tab 0 exists because the lucky-draw page is always added, so fetching its title view
        // stays in range.
        TextView textView = mTabLayout.getTitleView(0);
        textView.getPaint().setFakeBoldText(true);
        mViewPageadapter.notifyDataSetChanged();

    }

    @Override
    public void setError(String msg) {
        // Both failure callbacks only change the mask state and its text; the pager keeps whatever
        // pages it already held.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setEmpty() {
        // With no sections, the tab strip is hidden and the pager holds only the lucky-draw page,
        // given an empty section string.
        mTabLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mFragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("首页");
        mFragmentList.add(0,LuckDrawFragment.newInstance("", catalogId, false));
        mViewPageadapter = new LuckDrawPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPageadapter.setData(titleList);
        mViewPager.setAdapter(mViewPageadapter);

        // Uses the same padding and tab styling steps as setDatas; keep the two in step when
        // changing either.
        try {
            Field mTabPadding = mTabLayout.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mTabLayout, StringUtils.dip2px(this, 15f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);

        mTabLayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
        mTabLayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        TextView textView = mTabLayout.getTitleView(0);
        textView.getPaint().setFakeBoldText(true);
        mViewPageadapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to ActionLogUtils under the same page key, "luckDrawHome".
        ActionLogUtils.getInstance().onResume(this, "luckDrawHome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "luckDrawHome");
    }

}
