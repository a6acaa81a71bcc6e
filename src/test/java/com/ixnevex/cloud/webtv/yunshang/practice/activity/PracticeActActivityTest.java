/*
 * Tests the practice activity list opened by the route "practice_activity_list" with id 88. With
 * fromType 0 the list asks /act/listByStatus for the site; with fromType 1 it asks /act/list for
 * the institution and hides the search bar. The tests cover row rendering, a row click to the
 * detail screen, the status spinner, keyboard search and its cancel, recreation, and the Error
 * mask texts for 202 and 500.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.PracticeActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.search.PracticeSearchActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity list screen. */
@RunWith(RobolectricTestRunner.class)
public class PracticeActActivityTest extends PracticeATestBase {

    /**
     * The site list endpoint. Every reload sends page 1, and status and key depend on the filters.
     */
    static final String LIST = "/act/listByStatus";

    /**
     * Builds one activity record with the given id and name; all other fields stay the same.
     * volunteerNum 4 of quantityDemanded 10 shows as "4/10", source appears after the host prefix,
     * signinType 0 gives the sign type text checked in siteList, and the two type names are joined
     * with "、".
     */
    private static String act(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"address\":\"东街12号\",\"source\":\"文明中心\",\"status\":\"RECRUIT\",\"endTime\":\"2026-12-20 18:00:00\","
                + "\"registrationStart\":\"2026-12-21 09:00:00\",\"registrationDeadline\":\"2026-12-21 11:00:00\","
                + "\"quantityDemanded\":10,\"volunteerNum\":4,\"score\":3,\"serviceTime\":\"2\",\"signinType\":0,"
                + "\"types\":[{\"name\":\"助老\"},{\"name\":\"环保\"}]}";
    }

