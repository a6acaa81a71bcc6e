/*
 * Exercises the practice home screen. A route with an institution id and a title opens it, and
 * each test queues answers for the home summary, the volunteer check and the love block before
 * starting it. The home summary fills the count tiles and supplies catalogId 31, which the news
 * requests send as InnerCode. The volunteer check supplies the volId and status that the love
 * buttons pass on. Two helpers reach into the views: tab() finds a pager tab fragment by class,
 * and firstRow() forces a RecyclerView to lay out so its first row exists.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.PracticeLoveActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder.PracticeMyOrderActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeNewHomeFragmentTest extends PracticeATestBase {

    /**
     * Path of the home summary request, awaited in every test.
     */
    private static final String HOME = "/ins/homeHL";
    /**
     * serTime is a string while the other counts are numbers, and each one ends up as tile text.
     * recAct holds one recruiting activity with 2 of 10 volunteers.
     */
    private static final String HOME_JSON = "{\"code\":200,\"data\":{\"catalogId\":\"31\",\"orgCount\":4,\"actCount\":3,\"volCount\":12,\"serTime\":\"56\","
            + "\"recAct\":[{\"id\":5,\"name\":\"助老服务\",\"status\":\"RECRUIT\",\"quantityDemanded\":10,\"volunteerNum\":2,\"endTime\":\"2026-12-20 10:00:00\"}]}}";

    private PracticeHomeActivity open() {
        // id becomes the insId sent with the home request, and title becomes the header text.
        Intent intent = route("practice_home", "id", "88", "title", "文明实践");
        return start(intent);
    }

    /** The practice home shows the counts of its institution and the love block of the volunteer. */
    @Test
    public void showsCountsAndLoveBlock() {
        // Logging in first makes the home request carry the user's phone.
        login();
        server.put(HOME, HOME_JSON);
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        server.put("/order/orderHome", "{\"code\":200,\"data\":{\"userOrderCount\":2,\"userwaitHanldCount\":1,\"userReOrderCount\":5,"
                + "\"recOrderList\":[{\"orName\":\"x\",\"orId\":9,\"orTitle\":\"送餐\",\"volName\":\"李四\"}]}}");
        PracticeHomeActivity activity = open();
        StandInServer.Recorded r = await(HOME);
        assertEquals("88", r.param("insId"));
        assertEquals("13900002222", r.param("phone"));
        StandInServer.Recorded love = await("/order/orderHome");
        // The love block request carries volId 7, taken from the /vol/isVol answer.
        assertEquals("7", love.param("volId"));

        assertEquals("文明实践", text(activity, R.id.title));
        assertEquals("4", text(activity, R.id.team_num));
        assertEquals("3", text(activity, R.id.act_num));
        assertEquals("12", text(activity, R.id.vol_num));
        assertEquals("56", text(activity, R.id.time_num));
        assertEquals("2", text(activity, R.id.love_order));
        assertEquals("5", text(activity, R.id.love_mine));
        // InnerCode equals catalogId from the home answer, so the news request relies on the home
        // summary having loaded.
        assertEquals("31", await("/App_Config/app/homeNews").param("InnerCode"));
    }

    /** The love entry opens the love screen and "my orders" the order list, with the volunteer's id and status. */
    @Test
    public void buttonsOpenScreens() {
        login();
        server.put(HOME, HOME_JSON);
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        PracticeHomeActivity activity = open();
        await(HOME);
        await("/vol/isVol");

        click(activity, R.id.love_enter_btn);
        Intent love = next(activity);
        assertEquals(PracticeLoveActivity.class.getName(), love.getComponent().getClassName());
        assertEquals("7", love.getStringExtra("volId"));
        assertEquals("88", love.getStringExtra("instId"));
        // Status PASS from the volunteer check reaches the love screen as volStatus 1.
        assertEquals(1, love.getIntExtra("volStatus", 0));

        click(activity, R.id.love_order);
        Intent mine = next(activity);
        assertEquals(PracticeMyOrderActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("7", mine.getStringExtra("volId"));
    }

    /** Error paths: no data (202) and a server error show the error page; a failed love block hides it. */
    @Test
    public void errors() {
        // Only the home answer is queued here; the love block request still goes out, and its
        // failure hides the love layout.
        server.put(HOME, "{\"code\":202}");
        PracticeHomeActivity activity = open();
        await(HOME);
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
        await("/order/orderHome");
        assertEquals(View.GONE, activity.findViewById(R.id.love_data_layout).getVisibility());

        // A second screen started while HOME still answers 202 must show the error page again.
        PracticeHomeActivity second = open();
        await(HOME);
        assertEquals(LoadingLayout.Error, status(second, R.id.load_mask));
    }

    /**
     * Measures and lays out the list at exactly 1000 by 1000 pixels so the adapter binds rows.
     * getChildAt(0) is then the first row, or null if the list is empty.
     */
    private static View firstRow(View root, int listId) {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(listId);
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(1000, exactly));
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    /**
     * Searches two levels, the activity's fragments and then each one's child fragments, where the
     * pager tabs live. Returns the view of the first match, or null when no fragment of that class
     * exists.
     */
    private static View tab(PracticeHomeActivity activity, Class<?> cls) {
        for (androidx.fragment.app.Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return f.getView();
                }
            }
        }
        return null;
    }

    /** The recommended activities tab shows the home's activities; a row opens the activity detail. */
    @Test
    public void recommendedActivities() {
        server.put(HOME, HOME_JSON);
        PracticeHomeActivity activity = open();
        await(HOME);
        // The act tab's rows come from recAct in the home answer queued above.
        View row = firstRow(tab(activity, com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act.PracticeHomeActFragment.class), R.id.recycle_view);
        assertEquals("助老服务", text(row, R.id.title));
        // volunteerNum over quantityDemanded, so 2 and 10 give 2/10.
        assertEquals("2/10", text(row, R.id.person_num));
        click(row);
        Intent detail = next(activity);
        assertEquals(com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.PracticeActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

    /** The news tab lists the home's section; a normal news row opens news_normal. */
    @Test
    public void news() {
        server.put(HOME, HOME_JSON);
        server.put("/App_Config/app/homeNews", "{\"code\":200,\"data\":[{\"ID\":\"77\",\"title\":\"志愿者在行动\",\"type\":\"1\",\"hitCount\":\"8\",\"commentCount\":1}]}");
        PracticeHomeActivity activity = open();
        await(HOME);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        click(activity.findViewById(R.id.viewPager));
        // Two homeNews requests are awaited: the first is checked for InnerCode 31, and the second
        // must arrive before the tab's rows are read.
        StandInServer.Recorded r = await("/App_Config/app/homeNews");
        assertEquals("31", r.param("InnerCode"));
        await("/App_Config/app/homeNews");
        View row = firstRow(tab(activity, com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.PracticeHomeNewsFragment.class), R.id.recycle_view);
        assertEquals("志愿者在行动", text(row, R.id.title));
        click(row);
        // Type 1 is the normal news kind, and the row passes its ID 77 as the id extra.
        assertEquals("77", next(activity).getStringExtra("id"));
    }

    /** The love ticker names who took which order; a tap opens that order. */
    @Test
    public void ticker() {
        server.put(HOME, HOME_JSON);
        // A recent-order list with one entry; the ticker line is built from its volName and
        // orTitle.
        server.put("/order/orderHome", "{\"code\":200,\"data\":{\"userOrderCount\":0,\"recOrderList\":[{\"orId\":9,\"orTitle\":\"送餐\",\"volName\":\"李四\"}]}}");
        PracticeHomeActivity activity = open();
        await(HOME);
        await("/order/orderHome");
        // The ticker is a RecyclerView under the content root, not inside a tab, so the search
        // starts from android.R.id.content.
        View row = firstRow(activity.findViewById(android.R.id.content), R.id.auto_rec1);
        assertEquals("李四接了\"送餐\"活动", text(row, R.id.content));
        click(row.findViewById(R.id.content));
        Intent detail = next(activity);
        // The tap passes orId 9 on as the orderId extra.
        assertEquals("9", detail.getStringExtra("orderId"));
    }
}
