/*
 * Tests the small-video feed and detail. SmallVideoListActivity opens with a GlobalNewsBean for
 * the tapped video and asks recNewsDetail with that video's id. It then appends the related videos
 * of the answer, while a 202 leaves the list as it was and shows a toast. SmallVideoDetailActivity
 * asks the same endpoint for newsDetail and sets the title and the player's URL from it. It then
 * loads its comments, where a 202 sets the comment mask to Empty.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist.SmallVideoListActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoTest extends NewsTestBase {

    /**
     * Shared by the list and the detail, which both send the video id as "newsId".
     */
    private static final String DETAIL = "/App_Config/news/recNewsDetail";

    /**
     * Builds the tapped video with id "601", the value the list sends as newsId; the other
     * constructor arguments are kept as given.
     */
    private SmallVideoListActivity openList() {
        GlobalNewsBean bean = new GlobalNewsBean("萌宠", "601", "http://video.example/601.mp4", "http://img.example/601.png", 0, "",
                "7", 5, "", "1000007", false, "");
        return start(SmallVideoListActivity.class, route("smallvideo_list", "bean", bean));
    }

    /** The feed starts with the tapped video and appends the videos related to it. */
    @Test
    public void feedAppendsRelatedVideos() {
        // The adapter holds 3 items before the answer (see noMoreVideos), and these two related
        // videos raise it to 5.
        server.put(DETAIL, "{\"code\":200,\"data\":{\"relatedNews\":[{\"id\":602,\"title\":\"跳远\",\"url\":\"http://video.example/602.mp4\",\"sectionId\":1000008},"
                + "{\"id\":603,\"title\":\"现场\",\"url\":\"http://video.example/603.mp4\",\"sectionId\":1000010}]}}");
        SmallVideoListActivity activity = openList();
        StandInServer.Recorded r = await(DETAIL);

        assertEquals("601", r.param("newsId"));
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** Error path: no related videos leaves the tapped one and says so. */
    @Test
    public void noMoreVideos() {
        // A 202 is the "no related videos" answer.
        server.put(DETAIL, "{\"code\":202}");
        SmallVideoListActivity activity = openList();
        await(DETAIL);

        // Nothing is appended, so the count stays at the 3 items the list starts with.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("暂无更多视频", toast());
    }

    /** The small video detail plays the item's url over its recommended-news detail and comments. */
    @Test
    public void detailPlaysVideo() {
        // newsDetail supplies the title and URL the detail shows; clickCount is not checked.
        server.put(DETAIL, "{\"code\":200,\"data\":{\"newsDetail\":{\"id\":602,\"title\":\"跳远\",\"url\":\"http://video.example/602.mp4\",\"clickCount\":3}}}");
        // Comments answer 202, so the comment mask, not the page mask, goes to Empty.
        server.put("/NewsControl/comment/list", "{\"code\":202}");
        // The route's "newsId" extra is sent on unchanged as "newsId".
        SmallVideoDetailActivity activity = start(SmallVideoDetailActivity.class, route("detail_smallvideo", "newsId", "602"));
        assertEquals("602", await(DETAIL).param("newsId"));

        assertEquals("跳远", text(activity, R.id.title));
        // The player's getUrl returns the url from newsDetail.
        assertEquals("http://video.example/602.mp4", ((QYVideoPlayer2) activity.findViewById(R.id.video_player)).getUrl());
        await("/NewsControl/comment/list");
        assertEquals(LoadingLayout.Empty, status(activity, R.id.comment_mask));
    }
}
