/*
 * Hosts the wallet screen: two tabs built from a MoneyFragment and a FforwardHistoryFragment, a
 * back button, and a button that routes to "putforward". The fragments are created fresh on each
 * onCreate and handed to the SlidingTabLayout together with the view pager.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.money.MoneyFragment;
import com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory.FforwardHistoryFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import java.util.ArrayList;

/**
 * Wallet (route "waller"): the coin-to-cash records (MoneyFragment) and the withdrawal history
 * (FforwardHistoryFragment) as two tabs; the cash button opens "putforward".
 */
public class WalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Navigation goes through RouterManager by route name rather than an explicit Intent.
        findViewById(R.id.putforward).setOnClickListener(v -> RouterManager.router("putforward", this));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MoneyFragment());
        // List order has to match the title array: the first title labels MoneyFragment, the
        // second FforwardHistoryFragment.
        fragments.add(new FforwardHistoryFragment());
        ((SlidingTabLayout) findViewById(R.id.tablayout)).setViewPager((ViewPager) findViewById(R.id.viewPager),
                new String[]{"零钱明细", "提现记录"}, this, fragments);
    }
}
