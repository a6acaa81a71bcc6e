/*
 * Hosts ActivityTempFragment in the frameLayout container, and the back button closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.collect;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * My collection (route "collect"): the collected activities (ActivityTempFragment type 3).
 */
public class CollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, ActivityTempFragment.newInstance("", false, 3)).commit();
        }
    }
}
