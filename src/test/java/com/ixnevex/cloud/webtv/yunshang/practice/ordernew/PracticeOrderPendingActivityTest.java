/*
 * Exercises the pending-orders screen and each of its three ViewPager tabs (evaluate, in service,
 * upload) under Robolectric. open() registers one reply per tab endpoint, each holding the same
 * single order, then starts the screen through the practice_order_pending route. A test moves to a
 * tab with show(), finds that tab's fragment view with tab() and forces its RecyclerView to lay
 * out with firstRow() so a row exists to read or click. Each action is checked through the request
 * the server recorded for it. The photo test additionally installs a codec for encrypted bodies
 * and points the upload client at the server.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.PracticeOrderPendingActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.assess.PracticeOrderAssessFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service.PracticeOrderServiceFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload.PracticeOrderUploadFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The pending orders screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderPendingActivityTest extends PracticeATestBase {

    /**
     * One order: id 31 is what the evaluate and upload requests must send back as orderId, and
     * status 5 matches the status the evaluate tab asks for.
     */
    static final String ORDER = "{\"id\":31,\"title\":\"帮老人买菜\",\"quantityDemanded\":3,\"address\":\"北街\",\"status\":5,"
            + "\"serviceTime\":\"2026-12-20 09:00:00\",\"endTime\":\"2026-12-20 11:00:00\",\"createTime\":\"2026-12-10 09:00:00\"}";

    private PracticeOrderPendingActivity open() {
        // All three lists are stubbed up front, because which tab loads when depends on the page
        // shown and each test may show a different one.
        server.put("/order/userOrderList", "{\"code\":200,\"data\":[" + ORDER + "]}");
        server.put("/order/incompleteOrder", "{\"code\":200,\"data\":[" + ORDER + "]}");
        server.put("/order/waitUpSerList", "{\"code\":200,\"data\":[" + ORDER + "]}");
        // volStatus goes in as an int while the ids are strings; volId 7 is the value the
        // in-service and upload lists must send.
        return start(route("practice_order_pending", "volId", "7", "instId", "88", "volStatus", 1, "title", "待办订单"));
    }

    private static View tab(PracticeOrderPendingActivity activity, Class<?> cls) {
        // Scans the fragments the manager holds now; a tab the ViewPager has not created yet is
        // absent, and then this returns null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static View firstRow(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycle_view);
        // Without a measure and layout pass the RecyclerView has no child views under Robolectric;
        // the 1000 by 2000 bounds are large enough for the first row to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private void show(PracticeOrderPendingActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        click(activity.findViewById(R.id.viewPager));
    }

    /** The screen shows its title and the three tabs. */
    @Test
    public void tabs() {
        login();
        PracticeOrderPendingActivity activity = open();
        await("/order/userOrderList");
        assertEquals("待办订单", text(activity, R.id.title));
        // The adapter count is the number of tabs, 3.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** The orders to evaluate (status 5) and a good evaluation with text. */
    @Test
    public void evaluate() {
        login();
        server.put("/order/evaluate", "{\"code\":200}");
        PracticeOrderPendingActivity activity = open();
        StandInServer.Recorded r = await("/order/userOrderList");
        // The evaluate tab lists orders with status 5.
        assertEquals("5", r.param("status"));
        View row = firstRow(tab(activity, PracticeOrderAssessFragment.class));
        assertEquals("帮老人买菜", text(row, R.id.title));
        // Choosing the positive rating before committing is what makes evaluateStatus 1 below.
        click(row.findViewById(R.id.assess_positive));
        ((EditText) row.findViewById(R.id.assessment)).setText("热心");
        click(row.findViewById(R.id.commit_btn));
        StandInServer.Recorded e = await("/order/evaluate");
        assertEquals("31", e.param("orderId"));
        assertEquals("热心", e.param("evaluate"));
        assertEquals("1", e.param("evaluateStatus"));
    }

    /** A commit with no rating chosen sends nothing; the rating chosen next is what is sent. */
    @Test
    public void noRatingSendsNothing() {
        login();
        server.put("/order/evaluate", "{\"code\":200}");
        PracticeOrderPendingActivity activity = open();
        await("/order/userOrderList");
        // The commit below comes before any rating is chosen.
        View row = firstRow(tab(activity, PracticeOrderAssessFragment.class));
        click(row.findViewById(R.id.commit_btn));
        click(row.findViewById(R.id.assess_positive));
        click(row.findViewById(R.id.commit_btn));
        // If the first, unrated commit had sent a request, the awaited request could carry another
        // evaluateStatus than the 1 of the positive rating.
        assertEquals("1", await("/order/evaluate").param("evaluateStatus"));
    }

    /** Error path: nothing to evaluate (202) shows the error page of the tab. */
    @Test
    public void empty() {
        login();
        PracticeOrderPendingActivity activity = open();
        // This has to follow open(), which registers a 200 reply for the same path; the screen
        // started next then gets 202.
        server.put("/order/userOrderList", "{\"code\":202}");
        activity = start(route("practice_order_pending", "volId", "7", "instId", "88", "volStatus", 1));
        await("/order/userOrderList");
        // The evaluate tab's load_mask switches to LoadingLayout.Error on the 202 reply.
        assertEquals(LoadingLayout.Error, status(tab(activity, PracticeOrderAssessFragment.class), R.id.load_mask));
    }

    /** The orders in service of the volunteer. */
    @Test
    public void inService() {
        PracticeOrderPendingActivity activity = open();
        // Page 1 is the in-service tab; showing it makes it ask for incompleteOrder.
        show(activity, 1);
        assertEquals("7", await("/order/incompleteOrder").param("volId"));
        assertEquals("帮老人买菜", text(firstRow(tab(activity, PracticeOrderServiceFragment.class)), R.id.title));
        TextView sort = tab(activity, PracticeOrderServiceFragment.class).findViewById(R.id.sort_btn);
        click(sort); // the arrow is read on the first tap
        assertEquals(activity.getDrawable(R.drawable.practice_arrow_up_icon).getConstantState(), sort.getCompoundDrawables()[2].getConstantState());
    }

    /** Tapping sort asks for the list again in the order chosen. */
    @Test
    public void sortRequestsAgain() {
        PracticeOrderPendingActivity activity = open();
        show(activity, 1);
        // The first load sends sort 0, and one tap on sort_btn sends sort 1 in a fresh request.
        assertEquals("0", await("/order/incompleteOrder").param("sort"));
        click(tab(activity, PracticeOrderServiceFragment.class).findViewById(R.id.sort_btn));
        assertEquals("1", await("/order/incompleteOrder").param("sort"));
    }

    /** The upload tab lists the orders awaiting a service record; a text-only record is sent. */
    @Test
    public void uploadRecord() {
        // The /api request fails with code 500 here; the text-only record is still sent, with an
        // empty imgs parameter.
        server.put("/api", "{\"code\":500}");
        server.put("/order/serUpload", "{\"code\":200}");
        PracticeOrderPendingActivity activity = open();
        show(activity, 2);
        StandInServer.Recorded r = await("/order/waitUpSerList");
        assertEquals("7", r.param("volId"));
        View row = firstRow(tab(activity, PracticeOrderUploadFragment.class));
        assertEquals("帮老人买菜", text(row, R.id.title));
        ((EditText) row.findViewById(R.id.assessment)).setText("已完成送菜");
        click(row.findViewById(R.id.commit_btn));
        StandInServer.Recorded u = await("/order/serUpload");
        assertEquals("31", u.param("orderId"));
        assertEquals("已完成送菜", u.param("evaluateStr"));
        assertEquals("", u.param("imgs"));
    }

    /** Error path: a refused upload keeps the typed text for another try. */
    @Test
    public void refusedKeepsText() {
        // Code 300 refuses the upload.
        server.put("/order/serUpload", "{\"code\":300}");
        PracticeOrderPendingActivity activity = open();
        show(activity, 2);
        await("/order/waitUpSerList");
        View row = firstRow(tab(activity, PracticeOrderUploadFragment.class));
        ((EditText) row.findViewById(R.id.assessment)).setText("已完成");
        click(row.findViewById(R.id.commit_btn));
        assertEquals("已完成", await("/order/serUpload").param("evaluateStr"));
        // The row is read again after the refusal, so the text must still be in the row's field,
        // not only in the request.
        assertEquals("已完成", text(firstRow(tab(activity, PracticeOrderUploadFragment.class)), R.id.assessment));
    }

    /**
     * Photos picked in the gallery reach the row they were picked for;
     * a second pick adds to the first, and the upload sends both.
     */
    @Test
    public void pickedPhotos() throws Exception {
        // Request bodies are decrypted and responses encrypted with a key built from each
        // request's timestamp query parameter, so a reply uses the same key as its request; a
        // request without that parameter is not decrypted.
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                String t = r.query.get("timestamp");
                return t == null ? null : DESedeUtil.decryptMode("XX" + t + "XXXXX", body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                return DESedeUtil.encryptMode("XX" + r.query.get("timestamp") + "XXXXX", json).getBytes(StandardCharsets.UTF_8);
            }
        });
        // The uptoken has three colon-separated parts, the last a URL-safe Base64 JSON object
        // without line wraps; prefix is the address that uploaded image URLs start with.
        server.put("/api", "{\"code\":200,\"data\":{\"uptoken\":\"ak:sig:" + Base64.encodeToString("{\"scope\":\"order\",\"deadline\":4102444800}"
                .getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP) + "\",\"prefix\":\"http://cdn.example/\"}}");
        // Every file upload goes to the root path and gets a reply with a hash.
        server.put("/", "{\"hash\":\"h\"}");
        server.put("/order/serUpload", "{\"code\":200}");
        System.setProperty(QiniuUpload.UPLOAD_HOST, server.base().substring("http://".length()));
        Field manager = QiniuUpload.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        // The upload singleton outlives each test, so its uploadManager field is set to null
        // before this test's upload runs.
        manager.set(QiniuUpload.getQiniuUpload(), null);
        PracticeOrderPendingActivity activity = open();
        show(activity, 2);
        await("/order/waitUpSerList");
        // Showing the upload tab also makes the /api request whose uptoken is set above.
        await("/api");
        File dir = activity.getCacheDir();
        for (String name : Arrays.asList("served.jpg", "second.jpg")) {
            // Each file holds the text photo plus its name, so each uploaded body can be matched
            // to its file later.
            Files.write(new File(dir, name).toPath(), ("photo " + name).getBytes(StandardCharsets.UTF_8));
            // the second pick is made with a photo already in the grid: it still reaches this row
            BGASortableNinePhotoLayout grid = firstRow(tab(activity, PracticeOrderUploadFragment.class)).findViewById(R.id.NinePhotoLayout);
            // Tapping the grid's last child starts the gallery for a result.
            click(grid.getChildAt(grid.getChildCount() - 1));
            Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The picker is built from the very intent the screen started, then given the chosen
            // file as its own child's result.
            Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(dir, name))));
            // The picker's result code and intent go back to the screen as the answer to the
            // gallery request.
            shadowOf(activity).receiveResult(gallery, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        View row = firstRow(tab(activity, PracticeOrderUploadFragment.class));
        BGASortableNinePhotoLayout photos = row.findViewById(R.id.NinePhotoLayout);
        // Both picks are in the grid, in pick order.
        assertEquals(Arrays.asList(new File(dir, "served.jpg").getPath(), new File(dir, "second.jpg").getPath()), photos.getData());
        click(row.findViewById(R.id.commit_btn));
        // Idling the main looper between 50 ms sleeps, at most 100 times, about five seconds, lets
        // work posted to the main thread run until a serUpload request is recorded.
        for (int i = 0; i < 100 && server.last("/order/serUpload") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String[] imgs = await("/order/serUpload").param("imgs").split(",");
        // imgs is a comma-separated list, one URL per uploaded photo.
        assertEquals(2, imgs.length);
        StringBuilder uploaded = new StringBuilder();
        for (StandInServer.Recorded r : server.requests()) {
            if ("/".equals(r.path)) {
                // Each root-path request adds the name of the photo its body holds; both uploads
                // in pick order give "served second ".
                uploaded.append(r.text.contains("photo served.jpg") ? "served " : "").append(r.text.contains("photo second.jpg") ? "second " : "");
            }
        }
        assertEquals("served second ", uploaded.toString());
        // The first URL is the prefix, 32 lower-case hex characters and .jpg.
        assertTrue(imgs[0], imgs[0].matches("http://cdn\\.example/[0-9a-f]{32}\\.jpg"));
    }
}
