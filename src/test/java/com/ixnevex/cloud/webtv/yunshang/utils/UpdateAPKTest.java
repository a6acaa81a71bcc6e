/*
 * Runs UpdateAPK's manual check against a server the test starts and records what its listener
 * reports: status messages go to states, and a newer version goes to found. A reply whose
 * versionCode is newer leads to an update dialog. That dialog's positive button starts a download
 * service with the APK URL and sets the static MyConfig.isLoading flag. A reply that is not newer,
 * or a server error, yields only a status message.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual version check (as the settings screen runs it): a newer version is handed on
 * and offered, "update" starts the download service; otherwise the user hears why not.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAPKTest {

    private static final String VERSION = "/App_Config/version/getNewVersion";
    private StandInServer server;
    private Activity activity;
    /**
     * Messages from onState in arrival order; the second test reads them by index, so each check()
     * there is expected to add exactly one.
     */
    private final List<String> states = new ArrayList<>();
    private final List<VersionBean.DataBean> found = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // isLoading is static and outlives a test, so without this reset the final assertion of
        // the download test could pass on a value left by an earlier run.
        MyConfig.isLoading = false;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds a fresh UpdateAPK with true as its second argument and starts the check. It then
     * waits for the version request and drains the main looper, so the listener has been called
     * before the caller asserts.
     */
    private void check() {
        new UpdateAPK(activity, true).setListener(new UpdateAPK.OnStateListener() {
            @Override
            public void onState(String msg) {
                states.add(msg);
            }

            @Override
            public void getData(VersionBean.DataBean data) {
                found.add(data);
            }
        }).checkUpdate();
        server.await(VERSION, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionOfferedAndDownloaded() {
        server.put(VERSION, "{\"code\":200,\"data\":{\"versionCode\":999,\"versionName\":\"6.0.0\",\"url\":\"http://dl.example/app.apk\",\"content\":\"新功能\"}}");
        check();

        // siteId is not passed in by the test; UpdateAPK adds it to the request itself.
        assertEquals("56", server.last(VERSION).param("siteId"));
        // A versionCode of 999 counts as newer here, so getData is called exactly once.
        assertEquals(1, found.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog prefixes the version name with V, so 6.0.0 is shown as V6.0.0.
        assertEquals("V6.0.0", ((TextView) dialog.findViewById(R.id.version_code)).getText().toString());
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The positive button starts the download service, and the started intent carries the APK
        // URL under the extra loadUrl.
        dialog.findViewById(R.id.dialog_positive).performClick();

        Intent service = shadowOf(activity).getNextStartedService();
        assertNotNull(service);
        assertEquals("http://dl.example/app.apk", service.getStringExtra("loadUrl"));
        assertTrue(MyConfig.isLoading);
    }

    @Test
    public void upToDateOrFailedIsReported() {
        // versionCode 0 is not newer than the installed build, so only the up-to-date message is
        // reported.
        server.put(VERSION, "{\"code\":200,\"data\":{\"versionCode\":0,\"versionName\":\"1.0\"}}");
        check();
        assertEquals("当前已是最新版本！", states.get(0));

        // The same lists keep growing across both checks, which is why the failure message is
        // expected at index 1.
        server.put(VERSION, 500, "down");
        check();
        assertEquals("版本信息获取失败，请稍后重试！", states.get(1));
        // Neither the up-to-date reply nor the failure may reach getData.
        assertEquals(0, found.size());
    }
}
