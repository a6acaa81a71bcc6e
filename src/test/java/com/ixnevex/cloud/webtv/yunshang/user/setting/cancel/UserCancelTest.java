/*
 * Covers account cancellation in two screens. The notice screen leads on only after its agreement
 * toggle is checked. The cancel screen requests a captcha and then calls destroyUser with the
 * phone number and the code. setUp logs a user in and stores both "token" and "login" in Hawk, so
 * each test can check whether cancellation removed them. Replies are registered with put before a
 * screen opens, and t.await holds the test until the matching request reaches the server.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cancellation notice ("user_cancel_tip") and cancelling the account ("user_cancel"). */
@RunWith(RobolectricTestRunner.class)
public class UserCancelTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
        Hawk.put("token", "tk");
        Hawk.put("login", "x");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // The notice leads on to "user_cancel" only after the agreement toggle
    @Test
    public void noticeNeedsAgreement() {
        UserCancelTipActivity a = open("user_cancel_tip");
        // The commit button starts disabled; checking the user_rule toggle is what enables it.
        assertFalse(a.findViewById(R.id.commit_btn).isEnabled());
        ((ToggleButton) a.findViewById(R.id.user_rule)).setChecked(true);
        a.findViewById(R.id.commit_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserCancelActivity.class.getName(), next.getComponent().getClassName());
    }

    // Captcha type 5, then destroyUser; the user is logged out afterwards
    @Test
    public void cancelAccountLogsOut() {
        t.server.put("/App_Config/user/newGetCaptcha", "{\"code\":200}");
        t.server.put("/App_Config/user/destroyUser", "{\"code\":200}");
        UserCancelActivity a = open("user_cancel");
        ((EditText) a.findViewById(R.id.phone)).setText("13800000000");
        // The code button sends newGetCaptcha. Type 5 may arrive in the raw body text or as a
        // parsed parameter, so either form passes.
        a.findViewById(R.id.code_btn).performClick();
        StandInServer.Recorded captcha = t.await("/App_Config/user/newGetCaptcha");
        assertTrue(captcha.text.contains("type=5") || "5".equals(captcha.param("type")));
        ((EditText) a.findViewById(R.id.code)).setText("5555");
        // Commit sends destroyUser. A code 200 reply logs the user out and clears the user name
        // and both Hawk keys.
        a.findViewById(R.id.commit_btn).performClick();
        t.await("/App_Config/user/destroyUser");
        assertEquals("注销成功！", toast());
        assertEquals("", AppContext.getApp().getConValue("userName"));
        assertFalse(Hawk.contains("token"));
        assertFalse(Hawk.contains("login"));
    }

    // Error path: the server refuses the cancellation
    @Test
    public void cancellationRefused() {
        t.server.put("/App_Config/user/newGetCaptcha", "{\"code\":200}");
        // The 202 reply carries a message, which the screen joins into the "注销失败，验证码错误！" toast.
        t.server.put("/App_Config/user/destroyUser", "{\"code\":202,\"message\":\"验证码错误\"}");
        UserCancelActivity a = open("user_cancel");
        ((EditText) a.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.code)).setText("5555");
        // No captcha is requested here; commit runs with a typed code directly.
        a.findViewById(R.id.commit_btn).performClick();
        t.await("/App_Config/user/destroyUser");
        assertEquals("注销失败，验证码错误！", toast());
        // A refused cancellation leaves the login untouched: the user name and the token both
        // remain.
        assertEquals("13800000000", AppContext.getApp().getConValue("userName"));
        assertTrue(Hawk.contains("token"));
    }
}
