/*
 * Checks the player's comment popup under Robolectric against a local test server. Each test
 * registers canned replies with server.put, opens the player on one work, and taps that work's
 * comment bar. It then answers the popup's requests in the order the screen sends them and reads
 * the resulting views and toasts. Posting is preceded by a token request. The title count follows
 * the server's results, and a 202 list reply or a failing post each have their own visible
 * outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.ShortVideoPlayActivity;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The comment popup of the player lists a work's comments and posts a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentPopupWindowTest extends ShortVideoTestBase {

    /**
     * Path of the comment list request, shared by every test so registering and answering always
     * use the same key.
     */
    private static final String LIST = "/comment/list";

    /** Opens the player on work 5 and taps its comment bar; returns the popup's view. */
    private View openComments() {
        // A TypeToken is needed because Gson cannot recover the element type of a generic
        // ArrayList from the class alone; the single work has id 5 and commentNumber 2, which the
        // tests later see as workId "5" and title "评论 2".
        ArrayList<ShortVideoBean> list = new Gson().fromJson("[{\"id\":5,\"title\":\"W\",\"commentNumber\":2}]",
                new TypeToken<ArrayList<ShortVideoBean>>() {
                }.getType());
        Bundle bundle = new Bundle();
        // The list of works travels as a Serializable under "bean", wrapped in a Bundle under the
        // "list" extra, next to the activity id "88" and type 3.
        bundle.putSerializable("bean", list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoPlayActivity.class)
                .putExtra("actId", "88").putExtra("list", bundle).putExtra("type", 3);
        ShortVideoPlayActivity activity = Robolectric.buildActivity(ShortVideoPlayActivity.class, intent).setup().get();
        // The player asks for the work's detail while it is set up, so this request is answered
        // before the comment bar is tapped.
        answer("/works/detail");
        ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.comment).performClick();
        // The popup is not part of the activity's view tree, so its content view is reached
        // through the shadow of the application's latest PopupWindow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listsCommentsAndPostsOne() {
        // The post is checked for the logged-in user's phone, so login has to happen before the
        // popup opens.
        login("13900001111");
        server.put(LIST, "{\"code\":200,\"data\":{\"commentNumber\":2,\"commentList\":[{\"userNickName\":\"Bob\",\"content\":\"Nice\",\"createDate\":\"2026-12-01 10:00:00\"}]}}");
        server.put("/comment/add", "{\"code\":200,\"data\":\"3\",\"message\":\"ok\"}");
        View popup = openComments();
        StandInServer.Recorded r = answer(LIST);
        // The list request is for work 5, taken from the bean's id, and for page 1 as the first
        // page.
        assertEquals("5", r.param("workId"));
        assertEquals("1", r.param("page"));
        RecyclerView comments = popup.findViewById(R.id.recycle_view);
        // Without a measure and layout pass the RecyclerView creates no item views, and
        // getChildAt(0) would return null.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        // The count in the title comes from the list reply's commentNumber of 2.
        assertEquals("评论 2", text(popup, R.id.title));
        assertEquals("Nice", text(comments.getChildAt(0), R.id.summary));

        ((EditText) popup.findViewById(R.id.content)).setText("Great work");
        popup.findViewById(R.id.send_btn).performClick();
        // Sending first triggers a token request, which must be answered before the add request
        // appears.
        answer(TOKEN);
        StandInServer.Recorded add = answer("/comment/add");
        assertEquals("Great work", add.param("content"));
        assertEquals("13900001111", add.param("userPhone"));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        // After a successful post the title count goes from 2 to 3, matching the "3" in the add
        // reply.
        assertEquals("评论 3", text(popup, R.id.title));
    }

    @Test
    public void noCommentsShowsEmptyState() {
        // Code 202 is a reply without a comment list.
        server.put(LIST, "{\"code\":202}");
        View popup = openComments();
        answer(LIST);
        // A list reply with no comments puts the loading mask into Error, not Empty.
        assertEquals(LoadingLayout.Error, ((LoadingLayout) popup.findViewById(R.id.load_mask)).getStatus());
        // The title keeps the count of 2 carried by the work passed in, since the failed list
        // reply supplies none.
        assertEquals("评论 2", text(popup, R.id.title));
    }

    @Test
    public void postFailureTellsUser() {
        login("13900001111");
        server.put(LIST, "{\"code\":202}");
        // The add call fails with HTTP 500 while the list call has already returned 202, so the
        // only toast left to check is the failure one.
        server.put("/comment/add", 500, "down");
        View popup = openComments();
        answer(LIST);
        ((EditText) popup.findViewById(R.id.content)).setText("Great work");
        popup.findViewById(R.id.send_btn).performClick();
        answer(TOKEN);
        answer("/comment/add");
        assertEquals("评论失败！", ShadowToast.getTextOfLatestToast());
    }
}
