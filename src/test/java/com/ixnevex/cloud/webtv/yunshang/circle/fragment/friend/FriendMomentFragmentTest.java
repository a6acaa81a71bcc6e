package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The friends' feed with recommended users; following a recommended user, commenting. */
@RunWith(RobolectricTestRunner.class)
public class FriendMomentFragmentTest extends CircleTestBase {

    /** The second tab of the circle home, as CircleHomeFragment creates it. */
    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FriendMomentFragment()).commitNow();
        return host;
    }

    @Test
    public void friendsFeedPagesAfterLastPost() throws Exception {
        answer("newFriends", ok("[{\"username\":\"u7\",\"nickName\":\"Ann\",\"logo\":\"\",\"follow\":false}]"));
        answer("friendTends", ok("[" + post(31, 1, "text post", "u2") + "," + post(32, 3, "video post", "u2") + "]"));
        FragmentActivity host = host();
        call("newFriends");
        assertEquals("0", call("friendTends").get("lastTopicId"));

        RecyclerView list = host.findViewById(R.id.recyclerView);
        View header = row(list, 0);
        assertEquals(View.VISIBLE, header.getVisibility());
        RecyclerView rec = header.findViewById(R.id.rec_recyclerView);
        assertEquals("Ann", text(row(rec, 0), R.id.nickName));
        assertEquals("text post", text(row(list, 1), R.id.content));
        assertEquals("video post", text(row(list, 2), R.id.content));
        assertEquals("#Spring#", text(row(list, 1), R.id.tags));

        answer("friendTends", ok("[" + post(33, 2, "pictures", "u4") + "]"));
        list.scrollBy(0, 20000);
        assertEquals("32", call("friendTends").get("lastTopicId"));
        assertEquals(4, list.getAdapter().getItemCount());

        row(rec, 0).performClick();
        Intent user = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleUserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u7", user.getStringExtra("dstusername"));
    }

    @Test
    public void emptyAndServerError() throws Exception {
        answer("newFriends", "{\"code\":202}");
        answer("friendTends", "{\"code\":200,\"data\":[]}");
        FragmentActivity host = host();
        call("newFriends");
        call("friendTends");
        LoadingLayout mask = host.findViewById(R.id.load_mask);
        assertEquals(LoadingLayout.Empty, mask.getStatus());

        server.put(API, 500, "down");
        host = host();
        answered(API);
        answered(API);
        assertEquals(LoadingLayout.No_Network, ((LoadingLayout) host.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void followRecommendedUserAndComment() throws Exception {
        login();
        answer("newFriends", ok("[{\"username\":\"u7\",\"nickName\":\"Ann\",\"logo\":\"\",\"follow\":false}]"));
        answer("friendTends", ok("[" + post(31, 1, "text post", "u2") + "]"));
        FragmentActivity host = host();
        call("newFriends");
        call("friendTends");
        RecyclerView list = host.findViewById(R.id.recyclerView);
        RecyclerView rec = row(list, 0).findViewById(R.id.rec_recyclerView);

        answer("follow", "{\"code\":200}");
        row(rec, 0).findViewById(R.id.follow_btn).performClick();
        Map<String, String> follow = call("follow");
        assertEquals("u7", follow.get("dstUsername"));
        assertEquals("u1", follow.get("username"));
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());

        answer("unfollow", "{\"code\":500}");
        row(rec, 0).findViewById(R.id.follow_btn).performClick();
        call("unfollow");
        assertEquals(true, row(rec, 0).findViewById(R.id.follow_btn).isEnabled());

        // the row's comment button opens the edit bar; the comment travels URL-encoded
        row(list, 1).findViewById(R.id.comment_btn).performClick();
        EditBar bar = host.findViewById(R.id.editbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.getEditText().setText("50% & more");
        answer("createPost", ok("{\"postId\":90}"));
        bar.findViewById(R.id.editbar_send).performClick();
        answered(LOGIN_CHECK);
        Map<String, String> sent = call("createPost");
        assertEquals("31", sent.get("topicId"));
        assertEquals("50% & more", sent.get("content"));
        assertEquals("", sent.get("reply"));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("2", text(row(list, 1), R.id.comment_num));
    }
}
