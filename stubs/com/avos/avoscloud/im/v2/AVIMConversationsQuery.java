/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a conversation search of a client over the conversations kept in this process, oldest first:
 * by "objectId" it finds the conversation of that id; by members, those holding all of them
 * (withMembers: exactly them).
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVIMConversationsQuery {
    private final Map<String, Object> conditions = new HashMap<>();
    private final AVIMClient client;
    private final List<String> members = new ArrayList<>();
    private int size;

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    /**
     * Only the objectId key is honoured by findInBackground; unlike LeanCloud, every other key is
     * stored and ignored.
     */
    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        conditions.put(key, value);
        return this;
    }

    public AVIMConversationsQuery containsMembers(List<String> peerIds) {
        members.addAll(peerIds);
        return this;
    }

    public AVIMConversationsQuery withMembers(List<String> peerIds, boolean includeSelf) {
        Set<String> all = new LinkedHashSet<>(peerIds);
        if (includeSelf) {
            all.add(client.clientId);
        }
        size = all.size();
        return containsMembers(new ArrayList<>(all));
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<>();
        for (Map.Entry<String, List<String>> each : AVIMConversation.MEMBERS.entrySet()) {
            if ((!conditions.containsKey("objectId") || each.getKey().equals(conditions.get("objectId")))
                    && each.getValue().containsAll(members) && (size == 0 || each.getValue().size() == size)) {
                found.add(new AVIMConversation(client, each.getKey()));
            }
        }
        AVIMClient.answer(() -> callback.done(found, null));
    }
}
