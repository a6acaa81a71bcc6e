/*
 * Shows a short-video user's profile page: a collapsing header with avatar, nickname and like and
 * ranking counts, a two-tab pager of works and ranking lists, and a bottom bar with a shoot
 * button. onCreate reads the user name and activity id from the intent, builds the two fragments,
 * hooks up the listeners and asks ShortVideoUserCenterPresenter for the profile. The result comes
 * back through setUserInfo or setUserError, and only a successful result attaches the pager
 * adapter and tab titles. App bar offsets drive a three-state header style, showHideBottombar
 * slides the bottom bar by scroll delta, and shooting is gated by an activity state value, runtime
 * permissions and login.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoUserBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment.ShortVideoUserFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoUserActivity extends BaseActivity implements ShortVideoUserCenterContract.ShortVideoUserCenterView {

    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.user_praise)
    TextView userPraise;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tab_bg)
    RelativeLayout tabLayoutBg;
    /**
     * Intent extra "userName"; it is the key for the profile request and is passed to both
     * fragments.
     */
    private String userName;
    /**
     * Intent extra "id"; it is handed to the fragments and forwarded to the shoot screen.
     */
    private String activityId;

    /**
     * Built once in initView; the adapter reads it by position, so its order must match nameList.
     */
    private List<Fragment> fragmentList;
    private Adapter fragmentAdapter;
    private List<String> nameList = new ArrayList<>();

    /**
     * Starts at EXPAND, so the first large downward scroll hides the bar.
     */
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    /**
     * True while a bottom-bar slide runs; showHideBottombar ignores scrolls until it ends, so
     * relative translations never overlap.
     */
    private boolean isRunning = false;

    /**
     * Last loaded profile; it stays null until setUserInfo runs, and the collapsed-header title
     * checks for that.
     */
    private ShortVideoUserBean mBean;
    private ShortVideoUserCenterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_user);
        // Binding must happen before any use of the annotated views below.
        ButterKnife.bind(this);
        // On API 23 and up the status bar is drawn transparent with dark icons; older versions get
        // a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            View decorView = window.getDecorView();

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the layout extend under the status bar on API 23 and up.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setSupportActionBar(toolbar);
        userName = getIntent().getStringExtra("userName");
        activityId = getIntent().getStringExtra("id");
        // The presenter must exist before setListener, because the avatar click handler calls it.
        mPresenter = new ShortVideoUserCenterPresenter(this);
        initView();
        setListener();
        // Requested last, so the fragments and listeners are ready when the result arrives; unlike
        // the avatar retry, this first request does not call showSimpleLoading.
        mPresenter.getUserInfo(userName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up button acts like Back.
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* 初始化 */
    private void initView() {
        // Index 0 pairs with the works title and index 1 with the ranking title that setUserInfo
        // adds to nameList.
        fragmentList = new ArrayList<>();
        //作品
        fragmentList.add(ShortVideoUserFragment.newInstance(activityId, userName, 4));
        //排名
        fragmentList.add(ShortVideoUserFragment.newInstance(activityId, userName, 5));
    }

    private void setListener() {
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar reloads the profile; setUserInfo and setUserError both
                // dismiss this loading indicator.
                showSimpleLoading();
                mPresenter.getUserInfo(userName);
            }
        });
        // Maps the app bar offset to three header styles. This callback fires on every scroll
        // step, so the styles are applied only on a change of state.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded: the title is cleared and the tabs turn blue
                // on white.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        mTitle.setText("");
                        tabLayout.setIndicatorColor(getResources().getColor(R.color.short_video_blue));
                        tabLayout.setUnderlineColor(getResources().getColor(R.color.short_video_blue));
                        tabLayout.setTextSelectColor(getResources().getColor(R.color.short_video_blue));
                        tabLayout.setTextUnselectColor(getResources().getColor(R.color.short_video_unselect_color));
                        tabLayoutBg.setBackgroundResource(R.color.white);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        // The nickname appears as the title only once a profile has loaded.
                        if (mBean != null) {
                            mTitle.setText(mBean.getNickName());
                        }
                        tabLayout.setIndicatorColor(getResources().getColor(R.color.white));
                        tabLayout.setUnderlineColor(getResources().getColor(R.color.white));
                        tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
                        tabLayout.setTextUnselectColor(getResources().getColor(R.color.white));
                        tabLayoutBg.setBackgroundResource(R.color.short_video_user_collapsed_bg);
                    }
                } else {
                    // The intermediate state only clears the title and keeps whatever tab colours
                    // were last applied.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        mTitle.setText("");
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
    }

    @Override
    public void setUserInfo(ShortVideoUserBean bean) {
        dismissLoading();
        mBean = bean;
        userNickname.setText(mBean.getNickName());
        Glide.with(this).load(mBean.getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default))
                .into(headIcon);
        // Cleared first so that reloading from the avatar tap does not append duplicate titles.
        nameList.clear();
        // The works tab title carries the count; for example, a works count of 12 gives "作品12".
        nameList.add("作品" + mBean.getWorksCount());
        nameList.add("榜单");
        // A new adapter is built on each load over the same fragment list; the tab layout is bound
        // only after the pager has its adapter.
        fragmentAdapter = new Adapter(getSupportFragmentManager(), fragmentList, nameList);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);

        // each span object can only be attached once, so every segment gets its own instance
        SpanUtils utils = new SpanUtils(this);
        // Builds one line of three number and label pairs (like count, weekly ranking count, total
        // ranking count), with numbers and labels in separate text styles and tab runs as spacing.
        utils.append(mBean.getLikeCount() + "").setSpans(new TextAppearanceSpan(this, R.style.short_video_praise_num))
                .append("次被赞\t\t\t").setSpans(new TextAppearanceSpan(this, R.style.short_video_praise_txt))
                .append(mBean.getwRankingCount() + "").setSpans(new TextAppearanceSpan(this, R.style.short_video_praise_num))
                .append("次周榜\t\t\t").setSpans(new TextAppearanceSpan(this, R.style.short_video_praise_txt))
                .append(mBean.getmRankingCount() + "").setSpans(new TextAppearanceSpan(this, R.style.short_video_praise_num))
                .append("次总榜").setSpans(new TextAppearanceSpan(this, R.style.short_video_praise_txt));
        userPraise.setText(utils.create());
    }

    @Override
    public void setUserError(String message) {
        dismissLoading();
        // On failure the pager and tabs stay as they were, and the avatar falls back to the
        // default head image.
        showToast(message, 4);
        Glide.with(getApplicationContext())
                .load(R.drawable.comment_head_default).into(headIcon);
    }

    @OnClick(R.id.shoot_btn)
    public void onViewClicked() {
        // A local string from the app config, separate from the collapsing-toolbar state field;
        // null is treated as empty and lands in the default branch.
        String state = (String) AppContext.getApp().getConValue("short_video_state");
        switch (state == null ? "" : state) {
            case "BEGINNING":
                // Storage, camera and microphone permissions are requested with request code 1
                // before any login check.
                MPermissionUtils.requestPermissionsResult(ShortVideoUserActivity.this, 1,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        },
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                LoginUtils.checkLogin(ShortVideoUserActivity.this, new LoginUtils.LoginCallBack() {
                                    @Override
                                    public void login(boolean isLogin) {
                                        if (isLogin) {
                                            // Uses the short_video_shoot2 route when
                                            // StringUtils.isMi8() returns true, otherwise
                                            // short_video_shoot; both carry the activity id.
                                            if (StringUtils.isMi8()) {
                                                Router.build("short_video_shoot2").with("id", activityId).go(ShortVideoUserActivity.this);
                                            } else {
                                                Router.build("short_video_shoot").with("id", activityId).go(ShortVideoUserActivity.this);
                                            }
                                        } else {
                                            // When the user is not logged in, a toast says so and
                                            // the login screen opens.
                                            Toasty.normal(ShortVideoUserActivity.this,"尚未登录或登录已失效！").show();
                                            RouterManager.routerLogin(ShortVideoUserActivity.this, 0);
                                        }
                                    }

                                    // A login-check error has an empty handler, so the button
                                    // press then does nothing.
                                    @Override
                                    public void error(String message) {
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied() {
                                // If permissions are denied, a tips dialog is shown and no
                                // navigation happens.
                                MPermissionUtils.showTipsDialog(ShortVideoUserActivity.this);
                            }
                        });
                break;
            // END and any other value, including a missing one, only show a toast.
            case "END":
                showToast("活动已结束！", 4);
                break;
            default:
                showToast("活动未开始！", 4);
        }
    }

    /**
     * Serves fragments and titles by index from the two lists it is given; names needs at least as
     * many entries as fragmentList, which holds 2 here.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> names;

        public Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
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

    /**
     * Header states for the offset listener; INTERNEDIATE covers any partial collapse.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private enum BottomBarStatus {
        EXPAND,
        COLLAPSED
    }

    /**
     * Starts at EXPANDED, so the first offset-0 callback applies no styling and the layout's own
     * tab colours stay until the header first collapses.
     */
    private CollapsingToolbarLayoutState state = CollapsingToolbarLayoutState.EXPANDED;

    /**
     * dy is a scroll delta, and values from -10 to 10 are ignored. For example, dy = 15 with the
     * bar shown slides it 70dp down over 300 ms, and a later dy = -15 slides it 70dp back up.
     * Because translationYBy is relative, the status flag and the isRunning guard keep each down
     * move paired with one up move.
     */
    public void showHideBottombar(int dy) {
        if (!isRunning) {
            if (dy > 10) {
                if (bottomBarStatus == BottomBarStatus.EXPAND) {
                    // The status flips before the animation starts, so further positive deltas do
                    // nothing even before isRunning is set.
                    bottomBarStatus = BottomBarStatus.COLLAPSED;
                    ViewCompat.animate(bottomBar).translationYBy(StringUtils.dip2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {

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
            } else if (dy < -10) {
                if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
                    bottomBarStatus = BottomBarStatus.EXPAND;
                    ViewCompat.animate(bottomBar).translationYBy(-StringUtils.dip2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {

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
}
