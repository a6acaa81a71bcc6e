/*
 * Lazily creates one shared IBus that forwards to greenrobot's default EventBus. It checks
 * registration before register and unregister, so repeated calls are harmless.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the app's bus, backed by greenrobot's default EventBus (subscribers use @Subscribe).
 */
public class BusFactory {

    private static IBus bus;

    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized IBus getBus() {
        if (bus == null) {
            bus = new EventBusImpl();
        }
        return bus;
    }

    private static class EventBusImpl implements IBus {

        @Override
        public void register(Object object) {
            if (!EventBus.getDefault().isRegistered(object)) {
                // EventBus throws if an object that is already registered registers again; the
                // check avoids that.
                EventBus.getDefault().register(object);
            }
        }

        @Override
        public void unregister(Object object) {
            if (EventBus.getDefault().isRegistered(object)) {
                EventBus.getDefault().unregister(object);
            }
        }

        @Override
        public void post(IEvent event) {
            EventBus.getDefault().post(event);
        }

        @Override
        public void postSticky(IEvent event) {
            // Sticky events stay with the bus, so subscribers that register later still receive
            // the latest event of each class.
            EventBus.getDefault().postSticky(event);
        }
    }
}
