/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a chat message; sending it stamps its id, time and sender (the client id).
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    protected String messageId;
    protected long timestamp;
    protected String from;

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFrom() {
        return from;
    }
}
