/*
 * Runs the launch screen. On create it asks the presenter for the app configuration and for a
 * token check. If the configuration lists start-up images, it shows one of them with a countdown;
 * if it lists none, it loads a third-party splash ad into the same container. Every exit leads to
 * "home" and finishes this activity: the skip button, the end of the countdown, an ad click, a
 * splash ad skip, time-over, timeout or error, or a return with request code 1. The countdown
 * timer is the state these exits share, so they cancel it before leaving, and onDestroy cancels it
 * too.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.google.android.material.snackbar.Snackbar;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class MainActivity extends BaseActivity implements MainContract.MainView {

    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.adv_title)
    TextView advTitle;
    @BindView(R.id.adv_title_layout)
    RelativeLayout advTitleLayout;
    @BindView(R.id.adv_tag_txt)
    TextView advTagTxt;
    @BindView(R.id.skip_btn)
    TextView skipBtn;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    /**
     * Created in onCreate before any listener can fire; its config results come back through
     * successConfig or regainConfig.
     */
    private MainPresenter mainPresenter;

    private static final String TAG = "aadd";
    private static final long picCountDownTime = 50;
    /**
     * First start-up ad group from the last successful config. The click listener and the
     * countdown read the ad at position and the jump-over flag from it.
     */
    private AppConfigBean.startAdvNew mBean;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in milliseconds, taken from the group's duration in seconds.
     */
    private long countDownTime;
    /**
     * Index of the ad currently shown within mBean's advertise list.
     */
    private int position;
    /**
     * Only created by a reload tap. It stays null on the first load, which is why both config
     * callbacks check it before dismissing.
     */
    private LoadingDialog.Builder mBuilder;
    /**
     * Download folder for downLoadImg under the app-specific external files directory. It is
     * computed once when the class initializes, so AppContext.getApp() must already return a
     * context by then.
     */
    private static final String PATH = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/advertisement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //设置沉浸式导航栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // setSystemUiVisibility replaces the flags set above. This call keeps the light status bar
        // and adds LAYOUT_FULLSCREEN, so the content draws under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mainPresenter = new MainPresenter(this);
        init();
        setListener();
        // Both requests are asynchronous and independent; getConfig's outcome drives the rest of
        // the screen.
        mainPresenter.getConfig();
        mainPresenter.compareToken();
    }

    private void init() {
        // Starts the mask in Success so the content shows instead of a loading or error state.
        loadingMask.setStatus(LoadingLayout.Success);
    }

    private void setListener() {

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from routing to home a second time after this
                // manual skip.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                RouterManager.router("home", MainActivity.this);
                finish();
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // With a network, it refetches the config and shows a dialog that either config
                // callback dismisses. Without one, it shows an indefinite snackbar that opens
                // Wi-Fi settings with request code 0, which onActivityResult ignores.
                if (NetUtil.isNetworkAvalible(MainActivity.this)) {
                    mainPresenter.getConfig();
                    mBuilder = new LoadingDialog.Builder(MainActivity.this);
                    mBuilder.setTitle("获取中...").show();
                } else {
                    Snackbar.make(loadingMask, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_INDEFINITE)
                            .setAction("设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 0);
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    public void regainConfig() {
        loadingMask.setStatus(LoadingLayout.Success);
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
        loadingMask.setErrorText("配置信息获取失败，点击重新获取...");
        loadingMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void successConfig(AppConfigBean bean) {
        dismissLoading();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The margins are in pixels. Only the empty or "0" ad style applies this 270-pixel bottom
        // margin and shows the tag text; any other style keeps the existing layout and hides the
        // tag.
        params.setMargins(0, 0, 0, 270);

        if (StringUtils.isEmpty(bean.getAdvStyle()) || "0".equals(bean.getAdvStyle())) {
            advLayout.setLayoutParams(params);
            advTagTxt.setVisibility(View.VISIBLE);
            Log.e("conf", "success1");
        } else {
            Log.e("conf", "success2");
            advTagTxt.setVisibility(View.GONE);
        }

        loadingMask.setStatus(LoadingLayout.Success);
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
        // If the first group is missing or has no ads, the custom views are hidden and the splash
        // ad is used instead. advLayout stays hidden until onSplashAdLoad shows it.
        if (bean.getStartAdvList() == null || bean.getStartAdvList().size() <= 0 || bean.getStartAdvList().get(0).getAdvertise() == null
                || bean.getStartAdvList().get(0).getAdvertise().size() <= 0) {

            skipBtn.setVisibility(View.GONE);
            advLayout.setVisibility(View.GONE);
            advCover.setVisibility(View.GONE);
            loadSplashAd();
            return;
        }
        skipBtn.setVisibility(View.VISIBLE);
        advLayout.setVisibility(View.VISIBLE);
        advCover.setVisibility(View.VISIBLE);
        // Rotates through the ads across launches. For example, a stored 3 with 3 ads resets to 0,
        // shows ad 0 and stores 1 for the next launch.
        position = SpfManager.getInstance(this).getInt("advPosition", 0);
        if (position >= bean.getStartAdvList().get(0).getAdvertise().size()) {
            position = 0;
        }
        String imgUrl = bean.getStartAdvList().get(0).getAdvertise().get(position).getImageUrl();
        SpfManager.getInstance(this).putInt("advPosition", position + 1);
        mBean = bean.getStartAdvList().get(0);
        // Duration is in seconds: a duration of 5 gives 5000 ms.
        countDownTime = bean.getStartAdvList().get(0).getDuration() * 1000;
        Glide.with(this).load(imgUrl).into(advCover);
        /**
         * 根据配置设置是否可以跳过
         * 1-可以跳过 其他-不可以跳过
         * */
        skipBtn.setEnabled("1".equals(mBean.getJumpover()));

        advLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same position and mBean that chose the image, so the click matches the
                // ad on screen.
                String advUrl = mBean.getAdvertise().get(position).getLink();
                String title = mBean.getAdvertise().get(position).getTitle();
                AdvertiseBean advertiseBean = mBean.getAdvertise().get(position);
                // Does nothing when the link is empty and the link type is not one of the in-app
                // types 1, 2, 3, 4 or 6.
                if (StringUtils.isEmpty(advUrl) && !advertiseBean.getLinkType().equals("1") && !advertiseBean.getLinkType().equals("2") && !advertiseBean.getLinkType().equals("3")
                        && !advertiseBean.getLinkType().equals("4") && !advertiseBean.getLinkType().equals("6")) {
                    return;
                }
                // Home is started before the target page, so the target opens above home in the
                // task.
                RouterManager.router("home", MainActivity.this);
                switch (advertiseBean.getLinkType()) {
                    case "1":// 1 文字直播详情
                        if (advertiseBean.getContentType().equals("0")) {
                            Router.build("teletext_detail").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                        } else {
                            Router.build("teletext_video").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                        }
                        break;
                    case "2":
                        // Types 2, 4, 6 and content type 8 parse linkId as an int, so a
                        // non-numeric id throws NumberFormatException here.
                        Router.build("scoop_detail").with("id", Integer.parseInt(advertiseBean.getLinkId())).go(MainActivity.this);
                        break;
                    case "3":// 3 新闻，根据contentType判断新闻类型
                        // A content type with no case here, such as "3", opens only home.
                        switch (advertiseBean.getContentType()) {
                            case "1":
                                Router.build("news_normal").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                break;
                            case "2":
                                Router.build("news_picture").with("id", advertiseBean.getLinkId()).with("section", advertiseBean.getCatalogID()).go(MainActivity.this);
                                break;
                            case "5":
                                Router.build("news_video").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                break;
                            case "101":
                                Router.build("news_catch").with("id", advertiseBean.getLinkId()).go(MainActivity.this);
                                break;
                            case "8":
                                Router.build("room_act").with("roomId", Integer.parseInt(advertiseBean.getLinkId())).go(MainActivity.this);
                                break;
                        }
                        break;
                    case "4": // 4 活动
                        Router.build("activity_newdetail").with("actId", Integer.parseInt(advertiseBean.getLinkId())).go(MainActivity.this);
                        ActionLogUtils.getInstance().onEvent("flowScene", "startupPage", "activityDetail");
                        break;
                    case "6":
                        Router.build("classification_main").with("actId",
                                Integer.parseInt(advertiseBean.getLinkId())).with("title", advertiseBean.getTitle()).with("hasComment", 1)
                                .with("isCompleted", false).with("actCover", advertiseBean.getImageUrl()).go(MainActivity.this);
                        break;

                    default:
                        // Any other link type with a URL opens the ad web page with request code
                        // 1, which onActivityResult handles.
                        if (StringUtils.isNotEmpty(advUrl)) {
                            Router.build("adv").with("url", advUrl).
                                    with("title", title).with("id", "" + mBean.getId()).requestCode(1).go(MainActivity.this);
                        }
                        break;
                }
                // Cancelling keeps the countdown's onFinish from routing home again once the ad's
                // page is open.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    finish();
                }
            }
        });
        // Started last, after the image, skip state and click listener are set up.
        countDown(countDownTime);
    }


    private void loadSplashAd() {

        // The SDK draws the ad into advLayout and supplies its own skip view; the custom skip
        // button is hidden on this path.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId("100010")
                .setSupportDeepLink(true)
                .setNeedSkipView(true)
                .setAdContainer(advLayout)
                .build();
        PtgAdSdk.get().loadSplashAd(MainActivity.this, adSlot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error or timeout the app goes straight to home, so the launch screen never
                // blocks.
                Log.e(TAG, message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.e(TAG, "开屏请求超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                Log.e(TAG, "开屏广告请求成功");
                // A null ad returns without navigating, so the screen stays as it is.
                if (ad == null) {
                    return;
                }
                advLayout.setVisibility(View.VISIBLE);
                ad.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        });
    }

    /**
     * Shared exit for the splash ad callbacks: it routes to "home" and closes the launch screen.
     */
    private void goToMainActivity() {
        RouterManager.router("home", this);
        finish();
    }


    /**
     * 删除某个文件夹下的所有文件夹和文件
     */
    public static void deleteDirWihtFile(File dir) {
        // Deletes depth-first: files and subfolders first, then the folder itself. An exception
        // inside the loop is swallowed, for example a null listFiles result. The final delete is
        // still attempted.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        try {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    // 删除所有文件
                    file.delete();
                } else if (file.isDirectory()) {
                    // 递规的方式删除文件夹
                    deleteDirWihtFile(file);
                }
            }
        } catch (Exception e) {
        }
        //删除目录本身
        dir.delete();
    }

    /**
     * 清空文件夹
     */
    public static void deleteDir(final File dir) {
        // Same traversal as deleteDirWihtFile, but the root folder is kept, so only its contents
        // are removed.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        try {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    // 删除所有文件
                    file.delete();
                } else if (file.isDirectory()) {
                    // 递规的方式删除文件夹
                    deleteDir(file);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 下载图片
     *
     * @param url
     */
    private void downLoadImg(String url) {
        // The folder is emptied or created before each download, so it holds at most the latest
        // image.
        if (StringUtils.isNotEmpty(url)) {
            File path = new File(PATH);
            if (!path.exists()) {
                path.mkdirs();
            } else {
                deleteDir(path);
                path.mkdirs();
            }
            String fileName;
            try {
                // The file name is the last path segment: ".../a/b.jpg" gives "b.jpg". A URL
                // without "/" gives the whole string, since lastIndexOf returns -1.
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } catch (Exception e) {
                fileName = System.currentTimeMillis() + url.substring(url.lastIndexOf("."));
            }

            // The download runs in the background; errors are ignored and success is only logged.
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(PATH, fileName) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            Log.i("http_download", "广告下载成功！");
                        }
                    });
        } else {
            Log.i("http_download", "图片地址为null！");
        }
    }

    /**
     * One tick per second.
     */
    private static final long countDownInterval = 1000;

    /**
     * 倒计时
     *
     * @param countDownTime1
     */
    private void countDown(long countDownTime1) {
        // The timer drives the skip button's label each tick. When it finishes, it routes to home
        // and finishes.
        mCountDownTimer = new CountDownTimer(countDownTime1, countDownInterval) {

            @Override
            public void onTick(long
                                       millisUntilFinished) {
                try {
                    if ("1".equals(mBean.getJumpover())) {
                        // The label rounds up: 4200 ms left gives 4200/1000 + 1 = 5, shown as "5
                        // 跳过".
                        skipBtn.setText(millisUntilFinished / 1000 + 1 + " " + "跳过");
                    } else {
                        skipBtn.setText(millisUntilFinished / 1000 + 1 + " " + "s");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // mBean and its flag are checked before writing the final "1" label; the exit
                // below runs either way.
                if (mBean != null && mBean.getJumpover() != null) {
                    if ("1".equals(mBean.getJumpover())) {
                        skipBtn.setText("1" + " " + "跳过");
                    } else {
                        skipBtn.setText("1" + " " + "s");
                    }
                }
                RouterManager.router("home", MainActivity.this);
                finish();
                Log.e("mainAct", "倒计时结束");
            }
        };
        mCountDownTimer.start();
    }

    /*统计打开页面时*/
    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
        // The same page name must be used in onPause so that both analytics SDKs pair the start
        // and end.
        StatService.onPageStart(this, "启动页");
        //友盟统计
        MobclickAgent.onPageStart("启动页");
        MobclickAgent.onResume(this);
    }

    /*统计关闭页面时*/
    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(this, "启动页");
        //友盟统计
        MobclickAgent.onPageEnd("启动页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1, the ad web page, is handled: on return the ad is hidden and the app goes
        // home. Code 0 from Wi-Fi settings falls to default.
        switch (requestCode) {
            case 1:
                advLayout.setVisibility(View.GONE);
                RouterManager.router("home", this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its onFinish cannot start home after this activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
