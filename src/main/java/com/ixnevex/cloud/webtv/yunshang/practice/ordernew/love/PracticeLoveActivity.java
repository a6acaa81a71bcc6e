/*
 * Shows the love-docking screen: five tabs of order lists plus a scrolling panel of score notices.
 * `init` reads `volStatus`, `volId`, `instId` and the title from the intent and builds four
 * `PracticeLoveFragment` tabs and one `PracticeRewardFragment` tab in a `ViewPager`. It then asks
 * `PracticeShowScorePresenter` for the first page of score notices for the stored user name.
 * Results arrive at `setData`, which fills `viewFlipper`, or at `setError`, which puts `loadMask`
 * into an error state or handles the empty case. The reload button and the back, order and
 * score-detail buttons act on the same fields.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShowScoreBean;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment.PracticeLoveFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward.PracticeRewardFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.PracticeShowScoreContract;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.PracticeShowScorePresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱心对接界面
 */
public class PracticeLoveActivity extends NewBaseActivity implements PracticeShowScoreContract.PracticeShowScoreView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_Layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.score_layout)
    RelativeLayout scoreLayout;

    //变量数据
    private String username;
    /**
     * Stored as a field because the order button passes it on when opening the "practice_order"
     * page.
     */
    private String instId;
    private PracticeShowScorePresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_love;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.global_base)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setEmptyImageVisible(false);
        loadMask.setErrorImageVisible(false);
        loadMask.setEmptyTextSize(12);
        loadMask.setErrorTextSize(12);

        //数据初始化
        int volStatus = getIntent().getIntExtra("volStatus", 0);
        String volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        String mTitle = getIntent().getStringExtra("title");
        // Taken from app-wide values and cast to a String; the reload listener reuses it for the
        // same request.
        username = (String) AppContext.getApp().getConValue("userName");

        mPresenter = new PracticeShowScorePresenter(this);
        // An empty or missing title extra falls back to the default "爱心对接" heading.
        if (StringUtils.isEmpty(mTitle)) {
            title.setText("爱心对接");
        } else {
            title.setText(mTitle);
        }

        List<String> names = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Each name is paired by position with the fragment added in the same order below, and
        // `Adapter` relies on that pairing.
        names.add("点单");
        names.add("派单");
        names.add("接单");
        names.add("评单");
        names.add("奖单");
        // The four list tabs differ only in the last argument: "" for the first tab, then "0", "1"
        // and "2".
        fragmentList.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, ""));
        fragmentList.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, "0"));
        fragmentList.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, "1"));
        fragmentList.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, "2"));
        fragmentList.add(PracticeRewardFragment.newInstance());

        viewPager.setAdapter(new PracticeLoveActivity.Adapter(getSupportFragmentManager(), fragmentList, names));
        // The tab bar reads its titles from the adapter, so it has to be attached after
        // `setAdapter`.
        tabLayout.setViewPager(viewPager);

        // Always asks for page 1, so the result comes back with `isLoadMore` false.
        mPresenter.getList(username, 1);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(username, 1);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.order_btn, R.id.score_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.order_btn:
                LoginUtils.checkLogin(PracticeLoveActivity.this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean hasLogin) {
                        // A logged-in user opens the ordering page with this screen's `instId`;
                        // anyone else gets a toast and is sent to the login page.
                        if (hasLogin) {
                            Router.build("practice_order")
                                    .with("instId", instId)
                                    .go(PracticeLoveActivity.this);
                        } else {
                            showToast("尚未登录或登录已失效！");
                            RouterManager.routerLogin(PracticeLoveActivity.this, 0);
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                break;
            case R.id.score_detail_btn:
                RouterManager.router("practice_show_score", PracticeLoveActivity.this);
                break;
        }
    }

    @Override
    public void setData(List<PracticeShowScoreBean> data, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        scoreLayout.setVisibility(View.VISIBLE);

        //加入滚动信息
        viewFlipper.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_practice_love_show_score, null);
            TextView content = view.findViewById(R.id.content);
            // Builds one line per entry; for example volName "A", score 5 and type 1 give
            // "公示：A志愿者获得5服务积分", and any type other than 1 uses "评价".
            content.setText(new StringBuilder()
                    .append("公示：")
                    .append(data.get(i).getVolName())
                    .append("志愿者获得")
                    .append(data.get(i).getScore())
                    .append(data.get(i).getType() == 1 ? "服务" : "评价")
                    .append("积分")
                    .toString()
            );
            viewFlipper.addView(view);
        }
        //设置滚动时间
        viewFlipper.setFlipInterval(2000);
        //开始滚动
        if (data.size() != 1) {
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void setError(String errorMsg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        //显示积分公示栏
        scoreLayout.setVisibility(View.VISIBLE);
        // On a load-more error the mask status is left as it was, and a toast appears only when the
        // device is offline.
        if (isLoadMore) {
            if (!NetUtil.isNetworkAvalible(PracticeLoveActivity.this)) {
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(PracticeLoveActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing "暂无" is treated as empty rather than failed: the notice bar
                // is hidden and the empty-content image is shown.
                if (errorMsg.contains("暂无")) {
                    //隐藏积分公示栏
                    scoreLayout.setVisibility(View.GONE);
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errorMsg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errorMsg);
                }
            }
        }
    }

    /**
     * Hands the pager its fragments and tab titles by index. `getCount` uses only `fragmentList`,
     * so `names` must be at least as long.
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
