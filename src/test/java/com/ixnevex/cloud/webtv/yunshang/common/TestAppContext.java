/*
 * Replaces the application for every test so each test starts on a new default EventBus and ends
 * only after its OkHttpUtils calls have delivered. Robolectric calls afterTest once the test's own
 * teardown is done. afterTest drains running calls, runs their posted callbacks and repeats for
 * any follow-up calls.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application of every test (robolectric.properties): the app's own AppContext, started on a
 * fresh default EventBus, so screens left open by an earlier test no longer receive this test's
 * events (Robolectric keeps static state such as the default bus between tests). No test ends
 * while an OkHttpUtils call it started is running: its callbacks run in that test (see afterTest).
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            // Nulling the static field makes the next EventBus.getDefault() build a new bus; this
            // runs before super.onCreate, so anything the app registers there lands on the new
            // bus.
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Runs after the test's own @After (Robolectric's test lifecycle). */
    @Override
    public void afterTest(Method method) {
        deliverCalls();
    }

    /**
     * Waits for every OkHttpUtils call still running (cancelling any that outlast the client's
     * 20 s timeouts) and runs the callbacks they post on the main looper now, while this test's
     * application exists; again for calls those callbacks start.
     */
    public static void deliverCalls() {
        try {
            for (int round = 0; round < 20; round++) {
                // false means calls were still running after 25 s; they are cancelled and given 5
                // s more to report.
                if (!OkHttpUtils.awaitDelivered(25000)) {
                    OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
                    OkHttpUtils.awaitDelivered(5000);
                }
                // Callbacks may start new calls, so a round ends the loop only when none are left;
                // the zero wait returns at once.
                shadowOf(Looper.getMainLooper()).idle();
                if (OkHttpUtils.awaitDelivered(0)) return;
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Reached only after 20 rounds that each left calls running.
        throw new IllegalStateException("OkHttpUtils calls still running after the test");
    }
}
