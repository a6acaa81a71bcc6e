/*
 * Shows one brand project that arrives whole as a serializable extra, so no request is made. The
 * name, summary and logo fill the header, and the HTML content is shown in a WebView.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;

/**
 * One brand project (extra "bean" from the brand list): cover, name and its HTML content.
 */
public class PracticeBrandDetailActivity extends NewBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_brand_detail;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The bean comes from the list screen's row click; without it there is nothing to show, so
        // the screen closes before touching any view.
        PracticeBrandBean bean = (PracticeBrandBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(bean.getName());
        ((TextView) findViewById(R.id.summary)).setText(bean.getSummary());
        // Glide ties the logo load to this activity; the next line renders the HTML with no base
        // URL and uses an empty string when the content is null, so the WebView stays blank.
        Glide.with(this).load(bean.getLogo()).into((ImageView) findViewById(R.id.cover));
        ((WebView) findViewById(R.id.web_content)).loadDataWithBaseURL(null, bean.getContent() == null ? "" : bean.getContent(), "text/html", "utf-8", null);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