    private PracticeActActivity open() {
        // fromType 0 selects the site list, and the type extra is an empty string.
        PracticeActActivity activity = start(route("practice_activity_list", "id", "88", "title", "志愿活动", "type", "", "fromType", 0));
        // Runs work posted while the screen was created, before a test waits for the list request.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(PracticeActActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // measure(0, 0) passes UNSPECIFIED for both sides. The layout into 1000 by 4000 then
        // attaches rows, so getChildAt returns them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The host shows the title and its search button opens practice_search with the id. */
    @Test
    public void hostAndSearch() {
        server.put(LIST, "{\"code\":202}");
        PracticeActActivity activity = open();
        await(LIST);
        assertEquals("志愿活动", text(activity, R.id.title));
        click(activity, R.id.search_btn);
        Intent search = next(activity);
        assertEquals(PracticeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("88", search.getStringExtra("id"));
    }

    /** A turn of the screen recreates the host around the list it already holds. */
    @Test
    public void recreated() {
        server.put(LIST, "{\"code\":202}");
        org.robolectric.android.controller.ActivityController<PracticeActActivity> controller = org.robolectric.Robolectric.buildActivity(
                PracticeActActivity.class, route("practice_activity_list", "id", "88", "title", "志愿活动", "type", "", "fromType", 0)).setup();
        await(LIST);
        // recreate destroys the activity and builds a new one. The title is read from
        // controller.get(), which returns the new instance.
        controller.recreate();
        assertEquals("志愿活动", text(controller.get(), R.id.title));
    }

    /** The site's activity list (page 1, all statuses); a row opens its detail. */
    @Test
    public void siteList() {
        server.put(LIST, "{\"code\":200,\"data\":[" + act(5, "清扫街道") + "]}");
        PracticeActActivity activity = open();
        StandInServer.Recorded r = await(LIST);
        // siteId 56 is not one of the route's extras, and the id extra 88 is not sent in this
        // request. The first load asks for every status with the value ALL.
        assertEquals("56", r.param("siteId"));
        assertEquals("ALL", r.param("status"));
        assertEquals("1", r.param("page"));
        // The first laid-out row holds the only activity in the answer.
        View row = list(activity).getChildAt(0);
        assertEquals("清扫街道", text(row, R.id.title));
        assertEquals("助老、环保", text(row, R.id.tag));
        assertEquals("4/10", text(row, R.id.person_num));
        assertEquals("主办单位：文明中心", text(row, R.id.host));
        assertEquals("定位签到", text(row, R.id.sign_type));
        // Uses the base click, which also runs what the click posted, before the started detail
        // screen is read.
        click(row);
        Intent detail = next(activity);
        assertEquals(PracticeActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

    /** The list as the practice home opens it (fromType 1): the institution's activities from act/list, without the search bar. */
    @Test
    public void institutionList() {
        server.put("/act/list", "{\"code\":200,\"data\":[" + act(5, "清扫街道") + "]}");
        // fromType 1 is sent without a type extra.
        PracticeActActivity activity = start(route("practice_activity_list", "id", "88", "title", "志愿活动", "fromType", 1));
        StandInServer.Recorded r = await("/act/list");
        // The route's id is sent as instId for the institution list.
        assertEquals("88", r.param("instId"));
        assertEquals("1", r.param("page"));
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        View row = list(activity).getChildAt(0);
        assertEquals("清扫街道", text(row, R.id.title));
        assertEquals("助老、环保", text(row, R.id.tag));
    }

    /** Error path: an empty result (202) shows the empty message on the mask. */
    @Test
    public void empty() {
        server.put(LIST, "{\"code\":202}");
        PracticeActActivity activity = open();
        await(LIST);
        // Both 202 and a code of 500 end in the Error status. Only the mask's visible message
        // tells them apart, which is why shown collects it.
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
        assertTrue(shown(activity.findViewById(R.id.load_mask)).contains("暂无任何内容！"));
    }

    /** Error path: a server error shows the retry message on the mask. */
    @Test
    public void serverError() {
        // The error arrives as code 500 inside the JSON body.
        server.put(LIST, "{\"code\":500}");
        PracticeActActivity activity = open();
        await(LIST);
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
        assertTrue(shown(activity.findViewById(R.id.load_mask)).contains("请求出错，请重新获取！"));
    }

    /** The texts of the visible text views under the view. */
    private static String shown(View v) {
        // A hidden subtree contributes "", so the messages of inactive mask pages don't appear.
        // Every visible TextView, buttons included, adds its text and a '|'.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Choosing 服务中 in the status filter reloads page 1 with status SERVICE. */
    @Test
    public void statusFilter() {
        server.put(LIST, "{\"code\":200,\"data\":[" + act(5, "清扫街道") + "]}");
        PracticeActActivity activity = open();
        await(LIST);
        server.put(LIST, "{\"code\":200,\"data\":[" + act(6, "社区义诊") + "]}");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        StandInServer.Recorded r = await(LIST);
        assertEquals("SERVICE", r.param("status"));
        assertEquals("1", r.param("page"));
        RecyclerView list = list(activity);
        // The reload replaces the rows rather than appending, so only the new activity remains.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("社区义诊", text(list.getChildAt(0), R.id.title));
    }

    /** A keyboard search after a load asks for page 1 with the keyword and replaces the rows; 取消 reloads without it. */
    @Test
    public void keyboardSearch() {
        server.put(LIST, "{\"code\":200,\"data\":[" + act(5, "清扫街道") + "," + act(7, "植树") + "]}");
        PracticeActActivity activity = open();
        await(LIST);
        server.put(LIST, "{\"code\":200,\"data\":[" + act(6, "社区义诊") + "]}");
        EditText search = activity.findViewById(R.id.search_txt);
        search.setText("义诊");
        // With text in the box, the button next to it reads 搜索.
        assertEquals("搜索", text(activity.findViewById(R.id.search_layout), R.id.search_btn));
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor action listener the
        // same way the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.Recorded r = await(LIST);
        assertEquals("1", r.param("page"));
        assertEquals("义诊", r.param("key"));
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("社区义诊", text(list.getChildAt(0), R.id.title));

        // After the text is cleared, the same button is clicked. The reload still sends key, as an
        // empty string.
        search.setText("");
        click(activity.findViewById(R.id.search_layout).findViewById(R.id.search_btn));
        r = await(LIST);
        assertEquals("1", r.param("page"));
        assertEquals("", r.param("key"));
    }
}
