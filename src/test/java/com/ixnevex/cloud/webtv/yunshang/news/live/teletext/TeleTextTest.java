/*
 * Robolectric tests cover the teletext scenes: the scene list as a screen and as a home tab, the
 * live feed, two chat tabs, the summary and survey tabs, and the home tab after a configuration
 * change. Most tests set server replies, show a fragment in a bare FragmentActivity through show,
 * await the request and check its parameters, adapter counts or LoadingLayout state. leanCloudChat
 * uses the AVIM client instead of the HTTP server. It creates a conversation, posts into it with
 * say, and checks both the rows shown and the message kept in the conversation.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.TeleVoteFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Teletext scenes: lists and the scene tabs. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextTest extends NewsTestBase {
    /**
     * Both the list screen and the home tab read this endpoint.
     */
    private static final String LIST = "/scene/list";
    /**
     * Two scenes of different status and type, and only the first carries hits.
     */
    private static final String SCENES = "{\"code\":200,\"data\":[{\"id\":11,\"title\":\"校运会\",\"status\":\"2\",\"type\":\"0\",\"hits\":\"30\"},"
            + "{\"id\":12,\"title\":\"开学典礼\",\"status\":\"6\",\"type\":\"1\"}]}";

    /**
     * Each call builds its own host activity, and commitNow means getView is ready when this
     * returns.
     */
    private <T extends Fragment> T show(T fragment) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Route "teletext_list" from the school screen: its type goes with the request; rows and paging cursor. */
    @Test
    public void listScreenWithType() {
        server.put(LIST, SCENES);
        // The type 4 extra must reach the request as the type parameter.
        TeleTextListActivity activity = start(TeleTextListActivity.class, route("teletext_list", "type", "4", "title", "校园直播"));
        StandInServer.Recorded r = await(LIST);
        assertEquals("4", r.param("type"));
        // The first load sends sceneId 0.
        assertEquals("0", r.param("sceneId"));
        assertEquals("校园直播", text(activity, R.id.title));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** Errors: an empty list shows the empty page (no crash); a failure the network page. */
    @Test
    public void errors() {
        // Here 202 gives Empty, while the live list screen shows Error for the same code.
        server.put(LIST, "{\"code\":202}");
        TeleTextListActivity activity = start(TeleTextListActivity.class, route("teletext_list", "title", "直播"));
        // Without a type extra, the request carries no type parameter at all.
        assertEquals(null, await(LIST).param("type"));
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));
        server.put(LIST, 500, "down");
        TeleTextListActivity failed = start(TeleTextListActivity.class, route("teletext_list", "title", "直播"));
        await(LIST);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** The home tab lists the scenes; an empty list shows the empty page. */
    @Test
    public void tab() {
        server.put(LIST, SCENES);
        TeleTextFragment tab = show(TeleTextFragment.newInstance("图文直播"));
        await(LIST);
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        // Code 200 with an empty array gives the same Empty state on the tab.
        server.put(LIST, "{\"code\":200,\"data\":[]}");
        TeleTextFragment empty = show(TeleTextFragment.newInstance("图文直播"));
        await(LIST);
        assertEquals(LoadingLayout.Empty, status(empty.getView(), R.id.load_mask));
    }

    /** The live feed tab: picture and audio posts; no posts shows the empty page. */
    @Test
    public void liveFeed() {
        // A picture post of type 0 and an audio post of type 2, whose content is the audio URL;
        // both must bind as rows.
        server.put("/scene/content", "{\"code\":200,\"data\":[{\"type\":\"0\",\"publishtime\":\"2026-12-14 10:00:00\",\"author\":\"记者\",\"content\":\"开幕\",\"images\":[{\"url\":\"http://img.example/1.png\"}]},"
                + "{\"type\":\"2\",\"publishtime\":\"2026-12-14 10:05:00\",\"author\":\"记者\",\"content\":\"http://audio.example/a.mp3\",\"audioDuration\":\"12\"}]}");
        // The first argument becomes the request's sceneId.
        TeleTextLiveFragment tab = show(TeleTextLiveFragment.newInstance("11", "0"));
        assertEquals("11", await("/scene/content").param("sceneId"));
        RecyclerView rv = tab.getView().findViewById(R.id.recycle_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(LoadingLayout.Success, status(tab.getView(), R.id.load_mask));
        // A new fragment gets 202 and shows Empty.
        server.put("/scene/content", "{\"code\":202}");
        TeleTextLiveFragment empty = show(TeleTextLiveFragment.newInstance("11", "0"));
        await("/scene/content");
        assertEquals(LoadingLayout.Empty, status(empty.getView(), R.id.load_mask));
    }

    /** The LeanCloud chat room (type "0") joins a conversation by its id, shows its last messages and a member's new one, and sends, kept for the members. */
    @Test
    public void leanCloudChat() {
        // A separate client named host creates the conversation, and the fragment receives only
        // its id.
        AVIMClient host = AVIMClient.getInstance("host");
        final AVIMConversation[] room = new AVIMConversation[1];
        // The callback writes into the one-element array, and the idle below lets it run before
        // room[0] is read.
        host.createConversation(new ArrayList<String>(), "room", null, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                room[0] = conversation;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // This message exists before the tab opens, so it can only reach the tab through the
        // message history.
        say(room[0], "欢迎");
        TeleTextCommentFragment tab = show(TeleTextCommentFragment.newInstance(room[0].getConversationId(), "0"));
        shadowOf(Looper.getMainLooper()).idle();
        // Success on layout means the join and the history load finished during the idle.
        assertEquals(LoadingLayout.Success, status(tab.getView(), R.id.layout));
        // This message arrives after the tab is open and must show as a new row.
        say(room[0], "开始了");
        // The three rows must then read, in order, the history message, the received one and the
        // sent one.
        tab.sendComment("大家好");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chat = tab.getView().findViewById(R.id.chat_room);
        assertEquals(3, chat.getAdapter().getItemCount());
        String[] shown = {"欢迎", "开始了", "大家好"};
        for (int i = 0; i < 3; i++) {
            // Each row is scrolled into view and bound before its content is read.
            chat.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], text(chat.findViewHolderForAdapterPosition(i).itemView, R.id.item_content));
        }
        final List<AVIMMessage> kept = new ArrayList<>();
        // Querying the last message checks that the sent comment was kept in the conversation, not
        // only shown.
        room[0].queryMessages(1, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                kept.addAll(messages);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("大家好", ((AVIMTextMessage) kept.get(0)).getText());
    }

    /**
     * Sends a text message into the conversation; the callback does nothing, so a send error goes
     * unnoticed.
     */
    private static void say(AVIMConversation room, String content) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(content);
        room.sendMessage(message, null, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
    }

    /** The new chat tab: joins, shows messages, sends a comment. */
    @Test
    public void newChat() {
        // This chat tab uses the HTTP endpoints for join, message list and send.
        server.put("/chatroom/join", "{\"code\":200}");
        server.put("/chatroom/messages", "{\"code\":200,\"data\":[{\"username\":\"u1\",\"nickname\":\"Bob\",\"message\":\"你好\"},{\"username\":\"u2\",\"nickname\":\"Amy\",\"message\":\"在吗\"}]}");
        server.put("/chatroom/send", "{\"code\":200}");
        // The room id 77 must go out as rid on the join.
        NewTeleTextCommentFragment tab = show(NewTeleTextCommentFragment.newInstance("77", "1"));
        assertEquals("77", await("/chatroom/join").param("rid"));
        // The first message load starts at 0.
        assertEquals("0", await("/chatroom/messages").param("start"));
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.chat_room)).getAdapter().getItemCount());
        // The next message load gets an empty array.
        server.put("/chatroom/messages", "{\"code\":200,\"data\":[]}");
        tab.sendComment("大家好");
        StandInServer.Recorded sent = await("/chatroom/send");
        assertEquals("大家好", sent.param("message"));
        // With no login, the nickname sent is the guest name.
        assertEquals("游客", sent.param("nickName"));
        // After two messages the next load starts at 2, so start follows the count of messages
        // held.
        assertEquals("2", await("/chatroom/messages").param("start"));
    }

    /** A logged-in user with no head icon sends with an empty logo. */
    @Test
    public void newChatUserWithoutHeadIcon() {
        // login sets up a user, and removing headicon from the config data leaves that user
        // without an icon.
        login();
        AppContext.getApp().getConfData().remove("headicon");
        server.put("/chatroom/join", "{\"code\":200}");
        server.put("/chatroom/messages", "{\"code\":200,\"data\":[]}");
        server.put("/chatroom/send", "{\"code\":200}");
        NewTeleTextCommentFragment tab = show(NewTeleTextCommentFragment.newInstance("77", "1"));
        // With a user logged in, decodeUserInfo is requested, and the awaits take it before the
        // join.
        await("/App_Config/user/decodeUserInfo");
        await("/chatroom/join");
        tab.sendComment("大家好");
        StandInServer.Recorded sent = await("/chatroom/send");
        assertEquals("Ann", sent.param("nickName"));
        // A missing head icon is sent as an empty logo.
        assertEquals("", sent.param("logo"));
    }

    /** The introduction tab shows the scene's digest. */
    @Test
    public void summary() {
        TeleTextSummaryFragment tab = show(TeleTextSummaryFragment.newInstance("运动会简介"));
        assertEquals("运动会简介", text(tab.getView(), R.id.summary));
    }

    /** The survey tab opens the scene's survey page. */
    @Test
    public void survey() {
        // The survey id 9 and the scene id 11 must both appear in the loaded URL.
        TeleVoteFragment tab = show(TeleVoteFragment.newInstance(9, 11));
        String url = shadowOf((WebView) tab.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL doubles as the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.contains("actId=9") && url.contains("sceneId=11"));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.webview).getVisibility());
    }

    /** A failed login check during the join shows the reconnect page instead of loading for good. */
    @Test
    public void newChatLoginCheckFails() {
        login();
        // The login check fails with 500, and no join reply is set.
        server.put("/App_Config/user/decodeUserInfo", 500, "down");
        NewTeleTextCommentFragment tab = show(NewTeleTextCommentFragment.newInstance("77", "1"));
        await("/App_Config/user/decodeUserInfo");
        assertEquals(LoadingLayout.Error, status(tab.getView(), R.id.layout));
    }

    /** The home tab (type 12) rebuilt after a configuration change keeps its title bar. */
    @Test
    public void tabRecreated() throws Exception {
        // tabMenus is replaced with one teletext tab of typeId 12, matched the same way as in the
        // live tab test.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"tabMenus\":[{\"menuName\":\"图文直播\",\"typeId\":12,\"tabId\":1}]}}"));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        // The looper is idled after recreate so the rebuilt fragments finish their setup.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // The last TeleTextFragment found is checked; if there is none, tab stays null and the
        // checks throw.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TeleTextFragment) {
                tab = f.getView();
            }
        }
        // barlayout must still be VISIBLE after recreation.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.barlayout).getVisibility());
        assertEquals("图文直播", text(tab, R.id.title));
    }
}
