/*
 * Tests the garbage-sorting map opened through "classification_main". Each test sets the street
 * list and activity detail replies, routes to the screen and waits for both requests. It then
 * checks the loading state and what a marker tap opens. The tap is simulated by calling
 * onMarkerClick with a marker built at a street's coordinates, so finding the street depends on
 * matching the position.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail.ClassificationStreetDetailActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The garbage-sorting map (route "classification_main"): one marker per street, a marker
 * tap opens that street with the comment switch the caller sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationMainActivityTest extends ActivityTestBase {

    @Test
    public void streetsOnMapAndMarkerOpensStreet() {
        // Two streets with different coordinates, so the marker position below can tell them
        // apart.
        server.put("/street/list", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"东街\",\"latitude\":30.1,\"longitude\":120.1,\"likeCount\":3},"
                + "{\"id\":2,\"name\":\"西街\",\"latitude\":30.2,\"longitude\":120.2,\"likeCount\":5}]}");
        // Code 202 for the detail must not stop the street list from loading.
        server.put("/dAct/detail", "{\"code\":202}");
        ClassificationMainActivity activity = route("classification_main", "actId", 5, "title", "垃圾分类", "hasComment", true,
                "isCompleted", false, "actCover", "");
        // The street request must carry siteId 56, and the detail request the routed actId.
        assertEquals("56", answered("/street/list").param("siteId"));
        assertEquals("5", answered("/dAct/detail").param("actId"));
        assertTrue(shows(activity, "垃圾分类"));
        // Once the streets have loaded, the loading mask must be in its Success state.
        assertEquals(LoadingLayout.Success, activity.loadMask.getStatus());

        // The marker is at 30.2/120.2, the second street, so the intent must carry id 2 and that
        // street's name.
        activity.onMarkerClick(new Marker(activity.mMapView.getMap(), new MarkerOptions().position(new LatLng(30.2, 120.2))));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassificationStreetDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("西街", next.getStringExtra("name"));
        // hasComment was routed as true and must arrive as the int 1. isCompleted false must pass
        // through unchanged.
        assertEquals(1, next.getIntExtra("hasComment", 0));
        assertFalse(next.getBooleanExtra("isCompleted", true));
    }

    @Test
    public void markerBeforeResidentIsKnownOpensStreet() {
        // With the conf values removed, the screen runs as if the resident were unknown.
        AppContext.getApp().getConfData().remove("classification_isComplete");
        AppContext.getApp().getConfData().remove("classification_userId");
        server.put("/street/list", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"东街\",\"latitude\":30.1,\"longitude\":120.1,\"likeCount\":3}]}");
        server.put("/dAct/detail", "{\"code\":200,\"data\":{\"actList\":[]}}");
        // Routed without an isCompleted extra.
        ClassificationMainActivity activity = route("classification_main", "actId", 5, "title", "垃圾分类", "hasComment", true, "actCover", "");
        answered("/street/list");
        answered("/dAct/detail");

        activity.onMarkerClick(new Marker(activity.mMapView.getMap(), new MarkerOptions().position(new LatLng(30.1, 120.1))));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("id", 0));
        // The street still opens, and isCompleted must be false rather than the default of true
        // passed to getBooleanExtra.
        assertFalse(next.getBooleanExtra("isCompleted", true));
    }

    @Test
    public void noStreetsAndServerError() {
        // Code 202 for the street list must show the no-streets message.
        server.put("/street/list", "{\"code\":202}");
        server.put("/dAct/detail", "{\"code\":202}");
        ClassificationMainActivity empty = route("classification_main", "actId", 5, "title", "垃圾分类");
        answered("/street/list");
        assertTrue(shows(empty, "暂无任何街道信息！"));

        // The same route again with an HTTP 500 must start a second screen that shows the failure
        // message.
        server.put("/street/list", 500, "");
        ClassificationMainActivity failed = route("classification_main", "actId", 5, "title", "垃圾分类");
        answered("/street/list");
        assertTrue(shows(failed, "获取失败，请重新尝试！"));
    }
}
