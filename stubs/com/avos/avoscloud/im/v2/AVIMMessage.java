/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a chat message.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    protected String messageId;
    protected long timestamp;

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
