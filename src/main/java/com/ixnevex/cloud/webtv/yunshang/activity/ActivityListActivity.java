/*
 * Hosts the activity list screen: it inflates a single fragment container and places one list
 * fragment in it, built from the launching intent's "title" extra.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * 活动列表页（route "activity_list"，extra title），承载 ActivityListFragment
 */
public class ActivityListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Skipped on recreation, where the fragment manager restores the existing fragment and a
        // second add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, ActivityListFragment.newInstance(getIntent().getStringExtra("title")))
                    .commit();
        }
    }
}
