package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopTestBase;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Posting a report: pictures, location, the agreement popup. */
@RunWith(RobolectricTestRunner.class)
public class ScoopAddActivityTest extends ScoopTestBase {

    /**
     * The token and coin calls both end in /api, which is what answered("/api") waits on; the host
     * part keeps their replies apart.
     */
    private static final String TOKEN = "/societyapi.service.example/api";
    private static final String COIN = "/mps.service.example/api";
    private static final String ADD = "/broke/addEncrypt";

    /** The 3DES keys the models use: the coin call DESedeUtil's, the others their own. */
    private static String key(StandInServer.Recorded r) {
        // The timestamp query parameter seeds both kinds of key, so the same request always maps
        // to the same key on both sides.
        String ts = r.query.get("timestamp");
        return "mps.service.example".equals(r.host) ? DESedeUtil.codeKey(ts) : "KEY_PREFIX" + ts + "KEY_SUFFIX";
    }

    /**
     * Kept in a field so recreatedScreenKeepsTheForm can recreate the very activity that open()
     * built.
     */
    private org.robolectric.android.controller.ActivityController<ScoopAddActivity> controller;

    private ScoopAddActivity open() {
        // Installed before anything else in open(), so requests recorded from here on are decoded
        // and replies encrypted with the key for their host.
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // A request with no host or no timestamp is left undecoded (null), and key() is
                // never reached for it.
                return r.host == null || r.query.get("timestamp") == null ? null : DESedeUtil.decryptMode(key(r), body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                return DESedeUtil.encryptMode(key(r), json).getBytes(StandardCharsets.UTF_8);
            }
        });
        login();
        ArrayList<ScoopTopicBean> tags = new ArrayList<>();
        // Three topics are passed, but the screen shows only two chips (see
        // recreatedScreenKeepsTheForm), so the -1 entry gets none; chip 0 is "Traffic", whose id 3
        // comes back as plateId.
        tags.add(new ScoopTopicBean("全部", -1, 56));
        tags.add(new ScoopTopicBean("Traffic", 3, 56));
        tags.add(new ScoopTopicBean("Living", 5, 56));
        Bundle bundle = new Bundle();
        bundle.putInt("id", 0);
        bundle.putSerializable("taglist", tags);
        // The router only records the started intent on caller; the test checks its target and
        // builds the activity from that same intent so its extras arrive as the router set them.
        RouterManager.intercepterRouter("scoop_add", bundle, -1, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ScoopAddActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ScoopAddActivity.class, intent).setup();
        // Idling runs the work the screen posted while starting, including the upload-token
        // request that each test answers next.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Title, phone and a topic are what turn on the commit button: it is off before this call and
     * on after it.
     */
    private void fill(Activity screen) {
        ((EditText) screen.findViewById(R.id.scoop_title)).setText("Pothole");
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000000");
        ((ViewGroup) screen.findViewById(R.id.scoop_flowlayout)).getChildAt(0).performClick(); // "Traffic"
    }

    /**
     * Splits the body on raw '&' and each pair at its first '=', URL-decoding only the value, so
     * an encoded '&' or '=' inside a value stays in that value; a pair with no '=' makes substring
     * throw.
     */
    private static Map<String, String> form(StandInServer.Recorded r) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : r.text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /**
     * The uptoken takes the form ak:sig:policy, with the policy as URL-safe unwrapped Base64 JSON;
     * the prefix is what the uploaded picture links start with.
     */
    private void tokenOk() {
        String policy = Base64.encodeToString("{\"scope\":\"scoop\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        server.put(TOKEN, "{\"code\":200,\"data\":{\"uptoken\":\"ak:sig:" + policy + "\",\"prefix\":\"http://cdn.broke.example/\"}}");
    }

    @Test
    public void postsReportAndEarnsCoins() throws Exception {
        // With integralSwitch at "1" a successful post is followed by the gainCoin call, which is
        // why COIN is stubbed here and in no other test.
        AppContext.getApp().getConfData().put("integralSwitch", "1");
        tokenOk();
        server.put(ADD, "{\"code\":200}");
        server.put(COIN, "{\"code\":200,\"data\":{\"coin\":\"5\"}}");
        ScoopAddActivity screen = open();
        // The first /api answer is the upload-token request, sent as plain form fields.
        assertEquals("siteId=56&method=getUpToken&type=3", answered("/api").text);

        assertFalse(screen.findViewById(R.id.commit_btn).isEnabled());
        fill(screen);
        assertTrue(screen.findViewById(R.id.commit_btn).isEnabled());
        // Toggling private_button is what turns isPrivate into "1" in the sent form.
        screen.findViewById(R.id.private_button).performClick();
        screen.findViewById(R.id.commit_btn).performClick();

        Map<String, String> sent = form(answered(ADD));
        assertEquals("Pothole", sent.get("title"));
        assertEquals("3", sent.get("plateId"));
        assertEquals("1", sent.get("anonymous"));
        assertEquals("0", sent.get("type"));
        assertEquals("1", sent.get("isPrivate"));
        assertEquals("13800000000", sent.get("phone"));
        // creator is the logged-in user and address stays empty because no location was taken.
        assertEquals("13900001111", sent.get("creator"));
        assertEquals("", sent.get("address"));

        // The second /api answer is the coin call; its reply's coin value of 5 appears in the
        // toast, and the screen then finishes.
        assertTrue(answered("/api").text.contains("\"name\":\"gainCoin\""));
        assertEquals("发布成功，获得5金币！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tokenAndSubmitFailuresCloseTheDialog() {
        // With the token call failing, a submit is turned down with "token错误" and the progress
        // dialog is closed again.
        server.put(TOKEN, 500, "down");
        ScoopAddActivity screen = open();
        answered("/api");
        assertEquals("网络异常，获取上传凭证失败！", ShadowToast.getTextOfLatestToast());
        fill(screen);
        screen.findViewById(R.id.commit_btn).performClick();
        assertEquals("token错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Second round on a fresh screen with a good token but a failing submit: the dialog stays
        // up until ADD is answered, closes after the failure toast, and the screen does not
        // finish.
        tokenOk();
        server.put(ADD, 500, "down");
        screen = open();
        answered("/api");
        fill(screen);
        screen.findViewById(R.id.commit_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answered(ADD);
        assertEquals("网络异常，提交失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void titleWithAmpersandArrivesWhole() throws Exception {
        // With integralSwitch at "0" no coin call follows, so COIN needs no reply here.
        AppContext.getApp().getConfData().put("integralSwitch", "0");
        tokenOk();
        server.put(ADD, "{\"code\":200}");
        ScoopAddActivity screen = open();
        answered("/api");
        fill(screen);
        ((EditText) screen.findViewById(R.id.scoop_title)).setText("Salt & pepper = sold out");
        screen.findViewById(R.id.commit_btn).performClick();
        // The '&' and '=' in the title come back intact because the body is URL-encoded and form()
        // splits only on raw separators.
        assertEquals("Salt & pepper = sold out", form(answered(ADD)).get("title"));
    }

    /**
     * The file's text content is what identifies it later in the upload request body.
     */
    private static Uri picture(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPictureDeletedBeforeUpload() throws Exception {
        System.setProperty(QiniuUpload.UPLOAD_HOST, server.base().substring("http://".length()));
        Field manager = QiniuUpload.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        manager.set(QiniuUpload.getQiniuUpload(), null);
        server.put("/", "{\"hash\":\"h\"}");
        AppContext.getApp().getConfData().put("integralSwitch", "0");
        tokenOk();
        server.put(ADD, "{\"code\":200}");
        ScoopAddActivity screen = open();
        answered("/api");

        RecyclerView grid = screen.findViewById(R.id.add_scoop_pic);
        // Before picking, row 0 is the only cell, the one that starts the picker.
        row(grid, 0).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent result = new Intent();
        // Two pictures come back in one ClipData, so the grid grows from 1 to 3 cells: two
        // pictures plus the add cell.
        ClipData clip = ClipData.newRawUri("", picture("a.jpg", "first-picture"));
        clip.addItem(new ClipData.Item(picture("b.jpg", "second-picture")));
        result.setClipData(clip);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Row 0 is now a.jpg; deleting it leaves 2 cells, so only b.jpg should be uploaded.
        row(grid, 0).findViewById(R.id.image_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        fill(screen);
        screen.findViewById(R.id.commit_btn).performClick();
        // The upload runs off the main thread, so this polls up to 100 times, 50 ms apart (about 5
        // s), idling the looper until the submit reaches ADD.
        for (int i = 0; i < 100 && server.last(ADD) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Map<String, String> sent = form(answered(ADD));
        // The link is the token's prefix + the uploaded key
        assertTrue(sent.get("imagesStr").matches("http://cdn\\.broke\\.example/[0-9a-f]{32}\\.jpg"));
        // Exactly one request hits "/", and it carries the second picture's content.
        int uploads = 0;
        for (StandInServer.Recorded r : server.requests()) {
            if ("/".equals(r.path)) {
                uploads++;
                assertTrue(r.text.contains("second-picture"));
            }
        }
        assertEquals(1, uploads);
        // integralSwitch is "0", so the toast is the plain success message without coins.
        assertEquals("提交成功，等待审核！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationFillsAddressOrTellsFailure() {
        // Granting the permission up front keeps the lookup from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tokenOk();
        ScoopAddActivity screen = open();
        answered("/api");
        // The parts come with leading spaces and are joined as given: "East District" + " Main St"
        // + " 8" + " Park" gives "East District Main St 8 Park"; the empty building id adds
        // nothing.
        AMapLocation here = new AMapLocation("lbs");
        here.setDistrict("East District");
        here.setStreet(" Main St");
        here.setStreetNum(" 8");
        here.setAoiName(" Park");
        here.setBuildingId("");
        // The test location is static state, so the finally block clears it for the tests that
        // follow.
        AMapLocationClient.setTestLocation(here);
        try {
            screen.findViewById(R.id.location).performClick();
            // The location click first shows a dialog; only its positive button starts the lookup.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("East District Main St 8 Park", text(screen.getWindow().getDecorView(), R.id.location));

            // With no test location the lookup fails: a toast appears and the label is set to
            // "你在哪儿".
            AMapLocationClient.setTestLocation(null);
            screen.findViewById(R.id.location).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("定位失败！", ShadowToast.getTextOfLatestToast());
            assertEquals("你在哪儿", text(screen.getWindow().getDecorView(), R.id.location));
        } finally {
            AMapLocationClient.setTestLocation(null);
        }
    }

    @Test
    public void agreementPopupLoadsThePage() {
        tokenOk();
        ScoopAddActivity screen = open();
        answered("/api");
        screen.findViewById(R.id.scoop_rule).performClick();
        // inPopup searches the popup window, not the activity, and returns null once the popup has
        // closed.
        assertEquals("协议须知", text(inPopup(screen, R.id.rule_title), R.id.rule_title));
        WebView web = (WebView) inPopup(screen, R.id.rule_web);
        assertEquals("http://agreement.example/agreeIndex.html", shadowOf(web).getLastLoadedUrl());
        inPopup(screen, R.id.rule_close).performClick();
        assertNull(inPopup(screen, R.id.rule_title));
    }

    /**
     * A file named "photo1", with no extension, still counts as a picture: the grid shows it plus
     * the add cell (2) and its delete icon is visible.
     */
    @Test
    public void pictureNamedWithTrailingOneShowsAsPicture() throws Exception {
        tokenOk();
        ScoopAddActivity screen = open();
        answered("/api");
        RecyclerView grid = screen.findViewById(R.id.add_scoop_pic);
        row(grid, 0).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", picture("photo1", "a-picture")));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.image_delete).getVisibility());
    }

    @Test
    public void recreatedScreenKeepsTheForm() {
        tokenOk();
        open();
        answered("/api");
        // Recreating through the same controller rebuilds the screen from its saved state, with no
        // new route.
        ScoopAddActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("scoop_add").isVisible());
        // Two chips after recreation: the same two topics, still without the -1 entry.
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.scoop_flowlayout)).getChildCount());
    }
}
