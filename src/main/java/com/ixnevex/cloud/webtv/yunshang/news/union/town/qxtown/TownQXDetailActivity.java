/*
 * Fills a static page from three intent extras: the title as text, the content rendered from HTML
 * and the cover image loaded by Glide. Back closes it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Route "town_qx_detail" (extras "title", "cover", "content"): a town's introduction page.
 */
public class TownQXDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town_qx_detail);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // A missing content extra shows empty text instead of reaching Html.fromHtml, which turns
        // the markup into styled text rather than showing tags.
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.content)).setText(content == null ? "" : Html.fromHtml(content));
        Glide.with(this).load(getIntent().getStringExtra("cover")).into((ImageView) findViewById(R.id.cover));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
