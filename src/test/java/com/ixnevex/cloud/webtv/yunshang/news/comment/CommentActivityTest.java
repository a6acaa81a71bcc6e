/*
 * Tests the comment list screen opened by the "comment" route with an article id, section id and
 * title. The list is requested from the news comments path, and each row shows the comment
 * together with its reply. A logged-in user posts a comment through the addComment method at
 * HttpCodeUrl, and the post is expected to be acknowledged by a toast. A 202 answer or a server
 * failure sets the load mask to its empty or no-network state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends NewsTestBase {

    private static final String LIST = "/App_Config/news/comments";

    private CommentActivity open() {
        // id is sent as newsId and articleId, and sectionId as catalogId.
        return start(CommentActivity.class, route("comment", "id", "77", "sectionId", "9", "title", "河道清淤完成"));
    }

    /** All comments of the article, with the reply under a comment. */
    @Test
    public void listsComments() {
        // A reply is shown in its own view as the reply user and the reply content joined by a
        // full-width colon.
        server.put(LIST, "{\"code\":200,\"data\":[{\"commentid\":\"31\",\"content\":\"好消息\",\"commentuser\":\"Ann\",\"addtime\":\"2026-12-02 10:00:00\","
                + "\"replyuser\":\"编辑\",\"replycontent\":\"谢谢\",\"replytime\":\"2026-12-02 11:00:00\"}]}");
        CommentActivity activity = open();
        StandInServer.Recorded r = await(LIST);

        assertEquals("77", r.param("newsId"));
        // commentID 0 marks the first request of the list.
        assertEquals("0", r.param("commentID"));
        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("好消息", text(row, R.id.content));
        assertEquals("编辑：谢谢", text(row, R.id.reply_content));
    }

    /** A logged-in user posts a comment through HttpCodeUrl's addComment. */
    @Test
    public void sendsComment() {
        login();
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.app.example/cms");
        AppContext.getApp().getConfData().put("commentRule", 1);
        // integralSwitch is set to "0", and HttpCodeUrl and commentRule are put again with the
        // same values the base setup gives them.
        AppContext.getApp().getConfData().put("integralSwitch", "0");
        server.put(LIST, "{\"code\":202}");
        // HttpCodeUrl's path is "/cms", so the post lands here; its answer is plain text, not
        // JSON.
        server.put("/cms", "SUCCESS");
        CommentActivity activity = open();
        await(LIST);

        ((EditText) activity.findViewById(R.id.editbar_input)).setText("支持");
        activity.findViewById(R.id.editbar_send).performClick();
        await("/App_Config/user/decodeUserInfo");
        StandInServer.Recorded sent = await("/cms");

        assertEquals("addComment", sent.param("method"));
        assertEquals("77", sent.param("articleId"));
        assertEquals("9", sent.param("catalogId"));
        // commentUser is the nick name set by login, not the user name.
        assertEquals("Ann", sent.param("commentUser"));
        assertEquals("支持", sent.param("content"));
        assertEquals("评论成功，等待审核！", toast());
    }

    /** Error paths: 202 shows the empty page, a server failure the network page. */
    @Test
    public void emptyAndServerError() {
        server.put(LIST, "{\"code\":202}");
        CommentActivity activity = open();
        await(LIST);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));

        server.put(LIST, 500, "down");
        CommentActivity failed = open();
        await(LIST);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }
}
