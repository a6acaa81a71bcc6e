/*
 * Opens the wallet and checks both of its pages: coin-to-cash records on the first tab and the
 * withdrawal history on the second. setUp makes /api answer 202 by default, and the myWallet and
 * cashHistory replies are placed in t.byName. Switching the ViewPager to the second tab and idling
 * starts the second page's request, which the test then awaits.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.shows;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet (route "waller") hosts the coin-to-cash records and the withdrawal history. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
        t.server.put("/api", "{\"code\":202}");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // myWallet rows on the first tab; cashHistory rows on the second
    @Test
    public void recordsAndHistory() {
        t.byName.put("myWallet", "{\"code\":200,\"data\":[{\"coin\":150,\"date\":\"2026-12-01\",\"money\":1.5}]}");
        t.byName.put("cashHistory", "{\"code\":200,\"data\":[{\"money\":10,\"gmtCreate\":\"2026-12-02\",\"process\":4}]}");
        WalletActivity a = open("waller");
        StandInServer.Recorded wallet = t.await("/api");
        // The first request names myWallet and sends an empty lastDate, as the first page of
        // records.
        assertTrue(wallet.text.contains("\"myWallet\"") && wallet.text.contains("\"lastDate\":\"\""));
        // A record of 150 coins and 1.5 money must render as "主动发起150金币兑换零钱" with "+1.5".
        assertTrue(shows(a.getWindow().getDecorView(), "主动发起150金币兑换零钱"));
        assertTrue(shows(a.getWindow().getDecorView(), "+1.5"));

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        UserTestSupport.idle();
        assertTrue(t.await("/api").text.contains("\"cashHistory\""));
        // A history record with process 4 is expected to read "提现成功".
        assertTrue(shows(a.getWindow().getDecorView(), "提现成功"));
    }

    // error paths: no records (202) and a server error on the first page
    @Test
    public void emptyAndServerError() {
        // No byName replies are set here, so the default 202 comes back and the first page shows
        // "请求失败".
        WalletActivity a = open("waller");
        t.await("/api");
        assertTrue(shows(a.getWindow().getDecorView(), "请求失败"));

        // The 500 is set before switching tabs, so only the second page's load sees it and shows
        // "点击重试".
        t.server.put("/api", 500, "boom");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        UserTestSupport.idle();
        t.await("/api");
        assertTrue(shows(a.getWindow().getDecorView(), "点击重试"));
    }
}
