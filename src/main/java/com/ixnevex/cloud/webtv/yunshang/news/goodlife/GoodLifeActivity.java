/*
 * Shows the good-life feed under a title bar. The bar takes the "title" extra, or 美好生活 when it is
 * missing, and the back button finishes the screen. The feed fragment is added to the host layout
 * once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * 美好生活: hosts GoodLifeFragment under a title bar.
 */
public class GoodLifeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_host);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title != null ? title : "美好生活");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Add only on a fresh start: after recreation the fragment manager restores the fragment
        // it already holds, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, GoodLifeFragment.newInstance()).commit();
        }
    }
}
