/*
 * Checks the activity list opened through the "activity_list" route. Each test stubs the CMS
 * reply, routes to the screen and then inspects the request parameters, the visible texts, the
 * loading mask, or the activity started by tapping a row.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The CMS activity list (route "activity_list"), its rows and where a row leads.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest extends ActivityTestBase {

    @Test
    public void listShowsActivitiesAndOpensOfflineCampaign() {
        // Two activities are stubbed: ID 7 with joinNumber 12 and ID 8 with joinNumber 3. Only the
        // first row is tapped below.
        server.put(CMS, "[{\"ID\":7,\"name\":\"读书节\",\"posterUrl\":\"\",\"status\":\"2\",\"type\":\"2\",\"joinNumber\":12},"
                + "{\"ID\":8,\"name\":\"摄影大赛\",\"status\":\"1\",\"type\":\"1\",\"joinNumber\":3,\"openSignUp\":\"1\"}]");
        ActivityListActivity activity = route("activity_list", "title", "活动");
        // answered waits for the CMS request and returns it, so the method name can be checked
        // before the list is inspected.
        assertEquals("getActivityList", answered(CMS).param("method"));
        assertEquals("56", server.last(CMS).param("SiteID"));

        // The "活动" text comes from the route's title extra, not from the reply.
        assertTrue(shows(activity, "活动"));
        assertTrue(shows(activity, "读书节"));
        assertTrue(shows(activity, "摄影大赛"));

        RecyclerView list = activity.findViewById(R.id.recycle_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first row starts OffLineCampaignActivity with the row's ID and its
        // joinNumber, both as strings.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OffLineCampaignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
        assertEquals("12", next.getStringExtra("person"));
    }

    @Test
    public void emptyBodyShowsEmptyState() {
        // An empty body must leave the mask in the Empty state rather than Error.
        server.put(CMS, "");
        ActivityListActivity activity = route("activity_list", "title", "活动");
        answered(CMS);
        LoadingLayout mask = activity.findViewById(R.id.loading_mask);
        assertEquals(LoadingLayout.Empty, mask.getStatus());
    }

    @Test
    public void serverErrorShowsRetry() {
        // A 500 reply shows the network message, keeps the mask visible and shows no rows.
        server.put(CMS, 500, "oops");
        ActivityListActivity activity = route("activity_list", "title", "活动");
        answered(CMS);
        assertTrue(shows(activity, "网络异常，请稍后重试！"));
        assertFalse(shows(activity, "读书节"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_mask).getVisibility());
    }

    @Test
    public void recreatedListKeepsTitle() throws Exception {
        server.put(CMS, "");
        route("activity_list", "title", "活动");
        // The reply is delivered and the main looper drained before recreating, so the check after
        // recreation sees only the rebuilt screen.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        idle();
        controller.recreate();
        idle();
        assertTrue(shows(controller.get(), "活动"));
    }
}
