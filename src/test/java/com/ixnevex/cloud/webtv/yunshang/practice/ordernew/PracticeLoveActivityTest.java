/*
 * Covers the love order screen: a header score ticker fed by the publicity request, and a first
 * tab, PracticeLoveFragment, that pages through the order list. open() queues one publicity entry
 * and one order, then starts the screen with volId, instId, a volStatus chosen by the test and a
 * title. firstTab() and row() locate the tab's view and lay out its list, so the first order row
 * can be read and tapped. Later tests chain taps through the tag filter, search, paging, the help
 * dialog and the contact gate. Each one waits for the request the tap causes before checking its
 * parameters or the toast.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.PracticeLoveActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment.PracticeLoveFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.PracticeShowScoreActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The love order screen (爱心对接) and its order list tabs. */
@RunWith(RobolectricTestRunner.class)
public class PracticeLoveActivityTest extends PracticeATestBase {

    static final String SCORE = "/score/scorePublicity";
    static final String LIST = "/order/list";
    /**
     * One order with 3 people demanded and subjection 2; the row shows quantityDemanded as 3人 and
     * joins name and phone with three tabs.
     */
    static final String ORDER = "{\"id\":31,\"title\":\"帮老人买菜\",\"quantityDemanded\":3,\"address\":\"北街\",\"name\":\"张三\",\"phone\":\"13800000000\","
            + "\"serviceSubjection\":2,\"status\":0,\"takeOrgId\":0,\"volOrgCount\":1,\"serviceTime\":\"2026-12-20 09:00:00\",\"endTime\":\"2026-12-20 11:00:00\"}";

    /**
     * volStatus 1 is a passed volunteer who sees contacts; 0 hides them behind a prompt.
     */
    private PracticeLoveActivity open(int volStatus) {
        server.put(SCORE, "{\"code\":200,\"data\":[{\"volName\":\"王五\",\"score\":5,\"type\":1}]}");
        server.put(LIST, "{\"code\":200,\"data\":[" + ORDER + "]}");
        return start(route("practice_love", "volId", "7", "instId", "88", "volStatus", volStatus, "title", "爱心对接"));
    }

