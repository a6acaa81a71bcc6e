/*
 * Opens a fixed web page in a WebView with JavaScript enabled; unlike the other web screens here
 * it has no loading mask, and the back button only finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Task centre (route "task_center"): the page of the ways to earn gold coins.
 */
public class TaskCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        // Set before loadUrl, so scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://wxshare.app.example/IntegralRuleCY/index.html");
    }
}
