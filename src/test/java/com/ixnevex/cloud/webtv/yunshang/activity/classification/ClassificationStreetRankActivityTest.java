/*
 * Checks the community ranking screen against three server answers: a two-row list, a body with
 * code 202, and an HTTP 500. Each test stubs /street/communityList, opens the screen by its route,
 * waits for the request with answered, and then searches the laid-out views with shows.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank.ClassificationStreetRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The area-wide community ranking (route "classification_street_rank").
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationStreetRankActivityTest extends ActivityTestBase {

    @Test
    public void rankingShowsCommunities() {
        server.put("/street/communityList", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"幸福小区\",\"type\":1,\"like\":8,\"rank\":1},"
                + "{\"id\":32,\"name\":\"和平社区\",\"type\":0,\"like\":2,\"rank\":4}]}");
        ClassificationStreetRankActivity activity = route("classification_street_rank", "actCover", "", "title", "垃圾分类", "actId", 5);
        // The first load asks for page 1, so a paging change that starts at 0 fails here.
        assertEquals("1", answered("/street/communityList").param("page"));
        assertTrue(shows(activity, "幸福小区"));
        assertTrue(shows(activity, "和平社区"));
        // Rank 4 is expected as "No.4", so the rank text is the rank field with a prefix.
        assertTrue(shows(activity, "No.4"));
        assertTrue(shows(activity, "小区"));
    }

    @Test
    public void emptyAndFailedRanking() {
        // An HTTP 200 whose body has code 202 and no data is the empty case, which shows a message
        // rather than the error text.
        server.put("/street/communityList", "{\"code\":202}");
        ClassificationStreetRankActivity empty = route("classification_street_rank", "actId", 5);
        answered("/street/communityList");
        assertTrue(shows(empty, "暂无任何社区信息！"));

        // The stub is replaced before the second route, so the second screen sees only the HTTP
        // 500.
        server.put("/street/communityList", 500, "");
        ClassificationStreetRankActivity failed = route("classification_street_rank", "actId", 5);
        answered("/street/communityList");
        assertTrue(shows(failed, "获取失败，请重新尝试！"));
    }
}
