/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the registry of message handlers by message class; a message sent to an open client of this
 * process goes to every handler registered for its class.
 */
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVIMMessageManager {
    private static final Map<Class<?>, Set<AVIMTypedMessageHandler<?>>> HANDLERS = new HashMap<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMTypedMessage> cls,
                                                           AVIMTypedMessageHandler<?> handler) {
        if (!HANDLERS.containsKey(cls)) {
            HANDLERS.put(cls, new LinkedHashSet<AVIMTypedMessageHandler<?>>());
        }
        HANDLERS.get(cls).add(handler);
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMTypedMessage> cls,
                                                             AVIMTypedMessageHandler<?> handler) {
        if (HANDLERS.containsKey(cls)) {
            HANDLERS.get(cls).remove(handler);
        }
    }

    /**
     * Handlers are looked up by the message's exact class; unlike LeanCloud, there is no default
     * handler to fall back on.
     */
    @SuppressWarnings("unchecked")
    static void deliver(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        List<AVIMTypedMessageHandler<?>> handlers;
        synchronized (AVIMMessageManager.class) {
            Set<AVIMTypedMessageHandler<?>> set = HANDLERS.get(message.getClass());
            handlers = set == null ? new ArrayList<AVIMTypedMessageHandler<?>>() : new ArrayList<>(set);
        }
        for (AVIMTypedMessageHandler<?> handler : handlers) {
            ((AVIMTypedMessageHandler<AVIMTypedMessage>) handler).onMessage(message, conversation, client);
        }
    }
}
