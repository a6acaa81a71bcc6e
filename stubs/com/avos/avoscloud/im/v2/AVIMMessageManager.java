/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the registry of message handlers by message class; a message sent to an open client of this
 * process goes to the handler of its class.
 */
package com.avos.avoscloud.im.v2;

import java.util.HashMap;
import java.util.Map;

public class AVIMMessageManager {
    private static final Map<Class<?>, AVIMTypedMessageHandler<?>> HANDLERS = new HashMap<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMTypedMessage> cls,
                                                           AVIMTypedMessageHandler<?> handler) {
        HANDLERS.put(cls, handler);
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMTypedMessage> cls,
                                                             AVIMTypedMessageHandler<?> handler) {
        if (HANDLERS.get(cls) == handler) {
            HANDLERS.remove(cls);
        }
    }

    @SuppressWarnings("unchecked")
    static synchronized void deliver(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        AVIMTypedMessageHandler<AVIMTypedMessage> handler = (AVIMTypedMessageHandler<AVIMTypedMessage>) HANDLERS.get(message.getClass());
        if (handler != null) {
            handler.onMessage(message, conversation, client);
        }
    }
}
