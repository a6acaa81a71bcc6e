/*
 * Shows a web page below a title bar whose back button closes the screen. The title and the
 * address come from intent extras, and each falls back to the terms-of-use defaults when it is
 * missing or empty.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Terms of use page (route "clause"); extras "title" and "url" may name another page.
 */
public class ClauseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        // getStringExtra returns null for an absent extra, and that value goes straight into the
        // StringUtils.isEmpty checks below, which pick the defaults.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.title)).setText(StringUtils.isEmpty(title) ? "使用条款" : title);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.webview)).loadUrl(StringUtils.isEmpty(url) ? "http://vod.portal.example/customerUse.html" : url);
    }
}
