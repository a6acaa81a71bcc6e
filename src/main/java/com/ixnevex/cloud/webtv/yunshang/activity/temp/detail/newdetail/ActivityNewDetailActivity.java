/*
 * Shows one activity's player list for voting, with a back button and a sign-up button. The actId
 * extra feeds both the sign-up route and the embedded PlayerListFragment, which does all loading
 * and voting itself.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;

/**
 * 活动详情（route "activity_newdetail"，extra actId）：活动的选手列表（投票）与报名入口
 */
public class ActivityNewDetailActivity extends BaseActivity {

    private int actId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_new_detail);
        // A missing extra gives actId 0, which is still passed on to the list and to sign-up.
        actId = getIntent().getIntExtra("actId", 0);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sign_up_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sign-up form for the same activity, started for a result with request
                // code 666.
                Router.build("sign_up_act").with("actId", actId).requestCode(666).go(ActivityNewDetailActivity.this);
            }
        });
        if (savedInstanceState == null) {
            // Added only on first creation so re-creation doesn't stack a second list; the
            // arguments select vote-count paging (sort 0), type 0, voting open, activity in
            // progress and the old per-player vote button.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, PlayerListFragment.newInstance(actId, 0L, 0, 0,
                            ActivityConstant.VOTE_ON, ActivityConstant.STATUS_PROCESSING, false), "player")
                    .commit();
        }
    }
}
