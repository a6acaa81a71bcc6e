package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopTestBase;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail with its track records; the share board. */
@RunWith(RobolectricTestRunner.class)
public class ScoopDetailActivityTest extends ScoopTestBase {

    private static final String DETAIL = "/broke/detail";

    private ScoopDetailActivity open() {
        Intent intent = routed(Router.build("scoop_detail").with("id", 42));
        assertEquals(ScoopDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScoopDetailActivity.class, intent).setup().get();
    }

    private String detail() {
        String records = "[{\"trackRecord\":{\"author\":\"Road Office\",\"createtime\":\"2026-01-03 09:00:00\",\"content\":\"Fixed today\"},"
                + "\"images\":[{\"url\":\"http://img.example/r1.jpg\"}]}]";
        return "{\"code\":200,\"data\":" + item(42, "Flooded road", 0, 0, 21, TWO_IMAGES).replace("\"trackRecords\":[]", "\"trackRecords\":" + records) + "}";
    }

    @Test
    public void detailShowsItemAndRecordsAndReloadsOnLogin() {
        server.put(DETAIL, detail());
        ScoopDetailActivity screen = open();
        StandInServer.Recorded r = answered(DETAIL);
        assertEquals("42", r.param("brokeId"));
        assertEquals("56", r.param("siteId"));

        RecyclerView list = screen.findViewById(R.id.recycle_view);
        View header = row(list, 0);
        assertEquals("Flooded road", text(header, R.id.title));
        assertEquals("匿名用户", text(header, R.id.author));
        assertEquals("content 42", text(header, R.id.summary));
        assertEquals("处理中", text(header, R.id.status));
        assertEquals("3人关注", text(header, R.id.like_num));
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.picture_recycler)).getAdapter().getItemCount());
        assertEquals("关注", text(screen.getWindow().getDecorView(), R.id.like_btn));
        View record = row(list, 1);
        assertEquals("Road Office回复：", text(record, R.id.reply));
        assertEquals("Fixed today", text(record, R.id.reply_content));

        // W-S6: a login reloads the follow state
        BusFactory.getBus().post(new Event.LoginMessage(true));
        assertEquals("42", answered(DETAIL).param("brokeId"));
    }

    @Test
    public void serverErrorAndBadCode() {
        server.put(DETAIL, 500, "down");
        ScoopDetailActivity screen = open();
        answered(DETAIL);
        LoadingLayout mask = screen.findViewById(R.id.layout_mask);
        assertEquals(LoadingLayout.No_Network, mask.getStatus());

        server.put(DETAIL, "{\"code\":201}");
        BusFactory.getBus().post(new Event.LoginMessage(false));
        answered(DETAIL);
        assertEquals(LoadingLayout.Error, mask.getStatus());
    }

    @Test
    public void shareOpensShareBoard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.put(DETAIL, detail());
        ScoopDetailActivity screen = open();
        answered(DETAIL);

        screen.findViewById(R.id.share_btn).performClick();
        assertNotNull(inPopup(screen, R.id.share_wechat));
    }
}
