/*
 * Hosts the activity list: adds an ActivityTempFragment made from the title extra, with the back
 * key on and list type 1.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * 活动列表页（route "activity_list_temp"，extra title），承载带返回键的 ActivityTempFragment（全部活动）
 */
public class ActivityListTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a fresh start; on re-creation the restored fragment is kept, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, ActivityTempFragment.newInstance(getIntent().getStringExtra("title"), true, 1))
                    .commit();
        }
    }
}
