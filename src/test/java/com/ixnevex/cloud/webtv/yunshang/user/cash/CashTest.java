/*
 * Tests binding an Alipay account against the /api endpoint. The success test begins on the cash
 * screen and captures the intent its bind button starts. It builds the bind screen from that
 * intent, submits an account and a name, and hands the bind screen's result back to the cash
 * screen to check the shown account line. The refusal test opens the bind screen directly with
 * empty extras. It checks that a 202 reply is shown as the server's message and leaves no result.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding Alipay ("bind_alipay", extras account/name) from the cash screen ("putforward"). */
@RunWith(RobolectricTestRunner.class)
public class CashTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // bindAlipay is sent; result 200 with account and name comes back to the cash screen
    @Test
    public void bindAlipay() {
        // The screen is reached through its route, as the app reaches it, and not built directly.
        CashActivity cash = open("putforward");
        cash.findViewById(R.id.bind_alipay).performClick();
        // The bind screen is built from the exact intent the cash screen started. The same intent
        // is later passed to receiveResult, so the result is matched to that request.
        Intent intent = shadowOf(cash).getNextStartedActivity();
        AlipayBindActivity bind = Robolectric.buildActivity(AlipayBindActivity.class, intent).setup().get();
        // Registered before the commit click, so the reply is in place when the bind request
        // arrives.
        t.server.put("/api", "{\"code\":200}");
        ((EditText) bind.findViewById(R.id.alipay_account_et)).setText("13800000000");
        ((EditText) bind.findViewById(R.id.alipay_name_et)).setText("张三");
        bind.findViewById(R.id.alipay_commit_btn).performClick();
        StandInServer.Recorded sent = t.await("/api");
        // The body is checked as raw text: it must name the bindAlipay action and carry the typed
        // name under alipayName.
        assertTrue(sent.text.contains("\"bindAlipay\""));
        assertTrue(sent.text.contains("\"alipayName\":\"张三\""));
        assertEquals(200, shadowOf(bind).getResultCode());
        // Delivers code 200 and the bind screen's result intent to the cash screen as the answer
        // to that start. The expected line is the name, one space, then the account.
        shadowOf(cash).receiveResult(intent, 200, shadowOf(bind).getResultIntent());
        assertEquals("张三 13800000000", text(cash, R.id.alipay_account));
    }

    // error path: the server refuses the account (202); the screen stays without a result
    @Test
    public void refused() {
        // Empty account and name extras give blank starting fields, which the two setText calls
        // then fill.
        AlipayBindActivity bind = open("bind_alipay", "account", "", "name", "");
        t.server.put("/api", "{\"code\":202,\"msg\":\"账号有误\"}");
        ((EditText) bind.findViewById(R.id.alipay_account_et)).setText("13800000000");
        ((EditText) bind.findViewById(R.id.alipay_name_et)).setText("张三");
        bind.findViewById(R.id.alipay_commit_btn).performClick();
        t.await("/api");
        assertEquals("账号有误", UserTestSupport.toast());
        // RESULT_CANCELED is an activity's result code until it calls setResult, so this shows the
        // refused bind set no result.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(bind).getResultCode());
    }
}
