/*
 * Robolectric tests for the lucky-draw screens. The routed activity and the home tab each build a
 * draw page plus one news tab per section from the menu request. LuckDrawFragment covers the
 * phase, the invoice form, scanning and the winnings query, and a separate screen lists the
 * tickets. drawPage answers and awaits the three requests the draw page sends on attach, so each
 * test starts from a settled page. Screens the page opens are checked by reading the started
 * Intent from the host activity's shadow, then starting that same Intent as the next screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ScanCode.ScanCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment.LuckDrawFragment;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo.LuckDrawTicketsInfoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;

/** Lucky draw (LUCK). */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest extends NewsTestBase {
    private static final String MENU = "/App_Config/menuSec/getMenuSecList";
    private static final String PHASE = "/App_Receipt/luckDraw/phase";
    /**
     * One ticket record, reused as both the winnings answer and the ticket list, so both lists
     * expect a count of 1.
     */
    private static final String INFOS = "[{\"phase\":\"第3期\",\"code\":\"0331\",\"codeNum\":\"889\",\"money\":\"120\",\"receiptDate\":\"2026-12-01\",\"status\":\"已中奖\"}]";

    /**
     * Takes the sections argument passed to LuckDrawFragment.newInstance alongside menu id "80".
     */
    private LuckDrawFragment drawPage(String sections) {
        // The top sections and menu are answered empty, so only the phase answer carries content.
        server.put("/App_Config/app/sectionsTop", "{\"code\":202}");
        server.put(MENU, "{\"code\":202}");
        server.put(PHASE, "{\"code\":200,\"data\":{\"phaseName\":\"第3期\"}}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckDrawFragment page = LuckDrawFragment.newInstance(sections, "80", false);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // All three startup requests are awaited, so a later put for another path in the test
        // never meets a startup request still pending.
        await("/App_Config/app/sectionsTop");
        await(MENU);
        await(PHASE);
        return page;
    }

    /** Route "luck_draw": the draw page first, then one news tab per section. */
    @Test
    public void screen() {
        // One section yields two pages: the draw page first, then one news tab.
        server.put(MENU, "{\"code\":200,\"data\":[{\"sectionId\":81,\"sectionName\":\"活动\"}]}");
        server.put(PHASE, "{\"code\":200,\"data\":{\"phaseName\":\"第3期\"}}");
        LuckDrawActivity activity = start(LuckDrawActivity.class, route("luck_draw", "title", "开票有喜", "id", "80"));
        StandInServer.Recorded r = await(MENU);
        assertEquals("80", r.param("menuId"));
        // The activity asks for menuType "1", while homeTab() shows that the home fragment asks
        // for "2".
        assertEquals("1", r.param("menuType"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("开票有喜", text(activity, R.id.title));
    }

    /** Errors: no sections leaves the draw page alone; a failure the network page. */
    @Test
    public void errors() {
        server.put(MENU, "{\"code\":202}");
        LuckDrawActivity activity = start(LuckDrawActivity.class, route("luck_draw", "title", "开票有喜", "id", "80"));
        await(MENU);
        // A 202 menu answer still leaves the draw page, so the pager holds exactly one page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        server.put(MENU, 500, "down");
        LuckDrawActivity failed = start(LuckDrawActivity.class, route("luck_draw", "title", "开票有喜", "id", "80"));
        await(MENU);
        // An HTTP 500 on the menu replaces the pages with the No_Network state.
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** The home tab asks for the home sections (menuType 2). */
    @Test
    public void homeTab() {
        server.put(MENU, "{\"code\":200,\"data\":[{\"sectionId\":81,\"sectionName\":\"活动\"}]}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckDrawHomeFragment tab = LuckDrawHomeFragment.newInstance("80", "开票有喜");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("2", await(MENU).param("menuType"));
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** The draw page shows the phase and submits the invoice form. */
    @Test
    public void phaseAndInvoice() {
        LuckDrawFragment page = drawPage("81");
        assertEquals("第3期", ((TextView) page.getView().findViewById(R.id.phase)).getText().toString());
        assertFalse(page.getView().findViewById(R.id.live_title).isShown());
        server.put("/App_Receipt/luckDraw/add", "{\"code\":200}");
        // All fields are still empty, so this commit must only show the incomplete-form toast.
        page.getView().findViewById(R.id.commit).performClick();
        assertEquals("请填写完整的发票信息！", toast());
        ((EditText) page.getView().findViewById(R.id.invoice_code)).setText("0331");
        ((EditText) page.getView().findViewById(R.id.invoice_num)).setText("889");
        ((EditText) page.getView().findViewById(R.id.invoice_sum)).setText("120");
        ((TextView) page.getView().findViewById(R.id.invoice_datetime)).setText("2026-12-01");
        ((EditText) page.getView().findViewById(R.id.invoice_phone)).setText("13900001111");
        page.getView().findViewById(R.id.commit).performClick();
        StandInServer.Recorded r = await("/App_Receipt/luckDraw/add");
        // The form sends the invoice number as codeNum and the phone as phoneNum.
        assertEquals("889", r.param("codeNum"));
        assertEquals("13900001111", r.param("phoneNum"));
        assertEquals("提交成功！", toast());
    }

    /** Error: the phase request failing shows the message in its place. */
    @Test
    public void phaseError() {
        server.put("/App_Config/app/sectionsTop", "{\"code\":202}");
        server.put(MENU, "{\"code\":202}");
        server.put(PHASE, 500, "down");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty sections string, since this test concerns only the phase request.
        LuckDrawFragment page = LuckDrawFragment.newInstance("", "80", false);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(PHASE);
        // A failed phase request writes the error text into the phase field in place of a phase
        // name.
        assertEquals("网络异常！", ((TextView) page.getView().findViewById(R.id.phase)).getText().toString());
    }

    /** The scan button opens "scan_code"; its result fills the invoice code. */
    @Test
    public void scan() {
        LuckDrawFragment page = drawPage("");
        page.getView().findViewById(R.id.invoice_scan).performClick();
        Activity host = page.requireActivity();
        // getNextStartedActivityForResult returns the Intent passed to startActivityForResult.
        // receiveResult then returns its "result" extra to the page, which copies it into the
        // invoice code field.
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "033100"));
        assertEquals("033100", ((EditText) page.getView().findViewById(R.id.invoice_code)).getText().toString());
        // The scan screen is started with the same Intent, and its back button must finish it.
        ScanCodeActivity screen = start(ScanCodeActivity.class, scan);
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The winnings query opens "luck_draw_winner", which lists them. */
    @Test
    public void winners() {
        LuckDrawFragment page = drawPage("");
        server.put("/App_Receipt/luckDraw/queryInfo", "{\"code\":200,\"data\":" + INFOS + "}");
        ((EditText) page.getView().findViewById(R.id.query_phone)).setText("13900001111");
        page.getView().findViewById(R.id.query_commit).performClick();
        assertEquals("13900001111", await("/App_Receipt/luckDraw/queryInfo").param("phoneNum"));
        // A successful query opens the winner screen, whose Intent carries the records the list
        // shows.
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(LuckDrawWinnerDetailActivity.class.getName(), next.getComponent().getClassName());
        LuckDrawWinnerDetailActivity screen = start(LuckDrawWinnerDetailActivity.class, next);
        assertEquals(1, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("中奖信息", text(screen, R.id.title));
    }

    /** A winnings query answered without data tells the user there are none. */
    @Test
    public void answerWithoutData() {
        LuckDrawFragment page = drawPage("");
        // Code 200 with no data field counts as no winnings and produces the no-winnings toast.
        server.put("/App_Receipt/luckDraw/queryInfo", "{\"code\":200}");
        ((EditText) page.getView().findViewById(R.id.query_phone)).setText("13900001111");
        page.getView().findViewById(R.id.query_commit).performClick();
        await("/App_Receipt/luckDraw/queryInfo");
        assertEquals("暂无中奖信息！", toast());
    }

    /** Route "luck_draw_tickets" lists the tickets; none shows the empty note. */
    @Test
    public void tickets() {
        // INFOS is parsed with a Gson TypeToken into an ArrayList so it can go into the route as a
        // Serializable "list" extra.
        ArrayList<LuckDrawInfoBean> list = new Gson().fromJson(INFOS, new TypeToken<ArrayList<LuckDrawInfoBean>>() {
        }.getType());
        LuckDrawTicketsInfoActivity screen = start(LuckDrawTicketsInfoActivity.class, route("luck_draw_tickets", "list", (Serializable) list));
        ListView rows = screen.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("我的抽奖券", text(screen, R.id.title));
        // An empty list must make empty_tv visible.
        LuckDrawTicketsInfoActivity none = start(LuckDrawTicketsInfoActivity.class, route("luck_draw_tickets", "list", new ArrayList<LuckDrawInfoBean>()));
        assertEquals(android.view.View.VISIBLE, none.findViewById(R.id.empty_tv).getVisibility());
    }
}
