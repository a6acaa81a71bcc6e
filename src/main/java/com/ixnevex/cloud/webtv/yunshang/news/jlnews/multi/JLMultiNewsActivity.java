/*
 * Hosts the feed of one fixed section under a title bar. The bar shows the "title" extra, or stays
 * blank when it is absent, and the back button finishes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
/**
 * New-style multi-information list under the "title" extra: the feed of a fixed section (inferred id).
 */
public class JLMultiNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_host);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title != null ? title : "");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The section id is a constant, so no intent extra changes the list. The fragment is added
        // only on a fresh start because the manager restores it after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, NewListFragment.newInstance("9704")).commit();
        }
    }
}
