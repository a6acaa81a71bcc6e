/*
 * Reuses the shared host layout to show a town list for the intent's id, built with type 1 and an
 * empty title; the bar shows the intent's title.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;

/**
 * Route "town_qx" (extras "id", "title": the sub-towns of a town, opened by their child level).
 */
public class TownQXListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_host);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tag check prevents a second list fragment from stacking on a restored one when the
        // activity is recreated.
        if (getSupportFragmentManager().findFragmentByTag("town_qx") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, TownListFragment.newInstance("", getIntent().getStringExtra("id"), 1), "town_qx")
                    .commit();
        }
    }
}
