/*
 * Hosts the short-video section for the activity id taken from the launching intent. It builds
 * four tab pages that each receive that id, routes the avatar, search and shoot buttons, and
 * slides a bottom bar in or out when showHideBottombar is called with a scroll delta. On create it
 * stores "END" under short_video_state and then asks the server for the real state, so the shoot
 * button's check sees an ended activity until a successful reply replaces the value. It registers
 * with the event bus in initView, unregisters in onDestroy, and refreshes the avatar on each login
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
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

public class ShortVideoActivity extends BaseActivity {

    @BindView(R.id.user_avatar)
    RoundedImageView userAvatar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    /**
     * Read from the intent extra "id" in onCreate before initView runs, so every tab fragment,
     * route and the state request receive it.
     */
    private String activityId;

    /**
     * Starts at EXPAND, matching the bar's untranslated layout position; showHideBottombar only
     * animates when the requested direction differs from this value.
     */
    private ShortVideoActivity.BottomBarStatus bottomBarStatus = ShortVideoActivity.BottomBarStatus.EXPAND;
    /**
     * Set while a bar slide runs and cleared when it ends; showHideBottombar ignores all scroll
     * input in between, so a second slide cannot stack on the first.
     */
    boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上：白色状态栏、深色图标
            Window window = getWindow();

            // setStatusBarColor only takes effect when the window draws the system bar background
            // itself, which this flag enables.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView because the generated binder looks the views up in
        // the window's decor view; initView then relies on userAvatar, viewPager and tabLayout
        // being set.
        ButterKnife.bind(this);
        // Default state written before the request in getActivityIsFinsih can answer, so an early
        // tap on the shoot button shows the ended toast instead of starting a capture.
        AppContext.getApp().getConfData().put("short_video_state", "END");
        activityId = getIntent().getStringExtra("id");
        initView();

        getActivityIsFinsih();
    }

    private void initView() {
        // The matching subscriber is getMessage; onDestroy removes this registration.
        BusFactory.getBus().register(this);

        // Only a logged-in user gets the stored avatar here; otherwise the layout's image stays
        // until a login message arrives.
        if (Hawk.contains("login")) {
            String headIcon = (String) AppContext.getApp().getConValue("headicon");
            Glide.with(this).load(headIcon).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(userAvatar);
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShortVideoHomeFragment.newInstance(activityId));
        fragments.add(ShortVideoThemeFragment.newInstance(activityId));
        fragments.add(ShortVideoRankFragment.newInstance(activityId));
        fragments.add(ShortVideoIntroductionFragment.newInstance(activityId));

        // Titles are matched to fragments by index, so the two must keep the same order and
        // length; a shorter title array would make getPageTitle throw.
        Adapter adapter = new Adapter(getSupportFragmentManager(), fragments, new String[]{"首页", "主题秀", "排行榜", "介绍"});
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other tab within range of the current one, so
        // all fragments stay alive once created and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.user_avatar, R.id.back_btn, R.id.search_btn, R.id.shoot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_avatar:
                // checkLogin answers through the callback: a logged-in user opens the user page
                // with their stored name and the activity id, anyone else gets a toast and the
                // login route with request code 0.
                LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            String userName = (String) AppContext.getApp().getConValue("userName");
                            Router.build("short_video_user").with("userName", userName).with("id", activityId).go(ShortVideoActivity.this);
                        } else {
                            Toasty.normal(ShortVideoActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(ShortVideoActivity.this, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                Router.build("short_video_search").with("type", "all").with("id", activityId).go(this);
                break;
            case R.id.shoot_btn:
                // "BEGINNING" leads to capture, "END" gives the ended toast, and any other stored
                // string, including an unexpected server value, is treated as not yet started.
                String state = (String) AppContext.getApp().getConValue("short_video_state");
                if ("BEGINNING".equals(state)) {//活动已开始
                    // Storage, camera and audio are requested together under request code 1; login
                    // is checked only from onPermissionGranted, so a denial shows the tips dialog
                    // and never reaches the login step.
                    MPermissionUtils.requestPermissionsResult(this, 1, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            LoginUtils.checkLogin(ShortVideoActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        // StringUtils.isMi8() chooses between two capture routes;
                                        // both receive the same activity id.
                                        if (StringUtils.isMi8()) {
                                            Router.build("short_video_shoot2").with("id", activityId).go(ShortVideoActivity.this);
                                        } else {
                                            Router.build("short_video_shoot").with("id", activityId).go(ShortVideoActivity.this);
                                        }
                                    } else {
                                        Toasty.normal(ShortVideoActivity.this, "尚未登录或登录已失效！").show();
                                        RouterManager.routerLogin(ShortVideoActivity.this, 0);
                                    }
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(ShortVideoActivity.this);
                        }
                    });
                } else if ("END".equals(state)) {//活动已结束
                    showToast("活动已结束！", 4);
                } else {//活动未开始
                    showToast("活动未开始！", 4);
                }

                break;
        }
    }

    /**
     * Pager adapter over the fixed fragment list built in initView, so position n maps to list
     * entry n and title n.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private String[] names;

        public Adapter(FragmentManager fm, List<Fragment> fragmentList, String[] names) {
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
            return names[position];
        }
    }

    /**
     * Deltas from -10 to 10 inclusive are ignored as jitter. Example: dy = 25 while expanded sets
     * COLLAPSED and slides the bar down by 70dp; a later dy = -25 sets EXPAND and slides it back
     * up by the same amount.
     */
    public void showHideBottombar(int dy) {
        if (isRunning) {
            return;
        }
        if (dy > 10) {  //你想要隐藏的距离
            if (bottomBarStatus == ShortVideoActivity.BottomBarStatus.EXPAND) {
                // The status flips before the animation starts, so further positive deltas do
                // nothing until a negative delta expands the bar again.
                bottomBarStatus = ShortVideoActivity.BottomBarStatus.COLLAPSED;
                // translationYBy is relative, so the collapse and expand offsets must stay equal
                // for the bar to return to its layout position; at a density of 3 this is about
                // 210 pixels.
                int endY = StringUtils.dip2px(this, 70);
                ViewCompat.animate(bottomBar)
                        .translationYBy(endY)
                        .setDuration(300)
                        .setListener(new ViewPropertyAnimatorListener() {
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
        } else if (dy < -10) {  //你想要显示的距离
            if (bottomBarStatus == ShortVideoActivity.BottomBarStatus.COLLAPSED) {
                bottomBarStatus = ShortVideoActivity.BottomBarStatus.EXPAND;
                // Same 70dp as the collapse, negated, so one collapse followed by one expand
                // brings the translation back to zero.
                int endY = StringUtils.dip2px(this, 70);
                ViewCompat.animate(bottomBar)
                        .translationYBy(-endY)
                        .setDuration(300)
                        .setListener(new ViewPropertyAnimatorListener() {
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

    private enum BottomBarStatus {
        EXPAND, COLLAPSED
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus stops delivering login messages to a
        // destroyed activity.
        BusFactory.getBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // A logged-in message loads the stored head icon with the default drawable as placeholder
        // and error image; a logged-out message resets the avatar to that default directly.
        if (message != null) {
            if (message.isLogin()) {
                String headIcon = (String) AppContext.getApp().getConValue("headicon");
                Glide.with(this).load(headIcon).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(userAvatar);
            } else {
                userAvatar.setImageResource(R.drawable.comment_head_default);
            }
        }
    }

    /**
     * Fetches the state for activityId and stores it under short_video_state for the shoot button.
     * A network error or a non-200 code stores "END", so only a 200 reply whose data is
     * "BEGINNING" lets the shoot button start a capture.
     */
    private void getActivityIsFinsih() {
        OkHttpUtils.get().url("http://mvapi.backend.example/act/isJoin")
                .addParams("actId", activityId)
                .addParams("siteId", "56")
                .build()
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
}
