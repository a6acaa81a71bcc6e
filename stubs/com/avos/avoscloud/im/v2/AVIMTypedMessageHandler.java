/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the receiver of typed messages registered with AVIMMessageManager.
 */
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler<T extends AVIMTypedMessage> {
    public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);

    /**
     * Never called in this stub; LeanCloud calls it when a delivery receipt arrives.
     */
    public abstract void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client);
}
