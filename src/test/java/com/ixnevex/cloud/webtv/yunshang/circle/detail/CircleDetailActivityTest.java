/*
 * Covers the post detail screen and the screens it leads to: the complaint form, the private chat
 * and the message centre. open() queues the post (id 41, by the given author) and two comments, 80
 * by u1 and 81 by u3 "Cat". It then routes circle_detail with that id and builds the screen. Tests
 * that check bus traffic register the test on BusFactory's bus and collect like and removal events
 * in events. The chat tests use the AVIM client library, with a second client u8 acting as the
 * other user. clickDialogItem finds a dialog entry by its visible text.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.CircleMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.MessageActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The post detail screen (route circle_detail, extra id). */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest extends CircleTestBase {

    /**
     * Like and removal events in arrival order. The tests that register read index 0.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Receives like changes once the test is registered on BusFactory's bus.
     */
    @Subscribe
    public void on(Event.praiseRefreshEvent e) {
        events.add(e);
    }

    /**
     * Receives post removals once the test is registered.
     */
    @Subscribe
    public void on(Event.circleRefresh e) {
        events.add(e);
    }

    /**
     * The author decides ownership: u1 matches the user login() sets, so open("u1") gives the
     * owner's menu.
     */
    private CircleDetailActivity open(String author) throws Exception {
        answer("topicInfo", ok(post(41, 2, "Hello circle", author)));
        answer("getPostInfo", ok("[{\"id\":80,\"type\":1,\"content\":\"first\",\"gmtCreate\":\"2026-01-02 11:00:00\","
                + "\"user\":{\"username\":\"u1\",\"nickName\":\"Me\"}},{\"id\":81,\"type\":1,\"content\":\"second\","
                + "\"gmtCreate\":\"2026-01-02 12:00:00\",\"user\":{\"username\":\"u3\",\"nickName\":\"Cat\"}}]"));
        // routed() fails unless the route actually started an activity.
        Intent intent = routed(Router.build("circle_detail").with("id", "41"));
        assertEquals(CircleDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailAndComments() throws Exception {
        CircleDetailActivity screen = open("u2");
        Map<String, String> info = call("topicInfo");
        // The detail request sends the topic id and site 56. The first comment page asks with
        // lastPostId 0.
        assertEquals("41", info.get("topicId"));
        assertEquals("56", info.get("siteId"));
        assertEquals("0", call("getPostInfo").get("lastPostId"));

        View root = screen.getWindow().getDecorView();
        assertEquals("Hello circle", text(root, R.id.content));
        assertEquals("Nick u2", text(root, R.id.nickName));
        // The view count comes from pageview 9 in the post JSON.
        assertEquals("浏览 9", text(root, R.id.scan_num));
        assertEquals("2", text(root, R.id.praise_txt));
        // A type 2 post with one picture shows the nine-grid picture layout.
        assertEquals(View.VISIBLE, root.findViewById(R.id.nine_layout).getVisibility());
        RecyclerView comments = screen.findViewById(R.id.recyclerView);
        // Comment 81, "second", is the second row.
        assertEquals("second", text(row(comments, 1), R.id.content));
    }

    @Test
    public void errorAndServerDown() throws Exception {
        answer("topicInfo", "{\"code\":202}");
        CircleDetailActivity screen = Robolectric.buildActivity(CircleDetailActivity.class,
                routed(Router.build("circle_detail").with("id", "41"))).setup().get();
        call("topicInfo");
        LoadingLayout mask = screen.findViewById(R.id.load_mask);
        // A 202 code for the post shows Error on the load mask.
        assertEquals(LoadingLayout.Error, mask.getStatus());

        server.put(API, 500, "down");
        // A fresh screen is built for the 500 case. Every /api call now fails, which gives
        // No_Network.
        screen = Robolectric.buildActivity(CircleDetailActivity.class, routed(Router.build("circle_detail").with("id", "41"))).setup().get();
        answered(API);
        assertEquals(LoadingLayout.No_Network, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void likeAndUnlike() throws Exception {
        login();
        // The screen posts on BusFactory's bus, so that bus is the one the test registers on.
        BusFactory.getBus().register(this);
        CircleDetailActivity screen = open("u2");
        call("topicInfo");
        call("getPostInfo");
        answer("loveTopic", "{\"code\":200}");
        screen.findViewById(R.id.praise_layout).performClick();
        // The like request carries the logged-in user u1. The count goes from 2 to 3, and the
        // posted event has type 1.
        assertEquals("u1", call("loveTopic").get("username"));
        assertEquals("3", text(screen.getWindow().getDecorView(), R.id.praise_txt));
        assertEquals(1, ((Event.praiseRefreshEvent) events.get(0)).getType());

        // Tapping again while liked sends "cancleLove", and the count returns to 2.
        answer("cancleLove", "{\"code\":200}");
        screen.findViewById(R.id.praise_layout).performClick();
        assertEquals("41", call("cancleLove").get("topicId"));
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.praise_txt));
        BusFactory.getBus().unregister(this);
    }

    @Test
    public void commentReplyAndDelete() throws Exception {
        login();
        CircleDetailActivity screen = open("u2");
        call("topicInfo");
        call("getPostInfo");
        RecyclerView comments = screen.findViewById(R.id.recyclerView);

        // reply to Cat; the text travels URL-encoded
        row(comments, 1).performClick();
        EditBar bar = screen.findViewById(R.id.editbar);
        // The '&' and '=' would split the form wrongly if the content were not URL-encoded. sent()
        // decodes it back.
        bar.getEditText().setText("a&b=c");
        answer("createPost", "{\"code\":200}");
        bar.findViewById(R.id.editbar_send).performClick();
        Map<String, String> sent = call("createPost");
        assertEquals("a&b=c", sent.get("content"));
        // Tapping comment 81 makes the reply go to its author u3.
        assertEquals("u3", sent.get("reply"));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        // A sent comment reloads the comment list.
        call("getPostInfo");

        // own comment: delete
        answer("deletePost", "{\"code\":200}");
        // Row 0 is comment 80 by u1, the logged-in user, so its dialog offers deletion.
        row(comments, 0).performClick();
        clickDialogItem(screen, "删除");
        assertEquals("80", call("deletePost").get("postId"));
        // The queued comment reply still lists comment 80, so "second" at row 0 shows the row was
        // removed from the list and not reloaded.
        assertEquals("second", text(row(comments, 0), R.id.content));
    }

    @Test
    public void deleteOwnPost() throws Exception {
        login();
        BusFactory.getBus().register(this);
        CircleDetailActivity screen = open("u1");
        call("topicInfo");
        call("getPostInfo");
        answer("deleteTopic", "{\"code\":200}");
        // For the author's own post, the more menu offers deletion.
        screen.findViewById(R.id.more).performClick();
        clickDialogItem(screen, "删除");
        assertEquals("41", call("deleteTopic").get("topicId"));
        // The removal event carries topic 41, the event the feeds use to drop the post, as
        // eventSync in the home test shows.
        assertEquals(41, ((Event.circleRefresh) events.get(0)).getTopicId());
        // After deleting its post the screen finishes.
        assertTrue(screen.isFinishing());
        BusFactory.getBus().unregister(this);
    }

    @Test
    public void followReportAndChat() throws Exception {
        login();
        CircleDetailActivity screen = open("u2");
        call("topicInfo");
        call("getPostInfo");
        answer("follow", "{\"code\":200}");
        screen.findViewById(R.id.more).performClick();
        clickDialogItem(screen, "关注");
        // Following sends the post author as dstUsername.
        assertEquals("u2", call("follow").get("dstUsername"));
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.more).performClick();
        clickDialogItem(screen, "举报");
        // Reporting opens the complaint screen with the post id.
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleComplainActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("41", report.getStringExtra("id"));

        // With defriend true the app shows the refusal toast and starts no chat.
        answer("mailPermit", ok("{\"defriend\":true,\"gag\":false}"));
        screen.findViewById(R.id.to_chat).performClick();
        assertEquals("u2", call("mailPermit").get("dstUsername"));
        assertEquals("对不起，对方拒绝和你聊天！", ShadowToast.getTextOfLatestToast());

        answer("mailPermit", ok("{\"defriend\":false,\"gag\":false}"));
        screen.findViewById(R.id.to_chat).performClick();
        call("mailPermit");
        // When chatting is allowed, the chat screen opens with the author as dstusername.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("dstusername"));
        CircleMessageActivity messages = Robolectric.buildActivity(CircleMessageActivity.class, chat).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The private messages connect to the IM stand-in
        assertEquals(LoadingLayout.Success, ((LoadingLayout) messages.findViewById(R.id.load_mask)).getStatus());
        assertEquals("与 u2 的私信", text(messages.getWindow().getDecorView(), R.id.chat_with));
    }

    @Test
    public void privateMessagesWithAuthor() throws Exception {
        login();
        // The conversation u8 creates lists this user name as its member, so the detail screen's
        // user must carry the same name.
        com.ixnevex.cloud.webtv.yunshang.common.AppContext.getApp().getConfData().put("userName", "13900001111");
        // u8 wrote earlier
        final AVIMConversation[] byU8 = new AVIMConversation[1];
        final List<String> received = new ArrayList<>();
        // u8 opens its client and creates the conversation. It sends its first message only inside
        // the creation callback, after the conversation exists, and the idle below runs these
        // callbacks.
        AVIMClient u8 = AVIMClient.getInstance("u8");
        u8.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        u8.createConversation(Arrays.asList("13900001111"), "", null, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                byU8[0] = conversation;
                AVIMTextMessage hi = new AVIMTextMessage();
                hi.setText("hi from u8");
                conversation.sendMessage(hi, new AVIMMessageOption(), new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                    }
                });
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();

        CircleDetailActivity screen = open("u8");
        call("topicInfo");
        call("getPostInfo");
        answer("mailPermit", ok("{\"defriend\":false,\"gag\":false}"));
        screen.findViewById(R.id.to_chat).performClick();
        call("mailPermit");
        CircleMessageActivity chat = Robolectric.buildActivity(CircleMessageActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        assertEquals("与 u8 的私信", text(chat.getWindow().getDecorView(), R.id.chat_with));
        // The message u8 sent earlier appears as the first chat row.
        assertEquals("hi from u8", text(row(messages, 0), R.id.chat_content));

        // The handler sees text messages for every client. It records the text only when the
        // message arrives at u8's client.
        AVIMTypedMessageHandler<AVIMTextMessage> u8Handler = new AVIMTypedMessageHandler<AVIMTextMessage>() {
            @Override
            public void onMessage(AVIMTextMessage message, AVIMConversation conversation, AVIMClient client) {
                received.add(client == u8 ? message.getText() : "not u8");
            }

            @Override
            public void onMessageReceipt(AVIMTextMessage message, AVIMConversation conversation, AVIMClient client) {
            }
        };
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, u8Handler);
        chat.findViewById(R.id.chat_send).performClick();
        // An empty input is refused with a toast and nothing is sent.
        assertEquals("私信不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("hello u8");
        chat.findViewById(R.id.chat_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // u8 received the message exactly once.
        assertEquals(Arrays.asList("hello u8"), received);
        // The user's own message row shows the nickname "Me" set by login().
        assertEquals("Me", text(row(messages, 1), R.id.chat_name));
        // Queried from u8's side, the second stored message is the one just sent.
        byU8[0].queryMessages(10, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> kept, AVIMException e) {
                received.add(((AVIMTextMessage) kept.get(1)).getText());
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("hello u8", received.get(1));
        // a message that arrives while the screen is open is shown
        AVIMTextMessage again = new AVIMTextMessage();
        again.setText("again from u8");
        byU8[0].sendMessage(again, new AVIMMessageOption(), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The handler is removed before the counts are checked, so later traffic does not change
        // received.
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, u8Handler);
        // Three rows: u8's first message, the reply, and the message that arrived while the screen
        // was open.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("again from u8", text(row(messages, 2), R.id.chat_content));

        // the message centre lists the conversation with u8
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, routed(Router.build("new_message"))).setup().get();
        // The chat entry in the message centre opens the conversation list.
        centre.findViewById(R.id.chat_layout).performClick();
        CircleMessageActivity list = Robolectric.buildActivity(CircleMessageActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView conversations = list.findViewById(R.id.chat_list);
        // The one conversation lists u8 by name. Tapping it opens a chat with u8.
        assertEquals(1, conversations.getAdapter().getItemCount());
        assertEquals("u8", text(row(conversations, 0), R.id.chat_name));
        row(conversations, 0).performClick();
        assertEquals("u8", shadowOf(list).getNextStartedActivity().getStringExtra("dstusername"));
    }

    @Test
    public void reportSendsComplaint() throws Exception {
        login();
        answer("complain", "{\"code\":200}");
        CircleComplainActivity report = Robolectric.buildActivity(CircleComplainActivity.class,
                routed(Router.build("circle_complain").with("id", "41"))).setup().get();
        // Submitting without a chosen reason shows a toast and sends nothing.
        report.findViewById(R.id.submit).performClick();
        assertEquals("请选择举报原因！", ShadowToast.getTextOfLatestToast());
        ((android.widget.RadioButton) report.findViewById(R.id.reason_ad)).setChecked(true);
        // The reason sent is the text of the chosen radio button, and the form finishes after a
        // code 200 reply.
        report.findViewById(R.id.submit).performClick();
        Map<String, String> sent = call("complain");
        assertEquals("41", sent.get("topicId"));
        assertEquals("垃圾广告", sent.get("reason"));
        assertTrue(report.isFinishing());
    }

    /** Taps the entry with this text in the single-choice dialog on screen. */
    static void clickDialogItem(android.app.Activity screen, String item) {
        // Uses the newest dialog shown, which is the menu the tap just opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Searches the dialog's whole view tree; the assertion fails when no view shows the text.
        View found = find(dialog.getWindow().getDecorView(), item);
        org.junit.Assert.assertNotNull(item, found);
        found.performClick();
        // Idles so that whatever the entry posts, such as a request or a dialog dismissal, has run
        // when the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // contentEquals compares against any CharSequence, so text that is styled still matches
        // plain text.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            // A depth-first search in child order. The first matching view wins, and null means no
            // view has the text.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
