/*
 * Event bus contract: objects register and unregister, and tagged IEvent instances are posted
 * normally or as sticky events.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

/**
 * The app's event bus: subscribers register, events are posted (sticky or not).
 */
public interface IBus {

    void register(Object object);

    void unregister(Object object);

    void post(IEvent event);

    void postSticky(IEvent event);

    interface IEvent {
        int getTag();
    }
}
