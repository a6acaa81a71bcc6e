/*
 * Loads a page into a WebView with script and DOM storage enabled, and keeps link navigation
 * inside that view. Both the toolbar back button and system back walk the page history before
 * leaving the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.adv;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.Toasty;

/**
 * In-app web page of the "url" extra under the "title" extra ("id" is the item that linked here).
 * Back steps through the page history first. The share button shares the page link; it is hidden
 * when "hasShare" is false.
 */
public class AdvertisementActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        final String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes clicked links load in this view instead of being handed to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // A missing url extra loads the empty string rather than passing null.
        webView.loadUrl(url == null ? "" : url);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed so this button also steps back through page history
                // first.
                onBackPressed();
            }
        });
        View shareBtn = findViewById(R.id.share_btn);
        // The default of true means the button shows unless the extra is explicitly false.
        shareBtn.setVisibility(getIntent().getBooleanExtra("hasShare", true) ? View.VISIBLE : View.GONE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the url and title from the intent, not the page currently shown after
                // in-page navigation. Only result and error give feedback; start and cancel do
                // nothing.
                ShareUtils.getInstance().doShare(AdvertisementActivity.this, url, title, "", "", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toasty.normal(AdvertisementActivity.this, "分享成功！").show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toasty.normal(AdvertisementActivity.this, "分享失败！").show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page; the activity closes only once the history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
