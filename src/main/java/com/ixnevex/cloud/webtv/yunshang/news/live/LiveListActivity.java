/*
 * Adds the live list fragment to the shared title layout, passing the "title" extra straight
 * through.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Route "liveList": hosts one LiveListFragment; the "title" extra becomes the fragment's title
 * bar.
 */
public class LiveListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        // Looking up the "liveList" tag, rather than testing savedInstanceState, finds a restored
        // fragment so it is not added twice.
        if (getSupportFragmentManager().findFragmentByTag("liveList") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, LiveListFragment.newInstance(getIntent().getStringExtra("title")), "liveList")
                    .commit();
        }
    }
}
