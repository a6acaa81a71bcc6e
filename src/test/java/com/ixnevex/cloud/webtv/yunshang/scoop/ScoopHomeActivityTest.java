/*
 * Tests the reports home under Robolectric by routing to "scoop" with a title, a topic id,
 * isSingle and isNew, then building ScoopHomeActivity from the resolved intent. The controller is
 * kept in a field so the @After method can deliver pending calls and destroy the screen, because
 * the list listens on an app-wide bus. The tests check the request parameters siteId, plateId and
 * brokeId, the tag row above the reports, and the intents started from the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.topic.ScoopTopicActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The reports home (topics, list by topic, topic link, my reports, add). */
@RunWith(RobolectricTestRunner.class)
public class ScoopHomeActivityTest extends ScoopTestBase {

    private static final String TOPICS = "/plate/list";
    private static final String LIST = "/broke/list";

    /**
     * Set by open(), and null when a test never opens the screen, which is why teardown checks for
     * null.
     */
    private org.robolectric.android.controller.ActivityController<ScoopHomeActivity> controller;

    private ScoopHomeActivity open(boolean single, String id) {
        // routed resolves the route into the intent that would start, and the class name is
        // checked before the screen is built.
        Intent intent = routed(Router.build("scoop").with("title", "Reports").with("id", id).with("isSingle", single).with("isNew", true));
        assertEquals(ScoopHomeActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ScoopHomeActivity.class, intent).setup();
        return controller.get();
    }

    /** The reports list listens for login events on the app-wide bus: close it so later tests don't reach it. */
    @org.junit.After
    public void closeScreen() {
        // Pending calls are delivered before destroying, so the screen handles them while it still
        // exists.
        TestAppContext.deliverCalls();
        if (controller != null) {
            // Destroying the screen takes it off the app-wide bus.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Wraps the given items in a success envelope with code 200.
     */
    private static String page(String... items) {
        return "{\"code\":200,\"data\":[" + String.join(",", items) + "]}";
    }

    @Test
    public void homeShowsTopicsAndListSwitchesTopic() {
        login();
        // Two topics on site 56, Traffic (7) and Living (5).
        server.put(TOPICS, "{\"code\":200,\"data\":[{\"name\":\"Traffic\",\"id\":7,\"siteId\":56},{\"name\":\"Living\",\"id\":5,\"siteId\":56}]}");
        server.put(LIST, page(item(11, "Road works", 1, 2, 0, "[]"), item(12, "Bus stop", 1, 2, 0, "[]")));
        ScoopHomeActivity screen = open(false, null);
        // Topics are requested for site 56.
        assertEquals("56", answered(TOPICS).param("siteId"));
        StandInServer.Recorded first = answered(LIST);
        // The first list page has no plateId and starts from brokeId "0".
        assertNull(first.param("plateId"));
        assertEquals("0", first.param("brokeId"));

        View root = screen.getWindow().getDecorView();
        assertEquals("Reports", text(root, R.id.title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scoop_add_btn).getVisibility());
        RecyclerView list = screen.findViewById(R.id.listview);
        ViewGroup tags = row(list, 0).findViewById(R.id.scoop_tag_layout);
        // The tag row holds three tags, one more than the two topics from the server.
        assertEquals(3, tags.getChildCount());
        // Row 0 is the tag row, so the first report is row 1.
        assertEquals("Road works", text(row(list, 1), R.id.title));

        // The row's topic opens that topic
        row(list, 1).findViewById(R.id.topic_title).performClick();
        Intent topic = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScoopTopicActivity.class.getName(), topic.getComponent().getClassName());
        // The topic screen gets the report's topic id as the string "7".
        assertEquals("7", topic.getStringExtra("id"));

        // Add, with the topics
        screen.findViewById(R.id.scoop_add_btn).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScoopAddActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets id 0 as an int, together with all three tags.
        assertEquals(0, add.getIntExtra("id", -1));
        assertEquals(3, ((List<ScoopTopicBean>) add.getSerializableExtra("taglist")).size());

        // Another topic
        server.put(LIST, page(item(21, "Market", 1, 2, 0, "[]")));
        // Tag 1 is Traffic, the first topic, so the list is requested with plateId "7".
        tags.getChildAt(1).performClick();
        assertEquals("7", answered(LIST).param("plateId"));
        // The new topic's page replaces the old rows, so Market is the first report.
        assertEquals("Market", text(row(list, 1), R.id.title));

        // My reports (not in the build yet, or its screen)
        screen.findViewById(R.id.my_scoop).performClick();
        assertRouted(screen, "scoop_mine", "com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity");
    }

    @Test
    public void singleTopicPagesItsOwnPlate() {
        // Three reports. The last one has id 13 and two images.
        server.put(LIST, page(item(11, "A", 1, 2, 0, "[]"), item(12, "B", 1, 2, 0, "[]"), item(13, "C", 1, 0, 0, TWO_IMAGES)));
        ScoopHomeActivity screen = open(true, "9");
        assertEquals("9", answered(LIST).param("plateId"));
        RecyclerView list = screen.findViewById(R.id.listview);
        assertEquals("A", text(row(list, 0), R.id.title));

        // W-S2: load more stays on plate 9; W-S7: its failure is told
        server.put(LIST, 500, "down");
        // Scrolling far down triggers loading more.
        list.scrollBy(0, 20000);
        StandInServer.Recorded more = answered(LIST);
        assertEquals("9", more.param("plateId"));
        // The next page starts from the last report's id, 13.
        assertEquals("13", more.param("brokeId"));
        // A failed load-more shows the 网络异常，加载失败！ toast.
        assertEquals("网络异常，加载失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTopicsShowsMaskAndHidesAdd() {
        // Topics fail with code 202.
        server.put(TOPICS, "{\"code\":202}");
        ScoopHomeActivity screen = open(false, null);
        answered(TOPICS);
        // The mask switches to its Error state, and the add button is hidden.
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
        assertEquals(View.GONE, screen.findViewById(R.id.scoop_add_btn).getVisibility());
    }

    @Test
    public void recreatedScreenShowsItsList() {
        server.put(LIST, page(item(11, "A", 1, 2, 0, "[]")));
        open(true, "9");
        answered(LIST);
        // Recreation restores the screen, and the main looper is idled so the restored fragment is
        // attached.
        ScoopHomeActivity screen = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment tagged "scoop" is visible again after recreation.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("scoop").isVisible());
    }
}
