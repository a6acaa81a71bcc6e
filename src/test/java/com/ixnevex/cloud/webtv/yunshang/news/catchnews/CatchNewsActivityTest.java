/*
 * Tests the news detail screen reached through the "news_catch" route with a news id. The screen
 * first requests the detail and then the first page of comments, and the tests wait for them in
 * that order. A view count request follows the detail. A logged-in user can send a comment, which
 * checks the user before posting, and after scrolling for some time the user is paid the reading
 * coin through the encrypted "/api" exchange. A 202 answer or a server failure switches the load
 * mask to its empty or no-network state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CatchNewsActivityTest extends NewsTestBase {

    static final String DETAIL = "/App_Config/news/recNewsDetail";
    static final String COMMENTS = "/NewsControl/comment/list";
    /**
     * The fixture's clickCount 8 feeds the scan text, source feeds origin_writer, and the adv
     * block feeds adv_title.
     */
    static final String NEWS = "{\"code\":200,\"data\":{\"newsDetail\":{\"id\":501,\"title\":\"秋收进行时\",\"content\":\"<p>田间</p>\","
            + "\"publishDate\":\"2026-12-01\",\"source\":\"县融媒\",\"clickCount\":8},"
            + "\"adv\":{\"title\":\"农资优惠\",\"cover\":\"http://img.example/ad.png\",\"url\":\"http://ad.example/x\"}}}";

    private CatchNewsActivity open() {
        return start(CatchNewsActivity.class, route("news_catch", "id", "501"));
    }

    /** The detail shows, then the first page of comments; the view is counted. */
    @Test
    public void detailAndComments() {
        server.put(DETAIL, NEWS);
        server.put(COMMENTS, "{\"code\":200,\"data\":[{\"nickName\":\"Bob\",\"content\":\"丰收了\",\"createTime\":\"12-01\"}]}");
        CatchNewsActivity activity = open();
        // The comments are awaited only after the detail, so the list request is expected to
        // follow the detail answer.
        StandInServer.Recorded detail = await(DETAIL);
        StandInServer.Recorded comments = await(COMMENTS);

        assertEquals("501", detail.param("newsId"));
        // The test does not pass siteId; the 56 comes from the app's own configuration.
        assertEquals("56", detail.param("siteId"));
        assertEquals("秋收进行时", text(activity, R.id.title));
        assertEquals("阅读 8", text(activity, R.id.scan));
        assertEquals("来源：县融媒", text(activity, R.id.origin_writer));
        assertEquals("农资优惠", text(activity, R.id.adv_title));
        assertEquals("1", comments.param("page"));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row, whose content view is then read.
        assertEquals("丰收了", text(list.getAdapter().getView(0, null, list), R.id.content));
        // After the detail loads, the view is counted with the same news id.
        assertEquals("501", await("/NewsControl/recommendNews/onClick").param("newsId"));
    }

    /** A logged-in user sends a comment; the list reloads from page 1. */
    @Test
    public void sendComment() {
        login();
        server.put(DETAIL, NEWS);
        // A 202 for the comments leaves the list empty so that only the sent comment matters.
        server.put(COMMENTS, "{\"code\":202}");
        server.put("/NewsControl/comment/addCom", "{\"code\":200,\"data\":\"ok\"}");
        CatchNewsActivity activity = open();
        await(DETAIL);
        await(COMMENTS);

        ((EditText) activity.findViewById(R.id.editbar_input)).setText("说得好");
        activity.findViewById(R.id.editbar_send).performClick();
        // Sending first checks the stored user through decodeUserInfo; only after that is addCom
        // requested, and its userName and nickName come from login.
        await("/App_Config/user/decodeUserInfo");
        StandInServer.Recorded sent = await("/NewsControl/comment/addCom");

        assertEquals("说得好", sent.param("content"));
        assertEquals("501", sent.param("newId"));
        assertEquals("13900001111", sent.param("userName"));
        assertEquals("Ann", sent.param("nickName"));
        assertEquals("评论成功！", toast());
    }

    /** After the reading time a logged-in reader is paid the reading coin (the coin view draws its text, so real graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readingCoin() {
        login();
        // The coin request and answer both go through the 3DES codec, and the coin amount 3
        // answered here appears in the expected toast.
        useCoinCodec();
        server.put(DETAIL, NEWS);
        server.put(COMMENTS, "{\"code\":202}");
        // The coin layout must be visible once the detail has loaded for a logged-in user.
        server.put("/api", "{\"code\":200,\"data\":{\"coin\":\"3\"}}");
        CatchNewsActivity activity = open();
        await(DETAIL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coin_layout).getVisibility());

        ScrollView scroll = activity.findViewById(R.id.scrollview);
        for (int i = 1; i <= 5; i++) {
            // Five scrolls, each followed by 5 seconds of main looper time, advance 25 seconds in
            // all with the scroll position moving from 10 to 50.
            scroll.scrollTo(0, i * 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        StandInServer.Recorded coin = await("/api");
        // The request text must name the readNews task and the logged-in user name.
        assertTrue(coin.text.contains("\"name\":\"readNews\""));
        assertTrue(coin.text.contains("13900001111"));
        assertEquals("阅读新闻，获得3金币！", toast());
    }

    /** Error paths: 202 shows the empty page, a server failure the network page. */
    @Test
    public void emptyAndServerError() {
        server.put(DETAIL, "{\"code\":202}");
        CatchNewsActivity activity = open();
        await(DETAIL);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));

        // The second open uses a new screen, so the failed answer is checked apart from the
        // earlier 202.
        server.put(DETAIL, 500, "down");
        CatchNewsActivity failed = open();
        await(DETAIL);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }
}
