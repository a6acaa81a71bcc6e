/*
 * Hosts the short-video section for one activity id: a four-tab pager (home, theme, rank,
 * introduction), a login-aware avatar, search and shoot buttons, and a bottom bar that slides away
 * on scroll. After the view is bound, onActivityCreated builds the tabs, registers on the event
 * bus and fetches the activity's state. That state is stored in the shared app config under
 * short_video_state, where the shoot button reads it later. Login events from the bus refresh the
 * avatar, and onDestroy unregisters. The bar's position is carried across showHideBottombar calls
 * by bottomBarStatus and isRunning.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.home.ShortVideoHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction.ShortVideoIntroductionFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.rank.ShortVideoRankFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.ShortVideoThemeFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoFragment extends BaseFragment {

    @BindView(R.id.user_avatar)
    RoundedImageView userAvatar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    /**
     * mIsPrepared turns true once the view is inflated, and mIsInited turns true on the first lazy
     * load. Nothing resets mIsInited, so lazyLoad reaches loadData at most once per instance.
     */
    private boolean mIsInited, mIsPrepared;
    /**
     * The bar starts shown, so the first change it can make is a collapse, which needs a downward
     * scroll step above 10.
     */
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    /**
     * True while a bar animation is running; showHideBottombar ignores every call while it is set.
     */
    boolean isRunning = false;
    /**
     * 活动id
     */
    private String activityId;

    /**
     * This value only survives when the fragment has no arguments, because onCreateView overwrites
     * it from the "id" argument whenever arguments exist. It must be set before onActivityCreated,
     * since initView hands it to the tabs there.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            activityId = getArguments().getString("id");
        }
        // The view is inflated with a null parent, so the root's XML layout params are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_short_video, null);
        ButterKnife.bind(this, view);
        // Marks the views as bound, which lazyLoad requires before it will load.
        mIsPrepared = true;
        return view;
    }

    /**
     * The activity id goes in the arguments, so a fragment the system rebuilds gets it back in
     * onCreateView; every tab and every route below reads it.
     */
    public static ShortVideoFragment newInstance(String id) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before anything else because it registers on the bus and creates the
        // tabs with the current activityId.
        initView();
        // The state request is asynchronous. Until its response is stored, short_video_state keeps
        // whatever value it held before.
        getActivityIsFinsih();
        lazyLoad();
    }

    public void lazyLoad() {
        // Loads only when all three hold: the fragment is visible, its view exists, and no load
        // has run yet. For example, a second call after a load returns here because mIsInited is
        // true.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        mIsInited = true;
    }

    private void initView() {
        //EventBus注册
        BusFactory.getBus().register(this);

        //头像空 / 不为空
        if (Hawk.contains("login")) {
            String hearUrl = (String) AppContext.getApp().getConValue("headicon");
            // Both the placeholder and the error image are the default head, so a slow or failing
            // URL still shows a picture.
            Glide.with(this).load(hearUrl).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(userAvatar);
        }

        //TabLayout配置
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The order of this list fixes the tab order and must match the titles below: index 0
        // home, 1 theme, 2 rank, 3 introduction.
        fragments.add(ShortVideoHomeFragment.newInstance(activityId));
        fragments.add(ShortVideoThemeFragment.newInstance(activityId));
        fragments.add(ShortVideoRankFragment.newInstance(activityId));
        fragments.add(ShortVideoIntroductionFragment.newInstance(activityId));
        // getPageTitle indexes the titles by the same position as the fragments, so the array
        // needs at least as many entries as the list.
        Adapter adapter = new Adapter(getChildFragmentManager(), fragments, new String[]{"首页", "主题秀", "排行榜", "介绍"});
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other tab alive around the current one, so
        // swiping never tears down a tab.
        viewPager.setOffscreenPageLimit(3);
        // This has to come after setAdapter, because the tab layout takes its tabs and titles from
        // the pager's adapter.
        tabLayout.setViewPager(viewPager);

    }

    /**
     * One handler serves three buttons and tells them apart by view id; the binding class attaches
     * the listeners.
     */
    @OnClick({R.id.user_avatar, R.id.search_btn, R.id.shoot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_avatar://头像
                // The profile page opens only after the login check reports a session. Otherwise a
                // "not logged in or login expired" toast appears and the login screen opens.
                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            String userName = (String) AppContext.getApp().getConValue("userName");
                            Router.build("short_video_user").with("userName", userName).with("id", activityId).go(ShortVideoFragment.this);
                        } else {
                            Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(getContext(), 0);
                        }
                    }

                    @Override
                    public void error(String code) {

                    }
                });

                break;
            case R.id.search_btn://搜索
                Router.build("short_video_search").with("type", "all").with("id", activityId).go(this);
                break;
            case R.id.shoot_btn://拍摄
                // This reads the value written by getActivityIsFinsih. "BEGINNING" leads to
                // shooting and "END" reports the activity as over. Anything else, including null
                // before the request has answered, reports that it has not started.
                String state = (String) AppContext.getApp().getConValue("short_video_state");
                if ("BEGINNING".equals(state)) {
                    // Shooting needs storage, camera and microphone permissions, and request code
                    // 1 tags this request. If they are denied, a tips dialog appears and nothing
                    // else happens.
                    MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                            , new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                        @Override
                                        public void login(boolean isLogin) {
                                            if (isLogin) {
                                                // When StringUtils.isMi8() is true the
                                                // short_video_shoot2 route is used; every other
                                                // device gets short_video_shoot.
                                                if (StringUtils.isMi8()) {
                                                    Router.build("short_video_shoot2").with("id", activityId).go(getContext());
                                                } else {
                                                    Router.build("short_video_shoot").with("id", activityId).go(getContext());
                                                }
                                            } else {
                                                Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                                RouterManager.routerLogin(getContext(), 0);
                                            }
                                        }

                                        @Override
                                        public void error(String code) {

                                        }
                                    });
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(getContext());
                                }
                            });
                } else if ("END".equals(state)) {
                    showToast("活动已结束！", 4);
                } else {
                    showToast("活动未开始！", 4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus反注册
        BusFactory.getBus().unregister(this);
    }

    /**
     * 接收登录通知,更新头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage result) {
        // The handler runs on the main thread because it touches userAvatar. A logout resets the
        // avatar to the default head instead of leaving the old picture.
        if (result != null) {
            if (result.isLogin()) {
                String hearUrl = (String) AppContext.getApp().getConValue("headicon");
                Glide.with(this).load(hearUrl).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(userAvatar);
            } else {
                userAvatar.setImageResource(R.drawable.comment_head_default);
            }

        }
    }

    private enum BottomBarStatus {//底部Bar展开&折叠
        EXPAND, COLLAPSED
    }

    /**
     * Receives a scroll delta, and values from -10 to 10 do nothing. Example: delatY 25 while
     * EXPAND slides the bar down 70dp over 300 ms and sets COLLAPSED; a later -25 slides it back
     * up 70dp. translationYBy is relative, so one collapse followed by one expand returns the bar
     * to where it started.
     */
    public void showHideBottombar(int delatY) {
        if (!isRunning) {
            if (delatY > 10) {
                if (bottomBarStatus == BottomBarStatus.EXPAND) {
                    // The state flips before the animation starts, so further positive deltas fail
                    // the EXPAND check and queue no extra slide.
                    bottomBarStatus = BottomBarStatus.COLLAPSED;
                    ViewCompat.animate(bottomBar)
                            .translationYBy(StringUtils.dip2px(getActivity(), 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            // isRunning is set when the animation actually begins and cleared when
                            // it ends. While it is set, both directions are blocked.
                            isRunning = true;
                        }

                        @Override
                        public void onAnimationEnd(View view) {

                            isRunning = false;
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    });
                }
            } else if (delatY < -10) {
                if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
                    bottomBarStatus = BottomBarStatus.EXPAND;
                    ViewCompat.animate(bottomBar)
                            .translationYBy(-StringUtils.dip2px(getActivity(), 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            isRunning = true;
                        }

                        @Override
                        public void onAnimationEnd(View view) {

                            isRunning = false;
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    });
                }
            }
        }
    }

    /**
     * A network error or any code other than 200 stores END, which makes the shoot button refuse.
     * A 200 stores the server's data string unchanged, and onViewClicked compares it with
     * BEGINNING and END.
     */
    private void getActivityIsFinsih() {
        OkHttpUtils.get().url("http://mvapi.example/act/isJoin") //获取活动是否结束
                .addParams("actId", activityId).addParams("siteId", "56").build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.getApp().getConfData().put("short_video_state", "END");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            AppContext.getApp().getConfData().put("short_video_state", response.getData());
                        } else {
                            AppContext.getApp().getConfData().put("short_video_state", "END");
                        }
                    }
                });
    }

    /**
     * getItem hands out the prebuilt fragment at the given index, and getCount is the list size,
     * so the pager shows exactly the fragments passed in.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private String[] titles;

        public Adapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {//如果不重写返回的就为 null
            return titles[position];
        }
    }
}
