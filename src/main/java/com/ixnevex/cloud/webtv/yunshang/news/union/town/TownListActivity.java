/*
 * Shows the intent's title and hands the section id and type to a single TownListFragment, and
 * back closes the screen. ButterKnife binds the title field, so the bind call must come after
 * setContentView for the lookup to find it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Route "town" (extras "title", "sectionId", "type" int): hosts one TownListFragment.
 */
public class TownListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_host);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        // Skipping the add when a fragment tagged town already exists stops a duplicate list after
        // the activity is recreated.
        if (getSupportFragmentManager().findFragmentByTag("town") == null) {
            // A missing type extra reads as 0.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, TownListFragment.newInstance("", getIntent().getStringExtra("sectionId"),
                            getIntent().getIntExtra("type", 0)), "town")
                    .commit();
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
