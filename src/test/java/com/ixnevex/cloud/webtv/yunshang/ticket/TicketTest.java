/*
 * Exercises the ticket screens (home, activity list, detail, info form and my tickets) against one
 * encrypted endpoint. The @Before codec decrypts each request body with a 3DES key derived from
 * its timestamp query parameter and reads the request's "name" field. It then replies with that
 * name's entry from the JSON object placed for /api, encrypted the same way. Tests therefore place
 * one object holding every reply a flow needs. They then call answer once per expected request, in
 * the order the screens send them, and check the decrypted fields of each.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.shop.ShopTestBase;
import com.ixnevex.cloud.webtv.yunshang.ticket.detail.TicketActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.improve.TicketImproveInfoActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.list.TicketActListActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.mine.TicketMineActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

/**
 * The ticket channel over its encrypted API. Every call goes to one path (/api)
 * with a 3DES body; the test places one JSON object per path whose keys are the request names
 * ("homePage", "grabTicket", ...), and the server side answers each request with its entry.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest extends ShopTestBase {

    /**
     * Every ticket call shares this path; requests are told apart only by the "name" field inside
     * the decrypted body.
     */
    private static final String API = "/api";
    /**
     * One shared activity record. Id 5 is what the detail, grab and list tests expect back as
     * activityId or as the id extra, and percent 40 feeds the list's progress label.
     */
    private static final String ACT = "{\"id\":5,\"name\":\"Opera night\",\"status\":\"TICKET_BEGIN\",\"grabbed\":true,\"empty\":1,"
            + "\"percent\":40,\"sumTicket\":100,\"address\":\"Hall A\",\"ticketStart\":\"20261201100000\",\"ticketEnd\":\"20261202100000\"}";

    @Before
    public void codec() {
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // A request without a timestamp is left undecoded (null), since no key can be
                // derived for it.
                String t = r.query.get("timestamp");
                return t == null ? null : DESedeUtil.decryptMode(DESedeUtil.codeKey(t), body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String placed) {
                // The reply is chosen by the request's own name, so one placed object serves a
                // whole sequence of different calls. A name missing from that object makes entry
                // throw, which fails the exchange.
                String reply = entry(placed, field(r, "name"));
                // Uses the same timestamp key as the request, so the app can decrypt its reply;
                // the ciphertext string goes out as UTF-8 bytes.
                return DESedeUtil.encryptMode(DESedeUtil.codeKey(r.query.get("timestamp")), reply).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /**
     * Returns the placed entry under name as JSON text; nested objects are re-serialised by
     * toString.
     */
    private static String entry(String placed, String name) {
        try {
            return new JSONObject(placed).get(name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the decrypted request body. */
    private static String field(StandInServer.Recorded r, String name) {
        try {
            // Values come back as strings whatever their JSON type, so numeric fields are compared
            // as text such as "5" or "1".
            return new JSONObject(r.text).get(name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A home fixture holding the replies to both of the first requests. An empty idcard is what
     * drives the 去完善 prompt on the home page.
     */
    private static String home(String idcard) {
        return "{\"homePage\":{\"code\":200,\"data\":{\"sectionList\":[],\"newsList\":[{\"ID\":\"301\",\"title\":\"Library opens late\",\"type\":\"1\"}],"
                + "\"activityList\":[" + ACT + "]}},\"userInfo\":{\"code\":200,\"data\":{\"idcard\":\"" + idcard + "\"}}}";
    }

    private TicketHomeActivity openHome() {
        TicketHomeActivity home = open(TicketHomeActivity.class, "ticket_home");
        // The first request the home page sends is homePage. userInfo follows, and each test that
        // needs it answers it separately.
        assertEquals("homePage", field(answer(API), "name"));
        return home;
    }

    @Test
    public void routeShowsDefaultTitle() {
        server.put(API, home(""));
        TicketHomeActivity home = openHome();
        assertEquals("文化馆", text(home, R.id.title));
    }

    @Test
    public void homeShowsNewsAndActivities() {
        server.put(API, home("330101199001011234"));
        TicketHomeActivity home = openHome();
        // The second request carries the login details; its reply decides which improve prompt the
        // page shows.
        assertEquals("userInfo", field(answer(API), "name"));
        assertTrue(shows(row((RecyclerView) home.findViewById(R.id.recycle_view), 0), "Library opens late"));
        View act = row((RecyclerView) home.findViewById(R.id.act_recycleView), 0);
        assertEquals("Opera night", text(act, R.id.name));
        assertEquals("立即抢", text(act, R.id.status_btn));
    }

    @Test
    public void serverErrorShowsMask() {
        // HTTP 500 makes the homePage call fail. The page then shows a 获取 message and leaves its
        // load mask visible.
        server.put(API, 500, "down");
        TicketHomeActivity home = openHome();
        assertTrue(shows(home, "获取"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.load_mask).getVisibility());
    }

    @Test
    public void newsTapRoutesByType() {
        server.put(API, home("330101199001011234"));
        TicketHomeActivity home = openHome();
        answer(API);
        // Logs are cleared after loading, so the first Router entry is the one written by the news
        // tap.
        ShadowLog.clear();
        row((RecyclerView) home.findViewById(R.id.recycle_view), 0).performClick();
        // The news item has type "1" and is expected to route to news_normal. The check reads the
        // router's log, not a started activity.
        assertTrue(ShadowLog.getLogsForTag("Router").get(0).msg.contains("news_normal"));
    }

    @Test
    public void missingIdCardAsksToCompleteInfo() {
        server.put(API, home(""));
        TicketHomeActivity home = openHome();
        answer(API);
        assertEquals("去完善", text(home, R.id.improve_btn));
        home.findViewById(R.id.improve_btn).performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("TicketImproveInfoActivity"));
    }

    @Test
    public void notLoggedInAsksToLogIn() {
        // An empty userName counts as logged out, so the same button reads 去登录 instead of 去完善. It
        // is set before opening because the page reads it at startup.
        AppContext.getApp().getConfData().put("userName", "");
        server.put(API, home(""));
        TicketHomeActivity home = openHome();
        assertEquals("去登录", text(home, R.id.improve_btn));
    }

    /** Confirms the take dialog as shown (one ticket checked) and answers the grab. */
    private void confirmTake() {
        // The take dialog is the newest dialog after the grab or take button is clicked, and it
        // starts with one ticket checked, hence the count "1".
        Dialog take = ShadowDialog.getLatestDialog();
        take.findViewById(R.id.positive_btn).performClick();
        StandInServer.Recorded grab = answer(API);
        assertEquals("grabTicket", field(grab, "name"));
        assertEquals("1", field(grab, "count"));
        assertEquals("5", field(grab, "activityId"));
    }

    @Test
    public void grabFromHomeShowsSeats() {
        // Adds a grabTicket entry beside homePage and userInfo by rewriting the fixture's closing
        // braces. "}}}" occurs only at the end of the home fixture, so exactly one place changes.
        server.put(API, home("330101199001011234").replace("}}}", "}},\"grabTicket\":{\"code\":200,\"data\":{\"tickets\":[{\"id\":1,\"name\":\"Row 3 Seat 7\"}]}}}"));
        TicketHomeActivity home = openHome();
        answer(API);
        row((RecyclerView) home.findViewById(R.id.act_recycleView), 0).findViewById(R.id.status_btn).performClick();
        confirmTake();
        Dialog success = ShadowDialog.getLatestDialog();
        // The seat names from the grab reply are expected in the success dialog's content view.
        assertEquals("Row 3 Seat 7", text(success.findViewById(R.id.content).getRootView(), R.id.content));
        success.findViewById(R.id.check_btn).performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("TicketMineActivity"));
    }

    @Test
    public void activityListRowsOpenDetail() {
        server.put(API, "{\"activityList\":{\"code\":200,\"data\":[" + ACT + "]}}");
        TicketActListActivity list = open(TicketActListActivity.class, "ticket_act_list");
        assertEquals("activityList", field(answer(API), "name"));
        View row = row((RecyclerView) list.findViewById(R.id.recycle_view), 0);
        // The percent value 40 in ACT becomes the progress label 已抢40%.
        assertEquals("已抢40%", text(row, R.id.progress_txt));
        row.performClick();
        assertEquals(5, next(list).getIntExtra("id", 0));
    }

    private TicketActDetailActivity detail(String placed) {
        server.put(API, placed);
        // The id extra 5 must come back as the request's activityId.
        TicketActDetailActivity detail = open(TicketActDetailActivity.class, "ticket_act_detail", "id", 5);
        assertEquals("5", field(answer(API), "activityId"));
        return detail;
    }

    @Test
    public void detailShowsActivityAndGrabs() {
        TicketActDetailActivity detail = detail("{\"activityInfo\":{\"code\":200,\"data\":" + ACT + "},"
                + "\"grabTicket\":{\"code\":200,\"data\":{\"tickets\":[{\"id\":1,\"name\":\"Row 1 Seat 1\"}]}}}");
        assertTrue(text(detail, R.id.name).endsWith("Opera night"));
        assertEquals("Hall A", text(detail, R.id.act_address));
        assertEquals("100", text(detail, R.id.ticket_total_num));
        detail.findViewById(R.id.take_btn).performClick();
        confirmTake();
    }

    @Test
    public void detailErrorShowsMask() {
        // Code 201 with no data counts as a failure, and the detail page shows its error text.
        TicketActDetailActivity detail = detail("{\"activityInfo\":{\"code\":201}}");
        assertTrue(shows(detail, "获取出错，请稍后再试！"));
    }

    @Test
    public void shareButtonOpensShareBoard() {
        assertEquals(2131298459, R.id.share_btn);
        TicketActDetailActivity detail = detail("{\"activityInfo\":{\"code\":200,\"data\":" + ACT + "}}");
        detail.findViewById(R.id.share_btn).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void improveInfoSavesWithoutStoredSex() {
        // With no stored sex, the form falls back to male, and the saved request carries "M".
        AppContext.getApp().getConfData().remove("sex");
        server.put(API, "{\"saveUserInfo\":{\"code\":200,\"message\":\"保存成功\"}}");
        TicketImproveInfoActivity improve = open(TicketImproveInfoActivity.class, "ticket_improve");
        assertEquals(R.id.sex_male, ((RadioGroup) improve.findViewById(R.id.sex_group)).getCheckedRadioButtonId());
        ((EditText) improve.findViewById(R.id.name)).setText("张三");
        ((EditText) improve.findViewById(R.id.identity)).setText("330101199001011234");
        ((EditText) improve.findViewById(R.id.address)).setText("Main St 1");
        improve.findViewById(R.id.commit_btn).performClick();
        StandInServer.Recorded save = answer(API);
        assertEquals("330101199001011234", field(save, "idcard"));
        assertEquals("M", field(save, "sex"));
        assertTrue(improve.isFinishing());
    }

    private static final String VALID = "{\"num\":\"A1\",\"activityName\":\"Opera night\",\"orderStatus\":\"VALID\",\"updateTime\":\"2\","
            + "\"tickets\":[{\"id\":1,\"name\":\"Row 1 Seat 1\"},{\"id\":2,\"name\":\"Row 1 Seat 2\"}]}";

    @Test
    public void myTicketsRestoreRefundRowsForValidTicket() {
        // The same order with status REFUND: the first load shows a row whose refund button stays
        // hidden.
        server.put(API, "{\"myTicket\":{\"code\":200,\"data\":[" + VALID.replace("VALID", "REFUND") + "]}}");
        TicketMineActivity mine = open(TicketMineActivity.class, "ticket_mine");
        assertEquals("myTicket", field(answer(API), "name"));
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ticket_refund_one).getVisibility());
        // The placed reply is swapped before refreshing, so the refresh's myTicket request gets
        // the VALID order and the same row is rebound.
        server.put(API, "{\"myTicket\":{\"code\":200,\"data\":[" + VALID + "]}}");
        ((SmartRefreshLayout) mine.findViewById(R.id.refresh)).autoRefresh();
        // Idling runs the refresh, so its request is sent before answer waits for it.
        idle();
        answer(API);
        View row = row(list, 0);
        assertEquals("Opera night", text(row, R.id.title));
        // A VALID order with two tickets shows a refund button per ticket and hides the cover
        // layer.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ticket_refund_one).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ticket_refund_two).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cover_layout).getVisibility());
    }

    @Test
    public void refundSendsTicketAndOrder() {
        // The initial list and the refund reply sit in one object. After the refund, the page asks
        // for myTicket again, which the last answer checks.
        server.put(API, "{\"myTicket\":{\"code\":200,\"data\":[" + VALID + "]},\"refundTicket\":{\"code\":200,\"message\":\"退票成功\"}}");
        TicketMineActivity mine = open(TicketMineActivity.class, "ticket_mine");
        answer(API);
        row((RecyclerView) mine.findViewById(R.id.recycle_view), 0).findViewById(R.id.ticket_refund_two).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        StandInServer.Recorded refund = answer(API);
        assertEquals("refundTicket", field(refund, "name"));
        // The second ticket's button sends that ticket's id 2 together with its order number A1.
        assertEquals("2", field(refund, "ticketId"));
        assertEquals("A1", field(refund, "orderNum"));
        assertEquals("myTicket", field(answer(API), "name"));
    }

    @Test
    public void recreatedHomeShowsItsPage() {
        server.put(API, home(""));
        TicketHomeActivity home = recreate(openHome());
        // After recreation, the fragment tagged "ticket" must be restored in a visible state.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("ticket").isVisible());
    }
}
