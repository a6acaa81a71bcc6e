/*
 * Checks the message screens reached from MessageActivity. Tapping the system entry starts
 * MessageDetailActivity with type system, and that screen requests LIST and renders the reply.
 * InteractionActivity, opened by the message_interaction route, requests the same path with type
 * interaction. Each test puts a reply on LIST before building a screen, then uses answered to get
 * the recorded request and check its parameters.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.action.InteractionActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.MessageDetailActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message lists by type, reached from the message centre (route new_message). */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends CircleTestBase {

    /**
     * Both message kinds come from this one path; only the type parameter tells them apart.
     */
    private static final String LIST = "/App_Config/message/list";

    /**
     * Goes through the centre rather than starting the detail screen directly, so the intent
     * carries the extras the centre itself sets.
     */
    private MessageDetailActivity openSystem() {
        Intent intent = routed(Router.build("new_message"));
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        centre.findViewById(R.id.system_layout).performClick();
        Intent list = shadowOf(centre).getNextStartedActivity();
        assertEquals("system", list.getStringExtra("type"));
        return Robolectric.buildActivity(MessageDetailActivity.class, list).setup().get();
    }

    @Test
    public void systemMessagesPageAndOpenByContentType() {
        // The list request takes its phone parameter from the app config's userName entry, so that
        // entry is set before the screen loads.
        AppContext().put("userName", "13900001111");
        server.put(LIST, "{\"code\":200,\"data\":[{\"id\":5,\"title\":\"Welcome\",\"content\":\"Hi\",\"createTime\":\"2026-01-02 10:00:00\","
                + "\"isRead\":1,\"skip\":1,\"contentType\":\"circle\",\"contentId\":41}]}");
        MessageDetailActivity screen = openSystem();
        StandInServer.Recorded r = answered(LIST);
        assertEquals("13900001111", r.param("phone"));
        assertEquals("system", r.param("type"));
        // msgId 0 asks for the first page.
        assertEquals("0", r.param("msgId"));
        assertEquals("Android", r.param("devType"));
        assertEquals("系统消息", text(screen.getWindow().getDecorView(), R.id.toolbar_title));

        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Welcome", text(row(list, 0), R.id.title));
        // A message with skip 1 and contentType circle opens CircleDetailActivity, passing its
        // contentId 41 as the string extra id.
        row(list, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("id"));
    }

    @Test
    public void emptyAndServerError() {
        // Code 202 leaves the mask in its Empty state.
        server.put(LIST, "{\"code\":202}");
        MessageDetailActivity screen = openSystem();
        answered(LIST);
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());

        server.put(LIST, 500, "down");
        // The interaction screen is built straight from its own route; it pages by time rather
        // than msgId, starting at 0.
        screen = Robolectric.buildActivity(InteractionActivity.class, routed(Router.build("message_interaction"))).setup().get();
        StandInServer.Recorded r = answered(LIST);
        assertEquals("interaction", r.param("type"));
        assertEquals("0", r.param("time"));
        assertEquals("互动消息", text(screen.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(LoadingLayout.No_Network, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /**
     * Shorthand for the app's config map, where the list request finds the user name it sends as
     * phone.
     */
    private static java.util.Map<String, Object> AppContext() {
        return com.ixnevex.cloud.webtv.yunshang.common.AppContext.getApp().getConfData();
    }
}
