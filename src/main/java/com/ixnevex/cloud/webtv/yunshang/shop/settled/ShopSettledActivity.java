/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript and DOM storage
 * turned on. The on-screen back button and the system back key both step back through the page
 * history first, and they leave the screen only when there is no history left. The WebView is
 * destroyed before the activity's own teardown.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.settled;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

/**
 * 店铺入驻: the shop registration web page given by the "url" extra, with a back button.
 */
public class ShopSettledActivity extends NewBaseActivity {

    private WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_settled;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected void init() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
