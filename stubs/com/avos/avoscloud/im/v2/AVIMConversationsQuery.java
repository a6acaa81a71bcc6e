/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a conversation search; with no IM server it answers AVIMException.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.HashMap;
import java.util.Map;

public class AVIMConversationsQuery {
    private final Map<String, Object> conditions = new HashMap<>();

    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        conditions.put(key, value);
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        AVIMException.fail(e -> callback.done(null, e));
    }
}
