/*
 * Checks the activity list that merges two sources: site activities from /act/listBySite and
 * classification activities from /dAct/list. ACT is a format template filled with an id and a name
 * for each row in both replies. Tapping the classification row opens ClassificationMainActivity
 * with that row's id and comment flag. A code 202 and an HTTP 500 from the site list show two
 * different error pages.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.ClassificationMainActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-style activity list (route "activity_list_temp"): site activities with the
 * classification activities placed on top; a classification row opens the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTempActivityTest extends ActivityTestBase {

    /**
     * %d takes the id and %s the name; pageViews 5 and openComment 1 are values the first test
     * reads back.
     */
    private static final String ACT = "{\"id\":%d,\"actName\":\"%s\",\"startTime\":\"2026-01-01 08:00:00\",\"endTime\":\"2026-12-31 20:00:00\",\"pageViews\":5,\"digest\":\"d\",\"openComment\":1,\"actHits\":9}";

    @Test
    public void listShowsSiteAndClassificationActivities() {
        server.put("/act/listBySite", "{\"code\":200,\"data\":[{\"actStatus\":2,\"applyStatus\":1,\"activity\":" + String.format(ACT, 11, "亲子阅读") + "}]}");
        server.put("/dAct/list", "{\"code\":200,\"data\":{\"actList\":[" + String.format(ACT, 5, "垃圾分类") + "]}}");
        ActivityListTempActivity activity = route("activity_list_temp", "title", "活动");
        // The site list request carries actId 0.
        assertEquals("0", answered("/act/listBySite").param("actId"));
        // The classification list is requested by the user's phone, a fixed number found in none
        // of the stubs.
        assertEquals("13800000000", answered("/dAct/list").param("phone"));

        assertTrue(shows(activity, "活动"));
        assertTrue(shows(activity, "亲子阅读"));
        // pageViews 5 is shown as 5阅.
        assertTrue(shows(activity, "5阅"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One row from each source makes two in all.
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 0 is the classification activity, placed on top although it is fetched second.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassificationMainActivity.class.getName(), next.getComponent().getClassName());
        // The row's id 5 becomes actId, and openComment 1 becomes hasComment.
        assertEquals(5, next.getIntExtra("actId", 0));
        assertEquals(1, next.getIntExtra("hasComment", 0));
    }

    @Test
    public void code202ShowsErrorPage() {
        // Here code 202 gives the error state, not an empty one.
        server.put("/act/listBySite", "{\"code\":202}");
        ActivityListTempActivity activity = route("activity_list_temp", "title", "活动");
        answered("/act/listBySite");
        LoadingLayout mask = activity.findViewById(R.id.load_mask);
        assertEquals(LoadingLayout.Error, mask.getStatus());
    }

    @Test
    public void serverErrorShowsErrorPage() {
        server.put("/act/listBySite", 500, "");
        ActivityListTempActivity activity = route("activity_list_temp", "title", "活动");
        answered("/act/listBySite");
        // An HTTP 500 shows the network-busy message instead.
        assertTrue(shows(activity, "网络繁忙，请稍后再试"));
    }
}
