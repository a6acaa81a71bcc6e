/*
 * Sets up the score shop screen: a title from the intent, a back button routed through
 * onBackPressed, and one PracticeScoreShopFragment in shop_layout built from the intent's
 * volunteer values. The fragment field links onCreate and onBackPressed. Back leaves the screen
 * only when the fragment's isBack() allows it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Score shop (route "practice_score_shop"): hosts PracticeScoreShopFragment for the volunteer in
 * the extras id, userName, status, instId and isLogin (default true); extra "title" names the
 * bar. Back returns to the shop's main tab before it leaves.
 */
public class PracticeScoreShopActivity extends BaseActivity {

    private PracticeScoreShopFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_shop);
        // A missing or empty title falls back to the default shop label.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? "积分商城" : title);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here rather than adding a second copy.
        if (savedInstanceState != null) {
            fragment = (PracticeScoreShopFragment) getSupportFragmentManager().findFragmentById(R.id.shop_layout);
        }
        // status defaults to 0 and isLogin to true when the intent lacks them.
        if (fragment == null) {
            fragment = PracticeScoreShopFragment.newInstance(getIntent().getStringExtra("userName"),
                    getIntent().getStringExtra("id"), getIntent().getIntExtra("status", 0),
                    getIntent().getStringExtra("instId"), getIntent().getBooleanExtra("isLogin", true));
            getSupportFragmentManager().beginTransaction().add(R.id.shop_layout, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // fragment is non-null once onCreate has run, because one of the two branches above always
        // sets it.
        if (fragment.isBack()) {
            super.onBackPressed();
        } else {
            fragment.changeFragment("main");
        }
    }
}
