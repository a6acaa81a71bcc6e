/*
 * Shows a help page in a WebView, covering it with a LoadingLayout in the loading state until the
 * page reports it has finished. The address comes from the "url" intent extra when one is given;
 * otherwise a built-in page is loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.user.problem;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Common problems (FAQ) web page (route "common_problem"); extra "url" may name the page.
 */
public class ProblemActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Set before loading starts; onPageFinished below is the only place that moves the mask to
        // Success.
        load_mask.setStatus(LoadingLayout.Loading);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        // An absent or empty extra, as StringUtils.isEmpty judges it, falls back to the default
        // page.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(StringUtils.isEmpty(url) ? "http://www.portal.example/problem/index.html" : url);
    }
}
