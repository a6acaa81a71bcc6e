/*
 * Drives the service order form under Robolectric. Each test answers the options and order-detail
 * paths on the server, starts a routed screen, awaits the request and then reads views, toasts,
 * popups and dialogs. Create-mode tests go through the practice_order host, whose ViewPager holds
 * the PracticeOrderFragment that form finds. Edit-mode tests start PracticeOrderEditActivity with
 * an order id, and it asks for the order detail first and the options after. Answers must be put
 * before the screen starts, because the screen sends its request while it opens.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.PracticeOrderFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The order form: its host, create mode, street picker and edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderFormTest extends PracticeATestBase {

    /**
     * Path of the options request. host, create, streetPicker and the edit tests all answer it,
     * and the form fills its type spinner and street list from the answer.
     */
    static final String OPTION = "/order/option";
    /**
     * Two types, two streets with ids 9 and 10, and one organisation. The first type becomes the
     * spinner's initial text, and the second street is the row that streetPicker taps.
     */
    static final String OPTIONS = "{\"code\":200,\"data\":{\"types\":[{\"name\":\"助老\"},{\"name\":\"环保\"}],"
            + "\"streetList\":[{\"id\":9,\"name\":\"北街道\"},{\"id\":10,\"name\":\"南街道\"}],\"orgList\":[{\"id\":4,\"name\":\"蓝天服务队\"}]}}";

    /**
     * Finds the form among the activity's fragments, not by a view id, so it works both in the
     * tabbed host and in the edit activity. It fails the test when no PracticeOrderFragment is
     * attached yet.
     */
    private static View form(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PracticeOrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no order form");
    }

    /**
     * Opens the order host for institution 88, then drains the main looper so the pager's
     * fragments are attached and their first requests are posted before the test reads anything.
     */
    private FragmentActivity orderHost() {
        FragmentActivity activity = start(route("practice_order", "instId", "88"));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The order screen has the 志愿点单 and 文明随手拍 tabs; the form asks the options of the institution. */
    @Test
    public void host() {
        server.put(OPTION, OPTIONS);
        FragmentActivity activity = orderHost();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("志愿点单", pager.getAdapter().getPageTitle(0));
        assertEquals("文明随手拍", pager.getAdapter().getPageTitle(1));
        // siteId is not among the route extras, yet the options request must still carry it next
        // to the routed instId.
        StandInServer.Recorded r = await(OPTION);
        assertEquals("88", r.param("instId"));
        assertEquals("56", r.param("siteId"));
    }

    /** The form shows the first service type; sending it without a title is refused. */
    @Test
    public void create() {
        server.put(OPTION, OPTIONS);
        FragmentActivity activity = orderHost();
        await(OPTION);
        View form = form(activity);
        // Success means the options were parsed and the mask lifted. noOptions checks the Error
        // case of the same mask.
        assertEquals(LoadingLayout.Success, status(form, R.id.load_mask));
        assertEquals("助老", text(form, R.id.type_spinner));
        // The first send has an empty title, so the title check refuses it before any other check
        // runs.
        click(form.findViewById(R.id.upload_btn));
        assertEquals("请填写需求概述！", toast());
        ((EditText) form.findViewById(R.id.needs_title)).setText("帮老人买菜");
        ((EditText) form.findViewById(R.id.needs_detail)).setText("每周两次");
        // Title and detail are now filled in, but neither holds the required phrase, so the next
        // check in order refuses the send.
        click(form.findViewById(R.id.upload_btn));
        assertEquals("需求详述或概述，须带有“文明实践”或“志愿服务”字眼！", toast());
    }

    /** Error path: no options (202) shows the empty page and the back button. */
    @Test
    public void noOptions() {
        // A 202 answer carries no data, and the form shows its error state for it, not an empty
        // form.
        server.put(OPTION, "{\"code\":202}");
        FragmentActivity activity = orderHost();
        await(OPTION);
        View form = form(activity);
        assertEquals(LoadingLayout.Error, status(form, R.id.load_mask));
        assertEquals(View.VISIBLE, form.findViewById(R.id.back_btn).getVisibility());
    }

    /** With 社区 checked the name opens the street picker; the picked street becomes the subjection name. */
    @Test
    public void streetPicker() {
        server.put(OPTION, OPTIONS);
        FragmentActivity activity = orderHost();
        await(OPTION);
        View form = form(activity);
        ((RadioButton) form.findViewById(R.id.community)).setChecked(true);
        click(form.findViewById(R.id.belong_to_name));
        // The street list lives in a PopupWindow, not in the activity's view tree, so it is read
        // through the application shadow.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.recycle_view);
        // A RecyclerView creates no rows until it is measured and laid out. A 1000 by 2000 box
        // fits both streets, so child 1 is the second street.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("南街道", text(list.getChildAt(1), R.id.title));
        click(list.getChildAt(1));
        // Advances the main looper clock by 600 ms so any delayed work posted by the tap has run
        // before the name field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("南街道", text(form, R.id.belong_to_name));
    }

    /**
     * Order detail template in which %d is the status: 8 for an order open to editing, 5 for one
     * already handled. The title, subjection name and times here are the values the edit tests
     * read back.
     */
    static final String ORDER = "{\"code\":200,\"data\":{\"id\":31,\"status\":%d,\"title\":\"帮老人买菜志愿服务\",\"detail\":\"每周两次\","
            + "\"typeName\":\"助老\",\"serviceSubjection\":2,\"insId\":9,\"subjectionName\":\"北街道\",\"quantityDemanded\":3,"
            + "\"name\":\"李雷\",\"phone\":\"13900002222\",\"signInAddr\":\"北街1号\",\"signInLatitude\":\"30.1\",\"signInLongitude\":\"120.1\","
            + "\"signOutAddr\":\"北街1号\",\"signOutLatitude\":\"30.1\",\"signOutLongitude\":\"120.1\","
            + "\"serviceTime\":\"2026-12-20 09:00:00\",\"endTime\":\"2026-12-20 11:00:00\"}}";

    /** A refused order opens for editing with its reason and fields; sending it unchanged sends nothing. */
    @Test
    public void edit() {
        server.put("/order/orderDetail", String.format(ORDER, 8));
        server.put(OPTION, OPTIONS);
        // The reason arrives as a route extra and is shown as given. orderId and volId are passed
        // on to the detail request.
        PracticeOrderEditActivity activity = start(route("practice_order_edit", "orderId", 31, "volId", "7", "reason", "图片不清晰"));
        StandInServer.Recorded r = await("/order/orderDetail");
        assertEquals("31", r.param("orderId"));
        assertEquals("7", r.param("volId"));
        // The options request follows the detail request, so both are awaited before the form is
        // read.
        await(OPTION);
        View form = form(activity);
        assertEquals("图片不清晰", text(form, R.id.reason));
        assertEquals("帮老人买菜志愿服务", text(form, R.id.needs_title));
        assertEquals("北街道", text(form, R.id.belong_to_name));
        // Nothing differs from the loaded order, so the send is refused. The null check below
        // confirms that no edit request went out.
        click(form.findViewById(R.id.upload_btn));
        assertEquals("暂无任何修改", toast());
        assertTrue(server.last("/order/editOrder") == null);
    }

    /** The time picker now shown: its title bar (cancel, space, submit), then its wheels. */
    private static ViewGroup picker() {
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A new start, then an end picked after it on that day, pass the time check and are sent. */
    @Test
    public void editTimes() {
        server.put("/order/orderDetail", String.format(ORDER, 8));
        server.put(OPTION, OPTIONS);
        server.put("/order/editOrder", "{\"code\":200}");
        // An empty reason is allowed here; this test only checks times.
        PracticeOrderEditActivity activity = start(route("practice_order_edit", "orderId", 31, "volId", "7", "reason", ""));
        await("/order/orderDetail");
        await(OPTION);
        View form = form(activity);
        click(form.findViewById(R.id.time_start));
        // Submits the start picker without moving its wheels, so the start keeps the picker's
        // initial values.
        click(((ViewGroup) picker().getChildAt(0)).getChildAt(2));
        click(form.findViewById(R.id.time_end));
        // The end dialog is now the latest one, so picker() returns it. Its wheels are set to
        // 11:00, later than the start on the same day.
        TimePicker end = (TimePicker) picker().getChildAt(1);
        end.setHour(11);
        end.setMinute(0);
        click(((ViewGroup) picker().getChildAt(0)).getChildAt(2));
        assertEquals("11:00", text(form, R.id.time_end));
        // The changed times make the form differ from the loaded order, so this send goes through,
        // unlike in edit.
        click(form.findViewById(R.id.upload_btn));
        StandInServer.Recorded r = await("/order/editOrder");
        // Both times fall on the day taken from the start picker: the untouched start at midnight
        // and the end at 11:00.
        assertEquals("2026-12-22 00:00:00", r.param("serTime"));
        assertEquals("2026-12-22 11:00:00", r.param("endTime"));
    }

    /** Picks the file in the gallery from the add cell of the grid. */
    private static void pick(FragmentActivity activity, BGASortableNinePhotoLayout grid, File file) {
        // The grid's last child is its add cell. Tapping it starts the gallery for a result, and
        // that intent is captured next.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Builds the gallery from the captured intent and feeds it the file as the result of the
        // activity it started. Its own result is then handed back to the host as if the gallery
        // had returned.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(activity).receiveResult(gallery, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** An original image removed from the grid, before or after a pick, stays out of it after the next pick. */
    @Test
    public void removedImageStaysOut() throws Exception {
        // Inserts three original images just before typeName, so the loaded grid starts with three
        // URLs.
        server.put("/order/orderDetail", String.format(ORDER, 8).replace("\"typeName\"", "\"images\":[{\"id\":5,\"url\":\"http://img.example/a.jpg\"},"
                + "{\"id\":6,\"url\":\"http://img.example/b.jpg\"},{\"id\":7,\"url\":\"http://img.example/c.jpg\"}],\"typeName\""));
        server.put(OPTION, OPTIONS);
        PracticeOrderEditActivity activity = start(route("practice_order_edit", "orderId", 31, "volId", "7", "reason", ""));
        await("/order/orderDetail");
        await(OPTION);
        BGASortableNinePhotoLayout grid = form(activity).findViewById(R.id.NinePhotoLayout);
        File photo = new File(activity.getCacheDir(), "new.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        // Child 1 of a cell is its remove control. Tapping it on the first cell leaves only the
        // second and third images.
        click(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        assertEquals(Arrays.asList("http://img.example/b.jpg", "http://img.example/c.jpg"), grid.getData());
        pick(activity, grid, photo);
        // Removing the first cell again drops b. The list expected after the second pick holds
        // only c and the file, so no removed original comes back and the file appears once.
        click(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        pick(activity, grid, photo);
        assertEquals(Arrays.asList("http://img.example/c.jpg", photo.getPath()), grid.getData());
    }

    /** Error path: an order already handled cannot be edited and the screen closes. */
    @Test
    public void handled() {
        // Status 5 marks an order already handled, and the options path is left unanswered. The
        // screen refuses to edit and finishes itself.
        server.put("/order/orderDetail", String.format(ORDER, 5));
        PracticeOrderEditActivity activity = start(route("practice_order_edit", "orderId", 31, "volId", "7", "reason", ""));
        await("/order/orderDetail");
        assertEquals("该消息已处理，不能再次编辑！", toast());
        assertTrue(activity.isFinishing());
    }

    /** Error path: a server error shows the retry page. */
    @Test
    public void serverError() {
        // Code 500 leaves the edit activity's own load mask showing the error page.
        server.put("/order/orderDetail", "{\"code\":500}");
        PracticeOrderEditActivity activity = start(route("practice_order_edit", "orderId", 31, "volId", "7", "reason", ""));
        await("/order/orderDetail");
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }
}
