package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopTestBase;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo.EmptyControlVideoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One topic's list; following a row; opening pictures / video. */
@RunWith(RobolectricTestRunner.class)
public class ScoopTopicActivityTest extends ScoopTestBase {

    private static final String LIST = "/broke/list";

    private ScoopTopicActivity open() {
        Intent intent = routed(Router.build("scoop_topic").with("id", "7").with("title", "Traffic"));
        assertEquals(ScoopTopicActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScoopTopicActivity.class, intent).setup().get();
    }

    private String page(String... items) {
        return "{\"code\":200,\"data\":[" + String.join(",", items) + "]}";
    }

    @Test
    public void topicListShowsRowsPagesAndOpensDetail() {
        server.put(LIST, page(item(11, "Road works", 1, 0, 21, TWO_IMAGES), item(12, "Bus stop", 0, 0, 22, "[]"),
                item(13, "Bridge", 1, 2, 0, "[]")));
        ScoopTopicActivity screen = open();
        StandInServer.Recorded r = answered(LIST);
        assertEquals("7", r.param("plateId"));
        assertEquals("0", r.param("brokeId"));
        assertEquals("56", r.param("siteId"));

        assertEquals("Traffic", text(screen.getWindow().getDecorView(), R.id.title));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        View first = row(list, 0);
        assertEquals("Road works", text(first, R.id.title));
        assertEquals("Li Lei", text(first, R.id.nickname));
        assertEquals("处理中", text(first, R.id.status));
        assertEquals("3人关注", text(first, R.id.like_num));
        assertEquals("匿名用户", text(row(list, 1), R.id.nickname));
        assertEquals("已处理", text(row(list, 1), R.id.status));

        // load more continues after the last row's id (W-S3)
        server.put(LIST, page(item(14, "Tunnel", 1, 2, 0, "[]")));
        list.scrollBy(0, 20000);
        assertEquals("13", answered(LIST).param("brokeId"));
        assertEquals(4, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScoopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("id", 0));

        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyThenServerError() {
        server.put(LIST, "{\"code\":202}");
        ScoopTopicActivity screen = open();
        answered(LIST);
        LoadingLayout mask = screen.findViewById(R.id.load_mask);
        assertEquals(LoadingLayout.Empty, mask.getStatus());

        server.put(LIST, 500, "down");
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", answered(LIST).param("brokeId"));
        assertEquals(LoadingLayout.No_Network, mask.getStatus());
    }

    @Test
    public void followAndUnfollowRow() {
        login();
        server.put(LIST, page(item(11, "Road works", 1, 2, 0, "[]")));
        server.put("/attention/add", "{\"code\":200}");
        ScoopTopicActivity screen = open();
        answered(LIST);
        RecyclerView list = screen.findViewById(R.id.recycle_view);

        row(list, 0).findViewById(R.id.like_btn).performClick();
        answered(LOGIN_CHECK);
        StandInServer.Recorded add = answered("/attention/add");
        assertEquals("11", add.param("borkeId"));
        assertEquals("13900001111", add.param("userName"));
        assertEquals("已关注", text(row(list, 0), R.id.like_btn));
        assertEquals("4人关注", text(row(list, 0), R.id.like_num));

        server.put("/attention/unSubscribe", 500, "down");
        row(list, 0).findViewById(R.id.like_btn).performClick();
        answered(LOGIN_CHECK);
        answered("/attention/unSubscribe");
        assertEquals("取关失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(row(list, 0), R.id.like_btn));
    }

    @Test
    public void pictureOpensBrowserAndVideoOpensPlayer() {
        server.put(LIST, page(item(11, "Road works", 1, 0, 0, TWO_IMAGES), item(12, "Clip", 1, 1, 0, "[]")));
        ScoopTopicActivity screen = open();
        answered(LIST);
        RecyclerView list = screen.findViewById(R.id.recycle_view);

        row(list, 0).findViewById(R.id.pic_two).performClick();
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        browser.dismiss();

        row(list, 1).findViewById(R.id.video_layout).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmptyControlVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://media.example/v12.mp4", video.getStringExtra("IntentKey_VideoUrl"));
    }

    @Test
    public void loginAfterPagingReloadsFirstPage() {
        server.put(LIST, page(item(11, "Road works", 1, 2, 0, "[]"), item(12, "Bus stop", 1, 2, 0, "[]")));
        ActivityController<ScoopTopicActivity> controller = Robolectric.buildActivity(ScoopTopicActivity.class,
                routed(Router.build("scoop_topic").with("id", "7").with("title", "Traffic"))).setup();
        try {
            answered(LIST);
            RecyclerView list = controller.get().findViewById(R.id.recycle_view);
            server.put(LIST, page(item(13, "Bridge", 1, 2, 0, "[]")));
            list.scrollBy(0, 20000);
            answered(LIST);
            assertEquals(3, list.getAdapter().getItemCount());

            login();
            server.put(LIST, page(item(11, "Road works", 1, 2, 0, "[]"), item(12, "Bus stop", 1, 2, 0, "[]")));
            BusFactory.getBus().post(new Event.LoginMessage(true));
            assertEquals("0", answered(LIST).param("brokeId"));
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