    /**
     * Scans only the activity's own fragments and returns null when no love tab is attached.
     */
    private View firstTab(PracticeLoveActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PracticeLoveFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private View row(PracticeLoveActivity activity) {
        RecyclerView list = firstTab(activity).findViewById(R.id.recycle_view);
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes itself to its rows before
        // being laid out in a 1000 by 2000 box.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    /** The score ticker shows the publicity list asked for with the user's phone. */
    @Test
    public void scoreTicker() {
        login();
        PracticeLoveActivity activity = open(1);
        StandInServer.Recorded r = await(SCORE);
        assertEquals("13900002222", r.param("phone"));
        // The ticker requests page 1.
        assertEquals("1", r.param("page"));
        assertEquals("爱心对接", text(activity, R.id.title));
        // The line combines volName and score from the publicity entry.
        assertEquals("公示：王五志愿者获得5服务积分", text(activity, R.id.content));
    }

    /** Error paths: no publicity (202) hides the score bar; a server error shows the error page. */
    @Test
    public void scoreTickerErrors() {
        // This first screen only sets up state; the test then requeues SCORE and starts a fresh
        // screen.
        PracticeLoveActivity activity = open(1);
        server.put(SCORE, "{\"code\":202}");
        activity = start(route("practice_love", "volId", "7", "instId", "88", "volStatus", 1));
        await(SCORE);
        assertEquals(View.GONE, activity.findViewById(R.id.score_layout).getVisibility());
        server.put(SCORE, "{\"code\":500}");
        // Started without volStatus, a 500 answer must switch the whole screen's mask to Error.
        PracticeLoveActivity other = start(route("practice_love", "volId", "7", "instId", "88"));
        await(SCORE);
        assertEquals(LoadingLayout.Error, status(other, R.id.load_mask));
    }

    /** Ordering needs a login; a guest gets the login prompt. */
    @Test
    public void orderNeedsLogin() {
        // There is no login() call here, so the order button must stop at the login prompt.
        PracticeLoveActivity activity = open(1);
        await(SCORE);
        click(activity, R.id.order_btn);
        assertEquals("尚未登录或登录已失效！", toast());
    }

    /** The score detail button opens the score publicity screen. */
    @Test
    public void scoreDetail() {
        PracticeLoveActivity activity = open(1);
        await(SCORE);
        click(activity, R.id.score_detail_btn);
        assertEquals(PracticeShowScoreActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** The first tab lists the orders; a passed volunteer sees the contact; a row opens the order detail. */
    @Test
    public void listAndDetail() {
        PracticeLoveActivity activity = open(1);
        StandInServer.Recorded r = await(LIST);
        assertEquals("1", r.param("page"));
        assertEquals("7", r.param("volId"));
        View row = row(activity);
        assertEquals("帮老人买菜", text(row, R.id.title));
        assertEquals("3人", text(row, R.id.person_num));
        assertEquals("北街", text(row, R.id.address));
        assertEquals("张三\t\t\t13800000000", text(row, R.id.contact));
        click(row);
        Intent detail = next(activity);
        assertEquals(PracticeLoveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("orderId"));
        assertEquals(1, detail.getIntExtra("volStatus", 0));
    }

    /** Error paths: no orders (202) and a server error show the error page of the tab. */
    @Test
    public void listErrors() {
        // Publicity is answered 202 as well, so only the list answer decides the tab's state.
        server.put(SCORE, "{\"code\":202}");
        server.put(LIST, "{\"code\":202}");
        PracticeLoveActivity activity = start(route("practice_love", "volId", "7", "instId", "88", "volStatus", 1));
        await(LIST);
        assertEquals(LoadingLayout.Error, status(firstTab(activity), R.id.load_mask));
        server.put(LIST, "{\"code\":500}");
        activity = start(route("practice_love", "volId", "7", "instId", "88", "volStatus", 1));
        await(LIST);
        assertEquals(LoadingLayout.Error, status(firstTab(activity), R.id.load_mask));
    }

    /** The 团队 tag filters by subjection "3". */
    @Test
    public void tagFilter() {
        PracticeLoveActivity activity = open(1);
        await(LIST);
        ViewGroup tags = firstTab(activity).findViewById(R.id.flow_layout);
        // Child index 1 is the 团队 tag, and tapping it must reload the list with serSubjection 3.
        click(tags.getChildAt(1));
        assertEquals("3", await(LIST).param("serSubjection"));
    }

    /** The search button sends the keyword from page 1. */
    @Test
    public void search() {
        PracticeLoveActivity activity = open(1);
        await(LIST);
        View tab = firstTab(activity);
        ((EditText) tab.findViewById(R.id.search_txt)).setText("买菜");
        // The button sends the keyword and restarts paging at page 1.
        click(tab.findViewById(R.id.search_btn));
        StandInServer.Recorded r = await(LIST);
        assertEquals("买菜", r.param("key"));
        assertEquals("1", r.param("page"));
    }

    /** Cancel after a search restores the list, and its next page is asked without the keyword. */
    @Test
    public void cancelSearch() {
        PracticeLoveActivity activity = open(1);
        await(LIST);
        View tab = firstTab(activity);
        EditText search = tab.findViewById(R.id.search_txt);
        search.setText("买菜");
        // The IME search action also sends the keyword, leaving the button free to act as cancel.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("买菜", await(LIST).param("key"));
        // With a keyword active, this tap is the cancel the test expects.
        click(tab.findViewById(R.id.search_btn));
        RecyclerView list = tab.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        // A 50-pixel-tall list scrolled far past its end reaches the last row and makes the tab
        // request the next page.
        list.layout(0, 0, 1000, 50);
        list.scrollBy(0, 20000);
        StandInServer.Recorded more = await(LIST);
        assertEquals("2", more.param("page"));
        // The keyword is sent as an empty value rather than being left out.
        assertEquals("", more.param("key"));
    }

    /** A passed volunteer with one team confirms "我来帮" and takes the order. */
    @Test
    public void helpTakesOrder() {
        login();
        server.put("/order/takeOrder", "{\"code\":200}");
        PracticeLoveActivity activity = open(1);
        await(LIST);
        // help_btn first triggers a decodeUserInfo request, and the confirmation dialog is read
        // only after that request has been answered.
        click(row(activity).findViewById(R.id.help_btn));
        await("/App_Config/user/decodeUserInfo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.positive_btn));
        StandInServer.Recorded r = await("/order/takeOrder");
        assertEquals("31", r.param("orderId"));
        assertEquals("7", r.param("volId"));
        // orgId is sent empty for this personal take.
        assertEquals("", r.param("orgId"));
        // After success the list reloads, and the toast is read only once that reload has been
        // awaited.
        await(LIST);
        assertEquals("报名成功！", toast());
    }

    /** Error path: the server refuses the order and its message is shown. */
    @Test
    public void refused() {
        login();
        server.put("/order/takeOrder", "{\"code\":300,\"message\":\"订单已被接\"}");
        PracticeLoveActivity activity = open(1);
        await(LIST);
        click(row(activity).findViewById(R.id.help_btn));
        await("/App_Config/user/decodeUserInfo");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        await("/order/takeOrder");
        assertEquals("订单已被接", toast());
    }

    /** A user who is not a volunteer sees the prompt instead of the contact; a guest tapping it is asked to log in. */
    @Test
    public void contactGate() {
        // volStatus 0 with no login, so the contact cell shows the prompt and tapping it leads to
        // the login toast.
        PracticeLoveActivity activity = open(0);
        await(LIST);
        View row = row(activity);
        assertEquals("成为志愿者登录后可查看", text(row, R.id.contact));
        click(row.findViewById(R.id.contact));
        // Drains the main looper so work queued by the tap runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未登录或登录已失效！", toast());
    }
}
