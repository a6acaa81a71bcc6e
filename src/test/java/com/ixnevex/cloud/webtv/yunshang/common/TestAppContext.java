package com.ixnevex.cloud.webtv.yunshang.common;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application of every test (robolectric.properties): the app's own AppContext, started on a
 * fresh default EventBus, so screens left open by an earlier test no longer receive this test's
 * events (Robolectric keeps static state such as the default bus between tests).
 */
public class TestAppContext extends AppContext {

    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
