/*
 * Tests the user's own posts list backed by broke/userList. The screen is reached through
 * RouterManager.intercepterRouter from a plain host activity, and the login in setUp decides
 * whether that route starts. The first request must send brokeId 0 and isPrivate 0 and show the
 * first item. Pulling up in the first fragment's refresh layout must send the last listed id. A
 * 202 reply must leave the fragment's load mask visible.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My Q&A (route "scoop_mine" through the login check): broke/userList, paged by brokeId. */
@RunWith(RobolectricTestRunner.class)
public class ScoopMineActivityTest {
    private static final String LIST = "/broke/userList";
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

    /**
     * Same shape as the followed list's row, but with attention 2 and isAttention 0.
     */
    private static String row(int id, String title) {
        return "{\"brokeNews\":{\"id\":" + id + ",\"isAnonymous\":1,\"author\":\"Ann\",\"title\":\"" + title
                + "\",\"publishtime\":\"2026-12-01 10:00:00\",\"content\":\"\",\"type\":0,\"status\":2},"
                + "\"brokePlate\":{\"id\":3,\"name\":\"Roads\"},\"attention\":2,\"isAttention\":0,\"images\":[]}";
    }

    /**
     * The route is started from a real host activity, as the app starts it, and the intent that
     * host started builds ScoopMineActivity. Without a login in setUp, no intent might be started.
     */
    private ScoopMineActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.intercepterRouter("scoop_mine", null, -1, host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ScoopMineActivity.class, intent).setup().get();
    }

    // The public tab lists the user's items; load-more sends the last item's id
    @Test
    public void listsAndPagesMyItems() {
        t.server.put(LIST, "{\"code\":200,\"data\":[" + row(21, "Streetlight") + "," + row(20, "Bench") + "]}");
        ScoopMineActivity a = open();
        StandInServer.Recorded first = t.await(LIST);
        assertEquals("0", first.param("brokeId"));
        // isPrivate 0 marks the public tab, which is the one requested first.
        assertEquals("0", first.param("isPrivate"));
        // Searches the whole window, because the list sits inside a fragment.
        assertTrue(shows(a.getWindow().getDecorView(), "Streetlight"));

        t.server.put(LIST, "{\"code\":200,\"data\":[" + row(19, "Fence") + "]}");
        // The list and its refresh layout belong to the activity's first fragment, so the view is
        // reached through the fragment manager.
        View refresh = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh);
        UserTestSupport.pullUp(refresh);
        // Rows 21 and 20 were listed, so the next page must be asked for after 20.
        assertEquals("20", t.await(LIST).param("brokeId"));
    }

    // error path: nothing posted yet (202)
    @Test
    public void empty() {
        t.server.put(LIST, "{\"code\":202}");
        ScoopMineActivity a = open();
        t.await(LIST);
        // Only the load mask's visibility is checked, not its text.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.load_mask).getVisibility() == View.VISIBLE);
    }
}
