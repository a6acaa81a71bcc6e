package com.ixnevex.cloud.webtv.yunshang.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.torvalia.adsdk.lib.PtgAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The launcher asks for consent once; agreeing stores it, starts the setup AppContext
 * skipped (push registration, ad SDK) and opens "main"; refusing starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        ShadowLog.clear();
    }

    private static boolean pushRegistered() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Init")) {
            if (item.msg.startsWith("init cloudchannel")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void agreeStoresConsentStartsSetupAndOpensMain() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("AppContext registered no push without consent", pushRegistered());

        activity.findViewById(R.id.privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SpfManager.getInstance(activity).getBoolean("privacy", true));
        assertTrue(pushRegistered());
        assertTrue(PushServiceFactory.getTags().contains("Message_56")); // The site's push tag
        assertNotNull(PtgAdSdk.getConfig());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Next start: no question, straight to "main".
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(again.findViewById(R.id.privacy_agree));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseStartsNothing() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.findViewById(R.id.privacy_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SpfManager.getInstance(activity).getBoolean("privacy", true));
        assertFalse(pushRegistered());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
