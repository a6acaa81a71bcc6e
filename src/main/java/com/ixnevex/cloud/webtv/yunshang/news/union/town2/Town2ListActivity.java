/*
 * Puts the intent's title in the bar, wires back to finish, and adds the vertical-tab fragment for
 * the intent's id. The tabs themselves are built only once that fragment has loaded the
 * sub-sections.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Route "union_town2" (extras "title", "id": the sub-sections of a section as vertical tabs).
 */
public class Town2ListActivity extends BaseActivity {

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
        // Checking the tag first keeps a restored tab fragment from being joined by a duplicate
        // after recreation.
        if (getSupportFragmentManager().findFragmentByTag("union_town2") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, Town2ListMainFragment.newInstance(getIntent().getStringExtra("id")), "union_town2")
                    .commit();
        }
    }
}
