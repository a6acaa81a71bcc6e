/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * an instant-messaging client. This process is the IM server: a client (one per id) opens at
 * once, creates conversations and finds them by id; every answer comes on the main looper.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();
    private static boolean autoOpen;

    final String clientId;
    private boolean open;

    AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static void setAutoOpen(boolean open) {
        autoOpen = open;
    }

    public static AVIMClient getInstance(String clientId) {
        if (!CLIENTS.containsKey(clientId)) {
            CLIENTS.put(clientId, new AVIMClient(clientId));
        }
        return CLIENTS.get(clientId);
    }

    static AVIMClient openClient(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        return client != null && client.open ? client : null;
    }

    public void open(final AVIMClientCallback callback) {
        open = true;
        answer(() -> callback.done(this, null));
    }

    public void close(final AVIMClientCallback callback) {
        open = false;
        answer(() -> callback.done(this, null));
    }

    /** A new conversation of this client and the members; its id is what a query finds it by. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   final AVIMConversationCreatedCallback callback) {
        // The name and attributes are dropped here, unlike LeanCloud, which stores them with the
        // conversation; the creator leads the member list.
        List<String> all = new ArrayList<>(members);
        all.add(0, clientId);
        final AVIMConversation conversation = new AVIMConversation(this, AVIMConversation.create(all));
        answer(() -> callback.done(conversation, null));
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }

    static void answer(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }
}
