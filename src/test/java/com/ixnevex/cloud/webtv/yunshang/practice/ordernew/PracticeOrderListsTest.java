/*
 * Covers the lists around the volunteer screens: reward exchange records in a tab of
 * PracticeLoveActivity, the score publicity list and its report form, the user's own orders with
 * delete, a volunteer's accepted orders, and service messages. Each test answers the paths it
 * needs on the server, starts the screen through route, awaits the request and checks its
 * parameters. It then lays out the list and reads the first row. Screens whose requests carry the
 * user's phone call login first. A row tap is checked through the next started intent, without
 * opening the detail screen.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.PracticeLoveActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward.PracticeRewardFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.PracticeShowScoreActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain.PracticeShowScoreComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message.PracticeMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept.PracticeMyAcceptActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder.PracticeMyOrderActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Reward records, score publicity and reports, my orders, accepted orders and messages. */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderListsTest extends PracticeATestBase {

    /**
     * One order in list form with status 0. It is wrapped in a data array for the my-orders,
     * delete and accepted tests.
     */
    static final String ORDER = "{\"id\":31,\"title\":\"帮老人买菜\",\"quantityDemanded\":3,\"address\":\"北街\",\"status\":0,"
            + "\"serviceTime\":\"2026-12-20 09:00:00\",\"endTime\":\"2026-12-20 11:00:00\",\"createTime\":\"2026-12-10 09:00:00\"}";

    /**
     * Measures and lays out the list so the RecyclerView creates its rows, which exist as children
     * only after layout. getChildAt returns null when the list has no rows.
     */
    private static View row(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    /** The reward tab lists the exchange records of the site. */
    @Test
    public void rewardRecords() {
        // The love screen asks for the score and its list on start. Answering both with 202 lets
        // it start without data for them, so the test can reach the reward tab.
        server.put(PracticeLoveActivityTest.SCORE, "{\"code\":202}");
        server.put(PracticeLoveActivityTest.LIST, "{\"code\":202}");
        server.put("/shop/excListBySite", "{\"code\":200,\"data\":[{\"volunteerName\":\"赵六\",\"volunteerPhone\":\"13812345678\",\"point\":20,"
                + "\"createTime\":\"2026-12-01 10:00:00\",\"item\":{\"itemName\":\"雨伞\"}}]}");
        PracticeLoveActivity activity = start(route("practice_love", "volId", "7", "instId", "88", "volStatus", 1));
        await(PracticeLoveActivityTest.SCORE);
        PracticeRewardFragment reward = null;
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(4, false);
        click(activity.findViewById(R.id.viewPager));
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PracticeRewardFragment) {
                reward = (PracticeRewardFragment) f;
            }
        }
        StandInServer.Recorded r = await("/shop/excListBySite");
        // The first load of the exchange records asks for page 1.
        assertEquals("1", r.param("page"));
        RecyclerView list = reward.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row texts are built from the record: the item name after 兑换:, and the point count
        // inside the 消耗 text.
        assertEquals("兑换:雨伞", text(list.getChildAt(0), R.id.title));
        assertEquals("消耗:20积分", text(list.getChildAt(0), R.id.score));
    }

    /** The score publicity list shows each record; a logged-in user can report it. */
    @Test
    public void scoreList() {
        login();
        server.put("/score/scorePublicity", "{\"code\":200,\"data\":[{\"id\":4,\"type\":1,\"volName\":\"王五\",\"score\":5,\"orderName\":\"送餐\","
                + "\"createTime\":\"2026-12-01 10:00:00\",\"isReport\":0}]}");
        PracticeShowScoreActivity activity = start(route("practice_show_score"));
        // The phone parameter comes from the login done above, not from the route.
        assertEquals("13900002222", await("/score/scorePublicity").param("phone"));
        View row = row(activity, R.id.recycle_view);
        assertEquals("送餐", text(row, R.id.content));
        assertEquals("5积分", text(row, R.id.score));
        // Type 1 is shown as 服务积分, and isReport 0 leaves the button reading 举报.
        assertEquals("服务积分", text(row, R.id.act_name));
        assertEquals("举报", text(row, R.id.complain_btn));
    }

    /** Error path: an empty publicity (202) shows the error page. */
    @Test
    public void scoreListEmpty() {
        server.put("/score/scorePublicity", "{\"code\":202}");
        PracticeShowScoreActivity activity = start(route("practice_show_score"));
        await("/score/scorePublicity");
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }

    /** A report sends the reason, record id, phone, name and type, then closes with RESULT_OK. */
    @Test
    public void complain() {
        login();
        server.put("/order/report", "{\"code\":200,\"message\":\"举报成功\"}");
        // id and type are route extras. They come back in the report request as orderId and type.
        PracticeShowScoreComplainActivity activity = start(route("practice_show_score_complain", "id", 4, "type", 1));
        ((EditText) activity.findViewById(R.id.content)).setText("分数不实");
        ((EditText) activity.findViewById(R.id.name)).setText("李雷");
        click(activity, R.id.commit_btn);
        StandInServer.Recorded r = await("/order/report");
        assertEquals("分数不实", r.param("reportStr"));
        assertEquals("4", r.param("orderId"));
        assertEquals("李雷", r.param("name"));
        assertEquals("1", r.param("type"));
        // Once the server answers 200, the activity sets RESULT_OK on itself.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    /** My orders lists the user's orders and a row opens its detail as the owner's. */
    @Test
    public void myOrders() {
        login();
        server.put("/order/userOrderList", "{\"code\":200,\"data\":[" + ORDER + "]}");
        PracticeMyOrderActivity activity = start(route("practice_my_order_new", "volId", "7", "instId", "88", "volStatus", 1));
        StandInServer.Recorded r = await("/order/userOrderList");
        assertEquals("13900002222", r.param("phone"));
        View row = row(activity, R.id.recycle_view);
        assertEquals("需求人数：3人", text(row, R.id.need_num));
        click(row);
        // next returns the intent the tap started, so the detail screen is checked without being
        // opened.
        Intent detail = next(activity);
        assertEquals(PracticeLoveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // isMine set to true tells the detail screen that it was opened from the user's own list.
        assertEquals(true, detail.getBooleanExtra("isMine", false));
    }

    /** Deleting an order after the confirmation removes its row. */
    @Test
    public void delete() {
        login();
        server.put("/order/userOrderList", "{\"code\":200,\"data\":[" + ORDER + "]}");
        server.put("/order/delOrder", "{\"code\":200}");
        PracticeMyOrderActivity activity = start(route("practice_my_order_new", "volId", "7", "instId", "88", "volStatus", 1));
        await("/order/userOrderList");
        click(row(activity, R.id.recycle_view).findViewById(R.id.delete_btn));
        // The delete button only opens a confirmation. Its positive button is what sends the
        // request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        assertEquals("31", await("/order/delOrder").param("orderId"));
        // After code 200 the row is removed from the adapter, leaving zero items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** Error path: a delete the server refuses keeps the row and says so. */
    @Test
    public void deleteRefused() {
        login();
        server.put("/order/userOrderList", "{\"code\":200,\"data\":[" + ORDER + "]}");
        // Code 300 comes with the server's own message. The screen shows its own failure toast
        // instead, and the row stays.
        server.put("/order/delOrder", "{\"code\":300,\"message\":\"订单已被接单\"}");
        PracticeMyOrderActivity activity = start(route("practice_my_order_new", "volId", "7", "instId", "88", "volStatus", 1));
        await("/order/userOrderList");
        click(row(activity, R.id.recycle_view).findViewById(R.id.delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        await("/order/delOrder");
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("删除失败，请稍后再试！", toast());
    }

    /** The accepted orders of the volunteer; they reload when an order changes elsewhere. */
    @Test
    public void accepted() {
        server.put("/order/volOrderList", "{\"code\":200,\"data\":[" + ORDER + "]}");
        PracticeMyAcceptActivity activity = start(route("practice_order_accept", "volId", "7", "instId", "88", "volStatus", 1));
        assertEquals("7", await("/order/volOrderList").param("volId"));
        assertEquals("帮老人买菜", text(row(activity, R.id.recycle_view), R.id.title));
        // Posting the refresh event on the bus makes the accepted list ask again, starting from
        // page 1.
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        assertEquals("1", await("/order/volOrderList").param("page"));
    }

    /** Error path: none accepted (202) shows the error page. */
    @Test
    public void acceptedEmpty() {
        server.put("/order/volOrderList", "{\"code\":202}");
        // Only volId is routed here, and the request is still made with it.
        PracticeMyAcceptActivity activity = start(route("practice_order_accept", "volId", "7"));
        await("/order/volOrderList");
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }

    /** Service messages; an order message opens the order detail by its content id. */
    @Test
    public void messages() {
        login();
        // A practiceOrder message with skip 1 opens the order detail when tapped. contentId 31 is
        // passed on as a string extra.
        server.put("/App_Config/message/list", "{\"code\":200,\"data\":[{\"id\":3,\"title\":\"新订单\",\"contentType\":\"practiceOrder\",\"skip\":1,"
                + "\"contentId\":31,\"content\":\"有新的订单\",\"createTime\":\"2026-12-01 10:00:00\"}]}");
        PracticeMessageActivity activity = start(route("practice_message", "volId", "7", "instId", "88", "volStatus", 1, "title", "服务消息"));
        StandInServer.Recorded r = await("/App_Config/message/list");
        // The message list is asked for with type practice.
        assertEquals("practice", r.param("type"));
        View row = row(activity, R.id.recycle_view);
        assertEquals("新订单", text(row, R.id.title));
        click(row);
        Intent detail = next(activity);
        assertEquals(PracticeLoveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("orderId"));
    }
}
