/*
 * Runs the practice score screens under Robolectric against the server's replies: the volunteer's
 * score card, the links it opens, the activity lists, exchanges, the monthly bill, the shop list
 * and the shop item with its exchange. Each test registers a reply, opens a screen either through
 * a Router route or by building the activity with an intent, waits for the recorded request with
 * answered(), then checks the request's parameters and what the screen shows. The rotation tests
 * recreate the activity and expect the same request again, and one test holds a request back while
 * the item screen is destroyed.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act.PracticeScoreMyActActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail.PracticeScoreShopDetailActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Score card, its links, my activities, exchanges, bill, shop list and item (the shop host and its
 * main tab in PracticeScoreShopTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeScoreTest extends PracticeBTestBase {

    /**
     * The card data: id 5, totalScore 88 and one team with id 31, which the link test expects as
     * the orgId it opens.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":5,\"name\":\"Wang Fang\",\"totalScore\":88,\"annualScore\":20,"
            + "\"ranking\":\"3\",\"orgs\":[{\"id\":31,\"name\":\"Green\"}]}}";

    private Activity scoreCard() {
        // The id goes in as the string "5"; the rank link still hands it on as the int 5.
        Intent intent = new Intent().putExtra("userName", "13900001111").putExtra("id", "5").putExtra("status", 1).putExtra("instId", "8");
        return Robolectric.buildActivity(PracticeScoreActivity.class, intent).setup().get();
    }

    /** A volunteer's score card from vol/details. */
    @Test
    public void score1_card() {
        server.put("/vol/details", DETAIL);
        Activity screen = scoreCard();
        // The id extra is sent as volId.
        assertEquals("5", answered("/vol/details").param("volId"));
        assertEquals("Wang Fang", text(screen.getWindow().getDecorView(), R.id.nickName));
        assertEquals("88", text(screen.getWindow().getDecorView(), R.id.total_score));
    }

    /** After a rotation the card shows the same volunteer again. */
    @Test
    public void score1_cardAfterRotation() {
        server.put("/vol/details", DETAIL);
        Intent intent = new Intent().putExtra("userName", "13900001111").putExtra("id", "5").putExtra("status", 1).putExtra("instId", "8");
        ActivityController<PracticeScoreActivity> card = Robolectric.buildActivity(PracticeScoreActivity.class, intent).setup();
        answered("/vol/details");
        // Recreation repeats the vol/details request with the same id, so the extras survive it.
        card.recreate();
        assertEquals("5", answered("/vol/details").param("volId"));
        assertEquals("88", text(card.get().getWindow().getDecorView(), R.id.total_score));
    }

    /** A failed card shows the retry page. */
    @Test
    public void score1_serverError() {
        server.put("/vol/details", "{\"code\":500}");
        Activity screen = scoreCard();
        answered("/vol/details");
        // A 500 reply leaves load_mask in LoadingLayout.Error.
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** The rank row opens the volunteer ranking with the volunteer's id as a number; one team opens its detail. */
    @Test
    public void score2_links() {
        server.put("/vol/details", DETAIL);
        Activity screen = scoreCard();
        answered("/vol/details");
        screen.findViewById(R.id.score_rank).performClick();
        Intent rank = next(screen);
        // The default 0 would mean the id was missing or was passed on as a string.
        assertEquals(5, rank.getIntExtra("id", 0));
        // Runs the work the first click left on the main looper before the team row is clicked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.score_service_team).performClick();
        assertEquals("31", next(screen).getStringExtra("orgId"));
    }

    /** A volunteer's activities by volId. */
    @Test
    public void score3_myActivities() {
        server.put("/vol/actList", "{\"code\":200,\"data\":[{\"id\":71,\"name\":\"Clean-up\",\"status\":\"END\",\"signinType\":0,\"endTime\":\"2026-01-02 10:00:00\",\"registrationStart\":\"2026-01-01 10:00:00\",\"registrationDeadline\":\"2026-01-02 09:00:00\",\"serviceTime\":\"2026-01-02 10:00:00\",\"source\":\"East\",\"address\":\"1 East Road\"}]}");
        // isVolunteer true sends the request to vol/actList with the id as volId.
        Activity screen = open(Router.build("practice_score_my_act").with("id", "5").with("userName", "13900001111").with("isVolunteer", true).with("instId", "8"));
        StandInServer.Recorded r = answered("/vol/actList");
        assertEquals("5", r.param("volId"));
        // The first load asks for page 1.
        assertEquals("1", r.param("page"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Clean-up", text(row(list, 0), R.id.title));
    }

    /** After a rotation the list asks the same volunteer's activities again. */
    @Test
    public void score3_myActivitiesAfterRotation() {
        // Only the request matters here, so a 202 reply with no list is enough.
        server.put("/vol/actList", "{\"code\":202}");
        Intent intent = new Intent().putExtra("userName", "13900001111").putExtra("id", "5").putExtra("isVolunteer", true).putExtra("instId", "8");
        ActivityController<PracticeScoreMyActActivity> acts = Robolectric.buildActivity(PracticeScoreMyActActivity.class, intent).setup();
        answered("/vol/actList");
        acts.recreate();
        assertEquals("5", answered("/vol/actList").param("volId"));
    }

    /** Someone not a volunteer gets their public sign-ups; none is the empty page. */
    @Test
    public void score3_publicEmpty() {
        server.put("/vol/massActList", "{\"code\":202}");
        // With isVolunteer false the request goes to vol/massActList and sends userName as phone.
        Activity screen = open(Router.build("practice_score_my_act").with("id", "0").with("userName", "13900001111").with("isVolunteer", false));
        assertEquals("13900001111", answered("/vol/massActList").param("phone"));
        assertTrue(maskText(screen.getWindow().getDecorView(), R.id.load_mask).contains("暂无"));
    }

    /** The volunteer's exchanged items. */
    @Test
    public void score4_exchanges() {
        server.put("/shop/excListByVol", "{\"code\":200,\"data\":[{\"useState\":false,\"point\":30,\"createTime\":\"2026-01-02 10:00:00\","
                + "\"code\":\"X1\",\"item\":{\"itemName\":\"Mug\",\"itemPic\":\"http://img.example/m.jpg\"}}]}");
        Activity screen = open(Router.build("practice_score_my_shop").with("id", "5"));
        assertEquals("5", answered("/shop/excListByVol").param("volId"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Mug", text(row(list, 0), R.id.title));
        // The row shows the item's point value, 30.
        assertEquals("30", text(row(list, 0), R.id.score));
    }

    /** The bill of the current month. */
    @Test
    public void score5_bill() {
        server.put("/score/bill", "{\"code\":200,\"data\":[{\"time\":\"2026-01-02 10:00:00\",\"type\":\"transfer\","
                + "\"transfer\":{\"sender\":\"Wang Fang\",\"receiver\":\"Li Lei\",\"receiverVolid\":\"6\",\"score\":5}}]}");
        Activity screen = open(Router.build("practice_score_bill").with("id", "5"));
        StandInServer.Recorded r = answered("/score/bill");
        assertEquals("5", r.param("volId"));
        // The year is read from the calendar at run time, so the test holds for any current year.
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), r.param("year"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Wang Fang赠送积分给Li Lei", text(row(list, 0), R.id.content));
        assertEquals("-5分", text(row(list, 0), R.id.score));
        // The month list stays hidden until the year is tapped.
        assertFalse(screen.findViewById(R.id.recycle_date).isShown());
        screen.findViewById(R.id.year).performClick(); // the arrow is read on the first tap
        assertTrue(screen.findViewById(R.id.recycle_date).isShown());
    }

    /** A second tap on the year closes its picker. */
    @Test
    public void score5_yearPickerCloses() {
        server.put("/score/bill", "{\"code\":202}");
        Activity screen = open(Router.build("practice_score_bill").with("id", "5"));
        answered("/score/bill");
        screen.findViewById(R.id.year).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.year).performClick();
        // After a second tap the whole date_layout is GONE.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.date_layout).getVisibility());
    }

    /** A month without entries shows the empty page. */
    @Test
    public void score5_empty() {
        server.put("/score/bill", "{\"code\":202}");
        Activity screen = open(Router.build("practice_score_bill").with("id", "5"));
        answered("/score/bill");
        // A 202 reply for the bill shows the 暂无账单记录 text in load_mask.
        assertTrue(maskText(screen.getWindow().getDecorView(), R.id.load_mask).contains("暂无账单记录"));
    }

    /** The shop list with its type tabs; an item opens its detail. */
    @Test
    public void score8_shopList() {
        server.put("/shop/itemTypeList", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"日用\"}]}");
        server.put("/shop/list", "{\"code\":200,\"data\":[{\"id\":91,\"itemName\":\"Mug\",\"point\":30,\"receipt\":\"12\"}]}");
        Activity screen = open(Router.build("practice_score_shop_list").with("volId", "5").with("userName", "13900001111"));
        answered("/shop/itemTypeList");
        // The first shop list request sends typeId 0, not the id 2 of the only type returned.
        assertEquals("0", answered("/shop/list").param("typeId"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // receipt 12 is shown as 12人已兑换.
        assertEquals("12人已兑换", text(row(list, 0), R.id.exchange_num));
        row(list, 0).performClick();
        Intent detail = next(screen);
        // The item's numeric id 91 reaches the detail as the string "91".
        assertEquals("91", detail.getStringExtra("id"));
    }

    /** An item's detail and its exchange. */
    @Test
    public void score9_itemExchange() {
        server.put("/shop/detail", "{\"code\":200,\"data\":{\"id\":91,\"itemName\":\"Mug\",\"point\":30,\"receipt\":\"12\"}}");
        server.put("/shop/exchange", "{\"code\":200}");
        Activity screen = open(Router.build("practice_score_shop_detail").with("userName", "13900001111").with("id", "91").with("volId", "5"));
        assertEquals("91", answered("/shop/detail").param("id"));
        // point 30 is shown as 30积分.
        assertEquals("30积分", text(screen.getWindow().getDecorView(), R.id.score));
        screen.findViewById(R.id.exchange_btn).performClick();
        StandInServer.Recorded r = answered("/shop/exchange");
        assertEquals("5", r.param("volId"));
        // The exchange sends the volId and the item id given to the screen.
        assertEquals("91", r.param("id"));
    }

    /** Closing the item before its detail arrives doesn't crash the app. */
    @Test
    public void score9_closedBeforeDetail() throws Exception {
        // The latch holds the server's handling of the detail request until the screen has been
        // destroyed.
        final CountDownLatch closed = new CountDownLatch(1);
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                try {
                    // At most five seconds, so a latch that is never counted down can't hang the
                    // test.
                    closed.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the caught exception cleared.
                    Thread.currentThread().interrupt();
                }
                return null;
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                return null;
            }
        });
        server.put("/shop/detail", "{\"code\":200,\"data\":{\"id\":91,\"itemName\":\"Mug\",\"point\":30,\"receipt\":\"12\"}}");
        Intent intent = new Intent().putExtra("id", "91").putExtra("volId", "5");
        // The screen goes through setup, pause, stop and destroy while its detail request is still
        // held.
        Robolectric.buildActivity(PracticeScoreShopDetailActivity.class, intent).setup().pause().stop().destroy();
        closed.countDown();
        answered("/shop/detail");
        // Waits up to 5000 ms for the reply's delivery, then runs the main looper so callbacks
        // reach the destroyed screen; the test passes if none of this throws.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A failed detail shows the retry page. */
    @Test
    public void score9_serverError() {
        server.put("/shop/detail", "{\"code\":500}");
        Activity screen = open(Router.build("practice_score_shop_detail").with("id", "91").with("volId", "5"));
        answered("/shop/detail");
        // A 500 reply leaves the item's load_mask in LoadingLayout.Error.
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }
}
