/*
 * Starts VersionService the way the update dialog does, with a download URL and a version name in
 * the intent, and checks both the success and the failure path. The test talks to a local
 * StandInServer. setUp starts that server and raises the static MyConfig.isLoading flag, which the
 * service is expected to clear when the download ends. Each test waits for the download request,
 * then polls the flag while idling the main looper so that callbacks posted there can run.
 * tearDown closes the server so every test starts with a fresh one.
 */
package com.ixnevex.cloud.webtv.yunshang.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The APK download service as UpdateAPK's "立即更新" starts it (extras loadUrl, versionName). */
@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        // Raised before the service starts so the polling loops have something to wait on; a false
        // value left over from an earlier test would end the loop at once.
        MyConfig.isLoading = true;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void downloadsShowsProgressAndInstalls() throws Exception {
        server.put("/dl/app.apk", "APK-BODY");
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, VersionService.class)
                .putExtra("loadUrl", server.base() + "/dl/app.apk").putExtra("versionName", "6.0.0");
        // create() followed by startCommand(0, 1) runs the service lifecycle on the test thread,
        // but the download itself finishes elsewhere, hence the await and the polling.
        Robolectric.buildService(VersionService.class, start).create().startCommand(0, 1);
        assertNotNull(server.await("/dl/app.apk", 5000));
        // The expected name joins the version name with DateUtils.getDate(), so the test must
        // compute it on the same day as the service. For example, version 6.0.0 gives
        // WebTV_ChengYang_6.0.0.<date>.apk under chengyang/apk in the external files directory.
        File apk = new File(app.getExternalFilesDir(null) + "/chengyang/apk", "WebTV_ChengYang_6.0.0." + DateUtils.getDate() + ".apk");
        // The loop runs at most 50 passes 100 ms apart, about 5 s in all. Each pass idles the main
        // looper so completion callbacks run and can clear the flag.
        for (int i = 0; i < 50 && MyConfig.isLoading; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(MyConfig.isLoading);
        assertEquals("APK-BODY", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must have created the "update" channel, and no notification may remain once
        // the download is done.
        assertNotNull(manager.getNotificationChannel("update"));
        assertEquals(0, shadowOf(manager).size());
        // The install intent must carry a content URI from the app's provider authority, not a
        // file path.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.ixnevex.cloud.webtv.yunshang.provider", install.getData().getAuthority());
    }

    /** Error path: a failed download resets the flag and tells the user. */
    @Test
    public void failedDownload() throws Exception {
        // A 500 reply with a short body makes the download fail.
        server.put("/dl/app.apk", 500, "down");
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, VersionService.class)
                .putExtra("loadUrl", server.base() + "/dl/app.apk").putExtra("versionName", "6.0.0");
        Robolectric.buildService(VersionService.class, start).create().startCommand(0, 1);
        assertNotNull(server.await("/dl/app.apk", 5000));
        for (int i = 0; i < 50 && MyConfig.isLoading; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(MyConfig.isLoading);
        // A failed download must start no install activity and must end with the "下载失败..." toast.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("下载失败...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
