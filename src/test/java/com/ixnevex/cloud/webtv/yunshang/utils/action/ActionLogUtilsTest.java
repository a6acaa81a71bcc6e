/*
 * Starts MainActivity against a server whose app config holds one start ad, then taps the ad and
 * reads the action log straight out of Hawk storage. The log must be absent until the tap and
 * afterwards hold exactly one flowScene entry, going from startupPage to activityDetail.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A tap on an activity start ad is recorded in the action log kept in Hawk.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionLogUtilsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void startAdTapLogsFlowScene() {
        server.put("/App_Config/appConfig/getAppConfigNew", "{\"code\":200,\"data\":{\"tagName\":\"chengyang\",\"startAdvList\":[{\"id\":1,"
                + "\"duration\":3,\"jumpover\":\"1\",\"advertise\":[{\"title\":\"act\",\"linkType\":\"4\",\"linkId\":\"9\"}]}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the config request, then drains the main looper so the ad from the reply is in
        // place before it is tapped.
        server.await("/App_Config/appConfig/getAppConfigNew", 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading the config and showing the ad must not write anything to the log.
        assertTrue(!Hawk.contains(ActionLogUtils.ACTION_KEY));

        // No looper idle follows the click, so the log entry is written before performClick
        // returns.
        activity.findViewById(com.ixnevex.cloud.webtv.yunshang.R.id.adv_layout).performClick();

        List<?> log = Hawk.get(ActionLogUtils.ACTION_KEY);
        assertEquals(1, log.size());
        // Each entry is turned back into JSON with Gson, so the checks do not depend on the
        // entry's class.
        String entry = new Gson().toJson(log.get(0));
        assertTrue(entry, entry.contains("\"action\":\"flowScene\""));
        assertTrue(entry, entry.contains("\"nowScene\":\"startupPage\""));
        assertTrue(entry, entry.contains("\"toScene\":\"activityDetail\""));
    }
}
