/*
 * Hosts the app's bottom-tab home screen, built from a server-supplied menu configuration.
 * onCreate styles the status bar, starts the presenter's config request and handles any pending
 * push or H5 jump stored in MyConfig. initView is the presenter callback that turns the menu list
 * into one fragment per page and a tab bar whose entries follow the pages in order. Volunteer
 * status from the presenter binds a push tag, which onDestroy unbinds. The activity stays
 * registered on the event bus from onCreate to onDestroy so login events can re-run the volunteer
 * check.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.city.CityFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushTools;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.home.main.HomeMainFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.MediumHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.TeleTextFragment;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.LuckDrawHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.fragment.ScoopHomeListFragment;
import com.ixnevex.cloud.webtv.yunshang.shop.ShopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.user.old.UserCenterOldFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.UpdateAPK;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.NoScrollViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.ltab.HomeTab;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As HomeView it receives the presenter's results (initView, setConfigError, setIsVolunteer); as
 * InputListener it learns of keyboard changes so it can restore the tab bar.
 */
public class HomeActivity extends BaseActivity implements HomeContract.HomeView, BaseActivity.InputListener {

    /**
     * The three bound views stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them before setContentView and bind.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabbar)
    HomeTab tabbar;
    @BindView(R.id.homelayout)
    LinearLayout homelayout;
    private HomePagerAdapter mAdapter;
    /**
     * The m-arrays are parallel to the menu list, one slot per menu; the new-arrays hold the same
     * data with empty-title menus dropped and are what the tab bar receives.
     */
    private String[] mTitles, mNormalIcons, mSeleIcons, newTitles, newNormalIcons, newSeleIcons;
    /**
     * Pages in menu order, one for each menu except types 4 and 20; the pager adapter reads this
     * same list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long lastBackPressTime = 0;
    private HomePresenter mPresenter;
    /**
     * Menu entries from the AppConfigBean, kept after initView so their order and type ids are
     * available.
     */
    private List<AppConfigBean.tabMenus> list;
    /**
     * Counts menus with an empty title. It is a field that initView only increments, so it is
     * correct for a single initView call per instance.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Registering before any request starts lets getMessage receive a login event from the
        // first moment; onDestroy balances this with unregister.
        BusFactory.getBus().register(this);
        // From API 23 the window draws its own transparent status bar with content laid out
        // beneath it and dark status icons; older versions only get a translucent status bar,
        // since light status icons need API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Copies the persisted "isLoading" flag into the static MyConfig field, defaulting to
        // false when Hawk has no value stored.
        if (Hawk.get("isLoading", false)) {
            MyConfig.isLoading = true;
        } else {
            MyConfig.isLoading = false;
        }

        mPresenter = new HomePresenter(this);
        // The config request drives the screen: its outcome comes back through initView or
        // setConfigError below.
        mPresenter.getConfig();
        // Only a logged-in user (non-empty userName) gets the volunteer check now; later logins
        // are handled by getMessage.
        String userName = (String) AppContext.getApp().getConValue("userName");
        if (StringUtils.isNotEmpty(userName)) {
            mPresenter.getIsVolunteer(userName);
        }

        // Runs after the config request is started, so a pending jump opens its detail screen on
        // top of the home screen.
        toH5Activity();
    }

    /**
     * Delivered on the main thread, so it may call the presenter, whose result updates the push
     * tag through setIsVolunteer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            if (event.isLogin()) {
                String userName = (String) AppContext.getApp().getConValue("userName");
                if (StringUtils.isNotEmpty(userName)) {
                    mPresenter.getIsVolunteer(userName);
                }
            }
        }
    }

    /**
     * Consumes a one-shot jump request left in the static MyConfig H5 fields: the type picks a
     * router destination and the id goes along as its extra.
     */
    private void toH5Activity() {
        if (StringUtils.isNotEmpty(MyConfig.H5_PTYPE)) {
            // H5_PTYPE must hold a decimal integer for parseInt. Types 7, 9, 19, 20 and 44 also
            // parse H5_PID, so for them the id must be numeric too; the other types pass it on as
            // a string.
            switch (Integer.parseInt(MyConfig.H5_PTYPE)) {
                case 1:
                    Router.build("news_normal").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 2:
                    Router.build("news_picture").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 3:
                    Router.build("news_catch").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 4:
                    Router.build("detail_smallvideo").with("newsId", MyConfig.H5_PID).go(this);
                    break;
                case 5:
                    Router.build("goodlifedetail").with("newsId", MyConfig.H5_PID).go(this);
                    break;
                case 7:
                    // The room route takes its id as an int, unlike types 1–3, which pass the raw
                    // string.
                    Router.build("room_act").with("roomId", Integer.parseInt(MyConfig.H5_PID)).go(this);
                    break;
                case 8:
                    Router.build("news_title").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 9:
                    Router.build("scoop_detail").with("id", Integer.parseInt(MyConfig.H5_PID)).go(this);
                    break;
                case 10:
                    Router.build("detail_town").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 11:
                    Router.build("detail_gov").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 12:
                    Router.build("detail_special").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 13:
                    Router.build("live_radio").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 14:
                    Router.build("live_video").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 15:
                    Router.build("circle_detail").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 16:
                    Router.build("news_video").with("id", MyConfig.H5_PID).go(this);
                    break;
                // Types 17 and 18 lead to the same luck_draw route with the same id.
                case 17:
                    //点击大转盘 进入活动详情
                    Router.build("luck_draw").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 18:
                    //点击大转盘 进入活动详情
                    Router.build("luck_draw").with("id", MyConfig.H5_PID).go(this);
                    break;
                case 19:
                    //去活动详情
                    Router.build("activity_newdetail").with("actId", Integer.parseInt(MyConfig.H5_PID)).go(this);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityDetail");
                    break;
                case 20:
                    //跳转到播音员详情
                    Router.build("player_detail").with("playerId", Integer.parseInt(MyConfig.H5_PID)).go(this);
                    break;
                case 21:
                    RouterManager.router("share_Home", this);
                    break;
                //公益类型的推送跳转
                case 40:
                    // The order id comes from H5_PID, and the volunteer id is left as an empty
                    // string.
                    Router.build("practice_love_detail")
                            .with("orderId", MyConfig.H5_PID)
                            .with("volId", "")
                            .go(this);
                    break;
                // An empty H5_PID is sent as id 0 instead of being parsed, so this type tolerates
                // a missing id; its comment flag and cover come from the other H5 fields.
                case 41:
                    //公益建议跳转详情
                    Router.build("classification_suggestion_detail")
                            .with("id", StringUtils.isEmpty(MyConfig.H5_PID) ? 0 : Integer.parseInt(MyConfig.H5_PID))
                            .with("hasComment", MyConfig.H5_ACT_COMMENT)
                            .with("actCover", MyConfig.H5_ACT_LOGO)
                            .go(this);
                    break;
                case 42:
                    //进入哪条街---投票
                    Router.build("classification_street_detail")
                            .with("isCompleted", false)
                            .with("id", MyConfig.H5_STREET_ID)
                            .with("actId", MyConfig.H5_ACT_ID)
                            .with("hasComment", MyConfig.H5_ACT_COMMENT)
                            .with("title", MyConfig.H5_ACT_TITLE)
                            .with("actCover", MyConfig.H5_ACT_LOGO)
                            .go(this);
                    break;
                case 43:
                    //进入排行榜
                    Router.build("classification_street_rank")
                            .with("actId", MyConfig.H5_ACT_ID)
                            .with("actCover", MyConfig.H5_ACT_LOGO)
                            .with("title", MyConfig.H5_ACT_TITLE)
                            .go(this);
                    break;
                //消息打开商铺
                case 44:
                    //进入商铺详情
                    Router.build("shop_detail")
                            .with("shopId", Integer.parseInt(MyConfig.H5_PID))
                            .go(this);
                    ActionLogUtils.getInstance().onEvent("share", Integer.parseInt(MyConfig.H5_PID));
                    break;

            }
            // The fields are reset once the switch is done, even when the type matched no case, so
            // each stored request is acted on at most once and an unknown type is dropped.
            MyConfig.H5_PID = "";
            MyConfig.H5_PTYPE = "";
            MyConfig.H5_ACT_ID = 0;
            MyConfig.H5_STREET_ID = 0;
            MyConfig.H5_ACT_TITLE = "";
            MyConfig.H5_ACT_LOGO = "";
            MyConfig.H5_ACT_COMMENT = 0;
        }
    }

