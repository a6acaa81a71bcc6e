/*
 * Drives ShareUtils.goShare against a server the test starts and checks both outcomes. When the
 * share-URL endpoint answers, the share board dialog appears, and its fourth item puts the
 * returned URL on the clipboard and shows a toast. When it fails, no board is shown and only an
 * error toast appears. Each test first waits for the request to reach the server and then drains
 * the main looper, because the reply is handled on the main thread before any dialog or toast
 * exists.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.example.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing fetches the content's share URL from the server, then offers the share board;
 * "copy link" puts the fetched URL on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    private static final String SHARE_URL = "/App_Config/share/shareUrlNew";
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void shareUrlFetchedThenLinkCopied() {
        server.put(SHARE_URL, "{\"code\":200,\"data\":\"http://share.portal-one.example/n/77\"}");
        ShareUtils.getInstance().goShare("77", 1, "summary", "Title", "", activity);
        // Blocks for up to five seconds until the share request arrives; the recorded request's
        // parameters are checked below.
        StandInServer.Recorded r = server.await(SHARE_URL, 5000);
        // Runs the work posted to the main thread, which is where the reply turns into the board
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("77", r.param("newsId"));
        assertEquals("1", r.param("type"));
        // siteId is not an argument of goShare, so the code under test adds it itself.
        assertEquals("56", r.param("siteId"));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        shadowOf(board).clickOnItem(3); // QQ, WEIXIN, WEIXIN_CIRCLE, then "copy link"
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.portal-one.example/n/77", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareUrlRequestFailsTellsUser() {
        // A 500 reply with a plain body stands for any failed fetch here.
        server.put(SHARE_URL, 500, "down");
        ShareUtils.getInstance().goShare("77", 1, "summary", "Title", "", activity);
        server.await(SHARE_URL, 5000);
        shadowOf(Looper.getMainLooper()).idle();

        // A failed fetch must not open the board at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("当前分享链接异常！", ShadowToast.getTextOfLatestToast());
    }
}
