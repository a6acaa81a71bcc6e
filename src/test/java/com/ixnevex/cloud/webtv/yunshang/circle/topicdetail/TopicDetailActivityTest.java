/*
 * Opens TopicDetailActivity through the circle_topic route with topic id 5. It loads the topic
 * header with tagInfo and the first page of posts with tagPage, and both requests are keyed by
 * tagId. One test renders the header and a post, comments on the post and opens it; the other
 * covers an empty topic and a failing server.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** One topic (route circle_topic, extra id): header, its posts, commenting. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest extends CircleTestBase {

    /**
     * Checking the resolved component first means a routing failure shows up here, not later as a
     * failed activity build.
     */
    private TopicDetailActivity open() {
        Intent intent = routed(Router.build("circle_topic").with("id", "5"));
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void topicHeaderPostsAndComment() throws Exception {
        login();
        // joinNum 12 is shown as "12人参与" and the name Spring as "#Spring#".
        answer("tagInfo", ok("{\"id\":5,\"name\":\"Spring\",\"desc\":\"Flowers in town\",\"pic\":\"\",\"joinNum\":12}"));
        answer("tagPage", ok("[" + post(31, 2, "pictures", "u2") + "]"));
        TopicDetailActivity screen = open();
        assertEquals("5", call("tagInfo").get("tagId"));
        Map<String, String> page = call("tagPage");
        assertEquals("5", page.get("tagId"));
        // lastTopicId 0 marks the first page.
        assertEquals("0", page.get("lastTopicId"));

        View root = screen.getWindow().getDecorView();
        assertEquals("#Spring#", text(root, R.id.title));
        assertEquals("12人参与", text(root, R.id.join_num));
        assertEquals("Flowers in town", text(root, R.id.summary));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("pictures", text(row(list, 0), R.id.content));

        row(list, 0).findViewById(R.id.comment_btn).performClick();
        EditBar bar = screen.findViewById(R.id.editbar);
        // The = sign must reach the server exactly as typed.
        bar.getEditText().setText("a=b");
        answer("createPost", ok("{\"postId\":91}"));
        bar.findViewById(R.id.editbar_send).performClick();
        // The login check is answered before createPost is sent.
        answered(LOGIN_CHECK);
        assertEquals("a=b", call("createPost").get("content"));
        // After the send, the row's comment count reads 2.
        assertEquals("2", text(row(list, 0), R.id.comment_num));

        // Tapping the row itself, not its comment button, opens CircleDetailActivity with post id
        // 31.
        row(list, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("id"));
    }

    @Test
    public void emptyTopicAndServerError() throws Exception {
        // A 202 header reply plus an empty post list leaves the mask Empty.
        answer("tagInfo", "{\"code\":202}");
        answer("tagPage", "{\"code\":200,\"data\":[]}");
        TopicDetailActivity screen = open();
        call("tagInfo");
        call("tagPage");
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());

        // A 500 on the shared API path fails both tagInfo and tagPage, and both are answered
        // before the mask is checked for No_Network.
        server.put(API, 500, "down");
        screen = open();
        answered(API);
        answered(API);
        assertEquals(LoadingLayout.No_Network, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }
}
