/*
 * Drives the user settings screen. It shows the app version, the image-cache size, login-dependent
 * account entries, a brightness slider, a no-picture switch and a font-size picker, and it handles
 * cache clearing, logout, version checks and page navigation. onCreate must bind views before
 * initView and setListener, because both use the bound fields. initView registers the activity on
 * the event bus and onDestroy unregisters it, so that login events posted elsewhere, and by this
 * activity's own logout, reach getMessage. Cache clearing goes through the shared loading dialog
 * and a delayed message to MyHandler, which refreshes the size label and closes the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.library.OnPopupItemClickListener;
import com.library.PopupView;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushTools;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.UpdateAPK;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCacheUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each view field is filled by the generated SettingActivity_ViewBinding when ButterKnife.bind
 * runs, and stays null until then.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.clear)
    RelativeLayout clear;
    @BindView(R.id.unlogin)
    Button unlogin;
    @BindView(R.id.shield_list)
    RelativeLayout shieldList;
    @BindView(R.id.popup)
    PopupView popup;
    @BindView(R.id.check_version)
    RelativeLayout check_version;
    @BindView(R.id.user_my_home)
    RelativeLayout user_my_home;
    @BindView(R.id.user_my_privacy)
    RelativeLayout user_my_privacy;
    @BindView(R.id.brightness)
    SeekBar brightness;
    @BindView(R.id.wifiload)
    Switch wifiload;

    /**
     * Loading dialog that is shown when a cache clear starts and dismissed by MyHandler once the
     * delayed refresh message arrives.
     */
    private LoadingDialog.Builder builder;
    @BindView(R.id.checkoutNew)
    TextView checkoutNew;

    /**
     * Created in initView. checkVersion either hands it cached version data or asks it to fetch
     * new data.
     */
    private UpdateAPK updateAPK;
    /**
     * Becomes true in initView when any configured tab menu has type id 17. It only controls
     * whether the shield-list entry is visible.
     */
    private boolean hasCircle;
    @BindView(R.id.user_setting_text)
    TextView userSettingText;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * Starts true and is cleared by the first touch on the brightness bar, so the write-settings
     * prompt can appear at most once per activity instance, whatever that touch turns out to be.
     */
    private boolean brightnessEnable = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // The light status-bar flag needs API 23, so below that the status bar keeps its default
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色主题
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must come after setContentView, so the ids can be found, and before initView and
        // setListener, which dereference the bound fields.
        ButterKnife.bind(this);

        initView();
        setListener();
    }

    /**
     * Opens the system screen where this package can be granted permission to write system
     * settings. On versions below API 23 it does nothing.
     */
    private void goPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 0);
        }
    }

    private void initView() {

        // Registers for bus events so getMessage can follow login changes. onDestroy undoes this.
        BusFactory.getBus().register(this);

        updateAPK = new UpdateAPK(this, true)
                .setListener(new UpdateAPK.OnStateListener() {
                    @Override
                    public void onState(String state) {
                        Toasty.normal(SettingActivity.this, state, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void getData(VersionBean.DataBean data) {
                        ((AppContext) getApplication()).getConfData().put("versionBean", data);
                    }
                });

        // Version data left in the config map by an earlier check makes the "new version" marker
        // visible.
        VersionBean.DataBean value = (VersionBean.DataBean) AppContext.getApp().getConValue("versionBean");
        if (value != null) {
            checkoutNew.setVisibility(View.VISIBLE);
        }

        builder = new LoadingDialog.Builder(this);
        builder.setTitle("清理中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        // The loop does not stop at the first match, and hasCircle is never reset, so a single
        // matching tab is enough to set it.
        List<AppConfigBean.tabMenus> tabMenus = ((AppConfigBean) Hawk.get("config")).getTabMenus();
        for (int i = 0; i < tabMenus.size(); i++) {
            if (tabMenus.get(i).getTypeId() == 17) {
                hasCircle = true;
            }
        }

        if (hasCircle) {
            shieldList.setVisibility(View.VISIBLE);
        } else {
            shieldList.setVisibility(View.GONE);
        }

        // Ripple backgrounds are applied only on Lollipop and later. Older versions keep the
        // layout's backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clear.setBackgroundResource(R.drawable.center_item_ripple);
            shieldList.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_home.setBackgroundResource(R.drawable.center_item_ripple);
            check_version.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_privacy.setBackgroundResource(R.drawable.center_item_ripple);
        }
        // The size label is hidden when the size string is empty. Otherwise the cache size is read
        // a second time to build the text.
        if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(SettingActivity.this))) {
            cacheSize.setVisibility(View.GONE);
        } else {
            cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(SettingActivity.this));
        }
        // The logout and account-cancel entries appear only when the config map holds a non-empty
        // user name and Hawk also has a "login" key. getMessage keeps them in step afterwards.
        if (StringUtils.isNotEmpty((String) AppContext.getApp().getConValue("userName")) && Hawk.contains("login")) {
            unlogin.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            unlogin.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        // If the package lookup fails, the exception is only logged and the version label keeps
        // its layout text.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName.setText("当前版本V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs before setListener, so this initial setProgress does not reach onProgressChanged
        // and does not write any brightness. An unreadable setting gives 0.
        brightness.setProgress(getScreenBrightness());

        // Like the slider, the switch is set before its listener exists, so restoring the stored
        // value does not write it back.
        wifiload.setChecked(SpfManager.getInstance(this).getBoolean("noPicture", false));

        // Restores the saved font-size position, or position 2 when nothing has been saved.
        popup.setPostion(SpfManager.getInstance(this).getInt("fontSize", 2));
    }

    /**
     * Receives debounced clicks from the generated binding for these five ids. Other clickable
     * views get their listeners in setListener.
     */
    @OnClick({R.id.check_version, R.id.user_my_home, R.id.user_my_privacy, R.id.sdk_list, R.id.user_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_version://检测版本更新

                checkVersion();

                break;
            case R.id.user_my_home://打开个人主页

                RouterManager.intercepterRouter("userinfo", null, -1, this);

                break;
            case R.id.user_my_privacy://隐私条款
                // The three document entries all open the "adv" route and differ only in the title
                // and page address they pass.
                Router.build("adv")
                        .with("title", "隐私条款")
                        .with("url", "http://www.portal.example/privacy_protection/policy.html")
                        .go(this);
                break;
            case R.id.user_rule://用户协议
                Router.build("adv")
                        .with("title", "用户协议")
                        .with("url", "http://www.portal.example/customerUse/agreement.html")
                        .go(this);
                break;
            case R.id.sdk_list://第三方SDK
                Router.build("adv")
                        .with("title", "第三方SDK列表")
                        .with("url", "http://www.portal.example/privacy_protection/sdkList.html?id=57")
                        .go(this);
                break;
        }
    }

    /**
     * Reuses version data already in the config map without a new request. Otherwise UpdateAPK
     * performs the check, and its getData callback fills the map for the next call.
     */
    private void checkVersion() {
        VersionBean.DataBean value = (VersionBean.DataBean) AppContext.getApp().getConValue("versionBean");
        if (value != null) {
            updateAPK.versionSuccess(value);
        } else {
            updateAPK.checkUpdate();
        }
    }

    private void setListener() {
        // The clear flow asks for confirmation first. On confirm it shows the loading dialog,
        // clears the Glide cache and session cookies, and then queues message 0.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog.Builder(SettingActivity.this)
                        .setTitle("提示", R.color.global_black_lv1)
                        .setMessage("是否要清除缓存，将会造成首次加载偏慢哟！", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                builder.show();

                                GlideCacheUtils.getInstance().clearImageAllCache(SettingActivity.this);

                                clearCookie();

                                // The size label is not re-read right away. MyHandler re-reads it
                                // and dismisses the dialog 1500 ms later, and onDestroy drops the
                                // message if the activity goes away first.
                                handler.sendEmptyMessageDelayed(0, 1500);
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2).show();
            }
        });
        shieldList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.intercepterRouter("circle_shield", null, -1, SettingActivity.this);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On confirmation, logout removes the token and login keys from Hawk, blanks four user
        // fields in the config map, unbinds the push account, broadcasts a logged-out event,
        // closes any open chat client and finishes the screen.
        unlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CommonDialog.Builder(SettingActivity.this)
                        .setTitle("退出登录", R.color.global_black_lv1)
                        .setMessage("确定要退出该账号！", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Hawk.contains("token")) {
                                    Hawk.delete("token");
                                }
                                if (Hawk.contains("login")) {
                                    Hawk.delete("login");
                                }
                                ((AppContext) getApplication()).getConfData().put("nickName", "");
                                ((AppContext) getApplication()).getConfData().put("loginToken", "");
                                ((AppContext) getApplication()).getConfData().put("userName", "");
                                ((AppContext) getApplication()).getConfData().put("inviteCode", "");
                                PushTools.unBindAccount();
                                BusFactory.getBus().post(new Event.LoginMessage(false));
                                Toasty.normal(SettingActivity.this, "退出登录成功！").show();
                                unlogin.setVisibility(View.GONE);
                                // The chat client is closed only if one exists, and the callback
                                // ignores the outcome.
                                if (LCChatKit.getInstance().getClient() != null) {
                                    LCChatKit.getInstance().close(new AVIMClientCallback() {
                                        @Override
                                        public void done(AVIMClient avimClient, AVIMException e) {
                                        }
                                    });
                                }
                                finish();
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2).show();
            }
        });

        // Each toggle is saved at once, with no confirm step.
        wifiload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpfManager.getInstance(SettingActivity.this).putBoolean("noPicture", isChecked);
            }
        });

        // On the first touch only, an ACTION_DOWN on API 23+ without write-settings permission
        // shows the prompt and returns true, which consumes the event so the bar does not move.
        // Every other case returns false, so the SeekBar handles the touch as usual.
        brightness.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (brightnessEnable) {
                    brightnessEnable = false;
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(SettingActivity.this)) {
                            new CommonDialog.Builder(SettingActivity.this)
                                    .setTitle("提示", R.color.global_black_lv1)
                                    .setMessage("打开系统权限才能全局生效，是否去打开？", R.color.global_black_lv2)
                                    .setPositiveButton("去打开", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            goPermission();
                                        }
                                    }, R.color.global_base).show();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // The from-user flag is ignored, so any progress change after setListener changes
        // brightness. If the system is in automatic mode, it is first switched to manual so the
        // manual value can take effect.
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // 判断当前系统的亮度模式是否为自动亮度，自动则取消自动亮度模式
                if (getScreenMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    setScreenMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
                setLight(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Only the chosen position is saved under "fontSize", which is the same key initView reads
        // back.
        popup.setOnItemClickListener(new OnPopupItemClickListener() {
            @Override
            public void onItemClickListener(int size, int position, CharSequence sss) {
                SpfManager.getInstance(SettingActivity.this).putInt("fontSize", position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account-cancellation tip page, whose entry is visible only while
                // logged in.
                RouterManager.router("user_cancel_tip", SettingActivity.this);
            }
        });
    }

    /**
     * 设置当前屏幕亮度
     */
    private void setLight(int progress) {
        // Brightness is set in two ways. This window always gets a brightness override, and a
        // write to the system setting is also attempted.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The multiplier is about 1/255, which maps 0..255 to 0..1. For example, progress 255
        // gives about 1.0, 128 gives about 0.502, and 0 gives 0.0.
        layoutParams.screenBrightness = progress * 0.003921569f;
        getWindow().setAttributes(layoutParams);
        // If the system write throws, for example without write-settings permission, the exception
        // is only logged, and the window override above still holds.
        try {
            android.provider.Settings.System.putInt(getContentResolver(), "screen_brightness", progress);
            Uri uri = android.provider.Settings.System.getUriFor("screen_brightness");
            // Notifies observers of the brightness setting's URI that its value has changed.
            getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前系统的屏幕亮度值 0--255
     */
    private int getScreenBrightness() {
        // Returns 0 when the setting cannot be read.
        int nowBrightnessValue = 0;
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
        }
        return nowBrightnessValue;
    }

    /**
     * 获取系统亮度调节模式
     * SCREEN_BRIGHTNESS_MODE_AUTOMATIC =1  :自动调节亮度模式
     */
    private int getScreenMode() {
        // Returns 0, which is manual mode, when the read fails, so onProgressChanged then makes no
        // attempt to change the mode.
        int screenMode = 0;
        try {
            screenMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenMode;
    }

    /**
     * 设置系统亮度模式 SCREEN_BRIGHTNESS_MODE_AUTOMATIC =1 为自动调节，0为手动调节
     */
    private void setScreenMode(int mode) {
        try {
            // If the write is refused, the exception is only logged and the system mode stays as
            // it was.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. A true event shows the logout
     * and cancel entries and a false one hides them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            if (event.isLogin()) {
                unlogin.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
            } else {
                unlogin.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created together with the activity so the cache-clear flow can post to it. Only message 0
     * does anything.
     */
    private final Handler handler = new MyHandler(this);

    /**
     * Holds the activity through a WeakReference, so a pending delayed message does not keep a
     * finished activity reachable.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<SettingActivity> mActivity;

        MyHandler(SettingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = mActivity.get();
            if (msg.what == 0) {
                // Reads the cache size again after clearing. An empty result is shown as "0"
                // instead of hiding the label as initView does.
                if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(activity))) {
                    activity.cacheSize.setText("缓存大小：0");
                } else {
                    activity.cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(activity));
                }
                // Closes the loading dialog that the clear confirmation showed.
                activity.builder.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts Baidu and Umeng page tracking under the page name "设置" and the action log under
        // "setting". onPause ends each of them in the same order.
        StatService.onResume(this);
        StatService.onPageStart(this, "设置");
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onResume(this, "setting");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "设置");
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
        ActionLogUtils.getInstance().onPause(this, "setting");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending refresh message so that MyHandler does not touch views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }

        // Matches the registration in initView, so the bus stops delivering login events to this
        // destroyed instance.
        BusFactory.getBus().unregister(this);
    }

    /**
     * 清除cookies
     */
    private void clearCookie() {
        // Creates the sync manager before CookieManager is used. Only session cookies are removed,
        // persistent cookies stay, and sync flushes the change.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }
}