    /**
     * Hides the tab bar fully (GONE, so it takes no space); hideKeyboard is what makes it visible
     * again.
     */
    public void setTabbarVisibility() {
        tabbar.setVisibility(View.GONE);
    }

    @Override
    public void initView(AppConfigBean appConfigBean) {
        // The activity itself is the layout-change listener, which compiles only because
        // BaseActivity implements View.OnLayoutChangeListener; registering it here lets it react
        // to size changes such as the soft keyboard.
        homelayout.addOnLayoutChangeListener(this);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // After this, BaseActivity can call showkeyboard and hideKeyboard on this activity;
        // onDestroy removes it again.
        addInputListener(this);

        try {
            list = appConfigBean.getTabMenus();
            // Marks the first menu as checked so the first tab starts selected. A null or empty
            // menu list throws here and ends in the restart dialog of the catch block.
            list.get(0).setCheck(true);
            mTitles = new String[list.size()];
            mNormalIcons = new String[list.size()];
            mSeleIcons = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                mTitles[i] = list.get(i).getMenuName();
                mNormalIcons[i] = list.get(i).getMenuIcon();
                mSeleIcons[i] = list.get(i).getMenuIconPre();
                switch (list.get(i).getTypeId()) {
                    // isShare is true when any menu, at any position, has type 17, so the home
                    // page knows a share-circle tab is also present.
                    case 1:
                        boolean isShare = false;
                        for (AppConfigBean.tabMenus configBean : list) {
                            if (configBean.getTypeId() == 17) {
                                isShare = true;
                                break;
                            }
                        }
                        // An empty or "1" homeStyle takes the first branch, any other value the
                        // second; both build the home page from the app logo, title logo and
                        // three-menu config.
                        if (TextUtils.isEmpty(appConfigBean.getHomeStyle()) || "1".equals(appConfigBean.getHomeStyle())){
                            fragmentList.add(HomeMainFragment.newInstance(isShare, appConfigBean.getAppLogo(), appConfigBean.getAppTitleLogo(),appConfigBean.getThreeMenus()));//首页
                        } else {
                            fragmentList.add(HomeMainFragment.newInstance(isShare, appConfigBean.getAppLogo(), appConfigBean.getAppTitleLogo(),appConfigBean.getThreeMenus()));//新闻
                        }
                        break;
                    case 3:
                        fragmentList.add(CityFragment.newInstance(list.get(i).getMenuName()));//同城
                        break;
                    case 4:
                    // These types add no page, so they get no tab either: the tab bar maps tab i
                    // to page i.
                    case 20:
                        //不添加页面
                        mTitles[i] = "";
                        break;
                    case 5:
                        //个人中心
                        if (((String) AppContext.getApp().getConfData().get("integralSwitch")).equals("1")) {
                            fragmentList.add(UserCenterFragment.newInstance());//新版个人中心(积分)
                        } else {
                            fragmentList.add(UserCenterOldFragment.newInstance());//老版个人中心
                        }
                        break;
                    case 18:
                        //活动 最新
                        fragmentList.add(ActivityTempFragment.newInstance(list.get(i).getMenuName(), false, 1));
                        break;
                    case 13:
                        // The menu name is saved as "scoopName" in the shared config data before
                        // the page is built. Below API 21 a TestFragment placeholder takes the
                        // page, so the page count still matches the menus.
                        AppContext.getApp().getConfData().put("scoopName", list.get(i).getMenuName());
                        //爆料
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fragmentList.add(ScoopHomeListFragment.newInstance(list.get(i).getMenuName()));
                        } else {
                            fragmentList.add(new TestFragment());
                        }
                        break;
                    case 9:
                        //获取县ID
                        String countrysideId = (String) AppContext.getApp().getConValue("countrysideId");
                        // Types 9 and 21 both read the county id from config and differ only in
                        // which town list fragment they build.
                        fragmentList.add(TownListFragment.newInstance(list.get(i).getMenuName(), countrysideId));//乡镇理政
                        break;
                    case 10:
                        //市直机关ID
                        String affairsId = (String) AppContext.getApp().getConValue("affairsId");
                        fragmentList.add(GovernmentListFragment.newInstance(list.get(i).getMenuName(), affairsId));//市直机关
                        break;
                    case 11:
                        String sectionId = (String) AppContext.getApp().getConValue("specialId");
                        fragmentList.add(SpecialListFragment.newInstance(list.get(i).getMenuName(), sectionId, true));//特色专栏
                        break;
                    case 6:
                        fragmentList.add(NewLiveListFragment.newInstance(list.get(i).getMenuName(), true));//视频直播
                        break;
                    case 14:
                        // Types 14, 15 and 16 build the same mixed live list, filtered by "" (no
                        // filter), "2" and "1" respectively.
                        fragmentList.add(MixLiveListFragment.newInstance(list.get(i).getMenuName(), ""));//不分直播类型
                        break;
                    case 15:
                        fragmentList.add(MixLiveListFragment.newInstance(list.get(i).getMenuName(), "2"));//视频直播
                        break;
                    case 16:
                        fragmentList.add(MixLiveListFragment.newInstance(list.get(i).getMenuName(), "1"));//音频直播
                        break;
                    case 12:
                        fragmentList.add(TeleTextFragment.newInstance(list.get(i).getMenuName()));//图文直播
                        break;
                    // The tab id is turned into a string by concatenation, so 7 becomes "7".
                    case 19:
                        //大转盘 活动列表
                        fragmentList.add(LuckDrawHomeFragment.newInstance(list.get(i).getTabId() + "", list.get(i).getMenuName()));//活动
                        break;
                    case 21:
                        //获取县ID
                        String countrysideId3 = (String) AppContext.getApp().getConValue("countrysideId");
                        fragmentList.add(Town3ListFragment.newInstance(list.get(i).getMenuName(), countrysideId3));//乡镇理政
                        break;
                    case 7:
                        fragmentList.add(TitleNewsFragment.newInstance(list.get(i).getMenuName(),list.get(i).getUrl()));//自定义新闻频道
                        break;
                    case 8:
                        fragmentList.add(ActivityListFragment.newInstance(list.get(i).getMenuName()));//活动
                        break;
                    case 17:
                        //分享圈
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fragmentList.add(CircleHomeFragment.newInstance(list.get(i).getMenuName()));
                        } else {
                            fragmentList.add(new TestFragment());
                        }
                        break;
                    case 22:
                        fragmentList.add(ScoopAddFragment.newInstance("211", null, true));//投稿
                        break;
                    case 23:
                        fragmentList.add(NewLiveListFragment.newInstance(list.get(i).getMenuName(), true));//视频直播
                        break;
                    //短视频
                    case 34:
                        fragmentList.add(ShortVideoFragment.newInstance(list.get(i).getUrl()));
                        break;
                    case 36:
                        fragmentList.add(ShopHomeFragment.newInstance(false, list.get(i).getMenuName()));
                        break;
                    //自媒体
                    case 29:
                        fragmentList.add(MediumHomeFragment.newInstance());
                        break;
                    // Unknown type ids still get a placeholder page, which keeps each titled menu
                    // lined up with a page.
                    default:
                        fragmentList.add(new TestFragment());
                        break;
                }
            }
            // The adapter and the tab bar both follow fragmentList order; page i belongs to the
            // i-th menu that has a title.
            mAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
            // Page switches happen without animation.
            viewPager.setHasScrollAnim(false);
            // The offscreen limit below is pages minus one, so with 5 pages the limit is 4 and
            // every page stays alive once created.
            viewPager.setAdapter(mAdapter);

            //保留所有页面
            viewPager.setOffscreenPageLimit(fragmentList == null ? 0 : fragmentList.size() - 1);
            //只为有标题的菜单生成tab
            for (String title : mTitles) {
                // Example: titles {"Home", "", "Me"} give index 1, so the new arrays have length
                // 2.
                if (StringUtils.isEmpty(title)) {
                    index++;
                }
            }
            // Tabs are built only for menus with a non-empty title. With 5 menus and one empty
            // title, index is 1 and the tab bar gets 4 entries. Types 4 and 20 add no page and
            // their titles were emptied above, so they get no tab.
            newTitles = new String[list.size() - index];
            newNormalIcons = new String[list.size() - index];
            newSeleIcons = new String[list.size() - index];
            // newIndex moves only on non-empty titles: with {"Home", "", "Me"}, slots 0 and 1 get
            // the title and icons from positions 0 and 2.
            int newIndex = 0;
            for (int i = 0; i < mTitles.length; i++) {
                if (StringUtils.isNotEmpty(mTitles[i])) {
                    newTitles[newIndex] = mTitles[i];
                    newNormalIcons[newIndex] = mNormalIcons[i];
                    newSeleIcons[newIndex] = mSeleIcons[i];
                    newIndex++;
                }
            }

            // Icons are URLs, selected and normal, set per compact slot. Padding and icon size are
            // converted from dp to pixels, while the text size is passed as a plain 12.
            tabbar.setSeleUrls(newSeleIcons);
            tabbar.setNormalUrls(newNormalIcons);
            tabbar.setImgPaddint(StringUtils.dip2px(this, 2));
            tabbar.setSeleColor(HomeThemeColorUtil.getCheckColor());
            tabbar.setNormalColor(HomeThemeColorUtil.getNormalColor());
            tabbar.setDataText(newTitles);
            tabbar.setTextSize(12);

            //将viewpager与tabbar联系在一起
            tabbar.setImgSize(StringUtils.dip2px(this, 25), StringUtils.dip2px(this, 25));
            // Ties the tab bar to the pager after all of its data has been set.
            tabbar.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // On every page change, all GSY players are released and a StopService event
                    // is posted, so playback from the previous tab stops.
                    GSYVideoManager.releaseAllVideos();
                    BusFactory.getBus().post(new Event.StopService());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e) {
            // Any exception while building pages or tabs lands here. The dialog can't be dismissed
            // by touch or back, so the user has to choose restart or quit.
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false).setCanceledOnTouchOutside(false).setTitle("警告", R.color.global_base)
                    .setMessage("界面配置信息出错,是否重启App?")
                    .setPositiveButton("重启", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Restarts by launching the package's launch intent with CLEAR_TOP,
                            // then finishes this instance.
                            Intent i = getBaseContext().getPackageManager()
                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                            if (i != null)
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    }, R.color.global_base)
                    .setNegativeButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, R.color.global_black_lv2)
                    .show();
        }

        // The update check runs after the try/catch, so it starts whether or not the tabs were
        // built.
        UpdateAPK updateApk = new UpdateAPK(this, false);
        updateApk.setListener(new UpdateAPK.OnStateListener() {
            @Override
            public void onState(String state) {
                Toasty.normal(HomeActivity.this, state, Toast.LENGTH_SHORT).show();
            }

            // Stores the version data as "versionBean" in the shared config data; onKeyDown sets
            // it back to null on exit.
            @Override
            public void getData(VersionBean.DataBean dataBean) {
                ((AppContext) getApplication()).getConfData().put("versionBean", dataBean);
            }

        });
        updateApk.checkUpdate();
    }

    @Override
    public void setConfigError() {
        // The dialog offers a fresh config fetch by relaunching the app, or quitting.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示", R.color.global_black_lv1)
                .setMessage("重新获取配置信息，否则将退出", R.color.global_gray_lv1)
                .setPositiveButton("重新获取", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the restart in initView, this one starts the launch intent but
                        // does not finish the current activity.
                        Intent i = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }, R.color.global_black_lv2)
                .setNegativeButton("残忍退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, R.color.global_base)
                .show();
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        // The tag is bound only for a non-null result with a non-zero volId and status exactly
        // "PASS"; any other result leaves push tags unchanged.
        if (null != practiceIsVolunteerBean) {
            if (practiceIsVolunteerBean.getVolId() != 0) {
                if (practiceIsVolunteerBean.getStatus().equals("PASS")) {
                    PushTools.BindTagByDevice("civilized_volunteer_56");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves a fullscreen video if one is showing, and only then counts toward the
        // double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Long t2 = System.currentTimeMillis();
            // backFromWindowFull returns true when it left fullscreen, and that press is consumed.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            // A second back press within 800 ms exits. Example: presses at t and t+500 exit, while
            // presses at t and t+900 only show the toast again and restart the window. Because
            // lastBackPressTime starts at 0, the first press always shows the toast.
            if (t2 - lastBackPressTime > 800) {
                lastBackPressTime = t2;
                Toasty.normal(this, "再按一次退出").show();
                return true;
            }
            // On the exit path, the "circle_local" Hawk entry and the cached versionBean are
            // cleared before finish.
            if (Hawk.contains("circle_local")) {
                Hawk.delete("circle_local");
            }
            ((AppContext) getApplication()).getConfData().put("versionBean", null);
            finish();
        }
        // Non-back keys, and a back press that reached finish, go through to the base
        // implementation.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Baidu StatService and Umeng MobclickAgent are both told that the home page started;
        // onPause ends the same page name for both, so the two calls stay paired.
        StatService.onResume(this);
        StatService.onPageStart(this, "首页");
        /**
         * 友盟添加统计上报
         */
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "首页");
        /**
         * 友盟添加统计上报
         */
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void showkeyboard() {

    }

    @Override
    public void hideKeyboard() {
        // Shows the tab bar again when the keyboard closes, undoing setTabbarVisibility.
        tabbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the fixed push tag on every destroy, whether or not setIsVolunteer bound it.
        BusFactory.getBus().unregister(this);
        removeInputListener(this);
        PushTools.unBindTagByDevice("civilized_volunteer_56");
        super.onDestroy();
    }

    /**
     * From API 23 on, true drops LIGHT_STATUS_BAR so the system draws light status icons, and
     * false restores dark ones; both keep the fullscreen layout flag. Below API 23 nothing
     * changes.
     */
    public void setBarTextColor(boolean isWhite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置字体颜色
            if (isWhite) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    /**
     * Same as the one-argument version, but also sets the status bar color; color must be a color
     * resource id, since it is resolved through getResources().getColor.
     */
    public void setBarTextColor(boolean isWhite, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置字体颜色
            if (isWhite) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(this.getResources().getColor(color));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(this.getResources().getColor(color));
            }
        }

    }

}
