/*
 * Shows a terms page in an embedded web view before account cancellation and lets the user
 * continue only through a toggle. Checking the toggle enables the submit button, which navigates
 * through RouterManager under the key "user_cancel". The activity subscribes to the event bus from
 * init until onDestroy and finishes itself when a logged-out LoginMessage arrives, such as the one
 * posted after a successful cancellation.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCancelTipActivity extends NewBaseActivity {
    @BindView(R.id.user_rule)
    ToggleButton userRule;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; without registering, getMessage would never run.
        BusFactory.getBus().register(this);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading the page instead of proceeding past the
                // certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with any scheme other than http or https go to the system as an
                // ACTION_VIEW intent; returning true stops the web view from loading them itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the web view load http and https links in place.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        // The web view is placed inside webLayout at full size and loads a fixed page as soon as
        // the activity is set up.
        AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebSettings(new CustomSettings())//设置 自定义的 WebSettings
                .setWebViewClient(webViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    // Page titles are received but not shown.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {

                    }
                })
                .createAgentWeb()
                .ready()
                .go("http://www.portal.example/Registration.html");

    }

    @Override
    protected void setListener() {
        userRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The submit button follows the toggle: checked enables it, unchecked disables it.
                if (checked) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                // Submitting does not finish this screen; it closes later through the logged-out
                // event.
                RouterManager.router("user_cancel", this);
                break;
        }
    }

    /**
     * Web settings for the embedded page, applied on top of the library defaults.
     */
    class CustomSettings extends WebDefaultSettingsManager {
        @Override
        public WebSettings toSetting(WebView webView) {
            // The defaults are applied first so the settings below override them.
            super.toSetting(webView);
            String saveDatabasePath = AppContext.getApp().getExternalFilesDir(null) + "/baidudata";
            File file = new File(saveDatabasePath);
            // mkdirs creates any missing parent folders; its result is ignored, so a failure shows
            // up only through the web view's geolocation storage.
            if (!file.exists()) {
                file.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(saveDatabasePath);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            // File access, including from file URLs, is turned off while DOM storage and zoom are
            // turned on.
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            return this;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Null events are ignored; only a message saying the user is not logged in finishes this
        // screen.
        if (message == null) {
            return;
        }
        if (!message.isLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still stops further events reaching this destroyed
        // activity.
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_cancel_tip;
    }
}
