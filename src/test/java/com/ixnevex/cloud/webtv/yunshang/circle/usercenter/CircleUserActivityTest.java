/*
 * Opens CircleUserActivity for user u2 through the circle_user route. It checks the profile loaded
 * by ucenter and the paging of that user's posts through moreUserTopic. It also covers follow and
 * unfollow, blocking from the toolbar menu, and the chat permission check that comes before chat
 * opens. The profile reply is built from CENTER with its post list filled in, and the follow flag
 * and fan count in that reply set the starting state the follow test changes. Tests that act on
 * the user log in first, except one that logs in only after the screen is already open.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.circle.message.CircleMessageActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A user's circle page; follow, block, chat check. */
@RunWith(RobolectricTestRunner.class)
public class CircleUserActivityTest extends CircleTestBase {

    /**
     * A format template whose %s fills the topicList array with comma-joined posts, or leaves it
     * empty; follow false and fansCount 7 are the starting state.
     */
    private static final String CENTER = "{\"user\":{\"username\":\"u2\",\"nickName\":\"Bob\",\"logo\":\"\"},"
            + "\"followCount\":4,\"fansCount\":7,\"follow\":false,\"block\":false,\"topicList\":["
            + "%s]}";

    private CircleUserActivity open() {
        Intent intent = routed(Router.build("circle_user").with("dstusername", "u2"));
        assertEquals(CircleUserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CircleUserActivity.class, intent).setup().get();
    }

    @Test
    public void userPageAndMorePosts() throws Exception {
        login();
        // The first page gets eight posts with ids 31 to 38, so the next page must be asked for
        // after id 38.
        StringBuilder posts = new StringBuilder(post(31, 2, "pictures", "u2") + "," + post(32, 1, "words", "u2"));
        for (int id = 33; id <= 38; id++) {
            posts.append(",").append(post(id, 1, "words " + id, "u2"));
        }
        answer("ucenter", ok(String.format(CENTER, posts)));
        CircleUserActivity screen = open();
        Map<String, String> center = call("ucenter");
        // The profile request carries both the viewed user and the logged-in user u1.
        assertEquals("u2", center.get("dstUserName"));
        assertEquals("u1", center.get("username"));
        assertEquals("0", center.get("lastTopicId"));

        View root = screen.getWindow().getDecorView();
        assertEquals("Bob", text(root, R.id.nickName));
        assertEquals("4", text(root, R.id.follow_num));
        assertEquals("7", text(root, R.id.fans_num));
        assertEquals("+ 关注", text(root, R.id.follow_btn));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("共1张", text(row(list, 0), R.id.picture_num));
        assertEquals("words", text(row(list, 1), R.id.content));

        answer("moreUserTopic", ok("[" + post(39, 3, "clip", "u2") + "]"));
        // Scrolling to the end asks for more with lastTopicId 38; eight posts plus the one new
        // post give 9 items, so the list has no header row.
        list.scrollBy(0, 20000);
        Map<String, String> more = call("moreUserTopic");
        assertEquals("u2", more.get("dstUserName"));
        assertEquals("38", more.get("lastTopicId"));
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void serverError() throws Exception {
        // With every API request failing, the profile load leaves the mask at No_Network.
        server.put(API, 500, "down");
        CircleUserActivity screen = open();
        answered(API);
        assertEquals(LoadingLayout.No_Network, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void followBlockAndChat() throws Exception {
        login();
        answer("ucenter", ok(String.format(CENTER, "")));
        CircleUserActivity screen = open();
        call("ucenter");

        answer("follow", "{\"code\":200}");
        // A successful follow changes the button to 已关注 and raises the fan count from 7 to 8.
        screen.findViewById(R.id.follow_btn).performClick();
        assertEquals("u2", call("follow").get("dstUsername"));
        View root = screen.getWindow().getDecorView();
        assertEquals("已关注", text(root, R.id.follow_btn));
        assertEquals("8", text(root, R.id.fans_num));

        answer("unfollow", "{\"code\":500}");
        // The user is now followed, so the tap sends unfollow; code 500 brings the failure toast
        // and the button keeps 已关注.
        screen.findViewById(R.id.follow_btn).performClick();
        call("unfollow");
        assertEquals("解析异常，取关失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(root, R.id.follow_btn));

        answer("block", "{\"code\":200}");
        // Runs pending main-thread work first, so the toolbar menu is in place before item 0 is
        // selected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Menu item 0 sends block for u2, and code 200 brings the blocked toast.
        screen.onOptionsItemSelected(((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu().getItem(0));
        assertEquals("u2", call("block").get("dstUsername"));
        assertEquals("您已屏蔽该用户！", ShadowToast.getTextOfLatestToast());

        // With defriend and gag both false, the chat check passes and CircleMessageActivity opens
        // for u2.
        answer("mailPermit", ok("{\"defriend\":false,\"gag\":false}"));
        screen.findViewById(R.id.tochat).performClick();
        call("mailPermit");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("dstusername"));
    }

    @Test
    public void followWorksAfterLoginWhileOpen() throws Exception {
        // The profile loads while logged out; a login afterwards must still let follow go through
        // on the same open screen.
        answer("ucenter", ok(String.format(CENTER, "")));
        CircleUserActivity screen = open();
        call("ucenter");
        login();

        answer("follow", "{\"code\":200}");
        screen.findViewById(R.id.follow_btn).performClick();
        assertEquals("u2", call("follow").get("dstUsername"));
        assertEquals("已关注", text(screen.getWindow().getDecorView(), R.id.follow_btn));
    }
}
