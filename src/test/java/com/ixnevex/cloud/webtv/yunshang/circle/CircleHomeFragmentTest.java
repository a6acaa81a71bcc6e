/*
 * Checks the circle home when it is the only bottom tab (type 17) of the home screen. open
 * rewrites the app config to a single circle tab, lets MainActivity fetch it, then builds
 * HomeActivity and takes the circle fragment from the first pager page. Per-call answers stub
 * tagList and homePage before each load, and call or answered wait for and return the recorded
 * requests. The tests cover topics, tabs, paging, comments, events and error states; cached local
 * posts in Hawk and EventBus registration are cleared after each test so they do not carry over.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.example.server.StandInServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The circle home as a bottom tab (type 17) of the home shell, with its first page,
 * the latest feed (CircleMomentFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeFragmentTest extends CircleTestBase {

    /**
     * Kept so teardown can destroy the home activity that open built.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Back-to-top events received while this test object is registered on the bus.
     */
    private final List<Event.backToTopEvent> tops = new ArrayList<>();

    @After
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Queued calls are delivered before the activity is destroyed.
        TestAppContext.deliverCalls();
        if (home != null) {
            home.destroy();
        }
        // Removes the cached local posts that latestFeed writes, so later tests start without
        // them.
        Hawk.delete("circle_local");
    }

    @Subscribe
    public void onTop(Event.backToTopEvent event) {
        tops.add(event);
    }

    /** The launcher routes to home, whose only tab is the circle (type 17). */
    private CircleHomeFragment open() {
        // The regex replaces the tabMenus array at the end of the config with a single circle tab
        // of type 17 and menu name "Circle".
        String config = HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"tabMenus\":[{\"menuName\":\"Circle\",\"typeId\":17,\"tabId\":1}]}}");
        server.put("/App_Config/appConfig/getAppConfigNew", config);
        // MainActivity is launched first so it requests the config; the test waits for that
        // request and drains the looper before opening home.
        Robolectric.buildActivity(MainActivity.class).setup();
        server.await("/App_Config/appConfig/getAppConfigNew", 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // HomeActivity is built from the intent the launcher routed to.
        home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (CircleHomeFragment) ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager) home.get().findViewById(R.id.view_pager)).getAdapter()).getItem(0);
    }

    private static CircleMomentFragment moment(CircleHomeFragment circle) {
        return (CircleMomentFragment) ((androidx.fragment.app.FragmentPagerAdapter) circle.viewPager.getAdapter()).getItem(0);
    }

    private static RecyclerView feed(CircleHomeFragment circle) {
        return moment(circle).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Stubs one topic (id 5, "Spring") and the given posts, so each load of the circle home gets
     * both answers.
     */
    private void feedOf(String posts) {
        answer("tagList", ok("[{\"id\":5,\"name\":\"Spring\",\"pic\":\"\"}]"));
        answer("homePage", ok(posts));
    }

    // Hot topics and the two feed tabs
    @Test
    public void topicsAndTabs() throws Exception {
        feedOf("[" + post(31, 1, "text post", "u2") + "]");
        CircleHomeFragment circle = open();
        // The topic list request must carry siteId "56".
        assertEquals("56", call("tagList").get("siteId"));
        call("homePage");

        assertEquals("Circle", circle.mTitle.getText().toString());
        // Topic names are shown wrapped in #, so "Spring" becomes "#Spring#".
        assertEquals("#Spring#", text(row(circle.recyclerView, 0), R.id.title));
        assertEquals(View.VISIBLE, circle.appBar.getVisibility());
        TabLayout tabs = circle.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("最新动态", tabs.getTabAt(0).getText().toString());
        assertEquals("好友动态", tabs.getTabAt(1).getText().toString());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) circle.viewPager.getAdapter()).getItem(1) instanceof FriendMomentFragment);
    }

    // A home screen rebuilt after a configuration change keeps the circle tab's title
    @Test
    public void recreatedHomeKeepsTitle() throws Exception {
        feedOf("[]");
        open();
        // The pending replies are delivered and the looper drained, so recreate starts from a
        // settled screen.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CircleHomeFragment circle = null;
        // After recreate the circle fragment is searched for in the new fragment manager; the
        // instance taken from open is not reused.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleHomeFragment) {
                circle = (CircleHomeFragment) f;
            }
        }
        assertEquals("Circle", circle.mTitle.getText().toString());
    }

    // No topics hides the topic bar until a later load has some; 202 and server error
    @Test
    public void emptyAndErrors() throws Exception {
        // A 200 reply with no data hides the topic bar (GONE).
        answer("tagList", "{\"code\":200}");
        answer("homePage", ok("[" + post(31, 1, "text post", "u2") + "]"));
        CircleHomeFragment circle = open();
        call("tagList");
        assertEquals(View.GONE, circle.appBar.getVisibility());

        answer("tagList", ok("[{\"id\":5,\"name\":\"Spring\",\"pic\":\"\"}]"));
        // A login event reloads the topics, and with one topic the bar becomes visible again.
        EventBus.getDefault().post(new Event.LoginMessage(true));
        call("tagList");
        assertEquals(View.VISIBLE, circle.appBar.getVisibility());

        // A 202 reply on refresh sets the mask to Error.
        answer("tagList", "{\"code\":202}");
        circle.doRefresh();
        call("tagList");
        assertEquals(LoadingLayout.Error, circle.loadMask.getStatus());

        // A 500 from the API instead gives No_Network, a different state from the 202 case.
        server.put(API, 500, "down");
        circle.doRefresh();
        answered(API);
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoadingLayout.No_Network, circle.loadMask.getStatus());
    }

    // Add post asks for the type and opens circle_add (login first)
    @Test
    public void addPostByType() throws Exception {
        feedOf("[]");
        CircleHomeFragment circle = open();
        call("tagList");
        // The user logs in before the add button is tapped.
        login();
        circle.addTopic.performClick();
        LinearLayout choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The second choice (index 1) must open circle_add with type 2.
        choices.getChildAt(1).performClick();
        Intent add = Routes.opened("circle_add");
        assertEquals(2, add.getIntExtra("type", 0));
    }

    // A topic row opens its topic
    @Test
    public void topicRowOpensTopic() throws Exception {
        feedOf("[]");
        CircleHomeFragment circle = open();
        call("tagList");
        row(circle.recyclerView, 0).performClick();
        // Tapping the topic row opens circle_topic with the topic id "5".
        assertEquals("5", Routes.opened("circle_topic").getStringExtra("id"));
    }

    // A double tap on the title sends back-to-top for the current feed tab
    @Test
    public void doubleTapTitle() throws Exception {
        feedOf("[]");
        CircleHomeFragment circle = open();
        call("tagList");
        EventBus.getDefault().register(this);
        // Two taps on the first tab give one event of type 1; after switching to the second tab,
        // two more taps give one event of type 2.
        circle.titleLayout.performClick();
        circle.titleLayout.performClick();
        circle.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        circle.titleLayout.performClick();
        circle.titleLayout.performClick();
        assertEquals(2, tops.size());
        assertEquals(1, tops.get(0).getType());
        assertEquals(2, tops.get(1).getType());
    }

    // Latest feed with a locally cached post first, load more after the last id, tap opens detail
    @Test
    public void latestFeed() throws Exception {
        // A locally created post is cached in Hawk before opening; it must be listed above the
        // server posts.
        CircleHomeBean local = new Gson().fromJson(post(99, 1, "my local post", "u1"), CircleHomeBean.class);
        local.isLocal = true;
        Hawk.put("circle_local", new ArrayList<>(Collections.singletonList(local)));
        feedOf("[" + post(31, 1, "text post", "u2") + "," + post(32, 3, "video post", "u2") + "]");
        CircleHomeFragment circle = open();
        call("tagList");
        Map<String, String> sent = call("homePage");
        // The first page asks for posts after lastTopicId "0".
        assertEquals("0", sent.get("lastTopicId"));
        RecyclerView list = feed(circle);
        assertEquals("my local post", text(row(list, 0), R.id.content));
        assertEquals("text post", text(row(list, 1), R.id.content));

        answer("homePage", ok("[" + post(33, 2, "pictures", "u4") + "]"));
        // Scrolling far down triggers load more after the last server post, id 32. The cached
        // local post is not used as the anchor.
        list.scrollBy(0, 20000);
        assertEquals("32", call("homePage").get("lastTopicId"));
        // Four rows: one local post, two from the first page and one from the second.
        assertEquals(4, list.getAdapter().getItemCount());

        // After tapping the local row and then row 1, the detail route carries id 31 from the
        // server post.
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("31", Routes.opened("circle_detail").getStringExtra("id"));
    }

    // An empty feed and a server error
    @Test
    public void emptyAndServerError() throws Exception {
        feedOf("[]");
        CircleHomeFragment circle = open();
        call("tagList");
        call("homePage");
        LoadingLayout mask = moment(circle).getView().findViewById(R.id.load_mask);
        // An empty feed leaves the feed mask in Error.
        assertEquals(LoadingLayout.Error, mask.getStatus());

        server.put(API, 500, "down");
        // The login event reloads both topics and posts, so two API requests are awaited before
        // checking No_Network.
        EventBus.getDefault().post(new Event.LoginMessage(true));
        answered(API);
        answered(API);
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoadingLayout.No_Network, mask.getStatus());
    }

    // The row's comment button opens the edit bar; the comment is sent and shown, then the coin asked
    @Test
    public void commentFromEditBar() throws Exception {
        feedOf("[" + post(31, 1, "text post", "u2") + "]");
        CircleHomeFragment circle = open();
        call("tagList");
        call("homePage");
        login();
        // With integralSwitch set to "1", a successful comment is followed by a gainCoin request
        // of type 7.
        AppContext.getApp().getConfData().put("integralSwitch", "1");
        RecyclerView list = feed(circle);
        row(list, 0).findViewById(R.id.comment_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditBar bar = moment(circle).getView().findViewById(R.id.editbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While the edit bar is open, the home screen's tab bar is hidden.
        assertEquals(View.GONE, home.get().findViewById(R.id.tabbar).getVisibility());

        // The text contains % and &, to check that the content reaches the server unchanged.
        bar.getEditText().setText("50% & more");
        answer("createPost", ok("{\"postId\":90}"));
        bar.findViewById(R.id.editbar_send).performClick();
        // A login check request is sent before createPost.
        answered(LOGIN_CHECK);
        Map<String, String> sent = call("createPost");
        assertEquals("31", sent.get("topicId"));
        assertEquals("50% & more", sent.get("content"));
        // A top-level comment sends an empty reply field and the post's topicId 31.
        assertEquals("", sent.get("reply"));
        assertEquals(View.GONE, bar.getVisibility());
        // On success the edit bar closes and the row's comment count rises by one, from 1 to 2.
        assertEquals("2", text(row(list, 0), R.id.comment_num));
        boolean coin = false;
        long end = System.currentTimeMillis() + 5000;
        // The coin request is sent some time after the comment reply, so the recorded requests are
        // polled every 20 ms for up to 5 seconds.
        while (!coin && System.currentTimeMillis() < end) {
            for (StandInServer.Recorded r : server.requests()) {
                coin |= r.decoded && r.text.contains("\"gainCoin\"") && r.text.contains("\"type\":7");
            }
            Thread.sleep(20);
        }
        assertTrue(coin);
    }

    // A refused comment keeps the post unchanged
    @Test
    public void commentRefused() throws Exception {
        feedOf("[" + post(31, 1, "text post", "u2") + "]");
        CircleHomeFragment circle = open();
        call("tagList");
        call("homePage");
        login();
        RecyclerView list = feed(circle);
        row(list, 0).findViewById(R.id.comment_btn).performClick();
        EditBar bar = moment(circle).getView().findViewById(R.id.editbar);
        bar.getEditText().setText("hi");
        // Code 155 makes the app show the restriction toast and leaves the comment count at 1.
        answer("createPost", "{\"code\":155}");
        bar.findViewById(R.id.editbar_send).performClick();
        answered(LOGIN_CHECK);
        call("createPost");
        assertEquals("您已经被管理员限制言论！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(list, 0), R.id.comment_num));
    }

    // Like, removal, local add and login events keep the feed in sync
    @Test
    public void eventSync() throws Exception {
        feedOf("[" + post(31, 1, "text post", "u2") + "," + post(32, 1, "second", "u2") + "]");
        CircleHomeFragment circle = open();
        call("tagList");
        call("homePage");
        RecyclerView list = feed(circle);

        // The praise event for post 31 updates its row without a reload; the like text becomes
        // "3".
        EventBus.getDefault().post(new Event.praiseRefreshEvent(31, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(row(list, 0), R.id.praise_txt));

        // circleRefresh with id 31 removes that post, leaving only "second".
        EventBus.getDefault().post(new Event.circleRefresh(31));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("second", text(row(list, 0), R.id.content));

        CircleHomeBean local = new Gson().fromJson(post(99, 1, "fresh", "u1"), CircleHomeBean.class);
        local.isLocal = true;
        // A local post added through the bus goes to the top of the list.
        EventBus.getDefault().post(new Event.circleLocalAdd(local));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fresh", text(row(list, 0), R.id.content));

        answer("homePage", ok("[" + post(40, 1, "after login", "u2") + "]"));
        // A login event reloads the feed from lastTopicId "0" and replaces the rows with the new
        // reply.
        EventBus.getDefault().post(new Event.LoginMessage(true));
        assertEquals("0", call("homePage").get("lastTopicId"));
        assertEquals("after login", text(row(list, 0), R.id.content));
    }
}
