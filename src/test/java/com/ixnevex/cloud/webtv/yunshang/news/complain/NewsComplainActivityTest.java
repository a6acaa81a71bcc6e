/*
 * Tests the report form opened by the "news_complain" route for an item id and type, with a user
 * logged in first. The chosen reason and the typed text are sent as one report string to the order
 * report path. On success a toast is shown and the screen finishes; on a server failure an error
 * toast is shown and the form stays open.
 */
package com.ixnevex.cloud.webtv.yunshang.news.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsComplainActivityTest extends NewsTestBase {

    private static final String REPORT = "/order/report";

    private NewsComplainActivity open() {
        // login runs before the screen starts, so the phone sent with the report is the logged-in
        // user name.
        login();
        return start(NewsComplainActivity.class, route("news_complain", "title", "河道清淤完成", "id", "77", "type", 1));
    }

    /** The chosen reason and description are reported for the item; success closes the screen. */
    @Test
    public void reportsItem() {
        server.put(REPORT, "{\"code\":200}");
        NewsComplainActivity activity = open();
        assertEquals("河道清淤完成", text(activity, R.id.news_title));

        activity.findViewById(R.id.reason_rumor).performClick();
        ((EditText) activity.findViewById(R.id.content)).setText("时间不对");
        activity.findViewById(R.id.commit_btn).performClick();
        StandInServer.Recorded r = await(REPORT);

        // The reason's label and the typed description are joined with a full-width colon into one
        // reportStr.
        assertEquals("谣言或不实信息：时间不对", r.param("reportStr"));
        assertEquals("77", r.param("orderId"));
        // The int type extra 1 is sent as the string "1".
        assertEquals("1", r.param("type"));
        assertEquals("13900001111", r.param("phone"));
        assertEquals("举报成功！", toast());
        assertTrue(activity.isFinishing());
    }

    /** Error path: a server failure keeps the form open. */
    @Test
    public void serverError() {
        server.put(REPORT, 500, "down");
        NewsComplainActivity activity = open();
        // Only a reason is picked and no description is typed, and the report is still expected to
        // be sent.
        activity.findViewById(R.id.reason_ad).performClick();
        activity.findViewById(R.id.commit_btn).performClick();
        await(REPORT);

        assertEquals("举报失败，请稍后重新再试！", toast());
        assertFalse(activity.isFinishing());
    }
}
