/*
 * Tests the user center opened by route "user_center". It hosts a new or an old page fragment,
 * tagged "user", depending on the integralSwitch config value. Each test gets a fresh
 * UserTestSupport whose default /api reply is code 202 with no data, and byName supplies replies
 * to individual requests by name. Tests that change integralSwitch set it back to "1" at the end,
 * so later tests see the new page again.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.idle;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.text;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.luckdraw.NinePhotoLuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.user.old.UserCenterOldFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "mine" pages opened by route "user_center". */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        // This is the fallback for every /api request not named in byName. It is a non-success
        // code, so sections without their own reply stay empty.
        t.server.put("/api", "{\"code\":202,\"data\":[]}");
    }

    @After
    public void tearDown() {
        t.close();
    }

    /**
     * The new page sends three /api requests at startup. Each await also idles, so their callbacks
     * have filled the views before the fragment is read.
     */
    private View page() {
        UserCenterActivity activity = open("user_center");
        t.await("/api");
        t.await("/api");
        t.await("/api");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("user");
        return fragment.getView();
    }

    // integralSwitch "1" hosts the new page; coins and today's rate come from userInfo and coinRate
    @Test
    public void newPageShowsCoinsAndRate() {
        UserTestSupport.login("13800000000");
        t.byName.put("userInfo", "{\"code\":200,\"data\":{\"coin\":\"120\"}}");
        t.byName.put("coinRate", "{\"code\":200,\"data\":\"100\"}");
        View page = page();

        assertTrue(((UserCenterActivity) page.getContext()).getSupportFragmentManager().findFragmentByTag("user") instanceof UserCenterFragment);
        assertEquals("Tester", text(page, R.id.user_nickname));
        assertEquals("120", text(page, R.id.gold_coin));
        assertEquals("今日汇率 1：100", text(page, R.id.gold_exchangerate));
        // Keeps the last recorded request whose decrypted text names userInfo, so the test can
        // check what was actually sent.
        StandInServer.Recorded coin = null;
        for (StandInServer.Recorded r : t.server.requests()) {
            if (r.text.contains("\"userInfo\"")) coin = r;
        }
        assertTrue(coin.decoded);
        assertTrue(coin.text.contains("\"username\":\"13800000000\""));
        // No lottery activities are placed here, so the advert row stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.adv_layout).getVisibility());

        t.server.put("/App_Config/user/submitInviteCode", "{\"code\":200}");
        ((EditText) page.findViewById(R.id.invite_code)).setText("AB12");
        page.findViewById(R.id.commit_code_button).performClick();
        StandInServer.Recorded sent = t.await("/App_Config/user/submitInviteCode");
        assertEquals("AB12", sent.param("code"));
        assertEquals("提交成功！", toast());
        // A 200 reply hides the invite-code section after the success toast.
        assertEquals(View.GONE, page.findViewById(R.id.user_invite_code).getVisibility());
    }

    // integralSwitch "0" hosts the old page; a logged-out user is asked to log in; a lottery advert shows the advert row
    @Test
    public void oldPageForLoggedOutUserWithAdvert() {
        // The old page with an empty userName. The old page sends only one /api request at
        // startup, hence the single await.
        AppContext.getApp().getConfData().put("integralSwitch", "0");
        AppContext.getApp().getConfData().put("userName", "");
        t.byName.put("queryLuckyAct", "{\"code\":200,\"data\":[{\"id\":9,\"title\":\"lottery\"}]}");
        UserCenterActivity activity = open("user_center");
        t.await("/api");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("user");

        assertTrue(fragment instanceof UserCenterOldFragment);
        assertEquals("点击登录", text(fragment.getView(), R.id.user_nickname));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.adv_layout).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.user_invite_code).getVisibility());
        AppContext.getApp().getConfData().put("integralSwitch", "1");
    }

    // Both pages fill the banner with the lottery activities; a tap opens that lottery
    @Test
    public void lotteryBannerOpensThatLottery() {
        UserTestSupport.login("13800000000");
        t.byName.put("queryLuckyAct", "{\"code\":200,\"data\":[{\"id\":9,\"imageUrl\":\"http://img.example/9.png\"}]}");
        for (String integral : new String[]{"1", "0"}) {
            AppContext.getApp().getConfData().put("integralSwitch", integral);
            UserCenterActivity activity = open("user_center");
            // Awaits three startup requests for the new page and one for the old, the same counts
            // page() and the old-page test rely on.
            for (int i = "1".equals(integral) ? 3 : 1; i > 0; i--) {
                t.await("/api");
            }
            ViewGroup banner = activity.findViewById(R.id.adv_banner);
            ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
            Intent lottery = shadowOf(activity).getNextStartedActivity();
            assertEquals(NinePhotoLuckDrawActivity.class.getName(), lottery.getComponent().getClassName());
            assertEquals(9, lottery.getIntExtra("id", 0));
        }
        AppContext.getApp().getConfData().put("integralSwitch", "1");
    }

    // error paths: coin request fails on the server; the invite code is refused (202) with the server's message
    @Test
    public void coinServerErrorAndRefusedInviteCode() {
        UserTestSupport.login("13800000000");
        // The coin requests go to this path. HTTP 500 there leaves both coin fields at their
        // placeholder while the default /api reply still applies.
        t.server.put("/mps.tvsite.example/api", 500, "boom");
        View page = page();
        // "--" is shown for the coins and the rate when their request fails.
        assertEquals("--", text(page, R.id.gold_coin));
        assertEquals("今日汇率 --", text(page, R.id.gold_exchangerate));

        t.server.put("/App_Config/user/submitInviteCode", "{\"code\":202,\"message\":\"邀请码无效\"}");
        ((EditText) page.findViewById(R.id.invite_code)).setText("ZZ");
        page.findViewById(R.id.commit_code_button).performClick();
        t.await("/App_Config/user/submitInviteCode");
        // A second idle runs work the refused reply's callback posted, so the toast exists before
        // it is read.
        idle();
        assertEquals("邀请码无效", toast());
        // A refused code keeps the invite section visible, so another code can be entered.
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_invite_code).getVisibility());
    }
}
