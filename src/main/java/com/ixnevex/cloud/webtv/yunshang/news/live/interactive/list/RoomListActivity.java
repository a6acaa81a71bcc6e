/*
 * Shows the live list fragment under the fixed title 直播间, in the same title layout the live list
 * screen uses.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.list;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.LiveListFragment;

/**
 * Route "room_list": the live rooms, as the live list shows them (a tap opens the room by its
 * live type).
 */
public class RoomListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        // Checking the "room_list" tag keeps a restored fragment from being added a second time.
        if (getSupportFragmentManager().findFragmentByTag("room_list") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, LiveListFragment.newInstance("直播间"), "room_list")
                    .commit();
        }
    }
}
