/*
 * Tests the video article screen opened by the "news_video" route with id 88. The commonNews
 * answer fills the player URL and the comment list, a NewsCount request with the same id follows,
 * and a logged-in user's collect click is sent to the /cms path. Answers of 202 and HTTP 500 map
 * to the Empty and No_Network masks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoNewsActivityTest extends NewsTestBase {

    /**
     * The article detail endpoint; the route's id is sent to it as newsId.
     */
    private static final String DETAIL = "/App_Config/news/commonNews";

    /**
     * Each call starts a new activity, so the error test can change the answer between the two
     * screens.
     */
    private VideoNewsActivity open() {
        return start(VideoNewsActivity.class, route("news_video", "id", "88"));
    }

    /** The video article plays its address, lists its comments, and a logged-in user collects it. */
    @Test
    public void showsVideoAndCollects() {
        login();
        // The collect request goes to the address in HttpCodeUrl. The server answers its /cms path
        // with SUCCESS, which the screen reports as a successful collect.
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.app.example/cms");
        server.put(DETAIL, "{\"code\":200,\"data\":{\"ID\":\"88\",\"Title\":\"航拍新城\",\"playerpath\":\"http://video.example/a.m3u8\",\"HitCount\":\"40\","
                + "\"Summary\":\"俯瞰\",\"CatalogID\":\"12\",\"articleComment\":[{\"commentid\":\"1\",\"content\":\"美\",\"commentuser\":\"Bob\"}]}}");
        server.put("/cms", "SUCCESS");
        VideoNewsActivity activity = open();
        StandInServer.Recorded r = await(DETAIL);

        assertEquals("88", r.param("newsId"));
        assertEquals("http://video.example/a.m3u8", ((QYVideoPlayer) activity.findViewById(R.id.video_player)).getUrl());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two adapter items come from an article with a single entry in articleComment.
        assertEquals(2, list.getAdapter().getItemCount());
        // The hit count is reported with the same article id after the detail loads.
        assertEquals("88", await("/App_Config/news/NewsCount").param("newsId"));

        activity.findViewById(R.id.editbar_collect).performClick();
        StandInServer.Recorded collect = await("/cms");
        // The collect call names its action in the method parameter and the article in articleID.
        assertEquals("collectArticle", collect.param("method"));
        assertEquals("88", collect.param("articleID"));
        assertEquals("成功收藏", toast());
    }

    /** Error paths: 202 shows the empty page, a server failure the network page. */
    @Test
    public void emptyAndServerError() {
        server.put(DETAIL, "{\"code\":202}");
        VideoNewsActivity activity = open();
        await(DETAIL);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));

        // A failed HTTP answer for the second screen sets its mask to No_Network instead of Empty.
        server.put(DETAIL, 500, "down");
        VideoNewsActivity failed = open();
        await(DETAIL);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }
}
