/*
 * Hosts a town list in the shared host layout. The bar title comes from the intent, and the back
 * button closes the screen. The list fragment gets the intent's section id and an empty title.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Route "union_town3" (extras "title", "sectionId": the towns of a section, opened by their child level).
 */
public class Town3ListActivity extends BaseActivity {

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
        // The tag check keeps a fragment the system restored after recreation from having a second
        // copy added on top of it.
        if (getSupportFragmentManager().findFragmentByTag("union_town3") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, Town3ListFragment.newInstance("", getIntent().getStringExtra("sectionId")), "union_town3")
                    .commit();
        }
    }
}
