/*
 * Hosts a MixLiveListFragment in fragment_layout and passes it the "title" and "type" extras.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Route "mix_live" (extras "title", "type"): hosts one MixLiveListFragment.
 */
public class MixLiveListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        // After recreation, the fragment manager restores the tagged fragment; this check keeps a
        // second copy from being added on top.
        if (getSupportFragmentManager().findFragmentByTag("mix_live") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, MixLiveListFragment.newInstance(getIntent().getStringExtra("title"),
                            getIntent().getStringExtra("type")), "mix_live")
                    .commit();
        }
    }
}
