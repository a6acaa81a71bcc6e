/*
 * Tests the followed-items list backed by broke/attentionList. row builds each reply item. The
 * first request must send brokeId 0 and the username. A pull-up must send the id of the last row
 * shown as the next cursor, and the earlier rows must still be listed. A 202 reply must put the
 * empty-state text in the load mask.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Followed Q&A (route "scoop_attention"): broke/attentionList with a brokeId cursor. */
@RunWith(RobolectricTestRunner.class)
public class ScoopMyAttentionActivityTest {
    /**
     * The only path this screen's tests answer; the second put sets the reply the load-more
     * request gets.
     */
    private static final String LIST = "/broke/attentionList";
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
     * Builds one list item as JSON. Only id and title vary, and attention 12 gives the follower
     * count checked as text on screen.
     */
    private static String row(int id, String title) {
        return "{\"brokeNews\":{\"id\":" + id + ",\"isAnonymous\":1,\"author\":\"Ann\",\"title\":\"" + title
                + "\",\"publishtime\":\"2026-12-01 10:00:00\",\"content\":\"\",\"type\":0,\"status\":2},"
                + "\"brokePlate\":{\"id\":3,\"name\":\"Roads\"},\"attention\":12,\"isAttention\":1,\"images\":[]}";
    }

    // The first page is listed; load-more asks for the rows after the last one shown
    @Test
    public void listsAndPagesFollowedItems() {
        t.server.put(LIST, "{\"code\":200,\"data\":[" + row(41, "Pothole") + "," + row(40, "Bridge") + "]}");
        ScoopMyAttentionActivity a = open("scoop_attention");
        // brokeId 0 is the cursor sent for the first page.
        assertEquals("0", t.await(LIST).param("brokeId"));
        assertEquals("13800000000", t.server.last(LIST).param("username"));
        // The row must appear inside recycle_view, not merely somewhere in the window.
        assertTrue(shows(a.findViewById(R.id.recycle_view), "Pothole"));
        assertTrue(shows(a.findViewById(R.id.recycle_view), "12人关注"));

        t.server.put(LIST, "{\"code\":200,\"data\":[" + row(39, "Tunnel") + "]}");
        // pullUp triggers load-more on the refresh layout; the request it causes is awaited on the
        // next line.
        UserTestSupport.pullUp(a.findViewById(R.id.refresh));
        // Rows 41 and 40 were shown, so load-more must send 40, the id of the last row.
        assertEquals("40", t.await(LIST).param("brokeId"));
        // Bridge, from the first page, must still be listed after the next page is added.
        assertTrue(shows(a.findViewById(R.id.recycle_view), "Bridge"));
    }

    // error path: nothing followed yet (202) shows the empty state
    @Test
    public void emptyList() {
        // code 202 with no data stands for an empty list, not a failed request.
        t.server.put(LIST, "{\"code\":202}");
        ScoopMyAttentionActivity a = open("scoop_attention");
        t.await(LIST);
        assertTrue(shows(a.findViewById(R.id.load_mask), "您还没有关注任何内容！"));
    }
}
