/*
 * Shows a title bar whose text comes from the optional "title" extra and a back button that closes
 * the screen, then places PoliticianFragment into fragment_layout.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Politician page: hosts PoliticianFragment under the "title" extra.
 */
public class PoliticianActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_host);
        // A missing extra gives an empty title instead of null.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title != null ? title : "");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start; after a recreation, the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, PoliticianFragment.newInstance()).commit();
        }
    }
}
