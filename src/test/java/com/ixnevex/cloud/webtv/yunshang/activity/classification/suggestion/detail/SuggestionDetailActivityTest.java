/*
 * Covers the suggestion detail screen: the note from /note/detail, its comments from
 * /note/commentList, paging one comment's replies with the more button, and posting a comment.
 * open stubs both loads, routes with note 41 and waits for both requests. more lays out again and
 * looks up the button on the first comment row on every call, because the row can be rebound after
 * each tap. Further tests cover code 202, an HTTP 500 and a note without images.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A suggestion's detail (route "classification_suggestion_detail"): the note, its
 * comments, reply pages with the "more" button, and posting a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionDetailActivityTest extends ActivityTestBase {

    /**
     * Builds a JSON array of n replies to comment 51, with names R0, R1 and so on and texts 回复0,
     * 回复1 and so on; n of 3 gives three objects.
     */
    private static String replies(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // The comma goes only before items after the first, so the array stays valid; n of 0
            // gives "[]".
            sb.append(i == 0 ? "" : ",").append("{\"commentId\":51,\"userName\":\"R").append(i).append("\",\"text\":\"回复").append(i)
                    .append("\",\"createTime\":\"2026-12-01 10:00:00\"}");
        }
        return "[" + sb + "]";
    }

    private SuggestionDetailActivity open() {
        server.put("/note/detail", "{\"code\":200,\"data\":{\"id\":41,\"title\":\"多设分类桶\",\"text\":\"小区门口\",\"commentCount\":1,\"views\":9,"
                + "\"noteResident\":{\"userName\":\"小王\"},\"noteImages\":[]}}");
        // replyCount 12 with 10 inline replies leaves 2 replies on the server beyond the first
        // page.
        server.put("/note/commentList", "{\"code\":200,\"data\":[{\"id\":51,\"userName\":\"小李\",\"text\":\"同意\",\"createTime\":\"2026-12-01 09:00:00\","
                + "\"replyCount\":12,\"replyCommentList\":" + replies(10) + "}]}");
        SuggestionDetailActivity activity = route("classification_suggestion_detail", "id", 41, "hasComment", 1, "isCompleted", true, "userId", 77);
        assertEquals("41", answered("/note/detail").param("noteId"));
        assertEquals("1", answered("/note/commentList").param("page"));
        return activity;
    }

    private static View more(SuggestionDetailActivity activity) {
        relayout(activity);
        RecyclerView comments = activity.findViewById(R.id.comment_recycler);
        return comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_btn);
    }

    @Test
    public void detailCommentsAndReplyPages() {
        SuggestionDetailActivity activity = open();
        assertTrue(shows(activity, "多设分类桶"));
        assertTrue(shows(activity, "9人浏览"));
        assertTrue(shows(activity, "同意"));
        // Before any tap only part of the inline replies shows: 回复2 is present, while 回复9 is
        // checked only after the first tap.
        assertTrue(shows(activity, "回复2"));

        // The first tap reveals the rest of the inline replies without sending a request.
        more(activity).performClick();
        relayout(activity);
        // 回复9 is the tenth inline reply, visible only after the expansion.
        assertTrue(shows(activity, "回复9"));
        // Stubbed only now, since the first tap made no request; each later page returns one
        // reply.
        server.put("/note/replyList", "{\"code\":200,\"data\":" + replies(1) + "}");
        more(activity).performClick();
        // The inline replies count as page 1, so the first fetched page is 2.
        assertEquals("2", answered("/note/replyList").param("page"));
        // After page 2, 11 of 12 replies are loaded, so more stays visible.
        assertEquals(View.VISIBLE, more(activity).getVisibility());
        more(activity).performClick();
        answered("/note/replyList");
        // The next page adds one more reply, making 12 of 12, and more is hidden.
        assertEquals(View.GONE, more(activity).getVisibility());
    }

    @Test
    public void postsAComment() {
        SuggestionDetailActivity activity = open();
        server.put("/note/addComment", "{\"code\":200}");
        activity.editBar.setText("支持");
        activity.findViewById(R.id.send_btn).performClick();
        StandInServer.Recorded sent = answered("/note/addComment");
        assertEquals("41", sent.param("noteId"));
        // The userId extra goes out as residentId.
        assertEquals("77", sent.param("residentId"));
        assertEquals("支持", sent.param("text"));
        // After a successful post the comment list is requested again.
        answered("/note/commentList");
        // The header shows 2 comments after the post, one more than the note's commentCount of 1.
        assertTrue(shows(activity, "2条评论"));
    }

    @Test
    public void missingNoteAndServerError() {
        // Code 202 means the note does not exist, shown as its own message.
        server.put("/note/detail", "{\"code\":202}");
        SuggestionDetailActivity missing = route("classification_suggestion_detail", "id", 41, "hasComment", 1);
        answered("/note/detail");
        assertTrue(shows(missing, "该献言不存在！"));

        server.put("/note/detail", 500, "");
        SuggestionDetailActivity failed = route("classification_suggestion_detail", "id", 41, "hasComment", 1);
        answered("/note/detail");
        assertTrue(shows(failed, "获取失败，请重新尝试！"));
    }

    @Test
    public void noteWithoutImagesIsShown() {
        // noteImages is absent and hasComment is 0, and the note must still show.
        server.put("/note/detail", "{\"code\":200,\"data\":{\"id\":42,\"title\":\"夜间收运\",\"text\":\"晚上\",\"commentCount\":0,\"views\":1,"
                + "\"noteResident\":{\"userName\":\"小张\"}}}");
        SuggestionDetailActivity activity = route("classification_suggestion_detail", "id", 42, "hasComment", 0);
        answered("/note/detail");
        assertTrue(shows(activity, "夜间收运"));
    }
}
