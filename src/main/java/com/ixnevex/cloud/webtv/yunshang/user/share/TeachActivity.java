/*
 * Shows a fixed invite tutorial page in a WebView with JavaScript on, keeping a LoadingLayout in
 * its loading state until onPageFinished reports the page done. The back view, bound through
 * ButterKnife's @OnClick, closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * "How to invite" web page (route "teachactivity", from TeachFragment's button).
 */
public class TeachActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach);
        // Binding has to come before any use of webview or load_mask, which stay null until then.
        ButterKnife.bind(this);
        load_mask.setStatus(LoadingLayout.Loading);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        webview.loadUrl("http://www.portal.example/invite/teach.html");
    }

    /**
     * ButterKnife.bind in onCreate is what connects this click handler to the back view.
     */
    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }
}
