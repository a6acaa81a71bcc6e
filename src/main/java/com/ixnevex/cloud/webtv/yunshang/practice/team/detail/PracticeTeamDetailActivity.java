/*
 * Shows one volunteer service team: on creation it reads the team and volunteer ids from the
 * intent, asks PracticeTeamDetailPresenter for the detail, and fills the header counts, the
 * optional introduction and volunteer-list cards, the join bar and up to two tabs when setDetail
 * is called back. setError swaps the loading mask to an error page, picking the network, empty or
 * generic image. Join and exit results come back through joinSuccess/joinError and
 * exitSuccess/exitError; a success reloads the detail and posts a refresh event. An app-bar offset
 * listener tracks a collapse state that collapsed() and expanded() read to toggle the bar.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend.PracticeTrendFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PracticeTeamDetailActivity extends BaseActivity implements PracticeTeamDetailContract.PracticeTeamDetailView {

    @BindView(R.id.vol_num)
    TextView volNum;
    @BindView(R.id.act_times)
    TextView actTimes;
    @BindView(R.id.act_duration)
    TextView actDuration;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.introduction_layout)
    CardView introductionLayout;
    @BindView(R.id.volunteer_list)
    TextView volunteerList;
    @BindView(R.id.volunteer_list_layout)
    CardView volunteerListLayout;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.btn_error_back)
    ImageView btnErrorBack;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    private PracticeTeamDetailPresenter mPresenter;
    /**
     * orgId is forced to "" in onCreate when empty, while volId, instId and title stay null when
     * the intent lacks them; the same orgId and volId pair is sent with every presenter call.
     */
    private String title, orgId, volId, instId;
    /**
     * Read once from the intent; only decides whether the exit menu icon is shown and is not
     * re-read after a join or exit.
     */
    private boolean isMine;
    /**
     * Stays null until the first offset callback fires, so collapsed() and expanded() do nothing
     * before then.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_team_detail);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the white status bar with
        // dark icons is set only there; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        orgId = getIntent().getStringExtra("orgId");
        if (StringUtils.isEmpty(orgId)) {
            orgId = "";
        }
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        title = getIntent().getStringExtra("title");
        isMine = getIntent().getBooleanExtra("isMine", false);
        // The presenter must exist before initView, which issues the first detail request through
        // it.
        mPresenter = new PracticeTeamDetailPresenter(this);

        initView();
        setListener();
    }

    private void initView() {
        // The mask stays in the loading state until the presenter calls back setDetail or
        // setError; the back button is hidden because the error page is not showing yet.
        loadMask.setStatus(LoadingLayout.Loading);
        btnErrorBack.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        // Falls back to a fixed title when the caller passed no title or an empty one.
        if (StringUtils.isEmpty(title)) {
            mTitle.setText("队伍详情");
        } else {
            mTitle.setText(title);
        }

        if (isMine) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }

        mPresenter.getDetail(orgId, volId);
    }

    private void setListener() {
        // Retry re-runs the same detail request with the unchanged ids; the button text is reset
        // in setDetail and setError once a reply comes back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(orgId, volId);
            }
        });
        // verticalOffset is 0 when fully open and negative while scrolling up; with a total scroll
        // range of 300, an offset of -300 counts as COLLAPSED and -120 as INTERNEDIATE.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //如果verticalOffset为0，则是展开状态。
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        // 修改状态标记为展开
                    }
                    //如果y轴偏移量大于等于AppBarLayout的总高度，则是折叠状态
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        // 修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // 修改状态标记为中间
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void setDetail(PracticeTeamBean bean) {
        // Also runs after a reload triggered by joinSuccess or exitSuccess, so every view is reset
        // here rather than only set once.
        btnErrorBack.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        name.setText(bean.getName());
        // Prefixing "" turns the numeric counts into text for setText.
        volNum.setText("" + bean.getVolNums());
        actTimes.setText("" + bean.getActNums());
        // Service time is formatted by DateUtils instead of shown as the raw value.
        actDuration.setText(DateUtils.PracticeServiceTimeFormat(bean.getActTimes()));
        score.setText("" + bean.getActScore());
        // Each card is hidden when its text is empty, so a team with no description and no
        // volunteer names shows neither card.
        if (StringUtils.isNotEmpty(bean.getDesc())) {
            introductionLayout.setVisibility(View.VISIBLE);
            summary.setText(bean.getDesc());
        } else {
            introductionLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(bean.getVolListName())) {
            volunteerListLayout.setVisibility(View.VISIBLE);
            volunteerList.setText(bean.getVolListName());
        } else {
            volunteerListLayout.setVisibility(View.GONE);
        }

        // The join bar shows only when isReview is 0, volId is present and not "0" and the user has
        // no team (userOrgId 0). Members of this team (userOrgId equals id) and members of another team
        // don't get it.
        if (bean.getIsReview() == 0 && volId != null && !volId.equals("0")) {
            //自己所创建的队伍(没有底部按钮)
            if (bean.getUserOrgId() == bean.getId()) {
                bottomLayout.setVisibility(View.GONE);
            } else if (bean.getUserOrgId() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The two lists are filled in pairs so title i always matches fragment i; order is the
        // content tab first, then the catalog tab, for example isOpenContent 1 with an empty
        // catalog name gives one tab of trends for this team id.
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if (bean.getIsOpenContent() == 1) {
            tabTitles.add(bean.getContentName());
            fragmentList.add(PracticeTrendFragment.newInstance("" + bean.getId(), true));
        }
        if (!StringUtils.isEmpty(bean.getCatalogName())) {
            tabTitles.add(bean.getCatalogName());
            fragmentList.add(NewListFragment.newInstance("" + bean.getCatalogId()));
        }

        // A new adapter is set on every detail reply, which rebuilds the tabs after a join or exit
        // reload.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, tabTitles));
        tabLayout.setViewPager(viewPager);
        // 没有任何tab时不存在第一个标题
        if (!tabTitles.isEmpty()) {
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void setError(String msg) {
        // The back button is shown because the error page covers the toolbar's own navigation.
        btnErrorBack.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // Network loss is checked first, so the server message is ignored when the device is
        // offline.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing "暂无" marks an empty result rather than a failure; the model
            // sends that text for code 202, which gets the empty-content image.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void joinSuccess(String msg) {
        showToast(msg, 4);
        // Re-fetching the detail lets the join bar reflect the new membership state from the
        // server.
        mPresenter.getDetail(orgId, volId);

        //退出或者加入成功后刷新各tab列表
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(1));
    }

    @Override
    public void joinError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void exitSuccess(String msg) {
        showToast(msg, 4);
        // Same refresh as after a join: the detail is reloaded and other practice lists are told
        // to reload through the event bus.
        mPresenter.getDetail(orgId, volId);

        //退出或者加入成功后刷新各tab列表
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(1));
    }

    @Override
    public void exitError(String msg) {
        showToast(msg, 4);
    }

    /**
     * One handler serves all four clicks, dispatching on the clicked view's id; become_btn has no
     * field here and is wired only for this click.
     */
    @OnClick({R.id.volunteer_list_layout, R.id.more, R.id.btn_error_back, R.id.become_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.volunteer_list_layout:
                //开启志愿者列表
                Router.build("practice_volunteer")
                        .with("isVolunteer", true)
                        .with("title", "志愿者")
                        .with("orgId", orgId)
                        .go(this);
                break;
            case R.id.more:
                // Opens a full-width bottom dialog; only its exit button calls the presenter, and
                // its cancel button just dismisses it.
                new OtherDialog.Builder(this)
                        .setContentView(R.layout.dialog_practice_team_exit)
                        .setCanceledOnTouchOutside(true)
                        .setWidth(1f)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.exit_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //退出队伍
                                mPresenter.exitTeam(orgId, volId);
                            }
                        })
                        .setDismissButton(R.id.cancel_btn)
                        .show();
                break;
            // The error-page back button closes the screen instead of retrying.
            case R.id.btn_error_back:
                finish();
                break;
            case R.id.become_btn:
                mPresenter.joinTeam(orgId, volId);
                break;
        }
    }

    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the system back key; other menu items fall
        // through to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 折叠状态时展开标题栏
     */
    public void collapsed() {
        // Only acts when the bar is fully collapsed; in the intermediate or unknown state nothing
        // happens.
        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
            appBar.setExpanded(true, true);
        }
    }

    /**
     * 展开状态时折叠标题栏
     */
    public void expanded() {
        // Mirror of collapsed(): only a fully expanded bar is collapsed, with animation.
        if (state == CollapsingToolbarLayoutState.EXPANDED) {
            appBar.setExpanded(false, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page key passed here must match the one in onPause so both calls are logged for the
        // same page.
        ActionLogUtils.getInstance().onResume(this, "practiceTeamDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceTeamDetail");
    }

    /**
     * Serves the fragment and title lists built in setDetail; both lists must have the same
     * length, since the count comes from the fragments and titles are read by the same position.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager manager, List<Fragment> fragments, List<String> names) {
            super(manager);
            this.fragmentList = fragments;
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

    /**
     * Tracked by the app-bar offset listener; the state is only replaced when it actually changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }
}
