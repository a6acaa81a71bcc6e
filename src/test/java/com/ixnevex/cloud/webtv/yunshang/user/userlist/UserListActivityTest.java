/*
 * Opens the follow/fans list with extra type 0 and checks what a reply to the first load puts on
 * screen. setUp makes every /api request answer 202 by default. Replies for followList and
 * fansList are placed in t.byName, separate from that default.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userlist;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follows and fans (route "user_list", extra "type"): societyapi followList / fansList. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {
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

    // The follow tab (type 0) loads first and shows the users the server sent
    @Test
    public void followList() {
        t.byName.put("followList", "{\"code\":200,\"data\":[{\"username\":\"u1\",\"nickName\":\"Alice\",\"both\":true}]}");
        t.byName.put("fansList", "{\"code\":200,\"data\":[{\"username\":\"u2\",\"nickName\":\"Bob\"}]}");
        // Type 0 opens the follow tab, which loads first.
        Activity a = open("user_list", "type", 0);
        t.await("/api");
        assertTrue(shows(a.getWindow().getDecorView(), "Alice"));
        // The first recorded request carries the logged-in user name as a form parameter.
        assertTrue(t.server.requests().get(0).text.contains("username=13800000000"));
    }

    // error path: the server fails; the page offers a retry
    @Test
    public void serverError() {
        // Every /api request now gets a 500, and the page must show its network error text, which
        // offers a retry.
        t.server.put("/api", 500, "boom");
        Activity a = open("user_list", "type", 0);
        t.await("/api");
        assertTrue(shows(a.getWindow().getDecorView(), "网络异常，加载失败！"));
    }
}
