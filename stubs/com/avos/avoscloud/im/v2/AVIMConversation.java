/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a conversation; with no IM server every call answers AVIMException.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

public class AVIMConversation {
    AVIMConversation() {
    }

    public void join(final AVIMConversationCallback callback) {
        AVIMException.fail(callback::done);
    }

    public void queryMessages(int limit, final AVIMMessagesQueryCallback callback) {
        AVIMException.fail(e -> callback.done(null, e));
    }

    public void queryMessages(String msgId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        AVIMException.fail(e -> callback.done(null, e));
    }

    public void sendMessage(AVIMMessage message, AVIMMessageOption option, final AVIMConversationCallback callback) {
        AVIMException.fail(callback::done);
    }
}
