/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a conversation search of a client: by "objectId", it finds the conversation of that id.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversationsQuery {
    private final Map<String, Object> conditions = new HashMap<>();
    private final AVIMClient client;

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        conditions.put(key, value);
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<>();
        String id = (String) conditions.get("objectId");
        if (AVIMConversation.exists(id)) {
            found.add(new AVIMConversation(client, id));
        }
        AVIMClient.answer(() -> callback.done(found, null));
    }
}
