/*
 * Application subclass that sets up every third-party SDK once per process at startup and keeps
 * app-wide mutable state that the rest of the app reads through the static getApp(). Startup runs
 * in this order: attachBaseContext installs MultiDex, the instance initializer sets the share
 * platform keys, and onCreate initialises storage, HTTP, routing, page placeholders, push, maps,
 * chat, WebView, crash reporting, default config, scanning and analytics. Push registration, full
 * analytics init and the ad SDK run only when the stored "privacy" flag is false. Activities add
 * and remove themselves in allActivities so exitApp can finish them all, and memory callbacks
 * clear Glide's cache.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.leancloud.chatkit.LCChatKit;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.amap.api.maps.MapsInitializer;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.torvalia.gdt.provider.GdtProvider;
import com.torvalia.ptgapi.provider.PtgApiProvider;
import com.torvalia.tt.provider.TTProvider;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.message.chat.CustomUserProvider;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushTools;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppContext extends Application {
    private static final String TAG = "Init";
    private static final String PROCESS = "com.sunzn.core";

    /**
     * Assigned in onCreate, so it is null for any code that runs before onCreate, such as
     * attachBaseContext or the instance initializer.
     */
    public static AppContext app;

    /**
     * Created in onCreate, so registerActivity, unregisterActivity and exitApp need onCreate to
     * have run first.
     */
    private ArrayList<Activity> allActivities;

    /**
     * Static, so one list is shared by the whole process and is not reset when the Application is
     * created.
     */
    public static List<TeleTextLiveBean> liveBeen = new ArrayList<TeleTextLiveBean>();

    /**
     * These address fields start empty, and nothing in this class assigns them.
     */
    public String QUAN_ZI_DOWN = "";

    public String QUAN_ZI_URL = "";
    public String BASE_IP = "";
    public String IP = "";

    public String SHARE_URL = "";

    public String cmsUrl = "";
    public String HttpCodeUrl = "";
    public String HttpUrl = "";
    public String Ucenter = "";


    public  String sectionId = "";
    public int appColor = 0;
    public int commentNum = 0;//评论数量
    public int minLike = 0;//点赞最小数
    public int minPlay = 0;//播放最小数
    /**
     * Separate from the "bannerNum" entry that initData puts in confData, so changing one does not
     * change the other.
     */
    public int bannerNum = 3;//首页轮播数量，默认3个
    public String appName = "";

    public String advUrl = "";

    //实时
    public int secondId = 0;
    public String sectionName = "";

    public String userName = "";
    public String nickName = "";
    public String sex = "C";
    public String email = "";
    public String headicon = "";
    public String code = "";
    public String phoneNum = "";
    public String loginToken = "";
    public String townId = "";// 乡镇id 村
    public List<NewsStyleBean> styleBeanList = new ArrayList<>();
    public String countrysideId = "";// 涉农 村
    public String affairsId = "";
    public String specialId = "";//专题
    /**
     * Filled with defaults by initData in onCreate; keys not put there give null from getConValue.
     */
    public HashMap<String, Object> confData = new HashMap<>();

    {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public HashMap<String, Object> getConfData() {
        return confData;
    }

    public Object getConValue(String key) {
        return confData.get(key);
    }

    public void setConfData(HashMap<String, Object> confData) {
        // Replaces the whole map reference, so defaults from initData are lost unless the new map
        // contains them too.
        this.confData = confData;
    }

    public static AppContext getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before any activity can call registerActivity.
        allActivities = new ArrayList<>();

        app = this;
        // NoEncryption means Hawk keeps values without encrypting them.
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .build();

//创建okhttp ->  Builder() -> 创建 connectTimeout（连接超时时间）、readTimeout(读获取内容超时时间)、writeTimeout(向服务器发送的超时时间)

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        // Makes this client the one OkHttpUtils uses for every request it sends.
        OkHttpUtils.initClient(okHttpClient);

        Router.initialize(this);

        //LoadingLayout
        LoadingLayout.getConfig()
                .setAllPageBackgroundColor(R.color.white)
                //  配置错误页面的 文字内容 默认为：点击重试哦~~
                .setErrorText("出错啦~请稍后重试！")
                //配置 暂无数据页面的 文字内容  默认为：暂无数据
                .setEmptyText("抱歉，暂无数据")
                //配置 无网络提示页面的 文字内容  默认为：无网络连接，请检查您的网络··
                .setNoNetworkText("无网络连接，请检查您的网络···")
                //配置 错误页面的图片
                .setErrorImage(R.drawable.error_content)
                //配置 暂无数据页面的图片
                .setEmptyImage(R.drawable.empty_content)
                //配置 无网络提示页面的图片
                .setNoNetworkImage(R.drawable.error_network)
                //配置 所有页面的文字颜色
                .setAllTipTextColor(R.color.global_gray_lv2)
                //配置 所有页面的文字大小
                .setAllTipTextSize(14)
                //配置 错误页面 错误按钮文字内容
                .setReloadButtonText("点击重试~~")
                //配置 错误页面 错误按钮文字大小
                .setReloadButtonTextSize(14)
                //配置 错误页面 错误按钮文字颜色
                .setReloadButtonTextColor(R.color.global_gray_lv2)
                //配置 错误页面 错误按钮宽度
                .setReloadButtonWidthAndHeight(150, 40);

        //阿里推送初始化
        PushServiceFactory.init(this);

        // The map privacy calls mark the notice as shown and agreed; a RemoteException is only
        // printed, so startup continues without the map.
        try {
            MapsInitializer.initialize(this);
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        //兼容 Android 8.0 以上推送通道
        createNotificationChannel();
        /**
         *  隐私结果是否同意
         */
        if (!SpfManager.getInstance(this).getBoolean("privacy", true)) {
            //初始化阿里云小米推送，如果项目没有用到小米，这个应该不用配置
            MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            // 初始化阿里云华为推送，如果项目没有用到华为，这个应该不用配置
            HuaWeiRegister.register(this);
            registerPush();
        }

        initLeanCloud();

        initWebView();
        intBugly();
        // Runs after the instance initializer and SDK setup, so confData holds its defaults before
        // any activity reads them.
        initData();

        ZXingLibrary.initDisplayOpinion(this);

        /**
         *  注意: 即使您已经在AndroidManifest.xml中配置过appkey和channel值，也需要在App代码中
         * 调用初始化接口（如需要使用AndroidManifest.xml中配置好的appkey和channel值，
         * UMConfigure.init调用中appkey和channel参数请置为null）。
         */
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "chengyang");
        if (!SpfManager.getInstance(this).getBoolean("privacy", true)) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "chengyang", UMConfigure.DEVICE_TYPE_PHONE, "");
            initAdSDK();
        }
        // Statistics consent is the inverse of the stored flag: false in storage means authorized.
        StatService.setAuthorizedState(this, !SpfManager.getInstance(this).getBoolean("privacy", true));
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "");
    }

    private void initWebView() {
        // From Android P on, WebView data directories cannot be shared across processes, so each
        // non-main process gets its own directory by using its process name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    /**
     * 获取进程号对应的进程名
     *
     * @param context
     * @return 进程名
     */
    private String getProcessName(Context context) {
        // Scans the running processes for the one whose pid matches this process and returns its
        // name, or null when none matches or the context is null.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Called only when the stored "privacy" flag is false: here at start, or by SplashActivity
     * when the user agrees. SDK debug logging is on.
     */
    public void initAdSDK() {
        PtgAdSdk.init(this, new PtgSDKConfig
                        .Builder()
                        .setAppName(getResources().getString(R.string.app_name))//宿主app名称
                        .setMediaId("YOUR_PTG_MEDIA_ID")//应用id
                        .setMediaSecret("YOUR_PTG_MEDIA_SECRET")//应用secret
                        .setDebug(true)//是否允许打印日志
                        .build(),  // 初始化配置
                new TTProvider(),
                new PtgApiProvider(),
                new GdtProvider()
        );
    }


    /**
     * Registration is asynchronous: the callback runs later, and only on success are the two tags
     * bound and the device id logged.
     */
    public void registerPush() {

        // 通过阿里云推（中国）移动推送的SDK获取推送通道（CloudPushService）
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "init cloudchannel success");
                PushTools.BindTag("Message_56");
                PushTools.BindTag("Messagge_0");
                Log.i("@@@@@@@", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
    }

    private void initWXPay() {
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getApp(), null);
        String APP_ID = "YOUR_WEIXIN_APP_ID";
        api.registerApp(APP_ID);
    }

    /**
     * Default values for the shared config map; numbers and strings are stored as different types,
     * for example "bannerNum" as Integer 3 and "homeAdv" as String "0", so readers must cast to
     * match.
     */
    private void initData() {
        confData.put("globalStyle", false);
        confData.put("bannerNum", 3);
        confData.put("globalCommon", 0);
        confData.put("globalVideo", 0);
        confData.put("coupon_sex", "1");
        confData.put("homeAdv", "0");
        confData.put("listAdv", "0");
        confData.put("couponAdv", "0");
        confData.put("otherAdv", "0");
        confData.put("integralSwitch", "1");
        confData.put("homeGray", 0);
        confData.put("linkShare", 0);
        confData.put("userName", "");
    }

    //初始化leancloud
    private void initLeanCloud() {
        // The profile provider is set before init so that chat has user profiles from the start.
        LCChatKit.getInstance().setProfileProvider(CustomUserProvider.getInstance());
        LCChatKit.getInstance().init(AppContext.this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setDebugLogEnabled(false);
        AVIMClient.setAutoOpen(true);

        // 设置默认打开的 Activity
        PushService.setDefaultPushCallback(AppContext.this, MainActivity.class);
        PushService.setAutoWakeUp(true);

        // 保存安装信息
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                if (e == null) {
                    String installId = AVInstallation.getCurrentInstallation().getInstallationId();
                }
            }
        });
    }

    private void intBugly() {
        //bugly初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//第三个参数为SDK调试模式开关，调试模式的行为特性如下：
        //输出详细的Bugly SDK的Log；
        //每一条Crash都会被立即上报；
        //自定义日志将会在Logcat中输出。
        Bugly.setAppChannel(getApplicationContext(), getResources().getString(R.string.app_name));

    }

    private void initCloudChannel(Context applicationContext) {
        createNotificationChannel();
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "init cloudchannel success");
                PushTools.BindTag("Message_56");
                PushTools.BindTag("Messagge_0");
                Log.i("@@@@@@@", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
    }

    /**
     * 兼容 Android 8.0 以上推送通道
     */
    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "56";
            // 用户可以看到的通知渠道的名字
            CharSequence name = getString(R.string.app_name);
            // 用户可以看到的通知渠道的描述
            String description = "";
            // IMPORTANCE_HIGH allows heads-up display for pushes in this channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name,
                    importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Values alternate between off and on durations in milliseconds, starting with a 100
            // ms wait and then 200 ms of vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded when
        // onCreate first uses them.
        MultiDex.install(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's whole memory cache is cleared; every level is then passed
        // to Glide as well.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).onTrimMemory(level);
    }

    /**
     * 注册activity
     *
     * @param activity
     */
    public void registerActivity(Activity activity) {
        // Adding the same activity twice stores it twice.
        allActivities.add(activity);
    }

    /**
     * 解注册activity
     *
     * @param activity
     */
    public void unregisterActivity(Activity activity) {
        // Removes one matching entry; an activity not in the list is ignored.
        allActivities.remove(activity);
    }

    /**
     * 退出应用
     * 关闭所有activity
     */
    public void exitApp() {
        // Finishes each non-null activity that is not already finishing, then empties the list, so
        // a second call finds nothing.
        synchronized (allActivities) {
            for (Activity activity : allActivities) {
                if (!(activity == null) && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            allActivities.clear();
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory drops all of Glide's in-memory images.
        Glide.get(this).clearMemory();
    }
}
