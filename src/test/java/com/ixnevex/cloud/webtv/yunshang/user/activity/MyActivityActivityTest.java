/*
 * Drives the my-activities screen against canned replies. Each tab's list endpoint returns one
 * activity built from the ACT template under a different name. The test checks three things: the
 * signed-up list is requested with the logged-in phone and shown; moving the pager to its second
 * tab requests the collected list; and that list is then shown. setUp logs in and answers
 * /dAct/list, and tearDown closes the support object.
 */
package com.ixnevex.cloud.webtv.yunshang.user.activity;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My activities (route "activity_mine"): the signed-up tab (act/userList) and the collected tab (act/collectionList). */
@RunWith(RobolectricTestRunner.class)
public class MyActivityActivityTest {
    /**
     * JSON reply holding one activity. %d fills the activity id and %s its name, so each endpoint
     * can return a title the assertions can tell apart.
     */
    private static final String ACT = "{\"code\":200,\"data\":[{\"actStatus\":2,\"applyStatus\":1,\"activity\":{\"id\":%d,\"actName\":\"%s\","
            + "\"startTime\":\"2026-01-01 08:00:00\",\"endTime\":\"2026-12-31 20:00:00\",\"pageViews\":5,\"digest\":\"d\",\"openComment\":1,\"actHits\":9}}]}";
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
        // Gives /dAct/list a 202 reply before any screen opens; the tests here make no assertion
        // about that path.
        t.server.put("/dAct/list", "{\"code\":202}");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // The signed-up activities show first; the second tab lists the collected ones
    @Test
    public void signedUpAndCollected() {
        // Both replies are registered before open, because the await right after open expects the
        // signed-up list request to have been sent already.
        t.server.put("/act/userList", String.format(ACT, 11, "亲子阅读"));
        t.server.put("/act/collectionList", String.format(ACT, 12, "读书会"));
        MyActivityActivity a = open("activity_mine");
        assertEquals("13800000000", t.await("/act/userList").param("phone"));
        // Lets the main looper run the reply's callback so the row is bound before the text
        // search.
        UserTestSupport.idle();
        assertTrue(shows(a.getWindow().getDecorView(), "亲子阅读"));

        ((ViewPager) a.findViewById(R.id.act_vp)).setCurrentItem(1);
        UserTestSupport.idle();
        t.await("/act/collectionList");
        assertTrue(shows(a.getWindow().getDecorView(), "读书会"));
    }
}
