/*
 * Checks the offline campaign screen, whose requests all go to the one CMS path and are told apart
 * by their method parameter. open routes with campaign id 7 and 12 participants, waits for four
 * CMS requests, and idles the main looper so the replies are drawn. The first test stubs each
 * method through cms; the others stub the whole CMS path with an empty body or an HTTP 500.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline campaign (route "activity_offline"): detail, albums, comments, sending a
 * comment. All its calls go to the CMS address with a method parameter.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineCampaignActivityTest extends ActivityTestBase {

    /**
     * Collects the method parameter of every recorded request, so a test can check which calls
     * were made without relying on their order.
     */
    private List<String> methods() {
        List<String> list = new ArrayList<>();
        for (StandInServer.Recorded r : server.requests()) {
            list.add(r.param("method"));
        }
        return list;
    }

    private OffLineCampaignActivity open() {
        OffLineCampaignActivity activity = route("activity_offline", "title", "植树活动", "type", "2", "cover", "", "id", "7", "person", "12");
        // Four CMS requests are awaited on opening, each up to the 5000 limit given to await.
        for (int i = 0; i < 4; i++) {
            server.await(CMS, 5000);
        }
        // Replies are delivered on the main looper; idling runs those callbacks before any view is
        // checked.
        idle();
        return activity;
    }

    @Test
    public void showsDetailCommentsAndSendsComment() {
        useCms();
        cms.put("getActivityDetails", "{\"name\":\"植树活动\",\"summary\":\"一起去种树\",\"startTime\":\"3月12日\",\"endTime\":\"3月13日\",\"address\":\"城南公园\"}");
        cms.put("getCommentList", "[{\"userName\":\"小李\",\"comment\":\"报名了\"}]");
        // One album entry, even with an empty url, is enough to make the album section visible.
        cms.put("getActivityAlbums", "[{\"url\":\"\"}]");
        OffLineCampaignActivity activity = open();
        assertTrue(methods().contains("getActivityDetails"));
        assertTrue(methods().contains("getCommentList"));
        assertTrue(methods().contains("getActivityAlbums"));
        assertTrue(shows(activity, "一起去种树"));
        assertTrue(shows(activity, "城南公园"));
        // The person extra "12" is shown as 12人参与.
        assertTrue(shows(activity, "12人参与"));
        // Each comment is drawn as userName, a full-width colon, then the comment.
        assertTrue(shows(activity, "小李：报名了"));
        assertEquals(View.VISIBLE, activity.campaigndetailAlbumLl.getVisibility());
        LoadingLayout mask = activity.findViewById(R.id.campaigndetail_mask);
        assertEquals(LoadingLayout.Success, mask.getStatus());

        // Stubbed after opening, as only the send uses this method.
        cms.put("saveActivityComment", "SUCCESS");
        activity.offlineEditbar.getEditText().setText("好活动");
        activity.offlineEditbar.findViewById(R.id.editbar_send).performClick();
        // answered(CMS) returns the next CMS request, here the send.
        StandInServer.Recorded sent = answered(CMS);
        assertEquals("saveActivityComment", sent.param("method"));
        assertEquals("好活动", sent.param("comment"));
        // The id extra "7" goes out as activityID.
        assertEquals("7", sent.param("activityID"));
    }

    @Test
    public void emptyDetailShowsEmptyAndHidesAlbums() {
        // An empty body for every method gives the empty state and hides the albums.
        server.put(CMS, "");
        OffLineCampaignActivity activity = open();
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) activity.findViewById(R.id.campaigndetail_mask)).getStatus());
        assertEquals(View.GONE, activity.campaigndetailAlbumLl.getVisibility());
    }

    @Test
    public void serverErrorShowsErrorPage() {
        // An HTTP 500 for every method gives the error state.
        server.put(CMS, 500, "");
        OffLineCampaignActivity activity = open();
        assertEquals(LoadingLayout.Error, ((LoadingLayout) activity.findViewById(R.id.campaigndetail_mask)).getStatus());
    }
}
