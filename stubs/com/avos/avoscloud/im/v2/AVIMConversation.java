/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a conversation as one client sees it. The server's record of each conversation (its members
 * and its messages, oldest first) is kept in this process; a sent message is kept and handed to
 * the AVIMMessageManager handler of every other member whose client is open.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversation {
    static final Map<String, List<String>> MEMBERS = new LinkedHashMap<>();
    private static final Map<String, List<AVIMMessage>> MESSAGES = new HashMap<>();
    private static int lastId;

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    static String create(List<String> members) {
        String id = "conv" + (++lastId);
        MEMBERS.put(id, members);
        MESSAGES.put(id, new ArrayList<>());
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        return new ArrayList<>(MEMBERS.get(conversationId));
    }

    public void join(final AVIMConversationCallback callback) {
        if (!MEMBERS.get(conversationId).contains(client.clientId)) {
            MEMBERS.get(conversationId).add(client.clientId);
        }
        AVIMClient.answer(() -> callback.done(null));
    }

    public void queryMessages(int limit, final AVIMMessagesQueryCallback callback) {
        queryMessages(null, 0, limit, callback);
    }

    /** The limit messages before the one with msgId (the last ones when null), oldest first. */
    public void queryMessages(String msgId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        // The timestamp is ignored here and only msgId places the page, unlike LeanCloud, which
        // also uses the timestamp.
        List<AVIMMessage> all = MESSAGES.get(conversationId);
        int end = 0;
        while (end < all.size() && !all.get(end).messageId.equals(msgId)) {
            end++;
        }
        final List<AVIMMessage> found = new ArrayList<>(all.subList(Math.max(0, end - limit), end));
        AVIMClient.answer(() -> callback.done(found, null));
    }

    /**
     * The option is ignored here, so a priority set on it has no effect, unlike LeanCloud.
     */
    public void sendMessage(final AVIMMessage message, AVIMMessageOption option, final AVIMConversationCallback callback) {
        List<AVIMMessage> kept = MESSAGES.get(conversationId);
        message.messageId = conversationId + "-" + kept.size();
        message.timestamp = System.currentTimeMillis();
        message.from = client.clientId;
        kept.add(message);
        for (String member : MEMBERS.get(conversationId)) {
            final AVIMClient receiver = AVIMClient.openClient(member);
            if (receiver != null && receiver != client && message instanceof AVIMTypedMessage) {
                final AVIMConversation seen = new AVIMConversation(receiver, conversationId);
                AVIMClient.answer(() -> AVIMMessageManager.deliver((AVIMTypedMessage) message, seen, receiver));
            }
        }
        AVIMClient.answer(() -> callback.done(null));
    }
}
