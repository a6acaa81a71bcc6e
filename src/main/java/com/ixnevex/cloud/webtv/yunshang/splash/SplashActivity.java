/*
 * Decides at launch whether to show the consent screen by reading the "privacy" flag from
 * SpfManager. While consent is pending, it builds the agree and refuse buttons and three policy
 * links that open route "adv". Agreeing runs agree(), which writes the flag before any setup call.
 * Both the already-agreed path and the agree path end in openMain().
 */
package com.ixnevex.cloud.webtv.yunshang.splash;

import android.os.Bundle;
import android.view.View;

import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.umeng.commonsdk.UMConfigure;

/**
 * Launcher: the privacy consent gate. On first start it asks once; agreeing stores privacy=false,
 * starts the push, Umeng, ad and statistics setup that AppContext skipped without consent, and
 * opens "main". Refusing starts nothing and closes. Once agreed it opens "main" straight away.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is true, so a missing key counts as not yet agreed and a fresh install
        // always sees the consent layout. Only a stored false skips it.
        if (!SpfManager.getInstance(this).getBoolean("privacy", true)) {
            openMain();
            // Returning before setContentView means the layout and listeners are never built once
            // consent has been given.
            return;
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
        findViewById(R.id.privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing only finishes the screen. The flag stays true, so the next launch asks
                // again.
                finish();
            }
        });
        policyLink(R.id.privacy_agreement, "用户协议", "http://www.portal.example/customerUse/agreement.html");
        policyLink(R.id.privacy_policy, "隐私条款", "http://www.portal.example/privacy_protection/policy.html");
        policyLink(R.id.privacy_sdk_list, "第三方SDK列表", "http://www.portal.example/privacy_protection/sdkList.html?id=57");
    }

    /**
     * Each link opens route "adv" with the title and page address as extras. This screen stays
     * underneath, so the user comes back to the same choice.
     */
    private void policyLink(int viewId, final String title, final String url) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("adv").with("title", title).with("url", url).go(SplashActivity.this);
            }
        });
    }

    /**
     * The consent-gated part of AppContext.onCreate, with the same keys.
     */
    private void agree() {
        // Stored before any of the setup calls, so later launches skip the consent screen and go
        // directly to openMain().
        SpfManager.getInstance(this).putBoolean("privacy", false);
        AppContext app = AppContext.getApp();
        MiPushRegister.register(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(app);
        app.registerPush();
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", "chengyang", UMConfigure.DEVICE_TYPE_PHONE, "");
        app.initAdSDK();
        StatService.setAuthorizedState(app, true);
        openMain();
    }

    private void openMain() {
        // finish() after routing removes the splash from the back stack, so Back from "main" does
        // not return here.
        RouterManager.router("main", this);
        finish();
    }
}
