/*
 * Opens the settings screen for a logged-in user with a stored token and exercises the shield-list
 * entry and the logout dialog. setUp gives the version request an answer and stores an app config
 * under "config" whose tab menus contain typeId 17; with that config the test expects the shield
 * entry to be visible. UserTestSupport owns the local server and is closed after each test.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.clickText;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings (route "setting"): the shield list entry and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        // Gives the version request a reply with code 202, so the screen gets an answer when it
        // asks.
        t.server.put("/App_Config/version/getNewVersion", "{\"code\":202}");
        UserTestSupport.login("13800000000");
        Hawk.put("token", "tk");
        // Gson builds the AppConfigBean from a single tab menu of typeId 17, and the screen reads
        // it from Hawk.
        Hawk.put("config", new Gson().fromJson("{\"tabMenus\":[{\"typeId\":17}]}", AppConfigBean.class));
    }

    @After
    public void tearDown() {
        t.close();
    }

    // With a circle tab the shield list opens "circle_shield"; logout clears the stored login
    @Test
    public void shieldListAndLogout() {
        SettingActivity a = open("setting");
        // Lets work posted while the screen opened finish before the entry's visibility is read.
        UserTestSupport.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.shield_list).getVisibility());
        a.findViewById(R.id.shield_list).performClick();
        Intent shield = shadowOf(a).getNextStartedActivity();
        assertEquals("com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldActivity", shield.getComponent().getClassName());

        a.findViewById(R.id.unlogin).performClick();
        // Logout asks for confirmation first. clickText presses "确定" inside the latest dialog's
        // view tree and reports whether it found that button.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming empties the user name in AppContext, removes the token from Hawk and finishes
        // the screen.
        assertEquals("", AppContext.getApp().getConValue("userName"));
        assertFalse(Hawk.contains("token"));
        assertTrue(a.isFinishing());
    }
}
