/*
 * Shows the draw tickets from the "list" extra. All binding is delegated to
 * LuckDrawWinnerDetailActivity.show on the same layout; only the title differs.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.LuckDrawWinnerDetailActivity;

import java.util.List;

/**
 * Route "luck_draw_tickets" (extra "list", the draw tickets of the phone-number query): one row per
 * submitted invoice.
 */
public class LuckDrawTicketsInfoActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_info);
        // setContentView has to run first, because show looks up the views by id; a missing extra
        // gives null, which show turns into an empty list.
        LuckDrawWinnerDetailActivity.show(this, "我的抽奖券", (List<LuckDrawInfoBean>) getIntent().getSerializableExtra("list"));
    }
}
