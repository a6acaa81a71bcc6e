/*
 * Drives the score-shop screen: a header that shows the user's login and volunteer state, and a
 * child area that switches between a main page, a list page and a rule web page. Setup runs once,
 * when the fragment is both visible and bound, through lazyLoad. lazyLoad configures
 * pull-to-refresh, draws the header with setStatus and adds the main page. The presenter answers
 * getDetail and getIsVolunteer through setDetail, setDetailError and setIsVolunteer, and event-bus
 * messages about login or refresh start those requests again. volStatus is the shared switch: it
 * picks the header layout, decides whether a refresh reloads details, and decides what the give
 * button does.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.link.LinkFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment.PracticeScoreShopListFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.main.PracticeScoreShopMainFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of the contract; the presenter built in onCreateView calls back into
 * setDetail, setDetailError and setIsVolunteer.
 */
public class PracticeScoreShopFragment extends BaseFragment implements PracticeScoreShopContract.PracticeScoreShopView {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.status_not_login)
    TextView statusNotLogin;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.vol_level_tag)
    ImageView volLevelTag;
    @BindView(R.id.captain_tag)
    ImageView captainTag;
    @BindView(R.id.vol_tag)
    ImageView volTag;
    @BindView(R.id.vol_head)
    RelativeLayout volHead;
    @BindView(R.id.exchange_num)
    TextView exchangeNum;
    @BindView(R.id.score_year)
    TextView scoreYear;
    @BindView(R.id.score_rank)
    TextView scoreRank;
    @BindView(R.id.my_score)
    TextView myScore;
    @BindView(R.id.vol_info)
    RelativeLayout volInfo;
    @BindView(R.id.status_not_vol)
    RelativeLayout statusNotVol;
    @BindView(R.id.status_vol)
    LinearLayout statusVol;
    /**
     * Root view cached across onCreateView calls, so the layout is inflated, bound and registered
     * on the bus once per fragment instance.
     */
    private View view;
    /**
     * Child page now shown in the container; add and addOrShowFragment keep it current, and the
     * refresh listeners and isBack branch on its type.
     */
    private Fragment currentFragment;
    private int page = 1;
    private PracticeScoreShopPresenter mPresenter;
    private String volId;
    private boolean isLogin;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;
    /**
     * Volunteer state code: 1 after PASS, 2 for NOT_VERIFY, 3 for NOT_PASS, 4 for DEL, and 0 when
     * there is no record; setStatus treats every value except 1 and 2 as not a volunteer.
     */
    private int volStatus;

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    private String instId;

    public void setLogin(boolean login) {
        isLogin = login;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // With a null parent, layout params from the container are not applied to the root
            // view.
            view = inflater.inflate(R.layout.fragment_practice_score_shop, null);
            ButterKnife.bind(this, view);

            mPresenter = new PracticeScoreShopPresenter(this);
            BusFactory.getBus().register(this);

            // The flag is set only after ButterKnife.bind, because lazyLoad reaches initView,
            // which uses the bound refresh layout and header views.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Fields are filled through setters, not an arguments Bundle, so only onSaveInstanceState and
     * onCreate carry them across re-creation.
     */
    public static PracticeScoreShopFragment newInstance(String userName, String volId, int volStatus, String instId, boolean isLogin) {
        PracticeScoreShopFragment fragment = new PracticeScoreShopFragment();
        fragment.setUserName(userName);
        fragment.setVolId(volId);
        fragment.setVolStatus(volStatus);
        fragment.setInstId(instId);
        fragment.setLogin(isLogin);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match those written in onSaveInstanceState; on a fresh start the values set by
        // newInstance stay.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            volId = savedInstanceState.getString("volId");
            volStatus = savedInstanceState.getInt("volStatus");
            instId = savedInstanceState.getString("instId");
            isLogin = savedInstanceState.getBoolean("isLogin");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userName", userName);
        outState.putString("volId", volId);
        outState.putInt("volStatus", volStatus);
        outState.putString("instId", instId);
        outState.putBoolean("isLogin", isLogin);
    }

    /**
     * mIsPrepared turns true once views are bound; mIsInited turns true on the first loadData,
     * which makes setup one-shot.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;

    public void lazyLoad() {
        // Whichever of the visible hint or the bound view comes last triggers setup: onCreateView
        // calls this after binding, and setUserVisibleHint(true) calls it again.
        if (!getUserVisibleHint() || !mIsPrepared) {
            return;
        }
        if (mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set before setup, so any later lazyLoad stops at the mIsInited check.
        mIsInited = true;

        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more starts off because the main page comes first; changeFragment enables it only
        // for the list page.
        refresh.setEnableLoadMore(false);
        refresh.setDragRate(0.8f);

        setStatus();

        // The "main" tag lets add find and reuse this instance when changeFragment("main") runs
        // later.
        add(PracticeScoreShopMainFragment.newInstance(volId, userName), R.id.fragment_layout, "main");
    }

    /**
     * Each known tag builds a new fragment, but add discards it in favour of an existing child
     * with that tag; an unknown tag does nothing.
     */
    public void changeFragment(String tag) {
        switch (tag) {
            case "main":
                add(PracticeScoreShopMainFragment.newInstance(volId, userName), R.id.fragment_layout, "main");
                refresh.setEnableLoadMore(false);
                break;
            case "list":
                add(PracticeScoreShopListFragment.newInstance(volId, userName, 0), R.id.fragment_layout, "list");
                refresh.setEnableLoadMore(true);
                break;
            case "rule":
                add(LinkFragment.newInstance("https://wxshare.app.example/IntegralRuleCY/index.html", false),
                        R.id.fragment_layout, "rule");
                refresh.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    private void setStatus() {
        if (isLogin) {
            statusNotLogin.setVisibility(View.GONE);
            statusVol.setVisibility(View.VISIBLE);
            // Name and avatar come from stored app config first; for volStatus 1, setDetail later
            // overwrites them with the volunteer's own name and logo.
            String nickName = (String) AppContext.getApp().getConValue("nickName");
            String headicon = (String) AppContext.getApp().getConValue("headicon");
            Glide.with(this).load(headicon).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
            name.setText(nickName);
            switch (volStatus) {
                case 1:
                    volInfo.setVisibility(View.VISIBLE);
                    statusNotVol.setVisibility(View.GONE);
                    volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
                    // Only approved volunteers fetch details; the answer arrives in setDetail or
                    // setDetailError.
                    mPresenter.getDetail(volId);
                    break;
                case 2:
                    volInfo.setVisibility(View.GONE);
                    statusNotVol.setVisibility(View.GONE);
                    volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
                    volLevelTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                    break;
                // Covers 0, 3 and 4, so a rejected or deleted record shows the same apply prompt
                // as having no record.
                default:
                    volInfo.setVisibility(View.GONE);
                    statusNotVol.setVisibility(View.VISIBLE);
                    volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                    volLevelTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                    break;
            }
        } else {
            statusNotLogin.setVisibility(View.VISIBLE);
            statusVol.setVisibility(View.GONE);
            volInfo.setVisibility(View.GONE);
            statusNotVol.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (currentFragment instanceof PracticeScoreShopListFragment) {
                    ((PracticeScoreShopListFragment) currentFragment).getData(false);
                }
                // For volStatus 1 the spinner stops in setDetail or setDetailError, except while
                // the list page is showing; other states make no request, so it stops at once.
                if (volStatus == 1) {
                    mPresenter.getDetail(volId);
                } else {
                    refresh.finishRefresh();
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Acts only on the list page, the one page for which changeFragment enables
                // load-more.
                if (currentFragment instanceof PracticeScoreShopListFragment) {
                    ((PracticeScoreShopListFragment) currentFragment).getData(true);
                }
            }
        });
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        // While the list page is showing, stopping the spinner is left to finishRefresh(boolean).
        if (!(currentFragment instanceof PracticeScoreShopListFragment)) {
            refresh.finishRefresh();
        }
        // Kept for the level and give-score clicks, which read service times, level, name and
        // annual score from it.
        mBean = bean;
        volHead.setVisibility(View.VISIBLE);
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
        name.setText(bean.getName());
        // Numbers are concatenated into strings because setText with an int would be read as a
        // resource id.
        scoreYear.setText(mBean.getAnnualTotalScore() + "");
        scoreRank.setText(mBean.getRanking());
        exchangeNum.setText(mBean.getAnnualScore() + "");
        myScore.setText(mBean.getTotalScore() + "");
        // Levels 0 to 4 have their own icons; any other value, such as 5 or 9, falls to the
        // level-five icon.
        switch (bean.getLevel()) {
            case 1:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 0:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            default:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }
        // Exact, case-sensitive match; a null or empty role hides the captain tag.
        if (StringUtils.isNotEmpty(mBean.getRole()) && mBean.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        if (bean != null) {
            // A volId of 0 means no record, so volId is left as it was and the header shows the
            // apply prompt.
            if (bean.getVolId() == 0) {
                volStatus = 0;
            } else {
                // Example: volId 1024 with status PASS gives volId "1024" and volStatus 1, and
                // setStatus then requests details for "1024"; an unrecognised status keeps the
                // previous volStatus.
                volId = bean.getVolId() + "";
                switch (bean.getStatus()) {
                    case "PASS":
                        volStatus = 1;
                        break;
                    case "NOT_VERIFY":
                        volStatus = 2;
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "DEL":
                        volStatus = 4;
                        break;
                    default:
                        break;
                }
            }
        } else {
            // The model sends null on a network failure or a non-200 code, and that is treated as
            // having no record.
            volStatus = 0;
        }
        setStatus();
    }

    @Override
    public void setDetailError(String message) {
        if (!(currentFragment instanceof PracticeScoreShopListFragment)) {
            refresh.finishRefresh();
        }
        showToast(message, 4);
        // The head block is hidden, but mBean keeps any earlier detail for the click handlers.
        volHead.setVisibility(View.GONE);
    }

    private PracticeVolunteerDetailBean mBean;

    @OnClick({R.id.status_not_login, R.id.vol_level_tag, R.id.to_apply, R.id.score_give_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.status_not_login:
                RouterManager.routerLogin(getContext(), 0);
                break;
            case R.id.vol_level_tag:
                // Before any detail has loaded, the level page opens with duration 0 and level 0.
                if (mBean != null) {
                    Router.build("practice_level")
                            .with("duration", mBean.getServiceTimes())
                            .with("level", mBean.getLevel()).go(this);
                } else {
                    Router.build("practice_level")
                            .with("duration", 0)
                            .with("level", 0).go(this);
                }
                break;
            case R.id.to_apply:
                Router.build("practice_sign")
                        .with("instId", instId)
                        .with("volName", "")
                        .with("volLogo", "")
                        .with("volStatus", volStatus)
                        .go(this);
                break;
            case R.id.score_give_btn:
                // Giving needs volStatus 1 and a loaded detail; with status 1 but no detail yet
                // the tap does nothing, status 2 shows one toast and every other status shows
                // another.
                if (volStatus == 1) {
                    if (mBean != null) {
                        Router.build("practice_give")
                                .with("volId", volId).with("volName", mBean.getName())
                                .with("volScore", mBean.getAnnualScore()).go(this);
                    }
                } else if (volStatus == 2) {
                    showToast("志愿者资格审核中！", 4);
                } else {
                    showToast("请先成为志愿者！", 4);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // isLogin follows every message, but only a login starts a new volunteer check, using the
        // userName from app config, not the field set at creation.
        if (message != null) {
            isLogin = message.isLogin();
            if (message.isLogin()) {
                String userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getIsVolunteer(userName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeCenterRefresh refresh) {
        if (refresh != null) {
            // Type 2 reloads details for the current volId; any other type repeats the whole
            // volunteer check, which can change volStatus and volId.
            if (refresh.getType() == 2) {
                mPresenter.getDetail(volId);
            } else {
                String userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getIsVolunteer(userName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register in onCreateView.
        BusFactory.getBus().unregister(this);
    }

    public void add(Fragment fragment, int containerViewId, String tag) {

        // The child manager makes the pages belong to this fragment and live in its
        // fragment_layout container.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // An existing child with the same tag replaces the one passed in, so each tag has at most
        // one instance.
        Fragment findFragment = manager.findFragmentByTag(tag);
        if (findFragment != null) {
            fragment = findFragment;
        }

        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, containerViewId, tag);
        } else {
            // First display: hide the current page if there is one, then add the new page under
            // its tag; this path leaves visible hints unchanged.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(containerViewId, fragment, tag).commit();
            } else {
                transaction.add(containerViewId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int containerViewId, String tag) {
        // Selecting the page already shown commits nothing.
        if (currentFragment == fragment)
            return;

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) { // 隐藏当前的fragment，add下一个
            transaction.add(containerViewId, fragment, tag)
                    .commit();
        } else { // 隐藏当前的fragment，显示下一个
            transaction.show(fragment)
                    .commit();
        }
        // After commit, the outgoing page is told it is hidden and the incoming one that it is
        // visible.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }


    /**
     * true ends load-more and false ends pull-to-refresh.
     */
    public void finishRefresh(boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
        }
    }

    public boolean isBack() {
        // True only while the main page is showing; the list and rule pages, or no page at all,
        // give false.
        if (currentFragment instanceof PracticeScoreShopMainFragment) {
            return true;
        }
        return false;
    }
}
